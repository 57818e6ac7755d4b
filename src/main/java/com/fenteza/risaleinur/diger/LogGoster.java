package com.fenteza.risaleinur.diger;

import android.util.Log;

/**
 * Project-wide logging over android.util.Log; a null message is logged as the text "null".
 */
public class LogGoster {
    private static final String TAG = "RisaleiNur";

    private LogGoster() {
    }

    public static void d(String mesaj) {
        Log.d(TAG, String.valueOf(mesaj));
    }

    public static void d(String tag, String mesaj) {
        Log.d(String.valueOf(tag), String.valueOf(mesaj));
    }

    /**
     * Logs the parts joined by spaces, the first as the tag.
     */
    public static void d(Object... parcalar) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < parcalar.length; i++) {
            sb.append(parcalar[i]).append(' ');
        }
        Log.d(String.valueOf(parcalar[0]), sb.toString().trim());
    }

    public static void e(String tag, String mesaj) {
        Log.e(String.valueOf(tag), String.valueOf(mesaj));
    }

    public static void v(String tag, String mesaj) {
        Log.v(String.valueOf(tag), String.valueOf(mesaj));
    }
}
