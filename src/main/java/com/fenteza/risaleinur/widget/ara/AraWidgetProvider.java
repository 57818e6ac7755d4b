/*
 * Builds the search widget's layout with two tap targets, each a broadcast back to this same
 * provider, and opens an activity when that broadcast returns. onUpdate wires imageView1 to
 * UYGULAMA_ACTION and llara to ARA_ACTION, then sends the layout to every placed instance through
 * pushWidgetUpdate. onReceive maps UYGULAMA_ACTION to AnaAktivite and ARA_ACTION to Ara, then
 * hands every intent to the superclass so the standard widget broadcasts still reach onUpdate.
 */
package com.fenteza.risaleinur.widget.ara;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.activity.AnaAktivite;
import com.fenteza.risaleinur.activity.Ara;

public class AraWidgetProvider extends AppWidgetProvider {
    /**
     * Action carried by the search area's pending intent; onReceive opens the search screen when
     * it sees it.
     */
    public static String ARA_ACTION = "com.fenteza.risaleinur.ara.ara";
    /**
     * Action carried by the app image's pending intent; onReceive opens the main activity when it
     * sees it.
     */
    public static String UYGULAMA_ACTION = "com.fenteza.risaleinur.ara.UYGULAMA";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // One RemoteViews is built for the whole call and sent to every instance, so all instances
        // get the same click wiring.
        RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.widget_ara_layout);
        // Uygulamayı açan resme click interaction
        Intent uygulamaIntent = new Intent(context, AraWidgetProvider.class);
        uygulamaIntent.setAction(UYGULAMA_ACTION);
        // Both pending intents use request code 0 and stay separate only because their actions
        // differ. From Android S on, FLAG_IMMUTABLE is part of the flags.
        PendingIntent uygulamaPendingIntent = PendingIntent.getBroadcast(context, 0, uygulamaIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.imageView1, uygulamaPendingIntent);
        // Arama alanına click interaction
        Intent araIntent = new Intent(context, AraWidgetProvider.class);
        araIntent.setAction(ARA_ACTION);
        // Same flags as the first intent, with the version test written the other way round.
        PendingIntent araPendingIntent = PendingIntent.getBroadcast(context, 0, araIntent, Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.llara, araPendingIntent);

        // Sends by component name rather than by appWidgetIds, so every placed instance is
        // updated.
        pushWidgetUpdate(context, views);
    }

    // Widget tıklamalarını ilgili aktiviteye yönlendirir
    @Override
    public void onReceive(Context context, Intent intent) {
        String act = intent.getAction();

        if (act.equals(UYGULAMA_ACTION)) {
            Intent anaAktivite = new Intent(context, AnaAktivite.class);
            // The context here is a broadcast receiver's, which has no activity task, so NEW_TASK
            // is needed to start an activity from it.
            anaAktivite.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(anaAktivite);
        } else if (act.equals(ARA_ACTION)) {
            Intent ara = new Intent(context, Ara.class);
            ara.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Ara receives an empty string under e_ara_m.
            ara.putExtra("e_ara_m", "");
            context.startActivity(ara);
        }

        // Called after the custom actions so AppWidgetProvider can still dispatch update, enabled
        // and other standard broadcasts.
        super.onReceive(context, intent);
    }

    /**
     * Update the RemoteViews object of this widget in the launcher.
     */
    public static void pushWidgetUpdate(Context context, RemoteViews views) {
        final ComponentName myWidget = new ComponentName(context,
                AraWidgetProvider.class);
        final AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Replaces the layout of every instance of this provider at once.
        manager.updateAppWidget(myWidget, views);
    }

}
