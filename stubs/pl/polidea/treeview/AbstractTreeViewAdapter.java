// Stand-in for pl.polidea.treeview (android-tree-view), which is not served: a list adapter over
// the tree's visible nodes. Each row is indented by its level and has an indicator that expands or
// collapses the node's children.
package pl.polidea.treeview;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public abstract class AbstractTreeViewAdapter<T> extends BaseAdapter {
    private final Activity activity;
    private final TreeStateManager<T> manager;
    private final int girinti;

    public AbstractTreeViewAdapter(Activity activity, TreeStateManager<T> manager, int numberOfLevels) {
        this.activity = activity;
        this.manager = manager;
        this.girinti = (int) (20 * activity.getResources().getDisplayMetrics().density);
        manager.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                activity.runOnUiThread(AbstractTreeViewAdapter.this::notifyDataSetChanged);
            }
        });
    }

    public Activity getActivity() {
        return activity;
    }

    public TreeStateManager<T> getManager() {
        return manager;
    }

    public abstract View getNewChildView(TreeNodeInfo<T> treeNodeInfo);

    public abstract View updateView(View view, TreeNodeInfo<T> treeNodeInfo);

    /** A row tap: expands or collapses the node's children. */
    public void handleItemClick(View view, Object id) {
        @SuppressWarnings("unchecked") T t = (T) id;
        ac(t);
    }

    private void ac(T id) {
        TreeNodeInfo<T> info = manager.getNodeInfo(id);
        if (!info.isWithChildren()) return;
        if (info.isExpanded()) manager.collapseChildren(id);
        else manager.expandDirectChildren(id);
    }

    private List<T> gorunenler() {
        return manager.getVisibleList();
    }

    public T getTreeId(int position) {
        return gorunenler().get(position);
    }

    @Override
    public int getCount() {
        return gorunenler().size();
    }

    @Override
    public Object getItem(int position) {
        return getTreeId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T id = getTreeId(position);
        TreeNodeInfo<T> info = manager.getNodeInfo(id);
        LinearLayout satir;
        TextView gosterge;
        View icerik;
        if (convertView instanceof LinearLayout && convertView.getTag() instanceof TextView) {
            satir = (LinearLayout) convertView;
            gosterge = (TextView) satir.getTag();
            icerik = updateView(satir.getChildAt(1), info);
        } else {
            satir = new LinearLayout(activity);
            satir.setOrientation(LinearLayout.HORIZONTAL);
            gosterge = new TextView(activity);
            gosterge.setGravity(Gravity.CENTER);
            satir.addView(gosterge, new LinearLayout.LayoutParams(girinti, ViewGroup.LayoutParams.MATCH_PARENT));
            icerik = getNewChildView(info);
            satir.addView(icerik, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            satir.setTag(gosterge);
        }
        satir.setPadding(info.getLevel() * girinti, 0, 0, 0);
        // The expand indicator is a text arrow here, unlike the library, which shows expanded and
        // collapsed drawables.
        gosterge.setText(info.isWithChildren() ? (info.isExpanded() ? "\u25BE" : "\u25B8") : "");
        gosterge.setOnClickListener(info.isWithChildren() ? v -> ac(id) : null);
        gosterge.setClickable(info.isWithChildren());
        return satir;
    }
}
