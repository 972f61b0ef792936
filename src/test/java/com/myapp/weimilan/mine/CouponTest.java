/*
 * Follows one coupon through three screens as member 2. It is claimed from a chip on product 102's
 * page and found on the coupon list, where tapping it opens the store screen for store 1.
 * CouponActivity is then opened for an order described by store, goods and type maps, and the
 * coupon must be missing from the usable page.
 */
package com.myapp.weimilan.mine;

import static com.myapp.weimilan.AppStart.nextStarted;
import static com.myapp.weimilan.AppStart.waitFor;
import static com.myapp.weimilan.pay.CheckoutTest.find;
import static com.myapp.weimilan.pay.CheckoutTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.ui.activity.CouponActivity;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.UserOtherActivity;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A coupon claimed on a product page, listed on the coupon screen, and kept out of an order it does not fit. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class CouponTest {

    @Before
    public void setUp() throws Exception {
        AppStart.startServer();
        LoginState.INSTANCE.setAgreed(true);
        AppHelper.INSTANCE.putIntPref("userId", 2);
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void claimBrowseAndPick() throws Exception {
        Intent product = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", 102);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, product).setup().get();
        View[] found = new View[1];
        // find looks for a view showing the text; it is polled because the product page loads its
        // coupons from the server.
        waitFor("the coupon chip", () -> (found[0] = find(detail.getWindow().getDecorView(), "满300减30")) != null);
        found[0].performClick();
        // the sign-in lottery may have given member 2 this coupon already
        waitFor("the claim", () -> ShadowToast.showedToast("领取成功") || ShadowToast.showedToast("领取失败"));

        CouponActivity browse = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // A fresh coupon screen must list the coupon whichever way the claim went.
        waitFor("the claimed coupon", () -> (found[0] = row(browse.getWindow().getDecorView(), "满300减30")) != null);
        found[0].performClick();
        // Tapping a coupon row starts UserOtherActivity with id 1, the store this coupon belongs
        // to on the test server.
        Intent store = nextStarted(browse);
        assertEquals(UserOtherActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(1, store.getIntExtra("id", 0));

        // Each map keys an id to 899: store 2, goods 103 and type 25 describe the order the
        // coupons are matched against.
        HashMap<Integer, Integer> stores = new HashMap<>();
        stores.put(2, 899);
        HashMap<Integer, Integer> goods = new HashMap<>();
        goods.put(103, 899);
        HashMap<Integer, Integer> types = new HashMap<>();
        types.put(25, 899);
        // type 2 with the three maps opens the screen for choosing a coupon for that order rather
        // than browsing.
        Intent forOrder = new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class).putExtra("type", 2)
                .putExtra("userIds", stores).putExtra("goodIds", goods).putExtra("typeIds", types);
        CouponActivity pick = Robolectric.buildActivity(CouponActivity.class, forOrder).setup().get();
        ViewPager pages = pick.findViewById(R.id.vp_content);
        // Page 0 is taken as the usable list; the wait ends once it shows either a known coupon or
        // the empty text, so it has loaded before the absence check.
        Fragment usable = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0);
        waitFor("the usable coupons", () -> usable.getView() != null && (find(usable.getView(), "无门槛10元") != null
                || find(usable.getView(), "没有该订单可用优惠券") != null));
        assertNull(find(usable.getView(), "满300减30"));
    }
}
