/*
 * Drives the theme detail screen for theme 1 under Robolectric against the local server, whose
 * base URL is in the weimilan.server system property. Each action is confirmed by reading the
 * server back rather than by the screen. The test first records member 1's cart quantity for goods
 * 101 and the theme's share count. It then taps list rows and the share button and waits until the
 * server shows exactly one more of each. Favourites are checked by goods 103 appearing in the
 * member's list. The @Before method signs the member in and the @After method clears static state
 * so the next test starts fresh.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.SpecialDetailActivity;
import com.umeng.socialize.UMShareAPI;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The theme page's goods go to the cart and the favourites; a share is counted for the theme. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class SpecialDetailTest {
    // Written to the userId preference and also used to key the cart and favourites reads, so the
    // signed-in member and the checked member are always the same.
    private static final int MEMBER = 1;

    @Before
    public void signedIn() throws Exception {
        // The server has to be up before the activity is built, because the screen loads the
        // theme's goods from it.
        AppStart.startServer();
        LoginState.INSTANCE.setAgreed(true);
        AppHelper.INSTANCE.putIntPref("userId", MEMBER);
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void goodsToCartAndFavouritesAndTheShareCounted() throws Exception {
        // Baselines are taken before any tap so the waits below compare against them; e.g. a cart
        // line already at 2 must reach exactly 3.
        int quantity = AppStart.cartQuantity(MEMBER, 101);
        int shares = get("1.0/theme/1").get("shareCount").getAsInt();
        SpecialDetailActivity theme = Robolectric.buildActivity(SpecialDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SpecialDetailActivity.class).putExtra("id", 1)).setup().get();
        RecyclerView list = theme.getMRecyclerView();
        // Position 2 being bound means rows 1 and 2 both exist; row 1 is asserted below to be
        // goods 101, and row 2 is the one whose favourite must yield 103.
        AppStart.waitFor("the theme's goods", () -> list.findViewHolderForAdapterPosition(2) != null);

        // The top video was never started: a tap on a goods still opens its page.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric only records the started intent, so the detail page is never built; only its
        // component and id extra are checked.
        Intent detail = AppStart.nextStarted(theme);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("id", 0));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.special_cart).performClick();
        // The cart request finishes asynchronously, so the server's count is polled instead of
        // asserted at once.
        AppStart.waitFor("the line on the server", () -> AppStart.cartQuantity(MEMBER, 101) == quantity + 1);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.special_collect).performClick();
        AppStart.waitFor("the favourite toast", () -> ShadowToast.showedToast("收藏成功"));
        // favourites() reads the list fresh from the server after the toast, so the id is checked
        // where it is stored, not on screen.
        assertTrue(favourites().contains(103));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UMShareAPI.setUserAnswer(Collections.emptyMap());
        theme.findViewById(R.id.special_share).performClick();
        AppStart.waitFor("the share board", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, then the added buttons
        shadowOf(board).clickOnItem(3);
        // The count must rise by exactly one; a second counted share would keep this from
        // matching.
        AppStart.waitFor("the share counted for the theme",
                () -> get("1.0/theme/1").get("shareCount").getAsInt() == shares + 1);
    }

    // Collects the shopId of each entry in the member's favoriteShops array; an empty array gives
    // an empty list.
    private static java.util.List<Integer> favourites() {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        for (JsonElement shop : get("1.0/favorite/" + MEMBER).getAsJsonArray("favoriteShops")) {
            ids.add(shop.getAsJsonObject().get("shopId").getAsInt());
        }
        return ids;
    }

    // Joins the base URL with path, e.g. "1.0/theme/1", so the property must end with a slash. It
    // returns only the body's data object. IOException becomes AssertionError because this is
    // called inside waitFor lambdas, which cannot throw checked exceptions.
    private static JsonObject get(String path) {
        try (InputStreamReader in = new InputStreamReader(
                new URL(System.getProperty("weimilan.server") + path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
