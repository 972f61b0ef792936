/*
 * Walks the balance top-up flow under Robolectric. The balance screen shows the stored balance,
 * and the top-up screen rejects a zero amount. After an amount tile and a pay way are picked, a
 * failed Alipay answer leaves the server balance unchanged. A top-up then made directly on the
 * server shows as +100 in the charge history. setUp starts the server, sets the agreed flag and
 * user id 1, and saves a local UserInfo2 with balance 25. call is the shared HTTP helper that
 * other test classes import.
 */
package com.myapp.weimilan.pay;

import static com.myapp.weimilan.AppStart.nextStarted;
import static com.myapp.weimilan.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.db.UserInfoRepository;
import com.myapp.weimilan.db.entity.UserInfo2;
import com.myapp.weimilan.ui.charge.ChargeDetailActivity;
import com.myapp.weimilan.ui.charge.view.ChargeActivity;
import com.myapp.weimilan.ui.charge.view.ChargeHistoryActivity;

import io.reactivex.schedulers.Schedulers;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Top-up from the balance screen: amount checks, an unpaid Alipay answer, then a paid top-up in the history. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class ChargeTest {

    @Before
    public void setUp() throws Exception {
        AppStart.startServer();
        LoginState.INSTANCE.setAgreed(true);
        AppHelper.instance.putIntPref("userId", 1);
        UserInfo2 user = new UserInfo2();
        user.setUserId(1);
        user.setBalance(25);
        // blockingAwait makes the save finish before any screen is built, so the first waitFor
        // reads this stored value.
        UserInfoRepository.INSTANCE.saveUserInfo2(user).subscribeOn(Schedulers.io()).blockingAwait();
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    // Reads member 1's balance from the server rather than from a screen, so payment effects are
    // checked apart from the UI.
    private static int balance() throws Exception {
        return call("GET", "member/1", null).getAsJsonObject("data").get("balance").getAsInt();
    }

    /** An HTTP call to the stand-in server: a path under 1.0/, or from the root when it starts with "/". */
    public static JsonObject call(String method, String path, String form) throws Exception {
        // A leading slash is dropped and the rest is appended to the weimilan.server property; any
        // other path gets 1.0/ in front. For example, "/test/topup/1" becomes server +
        // "test/topup/1", and "member/1" becomes server + "1.0/member/1". The property must end
        // with a slash for these to join.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("weimilan.server")
                + (path.startsWith("/") ? path.substring(1) : "1.0/" + path))
                .openConnection();
        c.setRequestMethod(method);
        // A null form sends no body. An empty string still opens the output and sets the form
        // content type, as the POSTs here do.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws IOException for an error status, so a failed call surfaces as an
        // exception. The answer must be a JSON object, or getAsJsonObject throws.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    @Test
    public void topUpChecksTheAmountAndListsTheCharge() throws Exception {
        ChargeDetailActivity detail = Robolectric.buildActivity(ChargeDetailActivity.class).setup().get();
        TextView balance = detail.findViewById(R.id.tv_balance_value);
        // 25 is the balance saved in setUp.
        waitFor("the stored balance", () -> "25".equals(balance.getText().toString()));

        detail.findViewById(R.id.container_charge).performClick();
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, nextStarted(detail)).setup().get();
        LinearLayout ways = charge.findViewById(R.id.charge_way_layout);
        // Exactly two pay ways must load. The first child is later clicked before the Alipay
        // answer.
        waitFor("the pay ways from the server", () -> ways.getChildCount() == 2);
        View charging = charge.findViewById(R.id.tv_charge);

        // Clearing the input leaves a zero amount, so pressing charge must only show the
        // zero-amount toast.
        charge.findViewById(R.id.img_cancel_input).performClick();
        charging.performClick();
        waitFor("the zero amount message", () -> ShadowToast.showedToast("充值金额必须大于0"));

        RecyclerView tiles = charge.findViewById(R.id.charge_quick_layout);
        waitFor("the amount tiles", () -> tiles.getChildCount() > 0);
        tiles.getChildAt(0).performClick();
        // The first tile must set the amount to 100, read back from this screen's own
        // tv_balance_value.
        assertEquals("100", ((TextView) charge.findViewById(R.id.tv_balance_value)).getText().toString());
        // The balance is taken before paying, so the failed answer can be shown to leave it
        // unchanged.
        int before = balance();
        ways.getChildAt(0).performClick();
        charging.performClick();
        waitFor("the Alipay answer", () -> ShadowToast.showedToast("支付失败"));
        // After the failure the charge button is enabled again and the screen stays open.
        assertTrue(charging.isEnabled());
        assertFalse(charge.isFinishing());
        assertEquals(before, balance());

        // The leading slash sends this outside 1.0/. The next line checks that it raised the
        // balance by exactly 100.
        call("POST", "/test/topup/1", "");
        assertEquals(before + 100, balance());

        detail.findViewById(R.id.container_charge_history).performClick();
        ChargeHistoryActivity history = Robolectric.buildActivity(ChargeHistoryActivity.class, nextStarted(detail))
                .setup().get();
        RecyclerView days = history.findViewById(R.id.recycler);
        waitFor("the charge history", () -> days.getChildCount() > 0);
        LinearLayout records = days.getChildAt(0).findViewById(R.id.container_charge_history);
        // The last record inside the first history row must show the +100 top-up.
        TextView value = records.getChildAt(records.getChildCount() - 1).findViewById(R.id.tv_value);
        assertEquals("+100", value.getText().toString());
    }
}
