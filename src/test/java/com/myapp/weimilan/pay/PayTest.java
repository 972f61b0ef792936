/*
 * Checks under Robolectric that neither Alipay nor WeChat payment marks an order paid. After the
 * server starts with user id 1, the test orders good 101 through the bulk and complete routes and
 * opens BalanceActivity for the new order. It pays by Alipay until the failure toast, then by
 * WeChat. It then cycles the activity from pause back to resume and waits a second. Finally it
 * asserts that the screen is still open and that the server's order_status is still 1.
 */
package com.myapp.weimilan.pay;

import static com.myapp.weimilan.AppStart.waitFor;
import static com.myapp.weimilan.pay.ChargeTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.ui.activity.BalanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Payment screen: Alipay and WeChat answer unpaid, and the order stays unpaid on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class PayTest {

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

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() throws Exception {
        // Puts good 101 up for complete/1. Coupon 0 and use_integral 0 keep discounts out of the
        // order.
        call("POST", "cart/1/bulk", "shop_ids=101");
        int orderId = call("POST", "complete/1", "address_id=1&coupous_id=0&use_integral=0&marks=")
                .getAsJsonObject("data").get("order_id").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class);
        intent.putExtra("id", orderId);
        ActivityController<BalanceActivity> controller = Robolectric.buildActivity(BalanceActivity.class, intent).setup();
        BalanceActivity screen = controller.get();
        TextView price = screen.findViewById(R.id.tv_price);
        AppStart.waitFor("the order's total", () -> price.getText().length() > 0);

        // The container click is followed by an explicit setChecked, so the Alipay box ends up
        // checked however the click handler treats it.
        screen.findViewById(R.id.container_zhifubao).performClick();
        ((android.widget.CheckBox) screen.findViewById(R.id.cb_zhifubao)).setChecked(true);
        screen.findViewById(R.id.btn_pay).performClick();
        waitFor("the Alipay answer", () -> ShadowToast.showedToast("支付失败"));

        ((android.widget.CheckBox) screen.findViewById(R.id.cb_wechat)).setChecked(true);
        screen.findViewById(R.id.btn_pay).performClick();
        // The button being enabled again is taken as the sign that the WeChat request has
        // returned.
        waitFor("the WeChat request", () -> screen.findViewById(R.id.btn_pay).isEnabled());
        // Runs the screen through restart and resume, as when it comes back to the front after
        // another app.
        controller.pause().stop().restart().start().resume();
        // waitFor only needs a BooleanSupplier. Pause turns true after a fixed time, which gives
        // any server answer time to land.
        waitFor("a moment for the server's answer", new Pause(1000));

        assertFalse(screen.isFinishing());
        // 1 is the status this test expects for an order that is still unpaid.
        assertEquals(1, call("GET", "payment/" + orderId, null).getAsJsonObject("data").get("order_status").getAsInt());
    }

    // The deadline is fixed at construction from SystemClock.uptimeMillis, a clock Robolectric
    // controls. Pause turns true once that clock is millis past creation.
    private static final class Pause implements java.util.function.BooleanSupplier {
        private final long until;

        Pause(long millis) {
            until = android.os.SystemClock.uptimeMillis() + millis;
        }

        @Override
        public boolean getAsBoolean() {
            return android.os.SystemClock.uptimeMillis() >= until;
        }
    }
}
