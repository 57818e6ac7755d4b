/*
 * A ContentObserver that, on any change, asks AppWidgetManager to refresh the collection view of
 * every widget instance of one component. The ids are fetched anew on each change, so instances
 * added after registration are included. selfChange makes no difference to what happens.
 */
package com.fenteza.risaleinur.widget.yazilisonisaretler;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.database.ContentObserver;
import android.os.Handler;

import com.fenteza.risaleinur.R;

/**
 * Turns any change notified on the provider URI into a list refresh for every widget of the given
 * component. It runs on the handler passed in.
 */
class YaziliSonisaretlerWidgetObserver extends ContentObserver {
    private final AppWidgetManager mAppWidgetManager;
    private final ComponentName mComponentName;

    /**
     * The handler passed to super decides which thread onChange runs on.
     */
    YaziliSonisaretlerWidgetObserver(AppWidgetManager mgr, ComponentName cn, Handler h) {
        super(h);
        mAppWidgetManager = mgr;
        mComponentName = cn;
    }

    @Override
    public void onChange(boolean selfChange) {
        // The data has changed, so notify the widget that the collection view needs to be updated.
        // In response, the factory's onDataSetChanged() will be called which will requery the
        // cursor for the new data.
        mAppWidgetManager.notifyAppWidgetViewDataChanged(
                mAppWidgetManager.getAppWidgetIds(mComponentName), R.id.weather_list);
    }
}
