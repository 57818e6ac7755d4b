/*
 * Checks how the Tefeul screen picks a random downloaded book and page and hands it to the reader.
 * A test database is seeded, some books are marked as not downloaded, and the button is pressed.
 * The launched reader intent is then read for its book id, page and flag. A second test checks the
 * case where nothing is downloaded: the screen shows a toast and starts nothing.
 */
package com.fenteza.risaleinur.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.TestOrtami;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TefeulTest {

    /** Presses the button on a fresh Tefeul and waits for the reader to be started. */
    private static Intent tefeulYap() throws Exception {
        // Each call builds a new activity, so repeated calls in one test do not share state
        // through it.
        Tefeul aktivite = Robolectric.buildActivity(Tefeul.class, new Intent(MyApplication.mApp, Tefeul.class)).setup().get();
        aktivite.findViewById(R.id.btnTefeulyap).performClick();
        ShadowActivity golge = shadowOf(aktivite);
        // A one-slot array lets the lambda store the intent it takes. getNextStartedActivity
        // removes the intent from the queue, so the value has to be kept when the condition first
        // holds.
        Intent[] acilan = new Intent[1];
        TestOrtami.bekle(() -> (acilan[0] = golge.getNextStartedActivity()) != null);
        return acilan[0];
    }

    @Test
    public void tefeulIndirilmisKitabinBirSayfasindaOkuyucuyuAcar() throws Exception {
        TestOrtami.veritabaniniTemizle();
        TestOrtami.ilkKopyalama();
        // Only Sözler stays downloaded on the checked shelves; the others are known but not downloaded.
        DbYonetici db = DbYonetici.init();
        // Each of these books is read, marked not downloaded and saved back, which leaves Sözler
        // as the only downloaded choice.
        for (String id : new String[]{"rnk_lemalar_2018", "abed"}) {
            KitapData kitap = db.kitapDataGetir(id);
            kitap.indirildi = false;
            db.kitapDataKaydet(kitap);
        }
        // Adds a record the first copy did not create, so Tefeul's pick has to skip it.
        db.kitapDataKaydet(new KitapData("kucuk_kitap", "Küçük", 1, 9, "", "turkce", "bookk", false, new Date(), null, null));

        Intent acilan = tefeulYap();
        assertEquals(Seviye3FragAktivite.class.getName(), acilan.getComponent().getClassName());
        assertEquals("rnk_sozler_2018", acilan.getStringExtra("extra_kitap_id"));
        int sayfa = acilan.getIntExtra("extra_fihristziplash", -1);
        // Only a range is checked because the page is drawn at random within the book's pages.
        assertTrue("page " + sayfa, sayfa >= 1 && sayfa <= 5);
        // The reader is told that it was opened from Tefeul.
        assertTrue(acilan.getBooleanExtra("extra_tefeulvar", false));

        // A book of one page opens at that page.
        KitapData sozler = db.kitapDataGetir("rnk_sozler_2018");
        // Making the first and last page equal leaves exactly one page to pick, so the result is
        // fixed at 4.
        sozler.ilkSayfa = 4;
        sozler.sonSayfa = 4;
        db.kitapDataKaydet(sozler);
        assertEquals(4, tefeulYap().getIntExtra("extra_fihristziplash", -1));
    }

    @Test
    public void secilenRaflardaIndirilmisKitapYoksaUyarir() throws Exception {
        // No first copy is run here, so no book is downloaded and the button has nothing to choose
        // from.
        TestOrtami.veritabaniniTemizle();
        Tefeul aktivite = Robolectric.buildActivity(Tefeul.class, new Intent(MyApplication.mApp, Tefeul.class)).setup().get();
        aktivite.findViewById(R.id.btnTefeulyap).performClick();
        // The toast is posted, not shown at once, so the test polls until its text matches the
        // string resource.
        TestOrtami.bekle(() -> aktivite.getString(R.string.oncesecimyapmalisiniz).equals(ShadowToast.getTextOfLatestToast()));
        // Nothing may have been launched alongside the warning.
        assertNull(shadowOf(aktivite).getNextStartedActivity());
    }
}
