/*
 * Robolectric tests that drive MainActivity's fifth bottom tab against a local server, which
 * AppStart starts before each test and whose static state it clears after. Each test opens the tab
 * through mineTab and reads views through entry and text, which search the fragment tagged "4".
 * Expected header values are fetched straight from the server's member endpoint rather than
 * written into the test. The app queues UserDataSync services, and Robolectric records started
 * services without running them, so every wait on member text also polls synced, which runs them
 * by hand. Each click is checked through the intent that AppStart.nextStarted returns for the
 * activity.
 */
package com.myapp.weimilan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackActivity;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.fragment.LoginFragment2;
import com.myapp.weimilan.service.UserDataSync;
import com.myapp.weimilan.ui.activity.AddressActivity;
import com.myapp.weimilan.ui.activity.BackActivity;
import com.myapp.weimilan.ui.activity.CollectActivity;
import com.myapp.weimilan.ui.activity.CouponActivity;
import com.myapp.weimilan.ui.activity.HistoryActivity;
import com.myapp.weimilan.ui.activity.JoinActivity;
import com.myapp.weimilan.ui.activity.LoginActivity;
import com.myapp.weimilan.ui.activity.MainActivity;
import com.myapp.weimilan.ui.activity.MessageActivity;
import com.myapp.weimilan.ui.activity.OrderActivity;
import com.myapp.weimilan.ui.activity.SettingActivity;
import com.myapp.weimilan.ui.activity.SignExActivity;
import com.myapp.weimilan.ui.activity.StoreActivity;
import com.myapp.weimilan.ui.activity.UploadShopActivity;
import com.myapp.weimilan.ui.activity.UserActivity;
import com.myapp.weimilan.ui.activity.UserOtherActivity;
import com.myapp.weimilan.ui.activity.WebViewActivity;
import com.myapp.weimilan.ui.charge.ChargeDetailActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main screen's fifth tab: the member's header, counts and badges, and where each entry leads. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class MineTabTest {

    @Before
    public void setUp() throws Exception {
        AppStart.startServer();
        // Sets the agreement flag before any activity is built, so every test starts from the
        // agreed state.
        LoginState.INSTANCE.setAgreed(true);
    }

    @After
    public void clearStatics() throws Exception {
        // Runs after every test, pass or fail, so static state left by one test does not reach the
        // next.
        AppStart.clearStatics();
    }

    // setup() takes the activity through create, start and resume; idling the main looper after
    // the click lets the fragment transaction and any posted work finish before views are looked
    // up.
    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static View entry(MainActivity main, int id) {
        // requireView throws IllegalStateException when the fragment has no view yet, so a missing
        // idle shows up as an exception rather than a null view.
        return main.getSupportFragmentManager().findFragmentByTag("4").requireView().findViewById(id);
    }

    private static String text(MainActivity main, int id) {
        // The cast means every id passed here must name a TextView; a ClassCastException means the
        // layout changed that view's type.
        return ((TextView) entry(main, id)).getText().toString();
    }

    @Test
    public void loggedInShowsTheMemberAndEachEntryOpensItsScreen() throws Exception {
        JSONObject member;
        // The expected member is read from the server before the activity starts; getJSONObject
        // throws JSONException if the reply has no "data" object.
        try (InputStream in = new URL(System.getProperty("weimilan.server") + "1.0/member/1").openStream()) {
            member = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
        // The "3" expected in cart_count below comes from the order_num value stored here, not
        // from the server.
        AppHelper.INSTANCE.putIntPref("userId", 1);
        AppHelper.INSTANCE.putIntPref("order_num", 3);

        MainActivity main = mineTab();
        // The && short-circuits, so the name is compared only on a poll where synced found no
        // service waiting.
        AppStart.waitFor("the member's name from the server", () -> synced(main)
                && member.optString("name").equals(text(main, R.id.my_name)));
        // The badge shows the sum of the two counts; for example, noticeCount 2 and shipCount 3
        // give "5".
        String unread = String.valueOf(member.getInt("noticeCount") + member.getInt("shipCount"));
        AppStart.waitFor("the message badge", () -> unread.equals(text(main, R.id.message_count)));
        // The two lists pair up by position, each expected value sitting opposite the view that
        // should show it.
        assertEquals(Arrays.asList("ID:1", member.getString("focusCount"), member.getString("favoriteCount"),
                        member.getString("integral"), member.getString("balance"), "3"),
                Arrays.asList(text(main, R.id.my_id), text(main, R.id.first_count), text(main, R.id.second_count),
                        text(main, R.id.third_count), text(main, R.id.forth_count), text(main, R.id.cart_count)));

        int[] entries = {R.id.my_name, R.id.my_message, R.id.my_setting, R.id.my_address, R.id.my_collect,
                R.id.my_history, R.id.my_coupon, R.id.to_vip_container, R.id.join_us_container, R.id.order_back,
                R.id.order_wait_pay, R.id.order_all, R.id.crop_act_save_fab, R.id.about_us, R.id.upload_container,
                R.id.foucs_container, R.id.advice_in};
        List<String> opened = new ArrayList<>();
        for (int id : entries) {
            entry(main, id).performClick();
            // Cutting at the last dot keeps the simple name; for example,
            // "com.myapp.weimilan.ui.activity.UserActivity" becomes "UserActivity", the same form
            // that names() produces.
            String started = AppStart.nextStarted(main).getComponent().getClassName();
            opened.add(started.substring(started.lastIndexOf('.') + 1));
        }
        assertEquals(names(UserActivity.class, MessageActivity.class, SettingActivity.class, AddressActivity.class,
                CollectActivity.class, HistoryActivity.class, CouponActivity.class, ChargeDetailActivity.class,
                JoinActivity.class, BackActivity.class, OrderActivity.class, OrderActivity.class, SignExActivity.class,
                WebViewActivity.class, StoreActivity.class, CollectActivity.class, FeedbackActivity.class), opened);
    }

    @Test
    public void storeOwnerLoginShowsTheStoreCountsAndUpload() throws Exception {
        // userId 0 means logged out, so the click on my_name leads to LoginActivity.
        AppHelper.INSTANCE.putIntPref("userId", 0);
        MainActivity main = mineTab();
        entry(main, R.id.my_name).performClick();
        // The LoginActivity is built from the intent the tab started, so it receives whatever
        // extras the tab put on it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, AppStart.nextStarted(main)).setup().get();
        LoginFragment2 password = (LoginFragment2) login.getSupportFragmentManager().findFragmentByTag("login4password");
        password.getAccountInput().setText("13800000002");
        password.getPasswordInput().setText("pass5678");
        password.getLoginButton().performClick();
        JSONObject member;
        // Member 2 is fetched only after the login click; the wait below then checks that the
        // login result reached the tab already on screen.
        try (InputStream in = new URL(System.getProperty("weimilan.server") + "1.0/member/2").openStream()) {
            member = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
        AppStart.waitFor("the member on the Mine tab", () -> synced(main)
                && "ID:2".equals(text(main, R.id.my_id)) && member.optString("name").equals(text(main, R.id.my_name)));
        // For this member the four slots carry other labels and counts than member 1's:
        // haveShopCount, fansCount, productCount and noticeCount.
        assertEquals(Arrays.asList("上传", member.getString("haveShopCount"), "粉丝", member.getString("fansCount"),
                        member.getString("productCount"), "人气", member.getString("noticeCount")),
                Arrays.asList(text(main, R.id.first_count_name), text(main, R.id.first_count), text(main, R.id.second_count_name),
                        text(main, R.id.second_count), text(main, R.id.third_count), text(main, R.id.forth_count_name),
                        text(main, R.id.forth_count)));
        assertTrue("the level badge has a height", entry(main, R.id.level_image).getLayoutParams().height > 0);
        assertEquals(View.VISIBLE, entry(main, R.id.upload_shop_container).getVisibility());
        entry(main, R.id.upload_shop_container).performClick();
        assertEquals(UploadShopActivity.class.getName(), AppStart.nextStarted(main).getComponent().getClassName());
        entry(main, R.id.upload_container).performClick();
        Intent store = AppStart.nextStarted(main);
        assertEquals(UserOtherActivity.class.getName(), store.getComponent().getClassName());
        // The default of 0 makes a missing "id" extra fail, unless the server's storeId is itself
        // 0.
        assertEquals(member.getInt("storeId"), store.getIntExtra("id", 0));
    }

    /** Runs the member syncs that the app has started; true when none was left to run. */
    private static boolean synced(MainActivity main) {
        // getNextStartedService removes the intent it returns, so each call handles at most one
        // queued service; a service of another class is dropped but still makes this poll return
        // false.
        Intent next = shadowOf(main.getApplication()).getNextStartedService();
        if (next != null && UserDataSync.class.getName().equals(next.getComponent().getClassName())) {
            Robolectric.buildIntentService(UserDataSync.class, next).create().handleIntent();
        }
        // Returns true only when the queue was already empty at this call, so a wait needs at
        // least one more poll after the last sync has run.
        return next == null;
    }

    @Test
    public void loggedOutAnEntryOpensLoginFirst() throws Exception {
        AppHelper.INSTANCE.putIntPref("userId", 0);
        MainActivity main = mineTab();
        // The address entry needs a logged-in member.
        entry(main, R.id.my_address).performClick();
        Intent next = AppStart.nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // After the looper is idled, no second activity has been started, so the address screen
        // does not open behind the login screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static List<String> names(Class<?>... classes) {
        List<String> names = new ArrayList<>();
        for (Class<?> c : classes) {
            names.add(c.getSimpleName());
        }
        return names;
    }
}
