package com.fenteza.risaleinur.textrendering;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws and measures its text with the given typeface. The style names which cut of the font the
 * caller passed (the bold and italic cuts are font files of their own), so nothing is faked here.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {

    public enum Style { NORMAL, BOLD, ITALIC }

    private final Style style;
    private final Typeface typeface;

    public CustomTypefaceSpan(Style style, Typeface typeface) {
        this.style = style;
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        uygula(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        uygula(paint);
    }

    private void uygula(Paint paint) {
        if (typeface != null) paint.setTypeface(typeface);
    }
}
