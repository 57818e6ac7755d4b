package com.fenteza.risaleinur.diger;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A tappable span that leaves the text's look alone: no underline and no link colour (the colour
 * comes from the span under it).
 */
public abstract class ClickableSpanWithoutUnderline extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
