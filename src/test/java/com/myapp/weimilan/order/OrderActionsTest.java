/*
 * Drives the order list screen under Robolectric against a local server that is started before
 * each test, and checks each row action on both the screen and the server. call sends plain HTTP
 * requests to the base URL held in the "weimilan.server" system property. Tests use it to set
 * orders up (cart, then complete, pay, ship) and to read an order's status back. open builds the
 * list for one tab, and find and row locate a row by a view tag equal to the order id. Each test
 * clicks a row button, then polls with AppStart.waitFor until the server and the row show the
 * result. OrderDetailTest and ReviewTest reuse these static helpers.
 */
package com.myapp.weimilan.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.fragment.OrderFragment;
import com.myapp.weimilan.ui.activity.BalanceActivity;
import com.myapp.weimilan.ui.activity.OrderActivity;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The order list's row actions: pay, cancel, delete, tracking and confirm receipt. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"}, qualifiers = "w411dp-h2400dp")
public class OrderActionsTest {

    @Before
    public void server() throws Exception {
        // Runs before each test, so every test starts with the server up and userId stored as 1
        // before any activity is built.
        AppStart.startServer();
        AppHelper.instance.putIntPref("userId", 1);
    }

    static JsonObject call(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("weimilan.server") + path).openConnection();
        c.setRequestMethod(method);
        // A null form sends no body. An empty form, as the callers pass for bare POSTs, still
        // turns on output and writes zero bytes.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Codes of 400 and up are read from the error stream, so a failed request still returns
        // its JSON body instead of throwing on getInputStream.
        try (InputStreamReader in = new InputStreamReader(
                c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    // Adds the shop to the cart, then completes checkout with address 1, coupon 0, no points and
    // empty marks. Any goods already in the cart go into the same order. If the answer has no
    // "data" object, getAsJsonObject returns null and the chained get throws a
    // NullPointerException.
    static int newOrder(int shopId) throws Exception {
        call("POST", "1.0/cart/1/bulk", "shop_ids=" + shopId);
        return call("POST", "1.0/complete/1", "address_id=1&coupous_id=0&use_integral=0&marks=")
                .getAsJsonObject("data").get("order_id").getAsInt();
    }

    // Returns -1 when the answer has no "data" object. The tests use that value to mean the order
    // no longer exists on the server.
    static int status(int orderId) throws Exception {
        JsonObject answer = call("GET", "1.0/payment/" + orderId, null);
        return answer.has("data") && answer.get("data").isJsonObject()
                ? answer.getAsJsonObject("data").get("order_status").getAsInt() : -1;
    }

    static OrderActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        intent.putExtra("type", type);
        // setup() takes the activity through create, start and resume, so the list fragment is
        // attached before the first row lookup.
        return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    }

    // Scans only the rows currently attached to the RecyclerView, so a row scrolled out of view
    // returns null. The class's 2400dp-high qualifier leaves room for more rows to be laid out at
    // once. A tag that is not an Integer never matches.
    static View find(OrderActivity activity, int orderId) {
        RecyclerView list = activity.findViewById(R.id.base_fragment_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Integer.valueOf(orderId).equals(list.getChildAt(i).getTag())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static View row(OrderActivity activity, int orderId) throws InterruptedException {
        // Waits until the row is attached, then looks it up again, because waitFor only takes a
        // condition.
        AppStart.waitFor("order " + orderId + "'s row", () -> find(activity, orderId) != null);
        return find(activity, orderId);
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    /** True once the list shows the order's row with the button. */
    private static boolean shows(OrderActivity activity, int orderId, int button) {
        View row = find(activity, orderId);
        // The row's layout must contain the button id, or findViewById returns null and the check
        // throws.
        return row != null && row.findViewById(button).getVisibility() == View.VISIBLE;
    }

    @Test
    public void unpaidOrderIsPaidOrCancelledThenDeleted() throws Exception {
        // Uses two orders from different shops: the first is paid and the second is cancelled and
        // then deleted.
        int paid = newOrder(101);
        int orderId = newOrder(102);
        OrderActivity activity = open(OrderFragment.STATUS_ALL);
        row(activity, paid).findViewById(R.id.order_pay).performClick();
        // Robolectric records a started activity but does not launch it, so the test builds
        // BalanceActivity from the recorded intent itself.
        Intent pay = AppStart.nextStarted(activity);
        assertEquals(BalanceActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(paid, pay.getIntExtra("id", 0));
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, pay).setup().get();
        ((CheckBox) balance.findViewById(R.id.cb_pay)).setChecked(true);
        balance.findViewById(R.id.btn_pay).performClick();
        AppStart.waitFor("the payment to finish the screen", balance::isFinishing);
        // Hands the payment screen's result code back to the list by hand, which is the only way
        // the list learns that payment finished. The paid row then shows order_send.
        shadowOf(activity).receiveResult(pay, shadowOf(balance).getResultCode(), null);
        AppStart.waitFor("the paid order's row", () -> shows(activity, paid, R.id.order_send));

        row(activity, orderId).findViewById(R.id.order_cancel).performClick();
        // status throws checked exceptions, which the lambda cannot throw, so they are rethrown as
        // AssertionError. The wait treats status 6 as cancelled.
        AppStart.waitFor("the order cancelled on the server", () -> {
            try {
                return status(orderId) == 6;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The delete button appears only once the list has reloaded the cancelled order, so the
        // test waits for it before clicking.
        AppStart.waitFor("the delete button", () -> shows(activity, orderId, R.id.order_delete));
        find(activity, orderId).findViewById(R.id.order_delete).performClick();
        AppStart.waitFor("the order deleted on the server", () -> {
            try {
                return status(orderId) == -1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void shippedOrderShowsTrackingAndIsReceived() throws Exception {
        // Pays from the balance and ships through the server's test route before the screen opens,
        // so the order is listed under STATUS_TO_RECEIVE.
        int orderId = newOrder(101);
        call("POST", "1.0/yuepay/" + orderId, "");
        call("POST", "test/ship/" + orderId, "");
        OrderActivity activity = open(OrderFragment.STATUS_TO_RECEIVE);
        View row = row(activity, orderId);
        assertEquals("已发货", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        row.findViewById(R.id.order_mail).performClick();
        OrderFragment fragment = (OrderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_main);
        AppStart.waitFor("the tracking popup", fragment::isPopupShowing);
        // popupWindow is a private field of the fragment, so reflection is needed to reach the
        // tracking list inside it. The server's shipment is expected to give three tracking
        // entries.
        Field field = OrderFragment.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        RecyclerView tracks = ((PopupWindow) field.get(fragment)).getContentView().findViewById(R.id.recycler);
        assertEquals(3, tracks.getAdapter().getItemCount());
        // Closes the tracking popup before the confirm-receipt click on the same row.
        fragment.dismissPopup();

        row.findViewById(R.id.order_sure).performClick();
        // Status 5 is what the wait treats as finished on the server. The row text is checked
        // afterwards because the list refreshes after the server answers.
        AppStart.waitFor("the order finished on the server", () -> {
            try {
                return status(orderId) == 5;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        AppStart.waitFor("the row's new status", () ->
                "已完成".equals(((TextView) find(activity, orderId).findViewById(R.id.tv_status)).getText().toString()));
    }

    @Test
    public void afterADeletedRowTheNextRowConfirmsItsOwnOrder() throws Exception {
        // One order is shipped and a second is cancelled through the server, so that both appear
        // in the all-orders tab. Deleting the cancelled row shifts the shipped row's position.
        int shipped = newOrder(101);
        call("POST", "1.0/yuepay/" + shipped, "");
        call("POST", "test/ship/" + shipped, "");
        int cancelled = newOrder(102);
        call("POST", "1.0/order/" + cancelled + "/cancel", "");
        OrderActivity activity = open(OrderFragment.STATUS_ALL);
        row(activity, shipped);
        row(activity, cancelled).findViewById(R.id.order_delete).performClick();
        AppStart.waitFor("the deleted row gone", () -> find(activity, cancelled) == null);

        find(activity, shipped).findViewById(R.id.order_sure).performClick();
        // Stops waiting on either a "请求失败" toast or the new status text. The assert that follows
        // decides, so a toast alone still fails the test.
        AppStart.waitFor("an answer", () -> ShadowToast.showedToast("请求失败") || "已完成".equals(
                ((TextView) find(activity, shipped).findViewById(R.id.tv_status)).getText().toString()));
        assertEquals(5, status(shipped));
    }
}
