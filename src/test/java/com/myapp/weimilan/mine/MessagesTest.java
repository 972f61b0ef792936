/*
 * Checks the message tab and the notice web page for user 2 against the local server. The first
 * test reads the expected badge count and title straight from the server, opens the tab, waits
 * until both match, and then follows the shipping, customer service and notices cards, each judged
 * by the intent it starts. The notices list is measured and laid out by hand through rows so that
 * its child views exist. The second test calls the page's bridge handlers by index, checking that
 * a goods call starts the detail screen only while the page on its own host is loaded, and that a
 * login call leaves the user agent unchanged.
 */
package com.myapp.weimilan.mine;

import static com.myapp.weimilan.AppStart.nextStarted;
import static com.myapp.weimilan.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.db.UserInfoRepository;
import com.myapp.weimilan.db.entity.UserInfo2;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.MainActivity;
import com.myapp.weimilan.ui.activity.PublicActivity;
import com.myapp.weimilan.ui.activity.PublicDetailActivity;
import com.myapp.weimilan.ui.activity.TraderActivity;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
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

/** The message tab of user 2: badges, the notices card and list, the shipping card, customer service. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class MessagesTest {

    @Before
    public void setUp() throws Exception {
        AppStart.startServer();
        LoginState.INSTANCE.setAgreed(true);
        AppHelper.INSTANCE.putIntPref("userId", 2);
    }

    // RecyclerView only creates child views when laid out, so rows measures and lays it out at a
    // fixed 1080 by 1920 before counting. The count is the rows that fit on that screen, not the
    // adapter's size.
    private static int rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount();
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void noticesAndShipping() throws Exception {
        JSONObject face;
        // The expected figures are read directly from the server with member_id=2, so the
        // assertions follow whatever data it holds rather than fixed values.
        try (InputStream in = new URL(System.getProperty("weimilan.server") + "1.0/notice/face?member_id=2").openStream()) {
            face = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_message).performClick();
        // The badge view may not exist until the tab's content is built, so the wait checks for it
        // first and only then compares its text with noticeCount.
        waitFor("the notice badge", () -> main.findViewById(R.id.notice_count) != null
                && String.valueOf(face.optInt("noticeCount")).equals(((TextView) main.findViewById(R.id.notice_count)).getText().toString()));
        assertEquals(face.getString("noticeTitle"), ((TextView) main.findViewById(R.id.tv_desc)).getText().toString());

        main.findViewById(R.id.card_ship).performClick();
        Intent ship = nextStarted(main);
        assertEquals(TraderActivity.class.getName(), ship.getComponent().getClassName());
        // The shipping card opens the trader screen, filtered by the type extra checked here.
        assertEquals("待收货", ship.getStringExtra("type"));

        // A local user row with a phone is stored before the customer service card is tapped;
        // blockingAwait on the io scheduler makes sure the row is written before the click.
        UserInfo2 user = new UserInfo2();
        user.setUserId(2);
        user.setPhone("13800000002");
        UserInfoRepository.INSTANCE.saveUserInfo2(user).subscribeOn(Schedulers.io()).blockingAwait();
        main.findViewById(R.id.card_message).performClick();
        Intent service = nextStarted(main);
        assertEquals(ServiceMessageActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("在线客服", service.getStringExtra("title"));

        main.findViewById(R.id.card_public).performClick();
        Intent notices = nextStarted(main);
        assertEquals(PublicActivity.class.getName(), notices.getComponent().getClassName());
        // The notices screen is built from the very intent the card started, so any extras it
        // carries are kept.
        PublicActivity publicScreen = Robolectric.buildActivity(PublicActivity.class, notices).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        // The one-slot array lets the lambda hand the list it found to the lines below; at least
        // two rows must be laid out before the first one is used.
        waitFor("the notices", () -> (list[0] = publicScreen.findViewById(R.id.base_fragment_rv)) != null && rows(list[0]) >= 2);
        String title = ((TextView) list[0].getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
        list[0].getChildAt(0).performClick();
        Intent detail = nextStarted(publicScreen);
        assertEquals(PublicDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row's title equals the server's noticeTitle, the same title the tab card
        // showed.
        assertEquals(face.getString("noticeTitle"), title);
        // Building the detail screen from the started intent checks only that it sets up without
        // throwing.
        Robolectric.buildActivity(PublicDetailActivity.class, detail).setup();
    }

    @Test
    public void noticePageOpensGoodsFromItsOwnPageOnly() throws Exception {
        PublicDetailActivity page = Robolectric.buildActivity(PublicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublicDetailActivity.class)
                        .putExtra("url", "http://www.shop.example/activity.html")).setup().get();
        // The load callbacks are run on the platform WebView inside the wrapper, so the page
        // counts as loaded before any bridge call.
        Shadows.shadowOf((android.webkit.WebView) page.getWebView().getView()).performSuccessfulPageLoadClientCallbacks();
        page.getWebView().loadUrl("http://www.shop.example/activity.html");
        ShadowLooper.idleMainLooper();
        // Handler 1 with the argument 101 is the goods call; the started intent must carry 101 as
        // the int extra id.
        page.callHandler(1, "101");
        Intent goods = nextStarted(page);
        assertEquals(DetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(101, goods.getIntExtra("id", 0));
        // on a device whose model holds "-1", the page's login call keeps user 2's id whole
        String agent = "Mozilla/5.0 (Linux; Android 10; XT1962-1) Mobile Safari/537.36; vmilan=/2";
        page.getWebView().getSettings().setUserAgentString(agent);
        page.callHandler(0, "0");
        // The whole agent string is compared, so any change the login call makes to it fails the
        // test.
        assertEquals(agent, page.getWebView().getSettings().getUserAgentString());

        // Once a page on another host is loaded, the same goods call must start no activity at
        // all.
        page.getWebView().loadUrl("http://www.elsewhere.example/page.html");
        ShadowLooper.idleMainLooper();
        page.callHandler(1, "101");
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());
    }
}
