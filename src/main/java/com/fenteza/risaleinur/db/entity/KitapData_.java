/*
 * Describes the stored KitapData entity to the ObjectBox runtime. Static Property constants give
 * each field's position, model property id, Java type and name, and the EntityInfo methods hand
 * these constants, the id getter and the cursor factory to the library. The numbers must agree
 * with buildEntityKitapData in MyObjectBox, which registers the same ids. __INSTANCE is the object
 * that MyObjectBox.builder passes to BoxStoreBuilder.entity.
 */
package com.fenteza.risaleinur.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class KitapData_ implements EntityInfo<KitapData> {

    // region Internal Database Implementation Details

    public static final String __ENTITY_NAME = "KitapData";

    /**
     * Same value as the entity name, and the name under which MyObjectBox's model registers this
     * entity.
     */
    public static final String __DB_NAME = "KitapData";

    public static final Class<KitapData> __ENTITY_CLASS = KitapData.class;

    /** ID for the entity associated with this class info. */
    public static final int __ENTITY_ID = 6;

    /** Creates cursors for this entity. */
    public static final CursorFactory<KitapData> __CURSOR_FACTORY = new KitapDataCursor.Factory();

    /** Can get the ID from the entity. */
    static final KitapDataIdGetter __ID_GETTER = new KitapDataIdGetter();

    /** Shared instance, declared before the properties that refer to it. */
    public static final KitapData_ __INSTANCE = new KitapData_();

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the property id
     * registered in MyObjectBox (1 here). The true flag marks this as the id property, the one
     * __ID_PROPERTY points to.
     */
    public static final Property<KitapData> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Position 1 but property id 20: the ids are not consecutive, so the position, not the id,
     * indexes __ALL_PROPERTIES. The 20 must match property("kitapId").id(20, ...) in MyObjectBox.
     */
    public static final Property<KitapData> kitapId =
        new Property<>(__INSTANCE, 1, 20, String.class, "kitapId");

    public static final Property<KitapData> rafId =
        new Property<>(__INSTANCE, 2, 3, String.class, "rafId");

    public static final Property<KitapData> isim =
        new Property<>(__INSTANCE, 3, 4, String.class, "isim");

    /**
     * Position and id differ by one from here on (4 and 5) because the model has no property id 2
     * for this entity.
     */
    public static final Property<KitapData> ilkSayfa =
        new Property<>(__INSTANCE, 4, 5, int.class, "ilkSayfa");

    public static final Property<KitapData> sonSayfa =
        new Property<>(__INSTANCE, 5, 6, int.class, "sonSayfa");

    public static final Property<KitapData> podcastId =
        new Property<>(__INSTANCE, 6, 8, String.class, "podcastId");

    public static final Property<KitapData> dil =
        new Property<>(__INSTANCE, 7, 9, String.class, "dil");

    public static final Property<KitapData> indirildi =
        new Property<>(__INSTANCE, 8, 10, boolean.class, "indirildi");

    /**
     * Date properties; MyObjectBox gives each of them type code 10, like every other Date field in
     * the model.
     */
    public static final Property<KitapData> metinSonDegisim =
        new Property<>(__INSTANCE, 9, 11, Date.class, "metinSonDegisim");

    public static final Property<KitapData> fihristSonDegisim =
        new Property<>(__INSTANCE, 10, 12, Date.class, "fihristSonDegisim");

    public static final Property<KitapData> kapak2SonDegisim =
        new Property<>(__INSTANCE, 11, 15, Date.class, "kapak2SonDegisim");

    public static final Property<KitapData> sonOkuma =
        new Property<>(__INSTANCE, 12, 16, Date.class, "sonOkuma");

    public static final Property<KitapData> sonOkunanSayfaNo =
        new Property<>(__INSTANCE, 13, 17, int.class, "sonOkunanSayfaNo");

    /**
     * Property id 21 is the highest of this entity, which is why buildEntityKitapData sets
     * lastPropertyId(21, ...) with this property's uid.
     */
    public static final Property<KitapData> sonOkunanSatirOffset =
        new Property<>(__INSTANCE, 14, 21, int.class, "sonOkunanSatirOffset");

    /** Contains all Property constants for KitapData in Schema context. */
    @SuppressWarnings("unchecked") // Generic array creation.
    public static final Property<KitapData>[] __ALL_PROPERTIES = new Property[] {
        id,
        kitapId,
        rafId,
        isim,
        ilkSayfa,
        sonSayfa,
        podcastId,
        dil,
        indirildi,
        metinSonDegisim,
        fihristSonDegisim,
        kapak2SonDegisim,
        sonOkuma,
        sonOkunanSayfaNo,
        sonOkunanSatirOffset
    };

    /** Convenient shortcut: usually, an entity declares one ID property, find it here. */
    public static final Property<KitapData> __ID_PROPERTY = id;

    // endregion

    // region ID Getter

    static final class KitapDataIdGetter implements IdGetter<KitapData> {
        @Override
        public long getId(KitapData object) {
            // Reads the public id field directly, so a null entity throws NullPointerException.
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
    public Class<KitapData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<KitapData>[] getAllProperties() {
        // Returns the shared static array itself, not a copy, so any change to it is seen by every
        // caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<KitapData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<KitapData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<KitapData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // 6 matches the id given to KitapData in buildEntityKitapData and the lastEntityId(6, ...)
        // in getModel.
        return __ENTITY_ID;
    }

    // endregion

}
