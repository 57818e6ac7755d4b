package com.fenteza.risaleinur.diger;

import android.view.View;

/**
 * Marks the range of one of the bookmarks on a page, so the reader can find it with getSpans. It draws
 * nothing and takes no taps itself.
 */
public abstract class LongClickableIsaretSpan {

    public abstract void onLongClick(View v);

    public void onClick(View v) {
    }
}
