/*
 * Holds one list row: the @-joined bookmark record, plus a second value that only update() sets.
 */
package com.fenteza.risaleinur.widget.yazilisonisaretler;

class SonisaretlerDataPoint {

    String day;
    String degrees;

    SonisaretlerDataPoint(String day, String degrees) {
        this.day = day;
        this.degrees = degrees;
    }
}
