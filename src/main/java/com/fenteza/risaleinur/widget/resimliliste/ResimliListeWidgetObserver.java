package com.fenteza.risaleinur.widget.resimliliste;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.database.ContentObserver;
import android.os.Handler;

import com.fenteza.risaleinur.R;

/**
 * Turns provider changes into a list refresh for every instance of the given widget component.
 */
class ResimliListeWidgetObserver extends ContentObserver {
    private final AppWidgetManager mAppWidgetManager;
    private final ComponentName mComponentName;

    ResimliListeWidgetObserver(AppWidgetManager mgr, ComponentName cn, Handler h) {
        super(h);
        mAppWidgetManager = mgr;
        mComponentName = cn;
    }

    /**
     * Runs on the handler passed to the constructor, so the refresh is posted off the main thread.
     */
    @Override
    public void onChange(boolean selfChange) {
        // The data has changed, so notify the widget that the collection view needs to be updated.
        mAppWidgetManager.notifyAppWidgetViewDataChanged(
                mAppWidgetManager.getAppWidgetIds(mComponentName), R.id.weather_list);
    }
}
