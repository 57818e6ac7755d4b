/*
 * Robolectric tests of book downloading and update checking, each run against a local test server
 * that is started after the database is cleared and stopped after the test. The shared listener
 * records every callback as "success:progress" in a thread-safe list. The tests wait for the
 * background work by polling that list, or a preference, through TestOrtami.bekle. The cases are
 * the first-launch copy of bundled books, downloading one book, a book the server lacks, and an
 * update check that must fetch a stale text again and add new book records.
 */
package com.fenteza.risaleinur.kitap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.TestOrtami;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.yardimcilar.Metotlar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import appapi.Sunucu;

@RunWith(RobolectricTestRunner.class)
public class KitapIndirmeYoneticiTest {
    private final KitapIndirmeYonetici yonetici = KitapIndirmeYonetici.init();
    private final DbYonetici db = DbYonetici.init();
    private Sunucu sunucu;

    /** Each call of a listener: success and progress. */
    private final List<String> sonuclar = new CopyOnWriteArrayList<>();
    /**
     * The list argument is ignored and only the flag and the progress are kept, so a whole
     * callback sequence can be compared as one string, such as "[false:33, false:66, true:-1]".
     */
    private final KitapIndirmeYonetici.KitapIndirmeListener dinleyici = (basarili, ilerleme, list) -> sonuclar.add(basarili + ":" + ilerleme);

    @Before
    public void hazirla() throws Exception {
        TestOrtami.veritabaniniTemizle();
        sunucu = TestOrtami.sunucuBaslat();
    }

    @After
    public void bitir() {
        sunucu.durdur();
    }

    /**
     * Waits only for the number of callbacks to reach adet, without checking what they contain.
     */
    private void sonucBekle(int adet) throws InterruptedException {
        TestOrtami.bekle(() -> sonuclar.size() >= adet);
    }

    /**
     * yol is appended to the app-specific directory path with no separator added, so callers pass
     * relative paths such as "kitaplar/...".
     */
    private static File dosya(String yol) {
        return new File(Metotlar.getAppSpecificFileDirectoryPath() + yol);
    }

    @Test
    public void ilkAcilistaGomuluKitaplarKopyalanirVeOkunur() throws Exception {
        TestOrtami.ilkKopyalama();

        RafYonetici raflar = RafYonetici.init();
        // The bundled data puts four downloaded books on the EVRAD shelf and three on BUYUK, so
        // exactly two shelves count as having downloaded books.
        assertEquals(4, db.raftaIndirilmisKitapSayisiniGetir(RafYonetici.RafId.EVRAD));
        assertEquals(3, db.raftaIndirilmisKitapSayisiniGetir(RafYonetici.RafId.BUYUK));
        assertEquals(2, raflar.kitapInmisRaflariGetir(false).size());
        assertTrue(db.kitapDataGetir("kuranmeal").indirildi);
        assertTrue(dosya("kitaplar/resimlikuran/resimlikuranF.txt").isFile());
        assertTrue(dosya("kitaplar/diger/lugat.txt").isFile() && dosya("kitaplar/diger/mealler.txt").isFile());

        Kitap sozler = null;
        // The loop keeps the last book whose id matches.
        for (Kitap k : raflar.raftakiKitaplariGetir(RafYonetici.RafId.BUYUK)) {
            if (k.getId().equals("rnk_sozler_2018")) sozler = k;
        }
        assertEquals(5, sozler.getKitapMetni().size());
        assertTrue(sozler.getSayfaMetni(1).toString().startsWith("#2 \n\n€İki Bahçıvan Temsili>"));
        assertEquals("Birinci Söz", sozler.getFihrist().get(1).ad);
    }

    @Test
    public void kitapSunucudanIndirilir() throws Exception {
        // The record is saved as not downloaded before the download starts, so the assertion at
        // the end shows that the manager flipped the flag itself.
        KitapData mektubat = new KitapData("rnk_mektubat_2018", "Mektubat", 1, 3, "", "turkce", "bookb2018", false, new java.util.Date(), new java.util.Date(), new java.util.Date());
        db.kitapDataKaydet(mektubat);

        yonetici.kitapTumIcerikleriIndir(mektubat, dinleyici);
        // The final "true:-1" marks the end of the download, so once it arrives every earlier
        // callback is already in the list.
        TestOrtami.bekle(() -> sonuclar.contains("true:-1"));

        // Two in-progress calls, reporting 33 and then 66 with success false, come before the
        // final success.
        assertEquals("[false:33, false:66, true:-1]", sonuclar.toString());
        assertTrue(db.kitapDataGetir("rnk_mektubat_2018").indirildi);
        File metin = dosya("kitaplar/rnk_mektubat_2018/rnk_mektubat_2018.txt");
        // The downloaded text must match the server's copy byte for byte.
        assertEquals(new String(Files.readAllBytes(new File(sunucu.getKlasor(), "kitaplar/rnk_mektubat_2018/rnk_mektubat_2018.txt").toPath())),
                new String(Files.readAllBytes(metin.toPath())));
    }

    @Test
    public void sunucudaDosyaYoksaKitapIndirilmemisKalir() throws Exception {
        KitapData yok = new KitapData("olmayan_kitap", "Yok", 1, 2, "", "turkce", "bookk", false, new java.util.Date(), new java.util.Date(), new java.util.Date());
        db.kitapDataKaydet(yok);

        yonetici.kitapTumIcerikleriIndir(yok, dinleyici);
        // A failed download is reported as "false:-1", and neither a database flag nor a text file
        // is left behind.
        TestOrtami.bekle(() -> sonuclar.contains("false:-1"));

        assertFalse(db.kitapDataGetir("olmayan_kitap").indirildi);
        assertFalse(dosya("kitaplar/olmayan_kitap/olmayan_kitap.txt").exists());
    }

    @Test
    public void guncellemeKontroluYeniKitaplariEklerDegisenDosyalariYeniler() throws Exception {
        TestOrtami.ilkKopyalama();
        // The downloaded Sözler has an older text date than the server's: its text is fetched again.
        KitapData sozler = db.kitapDataGetir("rnk_sozler_2018");
        // The same pattern and the default locale and time zone are used to build both the stale
        // text date and the expected lugat timestamp.
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
        java.util.Date sunucuTarihi = sozler.metinSonDegisim;
        // Setting an older text date than the server's, and writing stale text at 118, makes the
        // update check fetch Sözler's text again.
        sozler.metinSonDegisim = df.parse("01.01.2020 00:00");
        db.kitapDataKaydet(sozler);
        File metin = dosya("kitaplar/rnk_sozler_2018/rnk_sozler_2018.txt");
        Files.write(metin.toPath(), "#1\neski".getBytes());

        yonetici.guncellemeleriKontrolEt(dinleyici);
        sonucBekle(1);
        // The mealler timestamp is written late in the check, so it is used as the signal that the
        // check has finished.
        TestOrtami.bekle(() -> PreferenceManager.getDefaultSharedPreferences(MyApplication.mApp).getLong("pref_lm_date_mealler", 0) > 0);
        // The short pause gives the writes that remain after that preference time to land before
        // the assertions read them.
        Thread.sleep(300);

        // The whole check produces exactly one callback, a success with progress 100.
        assertEquals("[true:100]", sonuclar.toString());
        assertEquals(sunucuTarihi, db.kitapDataGetir("rnk_sozler_2018").metinSonDegisim);
        assertTrue(new String(Files.readAllBytes(metin.toPath())).contains("Sabahın Dersi"));
        // On every checked shelf the known books now outnumber the downloaded ones, which shows
        // that new records were added without being downloaded.
        for (String raf : RafYonetici.GUNCELLIGI_KONTROL_EDILEN_RAFLAR) {
            assertTrue(raf, db.raftaOlduguBilinenKitapSayisiniGetir(raf) > db.raftaIndirilmisKitapSayisiniGetir(raf));
        }
        // Mektubat is one of those new records: known, but not downloaded.
        assertFalse(db.kitapDataGetir("rnk_mektubat_2018").indirildi);
        // The lugat timestamp is stored as epoch milliseconds, so the expected value is parsed
        // with the same pattern and time zone.
        assertEquals(df.parse("20.01.2024 09:00").getTime(),
                PreferenceManager.getDefaultSharedPreferences(MyApplication.mApp).getLong("pref_lm_date_lugat", 0));
    }
}
