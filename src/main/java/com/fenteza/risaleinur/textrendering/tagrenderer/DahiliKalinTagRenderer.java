/*
 * Restyles bold runs in two passes, each applying this renderer's alignment, color, size and font.
 * The first pass handles runs that start with a backslash, the second whole lines that start with
 * a letter and end at '>'. The markers become spaces. Each edit swaps one character for one, so
 * the length never changes and the live matchers keep valid positions.
 */
package com.fenteza.risaleinur.textrendering.tagrenderer;

import android.text.SpannableStringBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DahiliKalinTagRenderer extends TagRenderer {

    /**
     * Constructor
     */
    public DahiliKalinTagRenderer() {
        // The overriding method compiles its own two patterns and does not read this one.
        super(Pattern.compile("", Pattern.MULTILINE));

    }

    /**
     * Dahili kalın tag renderer'ı çalıştırır.
     */
    @Override
    public void renderTagInText(SpannableStringBuilder ssb) {

        //\ ile başlayan dahili kalın tag'ları işleniyor.
        Pattern startTagPattern = Pattern.compile("\\\\[a-zA-Z0-9]*[^\\>\\n]+.", Pattern.MULTILINE);
        // Each match runs from the backslash to the first '>' on the line, or to the line's last
        // character if there is none.
        Matcher startTagMatcher = startTagPattern.matcher(ssb);


        while (startTagMatcher.find()) {
            int start = startTagMatcher.start();
            int end = startTagMatcher.end();

            StringBuffer startTagBuffer = new StringBuffer(ssb.subSequence(start, end).toString());

            //Başındaki \ işaretini boşlukla değiştiriyoruz.
            startTagBuffer.replace(0, 1, " ");

            String sonKarakter = startTagBuffer.subSequence(startTagBuffer.length() -1 , startTagBuffer.length()).toString();
            if (sonKarakter.equals(">")){
                //Sonundaki > boşlukla değiştiriliyor.
                startTagBuffer.replace(startTagBuffer.length() - 1, startTagBuffer.length(), " ");
            }

            ssb.replace(start, end, startTagBuffer);



            // Spans start at start + 1 to leave out the space that replaced the backslash; a
            // backslash plus word> becomes ' word ', and 'word ' is styled.
            applyAlignment(ssb, start + 1, end);
            applyColor(ssb, start + 1, end);
            applyFontSizeProportion(ssb, start + 1, end);
            applyFontType(ssb, start + 1, end);

        }



        //Satır başında harfle başlayıp > ile biten tag'lar işleniyor.
        Pattern startTagPattern2 = Pattern.compile("^[a-zA-Z].*\\>", Pattern.MULTILINE);
        // Greedy .* runs to the last '>' on the line; 'Title>' becomes 'Title ', and the whole
        // run, first letter included, is styled.
        Matcher startTagMatcher2 = startTagPattern2.matcher(ssb);


        while (startTagMatcher2.find()) {
            int start = startTagMatcher2.start();
            int end = startTagMatcher2.end();

            StringBuffer startTagBuffer = new StringBuffer(ssb.subSequence(start, end).toString());


            String sonKarakter = startTagBuffer.subSequence(startTagBuffer.length() -1 , startTagBuffer.length()).toString();
            if (sonKarakter.equals(">")){
                //Sonundaki > boşlukla değiştiriliyor.
                startTagBuffer.replace(startTagBuffer.length() - 1, startTagBuffer.length(), " ");
            }

            ssb.replace(start, end, startTagBuffer);



            applyAlignment(ssb, start, end);
            applyColor(ssb, start, end);
            applyFontSizeProportion(ssb, start, end);
            applyFontType(ssb, start, end);

        }


    }

}
