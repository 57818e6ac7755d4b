package com.fenteza.kuranikerim;

import android.content.Context;

import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.kitap.Kitap;
import com.fenteza.risaleinur.yardimcilar.FihristSinifi;

/**
 * A bookmarked page of a picture book.
 */
public class Bookmark {
    private final String bookId;
    private final int pageNumber;

    Bookmark(String bookId, int pageNumber) {
        this.bookId = bookId;
        this.pageNumber = pageNumber;
    }

    /** The label, written like the text books' bookmark pages: "sh 42". */
    public String getName() {
        return "sh " + pageNumber;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * The title of the book's index entry that contains the page: the entry with the highest start
     * page not after it (of equal ones the later, deeper one); "" when no entry starts before it.
     */
    public String getFihristInfo(Context context) {
        String baslik = "";
        int baslikShno = Integer.MIN_VALUE;
        for (FihristSinifi fihrist : new Kitap(DbYonetici.init().kitapDataGetir(bookId)).getFihrist()) {
            if (fihrist.shno <= pageNumber && fihrist.shno >= baslikShno) {
                baslik = fihrist.ad;
                baslikShno = fihrist.shno;
            }
        }
        return baslik;
    }
}
