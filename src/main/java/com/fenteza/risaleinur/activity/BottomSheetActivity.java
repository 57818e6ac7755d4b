/*
 * Base activity for screens that show a book-entry bottom sheet: it expands the sheet for
 * downloaded books, offers a download for others, and opens reading or listening screens for a
 * book. The organizer field is set only by setBottomSheetOrganizer, and onResume, onStop, back
 * handling and touch dispatch all use it, so that method must run before onResume. Touches outside
 * an expanded sheet, the back key and onStop collapse the sheet. Preferences and the shelf manager
 * are loaded in onCreate for use by subclasses.
 */
package com.fenteza.risaleinur.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.fenteza.kuranikerim.BookViewActivity;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.kitap.Kitap;
import com.fenteza.risaleinur.kitap.RafYonetici;
import com.fenteza.risaleinur.views.KitapAdapter;
import com.fenteza.risaleinur.views.KitapGirisBottomSheetOrganizer;

import de.zensazo.antennapod.activity.MainActivity;
import de.zensazo.antennapod.core.storage.DBReader;
import de.zensazo.antennapod.model.feed.Feed;

public class BottomSheetActivity extends AppCompatActivity {

    SharedPreferences prefs;
    KitapGirisBottomSheetOrganizer bottomSheetOrganizer;
    RafYonetici rafYonetici;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        rafYonetici = RafYonetici.init();
    }


    /**
     * Looks up R.id.bottomSheet, so it must be called after the content view holding that view is
     * set.
     */
    void setBottomSheetOrganizer()
    {
        bottomSheetOrganizer = new KitapGirisBottomSheetOrganizer(this, findViewById(R.id.bottomSheet));

    }

    @Override
    protected void onResume() {
        super.onResume();
        bottomSheetOrganizer.collapse();
    }

    /**
     * Only ACTION_DOWN is checked. The sheet's on-screen rectangle is compared with raw screen
     * coordinates, so a tap outside an expanded sheet collapses it, and the event is then still
     * passed on as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (bottomSheetOrganizer.isExpanded()) {
                Rect outRect = new Rect();
                findViewById(R.id.bottomSheet).getGlobalVisibleRect(outRect);

                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY()))
                    bottomSheetOrganizer.collapse();
            }
        }
        return super.dispatchTouchEvent( event );
    }


    /**
     * Back first closes an open sheet and only leaves the activity when the sheet is already
     * collapsed.
     */
    @Override
    public void onBackPressed() {
        if(bottomSheetOrganizer.isExpanded()) bottomSheetOrganizer.collapse();
        else super.onBackPressed();
    }

    void startActivity(Class c)
    {
        startActivity(new Intent(this,c));
    }


    /**
     * A tap on a downloaded book opens its sheet. Otherwise a snackbar offers a download that
     * starts KitapIndirmeActivity for a result with request code 33, passing the book id as
     * "kitapId".
     */
    KitapAdapter.KitapClickListener kitapClickListener = new KitapAdapter.KitapClickListener() {
        @Override
        public void onClickKitap(Kitap kitap) {

            if(kitap.getKitapData().indirildi)
                bottomSheetOrganizer.expand(kitap);
            else
                Snackbar.make(findViewById(android.R.id.content), "Bu kitap henüz indirilmemiş", Snackbar.LENGTH_LONG)
                        .setAction("İNDİR", view -> {
                            Intent i = new Intent(BottomSheetActivity.this, KitapIndirmeActivity.class);
                            i.putExtra("kitapId", kitap.getId());
                            startActivityForResult(i,33,null);
                        }).setActionTextColor(Color.YELLOW).show();

        }

        @Override
        public void onClickMenu(Kitap kitap) {

        }
    };

    /**
     * Illustrated Quran or Cevşen books first get a saved last-read position of 0, 0 and open in
     * BookViewActivity. Every other book opens in Seviye3FragAktivite, with its id in both extras.
     */
    public void startOkumaActivity(Kitap kitap)
    {
        if(kitap.resimliKuranVeyaCevsenMi())
        {
            DbYonetici.init().kitapSonOkumaKaydet(kitap.getId(), 0, 0);
            BookViewActivity.startActivity(this, kitap.getId());
        }
        else
        {
            Intent intent = new Intent(this, Seviye3FragAktivite.class);
            intent.putExtra("extra_kitap_id", kitap.getId());
            intent.putExtra("INTENT_EXTRA_BOOK_NAME", kitap.getId());
            startActivity(intent);
        }
    }

    public void startDinleActivity(Kitap kitap)
    {
        String podcastId = kitap.getKitapData().podcastId;

        // With no podcast id, the feed search is skipped and the plain player screen opens below.
        if(podcastId!=null && !TextUtils.isEmpty(podcastId))
        {
            boolean bulunlamadi=true;
            for(Feed feed : DBReader.getFeedList())
            {
                // Substring match, so a podcast id "abc" matches the first feed whose identifying
                // value contains "abc" anywhere.
                if(feed.getIdentifyingValue().contains(podcastId))
                {
                    startActivity(MainActivity.getIntentToOpenFeed(this,feed.getId()));
                    bulunlamadi = false;
                    break;
                }
            }

            if(!bulunlamadi) return;

        }


        //Bulunlamasi durumunda
        Intent intent = new Intent(this, MainActivity.class);
        // Brings an existing MainActivity to the top instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    @Override
    protected void onStop() {
        if(bottomSheetOrganizer.isExpanded()) bottomSheetOrganizer.collapse();
        super.onStop();
    }
}
