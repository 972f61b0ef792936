/*
 * Drives the product detail and cart screens under Robolectric as member 1, against the server
 * that AppStart.startServer brings up. Each setup starts that server, marks the agreement
 * accepted, and stores the member both as the userId preference and as a saved UserInfo2, so the
 * screens load signed in. Teardown clears statics through AppStart. After each screen action the
 * tests wait on a condition through AppStart.waitFor. Outcomes are checked on the server through
 * AppStart.cartQuantity and ChargeTest.call, not through the screens' own state.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.myapp.weimilan.api.ShopApi;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.db.CartRepository;
import com.myapp.weimilan.db.HistoryRepository;
import com.myapp.weimilan.db.UserInfoRepository;
import com.myapp.weimilan.db.entity.UserInfo2;
import com.myapp.weimilan.fragment.CartFragment;
import com.myapp.weimilan.pay.ChargeTest;
import com.myapp.weimilan.ui.activity.CarActivity;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.OrderPayActivity;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Product detail (load, history, spec popup, add to cart) and the cart screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class DetailCartTest {
    // Member id used by the preference, the saved user and every server path in this class;
    // DetailVideoSpecTest signs in as 2 and DetailMoreTest as a newly registered member.
    private static final int MEMBER = 1;

    @Before
    public void signedIn() throws Exception {
        AppStart.startServer();
        LoginState.INSTANCE.setAgreed(true);
        AppHelper.INSTANCE.putIntPref("userId", MEMBER);
        UserInfo2 user = new UserInfo2();
        user.setUserId(MEMBER);
        user.setPhone("13800000001");
        // Blocks on the io scheduler until the user row is written, so the activity built
        // afterwards finds it.
        UserInfoRepository.INSTANCE.saveUserInfo2(user).subscribeOn(Schedulers.io()).blockingAwait();
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void detailLoadsRecordsTheVisitAddsToCartThenBuysNow() throws Exception {
        try {
            ChargeTest.call("POST", "cart/" + MEMBER + "/moveout", "shop_ids=102");
        } catch (IOException noLine) {
            // no line of it yet; emptied so that the 2 added below stay within its stock of 5
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", 102);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // getDetailBean stays null until product 102 has come back from the server; the next lines
        // expect it at 1280.
        AppStart.waitFor("the product", () -> detail.getDetailBean() != null);
        assertEquals("小羊皮手提包", detail.getDetailBean().getDescription());
        assertEquals(1280f, detail.getDetailBean().getPrice(), 0f);
        // Opening the detail writes a history row for the product; the condition holds once a row
        // with type 102 can be read.
        AppStart.waitFor("the history record", () -> {
            try {
                return HistoryRepository.INSTANCE.findHistory(102).subscribeOn(Schedulers.io()).blockingGet().getType() == 102;
            } catch (RuntimeException e) {
                return false;
            }
        });

        detail.findViewById(R.id.bottom_car).performClick();
        AppStart.waitFor("the spec popup", () -> detail.getPopupWindow() != null);
        View popup = detail.getPopupWindow().getContentView();
        // Product 102 offers no size, so its size group is hidden and the add needs no spec
        // picked.
        assertEquals(View.GONE, popup.findViewById(R.id.number_group).getVisibility());
        // One tap on the plus button takes the amount from 1 to 2, the quantity checked on the
        // server below.
        popup.findViewById(R.id.btnIncrease).performClick();
        popup.findViewById(R.id.btn_sure).performClick();
        // The activity drops its popup reference, so getPopupWindow returns null, once the add has
        // gone through.
        AppStart.waitFor("the cart line", () -> detail.getPopupWindow() == null);
        assertTrue(ShadowToast.showedToast(detail.getString(R.string.add_suc)));
        assertEquals(2, AppStart.cartQuantity(MEMBER, 102));
        // A successful add sets result code 1002 on the detail activity.
        assertEquals(1002, shadowOf(detail).getResultCode());

        detail.findViewById(R.id.bottom_buy).performClick();
        AppStart.waitFor("the buy sheet", () -> detail.getPopupWindow() != null);
        View sheet = detail.getPopupWindow().getContentView();
        // The buy sheet opens at amount 1, not at the 2 already in the cart.
        assertEquals("1", ((TextView) sheet.findViewById(R.id.etAmount)).getText().toString());
        sheet.findViewById(R.id.btn_sure).performClick();
        assertEquals(OrderPayActivity.class.getName(), AppStart.nextStarted(detail).getComponent().getClassName());
        // After buy now the server line for 102 reads 1, the sheet's amount, rather than 2 or 3.
        assertEquals(1, AppStart.cartQuantity(MEMBER, 102));
    }

    @Test
    public void cartListsMirrorsAndChecksOut() throws Exception {
        boolean[] added = new boolean[1];
        // Puts a line in the cart through the API directly, without any screen; the callback only
        // flips the flag the wait reads.
        ShopApi.INSTANCE.addCart(MEMBER, 2, 102, "", "", "", 0, new com.myapp.weimilan.api.BeanCallback() {
            @Override
            public void onSuccess(int code, com.myapp.weimilan.beanex.netbean.BaseBean bean) {
                added[0] = true;
            }

            // A failed add leaves the flag false, so the wait below never succeeds.
            @Override
            public void onFail(int code) {
            }
        });
        AppStart.waitFor("the added line", () -> added[0]);

        CarActivity car = Robolectric.buildActivity(CarActivity.class).setup().get();
        // CarActivity hosts the cart fragment under the tag "car".
        CartFragment cart = (CartFragment) car.getSupportFragmentManager().findFragmentByTag("car");
        assertNotNull(cart);
        TextView total = car.findViewById(R.id.car_submit);
        // getTotalPrice is 0 until the cart has loaded; once it is positive, the submit text must
        // show that same figure after the 合计:￥ prefix.
        AppStart.waitFor("the cart total", () -> cart.getTotalPrice() > 0);
        assertEquals("合计:￥" + cart.getTotalPrice(), total.getText().toString());
        // The server cart is also copied into the local CartRepository; its first emission must
        // not be empty.
        AppStart.waitFor("the local mirror",
                () -> !CartRepository.INSTANCE.observeCarts().subscribeOn(Schedulers.io()).blockingFirst().isEmpty());

        // Checking out from the cart moves on to OrderPayActivity.
        car.findViewById(R.id.btn_sure).performClick();
        Intent next = AppStart.nextStarted(car);
        assertEquals(OrderPayActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The member's cart quantity of one product, read from the stand-in server. */
}
