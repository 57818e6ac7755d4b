/*
 * Holds one text selection: the shno value that is stored as a SahifeOfset's page number, the
 * start and end offsets on that page, and the view the selection was made in.
 */
package com.fenteza.risaleinur.models;

import com.fenteza.risaleinur.views.BenimEditTextView;

public class ModelSecim {
    public int shno;
    public int startOfset;
    public int endOfset;
    public BenimEditTextView textView;

    public ModelSecim() {
    }

    public ModelSecim(int shno, int startOfset, int endOfset, BenimEditTextView textView) {
        this.shno = shno;
        this.startOfset = startOfset;
        this.endOfset = endOfset;
        this.textView = textView;
    }
}
