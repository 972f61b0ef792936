/*
 * Subscribes once to CartRepository.observeCarts and checks that the latest list on that one
 * subscription follows each write: a single save, a batch save, an update of a stored row, a
 * delete and a clear. The test relies on the new list being there as soon as blockingAwait
 * returns, which RoomTestBase's in-place schedulers and executors provide.
 */
package com.myapp.weimilan.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.myapp.weimilan.db.entity.BuyCart;

import io.reactivex.observers.TestObserver;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The cart screen mirrors buy_cart: every save, delete and clear reaches the observer. */
public class CartMirrorTest extends RoomTestBase {

    private static BuyCart cart(String name, int count) {
        BuyCart cart = new BuyCart();
        cart.setName(name);
        cart.setCount(count);
        cart.setProductId(100 + count);
        cart.setChecked(1);
        cart.setDiscount(5);
        return cart;
    }

    /**
     * Returns the most recent list the observer received; it throws if nothing has been emitted,
     * so the first call relies on observeCarts emitting the empty table at subscribe time.
     */
    private static List<BuyCart> last(TestObserver<List<BuyCart>> mirror) {
        return mirror.values().get(mirror.valueCount() - 1);
    }

    @Test
    public void observerFollowsEveryWrite() {
        TestObserver<List<BuyCart>> mirror = CartRepository.INSTANCE.observeCarts().test();
        assertTrue(last(mirror).isEmpty());

        CartRepository.INSTANCE.saveCart(cart("A", 2)).blockingAwait();
        CartRepository.INSTANCE.saveCarts(Arrays.asList(cart("B", 1), cart("C", 3))).blockingAwait();
        assertEquals(3, last(mirror).size());

        // The cart read back carries its stored key, so saving it again updates the row instead of
        // adding one: the size stays 3 and row 0 now has count 7.
        BuyCart a = last(mirror).get(0);
        assertEquals("A", a.getName());
        assertEquals(1, a.getChecked());
        assertEquals(5, a.getDiscount());
        a.setCount(7);
        CartRepository.INSTANCE.saveCart(a).blockingAwait();
        assertEquals(3, last(mirror).size());
        assertEquals(7, last(mirror).get(0).getCount());

        CartRepository.INSTANCE.deleteCart(a).blockingAwait();
        assertEquals(2, last(mirror).size());

        CartRepository.INSTANCE.clearCart().blockingAwait();
        assertTrue(last(mirror).isEmpty());
        mirror.dispose();
    }
}
