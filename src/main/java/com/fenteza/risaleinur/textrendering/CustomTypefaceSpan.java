/*
 * A MetricAffectingSpan that puts one typeface on the paint for both measuring and drawing. That
 * way line breaks are computed with the same font that is painted.
 */
package com.fenteza.risaleinur.textrendering;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws and measures its text with the given typeface. The bold and italic cuts are font files of
 * their own, so the style the caller names is not faked here.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {

    public enum Style { NORMAL, BOLD, ITALIC }

    private final Typeface typeface;

    public CustomTypefaceSpan(Style style, Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Both hooks share uygula. Applying the font only when drawing would lay out lines with
     * another font's widths.
     */
    @Override
    public void updateDrawState(TextPaint paint) {
        uygula(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        uygula(paint);
    }

    private void uygula(Paint paint) {
        // A null typeface leaves the paint untouched, so the text keeps whatever font it already
        // had.
        if (typeface != null) paint.setTypeface(typeface);
    }
}
