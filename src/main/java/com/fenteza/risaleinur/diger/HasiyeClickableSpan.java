package com.fenteza.risaleinur.diger;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * The tappable footnote (hâşiye) marker: no underline, no colour change.
 */
public abstract class HasiyeClickableSpan extends ClickableSpan {
    /** @param soldanSaga whether the text around the marker runs left to right */
    public HasiyeClickableSpan(boolean soldanSaga) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
