/*
 * Runs the reading screen for one book. On creation it builds the side menu, finds the contents
 * panel, wires the brightness and bottom-panel listeners, and loads the book in a background task.
 * It also schedules a periodic book-update check. Shakes, taps on the three zones of the bottom
 * panel and hardware keys all go through ayarlarGorevCozUygula, which reads the action string
 * saved for that trigger; ayarlarKayitliGoreviUygula then runs the action. A non-null
 * kaydirmaKontrolLayout marks auto-scroll mode, which many handlers check. onResume starts the
 * shake sensor and the reading timer, onPause stops both and logs the time, and onDestroy cancels
 * a pending update check.
 */
package com.fenteza.risaleinur.fragement;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.kuranikerim.BookViewActivity;
import com.fenteza.kuranikerim.CevsenPage;
import com.fenteza.kuranikerim.QuranPage;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.activity.Ara;
import com.fenteza.risaleinur.activity.AyarlarSeviye2;
import com.fenteza.risaleinur.activity.GeribildirimActivity;
import com.fenteza.risaleinur.activity.IsaretlerActivity;
import com.fenteza.risaleinur.activity.Lugat;
import com.fenteza.risaleinur.activity.NotlarActivity;
import com.fenteza.risaleinur.activity.Seviye3FragAktivite;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.Isaret;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.dialog.TarihDonusturucuDialog;
import com.fenteza.risaleinur.diger.LogGoster;
import com.fenteza.risaleinur.isaret.IsaretEkleDialog;
import com.fenteza.risaleinur.kitap.KitapIndirmeYonetici;
import com.fenteza.risaleinur.kitapgecis.AlertKitapEkleKitapListesi;
import com.fenteza.risaleinur.lugat.LugatDosyaIslemleri;
import com.fenteza.risaleinur.s3YanMenu.LeftMenuRVAdapter;
import com.fenteza.risaleinur.s3YanMenu.MenuSatir;
import com.fenteza.risaleinur.s3YanMenu.Seviye3YanMenuListesi;
import com.fenteza.risaleinur.views.FihristTreeView;
import com.fenteza.risaleinur.views.KaydirmaKontrolLayout;
import com.fenteza.risaleinur.yardimcilar.AnalyticsService;
import com.fenteza.risaleinur.yardimcilar.HareketSensorYonetici;
import com.fenteza.risaleinur.yardimcilar.Metotlar;
import com.unnamed.b.atv.model.TreeNode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Seviye3Fragment2 extends Seviye3Fragment1{
	/**
	 * Codes for triggers that are not keys. They share one switch with KeyEvent key codes, so they
	 * must differ from every key code handled there; a clash would be a duplicate case label,
	 * which does not compile.
	 */
	final private int AYARLAR_SALLAMA = 999990;
	final private int AYARLAR_MINIPANEL_SOL = 999991;
	final private int AYARLAR_MINIPANEL_SAG = 999992;
	final private int AYARLAR_MINIPANEL_ORTA = 999993;
	/**
	 * Created on the first due update check and reused after that, so onDestroy can remove a post
	 * that has not run yet.
	 */
	private Handler guncellemeKontrolHandler;
	private Runnable guncellemeKontrolRunnable;

	//tekrar tekrar construct edilmemesi icin private global
	private LugatDosyaIslemleri lugatDosyaIslemleri;
	private AnalyticsService analyticsService;
	/**
	 * Set in onResume and read in onPause, so it always measures the most recent foreground
	 * stretch.
	 */
	private long startTimeAnalytics;

	private HareketSensorYonetici sensorYonetici;
	private ViewGroup fihristLayout;
	/**
	 * X coordinate of the last tap on the bottom panel; it decides which third of the screen was
	 * hit.
	 */
	private int altPanelTiklamaPozisyonu;
	/**
	 * The drawer click listener indexes this list by adapter position, so it must be the same list
	 * given to the adapter.
	 */
	private List<MenuSatir> yanMenuListesi;



	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		View v= inflater.inflate(R.layout.seviye3_txt, container, false);
		return v;
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The side menu and the contents panel are set up before the book load starts, since the
		// key and menu handlers read them.
		yanmenuKur();
		degiskenleriKur();
		dinleyiciKur();
		// The book loads off the main thread; onPostExecute finishes the UI setup that needs the
		// loaded book.
		new GirisIslemleri().execute();

		// Created here, before onPause can first call finishFirebaseAnalyticsTimer, which uses it.
		analyticsService = new AnalyticsService(getActivity());
		gerekiyorsaKitapGuncellemeleriniKontrolEt();

	}


	private void startFirebaseAnalyticsTimer () {
		startTimeAnalytics = System.currentTimeMillis();
		Log.d("ANALYTICS", "startTime = " + new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(startTimeAnalytics)));
	}

	private void finishFirebaseAnalyticsTimer() {
		long endTimeAnalytics = System.currentTimeMillis();
		long diffTimeAnalytics = endTimeAnalytics - startTimeAnalytics;
		// Both conversions truncate: 150 000 ms gives 2 minutes and 150 seconds, and both numbers
		// are sent.
		long timeSpendMinutes = TimeUnit.MILLISECONDS.toMinutes(diffTimeAnalytics);
		long timeSpendSeconds = TimeUnit.MILLISECONDS.toSeconds(diffTimeAnalytics);
		Log.d("ANALYTICS", "endTimeAnalytics = " + new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(endTimeAnalytics)));
		Log.d("ANALYTICS", "timeSpend seconds = " + timeSpendSeconds);

		// Stretches under a minute are not logged; for example 59 999 ms gives 59 seconds and is
		// skipped.
		if (timeSpendSeconds >= 60) {
			Bundle bundleReadBook = new Bundle();
			bundleReadBook.putString("bookId", mKitap.getId());
			bundleReadBook.putString("bookCategory", mKitap.getRafId());
			bundleReadBook.putLong("timeSpendMinutes", timeSpendMinutes);
			bundleReadBook.putLong("timeSpendSeconds", timeSpendSeconds);
			analyticsService.logEvent("MainModule_readBook", bundleReadBook);
		}
	}

	private void yanmenuKur() {
		// Default row list for the left drawer; drawerOnClickListener receives the row clicks.
		yanMenuListesi = Seviye3YanMenuListesi.getMenuDefault(mBUSINIF);

		LeftMenuRVAdapter mLeftMenuRVAdapter = new LeftMenuRVAdapter( getActivity(), yanMenuListesi);
		leftMenuRV.setLayoutManager(new LinearLayoutManager(getActivity()));
		leftMenuRV.setAdapter(mLeftMenuRVAdapter);
		mLeftMenuRVAdapter.setOnClickListener(drawerOnClickListener);
		ViewCompat.setNestedScrollingEnabled(leftMenuRV, true);
	}
	

	
	private void isikAyariniYap(){
		LogGoster.e("IŞIK AYARI", "IŞIK AYARI");
		//isik ayari

		float screenBrightness = mMetotlar.isikAyariVer(0.5f);
		layoutParams.screenBrightness = screenBrightness;
		getActivity().getWindow().setAttributes(layoutParams);
		isikAyari.setProgress((int)(screenBrightness*10f));				
	}

	
	private void dinleyiciKur(){
		// The choice is saved on every change. When checked, screenBrightness -1 hands brightness
		// back to the system setting; when unchecked, the stored manual level is restored. The
		// seek bar is usable only in manual mode.
		cbIsikOto.setOnCheckedChangeListener((buton, isaretli) -> {
            preferences.edit().putBoolean("isikayarotornk", isaretli).apply();
            if(isaretli){
                layoutParams.screenBrightness = -1;
                getActivity().getWindow().setAttributes(layoutParams);
            }else
                isikAyariniYap();
            isikAyari.setEnabled(!isaretli);
        });

		
		// alt panel tiklama dinleyicisi
		mTv_kitapbilgish.setOnClickListener(view -> {
            // During auto-scroll, taps on the book info text are ignored; otherwise they act like
            // a tap on the right zone.
            if(kaydirmaKontrolLayout != null) return;
            ayarlarGorevCozUygula(AYARLAR_MINIPANEL_SAG);
        });
				
		      
        
		HorizontalScrollView hsvFihristPanel = (HorizontalScrollView) getActivity().findViewById(R.id.kitapBilgiScrollView);
		hsvFihristPanel.setOnTouchListener(new View.OnTouchListener() {
			// Per-listener fields keep the ACTION_DOWN x position until the matching ACTION_UP
			// arrives.
			float x1, x2;
			@Override
			public boolean onTouch(View p_V, MotionEvent  m) {
                // During auto-scroll, touches return false without handling or forwarding.
                if(kaydirmaKontrolLayout != null)
                    return false;
				switch (m.getAction()) {
		            case MotionEvent.ACTION_DOWN: {
		                x1 = m.getX();
		            }
		            break;
		            case MotionEvent.ACTION_UP: {
		                x2 = m.getX();
		                // A move of under 20 px between down and up counts as a tap; longer moves
		                // are left to the scroll view as a swipe.
		                if(Math.abs(x1-x2) < 20){// tiklamma algilandi
		                	altPanelTiklamaPozisyonu= (int) m.getX();
                            // The screen is split into thirds of mMetotlar.mWidth. With a width of
                            // 1080, x < 360 is the left zone, x > 720 the right zone, and anything
                            // else the middle. When the contents are right-to-left, the two outer
                            // actions swap.
                            if(altPanelTiklamaPozisyonu < mMetotlar.mWidth/3) {
                                ayarlarGorevCozUygula(mKitap.isFihristRTL() ? AYARLAR_MINIPANEL_SAG : AYARLAR_MINIPANEL_SOL);
                            }else if(altPanelTiklamaPozisyonu > mMetotlar.mWidth*2/3) {
                                ayarlarGorevCozUygula(mKitap.isFihristRTL() ? AYARLAR_MINIPANEL_SOL : AYARLAR_MINIPANEL_SAG);
                            }else {
                                // orta panele tiklandi.
                                ayarlarGorevCozUygula(AYARLAR_MINIPANEL_ORTA);
                            }
		                	
		                }
		            }
		        }
				
				// Every event is also passed to the view's own handler, so horizontal scrolling
				// keeps working; that handler's result is returned.
				return p_V.onTouchEvent(m);
			}		
		});

		   		
		isikAyari.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar p_Seek) {}
			
			@Override
			public void onStartTrackingTouch(SeekBar p_Seek) {}
			
			@Override
			public void onProgressChanged(SeekBar p_Seek, int p_Progress, boolean p_FromUser) {
				
				// Progress 0 is raised to 1 so the window never goes fully dark: progress 0 gives
				// 0.1f and progress 7 gives 0.7f. Each step is applied and saved at once.
				if(p_Progress < 1)
					p_Progress =1;
				
				float yeniParlaklik = p_Progress*0.1f;
				layoutParams.screenBrightness = yeniParlaklik;
				getActivity().getWindow().setAttributes(layoutParams);
				mMetotlar.isikAyariKaydet(yeniParlaklik);

			}
		});		
				
	}
	
    @Override
    public boolean myOnKeyDown(int keyCode) throws Exception {
        // The key's configured action runs first. Any action other than "secim_hicbiri" makes this
        // return false before the remaining checks are reached.
        if(!ayarlarGorevCozUygula(keyCode))
            return false;

        // The delete key skips drawer closing; for other keys, an open drawer is closed and that
        // ends the handling.
        if (keyCode != KeyEvent.KEYCODE_DEL) {
            if(closeDrawerIfOpen())
                return false;
        }
        // An open contents panel is hidden next, before the key reaches the parent class.
        if(fihristLayout.getVisibility() == View.VISIBLE){
            fihristLayout.setVisibility(View.GONE);
            return false;
        }

        return super.myOnKeyDown(keyCode);
    }

	protected void geceGunduzModunuDegistir() {
		// The new mode is saved, so it holds the next time the screen opens.
		gecegunduzmodu = !gecegunduzmodu;
		preferences.edit().putBoolean("pref_gece_modu", gecegunduzmodu).apply();
		try {
			arkaPlanveYaziRenginiDegistir();
			recycAdapter = null;// TODO burada degistirilen rengi hemen yeni adapterle kaydiracak ve recycyle fixlemeye etki etmeyecek sekilde degistirilmeli.
			// Jumps to the current page with its current vertical offset, so the reader stays at
			// the same spot after the colors change.
			sayfayaAtla(mKalinanSayfaNo, "", suruklemeFonksiyonlari.getRecycViewY(false));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
        // The scroll is paused before the parent's onPause runs; onResume resumes it.
        if(kaydirmaKontrolLayout != null){
            kaydirmaKontrolLayout.kaydirmayiDuraklat();
        }
		super.onPause();

		// Activity arkadadayken sensorleri dinlemeyi durdur
		if(sensorYonetici != null)
            sensorYonetici.dinlemeyiDurdur(hareketListener);

		finishFirebaseAnalyticsTimer();
    }

	private void degiskenleriKur(){
		// Looked up in the activity's view hierarchy rather than the fragment's own view.
		fihristLayout = (ViewGroup) getActivity().findViewById(R.id.fihristTreeViewLayout);
	}

	private void fihristiGoster(){
		// Jumps to the chosen entry's page and text position, then hides the panel; if the jump
		// throws, the error is printed and the panel still hides.
		FihristTreeView.JumpToPageListener jumpToPageListener = (fihrist, selectedFihristSinifi) -> {
            try {
                sayfayaAtla(selectedFihristSinifi.shno, selectedFihristSinifi.metindekisekli, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            fihristLayout.setVisibility(View.GONE);
        };
		// The tree is rebuilt on every opening. removeAllViews below stops old trees from piling
		// up in the panel.
		TreeNode fihristRoot = mKitap.getFihristTree(false);
		FihristTreeView tree = new FihristTreeView(mBUSINIF.getApplicationContext(), mKitap, fihristRoot, jumpToPageListener);

		fihristLayout.removeAllViews();
		fihristLayout.addView(tree.getView(R.style.TreeNodeStyleCustom));
		// Layout direction follows the book's contents direction, so right-to-left tables nest
		// from the right.
		fihristLayout.setLayoutDirection(mKitap.isFihristRTL() ? ViewCompat.LAYOUT_DIRECTION_RTL : ViewCompat.LAYOUT_DIRECTION_LTR);

		// The node for the current page is highlighted. Asking its parent for child focus lets a
		// scrolling container bring that node into view.
		TreeNode nodeToScroll = tree.highlight(mKalinanSayfaNo);
		if(nodeToScroll != null) {
			View viewToScroll = nodeToScroll.getViewHolder().getView();
			viewToScroll.getParent().requestChildFocus(viewToScroll, viewToScroll);
		}
		fihristLayout.setVisibility(View.VISIBLE);
	}

	// Activty tekrar acildiginda
	@Override
	public void onResume() {
		super.onResume();

        // salla aksiyonu 'secim_hicbiri' disinda bir secenege ayarliysa sensoru dinle
        if(preferences.getString("s3telsallaninca", "secim_hicbiri").equals("secim_hicbiri") == false) {
            if(sensorYonetici == null)
                sensorYonetici = HareketSensorYonetici.getInstance();
            sensorYonetici.dinlemeyeBasla(getContext(), hareketListener);
        }
        // Resumes an auto-scroll that onPause paused.
        if(kaydirmaKontrolLayout != null){
            kaydirmaKontrolLayout.kaydirmayiDevamEttir();
        }

		startFirebaseAnalyticsTimer();
	}

	public void secim_yerisareti(){
		int ekranSolUstunX = 0;
		// The point checked is x 0 and the reader's current vertical offset, which gives the text
		// at the top-left of the screen.
		int ekranSolUstunY = suruklemeFonksiyonlari.getRecycViewY(false);

		// The page number is taken before any of the lookups below.
		int savedSh = mKalinanSayfaNo;
		// The line is read from the top page, not from the last bound or touched one.
		aktifTextView = suruklemeFonksiyonlari.gorunenSatir00KonumundakininTxtsiniVer();
		builder = aktifTextView._builder;
		// The character offset at that point gives its layout line, and the whole line's text
		// becomes the bookmark text. The line's start offset is stored as the position.
		int ustSatirinOffseti = aktifTextView.verXYileMetinKonumu(ekranSolUstunX, ekranSolUstunY);
		Layout mLayout = aktifTextView.getLayout();
		int line = mLayout.getLineForOffset(ustSatirinOffseti);
		int ustSatirBaslangic = mLayout.getLineStart(line);
		int ustSatirBitis     = mLayout.getLineEnd(line);
		String kaydedilecekText = builder.subSequence(ustSatirBaslangic, ustSatirBitis).toString();

		// The bookmark holds the shelf id, book id, book name, page, line start offset, the bottom
		// panel's text and the line text.
		Isaret isaret = new Isaret(mKitap.getRafId(), mKitap.getId(), mKitap.getKitapIsmi(), savedSh, ustSatirBaslangic, fihristAltPanelMetni, kaydedilecekText);
		IsaretEkleDialog dialog = new IsaretEkleDialog(getContext());
		dialog.goster(isaret);
		// After the dialog closes, the whole adapter is refreshed so visible pages redraw their
		// bookmark backgrounds.
		dialog.setOnDismissListener(dialogInterface -> {
			// ekrandaki aktif textViewde raptatedbackground eler icin bu kod
			recyclerView.getAdapter().notifyDataSetChanged();
		});
	}

	public void secim_oncekibolum(){// onceki bölüm -n
		// prev sh
		try {
			// fihristKonumlari maps the current contents position to a string "index" into
			// fihrist. That entry's anaseviye is the level being compared. Parse or index errors
			// are printed and no jump happens.
			int faindex = Integer.parseInt(fihristKonumlari.get(mKalinanFihristIndex).get("index"));
			int storedAna = fihrist.get(faindex).anaseviye;
			// Scans from the end for the first entry with a smaller anaseviye. That entry's
			// anaseviye value is then used as the fihrist index of the target: a match with
			// anaseviye 1 jumps to fihrist.get(1). If no entry is smaller, nothing happens.
			for ( int i = fihrist.size(); i > 0; i--) {
				if(fihrist.get(i-1).anaseviye < storedAna){
				    int anaIndex = fihrist.get(i-1).anaseviye;
				    int shno = fihrist.get(anaIndex).shno;
				    String metindekisekli = fihrist.get(anaIndex).metindekisekli;
					sayfayaAtla(shno, metindekisekli, 0);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void secim_sorakibolum(){// sonraki bolum +n
		// next sh    
		try {
			int faindex = Integer.parseInt(fihristKonumlari.get(mKalinanFihristIndex).get("index"));
			int storedAna = fihrist.get(faindex).anaseviye;
			// Scans forward from the start for the first entry whose anaseviye exceeds the current
			// one, then jumps the same way as secim_oncekibolum, using the match's anaseviye as an
			// index.
			for ( int i = 0, j=fihrist.size(); i<j ; i++) {
				if(fihrist.get(i).anaseviye > storedAna){
				    int anaIndex = fihrist.get(i).anaseviye;
				    int shno = fihrist.get(anaIndex).shno;
					String metindekisekli = fihrist.get(anaIndex).metindekisekli;
				    sayfayaAtla(shno, metindekisekli, 0);
					break;
				}
			}
		} catch (Exception e) {
		  e.printStackTrace();
		}
	}
	public void secim_kaydir(){
        closeDrawerIfOpen();
        // A second start request while scrolling does nothing.
        if(kaydirmaKontrolLayout != null)
            return;
        // kayanSh tracks the page being scrolled; mKalinanSayfaNo catches up only after each page
        // change has been laid out.
        kayanSh = mKalinanSayfaNo;

		// efect layout oluştur
        if(mtvSatirTamamlayici.getVisibility() == View.VISIBLE)
            mtvSatirTamamlayici.setVisibility(View.GONE);
        // The overlay goes on top of the reader view, and its presence in kaydirmaKontrolLayout is
        // the auto-scroll flag the whole fragment checks.
        kaydirmaKontrolLayout = new KaydirmaKontrolLayout(getContext());
        mRvOkuyucu.addView(kaydirmaKontrolLayout);

		kaydirmaKontrolLayout.setCallback(new KaydirmaKontrolLayout.KaydirmaKontrolCallback()
		{
			// While true, scroll ticks are dropped, so no ticks run between jumping to the next
			// page and that page being laid out.
			private boolean sayfaDegisiyor;
			@Override
			public void birBirimKaydir(int birimGenislik) {
				// The UI work is posted with runOnUiThread; once the fragment is detached, ticks
				// are ignored.
				if(getActivity() == null) return;
				getActivity().runOnUiThread(() -> {
                    if(sayfaDegisiyor)
                        return;
                    // The adapter position is counted from the book's first page (kayanSh -
                    // mKitapIlkSh). The negative offset of the current Y plus one unit moves the
                    // content up by birimGenislik.
                    recycLayout.scrollToPositionWithOffset(kayanSh - mKitapIlkSh, - (suruklemeFonksiyonlari.getRecycViewY(false) + birimGenislik));
                    View v = recycLayout.findViewByPosition(recycLayout.findFirstVisibleItemPosition());
                    float sonKalanYukseklik = 0;// ilk gorunen sayfanin ekranda kalan yuksekligi
                    if(v != null)
                        sonKalanYukseklik = v.getBottom();

                    // When the first visible page's bottom edge drops below two units minus one,
                    // the next page is placed at the top. With a unit of 3, that means below 5 px.
                    if (sonKalanYukseklik < (birimGenislik*2-1) ) { // sayfa neredeyse tamamen kaydi, sonraki sayfaya gec
                        sayfaDegisiyor = true;
                        kayanSh++;// sayfa disari yukari gidiyor varsayiyoruz
                        recycLayout.scrollToPositionWithOffset(kayanSh - mKitapIlkSh, 0);
                        // A one-shot layout listener removes itself first. Once the new page is
                        // laid out, it refreshes the contents positions and the bottom panel,
                        // stores the page and lets ticks through again.
                        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // yeni sayfa yerlesince fihrist ve alt paneli guncelle
                                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                fihristYerleriniTesbitEt();
								altPaneliGuncelleGenel();
                                mKalinanSayfaNo = kayanSh;
                                sayfaDegisiyor = false;
                            }
                        });
                    }
                });
			}
			@Override
			public void onKaymaDurduruldu() {
                // Removing the overlay and clearing the field ends auto-scroll mode for every
                // other check.
                mRvOkuyucu.removeView(kaydirmaKontrolLayout);
                kaydirmaKontrolLayout = null;
			}
		});

		// Started only after the callback is set, so the first tick already has a handler.
		kaydirmaKontrolLayout.kaydirmayiBaslat();
	}
	
	public void secim_sayfayagit(){
        closeDrawerIfOpen();
        fihristLayout.setVisibility(View.GONE);
		AlertDialog.Builder builder = new AlertDialog.Builder(mBUSINIF);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		// Reuses the new-category dialog layout with a different title.
		View view = inflater.inflate (R.layout.isaret_yeni_kategori_dialog, null);
		builder.setView(view);
		
		((TextView)view.findViewById(R.id.textViewYeniKategoriBaslik)).setText(getString(R.string.menu_sayfayagit) );
		
		final EditText etSh = (EditText) view.findViewById(R.id.editTextYeniKategori);
		// Digits only, at most 4 characters, with a "go" action on the keyboard.
		etSh.setInputType(InputType.TYPE_CLASS_NUMBER );
		etSh.setImeOptions(EditorInfo.IME_ACTION_GO);
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(4);
        etSh.setFilters(FilterArray);

		builder.setPositiveButton(getResources().getString(R.string.git), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface p_Dialog, int p_Which) {
                // The raw text is handed to sayfayaGit, which does the parsing.
                sayfayaGit(etSh.getText().toString());
			}
		});     
		builder.setNegativeButton(getResources().getString(R.string.vazgec), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface p_Dialog, int p_Which) {}
		});
		
		AlertDialog dialog = builder.create();
		// Keeps the soft keyboard open when the dialog appears.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		dialog.show();

        // Dialog icinde sayfaya git diye yaptik
		etSh.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                sayfayaGit(etSh.getText().toString());
				dialog.dismiss();
				return true;
			}            
		});
		
	}
	
	public void secim_notlar(){// notlarim ikon
		startActivity(new Intent(mBUSINIF, NotlarActivity.class));
	}
	
	public void secim_isaretler(){// isaretler ikon
		startActivity(new Intent(mBUSINIF, IsaretlerActivity.class));
	}
	
	public void secim_gecmis(){// son acilanlar
		List<KitapData> kitaplar = DbYonetici.init().sonOkunanKitaplariGetir(true);
		CharSequence[] cs = new CharSequence[kitaplar.size()];
		for (int i=0; i<kitaplar.size(); i++) {
			// Labels are numbered from 1 to match the list order, as in "1.  name".
			cs[i] = (i+1)+".  "+kitaplar.get(i).isim;
		}

		new AlertDialog.Builder(mBUSINIF)
			.setTitle(getText(R.string.sonokunanlar))
			.setIcon(R.drawable.ic_gecmis)
			.setItems(cs, (dialog, which) -> {
				// kitabi ac
				String kitapId = kitaplar.get(which).kitapId;

				// The current reader activity finishes before the chosen book opens.
				getActivity().finish();

				// Quran and Cevsen ids open the separate book viewer after their last reading
				// position is reset to 0, 0. Every other id reopens this reader with the id as an
				// extra.
				if (kitapId.equals(QuranPage.name) || kitapId.equals(CevsenPage.name)) {
					DbYonetici.init().kitapSonOkumaKaydet(kitapId, 0, 0);
					BookViewActivity.startActivity(mBUSINIF, kitapId);
				} else {
					Intent intent = new Intent(mBUSINIF, Seviye3FragAktivite.class);
					intent.putExtra("extra_kitap_id", kitapId);
					startActivity(intent);
				}
			}).show();
	}


	private boolean ayarlarGorevCozUygula(int secenekValue) {
		// Any code not matched below keeps "secim_hicbiri", which makes myOnKeyDown continue with
		// its default handling. Each trigger has its own preference key and default; volume up
		// with nothing saved gives "secim_birsayfayukari".
		String kayitliSecenek = "secim_hicbiri";    // Secim Value ya da AYARLAR_SALLAMA gibi bir int deger gelebilir
		switch (secenekValue) {
			case AYARLAR_SALLAMA:
				kayitliSecenek = preferences.getString("s3telsallaninca", kayitliSecenek);
				break;
			case AYARLAR_MINIPANEL_SOL:
				kayitliSecenek = preferences.getString("s3minisoltikla", "secim_fihrist");
				break;
			case AYARLAR_MINIPANEL_ORTA:
				kayitliSecenek = preferences.getString("s3miniortatikla", "secim_fihrist");
				break;
			case AYARLAR_MINIPANEL_SAG:
				kayitliSecenek = preferences.getString("s3minisagtikla", "secim_sayfayagit");
				break;
			case KeyEvent.KEYCODE_VOLUME_UP:
				kayitliSecenek = preferences.getString("s3sesacmatusu", "secim_birsayfayukari");
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				kayitliSecenek = preferences.getString("s3seskapamatusu", "secim_birsayfaassagi");
				break;
			case KeyEvent.KEYCODE_MENU:
				// The menu key does nothing unless auto-scroll is running; only then is its saved
				// action used.
				if(kaydirmaKontrolLayout == null)
					kayitliSecenek = "secim_hicbiri";
				else
					kayitliSecenek = preferences.getString("s3menutusu2", "secim_seceneklermenusu");
				break;
			case KeyEvent.KEYCODE_SEARCH:
				kayitliSecenek = preferences.getString("s3aramatusu", "secim_ara");
				break;
			case KeyEvent.KEYCODE_CAMERA:
				kayitliSecenek = preferences.getString("s3kameratusu", "secim_hicbiri");
				break;
		}

		return ayarlarKayitliGoreviUygula(kayitliSecenek);
	}

	private boolean ayarlarKayitliGoreviUygula(String kayitliSecenek) {
		// Only "secim_hicbiri" returns true. Every other string, matched or not, returns false.
		if(kayitliSecenek.equals("secim_hicbiri"))
			return true;
		
		switch (kayitliSecenek) {
			case "secim_ara":
                closeDrawerIfOpen();

                // While search results are being browsed, the search action closes the activity
                // instead of opening a new search.
                if(bulunanlarGeziliyor){
					getActivity().finish();
                    return false;
                }
				startActivity(new Intent(mBUSINIF, Ara.class));
				return false;
		case "secim_birsayfayukari":
			ekraniEfektIleBirPencereKaydir(true);
			return false;
		case "secim_sayfayagit":
				secim_sayfayagit();
			return false;
		case "secim_sonrakisayfa":
				// Page direction follows text direction: in right-to-left text, "next" means page
				// number minus one.
				sayfayaAtla(mKitap.isTextRTL() ? mKalinanSayfaNo-1 : mKalinanSayfaNo+1, "", 0);
			return false;
		case "secim_yerisareti":
				secim_yerisareti();
			return false;
		case "secim_oncekibolum":
				secim_oncekibolum();
			return false;
		case "secim_birsayfaassagi":
			ekraniEfektIleBirPencereKaydir(false);
			return false;
		case "secim_sorakibolum":
            secim_sorakibolum();
			return false;
		case "secim_notlar":
				secim_notlar();
			return false;
		case "secim_seceneklermenusu":
                // Acts as a toggle: an open drawer is closed, otherwise it opens.
                if(!closeDrawerIfOpen())
				    mDrawerLayout.openDrawer(llleftdraw);
			return false;
		case "secim_isaretler":
				secim_isaretler();
			return false;
		case "secim_oncekisayfa":
				sayfayaAtla(mKitap.isTextRTL() ? mKalinanSayfaNo+1 : mKalinanSayfaNo-1, "", 0);
			return false;
		case "secim_gecmis":
				secim_gecmis();
			return false;
		case "secim_kitapligagit":
                getActivity().finish();
			return false;
		case "secim_kaydir":
                secim_kaydir();
			return false;
		case "secim_fihrist":
				fihristiGoster();
			return false;
		}

		return false;
	}

    private final View.OnClickListener drawerOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The drawer closes without animation before the action runs.
            mDrawerLayout.closeDrawer(llleftdraw, false);
			// The row's ViewHolder is stored in the view's tag, and its position indexes
			// yanMenuListesi.
			int position = ((RecyclerView.ViewHolder) view.getTag()).getBindingAdapterPosition();
            int stringId = yanMenuListesi.get(position).getRid();

			// Any drawer choice first ends browsing of search results.
			if(bulunanlarGeziliyor)
				aramaIslemleriniIptalEt();

			// Acik kaydirma modu varsa ve kaydir disinda bir secenege bastiysa, kaydir modunu bitir
			if(stringId != R.string.menu_kaydir && kaydirmaKontrolLayout != null)
            	kaymayiTamamenDurdur();

            switch (stringId){
                case R.string.menu_tarihdonusumu:{
                    new TarihDonusturucuDialog(mBUSINIF).goster();
                }break;
                case R.string.menu_fihrist:{
                    fihristiGoster();
                }break;
                case R.string.menu_ara:{
                    // Opens a search scoped to the current book with an empty query, unless
                    // results are being browsed, in which case the activity closes instead.
                    if(bulunanlarGeziliyor){
                        getActivity().finish();
                    }else {
						Intent intent = new Intent(mBUSINIF, Ara.class);
						intent.putExtra("e_ara_id", mKitap.getId());
						intent.putExtra("e_ara_m", "");
                        startActivity(intent);
                    }
                }break;
                case R.string.menu_lugat:{
                    startActivity(new Intent(mBUSINIF, Lugat.class));
                }break;
                case R.string.menu_notlar:{
					secim_notlar();
                }break;
                case R.string.menu_isaretler:{
					secim_isaretler();
                }break;

				case R.string.geri_bildirim:{
					// A picture of the reader is saved to the cache folder; its file name is added
					// to the extras only when saving returned a file.
					File fFile = new Metotlar(getContext()).saveViewAsFileToCacheDirectory(mRvOkuyucu);

					Intent intent = new Intent(mBUSINIF, GeribildirimActivity.class);
					intent.putExtra("ex_kitap_isim", mKitap.getId());
					intent.putExtra("ex_sayfa_no", mKalinanSayfaNo);
					if(fFile != null) {
						intent.putExtra("ex_file_name", fFile.getName());
					}
					startActivity(intent);
				}break;

                case R.string.menu_kitapekle:{
					new AlertKitapEkleKitapListesi(mBUSINIF, kitapGecis, Seviye3Fragment2.this);
                }break;
                case R.string.menu_ayarlar:{
					Intent intent = new Intent(mBUSINIF, AyarlarSeviye2.class);
                    startActivity(intent);
                }break;

                case R.string.menu_tefekkurmodu:{
                    tefekkurModunuDegistir();
                }break;
                case R.string.menu_gecemodu:{
                    geceGunduzModunuDegistir();
                }break;
                case R.string.menu_sayfayagit:{
					secim_sayfayagit();
                }break;
                case R.string.menu_isikayari:{
                    llIsikPanel.setVisibility(View.VISIBLE);
                }break;
                case R.string.menu_ekrangoruntusu:{
                    mMetotlar.ekranGoruntusuPaylas(mRvOkuyucu);
                }break;
                case R.string.menu_kaydir:{
                    // kaydirma acikse durdur, degilse baslat
                    if(kaydirmaKontrolLayout != null)
                        kaymayiTamamenDurdur();
                    else
                        secim_kaydir();
                }break;
            }
        }
    };

    /**
     * A shake runs the action saved for shaking; speed changes are ignored.
     */
    private final HareketSensorYonetici.HareketListener hareketListener = new HareketSensorYonetici.HareketListener() {
		@Override
		public void onCihazSallandi() {
			ayarlarGorevCozUygula(AYARLAR_SALLAMA);
		}

        @Override
        public void onKaymaHiziDegisti(int yeniHiz) {
        }
    };

	/**************** Kitaplara son guncelleme agi uzerinden bakiliyor ********************/
	private void gerekiyorsaKitapGuncellemeleriniKontrolEt() {
		Calendar calendar = Calendar.getInstance();
		long simdi = calendar.getTimeInMillis();
		long sonKontrolZamani = preferences.getLong("pref_ktp_guncel_son", 0);
		// 30 days is 2 592 000 000 ms, which exceeds the int maximum of 2 147 483 647, so the long
		// literal 1000l keeps the product from overflowing. With nothing stored, the time is 0 and
		// the check is always due.
		boolean aylariGectimi = simdi > sonKontrolZamani+1000l*60*60*24*30; // son kontrolden bu yana 30 gun gectiyse kontrol et
		if(aylariGectimi) {
			LogGoster.d("KITAPLAR_SON_GUNCELLIK_KONTROL yapılacak");

			// The handler and runnable are created once; later due calls repost the same runnable.
			if(guncellemeKontrolHandler == null){
				guncellemeKontrolHandler = new Handler();
				guncellemeKontrolRunnable = () -> {
                    // Runs 30 seconds later, only if the fragment still has a context and a
                    // network connection; otherwise nothing is stored and the next opening tries
                    // again.
                    if(getContext() != null && Metotlar.internetBaglantisiVarmi(getContext())) {
                        LogGoster.d("KITAPLAR_SON_GUNCELLIK_KONTROL basliyor");
                        // Before starting, the stamp moves 10 days past its old value. From a
                        // stored T, the next check then becomes due at T + 40 days if the callback
                        // never runs. A stored 0 becomes 10 days after the epoch, so the check
                        // stays due.
                        long gelecekZamani = preferences.getLong("pref_ktp_guncel_son", 0)+1000l*60*60*24*10; // 10 gun sonrasi icin kontrol
                        preferences.edit().putLong("pref_ktp_guncel_son", gelecekZamani).apply();

                        KitapIndirmeYonetici.init().guncellemeleriKontrolEt((yapilabildimi1, kontrolKodu, bilgi) -> {
                            // The stamp is set to now whatever the result reports, so the next
                            // check is due 30 days after this one finishes.
                            preferences.edit().putLong("pref_ktp_guncel_son", Calendar.getInstance().getTimeInMillis()).apply();
                            LogGoster.d("KITAPLAR_SON_GUNCELLIK_KONTROL tamamlandı");
                        });
                    }
				};
			}
			// Reposted on each call that finds a check due, with a 30 000 ms delay.
			guncellemeKontrolHandler.postDelayed(guncellemeKontrolRunnable, 30_000); // 30 saniye gecikme
		}
	}

	private void bekleyenGuncellemeKontroluVarsaIptalEt(){
		if(guncellemeKontrolHandler != null && guncellemeKontrolRunnable != null){
			// Called from onDestroy so a queued check does not run after the fragment is gone.
			guncellemeKontrolHandler.removeCallbacks(guncellemeKontrolRunnable);
		}
	}

	@Override
	public void onDestroy() {
		bekleyenGuncellemeKontroluVarsaIptalEt();
		super.onDestroy();
	}

	/**
	 * Loads the book in the background. The String result is unused; the hataOlustumu flag tells
	 * onPostExecute whether loading failed.
	 */
	private class GirisIslemleri extends AsyncTask<String, Void, String> {
		private boolean hataOlustumu = false;
		@Override
		protected String doInBackground(String... params) {
			try {
				// Prepares the book and fills the inherited fihrist. Any failure sets the flag,
				// and onPostExecute then skips all of its setup.
				mKitap.kitabiOkumayaHazirla();
				fihrist = mKitap.getFihrist();
			} catch (Exception e) {
				e.printStackTrace();
			    hataOlustumu = true;
			}
			return null;
		}

		@Override
		protected void onPreExecute() {}

		@Override
		protected void onPostExecute(String result) {
			// Ignores the result if the fragment was detached while loading.
			if(getActivity() == null) return;
			if(!hataOlustumu) {
				try {
					// A fresh builder is created before the last-read part is loaded. A failure in
					// that load is printed, but ilkAcilisYapildi is still set.
					builder = new SpannableStringBuilder();
					
					try{ acilistaSonKalinanParcayiEkranaYukle(); }catch (Exception e){ e.printStackTrace();}
					ilkAcilisYapildi = true;
				} catch (Exception e) {
					e.printStackTrace();
					if(getActivity() != null)
						getActivity().finish();
				}

				// The default is true, so automatic brightness is on until the user turns it off.
				if (preferences.getBoolean("isikayarotornk", true)) {
					cbIsikOto.setChecked(true);
					isikAyari.setEnabled(false);
				} else {
					cbIsikOto.setChecked(false);
					isikAyari.setEnabled(true);
					isikAyariniYap();
				}
				// Shows the search panel when the reader was opened to browse search results.
				if (bulunanlarGeziliyor) {
					araPaneli.setVisibility(View.VISIBLE);
				}

				// The dictionary helper and its word analyzer are set up last, only after a
				// successful load.
				lugatDosyaIslemleri = LugatDosyaIslemleri.init();
				lugatDosyaIslemleri.initNLPWordAnalyzer();

			}
		}
	}

}
