/*
 * Gives the widget's collection view a StackRemoteViewsFactory built from the application context
 * and the intent carrying the widget id.
 */
package com.fenteza.risaleinur.widget.resimliliste;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class ResimliListeWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return (new StackRemoteViewsFactory(
                this.getApplicationContext(), intent));
    }
}
