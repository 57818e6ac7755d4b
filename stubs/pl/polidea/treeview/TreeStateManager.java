// Stand-in for pl.polidea.treeview (android-tree-view), which is not served: the tree's nodes and
// which of them are expanded.
package pl.polidea.treeview;

import android.database.DataSetObserver;

import java.util.List;

public interface TreeStateManager<T> {

    TreeNodeInfo<T> getNodeInfo(T id);

    /** The node's place in the tree as dotted 1-based positions, e.g. "2.1.3". */
    String getHierarchyDescription(T id);

    /** Adds a node as the last child of parent (null: a top-level node). */
    void addNode(T parent, T id);

    T getParent(T id);

    void expandDirectChildren(T id);

    void collapseChildren(T id);

    /** The ids of the nodes whose ancestors are all expanded, in tree order. */
    List<T> getVisibleList();

    void registerDataSetObserver(DataSetObserver observer);
}
