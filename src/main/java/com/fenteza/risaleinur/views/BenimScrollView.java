/*
 * A ScrollView whose touch scrolling can be switched off. It reports every scroll change to an
 * optional listener and can notify a second listener once scrolling has stopped. Stop detection
 * works by polling getScrollY every newCheck milliseconds until two samples match.
 * startScrollerTask posts the runnable that durmaTesbitEdiciyiCalistir builds, so the latter must
 * be called first. scrollToGarantili repeats a scroll on later layout passes when the target could
 * not yet be reached.
 */
package com.fenteza.risaleinur.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * Kaydırması kapatılabilen ve kaydırmanın durduğunu bildirebilen ScrollView
 */
public class BenimScrollView extends ScrollView {

    private Runnable kaymaIslemi;
    /**
     * Polling interval of the stop detector in milliseconds.
     */
    private final int newCheck = 100;
    /**
     * Scroll Y from the previous poll.
     */
    private int ilkPozisyon;
    private boolean mScrollable = true;

    public BenimScrollView(Context context) {
        super(context);
        init(context);
    }

    public BenimScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BenimScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // if we can scroll pass the event to the superclass
                if (mScrollable) return super.onTouchEvent(ev);
                // only continue to handle the touch event if scrolling enabled
                return mScrollable; // mScrollable is always false at this point
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Don't do anything with intercepted touch events if
        // we are not scrollable
        if (!mScrollable) return false;
        else return super.onInterceptTouchEvent(ev);
    }

    public void durmaTesbitEdiciyiCalistir() {
        kaymaIslemi = new Runnable() {

            // When the scroll Y is unchanged since the last sample, the listener fires and polling
            // ends. Otherwise the sample is refreshed and the check reposts itself. For example,
            // samples 500 then 520 repost; a following 520 reports the stop.
            public void run() {

                int yenipozisyon = getScrollY();
                if (ilkPozisyon - yenipozisyon == 0) {//has stopped
                    if (onScrollStoppedListener != null) {
                        onScrollStoppedListener.onScrollStopped();
                    }
                } else {
                    ilkPozisyon = getScrollY();
                    BenimScrollView.this.postDelayed(kaymaIslemi, newCheck);
                }
            }
        };
    }

    private void init(Context context) {
    }

    public interface ScrollViewListener {
        void onScrollChanged(BenimScrollView scrollView, int x,
                             int y, int oldX, int oldY);
    }

    private ScrollViewListener scrollViewListener = null;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    /**
     * -1 marks an axis with no pending target.
     */
    private int desiredScrollX = -1;
    private int desiredScrollY = -1;
    private ViewTreeObserver.OnGlobalLayoutListener gol;

    /**
     * Verilen koordinata kaydırır
     * Hedefe ulaşılamazsa yerleşim tamamlandığında kaydırmayı tekrarlar
     **/
    public void scrollToGarantili(final int newX, final int newY, final boolean animate) {

        if (!animate) {
            scrollTo(newX, newY);
        } else {
            smoothScrollTo(newX, newY);
        }
        desiredScrollX = -1;
        desiredScrollY = -1;

        // When a scroll is clamped by content not yet laid out, or still animating, the missed
        // axes are recorded for retry.
        if (getScrollX() == newX && getScrollY() == newY) {
            return;
        }

        if (getScrollX() != newX) {
            desiredScrollX = newX;
        }
        if (getScrollY() != newY) {
            desiredScrollY = newY;
        }

        // Only one layout listener is ever registered. It stays registered, and it keeps the
        // animate flag of the call that created it.
        if (gol != null)
            return;

        gol = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // An axis with no pending target scrolls to its current position. Targets are
                // cleared so each one is applied on a single layout pass.
                int x = (desiredScrollX == -1) ? getScrollX() : desiredScrollX;
                int y = (desiredScrollY == -1) ? getScrollY() : desiredScrollY;

                desiredScrollX = -1;
                desiredScrollY = -1;

                if (!animate) {
                    scrollTo(x, y);
                } else {
                    smoothScrollTo(x, y);
                }
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(gol);
    }

    public interface OnScrollStoppedListener {
        void onScrollStopped();
    }

    private OnScrollStoppedListener onScrollStoppedListener;

    public void setOnScrollStoppedListener(BenimScrollView.OnScrollStoppedListener listener) {
        onScrollStoppedListener = listener;
    }

    public void startScrollerTask() {

        // Takes the first sample before the first poll.
        ilkPozisyon = getScrollY();
        BenimScrollView.this.postDelayed(kaymaIslemi, newCheck);
    }
}
