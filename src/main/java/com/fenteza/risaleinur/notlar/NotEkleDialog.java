/*
 * Shows a dialog for writing a new Not or viewing, editing, recoloring, categorizing and deleting
 * an existing one, saving it through DbYonetici. A caller opens it with one of the goster methods
 * or gosterDuzenlemeIcin; each sets editMode and the current not, then setViews chooses which
 * buttons are visible. In edit mode the text starts read-only, and duzenle unlocks it. Save and
 * delete end by dismissing and reporting code 1 to the listener, while the go button reports code
 * 3. The color in vurguRengi is shared by the preview, the saved note and the stored preference
 * "notrengi".
 */
package com.fenteza.risaleinur.notlar;

import afzkl.development.colorpickerview.dialog.ColorPickerDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.Kategori;
import com.fenteza.risaleinur.db.entity.Not;
import com.fenteza.risaleinur.db.entity.SahifeOfset;
import com.fenteza.risaleinur.isaret.IsaretDuzenleDialog;
import com.fenteza.risaleinur.models.ModelSecim;
import com.fenteza.risaleinur.yardimcilar.Metotlar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotEkleDialog extends AlertDialog {
    /**
     * Field initializers run after super(context), so getContext() already returns the dialog's
     * context here.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
    private final DbYonetici dbYonetici = DbYonetici.init();
    private boolean editMode;
    private Not not;
    /**
     * Starts as the last color picked in renkSec; setViews replaces it with the note's own color
     * in edit mode.
     */
    private int vurguRengi = prefs.getInt("notrengi", -26317);
    /**
     * Receives 1 after a save or delete and 3 after the go button; it may be null, and every call
     * site checks for that.
     */
    private IsaretDuzenleDialog.DialogSonucListener dialogSonucListener;

    private final View bKategoriSec;
    private final View bRenkSec;
    private final View bSil;
    private final EditText editText;
    private final View bKaydet;
    private final View bDuzenle;
    private final View bGit;

    public NotEkleDialog(Context context) {
        super(context);

        // A null root is passed because the layout becomes the dialog's content and has no parent
        // when it is inflated.
        @SuppressLint("InflateParams")
        View dLayout = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.notyaz, null);

        editText = dLayout.findViewById(R.id.etNotGirilen);
        // Top gravity makes multi-line note text start at the top of the field instead of being
        // vertically centered.
        editText.setGravity(Gravity.TOP);

        bKaydet = dLayout.findViewById(R.id.ibNotKaydet);
        bKaydet.setOnClickListener(view -> kaydet());

        bSil = dLayout.findViewById(R.id.ibNotSil);
        bSil.setOnClickListener(view -> sil());

        bGit = dLayout.findViewById(R.id.ibNotGit);
        bGit.setOnClickListener(view -> git());

        bRenkSec = dLayout.findViewById(R.id.ibNotRenk);
        bRenkSec.setOnClickListener(view -> renkSec());

        bKategoriSec = dLayout.findViewById(R.id.ibNotKategori);
        bKategoriSec.setOnClickListener(view -> kategoriSec());

        bDuzenle = dLayout.findViewById(R.id.ibNotDuzenle);
        bDuzenle.setOnClickListener(view -> duzenle());

        setView(dLayout, 0, 0, 0, 0);
    }

    /**
     * Opens an existing note read-only and also shows the go button; setViews hides that button,
     * so it must be made visible after setViews runs.
     */
    public void goster(Not not, IsaretDuzenleDialog.DialogSonucListener dialogSonucListener) {
        this.dialogSonucListener = dialogSonucListener;
        this.editMode = true;
        this.not = not;
        setViews();
        bGit.setVisibility(View.VISIBLE);
        show();
    }

    /**
     * Bir not ekle dialogu olusturur
     */
    public void goster(String kitapAdi, String dosyaAdi, String sahifeTextHash, String ayetBaslik, String yazilanNot, List<ModelSecim> secilenler, boolean editMode, IsaretDuzenleDialog.DialogSonucListener dialogSonucListener) {
        this.dialogSonucListener = dialogSonucListener;
        this.editMode = editMode;

        // A new note takes the current vurguRengi and gets one SahifeOfset per selection, so a
        // note can span several pages or ranges.
        if (!editMode) {
            not = new Not(kitapAdi, dosyaAdi, sahifeTextHash, ayetBaslik, yazilanNot);
            not.renk = vurguRengi;
            List<SahifeOfset> ofsetler = new ArrayList<>();
            for (ModelSecim secim : secilenler) {
                ofsetler.add(new SahifeOfset(secim.shno, secim.startOfset, secim.endOfset));
            }
            not.sahifeOfsetler.addAll(ofsetler);
        } else {
            // Only the first selection is used to find the stored note, so secilenler must hold at
            // least one element or get(0) throws.
            not = dbYonetici.notGetir(dosyaAdi, secilenler.get(0).shno, secilenler.get(0).startOfset);
        }

        setViews();
        show();
    }

    /**
     * Var olan notu duzenleme modunda gosterir
     */
    public void gosterDuzenlemeIcin(Not not) {
        this.editMode = true;
        this.not = not;
        setViews();
        show();
    }

    /**
     * Delete and go are always hidden first; callers that need go shown turn it back on
     * afterwards.
     */
    private void setViews() {
        bSil.setVisibility(View.GONE);
        bGit.setVisibility(View.GONE);

        if (!editMode) {
            bDuzenle.setVisibility(View.GONE);
            bRenkSec.setVisibility(View.VISIBLE);
            bKategoriSec.setVisibility(View.VISIBLE);
            bKaydet.setVisibility(View.VISIBLE);
            editText.setFocusableInTouchMode(true);
        } else {
            bDuzenle.setVisibility(View.VISIBLE);
            bRenkSec.setVisibility(View.GONE);
            bKategoriSec.setVisibility(View.GONE);
            bKaydet.setVisibility(View.GONE);
            editText.setFocusableInTouchMode(false);
            editText.clearFocus();
            editText.setText(not.yazilanNot);
            // The note's own color replaces the preference color, so a later save keeps the note's
            // color unless the user picks a new one.
            vurguRengi = not.renk;
        }

        setEditTextColor();
    }

    /**
     * The text color is derived from the background by Metotlar.arkaplanaGoreYaziRengi, so it
     * changes whenever vurguRengi changes.
     */
    private void setEditTextColor() {
        editText.setBackgroundColor(vurguRengi);
        editText.setTextColor(Metotlar.arkaplanaGoreYaziRengi(vurguRengi));
    }

    /**
     * Empty text is ignored: nothing is saved, the dialog stays open and no result is reported.
     * Category changes made in kategoriSec already sit on not.kategoriler and are saved here
     * together with the text, date and color.
     */
    private void kaydet() {
        String newText = editText.getText().toString();
        if (!newText.isEmpty()) {
            not.yazilanNot = newText;
            not.tarih = new Date();
            not.renk = vurguRengi;
            dbYonetici.notKaydet(not);
            dismiss();

            if (dialogSonucListener != null)
                dialogSonucListener.onDialogSonuc(1);
        }
    }

    /**
     * Deletion reports the same code 1 as saving, so the listener cannot tell the two apart.
     */
    private void sil() {
        dbYonetici.notSil(not);

        dismiss();
        if (dialogSonucListener != null)
            dialogSonucListener.onDialogSonuc(1);
    }

    /**
     * Makes no database change; code 3 only tells the listener to navigate to the note.
     */
    private void git() {
        dismiss();
        if (dialogSonucListener != null)
            dialogSonucListener.onDialogSonuc(3);
    }

    /**
     * Lists categories of type 1 and pre-checks those whose id matches one already on the note. On
     * TAMAM the note's list is replaced by the checked ones, but only in memory until kaydet saves
     * the note.
     */
    private void kategoriSec() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(50, 0, 0, 0);

        List<Kategori> kategoriler = dbYonetici.tumKategorileriGetir(1);
        for (Kategori ct : kategoriler) {
            CheckBox cb = new CheckBox(getContext());
            cb.setText(ct.isim);
            cb.setTag(ct.id);

            for (Kategori n : not.kategoriler) {
                if (n.id == ct.id) {
                    cb.setChecked(true);
                    break;
                }
            }

            layout.addView(cb);
        }

        builder.setView(layout);
        builder.setTitle("Kategori");
        builder.setPositiveButton("TAMAM", (dialog, which) -> {
            not.kategoriler.clear();

            // Child index i matches kategoriler.get(i) because the layout holds only the
            // checkboxes added above, one per category and in the same order.
            for (int i = 0; i < layout.getChildCount(); i++) {
                View view = layout.getChildAt(i);
                if (view instanceof CheckBox && ((CheckBox) view).isChecked()) {
                    not.kategoriler.add(kategoriler.get(i));
                }
            }
        });
        builder.setNegativeButton("VAZGEÇ", (dialog, which) -> { /* Iptal */ });
        // The neutral button closes this list, and yeniKategoriDialog reopens it after a save so
        // the new category appears.
        builder.setNeutralButton("YENİ", (dialog, which) -> yeniKategoriDialog());

        builder.create().show();
    }

    /**
     * Saves a non-empty name as type 1, the same type that kategoriSec lists, then reopens the
     * category list; an empty name just closes the dialog.
     */
    private void yeniKategoriDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);

        @SuppressLint("InflateParams")
        View dLayout = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.isaret_yeni_kategori_dialog, null);
        // This local editText shadows the note field and reads only the new category name.
        EditText editText = dLayout.findViewById(R.id.editTextYeniKategori);

        builder.setView(dLayout);
        builder.setPositiveButton("KAYDET", (dialog, which) -> {
            String isim = editText.getText().toString();
            if (!isim.isEmpty()) {
                Kategori yeniKategori = new Kategori();
                yeniKategori.isim = isim;
                yeniKategori.type = 1;
                dbYonetici.kategoriKaydet(yeniKategori);
                kategoriSec();
            }
        });
        builder.setNegativeButton("VAZGEÇ", (dialog, which) -> { /* Iptal */ });

        builder.create().show();
    }

    /**
     * A picked color updates the preview right away and is stored as "notrengi", so it becomes the
     * default for the next new note. The note itself gets the color only when kaydet runs.
     */
    private void renkSec() {
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(getContext(), vurguRengi);
        colorPickerDialog.setAlphaSliderVisible(true);
        colorPickerDialog.setColorSelectedListener(color -> {
            vurguRengi = color;
            prefs.edit().putInt("notrengi", vurguRengi).apply();
            setEditTextColor();
        });
        colorPickerDialog.show();
    }

    /**
     * Switches a read-only note to editing by showing save, delete, color and category and hiding
     * edit and go. It then focuses the field and asks the input method to show the keyboard; the
     * null check covers getSystemService returning nothing.
     */
    private void duzenle() {
        editText.setFocusableInTouchMode(true);
        bDuzenle.setVisibility(View.GONE);
        bGit.setVisibility(View.GONE);
        bRenkSec.setVisibility(View.VISIBLE);
        bKategoriSec.setVisibility(View.VISIBLE);
        bSil.setVisibility(View.VISIBLE);
        bKaydet.setVisibility(View.VISIBLE);
        editText.requestFocus();

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }
}
