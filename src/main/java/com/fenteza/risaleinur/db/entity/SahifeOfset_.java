/*
 * Describes the stored shape of SahifeOfset to ObjectBox: the table name, the model entity id 5,
 * four properties and the cursor factory and id getter the library uses to read and write rows.
 * Every EntityInfo getter just returns one of the static constants. Queries use the public
 * Property fields to name columns.
 */
package com.fenteza.risaleinur.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SahifeOfset". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SahifeOfset_ implements EntityInfo<SahifeOfset> {

    public static final String __DB_NAME = "SahifeOfset";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "SahifeOfset";

    public static final Class<SahifeOfset> __ENTITY_CLASS = SahifeOfset.class;

    public static final CursorFactory<SahifeOfset> __CURSOR_FACTORY = new SahifeOfsetCursor.Factory();

    @Internal
    static final SahifeOfsetIdGetter __ID_GETTER = new SahifeOfsetIdGetter();

    /**
     * Must be declared before the Property fields, because each Property is built with __INSTANCE
     * and Java runs static initializers in textual order; placed lower, they would receive null.
     */
    public final static SahifeOfset_ __INSTANCE = new SahifeOfset_();

    /**
     * After the owning entity come the ordinal (position in __ALL_PROPERTIES) and the model
     * property id. The trailing true marks it as the id property, and the last argument is the
     * stored column name.
     */
    public static final io.objectbox.Property<SahifeOfset> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<SahifeOfset> sahifeNo = new io.objectbox.Property<>(__INSTANCE, 1, 2, int.class, "sahifeNo");

    public static final io.objectbox.Property<SahifeOfset> startOfset = new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "startOfset");

    public static final io.objectbox.Property<SahifeOfset> endOfset = new io.objectbox.Property<>(__INSTANCE, 3, 4, int.class, "endOfset");

    /**
     * The array order must match the ordinals 0 to 3 given to the properties above.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<SahifeOfset>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            sahifeNo,
            startOfset,
            endOfset
    };

    public static final io.objectbox.Property<SahifeOfset> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<SahifeOfset> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    @SuppressWarnings("unchecked")
    public io.objectbox.Property<SahifeOfset>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<SahifeOfset> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SahifeOfset> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SahifeOfset> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class SahifeOfsetIdGetter implements IdGetter<SahifeOfset> {
        @Override
        public long getId(SahifeOfset object) {
            // Reads the public field directly; an id of 0 is ObjectBox's mark for an object that
            // has not been put yet.
            return object.id;
        }
    }

}
