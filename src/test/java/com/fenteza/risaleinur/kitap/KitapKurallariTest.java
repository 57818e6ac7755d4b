/*
 * Tests the rules for book records and book files. A KitapData built from JSON parses only one
 * date format and gets a hash that depends on its dates. Database queries return shelves and
 * recently read books in set orders. Page text and the index (fihrist) are parsed from the files
 * in a book's folder. The helper kitap builds a record on a given shelf, using the id as the name
 * too.
 */
package com.fenteza.risaleinur.kitap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.fenteza.risaleinur.TestOrtami;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.yardimcilar.FihristSinifi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KitapKurallariTest {

    private static KitapData kitap(String id, String raf, boolean indirildi) {
        return new KitapData(id, id, 1, 3, "", "turkce", raf, indirildi, new Date(), new Date(), new Date());
    }

    @Test
    public void kitapDataJsonTarihVeHash() throws Exception {
        // The JSON omits the name, last page and download flag, so these default to an empty name,
        // 0 and false, while baslangic becomes ilkSayfa 2. Only "dd.MM.yyyy HH:mm" dates are
        // parsed, so the string "null" and a dash-separated date both give null.
        KitapData k = new KitapData(new JSONObject("{\"kitapId\":\"a\",\"baslangic\":2,\"metinSonDegisim\":\"05.03.2020 14:30\","
                + "\"fihristSonDegisim\":\"null\",\"kapak2SonDegisim\":\"2020-03-05\"}"));
        assertEquals("|2|0|false", k.isim + "|" + k.ilkSayfa + "|" + k.sonSayfa + "|" + k.indirildi);
        assertEquals(new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm").parse("05.03.2020 14:30"), k.metinSonDegisim);
        assertNull(k.fihristSonDegisim);
        assertNull(k.kapak2SonDegisim);
        // A text book without a text date gets the present one; the picture books keep none.
        assertNotNull(new KitapData(new JSONObject("{\"kitapId\":\"b\"}")).metinSonDegisim);
        assertNull(new KitapData(new JSONObject("{\"kitapId\":\"resimlikuran\"}")).metinSonDegisim);

        KitapData ayni = new KitapData(new JSONObject("{\"kitapId\":\"a\",\"metinSonDegisim\":\"05.03.2020 14:30\"}"));
        // The two records differ in baslangic yet hash the same, while changing metinSonDegisim
        // changes the hash.
        assertEquals(k.getHash(), ayni.getHash());
        ayni.metinSonDegisim = new Date(0);
        assertNotEquals(k.getHash(), ayni.getHash());
    }

    @Test
    public void rafVeSonOkunanSorgulari() throws Exception {
        TestOrtami.veritabaniniTemizle();
        DbYonetici db = DbYonetici.init();
        RafYonetici raflar = RafYonetici.init();
        assertEquals(0, db.sonOkunanKitaplariGetir(true).size());
        db.kitapDataKaydet(kitap("rnk_sozler_2018", "bookb2018", false));
        db.kitapDataKaydet(kitap("abed", "bookb2018", true));
        db.kitapDataKaydet(kitap("evrad_sabah", "booke", true));
        // With true, the list holds rnk_sozler_2018 even though it was never read or downloaded,
        // while false returns nothing at 196.
        assertEquals("rnk_sozler_2018", db.sonOkunanKitaplariGetir(true).get(0).kitapId);
        assertEquals(0, db.sonOkunanKitaplariGetir(false).size());

        // The downloaded abed comes first, ahead of rnk_sozler_2018, which was saved earlier on
        // the same shelf.
        assertEquals("abed", db.raftakiKitaplarinBilgileriniGetir("bookb2018").get(0).kitapId);
        List<String> inmis = new ArrayList<>();
        for (RafYonetici.Raf r : raflar.kitapInmisRaflariGetir(true)) inmis.add(r.id);
        // With true, the shelf "s" comes before the two shelves that have downloaded books.
        assertEquals("[s, booke, bookb2018]", inmis.toString());
        // An unknown shelf id resolves to the SON_OKUNAN name.
        assertEquals(RafYonetici.RafIsim.SON_OKUNAN, raflar.getRafIsim("bilinmeyen"));

        db.kitapSonOkumaKaydet("abed", 7, 10);
        // The pause keeps the two read times apart, so newest-first ordering is deterministic.
        Thread.sleep(5);
        db.kitapSonOkumaKaydet("evrad_sabah", 2, 0);
        List<Kitap> son = raflar.raftakiKitaplariGetir(RafYonetici.RafId.SON_OKUNAN);
        // evrad_sabah was read last, so it comes first, and abed keeps its saved page 7.
        assertEquals("evrad_sabah", son.get(0).getId());
        assertEquals(7, son.get(1).getKitapData().sonOkunanSayfaNo);
        db.kitabiSonOkunanlardanCikar("evrad_sabah");
        assertEquals(1, db.sonOkunanKitaplariGetir(true).size());
        db.tumSonOkunmaTarihleriniSil();
        // Once every read date is cleared, the result with true again starts with rnk_sozler_2018.
        assertEquals("rnk_sozler_2018", db.sonOkunanKitaplariGetir(true).get(0).kitapId);
    }

    @Test
    public void sayfaVeFihristAyrisir() throws Exception {
        Kitap k = new Kitap(kitap("deneme", "bookk", true));
        File klasor = new File(k.getKlasorPath());
        klasor.mkdirs();
        Files.write(new File(klasor, "deneme.txt").toPath(),
                "\uFEFFbaşsız satır\n#1\nbir\n%12\niki\n#2\nüç\n".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(klasor, "denemeF.txt").toPath(),
                "Ana@ANA:|1\n Alt|1\n  Derin@DERİN|2\nçizgisiz\nSon|2\n".getBytes(StandardCharsets.UTF_8));

        assertEquals(2, k.getSayfaSayisi());
        assertEquals(2, k.getKitapMetni().size());
        assertEquals("#1 \n\nbir \n\n \n\niki \n", k.getSayfaMetni(0).toString());
        // A page number past the end, 9 here, returns the same text as page 0.
        assertEquals(k.getSayfaMetni(0), k.getSayfaMetni(9));

        List<FihristSinifi> fihrist = k.getFihrist();
        assertEquals(3, fihrist.size());
        // The trailing colon of "ANA:" is removed, and indexno is the entry's position in the
        // list, so Derin, the third entry, has 2.
        assertEquals("Ana|ANA|1|0", fihrist.get(0).ad + "|" + fihrist.get(0).metindekisekli + "|" + fihrist.get(0).shno + "|" + fihrist.get(0).indexno);
        assertEquals("Derin|DERİN|2|2", fihrist.get(2).ad + "|" + fihrist.get(2).metindekisekli + "|" + fihrist.get(2).shno + "|" + fihrist.get(2).indexno);
    }
}
