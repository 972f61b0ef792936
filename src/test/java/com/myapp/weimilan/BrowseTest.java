/*
 * Exercises the search, theme, store, discount and web page screens under Robolectric, with a
 * server started before each test and statics cleared after it. Each test builds an activity from
 * an explicit intent, waits for its asynchronous loads to fill the views, then checks the intent
 * it starts next or the state left on the server or in Realm. Tests that need a member first call
 * signIn, which registers one through the server and stores its id where the screens read it.
 */
package com.myapp.weimilan;

import static com.myapp.weimilan.pay.ChargeTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.SearchTopCell;
import com.myapp.weimilan.bean.SearchHistory;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.ui.activity.OrderPayActivity;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.DiscountActivity;
import com.myapp.weimilan.ui.activity.SearchActivity;
import com.myapp.weimilan.ui.activity.SearchResultActivity;
import com.myapp.weimilan.ui.activity.SpecialDetailActivity;
import com.myapp.weimilan.ui.activity.StoreActivity;
import com.myapp.weimilan.ui.activity.UserOtherActivity;
import com.myapp.weimilan.ui.activity.WebViewActivity;
import com.tencent.smtt.sdk.WebView;

import io.realm.Realm;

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
import org.robolectric.shadows.ShadowToast;

/** Browse, search and read: search, theme detail, stores, the discount zone and the web page, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class BrowseTest {

    // Runs before every test so that each activity's network loads have a server to answer them.
    @Before
    public void server() throws Exception {
        AppStart.startServer();
    }

    // Clears statics after every test so that a stored member id or login state from one test does
    // not carry into the next.
    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    // Registers the login name through the third-party login endpoint and takes the new member's
    // id from the response's userId field. It then marks agreement and stores the id in the userId
    // preference that the screens read. The id is returned so that callers can pass it as
    // member_id in later server calls.
    private static int signIn(String loginName) throws Exception {
        int member = call("POST", "/app/third-party-login", "loginName=" + loginName + "&name=逛店").get("userId").getAsInt();
        LoginState.INSTANCE.setAgreed(true);
        AppHelper.INSTANCE.putIntPref("userId", member);
        return member;
    }

    // Builds an explicit intent on the application context; callers add any extras the activity
    // reads, such as name, id or url.
    private static Intent intent(Class<?> activity) {
        return new Intent(RuntimeEnvironment.getApplication(), activity);
    }

    // Returns 0 while the adapter is still unset, so waitFor conditions can be checked before the
    // first load without a null dereference.
    private static int items(RecyclerView recycler) {
        return recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
    }

    @Test
    public void searchShowsHotKeywordsThenResultsAndKeepsHistory() throws Exception {
        // setup() runs the activity through create, start and resume, but the hot keywords arrive
        // asynchronously, so the test waits for exactly three chips.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent(SearchActivity.class)).setup().get();
        ViewGroup hot = search.getHotFlow();
        AppStart.waitFor("the hot keywords", () -> hot.getChildCount() == 3);

        // With the keyword typed in, search() must start the result screen and pass the keyword as
        // the "name" extra.
        search.getKeyWord().setText("连衣裙");
        search.search();
        Intent next = AppStart.nextStarted(search);
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("连衣裙", next.getStringExtra("name"));

        // The result screen is built from the very intent that was captured, so it receives the
        // same extras a real launch would.
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        RecyclerView list = result.getRecyclerView();
        AppStart.waitFor("the search results", () -> items(list) > 0);
        // A GoodsCell at position 0 shows that the list holds real hits and not the fallback
        // header.
        assertTrue(((RVSimpleAdapter) list.getAdapter()).get(0) instanceof com.myapp.weimilan.adapter.cell.GoodsCell);
        // The search must be recorded in Realm history exactly once; a second insert for the same
        // keyword would make the count 2.
        assertEquals(1, Realm.getDefaultInstance().where(SearchHistory.class).equalTo("name", "连衣裙").count());
    }

    @Test
    public void searchWithoutHitsShowsTheFallbackListUnderItsHeader() throws Exception {
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                intent(SearchResultActivity.class).putExtra("name", "no-such-goods")).setup().get();
        RecyclerView list = result.getRecyclerView();
        // More than one item is awaited because the fallback list is the SearchTopCell header at
        // position 0 plus at least one goods row.
        AppStart.waitFor("the fallback list", () -> items(list) > 1);
        assertTrue(((RVSimpleAdapter) list.getAdapter()).get(0) instanceof SearchTopCell);
    }

    @Test
    public void themeDetailShowsItsBannerAndGoods() throws Exception {
        SpecialDetailActivity theme = Robolectric.buildActivity(SpecialDetailActivity.class,
                intent(SpecialDetailActivity.class).putExtra("id", 1)).setup().get();
        RecyclerView list = theme.getMRecyclerView();
        // Theme 1 is expected to give exactly three items: the top banner cell plus its two goods.
        AppStart.waitFor("the theme's top cell and its two goods", () -> items(list) == 3);
    }

    @Test
    public void storeListOpensAStorePageListingItsGoods() throws Exception {
        // Signs in and follows store 1 on the server, so the followed-store list should hold
        // exactly that one row.
        int member = signIn("browse-store-fan");
        call("POST", "store/1/focus", "member_id=" + member);
        StoreActivity stores = Robolectric.buildActivity(StoreActivity.class, intent(StoreActivity.class)).setup().get();
        RecyclerView rows = stores.getRecyclerView();
        // A holder at position 0 exists only once the row has been laid out, so the test waits for
        // it before clicking.
        AppStart.waitFor("the followed store", () -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, items(rows));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_name).performClick();
        Intent next = AppStart.nextStarted(stores);
        assertEquals(UserOtherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));

        UserOtherActivity store = Robolectric.buildActivity(UserOtherActivity.class, next).setup().get();
        RecyclerView list = store.findViewById(R.id.recycler);
        TextView name = store.findViewById(R.id.user_name);
        // The store name is checked only after the goods arrive, because both come from the same
        // load.
        AppStart.waitFor("the store's goods", () -> items(list) > 0);
        assertEquals("米兰女装馆", name.getText().toString());
    }

    @Test
    public void discountZoneFavouritesAndBuysAGoods() throws Exception {
        int member = signIn("browse-discount-buyer");
        DiscountActivity zone = Robolectric.buildActivity(DiscountActivity.class, intent(DiscountActivity.class)).setup().get();
        // The discount tabs are added as fragments after the activity loads, so the test waits
        // until at least one exists and then treats the first as the full list.
        AppStart.waitFor("the discount tabs", () -> !zone.getSupportFragmentManager().getFragments().isEmpty());
        Fragment all = zone.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = all.getView().findViewById(R.id.base_fragment_rv);
        AppStart.waitFor("the discounted goods", () -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The row's tag carries the goods id as an Integer; the cast fails if no tag was set.
        int shopId = (int) row.getTag();

        // A favourite click must show the success toast and set the check mark, and the server's
        // first favourite must then be this same goods id.
        row.findViewById(R.id.shop_collect).performClick();
        AppStart.waitFor("the favourite toast", () -> ShadowToast.showedToast("收藏成功"));
        AppStart.waitFor("the collected mark", () -> ((CompoundButton) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.shop_collect)).isChecked());
        assertEquals(shopId, call("GET", "favorite/" + member, null).getAsJsonObject("data")
                .getAsJsonArray("favoriteShops").get(0).getAsJsonObject().get("shopId").getAsInt());

        // Buying must open the payment screen and leave exactly one unit of this goods in the
        // member's cart on the server.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shop_buy).performClick();
        Intent next = AppStart.nextStarted(zone);
        assertEquals(OrderPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, AppStart.cartQuantity(member, shopId));
    }

    @Test
    public void webPageCarriesTheUserAgentMarkerAndRoutesTheBridge() throws Exception {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                intent(WebViewActivity.class).putExtra("url", "http://www.shop.example/page.html")).setup().get();
        WebView view = web.getWebView();
        // No member id is stored in this test, so the agent's marker is expected to carry -1.
        assertTrue(view.getSettings().getUserAgentString().endsWith("; vmilan=/-1"));
        // Runs the page-load client callbacks on the underlying Android WebView so that the
        // activity's page-finished handling runs before the bridge is used.
        Shadows.shadowOf((android.webkit.WebView) view.getView()).performSuccessfulPageLoadClientCallbacks();
        view.loadUrl("http://www.shop.example/page.html");
        ShadowLooper.idleMainLooper();

        // Handler 1 with "101" on a page of the shop host must open the goods detail for id 101.
        web.callHandler(1, "101");
        Intent next = AppStart.nextStarted(web);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("id", 0));

        // After navigating to another host, the same bridge call must start nothing.
        view.loadUrl("http://www.elsewhere.example/page.html");
        ShadowLooper.idleMainLooper();
        web.callHandler(1, "101");
        assertNull(Shadows.shadowOf(web).getNextStartedActivity());

        // signed in as 7 on a device whose model holds "-1": the page's login call keeps the id whole
        AppHelper.INSTANCE.putIntPref("userId", 7);
        view.loadUrl("http://www.shop.example/page.html");
        ShadowLooper.idleMainLooper();
        String agent = "Mozilla/5.0 (Linux; Android 10; XT1962-1) Mobile Safari/537.36; vmilan=/7";
        view.getSettings().setUserAgentString(agent);
        // The assertion compares the whole agent string, so any change to the model part or to the
        // trailing vmilan=/7 makes it fail.
        web.callHandler(0, "0");
        assertEquals(agent, view.getSettings().getUserAgentString());
    }
}
