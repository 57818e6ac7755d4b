/*
 * Supplies the rows of the bookmark list widget from the provider's cursor. onDataSetChanged
 * replaces mCursor with a fresh query, and getCount and getViewAt read that cursor, so they rely
 * on onDataSetChanged having run first. Each row parses the @-joined record and shows its last
 * field with the sh value. It also attaches the whole record as a fill-in extra for the list's
 * click template.
 */
package com.fenteza.risaleinur.widget.yazilisonisaretler;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.diger.LogGoster;

class StackRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private Cursor mCursor;
    private final int mAppWidgetId;
    private final Context mContext;

    public StackRemoteViewsFactory(Context context, Intent intent) {
        mContext = context;
        mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public int getCount() {
        return mCursor.getCount();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, which matches the _id the provider assigns from list
        // order.
        return position;
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        if (mCursor != null) {
            mCursor.close();
        }
    }

    @Override
    public void onDataSetChanged() {
        // The old cursor is closed before the requery, so each refresh does not leave one open.
        if (mCursor != null) {
            mCursor.close();
        }

        mCursor = mContext.getContentResolver().query(YaziliSonisaretlerDataProvider.CONTENT_URI,
                null, null, null, null);
    }

    public RemoteViews getViewAt(int position) {
        String day = "";
        String temperature = "";
        if (mCursor.moveToPosition(position)) {
            int dayIndex = mCursor.getColumnIndex(YaziliSonisaretlerDataProvider.Columns.DAY);
            int temperatureIndex = mCursor.getColumnIndex(YaziliSonisaretlerDataProvider.Columns.TEMPERATURE);
            day = mCursor.getString(dayIndex);
            temperature = mCursor.getString(temperatureIndex);

        }

        final RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.widget_kitapyazililiste_item);
        // The row starts hidden and is shown only when the record parses. An out-of-range position
        // leaves day empty, which splits to one element, so that row takes no space.
        rv.setViewVisibility(R.id.widget_item, View.GONE);
        LogGoster.e("day", day);
        LogGoster.e("temp", temperature);

        // Record format: @nid@sh@fihristmetin
        String[] istaretHepsi = day.split("\\@");
        // The leading @ makes element 0 empty. For example, "@12@34@Title" splits to ["", "12",
        // "34", "Title"], which has length 4 and shows as "Title sh:34". Split drops an empty last
        // field, so "@12@34@" gives length 3 and the row stays hidden.
        if (istaretHepsi.length > 3) {
            // Fill-in intent that carries the bookmark record to the click template
            final Intent fillInIntent = new Intent();
            final Bundle extras = new Bundle();
            // The full record goes with the click, and the click handler splits it again to use
            // element 1 in its lookup.
            extras.putString(YaziliSonisaretlerWidgetProvider.EXTRA_DAY_ID, day);
            fillInIntent.putExtras(extras);
            rv.setOnClickFillInIntent(R.id.widget_item, fillInIntent);
            rv.setTextViewText(R.id.widget_item, istaretHepsi[3] + " sh:" + istaretHepsi[2]);
            rv.setViewVisibility(R.id.widget_item, View.VISIBLE);
        }

        // Return the remote views object.
        return rv;
    }

}
