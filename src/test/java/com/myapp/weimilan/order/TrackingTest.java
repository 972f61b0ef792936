/*
 * Follows one order from shipping to its tracking screen under Robolectric, using the server
 * AppStart starts before each test. The test creates an order through OrderActionsTest.newOrder.
 * It posts the order to the yuepay route, then to the test/ship route, and keeps the ship_sn that
 * the ship answer returns. It then opens TraderActivity with a type extra, finds the row whose tag
 * is the order id, clicks it, and builds TraderDetailActivity from the intent the click started.
 * Statics are cleared after each test, so the next test starts from scratch.
 */
package com.myapp.weimilan.order;

import static com.myapp.weimilan.order.OrderActionsTest.call;
import static com.myapp.weimilan.order.OrderActionsTest.newOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.activity.TraderActivity;
import com.myapp.weimilan.ui.activity.TraderDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Tracking: a shipped order's row opens the server's shipping events as a timeline above recommended goods. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class TrackingTest {

    @Before
    public void server() throws Exception {
        AppStart.startServer();
        AppHelper.instance.putIntPref("userId", 1);
    }

    // Walks the tree depth first in child order and collects the text of every TextView. A view
    // that is neither a TextView nor a ViewGroup adds nothing.
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void shippedOrderShowsItsShippingTimelineAndRecommendedGoods() throws Exception {
        int orderId = newOrder(102);
        call("POST", "1.0/yuepay/" + orderId, "");
        // This ship_sn must reach the detail screen as the shipNo extra, and later appear in one
        // of its texts.
        String shipSn = call("POST", "test/ship/" + orderId, "").getAsJsonObject("data").get("ship_sn").getAsString();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TraderActivity.class);
        intent.putExtra("type", "待收货");
        TraderActivity orders = Robolectric.buildActivity(TraderActivity.class, intent).setup().get();
        RecyclerView list = orders.findViewById(R.id.base_fragment_rv);
        // A one-element array lets the lambda below, which can only capture effectively final
        // locals, hand back the row it found.
        View[] row = new View[1];
        // Polls until a laid-out row carries the order id as its tag. Matching by tag finds the
        // row whatever its position in the list.
        AppStart.waitFor("the shipped order's row", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Compares against the boxed tag, so a row with no tag or a non-Integer tag never
                // matches.
                if (Integer.valueOf(orderId).equals(list.getChildAt(i).getTag())) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        // The intent the click launched is checked for its id and shipNo extras, then reused to
        // build the detail screen.
        Intent next = AppStart.nextStarted(orders);
        assertEquals(orderId, next.getIntExtra("id", 0));
        assertEquals(shipSn, next.getStringExtra("shipNo"));

        TraderDetailActivity detail = Robolectric.buildActivity(TraderDetailActivity.class, next).setup().get();
        RecyclerView cells = detail.findViewById(R.id.recycler);
        // Waits until the adapter holds more than two items, which the label ties to the timeline
        // and the recommended goods having loaded.
        AppStart.waitFor("the timeline and the recommended goods", () -> cells.getAdapter().getItemCount() > 2);
        List<String> shown = new ArrayList<>();
        texts(cells, shown);
        // shown.toString() is the failure message, so a failed assertion prints every collected
        // text.
        assertTrue(shown.toString(), shown.contains("卖家已发货"));
        assertTrue(shown.toString(), shown.contains("运输中"));
        // The ship number is matched as a substring because its text view may hold other words as
        // well.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains(shipSn)));
    }
}
