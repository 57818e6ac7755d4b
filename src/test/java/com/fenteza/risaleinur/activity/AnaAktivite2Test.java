/*
 * Robolectric tests of the home screen AnaAktivite2 on a small phone configuration, run on books
 * copied before each test. They drive the last-read slider and its shelf picker, and the shelf
 * tabs with a book that is listed but not downloaded. They also cover the book sheet with its
 * reader, index, bookmark and go-to-page actions, the picture and listening books, and the search
 * bar's suggestions and history. Launched screens are checked through the Intents the activity
 * started.
 */
package com.fenteza.risaleinur.activity;

import static com.fenteza.risaleinur.activity.AnaEkranOrtami.acikKitap;
import static com.fenteza.risaleinur.activity.AnaEkranOrtami.baslatilan;
import static com.fenteza.risaleinur.activity.AnaEkranOrtami.bekle;
import static com.fenteza.risaleinur.activity.AnaEkranOrtami.metinli;
import static com.fenteza.risaleinur.activity.AnaEkranOrtami.satir;
import static com.fenteza.risaleinur.activity.AnaEkranOrtami.snackbarIndir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.kuranikerim.BookViewActivity;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.TestOrtami;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.Isaret;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.materialsearchbar.BookSuggestion;
import com.fenteza.risaleinur.materialsearchbar.CustomSuggestionsAdapter;
import com.fenteza.risaleinur.materialsearchbar.FihristSuggestion;
import com.fenteza.risaleinur.materialsearchbar.SearchSuggestion;
import com.fenteza.risaleinur.materialsearchbar.Suggestion;
import com.google.android.material.tabs.TabLayout;
import com.mancj.materialsearchbar.MaterialSearchBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.List;

import de.zensazo.antennapod.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class AnaAktivite2Test {
    private final DbYonetici db = DbYonetici.init();

    @Before
    public void hazirla() throws Exception {
        AnaEkranOrtami.kitaplariKopyala();
    }

    private AnaAktivite2 ac() {
        // setup() runs the activity to resume; bekle() then lets the lists that load afterwards
        // settle.
        AnaAktivite2 ana = Robolectric.buildActivity(AnaAktivite2.class).setup().get();
        bekle();
        return ana;
    }

    private static String metin(AnaAktivite2 ana, int id) {
        return ((TextView) ana.findViewById(id)).getText().toString();
    }

    /** Chooses the shelf tab and returns its book list. */
    private static RecyclerView raf(AnaAktivite2 ana, int sekme) {
        ((TabLayout) ana.findViewById(R.id.tabLayoutKategoriler)).getTabAt(sekme).select();
        // Selecting a tab loads its shelf after the click, hence the wait before the list is read.
        bekle();
        return ana.findViewById(R.id.recyclerKitaplar);
    }

    /** The sheet's first opening switches its tabs once after 100 ms, on a thread of its own. */
    private static void sekmelerOtursun() throws InterruptedException {
        // 150 ms covers the 100 ms delay, and bekle then runs what that switch posted.
        Thread.sleep(150);
        bekle();
    }

    private void mektubatEkle() {
        // A record whose files were never copied: the shelf lists it, but tapping it offers a
        // download instead of the sheet.
        db.kitapDataKaydet(new KitapData("rnk_mektubat_2018", "Mektubat", 1, 3, "", "turkce", "bookb2018", false, new Date(), new Date(), new Date()));
    }

    @Test
    public void sliderSonOkunanlariAcarRafiSecilir() {
        // A saved last read of Lem'alar makes the slider show the last-read category with that one
        // book.
        db.kitapSonOkumaKaydet("rnk_lemalar_2018", 2, 0);
        AnaAktivite2 ana = ac();
        RecyclerView slider = ana.findViewById(R.id.recyclerViewSlider);
        assertEquals("SON OKUNANLAR", metin(ana, R.id.textSliderKategori));
        assertEquals(3, slider.getAdapter().getItemCount()); // the book between two blank ends
        satir(slider, "Lem'alar").performClick();
        assertEquals("rnk_lemalar_2018", baslatilan(ana, Seviye3FragAktivite.class).getStringExtra("extra_kitap_id"));

        // A slot that showed a book and is bound again as a blank end opens nothing.
        RecyclerView.ViewHolder slot = slider.findViewHolderForAdapterPosition(1);
        // Binding position 0, a blank end, into the slot that held the book checks that a click
        // follows the slot's current data, not what it showed before.
        slider.getAdapter().bindViewHolder(slot, 0);
        slot.itemView.performClick();
        assertNull(shadowOf(ana).getNextStartedActivity());

        ana.findViewById(R.id.editSliderKategori).performClick();
        ListView raflar = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Kur'an Evrad", raflar.getAdapter().getItem(1));
        // Picking the second shelf in the dialog switches the slider to that shelf.
        raflar.performItemClick(null, 1, 1);
        bekle();
        assertEquals("KUR'AN EVRAD", metin(ana, R.id.textSliderKategori));
        // Four books plus the two blank ends give 4 + 2 = 6, as 1 + 2 = 3 did before.
        assertEquals(6, slider.getAdapter().getItemCount());
        // A book from a regular shelf opens the sheet rather than a new activity.
        satir(slider, "Sabah Evradı").performClick();
        assertEquals("Sabah Evradı", acikKitap(ana));
        assertNull(shadowOf(ana).getNextStartedActivity());
    }

    @Test
    public void rafSekmeleriIndirilenKitaplariListelerIndirilmeyeniIndirmeyeYollar() {
        mektubatEkle();
        AnaAktivite2 ana = ac();
        TabLayout sekmeler = ana.findViewById(R.id.tabLayoutKategoriler);
        // Two shelves are shown, with the add-shelf icon visible beside them.
        assertEquals(2, sekmeler.getTabCount());
        assertEquals(View.VISIBLE, ana.findViewById(R.id.ic_raf_ekle).getVisibility());
        assertEquals(4, raf(ana, 0).getAdapter().getItemCount());

        RecyclerView buyukler = raf(ana, 1);
        // The count includes the Mektubat record added above.
        assertEquals(4, buyukler.getAdapter().getItemCount());
        satir(buyukler, "Sözler").performClick();
        assertEquals("Sözler", acikKitap(ana));
        ana.onBackPressed();

        // Not downloaded, so no sheet opens. The snackbar's download action starts
        // KitapIndirmeActivity for a result, with request code 33 and the book id.
        satir(buyukler, "Mektubat").performClick();
        assertNull(acikKitap(ana));
        ShadowActivity.IntentForResult indirme = snackbarIndir(ana);
        assertEquals(33, indirme.requestCode);
        assertEquals(KitapIndirmeActivity.class.getName(), indirme.intent.getComponent().getClassName());
        assertEquals("rnk_mektubat_2018", indirme.intent.getStringExtra("kitapId"));
    }

    @Test
    public void kitapSayfasiOkumayaSayfayaFihristeIsaretlereGiderKapanir() throws Exception {
        // A bookmark on page 2 of Sözler with the text bahçıvan, found again in the bookmarks tab
        // below.
        db.isaretKaydet(new Isaret("", "rnk_sozler_2018", "Sözler", 2, 10, "İki Bahçıvan Temsili", "bahçıvan"));
        AnaAktivite2 ana = ac();
        RecyclerView buyukler = raf(ana, 1);
        satir(buyukler, "Sözler").performClick();
        sekmelerOtursun();
        // Sözler has no listen button; Mealli Kur'an in a later test shows one.
        assertEquals(View.GONE, ana.findViewById(R.id.kitapDinleButton).getVisibility());

        // The cover and the last-read button both open the reader for this book.
        ana.findViewById(R.id.kitapResimBottom).performClick();
        assertEquals("rnk_sozler_2018", baslatilan(ana, Seviye3FragAktivite.class).getStringExtra("extra_kitap_id"));
        ana.findViewById(R.id.sonOkunanButton).performClick();
        assertEquals("rnk_sozler_2018", baslatilan(ana, Seviye3FragAktivite.class).getStringExtra("extra_kitap_id"));

        // The index tab: an entry's jump button opens the reader at its page.
        View girdi = metinli(ana.findViewById(R.id.fihristTreeViewLayout), "İkinci Söz");
        ((View) girdi.getParent()).findViewById(R.id.btn_jump).performClick();
        Intent fihrist = baslatilan(ana, Seviye3FragAktivite.class);
        // The index entry İkinci Söz points to page 3, which is passed as the jump page.
        assertEquals(3, fihrist.getIntExtra("extra_fihristziplash", 0));
        assertEquals("rnk_sozler_2018", fihrist.getStringExtra("extra_kitap_id"));

        // The bookmarks tab.
        ((TabLayout) ana.findViewById(R.id.tabLayoutBottom)).getTabAt(1).select();
        RecyclerView isaretler = ana.findViewById(R.id.isaretlerimRecyclerViewBottom);
        assertEquals(View.VISIBLE, isaretler.getVisibility());
        bekle();
        View isaret = isaretler.findViewHolderForAdapterPosition(0).itemView;
        // The row shows the page as sh 2, and opening it passes both the page and the bookmarked
        // text.
        assertEquals("sh 2", ((TextView) isaret.findViewById(R.id.tvSahife)).getText().toString());
        isaret.performClick();
        Intent isaretten = baslatilan(ana, Seviye3FragAktivite.class);
        assertEquals(2, isaretten.getIntExtra("extra_fihristziplash", 0));
        assertEquals("bahçıvan", isaretten.getStringExtra("extra_fihristziplametin"));

        // Go to page: 999 is clamped to the last page, 5; the sheet closes.
        EditText sayfa = ana.findViewById(R.id.editTextSayfayaGit);
        sayfa.setText("999");
        sayfa.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(5, baslatilan(ana, Seviye3FragAktivite.class).getIntExtra("extra_fihristziplash", 0));
        bekle();
        assertNull(acikKitap(ana));

        // Back closes the sheet and keeps the screen; so does a tap outside it.
        satir(buyukler, "Sözler").performClick();
        bekle();
        ana.onBackPressed();
        assertNull(acikKitap(ana));
        assertTrue(!ana.isFinishing());
        satir(buyukler, "Sözler").performClick();
        bekle();
        long t = SystemClock.uptimeMillis();
        // A touch at (5, 5), outside the sheet, closes it just as back does.
        ana.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertNull(acikKitap(ana));
    }

    @Test
    public void resimliKitapGoruntuleyicideAcilirDinlemeliKitapPodcastModulunuAcar() {
        AnaAktivite2 ana = ac();
        RecyclerView evrad = raf(ana, 0);
        satir(evrad, "Resimli Kur'an").performClick();
        ana.findViewById(R.id.sonOkunanButton).performClick();
        // A picture book opens BookViewActivity with bookId and page extras, not the text reader.
        assertEquals("resimlikuran", baslatilan(ana, BookViewActivity.class).getStringExtra("bookId"));
        EditText sayfa = ana.findViewById(R.id.editTextSayfayaGit);
        sayfa.setText("0"); // below the first page, 1
        sayfa.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(1, baslatilan(ana, BookViewActivity.class).getIntExtra("page", -1));

        satir(evrad, "Mealli Kur'an").performClick();
        View dinle = ana.findViewById(R.id.kitapDinleButton);
        assertEquals(View.VISIBLE, dinle.getVisibility());
        dinle.performClick();
        Intent podcast = baslatilan(ana, MainActivity.class);
        // The listen button opens the podcast module's MainActivity with CLEAR_TOP set.
        assertTrue((podcast.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aramaCubuguGecmisKitapFihristVeMetinlerdeAramaOnerir() throws Exception {
        AnaAktivite2 ana = ac();
        MaterialSearchBar cubuk = ana.findViewById(R.id.searchBar);
        EditText alan = cubuk.getSearchEditText();
        // The bar's suggestion list is its second child.
        RecyclerView oneriler = (RecyclerView) cubuk.getChildAt(1);
        CustomSuggestionsAdapter adapter = (CustomSuggestionsAdapter) oneriler.getAdapter();

        // Types the text and returns the row of the first suggestion of the class, once filtered.
        class Yazici {
            View oneri(String yazi, Class<? extends Suggestion> tur) throws InterruptedException {
                // Waits until the previous filter no longer shows a typed-text row, so the next
                // check cannot see stale rows.
                TestOrtami.bekle(() -> !terimVar(adapter, null)); // the emptied field's filter is done
                alan.performClick();
                alan.setText(yazi);
                // Ready when the first row is the typed-text row for this text and a row of the
                // wanted class exists; bekle then binds the rows.
                TestOrtami.bekle(() -> terimVar(adapter, yazi) && konum(adapter.getAllSuggestions(), tur) >= 0);
                bekle();
                assertEquals(View.VISIBLE, oneriler.getVisibility());
                return oneriler.findViewHolderForAdapterPosition(konum(adapter.getAllSuggestions(), tur)).itemView;
            }
        }
        Yazici yazici = new Yazici();

        // An index suggestion for sö opens Sözler at page 1 and empties the bar.
        yazici.oneri("sö", FihristSuggestion.class).performClick();
        Intent fihrist = baslatilan(ana, Seviye3FragAktivite.class);
        assertEquals("rnk_sozler_2018", fihrist.getStringExtra("extra_kitap_id"));
        assertEquals(1, fihrist.getIntExtra("extra_fihristziplash", 0));
        assertEquals("", cubuk.getText());

        // The book suggestion for the same text opens the sheet instead.
        yazici.oneri("sö", BookSuggestion.class).performClick();
        assertEquals("Sözler", acikKitap(ana));
        ana.onBackPressed();

        // The first row searches the typed text in the books.
        View metinlerde = yazici.oneri("bahçe", Suggestion.class);
        // The expected text starts with the escaped character shown, followed by the word.
        assertEquals("\u200Ebahçe metinlerde ara...", ((TextView) metinlerde.findViewById(R.id.searchSuggestionTextView)).getText().toString());
        metinlerde.performClick();
        assertEquals("bahçe", baslatilan(ana, Ara.class).getStringExtra("e_ara_m"));

        alan.setText("hayat");
        // The search action also opens Ara, and the history then lists the newest search first:
        // hayat, then bahçe.
        alan.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("hayat", baslatilan(ana, Ara.class).getStringExtra("e_ara_m"));
        assertEquals(List.of("hayat", "bahçe"), adapter.getSuggestionHistory());
        // An empty field offers the history.
        TestOrtami.bekle(() -> adapter.getItemCount() == 2);
        assertEquals(CustomSuggestionsAdapter.Type.HISTORY_SEARCH_IN_TEXT_SUGGESTION, adapter.getItemViewType(0));
    }

    /** Whether the list starts with the "search in texts" row (for the text, when given). */
    private static boolean terimVar(CustomSuggestionsAdapter adapter, String yazi) {
        List<Suggestion> liste = adapter.getAllSuggestions();
        // An empty list, or a first row of another kind, counts as absent.
        if (liste.isEmpty() || !(liste.get(0) instanceof SearchSuggestion)) return false;
        SearchSuggestion ilk = (SearchSuggestion) liste.get(0);
        // History rows do not count, and a null text accepts any typed-text row.
        return !ilk.isFromHistory() && (yazi == null || yazi.equals(ilk.getText()));
    }

    private static int konum(List<Suggestion> oneriler, Class<? extends Suggestion> tur) {
        // Index of the first row of the class, subclasses included; -1 when there is none.
        for (int i = 0; i < oneriler.size(); i++) if (tur.isInstance(oneriler.get(i))) return i;
        return -1;
    }
}
