/*
 * Robolectric tests of AnaAktivite on a fixed 360x740 dp screen. Each test starts from a freshly
 * copied book database with one last reading saved for "abed", builds the activity through ac(),
 * then drives it with clicks and synthetic touch events. It checks view visibility, started
 * intents, toasts and database state. The helpers chain: sec() long-presses a book view and picks
 * a row of the dialog list that appears, and sayfaGir() picks row 3 and then fills the follow-up
 * dialog's EditText found by alan(). Every UI action is followed by bekle(), so main-looper work
 * that was posted has run before anything is asserted.
 */
package com.fenteza.risaleinur.activity;

import static com.fenteza.risaleinur.activity.AnaEkranOrtami.baslatilan;
import static com.fenteza.risaleinur.activity.AnaEkranOrtami.bekle;
import static com.fenteza.risaleinur.activity.AnaEkranOrtami.kitaplar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The classic home: AnaAktivite with its shelves (Seviye2FragmentKutuphane). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class AnaAktiviteTest {
    private final DbYonetici db = DbYonetici.init();

    @Before
    public void hazirla() throws Exception {
        // The copy must come first because it starts from an empty database, which would otherwise
        // remove the reading saved on the next line.
        AnaEkranOrtami.kitaplariKopyala();
        // This gives the recent-reads row exactly one book, which the first test checks as size 1.
        db.kitapSonOkumaKaydet("abed", 7, 0);
    }

    private static AnaAktivite ac() {
        // setup() takes the activity through create, start and resume. bekle() then advances the
        // main looper so work the activity posted during setup has run before any view is read.
        AnaAktivite ana = Robolectric.buildActivity(AnaAktivite.class).setup().get();
        bekle();
        return ana;
    }

    private static int gorunurluk(AnaAktivite ana, int id) {
        // findViewById returns null for an id missing from the current layout, so this throws
        // instead of returning a visibility.
        return ana.findViewById(id).getVisibility();
    }

    /** Long-presses the book with a finger and chooses the menu item at the position; returns the menu's size. */
    private static int sec(View kitap, int secenek) {
        // One timestamp serves as the down time of both events, so the view sees them as one
        // gesture.
        long t = SystemClock.uptimeMillis();
        // The touch lands at (5,5) in the view's own coordinates, just inside its top-left corner.
        kitap.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advancing the paused main looper past the long-press timeout, with 200 ms to spare,
        // fires the view's pending long-press callback, and that callback is what shows the menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        // The ACTION_UP ends the gesture. The second test checks that lifting the finger here does
        // not also count as a tap that opens the book.
        kitap.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // A ClassCastException here means the newest dialog is not an AlertDialog, and a null
        // means no dialog was shown at all.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The count is read before the click, which may dismiss the dialog. Callers assert on it:
        // 4 rows for a shelf book and 6 for one in the recent row.
        int adet = menu.getListView().getAdapter().getCount();
        // Both the position and the id are given as secenek, and no row view is passed.
        menu.getListView().performItemClick(null, secenek, secenek);
        bekle();
        return adet;
    }

    private static EditText alan(View v) {
        // This is a depth-first search, so the first EditText in child order wins. It returns null
        // when the subtree has none.
        if (v instanceof EditText) return (EditText) v;
        // The instanceof check in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = alan(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** Types the page into the go-to-page dialog and confirms. */
    private static void sayfaGir(View kitap, int sayfa) {
        // Row 3 of the book menu opens the go-to-page dialog, which then becomes the latest dialog
        // read on the next line.
        sec(kitap, 3);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The field is found by walking the dialog's window rather than by id, so any EditText in
        // the dialog layout works. A null here would throw.
        alan(dialog.getWindow().getDecorView()).setText(String.valueOf(sayfa));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bekle();
    }

    @Test
    public void raflarKapanipAcilirDurumuKalirSonOkunanlarAyaraUyar() {
        AnaAktivite ana = ac();
        // Only the book seeded in hazirla() appears in the recent row.
        assertEquals(1, kitaplar(ana.findViewById(R.id.llSonOkunanlar)).size());
        // Shelf 2 is closed through its toggle button and shelf 4 by tapping its header; both
        // paths must collapse the shelf body.
        ana.findViewById(R.id.ibRafKapatici2).performClick();
        ana.findViewById(R.id.rvRaf4bas).performClick();
        assertEquals(View.GONE, gorunurluk(ana, R.id.llRafGovde2));
        assertEquals(View.GONE, gorunurluk(ana, R.id.llRafGovde4));

        // A second activity instance must show the same collapsed shelves, so the state outlives
        // the first instance. Shelf 3, which was never touched, stays open.
        AnaAktivite yeni = ac();
        assertEquals(View.GONE, gorunurluk(yeni, R.id.llRafGovde2));
        assertEquals(View.GONE, gorunurluk(yeni, R.id.llRafGovde4));
        assertEquals(View.VISIBLE, gorunurluk(yeni, R.id.llRafGovde3));
        // Tapping the header of a collapsed shelf opens it again.
        yeni.findViewById(R.id.rvRaf2bas).performClick();
        assertEquals(View.VISIBLE, gorunurluk(yeni, R.id.llRafGovde2));
        assertEquals(View.VISIBLE, gorunurluk(yeni, R.id.llsonokunanlarblogu));

        // commit() writes synchronously, so the next ac() reads false and hides the recent-reads
        // block.
        PreferenceManager.getDefaultSharedPreferences(yeni).edit().putBoolean("sonokunanlaraktif", false).commit();
        assertEquals(View.GONE, gorunurluk(ac(), R.id.llsonokunanlarblogu));
    }

    @Test
    public void uzunBasmaMenusuAcarFihristAramaSayfayaGitSonOkunanlardanKaldirir() {
        // A second recent book is saved after abed, so the row now holds two.
        db.kitapSonOkumaKaydet("rnk_lemalar_2018", 2, 0);
        AnaAktivite ana = ac();
        // The recent row, newest first: its menu also removes a book and clears the row.
        View sonOkunanlar = ana.findViewById(R.id.llSonOkunanlar);
        List<View> son = kitaplar(sonOkunanlar);
        assertEquals(2, son.size());
        // Index 1 is abed, the older entry, since the newest comes first. Its menu has 6 rows, and
        // row 4 clears abed's last reading in the database.
        assertEquals(6, sec(son.get(1), 4));
        // lifting the finger after the long press does not open the book behind the menu
        assertNull(shadowOf(ana).getNextStartedActivity());
        assertNull(db.kitapDataGetir("abed").sonOkuma);
        assertEquals(1, kitaplar(sonOkunanlar).size());
        // Row 5 on the remaining book empties the row. The database query that follows shows the
        // books are gone, not just hidden.
        sec(kitaplar(sonOkunanlar).get(0), 5);
        assertEquals(0, kitaplar(sonOkunanlar).size());
        assertTrue(db.sonOkunanKitaplariGetir(false).isEmpty());

        // The first book on shelf 2 serves for all the menu checks below.
        View kitap = kitaplar(ana.findViewById(R.id.llRafGovde2)).get(0);

        // A shelf book's menu has 4 rows: 0 starts the reader, 1 starts Fihrist, 2 starts Ara, and
        // 3 opens go-to-page. The id from the reader intent is then expected in the later intents.
        assertEquals(4, sec(kitap, 0));
        String id = baslatilan(ana, Seviye3FragAktivite.class).getStringExtra("extra_kitap_id");
        sec(kitap, 1);
        assertEquals(id, baslatilan(ana, Fihrist.class).getStringExtra("extra_kitap_id"));
        sec(kitap, 2);
        Intent ara = baslatilan(ana, Ara.class);
        assertEquals(id, ara.getStringExtra("e_ara_id"));
        // Ara is started with an empty query extra rather than with none.
        assertEquals("", ara.getStringExtra("e_ara_m"));

        KitapData data = db.kitapDataGetir(id);
        // One past the last page is refused with a toast naming the range ilkSayfa-sonSayfa, and
        // no activity is started.
        sayfaGir(kitap, data.sonSayfa + 1);
        assertEquals(data.ilkSayfa + "-" + data.sonSayfa + " aralığında bir sayı girmelisiniz", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ana).getNextStartedActivity());
        // The last page itself is accepted: the reader starts, and that page is stored as the
        // book's last read page.
        sayfaGir(kitap, data.sonSayfa);
        assertEquals(id, baslatilan(ana, Seviye3FragAktivite.class).getStringExtra("extra_kitap_id"));
        assertEquals(data.sonSayfa, db.kitapDataGetir(id).sonOkunanSayfaNo);

        // The picture Quran has no long-press menu.
        int menusuz = 0;
        // Exactly one book on shelf 4 must be without long-click.
        for (View evrad : kitaplar(ana.findViewById(R.id.llRafGovde4))) if (!evrad.isLongClickable()) menusuz++;
        assertEquals(1, menusuz);
    }
}
