/*
 * Keeps the rendering defaults, loaded from the default SharedPreferences at construction: the
 * Arabic font name and typeface, text colour, hasiye colour, font size and hasiye-expanded flag.
 * The font-size key ends with the renderer-name suffix, so each renderer keeps its own size, while
 * the expanded flag uses one shared key. Only saveNewFontSizeToPreferences and
 * setDefaultHasiyelerExpanded write to storage; the other setters change memory only. The text
 * font is never loaded here and stays null until setDefaultTextFont is called. The Arabic colour
 * stays 0 until it is set.
 */
package com.fenteza.risaleinur.textrendering;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import com.fenteza.risaleinur.R;

public class DefaultTextRenderingPreferences {

    static public String PREF_DEFAULT_FONT_SIZE = "PREF_DEFAULT_FONT_SIZE_";
    static public String PREF_HASIYELER_EXPANDED = "PREF_DEFAULT_HASIYE_EXP";
    static public String PREF_DEFAULT_LATIN_FONT = "PREF_DEFAULT_LATIN_FONT_";
    static public String PREF_DEFAULT_LATIN_FONT_COLOR = "PREF_DEFAULT_LATIN_FONT_COLOR_";
    static public String PREF_DEFAULT_ARABI_FONT = "PREF_DEFAULT_ARABI_FONT_";
    static public String PREF_DEFAULT_ARABI_FONT_COLOR = "PREF_DEFAULT_ARABI_FONT_COLOR_";
    private final String textRendererNameSuffix;
    SharedPreferences preferences;
    /**
     * Held editor reused by saveNewFontSizeToPreferences; the hasiye setter opens its own.
     */
    SharedPreferences.Editor editor;
    private int defaultSize;
    private int defaultArabiColor;
    private int defaultTextColor;
    private int defaultHasiyeColor;
    private boolean defaultHasiyelerExpanded;
    private Typeface defaultArabiFont;
    private Typeface defaultTextFont;
    private String defaultArabiFontName;

    public DefaultTextRenderingPreferences(String textRendererNameSuffix, Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        this.textRendererNameSuffix = textRendererNameSuffix;

        setupDefaultValuesFromPreferences(context);
    }

    private void setupDefaultValuesFromPreferences(Context context) {
        // Falls back to "arabic_uthmantaha_7" and loads "fonts/<name>.ttf" from assets.
        defaultArabiFontName = preferences.getString("s3arapcafont", "arabic_uthmantaha_7");
        defaultArabiFont = Typeface.createFromAsset(context.getAssets(),
                "fonts/" + defaultArabiFontName + ".ttf");
        // Uses the seviye3yazi colour resource when no saved colour exists.
        defaultTextColor = preferences.getInt("s3yazirengi", context.getResources().getColor(R.color.seviye3yazi));

        defaultHasiyeColor = context.getResources().getColor(R.color.yesilYeni);
        // Default 22 under the suffixed key: suffix "X" reads "PREF_DEFAULT_FONT_SIZE_X".
        defaultSize = preferences.getInt(PREF_DEFAULT_FONT_SIZE + textRendererNameSuffix, 22);
        defaultHasiyelerExpanded = preferences.getBoolean(PREF_HASIYELER_EXPANDED, false);
    }

    /**
     * Rounds to the nearest int (21.5 gives 22, 21.4 gives 21), then writes asynchronously with
     * apply.
     */
    public void saveNewFontSizeToPreferences(float newFontSize) {
        defaultSize = Math.round(newFontSize);
        editor.putInt(PREF_DEFAULT_FONT_SIZE + textRendererNameSuffix, defaultSize);
        editor.apply();
    }

    public void setDefaultArabiColor(int defaultArabiColor) {
        this.defaultArabiColor = defaultArabiColor;
    }

    public void setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
    }

    public void setDefaultHasiyeColor(int defaultHasiyeColor) {
        this.defaultHasiyeColor = defaultHasiyeColor;
    }

    public int getDefaultHasiyeColor() {
        return defaultHasiyeColor;
    }

    public Typeface getDefaultTextFont() {
        return defaultTextFont;
    }

    public void setDefaultTextFont(Typeface defaultTextFont) {
        this.defaultTextFont = defaultTextFont;
    }

    public String getDefaultArabiFontName() {
        return defaultArabiFontName;
    }

    public Typeface getDefaultArabiFont() {
        return defaultArabiFont;
    }

    public int getDefaultSize() {
        return defaultSize;
    }

    public int getDefaultTextColor() {
        return defaultTextColor;
    }

    public int getDefaultArabiColor() {
        return defaultArabiColor;
    }

    public boolean isDefaultHasiyelerExpanded() {
        return defaultHasiyelerExpanded;
    }

    /**
     * With doPersist false only memory changes, so a later construction reads the previously saved
     * value again.
     */
    public void setDefaultHasiyelerExpanded(boolean defaultHasiyelerExpanded, boolean doPersist) {
        if (doPersist) {
            preferences.edit().putBoolean(PREF_HASIYELER_EXPANDED, defaultHasiyelerExpanded).apply();
        }
        this.defaultHasiyelerExpanded = defaultHasiyelerExpanded;
    }
}
