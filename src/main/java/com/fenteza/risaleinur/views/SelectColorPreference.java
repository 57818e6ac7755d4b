/*
 * Colour setting that opens a colour picker on tap, starting from the stored int or, when nothing
 * is stored, the default_fg_color resource, and saves the chosen colour through persistInt.
 */
package com.fenteza.risaleinur.views;

import afzkl.development.colorpickerview.dialog.ColorPickerDialog;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.fenteza.risaleinur.R;

public class SelectColorPreference extends Preference {

    public SelectColorPreference(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    @Override
    protected void onClick() {
        ColorPickerDialog dialog = new ColorPickerDialog(
                getContext(),
                getPersistedInt(getContext().getResources().getColor(R.color.default_fg_color)));
        // Tapping outside cancels the picker, and the stored value stays unchanged.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setColorSelectedListener(color -> {
            persistInt(color);
        });
        dialog.show();
    }
}
