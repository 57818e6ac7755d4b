/*
 * Scales itself as a live preview of a two-finger pinch and writes the ratio into the fragment's
 * shared fontBuyukluguOlcek field. The distance between the first two pointers is measured on
 * every event. The distance when the second finger lands is the baseline, and each later move sets
 * the scale to the current distance over that baseline.
 */
package com.fenteza.risaleinur.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenteza.risaleinur.fragement.Seviye3Fragment1;

/**
 * The pinch-zoom preview the reader shows while two fingers are down: it scales its bitmap with
 * the pinch and keeps the scale since the pinch began in the fragment's fontBuyukluguOlcek, which
 * the fragment turns into the new font size when the fingers lift.
 */
@SuppressLint("ViewConstructor")
public class TouchImageView extends AppCompatImageView {
    private final Seviye3Fragment1 fragment;
    private float ilkAralik;

    public TouchImageView(Context context, Seviye3Fragment1 fragment) {
        super(context);
        this.fragment = fragment;
        // Every preview starts at scale 1, so a pinch that never moves leaves the font size as it
        // was.
        fragment.fontBuyukluguOlcek = 1;
        setScaleType(ScaleType.FIT_START);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events with fewer than two fingers are consumed but do nothing.
        if (event.getPointerCount() < 2) return true;
        float aralik = aralik(event);
        switch (event.getActionMasked()) {
            // This also fires when a third finger lands; the baseline is then re-read from the
            // first two pointers.
            case MotionEvent.ACTION_POINTER_DOWN:
                ilkAralik = aralik;
                // The pivot sits at the midpoint, so the preview grows around the point between
                // the fingers.
                setPivotX((event.getX(0) + event.getX(1)) / 2);
                setPivotY((event.getY(0) + event.getY(1)) / 2);
                break;
            case MotionEvent.ACTION_MOVE:
                if (ilkAralik > 0 && aralik > 0) {
                    // Example: fingers 200 px apart at the start and 300 px now give 1.5, while
                    // 100 px now gives 0.5. The zero checks above keep this from dividing by zero.
                    fragment.fontBuyukluguOlcek = aralik / ilkAralik;
                    setScaleX(fragment.fontBuyukluguOlcek);
                    setScaleY(fragment.fontBuyukluguOlcek);
                }
                break;
        }
        return true;
    }

    private static float aralik(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
