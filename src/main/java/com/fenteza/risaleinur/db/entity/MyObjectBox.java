/*
 * Builds the ObjectBox store configuration for six entities. getModel writes the schema into bytes
 * through ModelBuilder, with an id and uid for every entity, property and relation. builder wraps
 * those bytes in a BoxStoreBuilder and registers each generated EntityInfo instance. The ids here
 * must agree with those in the generated info classes, such as KitapData_.__ENTITY_ID 6 and its
 * property ids, or the model and the classes describe different schemas.
 */
package com.fenteza.risaleinur.db.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
    /**
     * Each entity(...) call registers one EntityInfo singleton. These registrations and the model
     * bytes from getModel name the same six entities.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Isaret_.__INSTANCE);
        builder.entity(Kategori_.__INSTANCE);
        builder.entity(KitapData_.__INSTANCE);
        builder.entity(Not_.__INSTANCE);
        builder.entity(SahifeOfset_.__INSTANCE);
        builder.entity(Vurgu_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last-used ids must not be below the highest id in the model. Entity 6 is KitapData.
        // Relation 5 is Vurgu's sahifeOfsetler, which has the same uid. No index is declared, so
        // the index pair is 0, 0.
        modelBuilder.lastEntityId(6, 1668859242569413458L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(5, 5549061306654762617L);
        buildEntityIsaret(modelBuilder);
        buildEntityKategori(modelBuilder);
        buildEntityKitapData(modelBuilder);
        buildEntityNot(modelBuilder);
        buildEntitySahifeOfset(modelBuilder);
        buildEntityVurgu(modelBuilder);
        // build() returns the serialized model that builder hands to the BoxStoreBuilder
        // constructor.
        return modelBuilder.build();
    }

    private static void buildEntityIsaret(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Isaret");
        // lastPropertyId names the property with the highest id, here kitapIsmi, which has id 10
        // and the same uid.
        entityBuilder.id(1, 6627796164563063593L).lastPropertyId(10, 3730804483281203982L);
        entityBuilder.flags(1);
        // Type codes line up with the Java types in the info classes, as KitapData_ shows: 6 with
        // long, 9 with String, 5 with int, 10 with Date and 1 with boolean. flags(1) appears only
        // on each entity's id property.
        entityBuilder.property("id", 6).id(1, 4872807182164899984L).flags(1);
        entityBuilder.property("xmlAdi", 9).id(2, 2651937488626230904L);
        entityBuilder.property("file1", 9).id(3, 2863376773937045503L);
        entityBuilder.property("kitapIsmi", 9).id(10, 3730804483281203982L);
        entityBuilder.property("sahife", 5).id(4, 5476963519209229661L);
        entityBuilder.property("startOfset", 5).id(5, 3232937907875018913L);
        entityBuilder.property("fihristMetin", 9).id(6, 5896487875327483266L);
        entityBuilder.property("isim", 9).id(7, 198547508666229941L);
        entityBuilder.property("secilenMetin", 9).id(8, 47985072931377527L);
        entityBuilder.property("tarih", 10).id(9, 2662158573396724601L);
        // The arguments are name, relation id, relation uid, target entity id and target entity
        // uid. kategoriler is relation 1 and points at entity 2, with Kategori's uid from
        // buildEntityKategori.
        entityBuilder.relation("kategoriler", 1, 9108547102632422528L, 2, 8610846075087225945L);
        entityBuilder.entityDone();
    }

    private static void buildEntityKategori(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Kategori");
        entityBuilder.id(2, 8610846075087225945L).lastPropertyId(3, 8254259726141715410L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 792498264412033220L).flags(1);
        entityBuilder.property("type", 5).id(2, 5425960892854319931L);
        entityBuilder.property("isim", 9).id(3, 8254259726141715410L);
        entityBuilder.entityDone();
    }

    private static void buildEntityKitapData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("KitapData");
        // Entity id 6 and its uid agree with lastEntityId in getModel. lastPropertyId 21 is
        // sonOkunanSatirOffset, the highest property id of this entity.
        entityBuilder.id(6, 1668859242569413458L).lastPropertyId(21, 1164358881153040120L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3817772535338560532L).flags(1);
        // Property ids follow the model, not declaration order: kitapId has id 20, and
        // KitapData_.kitapId uses the same 20 at position 1.
        entityBuilder.property("kitapId", 9).id(20, 337025962160365950L);
        entityBuilder.property("rafId", 9).id(3, 3299497721533332819L);
        entityBuilder.property("isim", 9).id(4, 5192750553128817238L);
        entityBuilder.property("ilkSayfa", 5).id(5, 6807258341061717625L);
        entityBuilder.property("sonSayfa", 5).id(6, 1024788304760516339L);
        entityBuilder.property("podcastId", 9).id(8, 8675405276829711862L);
        entityBuilder.property("dil", 9).id(9, 6956363947075171014L);
        entityBuilder.property("indirildi", 1).id(10, 8981311443500135882L);
        entityBuilder.property("metinSonDegisim", 10).id(11, 6640280673802155539L);
        entityBuilder.property("fihristSonDegisim", 10).id(12, 2260202904957652635L);
        entityBuilder.property("kapak2SonDegisim", 10).id(15, 44031454958293275L);
        entityBuilder.property("sonOkuma", 10).id(16, 7074502711519996273L);
        entityBuilder.property("sonOkunanSayfaNo", 5).id(17, 2090164797055252783L);
        entityBuilder.property("sonOkunanSatirOffset", 5).id(21, 1164358881153040120L);
        entityBuilder.entityDone();
    }

    private static void buildEntityNot(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Not");
        entityBuilder.id(3, 1796339348794098841L).lastPropertyId(12, 7181721010555991195L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4121365010879240257L).flags(1);
        entityBuilder.property("xmlAdi", 9).id(2, 8365358916257354939L);
        entityBuilder.property("file1", 9).id(3, 2918575179648210250L);
        entityBuilder.property("kitapIsmi", 9).id(12, 7181721010555991195L);
        entityBuilder.property("fihristMetin", 9).id(6, 2506391842106064197L);
        entityBuilder.property("yazilanNot", 9).id(7, 5535958340366060852L);
        entityBuilder.property("secilenMetin", 9).id(8, 1437834861716787459L);
        entityBuilder.property("renk", 5).id(9, 2415814327895708762L);
        entityBuilder.property("tarih", 10).id(11, 2072858899279235275L);
        // Not holds two relations, ids 2 and 4. Each target's id and uid must match that entity's
        // own buildEntity call: Kategori (2) and SahifeOfset (5).
        entityBuilder.relation("kategoriler", 2, 5793853522754732064L, 2, 8610846075087225945L);
        entityBuilder.relation("sahifeOfsetler", 4, 2781051646148491909L, 5, 6490359050293702024L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySahifeOfset(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SahifeOfset");
        // SahifeOfset is entity 5; the relations of Not and Vurgu refer to it by this id and uid.
        entityBuilder.id(5, 6490359050293702024L).lastPropertyId(4, 1035943680574347016L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3838511252291516771L).flags(1);
        entityBuilder.property("sahifeNo", 5).id(2, 3817860255412831693L);
        entityBuilder.property("startOfset", 5).id(3, 9133670906946677009L);
        entityBuilder.property("endOfset", 5).id(4, 1035943680574347016L);
        entityBuilder.entityDone();
    }

    private static void buildEntityVurgu(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Vurgu");
        entityBuilder.id(4, 2765473412782596660L).lastPropertyId(11, 8659592405256280992L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6716732764258559599L).flags(1);
        entityBuilder.property("xmlAdi", 9).id(2, 2223623761767606571L);
        entityBuilder.property("file1", 9).id(3, 3459204363435514547L);
        entityBuilder.property("secilenMetin", 9).id(7, 8514203664810804145L);
        entityBuilder.property("renk", 5).id(8, 3035112069199879051L);
        entityBuilder.property("stil", 5).id(11, 8659592405256280992L);
        entityBuilder.property("tarih", 10).id(10, 3702970592228842075L);
        // Vurgu's sahifeOfsetler is relation 5, the one getModel reports as the last relation id.
        // Like Not's relation 4, it targets SahifeOfset.
        entityBuilder.relation("sahifeOfsetler", 5, 5549061306654762617L, 5, 6490359050293702024L);
        entityBuilder.entityDone();
    }
}
