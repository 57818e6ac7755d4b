/*
 * Settings entry that, when tapped, asks for confirmation in an AlertDialog and, on "Evet", calls
 * ayarlariSifirla on a new Metotlar for this context; "Vazgeç" only dismisses the dialog.
 */
package com.fenteza.risaleinur.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.yardimcilar.Metotlar;

public class OptionDialogPreference extends Preference {

    /**
     * Kept for building the dialog; the positive button itself uses getContext().
     */
    private final Context context;

    public OptionDialogPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    @Override
    protected void onClick() {
        new AlertDialog.Builder(context,R.style.AlertDialogTheme)
                .setTitle(context.getString(R.string.ayarsifirlabas))
                .setMessage(context.getString(R.string.ayarsifirlasoru))
                .setPositiveButton("Evet", (dialog, which) -> {
                            new Metotlar(getContext()).ayarlariSifirla();
                        }
                )
                .setNegativeButton("Vazgeç", (dialog, which) -> {
                        }
                )
                .create().show();
    }
}
