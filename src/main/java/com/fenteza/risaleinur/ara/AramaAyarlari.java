/*
 * Holds the search options in a single lazily created instance that reads every value from the
 * app's default SharedPreferences when it is built and keeps them in fields. Each setter writes
 * its preference with apply() and then updates the field, so getters return the new value at once
 * without reading storage again. isVarsayilan compares six flags with Defaults, and reset writes
 * each Defaults value back through the setters. Preference keys are literals repeated in the field
 * initialisers and setters, so a key must be renamed in both places.
 */
package com.fenteza.risaleinur.ara;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenteza.risaleinur.MyApplication;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AramaAyarlari {
    /**
     * Null until the first init() call, which creates it; init() returns the same instance on
     * every later call.
     */
    private static AramaAyarlari aramaAyarlari;
    private final SharedPreferences preferences;

    {
        // This block must stay above the field initialisers, because Java runs instance
        // initialisers in text order and the fields below read preferences. MyApplication.mApp
        // must be set before init() is first called.
        preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.mApp.getApplicationContext());
    }

    /**
     * Read only once, when the object is built; init never builds a second instance, so the stored
     * value is not read again.
     */
    private boolean tirnakliGetir = getPrefValue("aranan_tinaklargelsin", Defaults.TIRNAKLI_GETIR);
    private boolean takkeliGetir = getPrefValue("aranan_takkeli", Defaults.TAKKELI_GETIR);
    private boolean benzerHarfBul = getPrefValue("aranan_benzer", Defaults.BENZER_HARF_BUL);
    private String oncelikliAranacakKitap = preferences.getString("pref_ara_onc_id", Defaults.ARANACAK_KITAP);

    private boolean kelimelerTumu = getPrefValue("aranan_tamamen2", Defaults.KELIMELER_TUMU);
    private boolean kelimelerYazildigiGibi = getPrefValue("aranan_tamkelime", Defaults.KELIMELER_YAZILDIGI_GIBI);
    private boolean kelimelerHerhangiBiri = getPrefValue("aranan_herhangi2", Defaults.KELIMELER_HERHANGI_BIRI);
    private boolean kelimeIciAra = getPrefValue("arama_kelime_ici", Defaults.KELIME_ICI_ARA);
    private boolean tamKelimeAra = getPrefValue("arama_tam_kelime", Defaults.TAM_KELIME_ARA);

    /**
     * When the key is absent, the set holds the single id "bookb2018".
     */
    private Set<String> aramaYapilacakRafIdler = preferences.getStringSet("pref_ara_raf_idler", new HashSet<>(Collections.singletonList("bookb2018")));

    public static AramaAyarlari init() {
        if (aramaAyarlari == null) {
            aramaAyarlari = new AramaAyarlari();
        }
        return aramaAyarlari;
    }

    /**
     * Empty, because the initialisers load everything; the private access forces callers to go
     * through init().
     */
    private AramaAyarlari() {}

    public boolean isTirnakliGetir() {
        return tirnakliGetir;
    }

    public void setTirnakliGetir(boolean tirnakliGetir) {
        setPrefValue("aranan_tinaklargelsin", tirnakliGetir);
        this.tirnakliGetir = tirnakliGetir;
    }

    public boolean isTakkeliGetir() {
        return takkeliGetir;
    }

    public void setTakkeliGetir(boolean takkeliGetir) {
        setPrefValue("aranan_takkeli", takkeliGetir);
        this.takkeliGetir = takkeliGetir;
    }

    public boolean isBenzerHarfBul() {
        return benzerHarfBul;
    }

    public void setBenzerHarfBul(boolean benzerHarfBul) {
        setPrefValue("aranan_benzer", benzerHarfBul);
        this.benzerHarfBul = benzerHarfBul;
    }

    public String getOncelikliAranacakKitap() {
        return oncelikliAranacakKitap;
    }

    public void setOncelikliAranacakKitap(String oncelikliAranacakKitap) {
        // Written directly, because setPrefValue handles only booleans.
        preferences.edit().putString("pref_ara_onc_id", oncelikliAranacakKitap).apply();
        this.oncelikliAranacakKitap = oncelikliAranacakKitap;
    }

    public Set<String> getAramaYapilacakRafIdler() {
        return aramaYapilacakRafIdler;
    }

    public void setAramaYapilacakRafIdler(Set<String> aramaYapilacakRafIdler) {
        // The field keeps the caller's own set object, so changes the caller later makes to it
        // show up in getAramaYapilacakRafIdler.
        preferences.edit().putStringSet("pref_ara_raf_idler", aramaYapilacakRafIdler).apply();
        this.aramaYapilacakRafIdler = aramaYapilacakRafIdler;
    }

    public boolean isKelimelerTumu() {
        return kelimelerTumu;
    }

    public void setKelimelerTumu(boolean kelimelerTumu) {
        setPrefValue("aranan_tamamen2", kelimelerTumu);
        this.kelimelerTumu = kelimelerTumu;
    }

    public boolean isKelimelerYazildigiGibi() {
        return kelimelerYazildigiGibi;
    }

    public void setKelimelerYazildigiGibi(boolean kelimelerYazildigiGibi) {
        setPrefValue("aranan_tamkelime", kelimelerYazildigiGibi);
        this.kelimelerYazildigiGibi = kelimelerYazildigiGibi;
    }

    public boolean isKelimelerHerhangiBiri() {
        return kelimelerHerhangiBiri;
    }

    public void setKelimelerHerhangiBiri(boolean kelimelerHerhangiBiri) {
        setPrefValue("aranan_herhangi2", kelimelerHerhangiBiri);
        this.kelimelerHerhangiBiri = kelimelerHerhangiBiri;
    }

    public boolean isKelimeIciAra() {
        return kelimeIciAra;
    }

    public void setKelimeIciAra(boolean kelimeIciAra) {
        setPrefValue("arama_kelime_ici", kelimeIciAra);
        this.kelimeIciAra = kelimeIciAra;
    }

    public boolean isTamKelimeAra() {
        return tamKelimeAra;
    }

    public void setTamKelimeAra(boolean tamKelimeAra) {
        setPrefValue("arama_tam_kelime", tamKelimeAra);
        this.tamKelimeAra = tamKelimeAra;
    }

    /**
     * Only six flags are compared; kelimelerYazildigiGibi, kelimelerHerhangiBiri and the book id
     * are not part of this check.
     */
    public boolean isVarsayilan() {
        return tirnakliGetir == Defaults.TIRNAKLI_GETIR
                && takkeliGetir == Defaults.TAKKELI_GETIR
                && benzerHarfBul == Defaults.BENZER_HARF_BUL
                && kelimelerTumu == Defaults.KELIMELER_TUMU
                && kelimeIciAra == Defaults.KELIME_ICI_ARA
                && tamKelimeAra == Defaults.TAM_KELIME_ARA;
    }

    /**
     * Each call stores the preference and updates the field, so the defaults survive a restart and
     * take effect at once.
     */
    public void reset() {
        setTirnakliGetir(Defaults.TIRNAKLI_GETIR);
        setTakkeliGetir(Defaults.TAKKELI_GETIR);
        setBenzerHarfBul(Defaults.BENZER_HARF_BUL);
        setOncelikliAranacakKitap(Defaults.ARANACAK_KITAP);
        setKelimelerTumu(Defaults.KELIMELER_TUMU);
        setKelimelerYazildigiGibi(Defaults.KELIMELER_YAZILDIGI_GIBI);
        setKelimelerHerhangiBiri(Defaults.KELIMELER_HERHANGI_BIRI);
        setKelimeIciAra(Defaults.KELIME_ICI_ARA);
        setTamKelimeAra(Defaults.TAM_KELIME_ARA);
    }

    private void setPrefValue(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background
        // without a result, so a failed write is not reported here.
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The default is used only when the key has never been stored.
     */
    private boolean getPrefValue(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    /**
     * Used both as fallbacks when a key is missing and by reset and isVarsayilan; interface fields
     * are implicitly public, static and final.
     */
    private interface Defaults {
        boolean TIRNAKLI_GETIR = true;
        boolean TAKKELI_GETIR = true;
        boolean BENZER_HARF_BUL = false;
        boolean KELIMELER_TUMU = true;
        boolean KELIMELER_YAZILDIGI_GIBI = false;
        boolean KELIMELER_HERHANGI_BIRI = false;
        boolean KELIME_ICI_ARA = false;
        boolean TAM_KELIME_ARA = false;

        String ARANACAK_KITAP = "";
    }
}
