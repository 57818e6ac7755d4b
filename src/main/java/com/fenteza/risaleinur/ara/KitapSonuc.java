/*
 * Pairs a book with its match count from a count search; type tells a book entry from a shelf
 * entry and is set to book by default.
 */
package com.fenteza.risaleinur.ara;

import com.fenteza.risaleinur.kitap.Kitap;

public class KitapSonuc {

    public Kitap kitap;

    //bu kitapta bulunanların sayısı
    public int sonucSayisi;

    public int type;

    public KitapSonuc(Kitap kitap){
        this.kitap = kitap;
        this.type = Type.KITAP;
    }

    public KitapSonuc(Kitap kitap, int type){
        this.kitap = kitap;
        this.type = type;
    }

    public interface Type{
        int KITAP = 0;
        int RAF = 1;
    }
}
