// Stand-in for afzkl.development.colorpickerview's ColorPickerDialog (not served here): a small dialog
// with a preview swatch and one slider per channel (alpha, red, green, blue). The alpha slider shows only
// after setAlphaSliderVisible(true); without it the chosen colour is opaque. OK hands the colour to the
// listener once; Cancel or a tap outside chooses nothing.
package afzkl.development.colorpickerview.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class ColorPickerDialog extends AlertDialog {

    /** Receives the chosen ARGB colour when the user presses OK. */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private static final String[] KANALLAR = {"A", "R", "G", "B"};

    private final SeekBar[] cubuklar = new SeekBar[4];
    private final LinearLayout[] satirlar = new LinearLayout[4];
    private final View onizleme;
    private final TextView deger;
    private boolean alphaGorunur;
    private OnColorSelectedListener listener;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        int dp = Math.round(context.getResources().getDisplayMetrics().density);
        LinearLayout kok = new LinearLayout(context);
        kok.setOrientation(LinearLayout.VERTICAL);
        kok.setPadding(16 * dp, 16 * dp, 16 * dp, 0);

        onizleme = new View(context);
        kok.addView(onizleme, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 48 * dp));
        deger = new TextView(context);
        kok.addView(deger);

        int[] baslangic = {Color.alpha(initialColor), Color.red(initialColor),
                Color.green(initialColor), Color.blue(initialColor)};
        SeekBar.OnSeekBarChangeListener degisim = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onizlemeyiGuncelle();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        // Each of the four ARGB channels gets its own 0 to 255 slider. The library's dialog
        // instead picks colour on a hue bar and a saturation/value square.
        for (int i = 0; i < 4; i++) {
            LinearLayout satir = new LinearLayout(context);
            TextView etiket = new TextView(context);
            etiket.setText(KANALLAR[i]);
            etiket.setMinWidth(24 * dp);
            satir.addView(etiket);
            SeekBar cubuk = new SeekBar(context);
            cubuk.setMax(255);
            cubuk.setProgress(baslangic[i]);
            cubuk.setContentDescription(KANALLAR[i]);
            cubuk.setOnSeekBarChangeListener(degisim);
            satir.addView(cubuk, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            kok.addView(satir);
            cubuklar[i] = cubuk;
            satirlar[i] = satir;
        }
        setAlphaSliderVisible(false);
        setView(kok);

        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (listener != null)
                listener.onColorSelected(getColor());
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> {
        });
    }

    public void setAlphaSliderVisible(boolean visible) {
        alphaGorunur = visible;
        satirlar[0].setVisibility(visible ? View.VISIBLE : View.GONE);
        onizlemeyiGuncelle();
    }

    public void setColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    /** The colour the sliders show now. */
    public int getColor() {
        int alpha = alphaGorunur ? cubuklar[0].getProgress() : 255;
        return Color.argb(alpha, cubuklar[1].getProgress(), cubuklar[2].getProgress(), cubuklar[3].getProgress());
    }

    private void onizlemeyiGuncelle() {
        int renk = getColor();
        onizleme.setBackgroundColor(renk);
        deger.setText(String.format("#%08X", renk));
    }
}
