/*
 * Decorates one page's text in a SpannableStringBuilder with spans for its notes, then its
 * highlights, then its marks, all read from DbYonetici by file name and page number.
 * renklendirmeyiBaslat stores the builder, the file name and the mode in fields that the helper
 * methods read, so the helpers rely on it having run first. In tefekkur mode the stored highlights
 * are not used; each sentence instead gets a random translucent background, while Arabic lines,
 * blank lines and lines starting with # or * are skipped. Every span is applied only after its
 * offsets are checked against the builder's length.
 */
package com.fenteza.risaleinur.notlar;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.Isaret;
import com.fenteza.risaleinur.db.entity.Not;
import com.fenteza.risaleinur.db.entity.SahifeOfset;
import com.fenteza.risaleinur.db.entity.Vurgu;
import com.fenteza.risaleinur.diger.LongClickableIsaretSpan;
import com.fenteza.risaleinur.diger.LongClickableNotSpan;
import com.fenteza.risaleinur.diger.LongClickableVurguSpan;
import com.fenteza.risaleinur.textrendering.CustomTypefaceSpan;

import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotlarVurgularIsaretle {

    /**
     * Compared with a line's first foreground color span to decide whether that line is Arabic and
     * should be left uncolored.
     */
    private final int renkArapca;
    private final int renkKoyulukorani;
    private final Typeface kalinFont;
    boolean tefekkurModu = false;

    private final DbYonetici dbYonetici = DbYonetici.init();
    private SpannableStringBuilder icerikParcasi;
    private String dosyaAdi;

    public NotlarVurgularIsaretle(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        renkArapca = prefs.getInt("s3risalearapcarenk", context.getResources().getColor(R.color.arapcaRengi));
        // The preference value is doubled and used as the alpha of sentence colors, so the default
        // 40 gives alpha 80 out of 255.
        renkKoyulukorani = prefs.getInt("tefekkurrenkorani", 40) * 2;

        String latinFont = prefs.getString("s3latinfont", "fontsouven");
        // The bold face is the chosen Latin font name plus "b", so the default gives the asset
        // "fonts/fontsouvenb.ttf".
        kalinFont = Typeface.createFromAsset(context.getAssets(), "fonts/" + latinFont + "b" + ".ttf");
    }

    /**
     * The builder is changed in place, and the returned value is the same object that was passed
     * in.
     */
    public SpannableStringBuilder renklendirmeyiBaslat(int shno, SpannableStringBuilder icerikParcasi, String dosyaAdi, boolean tefekkurModu) {
        this.icerikParcasi = icerikParcasi;
        this.dosyaAdi = dosyaAdi;

        this.tefekkurModu = tefekkurModu;

        //ilk Notlar yerleştirilmeli, ardından Vurgular yani renklendirme yapılmalı ama Arapça için renklendirme yapılmamalı
        notlariYerlestir(shno);
        vurgulariYerlestir(shno);
        isaretleriYerlestir(shno);

        return this.icerikParcasi;
    }

    /**
     * Each mark covers one character, from startOfset to startOfset + 1; the stored end offset is
     * not used.
     */
    private void isaretleriYerlestir(int shno) {
        List<Isaret> isaretler = dbYonetici.sayfadakiIsaretleriGetir(dosyaAdi, shno);
        if (isaretler.size() > 0) {
            for (Isaret isaret : isaretler) {
                int start = isaret.startOfset;
                int end = start + 1;

                LongClickableIsaretSpan isaretSpan = new LongClickableIsaretSpan() {
                    @Override
                    public void onLongClick(View v) {
                    }
                };

                //offset indexler düzgünse (0dan küçük ve contentin uzunluğundan büyük olmadıkça yerleştirme yapılmalı yoksa app crash olur)
                if (start >= 0 && end <= icerikParcasi.length()) {
                    icerikParcasi.setSpan(isaretSpan, start, end, 0);
                }
            }
        }
    }

    private void vurgulariYerlestir(int shno) {
        if (tefekkurModu) {
            noktalamaKarakterineGoreRenklendir();
        } else {
            veritabanindakiSekildeRenklendir(shno);
        }
    }

    /**
     * The outer pattern matches each line without its newline, plus empty matches at line
     * boundaries, which the blank-line check skips.
     */
    private void noktalamaKarakterineGoreRenklendir() {

        String patternString = "([^\n]*)";
        Pattern pattern = Pattern.compile(patternString, Pattern.MULTILINE);
        Matcher matcher = pattern.matcher(icerikParcasi);

        int renk = Color.TRANSPARENT;

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            String satir = icerikParcasi.subSequence(start, end).toString();

            int checkingCharPos = start;

            // Only the first character of a line is checked, and only the first foreground span
            // found there is compared, so a line counts as Arabic when it starts in renkArapca.
            ForegroundColorSpan[] spans = icerikParcasi.getSpans(checkingCharPos, checkingCharPos + 1, ForegroundColorSpan.class);
            boolean aRabicCharaterCheck = spans.length > 0;

            if (aRabicCharaterCheck) {
                int foregroundColor = spans[0].getForegroundColor();
                aRabicCharaterCheck = (foregroundColor == renkArapca);
            }

            String tempLine = satir.replace("\n", "").trim();

            // Lines are trimmed before these checks, so leading spaces do not stop a line from
            // being seen as a # or * line or as blank.
            boolean isNotGenelDirective = tempLine.startsWith("#");
            boolean isNotGenelDirective2 = tempLine.startsWith("*");
            boolean isSayfaBilgisi = tempLine.length() == 0;

            if (!isNotGenelDirective && !isNotGenelDirective2 && !isSayfaBilgisi && !aRabicCharaterCheck) {

                // Inside the character class, !-. is a range from '!' to '.', so the trailing run
                // also takes characters such as ',' and '#'. For example, "Ali geldi. Veli gitti."
                // matches "Ali geldi.", then " Veli gitti.", then an empty match at the end.
                String patString = "[^.]*['\")!-.}\\]]*"; //noktaya ve ardından gelen kapanış işaretlerine kadar cümle sayılsın ve rengi boyansın
                Pattern pat = Pattern.compile(patString, Pattern.MULTILINE);
                Matcher mat = pat.matcher(satir);

                while (mat.find()) {
                    // Match offsets are relative to the line, so the line's start in the builder
                    // is added to get builder positions.
                    start = mat.start() + matcher.start();
                    end = mat.end() + matcher.start();
                    String cumle = satir.subSequence(mat.start(), mat.end()).toString();

                    boolean cumleMi = cumle.trim().length() != 0;
                    if (cumleMi) {

                        //random renklendirme yapılmakta
                        Random rnd = new Random();
                        int yeniRenk = Color.argb(renkKoyulukorani, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

                        // renk is declared before the line loop and starts transparent, so a short
                        // piece carries over the color of the last long sentence, even from an
                        // earlier line.
                        if (cumle.length() > 3) { //kısa parçalar bir önceki cümlenin rengini alır
                            renk = yeniRenk;
                        }

                        //offset indexler düzgünse (0dan küçük ve contentin uzunluğundan büyük olmadıkça yerleştirme yapılmalı yoksa app crash olur)
                        if (start >= 0 && end <= icerikParcasi.length()) {
                            icerikParcasi.setSpan(new BackgroundColorSpan(renk), start, end, Spanned.SPAN_MARK_MARK);
                        }
                    }
                }
            }
        }
    }

    /**
     * For each highlight, the first offset pair on this page is used; if none matches, start and
     * end stay 0 and an empty span is placed at position 0. A stored color of 0 gives a
     * transparent background.
     */
    private void veritabanindakiSekildeRenklendir(int shno) {
        List<Vurgu> vurgular = dbYonetici.sayfadakiVurgulariGetir(dosyaAdi, shno);
        for (Vurgu vurgu : vurgular) {
            int start = 0, end = 0, renk = 0;
            for (SahifeOfset so : vurgu.sahifeOfsetler) {
                if (so.sahifeNo == shno) {
                    start = so.startOfset;
                    end = so.endOfset;
                    break;
                }
            }

            renk = vurgu.renk != 0 ? vurgu.renk : renk;

            //offset indexler düzgünse (0dan küçük ve contentin uzunluğundan büyük olmadıkça yerleştirme yapılmalı yoksa app crash olur)
            if (start >= 0 && end <= icerikParcasi.length()) {
                icerikParcasi.setSpan(new BackgroundColorSpan(renk), start, end, Spanned.SPAN_MARK_MARK);
                if (vurgu.stil != 0) {
                    // The style span goes over the same range as the background, and the
                    // highlight's raw color is passed for the default case.
                    icerikParcasi.setSpan(getStilSpan(vurgu.stil, vurgu.renk), start, end, Spanned.SPAN_MARK_MARK);
                }
            }
        }
    }

    /**
     * Maps a style code to a span: 1 is bold using the loaded bold font, 2 is italic, and 4 is
     * underline. Any other value, for example 3, gives a background span in the given color, or
     * magenta when that color is 0.
     */
    private Object getStilSpan(int stil, int renk) {
        Object span;

        switch (stil) {
            case 1:
                span = new CustomTypefaceSpan(CustomTypefaceSpan.Style.BOLD, kalinFont);
                break;
            case 2:
                span = new StyleSpan(Typeface.ITALIC);
                break;
            case 4:
                span = new UnderlineSpan();
                break;
            default:
                span = new BackgroundColorSpan(renk != 0 ? renk : Color.MAGENTA);
        }

        return span;
    }

    private LongClickableVurguSpan getClickableSpan() {
        LongClickableVurguSpan clickableSpan = new LongClickableVurguSpan() {
            @Override
            public void onLongClick(View v) {

            }
        };
        return clickableSpan;
    }

    /**
     * Notes use the same offset lookup as highlights, but a color of 0 shows as magenta. A
     * clickable span is also added over the same range.
     */
    private void notlariYerlestir(int shno) {
        List<Not> notlar = dbYonetici.sayfadakiNotlariGetir(dosyaAdi, shno);
        for (Not not : notlar) {
            int start = 0, end = 0, renk = 0;
            for (SahifeOfset so : not.sahifeOfsetler) {
                if (so.sahifeNo == shno) {
                    start = so.startOfset;
                    end = so.endOfset;
                    break;
                }
            }

            renk = not.renk;

            //offset indexler düzgünse (0dan küçük ve contentin uzunluğundan büyük olmadıkça yerleştirme yapılmalı yoksa app crash olur)
            if (start >= 0 && end <= icerikParcasi.length()) {
                icerikParcasi.setSpan(new BackgroundColorSpan(renk == 0 ? Color.MAGENTA : renk), start, end, Spanned.SPAN_MARK_MARK);
                LongClickableNotSpan clickableSpan = new LongClickableNotSpan() {
                    @Override
                    public void onLongClick(View v) {
                    }

                    @Override
                    public void onClick(View v) {
                    }
                };
                icerikParcasi.setSpan(clickableSpan, start, end, 0);
            }
        }
    }
}
