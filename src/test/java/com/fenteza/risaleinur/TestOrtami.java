/*
 * Static helpers shared by the Robolectric tests. They empty the database behind DbYonetici
 * through reflection and start the replacement server, storing its address in the setting that
 * Sabitler reads. They also run the first-start copy and wait for its three callbacks, and they
 * poll conditions while pumping the main looper.
 */
package com.fenteza.risaleinur;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.kitap.KitapIndirmeYonetici;
import com.fenteza.risaleinur.yardimcilar.Sabitler;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import appapi.Sunucu;
import io.objectbox.Box;

/**
 * Shared test setup: the ObjectBox store that DbYonetici keeps for the whole run is emptied, and the
 * replacement server is started with the server setting pointing at it.
 */
public class TestOrtami {

    public static void veritabaniniTemizle() throws Exception {
        // The box field is private, so it is reached by reflection. removeAllObjects on its store
        // empties every entity type, not only this box.
        Field alan = DbYonetici.class.getDeclaredField("kitapDataBox");
        alan.setAccessible(true);
        ((Box<?>) alan.get(DbYonetici.init())).getStore().removeAllObjects();
    }

    /** Starts the replacement server over its folder on a free port and points the app at it. */
    public static Sunucu sunucuBaslat() throws Exception {
        // Port 0 lets the server pick a free port. The folder path is relative to the test run's
        // working directory.
        Sunucu sunucu = new Sunucu(new File("stubs/server/www"), 0);
        // commit() writes synchronously, so the address is in place before the first URL is built.
        PreferenceManager.getDefaultSharedPreferences(MyApplication.mApp).edit()
                .putString(Sabitler.PREF_SUNUCU_ADRESI, sunucu.getAdres()).commit();
        return sunucu;
    }

    /** The first-start copy: embedded books, the two fixed books, lugat and mealler. */
    public static void ilkKopyalama() throws InterruptedException {
        // The callbacks may come from worker threads while the main thread reads the size, hence a
        // thread-safe list.
        List<Boolean> bitti = new CopyOnWriteArrayList<>();
        KitapIndirmeYonetici y = KitapIndirmeYonetici.init();
        y.gomuluKitaplariKopyala((b, i, l) -> bitti.add(b));
        y.yeniGomuluKitaplariKopyala((b, i, l) -> bitti.add(b));
        y.lugatVeMealDosyalariniKopyala((b, i, l) -> bitti.add(b));
        // Three callbacks are expected, one per copy call, and any false among them fails the
        // setup.
        bekle(() -> bitti.size() == 3);
        if (bitti.contains(false)) throw new AssertionError("first-start copy failed: " + bitti);
    }

    /** Runs the main looper until the condition holds, at most 20 seconds. */
    public static void bekle(BooleanSupplier kosul) throws InterruptedException {
        long son = System.currentTimeMillis() + 20000;
        while (!kosul.getAsBoolean()) {
            if (System.currentTimeMillis() > son) throw new AssertionError("timed out");
            // Idling runs the callbacks posted to the main looper. The short sleep lets background
            // threads make progress between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
