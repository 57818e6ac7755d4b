// Stand-in for pl.polidea.treeview (android-tree-view), which is not served: a tree state kept in
// memory.
package pl.polidea.treeview;

import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InMemoryTreeStateManager<T> implements TreeStateManager<T> {

    private static class Dugum<T> {
        final T id;
        final Dugum<T> ust;
        final int seviye;
        final List<Dugum<T>> cocuklar = new ArrayList<>();
        boolean acik = true;

        Dugum(T id, Dugum<T> ust) {
            this.id = id;
            this.ust = ust;
            this.seviye = ust == null ? 0 : ust.seviye + 1;
        }
    }

    private final Dugum<T> kok = new Dugum<>(null, null);
    private final Map<T, Dugum<T>> dugumler = new HashMap<>();
    private final List<DataSetObserver> gozlemciler = new ArrayList<>();

    private Dugum<T> dugum(T id) {
        Dugum<T> d = dugumler.get(id);
        // Unknown ids throw IllegalArgumentException here, where the library throws its own
        // NodeNotInTreeException.
        if (d == null) throw new IllegalArgumentException("No node " + id);
        return d;
    }

    @Override
    public synchronized TreeNodeInfo<T> getNodeInfo(T id) {
        Dugum<T> d = dugum(id);
        return new TreeNodeInfo<>(id, d.seviye, !d.cocuklar.isEmpty(), d.acik);
    }

    @Override
    public synchronized String getHierarchyDescription(T id) {
        StringBuilder sb = new StringBuilder();
        for (Dugum<T> d = dugum(id); d != null; d = d.ust) {
            int sira = (d.ust == null ? kok : d.ust).cocuklar.indexOf(d) + 1;
            sb.insert(0, sb.length() > 0 ? sira + "." : String.valueOf(sira));
        }
        return sb.toString();
    }

    @Override
    public synchronized void addNode(T parent, T id) {
        if (dugumler.containsKey(id)) throw new IllegalArgumentException("Node exists: " + id);
        Dugum<T> ust = parent == null ? null : dugum(parent);
        Dugum<T> d = new Dugum<>(id, ust);
        (ust == null ? kok : ust).cocuklar.add(d);
        dugumler.put(id, d);
        bildir();
    }

    @Override
    public synchronized T getParent(T id) {
        Dugum<T> ust = dugum(id).ust;
        return ust == null ? null : ust.id;
    }

    @Override
    public synchronized void expandDirectChildren(T id) {
        dugum(id).acik = true;
        bildir();
    }

    @Override
    public synchronized void collapseChildren(T id) {
        // Only this node's flag changes, so a later expand shows grandchildren that were open
        // before; the library's collapse hides all descendants and its expand shows only the
        // direct children.
        dugum(id).acik = false;
        bildir();
    }

    @Override
    public synchronized List<T> getVisibleList() {
        List<T> liste = new ArrayList<>();
        gorunenleriEkle(kok, liste);
        return liste;
    }

    private void gorunenleriEkle(Dugum<T> d, List<T> liste) {
        for (Dugum<T> c : d.cocuklar) {
            liste.add(c.id);
            if (c.acik) gorunenleriEkle(c, liste);
        }
    }

    @Override
    public synchronized void registerDataSetObserver(DataSetObserver observer) {
        gozlemciler.add(observer);
    }

    private void bildir() {
        for (DataSetObserver g : new ArrayList<>(gozlemciler)) g.onChanged();
    }
}
