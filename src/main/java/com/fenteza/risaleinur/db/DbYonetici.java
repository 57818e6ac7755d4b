/*
 * Wraps one ObjectBox store and offers typed lookups, saves and deletes for its Isaret, Not,
 * Vurgu, SahifeOfset, Kategori and KitapData boxes. Most methods run synchronously on the caller's
 * thread; vurguSil is the only one handed to the private single-thread executor. Not and Vurgu
 * rows are located on a page through their linked SahifeOfset rows, so position queries join
 * across that relation, and the tap lookups then check offset ranges in memory.
 * degisiklikleriDinle lets a caller hear about any later change to one file's Not, Vurgu or Isaret
 * rows on the main thread.
 */
package com.fenteza.risaleinur.db;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.db.entity.Isaret;
import com.fenteza.risaleinur.db.entity.Isaret_;
import com.fenteza.risaleinur.db.entity.Kategori;
import com.fenteza.risaleinur.db.entity.Kategori_;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.db.entity.KitapData_;
import com.fenteza.risaleinur.db.entity.MyObjectBox;
import com.fenteza.risaleinur.db.entity.Not;
import com.fenteza.risaleinur.db.entity.Not_;
import com.fenteza.risaleinur.db.entity.SahifeOfset;
import com.fenteza.risaleinur.db.entity.SahifeOfset_;
import com.fenteza.risaleinur.db.entity.Vurgu;
import com.fenteza.risaleinur.db.entity.Vurgu_;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.AndroidScheduler;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.objectbox.reactive.DataSubscriptionList;
import io.objectbox.relation.ToMany;

import java.text.Collator;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DbYonetici {
    /**
     * Shared instance, created lazily by init together with the store and its boxes.
     */
    private static DbYonetici yonetici;

    /**
     * Used only by vurguSil, which makes that delete asynchronous while notSil runs inline.
     */
    private final ExecutorService selfExecutor;

    private final Box<Kategori> kategoriBox;
    private final Box<Isaret> isaretBox;
    private final Box<Not> notBox;
    private final Box<Vurgu> vurguBox;
    private final Box<SahifeOfset> sahifeOfsetBox;
    private final Box<KitapData> kitapDataBox;

    public static DbYonetici init(){
        if (yonetici == null)
            yonetici = new DbYonetici();
        return yonetici;
    }

    /**
     * Opens the ObjectBox store with the application context and caches one Box per entity. All
     * boxes share that store, which is why tekIslemdeKaydet can reach it through isaretBox.
     */
    private DbYonetici() {
        selfExecutor = Executors.newSingleThreadExecutor();
        BoxStore boxStore = MyObjectBox.builder().androidContext(MyApplication.mApp.getApplicationContext()).build();
        kategoriBox = boxStore.boxFor(Kategori.class);
        isaretBox = boxStore.boxFor(Isaret.class);
        notBox = boxStore.boxFor(Not.class);
        vurguBox = boxStore.boxFor(Vurgu.class);
        sahifeOfsetBox = boxStore.boxFor(SahifeOfset.class);
        kitapDataBox = boxStore.boxFor(KitapData.class);
    }

    /**
     * Runs the work in one write transaction: if it throws, nothing it saved is kept.
     */
    void tekIslemdeKaydet(Runnable is){
        isaretBox.getStore().runInTx(is);
    }

    public Isaret isaretGetir(long isaretId){
        return isaretBox.get(isaretId);
    }

    /**
     * Finds the stored Isaret at the same position as the given one by matching xmlAdi, file1,
     * sahife and startOfset exactly, ignoring its id. Returns null when nothing matches, and the
     * first row when several do.
     */
    public Isaret isaretGetir(Isaret isaret){
        return isaretBox.query()
                .equal(Isaret_.xmlAdi, isaret.xmlAdi, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .and().equal(Isaret_.file1, isaret.file1, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .and().equal(Isaret_.sahife, isaret.sahife)
                .and().equal(Isaret_.startOfset, isaret.startOfset)
                .build().findFirst();
    }

    /**
     * Returns every Isaret ordered by orderBy. TARIH sorts newest first, KITAP sorts by kitapIsmi
     * and then sahife, and ISIM sorts by isim with a Turkish collator so that letters such as ç
     * and ş fall in Turkish alphabet order. Any other value leaves the order unset.
     */
    public List<Isaret> tumIsaretleriGetir(int orderBy){
        Collator collator = Collator.getInstance(new Locale("tr", "TR"));
        Comparator<Isaret> siralama = (i1, i2) -> {
            return collator.compare(i1.isim, i2.isim);
        };
        QueryBuilder<Isaret> builder = isaretBox.query();
        switch (orderBy) {
            case OrderBy.TARIH:
                builder = builder.orderDesc(Isaret_.tarih);
                break;
            case OrderBy.KITAP:
                builder = builder.order(Isaret_.kitapIsmi).order(Isaret_.sahife);
                break;
            case OrderBy.ISIM:
                // sort applies the comparator to the loaded results in memory, because property
                // ordering would not use Turkish collation.
                builder = builder.sort(siralama);
        }
        Query<Isaret> query = builder.build();
        return query.find();
    }

    public List<Isaret> kitaptakiIsaretleriGetir(String file){
        return isaretBox.query()
                .equal(Isaret_.file1, file, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .order(Isaret_.sahife)
                .build().find();
    }

    public List<Isaret> sayfadakiIsaretleriGetir(String file, int sayfaId){
        return isaretBox.query()
                .equal(Isaret_.file1, file, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .and()
                .equal(Isaret_.sahife, sayfaId)
                .order(Isaret_.sahife)
                .build()
                .find();
    }

    /**
     * Joins through the kategoriler relation and keeps the Isaret rows linked to the Kategori
     * whose id is kategoriId.
     */
    public List<Isaret> kategoridekiIsaretleriGetir(long kategoriId){
        QueryBuilder<Isaret> builder = isaretBox.query();
        builder.link(Isaret_.kategoriler).equal(Kategori_.id, kategoriId);
        return builder
                .build().find();
    }

    public void isaretKaydet(Isaret isaret){
        isaretBox.put(isaret);
    }

    public void isaretleriKaydet(List<Isaret> isaretList){
        isaretBox.put(isaretList);
    }

    public void isaretiSil(Isaret isaret){
        isaretBox.remove(isaret);
    }

    public Kategori kategoriGetir(long kategoriId){
        return kategoriBox.get(kategoriId);
    }

    /**
     * Returns only the Kategori rows whose type field equals type.
     */
    public List<Kategori> tumKategorileriGetir(int type){
        return kategoriBox
                .query().equal(Kategori_.type, type)
                .build().find();
    }

    public void kategoriKaydet(Kategori kategori){
        kategoriBox.put(kategori);
    }

    public void kategorileriKaydet(List<Kategori> kategoriler){
        kategoriBox.put(kategoriler);
    }

    public void kategoriSil(Kategori kategori){
        kategoriBox.remove(kategori);
    }

    /**
     * Finds the Not in file that has a linked SahifeOfset starting exactly at startOffset on page
     * sahifeNo. Both conditions must hold on the same offset row, and the method returns null when
     * none matches.
     */
    public Not notGetir(final String file, final int sahifeNo, final int startOffset){
        QueryBuilder<Not> builder = notBox.query().equal(Not_.file1, file, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.link(Not_.sahifeOfsetler)
                .equal(SahifeOfset_.sahifeNo, sahifeNo)
                .and().equal(SahifeOfset_.startOfset, startOffset);
        return builder
                .build().findFirst();
    }

    /**
     * Returns the Not rows in file that have at least one SahifeOfset on sahifeNo, so a note
     * spanning several pages is returned on each of those pages.
     */
    public List<Not> sayfadakiNotlariGetir(String file, int sahifeNo){
        QueryBuilder<Not> builder = notBox.query().equal(Not_.file1, file, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.link(Not_.sahifeOfsetler).equal(SahifeOfset_.sahifeNo, sahifeNo);
        return builder
                .build().find();
    }

    public List<Not> kategoridekiNotlariGetir(long kategoriId){
        QueryBuilder<Not> builder = notBox.query();
        builder.link(Not_.kategoriler).equal(Kategori_.id, kategoriId);
        return builder
                .build().find();
    }

    /**
     * Uses the same orderBy keys as tumIsaretleriGetir, except that KITAP sorts by kitapIsmi alone
     * and ISIM sorts by the note text yazilanNot using the store's property order instead of a
     * Turkish collator.
     */
    public List<Not> tumNotlariGetir(int orderBy){
        QueryBuilder<Not> builder = notBox.query();
        switch (orderBy){
            case OrderBy.TARIH:
                builder = builder.orderDesc(Not_.tarih);
                break;
            case OrderBy.KITAP:
                builder = builder.order(Not_.kitapIsmi);
                break;
            case OrderBy.ISIM:
                builder = builder.order(Not_.yazilanNot);
        }
        Query<Not> query = builder.build();
        return query.find();
    }


    public void notKaydet(Not not){
        notBox.put(not);
    }

    public void notlariKaydet(List<Not> notList){
        notBox.put(notList);
    }

    /**
     * Reads the ToMany before removing the note so its SahifeOfset rows can still be deleted
     * afterwards; removing the note by id alone leaves those rows in their own box.
     */
    public void notSil(Not not){
        ToMany<SahifeOfset> sahifeOfsets = not.sahifeOfsetler;
        notBox.remove(not.id);
        sahifeOfsetBox.remove(sahifeOfsets);
    }

    /**
     * Returns the first note on the page whose offset range covers the tapped position, with both
     * ends inclusive: an offset from 10 to 20 matches taps at 10, 15 and 20 but not 21. sahifeNo
     * is checked again because the loop also walks a matched note's offsets on other pages.
     */
    public Not tiklananYerdeNotVarsaGetir(String file, int sayfa, int tiklananKonum){
        List<Not> notlar = sayfadakiNotlariGetir(file, sayfa);
        if (notlar == null || notlar.size() <= 0) return null;
        for(Not not: notlar){
            for (SahifeOfset sahifeOfset: not.sahifeOfsetler) {
                if (sahifeOfset.sahifeNo == sayfa && sahifeOfset.startOfset <=tiklananKonum && sahifeOfset.endOfset >= tiklananKonum) {
                    return not;
                }
            }
        }

        return null;
    }

    public Vurgu vurguGetir(final String file, final int sahifeNo, final int startOffset){
        QueryBuilder<Vurgu> builder = vurguBox.query().equal(Vurgu_.file1, file, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.link(Vurgu_.sahifeOfsetler)
                .equal(SahifeOfset_.sahifeNo, sahifeNo)
                .and().equal(SahifeOfset_.startOfset, startOffset);
        return builder
                .build().findFirst();
    }

    public List<Vurgu> tumVurgulariGetir(){
        return vurguBox.getAll();
    }

    public List<Vurgu> sayfadakiVurgulariGetir(String file, int sahifeNo){
        QueryBuilder<Vurgu> builder = vurguBox.query().equal(Vurgu_.file1, file, QueryBuilder.StringOrder.CASE_SENSITIVE);
        builder.link(Vurgu_.sahifeOfsetler).equal(SahifeOfset_.sahifeNo, sahifeNo);
        return builder
                .build().find();
    }

    public void vurguKaydet(Vurgu vurgu){
        vurguBox.put(vurgu);
    }

    public void vurgulariKaydet(List<Vurgu> vurgular){
        vurguBox.put(vurgular);
    }

    /**
     * Deletes on the worker thread, so the highlight may still exist right after this returns. The
     * ToMany is captured first, and its SahifeOfset rows are removed after the Vurgu itself.
     */
    public void vurguSil(Vurgu vurgu){
        selfExecutor.execute(()-> {
            ToMany<SahifeOfset> sahifeOfsets = vurgu.sahifeOfsetler;
            vurguBox.remove(vurgu);
            sahifeOfsetBox.remove(sahifeOfsets);
        });
    }

    /**
     * Applies the same inclusive range test as tiklananYerdeNotVarsaGetir, here to the highlights
     * on the page.
     */
    public Vurgu tiklananYerdeVurguVarsaGetir(String file, int sayfa, int tiklananKonum){
        List<Vurgu> vurgular = sayfadakiVurgulariGetir(file, sayfa);
        if (vurgular == null || vurgular.size() <= 0) return null;
        for(Vurgu vurgu: vurgular)
            for (SahifeOfset sahifeOfset: vurgu.sahifeOfsetler) {
                if (sahifeOfset.sahifeNo == sayfa && sahifeOfset.startOfset <=tiklananKonum && sahifeOfset.endOfset >= tiklananKonum) {
                    return vurgu;
                }
            }
        return null;
    }

    /**
     * Builds three queries filtered on file1, one each for Not, Vurgu and Isaret, and adds their
     * subscriptions to dataSubscriptionList so the caller can cancel all three together.
     * onlyChanges skips the initial result, so listener.onDataChange fires on the main thread only
     * after a later change, and always with null as its argument.
     */
    public void degisiklikleriDinle(DataSubscriptionList dataSubscriptionList, String file, DbListener listener){
        Query<Not> notBuilder = notBox.query().equal(Not_.file1, file, QueryBuilder.StringOrder.CASE_SENSITIVE).build();
        Query<Vurgu> vurguBuilder = vurguBox.query().equal(Vurgu_.file1, file, QueryBuilder.StringOrder.CASE_SENSITIVE).build();
        Query<Isaret> isaretBuilder = isaretBox.query().equal(Isaret_.file1, file, QueryBuilder.StringOrder.CASE_SENSITIVE).build();
        notBuilder.subscribe(dataSubscriptionList).on(AndroidScheduler.mainThread()).onlyChanges()
                .observer(notlar -> listener.onDataChange(null));
        vurguBuilder.subscribe(dataSubscriptionList).on(AndroidScheduler.mainThread()).onlyChanges()
                .observer(vurgular -> listener.onDataChange(null));
        isaretBuilder.subscribe(dataSubscriptionList).on(AndroidScheduler.mainThread()).onlyChanges()
                .observer(isaretler -> listener.onDataChange(null));
    }

    /**
     * Looks up by kitapId alone; if several rafId values hold the same kitapId, the first match is
     * returned.
     */
    public KitapData kitapDataGetir(String kitapId){
        return kitapDataBox.query().equal(KitapData_.kitapId, kitapId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().findFirst();
    }

    public KitapData kitapDataGetir(String rafId, String kitapId){
        return kitapDataBox.query()
                .equal(KitapData_.rafId, rafId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .and().equal(KitapData_.kitapId, kitapId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().findFirst();
    }

    /**
     * orderDesc on the boolean indirildi lists rows with true before those with false.
     */
    public List<KitapData> raftakiKitaplarinBilgileriniGetir(String rafId){
        return kitapDataBox.query()
                .equal(KitapData_.rafId, rafId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .orderDesc(KitapData_.indirildi)
                .build().find();
    }

    public List<KitapData> raftakiIndirilmisKitaplarinBilgileriniGetir(String rafId){
        return kitapDataBox.query()
                .equal(KitapData_.rafId, rafId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .and().equal(KitapData_.indirildi, true)
                .build().find();
    }

    /**
     * Returns the rows with indirildi true and metinSonDegisim set whose rafId is any of
     * rafIdleri, compared case-sensitively.
     */
    public List<KitapData> raflardakiIndirilmisMetinliKitaplarinBilgileriniGetir(String... rafIdleri){
        return kitapDataBox.query()
                .equal(KitapData_.indirildi, true)
                .and().notNull(KitapData_.metinSonDegisim)
                .and()
                .in(KitapData_.rafId, rafIdleri, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().find();
    }

    /**
     * count returns a long, which is narrowed to int here.
     */
    public int raftaOlduguBilinenKitapSayisiniGetir(String rafId){
        return (int) kitapDataBox.query().equal(KitapData_.rafId, rafId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().count();
    }

    public int raftaIndirilmisKitapSayisiniGetir(String rafId){
        return (int) kitapDataBox.query()
                .equal(KitapData_.rafId, rafId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .and().equal(KitapData_.indirildi, true)
                .build().count();
    }

    public List<KitapData> tumKitapDatalariGetir(){
        return kitapDataBox.getAll();
    }

    public void kitapDataKaydet(KitapData kitapData){
        kitapDataBox.put(kitapData);
    }

    public void kitapDataListKaydet(List<KitapData> kitapDataList){
        kitapDataBox.put(kitapDataList);
    }

    /**
     * Stamps the current time, the last page number and the line offset on the book's KitapData
     * and saves it. A KitapData row for kitapId must already exist.
     */
    public void kitapSonOkumaKaydet(String kitapId, int sonOkunanSayfaNo, int sonOkunanSatirOffset){
        KitapData kitapData = kitapDataGetir(kitapId);
        kitapData.sonOkuma = new Date();
        kitapData.sonOkunanSayfaNo = sonOkunanSayfaNo;
        kitapData.sonOkunanSatirOffset = sonOkunanSatirOffset;
        kitapDataBox.put(kitapData);
    }

    /**
     * Returns up to seven books that have a sonOkuma time, most recent first; find(0,7) means
     * offset 0 and limit 7. When none exist and varsayilanEkle is true, the rnk_sozler_2018 entry
     * is added if it is stored.
     */
    public List<KitapData> sonOkunanKitaplariGetir(boolean varsayilanEkle){
        List<KitapData> list = kitapDataBox.query()
                .notNull(KitapData_.sonOkuma)
                .orderDesc(KitapData_.sonOkuma)
                .build().find(0,7);
        if (varsayilanEkle && list.isEmpty()) {
            KitapData kitapData = kitapDataGetir("rnk_sozler_2018");
            if (kitapData != null) {
                list.add(kitapData);
            }
        }
        return list;
    }

    /**
     * Clearing sonOkuma drops the book from sonOkunanKitaplariGetir, whose query requires that
     * field to be non-null. An unknown kitapId is ignored.
     */
    public void kitabiSonOkunanlardanCikar(String kitapId){
        KitapData kitapData = kitapDataGetir(kitapId);
        if (kitapData != null){
            kitapData.sonOkuma = null;
            kitapDataBox.put(kitapData);
        }
    }

    /**
     * Clears sonOkuma on every KitapData and writes all the rows back with one batch put.
     */
    public void tumSonOkunmaTarihleriniSil(){
        List<KitapData> kitapDataList = tumKitapDatalariGetir();
        for (KitapData kitapData: kitapDataList){
            kitapData.sonOkuma = null;
        }
        kitapDataBox.put(kitapDataList);
    }

    /**
     * Called on the main thread by the observers set up in degisiklikleriDinle, always with null.
     */
    public interface DbListener{
        void onDataChange(Object data);
    }

    /**
     * Sort keys accepted by tumIsaretleriGetir and tumNotlariGetir.
     */
    public interface OrderBy{
        int ISIM = 0;
        int KITAP = 1;
        int TARIH = 2;
    }

}
