/*
 * Writes Vurgu objects into the ObjectBox native store. put gathers each field with its model
 * property id into one native collect call, then stores the returned id on the object. It attaches
 * the store and writes the sahifeOfsetler relation last. Factory, reached through
 * Vurgu_.__CURSOR_FACTORY, builds one cursor per transaction and native cursor handle.
 */
package com.fenteza.risaleinur.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for entity "Vurgu".
 */
public final class VurguCursor extends Cursor<Vurgu> {
    private final static Vurgu_.VurguIdGetter ID_GETTER = Vurgu_.__ID_GETTER;

    /**
     * Property ids are copied from Vurgu_ once, so put passes plain ints instead of reading
     * Property objects on each call.
     */
    private final static int __ID_xmlAdi = Vurgu_.xmlAdi.id;
    private final static int __ID_file1 = Vurgu_.file1.id;
    private final static int __ID_secilenMetin = Vurgu_.secilenMetin.id;
    private final static int __ID_renk = Vurgu_.renk.id;
    private final static int __ID_stil = Vurgu_.stil.id;
    private final static int __ID_tarih = Vurgu_.tarih.id;

    public VurguCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Vurgu_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Vurgu entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Vurgu entity) {
        String xmlAdi = entity.xmlAdi;
        // A null string gets property id 0, which makes the native call skip that slot, so the
        // field is stored as absent rather than as an empty value.
        int __id10 = xmlAdi != null ? __ID_xmlAdi : 0;
        String file1 = entity.file1;
        int __id11 = file1 != null ? __ID_file1 : 0;
        String secilenMetin = entity.secilenMetin;
        int __id2 = secilenMetin != null ? __ID_secilenMetin : 0;
        Date tarih = entity.tarih;
        // The date is sent as getTime() milliseconds. The ternary on __id7 keeps a null tarih from
        // being dereferenced.
        int __id7 = tarih != null ? __ID_tarih : 0;

        // A fixed-slot native call: unused slots are filled with 0 or null, and PUT_FLAG_FIRST
        // together with PUT_FLAG_COMPLETE marks this as the only call for the object. An entity.id
        // of 0 makes the store assign a new id.
        long id = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id10, xmlAdi, __id11, file1, __id2, secilenMetin, 0, null, __id7, __id7 != 0 ? tarih.getTime() : 0, __ID_renk, entity.renk, __ID_stil, entity.stil, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back lets later puts of the same object update its row instead of
        // inserting another.
        entity.id = id;

        attachEntity(entity);
        // Runs only after the id exists, because the relation links need the source object's id.
        checkApplyToManyToDb(entity.sahifeOfsetler, SahifeOfset.class);
        return id;
    }

    private void attachEntity(Vurgu entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<Vurgu> {
        @Override
        public Cursor<Vurgu> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VurguCursor(tx, cursor, boxStore);
        }
    }
}
