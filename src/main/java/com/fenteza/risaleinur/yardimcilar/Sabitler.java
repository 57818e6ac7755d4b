/*
 * Holds preference keys, the default server address and the builders of the server endpoints.
 * Every endpoint is the stored base address plus a fixed file name, read fresh on each call.
 */
package com.fenteza.risaleinur.yardimcilar;

import android.os.Environment;
import android.preference.PreferenceManager;

import com.fenteza.risaleinur.MyApplication;

/**
 * Constants shared across the app.
 */
public class Sabitler {
    /** SharedPreferences key of the search history, words joined by '|'. */
    public static final String PREF_DAHAONCEARANANLAR = "dahaoncearananlar";

    /** Default SharedPreferences key of the server's base address. */
    public static final String PREF_SUNUCU_ADRESI = "sunucu_adresi";
    /**
     * Used only when the preference has never been written.
     */
    public static final String VARSAYILAN_SUNUCU_ADRESI = "https://publisher.example/appapi/";

    /** Root of the external storage. */
    public static final String DOSYA_SDCARD = Environment.getExternalStorageDirectory().getPath();

    /** The server's base address, ending with '/', as the setting holds it. */
    public static String sunucuAdresi() {
        // Reads the default SharedPreferences of MyApplication.mApp on every call, so that field
        // must be set first. A changed setting applies to the next URL built.
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.mApp)
                .getString(PREF_SUNUCU_ADRESI, VARSAYILAN_SUNUCU_ADRESI);
    }

    /** Address of the search-suggestions POST. */
    public static String url_arama_tavsiyelerini_ver() {
        // Plain concatenation with no separator added, so the stored base must end with '/'.
        return sunucuAdresi() + "arama_tavsiyeleri.php";
    }

    /** Address of the feedback POST (multipart form). */
    public static String url_geribildirim() {
        return sunucuAdresi() + "geribildirim.php";
    }
}
