package com.myapp.weimilan.mine;

import static com.myapp.weimilan.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.ui.activity.CouponActivity;
import com.myapp.weimilan.ui.activity.DetailActivity;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A coupon claimed on a product page, listed on the coupon screen and picked for an order. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class CouponTest {

    @Before
    public void setUp() throws Exception {
        AppStart.startServer();
        LoginState.INSTANCE.setAgreed(true);
        AppHelper.INSTANCE.putIntPref("userId", 2);
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void claimBrowseAndPick() throws Exception {
        Intent product = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", 102);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, product).setup().get();
        View[] chip = new View[1];
        waitFor("the coupon chip", () -> (chip[0] = withText(detail.getWindow().getDecorView(), "满300减30")) != null);
        chip[0].performClick();
        waitFor("the claim", () -> ShadowToast.showedToast("领取成功")
                || ShadowToast.showedToast("领取失败"));

        CouponActivity browse = Robolectric.buildActivity(CouponActivity.class).setup().get();
        waitFor("the claimed coupon", () -> withText(browse.getWindow().getDecorView(), "满300减30") != null);

        HashMap<Integer, Integer> stores = new HashMap<>();
        stores.put(1, 1280);
        HashMap<Integer, Integer> goods = new HashMap<>();
        goods.put(102, 1280);
        HashMap<Integer, Integer> types = new HashMap<>();
        types.put(16, 1280);
        Intent forOrder = new Intent().putExtra("type", 2).putExtra("userIds", stores)
                .putExtra("goodIds", goods).putExtra("typeIds", types);
        CouponActivity pick = Robolectric.buildActivity(CouponActivity.class, forOrder).setup().get();
        View[] row = new View[1];
        waitFor("the usable coupon", () -> (row[0] = withText(pick.getWindow().getDecorView(), "满300减30")) != null);
        View cell = row[0];
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        assertTrue(pick.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertTrue(shadowOf(pick).getResultIntent().getIntExtra("id", 0) > 0);
    }
}
