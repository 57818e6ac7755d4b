/*
 * Describes Vurgu to ObjectBox: the table name, entity id 4, seven properties, the cursor factory,
 * the id getter and the to-many relation to SahifeOfset. Ordinals run 0 to 6 in field order, while
 * model property ids are 1, 2, 3, 7, 8, 11 and 10. VurguCursor passes the ids, not the ordinals,
 * to the native put. The ToManyGetter hands the library the entity's own ToMany list, the same one
 * VurguCursor.put writes.
 */
package com.fenteza.risaleinur.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.Date;
import java.util.List;

/**
 * Properties for entity "Vurgu". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Vurgu_ implements EntityInfo<Vurgu> {

    public static final String __DB_NAME = "Vurgu";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "Vurgu";

    public static final Class<Vurgu> __ENTITY_CLASS = Vurgu.class;

    public static final CursorFactory<Vurgu> __CURSOR_FACTORY = new VurguCursor.Factory();

    @Internal
    static final VurguIdGetter __ID_GETTER = new VurguIdGetter();

    /**
     * Declared ahead of the properties and the relation, since they are all built with __INSTANCE
     * and static fields initialize top to bottom.
     */
    public final static Vurgu_ __INSTANCE = new Vurgu_();

    public static final io.objectbox.Property<Vurgu> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<Vurgu> xmlAdi = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "xmlAdi");

    public static final io.objectbox.Property<Vurgu> file1 = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "file1");

    /**
     * Ordinal 3 but property id 7. The ordinal is the position in __ALL_PROPERTIES, while the id
     * is the model's property id, and the two need not match.
     */
    public static final io.objectbox.Property<Vurgu> secilenMetin = new io.objectbox.Property<>(__INSTANCE, 3, 7, String.class, "secilenMetin");

    public static final io.objectbox.Property<Vurgu> renk = new io.objectbox.Property<>(__INSTANCE, 4, 8, int.class, "renk");

    public static final io.objectbox.Property<Vurgu> stil = new io.objectbox.Property<>(__INSTANCE, 5, 11, int.class, "stil");

    /**
     * Ordinal 6 with id 10, so tarih sits after stil in the array even though its id is lower.
     */
    public static final io.objectbox.Property<Vurgu> tarih = new io.objectbox.Property<>(__INSTANCE, 6, 10, Date.class, "tarih");

    /**
     * The array order must follow the ordinals: id at 0 through tarih at 6.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<Vurgu>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            xmlAdi,
            file1,
            secilenMetin,
            renk,
            stil,
            tarih
    };

    public static final io.objectbox.Property<Vurgu> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Vurgu> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    @SuppressWarnings("unchecked")
    public io.objectbox.Property<Vurgu>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<Vurgu> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Vurgu> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Vurgu> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class VurguIdGetter implements IdGetter<Vurgu> {
        /**
         * VurguCursor.getId delegates here through its cached ID_GETTER.
         */
        @Override
        public long getId(Vurgu object) {
            return object.id;
        }
    }

    /**
     * To-many relation "sahifeOfsetler" to target entity "SahifeOfset"
     */
    public final static RelationInfo<Vurgu, SahifeOfset> sahifeOfsetler = new RelationInfo<>(__INSTANCE,
            SahifeOfset_.__INSTANCE, new ToManyGetter<Vurgu, SahifeOfset>() {
        @Override
        public List<SahifeOfset> getToMany(Vurgu entity) {
            // Returns the live field rather than a copy, so changes the library makes are seen on
            // the entity. The trailing 5 passed to RelationInfo is the relation's id in the model.
            return entity.sahifeOfsetler;
        }
    }, 5);

}
