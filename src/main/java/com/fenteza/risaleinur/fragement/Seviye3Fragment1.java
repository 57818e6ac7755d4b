/*
 * Shows one book as a vertical list of pages, one list row per page, with a text renderer chosen
 * from the book's shelf id and the Ottoman font preference. Every jump (page entry, index heading,
 * search hit, rotation, font resize, book switch) goes through sayfayaAtla into
 * sayfayaAtlaSuruklemeliVersiyonda. That method either scrolls the existing list or rebuilds the
 * adapter, lays the target page out off-list to measure a pixel offset, and then scrolls there.
 * Scroll callbacks refresh the heading positions and the bottom info line, and idle scrolling and
 * onPause save the reading spot. Touches feed a gesture detector for page turns, menu, spans,
 * selection cursors and the dictionary or date panel, through shared fields such as aktifTextView,
 * builder and mKalinanSayfaNo.
 */
package com.fenteza.risaleinur.fragement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.activity.Ara;
import com.fenteza.risaleinur.ara.Araislemleri;
import com.fenteza.risaleinur.ara.AramaYonetici;
import com.fenteza.risaleinur.ara.KitapSonuc;
import com.fenteza.risaleinur.ara.Model;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.Isaret;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.db.entity.Not;
import com.fenteza.risaleinur.db.entity.SahifeOfset;
import com.fenteza.risaleinur.db.entity.Vurgu;
import com.fenteza.risaleinur.dialog.TarihDonusturucuDialog;
import com.fenteza.risaleinur.diger.HasiyeClickableSpan;
import com.fenteza.risaleinur.diger.LogGoster;
import com.fenteza.risaleinur.diger.LongClickableIsaretSpan;
import com.fenteza.risaleinur.diger.LongClickableNotSpan;
import com.fenteza.risaleinur.isaret.IsaretDuzenleDialog;
import com.fenteza.risaleinur.isaret.IsaretEkleDialog;
import com.fenteza.risaleinur.kitap.Kitap;
import com.fenteza.risaleinur.kitapgecis.AlertKitapEkleKitapListesi;
import com.fenteza.risaleinur.kitapgecis.KitapGecisKontrolu;
import com.fenteza.risaleinur.lugat.LugatDosyaIslemleri;
import com.fenteza.risaleinur.models.ModelSecim;
import com.fenteza.risaleinur.notlar.NotEkleDialog;
import com.fenteza.risaleinur.notlar.NotlarVurgularIsaretle;
import com.fenteza.risaleinur.notlar.Vurgula;
import com.fenteza.risaleinur.suruklemeliversiyon.DividerItemDecoration;
import com.fenteza.risaleinur.suruklemeliversiyon.SuruklemeFonksiyonlari;
import com.fenteza.risaleinur.textrendering.AbstractTextRenderer;
import com.fenteza.risaleinur.textrendering.CustomTypefaceSpan;
import com.fenteza.risaleinur.textrendering.EvradTextRenderer;
import com.fenteza.risaleinur.textrendering.LatinTextRenderer;
import com.fenteza.risaleinur.textrendering.OsmaniMatbuTextRenderer;
import com.fenteza.risaleinur.textrendering.OsmaniRikaTextRenderer;
import com.fenteza.risaleinur.views.BenimEditTextView;
import com.fenteza.risaleinur.views.KaydirmaKontrolLayout;
import com.fenteza.risaleinur.views.MetinSecimLayout;
import com.fenteza.risaleinur.views.TouchImageView;
import com.fenteza.risaleinur.views.secim.SelectionCursorController;
import com.fenteza.risaleinur.yardimcilar.AnalyticsService;
import com.fenteza.risaleinur.yardimcilar.FihristSinifi;
import com.fenteza.risaleinur.yardimcilar.Metotlar;

import io.objectbox.reactive.DataSubscriptionList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A reading fragment whose setup order is fixed: onActivityCreated builds the book and views,
 * onResume renders and subscribes to database changes, and onPause cancels that subscription and
 * saves the position.
 */
public class Seviye3Fragment1 extends Fragment {

    /**
     * Wait before checking whether the dictionary panel hides the selection handles, so that both
     * the panel and the handles have been laid out by then.
     */
    private static final long LUGAT_SCROLL_DELAY_MS = 500;

    public DrawerLayout mDrawerLayout;
    LinearLayout llleftdraw;
    public RecyclerView leftMenuRV;

    public Metotlar mMetotlar;
    public RecyclerView recyclerView;
    LinearLayoutManager recycLayout;

    /**
     * Current page in the book's own numbering. The adapter position is this value minus
     * mKitapIlkSh, so page 12 of a book starting at page 3 is list row 9.
     */
    public int mKalinanSayfaNo;
    /**
     * First page number of the open book; together with mKitapSonSh it bounds every jump, and
     * sayfayaAtla silently ignores pages outside it.
     */
    public int mKitapIlkSh;
    private int mKitapSonSh;
    public Kitap mKitap;
    public KitapGecisKontrolu kitapGecis;
    public RecADAPTER recycAdapter;

    /**
     * True while stepping through search results. Binding then highlights matches instead of
     * notes, the reading position is not saved, tefekkur mode is off, and every jump takes the
     * measuring path.
     */
    public boolean bulunanlarGeziliyor = false;
    public SharedPreferences preferences;
    /**
     * Scale that fontBuyuklugunuDegistir multiplies by the renderer's default size when a pinch is
     * applied; the product is kept within 5 to 90.
     */
    public float fontBuyukluguOlcek = 1;
    private DividerItemDecoration dividerItemDecoration;
    /**
     * Compiled search pattern taken from the launching intent; only read while bulunanlarGeziliyor
     * is true.
     */
    private Pattern aramaPattern;
    private TouchImageView fontBuyut;
    private AbstractTextRenderer textRenderer;
    private String arananMetin;
    private AramaYonetici mAramaYonetici;
    private DataSubscriptionList dataSubscriptionList;

    WindowManager.LayoutParams layoutParams;
    public boolean gecegunduzmodu = false;
    /**
     * When true, onResume places note icons again and jumps back to the current page while keeping
     * its pixel offset.
     */
    boolean ilkAcilisYapildi = false;
    /**
     * Heading text to look for on the target page during the next measured jump; it is set to null
     * once that jump has been placed.
     */
    private String fihristZiplanacakMetin = "";
    /**
     * Index into mAramaYonetici.bulunanIcerikler of the search result currently shown; the Up and
     * Down buttons move it and updateSiralamaText shows it 1-based.
     */
    private int bulunanlistviewposition = 0;
    /**
     * Set by the Up button before it moves the spinner to the previous book, so that book opens at
     * its last result instead of its first.
     */
    boolean aramaSpinnerSonaGit = false;

    /**
     * The three setup calls must run in this order: the first reads the intent, builds mKitap and
     * the renderer; kur needs mKitap to choose fonts and inflates the list; dinleyiciler attaches
     * listeners to views found by the other two.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // mBUSINIF is used as the Context by almost every later call, so it is set before any
        // setup runs.
        mBUSINIF = this.getActivity();

        acilisAyarlariVeDegiskenleriKurulumlari();
        kur();
        dinleyiciler();
    }

    /**
     * Moves the reader to another book or page, called from the search spinner and the book
     * switcher. A different id reloads the book, its index and page range. A page inside the range
     * opens at its top; any other value reopens the book's saved page and line offset.
     */
    public void aktiviteyiSuKitabaGoreAyarla(Kitap gelenKitap, int gelenSh) {
        if (!gelenKitap.getId().equals(mKitap.getId())) {
            mKitap = gelenKitap;
            mKitap.kitabiOkumayaHazirla();
            fihrist = gelenKitap.getFihrist();

            mKitapIlkSh = mKitap.getKitapData().ilkSayfa;
            mKitapSonSh = mKitap.getKitapData().sonSayfa;
            // The footer and the renderer are worked out again for the new book.
            tesbitiYapilmisOlanaRecycSayfasi = 9999;
            // Clearing the renderer first keeps setupTextRenderer from comparing the new book's
            // renderer class with the old book's and finishing the activity because of the book
            // switch.
            textRenderer = null;
            setupTextRenderer();

            kitapGecis.cikar(mKitap.getId());
            kitapGecis.ekle(mKitap.getId());
            kitapGecis.kitapDegistirmeButonlariniYerlestir(mKitap.getId());

            if (llKitapGecis.getVisibility() == View.VISIBLE) llKitapGecis.setVisibility(View.GONE);

            // The switcher toggle only makes sense with more than one open book window, so it is
            // hidden when exactly one is open.
            if (kitapGecis.kacPencereAcik() == 1) ibKitapGecisAckapa.setVisibility(View.GONE);
            else ibKitapGecisAckapa.setVisibility(View.VISIBLE);
        }
        // Example with a book of pages 5 to 300: gelenSh 12 opens page 12 at its top, while
        // gelenSh 0 or 400 falls back to the saved page (or page 5 if none) and the saved
        // character offset.
        if (gelenSh >= mKitap.getKitapData().ilkSayfa && gelenSh <= mKitap.getKitapData().sonSayfa) {
            mKalinanSayfaNo = gelenSh;
            konumSonKalinanMetininIndexi = 0;
        } else {
            mKalinanSayfaNo = mKitap.getKitapData().sonOkunanSayfaNo > 0 ? mKitap.getKitapData().sonOkunanSayfaNo : mKitap.getKitapData().ilkSayfa;
            konumSonKalinanMetininIndexi = mKitap.getKitapData().sonOkunanSatirOffset;
        }

        llKitapGecis.setVisibility(View.GONE);
        try {
            // A null adapter forces the rebuild path in sayfayaAtlaSuruklemeliVersiyonda, so the
            // list gets the new book's text instead of scrolling the old one.
            recycAdapter = null;
            acilistaSonKalinanParcayiEkranaYukle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    LinearLayout araPaneli;
    private EditText etHGidileceksh;
    ImageButton btnPause;
    TextView mTv_kitapbilgish,mTv_kitapbilgi;
    TextView mIvAcilisResmi;
    View mtvSatirTamamlayici;
    LinearLayout llGecisEfekti;
    public RelativeLayout llScrollici;
    public RelativeLayout mRvOkuyucu;
    ViewGroup ktbbilgiPanel;
    List<FihristSinifi> fihrist;
    SuruklemeFonksiyonlari suruklemeFonksiyonlari;

    LinearLayout llIsikPanel;
    SeekBar isikAyari;
    CheckBox cbIsikOto;


    /**
     * Shows the book title as a full-screen text overlay in the chosen background color for 750
     * ms, then hides it. Whole text is centered at 40 sp in the shelf's font, and the title part
     * is enlarged to 100 sp except on the booke shelf, which shows the bare name.
     */
    void acilisResmiGoster() {
        final int yaziRenk = preferences.getInt("s3arkaplanrengi5", getResources().getColor(R.color.seviye3arkaplan));
        TextView ivAcilis = this.mIvAcilisResmi;
        ivAcilis.setBackgroundColor(yaziRenk);

        // Ottoman-shelf books get the Ottoman font and the Ottoman versions of the text placed
        // before and after the title.
        boolean downKitapOsmanlica = mKitap.getRafId().equals("book_osmanlica");
        String _acilisKitapFontYolu = downKitapOsmanlica ? "fonts/Rnk_Osmani.ttf" : "fonts/fontrln.ttf";
        int girisbasId = downKitapOsmanlica ? R.string.girisbas_osm : R.string.girisbas;
        int girisonId = downKitapOsmanlica ? R.string.girisson_osm : R.string.girisson;
        String girisbas = getString(girisbasId);
        String girisson = getString(girisonId);
        final Typeface _acilisFontU = Typeface.createFromAsset(mBUSINIF.getAssets(), _acilisKitapFontYolu);

        String gosterilecek = mKitap.getRafId().equals("booke") ? mKitap.getKitapIsmi() : girisbas + mKitap.getKitapIsmi() + girisson;

        SpannableStringBuilder builder = new SpannableStringBuilder(gosterilecek);
        builder.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new CustomTypefaceSpan(CustomTypefaceSpan.Style.NORMAL, _acilisFontU), 0,  builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(40, true),0, builder.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (!mKitap.getRafId().equals("booke")) {
            // The title starts right after girisbas, so with a prefix of 10 characters and a title
            // of 8 the large span covers characters 10 to 18.
            int baslangic = girisbas.length();
            builder.setSpan(new AbsoluteSizeSpan(100, true), baslangic, baslangic + mKitap.getKitapIsmi().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        ivAcilis.setText(builder, TextView.BufferType.SPANNABLE);

        // The overlay is a child of mRvOkuyucu together with the list, so it is brought to the
        // front to be drawn above the pages.
        mRvOkuyucu.bringChildToFront(mIvAcilisResmi);

        ivAcilis.setVisibility(View.VISIBLE);
        int ACILIS_RESIM_GOSTERIM_SURE_MS = 750;
        new Handler().postDelayed(() -> {
            mIvAcilisResmi.setVisibility(View.GONE);
            // lay out the page number view again
            mTv_kitapbilgish.requestLayout();
        }, ACILIS_RESIM_GOSTERIM_SURE_MS);
    }

    /**
     * Runs on every return to the screen: settings may have changed elsewhere, so the renderer,
     * divider lines, colors and the book switcher are all applied again before database listening
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        setupTextRenderer();

        boolean ayracCizgisi = preferences.getBoolean("PREF_RECYCLER_SATIRCIZGISI", true);
        if (ayracCizgisi) {
            // The decoration is kept in a field and only added when absent, so repeated resumes do
            // not stack divider lines, and it is removed when the preference is turned off.
            if (dividerItemDecoration == null) {
                dividerItemDecoration = new DividerItemDecoration(mBUSINIF, LinearLayoutManager.VERTICAL);
                recyclerView.addItemDecoration(dividerItemDecoration);
            }
        } else if (dividerItemDecoration != null) {
            recyclerView.removeItemDecoration(dividerItemDecoration);
            dividerItemDecoration = null;
        }

        if (ilkAcilisYapildi) {
            if (aktifTextView != null) {
                notIconlariniYerlestir(aktifTextView);
            } else {
                // No row may be bound yet right after resuming, so icon placement is retried once
                // after 400 ms.
                new Handler().postDelayed(() -> {
                    if (aktifTextView != null) notIconlariniYerlestir(aktifTextView);
                }, 400);
            }

            try {
                // Re-jumping with the list's current scroll offset redraws the page with any
                // changed settings without moving the text on screen.
                int recycViewy = suruklemeFonksiyonlari.getRecycViewY(false);
                sayfayaAtla(mKalinanSayfaNo, "", recycViewy);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        kitapGecis.kitapDegistirmeButonlariniYerlestir(mKitap.getId());
        if (llKitapGecis.getVisibility() == View.VISIBLE) llKitapGecis.setVisibility(View.GONE);

        arkaPlanveYaziRenginiDegistir();

        // Paired with dbDinlemeyiDurdur in onPause; each resume creates a fresh subscription list.
        dbDegisiklikleriDinle();
    }

    /**
     * First load of the book; the offset is 0 because the measured jump takes its line from
     * konumSonKalinanMetininIndexi or the index text instead.
     */
    public void acilistaSonKalinanParcayiEkranaYukle() {
        sayfayaAtlaSuruklemeliVersiyonda(mKalinanSayfaNo, "", 0);
    }

    /**
     * Core jump. When no adapter exists or any positioning target is pending, it rebuilds the
     * adapter, renders the page into a temporary BenimEditTextView inside mRvOkuyucu, and after
     * layout turns the target into a pixel offset. Targets are tried in order: search hit,
     * gidilecekAranacak text, given offset, index heading, ziplaToplamaKonumu, saved offset.
     * Otherwise it only scrolls with konumaGit.
     */
    private void sayfayaAtlaSuruklemeliVersiyonda(final int gidilecekSayfa, String gidilecekAranacak, int tiklamadanSonraSonKonum) {
        // For example, with mKitapIlkSh 3 a jump to page 10 targets adapter position 7.
        int gidilecekSayfaAdapterPosition = gidilecekSayfa - mKitapIlkSh;

        // only scroll the existing list when no extra positioning is needed
        boolean scrollPositionIptal = fontBuyukluguDegistirildi || gidilecekAranacak.length() > 0 || fihristZiplanacakMetin != null || ziplaToplamaKonumu != 0 || konumSonKalinanMetininIndexi != 0 || bulunanlarGeziliyor || recycAdapter == null;
        if (!scrollPositionIptal) {
            konumaGit(tiklamadanSonraSonKonum,false, gidilecekSayfaAdapterPosition);
        } else {
            // The list is hidden while it is rebuilt so the jump to the measured offset is not
            // seen as a flicker; it becomes visible again after scrolling.
            recyclerView.setVisibility(View.GONE);
            recycAdapter = new RecADAPTER(mKitap.getKitapMetni());

            recyclerView.setAdapter(recycAdapter);
            final BenimEditTextView tv = new BenimEditTextView(mBUSINIF);

            // The measuring view gets the same text defaults as list rows, otherwise its line tops
            // would not match the row that is scrolled to.
            textRenderer.configTextViewDefaults(tv);

            StringBuffer text = mKitap.getSayfaMetni(gidilecekSayfaAdapterPosition);
            SpannableStringBuilder builder = new SpannableStringBuilder(text);

            // A hasiye click marks hasiyeyeTiklandi so onSingleTapConfirmed consumes the same tap,
            // then rebinds every page.
            textRenderer.renderText(builder, text1 -> {
                hasiyeyeTiklandi = true;
                recycAdapter.notifyDataSetChanged();
            });

            tv.setText(builder, TextView.BufferType.SPANNABLE);
            // bulunanlariIsaretleSuruklumedeKonumBulucu reads the text from _builder, so it must
            // be set before the search hit is located.
            tv._builder = builder;

            // the page is laid out off-list to measure the target line
            mRvOkuyucu.addView(tv);
            tv.invalidate();
            if (bulunanlarGeziliyor) {
                // Character offset of the current search hit on this page; only a value above 0 is
                // used below.
                bulunanAtlanacakKonum = bulunanlariIsaretleSuruklumedeKonumBulucu(tv);
            }
            final ViewTreeObserver vto = tv.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        // Removed first so the measurement runs only once; if the captured
                        // observer is no longer alive, removal is retried on the view's current
                        // observer.
                        vto.removeOnGlobalLayoutListener(this);
                    } catch (Exception e) {
                        tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        e.printStackTrace();
                    }
                    Layout tvLayo = tv.getLayout();
                    int konum = 0;
                    if (bulunanlarGeziliyor && bulunanAtlanacakKonum > 0) {
                        // The hit's line is placed 400 px below the top edge; a hit whose line top
                        // is 1500 gives an offset of 1100.
                        konum = tvLayo.getLineTop(tvLayo.getLineForOffset(bulunanAtlanacakKonum)) - 400;
                    } else if (gidilecekAranacak.length() > 0) {
                        String gidilecekAranacakBuyuk = gidilecekAranacak.replace("i","\u0130");
                        gidilecekAranacakBuyuk = gidilecekAranacakBuyuk.replace("\u0131","I").toUpperCase();
                        int indexTiklanan = tv.getText().toString().indexOf(gidilecekAranacak, 0);
                        if (indexTiklanan == -1) {
                            indexTiklanan = tv.getText().toString().indexOf(gidilecekAranacakBuyuk, 0);
                        }
                        konum = tvLayo.getLineTop(tvLayo.getLineForOffset(indexTiklanan));
                    } else {
                        // An explicit pixel offset from the caller wins over the index, pinch or
                        // saved targets; only 0 or less falls through to them.
                        konum = tiklamadanSonraSonKonum;
                        if (konum <= 0) {
                            if (fihristZiplanacakMetin != null) {
                                String fihristZiplanacakMetinBuyuk = fihristZiplanacakMetin.replace("i","\u0130");
                                fihristZiplanacakMetinBuyuk = fihristZiplanacakMetinBuyuk.replace("\u0131","I").toUpperCase();
                                int indexTiklanan = tv.getText().toString().indexOf(fihristZiplanacakMetin, 0);
                                if (indexTiklanan == -1) {
                                    indexTiklanan = tv.getText().toString().indexOf(fihristZiplanacakMetinBuyuk, 0);
                                }
                                konum = tvLayo.getLineTop(tvLayo.getLineForOffset(indexTiklanan));
                                LogGoster.e("mKalinan", "" + gidilecekSayfa);
                                LogGoster.e("fihristZiplanacakMetin", "" + fihristZiplanacakMetin);
                            } else if (ziplaToplamaKonumu != 0) {
                                LogGoster.e("gizlialinankonumzip",":"+ziplaToplamaKonumu);
                                // Baseline plus the negative ascent gives the top of the glyphs on
                                // that line, so baseline 860 and ascent -40 give 820.
                                int line = tvLayo.getLineForOffset(ziplaToplamaKonumu);
                                int baseline = tvLayo.getLineBaseline(line);
                                int ascent = tvLayo.getLineAscent(line);
                                konum = baseline + ascent;
                            } else {
                                try {
                                    // The saved character offset may exceed the new page text, so
                                    // a failure here just opens the page at its top.
                                    konum = tvLayo.getLineTop(tvLayo.getLineForOffset(konumSonKalinanMetininIndexi));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    konum = 0;
                                }
                            }
                        }
                    }
                    // An offset of 0 is turned into 1, so the list is always scrolled with an
                    // offset of -1 rather than 0.
                    if (konum == 0) {
                        konum = 1;
                    }
                    LogGoster.e("gizlialinankonum",":"+konum);

                    // The measuring view has served its purpose and is removed before the list
                    // scrolls.
                    mRvOkuyucu.removeView(tv);

                    // The negative offset moves the page up so that pixel konum of the page lines
                    // up with the top of the list.
                    recycLayout.scrollToPositionWithOffset(gidilecekSayfaAdapterPosition,-konum);
                    // refresh the index panel once the list has been laid out
                    recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            fihristYerleriniTesbitEt();
                            altPaneliGuncelleGenel();
                            mTv_kitapbilgish.requestLayout();
                        }
                    });
                    recyclerView.setVisibility(View.VISIBLE);

                    // All one-shot targets are cleared so the next jump can take the plain
                    // scrolling path unless something sets them again.
                    fihristZiplanacakMetin = null;
                    ziplaToplamaKonumu = 0;
                    konumSonKalinanMetininIndexi = 0;
                    bulunanAtlanacakKonum = 0;
                }
            });
        }
    }

    /**
     * Night mode paints the reader, info panel, line cover and fade overlay in the fixed night
     * color and white text. Otherwise a background image named by the fons6 preference is used, or
     * the s3arkaplanrengi5 color when the value is hicbiri, and the info text takes the renderer's
     * default color.
     */
    protected void arkaPlanveYaziRenginiDegistir() {
        // Called first because the day branch reads the text color from the renderer's default
        // settings.
        setupTextRenderer();

        if (gecegunduzmodu) {
            mRvOkuyucu.setBackground(null);
            mRvOkuyucu.setBackgroundColor(getResources().getColor(R.color.geceModArkaplan));
            mTv_kitapbilgish.setBackgroundResource(R.color.geceModArkaplan);
            ktbbilgiPanel.setBackgroundResource(R.color.geceModArkaplan);
            mTv_kitapbilgi.setBackgroundResource(R.color.geceModArkaplan);

            mtvSatirTamamlayici.setBackgroundResource(R.color.geceModArkaplan);
            llGecisEfekti.setBackgroundResource(R.color.geceModArkaplan);

            mTv_kitapbilgish.setTextColor(getResources().getColor(android.R.color.white));
            mTv_kitapbilgi.setTextColor(getResources().getColor(android.R.color.white));

            // The page view may not be bound yet, so its background is set once after 400 ms; if
            // it is still missing nothing happens.
            if (aktifTextView == null) {
                new Handler().postDelayed(() -> {
                    if (aktifTextView != null) {
                        aktifTextView.setBackgroundResource(R.color.geceModArkaplan);
                        aktifTextView.setBackgroundColor(getResources().getColor(R.color.geceModArkaplan));
                    }
                }, 400);
            } else {
                aktifTextView.setBackgroundResource(R.color.geceModArkaplan);
                aktifTextView.setBackgroundColor(getResources().getColor(R.color.geceModArkaplan));
            }
        } else {

            String arkaplanImageName = preferences.getString("fons6", "hicbiri");
            if (!arkaplanImageName.equals("hicbiri")) {
                try {
                    // The stored name is turned into a drawable id; if that fails the views keep
                    // their previous backgrounds.
                    int resid = Metotlar.getStringOnDrawInt(mBUSINIF, arkaplanImageName);
                    mRvOkuyucu.setBackgroundResource(resid);
                    mTv_kitapbilgi.setBackgroundResource(resid);
                    mtvSatirTamamlayici.setBackgroundResource(resid);
                    llGecisEfekti.setBackgroundResource(resid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                int s3ArkaPlanRengi = preferences.getInt("s3arkaplanrengi5", getResources().getColor(R.color.seviye3arkaplan));
                mRvOkuyucu.setBackgroundColor(s3ArkaPlanRengi);
                mTv_kitapbilgi.setBackgroundColor(s3ArkaPlanRengi);
                mtvSatirTamamlayici.setBackgroundColor(s3ArkaPlanRengi);
                llGecisEfekti.setBackgroundColor(s3ArkaPlanRengi);
            }
            mTv_kitapbilgish.setBackgroundResource(android.R.color.transparent);
            mTv_kitapbilgi.setBackgroundResource(android.R.color.transparent);
            ktbbilgiPanel.setBackgroundResource(android.R.color.transparent);
            mTv_kitapbilgish.setTextColor(textRenderer.getDefaultSettings().getDefaultTextColor());
            mTv_kitapbilgi.setTextColor(textRenderer.getDefaultSettings().getDefaultTextColor());
        }
    }

    /**
     * Returns true when the drawer was open and is now closing; back-key and tap handling stop
     * there so one action only closes the drawer.
     */
    public boolean closeDrawerIfOpen() {
        if (mDrawerLayout.isDrawerOpen(llleftdraw)) {
            mDrawerLayout.closeDrawer(llleftdraw);
            return true;
        }
        return false;
    }


    /**
     * Character offset of the first visible line, captured before a pinch or rotation so the next
     * measured jump returns to the same text; reset to 0 after use.
     */
    private int ziplaToplamaKonumu = 0;
    public Context mBUSINIF;
    /**
     * Reads the launching intent: book id, index jump text and page, search text, pattern and
     * result index, and pinch offset. From these it sets the start page and line offset. It saves
     * the reading spot unless search results are browsed, and opens the book switcher with this
     * book.
     */
    private void acilisAyarlariVeDegiskenleriKurulumlari() {
        mGestureCevirme = new GestureDetector(mBUSINIF, mGDedectorCevirme);
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        mMetotlar = new Metotlar(mBUSINIF);
        mMetotlar.ekranOlculeriniAl(display);

        preferences = PreferenceManager.getDefaultSharedPreferences(mBUSINIF);

        String kitapId = getActivity().getIntent().getStringExtra("extra_kitap_id");
        KitapData kitapData = DbYonetici.init().kitapDataGetir(kitapId);
        mKitap = new Kitap(kitapData);

        fihristZiplanacakMetin = getActivity().getIntent().getStringExtra("extra_fihristziplametin");
        arananMetin = getActivity().getIntent().getStringExtra("e_ara_m");
        bulunanlistviewposition = getActivity().getIntent().getIntExtra("extra_arananlv", 0);
        // Bundle.getInt yields 0 when the key is absent, which means no pinch target.
        ziplaToplamaKonumu = getActivity().getIntent().getExtras().getInt("extra_ziplatoplama");

        // An explicit index page overrides the saved page; otherwise the saved page is used, or
        // the first page when nothing was saved.
        if (getActivity().getIntent().hasExtra("extra_fihristziplash")) {
            mKalinanSayfaNo = getActivity().getIntent().getExtras().getInt("extra_fihristziplash");
        } else {
            mKalinanSayfaNo = mKitap.getKitapData().sonOkunanSayfaNo > 0 ? mKitap.getKitapData().sonOkunanSayfaNo : mKitap.getKitapData().ilkSayfa;
        }
        // Search browsing keeps the saved line offset, but the measured jump positions by the hit
        // first.
        if (arananMetin != null) {
            aramaPattern = (Pattern) getActivity().getIntent().getSerializableExtra("aranan_expattern");
            bulunanlarGeziliyor = true;
            konumSonKalinanMetininIndexi = mKitap.getKitapData().sonOkunanSatirOffset;
        } else if (fihristZiplanacakMetin == null) {
            // a jump from the index finds its place by text, so the saved offset is not needed then
            konumSonKalinanMetininIndexi = mKitap.getKitapData().sonOkunanSatirOffset;
        }
        // An index jump to a page without heading text opens that page at its top rather than at
        // the saved line.
        if (getActivity().getIntent().hasExtra("extra_fihristziplash")) {
            if (fihristZiplanacakMetin == null) {
                konumSonKalinanMetininIndexi = 0;
            }
        }

        mKitapIlkSh = mKitap.getKitapData().ilkSayfa;
        mKitapSonSh = mKitap.getKitapData().sonSayfa;

        layoutParams = getActivity().getWindow().getAttributes();
        // Loaded once and shared by every marker icon that notIconlariniYerlestir creates.
        isaretikonu = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.ayrac, null);

        if (!bulunanlarGeziliyor) {
            DbYonetici.init().kitapSonOkumaKaydet(mKitap.getId(), mKalinanSayfaNo, konumSonKalinanMetininIndexi);
        }

        kitapGecis = new KitapGecisKontrolu(this, preferences, preferences.edit());
        ibKitapGecisAckapa = getActivity().findViewById(R.id.ibKitapGecisAckapa);
        llKitapGecisIc = getActivity().findViewById(R.id.llKitapGecisIc);
        llKitapGecis = getActivity().findViewById(R.id.llKitapGecis);


        // The toggle is shown here only when more than one book window is open;
        // aktiviteyiSuKitabaGoreAyarla hides it again for a single window.
        if (kitapGecis.kacPencereAcik() > 1) ibKitapGecisAckapa.setVisibility(View.VISIBLE);

        kitapGecis.cikar(mKitap.getId());
        kitapGecis.ekle(mKitap.getId());

        // Tefekkur mode is never used for right-to-left text or while browsing search results,
        // whatever the preference says.
        if (mKitap.isTextRTL() || bulunanlarGeziliyor) {
            tefekkurModu = false;
        } else {
            tefekkurModu = preferences.getBoolean("tfkkurmodu", false);
            if (tefekkurModu) {
                Toast.makeText(mBUSINIF, getText(R.string.teffekurmoduacik), Toast.LENGTH_SHORT).show();
            }
        }
        gecegunduzmodu = preferences.getBoolean("pref_gece_modu", false);

        setupTextRenderer();
    }

    /**
     * Chooses the renderer from the shelf id: the Ottoman shelf gets the Matbu or Rika renderer by
     * the s3osmanlicafont preference, the booke shelf gets the Evrad renderer and every other
     * shelf the Latin one. When the Ottoman renderer class differs from the previous one, the
     * activity is finished instead of re-rendering.
     */
    void setupTextRenderer() {
        if (mKitap.getRafId().equals("book_osmanlica")) {
            AbstractTextRenderer textRendererOnceki = textRenderer;
            String fontTercihi = preferences.getString("s3osmanlicafont","Rnk_Osmani");
            if (fontTercihi.equals("Rnk_Osmani")) {
                textRenderer = new OsmaniMatbuTextRenderer(this);
            } else if (fontTercihi.equals("sultan_ruqah")) {
                textRenderer = new OsmaniRikaTextRenderer(this);
            }

            if (textRendererOnceki != null) {
             if (textRendererOnceki.getClass() != textRenderer.getClass()) {
                 getActivity().finish();
             }
            }
        } else if (mKitap.getRafId().equals("booke")) {
            textRenderer = new EvradTextRenderer(this);
        } else {
            textRenderer = new LatinTextRenderer(this);
        }
    }

    /**
     * While browsing search results, the search panel is filled again on each start.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (bulunanlarGeziliyor) {
            mAramaYonetici = AramaYonetici.init();
            araPaneliIcerikAyarla();
        }
    }

    private TextView tvBulunanSira;

    /**
     * Fills the search panel: a spinner of the books that have results, starting at the current
     * book, and Up and Down buttons that step through hits. At the first or last hit of a book
     * they move the spinner to the previous or next book. It also wires the close and back
     * buttons.
     */
    private void araPaneliIcerikAyarla() {
        Spinner spBulunanlar = getActivity().findViewById(R.id.spBulunanlar);
        ImageButton btnUst = (ImageButton) getActivity().findViewById(R.id.btnUst);
        ImageButton btnAlt = (ImageButton) getActivity().findViewById(R.id.btnAlt);
        ImageButton btnKapat = (ImageButton) getActivity().findViewById(R.id.btnKapat);
        ImageButton btnGeri = (ImageButton) getActivity().findViewById(R.id.btnGeri);
        tvBulunanSira = getActivity().findViewById(R.id.tvBulunanSira);

        updateSiralamaText();

        final ArrayList<String> araSonuclarKisaAd = new ArrayList<>();
        final List<KitapSonuc> kitapSonucListesi = mAramaYonetici.getBulunanKitapSonuclar();
        int kitapSonucIndex = 0;
        for (int i = 0; i < kitapSonucListesi.size(); i++) {
            KitapSonuc kitapSonuc = kitapSonucListesi.get(i);
            String gosterilecekAd = kitapSonuc.kitap.getKitapIsmi();
            // Names from these two shelves get an edition year appended so that same-named entries
            // differ in the spinner.
            if (kitapSonuc.kitap.getRafId().equals("bookby")) {
                gosterilecekAd = gosterilecekAd + " (2015)";
            } else if (kitapSonuc.kitap.getRafId().equals("bookb")) {
                gosterilecekAd = gosterilecekAd + " (2005)";
            }
            araSonuclarKisaAd.add(gosterilecekAd);
            if (mKitap.getId().equals(kitapSonuc.kitap.getId())) {
                kitapSonucIndex = i;
            }
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(mBUSINIF, R.layout.spinner_item2, araSonuclarKisaAd);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spBulunanlar.setAdapter(spinnerAdapter);

        spBulunanlar.setSelection(kitapSonucIndex);
        spBulunanlar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // setSelection before the listener causes one selection callback that is skipped
            // through this flag, so opening the panel does not reload the book.
            boolean ilkAcilis = true;
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (ilkAcilis) { // skip the callback fired by the initial selection
                    ilkAcilis = false;
                    return;
                }
                final String oncekiKitapId = mKitap.getId();

                final KitapSonuc kitapSonuc = kitapSonucListesi.get(i);
                // The hits of the chosen book are searched asynchronously and handled on the UI
                // thread.
                mAramaYonetici.kitaptaIcerikAra(arananMetin, kitapSonuc.kitap, kitapSonuc.sonucSayisi, dataList -> getActivity().runOnUiThread(() -> {
                    // No hits for a listed book is reported to analytics and otherwise ignored, so
                    // the current book stays open.
                    if (dataList.size() == 0) {
                        String logAciklama = "kitaptaIcerikAra; kitap:" + kitapSonuc.kitap + ", aranan:" + arananMetin;
                        AnalyticsService.recordException(new Throwable(logAciklama));
                        return;
                    }
                    // Coming from Up, the previous book opens at its last hit, for example index 6
                    // of 7 hits; otherwise at index 0.
                    if (aramaSpinnerSonaGit) {
                        bulunanlistviewposition = dataList.size() - 1;
                    } else {
                        bulunanlistviewposition = 0;
                    }
                    aramaSpinnerSonaGit = false;
                    Model bulunanData = dataList.get(bulunanlistviewposition);
                    int sayfano = bulunanData.sayfano;

                    aktiviteyiSuKitabaGoreAyarla(kitapSonuc.kitap, sayfano);
                    // The book that was shown before is removed from the switcher once the new one
                    // is open.
                    kitapGecis.cikar(oncekiKitapId);
                    updateSiralamaText();
                }));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Steps to the previous hit on the current book, keeping the last computed hit offset as a
        // fallback; at the first hit it selects the previous book in the spinner instead.
        btnUst.setOnClickListener(view -> {
            if (bulunanlistviewposition > 0) {
                oncekiBulunamAtlanacakKonum = bulunanAtlanacakKonum;
                bulunanlistviewposition--;
                updateSiralamaText();
                bulunanlariIsaretleSuruklemeliVersiyon(null, true);
            } else {
                if (spBulunanlar.getSelectedItemPosition() > 0) {
                    aramaSpinnerSonaGit = true;
                    spBulunanlar.setSelection(spBulunanlar.getSelectedItemPosition() - 1);
                }
            }
        });
        // Steps to the next hit; at the last hit it selects the next book, which opens at its
        // first hit because aramaSpinnerSonaGit is cleared.
        btnAlt.setOnClickListener(view -> {
            if (bulunanlistviewposition + 1 < mAramaYonetici.bulunanIcerikler.size()) {
                oncekiBulunamAtlanacakKonum = bulunanAtlanacakKonum;
                bulunanlistviewposition++;
                updateSiralamaText();
                bulunanlariIsaretleSuruklemeliVersiyon(null, true);
            } else {
                if (spBulunanlar.getSelectedItemPosition() < spBulunanlar.getAdapter().getCount() - 1) {
                    aramaSpinnerSonaGit = false;
                    spBulunanlar.setSelection(spBulunanlar.getSelectedItemPosition() + 1);
                }
            }
        });
        btnKapat.setOnClickListener(view -> {
            aramaIslemleriniIptalEt();
        });
        btnGeri.setOnClickListener(view -> {
            getActivity().finish();
        });
    }

    /**
     * Shown 1-based, so index 2 of 10 results reads "3/10".
     */
    private void updateSiralamaText() {
        String siralama = bulunanlistviewposition + 1 + "/" + mAramaYonetici.bulunanIcerikler.size();
        tvBulunanSira.setText(siralama);
    }

    /**
     * Leaves search browsing: reports RESULT_OK, hides the panel and rebuilds the current page
     * without highlights at the same scroll offset.
     */
    public void aramaIslemleriniIptalEt() {
        getActivity().setResult(Activity.RESULT_OK);
        araPaneli.setVisibility(View.GONE);
        bulunanlarGeziliyor = false;
        try {
            int recycViewy = suruklemeFonksiyonlari.getRecycViewY(false);
            recycAdapter = null;
            sayfayaAtla(mKalinanSayfaNo, "", recycViewy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the reader views: inflates the page list into llsayfa with a vertical
     * LinearLayoutManager, and creates SuruklemeFonksiyonlari over the same list and layout
     * manager. It sets the info panel fonts and direction from the index direction and picks one
     * of two quick menus by the home theme preference. Fields set here are used by all later touch
     * and jump code.
     */
    private void kur() {
        mRvOkuyucu = (RelativeLayout) getActivity().findViewById(R.id.rl_okuyucu);
        LinearLayout llsayfa = (LinearLayout) getActivity().findViewById(R.id.llsayfa);
        recyclerView = (RecyclerView) getActivity().getLayoutInflater().inflate(R.layout.seviye3_sayfaici_suruklemeli, null);
        recyclerView.setHasFixedSize(true);
        recycLayout = new LinearLayoutManager(getActivity());
        recycLayout.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(recycLayout);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // SuruklemeFonksiyonlari shares recyclerView and recycLayout with this fragment and
        // answers most questions about the visible rows and the current page.
        suruklemeFonksiyonlari = new SuruklemeFonksiyonlari(this, recyclerView, recycLayout);
        llsayfa.addView(recyclerView);

        mLugatveTarihPaneli = getActivity().findViewById(R.id.svLugat);
        araPaneli = getActivity().findViewById(R.id.llarapaneli);
        ktbbilgiPanel = getActivity().findViewById(R.id.ktbbilgiPanel);
        mTv_kitapbilgish = getActivity().findViewById(R.id.tv_kitapbilgish);
        mTv_kitapbilgi = getActivity().findViewById(R.id.tv_kitapbilgi);
        mtvSatirTamamlayici = getActivity().findViewById(R.id.tvsatirtamamlayici);
        mTv_kitapbilgish.setTypeface(Typeface.createFromAsset(mBUSINIF.getAssets(), "fonts/fontsouven.ttf"));
        if (!mKitap.isFihristRTL()) {
            mTv_kitapbilgi.setTypeface(ResourcesCompat.getFont(mBUSINIF, R.font.souvenir_light_cond_2));
            mTv_kitapbilgi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mTv_kitapbilgish.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            ktbbilgiPanel.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            Typeface otherTypeface = Typeface.createFromAsset(mBUSINIF.getAssets(), "fonts/arabic_uthmantaha_7.ttf");
            mTv_kitapbilgi.setTypeface(otherTypeface);
            ktbbilgiPanel.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            mTv_kitapbilgish.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            mTv_kitapbilgi.setLineSpacing(0f,0.6f);
            mTv_kitapbilgish.setLineSpacing(0f,0.6f);
            HorizontalScrollView scrollView = (HorizontalScrollView) getActivity().findViewById(R.id.kitapBilgiScrollView);
            // Posted so it runs after layout; right-to-left info text starts at the right end of
            // the scroll view.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_RIGHT);
                }
            });
        }

        mIvAcilisResmi = (TextView) getActivity().findViewById(R.id.ivAcilisKitap);
        btnPause = (ImageButton) getActivity().findViewById(R.id.btnPause);
        llGecisEfekti = getActivity().findViewById(R.id.llEfekt);
        isikAyari = (SeekBar) getActivity().findViewById(R.id.sbisikayari);
        cbIsikOto = (CheckBox) getActivity().findViewById(R.id.cbIsik);
        llIsikPanel = (LinearLayout) getActivity().findViewById(R.id.llIsik);

        // The white theme uses the second quick menu, the other themes the first; each has its own
        // page-number field and go button, so etHGidileceksh points to whichever is visible.
        String tasarimKaydi = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("anasayfa_tema", "anasayfa_tema_beyaz");
        if (tasarimKaydi != null && tasarimKaydi.equals("anasayfa_tema_beyaz")) {
            getActivity().findViewById(R.id.llHizliMenu).setBackgroundColor(Color.WHITE);
            getActivity().findViewById(R.id.llHizliMenu1).setVisibility(View.GONE);
            getActivity().findViewById(R.id.llHizliMenu2).setVisibility(View.VISIBLE);
            etHGidileceksh = getActivity().findViewById(R.id.ethgit2);
            ImageView ivSayfayaGit = getActivity().findViewById(R.id.btnHGit2);
            ivSayfayaGit.setOnClickListener(view -> onClickSayfayaGit());
        } else {
            getActivity().findViewById(R.id.llHizliMenu).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.menu_okuma_background));
            getActivity().findViewById(R.id.llHizliMenu1).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.llHizliMenu2).setVisibility(View.GONE);
            etHGidileceksh = getActivity().findViewById(R.id.ethgit);
            ImageView ivSayfayaGit = getActivity().findViewById(R.id.btnHGit);
            ivSayfayaGit.setOnClickListener(view -> onClickSayfayaGit());
        }
        // The keyboard action goes to the page; returning false leaves the default editor handling
        // in place.
        etHGidileceksh.setOnEditorActionListener((textView, i, keyEvent) -> {
            onClickSayfayaGit();
            return false;
        });

        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        leftMenuRV = (RecyclerView) getActivity().findViewById(R.id.left_drawer_menu_rv);
        llleftdraw = (LinearLayout) getActivity().findViewById(R.id.llleftdraw);

        metinSecimLayout = (MetinSecimLayout) getActivity().findViewById(R.id.lyMetinSecim);
        metinSecimLayout.setOnSecimListener(metinSecimListener);
    }

    /**
     * Goes to the typed page, hides the keyboard in a posted call after the jump, closes the
     * drawer and clears the field for the next entry.
     */
    private void onClickSayfayaGit() {
        sayfayaGit(etHGidileceksh.getText().toString());
        etHGidileceksh.post(() -> {
            InputMethodManager imm = (InputMethodManager)mBUSINIF.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etHGidileceksh.getWindowToken(), 0);
        });
        closeDrawerIfOpen();
        etHGidileceksh.setText("");
    }

    /**
     * Passed to the page colorer on binding, and while true showSelectionCursors skips the note
     * and highlight lookups.
     */
    private boolean tefekkurModu = false;

    /**
     * Toggles and stores tefekkur mode; on the booke shelf it is refused and kept off. A null
     * adapter forces a full rebuild at the current offset so every page is colored again.
     */
    protected void tefekkurModunuDegistir() {
        if (mKitap.getRafId().equals("booke")) {
            Toast.makeText(mBUSINIF, getText(R.string.tefekkurevradlardagecerlidegil), Toast.LENGTH_SHORT).show();
            tefekkurModu = false;
            return;
        }
        tefekkurModu = !tefekkurModu;
        preferences.edit().putBoolean("tfkkurmodu", tefekkurModu).apply();
        try {
            recycAdapter = null;
            int recycViewy = suruklemeFonksiyonlari.getRecycViewY(false);
            sayfayaAtla(mKalinanSayfaNo, "", recycViewy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sayfayaGit(String nogitilecek) {
        // Empty or non-numeric input is ignored.
        if (nogitilecek.equals("")) return;
        int gidilecekSayfa;
        try {
            gidilecekSayfa = Integer.parseInt(nogitilecek);
        } catch (NumberFormatException e) {
            return;
        }
        // Clamped to ilkSayfa through sonSayfa. For example, in a book of pages 1 to 400, "0"
        // goes to 1 and "999" goes to 400.
        gidilecekSayfa = Math.min(Math.max(gidilecekSayfa, mKitap.getKitapData().ilkSayfa), mKitap.getKitapData().sonSayfa);
        try {
            sayfayaAtla(gidilecekSayfa, "", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Set when a second finger touches and cleared on the next first-finger down; while set, moves
     * go to the zoom image and the gesture detector gets no events.
     */
    private boolean ciftParmakDokundu = false;
    /**
     * Adapter position of the touched row, read from the tag set in onBindViewHolder.
     */
    public int dokunulanListItem = 0;
    /**
     * Set when a pinch is applied and cleared only when a new second finger touches; while true,
     * every jump takes the rebuilding path.
     */
    public boolean fontBuyukluguDegistirildi = false;

    private void dinleyiciler() {
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                try {
                    llScrollici = (RelativeLayout) recyclerView.findChildViewUnder(e.getX(), e.getY());

                    aktifTextView = (BenimEditTextView) llScrollici.getChildAt(0);
                    builder = aktifTextView._builder;
                    dokunulanListItem = (int) aktifTextView.getTag();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ciftParmakDokundu = false;
                        break;
                    // Lifting the finger applies a pinch once; 0 tells fontBuyuklugunuDegistir to
                    // take the size from fontBuyukluguOlcek.
                    case MotionEvent.ACTION_UP:
                        if (fontBuyut != null) {
                            if (!fontBuyukluguDegistirildi) {
                                fontBuyuklugunuDegistir(0);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_2_DOWN:
                        // second finger down: show a snapshot of the page for pinch zoom
                        if (mtvSatirTamamlayici.getVisibility() == View.VISIBLE) mtvSatirTamamlayici.setVisibility(View.GONE);
                        // The list is first aligned to a line top so the snapshot and the later
                        // re-render start at the same line.
                        satirinTepesineGit();
                        fontBuyukluguDegistirildi = false;
                        fontBuyut = null;
                        fontBuyut = new TouchImageView(mBUSINIF, Seviye3Fragment1.this);
                        try {
                            // Character offset of the first visible line, used by the rebuild
                            // after the size change to land on the same text.
                            ziplaToplamaKonumu = suruklemeFonksiyonlari.gorunenSatir00KonumundakininTxtsiniVer().verXYileMetinKonumu(0, suruklemeFonksiyonlari.getRecycViewY(false));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        final int s3ArkaPlanRengi = preferences.getInt("s3arkaplanrengi5", getResources().getColor(R.color.seviye3arkaplan));
                        fontBuyut.setBackgroundColor(s3ArkaPlanRengi);
                        resimleriSifirla();
                        // A bitmap of the reader at screen size is shown in TouchImageView on top
                        // of everything; the event is forwarded so the image starts tracking the
                        // pinch at once.
                        resim1 = mMetotlar.loadBitmapFromView(mRvOkuyucu, mMetotlar.mWidth, mMetotlar.mHeight);
                        mRvOkuyucu.bringChildToFront(fontBuyut);
                        mRvOkuyucu.addView(fontBuyut);
                        fontBuyut.setImageBitmap(resim1);
                        fontBuyut.dispatchTouchEvent(e);
                        ciftParmakDokundu = true;
                        secimLayoutVeSelectionControllerGizle();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // During a pinch, moves go only to the zoom image and skip the gesture
                        // detector.
                        if (ciftParmakDokundu) {
                            if (fontBuyut != null) {
                                fontBuyut.dispatchTouchEvent(e);
                            }
                            return false;
                        }
                        break;
                }

                if (!ciftParmakDokundu){
                    mGestureCevirme.onTouchEvent(e);
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });


        // Every scroll step refreshes the heading positions and the bottom line;
        // fihristYerleriniTesbitEt returns early while the page stays the same.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                fihristYerleriniTesbitEt();
                altPaneliGuncelleGenel();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState){
                    // Dragging hides the cover over the cut-off last line, because that cover only
                    // fits the position set by a page turn.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (mtvSatirTamamlayici.getVisibility() == View.VISIBLE) mtvSatirTamamlayici.setVisibility(View.GONE);
                        break;
                    // When scrolling stops the reading spot is saved, visible selection cursors
                    // move to their text, and the auto-scroll layout is told the scroll ended.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        aktiviteSonrakiAcilimiIcinKaydet(suruklemeFonksiyonlari.getRecycViewY(false));

                        if (mSelectionController != null && mSelectionController.isShowing()) {
                            mSelectionController.cursorSeciliKonumaGitsin();
                        }

                        if (kaydirmaKontrolLayout != null) kaydirmaKontrolLayout.onScrollEnd();
                        break;
                }
            }
        });

        Button btnKitapEkle = getActivity().findViewById(R.id.btnKitapEkle);
        btnKitapEkle.setOnClickListener((view) -> {
            new AlertKitapEkleKitapListesi(mBUSINIF, kitapGecis, this);
        });
        // Toggles the book switcher panel, pausing auto-scroll first so the text stops moving
        // under it.
        ibKitapGecisAckapa.setOnClickListener((View view) -> {
            closeDrawerIfOpen();
            if (kaydirmaKontrolLayout != null) {
                kaydirmaKontrolLayout.kaydirmayiDuraklat();
            }
            llKitapGecis.setVisibility(llKitapGecis.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            if (llKitapGecis.getVisibility() == View.VISIBLE) {
                ibKitapGecisAckapa.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Applies a new font size and redraws. With 0 the size is the scale times the renderer
     * default, clamped to 5..90: default 18 and scale 6 gives 108, so the scale becomes 5 and the
     * size 90; scale 0.2 gives 3.6, so the size becomes 5. The size is stored and the current page
     * is rebuilt.
     */
    public void fontBuyuklugunuDegistir(float degiskenyuzde) {
        float gelenDeger = degiskenyuzde;
        try {
            if (gelenDeger == 0) {
                fontBuyukluguDegistirildi = true;

                float fontBuyuklugu = fontBuyukluguOlcek * textRenderer.getDefaultSettings().getDefaultSize();
                if (fontBuyuklugu > 90 ) {
                    fontBuyukluguOlcek = 90.0f / textRenderer.getDefaultSettings().getDefaultSize();
                }
                if (fontBuyuklugu < 5 ) {
                    fontBuyukluguOlcek = 5.0f / textRenderer.getDefaultSettings().getDefaultSize();
                }
                degiskenyuzde = fontBuyukluguOlcek * textRenderer.getDefaultSettings().getDefaultSize();
            } else if (!(degiskenyuzde < 90) && !(degiskenyuzde > 5)) {
                degiskenyuzde = 0;
            }

            if (degiskenyuzde != 0) {
                textRenderer.getDefaultSettings().saveNewFontSizeToPreferences(degiskenyuzde);

                // The rebuild lands on the text captured in ziplaToplamaKonumu at pinch start,
                // since a size change moves every line.
                sayfayaAtlaSuruklemeliVersiyonda(mKalinanSayfaNo, "", 0);

                if (gelenDeger == 0) {
                    // Only the pinch path created the zoom overlay and bitmap, so only it removes
                    // them.
                    mRvOkuyucu.removeView(fontBuyut);
                    resimleriSifirla();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scrolls so that pixel konum of the given adapter position is at the top of the list and
     * saves the reading spot.
     */
    public void konumaGit(final int konum, final boolean animasyonlu, int gidilecekSayfaAdapterPosition){
        int gidilecek = gidilecekSayfaAdapterPosition;
        // A negative position means "stay on the current page".
        if (gidilecek < 0) gidilecek = suruklemeFonksiyonlari.position();
        recycLayout.scrollToPositionWithOffset(gidilecek, -konum);
        aktiviteSonrakiAcilimiIcinKaydet(-konum);
    }


    /**
     * Jumps within the book; pages outside the range are ignored without feedback. It also allows
     * verse taps again and hides any selection before the new page appears.
     */
    public void sayfayaAtla(int gidilecekSayfa, String gidilecekAranacak, int tiklamadanSonraSonKonum) {
        if (gidilecekSayfa >= mKitapIlkSh && gidilecekSayfa <= mKitapSonSh) {
            ayeteTiklanabilir = true;
            mKalinanSayfaNo = gidilecekSayfa;
            sayfayaAtlaSuruklemeliVersiyonda(gidilecekSayfa, gidilecekAranacak, tiklamadanSonraSonKonum);
            secimLayoutVeSelectionControllerGizle();
        }
    }
    /**
     * After the row is laid out, places an icon over each note span and each marker span of its
     * text inside the row container. Note icons sit before their character and are 2 × |ascent|
     * square; marker icons sit at the right screen edge, are 4 × |ascent| square and open the
     * marker dialog. An ascent of -30 gives 60 px and 120 px icons.
     */
    public void notIconlariniYerlestir(final BenimEditTextView benimedittexkView) {
        final Spannable spannable = (Spannable) benimedittexkView.getText();

            ViewTreeObserver vco = benimedittexkView.getViewTreeObserver();
            vco.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    try {
                        Layout tvlayout = benimedittexkView.getLayout();

                        for (LongClickableNotSpan longClickableNotSpan : spannable.getSpans(0, spannable.length(), LongClickableNotSpan.class)) {
                            try {
                                int pozisyon = spannable.getSpanStart(longClickableNotSpan);
                                // A note span starting at offset 0 gets no icon.
                                if (pozisyon != 0) {
                                    int line = tvlayout.getLineForOffset(pozisyon);
                                    int y = tvlayout.getLineTop(line);
                                    int x = (int) tvlayout.getPrimaryHorizontal(pozisyon);
                                    int sondanxplus = (int) tvlayout.getLineRight(line) - x;
                                    int satirgenis = (int) tvlayout.getLineWidth(line);
                                    int ascent = tvlayout.getLineAscent(line);
                                    ImageView nIcon = new ImageView(mBUSINIF);
                                    nIcon.setImageResource(R.drawable.not);


                                    benimedittexkView.rv_scrollici.addView(nIcon, new ViewGroup.LayoutParams(Math.abs(ascent) * 2, Math.abs(ascent) * 2));

                                    ViewGroup.MarginLayoutParams tvParams = (ViewGroup.MarginLayoutParams) nIcon.getLayoutParams();

                                    y = (y - Math.abs(ascent)) > 0 ? (y - Math.abs(ascent)) : 0;
                                    // Left margin is line width minus the distance from the
                                    // character to the line end minus |ascent|; width 900, line
                                    // right 1000, x 400 and ascent -30 give 900 - 600 - 30 = 270.
                                    // The top is raised by |ascent| but not above 0.
                                    tvParams.setMargins(satirgenis - (sondanxplus) - Math.abs(ascent), y, 0, 0);
                                    nIcon.requestLayout();
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        for (LongClickableIsaretSpan longClickableIsaretSpan : spannable.getSpans(0, spannable.length(), LongClickableIsaretSpan.class)) {
                            LogGoster.e("isaret", "\u0130\u015faret eklendi");
                            try {
                                int pozisyon = spannable.getSpanStart(longClickableIsaretSpan);
                                int line = tvlayout.getLineForOffset(pozisyon);
                                int y = tvlayout.getLineTop(line);
                                int ascent = tvlayout.getLineAscent(line);
                                ImageView isaretIcon = new ImageView(mBUSINIF);
                                isaretIcon.setImageDrawable(isaretikonu);
                                isaretIcon.setOnClickListener(v -> {
                                    // Taps on a marker are ignored while auto-scroll is moving.
                                    if (kaydirmaKontrolLayout != null && kaydirmaKontrolLayout.kaymaDevamEdiyor()) return;

                                    Isaret isaret = new Isaret();
                                    isaret.xmlAdi = mKitap.getRafId();
                                    isaret.file1 = mKitap.getId();
                                    isaret.sahife = benimedittexkView.sh;
                                    isaret.startOfset = pozisyon;
                                    isaretDetayDialogGoster(isaret, false);

                                    // onSingleTapConfirmed sees this flag for the same tap and
                                    // consumes it instead of turning the page or opening the menu.
                                    isareteTiklandi = true;
                                });
                                benimedittexkView.rv_scrollici.addView(isaretIcon, new ViewGroup.LayoutParams(Math.abs(ascent) * 4, Math.abs(ascent) * 4));

                                ViewGroup.MarginLayoutParams tvParams = (ViewGroup.MarginLayoutParams) isaretIcon.getLayoutParams();
                                // The marker is right-aligned to the screen width and raised by 2
                                // × |ascent| above its line top.
                                tvParams.setMargins(mMetotlar.mWidth - Math.abs(ascent) * 4, y - (Math.abs(ascent) * 2), 0, 0);
                                isaretIcon.requestLayout();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
    }

    /**
     * Shows the marker editor; a result of 2 reopens it with the detail flag set.
     */
    private void isaretDetayDialogGoster(Isaret isaret, boolean acilisDetay) {
        IsaretDuzenleDialog isaretDuzenleDialog = new IsaretDuzenleDialog(getContext());
        isaretDuzenleDialog.goster(isaret, acilisDetay, result -> {
            if (result == 2) {
                // reopen the dialog in detail mode
                isaretDetayDialogGoster(isaret, true);
            }
        });
    }


    /**
     * Entry of fihristKonumlari last shown in the bottom line; -1 after a reset forces the next
     * update.
     */
    int mKalinanFihristIndex = 0;
    String fihristAltPanelMetni = "";
    /**
     * Builds fihristKonumlari for the current page as entries of an index into fihrist and a pixel
     * y in the first visible row. The heading before the first one found is added at y 0, so the
     * top of the page also has a heading. A page already processed is skipped.
     */
    void fihristYerleriniTesbitEt() {
        try {
            if (tesbitiYapilmisOlanaRecycSayfasi == suruklemeFonksiyonlari.kalinanSayfaNo()) {
                return;
            }
            // The page under the top of the list becomes the current page here as well.
            kayanSh = mKalinanSayfaNo = suruklemeFonksiyonlari.kalinanSayfaNo();
            fihristKonumlari = new ArrayList<>();

            altPanelKonumBilgileriniSifirla();

            int thisShno = mKalinanSayfaNo;
            int sonbulunanindex = 0;
            int ilkbulunanindex = 0;
            int fihrsize = fihrist.size();

            // in the Quran books the search starts at the surah list
            int ilkSure = 0;
            // In the two Quran books the search starts at the entry whose text marks the surah
            // list, so entries before it are skipped.
            if (mKitap.getId().equals("kuran") || mKitap.getId().equals("kuranmeal")) {
                for (int f = 0; f < fihrsize; f++) {
                    if (fihrist.get(f).metindekisekli.equals("S\u00fbreler")) {
                        ilkSure = f;
                        break;
                    }
                }
            }

            // walk back page by page until a heading on that page is found
            for (int s = ilkSure; s < fihrsize; s++) {
                for (int c = ilkSure; c < fihrsize; c++) {
                    if (fihrist.get(c).shno == thisShno) {
                        ilkbulunanindex = sonbulunanindex = c;
                        break;
                    }
                }
                if (ilkbulunanindex > 0) break;
                thisShno--;
            }
            // the heading before the first one found covers the top of the page
            boolean oncekiBaslikEklenecek = ilkbulunanindex > 0;
            // From the end, the last entry on or before the current page ends the range; with
            // entries 12 to 14 on pages 55, 57 and 60 and current page 57 it stops at 13.
            for (int c = fihrsize - 1; c >= ilkbulunanindex; c--) {
                if (fihrist.get(c).shno <= mKalinanSayfaNo) {
                    sonbulunanindex = c;
                    break;
                }
            }

            if (sonbulunanindex == 0) sonbulunanindex = ilkbulunanindex;
            for (int f = ilkbulunanindex; f < sonbulunanindex + 1; f++) {
                if (f >= fihrsize) break;
                String metin = fihrist.get(f).metindekisekli;
                TextView tv;
                try {
                    // Positions are measured in the first visible row; the page is marked as
                    // processed only once such a row exists, so a failed attempt is retried on the
                    // next scroll.
                    tv = suruklemeFonksiyonlari.gorunenSatir00KonumundakininTxtsiniVer();
                    tesbitiYapilmisOlanaRecycSayfasi = suruklemeFonksiyonlari.kalinanSayfaNo();
                } catch (Exception e) {
                    return;
                }
                // Exact text first, then both sides lowercased with the Turkish locale so dotted
                // and dotless i match.
                int aranilanyer = tv.getText().toString().indexOf(metin);
                if (aranilanyer == -1) {
                    final Locale TR = new Locale("tr", "TR");
                    String aranacak = metin.toLowerCase(TR);
                    aranilanyer = tv.getText().toString().toLowerCase(TR).indexOf(aranacak);
                }
                Layout layout = tv.getLayout();
                int line = layout.getLineForOffset(aranilanyer);
                int fihristkonum = layout.getLineTop(line);

                if (oncekiBaslikEklenecek) {
                    HashMap<String, String> oncekiKonum = new HashMap<>();
                    oncekiKonum.put("index", String.valueOf(f-1));
                    oncekiKonum.put("y", String.valueOf(0));
                    fihristKonumlari.add(oncekiKonum);
                    oncekiBaslikEklenecek = false;
                }
                // The very first index entry always counts as starting at the top of its page.
                if (f == 0) fihristkonum = 0;

                HashMap<String, String> fHashMap = new HashMap<>();
                fHashMap.put("index", String.valueOf(f));
                fHashMap.put("y", String.valueOf(fihristkonum));
                fihristKonumlari.add(fHashMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int fihristkonum1 = 0;
    int fihristkonumIndex = 0;

    /**
     * Clears the shown-heading state; -1 differs from every entry index, so the next
     * altPaneliGuncelleGenel call updates the bottom line.
     */
    private void altPanelKonumBilgileriniSifirla() {
        mKalinanFihristIndex = -1;
        fihristkonum1 = 0;
        fihristkonumIndex = 0;
    }

    /**
     * Picks the last heading whose y is at or above the list's scroll y. With entries at y 0, 300
     * and 1200 and scroll 500 it picks the second. It then sets the boyali flags and builds a
     * parent/child path of heading names. The panel is only updated when the heading or the page
     * changed.
     */
    public void altPaneliGuncelleGenel() {
        int size = fihristKonumlari.size();
        int konum = suruklemeFonksiyonlari.getRecycViewY(false);
        fihristkonumIndex = 0;

        // The loop stops before entry 0, so that entry is chosen when no later one qualifies.
        for (int f = size - 1; f > 0; f--) {
            fihristkonum1 = Integer.parseInt(fihristKonumlari.get(f).get("y"));
            if (konum >= fihristkonum1) {
                fihristkonumIndex = f;
                break;
            }
        }
        if (mKalinanFihristIndex != fihristkonumIndex || fihristteYaziliSayfano != mKalinanSayfaNo) {
            mKalinanFihristIndex = fihristkonumIndex;

            try {
                int indexkonumu = Integer.parseInt(fihristKonumlari.get(fihristkonumIndex).get("index"));

                fihristAltPanelMetni = fihrist.get(indexkonumu).ad;
                int size1 = fihrist.size();

                for (int i = 0; i < size1; i++) {

                    fihrist.get(i).boyali = false;
                }
                fihrist.get(indexkonumu).boyali = true;

                // indexno is the nesting level, 1 being the top. For each higher level the walk
                // goes back to the nearest entry with a smaller level, marks it and puts its name
                // in front. So C at level 3 under B and A gives A/B/C.
                if (fihrist.get(indexkonumu).indexno != 1) {
                    // walk upwards to mark the parent headings and prefix their names
                    long indexnofirst = fihrist.get(indexkonumu).indexno;
                    int c = 0;
                    for (int i = 1; i < fihrist.get(indexkonumu).indexno; i++) {
                        for (; c < fihrist.size(); c++) {
                            if (fihrist.get(indexkonumu - c).indexno < indexnofirst) {
                                fihrist.get(indexkonumu - c).boyali = true;
                                fihristAltPanelMetni = fihrist.get(indexkonumu - c).ad + "/" + fihristAltPanelMetni;
                                indexnofirst = fihrist.get(indexkonumu - c).indexno;
                                break;
                            }
                        }
                    }
                }


                fihristteYaziliSayfano = mKalinanSayfaNo;

                altBilgiPaneliniGuncelle();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes "book name - heading path" with the book name in bold, or just the name when there is
     * no path; Ottoman books use the renderer font. Quran books show the juz, hizb and page text
     * from Metotlar; other books show the page number, in Arabic digits when the index is
     * right-to-left.
     */
    private void altBilgiPaneliniGuncelle() {
        try {
            String kitapAdi;
            if (fihristAltPanelMetni.isEmpty()) {
                kitapAdi = mKitap.getKitapIsmi();
            } else {
                kitapAdi = mKitap.getKitapIsmi() +" - "+ fihristAltPanelMetni;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(kitapAdi);
            if (mKitap.getRafId().equals("book_osmanlica")) {
                builder.setSpan(new CustomTypefaceSpan(CustomTypefaceSpan.Style.NORMAL, textRenderer.getDefaultSettings().getDefaultTextFont()), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            builder.setSpan(new StyleSpan(Typeface.BOLD),0,mKitap.getKitapIsmi().length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTv_kitapbilgi.setText(builder);

            if(mKitap.getId().equals("kuranmeal") || mKitap.getId().equals("kuran")) {
                mTv_kitapbilgish.setText(Metotlar.getCuzHizbSahife(mKalinanSayfaNo));
            } else {
                String kuranDisiSeyfa = String.valueOf(mKalinanSayfaNo);
                if (mKitap.isFihristRTL()) kuranDisiSeyfa = Metotlar.arabiSayi(kuranDisiSeyfa);
                mTv_kitapbilgish.setText(kuranDisiSeyfa);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last computed hit offset, restored when highlighting or finding the next hit fails.
     */
    private int oncekiBulunamAtlanacakKonum = 0;
    private int bulunanAtlanacakKonum = 0;

    /**
     * Counts pattern matches on the page and returns the start of the match whose ordinal equals
     * the result's sayfadaKacinci. With ordinal 2 and matches at 40, 190 and 512 it returns 512.
     * It returns 0 when there are fewer matches, and -1 when the result index is out of range.
     */
    private int bulunanlariIsaretleSuruklumedeKonumBulucu(BenimEditTextView tv) {
        int sonuc = 0;
        Model bulunanData;
        try {
            bulunanData = mAramaYonetici.bulunanIcerikler.get(bulunanlistviewposition);
        } catch (Exception er) {
            return -1;
        }

        final SpannableStringBuilder strBuilder = tv._builder;
        Matcher matcher = aramaPattern.matcher(strBuilder.toString());
        int sayfadaKacinci = 0;

        while (matcher.find()) {
            int start = matcher.start();

            if (sayfadaKacinci == bulunanData.sayfadaKacinci) {
                sonuc = start;
                break;
            }
            sayfadaKacinci++;
        }

        return sonuc;
    }

    private Drawable isaretikonu;


    /**
     * Highlights search matches. From binding, a builder is passed and scrollTo is false, and
     * every match on that page is colored. From Up and Down no builder is passed, so the first
     * visible row is used. If the current hit is on another page the method jumps there and
     * returns null, and binding then colors it; otherwise it colors the row and scrolls when the
     * hit is off-screen.
     */
    private SpannableStringBuilder bulunanlariIsaretleSuruklemeliVersiyon(SpannableStringBuilder builder, boolean scrollTo) {
        BenimEditTextView tv = aktifTextView;
        SpannableStringBuilder gelen = builder;
        if (builder == null) {
            try {
                tv = suruklemeFonksiyonlari.gorunenSatir00KonumundakininTxtsiniVer();
                gelen = tv._builder;
                mKalinanSayfaNo = suruklemeFonksiyonlari.kalinanSayfaNo();
            } catch (Exception e) {
                bulunanAtlanacakKonum = oncekiBulunamAtlanacakKonum;
                return gelen;
            }
        }
        Model bulunanData;
        try {
            bulunanData = mAramaYonetici.bulunanIcerikler.get(bulunanlistviewposition);
        } catch (Exception er) {
            bulunanAtlanacakKonum = oncekiBulunamAtlanacakKonum;
            return gelen;
        }

        // the result is on another page: jump there, the page is marked when it is bound
        if (scrollTo && bulunanData.sayfano != mKalinanSayfaNo) {
            try {
                sayfayaAtla(bulunanData.sayfano, "", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        try {
            Araislemleri ara = new Araislemleri();
            String[] aranacaklar = arananMetin.split(" ");
            Matcher matcher = aramaPattern.matcher(gelen.toString());
            int sayfadaKacinci = 0;
            int foundanlayer = 0;

            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // Every match gets a light translucent yellow; the current hit gets a stronger
                // alpha, and both are dimmer in night mode.
                int renk = Color.parseColor(gecegunduzmodu ? "#33ffff00" : "#66ffff00");
                if (sayfadaKacinci == bulunanData.sayfadaKacinci) {
                    // The strong color only goes on when the marked page is the current result's
                    // page. Other pages only show the faint highlight.
                    if (bulunanData.sayfano == tv.sh){
                        renk = Color.parseColor(gecegunduzmodu ? "#88ffff00" : "#ddffff00");
                        foundanlayer = start;
                    }
                }
                sayfadaKacinci++;

                if (aranacaklar.length == 1) {
                    // single word: color the whole match
                    gelen.setSpan(new BackgroundColorSpan(renk), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    // Each word is matched over the whole page but only colored inside the current
                    // match; with a match at 100..110 and the word found at 50 and 107, only 107
                    // is colored.
                    for (String kelime : aranacaklar) {
                        Pattern kelimePattern = ara.patternMotorunuVer(kelime);
                        Matcher kelimeMatch = kelimePattern.matcher(gelen);
                        while (kelimeMatch.find()) {
                            int kelimeStart = kelimeMatch.start();
                            int kelimeEND = kelimeMatch.end();
                            // only color words that lie inside the current match
                            if (kelimeStart >= start && kelimeEND <= end) {
                                gelen.setSpan(new BackgroundColorSpan(renk), kelimeStart, kelimeEND, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }
            }
            // The text is set again so the new spans show. The list scrolls only when the hit is
            // above the viewport or less than 200 px from its bottom, and then puts it 400 px
            // below the top: viewport y 1000, height 2000 and hit at 2900 give 2500.
            if (scrollTo) {
                tv.setText(gelen, TextView.BufferType.SPANNABLE);
                int konum= verIndexeGoreYKonumu(foundanlayer);
                int recyclerviewKonum = suruklemeFonksiyonlari.getRecycViewY(false);

                boolean yukariKaydir = konum < recyclerviewKonum || konum > recyclerviewKonum + mMetotlar.mHeight - 200;
                if (yukariKaydir) {
                    konum = konum - 400;

                    konumaGit(konum, true, -1);
                }
            }
            return gelen;
        } catch (Exception e) {
            bulunanAtlanacakKonum = oncekiBulunamAtlanacakKonum;
            return gelen;
        }
    }

    /**
     * Stops database listening before saving, so the pause itself does not trigger a full rebind;
     * the zoom snapshot is released after the superclass call.
     */
    @Override
    public void onPause() {
        dbDinlemeyiDurdur();
        aktiviteSonrakiAcilimiIcinKaydet(suruklemeFonksiyonlari.getRecycViewY(false));
        secimLayoutVeSelectionControllerGizle();
        super.onPause();
        resimleriSifirla();
    }

    /**
     * Saves the book, page and character offset of the line at the top of the screen. The offset
     * survives font and width changes better than pixels. Nothing is saved while browsing search
     * results, and lookup failures are only logged.
     */
    private void aktiviteSonrakiAcilimiIcinKaydet(final int recycviewScrollY) {
        try {
            int konumSonEkranSayfaIlkParagrafMetnininIndexi = suruklemeFonksiyonlari.gorunenSatir00KonumundakininTxtsiniVer().verXYileMetinKonumu(0, recycviewScrollY);
            // the reading position is not saved while browsing search results
            if (!bulunanlarGeziliyor) {
                DbYonetici.init().kitapSonOkumaKaydet(mKitap.getId(), mKalinanSayfaNo, konumSonEkranSayfaIlkParagrafMetnininIndexi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guards against handling another configuration change while one is in progress.
     */
    private boolean ekranDonuyor = false;
    private int donerkenKalinanSh = 0;
    /**
     * Keeps the same text on screen through a configuration change. It pauses auto-scroll, aligns
     * to a line top, captures the top line's character offset and the page, and re-measures the
     * screen. After the next layout it rebuilds the list at that page, where the captured offset
     * picks the line.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        if (!ekranDonuyor) {
            ekranDonuyor = true;

            if (kaydirmaKontrolLayout != null && kaydirmaKontrolLayout.kaymaDevamEdiyor()) {
                kaydirmaKontrolLayout.kaydirmayiDuraklat();
            }

            int recycViewy = suruklemeFonksiyonlari.getRecycViewY(false);

            try {
                aktifTextView = suruklemeFonksiyonlari.gorunenSatir00KonumundakininTxtsiniVer();
            } catch (Exception e) {
                e.printStackTrace();
                aktifTextView = null;
            }
            satirinTepesineGit();
            if (mtvSatirTamamlayici != null && mtvSatirTamamlayici.getVisibility() == View.VISIBLE) mtvSatirTamamlayici.setVisibility(View.GONE);

            try {
                ziplaToplamaKonumu = suruklemeFonksiyonlari.gorunenSatir00KonumundakininTxtsiniVer().verXYileMetinKonumu(0, recycViewy);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Kept separately because scroll callbacks may change mKalinanSayfaNo before the
            // post-layout rebuild runs.
            donerkenKalinanSh = mKalinanSayfaNo;
            LogGoster.e("ekranDonuyor", "ekranDonuyor");
            super.onConfigurationChanged(newConfig);
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            mMetotlar.ekranOlculeriniAl(display);

            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mKalinanSayfaNo = donerkenKalinanSh;
                    try {
                        recycAdapter = null;
                        sayfayaAtla(donerkenKalinanSh, "", 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    donerkenKalinanSh = 0;
                }
            });
            ekranDonuyor = false;

        }
        super.onConfigurationChanged(newConfig);
    }


    public LinearLayout llKitapGecisIc;
    /**
     * Allows a verse span tap to open its meaning; cleared in onSingleTapUp and after a meaning is
     * shown, and set again in onSingleTapConfirmed, which the detector calls after onSingleTapUp.
     */
    private boolean ayeteTiklanabilir = false;
    private LinearLayout mLugatveTarihPaneli = null;
    int kayanSh = 0;

    /**
     * Interprets taps, flings and long presses on the page list. islem carries the action chosen
     * in onDown or onFling into onSingleTapConfirmed, which finally turns the page or opens the
     * menu.
     */
    private final GestureDetector.OnGestureListener mGDedectorCevirme = new GestureDetector.SimpleOnGestureListener() {
        private final String DEBUG_TAG = "Gestures";
        private final int ISLEM_YENI = 0;
        private final int ISLEM_EKRAN_KAYDIR_SOL = 3;
        private final int ISLEM_EKRAN_KAYDIR_SAG = 5;
        private final int ISLEM_MENUYU_AC = 4;
        private final int ISLEM_LUGAT_MEAL_KAPAT = 6;

        private int islem = ISLEM_YENI;


        // Every new touch hides selection cursors and closes an open dictionary or date panel;
        // ISLEM_LUGAT_MEAL_KAPAT makes the same tap do nothing else. Other touches start as
        // ISLEM_YENI.
        @Override
        public boolean onDown(MotionEvent event) {
            if (mSelectionController != null &&
                    mSelectionController.isShowing()) {
                mSelectionController.cursorSonaGiderekGizlensin();
            }

            if (mLugatveTarihPaneli.getVisibility() == View.VISIBLE) {
                lugatGosterPaneliniAc("", false);
                islem = ISLEM_LUGAT_MEAL_KAPAT;
            } else {
                islem = ISLEM_YENI;
            }
            if (kaydirmaKontrolLayout != null) kaydirmaKontrolLayout.onDown(event);
            return true;
        }

        // Only records a page-turn direction from where the fling ends, compared with mMetotlar.mW
        // and twice that, with directions swapped for right-to-left text. No direction is set at
        // the first or last page.
        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2,
                               float velocityX, float velocityY) {
            LogGoster.v(DEBUG_TAG, "Flinged.");
            x2 = event2.getX();
            y2 = event2.getY();

            if (x2 > (mMetotlar.mW*2)) {
                if (mKitap.isTextRTL()) {
                    if (mKalinanSayfaNo == mKitapIlkSh) {
                        return false;
                    }
                    islem = ISLEM_EKRAN_KAYDIR_SAG;
                } else {
                    if (mKalinanSayfaNo == mKitapSonSh) {
                        return false;
                    }
                    islem = ISLEM_EKRAN_KAYDIR_SOL;
                }
            } else if (x2 < (mMetotlar.mW)){
                if (mKitap.isTextRTL()) {
                    if (mKalinanSayfaNo == mKitapSonSh) {
                        return false;
                    }
                    islem = ISLEM_EKRAN_KAYDIR_SOL;
                } else {
                    if (mKalinanSayfaNo == mKitapIlkSh) {
                        return false;
                    }
                    islem = ISLEM_EKRAN_KAYDIR_SAG;
                }
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (kaydirmaKontrolLayout != null) kaydirmaKontrolLayout.onScroll(e1, e2, distanceX, distanceY);
            return true;
        }

        // Outside a pinch, a long press turns the touched point into a character offset in the
        // active row and opens selection cursors, which may also open the dictionary for the word
        // there.
        @Override
        public void onLongPress(MotionEvent event) {
            LogGoster.d(DEBUG_TAG,"onLongPress: " + event.toString());

            if (ciftParmakDokundu) return; // pinch zoom in progress

            if (kaydirmaKontrolLayout != null && kaydirmaKontrolLayout.kaymaDevamEdiyor()) {
                kaydirmaKontrolLayout.onSingleTapUp(event);
            }

            secimLayoutVeSelectionControllerGizle();

            try {
                int yPos = suruklemeFonksiyonlari.textViewUzerindekiKordinatNedir((int) event.getY());
                int spanIndex = aktifTextView.verXYileMetinKonumu((int) event.getX(), yPos);
                showSelectionCursors(spanIndex, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onShowPress(MotionEvent event) {
            LogGoster.d(DEBUG_TAG, "onShowPress: ");
        }

        // Cleared here and set again in onSingleTapConfirmed, so verse spans only react to taps
        // the detector confirmed as single.
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            LogGoster.d(DEBUG_TAG, "onSingleTapUp: " + event.toString());

            ayeteTiklanabilir = false;
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            LogGoster.d(DEBUG_TAG, "onDoubleTap: " + event.toString());
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            LogGoster.d(DEBUG_TAG, "onDoubleTapEvent: " + event.toString());
            return true;
        }

        // Handles a confirmed single tap in a fixed order. A marker or hasiye tap, open selection
        // menu, open panel, visible book switcher or running auto-scroll each consume it.
        // Otherwise a highlight opens selection, a clickable span is followed, an open drawer is
        // closed, and finally the page turns or the menu opens.
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            ayeteTiklanabilir = true;
            if (isareteTiklandi) {
                isareteTiklandi = false;
                return true;
            } else if (hasiyeyeTiklandi) {
                hasiyeyeTiklandi = false;
                return true;
            } else if (suruklemeFonksiyonlari.secimMenusuAktifMi()) {
                secimLayoutVeSelectionControllerGizle();
                return true;
            } else if (mLugatveTarihPaneli.getVisibility() == View.VISIBLE) {
                // the panel itself is closed in onDown
                return true;
            }
            x2 = event.getX();
            y2 = event.getY();
            if (llKitapGecis.getVisibility() == View.VISIBLE) {
                llKitapGecis.setVisibility(View.GONE);
                return true;
            }
            if (kaydirmaKontrolLayout != null) {
                kaydirmaKontrolLayout.onSingleTapUp(event);
                return true;
            }

            boolean ekranSagSolTiklama = preferences.getBoolean("s3ekransagsoltiklama", true);
            // Edges are the outer fifths of the width, so on a 1000 px screen x above 800 is the
            // right edge and x below 200 the left.
            boolean sagKenar = x2 > ((mMetotlar.mWidth / 5f) * 4);
            boolean solKenar =  x2 < (mMetotlar.mWidth / 5f);
            boolean kenarTiklama = ekranSagSolTiklama && (sagKenar || solKenar);

            // Only taps without a fling direction decide by position; in the bottom quarter the
            // left and right halves turn pages, elsewhere the middle opens the menu.
            if (islem == ISLEM_YENI) {
                // taps near the edges or the bottom corners turn the page, elsewhere open the menu
                boolean alttaSolTiklama = (y2 > (mMetotlar.mHeight * 0.75) && x2 < (mMetotlar.mWidth / 2f));
                boolean alttaSagTiklama = (y2 > (mMetotlar.mHeight * 0.75) && x2 > (mMetotlar.mWidth / 2f));
                if (alttaSolTiklama || solKenar) {
                    if (ekranSagSolTiklama) islem = ISLEM_EKRAN_KAYDIR_SOL;
                } else if (alttaSagTiklama || sagKenar) {
                    if (ekranSagSolTiklama) islem = ISLEM_EKRAN_KAYDIR_SAG;
                } else {
                    islem = ISLEM_MENUYU_AC;
                }
            }
            int yPos;
            int spanIndex;
            try {
                yPos = suruklemeFonksiyonlari.textViewUzerindekiKordinatNedir((int) event.getY());
                spanIndex = aktifTextView.verXYileMetinKonumu((int) event.getX(), yPos);
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
            // In tap mode only a highlight under the finger starts a selection; anything else
            // falls through to span handling.
            if (showSelectionCursors(spanIndex, true)) return true;

            // The offset is advanced by one so getSpans looks at the character under the finger;
            // offset 57 checks spans overlapping 57..58.
            spanIndex++;
            if (!kenarTiklama) {
                ClickableSpan[] clickable;
                try {
                    clickable = builder.getSpans(spanIndex -1, spanIndex, ClickableSpan.class);

                    if (clickable.length > 0) {
                        ClickableSpan tiklanilanSpan = clickable[0];
                        // A HasiyeClickableSpan is not clicked from here, but the tap is still
                        // consumed.
                        if (!(tiklanilanSpan instanceof HasiyeClickableSpan)) {
                            tiklanilanSpan.onClick(null);
                        }
                        return true;
                    } else {
                        ayetGosterimde = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (closeDrawerIfOpen()) return false;

            try {
                // Right-to-left books reverse the direction, so the same edge moves the other way
                // through the text.
                if (islem == ISLEM_EKRAN_KAYDIR_SAG) {
                    ekraniEfektIleBirPencereKaydir(mKitap.isTextRTL());
                } else if (islem == ISLEM_EKRAN_KAYDIR_SOL) {
                    ekraniEfektIleBirPencereKaydir(!mKitap.isTextRTL());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (islem == ISLEM_MENUYU_AC) {
                mDrawerLayout.openDrawer(llleftdraw);
            }
            if (llIsikPanel.getVisibility() == View.VISIBLE) {
                llIsikPanel.setVisibility(View.GONE);
                return true;
            }

            return false;
        }
    };

    public GestureDetector mGestureCevirme;
    private float x2;
    private float y2;

    private final Handler lugatScrollHandler = new Handler();
    private boolean ayetGosterimde = false;

    /**
     * Opens the date or dictionary panel for a tapped word, or closes and empties the panel when
     * tiklandi is false. With the uzuntiklugatacilsin preference off, both opening and closing do
     * nothing.
     */
    private void lugatGosterPaneliniAc(String metin, boolean tiklandi) {
        if (!preferences.getBoolean("uzuntiklugatacilsin", true)) return;

        if (tiklandi) {
            String uygunMetinIcinAyarla = Metotlar.lugatIcinTemizle(metin.trim());
            if (uygunMetinIcinAyarla.length() > 0) {
                // Words starting with a digit are treated as years and others as dictionary
                // lookups.
                boolean rakamlaBasliyor = Character.isDigit(uygunMetinIcinAyarla.charAt(0));
                if (rakamlaBasliyor) {
                    tarihHesaplaGoster(uygunMetinIcinAyarla);
                } else {
                    lugattanBulGoster(uygunMetinIcinAyarla);
                }
            }
        } else {
            if(mLugatveTarihPaneli != null && mLugatveTarihPaneli.getVisibility() == View.VISIBLE) {
                mLugatveTarihPaneli.setVisibility(View.GONE);
                mLugatveTarihPaneli.removeAllViews();
            }
        }
    }

    /**
     * Takes the leading digits only and needs at least three, so "1332'de" shows the date panel
     * for 1332 and "12." shows nothing. A digit run too long for an int fails to parse and is
     * ignored.
     */
    private void tarihHesaplaGoster(String uygunMetinIcinAyarla) {
        char[] rakamMi = uygunMetinIcinAyarla.toCharArray();
        String yalanci = "";
        for (char irdelenececk: rakamMi) {
            if (Character.isDigit(irdelenececk)) {
                yalanci += irdelenececk;
            } else {
                break;
            }
        }

        if (yalanci.length() >= 3) {
            try {
                int hesaplanacakTarih = Integer.parseInt(yalanci);
                tarihGosterDialog(hesaplanacakTarih);
            } catch (Exception E) {
                return;
            }
        }
    }

    /**
     * Shows the year with three buttons; each clears and hides the panel, then opens the converter
     * with mode 0, 1 or 2 matching its button.
     */
    private void tarihGosterDialog(int tarihhesaplanacak) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout tarihGosterimPaneli = (LinearLayout) inflater.inflate(R.layout.seviye3_tarihcevirim, null);

        TextView tvTarih = tarihGosterimPaneli.findViewById(R.id.tvTarih);
        Button bHicrisi = tarihGosterimPaneli.findViewById(R.id.bHicriden);
        Button bMiladi = tarihGosterimPaneli.findViewById(R.id.bMiladiden);
        Button bRumi = tarihGosterimPaneli.findViewById(R.id.bRumiden);

        tvTarih.setText(String.valueOf(tarihhesaplanacak));

        TarihDonusturucuDialog tarihDonusturucuDialog = new TarihDonusturucuDialog(getContext());

        bHicrisi.setOnClickListener(view -> {
            mLugatveTarihPaneli.removeAllViews();
            mLugatveTarihPaneli.setVisibility(View.GONE);
            tarihDonusturucuDialog.gosterSuOzelliklerle(0,tarihhesaplanacak);
        });
        bMiladi.setOnClickListener(view -> {
            mLugatveTarihPaneli.removeAllViews();
            mLugatveTarihPaneli.setVisibility(View.GONE);
            tarihDonusturucuDialog.gosterSuOzelliklerle(1,tarihhesaplanacak);
        });
        bRumi.setOnClickListener(view -> {
            mLugatveTarihPaneli.removeAllViews();
            mLugatveTarihPaneli.setVisibility(View.GONE);
            tarihDonusturucuDialog.gosterSuOzelliklerle(2,tarihhesaplanacak);
        });

        mLugatveTarihPaneli.addView(tarihGosterimPaneli);
        mLugatveTarihPaneli.setVisibility(View.VISIBLE);
    }


    /**
     * The lookup answers asynchronously; the result is shown on the UI thread only when the
     * fragment is still attached and the answer is not empty.
     */
    private void lugattanBulGoster(String uygunMetinIcinAyarla) {
        LugatDosyaIslemleri.init().lugattanKelimeBul(uygunMetinIcinAyarla, spanned -> {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    if (spanned != null && spanned.length() > 0) {
                        lugatMealGoster(spanned);
                    }
                });
            }
        });
    }


    /**
     * Shows a verse meaning only while verse taps are allowed. When a meaning is already on
     * screen, the flag is flipped back and nothing new is shown.
     */
    public void mealGosterPaneliniAc(SpannableStringBuilder meal) {
        if (ayeteTiklanabilir) {
            if (ayetGosterimde) {
                ayetGosterimde = false;
                return;
            } else {
                lugatMealGoster(meal);
                ayetGosterimde = true;
                ayeteTiklanabilir = false;
            }
        }
    }

    /**
     * Adds a meaning or dictionary view to the panel without clearing it first. Line limits depend
     * on direction and orientation: right-to-left text gets 3 lines in landscape and 6 in
     * portrait, other text 6 and 12.
     */
    private void lugatMealGoster(Spanned meal) {
        if (getContext() == null) return;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popUpView = inflater.inflate(R.layout.seviye3_lugatedittex, null);
        TextView tvmeal = popUpView.findViewById(R.id.textViewMeal);
        tvmeal.setText(meal, TextView.BufferType.SPANNABLE);

        textRenderer.configTextViewDefaults(tvmeal);

        if (mKitap.getRafId().equals("book_osmanlica")) {
            Typeface mealYazityp = Typeface.createFromAsset(getContext().getAssets(), "fonts/fontsouven.ttf");
            tvmeal.setTypeface(mealYazityp);
        }
        boolean yataymodu = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        tvmeal.setMaxLines(textRenderer.isTextRTL() ? (yataymodu?3:6) : (yataymodu?6:12));

        ImageView ivMealPaylas = popUpView.findViewById(R.id.imageViewMealPaylas);

        final CharSequence _meal = meal;
        ivMealPaylas.setOnClickListener(view -> {
            mMetotlar.buMetniPaylas(_meal.toString());
        });

        mLugatveTarihPaneli.addView(popUpView);
        mLugatveTarihPaneli.setVisibility(View.VISIBLE);
    }

    /**
     * Scrolls so that the line cut by the top edge starts exactly at the top of the list, using
     * the character at the top of the first visible row.
     */
    private void satirinTepesineGit() {
        try {
            BenimEditTextView tv = suruklemeFonksiyonlari.gorunenSatir00KonumundakininTxtsiniVer();

            int index = tv.verXYileMetinKonumu(0, suruklemeFonksiyonlari.gorunenSatir00KonumundakininYkonumu());
            LogGoster.e("satirtepe", ":" + recycLayout.findFirstVisibleItemPosition());
            Layout tvLayo = tv.getLayout();
            int line = tvLayo.getLineForOffset(index);
            int y = tvLayo.getLineTop(line);
            konumaGit(y, false, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Auto-scroll control; while it is non-null, tap page turns are disabled and many gestures are
     * forwarded to it.
     */
    KaydirmaKontrolLayout kaydirmaKontrolLayout;

    /**
     * Fades an overlay in to 0.9 over 300 ms, scrolls one screen behind it, then fades out over
     * 200 ms and hides it.
     */
    protected void ekraniEfektIleBirPencereKaydir(final boolean sagdanKaydir) {
        if (kaydirmaKontrolLayout != null) return;

        llGecisEfekti.setVisibility(View.VISIBLE);
        llGecisEfekti.setAlpha(0f);
        llGecisEfekti.animate().alpha(.9f).setDuration(300).withEndAction(() -> {
            // scroll behind the fade, then fade back out
            ekraniBirPencereKaydir(sagdanKaydir);
            llGecisEfekti.animate().alpha(0f).setDuration(200).withEndAction(() -> {
                llGecisEfekti.setVisibility(View.GONE);
            });
        });
    }

    /**
     * Scrolls back or forward by one list height, landing on whole lines. Going back from y 5000
     * with a height of 1800 goes to the bottom of the line at 3200 in the top row, or to the raw
     * new offset when the row starts lower. Going forward uses the bottom visible row and the top
     * of the line one height further down.
     */
    private void ekraniBirPencereKaydir(final boolean sagdanKaydir) {
        satirinTepesineGit();

        int index;
        if (sagdanKaydir) {
            BenimEditTextView tv = suruklemeFonksiyonlari.gorunenSatir00KonumundakininTxtsiniVer();

            if (tv ==  null) return;
            int scrollYGoruntulenen = suruklemeFonksiyonlari.gorunenSatir00KonumundakininYkonumu();
            int yenikonum = scrollYGoruntulenen - recycLayout.getHeight();
            if (scrollYGoruntulenen>recycLayout.getHeight()) {
                Layout tvLayo = tv.getLayout();
                index = tvLayo.getLineForVertical(yenikonum);
                int y =  tvLayo.getLineBottom(index);
                konumaGit(y,false, -1);
            } else {
                konumaGit(yenikonum,false,-1);
            }
        } else {
            BenimEditTextView tv = suruklemeFonksiyonlari.gorunenSatirXbasYsonKonumundakininTxtsiniVer();
            if (tv == null || tv.getLayout() == null) {
                AnalyticsService.recordException(new Throwable("tv_null_2"));
                return;
            }

            Layout tvLayo = tv.getLayout();
            int scrollYGoruntulenen= suruklemeFonksiyonlari.gorunenSatirXbasYsonKonumundakininYkonumu();
            int yenikonum = scrollYGoruntulenen + recycLayout.getHeight();
            index = tvLayo.getLineForVertical(yenikonum);
            int y = tvLayo.getLineTop(index);
            if (scrollYGoruntulenen>0) {
                konumaGit(y,false, -1);
            } else {
                // The bottom page is the one scrolled into, so its adapter position is passed
                // explicitly. A negative position would mean "current position" in konumaGit.
                int scroll = recycLayout.findLastVisibleItemPosition();
                konumaGit(y,false, scroll);
            }
        }

        // After the scroll, measures how much of the line at the bottom edge still shows, scaled
        // by line spacing, and places mtvSatirTamamlayici over it. Then it refreshes the heading
        // and bottom-line information.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final BenimEditTextView tv = suruklemeFonksiyonlari.gorunenSatirXbasYsonKonumundakininTxtsiniVer();
                if (tv != null) {
                    // cover the partly visible last line at the bottom
                    Layout tvLayo = tv.getLayout();
                    int scrollYGoruntulenen = suruklemeFonksiyonlari.gorunenSatirXbasYsonKonumundakininYkonumu();
                    int yenikonum = scrollYGoruntulenen + recycLayout.getHeight();
                    int index = tvLayo.getLineForVertical(yenikonum);
                    int y = (int) ((yenikonum - tvLayo.getLineTop(index)) * tvLayo.getSpacingMultiplier());
                    // The Rika font in right-to-left books shifts the cover by another 18 px.
                    if (mKitap.isTextRTL() && preferences.getString("s3osmanlicafont","Rnk_Osmani").equals("sultan_ruqah")) {
                        y = y -18;
                    }
                    y = mMetotlar.mHeight - y;
                    mtvSatirTamamlayici.setY(y);
                    if (mtvSatirTamamlayici.getVisibility() != View.VISIBLE) mtvSatirTamamlayici.setVisibility(View.VISIBLE);
                    fihristYerleriniTesbitEt();
                    altPaneliGuncelleGenel();
                }
            }
        });
    }

    /**
     * Opens selection cursors at a text offset and returns whether it did. A long press at the
     * last character does nothing; a note opens its edit dialog. A highlight selects its ranges on
     * pages that are bound; otherwise the phrase around the offset is selected and looked up. Taps
     * only act on highlights.
     */
    public boolean showSelectionCursors(int spanIndex, boolean singleTap) {
        if (!singleTap && spanIndex >= aktifTextView.getText().length() - 1) {
            return false;
        }
        ArrayList<ModelSecim> secimDizisi = new ArrayList<>();
        Vurgu vurguTiklanacak = null;

        if (!tefekkurModu) {
            DbYonetici dbYonetici = DbYonetici.init();
            Not notTiklanan = dbYonetici.tiklananYerdeNotVarsaGetir(mKitap.getId(), aktifTextView.sh, spanIndex);
            if (notTiklanan != null) {
                new NotEkleDialog(getContext()).gosterDuzenlemeIcin(notTiklanan);
                return true;
            }

            vurguTiklanacak = dbYonetici.tiklananYerdeVurguVarsaGetir(mKitap.getId(), aktifTextView.sh, spanIndex);
            if (vurguTiklanacak != null) {
                for (SahifeOfset sahifeOfset: vurguTiklanacak.sahifeOfsetler) {
                    LogGoster.d(sahifeOfset.toString());

                    // Adapter position of the highlight's page is the row position plus the page
                    // difference; row 10 on page 13 with a range on page 14 gives 11.
                    int dokunulanAdapterPosition = aktifTextView.position + sahifeOfset.sahifeNo - aktifTextView.sh;
                    RecADAPTER.ViewHolder viewHolder = (RecADAPTER.ViewHolder) recyclerView.findViewHolderForAdapterPosition(dokunulanAdapterPosition);
                    if (viewHolder != null && viewHolder.text != null) {
                        ModelSecim modelSecim = new ModelSecim(sahifeOfset.sahifeNo, sahifeOfset.startOfset, sahifeOfset.endOfset,viewHolder.text);
                        secimDizisi.add(modelSecim);
                    }
                }
            }
        }
        if (singleTap && vurguTiklanacak == null) return false;

        int startPos;
        int endPos;
        String lugatDegeri = "";
        if (vurguTiklanacak == null) {
            String text = aktifTextView.getText().toString();
            // Both replacements are one character for one, so offsets found in the cleaned text
            // still match the displayed text.
            text = text.replace("\u2011","-");
            text = text.replace("\u00A0"," ");
            int[] startEnd = Metotlar.getTamlamaStartEnd(text, spanIndex);
            startPos = startEnd[0];
            endPos = startEnd[1];
            lugatDegeri = text.subSequence(startPos,endPos).toString();
            if (!lugatDegeri.isEmpty()) {
                lugatGosterPaneliniAc(lugatDegeri, true);
            }
        } else {
            // For a highlight the ranges come from secimDizisi, so the fallback range here is
            // empty.
            startPos = spanIndex;
            endPos = spanIndex;
        }
        if(secimDizisi.isEmpty()) {
            ModelSecim modelSecim = new ModelSecim(aktifTextView.sh, startPos, endPos, aktifTextView);
            secimDizisi.add(modelSecim);
        }

        // The reset button only appears when an existing highlight is selected.
        metinSecimLayout.setSifirlaButtonVisibility(vurguTiklanacak != null);
        mSelectionController = new SelectionCursorController(Seviye3Fragment1.this);
        aktifTextView.getViewTreeObserver().addOnTouchModeChangeListener(mSelectionController);


        mSelectionController.show(secimDizisi);
        if (kaydirmaKontrolLayout != null) kaydirmaKontrolLayout.setPanelVisibility(false);
        // scroll up when the dictionary panel covers the selection handles
        lugatScrollHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLugatveTarihPaneli.getVisibility() == View.VISIBLE) {

                    int[] lugatswoLocation = new int[2];
                    mLugatveTarihPaneli.getLocationOnScreen(lugatswoLocation);
                    int[] cursorStartCoord = new int[2];
                    mSelectionController.mStartHandle.getLocationOnScreen(cursorStartCoord);
                    int[] cursorEndCoord = new int[2];
                    mSelectionController.mEndHandle.getLocationOnScreen(cursorEndCoord);

                    int paneldekiKisimYukseklik = lugatswoLocation[1];
                    // The lower handle plus a 140 px margin is compared with the panel top; with
                    // the panel at 1500 and the handle at 1450 the list scrolls 90 px over 500 ms.
                    int cursorunYuksekligi = Math.max(cursorStartCoord[1], cursorEndCoord[1]) + 140;

                    if (cursorunYuksekligi > paneldekiKisimYukseklik) {
                        int difirrence = cursorunYuksekligi-paneldekiKisimYukseklik;
                        recyclerView.smoothScrollBy(0,difirrence, null, 500);
                    }
                }
            }
        }, LUGAT_SCROLL_DELAY_MS);

        return true;
    }

    /**
     * Set by a marker icon click and consumed by the same tap's onSingleTapConfirmed.
     */
    private boolean isareteTiklandi = false;
    private boolean hasiyeyeTiklandi = false;
    public SelectionCursorController mSelectionController;

    /**
     * Receives the selection bar's actions; values are computed from the current selection first,
     * and the selection is always hidden afterwards. Action 10 opens the color panel, 9 deletes
     * the highlight, and any other value highlights with deger1 and deger2.
     */
    private final MetinSecimLayout.OnSecimListener metinSecimListener = new MetinSecimLayout.OnSecimListener() {
        @Override
        public void onSecimVurgu(int islem, int deger1, int deger2) {
            lugatGosterPaneliniAc("",false);
            if (mSelectionController != null) {
                mSelectionController.seciliMetneGoreDegerleriHesapla();
                Vurgula vurgula = new Vurgula(mBUSINIF);
                if (islem == 10) {
                    vurgula.renkPaneliniAc(mKitap, mSelectionController.gelenText, mSelectionController.secimDizi);
                } else if (islem == 9) {
                    vurgula.sil(mKitap, mSelectionController.secimDizi);
                } else {
                    vurgula.vurgulamaYap(mKitap, mSelectionController.gelenText, mSelectionController.secimDizi, deger1, deger2);
                }
            }
            secimLayoutVeSelectionControllerGizle();
        }

        @Override
        public void onSecimFonksiyon(int secim) {
            lugatGosterPaneliniAc("",false);
            if (mSelectionController != null) {
                mSelectionController.seciliMetneGoreDegerleriHesapla();
                switch (secim) {
                    case 1:
                        if (kaydirmaKontrolLayout != null) kaymayiTamamenDurdur();

                        if (bulunanlarGeziliyor) {
                            getActivity().finish();
                            break;
                        }
                        Intent intent = new Intent(mBUSINIF, Ara.class);
                        intent.putExtra("e_ara_m", mSelectionController.gelenText);
                        startActivity(intent);
                        break;
                    case 2:
                        mMetotlar.panoyaKopyala(mSelectionController.gelenText, mKitap.getKitapIsmi(), mSelectionController.mStartHandle.getSh());
                        Toast.makeText(mBUSINIF, getResources().getText(R.string.kopyalandi), Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Isaret isaret = new Isaret(mKitap.getRafId(), mKitap.getId(), mKitap.getKitapIsmi(), mSelectionController.mStartHandle.getSh(), mSelectionController.startOfset, fihristAltPanelMetni, mSelectionController.gelenText);

                        new IsaretEkleDialog(getContext()).goster(isaret);
                        break;
                    case 4:
                        NotEkleDialog notEkleDialog = new NotEkleDialog(getContext());
                        notEkleDialog.goster(mKitap.getRafId(), mKitap.getId(), mKitap.getKitapIsmi(), fihristAltPanelMetni, mSelectionController.gelenText, mSelectionController.secimDizi, false, result -> {
                        });
                        break;
                    case 5:
                        // Shared text ends with a new line holding RN-, the book name, a slash and
                        // the start page.
                        mMetotlar.buMetniPaylas( mSelectionController.gelenText.trim() + "\nRN-" + mKitap.getKitapIsmi() + "/" + mSelectionController.mStartHandle.getSh());
                        break;
                }
            }
            secimLayoutVeSelectionControllerGizle();
        }
    };

    /**
     * Stops auto-scroll for good and removes its layout; nulling the field re-enables tap page
     * turns.
     */
    protected void kaymayiTamamenDurdur() {
        Toast.makeText(mBUSINIF, getResources().getString(R.string.kaymadurduruldu), Toast.LENGTH_SHORT).show();
        if (kaydirmaKontrolLayout != null) {
            kaydirmaKontrolLayout.kaydirmayiDurdur();
            mRvOkuyucu.removeView(kaydirmaKontrolLayout);
            kaydirmaKontrolLayout = null;
        }
    }

    /**
     * Shows the selection bar with its top margin at ust pixels.
     */
    public void secimLayoutKonumAyarla(int ust) {
        metinSecimLayout.setVisibility(View.VISIBLE);
        LinearLayout.MarginLayoutParams mlp = (LinearLayout.MarginLayoutParams) metinSecimLayout.getLayoutParams();
        mlp.setMargins(0, ust, 0, 0);
        metinSecimLayout.requestLayout();
    }
    private MetinSecimLayout metinSecimLayout;


    /**
     * Hides cursors and the selection bar and brings back the auto-scroll panel that
     * showSelectionCursors hid.
     */
    public void secimLayoutVeSelectionControllerGizle() {
        if (mSelectionController != null) {
            mSelectionController.hide();
        }
        if (metinSecimLayout != null) {
            metinSecimLayout.setVisibility(View.GONE);
        }
        if (kaydirmaKontrolLayout != null) kaydirmaKontrolLayout.setPanelVisibility(true);
    }

    public void secimLayoutVeLugatGizle() {
        metinSecimLayout.setSifirlaButtonVisibility(false);
        metinSecimLayout.setVisibility(View.GONE);
        lugatGosterPaneliniAc("",false);
    }

    /**
     * Drops the pinch snapshot so its bitmap can be collected.
     */
    public void resimleriSifirla() {
        if (resim1 != null) resim1 = null;
    }

    /**
     * Pixel y of the top of the line holding a character of aktifTextView, from baseline plus the
     * negative ascent; 0 when there is no layout.
     */
    public int verIndexeGoreYKonumu(int aranilanyer) {
        int konum = 0;
        try {
            Layout tvLayo = aktifTextView.getLayout();
            int line = tvLayo.getLineForOffset(aranilanyer);
            int baseline = tvLayo.getLineBaseline(line);
            int ascent = tvLayo.getLineAscent(line);
            konum = baseline + ascent;
        } catch (Exception er) {
        }
        return konum;
    }

    /**
     * Row text view last bound or touched; many methods read it, so it may change between a touch
     * and a later callback.
     */
    public BenimEditTextView aktifTextView;
    /**
     * Character offset of the saved line on the start page, used once by the next measured jump
     * and then reset to 0.
     */
    private int konumSonKalinanMetininIndexi = 0;
    /**
     * Spans of the last bound or touched row; tap handling looks up clickable spans in it.
     */
    public SpannableStringBuilder builder;

    private Bitmap resim1;


    /**
     * Page for which heading positions were last computed; set back to 9999 when a book is opened
     * so the next call computes again.
     */
    private int tesbitiYapilmisOlanaRecycSayfasi = 9999;
    List<HashMap<String, String>> fihristKonumlari = null;
    /**
     * Page shown in the bottom line; a page change forces an update even when the heading entry is
     * the same.
     */
    private int fihristteYaziliSayfano = 0;
    public LinearLayout llKitapGecis;
    private ImageView ibKitapGecisAckapa;

    /**
     * One row per page text of the book; row p shows page mKitapIlkSh + p. Binding renders, colors
     * and places icons for each page again.
     */
    private class RecADAPTER extends RecyclerView.Adapter<RecADAPTER.ViewHolder> {

        private final NotlarVurgularIsaretle notlarVurgularIsaretle = new NotlarVurgularIsaretle(mBUSINIF);
        private final List<StringBuffer> listComment;

        public RecADAPTER(List<StringBuffer> listComment) {
            this.listComment = listComment;

        }

        @Override
        public int getItemCount() {
            return listComment.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // create a new view
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.benim_edittextview, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;

        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            holder.text.position = position;
            holder.text.setTag(position);
            holder.text.sh = mKitapIlkSh + position;
            aktifTextView = holder.text;
            llScrollici = holder.text.rv_scrollici;

            try {
                sayfayiHazirla(position+mKitapIlkSh, holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Its position argument is a page number and is turned back into a list index. The page is
         * rendered, old icons are removed, and notes and highlights or search matches are colored.
         * The text is set and copied into builder, then icons are placed.
         */
        public void sayfayiHazirla(final int position, ViewHolder holder) {
            int sayfaNo = position - mKitapIlkSh;

            final StringBuffer metin = mKitap.getSayfaMetni(sayfaNo);
            SpannableStringBuilder ssb = new SpannableStringBuilder(metin);

            sayfaNumarasiniCiz(ssb, holder);

            // remove icons left over from an earlier bind
            if (holder.text.rv_scrollici.getChildCount() > 1) {
                for (int i = holder.text.rv_scrollici.getChildCount(); i > 1; i--) {
                    if (holder.text.rv_scrollici.getChildAt(i - 1) instanceof ImageView) {
                        holder.text.rv_scrollici.removeViewAt(i - 1);
                    }
                }
            }

            textRenderer.renderText(ssb, text -> {
                hasiyeyeTiklandi = true;
                notifyDataSetChanged();
            });


            SpannableStringBuilder ssb2;
            if (!bulunanlarGeziliyor) {
                ssb2 = notlarVurgularIsaretle.renklendirmeyiBaslat(position, ssb, mKitap.getId(), tefekkurModu);
            } else {
                ssb2 = bulunanlariIsaretleSuruklemeliVersiyon(ssb, false);
            }
            holder.text.setText(ssb2, TextView.BufferType.SPANNABLE);

            builder = new SpannableStringBuilder();
            builder.append(ssb2);

            holder.text._builder = ssb2;
            //notlar ve isaretleri yerlestirelim
            notIconlariniYerlestir(holder.text);
        }

        /**
         * A line starting with # and ending in line breaks holds the page number. The # and digits
         * are replaced by the same count of spaces, so offsets stay the same, and the number is
         * shown in its own view: "#45\n" becomes three spaces and a break and shows 45.
         */
        private void sayfaNumarasiniCiz(SpannableStringBuilder ssb, ViewHolder holder) {
            try {
                Pattern rakampattern = Pattern.compile("^#.+\n+$", Pattern.MULTILINE);
                Matcher rakamMatch = rakampattern.matcher(ssb);
                if (rakamMatch.find()) {
                    int basla = rakamMatch.start();

                    int basla2 = rakamMatch.end();
                    int basla3 = basla2 - 1;
                    String alinan = String.format("%0" + (basla3 - basla) + "d", 0).replace("0", " ");

                    String textvigorulan = ssb.subSequence(basla + 1, basla2).toString().trim();
                    ssb.replace(basla, basla3, alinan);

                    //sayfa numarasini textview de ciz.
                    if (mKitap.isFihristRTL()) {
                        textvigorulan = mMetotlar.convertNumbersToArabicDigits(textvigorulan);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.pageNumberTV.getLayoutParams();
                        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        holder.pageNumberTV.setLayoutParams(lp);
                        holder.text.rv_scrollici.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                        holder.text.rv_scrollici.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    }
                    holder.pageNumberTV.setText(textvigorulan);

                    textRenderer.configPageNumberTextViewDefaults(holder.pageNumberTV);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Each row's text view gets the reader layout, its icon container and this fragment.
         * LinkMovementMethod makes its clickable spans work, and the view is not focusable.
         */
        public final class ViewHolder extends RecyclerView.ViewHolder {
            public TextView pageNumberTV;
            public BenimEditTextView text;

            public ViewHolder(View v) {
                super(v);
                text = (BenimEditTextView) v.findViewById(R.id.ev_ktbicerik);
                pageNumberTV = (TextView) v.findViewById(R.id.pageNumberTV);
                text.setRvOkuyucu(mRvOkuyucu);

                text.rv_scrollici = (RelativeLayout) v.findViewById(R.id.rv_kitapscroll);
                text.setSeviye3_txtActivity(Seviye3Fragment1.this);

                text.setMovementMethod(new LinkMovementMethod());

                text.setFocusable(false);

                textRenderer.configTextViewDefaults(text);
            }
        }
    }


    /**
     * Closes one layer per back press: drawer, selection with dictionary, dictionary or date
     * panel, auto-scroll, brightness panel, book switcher. Returns false when a layer was closed
     * and true when the key should do its default.
     */
    public boolean myOnKeyDown(int keyCode) throws Exception {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (closeDrawerIfOpen()) return false;

            if (metinSecimLayout.getVisibility() == View.VISIBLE) {
                secimLayoutVeSelectionControllerGizle();
                lugatGosterPaneliniAc("",false);
                return false;
            } else if (mLugatveTarihPaneli.getVisibility() == View.VISIBLE) {
                ayeteTiklanabilir = true;
                lugatGosterPaneliniAc("",false);
                return false;
            } else if (kaydirmaKontrolLayout != null) {
                kaymayiTamamenDurdur();
                return false;
            } else if (llIsikPanel.getVisibility() == View.VISIBLE) {
                llIsikPanel.setVisibility(View.GONE);
                return false;
            } else if (llKitapGecis.getVisibility() == View.VISIBLE) {
                llKitapGecis.setVisibility(View.GONE);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the book's loaded data and drops references once the fragment is gone.
        mKitap.invalidate();
        mKitap = null;
        builder = null;

        LogGoster.e("destroy","ondestroy");
    }


    /**
     * Any stored change for this book rebinds every page, so notes, highlights and markers are
     * drawn again.
     */
    private void dbDegisiklikleriDinle() {
        dataSubscriptionList = new DataSubscriptionList();
        DbYonetici.init().degisiklikleriDinle(dataSubscriptionList, mKitap.getId(), o -> {
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }
    /**
     * Cancels the subscription that onResume created.
     */
    private void dbDinlemeyiDurdur() {
        dataSubscriptionList.cancel();
    }
}
