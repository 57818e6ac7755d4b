/*
 * A mutable holder that the feedback form fills and GeribildirimYonetici reads when it builds the
 * multipart request. Only the screenshot list is final and created up front.
 */
package com.fenteza.risaleinur.geribildirim;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The feedback form's data. ekranGoruntuleri is never null: the form's image adapter shares this list.
 */
public class Geribildirim {
    public final List<File> ekranGoruntuleri = new ArrayList<>();
    public String konu;
    /**
     * When false, the screenshots are left out of the request even if the list holds files.
     */
    public boolean ekranGoruntusuGonder;
    /** Id of the book the feedback is about; null when sent from outside a book. */
    public String kitapIsmi;
    /**
     * Sent only together with kitapIsmi. When the book id is null, this value never leaves the
     * device.
     */
    public int sayfaNo;
    public String aciklama;
    /** Reply address; null when no reply is wanted. */
    public String mail;
}
