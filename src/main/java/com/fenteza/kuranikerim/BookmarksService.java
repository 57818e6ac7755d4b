package com.fenteza.kuranikerim;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The picture books' bookmarks, kept as a set of page numbers per book in the module's own
 * preferences file.
 */
public class BookmarksService {
    /** The module's preferences file: bookmarks here, the viewer's last pages too. */
    static final String PREFS = "kuranikerim";
    private static final String ISARETLER = "isaretler_";

    /** The book's bookmarks by page, descending when tersSira is set; never null. */
    public static List<Bookmark> getBookmarksOfBook(String bookId, Context context, boolean tersSira) {
        List<Integer> sayfalar = new ArrayList<>();
        for (String sayfa : sayfalar(context, bookId)) {
            sayfalar.add(Integer.parseInt(sayfa));
        }
        Collections.sort(sayfalar);
        if (tersSira) Collections.reverse(sayfalar);
        List<Bookmark> list = new ArrayList<>();
        for (int sayfa : sayfalar) {
            list.add(new Bookmark(bookId, sayfa));
        }
        return list;
    }

    static boolean isBookmarked(Context context, String bookId, int page) {
        return sayfalar(context, bookId).contains(String.valueOf(page));
    }

    static void setBookmarked(Context context, String bookId, int page, boolean isaretli) {
        Set<String> sayfalar = new HashSet<>(sayfalar(context, bookId));
        if (isaretli) sayfalar.add(String.valueOf(page));
        else sayfalar.remove(String.valueOf(page));
        prefs(context).edit().putStringSet(ISARETLER + bookId, sayfalar).apply();
    }

    private static Set<String> sayfalar(Context context, String bookId) {
        return prefs(context).getStringSet(ISARETLER + bookId, Collections.emptySet());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
