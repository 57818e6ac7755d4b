/*
 * A stored note on a text selection, with to-many links to SahifeOfset and Kategori records;
 * NotCursor writes its fields and applies changes to both links on each put.
 */
package com.fenteza.risaleinur.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;

import java.util.Date;

@Entity
public class Not {
    @Id
    public long id;
    /**
     * Each ToMany is bound to this object and to the relation info from Not_. NotCursor.put
     * applies their changes after the note's id is assigned.
     */
    public ToMany<SahifeOfset> sahifeOfsetler = new ToMany<SahifeOfset>(this, Not_.sahifeOfsetler);
    public ToMany<Kategori> kategoriler = new ToMany<Kategori>(this, Not_.kategoriler);
    public String xmlAdi;
    public String file1;
    public String kitapIsmi;
    public String fihristMetin;
    public String yazilanNot;
    public String secilenMetin;
    public int renk;
    public Date tarih;

    /**
     * Leaves yazilanNot and tarih null and renk 0; NotCursor.put stores no value for the null
     * fields.
     */
    public Not(String xmlAdi, String file1, String kitapIsmi, String fihristMetin, String secilenMetin) {
        this.xmlAdi = xmlAdi;
        this.file1 = file1;
        this.kitapIsmi = kitapIsmi;
        this.fihristMetin = fihristMetin;
        this.secilenMetin = secilenMetin;
    }

    public Not() {

    }

    /**
     * Used to resolve relations
     */
    transient BoxStore __boxStore;

    @Override
    public String toString() {
        // Lists the scalar fields only; neither relation is printed.
        return "Not{" +
                "id=" + id +
                ", xmlAdi='" + xmlAdi + '\'' +
                ", file1='" + file1 + '\'' +
                ", kitapIsmi='" + kitapIsmi + '\'' +
                ", fihristMetin='" + fihristMetin + '\'' +
                ", yazilanNot='" + yazilanNot + '\'' +
                ", secilenMetin='" + secilenMetin + '\'' +
                ", renk=" + renk +
                ", tarih=" + tarih +
                '}';
    }
}
