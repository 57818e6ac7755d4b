/*
 * Builds a new StackRemoteViewsFactory for each request, using the application context and the
 * requesting intent.
 */
package com.fenteza.risaleinur.widget.yazilisonisaretler;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class YaziliSonisaretlerWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new StackRemoteViewsFactory(getApplicationContext(), intent);
    }
}
