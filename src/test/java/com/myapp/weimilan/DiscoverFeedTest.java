/*
 * Opens the main screen and waits until the discover feed in the fragment tagged "0" shows a
 * picture. It taps that picture and follows the started intent into ImageActivity, which must get
 * exactly one url, show it as its only page, and close on a plain tap.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.ui.activity.ImageActivity;
import com.myapp.weimilan.ui.activity.MainActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The discover tab lists the members' shows; a show's picture opens in the image viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class DiscoverFeedTest {

    @Before
    public void server() throws Exception {
        // No member is signed in; accepting the agreement is the only setup the feed needs.
        AppStart.startServer();
        LoginState.INSTANCE.setAgreed(true);
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void showPictureOpensTheImageViewer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View feed = main.getSupportFragmentManager().findFragmentByTag("0").getView();
        // The picture view must both exist and be visible before it is tapped.
        AppStart.waitFor("a show with its picture", () -> feed.findViewById(R.id.img_shop) != null
                && feed.findViewById(R.id.img_shop).getVisibility() == View.VISIBLE);

        feed.findViewById(R.id.img_shop).performClick();
        Intent viewer = AppStart.nextStarted(main);
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The intent's url extra carries one address, the tapped picture.
        assertEquals(1, viewer.getStringArrayListExtra("url").size());
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, viewer).setup().get();
        assertEquals(1, image.getImageView().getAdapter().getCount());
        assertEquals(0, image.getImageView().getCurrentItem());
        // Down and up at the same point, 50 ms apart and with no movement, form a tap, which must
        // finish the viewer.
        image.getImageView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        image.getImageView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue("a tap closes the viewer", image.isFinishing());
    }
}
