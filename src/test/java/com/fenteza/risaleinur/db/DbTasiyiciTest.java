/*
 * Robolectric tests that write a legacy SQLite database, copy it with DbTasiyici into the store
 * DbYonetici reads, and check the copied bookmarks, notes and highlights. Before each test the
 * store is cleared, DbTasiyici's static dbTasiyici field is nulled by reflection, and the legacy
 * file is written again, so DbTasiyici.init() builds a fresh copier. One test checks that a
 * successful copy runs only once. The other checks that a failed copy saves nothing and keeps
 * records the user already has.
 */
package com.fenteza.risaleinur.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.TestOrtami;
import com.fenteza.risaleinur.db.entity.Isaret;
import com.fenteza.risaleinur.db.entity.Not;
import com.fenteza.risaleinur.db.entity.Vurgu;
import com.fenteza.risaleinur.yardimcilar.VeriTabaniBaglantisi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbTasiyiciTest {

    /** A legacy databases/db.db with the tables VeriTabaniBaglantisi creates. */
    public static void eskiVeritabaniYaz() throws Exception {
        File dosya = MyApplication.mApp.getDatabasePath("db.db");
        dosya.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dosya, null);
        // The tables come from VeriTabaniBaglantisi, so the schema matches what the copier reads;
        // the inserts that follow add one bookmark, one note and one highlight.
        new VeriTabaniBaglantisi(MyApplication.mApp, "db.db").suTablolariOlustur(db);
        db.execSQL("INSERT INTO kategoriler_isaret (kadi) VALUES (?)", new Object[]{"Dualar"});
        db.execSQL("INSERT INTO node_isaret (xmladi, file1, sh, fihristmetin, tarih, yazilannot, baslik, start) VALUES (?,?,?,?,?,?,?,?)",
                new Object[]{"rnk_sozler_2018", "rnk_sozler_2018", 3, "Sözler/İkinci Söz", "05.03.2020", "Sabah dersi", "yolcu", 12});
        // Links category id 1 ("Dualar") to bookmark id 1; without this row the bookmark would
        // have no category to assert on.
        db.execSQL("INSERT INTO isaret_data (tid, nid) VALUES (?, ?)", new Object[]{1, 1});
        db.execSQL("INSERT INTO kategoriler_not (kadi) VALUES (?)", new Object[]{"Tefekkür"});
        // Each segment of coklush after the first "|" is read by the test as page,start,end, so
        // this value gives two segments, on pages 1 and 2.
        db.execSQL("INSERT INTO node_not (xmladi, file1, sh, fihristmetin, tarih, yazilannot, baslik, renk, coklush, start) VALUES (?,?,?,?,?,?,?,?,?,?)",
                new Object[]{"rnk_sozler_2018", "rnk_sozler_2018", 1, "Birinci Söz", "", "notum", "sabah", 5, "x|1,4,9|2,0,6", 4});
        db.execSQL("INSERT INTO not_data (tid, nid) VALUES (?, ?)", new Object[]{1, 1});
        db.execSQL("INSERT INTO node_vurgu (xmladi, file1, sh, tarih, baslik, renk, start) VALUES (?,?,?,?,?,?,?)",
                new Object[]{"abed", "abed", 7, "01.01.2021", "vurgu", 3, 40});
        db.close();
    }

    /** The copier keeps the context of the test that made it, so each test makes its own. */
    @Before
    public void yeniTasiyici() throws Exception {
        TestOrtami.veritabaniniTemizle();
        Field tek = DbTasiyici.class.getDeclaredField("dbTasiyici");
        tek.setAccessible(true);
        // Nulling the singleton makes init() construct a new copier bound to the current test's
        // context.
        tek.set(null, null);
        eskiVeritabaniYaz();
    }

    @Test
    public void eskiVeritabaniBirKezKopyalanir() throws Exception {
        DbTasiyici.init().gerekiyorsaEskiVeritabaniKopyala();
        // Polls until the copier sets its done flag, so the reads below do not depend on when the
        // copy finishes.
        TestOrtami.bekle(() -> PreferenceManager.getDefaultSharedPreferences(MyApplication.mApp).getBoolean("pr_objbox_kopyalandi", false));

        DbYonetici db = DbYonetici.init();
        List<Isaret> isaretler = db.tumIsaretleriGetir(DbYonetici.OrderBy.TARIH);
        assertEquals(1, isaretler.size());
        Isaret isaret = isaretler.get(0);
        // "Sözler/İkinci Söz" is expected to split at "/" into book name and index text; sh 3
        // gives the page, start 12 the offset, yazilannot the name.
        assertEquals("Sözler|İkinci Söz|3|12|Sabah dersi|Dualar", isaret.kitapIsmi + "|" + isaret.fihristMetin + "|" + isaret.sahife + "|"
                + isaret.startOfset + "|" + isaret.isim + "|" + isaret.kategoriler.get(0).isim);
        Not not = db.tumNotlariGetir(DbYonetici.OrderBy.TARIH).get(0);
        // With no "/" in fihristmetin, the note's book name is expected to be xmladi.
        assertEquals("rnk_sozler_2018|notum|5|Tefekkür|2", not.kitapIsmi + "|" + not.yazilanNot + "|" + not.renk + "|"
                + not.kategoriler.get(0).isim + "|" + not.sahifeOfsetler.size());
        // Pages 1 and 2 each hold one segment of the same note, so the two counts sum to 2.
        assertEquals(2, db.sayfadakiNotlariGetir("rnk_sozler_2018", 2).size() + db.sayfadakiNotlariGetir("rnk_sozler_2018", 1).size());
        List<Vurgu> vurgular = db.sayfadakiVurgulariGetir("abed", 7);
        assertEquals(1, vurgular.size());
        assertEquals(45, vurgular.get(0).sahifeOfsetler.get(0).endOfset);

        // Done once: a second call copies nothing again.
        db.isaretiSil(isaret);
        // If the copy ran again, the deleted bookmark would return; the sleep gives any background
        // work time to finish before the check.
        DbTasiyici.init().gerekiyorsaEskiVeritabaniKopyala();
        Thread.sleep(300);
        assertTrue(db.tumIsaretleriGetir(DbYonetici.OrderBy.TARIH).isEmpty());
    }

    @Test
    public void basarisizKopyaHicbirSeyKaydetmezKullanicininKayitlariniSilmez() throws Exception {
        // A note's page segment without its end offset fails the copy after the bookmarks are saved.
        SQLiteDatabase eski = SQLiteDatabase.openDatabase(MyApplication.mApp.getDatabasePath("db.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Drops the end offset from the only segment, so converting the note fails.
        eski.execSQL("UPDATE node_not SET coklush = ?", new Object[]{"x|1,4"});
        eski.close();
        DbYonetici db = DbYonetici.init();
        Isaret kendi = new Isaret();
        kendi.isim = "Yeni işaret";
        kendi.tarih = new Date();
        // Saved before the copy, this bookmark must be the only one left afterwards.
        db.isaretKaydet(kendi);

        assertFalse(DbTasiyici.init().eskiVeritabaniKopyala());
        List<Isaret> isaretler = db.tumIsaretleriGetir(DbYonetici.OrderBy.TARIH);
        assertEquals(1, isaretler.size());
        assertEquals("Yeni işaret", isaretler.get(0).isim);
        // No categories remain, so the legacy "Dualar" category saved along with the bookmarks was
        // not kept.
        assertTrue(db.tumKategorileriGetir(0).isEmpty());
    }
}
