/*
 * Tests dictionary lookups in which inflected or differently spelled words must find their root
 * entry. bul prepares the word analyser, turns the callback result into a future and waits up to
 * 20 seconds. It returns the entry's text, or null when the callback delivers null.
 */
package com.fenteza.risaleinur.lugat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.Spanned;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LugatDosyaIslemleriTest {

    private static String bul(String kelime) throws Exception {
        // The analyser is initialised before every lookup, so each test can call bul in any order.
        LugatDosyaIslemleri.init().initNLPWordAnalyzer();
        CompletableFuture<Spanned> sonuc = new CompletableFuture<>();
        LugatDosyaIslemleri.init().lugattanKelimeBul(kelime, sonuc::complete);
        // get throws a TimeoutException when the callback never fires, so a lookup that stalls
        // fails the test instead of hanging it.
        Spanned metin = sonuc.get(20, TimeUnit.SECONDS);
        return metin == null ? null : metin.toString();
    }

    @Test
    public void cekimliKelimeKokununMaddesiniBulurBilinmeyeniBulmaz() throws Exception {
        assertEquals("YALAN: Gerçeğe aykırı söz.", bul("yalancı"));
        assertEquals("NİMET: İhsan, bağış, iyilik.", bul("Nimetleri"));
        assertEquals("HÂKİM: Hükmeden, hükmü geçen; hikmet sahibi.", bul("hakimiyeti"));
        // A word with no root entry yields null instead of an empty text.
        assertNull(bul("kalemler"));
    }

    @Test
    public void turkceBuyukHarfVeBenzerHarfler() throws Exception {
        assertEquals("İBADET: Kulluk vazifesi.", bul("ibadet"));
        assertEquals("IŞIK: Aydınlık veren şey, nur.", bul("ışık"));
        // Letters with a circumflex match their plain forms: "alem" finds ÂLEM and "iblis" finds
        // İBLÎS.
        assertEquals("ÂLEM: Dünya, kâinat; bir şeyin bütün çevresi.", bul("alem"));
        assertEquals("İBLÎS: Şeytan.", bul("iblis"));
        assertEquals("BAHÇE: Çiçek ve ağaç yetiştirilen yer; temsilde emanet verilen hayat.", bul("bahce"));
        assertEquals("KALP: Yürek; duyguların ve imanın merkezi.", bul("kalb"));
        assertEquals("LEM'A: Parıltı, ışıltı.", bul("lema"));
        assertNull(bul("care")); // ÇARE: the first letters must be the same
        // A single letter on its own finds nothing.
        assertNull(bul("ç"));
    }
}
