/*
 * Shrinks the empty line between paragraphs by putting a 0.6 RelativeSizeSpan on the second of
 * every two consecutive newlines. The null pattern passed to the superclass is never read, because
 * this override builds its own pattern.
 */
package com.fenteza.risaleinur.textrendering.tagrenderer;

import android.text.SpannableStringBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdjustParagraphSpaceRenderer extends TagRenderer {

    /**
     * Constructor
     */
    public AdjustParagraphSpaceRenderer() {
        super(null);
        fontSizeProportion = 0.6f;

    }


    /**
     * Paragraflar arasındaki boş satırı küçülterek paragraf aralığını ayarlar.
     */
    @Override
    public void renderTagInText(SpannableStringBuilder ssb) {
        try {
            String regexp = "\n\n";

            Pattern startTagPattern = Pattern.compile(regexp, Pattern.MULTILINE);
            Matcher startTagMatcher = startTagPattern.matcher(ssb);

            while (startTagMatcher.find()){
                // Start plus one skips the first newline; for a, newline, newline, b the match is
                // 1..3 and the span is 2..3.
                int prevStart = startTagMatcher.start() + 1;
                int prevEnd = startTagMatcher.end();

                applyFontSizeProportion(ssb, prevStart, prevEnd);

            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }
}
