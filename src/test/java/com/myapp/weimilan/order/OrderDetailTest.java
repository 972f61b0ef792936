/*
 * Tests the order detail screen against the local server, reusing OrderActionsTest's HTTP and list
 * helpers. Orders are created and moved through their states by direct server calls, and the
 * server's own order JSON from 1.0/ordernew supplies the expected text. open builds the detail
 * activity from an intent with an "id" extra and waits until its adapter has at least four cells.
 * text scrolls a cell into view and waits for its view holder before reading a view from it.
 * Assertions cover the cells the tests read (status at 0, address at 1, goods at 2, totals last),
 * which bottom buttons each status shows, and the result sent back to the list.
 */
package com.myapp.weimilan.order;

import static com.myapp.weimilan.order.OrderActionsTest.call;
import static com.myapp.weimilan.order.OrderActionsTest.find;
import static com.myapp.weimilan.order.OrderActionsTest.newOrder;
import static com.myapp.weimilan.order.OrderActionsTest.row;
import static com.myapp.weimilan.order.OrderActionsTest.status;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.fragment.OrderFragment;
import com.myapp.weimilan.ui.activity.BackApproveActivity;
import com.myapp.weimilan.ui.activity.BalanceActivity;
import com.myapp.weimilan.ui.activity.OrderActivity;
import com.myapp.weimilan.ui.activity.OrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Order detail: goods, address, totals and the status's buttons, a change told to the list; the after-sales entry of a shipped good. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class OrderDetailTest {

    @Before
    public void server() throws Exception {
        AppStart.startServer();
        // Stores userId 1 after the server starts and before any screen is built.
        AppHelper.instance.putIntPref("userId", 1);
    }

    @After
    public void clear() throws Exception {
        AppStart.clearStatics();
    }

    private static OrderDetailActivity open(int orderId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        // Takes the direct route used when no list screen is involved. The intent only carries the
        // order id.
        intent.putExtra("id", orderId);
        return open(intent);
    }

    private static OrderDetailActivity open(Intent intent) throws InterruptedException {
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Four cells is the fewest the tests read: status, address, goods and totals, the last
        // being found as item count minus one.
        AppStart.waitFor("the order's cells", () -> list.getAdapter().getItemCount() >= 4);
        return activity;
    }

    /** The text view under id in the list's cell at position, scrolled into view. */
    private static TextView text(OrderDetailActivity activity, int position, int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler);
        // scrollToPosition lays cells out later, so the holder is polled for before the view is
        // read. The returned view is null if the cell has no view with that id.
        list.scrollToPosition(position);
        AppStart.waitFor("cell " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void unpaidOrderShowsItsGoodsAddressAndTotalsThenIsCancelled() throws Exception {
        // Shop 102 goes into the cart first, and newOrder then adds 101 and completes. The order
        // therefore holds two goods, and the loop below checks both in the server's order.
        call("POST", "1.0/cart/1/bulk", "shop_ids=102");
        int orderId = newOrder(101);
        JsonObject order = call("GET", "1.0/ordernew/" + orderId, null).getAsJsonObject("data");
        JsonArray goods = order.getAsJsonArray("orderShoplist").get(0).getAsJsonObject().getAsJsonArray("orderShops");
        OrderActivity orders = OrderActionsTest.open(OrderFragment.STATUS_ALL);
        // Opens the detail screen from a list row click so that the list later receives the detail
        // screen's result.
        row(orders, orderId).performClick();
        Intent opened = AppStart.nextStarted(orders);
        OrderDetailActivity activity = open(opened);
        // The totals cell is the last one: with 5 cells it sits at position 4.
        int totals = ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount() - 1;

        assertEquals("待付款", text(activity, 0, R.id.desc_status).getText().toString());
        // Splits on commas, "^[" and "]". For example "a,b,c^[d]" gives a, b, c, d, so index 3 is
        // d. The fourth piece is the text the address cell must show.
        String[] address = order.get("address_detail").getAsString().split(",|\\^\\[|\\]");
        assertEquals(address[3], text(activity, 1, R.id.receive_detail).getText().toString());
        assertEquals("收货人: " + order.get("recipient").getAsString(),
                text(activity, 1, R.id.receiver_name).getText().toString());
        assertEquals(order.get("phone").getAsString(), text(activity, 1, R.id.receiver_phone).getText().toString());
        // Called only to scroll cell 2 into view and wait for its holder. Each child of
        // shop_container is one good.
        text(activity, 2, R.id.shop_desc);
        ViewGroup rows = ((RecyclerView) activity.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(2)
                .itemView.findViewById(R.id.shop_container);
        for (int i = 0; i < 2; i++) {
            assertEquals(goods.get(i).getAsJsonObject().get("describ").getAsString(),
                    ((TextView) rows.getChildAt(i).findViewById(R.id.shop_desc)).getText().toString());
        }
        // The total is shown as "¥" followed by the whole-number value of order_total.
        assertEquals("¥" + order.get("order_total").getAsInt(), text(activity, totals, R.id.total).getText().toString());
        assertEquals("订单编号:" + order.get("order_sn").getAsString(),
                text(activity, totals, R.id.order_no).getText().toString());
        // An unpaid order shows no tracking line, only the pay and cancel buttons.
        assertEquals(View.GONE, text(activity, totals, R.id.order_trade).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_pay).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_cancel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.order_message).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.order_send).getVisibility());

        activity.findViewById(R.id.order_pay).performClick();
        // The payment screen is only recorded, not built, so the order stays unpaid for the cancel
        // step below.
        Intent pay = AppStart.nextStarted(activity);
        assertEquals(BalanceActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderId, pay.getIntExtra("id", 0));

        activity.findViewById(R.id.order_cancel).performClick();
        // Status 6 is the value the wait treats as cancelled.
        AppStart.waitFor("the order cancelled on the server", () -> {
            try {
                return status(orderId) == 6;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        AppStart.waitFor("the cancel toast", () -> ShadowToast.showedToast("订单已取消"));
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Cell 0 is read through the holder each time because the reload rebinds the list.
        AppStart.waitFor("the reloaded status", () -> list.findViewHolderForAdapterPosition(0) != null && "已关闭".equals(
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.desc_status)).getText().toString()));
        // The detail screen sets RESULT_OK after the change. Handing that result to the list at
        // 327 makes the list reload the row as "已关闭".
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(View.GONE, activity.findViewById(R.id.order_pay).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.order_cancel).getVisibility());
        shadowOf(orders).receiveResult(opened, Activity.RESULT_OK, null);
        AppStart.waitFor("the list's row closed", () -> find(orders, orderId) != null && "已关闭".equals(
                ((TextView) find(orders, orderId).findViewById(R.id.tv_status)).getText().toString()));
    }

    @Test
    public void paidOrderCallsServiceThenShippedGoodOpensItsAfterSalesApplication() throws Exception {
        int orderId = newOrder(101);
        call("POST", "1.0/yuepay/" + orderId, "");
        // A paid, not yet shipped order shows order_send, which starts a screen titled "在线客服".
        OrderDetailActivity paid = open(orderId);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.order_send).getVisibility());
        paid.findViewById(R.id.order_send).performClick();
        assertEquals("在线客服", AppStart.nextStarted(paid).getStringExtra("title"));

        call("POST", "test/ship/" + orderId, "");
        // The first good's osId is the id the after-sales screen must receive.
        int osId = call("GET", "1.0/ordernew/" + orderId, null).getAsJsonObject("data").getAsJsonArray("orderShoplist")
                .get(0).getAsJsonObject().getAsJsonArray("orderShops").get(0).getAsJsonObject().get("osId").getAsInt();
        // A new detail screen is opened after shipping so that it loads the shipped state from the
        // server.
        OrderDetailActivity activity = open(orderId);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_message).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.order_pay).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.order_cancel).getVisibility());
        // The after-sales entry belongs to the goods cell (position 2). It must be visible with
        // the text "申请售后".
        TextView back = text(activity, 2, R.id.order_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals("申请售后", back.getText().toString());

        back.performClick();
        Intent apply = AppStart.nextStarted(activity);
        assertEquals(BackApproveActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(osId, apply.getIntExtra("goodsId", 0));
    }

    @Test
    public void shippedOrderWhoseTrackingNumberEndsInAColonOpens() throws Exception {
        int orderId = newOrder(101);
        call("POST", "1.0/yuepay/" + orderId, "");
        // The form value is URL-encoded, so the server receives the tracking number "SF:". The
        // detail screen must still open, and the tracking line reads only its label.
        call("POST", "test/ship/" + orderId, "ship_sn=SF%3A");
        OrderDetailActivity activity = open(orderId);
        int totals = ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount() - 1;

        assertEquals("快递单号:", text(activity, totals, R.id.order_trade).getText().toString());
    }
}
