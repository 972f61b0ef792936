/*
 * Tests the main screen's shop tab against the server, adding copies of shop 104 through
 * /test/shop/104/copy for each case. Every copied id is noted in extra and deleted in teardown.
 * mainOnShopTab loads the categories and opens the tab, goodsAt finds a tab's goods fragment once
 * its view exists, and count reads the list adapter. Paging, filters and tab switches are all
 * checked by item counts. The web-tab cases host a WebViewFragment in a bare activity set up by
 * webTab, whose frame records the last touch-interception request in parentKeptOut, and read the
 * fragment's private webView by reflection.
 */
package com.myapp.weimilan;

import static com.myapp.weimilan.AppStart.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.myapp.weimilan.constants.ConfigInit;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.db.ShopTypeRepository;
import com.myapp.weimilan.fragment.ShopGoodsFragment;
import com.myapp.weimilan.fragment.ShopTabFragment;
import com.myapp.weimilan.fragment.WebViewFragment;
import com.myapp.weimilan.pay.ChargeTest;
import com.myapp.weimilan.ui.activity.MainActivity;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The shop tab: one tab per server category, the goods list paged on scrolling, the filter drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class ShopTabTest {
    // Ids of the shop copies made on the server; teardown deletes each one, so later tests see
    // only the seeded goods.
    private final List<Integer> extra = new ArrayList<>();
    /** What a web tab's page last asked of the frame around it: true while it keeps the touches from the parent. */
    private final boolean[] parentKeptOut = new boolean[1];

    @Before
    public void server() throws Exception {
        AppStart.startServer();
        LoginState.INSTANCE.setAgreed(true);
    }

    @After
    public void clearStatics() throws Exception {
        // Each copy is deleted through the server before AppStart clears statics.
        for (int id : extra) {
            ChargeTest.call("POST", "/test/shop/" + id + "/del", "");
        }
        AppStart.clearStatics();
    }

    @Test
    public void tabsPerCategoryPagedGoodsAndTheFilterReload() throws Exception {
        // eleven copies of the 459 pair (shop 104, 绅士's) at 100 to 1100, every other one 米兰's
        for (int i = 1; i <= 11; i++) {
            // i = 1..11 gives prices 100 to 1100; even i is 绅士's, odd i 米兰's.
            ChargeTest.call("POST", "/test/shop/104/copy", "shopId=" + (9100 + i) + "&price=" + 100 * i
                    + "&brand=" + URLEncoder.encode(i % 2 == 0 ? "绅士" : "米兰", "UTF-8"));
            extra.add(9100 + i);
        }

        MainActivity main = mainOnShopTab();
        ShopTabFragment shop = (ShopTabFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        TabLayout tabs = shop.getTabLayout();
        // Four categories come back, so there are four tabs; 鞋子 at index 3 holds shop 104 and its
        // copies.
        AppStart.waitFor("one tab per category", () -> tabs.getTabCount() == 4);
        assertEquals("女装", tabs.getTabAt(0).getText().toString());
        assertEquals("鞋子", tabs.getTabAt(3).getText().toString());

        shop.selectPage(3);
        AppStart.waitFor("the shoes tab", () -> goodsAt(shop, 3) != null);
        RecyclerView list = find(goodsAt(shop, 3).getView(), RecyclerView.class);
        // 12 shoes at 10 per page: the first page holds 10, and the second brings the last 2.
        AppStart.waitFor("the first page", () -> count(list) == 10);
        // what the list's scroll listener calls once the end of the list is reached
        goodsAt(shop, 3).loadMore();
        AppStart.waitFor("the second page", () -> count(list) == 12);

        ((EditText) main.findViewById(R.id.ed_min_price)).setText("100");
        ((EditText) main.findViewById(R.id.ed_max_price)).setText("500");
        // The drawer's confirm button reloads the list with the typed price range.
        main.findViewById(R.id.btn_sure).performClick();
        // 100 to 500 keeps the first five copies and the 459 pair
        AppStart.waitFor("the list narrowed to the price range", () -> count(list) == 6);

        ViewGroup brands = main.findViewById(R.id.radio_group);
        // Two brands come back from the server; the radio at index 1 is 绅士.
        AppStart.waitFor("the brands from the server", () -> brands.getChildCount() == 2);
        RadioButton gentleman = (RadioButton) brands.getChildAt(1);
        assertEquals("绅士", gentleman.getText().toString());
        gentleman.setChecked(true);
        main.findViewById(R.id.btn_sure).performClick();
        // of those six only the second and fourth copies and the 459 pair are 绅士's
        AppStart.waitFor("the list narrowed to the brand", () -> count(list) == 3);
    }

    @Test
    public void scrollingAsksForNoPagePastTheLast() throws Exception {
        // nine copies of shop 104: ten shoes, one page
        copies(9201, 9);
        MainActivity main = mainOnShopTab();
        ShopTabFragment shop = (ShopTabFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        AppStart.waitFor("one tab per category", () -> shop.getTabLayout().getTabCount() == 4);
        shop.selectPage(3);
        AppStart.waitFor("the shoes tab", () -> goodsAt(shop, 3) != null);
        RecyclerView list = find(goodsAt(shop, 3).getView(), RecyclerView.class);
        AppStart.waitFor("the first page", () -> count(list) == 10);

        // five more on the server after the tab was told of one page: scrolling to the end asks for no second page
        copies(9210, 5);
        // The condition turns true only after three seconds, so each poll scrolls 1000 px further
        // until then; the list must still hold the 10 first-page items afterwards.
        long until = SystemClock.uptimeMillis() + 3000;
        AppStart.waitFor("a while of scrolling", () -> {
            list.scrollBy(0, 1000);
            return SystemClock.uptimeMillis() > until;
        });
        assertEquals(10, count(list));
    }

    @Test
    public void aPageThatArrivesWhileTheTabIsAwayIsShownOnceOnReturn() throws Exception {
        // eleven copies of shop 104: twelve shoes, two pages
        copies(9301, 11);
        MainActivity main = mainOnShopTab();
        ShopTabFragment shop = (ShopTabFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        AppStart.waitFor("one tab per category", () -> shop.getTabLayout().getTabCount() == 4);
        shop.selectPage(3);
        AppStart.waitFor("the shoes tab", () -> goodsAt(shop, 3) != null);
        ShopGoodsFragment shoes = goodsAt(shop, 3);
        RecyclerView list = find(shoes.getView(), RecyclerView.class);
        AppStart.waitFor("the first page", () -> count(list) == 10);

        // the second page is asked for, then the user moves to the next tab before it comes
        shoes.loadMore();
        shop.selectPage(2);
        // goodsList is private; reflection shows the second page arriving while tab 3's list is
        // off screen.
        Field goods = ShopGoodsFragment.class.getDeclaredField("goodsList");
        goods.setAccessible(true);
        AppStart.waitFor("the second page", () -> {
            try {
                return ((List<?>) goods.get(shoes)).size() == 12;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // On return the list must show 12 at once, not 10, and not 14 as it would if the second
        // page were added twice.
        shop.selectPage(3);
        assertEquals(12, count(list));
    }

    @Test
    public void aWebTabWhoseViewIsMadeAgainLeavesNoLoginReceiverBehind() throws Exception {
        // A bare FragmentActivity, so the web tab runs without the main screen around it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewFragment tab = webTab(host);
        // no user: each view of the tab waits for the login; the view is made again, then put away
        host.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        // Two views were made and both put away; no receiver may still be registered for the
        // WebReceiver action.
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("com.open.vmilan.WebReceiver")).isEmpty());
    }

    @Test
    public void aWebTabKeepsTheUserIdWholeWhenThePageAsksForTheLogin() throws Exception {
        // User id 7 is stored before the tab is made, so its user agent ends with the vmilan=/7
        // suffix.
        AppHelper.INSTANCE.putIntPref("userId", 7);
        WebViewFragment tab = webTab(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        WebView page = webViewOf(tab);
        String agent = page.getSettings().getUserAgentString();
        assertTrue(agent.endsWith("; vmilan=/7"));
        // After callHandler(0, "0") and a drained main looper, the user agent must come back
        // unchanged.
        tab.callHandler(0, "0");
        ShadowLooper.idleMainLooper();
        assertEquals(agent, page.getSettings().getUserAgentString());

        // on a device whose model holds "-1"
        agent = "Mozilla/5.0 (Linux; Android 10; XT1962-1) Mobile Safari/537.36; vmilan=/7";
        // A model name holding "-1" ahead of the suffix must not disturb the id: the whole string
        // must come back exactly as it was set.
        page.getSettings().setUserAgentString(agent);
        tab.callHandler(0, "0");
        ShadowLooper.idleMainLooper();
        assertEquals(agent, page.getSettings().getUserAgentString());
    }

    @Test
    public void aVerticalDragOnAWebTabIsLeftToTheParent() throws Exception {
        View page = webViewOf(webTab(Robolectric.buildActivity(FragmentActivity.class).setup().get())).getView();
        long now = SystemClock.uptimeMillis();
        // Down at (900, 100), then a move to (905, 400): 5 px across and 300 px down, a vertical
        // drag.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 900, 100, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 905, 400, 0));
        // Must be false: either the page made no request, or its last request let the parent
        // intercept.
        assertFalse(parentKeptOut[0]);
    }

    /** A web tab on the shop's page, its page loaded, in a plain screen whose frame notes what the page asks of it. */
    private WebViewFragment webTab(FragmentActivity host) throws Exception {
        // Overrides the frame's method so that each request from below is recorded as well as
        // passed on.
        FrameLayout frame = new FrameLayout(host) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                super.requestDisallowInterceptTouchEvent(disallow);
                parentKeptOut[0] = disallow;
            }
        };
        // The id lets the fragment transaction place the tab inside this frame.
        frame.setId(R.id.frame);
        host.setContentView(frame);
        WebViewFragment tab = WebViewFragment.newInstance("http://www.shop.example/activity.html", 0);
        host.getSupportFragmentManager().beginTransaction().add(R.id.frame, tab).commitNow();
        WebView page = webViewOf(tab);
        // page.getView() is cast to the platform WebView so that its Robolectric shadow can fire
        // the successful-load callbacks before the URL is loaded and the looper drained.
        Shadows.shadowOf((android.webkit.WebView) page.getView()).performSuccessfulPageLoadClientCallbacks();
        page.loadUrl("http://www.shop.example/activity.html");
        ShadowLooper.idleMainLooper();
        return tab;
    }

    private static WebView webViewOf(WebViewFragment tab) throws Exception {
        // The fragment keeps its WebView in a private field named webView, read here by
        // reflection.
        Field field = WebViewFragment.class.getDeclaredField("webView");
        field.setAccessible(true);
        return (WebView) field.get(tab);
    }

    /** A new main screen on its shop tab, once the categories have come from the server. */
    private static MainActivity mainOnShopTab() throws Exception {
        // Loads the app configuration; the main screen is built only after the category store
        // holds four entries.
        ConfigInit.INSTANCE.loadAll();
        AppStart.waitFor("the categories from the server",
                () -> ShopTypeRepository.INSTANCE.getShopTypes().subscribeOn(Schedulers.io()).blockingGet().size() == 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the shopping button in the bottom bar shows the fragment tagged "1" that callers
        // look up.
        main.findViewById(R.id.bottom_shopping).performClick();
        return main;
    }

    private void copies(int firstId, int n) throws Exception {
        // Copies shop 104 under ids firstId to firstId + n - 1, e.g. (9201, 9) makes 9201..9209,
        // and notes each one for teardown.
        for (int id = firstId; id < firstId + n; id++) {
            ChargeTest.call("POST", "/test/shop/104/copy", "shopId=" + id);
            extra.add(id);
        }
    }

    private static ShopGoodsFragment goodsAt(ShopTabFragment shop, int index) {
        // Goods fragments are children of the shop tab; one without a view yet is skipped, so null
        // means the tab is not ready.
        for (Fragment child : shop.getChildFragmentManager().getFragments()) {
            if (child instanceof ShopGoodsFragment && ((ShopGoodsFragment) child).getIndex() == index
                    && child.getView() != null) {
                return (ShopGoodsFragment) child;
            }
        }
        return null;
    }

    private static int count(RecyclerView list) {
        // 0 while no adapter is set, so counts can be polled from the start.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
