/*
 * Copies Isaret, Not and Vurgu records and their categories from an older SQLite file, "db.db",
 * into the store run by DbYonetici. gerekiyorsaEskiVeritabaniKopyala checks a shared-preferences
 * flag on a background single-thread executor and, if needed, calls eskiVeritabaniKopyala. That
 * method runs the copy steps in a fixed order inside one DbYonetici transaction. Each step opens
 * the old file, walks one table with a Cursor, builds entity objects, closes the file and saves
 * the list. The steps pass data through instance maps keyed by old string ids, so later steps can
 * attach categories to the same objects that were already saved; both the Isaret and the Not pass
 * use eskiKategorilerMap and eskiIliskilerMap, which are cleared between the passes.
 */
package com.fenteza.risaleinur.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.db.entity.Isaret;
import com.fenteza.risaleinur.db.entity.Kategori;
import com.fenteza.risaleinur.db.entity.Not;
import com.fenteza.risaleinur.db.entity.SahifeOfset;
import com.fenteza.risaleinur.db.entity.Vurgu;
import com.fenteza.risaleinur.diger.LogGoster;
import com.fenteza.risaleinur.yardimcilar.AnalyticsService;
import com.fenteza.risaleinur.yardimcilar.VeriTabaniBaglantisi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The constructor is private, so the only instance comes from init, which creates it on the first
 * call and returns the same object after that.
 */
public class DbTasiyici {

    private static DbTasiyici dbTasiyici;
    /**
     * With a single thread, a second copy request waits until the first has finished instead of
     * running beside it.
     */
    private final ExecutorService selfExecutor;

    private final DbYonetici yeniDbYonetici;
    private final Context context;

    /**
     * Each copy step opens db and koridor in sqliteBaglan and releases them in sqliteKapat, so
     * they are only valid between those two calls.
     */
    private SQLiteDatabase db;
    private VeriTabaniBaglantisi koridor;

    //<tid, kategori>
    private final Map<String, Kategori> eskiKategorilerMap = new HashMap<>();

    //<nid, isaret> - yeni id'siyle eski id'sini eslestirebilmek icin
    private final Map<String, Isaret> eskiIsaretlerMap = new HashMap<>();
    /**
     * Keyed by the old nid, for the same reason as eskiIsaretlerMap: the Not relation step reuses
     * these objects.
     */
    private final Map<String, Not> eskiNotlarMap = new HashMap<>();

    //<nid, tid list>
    private final Map<String, List<String>> eskiIliskilerMap = new HashMap<>();

    public static DbTasiyici init() {
        if (dbTasiyici == null) {
            dbTasiyici = new DbTasiyici();
        }
        return dbTasiyici;
    }

    private DbTasiyici() {
        super();
        // The application context outlives any screen, and it is what sqliteBaglan needs to open
        // the old database file.
        context = MyApplication.mApp.getApplicationContext();
        yeniDbYonetici = DbYonetici.init();
        selfExecutor = Executors.newSingleThreadExecutor();
    }

    public void gerekiyorsaEskiVeritabaniKopyala() {
        // The caller returns at once; the preference check and the whole copy happen on
        // selfExecutor.
        selfExecutor.execute(() -> {
            SharedPreferences pr = PreferenceManager.getDefaultSharedPreferences(MyApplication.mApp.getApplicationContext());
            // With the default of false, the copy is tried on the first call and on every later
            // call until one succeeds.
            boolean kopyalandi = pr.getBoolean("pr_objbox_kopyalandi", false);
            if (!kopyalandi) {
                boolean basariliMi = eskiVeritabaniKopyala();
                //basariliyse bir daha kopyalanmaz, basarisizsa bir sonraki cagrida yeniden denenecek
                pr.edit().putBoolean("pr_objbox_kopyalandi", basariliMi).apply();
            }
        });
    }

    /**
     * The order matters: categories must exist before relations point at them, and records must be
     * read before their relations. Any exception stops the remaining steps, undoes the saved ones and
     * returns false.
     */
    boolean eskiVeritabaniKopyala() {
        log("eskiVeritabaniKopyala başlıyor");

        try {
            // All steps save in one transaction, so a failed run saves nothing: a retry neither
            // adds a second copy nor touches what the user has saved in the new database since.
            yeniDbYonetici.tekIslemdeKaydet(() -> {
                isaretKategorileriniKopyala();
                isaretleriKopyala();
                isaretIliskileriniAl();
                isaretIliskileriYeniDbyeKaydet();
                // notKategorileriniKopyala clears eskiKategorilerMap, so it must run after
                // isaretIliskileriYeniDbyeKaydet has used the Isaret categories.
                notKategorileriniKopyala();
                notlariKopyala();
                // notIliskileriniAl clears eskiIliskilerMap, so the Isaret relations are dropped
                // before the Not relations are read.
                notIliskileriniAl();
                notIliskileriYeniDbyeKaydet();
                // Vurgu records have no categories, so this step uses none of the shared maps and
                // can safely run last.
                vurgulariKopyala();
            });

            log("eskiVeritabaniKopyala tamamlandı");
            return true;
        } catch (Exception e) {
            // The failure is printed and reported, then control falls through to return false, and
            // the caller leaves the flag unset.
            e.printStackTrace();
            AnalyticsService.recordException(e);
        }
        return false;
    }

    /**
     * Reads kategoriler_isaret, marks every category with type 0 and maps each old tid to its new
     * Kategori object, so the relation step can link the very objects saved here.
     */
    private void isaretKategorileriniKopyala() {
        sqliteBaglan();
        Cursor c = db.rawQuery("SELECT * FROM kategoriler_isaret", null);
        List<Kategori> list = new ArrayList<>();

        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    // The key is built as String.valueOf of the integer, the same way
                    // isaretIliskileriniAl builds its tid strings, so tid 7 gives "7" in both
                    // places.
                    final int id = c.getInt(c.getColumnIndex("tid"));
                    final String isim = c.getString(c.getColumnIndex("kadi"));

                    Kategori isaretKategori = new Kategori();
                    isaretKategori.isim = isim;
                    isaretKategori.type = 0;
                    list.add(isaretKategori);
                    eskiKategorilerMap.put(String.valueOf(id), isaretKategori);

                } while (c.moveToNext());
            }
            c.close();
        }
        // The old file is closed before saving, so it is not held open while the new store writes.
        sqliteKapat();

        // If the table is empty, nothing is saved and the map stays empty, which later makes every
        // relation lookup miss.
        if (list.size() > 0) {
            yeniDbYonetici.kategorileriKaydet(list);
            log("kategori list: " + list.size());
        }
    }

    private void isaretleriKopyala() {
        sqliteBaglan();
        List<Isaret> list = new ArrayList<>();

        // Rows come out highest nid first, so the list is saved in that order.
        Cursor c = db.rawQuery("SELECT * FROM node_isaret ORDER BY nid DESC", null);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    // The key is the column's text; isaretIliskileriniAl builds its key from the
                    // integer, and for nid 12 both give "12".
                    final String id = c.getString(c.getColumnIndex("nid"));
                    final String xmlAdi = c.getString(c.getColumnIndex("xmladi"));
                    final String file1 = c.getString(c.getColumnIndex("file1"));
                    final String sahifeTxt = c.getString(c.getColumnIndex("sh"));
                    final String fihristMetin = c.getString(c.getColumnIndex("fihristmetin"));
                    final String tarihStr = c.getString(c.getColumnIndex("tarih"));
                    final String baslik = c.getString(c.getColumnIndex("baslik"));
                    final String isim = c.getString(c.getColumnIndex("yazilannot"));
                    final String startTxt = c.getString(c.getColumnIndex("start"));

                    Isaret isaret = new Isaret();
                    isaret.xmlAdi = xmlAdi;
                    isaret.file1 = file1;

                    //fihristmetin "kitap ismi/fihrist metni" biciminde olabilir
                    //bunu ayiklayalim
                    if (fihristMetin.length() > 0 && (fihristMetin.contains("/"))) {
                        isaret.kitapIsmi = fihristMetin.substring(0, fihristMetin.indexOf("/"));
                        isaret.fihristMetin = fihristMetin.substring(fihristMetin.indexOf("/") + 1);
                    } else {
                        isaret.kitapIsmi = file1;
                        isaret.fihristMetin = fihristMetin;
                    }
                    // The sh and start columns are parsed with Integer.parseInt; text that is not
                    // a number throws NumberFormatException, and that ends the whole copy through
                    // the outer catch.
                    isaret.sahife = Integer.parseInt(sahifeTxt);
                    isaret.startOfset = Integer.parseInt(startTxt);

                    // The date is read as day.month.year; a null, empty or unparsable value is
                    // replaced by the current time instead of failing the row.
                    if (tarihStr != null && !tarihStr.isEmpty()) {
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
                            isaret.tarih = sdf.parse(tarihStr);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            isaret.tarih = new Date();
                        }
                    } else {
                        isaret.tarih = new Date();
                    }

                    // In the Isaret table, the old yazilannot column supplies isim.
                    isaret.isim = isim;

                    if (baslik != null) {
                        isaret.secilenMetin = ozelKarakterDuzenle(baslik);
                    } else {
                        isaret.secilenMetin = "";
                    }

                    list.add(isaret);
                    // The map keeps a reference to the same object that is about to be saved, so
                    // categories added to it later go out with the second save.
                    eskiIsaretlerMap.put(id, isaret);

                } while (c.moveToNext());
            }
            c.close();
        }
        sqliteKapat();

        if (list.size() > 0) {
            // These records are saved without categories for now; isaretIliskileriYeniDbyeKaydet
            // fills those in and saves the same objects a second time.
            yeniDbYonetici.isaretleriKaydet(list);
            log("isaret list: " + list.size());
        }
    }

    /**
     * Groups isaret_data rows into nid to tid lists: rows (3,1), (3,4) and (5,1) give
     * "3"→["1","4"] and "5"→["1"]. The step is skipped when no Isaret was read.
     */
    private void isaretIliskileriniAl() {
        if (eskiIsaretlerMap.size() > 0) {
            sqliteBaglan();

            Cursor c = db.rawQuery("SELECT * FROM isaret_data", null);
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        final String nid = String.valueOf(c.getInt(c.getColumnIndex("nid")));
                        final String tid = String.valueOf(c.getInt(c.getColumnIndex("tid")));

                        if (eskiIliskilerMap.containsKey(nid)) {
                            eskiIliskilerMap.get(nid).add(tid);
                        } else {
                            List<String> list = new ArrayList<>();
                            list.add(tid);
                            eskiIliskilerMap.put(nid, list);
                        }

                    } while (c.moveToNext());
                }
                c.close();
            }
            sqliteKapat();
        }
    }

    private void isaretIliskileriYeniDbyeKaydet() {

        // Both maps need entries; with no records or no relations, there is nothing to link.
        if (eskiIsaretlerMap.size() > 0 && eskiIliskilerMap.size() > 0) {

            log("iliskiler: " + eskiIliskilerMap.size());
            List<Isaret> isaretIliskiList = new ArrayList<>();

            // A relation whose nid has no Isaret read in isaretleriKopyala is skipped by the null
            // check below.
            for (String nid : eskiIliskilerMap.keySet()) {
                Isaret isaret = eskiIsaretlerMap.get(nid);
                List<String> tidList = eskiIliskilerMap.get(nid);
                if (isaret != null && tidList != null) {
                    List<Kategori> kategoriList = new ArrayList<>();
                    for (String tid : tidList) {
                        kategoriList.add(eskiKategorilerMap.get(tid));
                    }
                    isaret.kategoriler.addAll(kategoriList);
                    isaretIliskiList.add(isaret);
                }
            }

            // Only records that have at least one relation are saved again; the others keep what
            // isaretleriKopyala saved.
            yeniDbYonetici.isaretleriKaydet(isaretIliskiList);
        }
    }

    private void notKategorileriniKopyala() {
        // Tids in the Not category table can be the same numbers as Isaret category tids, so the
        // old entries must go, or a Not relation to tid "1" would find an Isaret category.
        eskiKategorilerMap.clear();

        sqliteBaglan();
        Cursor c = db.rawQuery("SELECT * FROM kategoriler_not", null);
        List<Kategori> list = new ArrayList<>();

        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    final int id = c.getInt(c.getColumnIndex("tid"));
                    final String isim = c.getString(c.getColumnIndex("kadi"));

                    Kategori kategori = new Kategori();
                    kategori.isim = isim;
                    // Type 1 marks these as Not categories, unlike the type 0 given to Isaret
                    // categories.
                    kategori.type = 1;
                    list.add(kategori);
                    eskiKategorilerMap.put(String.valueOf(id), kategori);

                } while (c.moveToNext());
            }
            c.close();
        }
        sqliteKapat();

        if (list.size() > 0) {
            yeniDbYonetici.kategorileriKaydet(list);
            log("kategori list notlar: " + list.size());
        }
    }

    private void notlariKopyala() {
        sqliteBaglan();
        List<Not> list = new ArrayList<>();

        // Unlike the Isaret table, this query has no ORDER BY, so rows come in the order SQLite
        // returns them.
        Cursor c = db.rawQuery("SELECT * FROM node_not", null);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    final String nid = c.getString(c.getColumnIndex("nid"));
                    final String xmlAdi = c.getString(c.getColumnIndex("xmladi"));
                    final String file1 = c.getString(c.getColumnIndex("file1"));
                    final String sahifeTxt = c.getString(c.getColumnIndex("sh"));
                    final String fihristMetin = c.getString(c.getColumnIndex("fihristmetin"));
                    final String tarihStr = c.getString(c.getColumnIndex("tarih"));
                    final String baslik = c.getString(c.getColumnIndex("baslik"));
                    final String isim = c.getString(c.getColumnIndex("yazilannot"));
                    // renk and start are read as integers directly; coklush is text and may be
                    // null.
                    final int renk = c.getInt(c.getColumnIndex("renk"));
                    final int start = c.getInt(c.getColumnIndex("start"));
                    final String coklush = c.getString(c.getColumnIndex("coklush"));

                    Not not = new Not();
                    not.xmlAdi = xmlAdi;
                    not.file1 = file1;

                    //fihristmetin "kitap ismi/fihrist metni" biciminde olabilir
                    //bunu ayiklayalim
                    if (fihristMetin.length() > 0 && (fihristMetin.contains("/"))) {
                        not.kitapIsmi = fihristMetin.substring(0, fihristMetin.indexOf("/"));
                        not.fihristMetin = fihristMetin.substring(fihristMetin.indexOf("/") + 1);
                    } else {
                        not.kitapIsmi = file1;
                        not.fihristMetin = fihristMetin;
                    }
                    if (tarihStr != null && !tarihStr.isEmpty()) {
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
                            not.tarih = sdf.parse(tarihStr);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            not.tarih = new Date();
                        }
                    } else {
                        not.tarih = new Date();
                    }

                    // For Not records, yazilannot fills yazilanNot rather than isim.
                    not.yazilanNot = isim;

                    if (baslik != null) {
                        not.secilenMetin = ozelKarakterDuzenle(baslik);
                    } else {
                        not.secilenMetin = "";
                    }
                    not.renk = renk;

                    // coklush holds segments split by '|'; the first segment is skipped and each
                    // later one is "sahife,start,end". "|12,5,20|13,0,8" gives (12,5,20) and
                    // (13,0,8). Without coklush, one range is built on sh from start to start plus
                    // the text length: start 40 and 15 characters give (sh,40,55).
                    List<SahifeOfset> ofsetList = new ArrayList<>();
                    if (coklush != null) {
                        // A segment with fewer than three comma fields throws
                        // ArrayIndexOutOfBoundsException, and a field that is not a number throws
                        // NumberFormatException; either one ends the copy through the outer catch.
                        String coklushs[] = coklush.split("\\|");
                        for (int i = 1; i < coklushs.length; i++) {
                            String coklushArgs[] = coklushs[i].split(",");
                            int cs = Integer.parseInt(coklushArgs[0]); //sahife
                            int cms = Integer.parseInt(coklushArgs[1]); //start
                            int cme = Integer.parseInt(coklushArgs[2]); //end
                            SahifeOfset ofset = new SahifeOfset(cs, cms, cme);
                            ofsetList.add(ofset);
                        }
                    } else {
                        int sahifeInt = Integer.parseInt(sahifeTxt);
                        SahifeOfset ofset = new SahifeOfset(sahifeInt, start, start + not.secilenMetin.length());
                        ofsetList.add(ofset);
                    }

                    not.sahifeOfsetler.addAll(ofsetList);

                    list.add(not);
                    // Keyed by nid so that notIliskileriYeniDbyeKaydet can find and re-save the
                    // same object.
                    eskiNotlarMap.put(nid, not);

                } while (c.moveToNext());
            }
            c.close();
        }
        sqliteKapat();

        if (list.size() > 0) {
            yeniDbYonetici.notlariKaydet(list);
            log("not list: " + list.size());
        }
    }

    private void notIliskileriniAl() {
        // Drops the Isaret relations left by isaretIliskileriniAl; otherwise an Isaret nid that
        // equals a Not nid would attach Isaret categories to that Not.
        eskiIliskilerMap.clear();

        if (eskiNotlarMap.size() > 0) {
            sqliteBaglan();

            // The rows are grouped into nid to tid lists in the same way as in
            // isaretIliskileriniAl.
            Cursor c = db.rawQuery("SELECT * FROM not_data", null);
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        final String nid = String.valueOf(c.getInt(c.getColumnIndex("nid")));
                        final String tid = String.valueOf(c.getInt(c.getColumnIndex("tid")));

                        if (eskiIliskilerMap.containsKey(nid)) {
                            eskiIliskilerMap.get(nid).add(tid);
                        } else {
                            List<String> list = new ArrayList<>();
                            list.add(tid);
                            eskiIliskilerMap.put(nid, list);
                        }

                    } while (c.moveToNext());
                }
                c.close();
            }
            sqliteKapat();
        }
    }

    private void notIliskileriYeniDbyeKaydet() {

        // This is the Not version of isaretIliskileriYeniDbyeKaydet: only records that have
        // relations are given categories and saved a second time.
        if (eskiNotlarMap.size() > 0 && eskiIliskilerMap.size() > 0) {

            log("iliskiler not: " + eskiIliskilerMap.size());
            List<Not> notIliskiList = new ArrayList<>();

            for (String nid : eskiIliskilerMap.keySet()) {
                Not not = eskiNotlarMap.get(nid);
                List<String> tidList = eskiIliskilerMap.get(nid);
                if (not != null && tidList != null) {
                    List<Kategori> kategoriList = new ArrayList<>();
                    for (String tid : tidList) {
                        kategoriList.add(eskiKategorilerMap.get(tid));
                    }
                    not.kategoriler.addAll(kategoriList);
                    notIliskiList.add(not);
                }
            }

            yeniDbYonetici.notlariKaydet(notIliskiList);
        }
    }

    /**
     * Vurgu rows carry no fihristMetin or nid, and no map keeps them, because no later step refers
     * back to them.
     */
    private void vurgulariKopyala() {
        sqliteBaglan();
        List<Vurgu> list = new ArrayList<>();

        Cursor c = db.rawQuery("SELECT * FROM node_vurgu", null);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    final String xmlAdi = c.getString(c.getColumnIndex("xmladi"));
                    final String file1 = c.getString(c.getColumnIndex("file1"));
                    final String sahifeTxt = c.getString(c.getColumnIndex("sh"));
                    final String tarihStr = c.getString(c.getColumnIndex("tarih"));
                    final String baslik = c.getString(c.getColumnIndex("baslik"));
                    final int renk = c.getInt(c.getColumnIndex("renk"));
                    final int start = c.getInt(c.getColumnIndex("start"));
                    final String coklush = c.getString(c.getColumnIndex("coklush"));

                    Vurgu vurgu = new Vurgu();
                    vurgu.xmlAdi = xmlAdi;
                    vurgu.file1 = file1;

                    if (tarihStr != null && !tarihStr.isEmpty()) {
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
                            vurgu.tarih = sdf.parse(tarihStr);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            vurgu.tarih = new Date();
                        }
                    } else {
                        vurgu.tarih = new Date();
                    }

                    if (baslik != null) {
                        vurgu.secilenMetin = ozelKarakterDuzenle(baslik);
                    } else {
                        vurgu.secilenMetin = "";
                    }
                    vurgu.renk = renk;

                    List<SahifeOfset> ofsetList = new ArrayList<>();

                    // This uses the same offset rules as notlariKopyala: the first '|' segment is
                    // skipped and the rest are "sahife,start,end"; with no coklush, one range is
                    // built from start plus the text length.
                    if (coklush != null) {
                        String coklushs[] = coklush.split("\\|");
                        for (int i = 1; i < coklushs.length; i++) {
                            String coklushArgs[] = coklushs[i].split(",");
                            int cs = Integer.parseInt(coklushArgs[0]); //sahife
                            int cms = Integer.parseInt(coklushArgs[1]); //start
                            int cme = Integer.parseInt(coklushArgs[2]); //end
                            SahifeOfset ofset = new SahifeOfset(cs, cms, cme);
                            ofsetList.add(ofset);
                        }
                    } else {
                        int sahifeInt = Integer.parseInt(sahifeTxt);
                        SahifeOfset ofset = new SahifeOfset(sahifeInt, start, start + vurgu.secilenMetin.length());
                        ofsetList.add(ofset);
                    }

                    vurgu.sahifeOfsetler.addAll(ofsetList);

                    list.add(vurgu);

                } while (c.moveToNext());
            }
            c.close();
        }
        sqliteKapat();

        if (list.size() > 0) {
            yeniDbYonetici.vurgulariKaydet(list);
            log("vurgu list: " + list.size());
        }
    }

    /**
     * Each call opens a fresh helper on "db.db". A failure here is only printed, so the error
     * shows up at the following rawQuery and is handled by the outer catch.
     */
    private void sqliteBaglan() {
        try {
            koridor = new VeriTabaniBaglantisi(
                    context,
                    "db.db");
            db = koridor.getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the database, then the helper, then calls vtKapansin; nothing is closed if db was
     * never opened.
     */
    private void sqliteKapat() {
        try {
            if (db != null) {
                db.close();
                koridor.close();
                koridor.vtKapansin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //test amacli: yeni veritabanindaki tum isaret/not/vurgulari listeler
    private void logSonDurum() {
        // Reads everything back through DbYonetici and logs the counts, then each record with its
        // categories and page ranges.
        List<Isaret> isaretList = yeniDbYonetici.tumIsaretleriGetir(0);
        List<Not> notIsaretList = yeniDbYonetici.tumNotlariGetir(2);
        List<Vurgu> vurguList = yeniDbYonetici.tumVurgulariGetir();

        List<Kategori> notKategoriList = yeniDbYonetici.tumKategorileriGetir(1);

        log("İşaretler: " + isaretList.size() + ", notlar: " + notIsaretList.size() + ", vurgular: " + vurguList.size() + ", notKategoriler: " + notKategoriList.size());
        for (Isaret i : isaretList) {
            log("İşaret: " + i.toString());
            for (Kategori k : i.kategoriler) {
                log(">> K: " + k.toString());
            }
        }
        for (Not n : notIsaretList) {
            log("Not: " + n.toString());
            for (Kategori k : n.kategoriler) {
                log(">> K: " + k.toString());
            }
            for (SahifeOfset s : n.sahifeOfsetler) {
                log(">>>  S: " + s.toString());
            }
        }

        for (Vurgu v : vurguList) {
            log("Vurgu: " + v.toString());
            for (SahifeOfset s : v.sahifeOfsetler) {
                log(">>>  S: " + s.toString());
            }
        }
    }

    /**
     * Replaces each % with ' and each & with ", so "a%b&c" becomes "a'b"c". Each swap is one
     * character for one, so the length stays the same and the default end offset start + length
     * still matches the old text.
     */
    private String ozelKarakterDuzenle(String metin) {
        metin = metin.replace("%", "'");
        metin = metin.replace("&", "\"");
        return metin;
    }

    /**
     * Every message from this class goes out under the tag "db".
     */
    private void log(String msj) {
        LogGoster.d("db", msj);
    }

}
