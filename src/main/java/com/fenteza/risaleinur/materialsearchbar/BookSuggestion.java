/*
 * An immutable suggestion entry: the constructor fixes title, subtitle, cover drawable and book
 * id, and the getters only hand them back. As a Suggestion subclass it can sit in one suggestion
 * list beside other kinds, which callers tell apart by type.
 */
package com.fenteza.risaleinur.materialsearchbar;

import android.graphics.drawable.Drawable;

/**
 * A book offered by the search bar: its title, shelf name, cover and id.
 */
public class BookSuggestion extends Suggestion {
    private final String title;
    private final String subtitle;
    private final Drawable drawable;
    private final String bookId;

    public BookSuggestion(String title, String subtitle, Drawable drawable, String bookId) {
        this.title = title;
        this.subtitle = subtitle;
        this.drawable = drawable;
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getBookId() {
        return bookId;
    }
}
