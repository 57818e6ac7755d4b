/*
 * Supplies the row views for the picture-list widget's collection view. Each onDataSetChanged
 * closes the old cursor and queries ResimliListeDataProvider again; getCount and getViewAt read
 * from that cursor. getViewAt turns a row with text in the day column into a bookmark line, and a
 * row with text in the temperature column into up to three book covers, each with a fill-in intent
 * that the provider's click template turns into a CLICK_ACTION broadcast. Ids are row positions,
 * matching the _id values the data provider assigns.
 */
package com.fenteza.risaleinur.widget.resimliliste;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.diger.LogGoster;
import com.fenteza.risaleinur.kitap.Kitap;

class StackRemoteViewsFactory implements
        RemoteViewsService.RemoteViewsFactory {
    private final Context mContext;

    private final int mAppWidgetId;
    /**
     * Null until the first onDataSetChanged; getCount treats null as an empty list.
     */
    private Cursor mCursor;

    public StackRemoteViewsFactory(Context context, Intent intent) {
        mContext = context;
        // Taken from EXTRA_APPWIDGET_ID on the service intent, or INVALID_APPWIDGET_ID when that
        // extra is absent.
        mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    /**
     * No setup; the cursor is loaded in onDataSetChanged.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onDataSetChanged() {
        // Closing the old cursor before replacing it leaves at most one cursor open per factory.
        if (mCursor != null)
            mCursor.close();
        // Veriyi içerik sağlayıcısından yeniden al
        mCursor = mContext.getContentResolver().query(
                ResimliListeDataProvider.CONTENT_URI,
                null,
                null,
                null,
                null
        );
    }

    @Override
    public void onDestroy() {
        // Frees the cursor when the factory goes away; null means no data was ever loaded.
        if (mCursor != null)
            mCursor.close();
    }

    @Override
    public int getCount() {
        // With no cursor the list shows no rows.
        return (mCursor != null) ? mCursor.getCount() : 0;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // These defaults stay empty when the position can't be reached, so such a row falls
        // through both branches below and shows with every part hidden.
        int dayColIndex = 0;
        int temperatureColIndex = 0;
        String day = "";
        String temperature = "";

        if (mCursor.moveToPosition(position)) {
            dayColIndex = mCursor.getColumnIndex(ResimliListeDataProvider.Columns.DAY);
            temperatureColIndex = mCursor.getColumnIndex(ResimliListeDataProvider.Columns.TEMPERATURE);
            day = mCursor.getString(dayColIndex);
            temperature = mCursor.getString(temperatureColIndex);
        }

        final RemoteViews rv = new RemoteViews(mContext.getPackageName(),
                R.layout.widget_kitapresimliliste_item);

        // Everything starts hidden and each branch shows only what its row fills, so a row with
        // two books shows two buttons and leaves the third hidden.
        rv.setViewVisibility(R.id.btnBuyukKtb1, View.GONE);
        rv.setViewVisibility(R.id.btnBuyukKtb2, View.GONE);
        rv.setViewVisibility(R.id.btnBuyukKtb3, View.GONE);
        rv.setViewVisibility(R.id.llwkitaplik, View.GONE);
        rv.setViewVisibility(R.id.llwisaretler, View.GONE);
        // Bookmark row: the whole "@id@sh@fihristmetin" string goes into the fill-in under
        // ISARET_ID, and the provider's onReceive splits it again to look the bookmark up.
        if (day.length() > 0) {
            //Son Işaretler
            LogGoster.e("isaretkod", ":" + day);
            // Splitting "@12@45@text" gives ["", "12", "45", "text"], so index 3 is the text and
            // index 2 the page; a text that itself holds "@" shows only its part before the first
            // "@".
            String[] tempResim = day.split("\\@");
            final Intent isaretIntent = new Intent();
            final Bundle isaretExtras = new Bundle();
            isaretExtras.putString(ResimliListeWidgetProvider.ISARET_ID, day);
            isaretIntent.putExtras(isaretExtras);
            // The fill-in's extras are merged into the list's click template, which broadcasts
            // CLICK_ACTION to the provider.
            rv.setOnClickFillInIntent(R.id.widget_item, isaretIntent);
            rv.setTextViewText(R.id.widget_item, tempResim[3] + " sh:" + tempResim[2]);
            rv.setViewVisibility(R.id.llwisaretler, View.VISIBLE);
        } else if (temperature.length() > 0) {
            LogGoster.e("resimli adapter", ":" + temperature);
            // Field 0 is skipped, fields 1–3 are book ids whose covers fill the three buttons, and
            // anything past index 3 is ignored. For example "x|a|b" shows two buttons.
            String[] tempResim = temperature.split("\\|");
            if (tempResim.length > 0) {
                // The books container is shown even for a row of "x" alone, which then shows no
                // covers.
                rv.setViewVisibility(R.id.llwkitaplik, View.VISIBLE);
                // Starts at 1 because field 0 is the "x" marker.
                for (int i = 1; i < tempResim.length; i++) {
                    switch (i) {
                        case 1:
                            rv.setImageViewBitmap(R.id.btnBuyukKtb1, kapakGetir(tempResim[i]));
                            final Intent fillInIntent1 = new Intent();
                            final Bundle extras1 = new Bundle();
                            // The book id is merged into the list's click template under
                            // EXTRA_DAY_ID.
                            extras1.putString(ResimliListeWidgetProvider.EXTRA_DAY_ID, tempResim[i]);
                            fillInIntent1.putExtras(extras1);
                            rv.setOnClickFillInIntent(R.id.btnBuyukKtb1, fillInIntent1);
                            rv.setViewVisibility(R.id.btnBuyukKtb1, View.VISIBLE);
                            break;
                        case 2:
                            rv.setImageViewBitmap(R.id.btnBuyukKtb2, kapakGetir(tempResim[i]));
                            final Intent fillInIntent2 = new Intent();
                            final Bundle extras2 = new Bundle();
                            // Same as the first button, for the second book id.
                            extras2.putString(ResimliListeWidgetProvider.EXTRA_DAY_ID, tempResim[i]);
                            fillInIntent2.putExtras(extras2);
                            rv.setOnClickFillInIntent(R.id.btnBuyukKtb2, fillInIntent2);
                            rv.setViewVisibility(R.id.btnBuyukKtb2, View.VISIBLE);
                            break;
                        case 3:
                            rv.setImageViewBitmap(R.id.btnBuyukKtb3, kapakGetir(tempResim[i]));
                            final Intent fillInIntent3 = new Intent();
                            final Bundle extras3 = new Bundle();
                            // Same as the first button, for the third book id.
                            extras3.putString(ResimliListeWidgetProvider.EXTRA_DAY_ID, tempResim[i]);
                            fillInIntent3.putExtras(extras3);
                            rv.setOnClickFillInIntent(R.id.btnBuyukKtb3, fillInIntent3);
                            rv.setViewVisibility(R.id.btnBuyukKtb3, View.VISIBLE);
                            break;
                    }
                }
            }
        }

        return (rv);
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the framework show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return (2);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, the same value the data provider put in _id.
        return (position);
    }

    @Override
    public boolean hasStableIds() {
        return (true);
    }

    /**
     * Looks a resource id up by name, type and package; any exception is printed and turned into
     * -1, while a name that isn't found gives getIdentifier's own 0.
     */
    public int getResourseId(String pVariableName, String pResourcename, String pPackageName) {
        try {
            return mContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The book's cover: its cover file (<id>k2.png in its folder), or the placeholder for a book
     * that isn't downloaded.
     */
    private Bitmap kapakGetir(String kitapId) {
        // Fetches the book's data by id through DbYonetici and asks Kitap for the cover; a
        // non-null cover is cast to BitmapDrawable to take its bitmap, and null passes through as
        // null.
        Drawable kapak = new Kitap(DbYonetici.init().kitapDataGetir(kitapId)).getKapak2();
        return kapak == null ? null : ((BitmapDrawable) kapak).getBitmap();
    }
}
