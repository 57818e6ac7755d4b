package com.fenteza.risaleinur.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.kitap.KitapIndirmeYonetici;
import com.fenteza.risaleinur.kitap.RafYonetici;

/**
 * Book download screen: refreshes the catalogue from the server, lists every shelf with its books and
 * downloads or cancels one book at a time. Started with an extra "kitapId", it downloads that book once
 * the catalogue is refreshed. The result is RESULT_OK once a book has been downloaded.
 */
public class KitapIndirmeActivity extends AppCompatActivity {

    public static final String EXTRA_KITAP_ID = "kitapId";

    private final KitapIndirmeYonetici indirmeYonetici = KitapIndirmeYonetici.init();
    private final DbYonetici dbYonetici = DbYonetici.init();
    private LinearLayout linearLayoutRaflar;
    private View layoutGuncelleme;
    /** The book being downloaded (null when none) and its last reported progress. */
    private String indirilenKitapId;
    private int indirmeIlerleme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kitap_indirme);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.kitap_indir_baslik);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        linearLayoutRaflar = findViewById(R.id.linearLayoutRaflar);
        layoutGuncelleme = findViewById(R.id.layoutGuncelleme);

        raflariGoster();
        // KitapIndirmeYonetici calls back on its own thread.
        indirmeYonetici.guncellemeleriKontrolEt((basarili, ilerleme, dataList) -> runOnUiThread(this::guncellemeBitti));
    }

    private void guncellemeBitti() {
        layoutGuncelleme.setVisibility(View.GONE);
        raflariGoster();
        String kitapId = getIntent().getStringExtra(EXTRA_KITAP_ID);
        if (kitapId != null && indirilenKitapId == null) {
            KitapData kitap = dbYonetici.kitapDataGetir(kitapId);
            if (kitap != null && !kitap.indirildi) indirmeyiBaslat(kitap);
        }
    }

    private void raflariGoster() {
        linearLayoutRaflar.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        for (RafYonetici.Raf raf : RafYonetici.init().tumRaflariGetir(false)) {
            TextView baslik = (TextView) inflater.inflate(R.layout.kitap_indirme_raf_satir, linearLayoutRaflar, false);
            baslik.setText(getString(R.string.kitap_indir_raf, raf.isim, raf.indirilenKitapSayisi, raf.toplamKitapSayisi));
            linearLayoutRaflar.addView(baslik);
            for (KitapData kitap : dbYonetici.raftakiKitaplarinBilgileriniGetir(raf.id)) {
                View satir = inflater.inflate(R.layout.kitap_indirme_kitap_satir, linearLayoutRaflar, false);
                satir.setTag(kitap.kitapId);
                ((TextView) satir.findViewById(R.id.textViewKitapIsim)).setText(kitap.isim);
                satiriGuncelle(satir, kitap);
                linearLayoutRaflar.addView(satir);
            }
        }
    }

    private void satiriGuncelle(View satir, KitapData kitap) {
        TextView durum = satir.findViewById(R.id.textViewKitapDurum);
        ProgressBar progressBar = satir.findViewById(R.id.progressBarKitap);
        Button buton = satir.findViewById(R.id.buttonKitapIndir);
        boolean indiriliyor = kitap.kitapId.equals(indirilenKitapId);
        progressBar.setVisibility(indiriliyor ? View.VISIBLE : View.GONE);
        progressBar.setProgress(indirmeIlerleme);
        buton.setVisibility(kitap.indirildi ? View.GONE : View.VISIBLE);
        if (kitap.indirildi) {
            durum.setText(R.string.kitap_indirildi);
        } else if (indiriliyor) {
            durum.setText(getString(R.string.kitap_indiriliyor, indirmeIlerleme));
            buton.setText(R.string.kitap_iptal_buton);
            buton.setEnabled(true);
            buton.setOnClickListener(v -> indirmeyiIptalEt());
        } else {
            durum.setText(R.string.kitap_indirilmedi);
            buton.setText(R.string.kitap_indir_buton);
            // One download at a time: the other books wait until it ends or is cancelled.
            buton.setEnabled(indirilenKitapId == null);
            buton.setOnClickListener(v -> indirmeyiBaslat(kitap));
        }
    }

    private void indirmeyiBaslat(KitapData kitap) {
        indirilenKitapId = kitap.kitapId;
        indirmeIlerleme = 0;
        raflariGoster();
        indirmeYonetici.kitapTumIcerikleriIndir(kitap, (basarili, ilerleme, dataList) ->
                runOnUiThread(() -> indirmeDurumu(kitap.kitapId, basarili, ilerleme)));
    }

    /** Progress -1 is the final report; reports of a cancelled download are ignored. */
    private void indirmeDurumu(String kitapId, boolean basarili, int ilerleme) {
        if (!kitapId.equals(indirilenKitapId)) return;
        if (ilerleme == -1) {
            indirilenKitapId = null;
            KitapData kitap = dbYonetici.kitapDataGetir(kitapId);
            Toast.makeText(this, getString(basarili ? R.string.kitap_indirme_basarili : R.string.kitap_indirme_hatasi, kitap.isim), Toast.LENGTH_LONG).show();
            if (basarili) setResult(RESULT_OK);
            raflariGoster();
        } else {
            indirmeIlerleme = ilerleme;
            View satir = linearLayoutRaflar.findViewWithTag(kitapId);
            if (satir != null) satiriGuncelle(satir, dbYonetici.kitapDataGetir(kitapId));
        }
    }

    private void indirmeyiIptalEt() {
        indirmeYonetici.kitapIndirmeIptalEt(indirilenKitapId);
        indirilenKitapId = null;
        raflariGoster();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
