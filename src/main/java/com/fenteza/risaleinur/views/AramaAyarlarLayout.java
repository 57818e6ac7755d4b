/*
 * A search-settings panel that inflates its layout, shows the values of an AramaAyarlari object in
 * check boxes and radio buttons, and writes each user change straight back into that object. Every
 * constructor runs init, which inflates the layout, gets the settings, looks up the views, copies
 * the settings into them and only then attaches listeners. After every change the reset button's
 * visibility is recomputed from whether the settings still equal their defaults. The two save
 * buttons do nothing themselves and only notify the KaydetListener the host has set.
 */
package com.fenteza.risaleinur.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.ara.AramaAyarlari;

public class AramaAyarlarLayout extends RelativeLayout {

    private TextView btnKaydet;
    private TextView btnKaydetAra;
    private TextView btnSifirla;
    private CheckBox cbTirnak;
    private CheckBox cbDiyat;
    private CheckBox cbKelimeIci;
    private CheckBox cbTamKelime;
    private CheckBox cbBenzer;
    private RadioButton rbAynenYazildigiGibi;
    private RadioButton rbHerhangiBirKelime;
    private RadioButton rbTumKelimeleriIceren;
    private RadioGroup rgCumleButunlugu;
    /**
     * Settings object that both fills the views and receives every change; obtained once in init.
     */
    private AramaAyarlari aramaAyarlari;
    /**
     * May be null, in which case clicks on both save buttons are ignored.
     */
    private KaydetListener kaydetListener;

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        addView(inflater.inflate(R.layout.ara_ayarlar, null, false));

        // Must run before setViews and ayarlariAyarla, since the latter reads this object.
        aramaAyarlari = AramaAyarlari.init();

        setViews();
        // Passing false hides the save-and-search button until a caller shows it.
        ayarlariAyarla(false);
        // Attached after the first fill, so filling the views does not trigger the setters on
        // load.
        ayarlariDinle();
    }

    private void setViews() {
        cbTirnak = findViewById(R.id.cbtirnak);
        cbDiyat = findViewById(R.id.cbDiyat);
        cbKelimeIci = findViewById(R.id.cbKelimeIci);
        cbBenzer = findViewById(R.id.cbBenzer);
        cbTamKelime = findViewById(R.id.cbTamKelime);

        rbTumKelimeleriIceren = findViewById(R.id.rbTumKelimeleriIceren);
        rbHerhangiBirKelime = findViewById(R.id.rbHerhangiBirKelime);
        rbAynenYazildigiGibi = findViewById(R.id.rbAynenYazildigiGibi);
        rgCumleButunlugu = findViewById(R.id.rgCumleButunlugu);

        btnSifirla = findViewById(R.id.btnSifirla);
        btnKaydet = findViewById(R.id.btnKaydet);
        btnKaydetAra = findViewById(R.id.btnKaydetAra);
    }

    /**
     * Copies the settings into the views; a null argument leaves the save-and-search button's
     * visibility unchanged. When called after listeners exist, each setChecked fires its listener,
     * which writes the same value back.
     */
    public void ayarlariAyarla(Boolean aramaButonuGoster) {
        cbTirnak.setChecked(aramaAyarlari.isTirnakliGetir());
        cbDiyat.setChecked(aramaAyarlari.isTakkeliGetir());
        cbBenzer.setChecked(aramaAyarlari.isBenzerHarfBul());

        rbTumKelimeleriIceren.setChecked(aramaAyarlari.isKelimelerTumu());
        rbAynenYazildigiGibi.setChecked(aramaAyarlari.isKelimelerYazildigiGibi());
        rbHerhangiBirKelime.setChecked(aramaAyarlari.isKelimelerHerhangiBiri());

        // In-word and whole-word search exclude each other: if both are stored as true, both are
        // cleared, so the pair (true, true) becomes (false, false) before the boxes are set.
        if (aramaAyarlari.isKelimeIciAra() && aramaAyarlari.isTamKelimeAra()) {
            aramaAyarlari.setKelimeIciAra(false);
            aramaAyarlari.setTamKelimeAra(false);
        }

        // A box is disabled while the other option is on, so the user cannot select both.
        cbKelimeIci.setEnabled(!aramaAyarlari.isTamKelimeAra());
        cbTamKelime.setEnabled(!aramaAyarlari.isKelimeIciAra());

        cbKelimeIci.setChecked(aramaAyarlari.isKelimeIciAra());
        cbTamKelime.setChecked(aramaAyarlari.isTamKelimeAra());

        if (aramaButonuGoster != null)
            btnKaydetAra.setVisibility(aramaButonuGoster ? VISIBLE : GONE);

        sifirlaButonunuKontrolEt();
    }

    private void ayarlariDinle() {
        // Each branch sets exactly one of the three word-matching flags; an id matching no branch
        // leaves the flags as they were.
        rgCumleButunlugu.setOnCheckedChangeListener((radioGroup, i) -> {
            if (radioGroup.getCheckedRadioButtonId() == R.id.rbTumKelimeleriIceren) {
                aramaAyarlari.setKelimelerTumu(true);
                aramaAyarlari.setKelimelerHerhangiBiri(false);
                aramaAyarlari.setKelimelerYazildigiGibi(false);
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.rbHerhangiBirKelime) {
                aramaAyarlari.setKelimelerTumu(false);
                aramaAyarlari.setKelimelerHerhangiBiri(true);
                aramaAyarlari.setKelimelerYazildigiGibi(false);
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.rbAynenYazildigiGibi) {
                aramaAyarlari.setKelimelerTumu(false);
                aramaAyarlari.setKelimelerHerhangiBiri(false);
                aramaAyarlari.setKelimelerYazildigiGibi(true);
            }

            sifirlaButonunuKontrolEt();
        });

        cbTirnak.setOnCheckedChangeListener((compoundButton, b) -> {
            aramaAyarlari.setTirnakliGetir(b);
            sifirlaButonunuKontrolEt();
        });

        cbDiyat.setOnCheckedChangeListener((compoundButton, b) -> {
            aramaAyarlari.setTakkeliGetir(b);
            sifirlaButonunuKontrolEt();
        });

        cbBenzer.setOnCheckedChangeListener((compoundButton, b) -> {
            aramaAyarlari.setBenzerHarfBul(b);
            sifirlaButonunuKontrolEt();
        });

        // Checking this box disables the whole-word box, and unchecking re-enables it; the
        // whole-word listener mirrors this.
        cbKelimeIci.setOnCheckedChangeListener((compoundButton, b) -> {
            aramaAyarlari.setKelimeIciAra(b);
            cbTamKelime.setEnabled(!b);
            sifirlaButonunuKontrolEt();
        });

        cbTamKelime.setOnCheckedChangeListener((compoundButton, b) -> {
            aramaAyarlari.setTamKelimeAra(b);
            cbKelimeIci.setEnabled(!b);
            sifirlaButonunuKontrolEt();
        });

        btnSifirla.setOnClickListener(view -> {
            aramaAyarlari.reset();
            // Null keeps the save-and-search button as it is while reloading every view from the
            // reset values.
            ayarlariAyarla(null);
            sifirlaButonunuKontrolEt();
        });

        btnKaydet.setOnClickListener(view -> {
            if (kaydetListener != null)
                kaydetListener.onKaydet();
        });

        btnKaydetAra.setOnClickListener(view -> {
            if (kaydetListener != null)
                kaydetListener.onKaydetVeAra();
        });
    }

    /**
     * The reset button is shown only while the settings differ from their defaults.
     */
    private void sifirlaButonunuKontrolEt() {
        if (!aramaAyarlari.isVarsayilan())
            btnSifirla.setVisibility(VISIBLE);
        else
            btnSifirla.setVisibility(GONE);
    }

    public void setKaydetListener(KaydetListener kaydetListener) {
        this.kaydetListener = kaydetListener;
    }

    public interface KaydetListener {
        void onKaydet();
        void onKaydetVeAra();
    }

    /**
     * All four constructors call init after super, so each inflation path gets the same views and
     * listeners.
     */
    public AramaAyarlarLayout(Context context) {
        super(context);
        init();
    }

    public AramaAyarlarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AramaAyarlarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AramaAyarlarLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
