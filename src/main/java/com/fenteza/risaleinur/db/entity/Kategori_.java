/*
 * Static metadata for Kategori: entity id 2, names, three property descriptors, the id getter and
 * the cursor factory. The to-many link is declared only in Isaret_, so no RelationInfo appears
 * here. __INSTANCE must be declared before the Property fields, because they receive it during
 * static initialization.
 */
package com.fenteza.risaleinur.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity Kategori. Can be used for QueryBuilder and for referencing DB names.
 */
public final class Kategori_ implements EntityInfo<Kategori> {

    public static final String __DB_NAME = "Kategori";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "Kategori";

    public static final Class<Kategori> __ENTITY_CLASS = Kategori.class;

    public static final CursorFactory<Kategori> __CURSOR_FACTORY = new KategoriCursor.Factory();

    @Internal
    static final KategoriIdGetter __ID_GETTER = new KategoriIdGetter();

    public final static Kategori_ __INSTANCE = new Kategori_();

    /**
     * Here ordinal and model property id match pairwise offset by one: id has ordinal 0 and id 1,
     * type has 1 and 2, isim has 2 and 3.
     */
    public static final Property<Kategori> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Kategori> type = new Property<>(__INSTANCE, 1, 2, int.class, "type");

    public static final Property<Kategori> isim = new Property<>(__INSTANCE, 2, 3, String.class, "isim");

    /**
     * Entries follow ordinal order, so the array index equals the ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Kategori>[] __ALL_PROPERTIES = new Property[]{
            id,
            type,
            isim,
    };

    public static final Property<Kategori> __ID_PROPERTY = id;

    @Internal
    static final class KategoriIdGetter implements IdGetter<Kategori> {
        @Override
        public long getId(Kategori entity) {
            return entity.id;
        }
    }

    @Override
    public String getEntityName() {
        return "Kategori";
    }

    @Override
    public Class<Kategori> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "Kategori";
    }

    @Override
    public Property<Kategori>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Kategori> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Kategori> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Kategori> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Must match __ENTITY_ID; it differs from Isaret's 1 so the store can tell the two
        // entities apart.
        return 2;
    }

}
