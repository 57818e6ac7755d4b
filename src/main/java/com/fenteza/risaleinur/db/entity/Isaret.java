/*
 * ObjectBox entity holding a saved text position: source names, page, start offset, index text, a
 * name, the selected text and a date, plus a to-many link to Kategori. IsaretCursor writes these
 * fields and then sets __boxStore so that kategoriler can resolve against the store.
 */
package com.fenteza.risaleinur.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;

import java.util.Date;

@Entity
public class Isaret {
    // Set by IsaretCursor so the ToMany relation can resolve against the store
    transient BoxStore __boxStore;

    @Id
    public long id;

    public String xmlAdi;
    public String file1;
    public String kitapIsmi;
    public int sahife;
    public int startOfset;
    public String fihristMetin;
    public String isim;
    public String secilenMetin;
    public Date tarih;

    /**
     * The relation is built from this object and Isaret_.kategoriler, so it needs the Isaret_
     * metadata at construction. Changes to the list reach the database only when IsaretCursor.put
     * calls checkApplyToManyToDb.
     */
    public ToMany<Kategori> kategoriler = new ToMany<>(this, Isaret_.kategoriler);

    public Isaret(){}

    /**
     * Sets every stored field except isim and tarih, which stay null, and id, which stays 0. With
     * id 0, the next put assigns a new id instead of overwriting an existing row.
     */
    public Isaret(String xmlAdi, String file1, String kitapIsmi, int sahife, int startOfset, String fihristMetin, String secilenMetin) {
        this.xmlAdi = xmlAdi;
        this.file1 = file1;
        this.kitapIsmi = kitapIsmi;
        this.sahife = sahife;
        this.startOfset = startOfset;
        this.fihristMetin = fihristMetin;
        this.secilenMetin = secilenMetin;
    }

    @Override
    public String toString() {
        return "Isaret{" +
                "id=" + id +
                ", xmlAdi='" + xmlAdi + '\'' +
                ", file1='" + file1 + '\'' +
                ", kitapIsmi='" + kitapIsmi + '\'' +
                ", sahife=" + sahife +
                ", startOfset=" + startOfset +
                ", fihristMetin='" + fihristMetin + '\'' +
                ", isim='" + isim + '\'' +
                ", secilenMetin='" + secilenMetin + '\'' +
                ", tarih=" + tarih +
                '}';
    }
}
