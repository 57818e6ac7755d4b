/*
 * Manages the categories of one type. A RecyclerView lists them, with edit and delete buttons on
 * each row, and the neutral button adds new ones. goster sets kategoriType, loads the list, shows
 * the dialog and then attaches the add handler. After every save or delete, updateList reloads the
 * categories from DbYonetici and hands the fresh list to the adapter. The same nested name dialog
 * serves both new and existing categories.
 */
package com.fenteza.risaleinur.isaret;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.Kategori;

import java.util.ArrayList;
import java.util.List;

public class KategorilerDuzenleDialog extends AlertDialog {
  /**
   * Set in goster; it filters what updateList loads and is written onto every category saved here.
   */
  private int kategoriType;
  private final RVAdapter adapter;

  public KategorilerDuzenleDialog(Context context) {
    super(context, R.style.AlertDialogTheme);

    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
      Context.LAYOUT_INFLATER_SERVICE);
    final View view = layoutInflater.inflate(R.layout.kategoriler_duzenle_dialog, null);
    // The adapter starts with an empty list, so no rows show until goster loads them.
    adapter = new RVAdapter(new ArrayList<>());
    final RecyclerView recyclerView = view.findViewById(R.id.recyclerViewKategoriler);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
    // The button's own click listener is set in goster, so the list stays open while adding.
    this.setButton(AlertDialog.BUTTON_NEUTRAL, "YENİ EKLE", (OnClickListener) null);
    // KAPAT has an empty handler; the default button behaviour closes the dialog.
    this.setButton(AlertDialog.BUTTON_POSITIVE, "KAPAT", (dialog, which) -> {
    });
    setView(view);
  }


  public void goster(int parKategoriType) {
    kategoriType = parKategoriType;
    updateList();
    show();
    // getButton only returns the button once the dialog has been shown, so this call must come
    // after show(). An empty Kategori stands for a new one.
    getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> kategoriDuzenleDialog(new Kategori()));
  }

  private void updateList() {
    List<Kategori> kategoriList = DbYonetici.init().tumKategorileriGetir(kategoriType);
    adapter.updateList(kategoriList);
  }

  /**
   * Edits parKategori in place; for a row this is the adapter's own object. A positive id gives
   * the rename title, otherwise the new-category title. An empty name is ignored, and a saved
   * category always takes the current kategoriType.
   */
  private void kategoriDuzenleDialog(Kategori parKategori) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View view = layoutInflater.inflate(R.layout.isaret_yeni_kategori_dialog, null);
    TextView tvBaslik = view.findViewById(R.id.textViewYeniKategoriBaslik);
    tvBaslik.setText(parKategori.id > 0 ? "Kategori İsmi" : "Yeni Kategori");
    final EditText editTextYeniKategori = view.findViewById(R.id.editTextYeniKategori);
    if (parKategori.isim != null) {
      editTextYeniKategori.setText(parKategori.isim);
    }
    builder.setView(view);
    builder.setPositiveButton("KAYDET", (dialog, which) -> {
      String isim = editTextYeniKategori.getText().toString();
      if (!isim.isEmpty()) {
        parKategori.isim = isim;
        parKategori.type = kategoriType;
        DbYonetici.init().kategoriKaydet(parKategori);
        updateList();
      }
    });
    builder.setNegativeButton("VAZGEÇ", (dialog, which) -> {
    });
    builder.create().show();
  }

  /**
   * Deletes only after confirmation, then reloads so that the row disappears.
   */
  private void kategoriSilDialog(final Kategori kategori) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
    builder.setMessage(kategori.isim + " isimli kategoriyi\nsilmek istediğinizden emin misiniz?");

    builder.setPositiveButton("SİL", (dialogInterface, i) -> {
      DbYonetici.init().kategoriSil(kategori);
      updateList();
    });
    builder.setNegativeButton("VAZGEÇ", (dialogInterface, i) -> {
    });
    builder.create().show();
  }

  static class MyViewHolder extends RecyclerView.ViewHolder {
    TextView tvIsim;
    View buttonDuzenle;
    View buttonSil;

    MyViewHolder(View view) {
      super(view);
      tvIsim = view.findViewById(R.id.textViewKategoriIsim);
      buttonDuzenle = view.findViewById(R.id.buttonKategoriDuzenleEdit);
      buttonSil = view.findViewById(R.id.buttonKategoriDuzenleSil);
    }
  }

  /**
   * Non-static so that rows can open this dialog's edit and delete dialogs.
   */
  private class RVAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private List<Kategori> kategoriList;

    private RVAdapter(List<Kategori> kategoriList) {
      this.kategoriList = kategoriList;
    }

    /**
     * Swaps in the new list, and notifyDataSetChanged redraws every row.
     */
    void updateList(List<Kategori> kategoriList) {
      this.kategoriList = kategoriList;
      notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.kategoriler_duzenle_dialog_row, parent, false);
      return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
      // Holders are recycled for different positions, so both click handlers are bound again on
      // every bind to point at this row's category.
      Kategori kategori = kategoriList.get(position);
      holder.tvIsim.setText(kategori.isim);
      holder.buttonDuzenle.setOnClickListener(v -> {
        kategoriDuzenleDialog(kategori);
      });

      holder.buttonSil.setOnClickListener(v -> kategoriSilDialog(kategori));
    }

    @Override
    public int getItemCount() {
      return kategoriList.size();
    }
  }
}
