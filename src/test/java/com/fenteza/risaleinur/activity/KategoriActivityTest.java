/*
 * Walks from the home screen's second shelf tab to the shelf screen and checks its book list: the
 * title, opening a downloaded book, opening a contents screen, and starting a download and coming
 * back from it. AnaEkranOrtami supplies the helpers that copy the bundled books, wait for loading,
 * find a row by its title and read the intents that were started.
 */
package com.fenteza.risaleinur.activity;

import static com.fenteza.risaleinur.activity.AnaEkranOrtami.acikKitap;
import static com.fenteza.risaleinur.activity.AnaEkranOrtami.baslatilan;
import static com.fenteza.risaleinur.activity.AnaEkranOrtami.bekle;
import static com.fenteza.risaleinur.activity.AnaEkranOrtami.satir;
import static com.fenteza.risaleinur.activity.AnaEkranOrtami.snackbarIndir;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class KategoriActivityTest {

    @Test
    public void butunRafinKitaplariniGosterirDokununcaSayfayiVeyaIndirmeyiAcar() throws Exception {
        AnaEkranOrtami.kitaplariKopyala();
        // Mektubat is saved on shelf bookb2018 as not downloaded, so tapping its row offers a
        // download instead of opening the book.
        DbYonetici.init().kitapDataKaydet(new KitapData("rnk_mektubat_2018", "Mektubat", 1, 3, "", "turkce", "bookb2018", false, new Date(), new Date(), new Date()));
        AnaAktivite2 ana2 = Robolectric.buildActivity(AnaAktivite2.class).setup().get();
        ((TabLayout) ana2.findViewById(R.id.tabLayoutKategoriler)).getTabAt(1).select();
        ana2.findViewById(R.id.iconkategoriAc).performClick();
        Intent intent = baslatilan(ana2, KategoriActivity.class);
        assertEquals("bookb2018", intent.getStringExtra("raf_id"));

        KategoriActivity raf = Robolectric.buildActivity(KategoriActivity.class, intent).setup().get();
        // The shelf loads its books in the background, so bekle waits before the title and list
        // are read.
        bekle();
        assertEquals("Büyük Kitaplar", raf.getTitle().toString());
        RecyclerView liste = raf.findViewById(R.id.recyclerKategoriKitaplar);
        // Four rows, Mektubat among them.
        assertEquals(4, liste.getAdapter().getItemCount());
        View sozler = satir(liste, "Sözler");
        assertEquals(View.VISIBLE, sozler.findViewById(R.id.kitapIsim).getVisibility());
        sozler.performClick();
        assertEquals("Sözler", acikKitap(raf));
        // Back leaves the opened book so that further rows can be tapped.
        raf.onBackPressed();

        satir(liste, "Lem'alar").findViewById(R.id.kitapFihrist).performClick();
        assertEquals("rnk_lemalar_2018", baslatilan(raf, Fihrist.class).getStringExtra("extra_kitap_id"));

        satir(liste, "Mektubat").performClick();
        ShadowActivity.IntentForResult indirme = snackbarIndir(raf);
        // The download screen is started for result with request code 33; the result below is
        // delivered for that same intent.
        assertEquals(33, indirme.requestCode);
        assertEquals("rnk_mektubat_2018", indirme.intent.getStringExtra("kitapId"));

        // Back from the download screen the list shows the book as downloaded.
        KitapData mektubat = DbYonetici.init().kitapDataGetir("rnk_mektubat_2018");
        mektubat.indirildi = true;
        DbYonetici.init().kitapDataKaydet(mektubat);
        shadowOf(raf).receiveResult(indirme.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, satir(liste, "Mektubat").findViewById(R.id.iconIndir).getVisibility());
    }
}
