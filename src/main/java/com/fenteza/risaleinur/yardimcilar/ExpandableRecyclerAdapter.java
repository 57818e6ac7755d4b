package com.fenteza.risaleinur.yardimcilar;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Normal ve Akordeon modunda expanding çalışabilen List sinifi.
 */
public abstract class ExpandableRecyclerAdapter<T extends ExpandableRecyclerAdapterListItem> extends RecyclerView.Adapter<ExpandableRecyclerAdapter.ChildViewHolder> {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_ACCORDION = 1;
    public static final int TYPE_PARENT = 1;
    public static final int TYPE_CHILD = 2;
    /**
     * Arrow rotation animation duration
     */
    private static final int ARROW_ROTATION_DURATION = 150;
    /**
     * Context.
     */
    protected Context mContext;
    protected List<T> allItems = new ArrayList<>(); // belli başlı datalar
    protected List<T> visibleItems = new ArrayList<>(); // görünen datalar

    /**
     * Item sözlüğü.
     */
    private List<Integer> indexList = new ArrayList<>();
    /**
     * Genişlik sözlüğü.
     */
    private SparseIntArray expandMap = new SparseIntArray();
    /**
     * Listenin modu.
     */
    private int mode;

    /**
     * Normal ve akordeon modunu destekleyen abstract çocuk recycler adapter sınıfı.
     * Varsayılan mode MODE_NORMAL modudur.
     *
     * @param context Context.
     */
    public ExpandableRecyclerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return visibleItems == null ? 0 : visibleItems.size();
    }

    /**
     * View'ı bağlamlı doldurur.
     *
     * @param resId view id'si.
     * @param parent Parent view.
     * @return Dolu view.
     */
    protected View inflate(@LayoutRes int resId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(resId, parent, false);
    }

    /**
     *
     * Ana değişkeni expand eder. İsteğe bağlı olarak animasyon uygulanabilir.
     *
     * @param parentIndex ana index.
     * @param animate Item ekleme/çıkarmada animasyonun aktif edilip edilmeyeceği.
     * @return Eğer ana item genişletilmişse(expanded) true, aksi takdirde false.
     */
    public boolean toggleExpandedItems(int parentIndex, boolean animate){
        if(isExpanded(parentIndex)){
            collapseItems(parentIndex, animate);
            return false;
        }
        expandItems(parentIndex, animate);

        /* Yalnızca akordeon modunda aktif et */
        if(mode == MODE_ACCORDION){
            collapseAllExcept(parentIndex);
        }

        return true;
    }

    /**
     * Ana itemi genişletir. İsteğe bağlı olarak animasyonlu yapılabilir.
     *
     * @param parentIndex Ana index.
     * @param animate Item ekleme/çıkarmada animasyonun aktif edilip edilmeyeceği.
     */
    public void expandItems(int parentIndex, boolean animate){
        // indexList maps an adapter position to its index in allItems; a parent's children are the
        // following allItems entries up to the next TYPE_PARENT.
        int startIndex = indexList.get(parentIndex);
        int nextIndex = startIndex + 1;

        /* Bir sonraki adım bir sonraki ebeveyne kadar bu döngüyü büyütür */
        int insertCount = 0;
        while (nextIndex < allItems.size() && allItems.get(nextIndex).itemType != TYPE_PARENT){
            // parentIndex is pre-incremented, so after the loop it points at the last inserted
            // child, not at the parent.
            visibleItems.add(++parentIndex, allItems.get(nextIndex));
            indexList.add(parentIndex, nextIndex);
            nextIndex++;
            insertCount++;
        }

        // Example: parent at position 2 with 3 children leaves parentIndex at 5, so the range
        // starts at 5 - 3 + 1 = 3 and holds 3 rows.
        notifyItemRangeInserted(parentIndex - insertCount + 1, insertCount);

        /* Durumu değiştirme item */
        int key = indexList.get(parentIndex - insertCount);
        expandMap.put(key, 1);

        if(animate){
            notifyItemChanged(parentIndex - insertCount);
        }
    }

    /**
     *
     * Ana item'ı daraltan methot.
     *
     * @param parentIndex Ana index.
     * @param animate Item silme/ekleme animasyonunu aktif edip etmeme.
     */
    public void collapseItems(int parentIndex, boolean animate){
        int startIndex = indexList.get(parentIndex);
        int nextIndex = startIndex + 1;

        int removeCount = 0;
        while (nextIndex < allItems.size() && allItems.get(nextIndex).itemType != TYPE_PARENT){
            // The parent stays at parentIndex, so each removal at parentIndex + 1 takes the next
            // child; this assumes the parent is currently expanded, or it would remove following
            // parents.
            visibleItems.remove(parentIndex + 1);
            indexList.remove(parentIndex + 1);
            nextIndex++;
            removeCount++;
        }
        notifyItemRangeRemoved(parentIndex + 1, removeCount);

        /* Durumu revize et */
        int key = indexList.get(parentIndex);
        expandMap.delete(key);

        if(animate){
            notifyItemChanged(parentIndex);
        }
    }

    /**
     * Is item expanded.
     *
     * @param parentIndex Ana index.
     * @return Eğer parent expand edilmişse(genişletilmişse) true, aksi takdirde false.
     */
    protected boolean isExpanded(int parentIndex){
        int key = indexList.get(parentIndex);
        // Expanded entries are stored with value 1; the -1 default marks a missing key, so any
        // stored value counts as expanded.
        int index = expandMap.get(key, -1);
        return index >= 0;
    }

    @Override
    public int getItemViewType(int position) {
        return visibleItems.get(position).itemType;
    }

    /**
     * Items.
     *
     * @param items Item listesi genişlemesi
     */
    public void setItems(List<T> items) {
        // The list is kept by reference, not copied, and only parents start visible; all expansion
        // state is reset.
        allItems = items;
        List<T> list = new ArrayList<T>();

        // reset
        expandMap.clear();
        indexList.clear();

        for(int i = 0; i < items.size(); i++){
            ExpandableRecyclerAdapterListItem item = items.get(i);
            if(item.itemType == TYPE_PARENT){
                indexList.add(i);
                list.add(items.get(i));
            }
        }
        visibleItems = list;
        notifyDataSetChanged();
    }

    /**
     * Item kaldır.
     *
     * @param position Itemsıl.
     */
    protected void removeItemAt(int position) {
        int allItemsIndex = indexList.get(position);

        allItems.remove(allItemsIndex);
        visibleItems.remove(position);

        // After removing from allItems, every stored allItems index above the removed one is
        // shifted down by one in both indexList and expandMap.
        incrementIndexList(allItemsIndex, position, false);  // veri listesini allItems listesine göre kaydırın
        incrementExpandMapAfter(allItemsIndex, false);

        notifyItemRemoved(position);
    }

    /**
     * Daralt harita.
     *
     * @param index   Dizin.
     * @param shiftup Yukarı kaydırmayı etkinleştir.
     */
    private void incrementExpandMapAfter(int index, boolean shiftup) {
        SparseIntArray temp = new SparseIntArray();
        for(int i = 0; i < expandMap.size(); i++){
            int key = expandMap.keyAt(i);
            if(key >= index){
                key = shiftup ? key + 1 : key -1;
            }
            temp.put(key, 1);
        }
        expandMap = temp;
    }

    private void incrementIndexList(int allItemsIndex, int adapterIndex, boolean shiftup) {
        List<Integer> temp = new ArrayList<>();
        for(int i = 0; i < indexList.size(); i++){
            // With shiftup the new index is inserted at adapterIndex before the shifted existing
            // entry; the removal path passes false, so nothing is inserted.
            if(i == adapterIndex && shiftup){
                temp.add(i, allItemsIndex);
            }
            if(i == adapterIndex && !shiftup){
                continue;
            }
            int index = indexList.get(i);
            if(index >= allItemsIndex){
                index = (shiftup ? index + 1 : index -1);
            }
            temp.add(index);
        }
        indexList = temp;
    }

    /**
     * Tüm itemları daralt expanded parent'lar.
     */
    public void collapseAll(){
        collapseAllExcept(-1);
    }

    /**
     * Except Specified index itemı daralt expanded parent items.
     *
     * @param index Index Parent index to exclude
     */
    public void collapseAllExcept(int index){
        // Walks from the end so collapsing a parent removes only rows after it and leaves the
        // lower positions still to be visited valid.
        for(int i = visibleItems.size() - 1; i >= 0; i--){
            if(i != index && getItemViewType(i) == TYPE_PARENT){
                if(isExpanded(i)){
                    collapseItems(i, true);
                }
            }
        }
    }

    /**
     * Expand all parent items.
     */
    public void expandAll(){
        // Also walks backwards, so rows inserted by expandItems land after i and never shift the
        // parents still to be visited.
        for(int i = visibleItems.size() - 1; i >= 0; i--){
            if(getItemViewType(i) == TYPE_PARENT){
                if(!isExpanded(i)){
                    expandItems(i, true);
                }
            }
        }
    }

    /**
     * Dönüş animasyonunu açın.
     *
     * @param arrow Ok.
     */
    public static void openArrow(View arrow) {
        arrow.animate()
                .setDuration(ARROW_ROTATION_DURATION)
                .rotation(180);
    }

    /**
     * Dönme ok yakın.
     *
     * @param arrow Ok.
     */
    public static void closeArrow(View arrow) {
        arrow.animate()
                .setDuration(ARROW_ROTATION_DURATION)
                .rotation(0);
    }

    /**
     * Yapı modunu al.
     *
     * @return Mod.
     */
    public int getMode() {
        return mode;
    }

    /**
     * Yapı modunu ayarlayın.
     *
     * @param mode Mod.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as id, so ids change whenever rows are inserted or removed.
        return position;
    }

    /**
     * Üst Recycler view holder.
     */
    public class ParentViewHolder extends ChildViewHolder {
        /**
         * Genleştirmek için simge.
         */
        ImageView arrow;

        /**
         * Geçersiz kılınacak üst tutucuyu oluşturun.
         *
         * @param view Görünüm.
         */
        public ParentViewHolder(View view) {
            super(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without an arrow, a click on the whole row toggles; animate is false, so the
                    // parent row is not rebound.
                    toggleExpandedItems(getLayoutPosition(), false);
                }
            });
        }

        /**
         * Ok simgesiyle bir tane oluşturun.
         *
         * @param view  Görünüm.
         * @param arrow  Ok.
         */
        public ParentViewHolder(View view, ImageView arrow) {
            super(view);
            this.arrow = arrow;
            arrow.setOnClickListener(v -> handleClick());
        }

        /**
         * Alt öğeleri değiştirin veya yok sayın.
         */
        public void handleClick(){
            boolean expanded = toggleExpandedItems(getLayoutPosition(), false);

            if(expanded){
                openArrow(arrow);
            } else {
                closeArrow(arrow);
            }
        }

        /**
         * Tutucuyu bağlayın.
         *
         * @param position Konum.
         */
        public void bind(int position) {
            // Keeps the arrow in step with the expanded state when the holder is recycled; arrow
            // is set only by the two-argument constructor.
            arrow.setRotation(isExpanded(position) ? 180f : 0f);
        }
    }

    /**
     * Çocuk görüntü tutucusu.
     */
    public static class ChildViewHolder extends RecyclerView.ViewHolder {

        /**
         * Çocuk görüntü tutucusu oluşturun.
         *
         * @param itemView Öğe görünümü.
         */
        public ChildViewHolder(View itemView) {
            super(itemView);
        }
    }
}
