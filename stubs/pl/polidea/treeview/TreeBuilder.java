// Stand-in for pl.polidea.treeview (android-tree-view), which is not served: fills a tree state
// from nodes given in tree order with their levels.
package pl.polidea.treeview;

public class TreeBuilder<T> {
    private final TreeStateManager<T> manager;
    private T sonId;
    private int sonSeviye = -1;

    public TreeBuilder(TreeStateManager<T> manager) {
        this.manager = manager;
    }

    /**
     * Adds the next node in tree order at the given level (0 = top). A node may be at most one
     * level deeper than the node before it.
     */
    public synchronized void sequentiallyAddNextNode(T id, int level) {
        if (level < 0 || level > sonSeviye + 1) {
            throw new IllegalArgumentException("Level " + level + " after level " + sonSeviye);
        }
        T ust = sonId;
        for (int s = sonSeviye; s >= level && ust != null; s--) {
            ust = manager.getParent(ust);
        }
        manager.addNode(level == 0 ? null : ust, id);
        sonId = id;
        sonSeviye = level;
    }
}
