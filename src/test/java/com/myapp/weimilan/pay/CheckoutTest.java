package com.myapp.weimilan.pay;

import static com.myapp.weimilan.AppStart.nextStarted;
import static com.myapp.weimilan.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.myapp.weimilan.AppContext;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.db.MiLanDB;
import com.myapp.weimilan.ui.activity.AddressActivity;
import com.myapp.weimilan.ui.activity.BalanceActivity;
import com.myapp.weimilan.ui.activity.CouponActivity;
import com.myapp.weimilan.ui.activity.OrderPayActivity;

import io.reactivex.schedulers.Schedulers;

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
        LoginState.INSTANCE.getAgreeSubject().onNext(false);
        for (String name : new String[] {"instance", "wxApi"}) {
            Field field = AppContext.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field db = MiLanDB.class.getDeclaredField("instance");
        db.setAccessible(true);
        if (db.get(null) != null) {
            ((MiLanDB) db.get(null)).close();
            db.set(null, null);
        }
    }

    static JsonObject call(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("weimilan.server")
                + (path.startsWith("/") ? path.substring(1) : "1.0/" + path))
                .openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Clicks the nearest clickable view around the text shown on the screen. */
    static void clickText(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void checkoutCreatesTheOrderAndOpensItsPayment() throws Exception {
        call("POST", "cart/1/bulk", "shop_ids=101");
        call("POST", "coupous", "member_id=1&coupous_id=1");
        call("POST", "coupous", "member_id=1&coupous_id=2");
        call("POST", "address/1/add", "address=上海市,上海市,浦东新区^[某路2号]&name=李四&phone=13900000002");

        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)).setup().get();
        RecyclerView list = pay.findViewById(R.id.recycler);
        waitFor("the pre-order", () -> list.getChildCount() >= 4 && list.getChildAt(list.getChildCount() - 1)
                .findViewById(R.id.price_total) != null);
        View address = list.getChildAt(0);
        View coupon = list.getChildAt(1);
        View total = list.getChildAt(list.getChildCount() - 1);
        assertEquals("张三", text(address, R.id.receiver_name));
        assertEquals("-¥30", text(coupon, R.id.discount));
        assertEquals("本次订单可用 500米豆,抵 5元", text(coupon, R.id.midou_title));
        assertEquals("¥399", text(total, R.id.price));
        assertEquals("-¥369", text(total, R.id.price_total));

        coupon.findViewById(R.id.coupon_container).performClick();
        Intent couponIntent = nextStarted(pay);
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, couponIntent).setup().get();
        View couponRoot = coupons.getWindow().getDecorView();
        waitFor("the usable coupons", () -> find(couponRoot, "无门槛10元") != null);
        clickText(couponRoot, "无门槛10元");
        shadowOf(pay).receiveResult(couponIntent, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());

        list.getChildAt(0).performClick();
        Intent addressIntent = nextStarted(pay);
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, addressIntent).setup().get();
        View addressRoot = addresses.getWindow().getDecorView();
        waitFor("the address list", () -> find(addressRoot, "李四") != null);
        View row = find(addressRoot, "李四");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.address_container).performClick();
        // the checkout reads the picked address from the list's local copy, written in the background
        int picked = shadowOf(addresses).getResultIntent().getIntExtra("id", 0);
        waitFor("the picked address in the local copy", () -> {
            try {
                return MiLanDB.getInstance().addressDao().getAddressById(picked)
                        .subscribeOn(Schedulers.io()).blockingGet() != null;
            } catch (RuntimeException e) {
                return false;
            }
        });
        shadowOf(pay).receiveResult(addressIntent, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        waitFor("the picked address", () -> "李四".equals(text(list.getChildAt(0), R.id.receiver_name)));

        ((CompoundButton) list.getChildAt(1).findViewById(R.id.switch_user)).setChecked(true);
        ((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.ed_notes)).setText("请尽快发货");
        waitFor("the totals", () -> "-¥384".equals(text(list.getChildAt(list.getChildCount() - 1), R.id.price_total)));
        assertEquals("-¥10", text(list.getChildAt(1), R.id.discount));

        pay.findViewById(R.id.order).performClick();
        Intent payment = nextStarted(pay);
        assertEquals(BalanceActivity.class.getName(), payment.getComponent().getClassName());
        JsonObject order = call("GET", "order/" + payment.getIntExtra("id", 0), null)
                .getAsJsonObject("data").getAsJsonObject("order");
        assertEquals(384, order.get("order_total").getAsInt());
        assertEquals(10, order.get("coupous_save").getAsInt());
        assertEquals(5, order.get("integral_save").getAsInt());
        assertEquals("李四", order.get("recipient").getAsString());
        assertEquals("请尽快发货", order.get("marks").getAsString());
        assertEquals(1002, shadowOf(pay).getResultCode());

        Intent again = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class);
        again.putExtra("id", payment.getIntExtra("id", 0));
        OrderPayActivity given = Robolectric.buildActivity(OrderPayActivity.class, again).setup().get();
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, nextStarted(given)).setup().get();
        TextView price = balance.findViewById(R.id.tv_price);
        waitFor("the given order's total", () -> "¥384".equals(price.getText().toString()));
    }
}
