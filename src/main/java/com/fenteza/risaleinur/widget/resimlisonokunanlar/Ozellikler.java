/*
 * Pairs two strings, day and degrees, as one row of the widget's list data.
 */
package com.fenteza.risaleinur.widget.resimlisonokunanlar;

class Ozellikler {
  String day;
  String degrees;

  Ozellikler(String day, String degrees) {
    this.day = day;
    this.degrees = degrees;
  }

}
