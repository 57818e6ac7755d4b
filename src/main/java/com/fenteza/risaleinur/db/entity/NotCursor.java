/*
 * Writes Not objects into the store. put passes the non-null fields to the native cursor in two
 * collect calls, writes the assigned id back and attaches the store. It then saves both to-many
 * relations.
 */
package com.fenteza.risaleinur.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class NotCursor extends Cursor<Not> {
    private final static Not_.NotIdGetter ID_GETTER = Not_.__ID_GETTER;

    /**
     * Property ids are cached from Not_ (kitapIsmi is 12, for example), so put does not re-read
     * the Property objects each time.
     */
    private final static int __ID_xmlAdi = Not_.xmlAdi .id;
    private final static int __ID_file1 = Not_.file1 .id;
    private final static int __ID_kitapIsmi = Not_.kitapIsmi .id;
    private final static int __ID_fihristMetin = Not_.fihristMetin .id;
    private final static int __ID_yazilanNot = Not_.yazilanNot .id;
    private final static int __ID_secilenMetin = Not_.secilenMetin .id;
    private final static int __ID_renk = Not_.renk .id;
    private final static int __ID_tarih = Not_.tarih .id;

    public NotCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Not_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Not entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Not entity) {
        String xmlAdi = entity.xmlAdi;
        // A null field is sent with property id 0, so its slot is skipped and no value is stored
        // for it.
        int __id2 = xmlAdi !=null ? __ID_xmlAdi : 0;
        String file1 = entity.file1;
        int __id3 = file1 !=null ? __ID_file1 : 0;
        String kitapIsmi = entity.kitapIsmi;
        int __id12 = kitapIsmi !=null ? __ID_kitapIsmi : 0;
        String fihristMetin = entity.fihristMetin;
        int __id6 = fihristMetin !=null ? __ID_fihristMetin : 0;

        // First half of the record: up to four strings, flagged PUT_FLAG_FIRST and sent with id 0.
        // Its return value is not used.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
            __id2, xmlAdi, __id3, file1, __id12, kitapIsmi, __id6, fihristMetin);

        String yazilanNot = entity.yazilanNot;
        int __id7 = yazilanNot !=null ? __ID_yazilanNot : 0;
        String secilenMetin = entity.secilenMetin;
        int __id8 = secilenMetin !=null ? __ID_secilenMetin : 0;
        Date tarih = entity.tarih;
        int __id11 = tarih != null ? __ID_tarih : 0;

        // Second half: it carries the entity id and PUT_FLAG_COMPLETE and returns the id the store
        // assigned, while empty slots go as id 0. tarih is sent as epoch milliseconds, and renk is
        // always written. Example: a Not from the no-arg constructor sends every string and tarih
        // with id 0, so only renk, value 0, is stored besides the id.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id7, yazilanNot, __id8, secilenMetin, 0, null,
        0, null,
                __id11, tarih != null ? tarih.getTime() : 0,
                __ID_renk, entity.renk,
        0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        entity.id = __assignedId;
        attachEntity(entity);
        // Relations are applied after the id is written back, so a newly inserted Not already has
        // its real id when its links are stored.
        checkApplyToManyToDb(entity.kategoriler, Kategori.class);
        checkApplyToManyToDb(entity.sahifeOfsetler, SahifeOfset.class);
        return __assignedId;
    }

    private void attachEntity(Not entity) {
        // Gives the entity the store it was saved through; Not keeps it in __boxStore to resolve
        // relations.
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<Not> {
        @Override
        public Cursor<Not> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NotCursor(tx, cursor, boxStore);
        }
    }
}
