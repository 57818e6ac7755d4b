package com.fenteza.kuranikerim;

/**
 * The picture Quran of the picture-book module.
 */
public class QuranPage {
    /** Catalogue id of the picture Quran. */
    public static final String name = "resimlikuran";
}
