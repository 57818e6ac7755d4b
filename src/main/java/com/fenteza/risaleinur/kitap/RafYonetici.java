/*
 * Serves as the single access point for bookshelves. A shared instance, built when the class is
 * initialised, turns shelf ids into book lists and shelf summaries by querying the database
 * through DbYonetici. Book lists arrive as KitapData rows and are wrapped one by one into Kitap
 * objects. Shelf summaries pair each id with its display name and two per-shelf counts. The nested
 * interfaces hold the string constants that the methods branch on, and Raf is the plain value type
 * returned for shelves.
 */
package com.fenteza.risaleinur.kitap;

import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;

import java.util.ArrayList;
import java.util.List;

public class RafYonetici {
    /**
     * Created eagerly during class initialisation, so the constructor, and with it
     * DbYonetici.init(), runs once, before init() can return the instance.
     */
    private static final RafYonetici yonetici = new RafYonetici();
    private final DbYonetici dbYonetici = DbYonetici.init();

    /**
     * Local de gömülü durumda olan raflar
     */
    public static final String[] GOMULU_RAFLAR = {RafId.EVRAD, RafId.BUYUK};

    /**
     * Güncelliği kontrol edilen raflar
     */
    public static final String[] GUNCELLIGI_KONTROL_EDILEN_RAFLAR = {RafId.EVRAD, RafId.BUYUK,RafId.KUCUK, RafId.OSMANLICA, RafId.BUYUK_2015, RafId.BUYUK_2005,};

    public static RafYonetici init() {
        return yonetici;
    }

    private RafYonetici() {
    }

    /**
     * Picks one of three queries by id. The recent-reads id passes true to its own query, the
     * all-books id reads every book, and any other id is treated as a real shelf. A null rafId
     * throws at the first equals call.
     */
    public List<Kitap> raftakiKitaplariGetir(String rafId) {
        List<KitapData> kitapDataList;
        if (rafId.equals(RafId.SON_OKUNAN)) {
            kitapDataList = dbYonetici.sonOkunanKitaplariGetir(true);
        } else if (rafId.equals(RafId.HEPSI)) {
            kitapDataList = dbYonetici.tumKitapDatalariGetir();
        } else {
            kitapDataList = dbYonetici.raftakiKitaplarinBilgileriniGetir(rafId);
        }
        return getKitapList(kitapDataList);
    }

    /**
     * A null list from the database yields an empty list rather than null, so callers can always
     * iterate the result.
     */
    private List<Kitap> getKitapList(List<KitapData> kitapDatalari) {
        List<Kitap> kitapListesi = new ArrayList<>();
        if (kitapDatalari != null) {
            for (KitapData kData : kitapDatalari) {
                Kitap kitap = new Kitap(kData);
                kitapListesi.add(kitap);
            }
        }
        return kitapListesi;
    }

    /**
     * Bilinmeyen raf ID leri için "Son Okunanlar" döner.
     */
    public String getRafIsim(String rafId) {
        // The case labels compile because interface fields are implicitly static final and set
        // from literals, which makes them constants. A null rafId throws NullPointerException at
        // the switch. HEPSI has no case, so it also gets the recent-reads name.
        String rafIsim = "";
        switch (rafId) {
            case RafId.SON_OKUNAN:
                rafIsim = RafIsim.SON_OKUNAN;
                break;
            case RafId.EVRAD:
                rafIsim = RafIsim.EVRAD;
                break;
            case RafId.BUYUK:
                rafIsim = RafIsim.BUYUK;
                break;
            case RafId.KUCUK:
                rafIsim = RafIsim.KUCUK;
                break;
            case RafId.OSMANLICA:
                rafIsim = RafIsim.OSMANLICA;
                break;
            case RafId.BUYUK_2015:
                rafIsim = RafIsim.BUYUK_2015;
                break;
            case RafId.BUYUK_2005:
                rafIsim = RafIsim.BUYUK_2005;
                break;
            default:
                rafIsim = RafIsim.SON_OKUNAN;
                break;
        }
        return rafIsim;
    }

    /**
     * Builds the list in a fixed order: the recent-reads entry first when requested, then the six
     * real shelves. Each real shelf costs two count queries, one for known books and one for
     * downloaded books. The recent-reads entry is never queried and always reports 7 of 7.
     */
    public List<Raf> tumRaflariGetir(boolean sonOkunanlarDahil) {
        List<Raf> raflar = new ArrayList<>();
        if (sonOkunanlarDahil) {
            raflar.add(new Raf(RafId.SON_OKUNAN, RafIsim.SON_OKUNAN, 7, 7));
        }
        raflar.add(new Raf(RafId.EVRAD, RafIsim.EVRAD, dbYonetici.raftaOlduguBilinenKitapSayisiniGetir(RafId.EVRAD), dbYonetici.raftaIndirilmisKitapSayisiniGetir(RafId.EVRAD)));
        raflar.add(new Raf(RafId.BUYUK, RafIsim.BUYUK, dbYonetici.raftaOlduguBilinenKitapSayisiniGetir(RafId.BUYUK), dbYonetici.raftaIndirilmisKitapSayisiniGetir(RafId.BUYUK)));
        raflar.add(new Raf(RafId.KUCUK, RafIsim.KUCUK, dbYonetici.raftaOlduguBilinenKitapSayisiniGetir(RafId.KUCUK), dbYonetici.raftaIndirilmisKitapSayisiniGetir(RafId.KUCUK)));
        raflar.add(new Raf(RafId.OSMANLICA, RafIsim.OSMANLICA, dbYonetici.raftaOlduguBilinenKitapSayisiniGetir(RafId.OSMANLICA), dbYonetici.raftaIndirilmisKitapSayisiniGetir(RafId.OSMANLICA)));
        raflar.add(new Raf(RafId.BUYUK_2015, RafIsim.BUYUK_2015, dbYonetici.raftaOlduguBilinenKitapSayisiniGetir(RafId.BUYUK_2015), dbYonetici.raftaIndirilmisKitapSayisiniGetir(RafId.BUYUK_2015)));
        raflar.add(new Raf(RafId.BUYUK_2005, RafIsim.BUYUK_2005, dbYonetici.raftaOlduguBilinenKitapSayisiniGetir(RafId.BUYUK_2005), dbYonetici.raftaIndirilmisKitapSayisiniGetir(RafId.BUYUK_2005)));
        return raflar;
    }

    /**
     * Keeps only shelves with at least one downloaded book. Because the recent-reads entry reports
     * 7 downloaded, it always passes the filter whenever sonOkunanlarDahil is true.
     */
    public List<Raf> kitapInmisRaflariGetir(boolean sonOkunanlarDahil) {
        List<Raf> raflar = tumRaflariGetir(sonOkunanlarDahil);
        List<Raf> indirilmisRaflar = new ArrayList<>();
        for (Raf raf : raflar) {
            if (raf.indirilenKitapSayisi > 0) {
                indirilmisRaflar.add(raf);
            }
        }
        return indirilmisRaflar;
    }

    /**
     * Mutable holder with public fields. tumRaflariGetir fills the two counts from
     * raftaOlduguBilinenKitapSayisiniGetir and raftaIndirilmisKitapSayisiniGetir.
     */
    public static class Raf {
        public String id;
        public String isim;
        public int toplamKitapSayisi; //Raftaki toplam kitap sayısı
        public int indirilenKitapSayisi; //Raftaki indirilmiş kitap sayısı

        public Raf(String id, String isim, int toplamKitapSayisi, int indirilenKitapSayisi) {
            this.id = id;
            this.isim = isim;
            this.toplamKitapSayisi = toplamKitapSayisi;
            this.indirilenKitapSayisi = indirilenKitapSayisi;
        }
    }

    public interface Dil {
        String TR = "TR";
        String OSM = "OS";
        String AR = "AR";
    }

    public interface RafIsim {
        public static String EVRAD = "Kur'an Evrad";
        public static String SON_OKUNAN = "Son Okunanlar";
        public static String BUYUK = "Büyük Kitaplar";
        public static String KUCUK = "Küçük Kitaplar";
        public static String OSMANLICA = "Osmanlıca Kitaplar";
        public static String BUYUK_2015 = "2015 Basım";
        public static String BUYUK_2005 = "2005 Basım";
    }

    /**
     * SON_OKUNAN and HEPSI are not real shelves: raftakiKitaplariGetir routes them to their own
     * queries, and neither appears in GUNCELLIGI_KONTROL_EDILEN_RAFLAR.
     */
    public interface RafId {
        public static String SON_OKUNAN = "s";
        public static String EVRAD = "booke";
        public static String BUYUK = "bookb2018";
        public static String KUCUK = "bookk";
        public static String OSMANLICA = "book_osmanlica";
        public static String BUYUK_2015 = "bookby";
        public static String BUYUK_2005 = "bookb";
        public static String HEPSI = "h";
    }
}
