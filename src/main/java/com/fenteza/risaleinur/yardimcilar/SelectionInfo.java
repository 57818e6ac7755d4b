/*
 * Keeps a span object together with two mutable ends over one text, and lays or lifts that span on
 * demand. The ends are stored as given and are ordered and clamped only when used. This lets the
 * setters move either end freely before select() is called again.
 */
package com.fenteza.risaleinur.yardimcilar;

import android.text.Spannable;
import android.text.Spanned;

/**
 * One page's selection: a span laid over the range between start and end of the page's text.
 * Start may lie after end; the span covers the range between the two.
 */
public class SelectionInfo {
    private final CharSequence text;
    private final Object span;
    private int start;
    private int end;

    public SelectionInfo(CharSequence text, Object span, int start, int end) {
        this.text = text;
        this.span = span;
        this.start = start;
        this.end = end;
    }

    /** (Re)sets the span over the range, with its ends clamped to the text. */
    public void select() {
        // For text that is not Spannable, select and remove do nothing, but getSelectedText still
        // works.
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            spannable.removeSpan(span);
            // Example: start 10 and end 4 on an 8-character text give min 4 and max 10, and 10 is
            // clamped to 8, so the span covers [4, 8). INCLUSIVE_EXCLUSIVE lets text inserted at
            // the start join the span, but not text inserted at the end.
            spannable.setSpan(span, sinirla(Math.min(start, end)), sinirla(Math.max(start, end)),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    public void remove() {
        if (text instanceof Spannable) {
            ((Spannable) text).removeSpan(span);
        }
    }

    public int getStart() {
        return start;
    }

    /**
     * The setters only store the value; the span moves on the next select().
     */
    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    /** The text between start and end, never null. */
    public CharSequence getSelectedText() {
        // Equal ends give an empty sequence.
        return text.subSequence(sinirla(Math.min(start, end)), sinirla(Math.max(start, end)));
    }

    private int sinirla(int konum) {
        // Keeps a position within 0..length: -3 becomes 0, and 20 on an 8-character text becomes
        // 8.
        return Math.max(0, Math.min(konum, text.length()));
    }
}
