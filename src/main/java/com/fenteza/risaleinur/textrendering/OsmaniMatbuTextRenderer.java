/*
 * Builds the renderer for Ottoman print text, using a fixed font family instead of a preference.
 * It loads the regular and "_bold" files of "Rnk_Osmani", plus a separate heading font. It then
 * chooses colors for night or day mode and configures the inherited tag renderers. Rendering
 * itself is left to the base class.
 */
package com.fenteza.risaleinur.textrendering;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout.Alignment;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.fragement.Seviye3Fragment1;

public class OsmaniMatbuTextRenderer extends AbstractTextRenderer {

    static String TEXT_RENDERER_TAG = "OSMANI_MATBU";

    int hasiyeColor;
    Typeface normalFont, kalinFont, amiriFont;
    /**
     * Stored as a field so the bold and normal asset paths resolve to "fonts/Rnk_Osmani_bold.ttf"
     * and "fonts/Rnk_Osmani.ttf".
     */
    String defaultFontName = "Rnk_Osmani";

    public OsmaniMatbuTextRenderer(Seviye3Fragment1 context) {

        super(context);

        this.defaultSettings = new DefaultTextRenderingPreferences(TEXT_RENDERER_TAG,
                this.context);

        this.kalinFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/"
                + defaultFontName + "_bold.ttf");

        this.normalFont = Typeface.createFromAsset(this.context.getAssets(),
                "fonts/" + defaultFontName + ".ttf");

        this.amiriFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/amiri.ttf");

        this.defaultSettings.setDefaultTextFont(normalFont);

        if (this.nightModeEnabled) {

            this.defaultSettings.setDefaultArabiColor(Color.CYAN);
            this.defaultSettings.setDefaultTextColor(Color.WHITE);
            this.hasiyeColor = Color.CYAN;

        } else {

            // Day mode reads the same Arabic color key as the Latin renderer, with the same
            // fallback color.
            this.defaultSettings.setDefaultArabiColor(this.defaultSettings.preferences.getInt(
                    "s3risalearapcarenk",
                    this.context.getResources().getColor(R.color.kirmiziYeni)));

            this.hasiyeColor = this.getDefaultSettings().getDefaultHasiyeColor();

        }

        // Runs last in the constructor, so hasiyeColor and the Arabic color are already set.
        generateTagRenderers();
    }

    /**
     * All headings use the heading font. The big heading is scaled by 1.33, which is less than h1
     * at 1.67. h3 and both Arabic renderers get no size proportion here, so they keep the base
     * settings.
     */
    @Override
    void generateTagRenderers() {

        super.generateTagRenderers();

        buyukBaslikTagRenderer.setFontType(amiriFont);
        buyukBaslikTagRenderer.setAlignment(Alignment.ALIGN_CENTER);
        buyukBaslikTagRenderer.setFontSizeProportion(1.3333333333f);

        h1BaslikTagRenderer.setFontType(amiriFont);
        h1BaslikTagRenderer.setAlignment(Alignment.ALIGN_CENTER);
        h1BaslikTagRenderer.setFontSizeProportion(1.6666666f);

        h2BaslikTagRenderer.setFontType(amiriFont);
        h2BaslikTagRenderer.setAlignment(Alignment.ALIGN_CENTER);
        h2BaslikTagRenderer.setFontSizeProportion(1.3333334f);

        h3BaslikTagRenderer.setFontType(amiriFont);
        h3BaslikTagRenderer.setAlignment(Alignment.ALIGN_CENTER);

        dahiliKalinTagRenderer.setFontType(kalinFont);

        sagHizaKalinTagRenderer.setFontType(kalinFont);
        sagHizaKalinTagRenderer.setAlignment(Alignment.ALIGN_OPPOSITE);

        sagHizaNormalTagRenderer.setAlignment(Alignment.ALIGN_OPPOSITE);

        solHizaKalinTagRenderer.setFontType(kalinFont);

        ortaHizaNormalTagRenderer.setAlignment(Alignment.ALIGN_CENTER);

        // The inline italic style is shown by color instead of font: "#ff004d" in night mode,
        // "#000082" otherwise.
        dahiliItalikTagRenderer.setColor(Color.parseColor(nightModeEnabled ? "#ff004d" : "#000082"));

        hasiyeTagRenderer.setColor(this.hasiyeColor);
        hasiyeTagRenderer.setFontSizeProportion(0.8f);

        arabiDahiliTagRenderer.setColor(this.defaultSettings.getDefaultArabiColor());
        arabiDahiliTagRenderer.setAlignment(Alignment.ALIGN_CENTER);
        arabiDahiliTagRenderer.setFontType(this.defaultSettings.getDefaultArabiFont());

        arabiMucerredTagRenderer.setColor(this.defaultSettings.getDefaultArabiColor());
        arabiMucerredTagRenderer.setAlignment(Alignment.ALIGN_CENTER);
        arabiMucerredTagRenderer.setFontType(this.defaultSettings.getDefaultArabiFont());

    }

}
