/*
 * Lets the user choose shelves with checkboxes, then opens a randomly chosen downloaded book at a
 * random page. The checkbox listeners add or remove shelf ids in rafList. The button starts
 * TefeuluBaslat, which gathers the downloaded books of those shelves in the background. It then
 * shows random book names and page numbers in a progress dialog and passes the final pick to
 * Seviye3FragAktivite. kitapBilgileri is filled by the task and read back in onPostExecute on the
 * main thread.
 */
package com.fenteza.risaleinur.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Tefeul extends AppCompatActivity {

    CheckBox cbBuyukkitaplar, cbKucukkitaplar, cbOsmanlicakitaplar, cbEvradezkar, cbDigerkitaplar;
    SharedPreferences preferences;
    Button btnTefeulYap;
    Context context = this;
    /**
     * Replaced with a new list by each run of the task, then read by that run's onPostExecute.
     */
    List<KitapData> kitapBilgileri;

    /**
     * Checking a box appends its id without looking for an existing entry, so an id can appear
     * twice, and a duplicated shelf adds its books twice to the random pick.
     */
    List<String> rafList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tefeul);

        pref_kur();
        kur();
        // Must run after kur, because the listeners are attached through the view fields that kur
        // fills.
        dinleyiciler();
        girisayarlari();
    }

    private void kur() {
        cbBuyukkitaplar = (CheckBox) findViewById(R.id.cbBuyukKitaplar);
        cbKucukkitaplar = (CheckBox) findViewById(R.id.cbKucukkitaplar);
        cbOsmanlicakitaplar = (CheckBox) findViewById(R.id.cbOsmanlicakitaplar);
        cbEvradezkar = (CheckBox) findViewById(R.id.cbEvradezkar);
        cbDigerkitaplar = (CheckBox) findViewById(R.id.cbDigerkitaplar);
        btnTefeulYap = (Button) findViewById(R.id.btnTefeulyap);

    }

    private void girisayarlari() {
        // These two shelves are in the list from the start, before any box is touched.
        rafList.add("bookb2018");
        rafList.add("bookk");
    }

    private void pref_kur() {
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }

    private void dinleyiciler() {
        cbBuyukkitaplar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rafList.add("bookb2018");
                } else {
                    suKitabiKaldir("bookb2018");
                }
            }
        });
        cbKucukkitaplar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rafList.add("bookk");
                } else {
                    suKitabiKaldir("bookk");
                }
            }
        });
        cbOsmanlicakitaplar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rafList.add("book_osmanlica");
                } else {
                    suKitabiKaldir("book_osmanlica");
                }
            }
        });
        cbEvradezkar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rafList.add("booke");
                } else {
                    suKitabiKaldir("booke");
                }
            }
        });

        btnTefeulYap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty shelf list is checked here; shelves that return no books are
                // handled by the task.
                if (rafList.size() > 0) {
                    new TefeuluBaslat().execute();
                } else {
                    Toast.makeText(context, getText(R.string.oncesecimyapmalisiniz), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Removes only the first matching id and does nothing when the id is absent, so one uncheck
     * after a double add leaves one copy.
     */
    private void suKitabiKaldir(String kitapid) {
        for (int i = 0; i < rafList.size(); i++) {
            if (rafList.get(i).equals(kitapid)) {
                rafList.remove(i);
                return;
            }
        }
    }

    /**
     * secKitapIndex and secShNo are written in doInBackground and read in onPostExecute, which
     * AsyncTask runs on the main thread after doInBackground returns.
     */
    private class TefeuluBaslat extends AsyncTask<Void, String, Void> {

        Random random;
        private ProgressDialog dialog;
        int secKitapIndex = 0, secShNo = 0;

        @Override
        protected void onPreExecute() {
            random = new Random();

            dialog = new ProgressDialog(context);
            dialog.setMessage(getText(R.string.secimbasladi));
            dialog.show();
        }


        @Override
        protected void onProgressUpdate(String... values) {
            // Only the first value is shown; each publishProgress call here passes a single
            // string.
            dialog.setMessage(values[0]);
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... params) {

            kitapBilgileri = new ArrayList<KitapData>();

            String secKitapIsmi = "";

            // Books of every selected shelf are collected into one list
            for (int i = 0; i < rafList.size(); i++) {
                // Runs one query per list entry, so a duplicated id queries the same shelf again.
                kitapBilgileri.addAll(DbYonetici.init().raftakiIndirilmisKitaplarinBilgileriniGetir(rafList.get(i)));
            }
            // With no downloaded books the task ends early, and onPostExecute shows the selection
            // message.
            if (kitapBilgileri.isEmpty()) {
                return null;
            }

            // Fifty rolls with 70 ms sleeps flash names for about 3.5 seconds; only the last
            // roll's index is kept as the pick.
            for (int i = 0; i < 50; i++) {
                secKitapIndex = random.nextInt(kitapBilgileri.size());

                secKitapIsmi = kitapBilgileri.get(secKitapIndex).isim;

                publishProgress(secKitapIsmi);
                try {
                    Thread.sleep(70);
                } catch (InterruptedException e) {
                    // An interrupt is only printed, and the roll continues.
                    e.printStackTrace();
                }
            }


            int ilkSh = kitapBilgileri.get(secKitapIndex).ilkSayfa;
            // Number of pages. For example, pages 10 to 30 give 21, so the result falls in 10 to 30.
            int yedekSh = kitapBilgileri.get(secKitapIndex).sonSayfa - kitapBilgileri.get(secKitapIndex).ilkSayfa + 1;

            // Runs at least once and about width / 2 times, so the page roll lasts longer for longer books.
            for (int i = 0; i <= (yedekSh / 2); i++) {
                // nextInt needs a positive yedekSh, so sonSayfa must not be below ilkSayfa. For
                // pages 10 to 30 the loop runs 21 / 2 + 1 = 11 times, about 110 ms of sleeps, and
                // the last secShNo is the page that opens.
                secShNo = random.nextInt(yedekSh) + ilkSh;

                publishProgress(secKitapIsmi + " - " + secShNo);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

            try {
                // Keeps the final book and page on screen for two seconds before the dialog
                // closes.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Dismissal errors are printed and ignored, so the pick still opens.
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Reached when the selected shelves had no downloaded books; the empty-selection
            // message is shown again.
            if (kitapBilgileri.isEmpty()) {
                Toast.makeText(context, getText(R.string.oncesecimyapmalisiniz), Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(context, Seviye3FragAktivite.class);
            intent.putExtra("extra_kitap_id", kitapBilgileri.get(secKitapIndex).kitapId);
            // The page goes as an int under the same key that the splash fills from its sh extra;
            // extra_tefeulvar is set to true for the reader.
            intent.putExtra("extra_fihristziplash", secShNo);
            intent.putExtra("extra_tefeulvar", true);
            // This activity is not finished, so going back returns to the shelf choices.
            startActivity(intent);

        }
    }
}
