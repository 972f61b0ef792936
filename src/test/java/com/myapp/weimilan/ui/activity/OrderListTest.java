/*
 * Checks that an unpaid order with two goods shows in the order list and opens its detail. post is
 * this class's own HTTP helper, which always sends a form POST to a path under 1.0/. The test
 * orders goods 101 and 102 and opens OrderActivity with type STATUS_UNPAID. It finds the row
 * tagged with the new order id, checks its two goods in order, and clicks it. The next started
 * activity must be OrderDetailActivity with that id.
 */
package com.myapp.weimilan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.fragment.OrderFragment;

import java.io.InputStreamReader;
import java.io.OutputStream;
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

/** Order list: OrderActivity hosts OrderFragment; a row opens the detail of that order's id. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class OrderListTest {

    @Before
    public void server() throws Exception {
        AppStart.startServer();
    }

    // Unlike ChargeTest.call, this helper has no GET or root-path form. The weimilan.server
    // property must end with a slash, and an error status surfaces as an IOException from
    // getInputStream.
    private static JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("weimilan.server") + "1.0/" + path)
                .openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void unpaidListShowsTheOrderWithEachGoodAndARowOpensItsDetail() throws Exception {
        AppHelper.instance.putIntPref("userId", 1);
        // shop_ids is repeated once per good, which gives one order holding both goods.
        post("cart/1/bulk", "shop_ids=101&shop_ids=102");
        int orderId = post("complete/1", "address_id=1&coupous_id=0&use_integral=0&marks=")
                .getAsJsonObject("data").get("order_id").getAsInt();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        intent.putExtra("type", OrderFragment.STATUS_UNPAID);
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.base_fragment_rv);
        View[] row = new View[1];
        // Matches rows by their Integer tag, so the new order is found wherever it sits in the
        // list.
        AppStart.waitFor("the new order's row", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Integer.valueOf(orderId).equals(list.getChildAt(i).getTag())) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        // container must hold one child per good, in the order the goods were posted.
        ViewGroup goods = row[0].findViewById(R.id.container);
        assertEquals(2, goods.getChildCount());
        assertEquals("真丝连衣裙", ((TextView) goods.getChildAt(0).findViewById(R.id.shop_desc)).getText().toString());
        assertEquals("羊皮手提包", ((TextView) goods.getChildAt(1).findViewById(R.id.shop_desc)).getText().toString());
        row[0].performClick();

        // getNextStartedActivity returns the intent the row click launched, which must target
        // OrderDetailActivity and carry the order id.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getIntExtra("id", 0));
    }
}
