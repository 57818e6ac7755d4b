/*
 * Serves the widget's list as a content provider: each query rebuilds a static list from the
 * recently read books, packing up to three book ids into each row, and returns it as a cursor with
 * _id, day and temperature columns. The update call overwrites one row of that list in place,
 * chosen by the index in the uri's first path segment, and then notifies observers of the uri.
 * Because query clears and refills the same list, an update lasts only until the next query.
 */
package com.fenteza.risaleinur.widget.resimlisonokunanlar;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;

import java.util.ArrayList;
import java.util.List;

public class ResimliListeDataProvider extends ContentProvider
{
    /**
     * Static, so one list serves every instance of this provider; it is cleared and refilled on
     * each query.
     */
    private static final ArrayList<Ozellikler> sData = new ArrayList<Ozellikler>();

    public static final Uri CONTENT_URI = Uri
            .parse("content://com.fenteza.risaleinur.kitapresimliresimlisonokunanlar.provider");

    public static class Columns
    {
        public static final String ID = "_id";
        public static final String DAY = "day";
        public static final String TEMPERATURE = "temperature";
    }

    @Override
    public boolean onCreate()
    {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder)
    {
        MatrixCursor c = new MatrixCursor(new String[] { Columns.ID, Columns.DAY, Columns.TEMPERATURE });

        // Refilled from the recently read books, three book ids to a row as "x|id1|id2|id3".
        sData.clear();
        // Books come in the order this call returns them, which sets the order of ids across the
        // rows.
        List<KitapData> kitaplar = DbYonetici.init().sonOkunanKitaplariGetir(true);
        // Steps in threes: 7 books give rows for i = 0, 3 and 6, the last holding one id, so a row
        // has one to three ids and an empty list yields no rows.
        for (int i = 0; i < kitaplar.size(); i += 3)
        {
            // The leading "x" fills slot 0 when the row is split on '|', so the ids land at
            // indexes 1 to 3, which the list item reads as its three book buttons.
            StringBuilder satir = new StringBuilder("x");
            for (int j = i; j < Math.min(i + 3, kitaplar.size()); j++)
                satir.append('|').append(kitaplar.get(j).kitapId);
            sData.add(new Ozellikler("", satir.toString()));
        }

        for (int i = 0; i < sData.size(); i++)
        {
            Ozellikler Bilgi = sData.get(i);
            // The list position doubles as the _id, so ids restart at 0 on every query.
            c.addRow(new Object[] { new Integer(i), Bilgi.day, Bilgi.degrees });
        }

        return c;
    }

    @Override
    public String getType(Uri uri)
    {
        return "vnd.android.cursor.dir/vnd.risale_inur.temperature";
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection,
                                   String[] selectionArgs)
    {
        int index = Integer.parseInt(uri.getPathSegments().get(0));
        MatrixCursor c = new MatrixCursor(new String[] { Columns.ID, Columns.DAY, Columns.TEMPERATURE });

        Ozellikler Bilgi = sData.get(index);
        Bilgi.degrees = values.getAsString(Columns.TEMPERATURE);
        Bilgi.day = values.getAsString(Columns.DAY);

        // Observers registered on CONTENT_URI with descendants included receive this, which makes
        // the widget reload its list.
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    // Not supported/used below

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }
}
