/*
 * Lists the user's saved notes, read through DbYonetici, in a RecyclerView whose header columns
 * switch the view. The book column orders by book, the date column orders by date, and the
 * category column opens a filter dialog. onResume, saving a note, choosing Tümü and closing the
 * category editor all reload the list in date order through sirala. Tapping a row opens
 * NotEkleDialog for that note, and a row's book button opens Seviye3FragAktivite at the note's
 * page when the book is downloaded. The highlighted column and seciliKategori record which view is
 * active.
 */
package com.fenteza.risaleinur.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.Kategori;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.db.entity.Not;
import com.fenteza.risaleinur.isaret.KategorilerDuzenleDialog;
import com.fenteza.risaleinur.notlar.NotEkleDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NotlarActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private RVAdapter rvAdapter;
    private TextView sutunKitap, sutunKategori, sutunTarih;
    /**
     * Underline plus fake-bold, added to the header's own flags and applied to the active column.
     * Inactive columns get 0, which clears every paint flag on them, not only these two.
     */
    private int paintFlags;
    private DbYonetici dbYonetici;
    /**
     * Dialog index of the active category filter: 0 for Tümü, n for the nth category. It
     * preselects the radio item when the dialog reopens.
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
        sirala(2);
    }

    private void setViews() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Notlar");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The header's name column is hidden, so notes are shown by book, category and date only.
        findViewById(R.id.textViewSutunIsim).setVisibility(View.GONE);
        sutunKitap = findViewById(R.id.textViewSutunKitap);
        sutunKategori = findViewById(R.id.textViewSutunKategori);
        sutunTarih = findViewById(R.id.textViewSutunTarih);

        sutunKitap.setOnClickListener(view -> sirala(1));
        sutunKategori.setOnClickListener(view -> showKategoriFilterDialog());
        sutunTarih.setOnClickListener(view -> sirala(2));

        paintFlags = sutunKitap.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.FAKE_BOLD_TEXT_FLAG;
    }

    private void setRecyclerView() {
        rvAdapter = new RVAdapter(new ArrayList<>());

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(rvAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * order is passed straight to tumNotlariGetir. The headers use 1 for book order and 2 for date
     * order, and only those two values get a highlighted column. Any reload through here also
     * drops the category filter, so seciliKategori returns to 0.
     */
    private void sirala(int order) {
        List<Not> notList = dbYonetici.tumNotlariGetir(order);
        rvAdapter.updateList(notList);
        // Scrolls back to the top so a reordered list starts at its first row.
        recyclerView.smoothScrollToPosition(0);

        sutunKitap.setPaintFlags(order == 1 ? paintFlags : 0);
        sutunTarih.setPaintFlags(order == 2 ? paintFlags : 0);
        sutunKategori.setPaintFlags(0);
        seciliKategori = 0;
    }

    private void showKategoriFilterDialog() {
        final List<Kategori> tumKategoriler = dbYonetici.tumKategorileriGetir(1);
        // The dialog opens when there is at least one category. With none, tapping the column
        // does nothing.
        if (tumKategoriler.size() > 0) {
            // Slot 0 is Tümü and category k sits at slot k+1. With categories A and B the items
            // are Tümü, A, B, and picking 2 maps back to tumKategoriler.get(1), which is B.
            String[] kategorilerStr = new String[tumKategoriler.size() + 1];
            kategorilerStr[0] = "Tümü";
            for (int i = 0; i < tumKategoriler.size(); i++) {
                kategorilerStr[i + 1] = tumKategoriler.get(i).isim;
            }

            AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme);

            dialog.setSingleChoiceItems(kategorilerStr, seciliKategori, (dialogInterface, i) -> {
                if (i == 0) {
                    sirala(2);
                }
                else {
                    Kategori kat = tumKategoriler.get(i - 1);

                    // Filtering fetches only that category's notes and, unlike sirala, leaves the
                    // scroll position alone.
                    List<Not> notList = dbYonetici.kategoridekiNotlariGetir(kat.id);
                    rvAdapter.updateList(notList);

                    sutunKitap.setPaintFlags(0);
                    sutunTarih.setPaintFlags(0);
                    sutunKategori.setPaintFlags(paintFlags);

                    seciliKategori = i;
                }
                // Dismissed after either branch, so one tap both applies the choice and closes the
                // dialog.
                dialogInterface.dismiss();
            });
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        }
    }

    private void detayDialogGoster(Not not) {
        // 3: kitapta göster, 1: kaydet
        new NotEkleDialog(this).goster(not, i -> {
            if (i == 3) {
                kitabaGit(not);
            }
            else if (i == 1) {
                sirala(2);
            }
        });
    }

    private void kitabaGit(Not not) {
        // file1 names the book both for the download lookup here and as the extra_kitap_id the
        // reader opens.
        KitapData kd = dbYonetici.kitapDataGetir(not.file1);

        // A missing record and a record not marked downloaded are treated alike: only a toast is
        // shown.
        if (kd == null || !kd.indirildi) {
            Toast.makeText(this, "Öncelikle bu kitabı indirmelisiniz", Toast.LENGTH_LONG).show();
        }
        else {
            Intent intent = new Intent(this, Seviye3FragAktivite.class);

            // The jump page comes from the first entry of sahifeOfsetler, so that list must hold
            // at least one entry. The selected text is passed along with it.
            intent.putExtra("extra_fihristziplash", not.sahifeOfsetler.get(0).sahifeNo);
            intent.putExtra("extra_fihristziplametin", not.secilenMetin);
            intent.putExtra("extra_kitap_id", not.file1);

            startActivity(intent);
        }
    }

    /**
     * Replaces every % with a single quote and every & with a double quote, so a%b&c becomes
     * a'b"c. Text with neither character is returned as given.
     */
    private String ozelKarakterDuzenle(String str) {
        String x = str;

        if (x.contains("%")) {
            x = x.replace("%", "'");
        }
        if (x.contains("&")) {
            x = x.replace("&", "\"");
        }
        return x;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_isaretler_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The categories item opens the category editor and reloads the list in date order when it
        // closes, so category changes made there show up in the rows. Every other item, including
        // the home arrow, closes the screen.
        if (item.getItemId() == R.id.action_kategoriler) {
            KategorilerDuzenleDialog dialog = new KategorilerDuzenleDialog(this);
            dialog.setOnDismissListener(dialog1 -> sirala(2));
            dialog.goster(1);
        }
        else {
            finish();
        }
        return false;
    }

    private class RVAdapter extends RecyclerView.Adapter<MyViewHolder> {

        private List<Not> notList;

        private RVAdapter(List<Not> notList) {
            this.notList = notList;
        }

        /**
         * Swaps in the new list reference and redraws every row.
         */
        void updateList(List<Not> notList) {
            this.notList = notList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notlar_activity_row, viewGroup, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
            Not not = notList.get(i);

            // Example: a note from book K on page 12 shows K  sh.12, with the page taken from the
            // first page offset.
            String kitap = not.kitapIsmi + "  sh." + not.sahifeOfsetler.get(0).sahifeNo;
            myViewHolder.tvKitap.setText(kitap);
            myViewHolder.tvFihrist.setText(not.fihristMetin);
            myViewHolder.tvMetin.setText(not.secilenMetin);
            myViewHolder.tvYazilanNot.setText(not.yazilanNot);
            StringBuilder builder = new StringBuilder();
            // Category names are joined with a comma and two spaces, so A and B give A,  B. With
            // no categories the field is cleared so a recycled row does not keep an old value.
            if (not.kategoriler.size() > 0) {
                for (Kategori kat : not.kategoriler) {
                    if (builder.length() > 0)
                        builder.append(",  ");
                    builder.append(kat.isim);
                }
                myViewHolder.tvKategori.setText(builder);
            }
            else {
                myViewHolder.tvKategori.setText("");
            }
            // Unpadded day, abbreviated month name in the device locale, and four-digit year.
            String tarihStr = new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(not.tarih);
            myViewHolder.tvTarih.setText(tarihStr);
            // The note's colour tints the row's colour icon.
            myViewHolder.viewRenk.setColorFilter(not.renk);

            // Listeners are set on every bind so they capture the note now at this position, not
            // the one the recycled holder showed before.
            myViewHolder.itemView.setOnClickListener(view -> detayDialogGoster(not));
            myViewHolder.buttonKitabaGit.setOnClickListener(view -> kitabaGit(not));
        }

        @Override
        public int getItemCount() {
            return notList.size();
        }
    }

    /**
     * Looks up the row's views once per holder so binding does not search the layout each time.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvKitap, tvTarih, tvFihrist, tvMetin, tvYazilanNot, tvKategori;
        View buttonKitabaGit;
        ImageView viewRenk;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvKitap = itemView.findViewById(R.id.textViewIsaretKitap);
            tvFihrist = itemView.findViewById(R.id.textViewIsaretFihrist);
            tvMetin = itemView.findViewById(R.id.textViewIsaretSecilenMetin);
            tvYazilanNot = itemView.findViewById(R.id.textViewIsaretYazilanNot);
            tvKategori = itemView.findViewById(R.id.textViewIsaretKategori);
            tvTarih = itemView.findViewById(R.id.textViewIsaretTarih);
            buttonKitabaGit = itemView.findViewById(R.id.viewKitabaGit);
            viewRenk = itemView.findViewById(R.id.viewRenk);
        }
    }
}
