/*
 * Restyles each phrase enclosed by U+FE5B and U+FE5C. The phrase is cut from the builder and
 * trimmed to the part before its first '|'. It is then wrapped in a colored font tag, given the
 * font, an optional click span, alignment and size, and inserted back at the same place. Matches
 * come from a String snapshot, so changingLength holds the net length change so far and shifts
 * snapshot offsets to builder offsets.
 */
package com.fenteza.risaleinur.textrendering.tagrenderer;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import com.fenteza.risaleinur.diger.ClickableSpanWithoutUnderline;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArabiDahiliTagRenderer extends TagRenderer {


    //Meal tıklandğında tetiklenir.
    ArabiTagClickListener onMealClickListener;

    //Risale metin sağdan sola mı? Değilse arapça cümle görünmez yön işaretleriyle çevrelenir.
    boolean isTextRTL;

    /**
     * Constructor
     */
    public ArabiDahiliTagRenderer(boolean isTextRTL) {

        //\\uFE5B[^\uFE5C]*\\uFE5C
        super(Pattern.compile("\\\ufe5b[^\ufe5c]*\\\ufe5c", Pattern.MULTILINE));
        // When false, each phrase is wrapped in left-to-right marks before insertion.
        this.isTextRTL = isTextRTL;
    }

    /**
     * Tag renderer'ı çalıştırır.
     */
    @Override
    public void renderTagInText(SpannableStringBuilder ssb) {
        try {
            Pattern pattern = this.regexPattern;

            Matcher matcher = pattern.matcher(ssb.toString());

            int changingLength = 0;
            while (matcher.find()) {

                try {
                    int start = matcher.start() + changingLength;
                    int end = matcher.end() + changingLength;


                    //Tagleri boşlukla değiştiriyoruz.
                    ssb.replace(start, start + 1, " ");
                    // Each marker is swapped for a space, one character for one, so start and end
                    // stay valid; marker, abc|def, marker becomes ' abc|def ' and the split keeps
                    // ' abc'.
                    ssb.replace(end - 1, end, " ");


                    String arapca = ssb.subSequence(start, end).toString();

                    arapca = arapca.split("\\|")[0];

                    //Metinden çıkartılıyor.
                    ssb.replace(start, end, "");
                    // Adds minus the match length, e.g. -9 for nine characters; the inserted
                    // length is added back after insertion.
                    changingLength += start - end;


                    //Soldan sağa metinlerde arapça cümlenin başına ve sonuna görünmez yön işareti ekleniyor.
                    if (!isTextRTL){
                        // U+200E is the left-to-right mark; the two added characters are part of
                        // the length later added to changingLength.
                        arapca = "\u200e" + arapca + "\u200e";
                    }


                    Spanned ses = Html.fromHtml("<font color='" + color + "'>" + arapca + "</font>");

                    final SpannableStringBuilder arapcaCumle = new SpannableStringBuilder(ses);

                    applyFontType(arapcaCumle, 0, arapcaCumle.length());


                    // The click span is added only for a non-empty phrase with a listener set, and
                    // it passes the phrase's plain text.
                    if (arapcaCumle.length() > 0 && onMealClickListener != null) {
                        arapcaCumle.setSpan(new ClickableSpanWithoutUnderline() {
                            @Override
                            public void onClick(View widget) {
                                onMealClickListener.onArabiTagClick(arapcaCumle.toString());
                            }
                        },
                                0,
                                arapcaCumle.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    applyAlignment(arapcaCumle, 0, arapcaCumle.length());
                    applyFontSizeProportion(arapcaCumle, 0, arapcaCumle.length());

                    ssb.insert(start, arapcaCumle);


                    // The net shift for this match is the inserted length minus the match length,
                    // e.g. 4 - 9 = -5.
                    changingLength += arapcaCumle.length();

                } catch (Exception ex) {

                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }

    }

    /**
     * Arapça mealini düğmesine her tıklandığında verilen intereface'i atar ve
     * metin iterface tarafından işleme alınır.
     *
     * @param onMealClickListener interface
     */
    public void setOnClickListener(ArabiTagClickListener onMealClickListener) {
        // Until this is called, no click spans are added.
        this.onMealClickListener = onMealClickListener;
    }
}
