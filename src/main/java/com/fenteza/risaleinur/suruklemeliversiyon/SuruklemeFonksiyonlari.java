/*
 * Reports the scroll state of a RecyclerView for the Seviye3Fragment1 it was built with: pixel
 * offsets of the top or bottom visible item, visible adapter positions, and the text view or row
 * layout of those items. Each method asks the LinearLayoutManager or RecyclerView at call time, so
 * results follow the current scroll. Row roots are cast to RelativeLayout, and their first child
 * to BenimEditTextView.
 */
package com.fenteza.risaleinur.suruklemeliversiyon;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.risaleinur.fragement.Seviye3Fragment1;
import com.fenteza.risaleinur.views.BenimEditTextView;

import java.util.Dictionary;
import java.util.Hashtable;

public class SuruklemeFonksiyonlari {
    Seviye3Fragment1 seviye3Fragment1;
    RecyclerView recyclerView;
    LinearLayoutManager recycLayout;

    public SuruklemeFonksiyonlari(Seviye3Fragment1 seviye3Fragment1, RecyclerView recyclerView, LinearLayoutManager recycLayout) {
        this.seviye3Fragment1 = seviye3Fragment1;
        this.recyclerView = recyclerView;
        this.recycLayout = recycLayout;
    }

    private final Dictionary<Integer, Integer> listViewItemHeights = new Hashtable<>();

    /**
     * Negates the top of the child under point (0,0): an item scrolled 40 px above the list edge
     * has top -40, giving 40. It returns 0 when no child lies at that point.
     */
    public int getRecycViewY(boolean _dokunanPozisyonaMi) {
        int offset = 0;

        View child = recyclerView.findChildViewUnder(0, 0);
        if (child != null) {
            offset = -child.getTop();
            if (_dokunanPozisyonaMi) {
                // only report the offset when the touched item is the first visible one
                if (recycLayout.findFirstVisibleItemPosition() != seviye3Fragment1.dokunulanListItem) {
                    offset = 0;
                }

            }
        }

        return offset;
    }
    /**
     * Turns a list-relative Y into a Y inside the item at x=0 under it: with _Y 300 and that
     * item's top at 250, it returns 50. _Y must fall on a child, because the lookup result is
     * dereferenced directly.
     */
    public int textViewUzerindekiKordinatNedir(int _Y) {
        int offset = _Y - recyclerView.findChildViewUnder(0, _Y).getTop();
        return offset;
    }
    public boolean secimMenusuAktifMi() {

        // False when the fragment or its selection controller is null, otherwise whether the
        // controller is showing.
        return seviye3Fragment1!=null && seviye3Fragment1.mSelectionController!=null?  seviye3Fragment1.mSelectionController.isShowing():false;
    }
    public int kalinanSayfaNo() {

        // First visible adapter position shifted by the fragment's mKitapIlkSh: position 4 with
        // mKitapIlkSh 10 gives 14.
        return  recycLayout.findFirstVisibleItemPosition()+ seviye3Fragment1.mKitapIlkSh;
    }
    public int position() {
        return  recycLayout.findFirstVisibleItemPosition();
    }
    public BenimEditTextView gorunenSatir00KonumundakininTxtsiniVer() {
        int firstVisPos = recycLayout.findFirstVisibleItemPosition();
        View item = recycLayout.findViewByPosition(firstVisPos);
        // Null when no view is laid out for the first visible position, for example on an empty
        // list.
        if (item == null) {
            return null;
        }
        RelativeLayout rl=(RelativeLayout)item;

        BenimEditTextView   txtView=(BenimEditTextView) rl.getChildAt(0);
        return txtView;

    }
    public RelativeLayout gorunenSatir00KonumundakininRelativLayoutunuVer() {
        int firstVisPos = recycLayout.findFirstVisibleItemPosition();
        // Casting a null view is allowed, so this returns null when nothing is laid out at that
        // position.
        RelativeLayout item = (RelativeLayout) recycLayout.findViewByPosition(firstVisPos);
        return item;

    }
    public int gorunenSatir00KonumundakininYkonumu() {

        int firstVisPos = recycLayout.findFirstVisibleItemPosition();
        View item = recycLayout.findViewByPosition(firstVisPos);

        // Pixels the first visible item is scrolled past its top; a laid-out item is required,
        // since there is no null check.
        return -item.getTop();

    }

    /**
     * Same lookup as the first-item version, but for the last visible position; it returns null
     * when that position has no view.
     */
    public BenimEditTextView gorunenSatirXbasYsonKonumundakininTxtsiniVer() {
        int lastVisPos = recycLayout.findLastVisibleItemPosition();
        View item = recycLayout.findViewByPosition(lastVisPos);
        RelativeLayout rl=null;
        if(item!=null)
             rl=(RelativeLayout)item;
        else
            return null;

        BenimEditTextView   txtView=(BenimEditTextView) rl.getChildAt(0);
        return txtView;

    }
    public RelativeLayout gorunenSatirXbasYsonKonumundakininRelativLayoutunuVer() {
        int lastVisPos = recycLayout.findLastVisibleItemPosition();
        RelativeLayout item = (RelativeLayout) recycLayout.findViewByPosition(lastVisPos);
        return item;

    }

    public int gorunenSatirXbasYsonKonumundakininYkonumu() {
        int lastVisPos = recycLayout.findLastVisibleItemPosition();
        View item = recycLayout.findViewByPosition(lastVisPos);
        // Negated top of the last visible item; that item must have a view.
        return -item.getTop();

    }
}
