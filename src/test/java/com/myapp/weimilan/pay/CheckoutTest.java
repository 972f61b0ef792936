/*
 * Runs a checkout from the cart against the server. It empties and refills cart 1, grants coupons
 * 1 and 2, adds a second address, and reads the points exchange value. It then opens
 * OrderPayActivity and checks the pre-order it loads. In that list the first row is the address,
 * the second the coupon and points, the third the good, and the last the totals and remark. The
 * test picks a coupon three times, swaps the address, turns points on, writes a remark and places
 * the order. It then checks the payment intent, the result code and the stored order. Finally it
 * reopens OrderPayActivity with the order id. find and row are public helpers for locating views
 * by their text.
 */
package com.myapp.weimilan.pay;

import static com.myapp.weimilan.AppStart.nextStarted;
import static com.myapp.weimilan.AppStart.waitFor;
import static com.myapp.weimilan.pay.ChargeTest.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.db.AddressRepository;
import com.myapp.weimilan.ui.activity.AddressActivity;
import com.myapp.weimilan.ui.activity.BalanceActivity;
import com.myapp.weimilan.ui.activity.CouponActivity;
import com.myapp.weimilan.ui.activity.OrderPayActivity;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Checkout from the cart: pre-order, best coupon, picked address and coupon, points, remark, order. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"}, qualifiers = "w411dp-h2400dp")
public class CheckoutTest {

    @Before
    public void setUp() throws Exception {
        AppStart.startServer();
        LoginState.INSTANCE.setAgreed(true);
        AppHelper.instance.putIntPref("userId", 1);
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    /** The text view that shows the text, or null. */
    public static View find(View view, String text) {
        // contentEquals compares against the displayed CharSequence directly. A match on the view
        // itself wins before any child is searched.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The search is depth first in child order, so the first match in layout order is
        // returned. The instanceof check in the loop condition ends the loop at once for a view
        // that is not a group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of a list that shows the text, or null. */
    public static View row(View root, String text) {
        View view = find(root, text);
        // Climbs parents until the view whose parent is a RecyclerView, which is the list item. If
        // the climb reaches a parent that is not a View, the result is null, so text outside any
        // list gives null.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void checkoutCreatesTheOrderAndOpensItsPayment() throws Exception {
        // Any IOException from moveout is ignored, since only the emptied cart matters.
        try {
            call("POST", "cart/1/moveout", "shop_ids=101,102,103,104");
        } catch (IOException emptyCart) {
            // other tests left no lines
        }
        // One piece of good 101 with size 1 and colour 1, which the shop_count text is later
        // checked against.
        call("POST", "cart/1/add", "shop_id=101&quantity=1&size_id=1&color=1");
        call("POST", "coupous", "member_id=1&coupous_id=1");
        call("POST", "coupous", "member_id=1&coupous_id=2");
        call("POST", "address/1/add", "address=上海市,上海市,浦东新区^[某路2号]&name=李四&phone=13900000002");
        // This exchange value is what the totals subtract once points are switched on.
        int points = call("GET", "check/1", null).getAsJsonObject("data").getAsJsonObject("integral_msg")
                .get("exchange").getAsInt();

        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)).setup().get();
        RecyclerView list = pay.findViewById(R.id.recycler);
        // Waits for at least four rows, with the last one already holding the price_total view.
        waitFor("the pre-order", () -> list.getChildCount() >= 4 && list.getChildAt(list.getChildCount() - 1)
                .findViewById(R.id.price_total) != null);
        // Only used for the first discount check. Later steps fetch row 1 again, because picks
        // rebind it.
        View coupon = list.getChildAt(1);
        assertEquals("张三", text(list.getChildAt(0), R.id.receiver_name));
        // The pre-order starts with a 30 discount against a 399 price.
        assertEquals("-¥30", text(coupon, R.id.discount));
        assertEquals("¥399", text(list.getChildAt(list.getChildCount() - 1), R.id.price));
        assertEquals("尺码：S\t\t颜色：红色", text(list.getChildAt(2), R.id.shop_count));

        // A one-element holder, so the waitFor lambdas can hand back the found row.
        View[] picked = new View[1];
        // Each pick binds the coupon row again; the points, left off, stay off.
        for (int pick = 0; pick < 3; pick++) {
            // Each round opens the coupon picker and clicks the 10-coupon row. The picker's result
            // is then delivered to pay by hand, because activities built with
            // Robolectric.buildActivity do not pass results to each other.
            list.getChildAt(1).findViewById(R.id.coupon_container).performClick();
            Intent couponIntent = nextStarted(pay);
            CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, couponIntent).setup().get();
            waitFor("the usable coupons",
                    () -> (picked[0] = row(coupons.getWindow().getDecorView(), "无门槛10元")) != null);
            picked[0].performClick();
            shadowOf(pay).receiveResult(couponIntent, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
            // Idles the main looper for a second so the rebinding settles before the total is
            // read. It must read 399 - 10 = 389 every round, so a repeat pick neither stacks
            // discounts nor switches points on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("¥389", text(list.getChildAt(list.getChildCount() - 1), R.id.price_total));
        }

        list.getChildAt(0).performClick();
        Intent addressIntent = nextStarted(pay);
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, addressIntent).setup().get();
        waitFor("the address list", () -> (picked[0] = row(addresses.getWindow().getDecorView(), "李四")) != null);
        picked[0].findViewById(R.id.address_container).performClick();
        // The picked address id is read from the picker's result before delivery, so the local
        // AddressRepository can be polled for it.
        int id = shadowOf(addresses).getResultIntent().getIntExtra("id", 0);
        // A RuntimeException from findAddress, such as EmptyResultSetException, counts as not
        // found yet.
        waitFor("the picked address in the list's local copy", () -> {
            try {
                return AddressRepository.INSTANCE.findAddress(id).subscribeOn(Schedulers.io()).blockingGet() != null;
            } catch (RuntimeException notYet) {
                return false;
            }
        });
        shadowOf(pay).receiveResult(addressIntent, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        waitFor("the picked address", () -> "李四".equals(text(list.getChildAt(0), R.id.receiver_name)));

        ((CompoundButton) list.getChildAt(1).findViewById(R.id.switch_user)).setChecked(true);
        ((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.ed_notes)).setText("请尽快发货");
        // With points on, the total becomes 399 - 10 - points. For example, an exchange value of 5
        // must read ¥384.
        waitFor("the totals", () -> ("¥" + (399 - 10 - points))
                .equals(text(list.getChildAt(list.getChildCount() - 1), R.id.price_total)));
        // The coupon discount stays at the picked 10 after the points and remark changes.
        assertEquals("-¥10", text(list.getChildAt(1), R.id.discount));

        pay.findViewById(R.id.order).performClick();
        Intent payment = nextStarted(pay);
        assertEquals(BalanceActivity.class.getName(), payment.getComponent().getClassName());
        // OrderPayActivity must have set result code 1002 by the time it starts the payment
        // screen.
        assertEquals(1002, shadowOf(pay).getResultCode());
        // The stored order must carry the same numbers the screen showed: total, coupon saving,
        // points saving, recipient and remark.
        JsonObject order = call("GET", "order/" + payment.getIntExtra("id", 0), null)
                .getAsJsonObject("data").getAsJsonObject("order");
        assertEquals(399 - 10 - points, order.get("order_total").getAsInt());
        assertEquals(10, order.get("coupous_save").getAsInt());
        assertEquals(points, order.get("integral_save").getAsInt());
        assertEquals("李四", order.get("recipient").getAsString());
        assertEquals("请尽快发货", order.get("marks").getAsString());

        // Given an id, OrderPayActivity must start the payment screen for that existing order, and
        // that screen must show the same total.
        Intent given = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("id", payment.getIntExtra("id", 0));
        OrderPayActivity again = Robolectric.buildActivity(OrderPayActivity.class, given).setup().get();
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, nextStarted(again)).setup().get();
        TextView price = balance.findViewById(R.id.tv_price);
        waitFor("the given order's total", () -> ("¥" + (399 - 10 - points)).equals(price.getText().toString()));
    }
}
