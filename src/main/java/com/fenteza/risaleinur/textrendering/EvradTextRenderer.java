/*
 * Builds the text renderer for one book view in which Arabic verse text is drawn with extra
 * coloring and sizing. The constructor reads the Latin font preference and loads the normal font
 * from assets. It then picks colors for night mode or from preferences, and only after that calls
 * generateTagRenderers, because that method reads those colors. At render time, renderText lets
 * the base class apply its tag spans first. renderSpecialEvradTags then runs a fixed sequence of
 * regex passes over the same builder, adding size and color spans. Its last pass can strip colors
 * set by any earlier step.
 */
package com.fenteza.risaleinur.textrendering;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout.Alignment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.fragement.Seviye3Fragment1;
import com.fenteza.risaleinur.textrendering.tagrenderer.HasiyeClickListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EvradTextRenderer extends AbstractTextRenderer {

    /**
     * Passed as the first argument when DefaultTextRenderingPreferences is built in the
     * constructor.
     */
    static String TEXT_RENDERER_TAG = "EVRAD";

    Typeface normalFont;

    // olmayan
    Typeface kalinFont;

    // olmayan
    Typeface italikFont;
    Typeface barlaFont;

    int hasiyeColor;
    /**
     * Set from the book's id in the constructor and compared with equals in renderSpecialEvradTags
     * to enable book-specific passes, so it must not be null.
     */
    String kitapAdi;
    /**
     * Filled in by the constructor, with one branch for night mode and one for day mode, before
     * generateTagRenderers or any render pass reads them.
     */
    int secavendBesmeleLafzullahColor, yesilColor, ayetNoColor;

    public EvradTextRenderer(Seviye3Fragment1 context) {

        super(context);

        kitapAdi = context.mKitap.getId();

        // The settings object has to exist before the next statement, because the font preference
        // is read through its preferences field.
        this.defaultSettings = new DefaultTextRenderingPreferences(TEXT_RENDERER_TAG,
                this.context);

        // TODO hard coded font name is here
        String defaultFontName = this.defaultSettings.preferences.getString("s3latinfont", "fontsouven");

        // The asset path is "fonts/" + preference value + ".ttf", so the default "fontsouven"
        // loads "fonts/fontsouven.ttf".
        this.normalFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/"
                + defaultFontName + ".ttf");

        this.defaultSettings.setDefaultTextFont(this.normalFont);

        // In night mode the four accent colors are all cyan, so the ayet number, green and red
        // accents no longer differ from one another.
        if (this.nightModeEnabled) {

            this.defaultSettings.setDefaultArabiColor(Color.WHITE);
            this.defaultSettings.setDefaultTextColor(Color.WHITE);
            hasiyeColor = Color.CYAN;
            secavendBesmeleLafzullahColor = Color.CYAN;
            yesilColor = Color.CYAN;
            ayetNoColor = Color.CYAN;

        } else {
            // In day mode the Arabic color comes from the "s3evradarapcarenk" preference, falling
            // back to R.color.black, and the default text color is left as the settings object has
            // it.
            this.defaultSettings.setDefaultArabiColor(this.defaultSettings.preferences.getInt("s3evradarapcarenk", this.context.getResources().getColor(
                    R.color.black)));

            yesilColor = this.context.getResources().getColor(R.color.yesilYeni);
            ayetNoColor = this.context.getResources().getColor(R.color.lacivertYeni);
            secavendBesmeleLafzullahColor = this.context.getResources().getColor(R.color.kirmiziYeni);
            hasiyeColor = this.getDefaultSettings().getDefaultHasiyeColor();

        }

        // Must stay after the color assignments, because generateTagRenderers reads hasiyeColor
        // and the default Arabic color.
        generateTagRenderers();

    }

    /**
     * Runs the base setup first and then overrides fonts, alignment and size proportions on the
     * inherited renderers. Proportions are relative to the normal size, so 2.3f draws a big
     * heading at 2.3 times that size and 0.8f draws a footnote smaller. ALIGN_OPPOSITE places text
     * on the side opposite normal alignment.
     */
    @Override
    void generateTagRenderers() {

        super.generateTagRenderers();

        buyukBaslikTagRenderer.setFontType(barlaFont);
        buyukBaslikTagRenderer.setAlignment(Alignment.ALIGN_CENTER);
        buyukBaslikTagRenderer.setFontSizeProportion(2.3f);

        h1BaslikTagRenderer.setFontType(kalinFont);
        h1BaslikTagRenderer.setAlignment(Alignment.ALIGN_CENTER);
        h1BaslikTagRenderer.setFontSizeProportion(1.4f);

        h2BaslikTagRenderer.setFontType(kalinFont);
        h2BaslikTagRenderer.setAlignment(Alignment.ALIGN_CENTER);
        h2BaslikTagRenderer.setFontSizeProportion(1.15f);

        h3BaslikTagRenderer.setFontType(kalinFont);
        h3BaslikTagRenderer.setAlignment(Alignment.ALIGN_CENTER);

        dahiliKalinTagRenderer.setFontType(kalinFont);

        dahiliItalikTagRenderer.setFontType(italikFont);

        sagHizaKalinTagRenderer.setFontType(kalinFont);
        sagHizaKalinTagRenderer.setAlignment(Alignment.ALIGN_OPPOSITE);

        sagHizaNormalTagRenderer.setAlignment(Alignment.ALIGN_OPPOSITE);

        solHizaKalinTagRenderer.setFontType(kalinFont);

        ortaHizaNormalTagRenderer.setAlignment(Alignment.ALIGN_CENTER);

        ortaHizaItalikTagRenderer.setAlignment(Alignment.ALIGN_CENTER);
        ortaHizaItalikTagRenderer.setFontType(italikFont);

        hasiyeTagRenderer.setColor(hasiyeColor);
        hasiyeTagRenderer.setFontType(italikFont);
        hasiyeTagRenderer.setFontSizeProportion(0.8f);

        arabiDahiliTagRenderer.setColor(this.defaultSettings.getDefaultArabiColor());
        arabiDahiliTagRenderer.setAlignment(Alignment.ALIGN_CENTER);
        arabiDahiliTagRenderer.setFontSizeProportion(1.5f);
        arabiDahiliTagRenderer.setFontType(this.defaultSettings.getDefaultArabiFont());

        arabiMucerredTagRenderer.setColor(this.defaultSettings.getDefaultArabiColor());
        arabiMucerredTagRenderer.setAlignment(Alignment.ALIGN_CENTER);
        arabiMucerredTagRenderer.setFontSizeProportion(1.5f);
        arabiMucerredTagRenderer.setFontType(this.defaultSettings.getDefaultArabiFont());

    }

    /**
     * The base pass runs first, so the spans below are added on top of the base tag spans and can
     * be removed by the final tesbihat pass.
     */
    @Override
    public void renderText(final SpannableStringBuilder html,
                           HasiyeClickListener hasiyeClickListener) {

        super.renderText(html, hasiyeClickListener);

        renderSpecialEvradTags(html);

    }

    /**
     * Each pass scans the whole builder again, and the passes must run in this order. The last
     * pass removes color spans that earlier passes added.
     */
    void renderSpecialEvradTags(final SpannableStringBuilder html) {

        // Ayet numaraları için özel işaretleme
        // Sırası çok karışık, belirtilen sırayla olmak zorunda

        String ayetNoPatternStringTmp = "\ufd3f[\u0661\u0662\u0663\u0664\u0665\u0666\u0667\u0668\u0669\u0660]*\ufd3e";
        Pattern ayetNoPattern = Pattern.compile(ayetNoPatternStringTmp, Pattern.MULTILINE);
        Matcher ayetNoMatcher = ayetNoPattern.matcher(html);
        while (ayetNoMatcher.find()) {
            int start = ayetNoMatcher.start();
            int end = ayetNoMatcher.end();
            html.setSpan(new RelativeSizeSpan(0.5f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            html.setSpan(new ForegroundColorSpan(ayetNoColor), start, start + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            html.setSpan(new ForegroundColorSpan(ayetNoColor), end - 1, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        String ayetNoPatternStringTmp1 = "^[\u0661\u0662\u0663\u0664\u0665\u0666\u0667\u0668\u0669\u0660]+" + Character.toString('\ufd3e');
        Pattern ayetNoPattern1 = Pattern.compile(ayetNoPatternStringTmp1, Pattern.MULTILINE);
        Matcher ayetNoMatcher1 = ayetNoPattern1.matcher(html);
        while (ayetNoMatcher1.find()) {
            int start = ayetNoMatcher1.start();
            int end = ayetNoMatcher1.end();
            html.setSpan(new RelativeSizeSpan(0.6f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            html.setSpan(new ForegroundColorSpan(ayetNoColor), end - 1, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        String ayetYildizString = "\u2741";
        Pattern ayetYildizPattern = Pattern.compile(ayetYildizString, Pattern.MULTILINE);
        Matcher ayetYildizMatcher = ayetYildizPattern.matcher(html);
        while (ayetYildizMatcher.find()) {
            int start = ayetYildizMatcher.start();
            int end = ayetYildizMatcher.end();
            html.setSpan(new ForegroundColorSpan(ayetNoColor), start, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            html.setSpan(new RelativeSizeSpan(0.6f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String secevendDurmaString = String.format(
                "(?<![%s])[%s](?![%s])|(\\u06ED\\u06D6)|(\\u06ED\\u06D7)|(\\u06ED\\u06D9)|",
                "\\u06D6\\u06D7\\u06D8\\u06D9\\u06DA\\u06DB\\u06DF\\u06E0\\u06E2\\u06DC\\u06E8\\u06EB\\u06EC\\u06D4",
                "\\u06D6\\u06D7\\u06D8\\u06D9\\u06DA\\u06DB\\u06DF\\u06E0\\u06E2\\u06DC\\u06E8\\u06EB\\u06EC\\u06D4",
                "\\u06D6\\u06D7\\u06D8\\u06D9\\u06DA\\u06DB\\u06DF\\u06E0\\u06E2\\u06DC\\u06E8\\u06EB\\u06EC\\u06D4");
        Pattern secevendDurmaPattern = Pattern.compile(secevendDurmaString, Pattern.MULTILINE);
        Matcher secevendDurmaMatcher = secevendDurmaPattern.matcher(html);
        while (secevendDurmaMatcher.find()) {
            int start = secevendDurmaMatcher.start();
            int end = secevendDurmaMatcher.end();
            html.setSpan(new ForegroundColorSpan(secavendBesmeleLafzullahColor), start, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Each character from this five-character class is handled on its own. With the
        // arabic_uthmantaha_7 Arabic font it is enlarged to 1.3 and colored; with any other font
        // it is shrunk to 0.1 and keeps its color.
        String secevendHarekesizDurmaString = "[\u069f\u069e\u069d\u069a\u069b]";
        Pattern pattern = Pattern.compile(secevendHarekesizDurmaString, Pattern.MULTILINE);
        Matcher matcher = pattern.matcher(html);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            // The font name is looked up again for every match, even though the result cannot
            // change inside the loop.
            if (this.defaultSettings.getDefaultArabiFontName().equals("arabic_uthmantaha_7")) {

                html.setSpan(new RelativeSizeSpan(1.3f), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                html.setSpan(new ForegroundColorSpan(secavendBesmeleLafzullahColor), start, end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            } else {

                html.setSpan(new RelativeSizeSpan(0.1f), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

        }

        // Besmele, Lafzullah ve ayet parantezleri
        String besmeleString = TextUtils.join("|",
                new String[]{"(\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u06ea\u064a\u0645\u0650)",
                        "(\u0627\u0644\u0644\u0651\u0670\u0647\u064e)", "(\u0627\u0644\u0644\u0651\u0670\u0647\u0650)",
                        "(\u0627\u064e\u0644\u0644\u0651\u0670\u0647\u064f\u0645\u0651\u064e)",
                        "(\u0627\u064e\u0644\u0644\u0651\u0670\u0647\u064f)", "(\u0644\u0650\u0644\u0651\u0670\u0647\u0650)",
                        "\ufdf2", "(\u0627\u0644\u0644\u0651\u0670\u0647\u064f)",
                        "(\ufd3f[^0-9\u0661\u0662\u0663\u0664\u0665\u0666\u0667\u0668\u0669\u0660]*?\ufd3e)"});

        Pattern besmelePattern = Pattern.compile(besmeleString, Pattern.MULTILINE);
        Matcher besmeleMatcher = besmelePattern.matcher(html);
        while (besmeleMatcher.find()) {
            int start = besmeleMatcher.start();
            int end = besmeleMatcher.end();
            html.setSpan(new ForegroundColorSpan(secavendBesmeleLafzullahColor), start, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Only for these three book ids, each of the three fixed sequences is recolored with
        // yesilColor.
        if (this.kitapAdi.equals("cevsen") || this.kitapAdi.equals("hizbulhakaik")
                || this.kitapAdi.equals("cevsenmeal")) {

            String cevsenRengiString = TextUtils.join("|",
                    new String[]{"(\u0627\u064e\u062c\u0650\u0631\u0652\u0646\u064e\u0627)",
                            "(\u0646\u064e\u062c\u0650\u0651\u0646\u064e\u0627)",
                            "(\u062e\u064e\u0644\u0650\u0651\u0635\u0652\u0646\u064e\u0627)"});

            Pattern cevsenRengiPattern = Pattern.compile(cevsenRengiString, Pattern.MULTILINE);
            Matcher cevsenRengiMatcher = cevsenRengiPattern.matcher(html);
            while (cevsenRengiMatcher.find()) {
                int start = cevsenRengiMatcher.start();
                int end = cevsenRengiMatcher.end();
                html.setSpan(new ForegroundColorSpan(yesilColor), start, end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        // For this book id, each match loses every ForegroundColorSpan that overlaps it. That
        // includes a span reaching only partly into the match, which is removed whole. For
        // example, a besmele span covering 5..40 is dropped entirely by a match at 20..30, so its
        // text falls back to the base color.
        if (this.kitapAdi.equals("tesbihat")) {
            String tesbihatRengiPatternString = "\u064a\u064e\u0653\u0627 \u0627\u064e\u0644\u0644\u0651\u0670\u0647";
            Pattern tesbihatRengiPattern = Pattern.compile(tesbihatRengiPatternString,
                    Pattern.MULTILINE);
            Matcher tesbihatRengiMatcher = tesbihatRengiPattern.matcher(html);

            while (tesbihatRengiMatcher.find()) {
                int start = tesbihatRengiMatcher.start();
                int end = tesbihatRengiMatcher.end();
                ForegroundColorSpan[] foregroundColorSpans = html.getSpans(start, end,
                        ForegroundColorSpan.class);
                for (int i = 0; i < foregroundColorSpans.length; i++) {
                    html.removeSpan(foregroundColorSpans[i]);
                }
            }
        }
    }
}
