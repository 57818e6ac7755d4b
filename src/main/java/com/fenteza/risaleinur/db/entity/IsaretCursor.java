/*
 * Writes Isaret objects into the native store through two chained collect calls on one cursor
 * handle. The first call, flagged PUT_FLAG_FIRST, carries four strings. The second, flagged
 * PUT_FLAG_COMPLETE, carries the remaining strings, the date and the ints, and returns the id.
 * Property ids are copied from Isaret_ once, when the class loads. After the write, the entity is
 * given the store, and pending kategoriler changes are saved.
 */
package com.fenteza.risaleinur.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for Isaret
 */
public final class IsaretCursor extends Cursor<Isaret> {
	private final static Isaret_.IsaretIdGetter ID_GETTER = Isaret_.__ID_GETTER;

    private final static int __ID_xmlAdi = Isaret_.xmlAdi.id;
    private final static int __ID_file1 = Isaret_.file1.id;
    private final static int __ID_kitapIsmi = Isaret_.kitapIsmi.id;
    private final static int __ID_sahife = Isaret_.sahife.id;
    private final static int __ID_startOfset = Isaret_.startOfset.id;
    private final static int __ID_fihristMetin = Isaret_.fihristMetin.id;
    private final static int __ID_isim = Isaret_.isim.id;
    private final static int __ID_secilenMetin = Isaret_.secilenMetin.id;
    private final static int __ID_tarih = Isaret_.tarih.id;

    public IsaretCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Isaret_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Isaret entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Isaret entity) {
        String xmlAdi = entity.xmlAdi;
        // A property id of 0 tells the collector to skip that slot. A null string is therefore
        // left out rather than stored; for example, xmlAdi null gives __id2 = 0.
        int __id2 = xmlAdi != null ? __ID_xmlAdi : 0;
        String file1 = entity.file1;
        int __id3 = file1 != null ? __ID_file1 : 0;
        String kitapIsmi = entity.kitapIsmi;
        int __id4 = kitapIsmi != null ? __ID_kitapIsmi : 0;
        String fihristMetin = entity.fihristMetin;
        int __id6 = fihristMetin != null ? __ID_fihristMetin : 0;
        // The id argument is 0 here because this call only opens the put; the entity's real id
        // goes into the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, xmlAdi, __id3, file1,
                __id4, kitapIsmi,__id6, fihristMetin );

        String isim = entity.isim;
        int __id7 = isim != null ? __ID_isim : 0;
        String secilenMetin = entity.secilenMetin;
        int __id8 = secilenMetin != null ? __ID_secilenMetin : 0;
        Date tarih = entity.tarih;
        int __id9 = tarih != null ? __ID_tarih : 0;
        // The date is stored as epoch milliseconds, or skipped when its id is 0. Unused slots are
        // passed as 0/null pairs. The returned id is written back into entity.id, so a new object
        // learns its assigned id.
        long id = entity.id = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE, __id7, isim, __id8, secilenMetin, 0, null,
                0, null, __id9, __id9 != 0 ? tarih.getTime(): 0 , __ID_sahife, entity.sahife,
                __ID_startOfset, entity.startOfset, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        attachEntity(entity);
        // Writes added or removed Kategori links after the Isaret row exists, so the relation can
        // refer to its id.
        checkApplyToManyToDb(entity.kategoriler, Kategori.class);
        return id;
    }

    private void attachEntity(Isaret entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Lets Isaret_ hand out a new IsaretCursor for each transaction and native cursor handle.
     */
    @Internal
    static final class Factory implements CursorFactory<Isaret> {
        @Override
        public Cursor<Isaret> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new IsaretCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
