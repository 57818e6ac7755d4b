/*
 * Toolbar shown for a text selection: it inflates its buttons, tags each with a Secim code and
 * sends every click to one listener. Codes up to PAYLAS are plain actions passed to
 * onSecimFonksiyon; the rest become onSecimVurgu calls carrying a colour or a style. The four
 * colour swatches read their colours from default SharedPreferences, and a long press opens a
 * picker that rewrites that preference and retints the swatch. The owner must call
 * setOnSecimListener before the user can tap, since the click handler calls the listener without a
 * null check.
 */
package com.fenteza.risaleinur.views;

import afzkl.development.colorpickerview.dialog.ColorPickerDialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenteza.risaleinur.R;

public class MetinSecimLayout extends LinearLayout {
    private SharedPreferences preferences;
    private View buttonPalet;
    private View buttonReset;

    public interface Secim {
        /**
         * Values are ordered on purpose: the click handler treats 1 to 5 as actions, 6 to 10 as
         * style, reset or palette, and 11 and above as the four colours.
         */
        int ARA = 1,
                KOPYALA = 2,
                ISARET = 3,
                NOT = 4,
                PAYLAS = 5,
                STIL_KALIN = 6,
                STIL_ITALIK = 7,
                STIL_ALT_CIZGI = 8,
                STIL_RESET = 9,
                RENK_PALET = 10,
                RENK_1 = 11,
                RENK_2 = 12,
                RENK_3 = 13,
                RENK_4 = 14;
    }

    public MetinSecimLayout(Context context) {
        super(context);
        init();
    }

    public MetinSecimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MetinSecimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public MetinSecimLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Inflated with no parent and then added, so the layout's root becomes the only child of
        // this LinearLayout.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_metin_secim, null, false));
        setViews();
    }

    private void setViews() {
        View
                fonksiyonAra = findViewById(R.id.bSecimAra),
                fonksiyonKopyala = findViewById(R.id.bSecimKopyala),
                fonksiyonIsaret = findViewById(R.id.bSecimisaretle),
                fonksiyonNotYaz = findViewById(R.id.bSecimNotyaz),
                fonksiyonPaylas = findViewById(R.id.bSecimPaylas),
                stilKalin = findViewById(R.id.stilKalin),
                stilItalik = findViewById(R.id.stilItalik),
                stilAltiCizili = findViewById(R.id.stilAltiCizili),
                vurguRenk1 = findViewById(R.id.tvrenk1),
                vurguRenk2 = findViewById(R.id.tvrenk2),
                vurguRenk3 = findViewById(R.id.tvrenk3),
                vurguRenk4 = findViewById(R.id.tvrenk4);
        buttonPalet = findViewById(R.id.bSecimVurgula);
        buttonReset = findViewById(R.id.bVurguSil);

        fonksiyonAra.setTag(Secim.ARA);
        fonksiyonKopyala.setTag(Secim.KOPYALA);
        fonksiyonIsaret.setTag(Secim.ISARET);
        fonksiyonNotYaz.setTag(Secim.NOT);
        fonksiyonPaylas.setTag(Secim.PAYLAS);
        stilKalin.setTag(Secim.STIL_KALIN);
        stilItalik.setTag(Secim.STIL_ITALIK);
        stilAltiCizili.setTag(Secim.STIL_ALT_CIZGI);
        vurguRenk1.setTag(Secim.RENK_1);
        vurguRenk2.setTag(Secim.RENK_2);
        vurguRenk3.setTag(Secim.RENK_3);
        vurguRenk4.setTag(Secim.RENK_4);
        buttonPalet.setTag(Secim.RENK_PALET);
        buttonReset.setTag(Secim.STIL_RESET);

        // Swatches are tinted at start from saved colours or the built-in defaults.
        tanimliRenkleRenklendir(vurguRenk1, Secim.RENK_1);
        tanimliRenkleRenklendir(vurguRenk2, Secim.RENK_2);
        tanimliRenkleRenklendir(vurguRenk3, Secim.RENK_3);
        tanimliRenkleRenklendir(vurguRenk4, Secim.RENK_4);

        OnClickListener clickListener = v -> {
            int tag = (int) v.getTag();
            // For example, a tap on the share button has tag 5 and goes to onSecimFonksiyon(5).
            if (tag <= Secim.PAYLAS) {//fonksiyon secimi
                onSecimListener.onSecimFonksiyon(tag);
            } else {//vurgu
                if (tag >= Secim.RENK_1) {
                    // A swatch tap with tag 12 sends onSecimVurgu(12, the stored RENK_2 colour,
                    // 0).
                    onSecimListener.onSecimVurgu(tag, getTanimliRenk(tag), 0);
                } else {
                    switch (tag) {
                        case Secim.STIL_KALIN:
                            onSecimListener.onSecimVurgu(tag, 0, Typeface.BOLD);
                            break;
                        case Secim.STIL_ITALIK:
                            onSecimListener.onSecimVurgu(tag, 0, Typeface.ITALIC);
                            break;
                        case Secim.STIL_ALT_CIZGI:
                            // Underline passes 4 as the stil value, unlike bold and italic, which
                            // pass Typeface constants.
                            onSecimListener.onSecimVurgu(tag, 0, 4);
                            break;
                        case Secim.STIL_RESET:
                        case Secim.RENK_PALET:
                            // Reset and palette carry no colour or style, so the listener tells
                            // them apart only by the tag.
                            onSecimListener.onSecimVurgu(tag, 0, 0);
                            break;
                    }
                }
            }
        };

        // Long press on a colour swatch opens a picker to redefine that colour. Returning true
        // consumes the press, so the click does not fire too.
        OnLongClickListener longClickListener = v -> {
            switch ((Integer) v.getTag()) {
                case Secim.RENK_1:
                    vurguRengiTanimlaDialog(vurguRenk1, "avrenk1");
                    break;
                case Secim.RENK_2:
                    vurguRengiTanimlaDialog(vurguRenk2, "avrenk2");
                    break;
                case Secim.RENK_3:
                    vurguRengiTanimlaDialog(vurguRenk3, "avrenk3");
                    break;
                case Secim.RENK_4:
                    vurguRengiTanimlaDialog(vurguRenk4, "avrenk4");
                    break;
            }
            return true;
        };

        // Only the swatches get the long-press listener; other buttons react to clicks alone.
        for (View v : new View[]{vurguRenk1, vurguRenk2, vurguRenk3, vurguRenk4}) {
            v.setOnClickListener(clickListener);
            v.setOnLongClickListener(longClickListener);
        }

        for (View v : new View[]
                {fonksiyonAra, fonksiyonIsaret, fonksiyonKopyala, fonksiyonNotYaz, fonksiyonPaylas,
                        buttonPalet, buttonReset, stilKalin, stilAltiCizili, stilItalik}) {
            v.setOnClickListener(clickListener);
        }
    }

    private void tanimliRenkleRenklendir(View view, int secim) {
        setTint(view, getTanimliRenk(secim));
    }

    private void vurguRengiTanimlaDialog(final View view, final String prefRenkKey) {
        // The picker starts from the stored colour, or Integer.MIN_VALUE when this key was never
        // saved.
        int currentColor = preferences.getInt(prefRenkKey, Integer.MIN_VALUE);
        final ColorPickerDialog dialog =
                new ColorPickerDialog(getContext(), currentColor);
        dialog.setAlphaSliderVisible(true);
        dialog.setTitle("Vurgu Rengi Tanımla");
        dialog.setColorSelectedListener(color -> {
                    // The new colour is saved under the same key getTanimliRenk reads, so later
                    // taps send it, and the swatch is retinted at once.
                    preferences.edit().putInt(prefRenkKey, color).apply();
                    setTint(view, color);
                }
        );
        dialog.show();
    }

    private void setTint(View view, int color) {
        // Views that are not ImageViews are left unchanged; the tint multiplies the image's own
        // colours.
        if (view instanceof ImageView)
            ((ImageView) view).setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    private int getTanimliRenk(int secim) {
        switch (secim) {
            case Secim.RENK_1:
                return preferences.getInt("avrenk1", 0xfffce486);
            case Secim.RENK_2:
                return preferences.getInt("avrenk2", 0xff9bd3cb);
            case Secim.RENK_3:
                return preferences.getInt("avrenk3", 0xfffcbcbc);
            // The default branch serves RENK_4 and also any other code passed in.
            default:
                return preferences.getInt("avrenk4", 0xffc46ea7);
        }
    }

    public void setSifirlaButtonVisibility(boolean b) {
        // Exactly one of reset and palette is visible at a time.
        buttonReset.setVisibility(b ? VISIBLE : GONE);
        buttonPalet.setVisibility(b ? GONE : VISIBLE);
    }

    private OnSecimListener onSecimListener;

    public void setOnSecimListener(OnSecimListener onSecimListener) {
        this.onSecimListener = onSecimListener;
    }

    public interface OnSecimListener {
        void onSecimFonksiyon(int secim);

        void onSecimVurgu(int secim, int renk, int stil);
    }
}
