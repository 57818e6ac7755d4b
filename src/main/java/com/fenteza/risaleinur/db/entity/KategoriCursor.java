/*
 * Writes a Kategori in a single collect call flagged both PUT_FLAG_FIRST and PUT_FLAG_COMPLETE.
 * One string and one int fit in one call, so no chaining is needed.
 */
package com.fenteza.risaleinur.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for Kategori
 */
public final class KategoriCursor extends Cursor<Kategori> {
	private final static Kategori_.KategoriIdGetter ID_GETTER = Kategori_.__ID_GETTER;

    private final static int __ID_type = Kategori_.type.id;
    private final static int __ID_isim = Kategori_.isim.id;

    public KategoriCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Kategori_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Kategori entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Kategori entity) {
        String isim = entity.isim;
        // A null isim gives property id 0, so the name is skipped rather than stored.
        int __id2 = isim != null ? __ID_isim : 0;

        // The type is always written; unused slots are 0/null pairs. The assigned id is stored
        // back into entity.id and returned, so a new Kategori with id 0 gets its new id.
        return entity.id = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id2, isim, 0, null, 0,
                null, 0, null, __ID_type, entity.type, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    /**
     * Gives Kategori_ a way to build a KategoriCursor for each transaction and cursor handle.
     */
    @Internal
    static final class Factory implements CursorFactory<Kategori> {
        @Override
        public Cursor<Kategori> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new KategoriCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
