/*
 * Builds the rows of a tree view whose node ids are indexes into the fihrist list. The tree
 * library asks for a row through getNewChildView, which inflates a layout and hands it to
 * updateView. updateView fills the text from fihrist, picks colour, weight, size and direction,
 * and wires a jump button that reports the node id to an outside listener. The typeface is loaded
 * once in the constructor and reused for every row.
 */
package com.fenteza.risaleinur.s3TreeMenu;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.diger.LogGoster;
import com.fenteza.risaleinur.yardimcilar.FihristSinifi;

import java.util.List;

import pl.polidea.treeview.AbstractTreeViewAdapter;
import pl.polidea.treeview.TreeNodeInfo;
import pl.polidea.treeview.TreeStateManager;

public class SimpleStandardAdapter extends AbstractTreeViewAdapter<Long> {

    Activity seviye3_txt2;
    /**
     * Read at click time, not when the row is built, so a listener set after rows exist still
     * receives clicks; null means clicks are ignored.
     */
    OnJumpButtonClickedListener onJumpButtonClickedListener;
    Typeface font;
    boolean kitapArabiHatliMi;
    List<FihristSinifi> fihrist;

    public OnJumpButtonClickedListener getOnJumpButtonClickedListener() {
        return onJumpButtonClickedListener;
    }

    public void setOnJumpButtonClickedListener(final OnJumpButtonClickedListener onJumpButtonClickedListener) {
        this.onJumpButtonClickedListener = onJumpButtonClickedListener;
    }

    public interface OnJumpButtonClickedListener {
        void onJumpButtonClicked(long id);
    }

    //kitabin arapça harflere sahip olup olmamasını kitapArabiHatliMi ile belirliyoruz
    public SimpleStandardAdapter(final Activity seviye3_txt2, List<FihristSinifi> fihrist,
                                 final TreeStateManager<Long> treeStateManager, final int numberOfLevels,
                                 boolean kitapArabiHatliMi) {
        // The flag chooses both the bundled typeface loaded here and, later in updateView, the row
        // text size and right-to-left layout.
        super(seviye3_txt2, treeStateManager, numberOfLevels);
        this.seviye3_txt2 = seviye3_txt2;
        this.fihrist = fihrist;
        this.kitapArabiHatliMi = kitapArabiHatliMi;
        if (kitapArabiHatliMi) {
            font = Typeface.createFromAsset(seviye3_txt2.getAssets(), "fonts/arabic_uthmantaha_7.ttf");
        } else
            font = Typeface.createFromAsset(seviye3_txt2.getAssets(), "fonts/fontsouven.ttf");
    }

    /**
     * The node id is cast to int and used as a list index, so ids must fall in 0 to fihrist.size()
     * minus one or get throws IndexOutOfBoundsException; for id 4 the fifth entry's ad is
     * returned.
     */
    private String getDescription(final long id) {
        getManager().getHierarchyDescription(id);
        return fihrist.get((int) id).ad;
    }

    @Override
    public View getNewChildView(final TreeNodeInfo<Long> treeNodeInfo) {
        final LinearLayout viewLayout = (LinearLayout) getActivity().getLayoutInflater()
                .inflate(R.layout.seviye3_yanmenu_agaclistesi_row, null);
        return updateView(viewLayout, treeNodeInfo);
    }

    @Override
    public LinearLayout updateView(final View view, final TreeNodeInfo<Long> treeNodeInfo) {
        final LinearLayout viewLayout = (LinearLayout) view;
        final TextView descriptionView = (TextView) viewLayout.findViewById(R.id.demo_list_item_description);
        final TextView levelView = (TextView) viewLayout.findViewById(R.id.demo_list_item_level);
        final long plId = treeNodeInfo.getId();

        descriptionView.setTypeface(null, Typeface.NORMAL);
        descriptionView.setGravity(Gravity.CENTER_VERTICAL);

        final ImageView jumpButton = (ImageView) viewLayout.findViewById(R.id.btn_jump);
        // Only nodes with children show the jump button; both branches set visibility so a row
        // passed in again for another node does not keep the previous node's setting.
        if (!treeNodeInfo.isWithChildren()) {
            LogGoster.d("treeNodeInfo", getDescription(treeNodeInfo.getId()) + " without children, hiding the jump button.");
            jumpButton.setVisibility(View.GONE);
        } else {
            jumpButton.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on each update and captures this node's plId, replacing any
        // listener left from an earlier node.
        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (onJumpButtonClickedListener != null) {
                    onJumpButtonClickedListener.onJumpButtonClicked(plId);
                }
            }
        });
        // kitabin dili arapça harflere sahip olup olmamasına göre font ayarlanıyor
        if (kitapArabiHatliMi) {
            // getDimension returns pixels, hence the pixel unit; for Arabic-script books the row
            // is also laid out right to left.
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, seviye3_txt2.getResources().getDimension(R.dimen.fihristsatirarapca));
            viewLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, seviye3_txt2.getResources().getDimension(R.dimen.fihristsatir));

        //agac yapisinin bazı satırlarını renklendirme
        boolean boyaliMi = fihrist.get((int) plId).boyali;
        // Marked entries are drawn bold in the dark red colour at every level; all others use the
        // grey text colour.
        if (boyaliMi == true) {
            if (treeNodeInfo.getLevel() == 1) {
                descriptionView.setTextColor(getActivity().getResources().getColor(R.color.koyukirmizi));
                descriptionView.setTypeface(null, Typeface.BOLD);

            } else {
                descriptionView.setTypeface(null, Typeface.BOLD);
                descriptionView.setTextColor(getActivity().getResources().getColor(R.color.koyukirmizi));
            }

        } else
            descriptionView.setTextColor(getActivity().getResources().getColor(R.color.toolbargritext));

        // The font keeps the bold or normal style chosen above.
        descriptionView.setText(getDescription(treeNodeInfo.getId()).trim());
        // Passing a face here replaces the null face set earlier in the method, so the style has
        // to be given again from boyaliMi.
        descriptionView.setTypeface(font, boyaliMi ? Typeface.BOLD : Typeface.NORMAL);
        return viewLayout;
    }

    @Override
    public void handleItemClick(final View view, final Object id) {
        final Long longId = (Long) id;
        final TreeNodeInfo<Long> info = getManager().getNodeInfo(longId);
    }

    @Override
    public long getItemId(final int position) {
        // Row ids come from the tree manager's id for that visible position, not from the position
        // itself.
        return getTreeId(position);
    }

}
