/*
 * Exposes the picture-list widget's rows as a cursor with _id, day and temperature columns. turSec
 * records which widget button was pressed last; each query runs listeyiDoldur, which rebuilds
 * sData from the database for that choice, and returns one row per entry with its list index as
 * _id. listeyiDoldur fills only the day column for bookmark rows and only the temperature column
 * for book rows, which is how StackRemoteViewsFactory tells them apart. update edits one entry in
 * place by index and notifies observers of the given uri.
 */
package com.fenteza.risaleinur.widget.resimliliste;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.Isaret;
import com.fenteza.risaleinur.db.entity.KitapData;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves the widget list from a static in-memory list, refilled from the database on every
 * query.
 */
public class ResimliListeDataProvider extends ContentProvider {
    /**
     * Entries only last until the next query, which clears and refills the list.
     */
    private static final ArrayList<Ozellikler> sData = new ArrayList<>();

    /**
     * Bookmark rows come in DAY and book rows in TEMPERATURE; the other column holds an empty
     * string.
     */
    public static class Columns {
        public static final String ID = BaseColumns._ID;
        public static final String DAY = "day";
        public static final String TEMPERATURE = "temperature";
    }

    /**
     * Queried by StackRemoteViewsFactory and watched, with descendants, by the widget provider's
     * content observer.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.fenteza.risaleinur.kitapresimliliste.provider");

    /**
     * The widget button last pressed (its action) picks the rows: Kütüphane first.
     */
    private static String sTur = ResimliListeWidgetProvider.REFRESH_ACTION;

    /**
     * The widget provider calls this before telling the list to reload, so the query that follows
     * sees the new choice.
     */
    static synchronized void turSec(String tur) {
        sTur = tur;
    }

    @Override
    public boolean onCreate() {
        // Nothing is opened here; the database is reached through DbYonetici.init() on each query.
        return true;
    }

    /**
     * Refills the list for the chosen rows: the newest bookmarks as "@id@sh@fihristmetin" rows, or
     * the recently read or the downloaded books, three book ids to a row as "x|id1|id2|id3".
     */
    private void listeyiDoldur() {
        sData.clear();
        DbYonetici db = DbYonetici.init();
        // Any action other than the two tested here, REFRESH_ACTION included, ends in the
        // downloaded-books branch.
        if (sTur.equals(ResimliListeWidgetProvider.SONISARETLER_ACTION)) {
            List<Isaret> isaretler = db.tumIsaretleriGetir(DbYonetici.OrderBy.TARIH);
            // Takes at most the first 12 bookmarks in TARIH order; min keeps subList in range, so
            // 5 bookmarks give 5 rows and none give no rows.
            for (Isaret isaret : isaretler.subList(0, Math.min(12, isaretler.size()))) {
                sData.add(new Ozellikler("@" + isaret.id + "@" + isaret.sahife + "@" + isaret.fihristMetin, ""));
            }
            return;
        }
        List<KitapData> kitaplar = new ArrayList<>();
        if (sTur.equals(ResimliListeWidgetProvider.SONOKUNANLAR_ACTION)) {
            kitaplar = db.sonOkunanKitaplariGetir(true);
        } else {
            for (KitapData kitapData : db.tumKitapDatalariGetir()) {
                if (kitapData.indirildi) kitaplar.add(kitapData);
            }
        }
        // Groups books three to a row: 7 books give "x|a|b|c", "x|d|e|f" and "x|g", with the last
        // row left short.
        for (int i = 0; i < kitaplar.size(); i += 3) {
            StringBuilder satir = new StringBuilder("x");
            for (int j = i; j < Math.min(i + 3, kitaplar.size()); j++) {
                satir.append('|').append(kitaplar.get(j).kitapId);
            }
            sData.add(new Ozellikler("", satir.toString()));
        }
    }

    // Listedeki öğeleri imleç olarak döndürür
    synchronized public Cursor query(Uri uri, String[] projection,
                                     String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{
                Columns.ID,
                Columns.DAY,
                Columns.TEMPERATURE});
        listeyiDoldur();
        for (int x = 0; x < sData.size(); x++) {
            Ozellikler curr = sData.get(x);
            // The _id is the entry's index, so row 0 gets id 0 and so on in list order.
            cursor.addRow(new Object[]{new Integer(x),
                    curr.day,
                    curr.degrees});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // The same MIME type is returned for every uri.
        return "vnd.android.cursor.dir/vnd.risale_inur.temperature";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Stores nothing and returns no uri.
        return null;
    }

    // Updates existing values
    synchronized public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The first path segment is an index into sData as the last query left it, e.g.
        // CONTENT_URI/2 edits the third entry; a non-number throws NumberFormatException and an
        // index past the end throws IndexOutOfBoundsException.
        int pos = Integer.parseInt(uri.getPathSegments().get(0));
        MatrixCursor cursor = new MatrixCursor(new String[]{
                Columns.ID,
                Columns.DAY,
                Columns.TEMPERATURE});
        Ozellikler curr = sData.get(pos);
        // getAsString gives null for a key not present in values, so a missing key sets that field
        // to null.
        curr.degrees = values.getAsString(Columns.TEMPERATURE);
        curr.day = values.getAsString(Columns.DAY);

        // The widget's observer reacts by reloading the list, and that reload runs query, which
        // rebuilds sData from the database.
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing and reports zero rows.
        return 0;
    }
}
