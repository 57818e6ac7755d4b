/*
 * Saves a bookmark for the current page. It either creates a new one with a typed name and checked
 * categories, or reuses the name and categories of an existing bookmark. The radio group sets
 * yeniEkle, and setMode fills the shared container either with category checkboxes or with a radio
 * list of earlier bookmarks. goster stores the page's Isaret, selects the "new" option, sets the
 * buttons and shows the dialog. kaydet reads back whatever widgets are in the container, so its
 * branch has to match what setMode last put there.
 */
package com.fenteza.risaleinur.isaret;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.Isaret;
import com.fenteza.risaleinur.db.entity.Kategori;
import com.fenteza.risaleinur.diger.LogGoster;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IsaretEkleDialog extends AlertDialog {
  private final DbYonetici dbYonetici = DbYonetici.init();
  private final TextView textViewKitapBilgi;
  private final RadioGroup radioGroup;
  private final TextView textViewTabAltBaslik;
  private final EditText editTextIsaretIsim;
  private final LinearLayout layoutYeniIsaret;
  private final LinearLayout container;
  /**
   * The caller's page bookmark; kaydet changes this same object in place and saves it.
   */
  private Isaret isaret;
  /**
   * True while the "new" option is selected; it decides both what setMode shows and which branch
   * kaydet takes.
   */
  private boolean yeniEkle;

  public IsaretEkleDialog(Context context) {
    super(context, R.style.AlertDialogTheme);

    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
      Context.LAYOUT_INFLATER_SERVICE);
    final View view = layoutInflater.inflate(R.layout.isaret_ekle_dialog, null);

    radioGroup = view.findViewById(R.id.radioGroup);
    // The checked id decides the mode: any option other than radioIsaretYeni counts as reusing an
    // existing bookmark.
    radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
      yeniEkle = i == R.id.radioIsaretYeni;
      setMode();
    });

    textViewKitapBilgi = view.findViewById(R.id.textViewKitapBilgi);
    textViewTabAltBaslik = view.findViewById(R.id.textViewDialogTabBaslik);
    editTextIsaretIsim = view.findViewById(R.id.editTextDialogIsaretIsim);
    container = view.findViewById(R.id.layoutDialogKategoriler);
    layoutYeniIsaret = view.findViewById(R.id.layoutYeniIsaret);

    final View viewKategoriEkle = view.findViewById(R.id.imageViewKategoriEkle);
    viewKategoriEkle.setOnClickListener(view1 -> yeniKategoriDialog());
    setView(view);
  }

  public void goster(Isaret parIsaret) {
    LogGoster.d("db", "isaretEkle goster " + parIsaret.kitapIsmi);
    isaret = parIsaret;

    // For a book named A at page 5 this gives "A  sh.5", with two spaces.
    final String kitapBilgi = parIsaret.kitapIsmi + "  sh." + parIsaret.sahife;
    textViewKitapBilgi.setText(kitapBilgi);
    // Selecting this option fires the change listener when the selection changes, which sets
    // yeniEkle and runs setMode.
    radioGroup.check(R.id.radioIsaretYeni);
    this.setButton(BUTTON_POSITIVE, "KAYDET", (dialog, which) -> kaydet());
    // VAZGEÇ has an empty handler: the dialog just closes and nothing is saved.
    this.setButton(BUTTON_NEGATIVE, "VAZGEÇ", (dialog, which) -> {
    });
    show();
  }

  /**
   * In existing-bookmark mode the name field is hidden, so the keyboard is closed first.
   */
  private void setMode() {
    if (yeniEkle) {
      textViewTabAltBaslik.setText("İsim");
      layoutYeniIsaret.setVisibility(View.VISIBLE);
      kategoriCheckboxlariEkle();
    } else {
      klavyeyiGizle();
      textViewTabAltBaslik.setText("Diğer İşaretler");
      layoutYeniIsaret.setVisibility(View.GONE);
      oncekiIsaretleriEkle();
    }
  }

  /**
   * Same checkbox list as in the edit dialog, but with nothing pre-checked; each tag holds the
   * category id read back by kaydet.
   */
  private void kategoriCheckboxlariEkle() {
    container.removeAllViews();
    final List<Kategori> kategoriler = dbYonetici.tumKategorileriGetir(0);
    if (kategoriler.size() > 0) {
      for (int i = 0; i < kategoriler.size(); i++) {
        Kategori kategori = kategoriler.get(i);
        final CheckBox chkbox = new CheckBox(getContext());
        chkbox.setTag(kategori.id);
        chkbox.setText(kategori.isim);
        container.addView(chkbox);
      }
    }
  }

  // radioButtonlarla kayıtlı işaretleri ekler
  private void oncekiIsaretleriEkle() {
    // Clears the container and loads bookmarks with tumIsaretleriGetir(1). Each one gets an HTML
    // label: an optional bold name, then the book and page, then its categories in red.
    container.removeAllViews();
    final List<Isaret> isaretler = dbYonetici.tumIsaretleriGetir(1);
    final RadioGroup rg = new RadioGroup(getContext());
    for (int i = 0; i < isaretler.size(); i++) {
      Isaret isaret = isaretler.get(i);
      StringBuilder sb = new StringBuilder("\u200e");
      if (isaret.isim != null && !isaret.isim.isEmpty()) {
        sb.append("<b>").append(isaret.isim).append("</b><br>");
      }
      sb.append(isaret.kitapIsmi).append("  sh.").append(isaret.sahife);

      if (isaret.isim != null && !isaret.isim.isEmpty()) {
        sb.append("</br>");
      }
      // For categories A and C the red line reads "[A],  [C]"; the separator is left out after the
      // last one.
      int toplamKategori = isaret.kategoriler.size();
      if (toplamKategori > 0) {
        sb.append("<br><span style=\"color:Red\">");
        for (int j = 0; j < toplamKategori; j++) {
          Kategori kategori = isaret.kategoriler.get(j);
          sb.append("[").append(kategori.isim).append("]");
          if (j < (toplamKategori - 1)) {
            sb.append(",  ");
          }
        }
        sb.append("</span><br>");
      }
      RadioButton radioButton = new RadioButton(getContext());
      radioButton.setText(Html.fromHtml(sb.toString()));
      // kaydet reads this id back with a (long) cast when the option is checked.
      radioButton.setTag(isaret.id);
      // Bookmarks whose file1 matches the current page's are inserted at index 0, so they are
      // listed first. Each new match pushes the earlier ones down, so matches appear in reverse
      // load order.
      if (isaret.file1.equals(this.isaret.file1)) {
        rg.addView(radioButton, 0);
      } else {
        rg.addView(radioButton);
      }
    }
    // The RadioGroup is the container's only child; kaydet finds it with getChildAt(0).
    container.addView(rg);
  }

  /**
   * An empty name is ignored; a new category is saved with type 0 and the checkbox list is rebuilt
   * from the database.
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
   * Runs from the KAYDET button; the branch follows yeniEkle and relies on the container holding
   * that mode's widgets.
   */
  private void kaydet() {
    // yeni efrağ eklenecekse layoutdan isim ve kategoriler alınıyor
    // başka eferağl gösterilecekse onların kategori ve isimleri alınıyor yeniden kaydediliyor
    if (yeniEkle) {
      isaret.isim = editTextIsaretIsim.getText().toString();
      final List<Kategori> kategoriler = new ArrayList<>();
      // Only checked boxes count; each category is re-read by the id in its tag.
      for (int i = 0; i < container.getChildCount(); i++) {
        final View childView = container.getChildAt(i);
        if (childView instanceof CheckBox) {
          final CheckBox kategoriCheck = (CheckBox) childView;
          if (kategoriCheck.isChecked()) {
            long id = (long) kategoriCheck.getTag();
            kategoriler.add(dbYonetici.kategoriGetir(id));
          }
        }
      }
      isaret.kategoriler.clear();
      if (kategoriler.size() > 0) {
        isaret.kategoriler.addAll(kategoriler);
      }
      isaret.tarih = new Date();
      dbYonetici.isaretKaydet(isaret);
    } else {
      // If no option is checked, the id stays 0 and nothing is saved.
      final View viewRadiogroup = container.getChildAt(0);
      long isaretSeciliId = 0;
      if (viewRadiogroup instanceof RadioGroup) {
        final RadioGroup rg = (RadioGroup) viewRadiogroup;
        for (int i = 0; i < rg.getChildCount(); i++) {
          final View childView = rg.getChildAt(i);
          if (childView instanceof RadioButton) {
            final RadioButton rb = (RadioButton) childView;
            if (rb.isChecked()) {
              isaretSeciliId = (long) rb.getTag();
              break;
            }
          }
        }
      }
      // Copies the name, categories and id from the chosen bookmark onto the page's bookmark, so
      // the save uses the chosen record's id. The categories list is assigned by reference, not
      // copied.
      if (isaretSeciliId > 0) {
        Isaret secilenIsaret = dbYonetici.isaretGetir(isaretSeciliId);
        isaret.isim = secilenIsaret.isim;
        isaret.kategoriler = secilenIsaret.kategoriler;
        isaret.id = secilenIsaret.id;
        isaret.tarih = new Date();
        dbYonetici.isaretKaydet(isaret);
      }
    }
  }

  /**
   * Uses the name field's window token to close the soft keyboard that the field may have opened.
   */
  private void klavyeyiGizle() {
    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(editTextIsaretIsim.getWindowToken(), 0);
  }
}
