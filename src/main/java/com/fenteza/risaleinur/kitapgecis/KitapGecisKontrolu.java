/*
 * Keeps an ordered list of up to ten open book ids in shared preferences and shows one button per
 * id in the fragment's llKitapGecisIc container. Slots fill from the front and the first empty
 * slot marks the end, so the button builder, ekle and kacPencereAcik all stop or append there.
 * Removing an id shifts the later ids forward and rebuilds the buttons. If the removed book was
 * the one being shown, it then opens the first slot's book, or finishes the activity when no slots
 * remain.
 */
package com.fenteza.risaleinur.kitapgecis;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.fragement.Seviye3Fragment1;
import com.fenteza.risaleinur.kitap.Kitap;

public class KitapGecisKontrolu {

    SharedPreferences preferences;
    SharedPreferences.Editor preffeditor;
    Seviye3Fragment1 seviye3frag;
    String tiklananKitapId;

    public KitapGecisKontrolu(Seviye3Fragment1 seviye3frag, SharedPreferences preferences, SharedPreferences.Editor editor) {
        this.seviye3frag = seviye3frag;
        this.preferences = preferences;
        this.preffeditor = editor;
    }

    /**
     * Leaves seviye3frag null, so an instance built this way can use only ekle, tumDiziyiTemizle
     * and kacPencereAcik. The button, opening and removal methods all reach through the fragment.
     */
    public KitapGecisKontrolu(SharedPreferences preferences, SharedPreferences.Editor editor) {
        this.preferences = preferences;
        this.preffeditor = editor;
    }

    // *** ***** EKRANA BUTONLARI YERLESTIR ***** *** ***
    public void kitapDegistirmeButonlariniYerlestir(String tiklananKitapId) {
        // Clears the old buttons first so that repeated calls, such as the one from cikar, do not
        // duplicate them. The id is stored for later clicks and for cikar.
        seviye3frag.llKitapGecisIc.removeAllViews();
        this.tiklananKitapId = tiklananKitapId;
        for (int i = 0; i < 10; i++) {

            if (preferences.getString("kgecis1" + i, "").length() == 0)
                break;

            final String kitapId;
            kitapId = preferences.getString("kgecis1" + i, "");

            //kitapgeciskitapkucuk layoutundan bir item inflate ediyoruz
            LayoutInflater lii = seviye3frag.getActivity().getLayoutInflater();
            RelativeLayout rellayout = (RelativeLayout) lii.inflate(R.layout.kitapgeciskitapkucuk, null);

            //kapatma resmini buluyoruz, tıklanınca kitabı diziden çıkaracak
            ImageView imgK = (ImageView) rellayout.findViewById(R.id.ivKtbKapat);

            //layoutun içindeki kitap resmini buluyoruz
            ImageView imgView = (ImageView) rellayout.findViewById(R.id.button1);


            // Loads each book's data only to get its cover image.
            Kitap tempkitap = new Kitap(DbYonetici.init().kitapDataGetir(kitapId));
            imgView.setBackground(tempkitap.getKapak2());

            //Kitap resmine tıklayınca o kitabı aç diyoruz.
            imgView.setOnClickListener(v -> {

                //eğer tıkladığımız kitap bu değilse o kitabı açacağız
                if (!this.tiklananKitapId.equals(kitapId)) {
                    suKitabiAc(kitapId);

                }

            });

            //Kapatma resmine tıklayınca o kitabı diziden çıkaracağız.
            imgK.setOnClickListener(v -> cikar(kitapId));
            //ekrana inflate ettiğimiz butonu yerine ekliyoruz
            seviye3frag.llKitapGecisIc.addView(rellayout);
        }

    }


    protected void suKitabiAc(String kitapId) {

        DbYonetici dbYonetici = DbYonetici.init();
        KitapData kitapData = dbYonetici.kitapDataGetir(kitapId);
        Kitap kitap = new Kitap(kitapData);
        seviye3frag.aktiviteyiSuKitabaGoreAyarla(kitap, 0);

    }


    // *** ***** EKLE ***** ***
    public void ekle(String idd) {
        // Appends to the first empty slot. With all ten full, nothing is stored, and an id already
        // present is stored a second time.
        for (int i = 0; i < 10; i++) {
            if (preferences.getString("kgecis1" + i, "").length() == 0) {
                preffeditor.putString("kgecis1" + i, idd);
                preffeditor.commit();
                break;
            }
        }
    }


    // *** ***** ÇIKAR ***** ***
    public void cikar(String idd) {

        //silinecek yeri buluyoruz.
        for (int i = 0; i < 10; i++) {
            // Worked example: with slots A, B, C, then empty, removing B gives i = 1. Slot 1 takes
            // C, slot 2 takes the empty value, and the loop stops, leaving A, C.
            if (preferences.getString("kgecis1" + i, "").equals(idd)) {

                int j = i;
                String degisecekdeger;

                while (j < 9) {
                    degisecekdeger = preferences.getString("kgecis1" + (j + 1), "");
                    preffeditor.putString("kgecis1" + j, degisecekdeger);
                    preffeditor.commit();
                    j = j + 1;

                    if (degisecekdeger.length() == 0)
                        break;
                }


                break;
            }
        }

        // After a shift from a full array, slot 9 still holds its old id, which was also copied
        // into slot 8. Blanking slot 9 removes that duplicate.
        preffeditor.putString("kgecis1" + 9, "");
        preffeditor.commit();

        // picker yeniden yaratıyoruz
        kitapDegistirmeButonlariniYerlestir(tiklananKitapId);

        //eğer silinen sayfa şuanda açık olan sayfa ise birini açmamız lazım
        if (idd.equals(tiklananKitapId)) {
            //diziyi kontrol et. Eğer başka pencere kalmamışsa ve şuanki pencere silinmişse activiteyi kapat
            if (kacPencereAcik() == 0)
                seviye3frag.getActivity().finish();
            else {
                //şuanki pencere silinmiş
                //ilk sıradaki pencereyi açalım.
                String tempKitabiAc = preferences.getString("kgecis10", "");
                suKitabiAc(tempKitabiAc);
            }
        }


    }

    // *** ***** TAMAMI SİL ***** ***
    public void tumDiziyiTemizle() {

        int i = 0;

        for (i = 0; i < 10; i++) {
            preffeditor.putString("kgecis1" + i, "");
        }

        // A single commit writes all ten blanks together.
        preffeditor.commit();
    }


    /**
     * Counts filled slots from the front and stops at the first empty one. With all ten filled,
     * the loop ends with i at 10.
     */
    public int kacPencereAcik() {

        int i = 0;
        for (i = 0; i < 10; i++) {

            if (preferences.getString("kgecis1" + i, "").length() == 0)
                break;

        }
        return i;
    }

}
