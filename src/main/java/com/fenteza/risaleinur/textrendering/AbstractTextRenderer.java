/*
 * Base for turning tagged book text into styled spans and for styling the fragment's text views.
 * The constructor takes context, night mode and text direction from Seviye3Fragment1 and loads two
 * asset fonts. defaultSettings must be assigned and generateTagRenderers called before renderText
 * or the config methods, because both use those fields directly. renderText passes one
 * SpannableStringBuilder through a fixed sequence of TagRenderers. Arabic-tag clicks fetch a meal
 * through MealBulucu and open it in the fragment's panel, and hasiye clicks also flip the shared
 * expanded preference.
 */
package com.fenteza.risaleinur.textrendering;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.fragement.Seviye3Fragment1;
import com.fenteza.risaleinur.lugat.MealBulucu;
import com.fenteza.risaleinur.textrendering.tagrenderer.AdjustParagraphSpaceRenderer;
import com.fenteza.risaleinur.textrendering.tagrenderer.ArabiDahiliTagRenderer;
import com.fenteza.risaleinur.textrendering.tagrenderer.ArabiMucerredTagRenderer;
import com.fenteza.risaleinur.textrendering.tagrenderer.ArabiTagClickListener;
import com.fenteza.risaleinur.textrendering.tagrenderer.DahiliKalinTagRenderer;
import com.fenteza.risaleinur.textrendering.tagrenderer.HasiyeClickListener;
import com.fenteza.risaleinur.textrendering.tagrenderer.HasiyeTagRenderer;
import com.fenteza.risaleinur.textrendering.tagrenderer.TagRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public abstract class AbstractTextRenderer {

    /**
     * Read from the book at construction; it sets view direction and is passed to the hasiye and
     * inline Arabic renderers.
     */
    boolean isTextRTL;
    DefaultTextRenderingPreferences defaultSettings;
    private final MealBulucu mealBulucu;

    TagRenderer buyukBaslikTagRenderer;
    TagRenderer h1BaslikTagRenderer;
    TagRenderer h2BaslikTagRenderer;
    TagRenderer h3BaslikTagRenderer;
    TagRenderer ortaHizaItalikTagRenderer;
    TagRenderer dahiliItalikTagRenderer;

    TagRenderer solHizaKalinTagRenderer;
    TagRenderer sagHizaNormalTagRenderer;
    TagRenderer sagHizaKalinTagRenderer;
    TagRenderer dahiliKalinTagRenderer;
    TagRenderer dahiliKalinItalikTagRenderer;
    HasiyeTagRenderer hasiyeTagRenderer;
    AdjustParagraphSpaceRenderer adjustParagraphSpacesRenderer;

    TagRenderer ortaHizaNormalTagRenderer;
    ArabiDahiliTagRenderer arabiDahiliTagRenderer;
    ArabiMucerredTagRenderer arabiMucerredTagRenderer;
    /**
     * Created by the first addExtraRenderer call and null until then, which renderText checks for.
     */
    List<TagRenderer> extraRenderers;

    Seviye3Fragment1 seviye3Fragment1;
    Typeface osmantahaFont;
    Typeface souvenirFont;
    Context context;
    boolean nightModeEnabled;


    public AbstractTextRenderer(Seviye3Fragment1 seviye3Fragment1) {
        this.seviye3Fragment1 = seviye3Fragment1;
        this.context = seviye3Fragment1.mBUSINIF;
        nightModeEnabled = this.seviye3Fragment1.gecegunduzmodu;

        isTextRTL = seviye3Fragment1.mKitap.isTextRTL();
        mealBulucu = MealBulucu.init();

        loadFonts();
    }

    void loadFonts() {
        // Both typefaces are loaded from the app's assets each time a renderer is constructed.
        osmantahaFont = Typeface.createFromAsset(context.getAssets(), "fonts/" + "arabic_uthmantaha_7" + ".ttf");
        souvenirFont = Typeface.createFromAsset(context.getAssets(), "fonts/" + "fontsouven" + ".ttf");
    }

    public DefaultTextRenderingPreferences getDefaultSettings() {
        return defaultSettings;
    }


    void addExtraRenderer(TagRenderer extraRenderer) {
        if (extraRenderers == null) {
            extraRenderers = new ArrayList<>();
        }
        extraRenderers.add(extraRenderer);
    }


    public void configPageNumberTextViewDefaults(TextView textView) {
        // Page numbers use 70% of the default size, truncated: a default of 22 gives 15 (15.4 cut
        // down).
        textView.setTextSize((int) (defaultSettings.getDefaultSize() * 0.7));
        textView.setTextColor(defaultSettings.getDefaultTextColor());
        if (nightModeEnabled)
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_rounded_frame_white));
        else
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_rounded_frame_black));
    }

    public void configTextViewDefaults(TextView textView) {
        textView.setTextSize(defaultSettings.getDefaultSize());
        textView.setTypeface(defaultSettings.getDefaultTextFont());
        // Spacing multiplier 1.1 with no extra added spacing.
        textView.setLineSpacing(0, 1.1f);
        textView.setTextColor(defaultSettings.getDefaultTextColor());

        // Only RTL books set direction here; other books leave the view's direction unchanged.
        if (isTextRTL) {
            textView.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
            textView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        // 15 dp is converted to pixels and used for the left and right padding only.
        int sayiyaDPcevir = seviye3Fragment1.mMetotlar.dpToPx(15);


        textView.setPadding(sayiyaDPcevir, 0, sayiyaDPcevir, 0);


        if (nightModeEnabled)
            textView.setBackgroundResource(R.color.geceModArkaplan);
        else
            textView.setBackgroundResource(android.R.color.transparent);
    }

    /**
     * MULTILINE lets a leading ^ match at every line start, so those tags are found only at line
     * starts, while patterns without ^ can match mid-line. Dot stops at a line break, so the
     * greedy .* runs to the last '>' on the line, whereas [^>]* stops at the first: on the line
     * "£a> b>" the centred-italic pattern matches "£a>", while a .* pattern would take "£a> b>".
     */
    void generateTagRenderers() {

        buyukBaslikTagRenderer = new TagRenderer(Pattern.compile("^\\&.*\\>", Pattern.MULTILINE));
        h1BaslikTagRenderer = new TagRenderer(Pattern.compile("^\\∑.*\\>", Pattern.MULTILINE));
        h2BaslikTagRenderer = new TagRenderer(Pattern.compile("^\\€.*\\>", Pattern.MULTILINE));
        h3BaslikTagRenderer = new TagRenderer(Pattern.compile("\\<.*\\>", Pattern.MULTILINE));


        ortaHizaItalikTagRenderer = new TagRenderer(Pattern.compile("^\\£[^>]*\\>", Pattern.MULTILINE));
        ortaHizaItalikTagRenderer.setStyle(CustomTypefaceSpan.Style.ITALIC);
        dahiliItalikTagRenderer = new TagRenderer(Pattern.compile("\\∫[^>]*\\>", Pattern.MULTILINE));
        dahiliItalikTagRenderer.setStyle(CustomTypefaceSpan.Style.ITALIC);

        solHizaKalinTagRenderer = new TagRenderer(Pattern.compile("\\`.*\\>", Pattern.MULTILINE));
        solHizaKalinTagRenderer.setStyle(CustomTypefaceSpan.Style.BOLD);
        sagHizaKalinTagRenderer = new TagRenderer(Pattern.compile("^\\§.*\\>", Pattern.MULTILINE));
        sagHizaKalinTagRenderer.setStyle(CustomTypefaceSpan.Style.BOLD);
        sagHizaNormalTagRenderer = new TagRenderer(Pattern.compile("^\\÷.*\\>", Pattern.MULTILINE));
        ortaHizaNormalTagRenderer = new TagRenderer(Pattern.compile("\\,.+\\>", Pattern.MULTILINE));

        // A negated class also matches line breaks, so a ½…½ pair can span several lines.
        dahiliKalinItalikTagRenderer = new TagRenderer(Pattern.compile("½[^½]*½", Pattern.MULTILINE));

        // Hasiyeler start expanded when the fragment is browsing found results or the saved
        // setting is on; this reads defaultSettings, so it must be set first.
        hasiyeTagRenderer = new HasiyeTagRenderer(isTextRTL, (seviye3Fragment1.bulunanlarGeziliyor || defaultSettings.isDefaultHasiyelerExpanded()));
        hasiyeTagRenderer.setStyle(CustomTypefaceSpan.Style.ITALIC);

        dahiliKalinTagRenderer = new DahiliKalinTagRenderer();
        dahiliKalinTagRenderer.setStyle(CustomTypefaceSpan.Style.BOLD);

        adjustParagraphSpacesRenderer = new AdjustParagraphSpaceRenderer();

        arabiDahiliTagRenderer = new ArabiDahiliTagRenderer(isTextRTL);
        arabiMucerredTagRenderer = new ArabiMucerredTagRenderer();

        setMealClickListenersToArabiRenderers();
    }

    /**
     * Every renderer works on the same builder in turn, so any change one makes is what the later
     * ones see. Hasiye goes first, paragraph spacing follows the fixed tag renderers, extra
     * renderers come next, and the inline bold-italic and centred-normal renderers run last.
     */
    public void renderText(SpannableStringBuilder spannedText, HasiyeClickListener hasiyeClickListener) {
        // Replaces the hasiye listener on each call, so the listener passed most recently is the
        // one in effect.
        setHasiyeClickListener(hasiyeClickListener);
        hasiyeTagRenderer.renderTagInText(spannedText);
        buyukBaslikTagRenderer.renderTagInText(spannedText);
        h1BaslikTagRenderer.renderTagInText(spannedText);
        h2BaslikTagRenderer.renderTagInText(spannedText);
        h3BaslikTagRenderer.renderTagInText(spannedText);
        ortaHizaItalikTagRenderer.renderTagInText(spannedText);
        dahiliItalikTagRenderer.renderTagInText(spannedText);
        solHizaKalinTagRenderer.renderTagInText(spannedText);
        sagHizaNormalTagRenderer.renderTagInText(spannedText);
        sagHizaKalinTagRenderer.renderTagInText(spannedText);
        dahiliKalinTagRenderer.renderTagInText(spannedText);
        arabiMucerredTagRenderer.renderTagInText(spannedText);
        arabiDahiliTagRenderer.renderTagInText(spannedText);

        adjustParagraphSpacesRenderer.renderTagInText(spannedText);
        if (extraRenderers != null) {
            for (TagRenderer extraRenderer : extraRenderers) {
                extraRenderer.renderTagInText(spannedText);
            }
        }
        dahiliKalinItalikTagRenderer.renderTagInText(spannedText);
        ortaHizaNormalTagRenderer.renderTagInText(spannedText);
    }

    /**
     * For the listed book ids it returns before any listener is attached, so Arabic tags in those
     * books get no meal lookup.
     */
    private void setMealClickListenersToArabiRenderers() {
        String kId = seviye3Fragment1.mKitap.getId();

        String[] mealSiyazilmayacakKitaplarId = {"kuran", "kuranmeal", "cevsen", "cevsenmeal", "celcelutiye", "hizbkuran", "hizbkuranmeal", "hizbulhakaik", "tesbihat"};

        for (String kitapId : mealSiyazilmayacakKitaplarId) {
            if (kId.equals(kitapId)) {
                return;
            }
        }

        ArabiTagClickListener tagClickListener = arabiMetin -> mealBulucu.mealGetir(arabiMetin, meal -> {
            // The result is dropped when the fragment or its activity is gone, and the panel work
            // is posted to the UI thread.
            if (seviye3Fragment1 == null || seviye3Fragment1.getActivity() == null) {
                return;
            }
            seviye3Fragment1.getActivity().runOnUiThread(() -> {
                // Wraps the meal, plus an optional newline and source, between left-to-right marks
                // (U+200E).
                StringBuffer mealContent = new StringBuffer(meal.meal).insert(0, "\u200e");
                if (meal.kaynak != null) {
                    mealContent.append("\n").append(meal.kaynak);
                }
                mealContent.append("\u200e");
                SpannableStringBuilder ssb = new SpannableStringBuilder(mealContent);
                // Passing null also replaces the hasiye listener with one that ignores clicks,
                // until renderText is called again with a real listener.
                renderText(ssb, null);
                // The meal part gets 0.9 size and white or black text to match night mode, and the
                // source part after the newline gets 0.7 size in red.
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.9f);
                ssb.setSpan(relativeSizeSpan, 0, meal.meal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                int foregroundColor = nightModeEnabled ? Color.WHITE : Color.BLACK;
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(foregroundColor);
                ssb.setSpan(foregroundColorSpan, 0, meal.meal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (meal.kaynak != null) {
                    relativeSizeSpan = new RelativeSizeSpan(0.7f);
                    ssb.setSpan(relativeSizeSpan, meal.meal.length() + 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                    ssb.setSpan(foregroundColorSpan, meal.meal.length() + 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                seviye3Fragment1.mealGosterPaneliniAc(ssb);
            });
        });

        arabiDahiliTagRenderer.setOnClickListener(tagClickListener);
        arabiMucerredTagRenderer.setOnClickListener(tagClickListener);
    }

    void setHasiyeClickListener(HasiyeClickListener hasiyeClickListener) {
        // The wrapper forwards the clicked source, then flips the expanded default. It saves the
        // change only when found results are not being browsed, and does nothing when the caller's
        // listener is null.
        HasiyeClickListener hasiyeClickListenerInner = originSource -> {
            if (hasiyeClickListener != null) {
                hasiyeClickListener.onHasiyeClicked(originSource);
                defaultSettings.setDefaultHasiyelerExpanded(!defaultSettings.isDefaultHasiyelerExpanded(), !seviye3Fragment1.bulunanlarGeziliyor);
            }
        };
        hasiyeTagRenderer.setHasiyeClickListener(hasiyeClickListenerInner);
    }


    public boolean isTextRTL() {
        return isTextRTL;
    }
}
