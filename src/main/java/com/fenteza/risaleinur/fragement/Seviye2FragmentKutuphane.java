/*
 * Shows a library screen of five collapsible shelves and a row of recently read books, each book
 * drawn as a tappable cover. After onCreateView records the screen width, onActivityCreated binds
 * the views and restores each shelf's open or closed state from default SharedPreferences. It then
 * loads four book lists through DbYonetici and lays them out in rows sized to the screen. Taps
 * open a downloaded book or offer a download; long presses open an icon menu whose choices edit
 * the recent list or open the index, search or a chosen page. Returning from the download screen,
 * a configuration change and each resume rebuild some or all of the rows.
 */
package com.fenteza.risaleinur.fragement;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.fenteza.kuranikerim.BookViewActivity;
import com.fenteza.kuranikerim.CevsenPage;
import com.fenteza.kuranikerim.QuranPage;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.activity.Ara;
import com.fenteza.risaleinur.activity.Fihrist;
import com.fenteza.risaleinur.activity.KitapIndirmeActivity;
import com.fenteza.risaleinur.activity.Seviye3FragAktivite;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.diger.LogGoster;
import com.fenteza.risaleinur.kitap.Kitap;
import com.fenteza.risaleinur.yardimcilar.Metotlar;

import java.util.Arrays;
import java.util.List;

/**
 * The fragment is itself the click listener for the ten shelf toggle and header views, and onClick
 * tells them apart by view id.
 */
public class Seviye2FragmentKutuphane extends Fragment implements View.OnClickListener {

    //########## xml ####################
    LinearLayout sonOkunanlarBlogu;
    /**
     * Each shelf n has a toggle button (rafKapaticiN), a header (rafBasN) and a body (rafGovdeN).
     * Toggle and header both flip the body, and the state is stored under the preference key
     * prefrafdurumu1N.
     */
    ImageButton rafKapatici1;
    LinearLayout rafGovde1;
    RelativeLayout rafBas1;
    ImageButton rafKapatici2;
    LinearLayout rafGovde2;
    RelativeLayout rafBas2;
    ImageButton rafKapatici3;
    LinearLayout rafGovde3;
    RelativeLayout rafBas3;
    ImageButton rafKapatici4;
    LinearLayout rafGovde4;
    RelativeLayout rafBas4;
    ImageButton rafKapatici5;
    LinearLayout rafGovde5;
    RelativeLayout rafBas5;
    ImageView llRafenaltimage;

    //##########TANIMLAR##############
    Context mBUSINIF;
    SharedPreferences preferences;
    /**
     * One shared editor: the puts made in rafKapaticiDugmeleriAyarla and onClick stay pending
     * until onClick calls commit.
     */
    SharedPreferences.Editor preffeditor;
    /**
     * Set again on every long press. The dialog's click handler indexes uzunTiklamaSecenekleri by
     * the chosen position, so it must be the same array the open dialog shows.
     */
    String[] uzunTiklamaSecenekleri;
    Integer[] uzunTiklamaIconlar;
    Metotlar mMetotlar;
    /**
     * Width in pixels, read in onCreateView. Both the number of books per row and each book view's
     * width are derived from it.
     */
    private int screenWidth;
    private final String TAG_SON_OKUNANLAR = "sonokunanlar"; //son okunanlar bloğunu biçimlendirirken bunu tag olarak kullandıgım için burada da kullanıyorum.
    /**
     * After kacKitapYerleseceginiTesbitEt it is never below 3, so the divisions in rafDoldur and
     * kitabiRafaYerlestir never divide by zero.
     */
    int rafdakiKitapSayisi = 3; //ekran genişliğine göre yeniden hesaplanır

    /**
     * Replaced from the database on each kitapListeleriniCek call; each list feeds one shelf in
     * kitaplariYerlestir.
     */
    List<KitapData> mKitapDataListKucukler;
    List<KitapData> mKitapDataListBuyukler;
    List<KitapData> mKitapDataListEvrad;
    List<KitapData> mKitapDataListOsmanlica;

    /**
     * Runs after onCreateView, so the activity's view tree already holds this fragment's layout
     * and the findViewById calls in kur can reach it. kur must come first because every later step
     * uses the views and preferences it sets.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBUSINIF = getContext();
        mMetotlar = new Metotlar(mBUSINIF);

        kur();
        rafKapaticiDugmeleriAyarla();
        kitapListeleriniCek();
        kitaplariYerlestir();
    }


    /**
     * Only inflates the layout and records the screen width. Views are bound later in kur through
     * the activity, not through rootView. The helper built here is not stored.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.seviye2_frag_kutuphane2, container, false); // seviye2_frag_kutuphane2 layout'unu inflate ediyoruz.
        createActionBarHelper().init();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        return rootView;
    }

    /**
     * Takes no arguments; all state comes from preferences and the database.
     */
    public static Fragment newInstance() {
        return new Seviye2FragmentKutuphane(); // Bu yeni Seviye2FragmentKutuphane sınıfının örneğini döndürüyoruz.
    }

    /**
     * Views are looked up through getActivity().findViewById, so these ids must be unique in the
     * whole activity layout. An id that is not found leaves a null field, and the
     * setOnClickListener calls below then throw.
     */
    private void kur() { //xml nesnelerini bağlıyor
        preferences = PreferenceManager.getDefaultSharedPreferences(mBUSINIF);
        preffeditor = preferences.edit();

        sonOkunanlarBlogu = (LinearLayout) getActivity().findViewById(R.id.llsonokunanlarblogu);

        rafKapatici1 = (ImageButton) getActivity().findViewById(R.id.ibRafKapatici1);
        rafGovde1 = (LinearLayout) getActivity().findViewById(R.id.hswRaf1);
        rafBas1 = (RelativeLayout) getActivity().findViewById(R.id.rvRaf1bas);
        rafKapatici2 = (ImageButton) getActivity().findViewById(R.id.ibRafKapatici2);
        rafGovde2 = (LinearLayout) getActivity().findViewById(R.id.llRafGovde2);
        rafBas2 = (RelativeLayout) getActivity().findViewById(R.id.rvRaf2bas);
        rafKapatici3 = (ImageButton) getActivity().findViewById(R.id.ibRafKapatici3);
        rafGovde3 = (LinearLayout) getActivity().findViewById(R.id.llRafGovde3);
        rafBas3 = (RelativeLayout) getActivity().findViewById(R.id.rvRaf3bas);
        rafKapatici4 = (ImageButton) getActivity().findViewById(R.id.ibRafKapatici4);
        rafGovde4 = (LinearLayout) getActivity().findViewById(R.id.llRafGovde4);
        rafBas4 = (RelativeLayout) getActivity().findViewById(R.id.rvRaf4bas);
        rafKapatici5 = (ImageButton) getActivity().findViewById(R.id.ibRafKapatici5);
        rafGovde5 = (LinearLayout) getActivity().findViewById(R.id.llRafGovde5);
        rafBas5 = (RelativeLayout) getActivity().findViewById(R.id.rvRaf5bas);
        llRafenaltimage = (ImageView) getActivity().findViewById(R.id.llRafenaltimage);

        // The toggle and header of a shelf fall into the same case in onClick, so tapping either
        // one has the same effect.
        rafKapatici1.setOnClickListener(this);
        rafBas1.setOnClickListener(this);
        rafKapatici2.setOnClickListener(this);
        rafBas2.setOnClickListener(this);
        rafKapatici3.setOnClickListener(this);
        rafBas3.setOnClickListener(this);
        rafKapatici4.setOnClickListener(this);
        rafBas4.setOnClickListener(this);
        rafKapatici5.setOnClickListener(this);
        rafBas5.setOnClickListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater mi) {
        MenuInflater menuInflater = ((AppCompatActivity) getActivity()).getMenuInflater(); // Menu inflater oluşturuyoruz.
        menuInflater.inflate(R.menu.menu_seviye2, menu); // Menu'yü inflate ediyoruz.
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Holds the support action bar and two copies of the title. init copies the activity title
     * into both.
     */
    private class ActionBarHelper { // Actionbar ile ilgili işlemleri kolaylaştırmak için kurulan bir sınıftır.
        private final ActionBar mActionBar; // Bu değişkenin aktivitenin actionbar'ını aldık
        private CharSequence mDrawerTitle; // Drawer'ın başlık değişkeni.
        private CharSequence mTitle; // Actionbar başlık değişkeni.

        private ActionBarHelper() { // ActionBarHelper sınıfını oluşturuyoruz.
            mActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        }

        public void init() { // Bu metot ile başlıkları güncelliyoruz.
            mTitle = mDrawerTitle = getActivity().getTitle();
        }

        /**
         * Pushes the stored mTitle to the action bar. setTitle only changes the stored value, so a
         * new title becomes visible only once this runs.
         */
        public void onDrawerClosed() { // Drawer kapandığında çalışacak kod parçasıdır.
            mActionBar.setTitle(mTitle);
        }

        public void setTitle(CharSequence title) { // Başlığı güncellemek için kullanıyoruz.
            mTitle = title;
        }
    }

    private ActionBarHelper createActionBarHelper() {
        return new ActionBarHelper(); // yeni ActionBarHelper oluşturuyoruz.
    }

    /**
     * Rebuilds the whole screen. It shows the headers and reapplies the saved open or closed
     * states, reloads the lists, recomputes books per row, fills shelves 5, 3, 4 and 2, and
     * redraws the recent row. The body of shelf 1 is not filled by rafDoldur here.
     */
    private void kitaplariYerlestir() {
        rafKapatici1.setVisibility(View.VISIBLE);
        rafBas1.setVisibility(View.VISIBLE);
        rafKapatici2.setVisibility(View.VISIBLE);
        rafBas2.setVisibility(View.VISIBLE);
        rafKapatici3.setVisibility(View.VISIBLE);
        rafBas3.setVisibility(View.VISIBLE);
        rafKapatici4.setVisibility(View.VISIBLE);
        rafBas4.setVisibility(View.VISIBLE);
        rafKapatici5.setVisibility(View.VISIBLE);
        rafBas5.setVisibility(View.VISIBLE);
        rafKapaticiDugmeleriAyarla();
        llRafenaltimage.setVisibility(View.VISIBLE);
        kitapListeleriniCek(); //sql den yükledi kitapları
        // Must run before the rafDoldur calls, because the number of rows and the width of each
        // book view depend on rafdakiKitapSayisi.
        kacKitapYerleseceginiTesbitEt();
        // rafDoldur clears the shelf before filling it, so repeated rebuilds do not duplicate
        // covers.
        rafDoldur(rafGovde5, mKitapDataListOsmanlica);
        rafDoldur(rafGovde3, mKitapDataListKucukler);
        rafDoldur(rafGovde4, mKitapDataListEvrad);
        rafDoldur(rafGovde2, mKitapDataListBuyukler);

        sonOkunanlariYerlestir();
    }

    /**
     * Called while the activity keeps running through a configuration change. Shelves and the
     * recent row are rebuilt with the current state.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        kitaplariYerlestir();
    }

    private void kacKitapYerleseceginiTesbitEt() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource fills only the size fields of options and
        // allocates no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.kitap_placeholder, options);
        int resimGenisligi = options.outWidth;
        rafdakiKitapSayisi = screenWidth / resimGenisligi;
        LogGoster.e("screenWidth rafdakiKitapSayisi 1-", ":" + rafdakiKitapSayisi);
        // Example with a 300 px wide placeholder: 700/300 = 2 is raised to 3; 1080/300 = 3 stays
        // 3; 1440/300 = 4 drops to 3; 2000/300 = 6 drops to 5.
        if (rafdakiKitapSayisi < 3) {
            rafdakiKitapSayisi = 3;
        } else if (rafdakiKitapSayisi > 3) {
            rafdakiKitapSayisi--;
        }

        //Kitapların etrafında boşluklar olması gerektiği için 3'ten fazlaysa 1 çıkartıyoruz.
        LogGoster.e("screenWidth rafdakiKitapSayisi 2-", ":" + rafdakiKitapSayisi);

    }

    /**
     * Applies each shelf's saved state. A missing key reads as true, so a shelf starts open. The
     * same value is written back to the editor without a commit, and the next commit in onClick
     * persists it.
     */
    private void rafKapaticiDugmeleriAyarla() {
        if (preferences.getBoolean("prefrafdurumu11", true)) {
            rafGovde1.setVisibility(LinearLayout.VISIBLE);
            preffeditor.putBoolean("prefrafdurumu11", true);
            rafKapatici1.setBackgroundResource(R.drawable.expanded2);
        } else {
            rafGovde1.setVisibility(LinearLayout.GONE);
            preffeditor.putBoolean("prefrafdurumu11", false);
            rafKapatici1.setBackgroundResource(R.drawable.collapsed2);
        }

        if (preferences.getBoolean("prefrafdurumu12", true)) {
            rafGovde2.setVisibility(LinearLayout.VISIBLE);
            preffeditor.putBoolean("prefrafdurumu12", true);
            rafKapatici2.setBackgroundResource(R.drawable.expanded2);
        } else {
            rafGovde2.setVisibility(LinearLayout.GONE);
            preffeditor.putBoolean("prefrafdurumu12", false);
            rafKapatici2.setBackgroundResource(R.drawable.collapsed2);
        }

        if (preferences.getBoolean("prefrafdurumu13", true)) {
            rafGovde3.setVisibility(LinearLayout.VISIBLE);
            preffeditor.putBoolean("prefrafdurumu13", true);
            rafKapatici3.setBackgroundResource(R.drawable.expanded2);
        } else {
            rafGovde3.setVisibility(LinearLayout.GONE);
            preffeditor.putBoolean("prefrafdurumu13", false);
            rafKapatici3.setBackgroundResource(R.drawable.collapsed2);
        }

        if (preferences.getBoolean("prefrafdurumu14", true)) {
            rafGovde4.setVisibility(LinearLayout.VISIBLE);
            preffeditor.putBoolean("prefrafdurumu14", true);
            rafKapatici4.setBackgroundResource(R.drawable.expanded2);
        } else {
            rafGovde4.setVisibility(LinearLayout.GONE);
            preffeditor.putBoolean("prefrafdurumu14", false);
            rafKapatici4.setBackgroundResource(R.drawable.collapsed2);
        }

        if (preferences.getBoolean("prefrafdurumu15", true)) {
            rafGovde5.setVisibility(LinearLayout.VISIBLE);
            preffeditor.putBoolean("prefrafdurumu15", true);
            rafKapatici5.setBackgroundResource(R.drawable.expanded2);
        } else {
            rafGovde5.setVisibility(LinearLayout.GONE);
            preffeditor.putBoolean("prefrafdurumu15", false);
            rafKapatici5.setBackgroundResource(R.drawable.collapsed2);
        }
    }

    /**
     * Flips the tapped shelf. The stored preference, not the view's current visibility, decides
     * the new state, so view and preference agree as long as every change goes through here or
     * through rafKapaticiDugmeleriAyarla.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibRafKapatici1:
            case R.id.rvRaf1bas:
                if (preferences.getBoolean("prefrafdurumu11", true)) {
                    rafGovde1.setVisibility(LinearLayout.GONE);
                    preffeditor.putBoolean("prefrafdurumu11", false);
                    rafKapatici1.setBackgroundResource(R.drawable.collapsed2);
                } else {
                    rafGovde1.setVisibility(LinearLayout.VISIBLE);
                    preffeditor.putBoolean("prefrafdurumu11", true);
                    rafKapatici1.setBackgroundResource(R.drawable.expanded2);
                }
                break;
            case R.id.ibRafKapatici2:
            case R.id.rvRaf2bas:
                if (preferences.getBoolean("prefrafdurumu12", true)) {
                    rafGovde2.setVisibility(LinearLayout.GONE);
                    preffeditor.putBoolean("prefrafdurumu12", false);
                    rafKapatici2.setBackgroundResource(R.drawable.collapsed2);
                } else {
                    rafGovde2.setVisibility(LinearLayout.VISIBLE);
                    preffeditor.putBoolean("prefrafdurumu12", true);
                    rafKapatici2.setBackgroundResource(R.drawable.expanded2);
                }
                break;
            case R.id.ibRafKapatici3:
            case R.id.rvRaf3bas:
                // Example: while prefrafdurumu13 is unset it reads true, so the first tap on shelf
                // 3 hides the body and stores false; the next tap shows it again and stores true.
                if (preferences.getBoolean("prefrafdurumu13", true)) {
                    rafGovde3.setVisibility(LinearLayout.GONE);
                    preffeditor.putBoolean("prefrafdurumu13", false);
                    rafKapatici3.setBackgroundResource(R.drawable.collapsed2);
                } else {
                    rafGovde3.setVisibility(LinearLayout.VISIBLE);
                    preffeditor.putBoolean("prefrafdurumu13", true);
                    rafKapatici3.setBackgroundResource(R.drawable.expanded2);
                }
                break;
            case R.id.ibRafKapatici4:
            case R.id.rvRaf4bas:
                if (preferences.getBoolean("prefrafdurumu14", true)) {
                    rafGovde4.setVisibility(LinearLayout.GONE);
                    preffeditor.putBoolean("prefrafdurumu14", false);
                    rafKapatici4.setBackgroundResource(R.drawable.collapsed2);
                } else {
                    rafGovde4.setVisibility(LinearLayout.VISIBLE);
                    preffeditor.putBoolean("prefrafdurumu14", true);
                    rafKapatici4.setBackgroundResource(R.drawable.expanded2);
                }
                break;
            case R.id.ibRafKapatici5:
            case R.id.rvRaf5bas:
                if (preferences.getBoolean("prefrafdurumu15", true)) {
                    rafGovde5.setVisibility(LinearLayout.GONE);
                    preffeditor.putBoolean("prefrafdurumu15", false);
                    rafKapatici5.setBackgroundResource(R.drawable.collapsed2);
                } else {
                    rafGovde5.setVisibility(LinearLayout.VISIBLE);
                    preffeditor.putBoolean("prefrafdurumu15", true);
                    rafKapatici5.setBackgroundResource(R.drawable.expanded2);
                }
                break;
        }
        // commit writes synchronously. It also runs when the id matched no case, and it flushes
        // any puts left by rafKapaticiDugmeleriAyarla.
        preffeditor.commit();
    }

    @Override
    public void onResume() {
        // Runs on first display and on every return to this screen, so books opened elsewhere
        // appear in the recent row. When the setting is off, the whole block is hidden.
        if (preferences.getBoolean("sonokunanlaraktif", true)) { //ayarlardan kapatılmamışsa
            sonOkunanlarBlogu.setVisibility(LinearLayout.VISIBLE);
            // The shelf lists are reloaded, but only the recent row is redrawn here; the shelves
            // keep the covers they were built with.
            kitapListeleriniCek();
            sonOkunanlariYerlestir();
        } else {
            sonOkunanlarBlogu.setVisibility(LinearLayout.GONE);
        }
        super.onResume();
    }

    /**
     * Each call queries DbYonetici.init() with one table key per shelf and replaces all four list
     * fields.
     */
    private void kitapListeleriniCek() {//her rafın kitap bilgilerini veritabanından çekiyor
        DbYonetici mDBHerseyiYonet = DbYonetici.init();
        mKitapDataListKucukler = mDBHerseyiYonet.raftakiKitaplarinBilgileriniGetir("bookk");
        mKitapDataListBuyukler = mDBHerseyiYonet.raftakiKitaplarinBilgileriniGetir("bookb2018");
        mKitapDataListEvrad = mDBHerseyiYonet.raftakiKitaplarinBilgileriniGetir("booke");
        mKitapDataListOsmanlica = mDBHerseyiYonet.raftakiKitaplarinBilgileriniGetir("book_osmanlica");
    }

    void rafDoldur(ViewGroup kitapRaf, List<KitapData> KitapList) {
        kitapRaf.removeAllViews();
        int raftakiSatirSayısı;
        // Ceiling division. Example: 10 books at 3 per row gives 10 % 3 = 1, so 10/3 + 1 = 4 rows,
        // and the last row holds one book. An empty list gives 0 rows and leaves the shelf empty.
        if(KitapList.size() % rafdakiKitapSayisi == 0){
            raftakiSatirSayısı = KitapList.size() /rafdakiKitapSayisi;
        }else {
            raftakiSatirSayısı = KitapList.size() /rafdakiKitapSayisi + 1;
        }
        int eklenenKitap = 0;
        for (int i = 0; i < raftakiSatirSayısı; i++) {
            LinearLayout satirLinearLayout = new LinearLayout(mBUSINIF);
            satirLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            satirLinearLayout.setBackgroundResource(R.drawable.kitaplikaltdraw);
            satirLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            // Raw pixel padding, not scaled for screen density.
            satirLinearLayout.setPadding(0, 14, 0, 0);

            // eklenenKitap carries across rows, so each row continues where the previous one
            // stopped. The size check ends the last, partly filled row early.
            for (int j = 0; j < rafdakiKitapSayisi && eklenenKitap < KitapList.size(); j++) {

                Kitap kitap = new Kitap(KitapList.get(eklenenKitap));
                kitabiRafaYerlestir(satirLinearLayout, kitap);
                eklenenKitap++;
            }
            kitapRaf.addView(satirLinearLayout);
        }
    }

    /**
     * Inflates one cover, sizes it to a share of the row and wires its tap and long press. Both
     * shelf rows and the recent row use it, and it tells them apart by the row's tag.
     */
    void kitabiRafaYerlestir(LinearLayout satirLinearLayout, Kitap kitap) {
        RelativeLayout bookView;
        bookView = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.kitap_adapter_row_kucuk, null);
        
        // Each book view is the screen width divided by rafdakiKitapSayisi, minus 30 px, so a full
        // row fits the screen.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(screenWidth / rafdakiKitapSayisi - 30, ViewGroup.LayoutParams.MATCH_PARENT);
        // With screenWidth 1080 and 3 per row, each view is 1080/3 - 30 = 330 px wide. Adding the
        // 5 px side margins gives 3 × 340 = 1020 px, which fits the row.
        param.setMargins(5, 10, 5, 10);
        bookView.setLayoutParams(param);
        ImageView bookCover = (ImageView) bookView.findViewById(R.id.kitapResim);
        ImageView bookDownloadIcon = (ImageView) bookView.findViewById(R.id.iconIndir);
        TextView bookName = (TextView) bookView.findViewById(R.id.kitapIsim);

        bookCover.setImageDrawable(kitap.getKapak2());
        
        // The cover fills the whole book view, inset 50 px on every side by the padding below.
        bookCover.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        bookCover.setPadding(50,50,50,50);
        // The download check runs at tap time. A downloaded book opens BookViewActivity when
        // resimliKuranVeyaCevsenMi holds, and Seviye3FragAktivite with the book id otherwise. A
        // book not yet downloaded shows the download snackbar.
        bookView.setOnClickListener(v -> {
            if (kitap.getKitapData().indirildi) {
                if (kitap.resimliKuranVeyaCevsenMi()) {
                    BookViewActivity.startActivity(mBUSINIF, kitap.getId());
                } else {
                    Intent mIntent = new Intent(mBUSINIF, Seviye3FragAktivite.class);
                    mIntent.putExtra("extra_kitap_id", kitap.getId());
                    startActivity(mIntent);
                }
            } else {
                showKitapIndirSnackbar(kitap);
            }
        });

        // Books whose id equals QuranPage.name or CevsenPage.name get no long-press menu.
        if (!kitap.getId().equals(QuranPage.name) && !kitap.getId().equals(CevsenPage.name)) { //eğer bu ikisi değilse
            bookView.setOnLongClickListener(v -> {
                if (kitap.getKitapData().indirildi) {
                    // The recent-list variant of the menu is chosen only for views in the row
                    // tagged TAG_SON_OKUNANLAR. sonOkunanlariYerlestir sets that tag before it
                    // adds any books.
                    uzunTiklamaSecenekleriniAc(kitap, (satirLinearLayout.getTag() != null && satirLinearLayout.getTag().toString().equals(TAG_SON_OKUNANLAR)) ? true : false);
                } else {
                    showKitapIndirSnackbar(kitap);
                }
                // Returning true consumes the long press.
                return true;
            });
        }

        bookName.setVisibility(kitap.getKitapData().indirildi==false ? View.VISIBLE:View.GONE);
        if (kitap.getKitapData().indirildi==false){ //indirilmemiş kitaplarda kitap ismini gösteriyoruz
            bookName.setText(kitap.getKitapIsmi());
            // A 100 px bottom margin lifts the name within the cover. The cast requires the name's
            // parent in kitap_adapter_row_kucuk to be a RelativeLayout.
            RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) bookName.getLayoutParams();
            param2.bottomMargin = 100;
            bookName.setLayoutParams(param2);
        }
        // The download icon follows the same rule as the name, so both appear only on books not
        // yet downloaded.
        bookDownloadIcon.setVisibility(kitap.getKitapData().indirildi==false ? View.VISIBLE:View.GONE);
        satirLinearLayout.addView(bookView);
    }

    void showKitapIndirSnackbar(Kitap mKitap) {
        // Anchored to the activity's content view, so the snackbar appears over the whole screen.
        Snackbar.make(getActivity().findViewById(android.R.id.content), "Bu kitap henüz indirilmemiş", Snackbar.LENGTH_LONG)
                .setAction("İNDİR",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent mIntent = new Intent(getActivity(), KitapIndirmeActivity.class);
                                mIntent.putExtra("kitapId", mKitap.getId());
                                // Request code 33 is the value onActivityResult checks before
                                // rebuilding the shelves once the download screen closes.
                                startActivityForResult(mIntent, 33, null);
                            }
                        })
                .setActionTextColor(Color.YELLOW)
                .show();
    }


    //Kitap uzun basılınca işlem yapmak için açılır liste dondurur
    protected void uzunTiklamaSecenekleriniAc(final Kitap mKitap, boolean sonOkunanlardaMı) {
        // Picks one of two pairs of string arrays, labels and icon names. The two arrays of a pair
        // must match in length and order, because the adapter pairs them by index.
        String[] listeIcons;
        if (sonOkunanlardaMı) {
            uzunTiklamaSecenekleri = getResources().getStringArray(R.array.kitapSonokunanlarUzunTiklama); // içeriği xmlden alıyoruz
            listeIcons = getResources().getStringArray(R.array.kitapSonokunanlarUzunTiklamaResim);
        } else {
            uzunTiklamaSecenekleri = getResources().getStringArray(R.array.kitapUzunTiklama);
            listeIcons = getResources().getStringArray(R.array.kitapUzunTiklamaResim);
        }
        uzunTiklamaIconlar = new Integer[listeIcons.length];
        for (int i = 0; i < listeIcons.length; i++) {
            // Each icon name becomes an int through Metotlar.getStringOnDrawInt, and getView
            // passes that int on as a drawable resource id.
            uzunTiklamaIconlar[i] = Metotlar.getStringOnDrawInt(mBUSINIF, listeIcons[i]);
        }
        ArrayAdapter<String> adapter = new ArrayAdapterWithIcon(mBUSINIF, uzunTiklamaSecenekleri, uzunTiklamaIconlar);
        AlertDialog.Builder mDialog = new AlertDialog.Builder(mBUSINIF); // Bir alertdialog oluşturuyoruz.
        mDialog.setAdapter(adapter,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, final int arg1) { // Seçilen seçeneğe göre işlem yapılıyor.
                        // Choices are told apart by comparing the chosen label with string
                        // resources, so the entries of the xml arrays must match those strings
                        // exactly. A label that matches none of them does nothing.
                        if (uzunTiklamaSecenekleri[arg1].equals(getText(R.string.rafdankaldi).toString())) {
                            DbYonetici.init().kitabiSonOkunanlardanCikar(mKitap.getId());
                            // Redrawing at once removes the cover from the recent row without
                            // waiting for the next resume.
                            sonOkunanlariYerlestir();

                        } else if (uzunTiklamaSecenekleri[arg1].equals(getText(R.string.rafibosalt))) {
                            DbYonetici.init().tumSonOkunmaTarihleriniSil();
                            // The row is redrawn from the database right after all last-read dates
                            // are deleted.
                            sonOkunanlariYerlestir();

                        } else if (uzunTiklamaSecenekleri[arg1].equals(getText(R.string.kitapsecFihristiAc))) {
                            Intent mIntent = new Intent(mBUSINIF, Fihrist.class);
                            mIntent.putExtra("extra_kitap_id", mKitap.getId());
                            startActivity(mIntent);

                        } else if (uzunTiklamaSecenekleri[arg1].equals(getText(R.string.kitapsecKitapAc))) {
                            Intent mIntent = new Intent(mBUSINIF, Seviye3FragAktivite.class);
                            mIntent.putExtra("extra_kitap_id", mKitap.getId());
                            startActivity(mIntent);
                            // The transition animations apply to the reader opening, just as in
                            // the page-jump path below.
                            getActivity().overridePendingTransition(R.anim.trans1, R.anim.trans2);
                        } else if (uzunTiklamaSecenekleri[arg1].equals(getText(R.string.kitapsecKitaptaAra))) {
                            Intent mIntent = new Intent(mBUSINIF, Ara.class);
                            // Opens search with an empty term, limited to this book's id.
                            mIntent.putExtra("e_ara_m", "");
                            mIntent.putExtra("e_ara_id", mKitap.getId());
                            startActivity(mIntent);

                        } else if (uzunTiklamaSecenekleri[arg1].equals(getText(R.string.kitapsecSayfayaGit))) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(mBUSINIF);

                            alert.setTitle(getResources().getString(R.string.menu_sayfayagit) + " (" + mKitap.getKitapIsmi() + ")");
                            final EditText input = new EditText(mBUSINIF);
                            // Digits only and at most three characters, so the entry lies between
                            // 0 and 999. Integer.valueOf below drops any leading zeros.
                            input.setInputType(InputType.TYPE_CLASS_NUMBER);
                            InputFilter[] fArray = new InputFilter[1];
                            fArray[0] = new InputFilter.LengthFilter(3);
                            input.setFilters(fArray);
                            input.setGravity(Gravity.CENTER);
                            input.performClick();
                            alert.setView(input);
                            alert.setPositiveButton(getResources().getString(R.string.git), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    String string = input.getText().toString();
                                    if (string.equals(""))
                                        return;
                                    Integer y = Integer.valueOf(string);
                                    string = String.valueOf(y);

                                    int ilkSayfa = mKitap.getKitapData().ilkSayfa;
                                    int sonSayfa = mKitap.getKitapData().sonSayfa;

                                    if (string.length() > 0) {
                                        // Example with pages 1 to 250: "007" becomes 7 and opens
                                        // the reader, while "300" shows the toast "1-250
                                        // aralığında bir sayı girmelisiniz". Both bounds are
                                        // inclusive.
                                        if (y >= ilkSayfa && y <= sonSayfa) {
                                            // The chosen page is saved as the book's last-read
                                            // position first, because the reader is given only the
                                            // book id.
                                            DbYonetici.init().kitapSonOkumaKaydet(mKitap.getId(), y, 0);//0 se bookmark bilgisi 0 olarak gider
                                            Intent mIntent = new Intent(mBUSINIF, Seviye3FragAktivite.class);
                                            mIntent.putExtra("extra_kitap_id", mKitap.getId());
                                            startActivity(mIntent);
                                            getActivity().overridePendingTransition(R.anim.trans1, R.anim.trans2);

                                        } else {
                                            Toast.makeText(mBUSINIF, ilkSayfa + "-" + sonSayfa + " aralığında bir sayı girmelisiniz", Toast.LENGTH_LONG).show();

                                        }
                                    }
                                }
                            });
                            alert.setNegativeButton(getResources().getString(R.string.vazgec),
                                    new DialogInterface.OnClickListener() {
                                        // The empty handler still lets the button close the
                                        // dialog.
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                        }
                                    });

                            AlertDialog dialog = alert.create();
                            // Requests the soft keyboard as soon as the dialog appears, so the
                            // page number can be typed at once.
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            dialog.show();
                        }
                    }
                });
        mDialog.show(); // listeyi göster.
    }

    /**
     * Uses the platform's select_dialog_item text rows with one icon on the left of each. images
     * is read by position, so it needs at least as many entries as there are items.
     */
    public class ArrayAdapterWithIcon extends ArrayAdapter<String> {
        private final List<Integer> images;

        public ArrayAdapterWithIcon(Context context, List<String> items, List<Integer> images) {
            super(context, android.R.layout.select_dialog_item, items);
            this.images = images;
        }

        public ArrayAdapterWithIcon(Context context, String[] items, Integer[] images) {
            super(context, android.R.layout.select_dialog_item, items);
            // Arrays.asList gives a fixed-size list backed by the given array.
            this.images = Arrays.asList(images);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView textView = (TextView) view.findViewById(android.R.id.text1);

            //Put the image on the TextView
            textView.setCompoundDrawablesWithIntrinsicBounds(images.get(position), 0, 0, 0);

            //Add margin between image and text (support various screen densities)
            int dp12 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics());
            textView.setCompoundDrawablePadding(dp12);

            return view;
        }
    }

    /**
     * Clears and refills the recent row from sonOkunanKitaplariGetir(false) in the order returned.
     * The tag is set before any book is added, so their long presses offer the recent-list menu.
     */
    private void sonOkunanlariYerlestir() {
        LinearLayout sonOkunanlarSatiri = (LinearLayout) getActivity().findViewById(R.id.llSonOkunanlar);
        sonOkunanlarSatiri.setTag(TAG_SON_OKUNANLAR);
        sonOkunanlarSatiri.removeAllViews();
        List<KitapData> sonOkunanKitaplar = DbYonetici.init().sonOkunanKitaplariGetir(false);
        for (int i = 0; i < sonOkunanKitaplar.size(); i++) {
            Kitap kitap = new Kitap(sonOkunanKitaplar.get(i));
            kitabiRafaYerlestir(sonOkunanlarSatiri, kitap);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code triggers a full rebuild, so covers and download icons reflect whatever
        // the download screen changed.
        if (requestCode == 33) { //gelen istek kitap indirmeden geliyor ise
            kitaplariYerlestir();
        }
    }

}
