/*
 * Builds a collapsible tree of a Kitap's FihristSinifi entries with the AndroidTreeView library
 * and gives every node a FihristTreeItemHolder. Taps on leaves, long taps on any node, and the
 * per-row jump button all go through JumpToPageListener. highlight colours entries red for a page
 * number by walking the tree from the last child backwards and comparing each entry's shno with
 * the page. RTL fihrists get mirrored layout, arrows and a font loaded from assets.
 */
package com.fenteza.risaleinur.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.kitap.Kitap;
import com.fenteza.risaleinur.yardimcilar.FihristSinifi;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

public class FihristTreeView extends AndroidTreeView {
    private final JumpToPageListener jumpToPageListener;
    private final Kitap kitap;
    private final TreeNode fihristTreeRoot;
    private TreeNode lastHighlightedNode;

    public FihristTreeView(Context context, Kitap kitap, TreeNode root, JumpToPageListener jumpToPageListener) {
        super(context, root);
        this.setDefaultAnimation(false);
        this.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);

        // Holders are attached before any level is expanded. highlightNode casts every holder to
        // FihristTreeItemHolder.
        traverseTreeAndSetViewHolders(root, context);

        this.setUseAutoToggle(true);
        this.jumpToPageListener = jumpToPageListener;
        this.kitap = kitap;
        this.fihristTreeRoot = root;

        // A tap on a non-leaf node jumps nowhere; auto toggle expands or collapses it instead.
        this.setDefaultNodeClickListener((node, o) -> {
            if (node.isLeaf()) {
                jumpToPageListener.jumpToPage(kitap, (FihristSinifi) o);
            }
        });
        // A long press jumps for any node and returns false.
        this.setDefaultNodeLongClickListener((node, o) -> {
            jumpToPageListener.jumpToPage(kitap, (FihristSinifi) o);
            return false;
        });
        // Opens the first two levels of the tree.
        this.expandLevel(0);
        this.expandLevel(1);
    }

    /**
     * Searches under the root's first child, so the root needs at least one child. The return
     * value is the last node coloured, which may come from an earlier call, or null if none was
     * ever coloured.
     */
    public TreeNode highlight(int sayfaNo) {
        highlightNode(fihristTreeRoot.getChildren().get(0), sayfaNo);
        return lastHighlightedNode;
    }

    /**
     * Children are scanned from last to first. A child whose shno is above the page is descended
     * into and the scan continues. The first child with shno at or below the page is expanded,
     * coloured red, recorded and descended into, and the scan stops. For shno 10, 25 and 40 with
     * page 30, 40 is searched and 25 is highlighted. Colours are never reset.
     */
    private void highlightNode(TreeNode node, int sayfaNo) {
        for (int i = node.getChildren().size(); i > 0; i--) {
            TreeNode child = node.getChildren().get(i - 1);
            if (((FihristSinifi) child.getValue()).shno > sayfaNo) {
                highlightNode(child, sayfaNo);
            } else {
                this.expandNode(child);
                ((FihristTreeItemHolder) child.getViewHolder()).tvValue.setTextColor(Color.RED);
                lastHighlightedNode = child;
                highlightNode(child, sayfaNo);
                break;
            }
        }
    }

    private void traverseTreeAndSetViewHolders(TreeNode node, Context context) {
        if (node == null) {
            return;
        }
        node.setViewHolder(new FihristTreeItemHolder(context));

        for (TreeNode child : node.getChildren()) {
            traverseTreeAndSetViewHolders(child, context);
        }
    }

    /**
     * Expands each non-leaf ancestor while the level is above 0. The node itself is expanded only
     * when selfToo is true.
     */
    private void expandNodeBranch(AndroidTreeView tView, TreeNode node, boolean selfToo) {
        if (selfToo && !node.isLeaf()) {
            tView.expandNode(node);
        }
        if (node.getLevel() > 0) {
            expandNodeBranch(tView, node.getParent(), true);
        }
    }

    public class FihristTreeItemHolder extends TreeNode.BaseNodeViewHolder<FihristSinifi> {
        /**
         * Set in createNodeView and used later by toggle and highlightNode.
         */
        private TextView tvValue;
        private ImageView arrowView;
        View itemViewHolder;

        public FihristTreeItemHolder(Context context) {
            super(context);
        }

        @Override
        public View createNodeView(final TreeNode node, FihristSinifi value) {
            itemViewHolder = LayoutInflater.from(context).inflate(R.layout.fihrist_item_treenode, null, false);
            arrowView = itemViewHolder.findViewById(R.id.arrow_icon);
            // The arrow points down when expanded, left for an RTL fihrist, and right otherwise.
            arrowView.setImageDrawable(AppCompatResources.getDrawable(context, node.isExpanded() ? R.drawable.fihrist_arrow_down : (kitap.isFihristRTL() ? R.drawable.fihrist_arrow_left : R.drawable.fihrist_arrow_right)));

            tvValue = itemViewHolder.findViewById(R.id.node_value);
            tvValue.setText(value.ad);
            if (kitap.isFihristRTL()) {
                itemViewHolder.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                tvValue.setTextDirection(View.TEXT_DIRECTION_RTL);
                // The font is loaded from assets again for every node view created.
                Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/arabic_uthmantaha_7.ttf");
                tvValue.setTypeface(myTypeface);
                tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }

            ImageView btnJump = itemViewHolder.findViewById(R.id.btn_jump);
            btnJump.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.jump_to_page));
            btnJump.setOnClickListener(view -> jumpToPageListener.jumpToPage(kitap, (FihristSinifi) node.getValue()));

            // An empty ad hides the jump button but keeps its space in the row.
            if (value.ad.isEmpty()) {
                btnJump.setVisibility(View.INVISIBLE);
            }
            if (node.isLeaf()) {
                arrowView.setVisibility(View.INVISIBLE);
            }
            return itemViewHolder;
        }

        @Override
        public void toggle(boolean active) {
            arrowView.setImageDrawable(AppCompatResources.getDrawable(context, active ? R.drawable.fihrist_arrow_down : (kitap.isFihristRTL() ? R.drawable.fihrist_arrow_left : R.drawable.fihrist_arrow_right)));
        }

    }

    public interface JumpToPageListener {
        void jumpToPage(Kitap kitap, FihristSinifi fihristNode);
    }
}
