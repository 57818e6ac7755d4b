/*
 * Shows the launch screen and decides where the app goes next. onCreate runs table setup after a
 * version change and asks DbTasiyici for its database copy. onResume starts a short logo animation
 * whose end action calls gerekliYoldanUygulamayaGit. That router starts at most one pending
 * bundled-content copy per launch, and that copy's callback opens the main screen. With nothing to
 * copy, it opens a reader, a web page or the main screen from the launching intent's extras. The
 * flags animationEnded, activityPaused and yonlendirmeBasladi are shared by the lifecycle methods
 * and keep routing to a single run, made only while the activity is resumed.
 */
package com.fenteza.risaleinur.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbTasiyici;
import com.fenteza.risaleinur.diger.LogGoster;
import com.fenteza.risaleinur.kitap.KitapIndirmeYonetici;
import com.fenteza.risaleinur.yardimcilar.AnalyticsService;
import com.fenteza.risaleinur.yardimcilar.Metotlar;
import com.fenteza.risaleinur.yardimcilar.VeriTabaniBaglantisi;

import java.io.IOException;
import java.util.Calendar;
import java.util.Objects;

public class Splash extends AppCompatActivity {
    private AnalyticsService analyticsService;
    private SharedPreferences prefs;

    /**
     * Set in onResume as soon as the animation is started, not when it ends, so any later resume
     * routes at once rather than starting the animation again.
     */
    private boolean animationEnded;
    /**
     * True between onPause and onResume; the router checks it so an animation end action that
     * fires while the screen is not visible starts nothing.
     */
    private boolean activityPaused;
    /**
     * Set once routing has started, so a copy or navigation is not started a second time.
     */
    private boolean yonlendirmeBasladi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        analyticsService = new AnalyticsService(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        lugatVtsiKopyalansin();
        DbTasiyici.init().gerekiyorsaEskiVeritabaniKopyala();
    }

    @Override
    protected void onResume() {
        super.onResume();

        activityPaused = false;

        if (animationEnded) {
            gerekliYoldanUygulamayaGit();
        } else {
            animationEnded = true;

            // The method reference is the animation's end action, so the first routing happens
            // about 500 ms after the first resume.
            animateViews(this::gerekliYoldanUygulamayaGit);
        }
    }

    private void gerekliYoldanUygulamayaGit() {
        // Both the animation end action and onResume can reach this point, so it is skipped while
        // paused, already finishing or once routing has started.
        if (isFinishing() || activityPaused || yonlendirmeBasladi) { return; }
        yonlendirmeBasladi = true;

        // Steps are tried in this order, and the first one that starts a copy ends routing for
        // this launch. Its callback always opens the main screen and ignores kitapId or url
        // extras, so the other pending copies wait for later launches. Example: on a fresh install
        // the first step runs and also marks pref_gomulu2_kopyalandi, so the next launch goes
        // straight to the lugat and meal copy.
        if (gerekliyseGomuluKitaplariKopyalayarakAnaSayfayaGit()) { return; }
        if (gerekliyseYeniGomuluKitaplariKopyalayarakAnaSayfayaGit()) { return; }
        if (gerekliyseLugatVeMealleriKopyalayarakAnaSayfayaGit()) { return; }

        // With every copy done, a kitapId extra takes priority over a url extra; with neither, the
        // main screen opens.
        if (intentteKitapBilgisiVar()) { okumaActivityBaslat(); }
        else if (intentteUrlVar()) { webSayfasiAc(); }
        else { anaAktiviteBaslat(); }
    }

    private void lugatVtsiKopyalansin() {
        // The version code is stored before the table setup, so a setup that throws IOException is
        // only printed and is not retried on the next launch.
        if (!Metotlar.surumGuncellendimi(this)) {
            Metotlar.surumKodunuGuncelle(this);
            LogGoster.e("lugatVtsiKopyalansin", "evet");

            try {
                VeriTabaniBaglantisi vtb = new VeriTabaniBaglantisi(this, "db.db");
                vtb.suTablolariOlustur(vtb.getReadableDatabase());
                vtb.close();
                vtb.vtKapansin();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    private boolean gerekliyseGomuluKitaplariKopyalayarakAnaSayfayaGit() {
        // The copy runs asynchronously: true is returned as soon as it starts, and the flag is
        // written only in the callback, whatever basarili reports.
        if (!prefs.getBoolean("pref_gomulu_kopyalandi", false)) {
            KitapIndirmeYonetici.init().gomuluKitaplariKopyala((basarili, mesaj, hata) -> {
                runOnUiThread(() -> {
                    LogGoster.d("gomuluKitapları kopyalama tamamlandı ***");

                    // Marking pref_gomulu2_kopyalandi here means the newer bundled set is never
                    // copied separately after this first copy.
                    prefs.edit()
                            .putBoolean("pref_gomulu_kopyalandi", true)
                            .putBoolean("pref_gomulu2_kopyalandi", true)
                            .putLong("pref_ktp_guncel_son", Calendar.getInstance().getTimeInMillis())
                            .apply();

                    anaAktiviteBaslat();
                });
            });

            return true;
        }

        return false;
    }

    private boolean gerekliyseYeniGomuluKitaplariKopyalayarakAnaSayfayaGit() {
        // Reached only when the first set was marked copied without this flag; like the first
        // step, it marks itself done regardless of basarili.
        if (!prefs.getBoolean("pref_gomulu2_kopyalandi", false)) {
            KitapIndirmeYonetici.init().yeniGomuluKitaplariKopyala((basarili, mesaj, hata) -> {
                runOnUiThread(() -> {
                    LogGoster.d("YENI gomuluKitapları kopyalama tamamlandı ***");

                    prefs.edit().putBoolean("pref_gomulu2_kopyalandi", true).apply();
                    anaAktiviteBaslat();
                });
            });

            return true;
        }

        return false;
    }

    private boolean gerekliyseLugatVeMealleriKopyalayarakAnaSayfayaGit() {
        if (!prefs.getBoolean("pref_lm_kopya", false)) {
            KitapIndirmeYonetici.init().lugatVeMealDosyalariniKopyala((basarili, mesaj, hata) -> {
                runOnUiThread(() -> {
                    // Unlike the two book copies, this flag is set only on success, so a failed
                    // lugat and meal copy is tried again next launch while the main screen still
                    // opens.
                    if (basarili) {
                        LogGoster.d("Lugat ve meal kopyalama tamamlandı ***");

                        prefs.edit().putBoolean("pref_lm_kopya", true).apply();
                    }

                    anaAktiviteBaslat();
                });
            });

            return true;
        }

        return false;
    }

    private boolean intentteKitapBilgisiVar() {
        return getIntent() != null && getIntent().hasExtra("kitapId");
    }

    private boolean intentteUrlVar() {
        return getIntent() != null && getIntent().hasExtra("url");
    }

    private void anaAktiviteBaslat() {
        // A missing anasayfa_tema preference falls back to this key, which selects AnaAktivite2;
        // any other stored value selects AnaAktivite.
        final String anasayfaTemaAnahtarSabit = "anasayfa_tema_beyaz";

        String anasayfaTemaAnahtar = prefs.getString("anasayfa_tema", anasayfaTemaAnahtarSabit);

        Class anasayfaTemaAktivite = anasayfaTemaAnahtar.equals(anasayfaTemaAnahtarSabit) ?
                AnaAktivite2.class : AnaAktivite.class;

        analyticsService.setUserProfile("anasayfaTema", anasayfaTemaAnahtar);
        startActivity(new Intent(this, anasayfaTemaAktivite));
        // finish removes the splash from the back stack, so pressing back on the main screen does
        // not return here.
        finish();
    }

    private void okumaActivityBaslat() {
        Intent intent = new Intent(this, Seviye3FragAktivite.class);
        intent.putExtra("extra_kitap_id", getIntent().getStringExtra("kitapId"));

        if (getIntent().hasExtra("sh")) {
            // sh arrives as a string and is parsed to the int the reader expects; a non-numeric
            // value throws NumberFormatException.
            intent.putExtra("extra_fihristziplash", Integer.parseInt(Objects.requireNonNull(getIntent().getStringExtra("sh"))));
        }

        if (getIntent().hasExtra("metin")) {
            intent.putExtra("extra_fihristziplametin", getIntent().getStringExtra("metin"));
        }

        startActivity(intent);
        finish();
    }

    private void webSayfasiAc() {
        String url = getIntent().getStringExtra("url");

        // The URI is handed to whichever app handles ACTION_VIEW, and the splash finishes right
        // after.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
        finish();
    }

    private void animateViews(Runnable onAnimationEnded) {
        ImageView ivKulliyat = findViewById(R.id.ivKulliyat);

        // Slides the image up from 500 pixels below its place over 500 ms; fillAfter keeps it at
        // the end position.
        TranslateAnimation translateAnim = new TranslateAnimation(0, 0, 500, 0);
        translateAnim.setDuration(500);
        translateAnim.setFillAfter(true);
        ivKulliyat.startAnimation(translateAnim);

        ImageView iv = findViewById(R.id.ivRnkLogo);
        // The logo fades from half to full opacity over the same 500 ms; the view property
        // animator starts on its own, and its end action is the only trigger of the first routing.
        iv.setAlpha(0.5f);

        iv.animate()
                .alpha(1.0f)
                .setDuration(500)
                .withEndAction(onAnimationEnded);
    }

    @Override
    protected void onPause() {
        // Set before super.onPause so an end action firing afterwards skips routing; the next
        // onResume then routes, because animationEnded is already true.
        activityPaused = true;
        super.onPause();
    }
}
