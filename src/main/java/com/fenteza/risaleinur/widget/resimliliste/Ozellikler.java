/*
 * Holds one widget list row as two strings, day and degrees.
 */
package com.fenteza.risaleinur.widget.resimliliste;

class Ozellikler {
    String day;
    String degrees;

    Ozellikler(String pDay, String pDegrees) {
        day = pDay;
        degrees = pDegrees;

    }
}
