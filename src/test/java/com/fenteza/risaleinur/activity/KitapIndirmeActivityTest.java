/*
 * Exercises the book download screen against a local server: a catalogue download, an automatic
 * download when a book id is passed, a failure with no server, and the cancelling of a queued
 * download. Each test clears the database and starts the server. ac opens the screen and waits
 * until the catalogue refresh layout is hidden, because the rows are built by that refresh. A row
 * is found by its tag, which is the book id, and a book's status is read from the row's text.
 * Tests that stop the server null the field so tearDown skips it.
 */
package com.fenteza.risaleinur.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.TestOrtami;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.kitap.KitapIndirmeYonetici;
import com.fenteza.risaleinur.yardimcilar.Metotlar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

import appapi.Sunucu;

@RunWith(RobolectricTestRunner.class)
public class KitapIndirmeActivityTest {
    private Sunucu sunucu;

    @Before
    public void setUp() throws Exception {
        TestOrtami.veritabaniniTemizle();
        sunucu = TestOrtami.sunucuBaslat();
    }

    @After
    public void tearDown() {
        if (sunucu != null) sunucu.durdur();
    }

    /** Opens the screen as the callers do and waits for the catalogue refresh to end. */
    private KitapIndirmeActivity ac(String kitapId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KitapIndirmeActivity.class);
        // Without a kitapId the screen only lists books; with one it starts that book's download
        // by itself.
        if (kitapId != null) intent.putExtra("kitapId", kitapId);
        KitapIndirmeActivity activity = Robolectric.buildActivity(KitapIndirmeActivity.class, intent).setup().get();
        // The refresh runs in the background; rows exist only once the update layout is gone.
        TestOrtami.bekle(() -> activity.findViewById(R.id.layoutGuncelleme).getVisibility() == View.GONE);
        return activity;
    }

    private static View satir(Activity activity, String kitapId) {
        return activity.findViewById(R.id.linearLayoutRaflar).findViewWithTag(kitapId);
    }

    private static String durum(Activity activity, String kitapId) {
        return ((TextView) satir(activity, kitapId).findViewById(R.id.textViewKitapDurum)).getText().toString();
    }

    private static boolean indirildi(String kitapId) {
        return DbYonetici.init().kitapDataGetir(kitapId).indirildi;
    }

    /** Saves a known, not yet downloaded book, as the home shelves show it. */
    private static void kitapKaydet(String kitapId, String rafId) {
        Date d = new Date(0);
        // The title is just the id, and the downloaded flag is false, so the screen has to fetch
        // the book.
        DbYonetici.init().kitapDataKaydet(new KitapData(kitapId, kitapId, 1, 2, "", "turkce", rafId, false, d, d, d));
    }

    @Test
    public void katalogdakiKitapIndirilir() throws Exception {
        KitapIndirmeActivity activity = ac(null);
        assertEquals("İndirilmedi", durum(activity, "rnk_kucuk_sozler"));
        assertEquals("Küçük Sözler", ((TextView) satir(activity, "rnk_kucuk_sozler").findViewById(R.id.textViewKitapIsim)).getText().toString());

        satir(activity, "rnk_kucuk_sozler").findViewById(R.id.buttonKitapIndir).performClick();
        // The download is asynchronous, so the test polls until the row's status text changes.
        TestOrtami.bekle(() -> "İndirildi".equals(durum(activity, "rnk_kucuk_sozler")));

        assertTrue(indirildi("rnk_kucuk_sozler"));
        assertEquals("Küçük Sözler indirildi", ShadowToast.getTextOfLatestToast());
        // A book is three files, ending in .txt, F.txt and k2.png; each must match the server's
        // copy byte for byte.
        for (String uzanti : new String[]{".txt", "F.txt", "k2.png"}) {
            String ad = "rnk_kucuk_sozler/rnk_kucuk_sozler" + uzanti;
            assertArrayEquals(Files.readAllBytes(new File(sunucu.getKlasor(), "kitaplar/" + ad).toPath()),
                    Files.readAllBytes(new File(Metotlar.getAppSpecificFileDirectoryPath() + "kitaplar/" + ad).toPath()));
        }
        // A successful download sets RESULT_OK, so the caller learns that something was
        // downloaded.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void kitapIdIleIndirmeKendiligindenBaslar() throws Exception {
        kitapKaydet("evrad_aksam", "booke");
        KitapIndirmeActivity activity = ac("evrad_aksam");
        TestOrtami.bekle(() -> "İndirildi".equals(durum(activity, "evrad_aksam")));
        assertTrue(indirildi("evrad_aksam"));
        assertTrue(new File(Metotlar.getAppSpecificFileDirectoryPath() + "kitaplar/evrad_aksam/evrad_aksamF.txt").isFile());
    }

    @Test
    public void sunucuYoksaIndirmeBasarisizOlur() throws Exception {
        sunucu.durdur();
        sunucu = null;
        kitapKaydet("evrad_aksam", "booke");
        KitapIndirmeActivity activity = ac("evrad_aksam");
        // With no server the failure shows only as a toast, so the test waits for any toast to
        // appear.
        TestOrtami.bekle(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("evrad_aksam indirilemedi. Lütfen internet bağlantınızı kontrol edin.", ShadowToast.getTextOfLatestToast());
        assertFalse(indirildi("evrad_aksam"));
        assertEquals("İndirilmedi", durum(activity, "evrad_aksam"));
        assertTrue(satir(activity, "evrad_aksam").findViewById(R.id.buttonKitapIndir).isEnabled());
        // Nothing was downloaded, so the result stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void guncellemedenSonraIptalEdilir() throws Exception {
        // The downloader is closed, as a catalogue refresh leaves it, and the download's own work
        // waits in the manager's queue behind a held task, so the cancel comes before it opens again.
        KitapIndirmeActivity activity = ac(null);
        sunucu.durdur();
        sunucu = null;
        // Blocks the first queued task, so later work on the manager's queue cannot start until
        // countDown.
        CountDownLatch tut = new CountDownLatch(1);
        KitapIndirmeYonetici yonetici = KitapIndirmeYonetici.init();
        yonetici.lugatVeMealDosyalariniKopyala((basarili, ilerleme, dataList) -> {
            try {
                tut.await();
            } catch (InterruptedException ignored) {
            }
        });
        yonetici.closeDownloader();
        satir(activity, "rnk_kucuk_sozler").findViewById(R.id.buttonKitapIndir).performClick();
        Button buton = satir(activity, "rnk_kucuk_sozler").findViewById(R.id.buttonKitapIndir);
        // While it waits in the queue, the download's button becomes the cancel button.
        assertEquals("İPTAL", buton.getText().toString());

        // finally releases the latch even if the click throws, so the queue's thread is never left
        // blocked.
        try {
            buton.performClick();
        } finally {
            tut.countDown();
        }
        // A second copy task is queued behind the cancelled download's work; when its callback
        // runs, that work has finished.
        CountDownLatch bitti = new CountDownLatch(1);
        yonetici.lugatVeMealDosyalariniKopyala((basarili, ilerleme, dataList) -> bitti.countDown());
        bitti.await();

        // The cancelled book goes back to not downloaded, with its download button enabled.
        assertEquals("İndirilmedi", durum(activity, "rnk_kucuk_sozler"));
        buton = satir(activity, "rnk_kucuk_sozler").findViewById(R.id.buttonKitapIndir);
        assertEquals("İNDİR", buton.getText().toString());
        assertTrue(buton.isEnabled());
    }
}
