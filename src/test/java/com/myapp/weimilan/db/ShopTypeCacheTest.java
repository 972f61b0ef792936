/*
 * Caches two categories through ShopTypeRepository, reads them back and checks every field of the
 * second, then clears the table.
 */
package com.myapp.weimilan.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.myapp.weimilan.db.entity.ShopType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The category list from the server is cached in shop_type and read back for the shop tab. */
public class ShopTypeCacheTest extends RoomTestBase {

    /**
     * Status and level are fixed, while icon and description derive from sort, so type("Bags", 4)
     * gives "icon4" and "p4".
     */
    private static ShopType type(String name, int sort) {
        ShopType type = new ShopType();
        type.setName(name);
        type.setSort(sort);
        type.setIcon("icon" + sort);
        type.setDescription("p" + sort);
        type.setStatus(120);
        type.setLevel(90);
        return type;
    }

    @Test
    public void categoriesAreCachedAndCleared() {
        // An empty list returns null instead of a Completable, so a caller must check before
        // chaining.
        assertNull(ShopTypeRepository.INSTANCE.upsertShopTypes(Collections.emptyList()));
        ShopTypeRepository.INSTANCE.upsertShopTypes(Arrays.asList(type("Shoes", 3), type("Bags", 4))).blockingAwait();

        List<ShopType> cached = ShopTypeRepository.INSTANCE.getShopTypes().blockingGet();
        assertEquals(2, cached.size());
        // Index 1 is the second category saved, so the read keeps insert order here.
        assertEquals("Bags", cached.get(1).getName());
        assertEquals("icon4", cached.get(1).getIcon());
        assertEquals("p4", cached.get(1).getDescription());
        assertEquals(120, cached.get(1).getStatus());
        assertEquals(90, cached.get(1).getLevel());
        assertEquals(4, cached.get(1).getSort());

        ShopTypeRepository.INSTANCE.clearShopTypes().blockingAwait();
        assertEquals(0, ShopTypeRepository.INSTANCE.observeShopTypes().blockingFirst().size());
    }
}
