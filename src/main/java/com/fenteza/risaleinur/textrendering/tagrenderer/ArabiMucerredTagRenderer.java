/*
 * Restyles lines that start with '~' and run to the last '@' on that line; without DOTALL a match
 * never crosses a newline. Each match is cut out, trimmed to the text before its first '|', and
 * rebuilt. It gets font and size, then color, click span, alignment or bold depending on its first
 * character, and is inserted back at the match start. As in the other Arabic renderer, snapshot
 * offsets are shifted by changingLength.
 */
package com.fenteza.risaleinur.textrendering.tagrenderer;

import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import com.fenteza.risaleinur.diger.ClickableSpanWithoutUnderline;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArabiMucerredTagRenderer extends TagRenderer {


    //Meal tıklandğında tetiklenir.
    ArabiTagClickListener onMealClickListener;

    /**
     * Constructor
     */
    public ArabiMucerredTagRenderer() {

        super(Pattern.compile("^\\~.*\\@", Pattern.MULTILINE));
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

                    // The first character is read before it is overwritten, because it selects the
                    // styling below.
                    String tag = ssb.subSequence(start, start + 1).toString();

                    //Tagleri boşlukla değiştiriyoruz.
                    ssb.replace(start, start + 1, " ");
                    ssb.replace(end - 1, end, " ");


                    String arapca = ssb.subSequence(start, end).toString();

                    // Example: '~abc|def@' becomes ' abc|def ' after the marker swap and ' abc'
                    // after the split.
                    arapca = arapca.split("\\|")[0];

                    //Metinden çıkartılıyor.
                    ssb.replace(start, end, "");
                    changingLength += start - end;


                    SpannableStringBuilder arapcaCumle;

                    // Only '~' gets its color through an HTML font tag; any other first character
                    // keeps the plain text.
                    if (tag.equals("~")){
                        Spanned ses = Html.fromHtml("<font color='" + color + "'>" + arapca + "</font>");

                         arapcaCumle = new SpannableStringBuilder(ses);
                    }else{
                        arapcaCumle = new SpannableStringBuilder(arapca);
                    }



                    applyFontType(arapcaCumle, 0, arapcaCumle.length());
                    // Font and size are applied whatever the first character is.
                    applyFontSizeProportion(arapcaCumle, 0, arapcaCumle.length());

                    // Click span and alignment apply only to '~' and '<'; the click span also
                    // needs a non-empty phrase and a listener.
                    if (tag.equals("~") || tag.equals("<")){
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

                        //< tag'ı kalın basılır
                        if (tag.equals("<")){
                            // A bold StyleSpan over the whole phrase is layered on the custom font
                            // span.
                            arapcaCumle.setSpan(new StyleSpan(Typeface.BOLD), 0, arapcaCumle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }

                    ssb.insert(start, arapcaCumle);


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
        this.onMealClickListener = onMealClickListener;
    }
}
