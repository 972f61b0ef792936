/*
 * Exercises the remaining product detail actions under Robolectric, as a member newly registered
 * through the server's third-party login in each setup. Each test opens a DetailActivity through
 * open, which waits for the product bean. It then drives the activity's buttons, popups, share
 * board and list. Results are checked on screen (toasts, popups, started activities) and on the
 * server through the JSON helpers get, favourite, claimed, shopField and cartQuantity. Those
 * helpers read the static member field that setup fills, so they only work after signedIn has run.
 */
package com.myapp.weimilan;

import static com.myapp.weimilan.AppStart.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.pay.ChargeTest;
import com.myapp.weimilan.db.UserInfoRepository;
import com.myapp.weimilan.db.entity.UserInfo2;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.OrderPayActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.schedulers.Schedulers;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Product detail's other actions: favourite, coupons, Huabei, buy now, share, customer service, the floating video. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class DetailMoreTest {
    /** A member of its own: other tests claim member 1's coupons. */
    private static int member;

    @Before
    public void signedIn() throws Exception {
        AppStart.startServer();
        // Third-party login with a fixed login name returns the member's userId; that id then
        // feeds the preference, the saved user and every helper URL.
        member = ChargeTest.call("POST", "/app/third-party-login", "loginName=detail-more-member&name=详情")
                .get("userId").getAsInt();
        LoginState.INSTANCE.setAgreed(true);
        AppHelper.INSTANCE.putIntPref("userId", member);
        UserInfo2 user = new UserInfo2();
        user.setUserId(member);
        user.setPhone("13800000001");
        UserInfoRepository.INSTANCE.saveUserInfo2(user).subscribeOn(Schedulers.io()).blockingAwait();
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void favouriteCouponAndHuabei() throws Exception {
        DetailActivity detail = open(102);
        View root = detail.getWindow().getDecorView();
        // The coupon flow layout exists only once the description row has been bound.
        AppStart.waitFor("the description", () -> root.findViewById(R.id.flow) != null);

        // The product starts out not favoured on the server; each tap on the favourite button
        // toggles it, confirmed by a toast and then by the server's is_favorite.
        assertFalse(favourite(102));
        detail.findViewById(R.id.bottom_favous).performClick();
        AppStart.waitFor("the favourite", () -> ShadowToast.showedToast("收藏成功"));
        assertTrue(favourite(102));
        detail.findViewById(R.id.bottom_favous).performClick();
        AppStart.waitFor("the favourite removed", () -> ShadowToast.showedToast("取消收藏成功"));
        assertFalse(favourite(102));

        // Each chip's tag holds its coupon id; the first id missing from the member's claim log is
        // taken, so the claim can be seen as new.
        ViewGroup flow = root.findViewById(R.id.flow);
        View chip = null;
        for (int i = 0; i < flow.getChildCount() && chip == null; i++) {
            if (!claimed((int) flow.getChildAt(i).getTag())) {
                chip = flow.getChildAt(i);
            }
        }
        assertNotNull("a coupon the member has not claimed", chip);
        int couponId = (int) chip.getTag();
        chip.performClick();
        AppStart.waitFor("the claim", () -> ShadowToast.showedToast("领取成功"));
        // Afterwards the member's claim log lists the coupon's id under coupousPId.
        assertTrue(claimed(couponId));

        TextView split = root.findViewById(R.id.detail_split);
        // The split line quotes the lowest per-period sum, which matches the 12-period price
        // asserted below.
        assertEquals("[花呗分期] 最低每期114.67元", split.getText().toString());
        root.findViewById(R.id.detail_huabei).performClick();
        View popup = detail.getPopupWindow().getContentView();
        // At 1280 with a 2.3% fee: 1280 × 1.023 / 3 = 436.48 per period, and the fee 1280 × 0.023
        // / 3 = 29.44 / 3 ≈ 9.81 per period.
        assertEquals("436.48元x3期", ((TextView) popup.findViewById(R.id.tv_3_price)).getText().toString());
        assertEquals("手续费9.81元/期,费率2.3%", ((TextView) popup.findViewById(R.id.tv_3_ext)).getText().toString());
        assertEquals("222.93元x6期", ((TextView) popup.findViewById(R.id.tv_6_price)).getText().toString());
        assertEquals("114.67元x12期", ((TextView) popup.findViewById(R.id.tv_12_price)).getText().toString());
        // Cancel dismisses the popup and clears the activity's reference to it.
        popup.findViewById(R.id.popu_cancel).performClick();
        assertNull(detail.getPopupWindow());
    }

    @Test
    public void floatingVideoBuyNowShareAndService() throws Exception {
        DetailActivity detail = open(101);
        View root = detail.getWindow().getDecorView();
        // The banner ViewPager appears only after the product has loaded; its first page holds the
        // media.
        AppStart.waitFor("the banner", () -> find(root, ViewPager.class) != null
                && ((ViewPager) find(root, ViewPager.class)).getChildCount() > 0);
        ViewGroup page = (ViewGroup) ((ViewPager) find(root, ViewPager.class)).getChildAt(0);
        // Tapping the last child of product 101's first banner page must bring the player inside
        // that page to the playing state.
        page.getChildAt(page.getChildCount() - 1).performClick();
        AppStart.waitFor("the banner video", () -> find(page, GSYVideoView.class) != null
                && find(page, GSYVideoView.class).getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);

        RecyclerView list = detail.findViewById(R.id.recycler);
        ViewGroup content = detail.findViewById(android.R.id.content);
        // Each poll scrolls the list 500 px further down; the condition holds once the content
        // frame's last child is the player, floating over the screen.
        AppStart.waitFor("the floating video", () -> {
            list.scrollBy(0, 500);
            return content.getChildAt(content.getChildCount() - 1) instanceof GSYVideoView;
        });
        // Scrolling back up must return the player into the list, after which the content frame's
        // last child is no longer a video.
        AppStart.waitFor("the video back in the banner", () -> {
            list.scrollBy(0, -500);
            return find(list, GSYVideoView.class) != null;
        });
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof GSYVideoView);

        // Counts only the server lines for size S and colour 红色, the spec the first button of each
        // group is expected to pick.
        int before = cartQuantity(101, "S", "红色");
        detail.findViewById(R.id.bottom_buy).performClick();
        AppStart.waitFor("the spec popup", () -> detail.getPopupWindow() != null);
        View popup = detail.getPopupWindow().getContentView();
        ((RadioGroup) popup.findViewById(R.id.number_group)).getChildAt(0).performClick();
        ((RadioGroup) popup.findViewById(R.id.color_group)).getChildAt(0).performClick();
        popup.findViewById(R.id.btn_sure).performClick();
        ShadowActivity.IntentForResult[] pay = new ShadowActivity.IntentForResult[1];
        // The assignment inside the condition keeps the intent, because
        // getNextStartedActivityForResult removes it from Robolectric's record and it can be read
        // only once.
        AppStart.waitFor("the pay screen", () -> (pay[0] = shadowOf(detail).getNextStartedActivityForResult()) != null);
        assertEquals(OrderPayActivity.class.getName(), pay[0].intent.getComponent().getClassName());
        // Buy now starts the pay screen for a result with request code 4 and no extras, and adds
        // one of the chosen spec to the cart.
        assertEquals(4, pay[0].requestCode);
        assertNull(pay[0].intent.getExtras());
        assertEquals(before + 1, cartQuantity(101, "S", "红色"));

        // The share board is opened only after external storage write permission is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The server's shareCount before any sharing.
        int shares = shopField(101, "shareCount");
        shareTo(detail, 3);
        UMShareAPI.setUserAnswer(Collections.emptyMap());
        // Of the three picks, the wait requires exactly one more share on the server; the
        // copy-link row at index 5 counts none.
        shareTo(detail, 5);
        shareTo(detail, 3);
        AppStart.waitFor("the share count", () -> shopField(101, "shareCount") == shares + 1);

        // The message button opens the customer service activity of the qiyukf library.
        detail.findViewById(R.id.bottom_message).performClick();
        Intent service = AppStart.nextStarted(detail);
        assertEquals("com.qiyukf.unicorn.ui.activity.ServiceMessageActivity", service.getComponent().getClassName());
    }

    @Test
    public void buyerShowsStayAfterACouponClaim() throws Exception {
        DetailActivity detail = open(101);
        RecyclerView list = detail.findViewById(R.id.recycler);
        // Buyer shows are a nested list inside the description row at adapter position 1; shows()
        // returns 0 until that list is bound.
        AppStart.waitFor("the buyer shows", () -> shows(list) > 0);
        RecyclerView.ViewHolder description = list.findViewHolderForAdapterPosition(1);
        ViewGroup flow = description.itemView.findViewById(R.id.flow);
        View chip = null;
        for (int i = 0; i < flow.getChildCount() && chip == null; i++) {
            if (!claimed((int) flow.getChildAt(i).getTag())) {
                chip = flow.getChildAt(i);
            }
        }
        assertNotNull("a coupon the member has not claimed", chip);
        chip.performClick();
        AppStart.waitFor("the claim", () -> ShadowToast.showedToast("领取成功"));
        // The claim rebinds the description row, so position 1 gets a new view holder; the buyer
        // shows must survive that rebind.
        AppStart.waitFor("the description bound again", () -> list.findViewHolderForAdapterPosition(1) != description);
        assertTrue("the buyer shows after the claim", shows(list) > 0);
    }

    /** How many buyer shows the description row lists. */
    private static int shows(RecyclerView list) {
        // Null while position 1 is not laid out; any missing piece yields 0 rather than an
        // exception, so the helper can be polled inside a wait.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        RecyclerView shows = row == null ? null : row.itemView.findViewById(R.id.item_recycler);
        return shows == null || shows.getAdapter() == null ? 0 : shows.getAdapter().getItemCount();
    }

    @Test
    public void favouriteOnAGoodsThatDidNotLoadOnlyWarns() throws Exception {
        // Product 999 fails to load, so the list adapter switches to its error view, and
        // getDetailBean is never awaited.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", 999)).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycler);
        AppStart.waitFor("the error view", () -> ((RVSimpleAdapter) list.getAdapter()).isShowError());
        detail.findViewById(R.id.bottom_favous).performClick();
        // With no product loaded, the favourite button only shows the network error toast.
        assertTrue(ShadowToast.showedToast(detail.getString(R.string.network_exception)));
    }

    private static DetailActivity open(int id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", id);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Returns only after the product bean has arrived, so callers can use it at once.
        AppStart.waitFor("the product", () -> detail.getDetailBean() != null);
        return detail;
    }

    /** Opens the share board and picks the platform at the given row (5: the added 复制链接, which counts no share). */
    private static void shareTo(DetailActivity detail, int row) throws InterruptedException {
        // Resets Robolectric's dialog record so the wait below sees this call's board, not one
        // left from an earlier share.
        ShadowDialog.reset();
        detail.findViewById(R.id.bottom_share).performClick();
        AppStart.waitFor("the share board", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // clickOnItem picks the board's entry by its index.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(row);
    }

    private static JsonObject get(String path) {
        // The base URL comes from the weimilan.server system property; every path goes under 1.0/.
        try (InputStreamReader in = new InputStreamReader(
                new URL(System.getProperty("weimilan.server") + "1.0/" + path).openStream(), StandardCharsets.UTF_8)) {
            // Only the response's data object is returned to the caller.
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
        } catch (java.io.IOException e) {
            // IOException becomes AssertionError, so the helpers can run inside wait lambdas
            // without checked exceptions.
            throw new AssertionError(e);
        }
    }

    private static boolean favourite(int shopId) {
        // is_favorite is read as an int; any non-zero value counts as favoured.
        return get("shop/" + shopId + "?member_id=" + member).get("is_favorite").getAsInt() != 0;
    }

    private static boolean claimed(int couponId) {
        // Scans every entry of the member's coupon log and returns false when none matches.
        for (JsonElement c : get("coupous/" + member + "/log").getAsJsonArray("coupouslist")) {
            if (c.getAsJsonObject().get("coupousPId").getAsInt() == couponId) {
                return true;
            }
        }
        return false;
    }

    private static int shopField(int shopId, String field) {
        return get("shop/" + shopId).get(field).getAsInt();
    }

    private static int cartQuantity(int shopId, String size, String colour) {
        int quantity = 0;
        // Cart lines are grouped per store; the quantities of all matching lines in all stores are
        // summed, so 0 means no such line.
        for (JsonElement store : get("cart/" + member).getAsJsonArray("cartlist")) {
            for (JsonElement line : store.getAsJsonObject().getAsJsonArray("cartShops")) {
                JsonObject o = line.getAsJsonObject();
                if (o.get("shopId").getAsInt() == shopId && o.get("size").getAsString().equals(size)
                        && o.get("colour").getAsString().equals(colour)) {
                    quantity += o.get("quantity").getAsInt();
                }
            }
        }
        return quantity;
    }
}
