/*
 * Serves the most recent bookmarks to the widget list through a content provider backed by an
 * in-memory list. onCreate reads up to 12 rows of node_isaret, newest nid first, and joins each
 * row's nid, sh and fihristmetin into one @-prefixed string kept in sData. query copies sData into
 * a new MatrixCursor on every call. update rewrites the second column of one entry and sends a
 * change notification.
 */
package com.fenteza.risaleinur.widget.yazilisonisaretler;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.fenteza.risaleinur.yardimcilar.VeriTabaniBaglantisi;

import java.util.ArrayList;
import java.util.List;

public class YaziliSonisaretlerDataProvider extends ContentProvider {
    /**
     * Rows are added only in onCreate. An empty table leaves this list empty, and query then
     * returns no rows.
     */
    private static final ArrayList<SonisaretlerDataPoint> sData = new ArrayList<SonisaretlerDataPoint>();

    public static final Uri CONTENT_URI = Uri.parse("content://com.fenteza.risaleinur.kitapyazilisonisaretler.provider");

    public static class Columns {
        public static final String ID = BaseColumns._ID;
        public static final String DAY = "day";
        public static final String TEMPERATURE = "temperature";
    }

    SQLiteDatabase db;
    VeriTabaniBaglantisi koridor;

    @Override
    public boolean onCreate() {
        try {
            sqlite_baglan(getContext());
            String sorgu = "SELECT * FROM node_isaret ORDER BY nid DESC LIMIT 12";
            Cursor c = db.rawQuery(sorgu, null);
            if (c.moveToFirst()) {
                do {
                    String hepsi = "";
                    // For example, nid 12, sh 34 and fihristmetin Title give "@12@34@Title".
                    hepsi = hepsi + "@" + c.getString(c.getColumnIndex("nid"));
                    hepsi = hepsi + "@" + c.getString(c.getColumnIndex("sh"));
                    hepsi = hepsi + "@" + c.getString(c.getColumnIndex("fihristmetin"));
                    sData.add(new SonisaretlerDataPoint(hepsi,""));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            // A failed open or query is only logged, and rows added before the failure stay in
            // sData.
            e.printStackTrace();
        }
        // Closing has its own try, so it is still attempted after a failed load.
        try {
            sqliteKapat();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is true even when loading failed, so the provider stays available with
        // whatever rows it loaded.
        return true;
    }

    private void sqlite_baglan(Context context) throws Exception {
        koridor = new VeriTabaniBaglantisi(context, "db.db");
        db = koridor.getReadableDatabase();
    }

    private void sqliteKapat() throws Exception {
        // Nothing is closed if opening never assigned db. The database is closed before its
        // helper.
        if (db != null) {
            db.close();
            koridor.close();
            koridor.vtKapansin();
        }
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {
                Columns.ID, Columns.DAY, Columns.TEMPERATURE
        });
        int size = sData.size();
        for (int i = 0; i < size; i++) {
            SonisaretlerDataPoint dataPoint = sData.get(i);

            Object[] rowData = new Object[3];
            // Each row's _id is its list index, the same position that update expects in the URI.
            rowData[0] = new Integer(i);
            rowData[1] = dataPoint.day;
            rowData[2] = dataPoint.degrees;
            cursor.addRow(rowData);
        }

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd.weatherlistwidget.temperature";
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        List<String> pathSegments = uri.getPathSegments();
        // The first path segment must be a decimal index into sData, so CONTENT_URI/3 edits the
        // fourth entry. A non-number or out-of-range index throws.
        int position = Integer.parseInt(pathSegments.get(0));

        MatrixCursor cursor = new MatrixCursor(new String[] {
                Columns.ID, Columns.DAY, Columns.TEMPERATURE
        });
        SonisaretlerDataPoint dataPoint = sData.get(position);
        dataPoint.degrees = values.getAsString(Columns.TEMPERATURE);

        // This notification reaches YaziliSonisaretlerWidgetObserver, which refreshes the widget list.
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }
}
