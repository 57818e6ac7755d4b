/*
 * Keeps a two-handle text selection that can run across several text rows in the fragment's
 * RecyclerView. Each handle is a CursorHandle popup. Dragging a handle feeds updatePosition, which
 * moves offsets in the row under the finger, swaps handle roles when the start passes the end
 * across rows, and fills the rows in between. On release, cursorSeciliKonumaGitsin snaps the
 * handles back to the selection offsets and drops the controller when a handle's row was rebound.
 * seciliMetneGoreDegerleriHesapla then builds secimDizi and gelenText, and secimLayoutKonumBelirle
 * places the fragment's secim layout above or below the handles. show must run first, because the
 * other entry points return early while mIsShowing is false.
 */
package com.fenteza.risaleinur.views.secim;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.diger.LogGoster;
import com.fenteza.risaleinur.fragement.Seviye3Fragment1;
import com.fenteza.risaleinur.models.ModelSecim;
import com.fenteza.risaleinur.views.BenimEditTextView;
import com.fenteza.risaleinur.yardimcilar.Metotlar;

import java.util.ArrayList;

/**
 * The touch-mode callback hides both handles when the view leaves touch mode; the controller owns
 * both handles and reads the fragment's recyclerView and aktifTextView.
 */
public class SelectionCursorController implements ViewTreeObserver.OnTouchModeChangeListener {

    /**
     * show sets this and hide clears it; updatePosition, cursorSeciliKonumaGitsin,
     * cursorSonaGiderekGizlensin and hide do nothing while it is false.
     */
    private boolean mIsShowing;
    int ortalamaSatirYuksekligi = 0;
    /**
     * Holds the sh value of the row a dragged handle just left, or 0 for none; updatePosition uses
     * a positive value to clear stale selections and then resets it, so a left row whose sh is 0
     * triggers no clearing.
     */
    int sayfasinageridondu = 0;
    /**
     * Rebuilt by seciliMetneGoreDegerleriHesapla: one ModelSecim per selected row, the joined
     * selected text, and the start row's start offset; each call replaces them.
     */
    public ArrayList<ModelSecim> secimDizi = new ArrayList<>();
    public String gelenText = "";
    /**
     * Both handles start on the fragment's active text view; their textView fields are repointed
     * as a drag crosses rows, and updatePosition may swap which object each field holds.
     */
    public CursorHandle mStartHandle, mEndHandle;
    public int startOfset;
    Seviye3Fragment1 fragment;
    /**
     * Field initializers run before the constructor body, so this copies 0, not the resource
     * value; it only gets a measured value in secimLayoutKonumBelirle(true).
     */
    private int lineHeight = ortalamaSatirYuksekligi;
    private final int screenHeight;
    private final int secimLayoutHeight;

    /**
     * Needs the fragment attached to an activity, since it reads its resources, context and window
     * manager; the screen height comes from the default display metrics and the secim layout
     * height from dpToPx(124).
     */
    public SelectionCursorController(Seviye3Fragment1 fragment) {
        this.fragment = fragment;
        mStartHandle = new CursorHandle(this, fragment.aktifTextView);
        mEndHandle = new CursorHandle(this, fragment.aktifTextView);

        ortalamaSatirYuksekligi = fragment.getResources().getDimensionPixelOffset(R.dimen.ortsatiryuk);

        Metotlar metotlar = new Metotlar(fragment.getContext());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        secimLayoutHeight = metotlar.dpToPx(124); //124 dp
    }

    /**
     * Show the TextView selection handle and menu.
     */
    public void show(ArrayList<ModelSecim> secimArraylist) {

        // Drops the selection object reference on every visible row before new handles are placed;
        // it only nulls mSelection, and each child is cast as a RelativeLayout whose first child
        // is a BenimEditTextView.
        for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) fragment.recyclerView.getChildAt(i);
            BenimEditTextView sonsuzTextView = (BenimEditTextView) relativeLayout.getChildAt(0);
            if (sonsuzTextView.getSelection() != null) {
                sonsuzTextView.mSelection = null;
            }
        }

        // With two or more entries only the first two are used: the first gives the start handle's
        // row and start offset, the second the end handle's row and end offset.
        if (secimArraylist.size() > 1) {
            ModelSecim modelSecim1 = secimArraylist.get(0);
            ModelSecim modelSecim2 = secimArraylist.get(1);

            int[] coordinatesStart = new int[2];
            // The scroll value is read from the start handle's text view before that handle is
            // repointed, and the end handle reuses it.
            int adjustYPosition = mStartHandle.textView.getScrollY();

            // A selection object is created on the text view each handle is leaving before the
            // handle moves to the entry's text view.
            mStartHandle.textView.selectionuOlustur();
            mStartHandle.textView = modelSecim1.textView;

            mStartHandle.textView.getAdjusteStartXY(modelSecim1.startOfset, adjustYPosition, coordinatesStart);
            mStartHandle.show(coordinatesStart[0] + mStartHandle.textView.getPaddingLeft(), coordinatesStart[1]);

            int[] coordinatesEnd = new int[2];

            mEndHandle.textView.selectionuOlustur();
            mEndHandle.textView = modelSecim2.textView;

            mEndHandle.textView.getAdjustedEndXY(modelSecim2.endOfset, adjustYPosition, coordinatesEnd);
            mEndHandle.show(coordinatesEnd[0] + mEndHandle.textView.getPaddingLeft(), coordinatesEnd[1]);

            // The second argument is end minus start, e.g. offsets 12 to 40 pass 12 and 28.
            mStartHandle.textView.setSelection(modelSecim1.startOfset, modelSecim1.endOfset - modelSecim1.startOfset);
            mEndHandle.textView.setSelection(modelSecim2.startOfset, modelSecim2.endOfset - modelSecim2.startOfset);
        } else {
            /*
             * Make sure we display the handles in the correct orientation,
             * and not in the order we selected the text. (swap handles if necessary).
             */
            int selectionStart = secimArraylist.get(0).startOfset;
            int selectionEnd = secimArraylist.get(0).endOfset;

            // Orders the offsets so an entry recorded backwards, e.g. start 40 and end 12, still
            // puts the start handle at 12 and the end handle at 40.
            final int selectionStarts = Math.min(selectionStart, selectionEnd);
            final int selectionEnds = Math.max(selectionStart, selectionEnd);


            int[] coordinatesStart = new int[2];
            int adjustYPosition = mStartHandle.textView.getScrollY();
            mStartHandle.textView.getAdjusteStartXY(selectionStarts, adjustYPosition, coordinatesStart);
            mStartHandle.show(coordinatesStart[0] + mStartHandle.textView.getPaddingLeft(), coordinatesStart[1]);


            int[] coordinatesEnd = new int[2];


            mEndHandle.textView.getAdjustedEndXY(selectionEnds, adjustYPosition, coordinatesEnd);
            mEndHandle.show(coordinatesEnd[0] + mEndHandle.textView.getPaddingLeft(), coordinatesEnd[1]);


            // Only the start handle's text view gets setSelection in this branch; for the example
            // above that is offset 12 with length 28.
            mStartHandle.textView.setSelection(Math.min(selectionStarts, selectionEnds), Math.abs(selectionEnds - selectionStarts));

        }
        mIsShowing = true;

        // true makes secimLayoutKonumBelirle measure the line height and wait for the next layout
        // pass, because the popups were only just shown.
        secimLayoutKonumBelirle(true);
    }


    /**
     * Hide the handles.
     */
    public void hide() {
        // Each CursorHandle.hide removes the selection of its own text view and dismisses its
        // popup.
        if (mIsShowing) {
            mStartHandle.hide();
            mEndHandle.hide();

            // When the handles' sh values differ by more than one, rows between them also hold
            // selections, so every visible row with a selection is cleared.
            if (Math.abs(mStartHandle.textView.sh - mEndHandle.textView.sh) > 1) {
                for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
                    RelativeLayout relativeLayout = (RelativeLayout) fragment.recyclerView.getChildAt(i);
                    BenimEditTextView sonsuzTextView = (BenimEditTextView) relativeLayout.getChildAt(0);
                    if (sonsuzTextView.getSelection() != null) {
                        sonsuzTextView.removeSelection();
                    }
                }
            }
            mIsShowing = false;
        }

    }

    /**
     * Called when the touch mode has changed. Hide the handles when
     * we leave touch mode.
     *
     * @param inTouchMode Whether we are in touch mode.
     */
    public void onTouchModeChanged(boolean inTouchMode) {
        if (!inTouchMode) {
            hide();

        }
    }


    /**
     * Called on each ACTION_MOVE of a handle, with the hotspot-adjusted finger point as eskix and
     * eskiy and the previous point as x and y. It first lets the handle switch rows, then updates
     * offsets within one row or across rows, and finally moves the dragged popup.
     */
    public void updatePosition(CursorHandle cursorHandle, int eskix, int eskiy, int x, int y) {
        if (!mIsShowing) return;

        ///sayfa geçiş yapıldıktan sonra textview aktifleştirme işlemi
        RelativeLayout relativeLayout = (RelativeLayout) fragment.recyclerView.findChildViewUnder((float) eskix, (float) eskiy);
        if (relativeLayout != null) {
            // A row must exist under the point itself; the row actually used is the one under a
            // point one average line height higher.
            relativeLayout = (RelativeLayout) fragment.recyclerView.findChildViewUnder((float) eskix, (float) (eskiy - ortalamaSatirYuksekligi));
            if (relativeLayout != null && relativeLayout.getChildAt(0) instanceof BenimEditTextView) {
                BenimEditTextView sonsuzTextView = (BenimEditTextView) relativeLayout.getChildAt(0);

                if (cursorHandle == mStartHandle) {

                    // Switching to a row with a different sh records the row being left, so its
                    // selection can be cleared further down.
                    if (mStartHandle.textView.sh != sonsuzTextView.sh) {
                        sayfasinageridondu = mStartHandle.textView.sh;
                    }

                    mStartHandle.textView = sonsuzTextView;
                    cursorHandle = mStartHandle;
                } else {

                    if (mEndHandle.textView.sh != sonsuzTextView.sh) {
                        sayfasinageridondu = mEndHandle.textView.sh;
                    }

                    mEndHandle.textView = sonsuzTextView;
                    cursorHandle = mEndHandle;
                }
            }

        }

        // A freshly entered row may have no selection object yet, and the code below calls
        // getSelection() on both handles' rows without null checks.
        if (mStartHandle.textView.mSelection == null) {
            mStartHandle.textView.selectionuOlustur();
        }
        if (mEndHandle.textView.mSelection == null) {
            mEndHandle.textView.selectionuOlustur();
        }


        if (mStartHandle.textView.sh == mEndHandle.textView.sh) {

            int change;
            if (cursorHandle == mStartHandle) {
                change = cursorHandle.textView.getSelection().getStart();
            } else {
                change = cursorHandle.textView.getSelection().getEnd();
            }

            // getHysteresisOffset maps the point to a text offset from the current one; the
            // selection is only rewritten and redrawn when the result differs, e.g. start 12
            // becoming 15 sets the start to 15.
            int offset = cursorHandle.textView.getHysteresisOffset(eskix, eskiy, change);
            if (offset != change) {


                if (cursorHandle == mStartHandle) {
                    cursorHandle.textView.getSelection().setStart(offset);

                } else {
                    cursorHandle.textView.getSelection().setEnd(offset);
                }

                cursorHandle.textView.getSelection().select();
            }

            // Once both handles are back in one row, the row that was left is cleared, found by
            // matching sh among the visible children.
            if (sayfasinageridondu > 0) {
                for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
                    RelativeLayout relativeLayout2 = (RelativeLayout) fragment.recyclerView.getChildAt(i);
                    BenimEditTextView sonsuzTextView2 = (BenimEditTextView) relativeLayout2.getChildAt(0);
                    if ((sonsuzTextView2.sh == sayfasinageridondu)) {

                        if (sonsuzTextView2.getSelection() != null) {
                            sonsuzTextView2.removeSelection();
                        }
                    }
                }
                sayfasinageridondu = 0;
            }


        } else {
            /*oluşan boşluklarda değişiklik oluyorsa başlangıç bitişe göre */


            if (sayfasinageridondu > 0) {
                for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
                    RelativeLayout relativeLayout2 = (RelativeLayout) fragment.recyclerView.getChildAt(i);
                    BenimEditTextView sonsuzTextView2 = (BenimEditTextView) relativeLayout2.getChildAt(0);
                    // Only rows outside the sh range spanned by the two handles lose their
                    // selection; rows inside keep theirs.
                    if ((sonsuzTextView2.sh < Math.min(mStartHandle.textView.sh, mEndHandle.textView.sh) || sonsuzTextView2.sh > Math.max(mStartHandle.textView.sh, mEndHandle.textView.sh))) {
                        if (sonsuzTextView2.getSelection() != null) {
                            sonsuzTextView2.removeSelection();
                        }
                    }
                }
                sayfasinageridondu = 0;
            }


            boolean starthandleDegisti = false;

            // If the start handle's row comes after the end handle's row by sh, the two fields
            // swap objects so mStartHandle refers to the earlier row; starthandleDegisti records
            // that the roles changed.
            if (mStartHandle.textView.sh > mEndHandle.textView.sh) {
                CursorHandle gecici = mStartHandle;
                mStartHandle = mEndHandle;
                mEndHandle = gecici;
                starthandleDegisti = true;
            }


            // cursorHandle still refers to the dragged object, so this asks which role it holds
            // after any swap. The other row is the anchor, and after a swap its fixed offset sits
            // in getEnd instead of getStart.
            if (cursorHandle == mEndHandle) {
                int change = 0;
                if (starthandleDegisti) {
                    change = mStartHandle.textView.getSelection().getEnd();
                } else {
                    change = mStartHandle.textView.getSelection().getStart();
                }
                // The start row is selected from its anchor to the end of its text, e.g. anchor 30
                // in a 120-character row gives 30 to 120.
                mStartHandle.textView.getSelection().setStart(change);
                mStartHandle.textView.getSelection().setEnd(mStartHandle.textView.getText().length());
                mStartHandle.textView.getSelection().select();


                int end = mEndHandle.textView.getSelection().getEnd();
                int ofset = mEndHandle.textView.getHysteresisOffset(eskix, eskiy, end);
                // The end row is selected from 0 to the offset under the finger.
                mEndHandle.textView.getSelection().setStart(0);
                mEndHandle.textView.getSelection().setEnd(ofset);
                mEndHandle.textView.getSelection().select();

            } else {

                int change = 0;
                if (starthandleDegisti) {
                    change = mEndHandle.textView.getSelection().getStart();
                } else {
                    change = mEndHandle.textView.getSelection().getEnd();
                }

                // Mirror of the other branch: the end row keeps 0 to its anchor, and the start row
                // runs from the finger offset to the end of its text.
                mEndHandle.textView.getSelection().setStart(0);
                mEndHandle.textView.getSelection().setEnd(change);
                mEndHandle.textView.getSelection().select();


                int end = mStartHandle.textView.getSelection().getStart();
                int ofset = mStartHandle.textView.getHysteresisOffset(eskix, eskiy, end);

                mStartHandle.textView.getSelection().setStart(ofset);
                mStartHandle.textView.getSelection().setEnd(mStartHandle.textView.getText().length());
                mStartHandle.textView.getSelection().select();
            }

            /*en sonda 1den fazla textview yük oluyorsa hepsine aktiflik ver*/
            if (Math.abs(mStartHandle.textView.sh - mEndHandle.textView.sh) > 1) {
                for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
                    RelativeLayout relativeLayout2 = (RelativeLayout) fragment.recyclerView.getChildAt(i); //heryeri secmek icin
                    BenimEditTextView sonsuzTextView2 = (BenimEditTextView) relativeLayout2.getChildAt(0); //heryeri secmek icin
                    if ((sonsuzTextView2.sh > mStartHandle.textView.sh && sonsuzTextView2.sh < mEndHandle.textView.sh)) {

                        if (sonsuzTextView2.mSelection == null) {
                            sonsuzTextView2.selectionuOlustur();
                        }
                        sonsuzTextView2.getSelection().setStart(0);
                        sonsuzTextView2.getSelection().setEnd(sonsuzTextView2.getText().length());
                        sonsuzTextView2.getSelection().select();
                    }

                }


            }
        }
        // Moves only the dragged popup, to the adjusted finger point as given.
        cursorHandle.pointTo(eskix, eskiy);
    }


    /**
     * Re-anchors the handle popups to the current selection offsets after a drag ends. It then
     * checks whether the handles' rows were rebound and places the secim layout again.
     */
    public void cursorSeciliKonumaGitsin() {
        if (!mIsShowing) return;


        /* başlangıç ve bitiş textview'leri ekranda görünüyor mu*/

        boolean baslangic = false, bitis = false;
        // baslangic and bitis record whether a visible row has the same sh as the start or end
        // handle's row; a handle whose row is not among the visible children stays where it is.
        for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) fragment.recyclerView.getChildAt(i);
            BenimEditTextView sonsuzTextView = (BenimEditTextView) relativeLayout.getChildAt(0);
            if (sonsuzTextView.sh == mStartHandle.textView.sh) {
                baslangic = true;
            }
            if (sonsuzTextView.sh == mEndHandle.textView.sh) {
                bitis = true;
            }
        }

        if (mStartHandle.textView.sh == mEndHandle.textView.sh) {

            int start, end;
            // If either row has no selection object, the call throws and the method returns
            // without moving anything.
            try {
                start = mStartHandle.textView.getSelection().getStart();
                end = mEndHandle.textView.getSelection().getEnd();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // cursor sıralamada değişiklik yapılıyorsa düzenle
            int selectionStarts = Math.min(start, end);
            int selectionEnds = Math.max(start, end);


            // Within one row the handles may have crossed, so whichever holds the smaller offset
            // is drawn at the start; e.g. start 40 and end 12 put mEndHandle at offset 12.
            CursorHandle cursorHandle = selectionStarts == start ? mStartHandle : mEndHandle;


            int[] coordinatesStart = new int[2];
            int adjustYPosition = cursorHandle.textView.getScrollYInternal();

            if (baslangic) {
                cursorHandle.textView.getAdjusteStartXY(selectionStarts, adjustYPosition, coordinatesStart);
                cursorHandle.pointTo(coordinatesStart[0] + cursorHandle.textView.getPaddingLeft(), coordinatesStart[1]);
            }

            if (bitis) {
                // The handle for the larger offset is picked the same way; with equal offsets
                // mStartHandle takes the start and mEndHandle the end.
                cursorHandle = selectionEnds == end ? mEndHandle : mStartHandle;

                int[] coordinatesEnd = new int[2];


                cursorHandle.textView.getAdjustedEndXY(selectionEnds, adjustYPosition, coordinatesEnd);
                cursorHandle.pointTo(coordinatesEnd[0] + cursorHandle.textView.getPaddingLeft(), coordinatesEnd[1]);
            }
        } else {

            // Across rows each handle keeps its own role: the start sits at its row's selection
            // start and the end at its row's selection end, each using its own scroll value.
            if (baslangic) {
                int start = mStartHandle.textView.getSelection().getStart();
                int[] coordinatesStart = new int[2];
                int adjustYPosition = mStartHandle.textView.getScrollYInternal();
                mStartHandle.textView.getAdjusteStartXY(start, adjustYPosition, coordinatesStart);
                mStartHandle.pointTo(coordinatesStart[0] + mStartHandle.textView.getPaddingLeft(), coordinatesStart[1]);
            }

            if (bitis) {
                int end = mEndHandle.textView.getSelection().getEnd();
                int[] coordinatesEnd = new int[2];
                int adjustYPosition = mEndHandle.textView.getScrollYInternal();
                mEndHandle.textView.getAdjustedEndXY(end, adjustYPosition, coordinatesEnd);
                mEndHandle.pointTo(coordinatesEnd[0] + mEndHandle.textView.getPaddingLeft(), coordinatesEnd[1]);
            }
        }


        /* seçili textview değiştiyse seçimleri kaldır*/

        boolean guncelle = false;
        // Compares each handle row's current adapter position with the position stored on its text
        // view; on any difference the fragment's secimLayoutVeSelectionControllerGizle runs and
        // its mSelectionController is set to null.
        int position1 = fragment.recyclerView.getChildAdapterPosition(mStartHandle.textView.rv_scrollici);
        int position2 = fragment.recyclerView.getChildAdapterPosition(mEndHandle.textView.rv_scrollici);

        LogGoster.e("KONTROL", "starthand " + position1 + " , " + mStartHandle.textView.position);
        LogGoster.e("KONTROL", "endhand " + position2 + " , " + mEndHandle.textView.position);

        if (position1 != mStartHandle.textView.position || position2 != mEndHandle.textView.position) {
            guncelle = true;
        }


        if (guncelle) {
            fragment.secimLayoutVeSelectionControllerGizle();
            fragment.mSelectionController = null;
        }

        // Runs even after the fragment dropped the controller, using the positionY values just set
        // by pointTo.
        secimLayoutKonumBelirle(false);
    }

    public boolean isShowing() {
        return mIsShowing;
    }


    /**
     * Moves both popups to -50, -50 less the hotspot instead of dismissing them, so the selections
     * and mIsShowing stay unchanged and a later pointTo can bring the popups back.
     */
    public void cursorSonaGiderekGizlensin() {
        if (!mIsShowing) return;
        mStartHandle.pointTo(-50, -50);
        mEndHandle.pointTo(-50, -50);
    }


    /**
     * Draws the handle drawable inside its own PopupWindow with clipping disabled, so it can
     * extend past the window edges; its hotspot is the horizontal centre of the top edge, and
     * textView is the row whose selection it moves.
     */
    public class CursorHandle extends View {
        private final PopupWindow mContainer;
        private final SelectionCursorController mController;
        private final Drawable mDrawable;
        private final int mWidth;
        private final int mHeight;
        private final int mHotspotX;
        private final int mHotspotY;
        private boolean mIsDragging;
        private int mAdjustX;
        private int mAdjustY;
        private int mOldX;
        private int mOldY;
        private BenimEditTextView textView;
        public int positionY;


        public BenimEditTextView getTextview() {
            return textView;
        }

        public int getSh() {
            return textView.sh;
        }


        /**
         * The popup is sized to the drawable's intrinsic size, e.g. a 40 by 60 drawable gives
         * hotspot x 20 and hotspot y 0.
         */
        public CursorHandle(SelectionCursorController controller, BenimEditTextView textView) {
            super(controller.fragment.getContext());

            this.textView = textView;
            this.mController = controller;

            mDrawable = getResources().
                    getDrawable(R.drawable.apptheme_text_select_handle_middle);
            mContainer = new PopupWindow(this);
            mContainer.setClippingEnabled(false);

            mHeight = mDrawable.getIntrinsicHeight();
            mWidth = mDrawable.getIntrinsicWidth();

            mContainer.setWidth(mWidth);
            mContainer.setHeight(mHeight);


            mHotspotX = mWidth / 2;
            mHotspotY = 0;
            invalidate();
        }

        /**
         * Measures to exactly the drawable size, whatever the specs ask for.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(mWidth, mHeight);
        }

        protected void onDraw(Canvas c) {
            mDrawable.setBounds(0, 0, mWidth, mHeight);
            mDrawable.draw(c);
        }

        /**
         * Consumes every event it receives. ACTION_DOWN stores the offset from the touch to the
         * hotspot, e.g. touching x 10 on a handle with hotspot x 20 gives mAdjustX 10, so raw x
         * 500 maps to hotspot 510 during the drag.
         */
        public boolean onTouchEvent(MotionEvent ev) {

            int rawX = (int) ev.getRawX();
            int rawY = (int) ev.getRawY();

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:  //touch event

                    mAdjustX = mHotspotX - (int) ev.getX();
                    mAdjustY = mHotspotY - (int) ev.getY();
                    mOldX = rawX + mAdjustX;
                    mOldY = rawY + mAdjustY;

                    mIsDragging = true;
                    fragment.secimLayoutVeLugatGizle();
                    break;

                case MotionEvent.ACTION_MOVE: //drag event

                    int eskix = rawX + mAdjustX;
                    int eskiy = rawY + mAdjustY;
                    // mOldX and mOldY go in as the previous point and are replaced only after the
                    // call.
                    mController.updatePosition(this, eskix, eskiy, mOldX, mOldY);


                    mOldX = eskix;
                    mOldY = eskiy;

                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mIsDragging = false;

                    // On release or cancel the handles snap back to the selection offsets and the
                    // secim layout is placed again.
                    mController.cursorSeciliKonumaGitsin();
                    secimLayoutKonumBelirle(false);
                    break;

            }


            return true;
        }

        public boolean isShowing() {
            return mContainer.isShowing();
        }

        /**
         * x and y are relative to the text view; adding its window location and subtracting the
         * hotspot gives the window coordinates passed to showAtLocation with gravity 0.
         */
        public void show(int x, int y) {
            final int[] coords = new int[2];

            textView.getLocationInWindow(coords);


            coords[0] += x - mHotspotX;
            coords[1] += y - mHotspotY;


            mContainer.showAtLocation(textView, 0, coords[0], coords[1]);
        }

        /**
         * Does nothing unless the popup is showing. Unlike show, it adds no text view location and
         * only subtracts the hotspot; the -1 arguments keep the current size, and positionY is
         * written only here.
         */
        void pointTo(int x, int y) {
            if (isShowing()) {
                mContainer.update(x - mHotspotX, y - mHotspotY, -1, -1);
                positionY = y;
            }
        }

        /**
         * Clears its text view's selection as well as dismissing the popup.
         */
        public void hide() {
            textView.removeSelection();
            mIsDragging = false;
            mContainer.dismiss();
        }
    }


    /**
     * Rebuilds secimDizi, gelenText and startOfset from the handles' selections; nothing is added
     * when the start handle's row has no selection object.
     */
    public void seciliMetneGoreDegerleriHesapla() {
        secimDizi = new ArrayList<>();
        gelenText = "";
        int startposition = mStartHandle.getSh();
        int endpsition = mEndHandle.getSh();
        startOfset = 0;


        if (mStartHandle.getTextview() != null && mStartHandle.getTextview().getSelection() != null) {

            if (startposition == endpsition) {

                // In one row the text is the selection's own text and the offsets are ordered, so
                // a backward selection from 40 to 12 is stored as 12 to 40.
                gelenText = mStartHandle.getTextview().getSelection().getSelectedText().toString();

                int start = mStartHandle.getTextview().getSelection().getStart();
                int end = mStartHandle.getTextview().getSelection().getEnd();
                startOfset = Math.min(start, end);
                int endofset = Math.max(start, end);


                ///secilen kısmı secimArrayliste ekle
                secimDizi.add(new ModelSecim(startposition, startOfset, endofset, mStartHandle.getTextview()));

            } else {

                // Across rows startOfset is the start row's raw selection start, with no ordering
                // applied.
                startOfset = mStartHandle.getTextview().getSelection().getStart();
                StringBuffer gelen = new StringBuffer();

                // Rows are walked in the RecyclerView's child order, so the joined text and
                // secimDizi follow that order.
                for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
                    RelativeLayout relativeLayout2 = (RelativeLayout) fragment.recyclerView.getChildAt(i);
                    BenimEditTextView sonsuzTextView2 = (BenimEditTextView) relativeLayout2.getChildAt(0);

                    // Rows with no selection object or outside the selected pages are skipped. Only
                    // the start row's start and the end row's end are partial; every other row
                    // counts from 0 to its full length.
                    if (sonsuzTextView2.getSelection() != null && (sonsuzTextView2.sh >= startposition && sonsuzTextView2.sh <= endpsition)) {

                        int start = 0;
                        int end = sonsuzTextView2.getText().length();

                        if (sonsuzTextView2.sh == startposition) {
                            start = sonsuzTextView2.getSelection().getStart();
                        } else if (sonsuzTextView2.sh == endpsition) {
                            end = sonsuzTextView2.getSelection().getEnd();
                        }

                        ModelSecim modelSecim = new ModelSecim(sonsuzTextView2.sh, start, end, sonsuzTextView2);
                        secimDizi.add(modelSecim);


                        // The start row's text is appended as is; each later row is joined onto
                        // it.
                        String gelen2 = sonsuzTextView2.getSelection().getSelectedText().toString();
                        if (sonsuzTextView2.sh == startposition) {
                            gelen.append(gelen2);
                        } else {

                            // Removes the first run that starts with # and ends at a blank line,
                            // e.g. "#Heading\n\nBody" leaves "Body".
                            String regex = "\\#.+\n\n";
                            gelen2 = gelen2.replaceFirst(regex, "");
                            String kirpilmis = gelen2.trim();
                            if (kirpilmis.length() == 0) {
                                // A following row with no real text adds nothing to the text.
                                continue;
                            }

                            String kontrol = kirpilmis.substring(0, 1);
                            // A first character equal to its upper-case form, which includes
                            // digits and punctuation, keeps the row's text untrimmed as a new
                            // block; otherwise the row is joined onto the previous text.
                            if (kontrol.equals(kontrol.toUpperCase())) {
                                gelen.append(gelen2);
                            } else {
                                try {
                                    // Drops the last two characters of the accumulated text and
                                    // adds a space if the text no longer ends in one, e.g. "foo
                                    // bar\n\n" followed by "baz" becomes "foo bar baz". When the
                                    // text is too short the exception leaves this step undone, and
                                    // the trimmed text is still appended.
                                    gelen = new StringBuffer(gelen.substring(0, gelen.length() - 2));
                                    CharSequence kontrol2 = gelen.subSequence(gelen.length() - 1, gelen.length());
                                    if (!kontrol2.equals(" ")) {
                                        gelen.append(" ");
                                    }
                                } catch (Exception e) {

                                }
                                gelen.append(kirpilmis);
                            }
                        }
                    }
                }

                gelenText = gelen.toString();
            }

            LogGoster.e("gelentextview", gelenText);
        }

    }

    /**
     * When anim is true, the line height is measured at the end handle's selection start and
     * placement waits for the next global layout, which reads the handles' screen locations; when
     * false, the positionY values stored by pointTo are used.
     */
    public void secimLayoutKonumBelirle(boolean anim) {
        int minPositionY = Math.min(mStartHandle.positionY, mEndHandle.positionY);
        int maxPositionY = Math.max(mStartHandle.positionY, mEndHandle.positionY);


        if (anim) {
            if (mEndHandle.textView.getSelection() != null) {
                int pos = mEndHandle.textView.getSelection().getStart();
                Layout layout = mEndHandle.textView.getLayout();
                int line = layout.getLineForOffset(pos);
                int baseline = layout.getLineTop(line);
                int ascent = layout.getLineBottom(line);

                // getLineTop minus getLineBottom is negative, so its absolute value is the line
                // height, e.g. top 200 and bottom 250 give 50.
                int fark = baseline - ascent;
                lineHeight = Math.abs(fark);

            }

            mEndHandle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {


                    // The listener removes itself first so placement runs once per call.
                    mEndHandle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int[] startArr = new int[2];
                    mStartHandle.getLocationOnScreen(startArr);
                    int[] endArr = new int[2];
                    mEndHandle.getLocationOnScreen(endArr);

                    int minPositionY = Math.min(startArr[1], endArr[1]);
                    int maxPositionY = Math.max(startArr[1], endArr[1]);

                    // From API 29 the top cutout inset is subtracted when the display reports a
                    // cutout, so the positions are measured from below it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (mStartHandle.getDisplay() != null && mStartHandle.getDisplay().getCutout() != null) {
                            int cutmin = mStartHandle.getDisplay().getCutout().getSafeInsetTop();

                            minPositionY = minPositionY - cutmin;
                            maxPositionY = maxPositionY - cutmin;
                        }
                    }

                    secimLayoutIcinKonumBelirle(minPositionY, maxPositionY);
                }
            });
        } else {
            secimLayoutIcinKonumBelirle(minPositionY, maxPositionY);
        }
    }


    private void secimLayoutIcinKonumBelirle(int minPositionY, int maxPositionY) {
        int y = (screenHeight - secimLayoutHeight) / 2;
        int yuksek = mEndHandle.mHeight;

        if (maxPositionY > 0) {
            if (minPositionY - lineHeight - secimLayoutHeight > 0) {
                y = minPositionY - lineHeight - secimLayoutHeight;
            } else {
                if (maxPositionY + yuksek + secimLayoutHeight < screenHeight) {
                    y = maxPositionY + yuksek;
                } else if (minPositionY > 0) {
                    y = minPositionY + yuksek;
                } else {
                    y = maxPositionY - secimLayoutHeight - lineHeight;
                }
            }

        }

        fragment.secimLayoutKonumAyarla(y);
    }

}
