/*
 * Robolectric tests of the navigation drawer in both main screens, AnaAktivite and AnaAktivite2,
 * at a fixed phone screen size. The first test presses every drawer item on each screen and checks
 * the activity, view intent or dialog it leads to. The second saves a book record, downloads that
 * book from a local test server, then answers the download screen's result on each main screen and
 * checks that both refresh. Shelf lookup, waiting and started-activity checks come from
 * AnaEkranOrtami.
 */
package com.fenteza.risaleinur.activity;

import static com.fenteza.risaleinur.activity.AnaEkranOrtami.baslatilan;
import static com.fenteza.risaleinur.activity.AnaEkranOrtami.bekle;
import static com.fenteza.risaleinur.activity.AnaEkranOrtami.kitaplar;
import static com.fenteza.risaleinur.activity.AnaEkranOrtami.metinli;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.TestOrtami;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.kitap.KitapIndirmeYonetici;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import appapi.Sunucu;
import de.zensazo.antennapod.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class CekmeceVeIndirmeTest {

    /**
     * Builds the activity through setup and then waits, so work posted during startup has run
     * before the drawer is used.
     */
    private static Activity ac(Class<? extends Activity> ana) {
        Activity activity = Robolectric.buildActivity(ana).setup().get();
        bekle();
        return activity;
    }

    /**
     * Checks that the download item starts KitapIndirmeActivity for a result with request code 33.
     * The returned request lets the test answer that exact request later.
     */
    private static ShadowActivity.IntentForResult indirmeyeGit(Activity activity) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_kitap_indir, 0);
        ShadowActivity.IntentForResult indirme = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(KitapIndirmeActivity.class.getName(), indirme.intent.getComponent().getClassName());
        assertEquals(33, indirme.requestCode);
        return indirme;
    }

    @Test
    public void cekmeceninHerOgesiHedefineGider() throws Exception {
        AnaEkranOrtami.kitaplariKopyala();
        // Pairs of drawer item id and the activity class each item must start.
        Object[][] hedefler = {{R.id.menu_dinle, MainActivity.class}, {R.id.menu_ara, Ara.class}, {R.id.menu_lugat, Lugat.class},
                {R.id.menu_isaretler, IsaretlerActivity.class}, {R.id.menu_notlar, NotlarActivity.class}, {R.id.menu_tefeul, Tefeul.class},
                {R.id.menu_ayarlar, AyarlarSeviye2.class}, {R.id.menu_iletisim, Iletisim.class}, {R.id.menu_geri_bildirim, GeribildirimActivity.class}};
        // Both main screens must route every item the same way.
        for (Class<? extends Activity> ana : List.of(AnaAktivite.class, AnaAktivite2.class)) {
            Activity activity = ac(ana);
            Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
            for (Object[] hedef : hedefler) {
                menu.performIdentifierAction((Integer) hedef[0], 0);
                baslatilan(activity, (Class<?>) hedef[1]);
            }
            // The download item is checked apart from the others because it is started for a
            // result, not as a plain activity.
            indirmeyeGit(activity);

            // The purchase and policy items open the web with ACTION_VIEW instead of starting an
            // activity of the app.
            menu.performIdentifierAction(R.id.menu_satinal, 0);
            Intent site = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, site.getAction());
            assertEquals("https://www.publisher.example", site.getDataString());
            menu.performIdentifierAction(R.id.menu_politika, 0);
            assertEquals("https://publisher.example/gizlilik-politikasi", shadowOf(activity).getNextStartedActivity().getDataString());

            // The date item shows a dialog. It is dismissed so that the next screen's checks begin
            // with no dialog open.
            menu.performIdentifierAction(R.id.menu_tarih, 0);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void indirmedenDonunceYeniKitapRaflardaGorunur() throws Exception {
        AnaEkranOrtami.kitaplariKopyala();
        Sunucu sunucu = TestOrtami.sunucuBaslat();
        try {
            DbYonetici db = DbYonetici.init();
            // The record is saved before either screen opens, so both screens list the book from
            // the start.
            db.kitapDataKaydet(new KitapData("rnk_kucuk_sozler", "Küçük Sözler", 1, 2, "", "turkce", "bookk", false, new Date(0), new Date(0), new Date(0)));
            AnaAktivite2 ana2 = (AnaAktivite2) ac(AnaAktivite2.class);
            AnaAktivite ana = (AnaAktivite) ac(AnaAktivite.class);
            TabLayout sekmeler = ana2.findViewById(R.id.tabLayoutKategoriler);
            // Before the download there are two category tabs.
            assertEquals(2, sekmeler.getTabCount());
            View kucukRaf = ana.findViewById(R.id.llRafGovde3);
            View kitap = (View) metinli(kucukRaf, "Küçük Sözler").getParent();
            // The book's shelf entry shows the download icon while its contents are not yet
            // downloaded.
            assertEquals(View.VISIBLE, kitap.findViewById(R.id.iconIndir).getVisibility());
            // Both screens open the download screen now, and their requests are answered only
            // after the download has ended.
            ShadowActivity.IntentForResult istek2 = indirmeyeGit(ana2);
            ShadowActivity.IntentForResult istek = indirmeyeGit(ana);

            // What the download screen does with the book.
            List<Boolean> bitti = new CopyOnWriteArrayList<>();
            // The download runs directly through the manager. Only reports with progress -1 are
            // collected, and for those b is the outcome. The list is copy-on-write because the
            // callback may run on another thread.
            KitapIndirmeYonetici.init().kitapTumIcerikleriIndir(db.kitapDataGetir("rnk_kucuk_sozler"), (b, ilerleme, l) -> {
                if (ilerleme == -1) bitti.add(b);
            });
            TestOrtami.bekle(() -> !bitti.isEmpty());
            // Exactly one end report, and it reports success.
            assertEquals(List.of(true), bitti);

            // An OK result with no data makes AnaAktivite2 rebuild its tabs, adding a third tab
            // that holds the one downloaded book.
            shadowOf(ana2).receiveResult(istek2.intent, Activity.RESULT_OK, null);
            bekle();
            assertEquals(3, sekmeler.getTabCount());
            assertEquals("KÜÇÜK\nKİTAPLAR", sekmeler.getTabAt(2).getText());
            sekmeler.getTabAt(2).select();
            assertEquals(1, ((RecyclerView) ana2.findViewById(R.id.recyclerKitaplar)).getAdapter().getItemCount());

            shadowOf(ana).receiveResult(istek.intent, Activity.RESULT_OK, null);
            // On AnaAktivite the result alone hides the download icon of the first book on the
            // small-books shelf.
            assertEquals(View.GONE, kitaplar(kucukRaf).get(0).findViewById(R.id.iconIndir).getVisibility());
        } finally {
            // The server is stopped even when an assertion fails.
            sunucu.durdur();
        }
    }
}
