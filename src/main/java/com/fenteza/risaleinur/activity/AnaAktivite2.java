/*
 * Builds the main screen: a row of tabs from rafYonetici whose books fill a horizontal list, a
 * search bar offering term, book and fihrist suggestions, a navigation drawer, and a zooming
 * slider of downloaded books. The slider's raf id is stored in the "pref_slider_raf" preference,
 * and that one value drives several things: which raflar setRafTabs requests, the default
 * seciliRafId, and whether a slider tap starts reading or opens the bottom sheet. onCreate wires
 * each area once. onResume refreshes both book lists and clears the KitapGecisKontrolu sequence,
 * so returning from any other screen redraws them.
 */
package com.fenteza.risaleinur.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.dialog.TarihDonusturucuDialog;
import com.fenteza.risaleinur.kitap.Kitap;
import com.fenteza.risaleinur.kitap.RafYonetici;
import com.fenteza.risaleinur.kitapgecis.KitapGecisKontrolu;
import com.fenteza.risaleinur.materialsearchbar.BookSuggestion;
import com.fenteza.risaleinur.materialsearchbar.CustomSuggestionsAdapter;
import com.fenteza.risaleinur.materialsearchbar.FihristSuggestion;
import com.fenteza.risaleinur.materialsearchbar.SearchSuggestion;
import com.fenteza.risaleinur.views.KitapAdapter;
import com.fenteza.risaleinur.yardimcilar.AnalyticsService;

import de.zensazo.antennapod.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AnaAktivite2 extends BottomSheetActivity {
   private AnalyticsService analyticsService;
   private DrawerLayout drawerLayout;
   // Raflar
   private SharedPreferences prefs;
   /**
    * Replaced in setRaflar during onCreate, and afterwards by the tag of each tab the user
    * selects.
    */
   private String seciliRafId = "s";
   private KitapAdapter kitapAdapterBottom;
   private ImageView buttonTumRafiGoster;
   /**
    * The no-argument Handler binds to the looper of the thread that constructs the activity. The
    * same Runnable instance is posted and removed, so removeCallbacks in showButtonKategori can
    * cancel a pending hide.
    */
   private final Handler buttonKategoriHandler = new Handler();
   private ViewPropertyAnimator buttonKategoriAnimator;
   private final Runnable buttonKategoriHideRunnable = new Runnable() {
      @Override
      public void run() {
         // Fades the button to alpha 0 over 700 ms and only then sets it GONE. The animator is
         // kept so showButtonKategori can cancel a fade in progress; a cancelled
         // ViewPropertyAnimator does not run its end action, so the button is not hidden
         // afterwards.
         runOnUiThread(() -> buttonKategoriAnimator = buttonTumRafiGoster.animate()
                 .alpha(0.0f)
                 .setDuration(700)
                 .withEndAction(() -> buttonTumRafiGoster.setVisibility(View.GONE)));
      }
   };
   // Slider
   private RecyclerView recyclerViewSlider;
   private KitapAdapter kitapAdapterSlider;
   private SnapHelper snapHelperSlider;
   // Arama
   private MaterialSearchBar searchBar;
   private CustomSuggestionsAdapter customSuggestionsAdapter;
   /**
    * Holds the activity as a Context so the anonymous listeners below can start activities and
    * show toasts without an outer-class reference.
    */
   private Context mActivity;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_ana2);
      mActivity = this;
      // prefs must be assigned before setRaflar, because getSliderRafId reads it while the tabs
      // are built.
      prefs = PreferenceManager.getDefaultSharedPreferences(this);
      analyticsService = new AnalyticsService(this);
      setRaflar();
      setSolMenu();
      setSearchView();
      setBottomSheetOrganizer();
      setSliderKategoriSelector();
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Runs after onCreate on first launch too, so the slider adapter and the bottom list adapter
      // are first created here rather than in onCreate.
      setSlider();
      seciliRafinKitaplariniGoster();
      // Clears the stored sequence on every return to this screen.
      kitapGecisDizisiniTemizle();
   }

   // Raflar ###############################################################################
   private void setRaflar() {
      // Tabs are rebuilt before the button and seciliRafId are set. The tab listener is attached
      // only after the tabs are added, so building them does not overwrite seciliRafId through
      // that listener.
      setRafTabs();
      buttonTumRafiGoster = findViewById(R.id.iconkategoriAc);
      buttonTumRafiGoster.setOnClickListener(v -> {
         Intent i = new Intent(this, KategoriActivity.class);
         // Sends the current tab's raf id, so KategoriActivity opens whichever tab is selected at
         // tap time.
         i.putExtra("raf_id", seciliRafId);
         startActivity(i);
      });
      // The bottom list's starting raf mirrors the slider: when the slider uses "s" the list
      // starts on "booke", otherwise it starts on "s".
      seciliRafId = getSliderRafId().equals("s") ? "booke" : "s";
   }

   private void setRafTabs() {
      TabLayout tabLabel1 = findViewById(R.id.tabLayoutKategoriler);
      tabLabel1.removeAllTabs();
      tabLabel1.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
      boolean indirilmeyenVar = false;
      // tumRaflariGetir receives true unless the slider raf is "s". Only raflar with at least one
      // downloaded book get a tab; any other raf just sets the flag that shows the download
      // button.
      for (RafYonetici.Raf raf : rafYonetici.tumRaflariGetir(!getSliderRafId().equals("s"))) {
         if (raf.indirilenKitapSayisi > 0) {
            // Spaces become line breaks so multi-word names wrap inside the tab. The Turkish
            // locale maps "i" to "İ", so "kitap ismi" becomes "KİTAP\nİSMİ".
            String tabIsim = raf.isim.replace(" ", "\n").toUpperCase(new java.util.Locale("tr"));
            // The tag carries raf.id; onTabSelected reads it back to change seciliRafId.
            tabLabel1.addTab(tabLabel1.newTab().setText(tabIsim).setTag(raf.id));
         } else {
            indirilmeyenVar = true;
         }
      }
      Button buttonIndirilecekRaf = findViewById(R.id.ic_raf_ekle);
      buttonIndirilecekRaf.setOnClickListener(v -> startIndirmeActivity());
      // With five or more tabs the button loses its label to save width, but it stays clickable.
      if (tabLabel1.getTabCount() > 4) {
         buttonIndirilecekRaf.setText(null);
      }
      // Visible only when at least one raf has no downloaded books.
      buttonIndirilecekRaf.setVisibility(indirilmeyenVar ? View.VISIBLE : View.GONE);
      // Tab tıklama dinleyicisi
      tabLabel1.clearOnTabSelectedListeners();
      tabLabel1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
         @Override
         public void onTabSelected(TabLayout.Tab tab) {
            // A tab without a tag falls back to "booke".
            seciliRafId = tab.getTag() != null ? tab.getTag().toString() : "booke";
            seciliRafinKitaplariniGoster();
         }
         @Override
         public void onTabUnselected(TabLayout.Tab tab) {
         }
         @Override
         public void onTabReselected(TabLayout.Tab tab) {
         }
      });
   }

   private void startIndirmeActivity() {
      Intent intent = new Intent(this, KitapIndirmeActivity.class);
      // Request code 33 is matched in onActivityResult, which rebuilds the tabs after downloads.
      startActivityForResult(intent, 33);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Any result code, including a cancel, triggers the rebuild. setRaflar also resets
      // seciliRafId from the slider preference, and the onResume that follows reloads the bottom
      // list with that id.
      if (requestCode == 33) {
         setRaflar();
      }
   }

   private void seciliRafinKitaplariniGoster() {
      RecyclerView recyclerKitaplar = findViewById(R.id.recyclerKitaplar);
      List<Kitap> kitaplar = rafYonetici.raftakiKitaplariGetir(seciliRafId);
      // The first call creates the layout manager, the adapter and the scroll listener. Later
      // calls only swap in the new list and jump back to the first item.
      if (kitapAdapterBottom == null) {
         final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
         layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
         recyclerKitaplar.setLayoutManager(layoutManager);
         kitapAdapterBottom = new KitapAdapter(this, kitaplar, 0);
         kitapAdapterBottom.setKitapClickListener(kitapClickListener);
         recyclerKitaplar.setAdapter(kitapAdapterBottom);
         recyclerKitaplar.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
               // Dragging shows the button at once; coming to rest schedules the 1.5 s fade.
               if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                  hideButtonKategori();
               } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                  showButtonKategori();
               }
               super.onScrollStateChanged(recyclerView, newState);
            }
         });
      } else {
         kitapAdapterBottom.kitaplariYenile(kitaplar);
         recyclerKitaplar.scrollToPosition(0);
      }
      // Show then hide: this cancels any pending fade, makes the button fully visible, and queues
      // a fresh hide. The result is that the button stays on screen for 1.5 s after each refresh.
      showButtonKategori();
      hideButtonKategori();
   }

   private void hideButtonKategori() {
      buttonKategoriHandler.postDelayed(buttonKategoriHideRunnable, 1500); // 1.5 saniye bekle
   }

   private void showButtonKategori() {
      // Mevcut animasyonu iptal et
      if (buttonKategoriAnimator != null) {
         // Stopping the fade also stops its GONE end action from running.
         buttonKategoriAnimator.cancel();
      }
      buttonKategoriHandler.removeCallbacks(buttonKategoriHideRunnable);// Beklemeyi iptal et
      buttonTumRafiGoster.setVisibility(View.VISIBLE);// Direkt göster
      // Alpha is reset because a fade cancelled midway leaves the button partly transparent.
      buttonTumRafiGoster.setAlpha(1f);
   }

   // Arama ###############################################################################
   private void setSearchView() {
      searchBar = findViewById(R.id.searchBar);
      // These flags keep the keyboard from switching to fullscreen extract mode, for example in
      // landscape.
      searchBar.getSearchEditText().setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
      // Adaptere gönderilecek kitap listesi
      List<BookSuggestion> bookSuggestions = new ArrayList<>();
      // Book suggestions are built once in onCreate from raf "h". Each book gives its name, raf
      // name, kapak2 and id, and books added later do not appear here until the activity is
      // recreated.
      List<Kitap> kitaplar = rafYonetici.raftakiKitaplariGetir("h");
      for (Kitap kitap : kitaplar) {
         bookSuggestions.add(new BookSuggestion(kitap.getKitapIsmi(), kitap.getRafIsmi(), kitap.getKapak2(), kitap.getId()));
      }
      // Arama adapteri
      LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
      customSuggestionsAdapter = new CustomSuggestionsAdapter(inflater, bookSuggestions, this);
      customSuggestionsAdapter.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The adapter must store the ViewHolder as the row view's tag. The holder's position
            // indexes getAllSuggestions, and its view type decides the cast: 1 and 2 are search
            // terms, 3 a book, 4 a fihrist entry; any other type does nothing.
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag();
            int position = viewHolder.getAdapterPosition();
            switch (viewHolder.getItemViewType()) {
               case 1:
               case 2:
                  SearchSuggestion suggestionClick = (SearchSuggestion) customSuggestionsAdapter.getAllSuggestions().get(position);
                  // Saved to the history first, then opened in Ara under "e_ara_m", just as
                  // onSearchConfirmed does for typed text.
                  customSuggestionsAdapter.addToSuggestionHistory(suggestionClick.getSearchTerm());
                  Toast.makeText(mActivity, suggestionClick.getSearchTerm(), Toast.LENGTH_SHORT).show();
                  Intent intent = new Intent(mActivity, Ara.class);
                  intent.putExtra("e_ara_m", suggestionClick.getSearchTerm());
                  startActivity(intent);
                  searchBar.closeSearch();
                  break;
               case 3:
                  BookSuggestion kitapSuggestionClick = (BookSuggestion) customSuggestionsAdapter.getAllSuggestions().get(position);
                  // The book is reloaded from the database by id and passed to the same
                  // kitapClickListener as the bottom list, so both paths behave alike. The
                  // keyboard is hidden before the search closes.
                  KitapData kitapData = DbYonetici.init().kitapDataGetir(kitapSuggestionClick.getBookId());
                  Kitap kitap = new Kitap(kitapData);
                  kitapClickListener.onClickKitap(kitap);
                  bottomSheetOrganizer.klavyeyiGizle();
                  searchBar.closeSearch();
                  break;
               case 4:
                  FihristSuggestion fihristSuggestion = (FihristSuggestion) customSuggestionsAdapter.getAllSuggestions().get(position);
                  Intent fihristIntent = new Intent(mActivity, Seviye3FragAktivite.class);
                  // Opens Seviye3FragAktivite at the entry's page number within its book.
                  fihristIntent.putExtra("extra_fihristziplash", fihristSuggestion.getSayfaNo());
                  fihristIntent.putExtra("extra_kitap_id", fihristSuggestion.getBookId());
                  mActivity.startActivity(fihristIntent);
                  searchBar.closeSearch();
                  break;
            }
         }
      });
      searchBar.setCustomSuggestionAdapter(customSuggestionsAdapter);
      searchBar.addTextChangeListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }
         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.d("LOG_TAG", getClass().getSimpleName() + " text changed " + searchBar.getText());
            // Every keystroke refilters the suggestions with the full current text, not only the
            // changed part.
            customSuggestionsAdapter.getFilter().filter(searchBar.getText());
         }
         @Override
         public void afterTextChanged(Editable s) {
         }
      });
      searchBar.setOnSearchActionListener(new MaterialSearchBar.OnSearchActionListener() {
         @Override
         public void onSearchStateChanged(boolean enabled) {
         }
         @Override
         public void onSearchConfirmed(CharSequence text) {
            Toast.makeText(mActivity, text.toString(), Toast.LENGTH_SHORT).show();
            customSuggestionsAdapter.addToSuggestionHistory(text.toString());
            Intent intent = new Intent(AnaAktivite2.this, Ara.class);
            intent.putExtra("e_ara_m", text.toString());
            startActivity(intent);
            searchBar.closeSearch();
         }
         @Override
         public void onButtonClicked(int buttonCode) {
            switch (buttonCode) {
               // The speech button is ignored.
               case MaterialSearchBar.BUTTON_SPEECH:
                  break;
               case MaterialSearchBar.BUTTON_NAVIGATION:
                  // drawerLayout is set by setSolMenu, which onCreate calls before setSearchView.
                  drawerLayout.openDrawer(GravityCompat.START);
                  break;
               case MaterialSearchBar.BUTTON_BACK:
                  searchBar.closeSearch();
                  break;
            }
         }
      });
   }

   // Sol Menü ###############################################################################
   private void setSolMenu() {
      drawerLayout = findViewById(R.id.drawer_layout);
      NavigationView navigationView = findViewById(R.id.nav_view);
      // Built with a null toolbar; syncState aligns the toggle with the drawer's current open or
      // closed state.
      ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
      drawerLayout.addDrawerListener(toggle);
      toggle.syncState();
      // Menü tıklama dinleyicisi
      navigationView.setNavigationItemSelectedListener(menuItem -> {
         int itemId = menuItem.getItemId();
         if (itemId == R.id.menu_dinle) {
            startActivity(MainActivity.class);
         } else if (itemId == R.id.menu_ara) {
            startActivity(Ara.class);
         } else if (itemId == R.id.menu_lugat) {
            startActivity(Lugat.class);
         } else if (itemId == R.id.menu_isaretler) {
            startActivity(IsaretlerActivity.class);
         } else if (itemId == R.id.menu_notlar) {
            startActivity(NotlarActivity.class);
         } else if (itemId == R.id.menu_tefeul) {
            startActivity(Tefeul.class);
         } else if (itemId == R.id.menu_kitap_indir) {
            // Goes through startIndirmeActivity so that returning from it rebuilds the tabs via
            // request code 33.
            startIndirmeActivity();
         } else if (itemId == R.id.menu_ayarlar) {
            startActivity(AyarlarSeviye2.class);
         } else if (itemId == R.id.menu_tarih) {
            new TarihDonusturucuDialog(this).goster();
         } else if (itemId == R.id.menu_satinal) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.publisher.example"));
            startActivity(i);
         } else if (itemId == R.id.menu_iletisim) {
            startActivity(Iletisim.class);
         } else if (itemId == R.id.menu_politika) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example/gizlilik-politikasi"));
            startActivity(i);
         } else if (itemId == R.id.menu_geri_bildirim) {
            startActivity(GeribildirimActivity.class);
         }
         drawerLayout.closeDrawer(GravityCompat.START);
         return true;
      });
   }

   // Slider ###############################################################################
   private void setSlider() {
      String sliderRafId = getSliderRafId();
      // Only downloaded books reach the slider; any other book in the raf is dropped before the
      // adapter sees the list.
      List<Kitap> kitaplar0 = rafYonetici.raftakiKitaplariGetir(sliderRafId);
      // Sadece indirilmiş kitapları al
      List<Kitap> indirilmisKitaplar = new ArrayList<>();
      for (Kitap kitap : kitaplar0) {
         if (kitap.getKitapData().indirildi) {
            indirilmisKitaplar.add(kitap);
         }
      }
      TextView textSliderKategori = findViewById(R.id.textSliderKategori);
      String rafIsim = rafYonetici.getRafIsim(sliderRafId);
      // Uppercased with the Turkish locale so "i" maps to "İ", matching the tab labels.
      rafIsim = rafIsim.toUpperCase(new java.util.Locale("tr"));
      textSliderKategori.setText(rafIsim);

      // The first call builds the slider, its snap helper and its click listener. Later calls
      // (every onResume and every picker choice) only replace the list.
      if (recyclerViewSlider == null) {
         recyclerViewSlider = findViewById(R.id.recyclerViewSlider);
         // Slider için centre-zoom layout manager
         CenterZoomLayoutManager layoutManager = new CenterZoomLayoutManager(this, RecyclerView.HORIZONTAL, false);
         recyclerViewSlider.setLayoutManager(layoutManager);
         // View type 2 here versus 0 for the bottom list; the same adapter class renders both.
         kitapAdapterSlider = new KitapAdapter(this, indirilmisKitaplar, 2);
         recyclerViewSlider.setAdapter(kitapAdapterSlider);
         setSliderKitapClickListener();

         // Orta kartı bulma helper'ı
         snapHelperSlider = new LinearSnapHelper();
         snapHelperSlider.attachToRecyclerView(recyclerViewSlider);

         // Başlangıçta listeyi ortala
         sliderBasaKaydir();
      } else {
         kitapAdapterSlider.kitaplariYenile(indirilmisKitaplar);
         // Only raf "s" is re-centred on refresh; any other raf keeps its scroll position.
         if (sliderRafId.equals("s")) {
            sliderBasaKaydir();
         }
      }
   }

   private void setSliderKitapClickListener() {
      kitapAdapterSlider.setKitapClickListener(new KitapAdapter.KitapClickListener() {
         @Override
         public void onClickKitap(Kitap kitap) {
            // The preference is read at tap time, so a picker change affects taps at once: "s"
            // starts reading, anything else opens the bottom sheet.
            if (getSliderRafId().equals("s")) {
               startOkumaActivity(kitap);
            } else {
               bottomSheetOrganizer.expand(kitap);
            }

         }
         @Override
         public void onClickMenu(Kitap kitap) {
         }
      });
   }

   private void sliderBasaKaydir() {
      // Posted so it runs after layout, when child views exist. If the second item is laid out it
      // is snapped to the centre; otherwise the list goes to the start and a 1 px smooth scroll
      // forces a scroll pass so CenterZoomLayoutManager applies its scales.
      recyclerViewSlider.post(() -> {
         RecyclerView.LayoutManager lm = recyclerViewSlider.getLayoutManager();
         if (lm == null) {
            return;
         }
         // Önce merkeze oturt; yoksa fallback
         View orta = lm.findViewByPosition(1);
         if (orta != null) {
            sliderOrtala(lm, orta);
         } else {
            recyclerViewSlider.scrollToPosition(0);
            recyclerViewSlider.smoothScrollBy(1, 0);
         }
      });
   }

   private void sliderOrtala(RecyclerView.LayoutManager lm, View orta) {
      // LinearSnapHelper returns the x and y offsets from the view's centre to the RecyclerView's
      // centre; scrolling is skipped when both are zero.
      int[] mesafe = snapHelperSlider.calculateDistanceToFinalSnap(lm, orta);
      if (mesafe != null && (mesafe[0] != 0 || mesafe[1] != 0)) {
         recyclerViewSlider.scrollBy(mesafe[0], mesafe[1]);
      }
   }

   // Merkezdeki öğeyi büyüt, kenarlara uzaklaştıkça küçült
   private static class CenterZoomLayoutManager extends LinearLayoutManager {
      public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
         super(context, orientation, reverseLayout);
      }
      @Override
      public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
         int scrolled = 0;
         if (getOrientation() == RecyclerView.HORIZONTAL) {
            scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            // Merkez koordinat
            float centerX = getWidth() / 2f;
            float minScale = 0.80f;// Kenarlarda minimum ölçek
            float maxScale = 1f;// Merkezde maksimum ölçek
            for (int i = 0; i < getChildCount(); i++) {
               View child = getChildAt(i);
               float childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
               float distance = Math.abs(centerX - childCenter);
               float newScale = (maxScale - (maxScale - minScale) * (Math.min(distance, centerX * 0.6f) - 0) / (centerX * 0.6f - 0));
               // With zero width, r and the distance are both 0, giving 0/0 = NaN; those scales
               // are skipped.
               if (!Float.isNaN(newScale)) {
                  child.setScaleX(newScale);
                  child.setScaleY(newScale);
               }
            }
         }
         return scrolled;
      }
      @Override
      public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
         super.onLayoutChildren(recycler, state);
         //noinspection ResultOfMethodCallIgnored
         scrollHorizontallyBy(0, recycler, state);
      }

   }

   private void setSliderKategoriSelector() {
      View editSliderKategori = findViewById(R.id.editSliderKategori);
      editSliderKategori.setOnClickListener(v -> {
         List<RafYonetici.Raf> raflar = rafYonetici.kitapInmisRaflariGetir(true);
         String[] rafIsimleri = new String[raflar.size()];
         // secilenIndex counts the raflar before the first one whose id matches the slider. If the
         // third raf matches, it ends at 2; if none match, it ends at raflar.size().
         int secilenIndex = 0;
         String sliderRafId = getSliderRafId();
         boolean bulunan = false;
         for (int i = 0; i < raflar.size(); i++) {
            RafYonetici.Raf raf = raflar.get(i);
            rafIsimleri[i] = raf.isim;
            if (sliderRafId.equals(raf.id)) {
               bulunan = true; // sadece true yap, sıfırlama!
            }
            if (!bulunan) { // henüz eşleşme bulunmadıysa artır
               secilenIndex++;
            }
         }

         new AlertDialog.Builder(this)
                 .setSingleChoiceItems(rafIsimleri, secilenIndex, (dialog, whichButton) -> {
                    RafYonetici.Raf secilenRaf = raflar.get(whichButton);
                    // The choice is saved before setSlider, which reads it back through
                    // getSliderRafId. The tabs are rebuilt too, because the argument setRafTabs
                    // passes to tumRaflariGetir depends on this value.
                    prefs.edit().putString("pref_slider_raf", secilenRaf.id).apply();
                    setSlider();
                    setSliderKitapClickListener();
                    setRafTabs();
                    dialog.dismiss();
                 })
                 .create().show();
      });
   }

   private String getSliderRafId() {
      // "s" is the default when the preference has never been written.
      return prefs.getString("pref_slider_raf", "s");
   }

   @Override
   public void onBackPressed() {
      // Önce drawer açıksa kapat
      if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
         drawerLayout.closeDrawer(GravityCompat.START);
      } else {
         super.onBackPressed();
      }
   }

   private void kitapGecisDizisiniTemizle() {
      // KitapGecisKontrolu temizliği
      KitapGecisKontrolu kitapGecisKontrolu = new KitapGecisKontrolu(prefs, prefs.edit());
      kitapGecisKontrolu.tumDiziyiTemizle();
   }

}
