package com.fenteza.risaleinur.widget.resimlisonokunanlar;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.RemoteViews;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.activity.AnaAktivite;
import com.fenteza.risaleinur.activity.Seviye3FragAktivite;
import com.fenteza.risaleinur.yardimcilar.VeriTabaniBaglantisi;

public class ResimliListeWidgetProvider extends AppWidgetProvider
{
    public static String REFRESH_ACTION = "com.fenteza.risaleinur.yazilisonisaretler.REFRESH";
    public static String CLICK_ACTION = "com.fenteza.risaleinur.CLICK";

    public static String SONOKUNANLAR_ACTION = "com.fenteza.risaleinur.SONOKUNANLAR";
    public static String UYGULAMA_ACTION = "com.fenteza.risaleinur.UYGULAMA";

    public static String EXTRA_DAY_ID = "com.fenteza.risaleinur.day";
    public static String ISARET_ID = "com.fenteza.risaleinur.isaret";
    private static Handler sWorkerQueue;
    private static HandlerThread sWorkerThread;
    private static ResimliListeWidgetObserver sDataObserver;
    SQLiteDatabase db;
    VeriTabaniBaglantisi koridor;

    private final static int sMaxDegrees = 96;

    /**
     * The first instance starts the shared thread and static queue; later instances reuse them.
     * An observer already registered keeps the handler it was given.
     */
    public ResimliListeWidgetProvider()
    {
        // Start the worker thread
        if (sWorkerThread == null) {
            sWorkerThread = new HandlerThread("ResimliListeDataProvider-worker");
            sWorkerThread.start();
            sWorkerQueue = new Handler(sWorkerThread.getLooper());
        }
    }

    /*
     *  Registers an observer on the data provider to listen
     *  for changes to the widget data.
     *  Called when the first widget is added.
     */
    @Override
    public void onEnabled(Context context) {
        // Register for external updates to the data to trigger an update of the widget.  When using
        // content providers, the data is often updated via a background service, or in response to
        // user interaction in the main app.  To ensure that the widget always reflects the current
        // state of the data, we must listen for changes and update ourselves accordingly.
        final ContentResolver r = context.getContentResolver();
        // The observer is static, so it is registered once per process even if onEnabled runs
        // again.
        if (sDataObserver == null) {
            final AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            final ComponentName cn = new ComponentName(context, ResimliListeWidgetProvider.class);
            sDataObserver = new ResimliListeWidgetObserver(mgr, cn, sWorkerQueue);
            // true also reports changes to row URIs below CONTENT_URI, such as those notified by
            // update.
            r.registerContentObserver(ResimliListeDataProvider.CONTENT_URI, true, sDataObserver);
        }
    }

    // Updates the RemoteViews embedded in the provided Widget
    static public void pushWidgetUpdate(Context context, RemoteViews rv)
    {
        ComponentName myWidget = new ComponentName(context, ResimliListeWidgetProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(myWidget, rv);
    }


    // Opens the selected book or the main app when the widget is tapped
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Item taps arrive here through the list's PendingIntent template, with the fill-in extras
        // merged in.
        if (action.equals(CLICK_ACTION))
        {
            int mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);

            // EXTRA_DAY_ID holds the '|'-separated entry of the tapped button, and it is passed on
            // as the book id.
            String aa = intent.getStringExtra(EXTRA_DAY_ID);

            Intent openProgramModuleIntent = new Intent(context, Seviye3FragAktivite.class);
            openProgramModuleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            openProgramModuleIntent.putExtra("extra_kitap_id", aa);
            context.startActivity(openProgramModuleIntent);
        }
        else if (action.equals(UYGULAMA_ACTION))
        {
            Intent openProgramModuleIntent = new Intent(context, AnaAktivite.class);
            openProgramModuleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(openProgramModuleIntent);
        }

        // Lets the base class dispatch the standard widget broadcasts such as update, enabled and
        // deleted.
        super.onReceive(context, intent);
    }
    private String ozelKarakterDuzenle(String s) {
        return (s.replace("%","\'")).replace("&", "\"");
    }


    RemoteViews rv;
    private void sqlite_baglan(Context c ) throws Exception
    {

        koridor = new VeriTabaniBaglantisi(c, "db.db");
        db = koridor.getReadableDatabase();
    }

    private void sqliteKapat() throws Exception
    {
        if (db != null)
        {
            db.close();
            koridor.close();

            koridor.vtKapansin();
        }
    }
    // Returns a RemoteViews object for the widget
    private RemoteViews buildLayout(final Context context, final int appWidgetId)
    {
        Intent svcIntent = new Intent(context, ResimliListeWidgetService.class);
        // Add the app widget ID to the intent extras.
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Intent equality ignores extras. Putting the extras into the data URI keeps each widget's
        // adapter intent distinct, so the system does not reuse one adapter for every widget.
        svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));

        rv = new RemoteViews(context.getPackageName(), R.layout.widget_kitapresimli_sonokunanlar_layout);
        // Set up the collection
        rv.setRemoteAdapter(appWidgetId, R.id.weather_list, svcIntent);


        final RemoteViews  views= rv;

        // One second later, on the worker thread, scrolls the list back to the top with a partial
        // update.
        sWorkerQueue.postDelayed(new Runnable()
            {
                @Override
                public void run() {
                    views.setScrollPosition(R.id.weather_list, 0);
                    AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, views);
                }
            }, 1000);

        // empty_view is shown while the adapter reports no rows.
        rv.setEmptyView(R.id.weather_list, R.id.empty_view);

        final Intent onItemClick = new Intent(context, ResimliListeWidgetProvider.class);
        onItemClick.setAction(ResimliListeWidgetProvider.CLICK_ACTION);
        onItemClick.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The data URI makes this broadcast distinct per widget id, so PendingIntents with the
        // same request code 0 are not shared across widgets.
        onItemClick.setData(Uri.parse(onItemClick.toUri(Intent.URI_INTENT_SCHEME)));

        // The template has to stay mutable so the list items' fill-in intents can add their extras.
        final PendingIntent onClickPendingIntent = PendingIntent.getBroadcast(context, 0,
                onItemClick, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

        rv.setPendingIntentTemplate(R.id.weather_list, onClickPendingIntent);
        Intent startActivityIntent = null;

        startActivityIntent = new Intent(context, ResimliListeWidgetProvider.class);

        startActivityIntent.setAction(UYGULAMA_ACTION);
        // Nothing fills in this intent, so it can be immutable; from API 31 a mutability flag is
        // required.
        final PendingIntent startActivityPendingIntent = PendingIntent.getBroadcast(context,
                0, startActivityIntent, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.ivUygulama, startActivityPendingIntent);

        rv.setTextViewText(R.id.city_name, context.getString(R.string.sonokunanlarw));

        return rv;
    }

        /* Updates and populates the widgets */

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        // Every widget id in the batch gets its own layout and adapter.
        for (int i = 0; i < appWidgetIds.length; ++i)
        {
            final RemoteViews rv = buildLayout(context, appWidgetIds[i]);
            appWidgetManager.updateAppWidget(appWidgetIds[i], rv);
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
