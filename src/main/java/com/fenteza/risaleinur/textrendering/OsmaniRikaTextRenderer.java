/*
 * Sets up a text renderer for one font style. The constructor loads a bold and a regular typeface
 * from the assets, chooses the Arabic and hasiye colors from night mode or saved preferences, and
 * then builds the tag renderers. generateTagRenderers lets the superclass create the renderers and
 * then overrides their font, alignment, size and color. It reads kalinFont, hasiyeColor and the
 * Arabic settings, so it must run after they are assigned. configTextViewDefaults adds line
 * spacing, padding and a shadow on top of the superclass defaults.
 */
package com.fenteza.risaleinur.textrendering;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.widget.TextView;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.fragement.Seviye3Fragment1;

public class OsmaniRikaTextRenderer extends AbstractTextRenderer {

    /**
     * Varsayılan rendering tag'ı
     */
    static String TEXT_RENDERER_TAG = "OSMANI_RIKA";

    //Varsayılan font adı.
    String defaultFontName = "sultan_ruqah";

    //Kalın font.
    Typeface kalinFont;

    //Normal font (TEXT stilinde).
    Typeface normalFont;

    //Hasiye yazılarının rengi
    int hasiyeColor;

    /**
     * Constructor
     *
     * @param seviye3Fragment1 Seviye3Fragment1 instance'ı
     */
    public OsmaniRikaTextRenderer(Seviye3Fragment1 seviye3Fragment1) {
        // The superclass call runs first; context and nightModeEnabled, read below, are not
        // assigned in this class.
        super(seviye3Fragment1);

        //Varsayılan ayarlar
        defaultSettings = new DefaultTextRenderingPreferences(TEXT_RENDERER_TAG, context);

        // The asset paths are built from defaultFontName as fonts/<name>_bold.otf and
        // fonts/<name>.otf.
        kalinFont = Typeface.createFromAsset(context.getAssets(), "fonts/" + defaultFontName + "_bold.otf");
        normalFont = Typeface.createFromAsset(context.getAssets(), "fonts/" + defaultFontName + ".otf");


        //Varsayılan font
        defaultSettings.setDefaultTextFont(normalFont);

        //Gece modu aktif ise hasiye ve arapçayı mavi yapıyoruz.
        if (nightModeEnabled) {
            //mavi
            defaultSettings.setDefaultArabiColor(Color.CYAN);
            //beyaz
            defaultSettings.setDefaultTextColor(Color.WHITE);
            //mavi
            hasiyeColor = Color.CYAN;
        } else {
            //Varsayılan arapça rengi
            defaultSettings.setDefaultArabiColor(defaultSettings.preferences.getInt("s3risalearapcarenk", context.getResources().getColor(R.color.kirmiziYeni)));
            //Varsayılan hasiye rengi
            hasiyeColor = getDefaultSettings().getDefaultHasiyeColor();
        }
        //Tag rendererlerin üretilemsi
        generateTagRenderers();
    }

    /**
     * TextView'yı varsayılan ayarlarına göre yapılandırır.
     *
     * @param textView text view
     */
    @Override
    public void configTextViewDefaults(TextView textView) {

        // Superclass defaults come first, so the spacing, padding and shadow set below replace any
        // of the same settings made there.
        super.configTextViewDefaults(textView);

        //Satır aralığı
        textView.setLineSpacing(0, 0.9f);

        //Yatayda 15dp padding
        textView.setPadding(seviye3Fragment1.mMetotlar.dpToPx(15),
                0,
                seviye3Fragment1.mMetotlar.dpToPx(15),
                0);

        // Shadow with radius 1, offset 20 px right and 0 down, in black with alpha 0x01 out of
        // 0xFF, so it is almost fully transparent.
        textView.setShadowLayer(1, 20,0,  Color.parseColor("#01000000"));

    }

    /**
     * Her tag renderer için bir instance oluşturur.
     */
    @Override
    void generateTagRenderers() {
        // The renderer fields configured below are not assigned in this class and are used right
        // after this call, so it must come first.
        super.generateTagRenderers();

        buyukBaslikTagRenderer.setFontType(kalinFont);
        buyukBaslikTagRenderer.setAlignment(Layout.Alignment.ALIGN_CENTER);
        // Proportions become RelativeSizeSpan multipliers; with an 18sp base, 1.3333334 gives
        // 24sp, 1.6666666 gives 30sp, 0.9444444 gives 17sp and 1.1111112 gives 20sp.
        buyukBaslikTagRenderer.setFontSizeProportion(1.3333334f);

        h1BaslikTagRenderer.setFontType(kalinFont);
        h1BaslikTagRenderer.setAlignment(Layout.Alignment.ALIGN_CENTER);
        h1BaslikTagRenderer.setFontSizeProportion(1.6666666f);

        h2BaslikTagRenderer.setFontType(kalinFont);
        h2BaslikTagRenderer.setAlignment(Layout.Alignment.ALIGN_CENTER);
        h2BaslikTagRenderer.setFontSizeProportion(1.3333334f);

        h3BaslikTagRenderer.setFontType(kalinFont);
        // No proportion is set here, so unless one was set earlier TagRenderer keeps 1.0f and adds
        // no size span.
        h3BaslikTagRenderer.setAlignment(Layout.Alignment.ALIGN_CENTER);


        dahiliKalinTagRenderer.setFontType(kalinFont);
        dahiliKalinTagRenderer.setFontSizeProportion(0.9444444f);

        sagHizaKalinTagRenderer.setFontType(kalinFont);
        sagHizaKalinTagRenderer.setFontSizeProportion(0.9444444f);
        sagHizaKalinTagRenderer.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
        // ALIGN_OPPOSITE puts both of these on the trailing edge, which is the right side for
        // left-to-right paragraphs.
        sagHizaNormalTagRenderer.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);

        solHizaKalinTagRenderer.setFontType(kalinFont);
        solHizaKalinTagRenderer.setFontSizeProportion(0.9444444f);

        ortaHizaNormalTagRenderer.setAlignment(Layout.Alignment.ALIGN_CENTER);

        dahiliItalikTagRenderer.setColor(Color.parseColor(nightModeEnabled ? "#ff004d" : "#000082"));

        // TagRenderer.applyColor skips Color.WHITE, so a white hasiyeColor would add no color
        // span; 0.8f turns 18sp into 14.4sp.
        hasiyeTagRenderer.setColor(hasiyeColor);
        hasiyeTagRenderer.setFontSizeProportion(0.8f);


        // Both Arabic renderers take their color and font from defaultSettings, so the constructor
        // must set the Arabic color before generateTagRenderers runs.
        arabiDahiliTagRenderer.setColor(defaultSettings.getDefaultArabiColor());
        arabiDahiliTagRenderer.setAlignment(Layout.Alignment.ALIGN_CENTER);
        arabiDahiliTagRenderer.setFontType(defaultSettings.getDefaultArabiFont());
        arabiDahiliTagRenderer.setFontSizeProportion(1.1111112f);

        arabiMucerredTagRenderer.setColor(defaultSettings.getDefaultArabiColor());
        arabiMucerredTagRenderer.setAlignment(Layout.Alignment.ALIGN_CENTER);
        arabiMucerredTagRenderer.setFontType(defaultSettings.getDefaultArabiFont());
        arabiMucerredTagRenderer.setFontSizeProportion(1.1111112f);


    }
}
