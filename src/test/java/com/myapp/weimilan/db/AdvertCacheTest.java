/*
 * Round-trips two banner rows through AdvertRepository against the in-memory database from
 * RoomTestBase. It saves them, reads all, looks one up by advert id, deletes it, then clears the
 * table. Each repository call is blocked on, so the next assertion sees the finished write.
 */
package com.myapp.weimilan.db;

import static org.junit.Assert.assertEquals;

import com.myapp.weimilan.db.entity.Advert;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The banners from the server are cached in advert and read back with their pictures and videos. */
public class AdvertCacheTest extends RoomTestBase {

    /**
     * Builds an advert whose video and product fields derive from its arguments, e.g. advert(12,
     * "b.png") gives video "b.png.mp4" and product "p12", so the lookup below can check each
     * field.
     */
    private static Advert advert(int advertId, String pic) {
        Advert advert = new Advert();
        advert.setAdvertId(advertId);
        advert.setType(1);
        advert.setPicUrl(pic);
        advert.setVideoUrl(pic + ".mp4");
        advert.setProductId("p" + advertId);
        return advert;
    }

    @Test
    public void bannersAreCachedAndCleared() {
        AdvertRepository.INSTANCE.saveAdverts(Arrays.asList(advert(11, "a.png"), advert(12, "b.png"))).blockingAwait();

        List<Advert> cached = AdvertRepository.INSTANCE.observeAdverts().blockingGet();
        assertEquals(2, cached.size());
        Advert twelve = AdvertRepository.INSTANCE.findAdvert(12).blockingGet();
        assertEquals("b.png", twelve.getPicUrl());
        assertEquals("b.png.mp4", twelve.getVideoUrl());
        assertEquals("p12", twelve.getProductId());

        AdvertRepository.INSTANCE.deleteAdvert(twelve).blockingAwait();
        // The delete is read through observeAllAdverts' first emission, while the other reads use
        // observeAdverts.
        assertEquals(1, AdvertRepository.INSTANCE.observeAllAdverts().blockingFirst().size());
        AdvertRepository.INSTANCE.clearAdverts().blockingAwait();
        assertEquals(0, AdvertRepository.INSTANCE.observeAdverts().blockingGet().size());
    }
}
