/*
 * Writes KitapData objects through three chained collect calls on one cursor handle. The first
 * call, flagged PUT_FLAG_FIRST, carries four strings. The middle call, flagged 0, carries dil,
 * three dates and three ints. The last call passes 2 where the other cursors pass
 * PUT_FLAG_COMPLETE; it carries sonOkuma, the line offset and indirildi, and returns the id. The
 * entity has no relations, so nothing is attached after the write.
 */
package com.fenteza.risaleinur.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for KitapData
 */
public final class KitapDataCursor extends Cursor<KitapData> {
	private final static KitapData_.KitapDataIdGetter ID_GETTER = KitapData_.__ID_GETTER;

    /**
     * Model property ids are copied from KitapData_ once, at class load, so each put avoids
     * reading the Property objects.
     */
    private final static int __ID_kitapId = KitapData_.kitapId.id;
    private final static int __ID_rafId = KitapData_.rafId.id;
    private final static int __ID_isim = KitapData_.isim.id;
    private final static int __ID_ilkSayfa = KitapData_.ilkSayfa.id;
    private final static int __ID_sonSayfa = KitapData_.sonSayfa.id;
    private final static int __ID_podcastId = KitapData_.podcastId.id;
    private final static int __ID_dil = KitapData_.dil.id;
    private final static int __ID_indirildi = KitapData_.indirildi.id;
    private final static int __ID_metinSonDegisim = KitapData_.metinSonDegisim.id;
    private final static int __ID_fihristSonDegisim = KitapData_.fihristSonDegisim.id;
    private final static int __ID_kapak2SonDegisim = KitapData_.kapak2SonDegisim.id;
    private final static int __ID_sonOkuma = KitapData_.sonOkuma.id;
    private final static int __ID_sonOkunanSayfaNo = KitapData_.sonOkunanSayfaNo.id;
    private final static int __ID_sonOkunanSatirOffset = KitapData_.sonOkunanSatirOffset.id;

    public KitapDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, KitapData_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(KitapData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(KitapData entity) {
        String kitapId = entity.kitapId;
        // Property id 0 marks a null string to be skipped; the same pattern is used for every
        // nullable field below.
        int __id2 = kitapId != null ? __ID_kitapId : 0;
        String rafId = entity.rafId;
        int __id3 = rafId != null ? __ID_rafId : 0;
        String isim = entity.isim;
        int __id4 = isim != null ? __ID_isim : 0;
        String podcastId = entity.podcastId;
        int __id6 = podcastId != null ? __ID_podcastId : 0;
        // The id is 0 here because only the final call receives entity.id.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, kitapId, __id3, rafId,
                __id4, isim,__id6, podcastId );

        String dil = entity.dil;
        int __id7 = dil != null ? __ID_dil : 0;
        Date metinSonDegisim = entity.metinSonDegisim;
        int __id12 = metinSonDegisim != null ? __ID_metinSonDegisim : 0;
        Date fihristSonDegisim = entity.fihristSonDegisim;
        int __id13 = fihristSonDegisim != null ? __ID_fihristSonDegisim : 0;
        Date kapak2SonDegisim = entity.kapak2SonDegisim;
        int __id14 = kapak2SonDegisim != null ? __ID_kapak2SonDegisim : 0;
        // Flag 0 marks a middle step, neither the first nor the final call. Each date goes in as
        // epoch milliseconds, or as 0 with id 0 when it is null. ilkSayfa, sonSayfa and
        // sonOkunanSayfaNo are always written.
        collect313311(cursor, 0, 0, __id7, dil, 0, null, 0, null,
                0, null, __id12, __id12 != 0 ? metinSonDegisim.getTime(): 0 , __id13, __id13 != 0 ? fihristSonDegisim.getTime(): 0 ,
                __id14, __id14 != 0 ? kapak2SonDegisim.getTime(): 0 ,__ID_ilkSayfa, entity.ilkSayfa, __ID_sonSayfa, entity.sonSayfa,
                __ID_sonOkunanSayfaNo, entity.sonOkunanSayfaNo, 0, 0, 0, 0);

        Date sonOkuma = entity.sonOkuma;
        int __id20 = sonOkuma != null ? __ID_sonOkuma : 0;
        // The boolean is stored as 1 or 0, and sonOkuma as milliseconds. The id assigned by this
        // final call is written back into entity.id before being returned, so a new object with id
        // 0 receives its real id.
        long id = entity.id = collect004000(cursor, entity.id, 2,__id20, __id20 != 0 ? sonOkuma.getTime(): 0 ,__ID_sonOkunanSatirOffset, entity.sonOkunanSatirOffset,
                __ID_indirildi, entity.indirildi ? 1 : 0, 0, 0);

        return id;
    }

    /**
     * Lets KitapData_ create a KitapDataCursor for each transaction and native cursor handle.
     */
    @Internal
    static final class Factory implements CursorFactory<KitapData> {
        @Override
        public Cursor<KitapData> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new KitapDataCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
