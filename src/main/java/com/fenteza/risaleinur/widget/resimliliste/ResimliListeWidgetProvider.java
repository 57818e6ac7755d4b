package com.fenteza.risaleinur.widget.resimliliste;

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
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.Isaret;
import com.fenteza.risaleinur.yardimcilar.VeriTabaniBaglantisi;

/**
 * Book-picture list widget whose rows come from ResimliListeDataProvider through
 * ResimliListeWidgetService.
 */
public class ResimliListeWidgetProvider extends AppWidgetProvider {
    private static ResimliListeWidgetObserver sDataObserver;
    private static final int sMaxDegrees = 96;
    private static HandlerThread sWorkerThread;
    private static Handler sWorkerQueue;
    public static String EXTRA_DAY_ID = "com.fenteza.risaleinur.day";
    public static String ISARET_ID = "com.fenteza.risaleinur.isaret";
    VeriTabaniBaglantisi koridor;
    SQLiteDatabase db;
    public static String CLICK_ACTION = "com.fenteza.risaleinur.CLICK";
    public static String REFRESH_ACTION = "com.fenteza.risaleinur.REFRESH";
    public static String SONOKUNANLAR_ACTION = "com.fenteza.risaleinur.SONOKUNANLAR";
    public static String UYGULAMA_ACTION = "com.fenteza.risaleinur.UYGULAMA";
    public static String SONISARETLER_ACTION = "com.fenteza.risaleinur.SONISARETLER";

    /**
     * The first construction starts the worker thread and static handler; later ones reuse them. The observer
     * keeps whichever handler existed when it was created in onEnabled.
     */
    public ResimliListeWidgetProvider() {
        if (sWorkerThread == null) {
            sWorkerThread = new HandlerThread("ResimliListeDataProvider-worker");
            sWorkerThread.start();
            sWorkerQueue = new Handler(sWorkerThread.getLooper());
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Register for external updates to the data to trigger an update of the widget.  When using
        // content providers, the data is often updated via a background service, or in response to
        // user interaction in the main app.  To ensure that the widget always reflects the current
        // state of the data, we must listen for changes and update ourselves accordingly.
        final ContentResolver r = context.getContentResolver();
        // Registers only once per process; without the static check, a second onEnabled would add
        // a duplicate observer.
        if (sDataObserver == null) {
            final AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            final ComponentName cn = new ComponentName(context, ResimliListeWidgetProvider.class);
            sDataObserver = new ResimliListeWidgetObserver(mgr, cn, sWorkerQueue);
            // true also notifies descendant uris, so update() calls on CONTENT_URI/<index> reach
            // the observer.
            r.registerContentObserver(ResimliListeDataProvider.CONTENT_URI, true, sDataObserver);
        }
    }

    /**
     * Update the RemoteViews object of this widget in the launcher.
     */
    public static void pushWidgetUpdate(Context context, RemoteViews views) {
        final ComponentName myWidget = new ComponentName(context, ResimliListeWidgetProvider.class);
        final AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(myWidget, views);
    }

    /**
     * Handles the widget's own buttons and taps, then lets AppWidgetProvider dispatch the standard
     * widget broadcasts such as update and enabled.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(REFRESH_ACTION) || action.equals(SONOKUNANLAR_ACTION) || action.equals(SONISARETLER_ACTION)) {
            // The button picks the rows the data provider serves, and every list reloads them.
            ResimliListeDataProvider.turSec(action);
            final AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            mgr.notifyAppWidgetViewDataChanged(mgr.getAppWidgetIds(new ComponentName(context, ResimliListeWidgetProvider.class)), R.id.weather_list);
        } else if (action.equals(UYGULAMA_ACTION)) {
            Intent anaAktivite = new Intent(context, AnaAktivite.class);
            anaAktivite.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(anaAktivite);
        } else if (action.equals(CLICK_ACTION)) {
            Intent kitapIntent = new Intent(context, Seviye3FragAktivite.class);
            kitapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String isaretKaydi = intent.getStringExtra(ISARET_ID);
            if (isaretKaydi != null) {
                // A bookmark row "@id@sh@fihristmetin" opens the reader at the bookmarked page.
                Isaret isaret = DbYonetici.init().isaretGetir(Long.parseLong(isaretKaydi.split("\\@")[1]));
                kitapIntent.putExtra("extra_fihristziplash", isaret.sahife);
                kitapIntent.putExtra("extra_fihristziplametin", isaret.secilenMetin);
                kitapIntent.putExtra("extra_kitap_id", isaret.file1);
            } else {
                // A cover carries its book id.
                kitapIntent.putExtra("extra_kitap_id", intent.getStringExtra(EXTRA_DAY_ID));
            }
            context.startActivity(kitapIntent);
        }
        super.onReceive(context, intent);
    }

    /**
     * Turns stored placeholders back into quotes. "%" becomes an apostrophe and "&" a double
     * quote, so a%b& turns into a'b".
     */
    private String ozelKarakterDuzenle(String _text) {
        return _text.replace("%", "'").replace("&", "\"");
    }

    private void sqlite_baglan(Context context) throws Exception {
        koridor = new VeriTabaniBaglantisi(context, "db.db");
        db = koridor.getReadableDatabase();
    }

    /**
     * Closes only when a database was opened; koridor is set together with db in sqlite_baglan.
     */
    private void sqliteKapat() throws Exception {
        if (db != null) {
            db.close();
            koridor.close();
            koridor.vtKapansin();
        }
    }

    RemoteViews rv;

    private RemoteViews buildLayout(Context context, int appWidgetId) {
        Intent i = new Intent(context, ResimliListeWidgetService.class);
        i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Puts the intent into its own data uri so each widget id's intent differs. Intents that
        // differ only in extras compare equal, and widgets would then share one adapter.
        i.setData(Uri.parse(i.toUri(Intent.URI_INTENT_SCHEME)));

        rv = new RemoteViews(context.getPackageName(),
                R.layout.widget_kitapresimli_liste_layout);
        rv.setRemoteAdapter(appWidgetId, R.id.weather_list, i);
        final RemoteViews rv1 = rv;
        //To update widget list to index 0
        sWorkerQueue.postDelayed(new Runnable() {
            @Override
            public void run() {
                rv1.setScrollPosition(R.id.weather_list, 0);
                AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, rv1);
            }
        }, 1000);
        rv.setEmptyView(R.id.weather_list, R.id.empty_view);
        // Bind the click template for the list items
        final Intent clickIntent = new Intent(context, ResimliListeWidgetProvider.class);
        clickIntent.setAction(CLICK_ACTION);
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The same uri trick gives each widget's click template its own identity.
        clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
        // All broadcasts here use request code 0; their distinct actions, and for the list its
        // data, keep them from replacing each other.
        final PendingIntent clickPendingIntentTemplate = PendingIntent.getBroadcast(context, 0, clickIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setPendingIntentTemplate(R.id.weather_list, clickPendingIntentTemplate);
        // Bind the click intent for the refresh button on the widget
        final Intent refreshIntent = new Intent(context, ResimliListeWidgetProvider.class);
        refreshIntent.setAction(REFRESH_ACTION);
        final PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.btnKutuphane, refreshPendingIntent);
        // Bind the click intent for the SonOkunanlar button
        final Intent sonokunanlarIntent = new Intent(context, ResimliListeWidgetProvider.class);
        sonokunanlarIntent.setAction(SONOKUNANLAR_ACTION);
        final PendingIntent sonokunanlarPendingIntent = PendingIntent.getBroadcast(context, 0, sonokunanlarIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.btnSonokunanlar, sonokunanlarPendingIntent);
        // Bind the click intent for Uygulama to Ana Activite
        final Intent uygulamaIntent = new Intent(context, ResimliListeWidgetProvider.class);
        uygulamaIntent.setAction(UYGULAMA_ACTION);
        final PendingIntent uygulamaPendingIntent = PendingIntent.getBroadcast(context, 0, uygulamaIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.ivUygulama, uygulamaPendingIntent);
        // Bind the click intent for the SonIsaretler
        final Intent sonisaretlerIntent = new Intent(context, ResimliListeWidgetProvider.class);
        sonisaretlerIntent.setAction(SONISARETLER_ACTION);
        // Below S this one passes FLAG_UPDATE_CURRENT, while the other buttons pass the raw
        // constant.
        final PendingIntent sonisaretlerPendingIntent = PendingIntent.getBroadcast(context, 0, sonisaretlerIntent, Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.btnSonisaretler, sonisaretlerPendingIntent);
        return rv;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // update each of the widgets with the remote adapter
        for (int appWidgetId : appWidgetIds) {
            RemoteViews layout = buildLayout(context, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, layout);
        }
        // Call the superclass
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
