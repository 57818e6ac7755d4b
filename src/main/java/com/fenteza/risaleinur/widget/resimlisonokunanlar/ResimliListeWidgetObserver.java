/*
 * Reacts to content changes by telling the app widget manager that the list in every widget
 * instance of the given component has changed, so each one refetches its rows through its views
 * factory. onChange runs on the handler passed to the constructor.
 */
package com.fenteza.risaleinur.widget.resimlisonokunanlar;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.database.ContentObserver;
import android.os.Handler;

import com.fenteza.risaleinur.R;

class ResimliListeWidgetObserver extends ContentObserver
{
    private final AppWidgetManager mAppWidgetManager;
    private final ComponentName mComponentName;

    ResimliListeWidgetObserver(AppWidgetManager mgr, ComponentName cn, Handler h)
    {
        super(h);
        mAppWidgetManager = mgr;
        mComponentName = cn;
    }

    @Override
    public void onChange(boolean selfChange)
    {
        // Makes every widget instance reload its list data.
        mAppWidgetManager.notifyAppWidgetViewDataChanged(mAppWidgetManager.getAppWidgetIds(mComponentName),
                R.id.weather_list);
    }
}
