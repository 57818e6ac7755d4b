/*
 * Displays one saved or unsaved page bookmark (Isaret) and lets the user either view it or rename
 * it and change its categories. goster loads the record from DbYonetici, then bilgileriDoldur
 * switches the shared views between a read-only layout and an edit layout and assigns the buttons,
 * and only then is the dialog shown. Button handlers either save or delete through DbYonetici, or
 * report the user's choice back through DialogSonucListener with a Sonuc code. Category checkboxes
 * carry each category id as their tag, and isaretGuncelle reads those tags back when saving.
 */
package com.fenteza.risaleinur.isaret;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.Isaret;
import com.fenteza.risaleinur.db.entity.Kategori;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class IsaretDuzenleDialog extends AlertDialog {
  private final DbYonetici dbYonetici = DbYonetici.init();
  private final TextView textViewKitapIsmi;
  private final TextView textViewSahife;
  private final TextView textViewFihrist;
  private final TextView textViewIsim;
  private final EditText editTextIsim;
  private final TextView textViewKategoriler;
  private final TextView textViewTarihBaslik;
  private final TextView textViewTarih;
  private final View viewKategoriEkle;
  private final LinearLayout layoutKategoriler;
  /**
   * Record loaded in goster; every button handler reads or changes it, so goster must run before
   * any button can fire.
   */
  private Isaret isaret;
  /**
   * Set by the caller on each goster call; bilgileriDoldur uses it to pick which views and buttons
   * appear.
   */
  private boolean editMode;
  private DialogSonucListener dialogSonucListener;

  /**
   * Inflates the layout once and keeps the view references; the content is filled in on every
   * goster call.
   */
  public IsaretDuzenleDialog(Context context) {
    super(context, R.style.AlertDialogTheme);
    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
      Context.LAYOUT_INFLATER_SERVICE);
    final View view = layoutInflater.inflate(R.layout.isaret_duzenle_dialog, null);

    textViewKitapIsmi = view.findViewById(R.id.textViewDialogKitapIsmi);
    textViewSahife = view.findViewById(R.id.textViewDialogSahife);
    textViewFihrist = view.findViewById(R.id.textViewDialogFihrist);
    textViewIsim = view.findViewById(R.id.textViewDialogIsaretIsim);
    editTextIsim = view.findViewById(R.id.editTextDialogIsaretIsim);
    textViewKategoriler = view.findViewById(R.id.textViewDialogKategoriler);

    viewKategoriEkle = view.findViewById(R.id.imageViewKategoriEkle);
    // The add-category icon opens a nested input dialog; bilgileriDoldur shows it only in edit
    // mode.
    viewKategoriEkle.setOnClickListener(v -> yeniKategoriDialog());

    layoutKategoriler = view.findViewById(R.id.layoutDialogKategoriler);
    textViewTarihBaslik = view.findViewById(R.id.textViewDialogTarihBaslik);
    textViewTarih = view.findViewById(R.id.textViewDialogTarih);
    setView(view);
  }

  /**
   * A positive id means a saved bookmark, loaded by id; otherwise it is looked up from the passed
   * object's fields. If that lookup returns null, the method returns before show(), so the dialog
   * never appears and the listener is never called.
   */
  public void goster(Isaret parIsaret, boolean parEditMode, DialogSonucListener dialogSonucListener) {
    this.dialogSonucListener = dialogSonucListener;
    editMode = parEditMode;
    if (parIsaret.id > 0) {
      // işaretli
      isaret = dbYonetici.isaretGetir(parIsaret.id);
      bilgileriDoldur(true);
    } else {
      // işaretsiz
      isaret = dbYonetici.isaretGetir(parIsaret);
      if (isaret == null) {
        return;
      }
      bilgileriDoldur(false);
    }
    show();
  }

  /**
   * Every view's visibility is set explicitly in both branches, because an earlier call may have
   * left the views in the other mode; parIsaretli only affects which buttons the read-only mode
   * gets.
   */
  private void bilgileriDoldur(boolean parIsaretli) {
    textViewKitapIsmi.setText(isaret.kitapIsmi);
    // For page 12 this gives "sh.12".
    final String sahifeMetin = "sh." + isaret.sahife;
    textViewSahife.setText(sahifeMetin);
    textViewFihrist.setText(isaret.fihristMetin);

    if (editMode) {
      textViewIsim.setVisibility(View.GONE);
      editTextIsim.setVisibility(View.VISIBLE);
      textViewKategoriler.setVisibility(View.GONE);
      textViewTarihBaslik.setVisibility(View.GONE);
      textViewTarih.setVisibility(View.GONE);
      viewKategoriEkle.setVisibility(View.VISIBLE);

      if (isaret.isim != null) {
        editTextIsim.setText(isaret.isim);
      }
      kategoriCheckboxlariEkle();
      // Edit mode always gets three buttons: save, a delete confirmation and cancel.
      this.setButton(AlertDialog.BUTTON_POSITIVE, "KAYDET", (dialog, which) -> isaretGuncelle());
      this.setButton(AlertDialog.BUTTON_NEGATIVE, "SİL", (dialog, which) -> isaretSilDialog());
      this.setButton(AlertDialog.BUTTON_NEUTRAL, "VAZGEÇ", (dialog, which) -> dismiss());
    } else {
      textViewIsim.setVisibility(View.VISIBLE);
      editTextIsim.setVisibility(View.GONE);
      textViewKategoriler.setVisibility(View.VISIBLE);
      textViewTarihBaslik.setVisibility(View.VISIBLE);
      textViewTarih.setVisibility(View.VISIBLE);
      viewKategoriEkle.setVisibility(View.GONE);

      textViewIsim.setText(isaret.isim);
      final StringBuilder kategorilerBuilder = new StringBuilder();
      // Two categories A and B give "- A\n- B"; the newline goes only between entries, and no
      // categories give an empty text.
      for (Kategori kategori : isaret.kategoriler) {
        if (kategorilerBuilder.length() > 0) {
          kategorilerBuilder.append("\n");
        }
        kategorilerBuilder.append("- ").append(kategori.isim);
      }
      textViewKategoriler.setText(kategorilerBuilder);

      // Day number, full month name and four-digit year, in the device's default locale.
      DateFormat df = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
      String tarihMetin = df.format(isaret.tarih);
      textViewTarih.setText(tarihMetin);
      // A saved bookmark gets GİT and SİL. An unsaved one has neither, so DÜZENLE takes the
      // positive slot and is its only button.
      if (parIsaretli) {
        // GIT and DUZENLE only tell the listener; acting on them is up to the caller.
        this.setButton(AlertDialog.BUTTON_POSITIVE, "GİT", (dialog, which) -> dialogSonucListener.onDialogSonuc(Sonuc.GIT));
        this.setButton(AlertDialog.BUTTON_NEGATIVE, "SİL", (dialog, which) -> isaretSilDialog());
      }
      this.setButton(parIsaretli ? AlertDialog.BUTTON_NEUTRAL : AlertDialog.BUTTON_POSITIVE, "DÜZENLE", (dialog, which) -> dialogSonucListener.onDialogSonuc(Sonuc.DUZENLE));
    }
  }

  /**
   * Clears the layout first so that a rebuild after adding a category does not duplicate rows. It
   * loads type-0 categories and pre-checks a box when the bookmark already holds a category with
   * the same id. The check compares ids because the two lists come from separate queries.
   */
  private void kategoriCheckboxlariEkle() {
    layoutKategoriler.removeAllViews();
    final List<Kategori> kategoriler = dbYonetici.tumKategorileriGetir(0);
    if (kategoriler.size() > 0) {
      for (Kategori kategori : kategoriler) {
        final CheckBox chkbox = new CheckBox(getContext());
        // isaretGuncelle reads this tag back with a (long) cast, so the stored id must box to a
        // Long.
        chkbox.setTag(kategori.id);
        chkbox.setText(kategori.isim);

        for (Kategori isaretKategori : isaret.kategoriler) {
          if (isaretKategori.id == kategori.id) {
            chkbox.setChecked(true);
            break;
          }
        }
        layoutKategoriler.addView(chkbox);
      }
    }
  }

  /**
   * An empty name is ignored. A new category is saved with type 0, the same type
   * kategoriCheckboxlariEkle loads, and the rebuild then makes it appear as a checkbox.
   */
  private void yeniKategoriDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View view = layoutInflater.inflate(R.layout.isaret_yeni_kategori_dialog, null);
    final EditText editTextYeniKategori = view.findViewById(R.id.editTextYeniKategori);
    builder.setView(view);
    builder.setPositiveButton("KAYDET", (dialog, which) -> {
      String isim = editTextYeniKategori.getText().toString();
      if (!isim.isEmpty()) {
        Kategori kategori = new Kategori();
        kategori.isim = isim;
        kategori.type = 0;
        dbYonetici.kategoriKaydet(kategori);
        kategoriCheckboxlariEkle();
      }
    });
    builder.setNegativeButton("VAZGEÇ", (dialog, which) -> {
    });
    builder.create().show();
  }

  /**
   * Deletes only after the SİL confirmation and then reports GUNCELLE so that the caller can
   * refresh; VAZGEÇ does nothing.
   */
  private void isaretSilDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
    builder.setMessage("Silmek istediğinizden emin misiniz?");

    builder.setPositiveButton("SİL", (dialogInterface, i) -> {
      dbYonetici.isaretiSil(isaret);
      dialogSonucListener.onDialogSonuc(Sonuc.GUNCELLE);
    });
    builder.setNegativeButton("VAZGEÇ", (dialogInterface, i) -> {
    });
    builder.create().show();
  }

  /**
   * Takes the name from the edit box and collects every checked box's category by re-reading it
   * with kategoriGetir. It replaces the bookmark's categories, stamps the current time, saves, and
   * reports GUNCELLE.
   */
  private void isaretGuncelle() {
    isaret.isim = editTextIsim.getText().toString();
    final List<Kategori> kategoriler = new ArrayList<>();
    for (int i = 0; i < layoutKategoriler.getChildCount(); i++) {
      final View childView = layoutKategoriler.getChildAt(i);
      // The instanceof check skips any child of the layout that is not a checkbox.
      if (childView instanceof CheckBox) {
        final CheckBox kategoriCheck = (CheckBox) childView;
        if (kategoriCheck.isChecked()) {
          long id = (long) kategoriCheck.getTag();
          kategoriler.add(dbYonetici.kategoriGetir(id));
        }
      }
    }

    // Clearing before adding makes the checked set replace the old categories instead of merging
    // with them; with nothing checked, the bookmark ends up with no categories.
    isaret.kategoriler.clear();
    if (kategoriler.size() > 0) {
      isaret.kategoriler.addAll(kategoriler);
    }
    // Every save resets the date that the read-only mode shows.
    isaret.tarih = new Date();
    dbYonetici.isaretKaydet(isaret);
    dialogSonucListener.onDialogSonuc(Sonuc.GUNCELLE);
  }

  /**
   * Result codes passed to DialogSonucListener; this class sends GUNCELLE, DUZENLE and GIT, never
   * KAPAT.
   */
  public interface Sonuc {
    int KAPAT = 0;
    int GUNCELLE = 1;
    int DUZENLE = 2;
    int GIT = 3;
  }

  public interface DialogSonucListener {
    void onDialogSonuc(int sonuc);
  }
}
