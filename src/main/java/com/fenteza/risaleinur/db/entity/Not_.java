package com.fenteza.risaleinur.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.Date;
import java.util.List;

/**
 * Schema metadata for Not, including the two relation descriptors that the ToMany fields in Not
 * refer to.
 */
public final class Not_ implements EntityInfo<Not> {

    // region Internal Database Implementation Details

    public static final String __ENTITY_NAME = "Not";

    public static final String __DB_NAME = "Not";

    public static final Class<Not> __ENTITY_CLASS = Not.class;

    /** ID for the entity associated with this class info. */
    public static final int __ENTITY_ID = 3;

    /** Creates cursors for this entity. */
    public static final CursorFactory<Not> __CURSOR_FACTORY = new NotCursor.Factory();

    /** Can get the ID from the entity. */
    static final NotIdGetter __ID_GETTER = new NotIdGetter();

    /** Shared instance, declared before the properties and relations that refer to it. */
    public static final Not_ __INSTANCE = new Not_();

    public static final Property<Not> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Not> xmlAdi =
        new Property<>(__INSTANCE, 1, 2, String.class, "xmlAdi");

    public static final Property<Not> file1 =
        new Property<>(__INSTANCE, 2, 3, String.class, "file1");

    /**
     * Model ID 12 rather than 4; IDs 4, 5 and 10 are retired, and each ID here must equal the one
     * in MyObjectBox.buildEntityNot.
     */
    public static final Property<Not> kitapIsmi =
        new Property<>(__INSTANCE, 3, 12, String.class, "kitapIsmi");

    public static final Property<Not> fihristMetin =
        new Property<>(__INSTANCE, 4, 6, String.class, "fihristMetin");

    public static final Property<Not> yazilanNot =
        new Property<>(__INSTANCE, 5, 7, String.class, "yazilanNot");

    public static final Property<Not> secilenMetin =
        new Property<>(__INSTANCE, 6, 8, String.class, "secilenMetin");

    public static final Property<Not> renk =
        new Property<>(__INSTANCE, 7, 9, int.class, "renk");

    /**
     * Stored as epoch milliseconds; the cursor writes 0 with a skipped slot when the value is
     * null.
     */
    public static final Property<Not> tarih =
        new Property<>(__INSTANCE, 8, 11, Date.class, "tarih");

    /** Contains all Property constants for Not in Schema context. */
    @SuppressWarnings("unchecked") // Generic array creation.
    public static final Property<Not>[] __ALL_PROPERTIES = new Property[] {
        id,
        xmlAdi,
        file1,
        kitapIsmi,
        fihristMetin,
        yazilanNot,
        secilenMetin,
        renk,
        tarih
    };

    /** Convenient shortcut: usually, an entity declares one ID property, find it here. */
    public static final Property<Not> __ID_PROPERTY = id;

    /** To-many relation "Not" to "Kategori" (Not.ToMany) */
    public static final RelationInfo<Not, Kategori> kategoriler = new RelationInfo<>(__INSTANCE,
        Kategori_.__INSTANCE, new ToManyGetter<Not, Kategori>() {
            // The anonymous getter lets the library reach the ToMany without reflection.
            @Override
            public List<Kategori> getToMany(Not entity) {
                return entity.kategoriler;
            }
        }, 2);

    /** To-many relation "Not" to "SahifeOfset" (Not.ToMany) */
    public static final RelationInfo<Not, SahifeOfset> sahifeOfsetler = new RelationInfo<>(__INSTANCE,
        SahifeOfset_.__INSTANCE, new ToManyGetter<Not, SahifeOfset>() {
            // Relation ID 4 targets SahifeOfset, whose instance must already be initialised when
            // this class loads.
            @Override
            public List<SahifeOfset> getToMany(Not entity) {
                return entity.sahifeOfsetler;
            }
        }, 4);

    // endregion

    // region ID Getter

    static final class NotIdGetter implements IdGetter<Not> {
        @Override
        public long getId(Not object) {
            return object.id;
        }
    }

    // endregion

    // region Implementation

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Not> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<Not>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Not> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Not> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Not> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    // endregion

}
