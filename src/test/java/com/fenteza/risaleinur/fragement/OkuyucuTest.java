/*
 * Robolectric tests of the book reader. The static helpers here are public or package-level and
 * are used outside this class too. They open Seviye3FragAktivite for a book id and wait for its
 * Seviye3Fragment2 to lay out its first screen. They find which page and character sit at the top
 * of the list, and they send taps, pinches, key presses and drawer clicks. Every test starts from
 * a cleared database with the bundled books copied in. After each action, bekle runs the main
 * looper until the expected position, footer text, span or preference shows up. The last opened
 * controller is kept in a static field so tests can pause, resume or destroy the activity later.
 */
package com.fenteza.risaleinur.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.text.style.BackgroundColorSpan;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import com.fenteza.risaleinur.activity.Ara;
import com.fenteza.risaleinur.activity.AyarlarSeviye2;
import com.fenteza.risaleinur.activity.GeribildirimActivity;
import com.fenteza.risaleinur.activity.IsaretlerActivity;
import com.fenteza.risaleinur.activity.Lugat;
import com.fenteza.risaleinur.activity.NotlarActivity;
import android.app.AlertDialog;
import org.robolectric.shadows.ShadowAlertDialog;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.TestOrtami;
import com.fenteza.risaleinur.activity.Seviye3FragAktivite;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.diger.ClickableSpanWithoutUnderline;
import com.fenteza.risaleinur.diger.HasiyeClickableSpan;
import com.fenteza.risaleinur.kitap.Kitap;
import com.fenteza.risaleinur.s3YanMenu.MenuSatir;
import com.fenteza.risaleinur.s3YanMenu.Seviye3YanMenuListesi;
import com.fenteza.risaleinur.kitap.KitapIndirmeYonetici;
import com.fenteza.risaleinur.textrendering.CustomTypefaceSpan;
import com.fenteza.risaleinur.views.BenimEditTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class OkuyucuTest {
    /**
     * Book id used by almost every test; it is also what the reader passes on in its intents.
     */
    static final String SOZLER = "rnk_sozler_2018";

    @Before
    public void hazirla() throws Exception {
        // Runs before each test, so each one starts with the same bundled books and no saved
        // reading position or bookmarks.
        kitaplariKopyala();
    }

    /** The first-start copy of the bundled books, the dictionary and the meanings. */
    public static void kitaplariKopyala() throws Exception {
        TestOrtami.veritabaniniTemizle();
        TestOrtami.ilkKopyalama();
    }

    /** Runs the main looper, its clock moving on, until the condition holds. */
    public static void bekle(BooleanSupplier kosul) throws InterruptedException {
        // At most 400 rounds, each moving the looper's clock 50 ms so timed reader work fires,
        // with a 10 ms real sleep so background threads can post results. That is about 20 s of
        // looper time before the final assertion fails with "timed out".
        for (int i = 0; i < 400 && !kosul.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("timed out", kosul.getAsBoolean());
    }

    public static Intent okuyucuIntent(String kitapId) {
        return new Intent(MyApplication.mApp, Seviye3FragAktivite.class).putExtra("extra_kitap_id", kitapId);
    }

    /** Opens the reader with the intent and waits until its first screen is laid out. */
    public static Seviye3Fragment2 ac(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume.
        ActivityController<Seviye3FragAktivite> c = Robolectric.buildActivity(Seviye3FragAktivite.class, intent).setup();
        // Stored so later steps can drive the lifecycle of this same activity.
        sonAcilan = c;
        Seviye3Fragment2 f = parca(c.get());
        // Checks that the first-open flag is set, the list is visible and has rows, and the footer
        // page number is filled. Only then do position reads give real values.
        bekle(() -> f.ilkAcilisYapildi && f.recyclerView.getVisibility() == android.view.View.VISIBLE
                && f.recyclerView.getChildCount() > 0 && !f.mTv_kitapbilgish.getText().toString().isEmpty());
        return f;
    }

    /**
     * Returns the first reader fragment the activity holds; the AssertionError means none was
     * attached.
     */
    static Seviye3Fragment2 parca(Seviye3FragAktivite a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof Seviye3Fragment2) return (Seviye3Fragment2) f;
        }
        throw new AssertionError("no reader fragment");
    }

    /** The page row at the top of the screen. */
    static BenimEditTextView ustSayfa(Seviye3Fragment1 f) {
        // Seviye3Fragment2 values are passed to these Seviye3Fragment1 parameters, so a
        // Seviye3Fragment2 is a Seviye3Fragment1. This returns whatever row the fragment's own
        // helper reports, which may be null before layout.
        return f.suruklemeFonksiyonlari.gorunenSatir00KonumundakininTxtsiniVer();
    }

    /**
     * Set by every ac call, so it always refers to the most recent reader opened in the current
     * test.
     */
    static ActivityController<Seviye3FragAktivite> sonAcilan;

    /** Where the screen's top is: page number and the offset of its top line's first character. */
    static String yer(Seviye3Fragment1 f) {
        BenimEditTextView tv = ustSayfa(f);
        // "0:0" stands for not ready yet, so conditions passed to bekle can call this safely while
        // the list is still hidden or unlaid.
        if (tv == null || tv.getLayout() == null || f.recyclerView.getVisibility() != View.VISIBLE) return "0:0";
        Layout l = tv.getLayout();
        // The y given by getRecycViewY(false) is mapped to a line of the top row, and that line's
        // first character offset follows the page number, as in "3:120".
        return tv.sh + ":" + l.getLineStart(l.getLineForVertical(f.suruklemeFonksiyonlari.getRecycViewY(false)));
    }

    static long poz(Seviye3Fragment1 f) {
        String[] y = yer(f).split(":");
        // Folds the position into one number for ordering: "3:120" becomes 300120. The order holds
        // as long as offsets stay below 100000.
        return Long.parseLong(y[0]) * 100000 + Long.parseLong(y[1]);
    }

    /** The row showing the given page, if laid out. */
    static BenimEditTextView sayfaSatiri(Seviye3Fragment1 f, int sayfa) {
        for (int i = 0; i < f.recyclerView.getChildCount(); i++) {
            // Each list row wraps the page text view as its first child. Only rows currently laid
            // out are searched.
            BenimEditTextView tv = (BenimEditTextView) ((ViewGroup) f.recyclerView.getChildAt(i)).getChildAt(0);
            if (tv.sh == sayfa) return tv;
        }
        throw new AssertionError("page " + sayfa + " not laid out");
    }

    /** A finger tap on the reader at (x, y) of the list, waiting out the double-tap time. */
    static void dokun(Seviye3Fragment1 f, float x, float y) {
        // Both events share one point and are 40 ms apart, so the gesture detector sees a tap, not
        // a drag or long press.
        long t = SystemClock.uptimeMillis();
        f.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        f.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A tap on the middle of the first occurrence of the text on the given page. */
    static void metneDokun(Seviye3Fragment1 f, int sayfa, String metin) {
        BenimEditTextView tv = sayfaSatiri(f, sayfa);
        // Aims at the middle character of the first occurrence: for "(*)" that is index + 1, the
        // asterisk.
        int i = tv.getText().toString().indexOf(metin) + metin.length() / 2;
        Layout l = tv.getLayout();
        View satir = (View) tv.getParent();
        // x and y are turned into list coordinates. The character's position inside the text view
        // is shifted by the text view's padding and, for y, by the row's top in the list and the
        // text view's top in the row. y uses the middle of the line holding that character.
        float x = tv.getTotalPaddingLeft() + l.getPrimaryHorizontal(i);
        float y = satir.getTop() + tv.getTop() + tv.getTotalPaddingTop() + (l.getLineTop(satir(tv, i)) + l.getLineBottom(satir(tv, i))) / 2f;
        dokun(f, x, y);
    }

    /** A touch event with the given finger positions. */
    static MotionEvent parmaklar(long t, int hareket, float... xy) {
        // The coordinates come in x, y pairs, one pair per finger. Pointer ids follow pair order,
        // so the first pair is pointer 0.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            p[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        // Every pointer of the event shares the same time t, and the pointer count is n.
        return MotionEvent.obtain(t, t, hareket, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static void tus(Seviye3Fragment1 f, int kod) {
        // Sent through the activity so its key handling, which the reader's key preferences set
        // up, is what reacts.
        f.getActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, kod));
        f.getActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, kod));
    }

    /** Clicks the drawer row with the given title. */
    static void menuyeTikla(Seviye3Fragment1 f, int baslik) {
        // The default drawer rows are searched for the row whose title resource matches. A missing
        // title runs past the end of the list and throws.
        List<MenuSatir> satirlar = Seviye3YanMenuListesi.getMenuDefault(f.getContext());
        int i = 0;
        while (satirlar.get(i).getRid() != baslik) i++;
        // Scrolling first and letting the looper run lays out the row, so a view holder exists for
        // that position before it is clicked.
        f.leftMenuRV.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        f.leftMenuRV.findViewHolderForAdapterPosition(i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The text view showing exactly this text under the view. */
    static TextView yazi(View v, String metin) {
        // Depth-first search that returns the first view whose whole text equals the string;
        // partial matches do not count.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(metin)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = yazi(((ViewGroup) v).getChildAt(i), metin);
                if (t != null) return t;
            }
        }
        return null;
    }

    static String sayfaMetni(int sayfa) {
        // Reads the raw page text from the book data, not from the screen. Page numbers start at 1
        // while getSayfaMetni takes a 0-based index.
        return new Kitap(DbYonetici.init().kitapDataGetir(SOZLER)).getSayfaMetni(sayfa - 1).toString();
    }

    static int satir(TextView tv, int konum) {
        return tv.getLayout().getLineForOffset(konum);
    }

    static <T> T span(Spanned s, String metin, Class<T> tur) {
        int i = s.toString().indexOf(metin);
        assertTrue(metin, i >= 0);
        // Only spans covering the first character of the text are looked at, and the first one
        // found is returned.
        T[] bulunan = s.getSpans(i, i + 1, tur);
        assertTrue(metin + " " + tur.getSimpleName(), bulunan.length > 0);
        return bulunan[0];
    }

    @Test
    public void kitapKaldigiYerdeIsaretlemeyleAcilir() throws Exception {
        // The saved offset is taken from the raw page text. The intent carries no page extra, so
        // the reader has to fall back to the saved place.
        int kayitli = sayfaMetni(3).indexOf("Yalancı");
        DbYonetici.init().kitapSonOkumaKaydet(SOZLER, 3, kayitli);
        Seviye3Fragment2 f = ac(okuyucuIntent(SOZLER));

        BenimEditTextView sayfa = ustSayfa(f);
        assertEquals(3, sayfa.sh);
        // The screen should start at the start of the line that holds the saved offset, not at the
        // offset itself.
        assertEquals("3:" + sayfa.getLayout().getLineStart(satir(sayfa, kayitli)), yer(f));
        assertEquals("3", ((TextView) ((android.view.ViewGroup) sayfa.getParent()).findViewById(R.id.pageNumberTV)).getText().toString());
        assertEquals("3", f.mTv_kitapbilgish.getText().toString());
        // The footer shows the book and the heading path of the place on screen.
        assertEquals("Sözler - İkinci Söz/Yalancı Dünya ile Doğru Dünya", f.mTv_kitapbilgi.getText().toString());

        Spanned metin = (Spanned) sayfa.getText();
        String duz = metin.toString();
        // heading: tag characters gone, bold font, centred, larger
        assertTrue(duz, duz.contains(" İKİNCİ SÖZ ") && !duz.contains("∑") && !duz.contains("€"));
        span(metin, "İKİNCİ SÖZ", CustomTypefaceSpan.class);
        assertEquals(1.4f, span(metin, "İKİNCİ SÖZ", RelativeSizeSpan.class).getSizeChange(), 0.001);
        span(metin, "İKİNCİ SÖZ", AlignmentSpan.class);
        // footnote marker collapsed, Arabic line tappable
        span(metin, "(*)", HasiyeClickableSpan.class);
        assertTrue(!duz.contains("Tarla benzetmesi") && !duz.contains("{"));
        String ham = sayfaMetni(3);
        // Four characters after the marker in the raw text must carry the tappable span on screen.
        span(metin, ham.substring(ham.indexOf('﹛') + 1, ham.indexOf('﹛') + 5), ClickableSpanWithoutUnderline.class);
        assertTrue(!duz.contains("﹛"));
    }

    @Test
    public void sayfalarCevrilir() throws Exception {
        // Each hardware key is bound to an action through these preferences before the reader
        // opens. Volume up, search and camera are used later in this test.
        PreferenceManager.getDefaultSharedPreferences(MyApplication.mApp).edit()
                .putString("s3sesacmatusu", "secim_oncekisayfa")
                .putString("s3aramatusu", "secim_sorakibolum")
                .putString("s3kameratusu", "secim_oncekibolum").commit();
        Seviye3Fragment2 f = ac(okuyucuIntent(SOZLER).putExtra("extra_fihristziplash", 2));
        // A page extra opens at that page's offset 0.
        assertEquals("2:0", yer(f));

        // volume down and a tap on the right edge go one screen on, a tap on the left edge one back
        tus(f, KeyEvent.KEYCODE_VOLUME_DOWN);
        // Any position above 200000 is past "2:0", either lower on page 2 or a later page.
        bekle(() -> poz(f) > 200000);
        long ileri = poz(f);
        // x 315 and x 5 are taken as the right and left edges of the list at y 100.
        dokun(f, 315, 100);
        bekle(() -> poz(f) > ileri);
        long ikinci = poz(f);
        dokun(f, 5, 100);
        bekle(() -> poz(f) < ikinci);

        // volume up set to "previous page": from page 2 to the book's first page
        tus(f, KeyEvent.KEYCODE_VOLUME_UP);
        bekle(() -> yer(f).startsWith("1:"));
        // the drawer's box
        EditText kutu = f.getActivity().findViewById(R.id.ethgit2);
        kutu.setText("4");
        f.getActivity().findViewById(R.id.btnHGit2).performClick();
        bekle(() -> yer(f).startsWith("4:"));
        // a number past an int's range is ignored
        kutu.setText("99999999999");
        f.getActivity().findViewById(R.id.btnHGit2).performClick();
        // Checked at once, because nothing should move.
        assertTrue(yer(f).startsWith("4:"));
        // previous and next section from the keys they are set on
        tus(f, KeyEvent.KEYCODE_CAMERA);
        bekle(() -> yer(f).startsWith("1:") && f.mTv_kitapbilgi.getText().toString().equals("Sözler - Birinci Söz"));
        tus(f, KeyEvent.KEYCODE_SEARCH);
        bekle(() -> yer(f).startsWith("3:"));
        // the dialog from the footer's page number, and a number below the first page
        f.mTv_kitapbilgish.performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editTextYeniKategori)).setText("0");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        bekle(() -> yer(f).startsWith("1:") && f.mTv_kitapbilgish.getText().toString().equals("1"));
    }

    @Test
    public void hasiyeyeDokununcaAcilirKapanir() throws Exception {
        Seviye3Fragment2 f = ac(okuyucuIntent(SOZLER).putExtra("extra_fihristziplash", 1));
        String hasiye = "Burada yük, insanı yoran";
        assertTrue(!sayfaSatiri(f, 1).getText().toString().contains(hasiye));

        // The same tap first opens the note inline after "(*): " and then closes it again.
        metneDokun(f, 1, "(*)");
        bekle(() -> sayfaSatiri(f, 1).getText().toString().contains("(*): " + hasiye));
        metneDokun(f, 1, "(*)");
        bekle(() -> !sayfaSatiri(f, 1).getText().toString().contains(hasiye));
    }

    @Test
    public void arapcaMetneDokununcaMealPaneliAcilir() throws Exception {
        Seviye3Fragment2 f = ac(okuyucuIntent(SOZLER).putExtra("extra_fihristziplash", 2));
        ViewGroup panel = f.getActivity().findViewById(R.id.svLugat);
        // The panel starts hidden, so becoming visible shows that the tap opened it.
        assertEquals(View.GONE, panel.getVisibility());

        metneDokun(f, 2, "لِلّٰهِ");
        bekle(() -> panel.getVisibility() == View.VISIBLE);
        TextView meal = panel.findViewById(R.id.textViewMeal);
        assertTrue(meal.getText().toString(), meal.getText().toString().contains("Bütün övgüler yalnız Allah içindir."));
    }

    @Test
    public void okumaYeriCikistaKaydedilirVeAcilistaGeriGelir() throws Exception {
        Seviye3Fragment2 f = ac(okuyucuIntent(SOZLER).putExtra("extra_fihristziplash", 2));
        // Jumps to the paragraph starting with that text on page 3. The last argument is 0.
        f.sayfayaAtla(3, "Dünyanın iki", 0);
        bekle(() -> yer(f).equals("3:" + sayfaMetni(3).indexOf("Dünyanın iki")));
        String kalinan = yer(f);
        // returning adds no second divider; with the setting off the divider goes
        sonAcilan.pause().resume();
        assertEquals(1, f.recyclerView.getItemDecorationCount());
        // With the divider preference off, the next resume removes the divider.
        PreferenceManager.getDefaultSharedPreferences(MyApplication.mApp).edit().putBoolean("PREF_RECYCLER_SATIRCIZGISI", false).commit();
        sonAcilan.pause().resume();
        assertEquals(0, f.recyclerView.getItemDecorationCount());
        bekle(() -> yer(f).equals(kalinan));
        // Destroying the activity has to save the reading place; the page part is checked against
        // the stored book data.
        sonAcilan.pause().stop().destroy();

        String[] sayfaSatir = kalinan.split(":");
        assertEquals(Integer.parseInt(sayfaSatir[0]), DbYonetici.init().kitapDataGetir(SOZLER).sonOkunanSayfaNo);

        Seviye3Fragment2 yeni = ac(okuyucuIntent(SOZLER));
        // Opening without a page extra must bring back the exact page and line start.
        assertEquals(kalinan, yer(yeni));
    }

    @Test
    public void fihristPanelindenBasligaGidilir() throws Exception {
        Seviye3Fragment2 f = ac(okuyucuIntent(SOZLER).putExtra("extra_fihristziplash", 4));
        menuyeTikla(f, R.string.menu_fihrist);
        View panel = f.getActivity().findViewById(R.id.fihristTreeViewLayout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // the entries around the current page are marked
        assertEquals(android.graphics.Color.RED, yazi(panel, "İkinci Söz").getCurrentTextColor());
        assertEquals(android.graphics.Color.RED, yazi(panel, "Bir Hatıra").getCurrentTextColor());
        assertTrue(yazi(panel, "Netice").getCurrentTextColor() != android.graphics.Color.RED);

        View v = yazi(panel, "Yalancı Dünya ile Doğru Dünya");
        while (!v.performClick()) v = (View) v.getParent();
        bekle(() -> panel.getVisibility() == View.GONE && yer(f).startsWith("3:")
                && f.mTv_kitapbilgi.getText().toString().equals("Sözler - İkinci Söz/Yalancı Dünya ile Doğru Dünya"));
    }

    @Test
    public void altPanelEkranUstundekiBasligiGosterir() throws Exception {
        Seviye3Fragment2 f = ac(okuyucuIntent(SOZLER).putExtra("extra_fihristziplash", 1));
        // Each row holds a page, the heading to jump to ("" means the page top) and the footer
        // text expected there.
        String[][] durumlar = {
                {"1", "", "Sözler - Sözler"},
                {"1", "Sabahın Dersi", "Sözler - Birinci Söz/Sabahın Dersi"},
                // a page whose top has no heading goes on with the one before
                {"2", "", "Sözler - Birinci Söz/Sabahın Dersi"},
                {"4", "Bir Hatıra", "Sözler - İkinci Söz/Bir Hatıra"},
                {"3", "", "Sözler - Birinci Söz/İki Bahçıvan Temsili"}};
        for (String[] d : durumlar) {
            f.sayfayaAtla(Integer.parseInt(d[0]), d[1], 0);
            // Waits for both the page and the footer, since the footer updates after scrolling.
            bekle(() -> yer(f).startsWith(d[0] + ":") && f.mTv_kitapbilgi.getText().toString().equals(d[2]));
        }
    }

    @Test
    public void yanMenuSatirlariHedeflerineUlasir() throws Exception {
        // as on a device, temporary files go to the app's cache
        String tmp = System.setProperty("java.io.tmpdir", MyApplication.mApp.getCacheDir().getPath());
        try {
            menuSatirlariniDene();
        } finally {
            System.setProperty("java.io.tmpdir", tmp);
        }
    }

    private void menuSatirlariniDene() throws Exception {
        // Mounted storage lets the menu actions that write files run.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Seviye3Fragment2 f = ac(okuyucuIntent(SOZLER).putExtra("extra_fihristziplash", 2));
        ShadowActivity a = shadowOf(f.getActivity());
        Object[][] ekranlar = {{R.string.menu_ara, Ara.class}, {R.string.menu_lugat, Lugat.class},
                {R.string.menu_isaretler, IsaretlerActivity.class}, {R.string.menu_notlar, NotlarActivity.class},
                {R.string.menu_ayarlar, AyarlarSeviye2.class}, {R.string.geri_bildirim, GeribildirimActivity.class}};
        for (Object[] e : ekranlar) {
            menuyeTikla(f, (Integer) e[0]);
            // Taking the queued intent each time leaves the queue empty, so every row is checked
            // against only its own launch.
            Intent i = a.getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), i.getComponent().getClassName());
            if (e[1] == Ara.class) assertEquals(SOZLER, i.getStringExtra("e_ara_id"));
            if (e[1] == GeribildirimActivity.class) {
                assertEquals(SOZLER, i.getStringExtra("ex_kitap_isim"));
                assertEquals(2, i.getIntExtra("ex_sayfa_no", 0));
                // The feedback screen is given a file in the cache directory that must not be
                // empty.
                assertTrue(new java.io.File(MyApplication.mApp.getCacheDir(), i.getStringExtra("ex_file_name")).length() > 0);
            }
        }
        // screenshot: a chooser over a picture handed out by the app's provider
        menuyeTikla(f, R.string.menu_ekrangoruntusu);
        Intent secici = a.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
        // The chooser wraps the share intent, and the picture's URI sits in that inner intent's
        // stream extra.
        android.net.Uri resim = ((Intent) secici.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.fenteza.risaleinur.provider", resim.getAuthority());

        menuyeTikla(f, R.string.menu_tarihdonusumu);
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.fenteza.risaleinur.dialog.TarihDonusturucuDialog);
        ShadowDialog.getLatestDialog().dismiss();
        menuyeTikla(f, R.string.menu_isikayari);
        assertEquals(View.VISIBLE, f.llIsikPanel.getVisibility());
        menuyeTikla(f, R.string.menu_kaydir);
        // The first tap adds the scroll controls inside mRvOkuyucu; the second removes them and
        // clears the field.
        assertTrue(f.kaydirmaKontrolLayout != null && f.kaydirmaKontrolLayout.getParent() == f.mRvOkuyucu);
        menuyeTikla(f, R.string.menu_kaydir);
        assertEquals(null, f.kaydirmaKontrolLayout);
        // the index, night and reflection modes and the add-book list are followed in their own tests
        assertEquals(null, a.getNextStartedActivity());
    }

    @Test
    public void geceVeTefekkurModuSayfalariYenidenCizerIsikPaneliParlakligiAyarlar() throws Exception {
        Seviye3Fragment2 f = ac(okuyucuIntent(SOZLER).putExtra("extra_fihristziplash", 2));
        menuyeTikla(f, R.string.menu_gecemodu);
        // In night mode the text turns white.
        bekle(() -> ustSayfa(f) != null && ustSayfa(f).getCurrentTextColor() == android.graphics.Color.WHITE);
        assertEquals(MyApplication.mApp.getColor(R.color.geceModArkaplan), ((android.graphics.drawable.ColorDrawable) f.mRvOkuyucu.getBackground()).getColor());
        menuyeTikla(f, R.string.menu_gecemodu);
        bekle(() -> ustSayfa(f) != null && ustSayfa(f).getCurrentTextColor() != android.graphics.Color.WHITE);

        // A 9999 end covers the whole page, so no background highlight exists before the mode is
        // switched on.
        assertEquals(0, ((Spanned) ustSayfa(f).getText()).getSpans(0, 9999, BackgroundColorSpan.class).length);
        menuyeTikla(f, R.string.menu_tefekkurmodu);
        bekle(() -> ustSayfa(f) != null && ((Spanned) ustSayfa(f).getText()).getSpans(0, 9999, BackgroundColorSpan.class).length > 0);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(MyApplication.mApp).getBoolean("tfkkurmodu", false));

        menuyeTikla(f, R.string.menu_isikayari);
        f.cbIsikOto.setChecked(false);
        f.isikAyari.setProgress(7);
        // With auto turned off, progress 7 sets the window brightness to 0.7.
        assertEquals(0.7f, f.getActivity().getWindow().getAttributes().screenBrightness, 0.001);
        f.cbIsikOto.setChecked(true);
        // Turning auto back on sets -1, the window value for using the system brightness.
        assertEquals(-1f, f.getActivity().getWindow().getAttributes().screenBrightness, 0.001);
    }

    @Test
    public void ikinciKitapAcikKitaplarCubugundanDegistirilipKapatilir() throws Exception {
        Seviye3Fragment2 f = ac(okuyucuIntent(SOZLER).putExtra("extra_fihristziplash", 1));
        menuyeTikla(f, R.string.menu_kitapekle);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView liste = d.findViewById(R.id.listView);
        int i = 0;
        while (!liste.getAdapter().getItem(i).equals("Lem'alar")) i++;
        liste.performItemClick(null, i, i);
        bekle(() -> yer(f).startsWith("1:") && f.mTv_kitapbilgi.getText().toString().startsWith("Lem'alar - "));
        assertTrue(ustSayfa(f).getText().toString().contains("BİRİNCİ LEM'A"));

        ViewGroup cubuk = f.llKitapGecisIc;
        f.getActivity().findViewById(R.id.ibKitapGecisAckapa).performClick();
        assertEquals(View.VISIBLE, f.llKitapGecis.getVisibility());
        // One button per open book: Sözler and Lem'alar.
        assertEquals(2, cubuk.getChildCount());
        // The first button switches back to Sözler.
        cubuk.getChildAt(0).findViewById(R.id.button1).performClick();
        bekle(() -> f.mTv_kitapbilgi.getText().toString().startsWith("Sözler - ") && ustSayfa(f).getText().toString().contains("BİRİNCİ SÖZ"));

        // the book switched to moves to the end of the bar; Lem'alar is closed
        cubuk.getChildAt(0).findViewById(R.id.ivKtbKapat).performClick();
        assertEquals(1, cubuk.getChildCount());
        // Closing Lem'alar leaves Sözler as the reader's book.
        assertEquals(SOZLER, f.mKitap.getId());

        // an Evrad book opened in place gets the Evrad renderer (its verse stars are set smaller)
        menuyeTikla(f, R.string.menu_kitapekle);
        ListView evradlar = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        int j = 0;
        while (!evradlar.getAdapter().getItem(j).equals("Sabah Evradı")) j++;
        evradlar.performItemClick(null, j, j);
        bekle(() -> f.mTv_kitapbilgi.getText().toString().startsWith("Sabah Evradı") && ustSayfa(f).getText().toString().contains("❁"));
        Spanned evrad = (Spanned) ustSayfa(f).getText();
        int yildiz = evrad.toString().indexOf('❁');
        assertEquals(0.6f, evrad.getSpans(yildiz, yildiz + 1, RelativeSizeSpan.class)[0].getSizeChange(), 0.001);
    }

    @Test
    public void kiskacYaziBoyunuBuCiziciIcinDegistirir() throws Exception {
        Seviye3Fragment2 f = ac(okuyucuIntent(SOZLER).putExtra("extra_fihristziplash", 2));
        // The Latin renderer starts at 22 px on this setup.
        assertEquals(22, ustSayfa(f).getTextSize(), 0.01);
        long t = SystemClock.uptimeMillis();
        f.recyclerView.dispatchTouchEvent(parmaklar(t, MotionEvent.ACTION_DOWN, 120, 200));
        // The fingers start 40 px apart, at 120 and 160, and move to 100 and 180, which is 80 px.
        // That ratio of 2 takes 22 px to 44 px.
        f.recyclerView.dispatchTouchEvent(parmaklar(t, MotionEvent.ACTION_POINTER_2_DOWN, 120, 200, 160, 200));
        f.recyclerView.dispatchTouchEvent(parmaklar(t, MotionEvent.ACTION_MOVE, 100, 200, 180, 200));
        f.recyclerView.dispatchTouchEvent(parmaklar(t, MotionEvent.ACTION_POINTER_2_UP, 100, 200, 180, 200));
        f.recyclerView.dispatchTouchEvent(parmaklar(t, MotionEvent.ACTION_UP, 100, 200));
        // the fingers spread to twice their distance: twice the size, for the Latin renderer only
        bekle(() -> ustSayfa(f) != null && ustSayfa(f).getTextSize() == 44);
        android.content.SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(MyApplication.mApp);
        assertEquals(44, p.getInt("PREF_DEFAULT_FONT_SIZE_LATIN", 0));
        // The Ottoman size stays unchanged, or unset, after the pinch.
        assertEquals(22, p.getInt("PREF_DEFAULT_FONT_SIZE_OSMANI_MATBU", 22));
        // The pinch must not move the reader to another page.
        assertEquals(2, ustSayfa(f).sh);
    }

    @Test
    public void otomatikKaydirmaBaslarHizDegisirDurur() throws Exception {
        Seviye3Fragment2 f = ac(okuyucuIntent(SOZLER).putExtra("extra_fihristziplash", 2));
        long once = poz(f);
        menuyeTikla(f, R.string.menu_kaydir);
        bekle(() -> poz(f) > once);

        SeekBar hiz = f.kaydirmaKontrolLayout.findViewById(R.id.sbKayma);
        // Calls the registered listener as a user drag would, with fromUser true, at speed 90.
        shadowOf(hiz).getOnSeekBarChangeListener().onProgressChanged(hiz, 90, true);
        long sonra = poz(f);
        bekle(() -> poz(f) > sonra);

        // Back stops scrolling and removes the controls. The speed has been saved by then.
        tus(f, KeyEvent.KEYCODE_BACK);
        assertEquals(null, f.kaydirmaKontrolLayout);
        assertEquals(90, PreferenceManager.getDefaultSharedPreferences(MyApplication.mApp).getInt("kaymahizi", 0));
        long durdu = poz(f);
        // Two seconds of looper time must not move a stopped list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(durdu, poz(f));
    }

    @Test
    public void osmanlicaKitapFontuBirKezSorarVeOnunlaAcilir() throws Exception {
        // A local server provides the content download. The callback collects values, and -1 is
        // what the test waits for before going on.
        appapi.Sunucu sunucu = TestOrtami.sunucuBaslat();
        java.util.Date t = new java.util.Date();
        KitapData osm = new KitapData("osm_sozler", "سوزلر", 1, 2, "", "osmanlica", "book_osmanlica", false, t, t, t);
        DbYonetici.init().kitapDataKaydet(osm);
        List<Integer> sonuc = new CopyOnWriteArrayList<>();
        KitapIndirmeYonetici.init().kitapTumIcerikleriIndir(osm, (b, i, l) -> sonuc.add(i));
        TestOrtami.bekle(() -> sonuc.contains(-1));
        sunucu.durdur();

        Seviye3FragAktivite a = Robolectric.buildActivity(Seviye3FragAktivite.class, okuyucuIntent("osm_sozler")).setup().get();
        AlertDialog soru = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(soru.isShowing());
        // The first open asks for a font. Choosing the second item stores it and closes the
        // activity.
        shadowOf(soru).clickOnItem(1);
        assertTrue(a.isFinishing());
        android.content.SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(MyApplication.mApp);
        assertEquals("sultan_ruqah", p.getString("s3osmanlicafont", ""));

        Seviye3Fragment2 f = ac(okuyucuIntent("osm_sozler"));
        // No new dialog appears on the second open; the latest one is still the first, now
        // dismissed.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == soru && !soru.isShowing());
        // the Rika renderer draws the pages with its shadow
        assertEquals(20f, ustSayfa(f).getShadowDx(), 0.01);
        assertTrue(ustSayfa(f).getText().toString().contains("برنجى سوز"));
    }

    @Test
    public void yerIsaretiTusuUstSayfaninSatiriniKaydeder() throws Exception {
        // The camera key is set to save a bookmark.
        PreferenceManager.getDefaultSharedPreferences(MyApplication.mApp).edit().putString("s3kameratusu", "secim_yerisareti").commit();
        Seviye3Fragment2 f = ac(okuyucuIntent(SOZLER).putExtra("extra_fihristziplash", 3));
        // the last paragraph of page 3 at the top, so page 4 is bound below it
        int satirBasi = sayfaSatiri(f, 3).getText().toString().indexOf("İnsan hâkimiyeti");
        f.sayfayaAtla(3, "İnsan hâkimiyeti", 0);
        bekle(() -> yer(f).equals("3:" + satirBasi));
        // The active text view is another page, so the bookmark must follow the top of the screen,
        // not the active view.
        assertTrue(f.aktifTextView.sh != 3);

        tus(f, KeyEvent.KEYCODE_CAMERA);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs posted work so the bookmark is saved before it is read back.
        shadowOf(Looper.getMainLooper()).idle();
        com.fenteza.risaleinur.db.entity.Isaret isaret = DbYonetici.init().kitaptakiIsaretleriGetir(SOZLER).get(0);
        assertEquals(3, isaret.sahife);
        assertEquals(satirBasi, isaret.startOfset);
        assertTrue(isaret.secilenMetin, isaret.secilenMetin.startsWith("İnsan hâkimiyeti kendinde"));
        assertEquals("İkinci Söz/Yalancı Dünya ile Doğru Dünya", isaret.fihristMetin);
    }
}
