/*
 * Checks the route out of the splash screen when the home theme preference is set to the classic
 * value. The splash activity is driven on Robolectric's paused main looper, and the intent it
 * starts is captured. That intent is then used to build the classic home activity, and the books
 * on its shelves are counted.
 */
package com.fenteza.risaleinur.activity;

import static com.fenteza.risaleinur.activity.AnaEkranOrtami.kitaplar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.TestOrtami;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class SplashTest {

    /**
     * Builds and resumes Splash, then moves the main looper's clock 600 ms so its delayed work can
     * run. It polls with peek, which leaves the intent queued, until a start is recorded. It then
     * takes that intent with getNextStartedActivity, which removes it, and checks that the splash
     * has finished itself.
     */
    private Intent splashtanSonra() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TestOrtami.bekle(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void klasikTemadaKlasikAnaSayfaAcilir() throws Exception {
        // With an empty database the shelves hold only what the first start sets up, so the counts
        // below are fixed.
        TestOrtami.veritabaniniTemizle();
        // (BaslatTest follows the first start to the modern home.)
        PreferenceManager.getDefaultSharedPreferences(MyApplication.mApp).edit().putString("anasayfa_tema", "anasayfa_tema_klasik").commit();
        Intent klasik = splashtanSonra();
        // The classic preference must lead to AnaAktivite, the class the intent names.
        assertEquals(AnaAktivite.class.getName(), klasik.getComponent().getClassName());
        AnaAktivite ana = Robolectric.buildActivity(AnaAktivite.class, klasik).setup().get();
        // The shelf counts come from the first-start book set: three on the second shelf and four
        // on the fourth.
        assertEquals(3, kitaplar(ana.findViewById(R.id.llRafGovde2)).size());
        assertEquals(4, kitaplar(ana.findViewById(R.id.llRafGovde4)).size());
        // three books a row: the fourth starts a second row
        assertEquals(2, ((ViewGroup) ana.findViewById(R.id.llRafGovde4)).getChildCount());
        // The third shelf exists but gets no books from the first start.
        assertEquals(0, kitaplar(ana.findViewById(R.id.llRafGovde3)).size());
    }
}
