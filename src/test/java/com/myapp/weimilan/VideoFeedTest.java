/*
 * Exercises the video tab of MainActivity for member 2. It opens the tab, scrolls to the second of
 * exactly two videos, and checks a like, the cart button and a share against the server. Baselines
 * for the cart line of goods 102 and the share count of goods 101 are read before the taps and
 * compared afterwards. Between the like and the cart tap, the video is played so the rebind of its
 * row can be checked. Share counts come from the store listing through ChargeTest.call.
 */
package com.myapp.weimilan;

import static com.myapp.weimilan.AppStart.find;
import static com.myapp.weimilan.pay.ChargeTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.ui.activity.MainActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The video tab: on the second video a like counts up, the cart button adds the goods linked to it and a share is counted. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class VideoFeedTest {
    private static final int MEMBER = 2;

    @Before
    public void signedIn() throws Exception {
        AppStart.startServer();
        LoginState.INSTANCE.setAgreed(true);
        AppHelper.INSTANCE.putIntPref("userId", MEMBER);
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void likeAddTheLinkedGoodsToTheCartAndShare() throws Exception {
        int before = AppStart.cartQuantity(MEMBER, 102);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_video).performClick();
        // The video tab's fragment is looked up by tag "2", and find is given its view and the
        // RecyclerView class.
        RecyclerView feed = find(main.getSupportFragmentManager().findFragmentByTag("2").getView(), RecyclerView.class);
        // The adapter can be null until data arrives, so it is checked before the count; exactly
        // two items are expected.
        AppStart.waitFor("the two videos", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 2);
        feed.smoothScrollToPosition(1);
        // Both conditions matter: the row must be bound and the smooth scroll finished, or the
        // holder could still be moving.
        AppStart.waitFor("the second video", () -> feed.findViewHolderForAdapterPosition(1) != null
                && feed.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        View video = feed.findViewHolderForAdapterPosition(1).itemView;
        TextView count = video.findViewById(R.id.focus_count);
        // Parses the shown like count, e.g. "7", so the wait below looks for "8"; a non-numeric
        // label throws here.
        int likes = Integer.parseInt(count.getText().toString());

        video.findViewById(R.id.ll_up_video).performClick();
        AppStart.waitFor("the like", () -> count.getText().toString().equals(String.valueOf(likes + 1)));
        // Playing binds every row again: the liked video stays liked and its store's follow box stays as it was.
        boolean following = ((CheckBox) video.findViewById(R.id.cb_store)).isChecked();
        video.findViewById(R.id.list_item_btn).performClick();
        // Runs queued main-thread work so the rebind has happened before the row is looked up
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        View again = feed.findViewHolderForAdapterPosition(1).itemView;
        // The test takes a like button with no click listener as the liked state, so a second like
        // cannot be sent from the rebound row.
        assertFalse(again.findViewById(R.id.ll_up_video).hasOnClickListeners());
        assertEquals(following, ((CheckBox) again.findViewById(R.id.cb_store)).isChecked());

        video.findViewById(R.id.ll_cart).performClick();
        AppStart.waitFor("the cart toast", () -> ShadowToast.showedToast("加入购物车成功"));
        // The toast appears only after the cart call returns, so the server count is asserted
        // directly without polling.
        assertEquals(before + 1, AppStart.cartQuantity(MEMBER, 102));

        // Baseline read before the share tap; the wait below needs exactly one more.
        int shares = shareCount(101);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UMShareAPI.setUserAnswer(Collections.emptyMap());
        video.findViewById(R.id.ll_share_video).performClick();
        AppStart.waitFor("the share board", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, then the added buttons
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        AppStart.waitFor("the share counted for the video", () -> shareCount(101) == shares + 1);
    }

    /** The video's share count as its store's page on the server lists it (a detail read would count a view). */
    private static int shareCount(int shopId) {
        try {
            for (JsonElement shop : call("GET", "store/1", null).getAsJsonObject("data").getAsJsonObject("shoplist")
                    .getAsJsonArray("shops")) {
                if (shop.getAsJsonObject().get("shopId").getAsInt() == shopId) {
                    return shop.getAsJsonObject().get("shareCount").getAsInt();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no goods " + shopId + " in store 1");
    }
}
