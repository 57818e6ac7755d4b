/*
 * Replaces each brace-enclosed hasiye, written as marker|text, with its marker as a clickable
 * span. When hasiyelerExpanded is true, ': ' and the text follow the marker. A click flips
 * hasiyelerExpanded and calls the listener; nothing is re-rendered here, so the new state applies
 * on the next renderTagInText call. Snapshot offsets are shifted by changingLength, which both
 * branches keep equal to the net length change.
 */
package com.fenteza.risaleinur.textrendering.tagrenderer;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import com.fenteza.risaleinur.diger.HasiyeClickableSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HasiyeTagRenderer extends TagRenderer{

    /**
     * Hasiyeye tıklandığında tetiklenir.
     */
    HasiyeClickListener hasiyeClickListener;

    /**
     * Hasiyenin açık olup olmadığı
     */
    boolean hasiyelerExpanded;

    //Risale metin sağdan sola mı?
    boolean isTextRTL;

    /**
     * hasiyelerExpanded is the starting state for every hasiye this instance renders.
     */
    public HasiyeTagRenderer(boolean isTextRTL, boolean hasiyelerExpanded) {
        // DOTALL lets a hasiye span lines, and [^}]* ends each match at the first closing brace.
        super(Pattern.compile("\\{[^\\}]*\\}", Pattern.DOTALL));
        this.isTextRTL = isTextRTL;
        this.hasiyelerExpanded = hasiyelerExpanded;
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


                    String hasiyeHtmlString = ssb.subSequence(start, end).toString();

                    //Süslü parantezler siliniyor.
                    hasiyeHtmlString = hasiyeHtmlString.replace("{", "");
                    hasiyeHtmlString = hasiyeHtmlString.replace("}", "");

                    //Ayraç bulunuyor
                    int ayracIndex = hasiyeHtmlString.indexOf("|");


                    //Metinden çıkartılıyor.
                    ssb.replace(start, end, "");

                    //Hasiye işareti
                    final SpannableStringBuilder hasiyeIsareti = new SpannableStringBuilder(hasiyeHtmlString.substring(0, ayracIndex));

                    applyFontType(hasiyeIsareti, 0, hasiyeIsareti.length());
                    applyFontSizeProportion(hasiyeIsareti, 0, hasiyeIsareti.length());

                    //Hasiye metni
                    final SpannableStringBuilder hasiyeMetni = new SpannableStringBuilder();


                    //Metni text view'a gerekli ayarlarıyla ekliyoruz.
                    if (hasiyeIsareti.length() > 0) {

                        //Hasiyelerde satırbaşı U+2028 karakteriyle belirtilmiş
                        String hasiyeMetniOrj = hasiyeHtmlString.substring(ayracIndex + 1).replaceAll("\\u2028", "\n");

                        hasiyeMetni.append(": ");
                        hasiyeMetni.append(hasiyeMetniOrj);


                        applyFontType(hasiyeMetni, 0, hasiyeMetni.length());
                        applyFontSizeProportion(hasiyeMetni, 0, hasiyeMetni.length());

                    }


                    //Hasiyenin açılıp kapatılabilmesini sağlayan listener
                    if (hasiyeMetni.length() > 0) {
                        // A click span is added only when there is text to open; it is built with
                        // the inverse of isTextRTL.
                        hasiyeIsareti.setSpan(new HasiyeClickableSpan(!isTextRTL) {
                            @Override
                            public void onClick(View widget) {
                                //Hasiyenin açık/kapalılık durumu değişiyor
                                hasiyelerExpanded = !hasiyelerExpanded;

                                // Not null-checked: setHasiyeClickListener must be called before
                                // any marker can be clicked.
                                hasiyeClickListener.onHasiyeClicked(hasiyeIsareti.toString());
                            }
                        },
                                0,
                                hasiyeIsareti.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }


                    //Hasiye işareti metne ekleniyor.
                    applyAlignment(hasiyeIsareti, 0, hasiyeIsareti.length());

                    ssb.insert(start, hasiyeIsareti);



                    //Hasiye açıksa text view'a hasiyeyi ekliyoruz.
                    if (hasiyelerExpanded) {
                        //Hasiye metni işaretin hemen arkasına ekleniyor.
                        ssb.insert(start + hasiyeIsareti.length(), hasiyeMetni);
                        // Expanded: the color covers the marker and text; collapsed: only the
                        // marker.
                        applyColor(ssb, start, start + hasiyeIsareti.length() + hasiyeMetni.length());
                    } else {
                        // Collapsed text is never inserted, so its length is subtracted; for
                        // '{*|note}' the shift is -(2+4) - 1 = -7, one character replacing eight.
                        changingLength -= hasiyeMetni.length();
                        applyColor(ssb, start, start + hasiyeIsareti.length());
                    }


                    //Çıkartılan sembol
                    changingLength -= 1;
                } catch (Exception ex) {

                }

            }
        } catch (Exception ex) {

        }

    }

    /**
     * Hasiyeye her tıklandığında verilen intereface'i atar ve
     * metin iterface tarafından işleme alınır.
     *
     * @param hasiyeClickListener interface
     */
    public void setHasiyeClickListener(HasiyeClickListener hasiyeClickListener) {
        this.hasiyeClickListener = hasiyeClickListener;
    }

}
