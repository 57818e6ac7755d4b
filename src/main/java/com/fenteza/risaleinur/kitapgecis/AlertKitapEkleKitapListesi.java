/*
 * Builds a dialog from its constructor and shows it at once. The dialog lists downloaded text
 * books from the BUYUK, KUCUK and EVRAD shelves that are not already in the ten open-book slots
 * kept in default shared preferences. A short tap closes the list and opens the chosen book at
 * page 0 through Seviye3Fragment1. A long tap opens a second dialog that asks for a page number
 * and opens the book at that page. The two listeners share the uzunTiklandi flag, and the list
 * dialog is kept in mDialog so either path can close it.
 */
package com.fenteza.risaleinur.kitapgecis;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.fragement.Seviye3Fragment1;
import com.fenteza.risaleinur.kitap.Kitap;
import com.fenteza.risaleinur.kitap.RafYonetici;

import java.util.ArrayList;
import java.util.List;

public class AlertKitapEkleKitapListesi extends AlertDialog.Builder {

    Seviye3Fragment1 seviye3Fragment1;
    AlertDialog mDialog;
    /**
     * Holds the books in the same order as the adapter rows, so a row position from a click
     * listener indexes straight into this list.
     */
    ArrayList<Kitap> kitapListesi = new ArrayList<Kitap>();
    Context sinif;
    /**
     * Set by a long press and cleared only when the page dialog is dismissed. While it is true,
     * ordinary taps on the list are ignored.
     */
    boolean uzunTiklandi = false;

    public AlertKitapEkleKitapListesi(Context context,
                                      KitapGecisKontrolu kitapGecisKnotrolusinif,
                                      Seviye3Fragment1 seviye3Fragment1) {

        super(context);
        this.sinif = context;
        this.seviye3Fragment1 = seviye3Fragment1;

        //kitapları çekip kitapListesine atıyoruz.
        kitapListeleriniCek();

        setIcon(R.drawable.ic_kitapekle);
        setTitle(sinif.getText(R.string.menu_kitapekle));

        // Needs the fragment to be attached, since getActivity supplies the inflater.
        LayoutInflater infalter = seviye3Fragment1.getActivity().getLayoutInflater();
        View layout = infalter.inflate(R.layout.listview, null);

        ListView liste = (ListView) layout.findViewById(R.id.listView);
        setView(layout);

        //listeyi dolduruyoruz
        ArrayAdapter adapter = new ArrayAdapter<String>(context, android.R.layout.select_dialog_singlechoice);
        for (int i = 0; i < kitapListesi.size(); i++) {
            adapter.add(kitapListesi.get(i).getKitapIsmi());
        }

        //iptal butonu ayarı
        setNegativeButton(sinif.getText(R.string.vazgec), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        //Kitap listesini listeye yerleştiriyoruz, tıklamaları ayarlıyoruz.
        liste.setAdapter(adapter);
        liste.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // onItemLongClick returns false and leaves the press unconsumed, so the list may
                // still deliver a click afterwards. This check keeps that click from opening the
                // book at page 0 behind the page dialog.
                if (uzunTiklandi) return;
                // mDialog is set by show() at the end of the constructor, which runs before any
                // tap can arrive.
                mDialog.dismiss();
                try {
                    seviye3Fragment1.aktiviteyiSuKitabaGoreAyarla(kitapListesi.get(i), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        liste.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                uzunTiklandi = true;
                secim_sayfayagit(i);
                return false;
            }
        });


        // show() both creates and displays the dialog. Keeping the result lets the listeners above
        // dismiss the book list.
        mDialog = show();
    }


    public void secim_sayfayagit(final int i) {

        //alertdialog ayarları
        AlertDialog.Builder alert = new AlertDialog.Builder(sinif);
        alert.setTitle(sinif.getResources().getString(R.string.menu_sayfayagit))
                .setIcon(R.drawable.ic_sayfayagit);


        final EditText input = new EditText(sinif);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);

        //sayfa numarası en fazla 4 haneli olabilir
        InputFilter[] FilterArray = new InputFilter[1];
        // With digits-only input and at most four of them, parseInt below cannot overflow or fail
        // on a non-empty entry; the largest value is 9999.
        FilterArray[0] = new InputFilter.LengthFilter(4);
        input.setFilters(FilterArray);

        input.setGravity(Gravity.CENTER);
        alert.setView(input);


        alert.setPositiveButton(sinif.getResources().getString(R.string.git), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String strEditText = input.getText().toString();
                // An empty entry goes nowhere; the page dialog closes and the book list stays open.
                if (!strEditText.isEmpty()) {
                    int sayfaNumarasi = Integer.parseInt(strEditText);
                    // Uses the row index captured at the long press, which maps into kitapListesi
                    // the same way as for taps.
                    seviye3Fragment1.aktiviteyiSuKitabaGoreAyarla(kitapListesi.get(i), sayfaNumarasi);
                    // Closes the book list after the jump. The page dialog closes itself on its
                    // button press, and that fires the dismiss listener that clears the flag.
                    mDialog.dismiss();
                }
            }
        });

        // Cancelling only closes the dialog; the dismiss listener below clears the flag.
        alert.setNegativeButton(sinif.getResources().getString(R.string.vazgec), null);

        //Alert Dialog yarat
        AlertDialog alertDialog = alert.create();
        // However the page dialog closes, normal taps on the list work again.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                uzunTiklandi = false;
            }
        });
        // Asks for the soft keyboard to appear with the dialog, so the page number can be typed at
        // once.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();

    }

    /**
     * Runs before the adapter is filled. Each returned book is wrapped into a Kitap only if its id
     * is not in an open slot.
     */
    private void kitapListeleriniCek() {

        //kitaplar aldık
        List<KitapData> kData;
        // Only these three shelves are offered, so books from other shelves never appear in this
        // list.
        String[] raflar = new String[3];
        raflar[0] = RafYonetici.RafId.BUYUK;
        raflar[1] = RafYonetici.RafId.KUCUK;
        raflar[2] = RafYonetici.RafId.EVRAD;
        kData = DbYonetici.init().raflardakiIndirilmisMetinliKitaplarinBilgileriniGetir(raflar);
        //açık olmayanları tek tek listeye ekleyeceğiz.
        for (KitapData kitapData : kData) {

            if (suKitapAcilmisMi(kitapData.kitapId) == false) {
                Kitap kitap = new Kitap(kitapData);
                //kitapımızı listemize ekliyoruz
                kitapListesi.add(kitap);
            }

        }//for

    }


    //bu kitabın açık olup olmadığını kontrol ediyoruz.
    private boolean suKitapAcilmisMi(String kitapId) {

        //önce preferences burdan alacağız
        SharedPreferences preferences;

        preferences = PreferenceManager.getDefaultSharedPreferences(sinif);

        // Checks all ten slot keys, "kgecis1" followed by 0 through 9, comparing each stored id
        // with kitapId.
        for (int i = 0; i < 10; i++)
            if (preferences.getString("kgecis1" + i, "").equals(kitapId)) return true;

        return false;
    }


}
