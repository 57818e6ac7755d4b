/*
 * An ObjectBox entity that records a piece of selected text. It keeps the xml name and file it
 * came from, an int colour and style, the time it was made, and a to-many list of SahifeOfset
 * rows. VurguCursor persists it, and Vurgu_ describes its columns and relation.
 */
package com.fenteza.risaleinur.db.entity;

import android.graphics.Typeface;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;

import java.util.Date;

@Entity
public class Vurgu {
    /**
     * ObjectBox needs a public no-argument constructor to build objects when reading rows.
     */
    public Vurgu() {
        //ObjectBox kullanim icin
    }

    public Vurgu(String xmlAdi, String file1, String secilenMetin, int renk, int stil) {
        this.xmlAdi = xmlAdi;
        this.file1 = file1;
        this.secilenMetin = secilenMetin;
        this.renk = renk;
        this.stil = stil;
        // The date is taken when the object is constructed, not when it is saved.
        this.tarih = new Date();
    }

    /**
     * Set by VurguCursor.put through attachEntity so the ToMany relation can reach the store.
     * Being transient, it is never written as a column.
     */
    transient BoxStore __boxStore;

    @Id
    public long id;

    public String xmlAdi;

    public String file1;

    public String secilenMetin;
    public int renk;
    public Date tarih;
    public int stil;

    /**
     * The first three values reuse Typeface's BOLD, ITALIC and BOLD_ITALIC (1, 2, 3), so those
     * stil values can go straight to Typeface; ALTI_CIZILI is 4, which lies outside them.
     */
    public interface Stil {
        int NORMAL = 0;
        int KALIN = Typeface.BOLD;
        int ITALIK = Typeface.ITALIC;
        int KALIN_ITALIK = Typeface.BOLD_ITALIC;
        int ALTI_CIZILI = 4;
    }

    @Override
    public String toString() {
        return "Vurgu{" +
                "id=" + id +
                ", xmlAdi='" + xmlAdi + '\'' +
                ", file1='" + file1 + '\'' +
                ", secilenMetin='" + secilenMetin + '\'' +
                ", renk=" + renk +
                ", tarih=" + tarih +
                '}';
    }

    /**
     * Bound to this object and the relation info in Vurgu_. VurguCursor.put writes its pending
     * changes after the object's own row has an id.
     */
    public ToMany<SahifeOfset> sahifeOfsetler = new ToMany<>(this, Vurgu_.sahifeOfsetler);

}
