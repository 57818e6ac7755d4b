/*
 * Robolectric tests drive the reader activity, opened on book "rnk_sozler_2018", through its
 * text-selection menu. Each test selects a word through showSelectionCursors and clicks a menu
 * view. It then checks the result in the clipboard, a started intent, records read back through
 * DbYonetici, the spans redrawn on the rebound page, or the icons placed in the page's row. The
 * helpers build on sayfa, which finds a bound page view by its sh. uzunBas selects a word before
 * menu clicks a button, spanlar and ikonlar rebind the pages before reading them, and surukle
 * sends a handle a synthetic drag.
 */
package com.fenteza.risaleinur.fragement;

import static com.fenteza.risaleinur.activity.IsaretlerActivityTest.bas;
import static com.fenteza.risaleinur.activity.IsaretlerActivityTest.idle;
import static com.fenteza.risaleinur.activity.IsaretlerActivityTest.kategori;
import static com.fenteza.risaleinur.activity.IsaretlerActivityTest.sonDialog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.TestOrtami;
import com.fenteza.risaleinur.activity.Seviye3FragAktivite;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.Isaret;
import com.fenteza.risaleinur.db.entity.Kategori;
import com.fenteza.risaleinur.db.entity.Not;
import com.fenteza.risaleinur.db.entity.Vurgu;
import com.fenteza.risaleinur.db.entity.SahifeOfset;
import com.fenteza.risaleinur.models.ModelSecim;
import com.fenteza.risaleinur.textrendering.CustomTypefaceSpan;
import com.fenteza.risaleinur.views.BenimEditTextView;
import com.fenteza.risaleinur.views.secim.SelectionCursorController;
import com.fenteza.risaleinur.yardimcilar.Metotlar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The reader's selection menu: notes, bookmarks, highlights, copy and share, on the sample Sözler. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class SecimNotVurguIsaretTest {
    /**
     * Built with the test instance, before okuyucuyuAc runs; every stored highlight, note and
     * bookmark the assertions check is read back through it.
     */
    private final DbYonetici db = DbYonetici.init();
    private Seviye3FragAktivite aktivite;
    private Seviye3Fragment1 okuyucu;

    @Before
    public void okuyucuyuAc() throws Exception {
        // Clearing comes before the initial copy, so each test starts with nothing stored; checks
        // such as one highlight after one click rely on that empty start.
        TestOrtami.veritabaniniTemizle();
        TestOrtami.ilkKopyalama();
        Intent intent = new Intent(MyApplication.mApp, Seviye3FragAktivite.class)
                .putExtra("extra_kitap_id", "rnk_sozler_2018");
        // setup() takes the activity through its start-up lifecycle, so its fragment exists when
        // the next line reads it.
        aktivite = Robolectric.buildActivity(Seviye3FragAktivite.class, intent).setup().get();
        // Takes the first fragment as the reader; the cast fails if another fragment is listed
        // first.
        okuyucu = (Seviye3Fragment1) aktivite.getSupportFragmentManager().getFragments().get(0);
        // More than one bound child is required because the tests read pages 1, 2 and 3, not just
        // the first.
        TestOrtami.bekle(() -> okuyucu.recyclerView.getChildCount() > 1);
    }

    /**
     * Runs idle first so pending rebinds are applied. Child 0 of each bound row is the page text
     * whose sh is its page number. Only bound rows are searched, so a page not bound throws
     * AssertionError.
     */
    private BenimEditTextView sayfa(int sh) {
        idle();
        for (int i = 0; i < okuyucu.recyclerView.getChildCount(); i++) {
            BenimEditTextView metin = (BenimEditTextView) ((ViewGroup) okuyucu.recyclerView.getChildAt(i)).getChildAt(0);
            if (metin.sh == sh) return metin;
        }
        throw new AssertionError("page " + sh + " not shown");
    }

    /** A long press on the word in the page, the way the reader's gesture handler makes it. */
    private BenimEditTextView uzunBas(int sh, String kelime) {
        BenimEditTextView metin = sayfa(sh);
        // showSelectionCursors receives only an offset, so the view it works on is set beforehand.
        okuyucu.aktifTextView = metin;
        // The +1 puts the offset inside the word rather than on its first letter; a word found at
        // index 120 is pressed at 121. The tap tests below pass true instead of false.
        assertTrue(okuyucu.showSelectionCursors(metin.getText().toString().indexOf(kelime) + 1, false));
        idle();
        return metin;
    }

    private void menu(int id) {
        // Looked up on the activity, not the fragment, and followed by idle so work posted by the
        // click has run before the test asserts.
        aktivite.findViewById(id).performClick();
        idle();
    }

    /** The spans over the word once the pages are rebound, as the reader does on a database change. */
    private <T> List<T> spanlar(int sh, String kelime, Class<T> tur) {
        // Rebinding makes the page text be built again from stored data; the idle inside sayfa
        // applies it before the spans are read.
        okuyucu.recyclerView.getAdapter().notifyDataSetChanged();
        Spanned metin = (Spanned) sayfa(sh).getText();
        int bas = metin.toString().indexOf(kelime);
        List<T> bulunan = new ArrayList<>();
        // getSpans also returns spans that only touch part of the range.
        for (T span : metin.getSpans(bas, bas + kelime.length(), tur)) {
            // Only spans covering the whole word are kept, so a neighbour's highlight does not
            // count: for a word at 10-17, a span 5-12 is dropped and a span 8-20 kept.
            if (metin.getSpanStart(span) <= bas && metin.getSpanEnd(span) >= bas + kelime.length()) bulunan.add(span);
        }
        return bulunan;
    }

    /** The icons the reader put on the page for notes and bookmarks, by their picture. */
    private List<ImageView> ikonlar(int sh) {
        okuyucu.recyclerView.getAdapter().notifyDataSetChanged();
        idle();
        // An explicit measure and layout at 1200 by 6000 gives the rows real sizes. The
        // global-layout dispatch after it fires listeners waiting on layout before the icons are
        // read.
        okuyucu.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        okuyucu.recyclerView.layout(0, 0, 1200, 6000);
        okuyucu.recyclerView.getViewTreeObserver().dispatchOnGlobalLayout();
        ViewGroup satir = sayfa(sh).rv_scrollici;
        List<ImageView> ikonlar = new ArrayList<>();
        // Child 0 of rv_scrollici is skipped; only ImageViews after it count as icons.
        for (int i = 1; i < satir.getChildCount(); i++) {
            if (satir.getChildAt(i) instanceof ImageView) ikonlar.add((ImageView) satir.getChildAt(i));
        }
        return ikonlar;
    }

    @Test
    public void secilenKelimeKopyalanirVePaylasilirTutamakSonrakiSayfayaUzatir() throws Exception {
        // a paragraph's first and last words are taken alone, without the line breaks around them
        assertEquals("Yolcu", uzunBas(1, "Yolcu gibi").getSelection().getSelectedText().toString());
        // The trailing period stays part of the selected word.
        assertEquals("satırıdır.", uzunBas(1, "satırıdır").getSelection().getSelectedText().toString());
        // a text whose first word has one letter: that word, and the word after it
        assertArrayEquals(new int[]{0, 1}, Metotlar.getTamlamaStartEnd("O gün", 1));
        assertArrayEquals(new int[]{2, 5}, Metotlar.getTamlamaStartEnd("O gün", 3));
        BenimEditTextView sayfa1 = uzunBas(1, "perdeyi");
        assertEquals("perdeyi", sayfa1.getSelection().getSelectedText().toString());
        assertEquals(View.VISIBLE, aktivite.findViewById(R.id.lyMetinSecim).getVisibility());

        menu(R.id.bSecimKopyala);
        ClipboardManager pano = (ClipboardManager) aktivite.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the prefix is checked; the copied text goes on after a newline, like the shared
        // text below.
        assertTrue(pano.getPrimaryClip().getItemAt(0).getText().toString().startsWith("perdeyi\n"));

        // The word is selected again rather than relying on the earlier selection surviving the
        // copy.
        uzunBas(1, "perdeyi");
        menu(R.id.bSecimPaylas);
        // The started activity is a chooser; the send intent is carried inside it as EXTRA_INTENT.
        Intent paylas = shadowOf(aktivite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, paylas.getAction());
        // The shared text is the word, a newline, then a reference ending in the page number.
        assertEquals("perdeyi\nRN-Sözler/1", paylas.getStringExtra(Intent.EXTRA_TEXT));

        // Dragging the end handle onto the next page extends the selection: page 1 is selected to its end.
        uzunBas(1, "perdeyi");
        SelectionCursorController secim = okuyucu.mSelectionController;
        surukle(secim.mEndHandle, 2, "İkincisi");
        // secimDizi and gelenText are read only after this recomputation from the moved handles.
        secim.seciliMetneGoreDegerleriHesapla();
        assertEquals(2, secim.mEndHandle.getSh());
        // One entry per page touched, here pages 1 and 2.
        assertEquals(2, secim.secimDizi.size());
        String metin1 = sayfa1.getText().toString();
        // Page 1 is selected from the word to the end of its text.
        assertEquals(metin1.substring(metin1.indexOf("perdeyi")), sayfa1.getSelection().getSelectedText().toString());
        assertTrue(secim.gelenText, secim.gelenText.startsWith("perdeyi aralayan"));
    }

    @Test
    public void vurguRenkStilSilmeVeRenkTanimlama() throws Exception {
        uzunBas(1, "perdeyi");
        menu(R.id.tvrenk1);
        // A swatch click stores exactly one highlight, counted from the empty start.
        assertEquals(1, db.tumVurgulariGetir().size());
        // The highlight is drawn again when the page is rebound.
        assertEquals(0xfffce486, spanlar(1, "perdeyi", BackgroundColorSpan.class).get(0).getBackgroundColor());

        uzunBas(1, "açılmış");
        // Each style button below stores its own record, so four exist before the delete.
        menu(R.id.stilKalin);
        assertEquals(1, spanlar(1, "açılmış", CustomTypefaceSpan.class).size());
        uzunBas(1, "önünde");
        menu(R.id.stilItalik);
        assertEquals(Typeface.ITALIC, spanlar(1, "önünde", StyleSpan.class).get(0).getStyle());
        uzunBas(1, "bulur");
        menu(R.id.stilAltiCizili);
        assertEquals(1, spanlar(1, "bulur", UnderlineSpan.class).size());

        // Tapping the highlight selects it again and offers delete.
        BenimEditTextView sayfa1 = sayfa(1);
        okuyucu.aktifTextView = sayfa1;
        // The true form with an offset inside a stored highlight reselects it and makes bVurguSil
        // visible.
        assertTrue(okuyucu.showSelectionCursors(sayfa1.getText().toString().indexOf("perdeyi") + 2, true));
        idle();
        assertEquals(View.VISIBLE, aktivite.findViewById(R.id.bVurguSil).getVisibility());
        menu(R.id.bVurguSil);
        // Four records minus the deleted colour highlight leaves 3; the check is handed to
        // TestOrtami.bekle instead of asserted at once.
        TestOrtami.bekle(() -> db.tumVurgulariGetir().size() == 3);
        assertEquals(0, spanlar(1, "perdeyi", BackgroundColorSpan.class).size());

        // A long press on a swatch redefines its colour and highlights nothing.
        uzunBas(1, "karanlığı");
        assertTrue(aktivite.findViewById(R.id.tvrenk2).performLongClick());
        android.app.AlertDialog secici = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> cubuklar = new ArrayList<>();
        // Searches by content description and takes the first view described as "G".
        secici.getWindow().getDecorView().findViewsWithText(cubuklar, "G", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ((SeekBar) cubuklar.get(0)).setProgress(0);
        secici.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        int yeniRenk = PreferenceManager.getDefaultSharedPreferences(aktivite).getInt("avrenk2", 0);
        // The mask keeps bits 8 to 15, the byte the bar just set to 0, of the colour saved under
        // "avrenk2".
        assertEquals(0, yeniRenk & 0x0000ff00);
        menu(R.id.tvrenk2);
        // Clicking the redefined swatch afterwards applies the saved colour.
        assertEquals(yeniRenk, spanlar(1, "karanlığı", BackgroundColorSpan.class).get(0).getBackgroundColor());
    }

    @Test
    public void notYazilirIkonuGorunurDokununcaAcilirVeSilinir() throws Exception {
        // The category is made before the note dialog opens, so its checkbox is listed in the
        // category dialog.
        kategori("Tefekkür", Kategori.Type.NOT);
        uzunBas(1, "perdeyi");
        menu(R.id.bSecimNotyaz);
        AlertDialog dialog = sonDialog();
        ((EditText) dialog.findViewById(R.id.etNotGirilen)).setText("Her sabah yeni bir sayfa");
        dialog.findViewById(R.id.ibNotKategori).performClick();
        idle();
        AlertDialog kategoriler = sonDialog();
        ArrayList<View> kutular = new ArrayList<>();
        // The category's checkbox is found by its visible text.
        kategoriler.getWindow().getDecorView().findViewsWithText(kutular, "Tefekkür", View.FIND_VIEWS_WITH_TEXT);
        ((CheckBox) kutular.get(0)).setChecked(true);
        bas(kategoriler, DialogInterface.BUTTON_POSITIVE);
        dialog.findViewById(R.id.ibNotKaydet).performClick();
        idle();

        Not not = db.tumNotlariGetir(2).get(0);
        assertEquals("Her sabah yeni bir sayfa", not.yazilanNot);
        assertEquals("Tefekkür", not.kategoriler.get(0).isim);
        assertEquals("perdeyi", not.secilenMetin);
        int bas = sayfa(1).getText().toString().indexOf("perdeyi");
        // The range is compared as one string so a failure shows page, start and end together; 7
        // is the length of "perdeyi".
        assertEquals("[1:" + bas + "-" + (bas + 7) + "]", "[" + not.sahifeOfsetler.get(0).sahifeNo + ":"
                + not.sahifeOfsetler.get(0).startOfset + "-" + not.sahifeOfsetler.get(0).endOfset + "]");
        assertEquals(1, ikonlar(1).size());
        // The icon is identified by the drawable resource it was created from.
        assertEquals(R.drawable.not, shadowOf(ikonlar(1).get(0).getDrawable()).getCreatedFromResId());

        // A tap on the noted text opens it read-only; editing it lets it be deleted.
        okuyucu.aktifTextView = sayfa(1);
        // bas + 3 lands inside the noted word; with true, the reader opens the stored note in a
        // dialog.
        assertTrue(okuyucu.showSelectionCursors(bas + 3, true));
        idle();
        AlertDialog acilan = sonDialog();
        assertEquals("Her sabah yeni bir sayfa", ((EditText) acilan.findViewById(R.id.etNotGirilen)).getText().toString());
        acilan.findViewById(R.id.ibNotDuzenle).performClick();
        acilan.findViewById(R.id.ibNotSil).performClick();
        idle();
        assertEquals(0, db.tumNotlariGetir(2).size());
        // Deleting the note also removes its icon once the page is rebound.
        assertEquals(0, ikonlar(1).size());
    }

    @Test
    public void isaretEklenirSeridiGorunurDokununcaGosterilirVeTasinir() throws Exception {
        // The returned category's id is compared with the bookmark's category below.
        Kategori dua = kategori("Dua", Kategori.Type.ISARET);
        uzunBas(1, "perdeyi");
        menu(R.id.bSecimisaretle);
        AlertDialog dialog = sonDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogIsaretIsim)).setText("Sabah");
        // The first child of the category layout is the checkbox for the only category.
        CheckBox kutu = (CheckBox) ((ViewGroup) dialog.findViewById(R.id.layoutDialogKategoriler)).getChildAt(0);
        assertEquals("Dua", kutu.getText().toString());
        kutu.setChecked(true);
        bas(dialog, DialogInterface.BUTTON_POSITIVE);

        Isaret isaret = db.tumIsaretleriGetir(2).get(0);
        assertEquals("Sabah", isaret.isim);
        // file1 holds the book id given to the activity's intent.
        assertEquals("rnk_sozler_2018", isaret.file1);
        assertEquals(1, isaret.sahife);
        assertEquals(dua.id, isaret.kategoriler.get(0).id);
        List<ImageView> seritler = ikonlar(1);
        assertEquals(1, seritler.size());

        // Tapping the ribbon shows the bookmark.
        seritler.get(0).performClick();
        idle();
        AlertDialog detay = sonDialog();
        assertEquals("Sabah", ((android.widget.TextView) detay.findViewById(R.id.textViewDialogIsaretIsim)).getText().toString());
        // Dismissed so that sonDialog next returns the dialog opened from the menu.
        detay.dismiss();

        // Moving the bookmark to page 2.
        uzunBas(2, "bahçede");
        menu(R.id.bSecimisaretle);
        AlertDialog tasi = sonDialog();
        ((android.widget.RadioButton) tasi.findViewById(R.id.radioIsaretTasi)).setChecked(true);
        ((android.widget.RadioButton) ((ViewGroup) ((ViewGroup) tasi.findViewById(R.id.layoutDialogKategoriler)).getChildAt(0)).getChildAt(0)).setChecked(true);
        bas(tasi, DialogInterface.BUTTON_POSITIVE);
        List<Isaret> isaretler = db.tumIsaretleriGetir(2);
        // Still one bookmark: it was moved, not copied.
        assertEquals(1, isaretler.size());
        assertEquals(2, isaretler.get(0).sahife);
        assertEquals("Sabah", isaretler.get(0).isim);
        assertEquals(0, ikonlar(1).size());
        // The ribbon leaves page 1's row and appears on page 2's.
        assertEquals(1, ikonlar(2).size());
    }

    /** Drags the handle to the start of the line holding the word on the page. */
    private void surukle(View tutamak, int sh, String kelime) {
        // The target is 5 pixels inside the left padding and 4 pixels below the top of the line
        // holding the word, offset by the view's screen position and paddings.
        BenimEditTextView metin = sayfa(sh);
        int[] konum = new int[2];
        metin.getLocationOnScreen(konum);
        int satir = metin.getLayout().getLineForOffset(metin.getText().toString().indexOf(kelime));
        int x = konum[0] + metin.getPaddingLeft() + 5;
        int y = konum[1] + metin.getTotalPaddingTop() + metin.getTotalPaddingBottom() + metin.getLayout().getLineTop(satir) + 4;
        // Every event has action time 0; DOWN is at the handle's horizontal centre and y 0.
        tutamak.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, tutamak.getWidth() / 2f, 0, 0));
        // The two MOVEs and the UP all go to the same target point, and idle then lets the
        // handle's posted work finish.
        tutamak.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        tutamak.onTouchEvent(MotionEvent.obtain(0, 15, MotionEvent.ACTION_MOVE, x, y, 0));
        tutamak.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Page and range of each selected part, e.g. "1:3-40". */
    private static String araliklar(List<?> parcalar) {
        // Accepts both live ModelSecim parts and stored SahifeOfset ranges, so a selection and a
        // saved highlight print alike and compare as strings. Parts (1,12,40) and (2,0,300) give
        // "1:12-40 2:0-300". Any other type throws ClassCastException.
        StringBuilder sb = new StringBuilder();
        for (Object o : parcalar) {
            int sh, bas, son;
            if (o instanceof ModelSecim) {
                ModelSecim m = (ModelSecim) o;
                sh = m.shno; bas = m.startOfset; son = m.endOfset;
            } else {
                SahifeOfset so = (SahifeOfset) o;
                sh = so.sahifeNo; bas = so.startOfset; son = so.endOfset;
            }
            sb.append(sb.length() > 0 ? " " : "").append(sh).append(':').append(bas).append('-').append(son);
        }
        return sb.toString();
    }

    @Test
    public void sayfalaraYayilanSecimAraliklariKaydedilirVeGeriCizilir() throws Exception {
        uzunBas(1, "perdeyi");
        SelectionCursorController secim = okuyucu.mSelectionController;
        int bas = sayfa(1).getText().toString().indexOf("perdeyi");
        // Full text lengths, the expected ends of pages 1 and 2 when they are selected to the end.
        int son1 = sayfa(1).getText().length(), son2 = sayfa(2).getText().length();

        // Pages between the handles are whole; pages past the end handle are not part of it.
        surukle(secim.mEndHandle, 3, "Dünyanın");
        secim.seciliMetneGoreDegerleriHesapla();
        // Page 3's end comes from the computed selection, since where the handle lands depends on
        // layout.
        int son3 = secim.secimDizi.get(2).endOfset;
        assertEquals("1:" + bas + "-" + son1 + " 2:0-" + son2 + " 3:0-" + son3, araliklar(secim.secimDizi));
        // Back to the start of page 2's title, so only its blank first line is selected there: page 3
        // drops out and the text keeps page 1's part.
        surukle(secim.mEndHandle, 2, "İki Bahçıvan");
        secim.seciliMetneGoreDegerleriHesapla();
        // Page 2 stays as a second part, though what it selects there is only blank.
        assertEquals(2, secim.secimDizi.size());
        assertEquals(2, secim.secimDizi.get(1).shno);
        assertEquals("", sayfa(2).getSelection().getSelectedText().toString().trim());
        // gelenText is exactly page 1 from the word to its end.
        assertEquals(sayfa(1).getText().toString().substring(bas), secim.gelenText);

        // A highlight over three pages stores each page's range and draws it back.
        surukle(secim.mEndHandle, 3, "Dünyanın");
        secim.seciliMetneGoreDegerleriHesapla();
        String beklenen = araliklar(secim.secimDizi);
        // The three-page selection is stored by the swatch click, one SahifeOfset per page.
        menu(R.id.tvrenk3);
        Vurgu vurgu = db.tumVurgulariGetir().get(0);
        assertEquals(beklenen, araliklar(vurgu.sahifeOfsetler));
        assertEquals(1, spanlar(1, "perdeyi aralayan", BackgroundColorSpan.class).size());
        assertEquals(0, spanlar(1, "Her sabah", BackgroundColorSpan.class).size());
        assertEquals(1, spanlar(2, "Bir bahçede iki bahçıvan", BackgroundColorSpan.class).size());

        // Tapping it selects it again from its stored start.
        okuyucu.aktifTextView = sayfa(2);
        // Tapping page 2, not page 1, checks that the selection is rebuilt from the highlight's
        // stored start on page 1.
        assertTrue(okuyucu.showSelectionCursors(sayfa(2).getText().toString().indexOf("bahçede"), true));
        idle();
        assertTrue(sayfa(1).getSelection().getSelectedText().toString().startsWith("perdeyi aralayan"));
    }
}
