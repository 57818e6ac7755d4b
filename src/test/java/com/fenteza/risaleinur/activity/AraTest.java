/*
 * Robolectric tests of the Ara search screen and of AramaYonetici searching the copied books. Each
 * test resets the two static singletons and the database, copies the embedded books, then opens
 * Ara with a query extra. Results arrive asynchronously, so the helpers poll with TestOrtami.bekle
 * until the book list or the hit list is visible and has children. Checks read the info line, book
 * rows, hit rows and started intents by view id. Search settings are held by the AramaAyarlari
 * singleton and read from preferences, so nulling its static field and opening a new Ara stands
 * for a restart.
 */
package com.fenteza.risaleinur.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.TestOrtami;
import com.fenteza.risaleinur.ara.AramaAyarlari;
import com.fenteza.risaleinur.ara.AramaYonetici;
import com.fenteza.risaleinur.ara.Model;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.kitap.Kitap;
import com.fenteza.risaleinur.views.BenimEditTextView;
import com.fenteza.risaleinur.yardimcilar.Metotlar;
import com.fenteza.risaleinur.yardimcilar.Sabitler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import appapi.Sunucu;

@RunWith(RobolectricTestRunner.class)
public class AraTest {

    @Before
    public void hazirla() throws Exception {
        // the search settings and the search manager hold the application they were made with: fresh ones per test
        for (Field f : new Field[]{AramaAyarlari.class.getDeclaredField("aramaAyarlari"), AramaYonetici.class.getDeclaredField("yonetici")}) {
            f.setAccessible(true);
            // With the static fields set to null, the next init() must build new instances from
            // the current application.
            f.set(null, null);
        }
        TestOrtami.veritabaniniTemizle();
        TestOrtami.ilkKopyalama();
    }

    static Ara ac(String sorgu) {
        // The query goes in the e_ara_m extra, the same key the home screen's search menu fills.
        Intent intent = new Intent(MyApplication.mApp, Ara.class).putExtra("e_ara_m", sorgu);
        return Robolectric.buildActivity(Ara.class, intent).setup().get();
    }

    static RecyclerView kitapListesiniBekle(Ara ara) throws InterruptedException {
        RecyclerView liste = ara.findViewById(R.id.recyclerKitapSonuc);
        // The wait ends only when the list is visible and has at least one laid-out child, so use
        // it only where hits are expected.
        TestOrtami.bekle(() -> liste.getVisibility() == View.VISIBLE && liste.getChildCount() > 0);
        return liste;
    }

    static RecyclerView sonuclariBekle(Ara ara) throws InterruptedException {
        RecyclerView liste = ara.findViewById(R.id.recyclerIcerikSonuc);
        TestOrtami.bekle(() -> liste.getVisibility() == View.VISIBLE && liste.getChildCount() > 0);
        return liste;
    }

    /** Each book row as "name (hits)", shelf headers by their name. */
    static List<String> kitaplar(RecyclerView liste) {
        List<String> satirlar = new ArrayList<>();
        // Only attached children are read, so rows scrolled out of view are left out.
        for (int i = 0; i < liste.getChildCount(); i++) {
            View satir = liste.getChildAt(i);
            TextView sayi = satir.findViewById(R.id.sonucSayisi);
            satirlar.add(metin(satir, R.id.kitapIsim) + (sayi == null ? "" : " " + sayi.getText()));
        }
        return satirlar;
    }

    static String metin(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void kitabiSec(RecyclerView liste, String isim) {
        for (int i = 0; i < liste.getChildCount(); i++) {
            // Every attached row with that name is clicked, not just the first; if none matches,
            // nothing is clicked.
            if (metin(liste.getChildAt(i), R.id.kitapIsim).equals(isim)) liste.getChildAt(i).performClick();
        }
    }

    static void ara(Ara ara, String sorgu) {
        ((SearchView) ara.findViewById(R.id.searchView)).setQuery(sorgu, true);
        // idle() runs only what is already due on the main looper and does not advance the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void kelimeVarsayilanRaftaAranirVeKitaplarSonucSayisiylaListelenir() throws Exception {
        // With the default shelf choice, "yolcu" gives 7 hits across 3 books: 1 + 2 + 4.
        Ara ara = ac("yolcu");
        RecyclerView kitaplar = kitapListesiniBekle(ara);
        assertEquals("[Büyük K. , Sözler (1), Lem'alar (2), Asâr-ı Bedîiyye (4)]", kitaplar(kitaplar).toString());
        assertEquals("3 kitapta 7 sonuç bulundu", metin(ara.getWindow().getDecorView(), R.id.textViewBilgilendirme));

        // hits in one book only: that book's hits are listed at once
        ara(ara, "sabır");
        RecyclerView sonuclar = sonuclariBekle(ara);
        // When only one book matches, the book list is hidden and that book's hits fill the hit
        // list at once.
        assertEquals(View.GONE, kitaplar.getVisibility());
        assertEquals("3 sonuç bulundu  (Lem'alar)", metin(ara.getWindow().getDecorView(), R.id.textViewBilgilendirme));
        assertEquals(3, sonuclar.getAdapter().getItemCount());
    }

    @Test
    public void bosVeTekHarfliAramaIleRafsizAramaReddedilir() throws Exception {
        Ara ara = ac("");
        RecyclerView kitaplar = ara.findViewById(R.id.recyclerKitapSonuc);
        ara(ara, "");
        ara(ara, "y");
        assertEquals(ara.getString(R.string.enazikiharf), ShadowToast.getTextOfLatestToast());

        // An empty shelf set leaves nothing to search, so the search is refused.
        AramaAyarlari.init().setAramaYapilacakRafIdler(new HashSet<>());
        ara(ara, "yolcu");
        assertEquals("Kitap Seçmelisiniz", ShadowToast.getTextOfLatestToast());
        // Three refused searches must have left only two toasts in total.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(View.GONE, kitaplar.getVisibility());
        assertEquals("", metin(ara.getWindow().getDecorView(), R.id.textViewBilgilendirme));
        // A refused search is not written to the history preference.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(ara).getString(Sabitler.PREF_DAHAONCEARANANLAR, ""));
    }
    @Test
    public void kitabinSonuclariAlintiFihristVeSayfaIleListelenirKaydirincaGerisiGelir() throws Exception {
        // a sixth page with 75 hits, so the book has more than the 70 rows shown at first
        File metin = new File(Metotlar.getAppSpecificFileDirectoryPath() + "kitaplar/rnk_sozler_2018/rnk_sozler_2018.txt");
        // APPEND keeps the existing text. The later "(sh. 6)" check shows the added "#6" line
        // starting page 6, and the 75 repeats plus the one hit already there make 76.
        Files.write(metin.toPath(), ("\n#6\n" + "Yolcu ".repeat(75)).getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);

        Ara ara = ac("yolcu");
        RecyclerView kitaplar = kitapListesiniBekle(ara);
        assertEquals("Sözler (76)", kitaplar(kitaplar).get(1));
        kitabiSec(kitaplar, "Sözler");
        RecyclerView sonuclar = sonuclariBekle(ara);

        View ilk = sonuclar.getChildAt(0);
        assertEquals("1.", metin(ilk, R.id.textViewSira));
        assertEquals("(sh. 1)", metin(ilk, R.id.textViewSayfa));
        assertEquals("Sözler", metin(ilk, R.id.textViewFihrist));
        Spanned alinti = (Spanned) ((TextView) ilk.findViewById(R.id.textViewAlinti)).getText();
        assertTrue(alinti.toString(), alinti.toString().startsWith("Yolcu gibi yaşayan kimse"));
        StyleSpan kalin = alinti.getSpans(0, alinti.length(), StyleSpan.class)[0];
        assertEquals("Yolcu", alinti.subSequence(alinti.getSpanStart(kalin), alinti.getSpanEnd(kalin)).toString());
        // Only the first 70 of the 76 hits are loaded at first.
        assertEquals(70, sonuclar.getAdapter().getItemCount());

        // Scrolling to the last loaded row, position 69, makes the adapter load the remaining 6,
        // for 76 in all.
        sonuclar.scrollToPosition(69);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(76, sonuclar.getAdapter().getItemCount());
        sonuclar.scrollToPosition(75);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition finds only laid-out rows, hence the scroll to 75 first.
        // The last hit is on the added page 6.
        View son = sonuclar.findViewHolderForAdapterPosition(75).itemView;
        assertEquals("(sh. 6)", metin(son, R.id.textViewSayfa));
        assertEquals("İkinci Söz / Netice", metin(son, R.id.textViewFihrist));
    }

    /** Start and text of the strongly marked (current) hits on the reader's pages. */
    static List<String> isaretliler(Seviye3FragAktivite okuyucu) {
        List<String> sonuc = new ArrayList<>();
        // The page list is the first child of llsayfa, and each page item holds its text view as
        // the first child. Only attached pages are read.
        RecyclerView sayfalar = (RecyclerView) ((ViewGroup) okuyucu.findViewById(R.id.llsayfa)).getChildAt(0);
        for (int i = 0; i < sayfalar.getChildCount(); i++) {
            BenimEditTextView sayfa = (BenimEditTextView) ((ViewGroup) sayfalar.getChildAt(i)).getChildAt(0);
            Spanned metin = (Spanned) sayfa.getText();
            for (BackgroundColorSpan span : metin.getSpans(0, metin.length(), BackgroundColorSpan.class)) {
                // Only spans of this exact color count; highlights of any other color are skipped.
                if (span.getBackgroundColor() == Color.parseColor("#ddffff00")) {
                    // Each entry joins the page number, the span start and the marked text with
                    // ":".
                    sonuc.add(sayfa.sh + ":" + metin.getSpanStart(span) + ":" + metin.subSequence(metin.getSpanStart(span), metin.getSpanEnd(span)));
                }
            }
        }
        return sonuc;
    }

    @Test
    public void sonucSecilinceOkuyucuOSayfadaAcilirSonrakiOncekiVeGeri() throws Exception {
        // "kendi": once on page 6, once on page 8, twice on page 9
        Ara ara = ac("kendi");
        kitabiSec(kitapListesiniBekle(ara), "Asâr-ı Bedîiyye");
        RecyclerView sonuclar = sonuclariBekle(ara);
        // Row 1 is the second hit, the one on page 8.
        assertEquals("(sh. 8)", metin(sonuclar.getChildAt(1), R.id.textViewSayfa));
        sonuclar.getChildAt(1).performClick();

        Intent intent = shadowOf(ara).getNextStartedActivity();
        assertEquals(Seviye3FragAktivite.class.getName(), intent.getComponent().getClassName());
        assertEquals("abed", intent.getStringExtra("extra_kitap_id"));
        // The reader is told the page to jump to, 8, and the hit's zero-based place among the
        // book's hits, 1.
        assertEquals(8, intent.getIntExtra("extra_fihristziplash", 0));
        assertEquals(1, intent.getIntExtra("extra_arananlv", 0));
        assertEquals("kendi", intent.getStringExtra("e_ara_m"));

        Seviye3FragAktivite okuyucu = Robolectric.buildActivity(Seviye3FragAktivite.class, intent).setup().get();
        TextView sira = okuyucu.findViewById(R.id.tvBulunanSira);
        // This waits until the reader has marked a hit on a loaded page.
        TestOrtami.bekle(() -> !isaretliler(okuyucu).isEmpty());
        // Index 1 from the intent is shown one-based over the four hits, as 2/4.
        assertEquals("2/4", sira.getText().toString());
        // only the chosen occurrence is strong, not the first one of the page below
        List<String> ikinci = isaretliler(okuyucu);
        assertEquals(ikinci.toString(), 1, ikinci.size());
        assertTrue(ikinci.get(0), ikinci.get(0).startsWith("8:") && ikinci.get(0).endsWith(":kendi"));

        // btnAlt moves to the next hit, on page 9, shown as 3/4. The two btnUst presses below go
        // back to 1/4.
        okuyucu.findViewById(R.id.btnAlt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/4", sira.getText().toString());
        List<String> ucuncu = isaretliler(okuyucu);
        assertEquals(ucuncu.toString(), 1, ucuncu.size());
        assertTrue(ucuncu.get(0), ucuncu.get(0).startsWith("9:"));
        okuyucu.findViewById(R.id.btnUst).performClick();
        okuyucu.findViewById(R.id.btnUst).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/4", sira.getText().toString());
        assertEquals(isaretliler(okuyucu).toString(), 1, isaretliler(okuyucu).size());

        // btnGeri finishes only the reader, and the search screen stays open beneath it.
        okuyucu.findViewById(R.id.btnGeri).performClick();
        assertTrue(okuyucu.isFinishing());
        assertFalse(ara.isFinishing());
    }

    @Test
    public void ayarlarNeyinEsleseceginiDegistirirVeSaklanir() throws Exception {
        Ara ara = ac("yolcu");
        kitapListesiniBekle(ara);
        ara.findViewById(R.id.buttonAyarlar).performClick();
        assertEquals(View.VISIBLE, ara.findViewById(R.id.ayarlarLayout).getVisibility());
        // Toggling cbTamKelime and saving with btnKaydetAra reruns the search, and the count drops
        // from the default 7 to 4.
        ara.findViewById(R.id.cbTamKelime).performClick();
        ara.findViewById(R.id.btnKaydetAra).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ara.findViewById(R.id.ayarlarLayout).getVisibility());
        TestOrtami.bekle(() -> bilgi(ara).equals("3 kitapta 4 sonuç bulundu"));

        // any word: paragraphs with either word; exact phrase: the words as written, side by side
        ara.findViewById(R.id.buttonAyarlar).performClick();
        // After choosing any-word and saving, the two-word query is submitted through ara().
        ara.findViewById(R.id.rbHerhangiBirKelime).performClick();
        ara.findViewById(R.id.btnKaydet).performClick();
        ara(ara, "dalgın yolcu");
        TestOrtami.bekle(() -> bilgi(ara).equals("3 kitapta 5 sonuç bulundu"));
        ara.findViewById(R.id.buttonAyarlar).performClick();
        ara.findViewById(R.id.rbAynenYazildigiGibi).performClick();
        ara.findViewById(R.id.btnKaydetAra).performClick();
        // The exact phrase "dalgın yolcu" matches once. The reversed words find nothing, so word
        // order counts.
        TestOrtami.bekle(() -> bilgi(ara).equals("1 sonuç bulundu  (Asâr-ı Bedîiyye)"));
        ara(ara, "yolcu dalgın");
        TestOrtami.bekle(() -> bilgi(ara).equals("Hiçbir sonuç bulunamadı"));

        // kept: the settings read again from the preferences, as after a restart
        Field f = AramaAyarlari.class.getDeclaredField("aramaAyarlari");
        f.setAccessible(true);
        f.set(null, null);
        Ara yeni = ac("");
        assertTrue(((CheckBox) yeni.findViewById(R.id.cbTamKelime)).isChecked());
        assertTrue(((RadioButton) yeni.findViewById(R.id.rbAynenYazildigiGibi)).isChecked());
        // After the reload, cbKelimeIci comes back disabled.
        assertFalse(((CheckBox) yeni.findViewById(R.id.cbKelimeIci)).isEnabled());
    }

    /** A book's hits as "page:order on the page:index path"; like the screen, it asks for as many as the count found. */
    static String icerikAra(String aranan, String kitapId, int istenen) throws InterruptedException {
        // The callback may run on another thread, so the list and the flag are thread-safe and the
        // wait polls the flag.
        List<String> sonuc = new CopyOnWriteArrayList<>();
        AtomicBoolean bitti = new AtomicBoolean();
        // istenen is how many hits to ask for, and a new Kitap is built from the database row on
        // each call.
        AramaYonetici.init().kitaptaIcerikAra(aranan, new Kitap(DbYonetici.init().kitapDataGetir(kitapId)), istenen, liste -> {
            for (Model m : liste) sonuc.add(m.sayfano + ":" + m.sayfadaKacinci + ":" + m.listeCocukSh);
            bitti.set(true);
        });
        TestOrtami.bekle(bitti::get);
        return sonuc.toString();
    }

    @Test
    public void kitapAramasiOncekiAramaninSayfaSayaciniVeFihristiniTasimaz() throws Exception {
        // In any-word mode a paragraph matches if it holds either word.
        AramaAyarlari.init().setKelimelerTumu(false);
        AramaAyarlari.init().setKelimelerHerhangiBiri(true);
        // Run back to back, the second search must count pages and build index paths from its own
        // book: three hits on page 1 under Sözler, with nothing carried over from Lem'alar.
        assertEquals("[1:0:Lem'alar]", icerikAra("sıkıntı sabah", "rnk_lemalar_2018", 1));
        assertEquals("[1:0:Sözler, 1:1:Sözler, 1:2:Sözler]", icerikAra("sıkıntı sabah", "rnk_sozler_2018", 3));
    }

    static String bilgi(Ara ara) {
        return metin(ara.getWindow().getDecorView(), R.id.textViewBilgilendirme);
    }

    @Test
    public void rafSecimiAranacakKitaplariSinirlarEnAzBirRafGerekir() throws Exception {
        Ara ara = ac("yolcu");
        kitapListesiniBekle(ara);
        ara.findViewById(R.id.buttonRafSec).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<String> raflar = new ArrayList<>();
        for (CharSequence c : shadowOf(dialog).getItems()) raflar.add(c.toString());
        // There are two shelves, and they are picked below by shown name, so their order in the
        // dialog does not matter.
        assertEquals(2, raflar.size());

        // By default only Büyük Kitaplar is ticked, so this click leaves none. The neutral button
        // then refuses, and the dialog stays open.
        shadowOf(dialog).clickOnItem(raflar.indexOf("Büyük Kitaplar"));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertEquals("En az 1 raf seçmelisiniz", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Ticking Kur'an Evrad leaves one shelf. The positive button closes the dialog, shows the
        // count 1, reruns the search in that shelf, and stores its id.
        shadowOf(dialog).clickOnItem(raflar.indexOf("Kur'an Evrad"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", metin(ara.getWindow().getDecorView(), R.id.textRafSayisi));
        sonuclariBekle(ara);
        assertEquals("2 sonuç bulundu  (Kısa Dualar)", bilgi(ara));
        assertEquals(Collections.singleton("booke"), AramaAyarlari.init().getAramaYapilacakRafIdler());
    }

    /** The suggestion rows as shown, "-" for a separator. */
    static List<String> tavsiyeler(Ara ara) {
        SearchView sv = ara.findViewById(R.id.searchView);
        CursorAdapter adapter = sv.getSuggestionsAdapter();
        List<String> satirlar = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, new FrameLayout(ara));
            // A row with tvcizgi visible is a separator; any other row is read by its title. The
            // adapter makes each row view anew.
            satirlar.add(v.findViewById(R.id.tvcizgi).getVisibility() == View.VISIBLE ? "-" : metin(v, R.id.tvbaslik));
        }
        return satirlar;
    }

    @Test
    public void gecmisSaklanirTavsiyeOlurVeSilinebilir() throws Exception {
        SharedPreferences tercihler = PreferenceManager.getDefaultSharedPreferences(MyApplication.mApp);
        // Ten saved queries, newest first, joined by "|".
        tercihler.edit().putString(Sabitler.PREF_DAHAONCEARANANLAR, "sabır|şükür|tefekkür|emanet|kalp|hayat|dünya|gençlik|vicdan|nimet").commit();
        Ara ara = ac("yolcu");
        kitapListesiniBekle(ara);
        ara(ara, "sabır");
        sonuclariBekle(ara);
        // The opening query yolcu went in first, and sabır, already saved, moved to the front
        // instead of repeating. Each new entry dropped the oldest, nimet, so the list stays at
        // ten.
        assertEquals("sabır|yolcu|şükür|tefekkür|emanet|kalp|hayat|dünya|gençlik|vicdan",
                tercihler.getString(Sabitler.PREF_DAHAONCEARANANLAR, ""));

        SearchView sv = ara.findViewById(R.id.searchView);
        sv.setQuery("ş", false);
        // Typing "ş" narrows the history to the one matching entry.
        assertEquals("[şükür]", tavsiyeler(ara).toString());
        sv.setQuery("", false);
        // An empty query shows all ten saved entries.
        assertEquals(10, tavsiyeler(ara).size());

        sv.setQuery("ş", false);
        View satir = sv.getSuggestionsAdapter().getView(0, null, new FrameLayout(ara));
        // ibsil on the row removes şükür from both the suggestions and the stored list.
        satir.findViewById(R.id.ibsil).performClick();
        assertEquals("[]", tavsiyeler(ara).toString());
        assertEquals("sabır|yolcu|tefekkür|emanet|kalp|hayat|dünya|gençlik|vicdan", tercihler.getString(Sabitler.PREF_DAHAONCEARANANLAR, ""));
    }

    @Test
    public void sunucudanVeLugattenTavsiyelerGelir() throws Exception {
        // The local test server answers the suggestion request and is stopped in finally, so a
        // failing assertion does not leave it running.
        Sunucu sunucu = TestOrtami.sunucuBaslat();
        try {
            Ara ara = ac("");
            SearchView sv = ara.findViewById(R.id.searchView);
            sv.setQuery("yo", false);
            // Two letters bring no suggestions.
            assertEquals("[]", tavsiyeler(ara).toString());
            sv.setQuery("yol", false);
            TestOrtami.bekle(() -> {
                // typing again before the answer came would cancel the request: give it time first
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                shadowOf(Looper.getMainLooper()).idle();
                // Setting the text again makes the screen refresh its suggestions, so the server's
                // answer shows up once it has arrived.
                sv.setQuery("yolc", false);
                return tavsiyeler(ara).contains("yolcu gibi yaşamak");
            });
            // The server's suggestion comes first, then a separator row, then yolcu.
            assertEquals("[yolcu gibi yaşamak, -, yolcu]", tavsiyeler(ara).toString());
        } finally {
            sunucu.durdur();
        }
    }

    @Test
    public void arapKlavyesiAramaKutusunaYazarArapcaSatirlarBulunur() throws Exception {
        Ara ara = ac("");
        ara.findViewById(R.id.buttonKlavye).performClick();
        View klavye = ara.findViewById(R.id.lyKlavye);
        assertEquals(View.VISIBLE, klavye.getVisibility());
        // Typing two "ي", then "→", then "م" gives "رحيم", with one "ي", so "→" removes the last
        // letter.
        for (String harf : new String[]{"ر", "ح", "ي", "ي", "→", "م"}) {
            ArrayList<View> bulunan = new ArrayList<>();
            klavye.findViewsWithText(bulunan, harf, View.FIND_VIEWS_WITH_TEXT);
            // findViewsWithText matches by case-insensitive substring, and the first view found is
            // clicked.
            bulunan.get(0).performClick();
        }
        SearchView sv = ara.findViewById(R.id.searchView);
        assertEquals("رحيم", sv.getQuery().toString());

        // After the search view's close button is pressed, results appear for the typed word and
        // the keyboard is hidden.
        sv.findViewById(androidx.appcompat.R.id.search_close_btn).performClick();
        RecyclerView sonuclar = sonuclariBekle(ara);
        assertEquals(View.GONE, klavye.getVisibility());
        assertEquals("1 sonuç bulundu  (Lem'alar)", bilgi(ara));
        // The hit's text carries diacritics that the typed query lacks, so matching ignores them.
        assertTrue(metin(sonuclar.getChildAt(0), R.id.textViewAlinti).contains("رَحِيمُ"));
    }
}
