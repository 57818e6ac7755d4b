/*
 * Wraps Firebase Analytics and Crashlytics: each instance fetches the analytics singleton for a
 * Context once and forwards events and user properties to it, while exception reporting needs no
 * instance.
 */
package com.fenteza.risaleinur.yardimcilar;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class AnalyticsService {

    private final FirebaseAnalytics mFirebaseAnalytics;

    public AnalyticsService(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void logEvent(String eventName, Bundle bundle) {
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    public void setUserProfile(String name, String value) {
        mFirebaseAnalytics.setUserProperty(name, value);
    }

    /**
     * Static because it goes to the Crashlytics singleton, which needs no Context, so callers can
     * report a Throwable without building an AnalyticsService.
     */
    public static void recordException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

}
