/*
 * Creates, recolors, restyles and deletes highlights (Vurgu) for a list of selections through
 * DbYonetici. Every operation finds an existing highlight by the book id and the first selection's
 * page and start offset. The color panel starts from the existing highlight's color or from the
 * last color used, stored as "avrenk_son", and then saves the picked color with style 0.
 */
package com.fenteza.risaleinur.notlar;

import afzkl.development.colorpickerview.dialog.ColorPickerDialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.SahifeOfset;
import com.fenteza.risaleinur.db.entity.Vurgu;
import com.fenteza.risaleinur.kitap.Kitap;
import com.fenteza.risaleinur.models.ModelSecim;

import java.util.ArrayList;
import java.util.List;

public class Vurgula {

    private final Context sinif;
    private final DbYonetici dbYonetici;
    private final SharedPreferences preferences;

    public Vurgula(Context context) {
        this.sinif = context;
        this.dbYonetici = DbYonetici.init();
        preferences = PreferenceManager.getDefaultSharedPreferences(sinif);
    }

    /**
     * secilenler must hold at least one selection, because only get(0) is used for the lookup.
     */
    public void renkPaneliniAc(Kitap kitap, String content, ArrayList<ModelSecim> secilenler) {
        int varsayilanRenk = preferences.getInt("avrenk_son", (0xFFC46EA7)); //son kullanılan rengi getir yoksa bunu
        Vurgu vurgu = dbYonetici.vurguGetir(kitap.getId(), secilenler.get(0).shno, secilenler.get(0).startOfset);
        if (vurgu != null && vurgu.renk != 0) {
            varsayilanRenk = vurgu.renk;
        }

        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(sinif, varsayilanRenk);

        colorPickerDialog.setAlphaSliderVisible(true);

        colorPickerDialog.setColorSelectedListener(color -> {
            vurgulamaYap(kitap, content, secilenler, color, 0);
        });

        colorPickerDialog.show();
    }

    /**
     * Style 0 means a color change; a nonzero style on an existing highlight changes only its
     * style and keeps its color. A new highlight gets both values plus one SahifeOfset per
     * selection. An existing highlight keeps its stored offsets, and only color changes update
     * "avrenk_son".
     */
    public void vurgulamaYap(Kitap kitap, String metin, ArrayList<ModelSecim> secilenler, int seciliRenk, int stil) {
        Vurgu vurgu = dbYonetici.vurguGetir(kitap.getId(), secilenler.get(0).shno, secilenler.get(0).startOfset);
        if (vurgu != null) { //stil verilirken vurgudaki rengi silmemek icin
            if (stil == 0) {
                vurgu.renk = seciliRenk;
            } else {
                vurgu.stil = stil;
            }
        } else {
            vurgu = new Vurgu(kitap.getRafId(), kitap.getId(), metin, seciliRenk, stil);

            List<SahifeOfset> ofsetler = new ArrayList<>();
            for (ModelSecim secim : secilenler) {
                ofsetler.add(new SahifeOfset(secim.shno, secim.startOfset, secim.endOfset));
            }
            vurgu.sahifeOfsetler.addAll(ofsetler);
        }

        if (stil == 0) {
            preferences.edit().putInt("avrenk_son", seciliRenk).apply();
        }

        dbYonetici.vurguKaydet(vurgu);
    }

    /**
     * Nothing happens when no highlight is found at the first selection.
     */
    public void sil(Kitap kitap, ArrayList<ModelSecim> secilenler) {
        Vurgu vurgu = dbYonetici.vurguGetir(kitap.getId(), secilenler.get(0).shno, secilenler.get(0).startOfset);
        if (vurgu != null) {
            dbYonetici.vurguSil(vurgu);
        }
    }
}
