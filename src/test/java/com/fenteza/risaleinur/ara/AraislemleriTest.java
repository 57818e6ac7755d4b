/*
 * Checks the regular expressions that Araislemleri.patternMotorunuVer builds from a query.
 * patternMotorunuVer takes only the query, so every option comes from the shared AramaAyarlari
 * object that the tests change with its setters. Each pattern is run with find on the line, so a
 * match anywhere counts. The covered cases are apostrophe and circumflex folding, similar letters,
 * word-boundary modes, all-words, any-word and exact-phrase modes, and literal handling of regex
 * symbols and Arabic diacritics.
 */
package com.fenteza.risaleinur.ara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;
import java.util.regex.Matcher;

/** The search pattern built from a query under each option, tried on a line as the search does (with a leading space). */
@RunWith(RobolectricTestRunner.class)
public class AraislemleriTest {
    private final AramaAyarlari ayarlar = AramaAyarlari.init();

    @Before
    public void varsayilanlar() {
        ayarlar.reset();
    }

    private static boolean bulur(String aranan, String satir) {
        // A new Araislemleri is built per call, so the pattern always reflects the options as they
        // are at that moment.
        return new Araislemleri().patternMotorunuVer(aranan).matcher(" " + satir).find();
    }

    private static String bulunan(String aranan, String satir) {
        Matcher m = new Araislemleri().patternMotorunuVer(aranan).matcher(" " + satir);
        // Returns the exact matched text, or null when find fails, so tests can check where a
        // match stops.
        return m.find() ? m.group() : null;
    }

    @Test
    public void tirnakSapkaVeBenzerHarfler() {
        assertTrue(bulur("kuran", "Mealli Kur'an"));
        assertTrue(bulur("kur'an", "Kur’an okunur"));
        assertTrue(bulur("kainat", "kâinat kitabı"));
        // With similar letters off, which is the default, plain c does not match ç.
        assertFalse(bulur("cay", "çay bahçesi"));
        // a capital dotted İ on a device whose language is not Turkish
        Locale dil = Locale.getDefault();
        // The default locale is swapped so that case folding of the dotted capital İ cannot lean
        // on Turkish rules. The finally block restores it so later tests are not affected.
        Locale.setDefault(Locale.ENGLISH);
        try {
            assertTrue(bulur("İman", "iman nuru"));
        } finally {
            Locale.setDefault(dil);
        }
        // Turning off apostrophe folding makes Kur'an no longer match a query without the
        // apostrophe.
        ayarlar.setTirnakliGetir(false);
        assertFalse(bulur("kuran", "Kur'an"));
        ayarlar.setTakkeliGetir(false);
        assertFalse(bulur("kainat", "kâinat"));
        // With similar letters on, c and ç, s and ş, i and ı, p and b, and o and ö match each
        // other.
        ayarlar.setBenzerHarfBul(true);
        assertTrue(bulur("cay", "çay bahçesi"));
        assertTrue(bulur("sirin", "Şırın"));
        assertTrue(bulur("kitap", "kitabın"));
        assertTrue(bulur("gonul", "gönül"));
        // Similar letters still does not let g match k.
        assertFalse(bulur("gonul", "konul"));
    }

    @Test
    public void kelimeIciVeTamKelime() {
        // By default a match must start at a word start, so a suffix alone is not found.
        assertFalse(bulur("luk", "yolculuk"));
        // A prefix still matches, and only the query part is returned, not the whole word.
        assertEquals("yolcu", bulunan("yolcu", "yolcular biner"));
        ayarlar.setKelimeIciAra(true);
        assertTrue(bulur("luk", "yolculuk"));
        ayarlar.setKelimeIciAra(false);
        ayarlar.setTamKelimeAra(true);
        // Whole-word mode rejects the prefix match that the default allowed.
        assertFalse(bulur("yolcu", "yolcular biner"));
        // The match stops before the comma, so punctuation ends a whole word.
        assertEquals("yolcu", bulunan("yolcu", "akıllı yolcu, bileti"));
    }

    @Test
    public void tumKelimelerHerhangiBiriVeAynenYazildigiGibi() {
        // All-words mode is the default and matches the words in any order, but every word must be
        // present.
        assertTrue(bulur("şükür sabır", "sabır kökü, şükür meyvesi"));
        assertFalse(bulur("şükür sabır", "sabır kökü"));
        ayarlar.setKelimelerTumu(false);
        ayarlar.setKelimelerHerhangiBiri(true);
        assertEquals("sabır", bulunan("şükür sabır", "sabır kökü"));
        // A double space between the words must not yield a pattern that matches lines containing
        // neither word.
        assertFalse(bulur("şükür  sabır", "kanaat kökü"));
        ayarlar.setKelimelerHerhangiBiri(false);
        ayarlar.setKelimelerYazildigiGibi(true);
        assertEquals("iki bahçıvan", bulunan("iki bahçıvan", "Bir bahçede iki bahçıvan çalışırdı"));
        // Exact-phrase mode keeps word order.
        assertFalse(bulur("bahçıvan iki", "Bir bahçede iki bahçıvan çalışırdı"));
    }

    @Test
    public void sorgununOzelKarakterleriHarfiyenArananArapcaHarekeleriAtlar() {
        // Regex symbols in the query are matched literally, so a dot is not a wildcard, a bar is
        // not an alternative and a question mark is not optional.
        assertFalse(bulur("a.b", "axb"));
        assertFalse(bulur("ya|de", "bu da değil"));
        assertFalse(bulur("sabrı?", "sabr"));
        assertEquals("c++", bulunan("c++", "dil c++ ile"));
        // A query without diacritics finds the voweled Arabic, and the returned match includes the
        // marks.
        assertEquals("رَحِيمُ", bulunan("رحيم", "يَا رَحِيمُ"));
        ayarlar.setKelimeIciAra(true);
        // These bracket and symbol queries are tried with in-word search on.
        assertEquals("(*)", bulunan("(*)", "yük (*) notu"));
        assertEquals("[1]", bulunan("[1]", "dipnot [1] burada"));
    }
}
