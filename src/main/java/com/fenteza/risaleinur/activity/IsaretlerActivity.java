/*
 * Lists the saved marks (Isaret) from DbYonetici in a table whose column headers choose the order:
 * name, book or date. Date order is reapplied on every resume. The category header instead opens a
 * filter dialog that shows only the marks of one category. seciliKategori and the underlined
 * header track the current view, and each sort resets them. Tapping a row opens
 * IsaretDuzenleDialog, whose returned option reloads the list, reopens the dialog or jumps into
 * the book. The row's button goes straight to the marked page when the book has been downloaded.
 */
package com.fenteza.risaleinur.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.Isaret;
import com.fenteza.risaleinur.db.entity.Kategori;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.isaret.IsaretDuzenleDialog;
import com.fenteza.risaleinur.isaret.KategorilerDuzenleDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IsaretlerActivity extends AppCompatActivity {

    private DbYonetici dbYonetici;
    private RVAdapter rvAdapter;
    private TextView sutunIsim, sutunKitap, sutunTarih, sutunKategori;
    private int paintFlags;
    /**
     * Index into the filter dialog items, where 0 is Tümü. Every sort resets it to 0.
     */
    private int seciliKategori;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isaretler_activity);

        dbYonetici = DbYonetici.init();

        setViews();
        setRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list sorted by date each time the screen comes back, so changes made
        // elsewhere appear.
        sirala(2);
    }

    private void setViews() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("İşaretler");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        sutunIsim = findViewById(R.id.textViewSutunIsim);
        sutunKitap = findViewById(R.id.textViewSutunKitap);
        sutunKategori = findViewById(R.id.textViewSutunKategori);
        sutunTarih = findViewById(R.id.textViewSutunTarih);

        sutunIsim.setOnClickListener(v -> sirala(0));
        sutunKitap.setOnClickListener(v -> sirala(1));
        sutunKategori.setOnClickListener(v -> showKategoriFilterDialog());
        sutunTarih.setOnClickListener(v -> sirala(2));

        // Seçili sütun başlığı altı çizili ve kalın gösterilir
        paintFlags = sutunIsim.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.FAKE_BOLD_TEXT_FLAG;
    }

    private void setRecyclerView() {
        // Starts empty. onResume fills it through sirala.
        rvAdapter = new RVAdapter(new ArrayList<>());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(rvAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * siralama is passed to the database as the order code: 0 for name, 1 for book and 2 for date,
     * matching the header clicks. Only the chosen header gets the underline and bold flags, and
     * both the category header and the filter selection are cleared.
     */
    private void sirala(int siralama) {
        List<Isaret> list = dbYonetici.tumIsaretleriGetir(siralama);
        rvAdapter.updateList(list);

        sutunIsim.setPaintFlags(siralama == 0 ? paintFlags : 0);
        sutunKitap.setPaintFlags(siralama == 1 ? paintFlags : 0);
        sutunTarih.setPaintFlags(siralama == 2 ? paintFlags : 0);
        sutunKategori.setPaintFlags(0);
        seciliKategori = 0;
    }

    private void showKategoriFilterDialog() {
        List<Kategori> kategoriList = dbYonetici.tumKategorileriGetir(0);
        // The dialog opens when there is at least one category. With none, a click on the header
        // does nothing.
        if (kategoriList.size() > 0) {
            // Slot 0 is Tümü, and category i goes to slot i + 1. With categories A and B the items
            // are Tümü, A, B, and choosing 2 maps back to kategoriList.get(1), which is B.
            String[] items = new String[kategoriList.size() + 1];
            items[0] = "Tümü";
            for (int i = 0; i < kategoriList.size(); i++) {
                items[i + 1] = kategoriList.get(i).isim;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            builder.setSingleChoiceItems(items, seciliKategori, (dialog, which) -> {
                if (which == 0) {
                    // Tümü falls back to the full list sorted by name.
                    sirala(0);
                } else {
                    Kategori kategori = kategoriList.get(which - 1);
                    List<Isaret> list = dbYonetici.kategoridekiIsaretleriGetir(kategori.id);
                    rvAdapter.updateList(list);

                    sutunIsim.setPaintFlags(0);
                    sutunKitap.setPaintFlags(0);
                    sutunTarih.setPaintFlags(0);
                    sutunKategori.setPaintFlags(paintFlags);
                    seciliKategori = which;
                }
                dialog.dismiss();
            });

            builder.create().show();
        }
    }

    /**
     * Option 3 jumps to the book, option 1 reloads the list by date, and option 2 opens the dialog
     * again with kapaliAc set to true. Any other value does nothing.
     */
    private void detayDialogGoster(Isaret isaret, boolean kapaliAc) {
        new IsaretDuzenleDialog(this).goster(isaret, kapaliAc, secenek -> {
            switch (secenek) {
                case 3:
                    kitabaGit(isaret);
                    break;
                case 1:
                    sirala(2);
                    break;
                case 2:
                    detayDialogGoster(isaret, true);
                    break;
            }
        });
    }

    private void kitabaGit(Isaret isaret) {
        // The book is looked up by the mark's file1. Only a downloaded book opens, at the marked
        // page, with the selected text and the book id passed as extras.
        KitapData kitapData = dbYonetici.kitapDataGetir(isaret.file1);
        if (kitapData != null && kitapData.indirildi) {
            Intent intent = new Intent(this, Seviye3FragAktivite.class);
            intent.putExtra("extra_fihristziplash", isaret.sahife);
            intent.putExtra("extra_fihristziplametin", isaret.secilenMetin);
            intent.putExtra("extra_kitap_id", isaret.file1);
            startActivity(intent);
        } else {
            Toast.makeText(this, "Öncelikle bu kitabı indirmelisiniz", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_isaretler_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_kategoriler) {
            KategorilerDuzenleDialog kategorilerDuzenleDialog = new KategorilerDuzenleDialog(this);
            // The list is reloaded by name once the category editor closes, so renamed or removed
            // categories show up in the rows.
            kategorilerDuzenleDialog.setOnDismissListener(dialog -> sirala(0));
            kategorilerDuzenleDialog.goster(0);
        } else {
            // Every other item, including the up button, closes the screen.
            finish();
        }
        return false;
    }

    // ----------------- RecyclerView ----------------------

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvIsim, tvKitap, tvSahife, tvKategori, tvTarih;
        View buttonKitabaGit;

        MyViewHolder(View view) {
            super(view);
            tvIsim = view.findViewById(R.id.textViewIsaretIsim);
            tvKitap = view.findViewById(R.id.textViewIsaretKitap);
            tvSahife = view.findViewById(R.id.textViewIsaretSahife);
            tvKategori = view.findViewById(R.id.textViewIsaretKategori);
            tvTarih = view.findViewById(R.id.textViewIsaretTarih);
            buttonKitabaGit = view.findViewById(R.id.viewKitabaGit);
        }
    }

    private class RVAdapter extends RecyclerView.Adapter<MyViewHolder> {

        private List<Isaret> isaretList;

        private RVAdapter(List<Isaret> isaretList) {
            this.isaretList = isaretList;
        }

        void updateList(List<Isaret> isaretList) {
            // Replaces the list reference and redraws all rows.
            this.isaretList = isaretList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.isaretler_activity_row, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Isaret isaret = isaretList.get(position);

            int color1 = Color.WHITE;
            int color2 = ContextCompat.getColor(IsaretlerActivity.this, R.color.apptheme_color_shade4);
            // Even rows are white and odd rows use the theme shade, so the rows alternate.
            holder.itemView.setBackgroundColor(position % 2 == 0 ? color1 : color2);

            holder.tvIsim.setText(isaret.isim);
            holder.tvKitap.setText(isaret.kitapIsmi);
            String sahifeYazi = "sh." + isaret.sahife;
            holder.tvSahife.setText(sahifeYazi);

            StringBuilder sb = new StringBuilder();
            if (isaret.kategoriler.size() > 0) {
                // Each category gets its own line with a dash in front: categories X and Y give "-
                // X", a line break, then "- Y". An empty list clears the cell, because holders are
                // reused.
                for (Kategori kategori : isaret.kategoriler) {
                    if (sb.length() > 0)
                        sb.append("\n");
                    sb.append("- ").append(kategori.isim);
                }
                holder.tvKategori.setText(sb);
            } else {
                holder.tvKategori.setText("");
            }

            // Day and month go on the first line and the year on the second, with the month name
            // in the device locale.
            String tarihYazi = new SimpleDateFormat("d MMM\nyyyy", Locale.getDefault()).format(isaret.tarih);
            holder.tvTarih.setText(tarihYazi);

            // Listeners are set again on every bind because a recycled holder still carries the
            // listeners of an earlier row.
            holder.itemView.setOnClickListener(v -> detayDialogGoster(isaret, false));
            holder.buttonKitabaGit.setOnClickListener(v -> kitabaGit(isaret));
        }

        @Override
        public int getItemCount() {
            return isaretList.size();
        }

        private int getColorForString(String yazi) {
            int[] intHexColorList = {-7617718, -16121, -10011977, -16537100, -8825528, -43230, -10453621, -769226, -12627531, -14575885, -1499549, -6543440, -16738680, -11751600, -26624};
            int chIntColor = Math.floorMod(yazi.hashCode(), intHexColorList.length);
            return intHexColorList[chIntColor];
        }

        private String ozelKarakterDuzenle(String string) {
            String str = string.replace("%", "'");
            str = str.replace("&", "\"");
            return str;
        }
    }
}
