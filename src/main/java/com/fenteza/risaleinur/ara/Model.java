/*
 * One in-book search hit: the page, its order on the page, its page offset, the index path and the
 * highlighted excerpt.
 */
package com.fenteza.risaleinur.ara;

import android.text.SpannableString;

public class Model {
    public int altindex;
    public int sayfadaKacinci;
    public int sayfano;
    public String listeCocukSh;
    public SpannableString listeCocukBilgisi;
}
