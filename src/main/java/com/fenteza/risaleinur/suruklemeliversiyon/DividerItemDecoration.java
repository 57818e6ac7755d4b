/*
 * Adds no behaviour of its own: both arguments go straight to the AndroidX divider, so the
 * drawable and the orientation handling are the library's.
 */
package com.fenteza.risaleinur.suruklemeliversiyon;

import android.content.Context;

/**
 * The divider drawn between the reader's page rows.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
