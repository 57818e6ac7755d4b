package com.fenteza.risaleinur.textrendering.tagrenderer;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.fenteza.risaleinur.textrendering.CustomTypefaceSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Metin çeşitli tag'lar içeriyor. Bu tag'ları render etmek
 * için her tag için bir TagRenderer instance'ı bulunuyor.
 */
public class TagRenderer {

    //texti büyütüp, küçültmek için
    float fontSizeProportion;

    //Yazı tipi
    Typeface fontType;

    //Yazı hizalamasını belirler
    Layout.Alignment alignment;

    //Fontun rengini değiştirir (-1 ise uygulanmaz)
    int color;

    //Metindeki bu formatı saptamak için kullanılan regex
    Pattern regexPattern;

    //Yazı tipi stili
    CustomTypefaceSpan.Style style;


    /**
     * Constructor
     */
    private TagRenderer() {
        this.style = CustomTypefaceSpan.Style.NORMAL;
        this.fontSizeProportion = 1.0f;
        this.fontType = null;
        this.alignment = null;
        // WHITE doubles as "no colour"; applyColor skips it, so pure white can never be applied as
        // a tag colour.
        this.color = Color.WHITE;
        this.regexPattern = null;
    }

    /**
     * Constructor
     */
    public TagRenderer(Pattern regexPattern) {
        this();
        this.regexPattern = regexPattern;

    }

    public void setStyle(CustomTypefaceSpan.Style style) {
        this.style = style;
    }


    /**
     * Tag-renderer'ı çalıştırır.
     */
    public void renderTagInText(SpannableStringBuilder ssb) {
        if (this.regexPattern == null) {
            // Subclasses that override rendering may pass null; only this default path needs a
            // pattern.
            throw new IllegalStateException("Regex pattern tanimlanmali.");
        }

        try {
            Pattern pattern = this.regexPattern;

            Matcher matcher = pattern.matcher(ssb);

            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();


                // The first and last characters of the match, which are the tags, become spaces,
                // so the length and later offsets do not change.
                ssb.replace(start, start + 1, " ");
                ssb.replace(end - 1, end, " ");

                applyAlignment(ssb, start, end);
                applyColor(ssb, start, end);
                applyFontSizeProportion(ssb, start, end);
                applyFontType(ssb, start, end);

            }
        } catch (Exception ex) {
            // Any failure stops this pass, and the text edited so far stays as it is.
            return;
        }

    }


    /**
     * TextView'u böyültüp küçültmek için uygulanıyor.
     *
     * @param ssb   SpannableStringBuilder
     * @param start Başlangıç indeksi
     * @param end   Bitiş indeksi
     */
    public void applyFontSizeProportion(SpannableStringBuilder ssb, int start, int end) {
        // A proportion of exactly 1.0 adds no span.
        if (fontSizeProportion != 1.0f) {
            ssb.setSpan(new RelativeSizeSpan(fontSizeProportion), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }


    /**
     * Yazi tipini değiştirmek için uygulanıyor.
     *
     * @param ssb   SpannableStringBuilder
     * @param start Başlangıç indeksi
     * @param end   Bitiş indeksi
     */
    public void applyFontType(SpannableStringBuilder ssb, int start, int end) {
        if (fontType != null) {
            ssb.setSpan(new CustomTypefaceSpan(style, fontType), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Yazı hizalamasını değiştirmek için uygulanıyor.
     *
     * @param ssb   SpannableStringBuilder
     * @param start Başlangıç indeksi
     * @param end   Bitiş indeksi
     */
    public void applyAlignment(SpannableStringBuilder ssb, int start, int end) {
        if (alignment != null) {
            ssb.setSpan(new AlignmentSpan.Standard(alignment), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Yazı rengini değiştirmek için uygulanıyor.
     *
     * @param ssb   SpannableStringBuilder
     * @param start Başlangıç indeksi
     * @param end   Bitiş indeksi
     */
    public void applyColor(SpannableStringBuilder ssb, int start, int end) {
        if (color != Color.WHITE) {
            ssb.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }


    public float getFontSizeProportion() {
        return fontSizeProportion;
    }

    public void setFontSizeProportion(float fontSizeProportion) {
        this.fontSizeProportion = fontSizeProportion;
    }

    public Typeface getFontType() {
        return fontType;
    }

    public void setFontType(Typeface fontType) {
        this.fontType = fontType;
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

}
