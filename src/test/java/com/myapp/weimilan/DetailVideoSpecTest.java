/*
 * Checks product 101 on the detail screen as member 2. The first banner page's video must start
 * playing without a tap. The add-to-cart popup must refuse to add until a size and then a colour
 * are picked. The cart quantity is read from the server before and after, so lines left by other
 * runs do not affect the check.
 */
package com.myapp.weimilan;

import static com.myapp.weimilan.AppStart.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.db.UserInfoRepository;
import com.myapp.weimilan.db.entity.UserInfo2;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import io.reactivex.schedulers.Schedulers;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A product with a video and sizes: the banner video plays when shown, and the cart wants a size and a colour first. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class DetailVideoSpecTest {
    // A member id of its own, separate from DetailCartTest's member 1.
    private static final int MEMBER = 2;

    @Before
    public void signedIn() throws Exception {
        AppStart.startServer();
        LoginState.INSTANCE.setAgreed(true);
        AppHelper.INSTANCE.putIntPref("userId", MEMBER);
        UserInfo2 user = new UserInfo2();
        user.setUserId(MEMBER);
        user.setPhone("13800000002");
        UserInfoRepository.INSTANCE.saveUserInfo2(user).subscribeOn(Schedulers.io()).blockingAwait();
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void videoPlaysAndAddingAsksForSizeThenColour() throws Exception {
        // The quantity is read before the screen opens; the add must raise it by exactly 1.
        int before = AppStart.cartQuantity(MEMBER, 101);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", 101);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        AppStart.waitFor("the banner", () -> find(root, ViewPager.class) != null
                && ((ViewPager) find(root, ViewPager.class)).getChildCount() > 0);
        ViewGroup page = (ViewGroup) ((ViewPager) find(root, ViewPager.class)).getChildAt(0);
        // Nothing is clicked here, unlike in DetailMoreTest: the player must reach the playing
        // state by itself.
        AppStart.waitFor("the banner video, started without a tap", () -> {
            GSYVideoView player = find(page, GSYVideoView.class);
            return player != null && player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING;
        });

        // Waits for the product bean before tapping the cart button.
        AppStart.waitFor("the product", () -> detail.getDetailBean() != null);
        detail.findViewById(R.id.bottom_car).performClick();
        AppStart.waitFor("the spec popup", () -> detail.getPopupWindow() != null);
        View popup = detail.getPopupWindow().getContentView();
        // Confirming with nothing picked only shows a toast asking for a size.
        popup.findViewById(R.id.btn_sure).performClick();
        assertTrue(ShadowToast.showedToast(detail.getString(R.string.place_select_size)));
        ((RadioGroup) popup.findViewById(R.id.number_group)).getChildAt(0).performClick();
        // With a size but no colour, the toast now asks for the colour.
        popup.findViewById(R.id.btn_sure).performClick();
        assertTrue(ShadowToast.showedToast(detail.getString(R.string.place_select_color)));
        ((RadioGroup) popup.findViewById(R.id.color_group)).getChildAt(0).performClick();
        popup.findViewById(R.id.btn_sure).performClick();
        // Only with both chosen does the add go through, closing the popup.
        AppStart.waitFor("the cart line", () -> detail.getPopupWindow() == null);
        assertTrue(ShadowToast.showedToast(detail.getString(R.string.add_suc)));
        assertEquals(before + 1, AppStart.cartQuantity(MEMBER, 101));
    }
}
