/*
 * Robolectric tests of the page-picture viewer for the book QuranPage.name, run against the
 * replacement server. Each test starts from an emptied database, a fresh server and the
 * first-start copy. It then reaches BookViewActivity only through the Intent that one of its
 * static startActivity entries produces. Helpers find the ViewPager2, the page counter and the
 * shown page, waiting until the page holds a picture or its placeholder, and they predict where a
 * downloaded page is saved.
 */
package com.fenteza.kuranikerim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.TestOrtami;
import com.fenteza.risaleinur.db.DbYonetici;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import appapi.Sunucu;

@RunWith(RobolectricTestRunner.class)
public class BookViewActivityTest {
    /**
     * The same id also makes up the expected file paths in sayfaDosyasi.
     */
    private static final String ID = QuranPage.name;
    private Application app;
    /** The calling screen: the callers start the viewer from their activities. */
    private Activity cagiran;
    private Sunucu sunucu;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        cagiran = Robolectric.buildActivity(Activity.class).setup().get();
        // The store is emptied before the server starts and the copy runs, so no last-read
        // position or bookmark leaks in from an earlier test.
        TestOrtami.veritabaniniTemizle();
        sunucu = TestOrtami.sunucuBaslat();
        // The shipped shelves (booke holds the picture Quran: index and cover) are copied as the app does.
        TestOrtami.ilkKopyalama();
    }

    @After
    public void tearDown() {
        // Stops the server after every test, including the test that already stopped it earlier.
        sunucu.durdur();
    }

    /** Starts the activity from the Intent the entry started. */
    private ActivityController<BookViewActivity> ac(Runnable giris) {
        // The entry only asks cagiran to start an activity. The Intent is taken from the shadow's
        // started queue, checked to name the viewer, then built and driven from create to resume.
        giris.run();
        Intent intent = shadowOf(cagiran).getNextStartedActivity();
        assertEquals(BookViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BookViewActivity.class, intent).setup();
    }

    private static ViewPager2 pager(BookViewActivity a) {
        return a.findViewById(R.id.bookViewSayfalar);
    }

    private static String sayfaNo(BookViewActivity a) {
        return ((TextView) a.findViewById(R.id.bookViewSayfaNo)).getText().toString();
    }

    private static void git(BookViewActivity a, int fark) {
        // Moves without smooth scrolling, so the new item is current at once with no animation to
        // wait for. fark may be negative.
        pager(a).setCurrentItem(pager(a).getCurrentItem() + fark, false);
    }

    /** The shown page's view, once its picture or placeholder is in. */
    private static View sayfa(BookViewActivity a) throws InterruptedException {
        // Child 0 of a ViewPager2 is its inner RecyclerView, whose holders contain the page views.
        RecyclerView rv = (RecyclerView) pager(a).getChildAt(0);
        // Pages load asynchronously, so the loop waits until the current position has a holder
        // that shows either a drawable or the visible placeholder.
        TestOrtami.bekle(() -> {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pager(a).getCurrentItem());
            return h != null && (resim(h.itemView) != null
                    || h.itemView.findViewById(R.id.bookViewYerTutucu).getVisibility() == View.VISIBLE);
        });
        return rv.findViewHolderForAdapterPosition(pager(a).getCurrentItem()).itemView;
    }

    private static Object resim(View sayfa) {
        return ((ImageView) sayfa.findViewById(R.id.bookViewResim)).getDrawable();
    }

    private File sayfaDosyasi(int n) {
        // The expected cache file is files/kitaplar/<ID>/<ID>_<n>.png, so page 3 ends in _3.png.
        return new File(app.getFilesDir(), "kitaplar/" + ID + "/" + ID + "_" + n + ".png");
    }

    @Test
    public void job1_rafGirisiIlkSayfayiSonraKalinanSayfayiAcar() throws Exception {
        // Opening without a page shows page 1, caches its picture and writes a last-read record.
        // The test then moves from 1 by 2, stops the activity and opens again without a page. It
        // must land on page 3, so the position is stored by the time the activity stops.
        ActivityController<BookViewActivity> c = ac(() -> BookViewActivity.startActivity(cagiran, ID));
        BookViewActivity a = c.get();
        assertNotNull(resim(sayfa(a)));
        assertEquals("Sayfa 1 / 6", sayfaNo(a));
        assertTrue(sayfaDosyasi(1).isFile());
        assertNotNull(DbYonetici.init().kitapDataGetir(ID).sonOkuma);

        git(a, 2);
        c.pause().stop();
        a = ac(() -> BookViewActivity.startActivity(cagiran, ID)).get();
        assertNotNull(resim(sayfa(a)));
        assertEquals("Sayfa 3 / 6", sayfaNo(a));
    }

    @Test
    public void job2_fihristSayfasindanAcarVeSayfaCevirir() throws Exception {
        BookViewActivity a = ac(() -> BookViewActivity.startActivity(cagiran, ID, 3)).get();
        // The pager runs right to left, yet offsets still count pages: from 3, +1 gives 4, and -2
        // then gives 2.
        assertEquals(View.LAYOUT_DIRECTION_RTL, pager(a).getLayoutDirection());
        assertNotNull(resim(sayfa(a)));
        assertEquals("Sayfa 3 / 6", sayfaNo(a));
        assertTrue(sayfaDosyasi(3).isFile());

        git(a, 1);
        assertNotNull(resim(sayfa(a)));
        assertEquals("Sayfa 4 / 6", sayfaNo(a));
        git(a, -2);
        assertNotNull(resim(sayfa(a)));
        assertEquals("Sayfa 2 / 6", sayfaNo(a));
    }

    @Test
    public void job3_isaretlenenSayfaFihristBasligiylaListelenirVeAcilir() throws Exception {
        BookViewActivity a = ac(() -> BookViewActivity.startActivity(cagiran, ID, 4)).get();
        // One tap bookmarks page 4, and the button then offers to remove the mark.
        a.findViewById(R.id.bookViewIsaretle).performClick();
        assertEquals("İşareti kaldır", ((TextView) a.findViewById(R.id.bookViewIsaretle)).getText().toString());

        // false asks for page order; the last test compares this with true.
        List<Bookmark> list = BookmarksService.getBookmarksOfBook(ID, app, false);
        assertEquals(1, list.size());
        Bookmark b = list.get(0);
        // The bookmark is named from its page number and titled by the index entry that covers
        // page 4.
        assertEquals("sh 4", b.getName());
        assertEquals("İkinci Cüz", b.getFihristInfo(app));

        // Reopening from the bookmark's own page number lands on the same page.
        a = ac(() -> BookViewActivity.startActivity(cagiran, ID, b.getPageNumber())).get();
        assertNotNull(resim(sayfa(a)));
        assertEquals("Sayfa 4 / 6", sayfaNo(a));
    }

    @Test
    public void job4_sunucudaOlmayanSayfaNumarasiylaYerTutucuGosterir() throws Exception {
        // The counter says 6 pages, but the server has no picture for page 6. The placeholder
        // shows the number and nothing is cached.
        BookViewActivity a = ac(() -> BookViewActivity.startActivity(cagiran, ID, 6)).get();
        View sayfa = sayfa(a);
        assertNull(resim(sayfa));
        TextView yerTutucu = sayfa.findViewById(R.id.bookViewYerTutucu);
        assertEquals(View.VISIBLE, yerTutucu.getVisibility());
        assertEquals("6", yerTutucu.getText().toString());
        assertFalse(sayfaDosyasi(6).exists());
    }

    @Test
    public void kaydedilenSayfaSunucusuzAcilir_ulasilamayanSayfaYerTutucu() throws Exception {
        // The first open caches page 2. With the server stopped, page 2 still shows from the
        // cache, while page 3, never fetched, can only show its placeholder.
        ActivityController<BookViewActivity> c = ac(() -> BookViewActivity.startActivity(cagiran, ID, 2));
        assertNotNull(resim(sayfa(c.get())));
        c.pause().stop();
        sunucu.durdur();

        BookViewActivity a = ac(() -> BookViewActivity.startActivity(cagiran, ID, 2)).get();
        assertNotNull(resim(sayfa(a)));
        git(a, 1);
        assertNull(resim(sayfa(a)));
        assertEquals("3", ((TextView) sayfa(a).findViewById(R.id.bookViewYerTutucu)).getText().toString());
    }

    @Test
    public void isaretlerSayfaSirasiKaldirmaVeFihristBasligi() throws Exception {
        // Another book starts with no bookmarks, so bookmarks are kept per book.
        assertTrue(BookmarksService.getBookmarksOfBook(CevsenPage.name, app, false).isEmpty());

        BookViewActivity a = ac(() -> BookViewActivity.startActivity(cagiran, ID, 5)).get();
        View isaretle = a.findViewById(R.id.bookViewIsaretle);
        // Taps: page 5 is marked, then page 5 - 4 = 1 is marked, then on page 2 the mark is set
        // and taken off. That leaves pages 1 and 5.
        isaretle.performClick();
        git(a, -4);
        isaretle.performClick();
        git(a, 1);
        isaretle.performClick();
        isaretle.performClick(); // a second tap takes the bookmark off again
        assertEquals("Sayfayı işaretle", ((TextView) isaretle).getText().toString());

        assertEquals(List.of(1, 5), sayfalar(BookmarksService.getBookmarksOfBook(ID, app, false)));
        List<Bookmark> ters = BookmarksService.getBookmarksOfBook(ID, app, true);
        // true gives the same bookmarks in reverse page order.
        assertEquals(List.of(5, 1), sayfalar(ters));
        // Page 5 is in the last part; page 1 starts both the book's entry and its first part, the deeper one wins.
        assertEquals("Üçüncü Cüz", ters.get(0).getFihristInfo(app));
        assertEquals("Birinci Cüz", ters.get(1).getFihristInfo(app));
    }

    private static List<Integer> sayfalar(List<Bookmark> list) {
        List<Integer> sayfalar = new ArrayList<>();
        // Keeps list order, so the assertions check order as well as content.
        for (Bookmark b : list) sayfalar.add(b.getPageNumber());
        return sayfalar;
    }
}
