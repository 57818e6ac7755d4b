/*
 * Runs the search screen for the book library. A query can be typed, entered on the on-screen
 * letter keyboard, or passed in the launching intent. While the user types, suggestions are built
 * from past searches, a remote suggestion service and a dictionary. A submitted query runs in two
 * stages: AramaYonetici first counts hits per book on the selected shelves and lists the books
 * under shelf headers, then a chosen book (or the only matching book) gets a content search whose
 * hits load into a second, lazily extended list. Shared fields such as arananMetin, the shown book
 * and its list position tie the stages together, and onCreate must attach the SearchView listeners
 * before the intent's query is submitted.
 */
package com.fenteza.risaleinur.activity;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.ara.Araislemleri;
import com.fenteza.risaleinur.ara.AramaAyarlari;
import com.fenteza.risaleinur.ara.AramaYonetici;
import com.fenteza.risaleinur.ara.KitapSonuc;
import com.fenteza.risaleinur.ara.Model;
import com.fenteza.risaleinur.kitap.Kitap;
import com.fenteza.risaleinur.kitap.RafYonetici;
import com.fenteza.risaleinur.lugat.LugatDosyaIslemleri;
import com.fenteza.risaleinur.views.AramaAyarlarLayout;
import com.fenteza.risaleinur.yardimcilar.Metotlar;
import com.fenteza.risaleinur.yardimcilar.Sabitler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Touches views only on the main thread: search and network results arrive through callbacks, and
 * the search callbacks are moved back with runOnUiThread before any view is touched.
 */
public class Ara extends AppCompatActivity {

    // <editor-fold defaultstate="collapsed" desc="degiskenler">

    private AramaAyarlari aramaAyarlari;

    /**
     * Running row id for suggestion cursor rows. The past-search loop in tavsiyeListesiniYenile
     * uses this field as its loop index, and divider rows and the network callback advance it
     * further.
     */
    private int id = 0;

    // tavsiyeler
    private final ArrayList<String> internettenAlinanTavsiyeler = new ArrayList<>();
    /**
     * Words already placed in the suggestion list being built. It is cleared at the start of every
     * refresh and filled through dahaOnceListeyeEklenmisMi, so a word from past searches is not
     * shown again from the internet cache or the dictionary.
     */
    private final ArrayList<String> tavsiyeEdilenKelimeler = new ArrayList<>();
    /**
     * Created once in tavsiyeListesiniAyarla and kept for the screen's lifetime; each refresh only
     * swaps the cursor it reads.
     */
    private TavsiyelerAdapter tavsiyelerAdapter;

    // kitap sonuç
    private String arananMetin = "";
    /**
     * Its sonucList is replaced after each multi-book count search, and oncelikliKitapVarsaGoster
     * scans it by adapter position.
     */
    private KitapSonucAdapter kitapSonucAdapter;
    private RecyclerView kitapSonucRecyclerView;
    /**
     * Book whose content hits are listed. It is set inside the content search callback, before any
     * hit row exists to tap, so kitabaGit can read its id.
     */
    private Kitap icerigiGosterilenKitap;
    /**
     * Adapter position of the highlighted book row, or -1 when none is highlighted.
     * onBindViewHolder uses it to choose colors, and the row click handler uses it to skip
     * searching the same book again.
     */
    private int icerigiGosterilenKitapPozisyonu = -1;

    //ayarlar
    private boolean yeniArama;
    /**
     * Past searches are stored here under PREF_DAHAONCEARANANLAR as a single string joined with
     * '|', newest first.
     */
    private SharedPreferences preferences;
    private ImageView buttonAyarlar;
    private View buttonKlavye, buttonRafSec, ayarlarLayout;
    private ProgressBar progressBar;

    //diğer
    private ExecutorService netThread;
    /**
     * INVISIBLE rather than GONE keeps its space in the layout while a content search is running.
     */
    private RecyclerView icerigeAitSonucRecyclerView;
    private IcerikSonucAdapter icerigeAitSonucAdapter;
    /**
     * Full list of content hits for the shown book. The adapter may hold only its first 70 items
     * until the user scrolls to the end.
     */
    private List<Model> aramaSonuclari = new ArrayList<>();

    /**
     * Its visibility also gates suggestions: while the letter keyboard is shown,
     * tavsiyeListesiniYenile publishes an empty cursor.
     */
    private LinearLayout ozelKlavyeLayout;
    private AramaAyarlarLayout ayarlarView;

    private TextView textViewSeciliRafSayisi;
    private TextView textViewBilgilendirme;

    private SearchView searchView;

    //ilk kelime
    private List<LugatDosyaIslemleri.LugatSonuc> lugatlar;
    /**
     * First letter of the last dictionary lookup. Together with lugatlar it forms a one-letter
     * cache, so the dictionary is reloaded only when that letter changes.
     */
    private String ilkKelime = "";

    /**
     * Turkish locale, so upper and lower case mapping follows Turkish rules for dotted and dotless
     * i.
     */
    private final Locale localeTR = new Locale("tr");

    // </editor-fold>

    private static final String[] COLUMNS = {
            "_id",
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_TEXT_2
    };

    /**
     * Row types written into the SUGGEST_COLUMN_TEXT_2 column of the suggestion cursor. ARA_CIZGI
     * marks a divider row placed between groups from different sources.
     */
    private interface Tavsiye {
        int ONCEKI_ARAMALARDAN = 0;
        int LUGATTEN = 1;
        int INTERNETTEN = 2;
        int ARA_CIZGI = 3;
    }

    //<editor-fold defaultstate="collapsed" desc="onCreate">

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before any content is set, because Android rejects
        // feature requests after the content view has been added.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        setContentView();
        findViewsById();
        // Runs before gelenIntentleriAl, which writes into aramaAyarlari, so the settings object
        // must already exist.
        siniflariTanimla();
        // The intent query is placed with submit false, and no query listener is attached yet, so
        // the text appears without starting a search or a suggestion refresh.
        gelenIntentleriAl();
        ozelKlavyeAyarla();
        aramaAyarlariniAyarla();
        rafSecimDialogAyarla();
        // Must run before gerekiyorsaAramayiBaslat, because submitting the intent's query depends
        // on onQueryTextSubmit already being registered.
        tavsiyeListesiniAyarla();
        // Empty message with progress off, which also clears FLAG_NOT_TOUCHABLE so the screen
        // starts out responsive.
        bilgilendirmeMesaji("", false);
        gerekiyorsaAramayiBaslat();
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="setContentView();">
    private void setContentView() {
        // Calls the framework overload that takes a layout id; this no-argument helper only shares
        // the name.
        setContentView(R.layout.ara);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Turns on hardware acceleration for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="findViewsById();">
    private void findViewsById() {
        kitapSonucRecyclerView = findViewById(R.id.recyclerKitapSonuc);
        kitapSonucRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        kitapSonucAdapter = new KitapSonucAdapter(new ArrayList<>());
        kitapSonucRecyclerView.setAdapter(kitapSonucAdapter);
        // Stays hidden until a count search finds hits in more than one book.
        kitapSonucRecyclerView.setVisibility(View.GONE);

        icerigeAitSonucRecyclerView = findViewById(R.id.recyclerIcerikSonuc);
        icerigeAitSonucRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        icerigeAitSonucAdapter = new IcerikSonucAdapter(new ArrayList<>());
        icerigeAitSonucRecyclerView.setAdapter(icerigeAitSonucAdapter);
        // Hidden until kitapIcindeAra delivers hits for a book.
        icerigeAitSonucRecyclerView.setVisibility(View.INVISIBLE);


        ozelKlavyeLayout = findViewById(R.id.lyKlavye);

        ayarlarLayout = findViewById(R.id.ayarlarLayout);
        ayarlarView = findViewById(R.id.ayarlarView);

        buttonAyarlar = findViewById(R.id.buttonAyarlar);
        buttonKlavye = findViewById(R.id.buttonKlavye);
        buttonRafSec = findViewById(R.id.buttonRafSec);

        textViewSeciliRafSayisi = findViewById(R.id.textRafSayisi);

        searchView = findViewById(R.id.searchView);

        progressBar = findViewById(R.id.progressBar);
        textViewBilgilendirme = findViewById(R.id.textViewBilgilendirme);
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="siniflariTanimla();">
    private void siniflariTanimla() {
        // Default preferences are where the past-search history is read and written.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        aramaAyarlari = AramaAyarlari.init();
        // A single worker thread, so suggestion requests are queued and run one at a time in
        // submission order.
        netThread = Executors.newSingleThreadExecutor();
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="gelenIntentleriAl();">
    private void gelenIntentleriAl() {
        String kitapId = getIntent().getStringExtra("e_ara_id");
        if (kitapId != null) {
            // A book id from the caller marks a preferred book, whose row is opened automatically
            // after a multi-book search.
            aramaAyarlari.setOncelikliAranacakKitap(kitapId);
        } else {
            // An empty string means no preferred book; oncelikliKitapVarsaGoster tests for it with
            // isEmpty.
            aramaAyarlari.setOncelikliAranacakKitap("");
        }
        arananMetin = getIntent().getStringExtra("e_ara_m");

        // yeniArama is set only for non-empty text; gerekiyorsaAramayiBaslat then submits it once
        // and clears the flag.
        if (arananMetin != null && arananMetin.length() > 0) {
            yeniArama = true;
            searchView.setQuery(arananMetin, false);

        }
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="lvKlavye">
    private void ozelKlavyeAyarla() {

        // The letter keyboard starts hidden, since suggestions are built only while it is hidden.
        ozelKlavyeLayout.setVisibility(View.GONE);

        // Toggles between VISIBLE and GONE; GONE rather than INVISIBLE is what the suggestion
        // refresh checks for.
        buttonKlavye.setOnClickListener(v -> {
            if (ozelKlavyeLayout.getVisibility() == View.VISIBLE) {
                ozelKlavyeLayout.setVisibility(View.GONE);
            } else {
                ozelKlavyeLayout.setVisibility(View.VISIBLE);
            }
        });

        LinearLayout lyKlavye1 = findViewById(R.id.lyKlavye1);
        LinearLayout lyKlavye2 = findViewById(R.id.lyKlavye2);
        LinearLayout lyKlavye3 = findViewById(R.id.lyKlavye3);
        LinearLayout lyKlavye4 = findViewById(R.id.lyKlavye4);
        // Rows filled in order; the character string below decides which row each key lands in.
        LinearLayout[] lyKlavye = new LinearLayout[]{lyKlavye1, lyKlavye2, lyKlavye3, lyKlavye4};

        LinearLayout suankiKlavye = lyKlavye[0];

        // Index into lyKlavye. Each space in harfler moves to the next row, and the string holds
        // three spaces, so its keys fill exactly the four rows.
        int klavyeNo = 0;
        // boşluk bir sonraki klavye satırına geçer
        String harfler = "" + "اأإآبپتة"
                + "ثجچ حخدذرزژسشصض"
                + " طظعغفقكگڭلم نوؤهيىئۀء";

        for (int i = 0; i < harfler.length(); i++) {
            char kar = harfler.charAt(i);
            // A space is never turned into a key; it only switches rows, which is why a separate
            // key is added below for typing a space.
            if (String.valueOf(kar).equals(" ")) {
                klavyeNo++;
                suankiKlavye = lyKlavye[klavyeNo];
            } else {
                // Each key appends its character to the query without submitting. setQuery still
                // fires onQueryTextChange, but while this keyboard is visible the refresh yields
                // an empty list.
                suankiKlavye.addView(getOzelKlavyeIcinTextView(kar, view -> {
                    String aranan = searchView.getQuery().toString() + "" + kar;
                    searchView.setQuery(aranan, false);
                }));
            }
        }

        // This key inserts a real space into the query, added to the last row after the loop ends.
        suankiKlavye.addView(getOzelKlavyeIcinTextView('_', view -> {
            String aranan = searchView.getQuery().toString() + " ";
            searchView.setQuery(aranan, false);
        }));

        // This key deletes the last character of the query; an empty query stays empty instead of
        // failing in substring.
        suankiKlavye.addView(getOzelKlavyeIcinTextView('→', view -> {
            String aranan = searchView.getQuery().toString();
            if (aranan.length() > 0) {
                aranan = aranan.substring(0, aranan.length() - 1);
            }
            searchView.setQuery(aranan, false);
        }));
    }

    private TextView getOzelKlavyeIcinTextView(char kar, View.OnClickListener clickListener) {
        TextView textView = new TextView(this);
        textView.setText(String.valueOf(kar));
        // Zero width with weight 1 makes every key in a row share the row's width equally,
        // whatever its character.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        params.setMargins(3, 3, 3, 3);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setPadding(5, 5, 5, 5);
        textView.setTextSize(22);
        textView.setBackground(ContextCompat.getDrawable(this, R.drawable.dr_yuvarlak_kose_gri_stroke));
        textView.setOnClickListener(clickListener);

        return textView;
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="aramaAyarlariniAyarla">
    private void aramaAyarlariniAyarla() {

        // A tap on the overlay around the settings panel closes it without any extra action.
        ayarlarLayout.setOnClickListener(v -> ayarlarLayoutGizle());

        ayarlarView.setKaydetListener(new AramaAyarlarLayout.KaydetListener() {
            @Override
            public void onKaydet() {
                ayarlarLayoutGizle();
            }

            @Override
            public void onKaydetVeAra() {
                ayarlarLayoutGizle();
                // Resubmitting the unchanged query runs onQueryTextSubmit again, so the search
                // repeats with the settings just saved.
                searchView.setQuery(searchView.getQuery(), true);
            }
        });

        buttonAyarlar.setOnClickListener(v -> {
            // Both keyboards are hidden first, so they don't cover the settings panel.
            klavyeleriGizle();
            // The panel is told whether the search field currently holds text.
            ayarlarView.ayarlariAyarla(searchView.getQuery().length() > 0);
            ayarlarLayout.setVisibility(View.VISIBLE);
        });

    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="rafSecimDialogAyarla();">
    private void rafSecimDialogAyarla() {
        Set<String> aramaYapilanRafIdler = aramaAyarlari.getAramaYapilacakRafIdler();
        // The button badge shows how many shelves are selected for searching.
        textViewSeciliRafSayisi.setText(String.valueOf(aramaYapilanRafIdler.size()));
        buttonRafSec.setOnClickListener(view -> rafSecimDialogGoster());
    }

    //<editor-fold defaultstate="collapsed" desc="rafSecimDialogGoster();">
    private void rafSecimDialogGoster() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        dialog.setTitle("Arama Yapılacak Raflar");
        // The dialog item at index i stands for rafList.get(i); secilenRaflariKaydet relies on
        // this same order to map checked indexes back to shelf ids.
        final List<RafYonetici.Raf> rafList = RafYonetici.init().kitapInmisRaflariGetir(false);
        Set<String> aramaYapilanRafIdler = aramaAyarlari.getAramaYapilacakRafIdler();

        final String[] raflarBilgi = new String[rafList.size()];
        boolean[] checked = new boolean[rafList.size()];

        for (int i = 0; i < rafList.size(); i++) {
            RafYonetici.Raf raf = rafList.get(i);
            raflarBilgi[i] = raf.isim;
            if (aramaYapilanRafIdler.contains(raf.id)) {
                checked[i] = true;
            }
        }

        // Copy of the starting state that the listener updates on every tap; saving reads this
        // copy, so an unchanged dialog saves the shelves that were already selected.
        boolean[] lastSelected = checked.clone();

        dialog.setMultiChoiceItems(raflarBilgi, checked,
                (d, which, isChecked) -> {
                    lastSelected[which] = isChecked;
                });

        // An empty listener only makes the button appear; its real click handler is attached after
        // show().
        dialog.setNeutralButton("KAYDET", (d, which) -> {
        });

        // The save-and-search button is offered only when there is a query to search.
        if (searchView.getQuery().length() > 0) {
            dialog.setPositiveButton("KAYDET & ARA", (d, which) -> {
            });
        }

        AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        // Replacing the click listener after show() stops the dialog from closing by itself; it
        // closes only when secilenRaflariKaydet accepts the selection.
        alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> {
            secilenRaflariKaydet(alertDialog, lastSelected, rafList);
        });

        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // The search runs only if the save succeeded, that is, if at least one shelf was
            // selected.
            if (secilenRaflariKaydet(alertDialog, lastSelected, rafList)) {
                searchView.setQuery(searchView.getQuery(), true);
            }
        });
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="secilenRaflariKaydet">

    private boolean secilenRaflariKaydet(AlertDialog dialog, boolean[] checked, List<RafYonetici.Raf> rafList) {
        // Builds a new id set from the checked flags. For example, three shelves with flags true,
        // false, true store the ids of the first and third shelf and set the badge to 2.
        Set<String> aramaYapilanRafIdler = new HashSet<>();

        int secildiSayisi = 0;

        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                secildiSayisi++;
                aramaYapilanRafIdler.add(rafList.get(i).id);
            }
        }

        // An empty selection is refused: the old setting stays, the dialog stays open, and the
        // method returns false.
        if (secildiSayisi > 0) {
            aramaAyarlari.setAramaYapilacakRafIdler(aramaYapilanRafIdler);
            textViewSeciliRafSayisi.setText(String.valueOf(secildiSayisi));
            dialog.dismiss();
            return true;
        } else {
            Toast.makeText(this, "En az 1 raf seçmelisiniz", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="gerekiyorsaAramayiBaslat">
    private void gerekiyorsaAramayiBaslat() {
        // Submitting with true fires onQueryTextSubmit, which runs the same path as a user's
        // search.
        if (arananMetin != null && yeniArama) {
            yeniArama = false;
            searchView.setQuery(arananMetin, true);
        } else {
            // Focus is requested after layout, through post, so that the request reaches a view
            // that is already attached.
            searchView.post(() -> searchView.requestFocus());
        }
    }


    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="tavsiyeListesiniAyarla">

    private void tavsiyeListesiniAyarla() {
        // The magnifier icon is used as a clear button, and its drawable changes with whether the
        // field has text.
        ImageView solIcon1 = searchView.findViewById(androidx.appcompat.R.id.search_mag_icon);
        searchView.setQueryHint(getString(R.string.aranacakkelimeler));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // No search runs unless at least one shelf is selected.
                if (aramaAyarlari.getAramaYapilacakRafIdler().size() > 0) {

                    arananMetin = s;

                    // Queries shorter than two characters are rejected. A valid query goes into
                    // the history before the count search starts.
                    if (arananMetin.length() >= 2) {
                        dahaOnceArananlaraKaydet();
                        hangiKitaptaKacKereGectiginiAra();

                    } else {
                        Toast.makeText(Ara.this, getResources().getString(R.string.enazikiharf), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(Ara.this, "Kitap Seçmelisiniz", Toast.LENGTH_SHORT).show();
                }
                // Returning true tells SearchView the submit was handled, so it does not run its
                // own default action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                solIcon1.setImageDrawable(ContextCompat.getDrawable(Ara.this, s.length() > 0 ? R.drawable.ic_arasil : R.drawable.ic_ara2));

                // Exceptions from building suggestions are printed and swallowed, so typing is
                // never interrupted by them.
                try {
                    tavsiyeListesiniYenile(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returning false leaves SearchView to handle the text change normally, including
                // showing the suggestions adapter.
                return false;
            }
        });

        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                Cursor cursor = (Cursor) tavsiyelerAdapter.getItem(position);
                String kelime = cursor.getString(Math.max(0, cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
                // Returning true stops SearchView from writing the row text into the query; taps
                // on rows are handled by the views wired in bindView.
                return true;
            }
        });

        // The adapter starts with an empty cursor and is reused; later refreshes replace that
        // cursor with changeCursor.
        if (tavsiyelerAdapter == null) {
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            tavsiyelerAdapter = new TavsiyelerAdapter(this, cursor);
            cursor.close();
        }

        searchView.setSuggestionsAdapter(tavsiyelerAdapter);

        searchView.setSubmitButtonEnabled(false);
        searchView.setIconifiedByDefault(false);
        // These IME flags keep the soft keyboard from taking over the whole screen, so the field
        // and its suggestions stay visible.
        searchView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI |
                EditorInfo.IME_FLAG_NO_FULLSCREEN);

        // The starting icon depends on whether the intent already placed text in the field.
        solIcon1.setImageDrawable(ContextCompat.getDrawable(this, (arananMetin != null && arananMetin.length() > 0) ? R.drawable.ic_arasil : R.drawable.ic_ara2));

        solIcon1.setOnClickListener(view -> {
            searchView.setQuery("", false);
        });

        ImageView search_close_btn = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        search_close_btn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_aragri));
        // The close button resubmits the current query instead of clearing it, so it acts as a
        // search button.
        search_close_btn.setOnClickListener(view -> {
            searchView.setQuery(searchView.getQuery(), true);
        });
    }

    /**
     * One suggestion row. getRow puts tavsiye1 and tavsiye2 into TEXT_1 joined with '|' and the
     * type into TEXT_2; bindView splits them back apart.
     */
    private static class TavsiyeCursorRow {
        int id;
        String tavsiye1, tavsiye2;
        int tip;

        public TavsiyeCursorRow(int id, String tavsiye1, String tavsiye2, int tip) {
            this.id = id;
            this.tavsiye1 = tavsiye1;
            this.tavsiye2 = tavsiye2;
            this.tip = tip;
        }

        /**
         * Used for divider rows: the id stays 0 and both texts are empty, so only the type
         * matters.
         */
        public TavsiyeCursorRow(int tip) {
            this.tip = tip;
            tavsiye1 = "";
            tavsiye2 = "";
        }

        public Object[] getRow() {
            // For example, leading words "risale" and entry "nur" give "risale|nur", while a
            // divider gives just "|".
            String tavsiye = tavsiye1 + "|" + tavsiye2;
            return new Object[]{id, tavsiye, tip};
        }

    }

    /**
     * Binds suggestion rows and their tap, add and delete buttons. yazilmisText holds the text
     * typed at the last refresh and marks where highlighting starts.
     */
    private class TavsiyelerAdapter extends CursorAdapter {

        private String yazilmisText = "";

        public TavsiyelerAdapter(Context context, Cursor c) {
            super(context, c, 0);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return LayoutInflater.from(context).inflate(R.layout.ara_tavsiye_satir, parent, false);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // getColumnIndex returns -1 for a missing column; Math.max turns that into column 0
            // instead of a failing lookup.
            int tip = cursor.getInt(Math.max(0, cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_2)));

            LinearLayout linearLayout = view.findViewById(R.id.llveriler);
            TextView tvcizgi = view.findViewById(R.id.tvcizgi);

            // Divider rows show only the line view and hide the text and buttons.
            if (tip == Tavsiye.ARA_CIZGI) {
                tvcizgi.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                tvcizgi.setVisibility(View.GONE);

                String tavsiye = cursor.getString(Math.max(0, cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
                // Only values that split into at least two parts produce text; anything else
                // leaves yazilacakMetin empty.
                String[] tevsiyeler = tavsiye.split("\\|");

                String yazilacakMetin = "";
                if (tevsiyeler.length > 1) {
                    // Past-search and internet rows matched the whole typed text, so their stored
                    // entry is shown as is. Dictionary rows matched only the last word, so the
                    // earlier words come first: "risale" with "nurani" shows "risale nurani".
                    if (tip == Tavsiye.INTERNETTEN || tip == Tavsiye.ONCEKI_ARAMALARDAN) {
                        yazilacakMetin = tevsiyeler[1];
                    } else {
                        String once = tevsiyeler[0].toLowerCase(localeTR);

                        if (!once.isEmpty()) {
                            yazilacakMetin += once + " ";
                        }

                        yazilacakMetin += tevsiyeler[1];
                    }
                }

                SpannableString ss = metninYazilmamisKisminiRenklendir(yazilacakMetin);

                // A final copy for the click lambdas below.
                String finalYazilacakMetin = yazilacakMetin;

                TextView tvbaslik = view.findViewById(R.id.tvbaslik);
                tvbaslik.setText(ss, TextView.BufferType.SPANNABLE);
                // Tapping the title submits the lowercased suggestion as a new search.
                tvbaslik.setOnClickListener(view1 -> {
                    searchView.setQuery(finalYazilacakMetin.toLowerCase(localeTR), true);
                });

                ImageButton ibSil = view.findViewById(R.id.ibsil);
                // The delete button appears only on past-search rows; it removes that entry from
                // the history and rebuilds the list for the current query.
                if (tip == Tavsiye.ONCEKI_ARAMALARDAN) {
                    ibSil.setVisibility(View.VISIBLE);
                    ibSil.setOnClickListener(view1 -> {
                        oncekiAramalarListesindenCikar(finalYazilacakMetin);
                        tavsiyeListesiniYenile(searchView.getQuery().toString());
                    });
                } else {
                    ibSil.setVisibility(View.GONE);
                }

                // The add button puts the suggestion into the field without submitting, so the
                // user can keep typing after it.
                ImageButton ibEkle = view.findViewById(R.id.ibekle);
                ibEkle.setOnClickListener(view1 -> {
                    if (tip == Tavsiye.INTERNETTEN) {
                        searchView.setQuery(tevsiyeler[1], false);
                    } else {
                        searchView.setQuery(finalYazilacakMetin, false);
                    }
                });
            }
        }

        /**
         * Colors and bolds the part of the suggestion beyond what was typed. For example, typed
         * "risa" and suggestion "risale" start at index 4, so "le" becomes blue and bold.
         */
        private SpannableString metninYazilmamisKisminiRenklendir(String yazilacakMetin) {
            SpannableString ss2 = new SpannableString(yazilacakMetin);

            try {
                // Counts apostrophes in the suggestion within the typed length and shifts the
                // start by that count, because typed text may omit them. Typed "abc" with
                // suggestion "a'bcd" gives a shift of 1, start 4, so only "d" is highlighted.
                int tekSayi = 0;
                for (int x = 0; x < yazilmisText.length(); x++) {
                    if (yazilacakMetin.length() > x) {
                        if (yazilacakMetin.charAt(x) == '\'') {
                            tekSayi++;
                        }
                    }
                }

                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLUE);
                // The start is capped at the text length, so a suggestion shorter than the typed
                // text gets an empty span instead of an out-of-range index.
                int baslangic = Math.min((yazilmisText.length() + tekSayi), ss2.length());
                int bitis = ss2.length();
                ss2.setSpan(foregroundColorSpan, baslangic, bitis, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                ss2.setSpan(boldSpan, baslangic, bitis, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return ss2;
        }

        /**
         * Rebuilds the history without any entry equal to the given text. For example, "a|b|a|c"
         * with "a" removed becomes "b|c", and the order of the rest is kept.
         */
        private void oncekiAramalarListesindenCikar(String cikacakMetin) {
            //daha önceki aramadan çıkarmak için
            String dahaOnceArananlar = preferences.getString(Sabitler.PREF_DAHAONCEARANANLAR, "");
            String[] dahaOnceArananlarListe = dahaOnceArananlar.split("\\|");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < dahaOnceArananlarListe.length; i++) {
                if (!dahaOnceArananlarListe[i].equals(cikacakMetin)) {
                    if (sb.length() > 0) {
                        sb.append("|");
                    }
                    sb.append(dahaOnceArananlarListe[i]);
                }
            }
            preferences.edit().putString(Sabitler.PREF_DAHAONCEARANANLAR, sb.toString()).apply();
        }


    }

    /**
     * Builds a new cursor of suggestions for the typed text: first past searches, then cached
     * internet suggestions, then dictionary words for the last word, with a divider between
     * non-empty groups and duplicates removed.
     */
    private void tavsiyeListesiniYenile(String aranan) {

        tavsiyeEdilenKelimeler.clear();

        MatrixCursor cursor = new MatrixCursor(COLUMNS);

        // While the letter keyboard is visible nothing is added, so the empty cursor below clears
        // the list.
        if (ozelKlavyeLayout.getVisibility() == View.GONE) {

            // A single character means a new query has started, so cached internet suggestions are
            // dropped and one new fetch can happen once three characters are typed.
            if (aranan.length() == 1) {
                internettenAlinanTavsiyeler.clear();
            }

            // Splits off the last word. "risale nur k" gives once "risale nur" and son "k"; a
            // single word leaves once empty.
            String[] kelimelere = aranan.split(" ");
            StringBuilder once = new StringBuilder();
            for (int i = 0; i < kelimelere.length - 1; i++) {
                if (i != 0) {
                    once.append(" ");
                }
                once.append(kelimelere[i]);
            }

            String son = kelimelere[kelimelere.length - 1];

            String[] dahaOnceArananlarListe = preferences.getString(Sabitler.PREF_DAHAONCEARANANLAR, "").split("\\|");
            // History entries must start with the whole typed text. Each match is added and
            // registered, so later sources skip it.
            for (id = 0; id < dahaOnceArananlarListe.length; id++) {
                if (dahaOnceArananlarListe[id].startsWith(aranan)) {
                    TavsiyeCursorRow tavsiyeCursorRow = new TavsiyeCursorRow(id, once.toString(), dahaOnceArananlarListe[id], Tavsiye.ONCEKI_ARAMALARDAN);
                    cursor.addRow(tavsiyeCursorRow.getRow());
                    dahaOnceListeyeEklenmisMi(dahaOnceArananlarListe[id]);
                }
            }

            // Internet and dictionary suggestions need at least three typed characters.
            if (aranan.length() >= 3) {
                // A fetch runs only when online and the cache is empty. Its results fill the cache
                // asynchronously and show on a later refresh, not on this one.
                if (Metotlar.internetBaglantisiVarmiMesajYok() && internettenAlinanTavsiyeler.size() == 0) {
                    netThread.execute(() -> {
                        // Cancels any earlier request with the "tav" tag still running, so older
                        // queries do not keep the queue busy.
                        AndroidNetworking.forceCancel("tav");

                        // The client for this request uses 20-second connect, read and write
                        // timeouts.
                        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                                .connectTimeout(20, TimeUnit.SECONDS)
                                .readTimeout(20, TimeUnit.SECONDS)
                                .writeTimeout(20, TimeUnit.SECONDS)
                                .build();

                        AndroidNetworking
                                .post(Sabitler.url_arama_tavsiyelerini_ver())
                                .addBodyParameter("aranan", aranan)
                                .setPriority(Priority.HIGH)
                                .setTag("tav")
                                .setOkHttpClient(okHttpClient)
                                .build()
                                .getAsJSONObject(new JSONObjectRequestListener() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        try {
                                            // Only a response with success equal to 1 is used;
                                            // each item's "aranan" value is trimmed and added to
                                            // the cache.
                                            if (response.getInt("success") == 1) {
                                                JSONArray jsonArray = response.getJSONArray("products");
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    if (i < jsonArray.length()) {
                                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                        internettenAlinanTavsiyeler.add(jsonObject.getString("aranan").trim());
                                                    }
                                                }
                                                id += jsonArray.length();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(ANError anError) {
                                    }
                                });
                    });
                }

                // Cached internet suggestions must also start with the whole typed text. One
                // divider is placed before the first of them, but only if earlier rows exist.
                if (internettenAlinanTavsiyeler.size() > 0) {
                    boolean araBilgisiEklendiMi = false;
                    for (int inter = 0; inter < internettenAlinanTavsiyeler.size(); inter++) {
                        if (internettenAlinanTavsiyeler.get(inter).startsWith(aranan)) {
                            if (!dahaOnceListeyeEklenmisMi(internettenAlinanTavsiyeler.get(inter))) {
                                if (cursor.getCount() > 0 && !araBilgisiEklendiMi) {
                                    TavsiyeCursorRow tavsiyeCursorRow = new TavsiyeCursorRow(Tavsiye.ARA_CIZGI);
                                    cursor.addRow(tavsiyeCursorRow.getRow());
                                    id++;
                                    araBilgisiEklendiMi = true;
                                }
                                TavsiyeCursorRow tavsiyeCursorRow = new TavsiyeCursorRow(id + 1, once.toString(), internettenAlinanTavsiyeler.get(inter), Tavsiye.INTERNETTEN);
                                cursor.addRow(tavsiyeCursorRow.getRow());
                                araBilgisiEklendiMi = true;
                            }
                        }
                    }
                }

                // Son kelimeyi tavsiye et
                if (son.length() >= 3) {
                    // Dictionary words are matched against the last word only. A divider goes
                    // before them when there are matches and the cursor already holds rows.
                    ArrayList<String> suankiListe = lugatTavsiyeListesiniGuncelle(son);
                    if (suankiListe.size() > 0) {
                        if (cursor.getCount() > 0) {
                            TavsiyeCursorRow tavsiyeCursorRow = new TavsiyeCursorRow(Tavsiye.ARA_CIZGI);
                            cursor.addRow(tavsiyeCursorRow.getRow());
                            id++;
                        }
                    }

                    // Dictionary words already shown from another source are skipped.
                    for (int z = 0; z < suankiListe.size(); z++) {
                        if (!dahaOnceListeyeEklenmisMi(suankiListe.get(z))) {
                            TavsiyeCursorRow tavsiyeCursorRow = new TavsiyeCursorRow(id + 1, once.toString(), suankiListe.get(z), Tavsiye.LUGATTEN);
                            cursor.addRow(tavsiyeCursorRow.getRow());
                        }
                    }
                }
            }
            // Stores the typed text so bindView can highlight the untyped part of each suggestion.
            tavsiyelerAdapter.yazilmisText = aranan;
        }

        // changeCursor closes the previously shown cursor and notifies the SearchView's list.
        tavsiyelerAdapter.changeCursor(cursor);
        tavsiyelerAdapter.notifyDataSetChanged();
        cursor.close();
    }

    /**
     * Tests for a word and registers it in the same call: it returns true if the word was already
     * listed, and otherwise adds it and returns false.
     */
    private boolean dahaOnceListeyeEklenmisMi(String kelime) {
        boolean eklenmisMi = false;

        for (int i = 0; i < tavsiyeEdilenKelimeler.size(); i++) {
            if (tavsiyeEdilenKelimeler.get(i).equals(kelime)) {
                eklenmisMi = true;
                break;
            }
        }

        if (!eklenmisMi) {
            tavsiyeEdilenKelimeler.add(kelime);
        }
        return eklenmisMi;
    }

    /**
     * Normalizes the word and returns, in Turkish lower case, every dictionary entry for its first
     * letter whose cleaned form starts with it.
     */
    private ArrayList<String> lugatTavsiyeListesiniGuncelle(String kelime) {
        ArrayList<String> suankiListe = new ArrayList<>();

        kelime = Metotlar.lugatIcinTemizle(kelime);
        // Circumflex vowels are raised to upper case and apostrophes removed before the Turkish
        // upper-casing, so the input matches the dictionary's cleaned form.
        kelime = kelime.replace("â", "Â")
                .replace("î", "Î")
                .replace("û", "Û")
                .replace("'", "")
                .toUpperCase(localeTR);

        // Typing "kit" and then "kita" keeps first letter "K" and reuses the loaded list;
        // switching to a word starting with "M" loads that letter's entries.
        String ilk = kelime.substring(0, 1);
        if (!ilkKelime.equals(ilk)) {
            ilkKelime = ilk;
            lugatlar = LugatDosyaIslemleri.init().harfinTumunuGetir(ilkKelime);
        }
        for (LugatDosyaIslemleri.LugatSonuc lugatSonuc : lugatlar) {
            String suankiKelime = lugatSonuc.kelime;
            String temizlenmis = kelime;
            // Apostrophes are removed from dictionary words too, so a word containing an
            // apostrophe still matches input typed without it.
            if (Metotlar.lugatIcinTemizle(suankiKelime).replace("'", "").startsWith(temizlenmis)) {
                suankiListe.add(suankiKelime.toLowerCase(localeTR));
            }
        }

        return suankiListe;
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="dahaOnceArananlaraKaydet();">
    private void dahaOnceArananlaraKaydet() {
        // Puts the new query first, then appends older distinct entries. For example, history
        // "a|b|c" and search "b" become "b|a|c".
        StringBuilder sb = new StringBuilder();
        sb.append(arananMetin);

        String dahaOnceArananlar = preferences.getString(Sabitler.PREF_DAHAONCEARANANLAR, "");

        if (dahaOnceArananlar.length() > 0) {
            String[] dahaOnceArananlarListe = dahaOnceArananlar.split("\\|");
            // Counts entries including the new one and stops at ten, so the oldest entries are
            // dropped.
            int listeBoyutu = 1;
            for (String dahaOnceArananlarListe1 : dahaOnceArananlarListe) {
                if (!dahaOnceArananlarListe1.equals(arananMetin)) {
                    sb.append("|").append(dahaOnceArananlarListe1);
                    listeBoyutu++;
                    if (listeBoyutu == 10) {
                        break;
                    }
                }
            }
        }

        preferences.edit().putString(Sabitler.PREF_DAHAONCEARANANLAR, sb.toString()).apply();
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="hangiKitaptaKacKereGectiginiAra();">
    private void hangiKitaptaKacKereGectiginiAra() {
        // Hides keyboards and both lists, removes focus, and shows progress, which blocks touches
        // until the callback ends it.
        klavyeleriGizle();
        kitapSonucRecyclerView.setVisibility(View.GONE);
        icerigeAitSonucRecyclerView.setVisibility(View.INVISIBLE);
        searchView.clearFocus();
        bilgilendirmeMesaji("Arama yapılıyor...", true);

        // The result callback is moved to the UI thread with runOnUiThread before any view is
        // touched.
        AramaYonetici.init().kitaplardaKacKereGectiginiAra(arananMetin, sonucList -> runOnUiThread(() -> {
            // Reset first, so a later tap or automatic click on any book row is not skipped as the
            // current book.
            icerigiGosterilenKitapPozisyonu = -1;
            String bilgilendirmeMesaji;

            if (sonucList.size() > 0) {
                // With a single book, the book list is skipped and its content is searched
                // directly, with position 0 marked as selected.
                if (sonucList.size() == 1) {
                    //tek kitapta
                    KitapSonuc ks = sonucList.get(0);
                    bilgilendirmeMesaji = ks.sonucSayisi + " sonuç bulundu  (" + ks.kitap.getKitapIsmi() + ")";
                    kitapSonucRecyclerView.setVisibility(View.GONE);
                    icerigiGosterilenKitapPozisyonu = 0;
                    kitapIcindeAra(ks.kitap, ks.sonucSayisi);
                } else {
                    //birden fazla kitapta
                    int toplamSonuc = 0;
                    for (KitapSonuc ks : sonucList) {
                        toplamSonuc += ks.sonucSayisi;
                    }

                    bilgilendirmeMesaji = sonucList.size() + " kitapta " + toplamSonuc + " sonuç bulundu";

                    // The adapter receives the results with shelf header rows inserted.
                    kitapSonucAdapter.sonucList = getRafIsimleriEklenmisList(sonucList);
                    kitapSonucAdapter.notifyDataSetChanged();

                    kitapSonucRecyclerView.scrollToPosition(0);
                    kitapSonucRecyclerView.setVisibility(View.VISIBLE);
                    // Posted so that layout has created view holders before
                    // oncelikliKitapVarsaGoster tries to click the preferred row.
                    kitapSonucRecyclerView.post(this::oncelikliKitapVarsaGoster);
                }
            } else {
                // With no results, both lists stay hidden and only the message is shown.
                bilgilendirmeMesaji = "Hiçbir sonuç bulunamadı";
            }

            bilgilendirmeMesaji(bilgilendirmeMesaji, false);

        }));
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="getRafIsimleriEklenmisList();">
    // raf değiştikçe araya tip 1 (raf başlığı) satırı ekler
    private List<KitapSonuc> getRafIsimleriEklenmisList(List<KitapSonuc> sonucList) {
        // Example: books A1 and A2 on shelf X and B1 on shelf Y give [header X, A1, A2, header Y,
        // B1]; each header carries a book from its shelf so the adapter can read the shelf name.
        List<KitapSonuc> yeniList = new ArrayList<>();

        KitapSonuc ks = new KitapSonuc(sonucList.get(0).kitap, 1);
        yeniList.add(ks);

        for (KitapSonuc kitapSonuc : sonucList) {
            // The first result only follows the opening header, which was built from that same
            // book, so no comparison is needed for it.
            if (yeniList.size() > 1) {
                KitapSonuc sonraki = yeniList.get(yeniList.size() - 1);
                // The last element may be a header or a book; both carry a book whose shelf id is
                // compared.
                if (!sonraki.kitap.getRafId().equals(kitapSonuc.kitap.getRafId())) {
                    ks = new KitapSonuc(kitapSonuc.kitap, 1);
                    yeniList.add(ks);
                }
            }
            yeniList.add(kitapSonuc);
        }

        return yeniList;
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="oncelikliKitapVarsaGoster();">
    private void oncelikliKitapVarsaGoster() {

        // Opens the preferred book from the intent by clicking its row, so it behaves exactly like
        // a user tap. Only rows with a positive count are considered, and nothing happens if that
        // row has no view holder yet.
        if (!aramaAyarlari.getOncelikliAranacakKitap().isEmpty()) {
            String kitapID = aramaAyarlari.getOncelikliAranacakKitap();
            for (int i = 0; i < kitapSonucAdapter.sonucList.size(); i++) {
                KitapSonuc kitapSonuc = kitapSonucAdapter.sonucList.get(i);
                if (kitapSonuc.sonucSayisi > 0) {
                    if (kitapSonuc.kitap.getId().equals(kitapID)) {
                        if (kitapSonucRecyclerView.findViewHolderForAdapterPosition(i) != null) {
                            kitapSonucRecyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
                        }
                        break;
                    }
                }
            }
        }
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="kitapIcindeAra(Kitap kitap)">

    private void kitapIcindeAra(Kitap kitap, int sonSonucSayisi) {
        // Null keeps the current message while progress turns on.
        bilgilendirmeMesaji(null, true);
        icerigeAitSonucRecyclerView.setVisibility(View.INVISIBLE);

        AramaYonetici.init().kitaptaIcerikAra(arananMetin, kitap, sonSonucSayisi, sonucList -> runOnUiThread(() -> {

            icerigiGosterilenKitap = kitap;
            icerigeAitSonucRecyclerView.scrollToPosition(0);
            aramaSonuclari = sonucList;

            // Only the first 70 hits go into a separate copy that the scroll listener extends
            // later. With 70 or fewer, the adapter shares the same list and the listener adds
            // nothing.
            if (aramaSonuclari.size() > 70) {
                List<Model> ilkArama = new ArrayList<>(aramaSonuclari.subList(0, 70));
                icerigeAitSonucAdapter.sonucList = ilkArama;
            } else {
                icerigeAitSonucAdapter.sonucList = aramaSonuclari;
            }

            icerigeAitSonucAdapter.notifyDataSetChanged();
            bilgilendirmeMesaji(null, false);
            icerigeAitSonucRecyclerView.setVisibility(View.VISIBLE);


        }));

        // listenin sonuna gelinince kalan sonuçları ekler
        icerigeAitSonucRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // With 150 hits, 70 are shown; when position 69 becomes the last visible item,
                // hits 70 to 149 are appended in one step.
                if (aramaSonuclari.size() > icerigeAitSonucAdapter.sonucList.size()) {
                    if (recyclerView.getLayoutManager() != null) {

                        int aktifListeSayisi = icerigeAitSonucAdapter.sonucList.size();

                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // Despite its name, this holds the last visible position, which is
                        // compared with the last loaded index.
                        int firstVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        if (firstVisibleItemPosition == aktifListeSayisi - 1) {

                            List<Model> ilkArama = new ArrayList<>(aramaSonuclari.subList(aktifListeSayisi, aramaSonuclari.size()));

                            icerigeAitSonucAdapter.sonucList.addAll(ilkArama);
                            // The whole range of added rows is reported.
                            icerigeAitSonucAdapter.notifyItemRangeInserted(aktifListeSayisi, ilkArama.size());
                        }
                    }
                }

            }
        });
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="kitabaGit();">

    private void kitabaGit(Model model, int aramaLevel) {
        // Opens the reading screen at the hit's page with the query and its search pattern;
        // request code 123 is checked in onActivityResult.
        Intent intent = new Intent(Ara.this, Seviye3FragAktivite.class);
        intent.putExtra("extra_kitap_id", icerigiGosterilenKitap.getId());
        intent.putExtra("extra_fihristziplash", model.sayfano);
        intent.putExtra("e_ara_m", arananMetin);
        intent.putExtra("aranan_expattern", new Araislemleri().patternMotorunuVer(arananMetin));
        // The hit's position in the list is passed as the level extra.
        intent.putExtra("extra_arananlv", aramaLevel);
        startActivityForResult(intent, 123);

    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="onActivityResult">

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the reading screen returns RESULT_OK, this search screen closes too.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            finish();
        }
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="onConfigurationChanged">

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (kitapSonucAdapter != null) {
            // Rebinds every book row after a configuration change.
            kitapSonucAdapter.notifyDataSetChanged();
        }
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="onBackPressed();">
    @Override
    public void onBackPressed() {

        // Back closes the settings panel first. While a search shows progress, back stops the
        // search and clears progress instead of leaving the screen.
        if (ayarlarLayout.getVisibility() == View.VISIBLE) {
            ayarlarLayoutGizle();
        } else if (progressBar.getVisibility() == View.VISIBLE) {
            AramaYonetici.init().aramayiDurdur(false);
            bilgilendirmeMesaji("", false);
        } else {
            super.onBackPressed();
        }

    }

    private void ayarlarLayoutGizle() {
        ayarlarLayout.setVisibility(View.GONE);
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="klavyeleriGizle();">
    protected void klavyeleriGizle() {
        // Hides both the system soft keyboard and the letter keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        ozelKlavyeLayout.setVisibility(View.GONE);
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="bilgilendirmeMesaji();">
    private void bilgilendirmeMesaji(@Nullable String bilgilendirmeMesaji, boolean progressAktifMi) {
        // Null leaves the current message unchanged, so callers can toggle progress alone.
        if (bilgilendirmeMesaji != null) {
            textViewBilgilendirme.setText(bilgilendirmeMesaji);
        }

        if (progressAktifMi) {
            progressBar.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE blocks touches during a search; the back key still reaches
            // onBackPressed, which can stop the search.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.GONE);
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="İÇ SINIFLAR">

    private class KitapSonucAdapter extends RecyclerView.Adapter<KitapSonucViewHolder> {

        /**
         * Colors are read once at construction and reused for every bind.
         */
        private final int normalMetinRengi;
        private final int normalArkaplanRengi;
        private final int seciliMetinRengi;
        private final int seciliArkaplanRengi;

        private List<KitapSonuc> sonucList;

        private KitapSonucAdapter(List<KitapSonuc> sonucList) {
            this.sonucList = sonucList;

            normalMetinRengi = Ara.this.getResources().getColor(R.color.ara_kitaplar_metin_normal);
            normalArkaplanRengi = Ara.this.getResources().getColor(R.color.ara_kitaplar_arkaplan_normal);

            seciliMetinRengi = Ara.this.getResources().getColor(R.color.ara_kitaplar_metin_secili);
            seciliArkaplanRengi = Ara.this.getResources().getColor(R.color.ara_kitaplar_arkaplan_secili);
        }

        @NonNull
        @Override
        public KitapSonucViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view;
            // The view type comes from KitapSonuc.type: 0 uses the book row layout, any other
            // value the shelf header layout.
            if (viewType == 0) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ara_kitaplist_row, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ara_kitaplist_row2, parent, false);
            }

            return new KitapSonucViewHolder(view);
        }

        @Override
        public void onBindViewHolder(KitapSonucViewHolder holder, int position) {

            KitapSonuc kitapSonuc = sonucList.get(position);

            if (kitapSonuc.type == 0) {
                holder.tvKitapIsim.setText(kitapSonuc.kitap.getKitapIsmi());
                holder.tvSonucSayisi.setText("(" + kitapSonuc.sonucSayisi + ")");

                // The highlighted row uses the selected colors, and every other row is reset to
                // normal, since rows are recycled.
                holder.tvKitapIsim.setTextColor(icerigiGosterilenKitapPozisyonu == position ? seciliMetinRengi : normalMetinRengi);
                holder.itemView.setBackgroundColor(icerigiGosterilenKitapPozisyonu == position ? seciliArkaplanRengi : normalArkaplanRengi);

                holder.itemView.setOnClickListener(view -> {
                    // Tapping the row already shown does nothing. Another row becomes selected,
                    // its content is searched, and all rows rebind to move the highlight.
                    if (icerigiGosterilenKitapPozisyonu != position) {
                        icerigiGosterilenKitapPozisyonu = position;
                        kitapIcindeAra(kitapSonuc.kitap, kitapSonuc.sonucSayisi);
                        notifyDataSetChanged();
                    }

                });
            } else {

                String raf = kitapSonuc.kitap.getRafIsmi();
                // Shelf names with a space are shortened to the first word plus the next word's
                // initial, so "Alpha Beta Gamma" shows as "Alpha B. ".
                if (raf.contains(" ")) {
                    raf = raf.split(" ")[0] + " " + raf.split(" ")[1].charAt(0) + ". ";
                }
                holder.tvKitapIsim.setText(raf);
            }
        }

        @Override
        public int getItemCount() {
            return sonucList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The row type comes from the data, so header rows inserted by
            // getRafIsimleriEklenmisList get their own layout.
            return sonucList.get(position).type;
        }
    }

    static class KitapSonucViewHolder extends RecyclerView.ViewHolder {

        TextView tvKitapIsim, tvSonucSayisi;

        KitapSonucViewHolder(View itemView) {
            super(itemView);
            tvKitapIsim = itemView.findViewById(R.id.kitapIsim);
            tvSonucSayisi = itemView.findViewById(R.id.sonucSayisi);
        }
    }

    /**
     * Lists content hits for one book. kitapIcindeAra replaces sonucList, and the scroll listener
     * extends it.
     */
    private class IcerikSonucAdapter extends RecyclerView.Adapter<IcerikSonucViewHolder> {

        private List<Model> sonucList;

        private IcerikSonucAdapter(List<Model> sonucList) {
            this.sonucList = sonucList;
        }

        @NonNull
        @Override
        public IcerikSonucViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ara_iceriklist_row, parent, false);

            return new IcerikSonucViewHolder(view);
        }

        @Override
        public void onBindViewHolder(IcerikSonucViewHolder holder, int position) {

            Model model = sonucList.get(position);

            holder.tvAlinti.setText(model.listeCocukBilgisi);
            holder.tvFihrist.setText(model.listeCocukSh);
            holder.tvSayfaNo.setText("(sh. " + model.sayfano + ")");
            // Rows are numbered from 1 in display order.
            holder.tvSiraNo.setText((position + 1) + ".");

            // A tapped hit opens the reading screen, with its position passed on as the level
            // value.
            holder.itemView.setOnClickListener(view -> kitabaGit(model, position));
        }


        @Override
        public int getItemCount() {
            return sonucList.size();
        }
    }

    static class IcerikSonucViewHolder extends RecyclerView.ViewHolder {

        TextView tvAlinti, tvFihrist, tvSayfaNo, tvSiraNo;

        IcerikSonucViewHolder(View itemView) {
            super(itemView);
            tvAlinti = itemView.findViewById(R.id.textViewAlinti);
            tvFihrist = itemView.findViewById(R.id.textViewFihrist);
            tvSiraNo = itemView.findViewById(R.id.textViewSira);
            tvSayfaNo = itemView.findViewById(R.id.textViewSayfa);
        }
    }


    //</editor-fold>


}
