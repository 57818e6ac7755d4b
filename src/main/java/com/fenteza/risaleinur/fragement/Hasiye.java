/*
 * A plain value holder: the constructor stores the given line in a final public field, which
 * callers read directly.
 */
package com.fenteza.risaleinur.fragement;

/**
 * One footnote (hâşiye) line of a book's footnote file.
 */
public class Hasiye {
    public final String satir;

    public Hasiye(String satir) {
        this.satir = satir;
    }
}
