package com.fenteza.risaleinur.widget.yazilisonisaretler;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.RemoteViews;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.activity.AnaAktivite;
import com.fenteza.risaleinur.activity.Seviye3FragAktivite;
import com.fenteza.risaleinur.diger.LogGoster;
import com.fenteza.risaleinur.yardimcilar.VeriTabaniBaglantisi;

/**
 * Hosts the recent-bookmarks list widget. It builds the layout, relays refresh requests, and opens
 * either the app or the bookmarked page on click.
 */
public class YaziliSonisaretlerWidgetProvider extends AppWidgetProvider {
    public static String EXTRA_DAY_ID = "com.fenteza.risaleinur.yazilisonisaretler.day";
    public static String ISARET_ID = "com.fenteza.risaleinur.yazilisonisaretler.isaret";
    public static String REFRESH_ACTION = "com.fenteza.risaleinur.yazilisonisaretler.REFRESH";
    public static String CLICK_ACTION = "com.fenteza.risaleinur.yazilisonisaretler.CLICK";
    public static String UYGULAMA_ACTION = "com.fenteza.risaleinur.yazilisonisaretler.UYGULAMA";

    private static YaziliSonisaretlerWidgetObserver sDataObserver;

    private static HandlerThread sWorkerThread;
    private static Handler sWorkerQueue;

    private final boolean mIsLargeLayout;

    private static final int sMaxDegrees = 96;

    SQLiteDatabase db;
    VeriTabaniBaglantisi koridor;
    RemoteViews rv;

    /**
     * The first instance starts the shared worker thread and sets the static sWorkerQueue. An
     * observer that is already registered keeps the handler it was created with.
     */
    public YaziliSonisaretlerWidgetProvider() {
        // Start the worker thread
        if (sWorkerThread == null) {
            sWorkerThread = new HandlerThread("YaziliSonisaretlerDataProvider-worker");
            sWorkerThread.start();
            sWorkerQueue = new Handler(sWorkerThread.getLooper());
        }
        mIsLargeLayout = true;
    }

    @Override
    public void onEnabled(Context context) {
        // Register for external updates to the data to trigger an update of the widget.
        final ContentResolver r = context.getContentResolver();

        // The null check registers the observer once per process, so repeated onEnabled calls add
        // no duplicates.
        if (sDataObserver == null) {
            final AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            final ComponentName cn = new ComponentName(context, YaziliSonisaretlerWidgetProvider.class);
            sDataObserver = new YaziliSonisaretlerWidgetObserver(mgr, cn, sWorkerQueue);
            r.registerContentObserver(YaziliSonisaretlerDataProvider.CONTENT_URI, true, sDataObserver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action.equals(REFRESH_ACTION)) {
            // BroadcastReceivers have a limited amount of time to do work, so the update is
            // triggered on another thread.
            sWorkerQueue.removeMessages(0);
            sWorkerQueue.post(new Runnable() {
                @Override
                public void run() {
                    final AppWidgetManager mgr = AppWidgetManager.getInstance(context);
                    final ComponentName cn = new ComponentName(context,
                            YaziliSonisaretlerWidgetProvider.class);
                    mgr.notifyAppWidgetViewDataChanged(mgr.getAppWidgetIds(cn),R.id.weather_list);
                }
            });
            final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        } 
        else if (action.equals(UYGULAMA_ACTION)) {
            Intent launchIntent = new Intent(context, AnaAktivite.class);
            // A broadcast receiver has no activity task of its own, so NEW_TASK is needed to start
            // an activity from here.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        } 
        else if (action.equals(CLICK_ACTION)) {
            final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
            // This is the packed record from the row's fill-in intent, "@nid@sh@fihristmetin".
            // Index 1 is nid and index 2 is sh.
            String isaret = intent.getStringExtra(EXTRA_DAY_ID);
            // Record format: @nid@sh@fihristmetin
            String[] istaretHepsi = isaret.split("\\@");

            try {
                sqlite_baglan(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String sorgu = "";
            String xmlDosyaAdi = "";
            String kitapAdi = "";
            String baslik = "";
            sorgu = "SELECT * FROM node_isaret WHERE nid = ?";
            // Looks up the bookmark by nid. If several rows match, the last row's values win.
            Cursor c = db.rawQuery(sorgu, new String[]{istaretHepsi[1]});
            if (c.moveToFirst()) {
                do {
                    xmlDosyaAdi = c.getString(c.getColumnIndex("xmladi"));
                    kitapAdi = c.getString(c.getColumnIndex("file1"));
                    baslik = c.getString(c.getColumnIndex("baslik"));
                    baslik = ozelKarakterDuzenle(baslik);
                } while (c.moveToNext());
            }
            try {
                sqliteKapat();
            } catch (Exception e) {
                e.printStackTrace();
            }

            LogGoster.e("isaretegit", ":"+istaretHepsi[2]+" - "+baslik+" - "+xmlDosyaAdi+" - "+kitapAdi);
            Intent fihristIntent = null;
            fihristIntent = new Intent(context, Seviye3FragAktivite.class);
            fihristIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // sh must be an integer string, or parseInt throws.
            fihristIntent.putExtra("extra_fihristziplash", Integer.parseInt(istaretHepsi[2]));
            fihristIntent.putExtra("extra_fihristziplametin", baslik);
            fihristIntent.putExtra("extra_kitap_id", kitapAdi);
            context.startActivity(fihristIntent);

        }
        // super.onReceive dispatches the standard widget broadcasts, such as APPWIDGET_UPDATE to
        // onUpdate.
        super.onReceive(context, intent);
    }

    private void sqlite_baglan(Context context) throws Exception {
        koridor = new VeriTabaniBaglantisi(context, "db.db");
        db = koridor.getReadableDatabase();
    }

    /**
     * Turns every % into ' and every & into " in the stored title.
     */
    private String ozelKarakterDuzenle(String ifade) {
        ifade = ifade.replace("%", "'");
        ifade = ifade.replace("&", "\"");
        return ifade;
    }

    private void sqliteKapat() throws Exception {
        // koridor is set just before db, so it is non-null whenever db is.
        if (db != null) {
            db.close();
            koridor.close();
            koridor.vtKapansin();
        }
    }

    private RemoteViews buildLayout(Context context, int appWidgetId, boolean largeLayout) {
        if (largeLayout) {
            // Specify the service to provide data for the collection widget.  Note that we need to
            // embed the appWidgetId via the data otherwise it will be ignored.
            final Intent intent = new Intent(context, YaziliSonisaretlerWidgetService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            rv = new RemoteViews(context.getPackageName(), R.layout.widget_kitapyazili_liste_layout);
            rv.setRemoteAdapter(appWidgetId, R.id.weather_list, intent);

            final RemoteViews currentViews = rv;
            // After one second, the list scrolls back to the top. The partial update merges this
            // change into the widget's existing views.
            sWorkerQueue.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentViews.setScrollPosition(R.id.weather_list, 0);
                        AppWidgetManager.getInstance(context)
                            .partiallyUpdateAppWidget(appWidgetId, currentViews);
                    }
                }, 1000);

            // Set the empty view to be displayed if the collection is empty.  It must be a sibling
            // view of the collection view.
            rv.setEmptyView(R.id.weather_list, R.id.empty_view);
            

            // Bind a click listener template for the contents of the list.  Note that we
            // need to update the intent's data if we set an extra, since the extras will be
            // ignored otherwise.
            final Intent onClickIntent = new Intent(context, YaziliSonisaretlerWidgetProvider.class);
            onClickIntent.setAction(CLICK_ACTION);
            onClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            onClickIntent.setData(Uri.parse(onClickIntent.toUri(Intent.URI_INTENT_SCHEME)));
            int flag = PendingIntent.FLAG_UPDATE_CURRENT;
            // From API level S, a PendingIntent must state its mutability explicitly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
            }
            // Both broadcasts use request code 0. They stay separate PendingIntents because their
            // actions and data differ, and with FLAG_UPDATE_CURRENT a rebuild replaces only the
            // extras of its own one.
            final PendingIntent onClickPendingIntent = PendingIntent.getBroadcast(context, 0,
                    onClickIntent,flag);
            rv.setPendingIntentTemplate(R.id.weather_list, onClickPendingIntent);

            rv.setTextViewText(R.id.city_name, context.getString(R.string.sonisaretlerw));

            final Intent uygulamaIntent = new Intent(context, YaziliSonisaretlerWidgetProvider.class);
            uygulamaIntent.setAction(UYGULAMA_ACTION);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            }
            final PendingIntent uygulamaPendingIntent = PendingIntent.getBroadcast(context, 0,uygulamaIntent,flags);
            rv.setOnClickPendingIntent(R.id.ivUygulama,uygulamaPendingIntent);


        }
        // Returns the shared rv field. When largeLayout is false, this is whatever was built last,
        // or null.
        return rv;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Update each of the widgets with the remote adapter
        for (int i = 0; i < appWidgetIds.length; ++i) {
            // mIsLargeLayout is always true, so the list layout is always built.
            RemoteViews layout = buildLayout(context, appWidgetIds[i], mIsLargeLayout);

            // Notify the app widget manager to update the widget using this layout
            appWidgetManager.updateAppWidget(appWidgetIds[i], layout);
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
