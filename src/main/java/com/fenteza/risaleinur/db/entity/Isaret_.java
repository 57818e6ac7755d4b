/*
 * Static metadata for Isaret that ObjectBox uses to map the class: entity id and names, one
 * Property per stored field, the id getter, the cursor factory and the kategoriler relation. The
 * singleton __INSTANCE is passed to every Property and RelationInfo and to IsaretCursor's
 * constructor. For that reason it is declared above them; Java runs static initializers in order,
 * so moving it lower would hand them null.
 */
package com.fenteza.risaleinur.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.Date;
import java.util.List;

/**
 * Properties for entity Isaret. Can be used for QueryBuilder and for referencing DB names.
 */
public final class Isaret_ implements EntityInfo<Isaret> {

    public static final String __DB_NAME = "Isaret";

    /**
     * This value must match the literal returned by getEntityId below.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "Isaret";

    public static final Class<Isaret> __ENTITY_CLASS = Isaret.class;

    public static final CursorFactory<Isaret> __CURSOR_FACTORY = new IsaretCursor.Factory();

    @Internal
    static final IsaretIdGetter __ID_GETTER = new IsaretIdGetter();

    public final static Isaret_ __INSTANCE = new Isaret_();

    /**
     * Arguments are owner, ordinal, model property id, type, name, and for id the primary-key flag
     * and database name. Ordinal and model id need not match. For example, kitapIsmi is ordinal 3
     * but id 10, and IsaretCursor reads the id (10).
     */
    public static final Property<Isaret> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Isaret> xmlAdi = new Property<>(__INSTANCE, 1, 2, String.class, "xmlAdi");

    public static final Property<Isaret> file1 = new Property<>(__INSTANCE, 2, 3, String.class, "file1");

    public static final Property<Isaret> kitapIsmi = new Property<>(__INSTANCE, 3, 10, String.class, "kitapIsmi");

    public static final Property<Isaret> sahife = new Property<>(__INSTANCE, 4, 4, int.class, "sahife");

    public static final Property<Isaret> startOfset = new Property<>(__INSTANCE, 5, 5, int.class, "startOfset");

    public static final Property<Isaret> fihristMetin = new Property<>(__INSTANCE, 6, 6, String.class, "fihristMetin");

    public static final Property<Isaret> isim = new Property<>(__INSTANCE, 7, 7, String.class, "isim");

    public static final Property<Isaret> secilenMetin = new Property<>(__INSTANCE, 8, 8, String.class, "secilenMetin");

    public static final Property<Isaret> tarih = new Property<>(__INSTANCE, 9, 9, Date.class, "tarih");

    /**
     * The entries follow the ordinals 0 to 9, so the array index of each property equals its
     * ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Isaret>[] __ALL_PROPERTIES = new Property[]{
            id,
            xmlAdi,
            file1,
            kitapIsmi,
            sahife,
            startOfset,
            fihristMetin,
            isim,
            secilenMetin,
            tarih,
    };

    public static final Property<Isaret> __ID_PROPERTY = id;

    /**
     * Describes the to-many from Isaret to Kategori. The getter returns the entity's own ToMany
     * list, and the trailing 1 identifies this relation in the model.
     */
    public static final RelationInfo<Isaret, Kategori> kategoriler = new RelationInfo<>(__INSTANCE,
            Kategori_.__INSTANCE, new ToManyGetter<Isaret, Kategori>() {
        @Override
        public List<Kategori> getToMany(Isaret entity) {
            return entity.kategoriler;
        }
    }, 1);

    @Internal
    static final class IsaretIdGetter implements IdGetter<Isaret> {
        @Override
        public long getId(Isaret entity) {
            return entity.id;
        }
    }

    @Override
    public String getEntityName() {
        // This literal must agree with __ENTITY_NAME; getDbName likewise with __DB_NAME.
        return "Isaret";
    }

    @Override
    public Class<Isaret> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "Isaret";
    }

    @Override
    public Property<Isaret>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Isaret> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Isaret> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Isaret> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 1;
    }

}
