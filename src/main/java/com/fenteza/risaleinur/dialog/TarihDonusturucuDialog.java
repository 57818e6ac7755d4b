/*
 * A dialog that converts a year entered as a whole number between three calendars using integer
 * arithmetic. A spinner picks the source calendar, and the two labels show the other two. A
 * TextWatcher recomputes both results on every edit, and changing the spinner forces that
 * recalculation. gosterSuOzelliklerle stores a spinner position and year before calling goster,
 * which pre-fills them. dismiss clears them so a later plain goster opens empty with the keyboard
 * up.
 */
package com.fenteza.risaleinur.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.diger.LogGoster;

import java.util.ArrayList;
import java.util.List;

public class TarihDonusturucuDialog extends AlertDialog {
    Context sinif;
    /**
     * Both stay null unless gosterSuOzelliklerle set them. goster pre-fills only when both are
     * non-null.
     */
    Integer gelenTakvimTuru = null;
    Integer gelenTarih = null;

    public TarihDonusturucuDialog(Context context) {
        super(context);
        sinif = context;
    }

    /**
     * takvimTuru is a spinner position in list order: 0 hicri, 1 miladi, 2 rumi.
     */
    public void gosterSuOzelliklerle(final Integer takvimTuru, final Integer tarih) {
        gelenTakvimTuru = takvimTuru;
        gelenTarih = tarih;
        goster();
    }

    /**
     * Each call inflates a fresh layout and attaches new listeners. The listeners capture the
     * final local views.
     */
    public void goster() {
        setIcon(R.drawable.ic_tarihdonusumu);
        LayoutInflater inflater = (LayoutInflater) sinif.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View tekliste = inflater.inflate(R.layout.tarihdonusumu, null);
        final Spinner takvimler = tekliste.findViewById(R.id.sTakvimler);
        final EditText etTakvimGirilen = tekliste.findViewById(R.id.etTakvimGirilen);
        final TextView tvTakvim1 = tekliste.findViewById(R.id.tvTakvim1);
        final TextView tvTakvim1Sonuc = tekliste.findViewById(R.id.tvTakvim1Sonuc);
        final TextView tvTakvim2 = tekliste.findViewById(R.id.tvTakvim2);
        final TextView tvTakvim2Sonuc = tekliste.findViewById(R.id.tvTakvim2Sonuc);
        final String miladi = sinif.getResources().getText(R.string.miladi).toString();
        final String hicri = sinif.getResources().getText(R.string.hicri).toString();
        final String rumi = sinif.getResources().getText(R.string.rumi).toString();

        // This order fixes the positions that both switch statements below rely on.
        final List<String> list = new ArrayList<String>();
        list.add(hicri);
        list.add(miladi);
        list.add(rumi);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(sinif, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        takvimler.setAdapter(dataAdapter);

        takvimler.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Shows the two calendars other than the chosen one; for example, position 0 (hicri)
            // labels the results miladi and rumi.
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                String text1 = "";
                String text2 = "";
                switch (position) {
                    case 0:
                        text1 = miladi;
                        text2 = rumi;
                        break;
                    case 1:
                        text1 = hicri;
                        text2 = rumi;
                        break;
                    case 2:
                        text1 = miladi;
                        text2 = hicri;
                        break;
                }
                tvTakvim1.setText(text1);
                tvTakvim2.setText(text2);
                // Metni degistirip geri yazarak hesaplamayi yeni takvime gore tetikler
                String degisken = etTakvimGirilen.getText().toString();
                // Appending "1" makes the text differ so onTextChanged fires. Restoring it fires
                // again under the new selection. With empty text, "1" is computed, then cleared,
                // and the restored "" lands in the catch branch, which clears the results.
                etTakvimGirilen.setText(degisken + "1");
                tvTakvim1Sonuc.setText("");
                tvTakvim2Sonuc.setText("");
                etTakvimGirilen.setText(degisken);
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        etTakvimGirilen.addTextChangedListener(new TextWatcher() {


            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The position is read at each edit, so the result always follows the current
                // selection.
                int secilen = takvimler.getSelectedItemPosition();
                LogGoster.e("text", ":" + secilen);
                try {
                    String sonuc1 = "";
                    String sonuc2 = "";
                    // Empty or non-numeric text throws NumberFormatException, which sends control
                    // to the catch.
                    int sayi = Integer.parseInt(s.toString());
                    switch (secilen) {
                        case 0:
                            // a becomes sayi/33 rounded to the nearest integer. For 1400: 1400/33
                            // = 42.42, so a = 42; 1400 is below 1667, so 1400 - 42 + 622 = 1980,
                            // and rumi is 1980 - 584 = 1396.
                            int a = (sayi / 33);
                            float aa = sayi / 33.0F;
                            if ((aa - a) >= 0.5) {
                                a = a + 1;
                            }
                            LogGoster.e("a", ":" + a);
                            LogGoster.e("aa", ":" + aa);
                            if (sayi < 1667)
                                sonuc1 = String.valueOf(((sayi - a) + 622));
                            else if (sayi >= 1667)
                                sonuc1 = String.valueOf(((sayi - a) + 623));
                            // The rumi result is derived from the miladi result, so sonuc1 must be
                            // computed first.
                            sayi = Integer.parseInt(sonuc1);
                            sayi = (sayi - 584);
                            sonuc2 = String.valueOf(sayi);
                            break;
                        case 1:
                            int girilenYil = sayi;
                            // For 1980: sayi = 1359, 1359/33 truncates to 41, and 1359 + 41 gives
                            // hicri 1400; rumi is 1980 - 584 = 1396. Unlike case 0, no rounding is
                            // applied.
                            sayi = (sayi - 621);
                            sonuc1 = String.valueOf(((sayi * 1) + (sayi / 33)));
                            sayi = (girilenYil - 584);
                            sonuc2 = String.valueOf(sayi);
                            break;
                        case 2:
                            // For 1396: miladi is 1396 + 584 = 1980. For hicri, sayi = 1359,
                            // 1359/33 = 41.18 rounds to 41, and 1359 + 41 = 1400.
                            sonuc1 = String.valueOf((sayi * 1) + (584));
                            sayi = sayi - 37;
                            float aa1 = sayi / 33.0F;
                            int a1 = sayi / 33;
                            if ((aa1 - a1) >= 0.5) {
                                a1 = (sayi / 33) + 1;
                            } else
                                a1 = (sayi / 33);
                            sonuc2 = String.valueOf(sayi + a1);
                            break;
                    }
                    tvTakvim1Sonuc.setText(sonuc1);
                    tvTakvim2Sonuc.setText(sonuc2);
                } catch (Exception e) {
                    if (!s.toString().equals("")) {
                        Toast.makeText(sinif, sinif.getResources().getText(R.string.hataligiris), Toast.LENGTH_SHORT).show();
                    } else {
                        tvTakvim1Sonuc.setText("");
                        tvTakvim2Sonuc.setText("");
                    }
                }
            }
        });

        setView(tekliste, 0, 0, 0, 0);
        // The text is set before the selection, and the selection callback then reruns the
        // calculation for the preset calendar.
        if (gelenTakvimTuru != null && gelenTarih != null) {
            etTakvimGirilen.setText(gelenTarih + "");
            takvimler.setSelection(gelenTakvimTuru);
            LogGoster.e("gelenTakvimTuru", gelenTakvimTuru + "");
            LogGoster.e("gelenTarih", gelenTarih + "");
        } else {
            // The keyboard is forced open only when no preset year was given.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        this.setTitle(sinif.getResources().getText(R.string.menu_tarihdonusumu));
        // The view and title are set before showing, because the dialog builds its content when it
        // is created.
        TarihDonusturucuDialog.super.show();
    }

    @Override
    public void dismiss() {
        // Clearing the preset means reusing this instance through goster opens without the old
        // year and calendar.
        gelenTakvimTuru = null;
        gelenTarih = null;
        LogGoster.e("dismiss", "dismiss");
        super.dismiss();
    }
}
