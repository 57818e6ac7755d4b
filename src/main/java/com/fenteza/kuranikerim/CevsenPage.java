package com.fenteza.kuranikerim;

/**
 * The picture Cevşen of the picture-book module.
 */
public class CevsenPage {
    /** Catalogue id of the picture Cevşen. */
    public static final String name = "resimlihizbulhakaik";
}
