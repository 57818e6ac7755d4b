/*
 * Feeds a widget's list: onDataSetChanged replaces the cursor with a fresh query of the data
 * provider, and getCount and getViewAt read rows from that cursor. Each row's temperature string
 * is split on '|', and up to three book ids become cover buttons. Their fill-in intents carry the
 * book id into the provider's click template. The cursor is the state these methods share, so
 * getCount and getViewAt expect onDataSetChanged to have run first; the cursor is closed when
 * replaced and in onDestroy.
 */
package com.fenteza.risaleinur.widget.resimlisonokunanlar;

import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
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

class StackRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory
{
    /**
     * Null until onDataSetChanged first runs.
     */
    private Cursor mCursor;
    private final Context mContext;
    private final int mAppWidgetId;

    public StackRemoteViewsFactory(Context c, Intent intent)
    {
        mContext = c;
        // Defaults to INVALID_APPWIDGET_ID when the intent carries no widget id.
        mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public void onDestroy()
    {
        if (mCursor != null)
        {
            mCursor.close();
        }
    }

    @Override
    public int getCount()
    {
        return mCursor.getCount();
    }

    /*
     *  Builds the row at the given position. The temperature column holds
     *  '|'-separated book ids; entries 1 to 3 show their covers on the book buttons.
     */
    @Override
    public RemoteViews getViewAt(int position)
    {
        // Stays empty if the cursor cannot move to the position. "" splits to [""], so the loop
        // never runs and all three buttons stay hidden.
        String t = "";
        if (mCursor.moveToPosition(position))
        {
            int day = mCursor.getColumnIndex(ResimliListeDataProvider.Columns.DAY);
            int temp = mCursor.getColumnIndex(ResimliListeDataProvider.Columns.TEMPERATURE);

            String gun = mCursor.getString(day);
            t = mCursor.getString(temp);
        }

        RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.widget_kitapresimlisonokunanlar_item);
        // All three buttons start hidden and are shown only for ids that are present, so a row
        // with one id shows a single cover.
        rv.setViewVisibility(R.id.btnBuyukKtb1, View.GONE);
        rv.setViewVisibility(R.id.btnBuyukKtb2, View.GONE);
        rv.setViewVisibility(R.id.btnBuyukKtb3, View.GONE);


        LogGoster.e("resimli adapter", ":" + t );

        // "x|12|7" splits into ["x","12","7"]: index 0 is the marker, and indexes 1 and 2 fill the
        // first two buttons.
        String[] nesneler = t.split("\\|");


        if (nesneler.length > 0 ) {

             rv.setViewVisibility(R.id.llwkitaplik, View.VISIBLE);

            // Indexes beyond 3 fall through the switch and are ignored.
            for (int x = 1; x < nesneler.length; x++) {

                switch (x) {
                    case 1:
                        rv.setImageViewBitmap(R.id.btnBuyukKtb1, kapakGetir(nesneler[x]));


                        // This extra is merged into the provider's mutable click template, and
                        // onReceive passes it on as the id of the book to open.
                        Intent fillInIntent = new Intent();

                        Bundle extras = new Bundle();

                        extras.putString(ResimliListeWidgetProvider.EXTRA_DAY_ID, nesneler[x]);

                        fillInIntent.putExtras(extras);
                        rv.setOnClickFillInIntent(R.id.btnBuyukKtb1, fillInIntent);

                        rv.setViewVisibility(R.id.btnBuyukKtb1, View.VISIBLE);
                        break;
                    case 2:
                        rv.setImageViewBitmap(R.id.btnBuyukKtb2, kapakGetir(nesneler[x]));

                        Intent fillInIntent2 = new Intent();

                        Bundle extras2 = new Bundle();
                        extras2.putString(ResimliListeWidgetProvider.EXTRA_DAY_ID, nesneler[x]);
                        fillInIntent2.putExtras(extras2);
                        rv.setOnClickFillInIntent(R.id.btnBuyukKtb2, fillInIntent2);

                        rv.setViewVisibility(R.id.btnBuyukKtb2, View.VISIBLE);
                        break;
                    case 3:
                        rv.setImageViewBitmap(R.id.btnBuyukKtb3, kapakGetir(nesneler[x]));

                        Intent fillInIntent3 = new Intent();
                        Bundle extras3 = new Bundle();

                        extras3.putString(ResimliListeWidgetProvider.EXTRA_DAY_ID, nesneler[x]);

                        fillInIntent3.putExtras(extras3);
                        rv.setOnClickFillInIntent(R.id.btnBuyukKtb3, fillInIntent3);
                        rv.setViewVisibility(R.id.btnBuyukKtb3, View.VISIBLE);
                        break;
                }
            }



        }
        return rv;
    }


    public int getResourseId(String pVariableName, String pResourcename, String pPackageName)
    {
        try {
            // getIdentifier returns 0 when no resource matches; -1 comes only from an exception.
            return mContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


    @Override
    public RemoteViews getLoadingView()
    {
        // Null lets the widget host use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public boolean hasStableIds()
    {
        return true;
    }

    @Override
    public void onCreate()
    {
        // no-op
    }

    @Override
    public void onDataSetChanged() {
        // Closes the previous cursor before replacing it. The query goes through the content
        // resolver to ResimliListeDataProvider, which rebuilds its rows from the recently read
        // books.
        if(mCursor != null) mCursor.close();

        final ContentResolver resolver = mContext.getContentResolver();
        mCursor = resolver.query(ResimliListeDataProvider.CONTENT_URI, null, null, null, null);
    }

    /**
     * The book's cover: its cover file (<id>k2.png in its folder), or the placeholder for a book
     * that isn't downloaded.
     */
    private Bitmap kapakGetir(String kitapId) {
        Drawable kapak = new Kitap(DbYonetici.init().kitapDataGetir(kitapId)).getKapak2();
        // A null drawable gives a null bitmap, which leaves the button with no image. Any other
        // drawable is cast to BitmapDrawable.
        return kapak == null ? null : ((BitmapDrawable) kapak).getBitmap();
    }
}
