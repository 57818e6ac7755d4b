/*
 * Starts the app the way the launcher does and checks the home screen it reaches. The launcher
 * Intent comes from the package manager. The splash activity is built and driven by idling the
 * main looper and waiting until it starts the next activity, which is then built the same way. The
 * home screen is drawn into a PNG, and its texts are collected by a recursive walk that files each
 * text under the id name of the nearest enclosing view group, then printed and compared.
 */
package com.fenteza.risaleinur;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.risaleinur.activity.AnaAktivite2;
import com.fenteza.risaleinur.views.KitapAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import appapi.Sunucu;

/**
 * The program's start (README): the launcher activity the manifest declares runs with the replacement
 * server; the first-start copy finishes, the home screen opens, its picture is written to
 * target/start.png and the activity with its shelves and books is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class BaslatTest {

    @Test
    public void programAcilirAnaSayfaGorunur() throws Exception {
        // Cleared first so the first-start copy runs on empty data, as on a new install.
        TestOrtami.veritabaniniTemizle();
        Sunucu sunucu = TestOrtami.sunucuBaslat();
        try {
            Intent baslatici = MyApplication.mApp.getPackageManager().getLaunchIntentForPackage(MyApplication.mApp.getPackageName());
            Activity acilis = ac(baslatici);
            // The intro animation takes 500 ms; the copy then runs on its own thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // The splash hands over only after the copy thread ends, so the wait polls the
            // shadow's started queue instead of idling for a fixed time.
            TestOrtami.bekle(() -> shadowOf(acilis).peekNextStartedActivity() != null);

            Activity ana = ac(shadowOf(acilis).getNextStartedActivity());
            // Gives the home screen's posted work two seconds of looper time before the screen is
            // drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            resimYaz(ana, new File("target/start.png"));

            // LinkedHashMap keeps the groups in the order the walk meets them, so the printout
            // follows the view tree.
            Map<String, List<String>> icerik = new LinkedHashMap<>();
            topla(ana.getWindow().getDecorView(), "ekran", icerik);
            System.out.println("Etkinlik: " + ana.getClass().getName());
            for (Map.Entry<String, List<String>> e : icerik.entrySet()) {
                System.out.println("  " + e.getKey() + ": " + String.join(" | ", e.getValue()));
            }
            System.out.println("Ekran resmi: target/start.png");

            assertEquals(AnaAktivite2.class, ana.getClass());
            assertEquals(List.of("KUR'AN EVRAD", "BÜYÜK KİTAPLAR"), icerik.get("raflar"));
            assertEquals(List.of("Mealli Kur'an", "Resimli Kur'an", "Sabah Evradı", "Kısa Dualar"), icerik.get("recyclerKitaplar"));
        } finally {
            // Runs even when an assertion fails, so the server is stopped before the next test.
            sunucu.durdur();
        }
    }

    private static Activity ac(Intent intent) throws ClassNotFoundException {
        // The Intent only names the class, so it is loaded by name; asSubclass throws if that
        // class is not an Activity.
        Class<? extends Activity> sinif = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(sinif, intent).setup().get();
    }

    private static void resimYaz(Activity activity, File dosya) throws Exception {
        View kok = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view. The native graphics mode makes the drawing produce
        // real pixels.
        Bitmap resim = Bitmap.createBitmap(kok.getWidth(), kok.getHeight(), Bitmap.Config.ARGB_8888);
        kok.draw(new Canvas(resim));
        try (FileOutputStream out = new FileOutputStream(dosya)) {
            resim.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Texts on screen by the id of the view group that holds them; the books of lists and shelves. */
    private static void topla(View v, String grup, Map<String, List<String>> icerik) {
        // The group comes from the closest view group with an id, so a book title inside
        // recyclerKitaplar is filed as recyclerKitaplar. Views without an id inherit their
        // parent's group.
        if (v.getId() != View.NO_ID && v instanceof ViewGroup) grup = v.getResources().getResourceEntryName(v.getId());
        if (v.getId() == R.id.bottomSheet) return; // hidden until a book is chosen
        if (v instanceof TabLayout) {
            TabLayout tabs = (TabLayout) v;
            // Each tab title goes into the fixed raflar group with line breaks turned into spaces,
            // so a two-line title compares as one line.
            for (int i = 0; i < tabs.getTabCount(); i++) ekle(icerik, "raflar", String.valueOf(tabs.getTabAt(i).getText()).replace('\n', ' '));
        } else if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof KitapAdapter) {
            RecyclerView liste = (RecyclerView) v;
            RecyclerView.Adapter adapter = liste.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(liste, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                TextView isim = holder.itemView.findViewById(R.id.kitapIsim);
                if (isim != null && isim.getText().length() > 0) ekle(icerik, grup, isim.getText().toString());
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) topla(((ViewGroup) v).getChildAt(i), grup, icerik);
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0
                && (v.getId() == R.id.kitapIsim || v.isShown())) {
            ekle(icerik, grup, ((TextView) v).getText().toString());
        }
    }

    private static void ekle(Map<String, List<String>> icerik, String grup, String metin) {
        icerik.computeIfAbsent(grup, k -> new ArrayList<>()).add(metin);
    }
}
