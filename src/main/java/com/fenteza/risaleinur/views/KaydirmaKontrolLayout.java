/*
 * Shows an auto-scroll control panel and drives periodic scrolling through
 * KaydirmaKontrolCallback. kaydirmayiBaslat starts a chain of kaymaRunnable posts on a private
 * HandlerThread. On each tick, unless kaymaPause is set, the runnable asks the callback to scroll
 * by a step, and both the delay and the step come from kaymaHizi. That speed is set by the seek
 * bar or by horizontal drags in touch mode, or by HareketSensorYonetici in sensor mode; the
 * panel's switch chooses the mode and saves it to preferences. The gesture methods act only when
 * an outside GestureDetector forwards events to them, and the owner must call onScrollEnd after a
 * drag; kaydirmayiDurdur relies on the handler that an earlier kaydirmayiBaslat created.
 */
package com.fenteza.risaleinur.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.yardimcilar.HareketSensorYonetici;

public class KaydirmaKontrolLayout extends LinearLayout implements GestureDetector.OnGestureListener {
    private final String DEBUG_TAG = "KaydirLayout";

    /**
     * Read by the scroll thread on every tick, so it is volatile; true skips the scroll call but
     * keeps the tick chain alive.
     */
    private volatile boolean kaymaPause;
    /**
     * Pause state saved before a touch or an external pause, and restored later by the tap, scroll
     * and resume methods.
     */
    private boolean kaymaPauseSon;
    /**
     * Cleared only by kaydirmayiDurdur, under the kaymaRunnable lock; the tick reschedules itself
     * only while this is true.
     */
    private volatile boolean kaymaAktif;
    /**
     * True for touch mode, where the seek bar and drags set the speed; false for sensor mode.
     */
    private boolean kaymaDokunarakHizlansin;
    private volatile int kaymaHizi;
    private KaydirmaKontrolCallback callback;
    private SharedPreferences preferences;
    private HareketSensorYonetici sensorYonetici;

    private Handler kaymaHandler;
    private TextView mTvSeekBilgi;
    private Handler toastHandler;
    private Runnable toastRunnable;
    private final Handler handlerButtonVisibility = new Handler();
    /**
     * Hides the panel. It is posted 2000 ms after a resume or a running speed change, and removed
     * whenever the user touches the controls again.
     */
    private final Runnable runnableButtonVisibility = () -> this.layoutKontrolPaneli.setVisibility(GONE);

    //views
    private View layoutKontrolPaneli;
    private ImageButton buttonPause;
    private SeekBar seekBarKaymaHizi;


    public KaydirmaKontrolLayout(Context context) {
        super(context);
        init();
    }

    public KaydirmaKontrolLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KaydirmaKontrolLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public KaydirmaKontrolLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        kaymaDokunarakHizlansin = preferences.getString("s3hizturu","kayma_dokunmatik").equals("kayma_dokunmatik");
        kaymaHizi = preferences.getInt("kaymahizi", 50);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.layout_kayma_kontrol, null, false);
        addView(view);

        setViews();
    }

    private void setViews() {
        layoutKontrolPaneli = findViewById(R.id.llKAymaPaneli);
        ImageButton btnDurdur = findViewById(R.id.btnDurdur);
        buttonPause = findViewById(R.id.btnPause);
        seekBarKaymaHizi = findViewById(R.id.sbKayma);
        SwitchMaterial switchHizAyari = findViewById(R.id.switchHizAyari);
        TextView textHizAyarAciklama = findViewById(R.id.textHizAyarAciklama);

        layoutKontrolPaneli.setVisibility(View.GONE);
        switchHizAyari.setChecked(!kaymaDokunarakHizlansin);
        textHizAyarAciklama.setTextColor(ContextCompat.getColor(getContext(), kaymaDokunarakHizlansin?R.color.light_grey:R.color.kahverengi2));

        textHizAyarAciklama.setOnClickListener(view -> switchHizAyari.setChecked(!switchHizAyari.isChecked()));
        // The seek bar applies only to touch mode; INVISIBLE keeps its space so the panel layout
        // does not shift.
        seekBarKaymaHizi.setVisibility(kaymaDokunarakHizlansin ? VISIBLE : INVISIBLE);

        btnDurdur.setOnClickListener(view -> kaydirmayiDurdur());

        // Toggles the flag and icon; on resume the panel hides itself after two seconds, and on
        // pause it stays open.
        buttonPause.setOnClickListener(view -> {
                    handlerButtonVisibility.removeCallbacks(runnableButtonVisibility);
                    if (kaymaPause) {
                        buttonPause.setImageResource(R.drawable.ic_pause_orange);
                        kaymaPause = false;
                        handlerButtonVisibility.postDelayed(runnableButtonVisibility, 2000);
                    } else {
                        buttonPause.setImageResource(R.drawable.ic_kaydir);
                        kaymaPause = true;
                    }
                }
        );
        seekBarKaymaHizi.setProgress(kaymaHizi);

        seekBarKaymaHizi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user moves count; the setProgress calls in onSingleTapUp and onScroll
                // arrive here with fromUser false and are ignored.
                if (fromUser) {
                    handlerButtonVisibility.removeCallbacks(runnableButtonVisibility);
                    kaymaHizi = progress;
                    toastTipiBilgiYaz("Hız: "+kaymaHizi+"%");
                    if (!kaymaPause) {
                        handlerButtonVisibility.postDelayed(runnableButtonVisibility, 2000);

                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Switching modes always pauses scrolling and cancels the auto-hide, then saves the mode
        // and starts or stops sensor listening to match it.
        switchHizAyari.setOnCheckedChangeListener((compoundButton, checked) -> {
            kaymaPause = true;
            buttonPause.setImageResource(R.drawable.ic_kaydir);
            handlerButtonVisibility.removeCallbacks(runnableButtonVisibility);
            kaymaDokunarakHizlansin = !checked;
            seekBarKaymaHizi.setVisibility(kaymaDokunarakHizlansin ? VISIBLE : INVISIBLE);
            textHizAyarAciklama.setTextColor(ContextCompat.getColor(getContext(), kaymaDokunarakHizlansin?R.color.light_grey:R.color.kahverengi2));

            preferences.edit().putString("s3hizturu", kaymaDokunarakHizlansin ? "kayma_dokunmatik" : "kayma_ekrancevir").apply();

            if (!kaymaDokunarakHizlansin) {
                if (sensorYonetici == null)
                    sensorYonetici = HareketSensorYonetici.getInstance();
                sensorYonetici.dinlemeyeBasla(getContext(), hareketListener);
            } else sensorYonetici.dinlemeyiDurdur(hareketListener);
        });
    }

    /**
     * Sensor listening starts before the first tick is scheduled; both pause flags are cleared so
     * that a tap right after starting sees a running state.
     */
    public void kaydirmayiBaslat() {
        if (!kaymaDokunarakHizlansin) {
            if (sensorYonetici == null)
                sensorYonetici = HareketSensorYonetici.getInstance();
            sensorYonetici.dinlemeyeBasla(getContext(), hareketListener);
        }
        kaymaPause = false;
        kaymaPauseSon = false;
        kaymaAktif = true;
        setKaymaHandlerWithDelay();
    }

    public void kaydirmayiDurdur() {
        kaymaPause = false;
        // Same lock as the synchronized block in kaymaRunnable, where this is kaymaRunnable, so a
        // tick cannot repost once kaymaAktif is cleared and pending posts are removed.
        synchronized (kaymaRunnable) {
            kaymaAktif = false;
            kaymaHandler.removeCallbacks(kaymaRunnable);
        }
        if (!kaymaDokunarakHizlansin) sensorYonetici.dinlemeyiDurdur(hareketListener);
        // A seek bar value of 0 is saved as 1.
        preferences.edit().putInt("kaymahizi", Math.max(kaymaHizi, 1)).apply();
        if (callback != null) callback.onKaymaDurduruldu();
    }

    /**
     * Pairs with kaydirmayiDevamEttir: the current state is saved first, so resuming restores a
     * user pause instead of forcing scrolling on.
     */
    public void kaydirmayiDuraklat() {
        kaymaPauseSon = kaymaPause;
        kaymaPause = true;
    }

    public void kaydirmayiDevamEttir() {
        kaymaPause = kaymaPauseSon;
    }

    /**
     * Reports the saved state rather than kaymaPause, so the answer stays right during a touch or
     * an external pause.
     */
    public boolean kaymaDevamEdiyor() {
        return !kaymaPauseSon;
    }

    public void setPanelVisibility(boolean visibility){
        layoutKontrolPaneli.setVisibility(visibility?VISIBLE:GONE);
    }

    /**
     * The thread is created once, on the first start, and reused afterwards; removing before
     * posting keeps at most one pending tick.
     */
    private void setKaymaHandlerWithDelay() {
        if (kaymaHandler == null) {
            HandlerThread thread = new HandlerThread("kaymathread");
            thread.start();
            kaymaHandler = new Handler(thread.getLooper());
        }
        long kaymaAraBeklemeSuresi = getKaymaAraBeklemeSuresi();
        kaymaHandler.removeCallbacks(kaymaRunnable);
        kaymaHandler.postDelayed(kaymaRunnable, kaymaAraBeklemeSuresi);
    }

    /**
     * Takes 175 minus the speed, at least 4, then divides it by 1, 2, 3 or 4 by range using
     * integer division: speed 10 gives 165 ms, 20 gives 155/2 = 77 ms, 50 gives 125/4 = 31 ms and
     * 99 gives 76/4 = 19 ms.
     */
    private long getKaymaAraBeklemeSuresi() {
        int sonuc = 175 - kaymaHizi;
        if (sonuc < 4) sonuc = 4;

        if (sonuc > 160)
            return sonuc;
        else if (sonuc > 150)
            return sonuc / 2;
        else if (sonuc > 130)
            return sonuc / 3;
        else return sonuc / 4;
    }

    /**
     * Reschedules itself even while paused, so unpausing only needs a flag change. Only
     * kaydirmayiDurdur ends the chain.
     */
    private final Runnable kaymaRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the scroll thread, so birBirimKaydir is called off the main thread.
            if (!kaymaPause) {
                if (callback != null) {
                    int oran = getKaymaHizaGoreOffsetFarki();
                    callback.birBirimKaydir(oran);

                }
            }
            synchronized (this) {
                if (kaymaAktif) setKaymaHandlerWithDelay();
            }
        }
    };

    /**
     * Returns one plus the number of thresholds the speed has reached, from 1 below 20 to 13 at 90
     * or more; speed 50 gives 6 and speed 85 gives 12.
     */
    private int getKaymaHizaGoreOffsetFarki() {
        int sonuc = 1;
        int[] esDegerler = new int[]{20, 30, 40, 45, 50, 60, 65, 70, 75, 80, 85, 90};
        for (int i = 0; i < 12; i++) {
            if (kaymaHizi < esDegerler[i]) {
                sonuc = i + 1;
                break;
            }
            sonuc = i + 2;
        }
        return sonuc;
    }

    // Touch ||  Gesture
    @Override
    public boolean onDown(MotionEvent e) {
        // Every touch pauses at once, keeps the earlier state in kaymaPauseSon and resets the
        // per-gesture direction tracking.
        kaymaPauseSon = kaymaPause;
        kaymaPause = true;
        scrollYonuHesaplandi = false;
        sonX = 0;
        handlerButtonVisibility.removeCallbacks(runnableButtonVisibility);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // Restores the state from before the touch, then inverts it: a tap while running pauses
        // and opens the panel with the play icon, and a tap while paused hides the panel and
        // resumes.
        kaymaPause = kaymaPauseSon;
        if (!kaymaPause) {
            layoutKontrolPaneli.setVisibility(VISIBLE);
            buttonPause.setImageResource(R.drawable.ic_kaydir);
            seekBarKaymaHizi.setProgress(kaymaHizi);
        } else {
            layoutKontrolPaneli.setVisibility(GONE);
        }
        kaymaPause = !kaymaPause;

        return true;
    }

    private float sonX = 0;
    private boolean scrollYonuHesaplandi = false;
    private boolean scrollYatay = false;

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e2.getPointerCount() == 2) {
            kaydirmayiDurdur();
            return true;
        }

        if (kaymaDokunarakHizlansin) {
            // Direction is fixed once per gesture after 30 px of travel; vertical is tested first,
            // so a diagonal drag counts as vertical.
            if (!scrollYonuHesaplandi) {
                if (Math.abs(e1.getY() - e2.getY()) > 30) {
                    scrollYonuHesaplandi = true;
                    scrollYatay = false;
                } else if (Math.abs(e1.getX() - e2.getX()) > 30) {
                    scrollYatay = true;
                    scrollYonuHesaplandi = true;
                }
            }
            if (scrollYonuHesaplandi && scrollYatay) {
                // Clamping to 2..99 before the one-unit step keeps the speed within 1..100.
                kaymaHizi = Math.max(2, kaymaHizi);
                kaymaHizi = Math.min(kaymaHizi, 99);
                // sonX is 0 only at the start of a gesture, so the first step compares against the
                // down position; each event then changes the speed by exactly one, upward when the
                // finger moves right.
                if (sonX == 0)
                    sonX = e1.getX();
                kaymaHizi = (sonX - e2.getX()) < 0 ? ++kaymaHizi : --kaymaHizi;
                sonX = e2.getX();
                seekBarKaymaHizi.setProgress(kaymaHizi);
                toastTipiBilgiYaz("Hız: "+kaymaHizi+"%");
                // A horizontal drag restores the state from before the touch, so speed changes
                // take effect while dragging; a vertical drag stays paused until onScrollEnd.
                kaymaPause = kaymaPauseSon;
            }
        }
        return true;
    }

    public void onScrollEnd() {
        kaymaPause = kaymaPauseSon;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    public void setCallback(KaydirmaKontrolCallback callback) {
        this.callback = callback;
    }


    private final HareketSensorYonetici.HareketListener hareketListener = new HareketSensorYonetici.HareketListener() {
        @Override
        public void onCihazSallandi() {
        }

        @Override
        public void onKaymaHiziDegisti(int yeniKaymaHizi) {
            // Sensor speed is ignored while paused or in touch mode.
            if (!kaymaPause && !kaymaDokunarakHizlansin) {
                kaymaHizi = yeniKaymaHizi;
            }
        }
    };


    /**
     * Shows the message for one second; repeated calls replace the text and restart the timer, and
     * the handler and view are set up on the first call.
     */
    public void toastTipiBilgiYaz(String mesaj) {
        if (toastHandler == null) {
            toastHandler = new Handler();
            mTvSeekBilgi = findViewById(R.id.tvSeekBilgi);
            toastRunnable = () -> mTvSeekBilgi.setVisibility(View.GONE);
        }

        mTvSeekBilgi.setText(mesaj);

        if (mTvSeekBilgi.getVisibility() == View.GONE)
            mTvSeekBilgi.setVisibility(View.VISIBLE);

        toastHandler.removeCallbacks(toastRunnable);
        toastHandler.postDelayed(toastRunnable, 1000);
    }

    public interface KaydirmaKontrolCallback {
        void birBirimKaydir(int oran);

        void onKaymaDurduruldu();
    }


}
