/*
 * Shows a dictionary screen: typing in a search box jumps a word list to the first entry matching
 * the query, and tapping an entry shows its HTML description in a panel. Entries come from
 * LugatDosyaIslemleri one initial letter at a time, and the list is reloaded only when the typed
 * first letter changes. aktifPozisyon tracks the current entry and is shared by item taps, the
 * previous and next buttons, and the share button. Any text change hides the description panel
 * until an entry is picked again.
 */
package com.fenteza.risaleinur.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.lugat.LugatDosyaIslemleri;
import com.fenteza.risaleinur.yardimcilar.Metotlar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Lugat extends AppCompatActivity
{

    private ListView listViewKelimeler;
    private EditText editTextAranan;
    private ImageButton buttonOnceki, buttonSonraki;
    private TextView textViewAciklama;
    private LinearLayout layoutGenel;
    private ItemsAdapter adapter;
    private RelativeLayout layoutAciklama;

    /**
     * Index into lugatSonucList of the entry last matched or tapped. The previous, next and share
     * buttons all read it.
     */
    private int aktifPozisyon = 0;
    /**
     * First letter of the currently loaded list. Because it starts empty, the first non-empty
     * search always loads a list.
     */
    private String ilkHarf = "";
    private List<LugatDosyaIslemleri.LugatSonuc> lugatSonucList=new ArrayList<>();
    private LugatDosyaIslemleri dosyaIslemleri;

    private final Locale localeTR = new Locale("tr","TR");


    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setViews();
        setListeners();

        dosyaIslemleri = LugatDosyaIslemleri.init();

        // Posted so it runs after the view is attached to the window. Focusing and showing the
        // keyboard earlier may have no effect.
        editTextAranan.post(() -> {
            editTextAranan.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editTextAranan, InputMethodManager.SHOW_IMPLICIT);
        });

    }



    private void setViews()
    {
        setContentView(R.layout.lugat);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listViewKelimeler = findViewById(R.id.lvLugat);
        editTextAranan = findViewById(R.id.etArananLugat);
        buttonOnceki = findViewById(R.id.bSola);
        buttonSonraki = findViewById(R.id.bSaga);
        textViewAciklama = findViewById(R.id.tvAyrinti);
        layoutGenel = findViewById(R.id.llLugat);
        layoutAciklama = findViewById(R.id.llAciklama);

        textViewAciklama.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fontsouven.ttf"));
        textViewAciklama.setTextSize(20);

        ImageButton buttonPaylas = findViewById(R.id.bPaylas);
        // Shares the text form of the entry at aktifPozisyon, which reflects the last match, tap
        // or step.
        buttonPaylas.setOnClickListener(view -> new Metotlar(this).buMetniPaylas(lugatSonucList.get(aktifPozisyon).toString()));

    }



    private void setListeners()
    {
        editTextAranan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing makes the shown description stale, so the panel stays hidden until an
                // entry is tapped or stepped to.
                layoutAciklama.setVisibility(View.GONE);
                listeyiGuncelle(editTextAranan.getText().toString());
            }
        });

        listViewKelimeler.setOnItemClickListener((adapterView, view, position, l) -> {
            // Records the tapped row so the step buttons continue from it, then renders that row's
            // entry into the panel.
            aktifPozisyon = position;
            klavyeyiGizle();
            tiklananiYazdir(position);
            layoutAciklama.setVisibility(View.VISIBLE);

        });

        buttonSonraki.setOnClickListener(view -> {
            // Moves one entry forward only while a next entry exists. performItemClick goes
            // through the item click listener above, so the description and aktifPozisyon handling
            // stay in one place. The freshly built row view is only the view argument that
            // listener receives, and the 200 keeps the selected row 200 pixels below the top of
            // the list.
            if (aktifPozisyon + 1 < adapter.getCount()) {

                aktifPozisyon++;
                listViewKelimeler.requestFocusFromTouch();
                listViewKelimeler.setSelectionFromTop(aktifPozisyon, 200);
                listViewKelimeler.performItemClick(listViewKelimeler.getAdapter().getView(aktifPozisyon, null, null), aktifPozisyon, aktifPozisyon);

            }
        });

        buttonOnceki.setOnClickListener(view -> {
            // Mirror of the next button, stopping at the first entry.
            if (aktifPozisyon > 0) {

                aktifPozisyon--;
                listViewKelimeler.requestFocusFromTouch();
                listViewKelimeler.setSelectionFromTop(aktifPozisyon, 200);
                listViewKelimeler.performItemClick(listViewKelimeler.getAdapter().getView(aktifPozisyon, null, null), aktifPozisyon, aktifPozisyon);

            }
        });
    }



    protected void tiklananiYazdir(int position)
    {
        // LugatDosyaIslemleri builds the HTML, and Html.fromHtml turns it into styled text for the
        // panel.
        String text = dosyaIslemleri.sonucToHtmlText(lugatSonucList.get(position));
        textViewAciklama.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
    }



    private void listeyiGuncelle(String aranan)
    {
        // Metotlar.lugatIcinTemizle normalises the query first. If nothing is left, the list and
        // aktifPozisyon stay as they were.
        String temiz = Metotlar.lugatIcinTemizle(aranan);

        if (!temiz.isEmpty())
        {
            String upper = temiz.toUpperCase(localeTR);
            // Example: typing ilim gives upper İLİM and harf İ. Typing ilm next keeps İ, so the
            // list is not reloaded and only the scan below runs.
            String harf = upper.substring(0,1);

            if(!ilkHarf.equals(harf))
            {
                ilkHarf = harf;
                // A new adapter is built whenever the letter changes, because the list object
                // itself is replaced.
                lugatSonucList = dosyaIslemleri.harfinTumunuGetir(harf);
                adapter = new ItemsAdapter(lugatSonucList);
                listViewKelimeler.setAdapter(adapter);
            }

            // Linear scan for the first entry whose kelime starts with the upper-cased query. The
            // comparison is case-sensitive against kelime as stored, and with no match
            // aktifPozisyon and the scroll position are left unchanged.
            for (int i = 0; i < lugatSonucList.size(); i++)
            {
                if (lugatSonucList.get(i).kelime.startsWith(upper))
                {
                    aktifPozisyon = i;
                    listViewKelimeler.setSelectionFromTop(i, 0);
                    break;
                }
            }
        }

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every menu item, including the home arrow enabled in setViews, closes the screen.
        finish();
        return false;
    }



    private class ItemsAdapter extends BaseAdapter
    {

        List<LugatDosyaIslemleri.LugatSonuc> list;

        public ItemsAdapter(List<LugatDosyaIslemleri.LugatSonuc> list)
        {
            this.list = list;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            View v = convertView;

            if (v == null)
            {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.lugatsatir, null);
            }

            TextView tv = v.findViewById(R.id.post);
            tv.setText(list.get(position).kelime);

            return v;
        }



        public int getCount() {

            return list.size();
        }



        /**
         * Returns the position itself rather than the entry. Entries are read from lugatSonucList
         * by index instead.
         */
        public Object getItem(int position) {

            return position;
        }



        public long getItemId(int position) {

            return position;
        }
    }



    public void onPause()
    {
        super.onPause();
        klavyeyiGizle();
    }



    protected void klavyeyiGizle()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses layoutGenel's window token, so the keyboard is dismissed for the whole window
        // whichever view has focus.
        imm.hideSoftInputFromWindow(layoutGenel.getWindowToken(), 0);
    }




}
