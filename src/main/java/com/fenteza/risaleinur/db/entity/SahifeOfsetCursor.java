/*
 * Writes SahifeOfset records: put sends the id and all three int fields to the native cursor in
 * one call and copies the assigned id back into the object.
 */
package com.fenteza.risaleinur.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SahifeOfsetCursor extends Cursor<SahifeOfset> {
    private final static SahifeOfset_.SahifeOfsetIdGetter ID_GETTER = SahifeOfset_.__ID_GETTER;

    private final static int __ID_sahifeNo = SahifeOfset_.sahifeNo .id;
    private final static int __ID_startOfset = SahifeOfset_.startOfset .id;
    private final static int __ID_endOfset = SahifeOfset_.endOfset .id;

    public SahifeOfsetCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SahifeOfset_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SahifeOfset entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(SahifeOfset entity) {
        // A single call is enough, so it carries both PUT_FLAG_FIRST and PUT_FLAG_COMPLETE. The
        // ints are primitives, so each is always written, zeros included, and the trailing 0, 0 is
        // an empty slot. An object whose id is 0 receives a new id.
        long __assignedId = collect004000(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __ID_sahifeNo, entity.sahifeNo,
                __ID_startOfset, entity.startOfset,
                __ID_endOfset, entity.endOfset,
        0, 0);
        entity.id = __assignedId;
        // No store is attached and no relations are applied, because this entity has none.
        return __assignedId;
    }

    static final class Factory implements CursorFactory<SahifeOfset> {
        @Override
        public Cursor<SahifeOfset> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SahifeOfsetCursor(tx, cursor, boxStore);
        }
    }
}
