/*
 * An immutable value for one side-menu row. The constructor fixes the values and the getters
 * return them unchanged, with no checks on the ids.
 */
package com.fenteza.risaleinur.s3YanMenu;

/**
 * One row of the reader's side menu: its icon, shown title and the title's string id.
 */
public class MenuSatir {
    private final int iconReference;
    private final String title;
    private final int rid;

    public MenuSatir(int kod, int iconReference, String title, int rid) {
        this.iconReference = iconReference;
        this.title = title;
        this.rid = rid;
    }

    public String getTitle() {
        return title;
    }

    public int getIconReference() {
        return iconReference;
    }

    public int getRid() {
        return rid;
    }
}
