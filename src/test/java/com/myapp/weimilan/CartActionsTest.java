/*
 * Tests the cart screen and its CarCell rows for member 2 against the server. Most tests add lines
 * through ShopApi.addCart and build CarActivity, then wait for rows to render and click views.
 * They confirm each change by reading the server's cart JSON over HTTP. Rows are found by
 * searching the view tree for the AmountView whose tag is the product id, and the tall screen
 * qualifier gives the list room to lay out several rows at once. The last three tests drive a
 * CarCell directly with a listener that sums the price changes it reports into a one-element
 * array. This checks how ticking a store and ticking a single line interact. After each test every
 * remaining line is deleted, so each test starts from an empty cart.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.myapp.weimilan.adapter.cell.CarCell;
import com.myapp.weimilan.api.BeanCallback;
import com.myapp.weimilan.api.ShopApi;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.bean.temp.UserTemp;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.fragment.CartFragment;
import com.myapp.weimilan.ui.activity.CarActivity;
import com.myapp.weimilan.ui.view.AmountView;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The cart's own actions: quantity, select all, one line, delete, move to favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"}, qualifiers = "w411dp-h2400dp")
public class CartActionsTest {
    // Every test shares this one member on the server, so lines left behind by one test would show
    // up in the next unless clearStatics removes them.
    private static final int MEMBER = 2;

    // Stores the member id and agreement before any activity is built, so CarActivity loads member
    // 2's cart on its first resume.
    @Before
    public void signedIn() throws Exception {
        AppStart.startServer();
        LoginState.INSTANCE.setAgreed(true);
        AppHelper.INSTANCE.putIntPref("userId", MEMBER);
    }

    // Collects every product id across all stores' cartShops and deletes them in one call, then
    // waits until cartlist is empty. The server keeps cart state between tests, unlike the statics
    // cleared afterwards.
    @After
    public void clearStatics() throws Exception {
        java.util.List<Integer> left = new java.util.ArrayList<>();
        for (JsonElement store : get("1.0/cart/" + MEMBER).getAsJsonArray("cartlist")) {
            for (JsonElement line : store.getAsJsonObject().getAsJsonArray("cartShops")) {
                left.add(line.getAsJsonObject().get("shopId").getAsInt());
            }
        }
        if (!left.isEmpty()) {
            ShopApi.INSTANCE.deleteCart(MEMBER, left.toArray(new Integer[0]), null);
            AppStart.waitFor("an empty cart", () -> get("1.0/cart/" + MEMBER).getAsJsonArray("cartlist").size() == 0);
        }
        AppStart.clearStatics();
    }

    @Test
    public void quantitySelectDeleteAndMoveToFavourites() throws Exception {
        add(102);
        add(103);
        CarActivity car = Robolectric.buildActivity(CarActivity.class).setup().get();
        CartFragment cart = (CartFragment) car.getSupportFragmentManager().findFragmentByTag("car");
        ViewGroup list = car.findViewById(R.id.recycler_container);
        AppStart.waitFor("the cart lines", () -> find(list, AmountView.class, 103) != null);
        // The baseline total T, taken with both lines selected at quantity 1.
        int total = cart.getTotalPrice();

        // Raising product 103 from 1 to 2 must reach the server and raise the total by 899. A
        // total of T becomes T+899, and the submit label must read "合计:￥" followed by that sum.
        find(list, AmountView.class, 103).findViewById(R.id.btnIncrease).performClick();
        AppStart.waitFor("the new quantity on the server", () -> cart(103).get("quantity").getAsInt() == 2);
        assertEquals(total + 899, cart.getTotalPrice());
        assertEquals("合计:￥" + (total + 899), ((TextView) car.findViewById(R.id.car_submit)).getText().toString());

        // Select-all first unticks every line. There is no view change to wait on for the
        // follow-up reload, so the test waits 1.5 s before checking that the total is 0.
        car.findViewById(R.id.all).performClick();
        AppStart.waitFor("all lines unselected", () -> cart(102).get("is_selected").getAsInt() == 0);
        long reload = System.currentTimeMillis() + 1500;
        AppStart.waitFor("the reloaded cart", () -> System.currentTimeMillis() > reload);
        assertEquals(0, cart.getTotalPrice());
        // A second click ticks every line again, so after the reload the total returns to T+899.
        car.findViewById(R.id.all).performClick();
        AppStart.waitFor("all lines selected", () -> cart(103).get("is_selected").getAsInt() == 1);
        long again = System.currentTimeMillis() + 1500;
        AppStart.waitFor("the reloaded cart", () -> System.currentTimeMillis() > again);
        assertEquals(total + 899, cart.getTotalPrice());

        cart.toggleEditMode();
        assertEquals("移入收藏夹", ((TextView) car.findViewById(R.id.btn_sure)).getText().toString());
        // In edit mode, clicking 103's box unticks it, so delete removes only 102, the one line
        // still selected.
        rowBox(list, 103).performClick();
        car.findViewById(R.id.remove_shop).performClick();
        AppStart.waitFor("the deleted line", () -> cart(102) == null);
        AppStart.waitFor("the delete toast", () -> ShadowToast.showedToast("删除成功"));

        // The list is rebuilt after the delete, so the row is looked up again. Its box is ticked
        // only if needed, because a click would otherwise untick it.
        AppStart.waitFor("the remaining line", () -> find(list, AmountView.class, 103) != null);
        CheckBox box = rowBox(list, 103);
        if (!box.isChecked()) {
            box.performClick();
        }
        // Moving to favourites must remove 103 from the cart and add it to the member's
        // favourites.
        car.findViewById(R.id.btn_sure).performClick();
        AppStart.waitFor("the line moved out", () -> cart(103) == null);
        AppStart.waitFor("the favourite toast", () -> ShadowToast.showedToast("收藏成功"));
        assertTrue(favourites().contains(103));
    }

    @Test
    public void quantityOfAnUncheckedLineReachesTheServer() throws Exception {
        // Even a line that is unticked must send its new quantity to the server.
        add(103);
        CarActivity car = Robolectric.buildActivity(CarActivity.class).setup().get();
        ViewGroup list = car.findViewById(R.id.recycler_container);
        AppStart.waitFor("the cart line", () -> find(list, AmountView.class, 103) != null);
        rowBox(list, 103).performClick();
        AppStart.waitFor("the line unselected", () -> cart(103).get("is_selected").getAsInt() == 0);
        find(list, AmountView.class, 103).findViewById(R.id.btnIncrease).performClick();
        AppStart.waitFor("the new quantity on the server", () -> cart(103).get("quantity").getAsInt() == 2);
    }

    @Test
    public void twoLinesOfOneStoreTakeTheSameQuantity() throws Exception {
        // Products 101 and 102 are two lines of one store; each increase must reach the server on
        // its own line.
        add(101);
        add(102);
        CarActivity car = Robolectric.buildActivity(CarActivity.class).setup().get();
        ViewGroup list = car.findViewById(R.id.recycler_container);
        AppStart.waitFor("the cart lines", () -> find(list, AmountView.class, 102) != null);
        find(list, AmountView.class, 101).findViewById(R.id.btnIncrease).performClick();
        AppStart.waitFor("the first new quantity", () -> cart(101).get("quantity").getAsInt() == 2);
        find(list, AmountView.class, 102).findViewById(R.id.btnIncrease).performClick();
        AppStart.waitFor("the second new quantity", () -> cart(102).get("quantity").getAsInt() == 2);
    }

    @Test
    public void selectAllComesBackWithTheFirstLine() throws Exception {
        CarActivity car = Robolectric.buildActivity(CarActivity.class).setup().get();
        CartFragment cart = (CartFragment) car.getSupportFragmentManager().findFragmentByTag("car");
        ViewGroup list = car.findViewById(R.id.recycler_container);
        // With nothing in the cart the select-all box is disabled; adding a line and reloading
        // must enable it.
        AppStart.waitFor("the empty cart", () -> !car.findViewById(R.id.all).isEnabled());
        add(103);
        cart.reloadIfAttached();
        AppStart.waitFor("the cart line", () -> find(list, AmountView.class, 103) != null);
        assertTrue(car.findViewById(R.id.all).isEnabled());
    }

    @Test
    public void aStoreOfGoodsOnSaleCanBeTicked() throws Exception {
        add(101);
        CarActivity car = Robolectric.buildActivity(CarActivity.class).setup().get();
        ViewGroup list = car.findViewById(R.id.recycler_container);
        AppStart.waitFor("the cart line", () -> find(list, AmountView.class, 101) != null);
        // A store whose goods are on sale must have an enabled store box.
        assertTrue(list.findViewById(R.id.cb_user).isEnabled());
    }

    @Test
    public void selectAllFollowsTheServerAfterAnEditIsCancelled() throws Exception {
        add(101);
        add(102);
        CarActivity car = Robolectric.buildActivity(CarActivity.class).setup().get();
        CartFragment cart = (CartFragment) car.getSupportFragmentManager().findFragmentByTag("car");
        ViewGroup list = car.findViewById(R.id.recycler_container);
        AppStart.waitFor("the cart lines", () -> find(list, AmountView.class, 102) != null);
        // 102 is unticked on the server first; the select-all click in edit mode changes only the
        // screen.
        rowBox(list, 102).performClick();
        AppStart.waitFor("the line unselected", () -> cart(102).get("is_selected").getAsInt() == 0);
        cart.toggleEditMode();
        car.findViewById(R.id.all).performClick();
        CheckBox edited = rowBox(list, 102);
        // Leaving edit mode reloads the cart, so the row's box is a new CheckBox instance, and
        // select-all must again match the server, where 102 is unselected.
        cart.toggleEditMode();
        AppStart.waitFor("the reloaded cart with select-all as the server has it", () -> find(list, AmountView.class, 102) != null
                && rowBox(list, 102) != edited && !((CheckBox) car.findViewById(R.id.all)).isChecked());
    }

    @Test
    public void aReboundTickedStoreUnticksItsGoods() throws Exception {
        int[] price = new int[1];
        UserTemp store = store(true);
        CarCell cell = cell(store, price);
        RecyclerViewHolder holder = bound(cell);
        // Binding the same cell a second time must not stop the store tick from reaching its
        // goods. Unticking the store reports -10 for its one line priced 10 and clears that line's
        // check.
        cell.onBindViewHolder(holder, 0);
        holder.getView(R.id.cb_user).performClick();
        assertEquals(-10, price[0]);
        assertFalse(store.getGoodsTemp().get(0).isChecked());
    }

    @Test
    public void anUntickedStoreBoundOverATickedOneLeavesItsGoodsAlone() throws Exception {
        int[] price = new int[1];
        UserTemp ticked = store(true);
        RecyclerViewHolder holder = bound(cell(ticked, price));
        // Binding an unticked store's cell over a holder that showed a ticked store must not
        // change the earlier store's goods or report any price change.
        cell(store(false), price).onBindViewHolder(holder, 0);
        assertTrue(ticked.getGoodsTemp().get(0).isChecked());
        assertEquals(0, price[0]);
    }

    @Test
    public void aFractionalLineTickedByItsStoreAndUntickedAloneLeavesNoTotal() throws Exception {
        int[] price = new int[1];
        UserTemp store = store(false);
        store.getGoodsTemp().get(0).setPrice(19.9f);
        store.getGoodsTemp().get(0).setCommentNum(3);
        RecyclerViewHolder holder = bound(cell(store, price));
        // Ticking the store reports +60 for price 19.9 with commentNum 3. Unticking its only line
        // alone must report exactly -60, so the sum returns to 0 and no fraction is left over.
        holder.getView(R.id.cb_user).performClick();
        assertEquals(60, price[0]);
        ((ViewGroup) holder.getView(R.id.shop_container)).getChildAt(0).findViewById(R.id.cb_shop).performClick();
        assertEquals(0, price[0]);
    }

    /** One store of one line priced 10, checked or not. */
    private static UserTemp store(boolean checked) {
        GoodsTemp goods = new GoodsTemp();
        goods.setOnSale(true);
        goods.setChecked(checked);
        goods.setCommentNum(1);
        goods.setPrice(10);
        // The store copies its line's checked and onSale values, so the store box and the line box
        // start out matching.
        UserTemp user = new UserTemp();
        user.setOnSale(true);
        user.setChecked(checked);
        user.addGoodsTemp(goods);
        return user;
    }

    /** The cell's row in a cart screen's list, bound once. */
    private static RecyclerViewHolder bound(CarCell cell) {
        // A full CarActivity is built only to provide a real parent ViewGroup for inflating the
        // row; view type 2 is passed as given.
        CarActivity car = Robolectric.buildActivity(CarActivity.class).setup().get();
        RecyclerViewHolder holder = cell.onCreateViewHolder(car.findViewById(R.id.recycler_container), 2);
        cell.onBindViewHolder(holder, 0);
        return holder;
    }

    /** The store's cart cell; its price changes add up in price[0]. */
    private static CarCell cell(UserTemp store, int[] price) {
        return new CarCell(store, new CarCell.OnClickListener() {
            @Override
            public void onImageClick(int productId) {
            }

            @Override
            public void onUserClick(int amount, int change, int userId) {
                // Store clicks and single-line clicks both add their change to price[0]; image
                // clicks and amount changes are ignored.
                price[0] += change;
            }

            @Override
            public void onSingleClick(int amount, int change, int cartId) {
                price[0] += change;
            }

            @Override
            public void onChange(int productId, int amount) {
            }
        });
    }

    private static void add(int shopId) throws Exception {
        boolean[] added = new boolean[1];
        // The one-element array lets the anonymous callback flag success. onFail does nothing, so
        // a failed add leaves the flag false and the wait unmet.
        ShopApi.INSTANCE.addCart(MEMBER, 1, shopId, "", "", "", 0, new BeanCallback() {
            @Override
            public void onSuccess(int code, BaseBean bean) {
                added[0] = true;
            }

            @Override
            public void onFail(int code) {
            }
        });
        AppStart.waitFor("the added line", () -> added[0]);
    }

    /** The line's check box: the row holding the product's amount view. */
    private static CheckBox rowBox(ViewGroup list, int shopId) {
        // Climbs from the product's amount view to the nearest ancestor that contains a cb_shop
        // box, which is that line's row. It throws if the product has no row on screen.
        View row = find(list, AmountView.class, shopId);
        while (row.findViewById(R.id.cb_shop) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.cb_shop);
    }

    // Depth-first search that returns the first view of the given type whose tag equals the boxed
    // id. Tags that are not Integers never match.
    private static <T extends View> T find(View root, Class<T> type, int tag) {
        if (type.isInstance(root) && Integer.valueOf(tag).equals(root.getTag())) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The member's cart line of one product on the stand-in server, or null. */
    private static JsonObject cart(int shopId) {
        for (JsonElement store : get("1.0/cart/" + MEMBER).getAsJsonArray("cartlist")) {
            for (JsonElement line : store.getAsJsonObject().getAsJsonArray("cartShops")) {
                if (line.getAsJsonObject().get("shopId").getAsInt() == shopId) {
                    return line.getAsJsonObject();
                }
            }
        }
        // Null means the product has no line in any store, which the tests use to detect a delete
        // or a move to favourites.
        return null;
    }

    private static java.util.List<Integer> favourites() {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        // Reads the product ids of the member's favourite list from the server, in the order the
        // server returns them.
        for (JsonElement shop : get("1.0/favorite/" + MEMBER).getAsJsonArray("favoriteShops")) {
            ids.add(shop.getAsJsonObject().get("shopId").getAsInt());
        }
        return ids;
    }

    private static JsonObject get(String path) {
        // Prefixes the path with the server base from the weimilan.server system property and
        // returns the response's "data" object.
        try (InputStreamReader in = new InputStreamReader(
                new URL(System.getProperty("weimilan.server") + path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
        } catch (java.io.IOException e) {
            // Wraps IOException in AssertionError so that waitFor lambdas can call get without a
            // checked exception, and a read failure fails the test.
            throw new AssertionError(e);
        }
    }
}
