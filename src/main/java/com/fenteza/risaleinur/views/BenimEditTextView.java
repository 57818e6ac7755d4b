/*
 * A text view that maps touch coordinates to character offsets in its laid-out text, maps offsets
 * back to pixel positions for selection handles, and highlights a range by wrapping a
 * BackgroundColorSpan in a SelectionInfo. A highlight can be dropped after a delay through
 * postDelayed. The coordinate methods correct for padding, the view's own scroll and, when the
 * parent is a RelativeLayout, that parent's scroll and window position. getHysteresisOffset keeps
 * a dragged offset on its previous line until the finger is half a line height past it. Offset
 * lookups return -1 while the view has no Layout yet.
 */
package com.fenteza.risaleinur.views;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenteza.risaleinur.fragement.Seviye3Fragment1;
import com.fenteza.risaleinur.yardimcilar.SelectionInfo;

public class BenimEditTextView extends AppCompatTextView {

    public SpannableStringBuilder _builder;
    public int sh = 0;
    public int position = 0;
    public RelativeLayout rv_scrollici;
    public RelativeLayout mRvOkuyucu;
    public Seviye3Fragment1 Seviye3_txt;

    /**
     * ARGB color with alpha 0x40 out of 0xFF, so the highlight is about a quarter opaque.
     */
    private final int mDefaultSelectionColor = 0x40FF00FF;
    public SelectionInfo mSelection;

    public BenimEditTextView(Context context) {
        super(context);
        sinif = context;
    }

    public BenimEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sinif = context;
    }

    public BenimEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sinif = context;
    }

    Context sinif;

    public void setRvOkuyucu(RelativeLayout layout) {
        this.mRvOkuyucu = layout;
    }

    public void setSeviye3_txtActivity(Seviye3Fragment1 Activity) {
        this.Seviye3_txt = Activity;
    }

    /**
     * An end at or past the text length is clamped to length - 1, and nothing is selected unless
     * end <= length and clampedEnd > start. With length 10, start 7 and length 3: end 10,
     * clampedEnd 9, so characters 7 to 8 are highlighted. With start 7 and length 5, end 12
     * exceeds 10 and nothing happens. A negative duration leaves the highlight in place.
     */
    public void setSelection(int color, int start, int length, int durationInMilliseconds) {
        int end = start + length;
        int clampedEnd = end;
        if (end >= getText().length()) {
            clampedEnd = getText().length() - 1;
        }

        if (end <= getText().length() && clampedEnd > start) {
            mSelection = new SelectionInfo(getText(), new BackgroundColorSpan(color), start, clampedEnd);
            mSelection.select();
            removeSelection(durationInMilliseconds);
        }
    }

    /**
     * Creates an empty span at offset 0 in the default color; passing -1 means no removal is
     * scheduled, so it stays until removeSelection() is called.
     */
    public void selectionuOlustur() {
        mSelection = new SelectionInfo(getText(), new BackgroundColorSpan(mDefaultSelectionColor),
                0, 0);
        mSelection.select();
        removeSelection(-1);
    }

    public void setSelection(int start, int length, int durationInMilliseconds) {
        setSelection(mDefaultSelectionColor, start, length, durationInMilliseconds);
    }

    public void setSelection(int start, int length) {
        // A duration of -1 keeps the highlight until removeSelection() is called.
        setSelection(start, length, -1);
    }

    public void removeSelection() {
        if (mSelection != null) {
            mSelection.remove();
        }
    }

    public void removeSelection(int durationInMilliseconds) {
        removeSelection(mSelection, durationInMilliseconds);
    }

    /**
     * Removal is scheduled only for durations >= 0. The SelectionInfo is captured now, so a later
     * selection stored in mSelection is not the one removed.
     */
    public void removeSelection(final SelectionInfo selection, int durationInMilliseconds) {
        if (durationInMilliseconds >= 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    selection.remove();
                }
            }, durationInMilliseconds);
        }
    }

    public SelectionInfo getSelection() {
        return mSelection;
    }

    private int getScrollXInternal() {
        // Horizontal scroll is the view's own plus that of a RelativeLayout parent.
        return getScrollX() + (getParent() instanceof RelativeLayout ? ((RelativeLayout) getParent()).getScrollX() : 0);
    }

    /**
     * Uses the raw x and y as layout coordinates, with no padding or scroll correction.
     */
    public int getOffset(int x, int y) {
        Layout layout = getLayout();
        if (layout != null) {
            return layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        } else {
            return -1;
        }
    }

    public int getOffsetFromRaw(int x, int y) {
        if (getLayout() == null) {
            return -1;
        }
        // y is first clamped into the content area below the top padding. Then the view's and the
        // parent's vertical scroll are added and the parent's window top is subtracted.
        int result = Math
                .max(0, y - getTotalPaddingTop());
        result = Math.min(getHeight() - getTotalPaddingBottom() - 1,
                result);
        result = result + getScrollY();
        if (getParent() instanceof RelativeLayout) {
            result += ((RelativeLayout) getParent()).getScrollY();
            ((RelativeLayout) getParent()).getLocationInWindow(mTempCoords);
            result -= mTempCoords[1];
        }

        return getOffsetForHorizontal(getLayout().getLineForVertical(result),
                x);
    }

    public int verXYileMetinKonumu(int x, int y) {
        Layout layout = getLayout();
        if (layout != null) {
            int startOffset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            int leftHorizontal = (int) layout.getPrimaryHorizontal(startOffset);

            // getOffsetForHorizontal returns the nearest boundary. If that boundary lies right of
            // x, the touch is inside the character before it, so step one offset left.
            if (leftHorizontal > x) {
                return layout.getOffsetToLeftOf(startOffset);
            }
        }

        return getOffset(x, y);
    }

    /**
     * Returns only minus the parent RelativeLayout's window top, or 0 for other parents; the
     * view's own scroll is not included.
     */
    public int getScrollYInternal() {
        int result = 0;
        if (getParent() instanceof RelativeLayout) {
            ((RelativeLayout) getParent())
                    .getLocationInWindow(mTempCoords);
            result -= mTempCoords[1];
        }

        return result;
    }

    public int getHysteresisOffset(int x, int y, int previousOffset) {
        Layout layout = getLayout();
        if (layout == null) {
            return -1;
        }

        y = Math.max(0, y - getTotalPaddingTop());
        y = Math.min(getHeight() - getTotalPaddingBottom() - 1, y);

        y = y + getScrollYInternal();

        int currentLine = getLayout().getLineForVertical(y);

        int offset;
        int previousLine;

        // previousOffset begins a line here. If x is past the midpoint between the character
        // before it and the right edge of currentLine, the offset is treated as the end of the
        // earlier line. For example, prevX 300 and lineRight 400 give a midpoint of 350, so x =
        // 360 decrements it.
        if (isEndOfLineOffset(previousOffset)) {
            int prevX = (int) layout.getPrimaryHorizontal(previousOffset - 1);
            int lineRight = (int) layout.getLineRight(currentLine);
            int lineWidth = lineRight - prevX;

            if (x > lineRight - lineWidth / 2) {
                previousOffset = previousOffset - 1;
            }
        }

        previousLine = layout.getLineForOffset(previousOffset);

        int previousLineTop = layout.getLineTop(previousLine);
        int previousLineBottom = layout.getLineBottom(previousLine);
        // The tolerance is half the previous line's height. For a line from 100 to 140 it is 20,
        // so y = 155 on the next line gives 15 < 20 and stays on the previous line.
        int hysteresis = (previousLineBottom - previousLineTop) / 2;

        if (currentLine == previousLine + 1 && y - previousLineBottom < hysteresis) {
            currentLine = previousLine;
        } else if (currentLine == previousLine - 1 && previousLineTop - y < hysteresis) {
            currentLine = previousLine;
        }

        offset = getOffsetForHorizontal(currentLine, x);

        // Past the middle of the remaining space at line end, move to the next line's start
        if (offset < getText().length() - 1) {
            int nextOffset = offset + 1;
            if (isEndOfLineOffset(nextOffset)) {
                int left = (int) layout.getPrimaryHorizontal(offset);
                int right = (int) layout.getLineRight(currentLine);
                if (x > right - (right - left) / 2) {
                    offset = nextOffset;
                }
            }
        }

        return offset;
    }

    /**
     * True when offset is the first offset of a new line, meaning offset - 1 sits on the line just
     * above; offset 0 is never counted.
     */
    private boolean isEndOfLineOffset(int offset) {
        return (offset > 0)
                && (getLayout().getLineForOffset(offset) == (getLayout().getLineForOffset(offset - 1) + 1));
    }

    /**
     * Scratch buffer shared by getOffsetFromRaw and getScrollYInternal; each getLocationInWindow
     * call overwrites it.
     */
    private final int[] mTempCoords = new int[2];

    /**
     * x is clamped into the content area between the left and right padding, then shifted by the
     * combined horizontal scroll.
     */
    private int getOffsetForHorizontal(int line, int x) {
        x = Math.max(0, x - getTotalPaddingLeft());
        x = Math.min((getWidth() - getTotalPaddingRight()) - 1,
                x);
        x = (x + getScrollXInternal());

        return getLayout().getOffsetForHorizontal(line, x);
    }

    /**
     * y is the bottom of the offset's line minus oyListesi. Both values stay -1 when there is no
     * layout or getPrimaryHorizontal throws IndexOutOfBoundsException.
     */
    private void getXY(int offset, int oyListesi, int[] result) {
        result[1] = -1;
        result[0] = -1;

        Layout layout = getLayout();
        if (layout != null) {
            int line = layout.getLineForOffset(offset);
            int y = layout.getLineBottom(line);
            try {
                result[0] = (int) layout.getPrimaryHorizontal(offset);
                result[1] = y - oyListesi;
            } catch (IndexOutOfBoundsException e) {
                // coordinates stay -1
            }
        }
    }

    public void getAdjusteStartXY(int offset, int oyListesi, int[] result) {
        if (offset < getText().length()) {
            Layout layout = getLayout();
            if (layout != null) {
                // The offset is the last one on its line, and its x equals the line's right edge.
                // Moving to offset + 1 draws the start handle at the beginning of the next line
                // instead of past the end of this one.
                if (isEndOfLineOffset(offset + 1)) {
                    float right = layout.getPrimaryHorizontal(offset);
                    int line = layout.getLineForOffset(offset);
                    float lineRight = layout.getLineRight(line);
                    if (right == lineRight) {
                        offset = offset + 1;
                    }
                }
            }
        }

        getXY(offset, oyListesi, result);
    }

    public void getAdjustedEndXY(int offset, int oyListesi, int[] result) {
        if (offset > 0) {
            Layout layout = getLayout();
            if (layout != null) {
                // An end offset that begins a new line is drawn at the right edge and bottom of
                // the line before it, not at the start of the new line.
                if (isEndOfLineOffset(offset)) {
                    int line = layout.getLineForOffset(offset - 1);
                    float lineRight = layout.getLineRight(line);
                    int y = layout.getLineBottom(line);
                    result[0] = (int) lineRight;
                    result[1] = y - oyListesi;
                    return;
                }
            }
        }

        getXY(offset, oyListesi, result);
    }

}
