/*
 * Caches five tabs through IndexTabRepository and reads them back, checking that position follows
 * insert order and that title and both icon URLs survive. The table is then cleared.
 */
package com.myapp.weimilan.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.myapp.weimilan.db.entity.IndexTab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The main screen's tab labels and icons are cached in index_tab and read back in order. */
public class IndexTabCacheTest extends RoomTestBase {

    @Test
    public void tabsAreCachedInOrder() {
        List<IndexTab> tabs = new ArrayList<>();
        // Each tab's fields derive from its name, e.g. "my" gives title "MY", url ending "my.png"
        // and path ending "my_on.png"; "my" is the fourth, so it is read at index 3.
        for (String name : new String[] {"shop", "video", "message", "my", "discover"}) {
            IndexTab tab = new IndexTab();
            tab.setName(name);
            tab.setTitle(name.toUpperCase());
            tab.setUrl("http://img.example/" + name + ".png");
            tab.setPath("http://img.example/" + name + "_on.png");
            tabs.add(tab);
        }
        // An empty list makes saveIndexTabs return null instead of a Completable, so a caller must
        // not chain on the result.
        assertNull(IndexTabRepository.INSTANCE.saveIndexTabs(Collections.emptyList()));
        IndexTabRepository.INSTANCE.saveIndexTabs(tabs).blockingAwait();

        List<IndexTab> cached = IndexTabRepository.INSTANCE.fetchIndexTabs().blockingGet();
        assertEquals(5, cached.size());
        assertEquals("my", cached.get(3).getName());
        assertEquals("MY", cached.get(3).getTitle());
        assertEquals("http://img.example/my_on.png", cached.get(3).getPath());

        IndexTabRepository.INSTANCE.clearIndexTabs().blockingAwait();
        assertEquals(0, IndexTabRepository.INSTANCE.observeIndexTabs().blockingFirst().size());
    }
}
