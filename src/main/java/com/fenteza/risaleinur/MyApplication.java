/*
 * Extends PodcastApp, turns on AppCompat vector drawables from resources once at class load, and
 * publishes the created instance through a static field.
 */
package com.fenteza.risaleinur;

import androidx.appcompat.app.AppCompatDelegate;

import de.zensazo.antennapod.PodcastApp;

public class MyApplication extends PodcastApp {
    public static MyApplication  mApp;


    static{
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;

    }

    public static boolean isHuaweiApp() {
        return false;
    }
}
