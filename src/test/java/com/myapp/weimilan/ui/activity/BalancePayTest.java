/*
 * Pays a newly created order from the member's balance under Robolectric. After the server starts,
 * the test sets user id 1, orders good 101 through the bulk and complete routes, and opens
 * BalanceActivity with the order id. It waits for the total, and for the balance line to match the
 * server's memberinfo balance. Checking cb_pay and pressing pay must finish the screen with
 * RESULT_OK. The server then reports order_status 3, with a total that appears in the shown price.
 */
package com.myapp.weimilan.ui.activity;

import static com.myapp.weimilan.pay.ChargeTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Payment screen: an order created on the stand-in server is paid from the member's balance. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class BalancePayTest {

    @Before
    public void server() throws Exception {
        AppStart.startServer();
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void balancePaysTheOrderAndTheOrderStateFollows() throws Exception {
        AppHelper.instance.putIntPref("userId", 1);
        call("POST", "cart/1/bulk", "shop_ids=101");
        JsonObject created = call("POST", "complete/1", "address_id=1&coupous_id=0&use_integral=0&marks=");
        int orderId = created.getAsJsonObject("data").get("order_id").getAsInt();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class);
        intent.putExtra("id", orderId);
        BalanceActivity activity = Robolectric.buildActivity(BalanceActivity.class, intent).setup().get();
        TextView price = activity.findViewById(R.id.tv_price);
        AppStart.waitFor("the order's total", () -> price.getText().length() > 0);
        // The expected text is built from the server's balance, so the check holds whatever
        // balance member 1 has.
        int funds = call("GET", "memberinfo/1", null).getAsJsonObject("data").get("balance").getAsInt();
        TextView shown = activity.findViewById(R.id.tv_balance);
        AppStart.waitFor("the balance to pay from", () -> ("可用余额 ¥" + funds).equals(shown.getText().toString()));

        CheckBox balance = activity.findViewById(R.id.cb_pay);
        balance.setChecked(true);
        activity.findViewById(R.id.btn_pay).performClick();
        // isFinishing turns true once the activity calls finish, which here marks the completed
        // payment.
        AppStart.waitFor("the payment to finish the screen", activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject payment = call("GET", "payment/" + orderId, null).getAsJsonObject("data");
        assertEquals(3, payment.get("order_status").getAsInt());
        // The server's total only has to appear within the price text, which may carry a currency
        // sign or other formatting.
        assertTrue(price.getText().toString().contains(payment.get("order_total").getAsString()));
    }
}
