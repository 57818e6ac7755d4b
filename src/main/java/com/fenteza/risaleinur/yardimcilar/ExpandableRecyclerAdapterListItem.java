package com.fenteza.risaleinur.yardimcilar;

/**
 * @link {@link ExpandableRecyclerAdapter} listesi için yerine öğe.
 */
public class ExpandableRecyclerAdapterListItem {

    /**
     * Liste öğesi türü.
     */
    public int itemType;

    /**
     * Listeyi genişletilebilir olarak oluştur.
     *
     * @param type Tip.
     */
    public ExpandableRecyclerAdapterListItem(int type) {
        itemType = type;
    }
}
