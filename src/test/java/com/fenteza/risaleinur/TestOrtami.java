package com.fenteza.risaleinur;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.yardimcilar.Sabitler;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import appapi.Sunucu;
import io.objectbox.Box;

/**
 * Shared test setup: the ObjectBox store that DbYonetici keeps for the whole run is emptied, and the
 * replacement server is started with the server setting pointing at it.
 */
public class TestOrtami {

    public static void veritabaniniTemizle() throws Exception {
        Field alan = DbYonetici.class.getDeclaredField("kitapDataBox");
        alan.setAccessible(true);
        ((Box<?>) alan.get(DbYonetici.init())).getStore().removeAllObjects();
    }

    /** Starts the replacement server over its folder on a free port and points the app at it. */
    public static Sunucu sunucuBaslat() throws Exception {
        Sunucu sunucu = new Sunucu(new File("stubs/server/www"), 0);
        PreferenceManager.getDefaultSharedPreferences(MyApplication.mApp).edit()
                .putString(Sabitler.PREF_SUNUCU_ADRESI, sunucu.getAdres()).commit();
        return sunucu;
    }

    /** Runs the main looper until the condition holds, at most 20 seconds. */
    public static void bekle(BooleanSupplier kosul) throws InterruptedException {
        long son = System.currentTimeMillis() + 20000;
        while (!kosul.getAsBoolean()) {
            if (System.currentTimeMillis() > son) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
