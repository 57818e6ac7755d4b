/*
 * Gives each widget list a new factory built from the application context and the binding intent,
 * which carries the widget id.
 */
package com.fenteza.risaleinur.widget.resimlisonokunanlar;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class ResimliListeWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new StackRemoteViewsFactory(this.getApplicationContext(),
                intent);
    }
}
