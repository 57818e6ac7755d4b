/*
 * Builds the renderer for Latin-script text, with five typefaces loaded from assets by a naming
 * convention on the preferred font name. The normal font adds the style suffix preference, while
 * the bold, italic and bold-italic fonts add "b", "i" and "bi". The big-heading font is fixed.
 * Colors are chosen for night or day mode before generateTagRenderers, which configures the
 * inherited tag renderers with those fonts and colors. renderText is not overridden, so the base
 * class does all span work.
 */
package com.fenteza.risaleinur.textrendering;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout.Alignment;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.fragement.Seviye3Fragment1;

public class LatinTextRenderer extends AbstractTextRenderer {

    static String TEXT_RENDERER_TAG = "LATIN";

    int hasiyeColor;
    Typeface normalFont, kalinFont, italikFont, kalinItalikFont, barlaFont;

    public LatinTextRenderer(Seviye3Fragment1 context) {

        super(context);

        this.defaultSettings = new DefaultTextRenderingPreferences(TEXT_RENDERER_TAG,
                this.context);

        String defaultFontName = this.defaultSettings.preferences.getString("s3latinfont", "fontsouven");
        // This style suffix is applied only to the normal font, not to the bold or italic
        // variants.
        String defaultFontNiteligi = this.defaultSettings.preferences.getString("s3latinfontstil", "");

        // With the defaults "fontsouven" and "", this loads "fonts/fontsouven.ttf". The next three
        // calls load "fontsouvenb.ttf", "fontsouveni.ttf" and "fontsouvenbi.ttf".
        this.normalFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/"
                + defaultFontName + defaultFontNiteligi + ".ttf");
        this.kalinFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/"
                + defaultFontName + "b.ttf");
        this.italikFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/"
                + defaultFontName + "i.ttf");
        this.kalinItalikFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/"
                + defaultFontName + "bi.ttf");
        this.barlaFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/fontrln.ttf");

        this.defaultSettings.setDefaultTextFont(this.normalFont);

        // Night mode uses cyan for Arabic text and footnotes and white for body text.
        if (this.nightModeEnabled) {

            this.defaultSettings.setDefaultArabiColor(Color.CYAN);
            this.defaultSettings.setDefaultTextColor(Color.WHITE);
            this.hasiyeColor = Color.CYAN;

        } else {

            // Reads the "s3risalearapcarenk" preference, falling back to R.color.kirmiziYeni; the
            // Ottoman print renderer reads the same key.
            this.defaultSettings.setDefaultArabiColor(this.defaultSettings.preferences.getInt("s3risalearapcarenk", this.context.getResources().getColor(
                    R.color.kirmiziYeni)));
            this.hasiyeColor = this.getDefaultSettings().getDefaultHasiyeColor();
        }

        // Must follow the color setup, because the renderers read hasiyeColor and the default
        // Arabic color.
        generateTagRenderers();
    }

    /**
     * The base setup runs first and the overrides follow. Footnotes use italic at 0.8 size, and
     * both Arabic renderers are centered at 1.5 times the normal size.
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

        dahiliKalinItalikTagRenderer.setFontType(kalinItalikFont);

        sagHizaKalinTagRenderer.setFontType(kalinFont);
        sagHizaKalinTagRenderer.setAlignment(Alignment.ALIGN_OPPOSITE);

        sagHizaNormalTagRenderer.setAlignment(Alignment.ALIGN_OPPOSITE);

        solHizaKalinTagRenderer.setFontType(kalinFont);

        ortaHizaNormalTagRenderer.setAlignment(Alignment.ALIGN_CENTER);

        ortaHizaItalikTagRenderer.setAlignment(Alignment.ALIGN_CENTER);
        ortaHizaItalikTagRenderer.setFontType(italikFont);

        hasiyeTagRenderer.setColor(hasiyeColor);
        hasiyeTagRenderer.setFontType(this.italikFont);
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

}
