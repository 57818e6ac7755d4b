// Stand-in for pl.polidea.treeview (android-tree-view), which is not served: the list that shows a
// tree adapter; a row tap goes to the adapter's handleItemClick unless another listener is set.
package pl.polidea.treeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

public class TreeViewList extends ListView {

    public TreeViewList(Context context) {
        super(context);
    }

    public TreeViewList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Other adapters are accepted here, but the library rejects non-tree adapters.
        if (adapter instanceof AbstractTreeViewAdapter) {
            AbstractTreeViewAdapter<?> treeAdapter = (AbstractTreeViewAdapter<?>) adapter;
            setOnItemClickListener((parent, view, position, id) ->
                    treeAdapter.handleItemClick(view, treeAdapter.getTreeId(position)));
        }
    }
}
