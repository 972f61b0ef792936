/*
 * Covers the launch path: the consent dialog on WelcomeActivity, the first-run guide in
 * TestActivity, and the bottom bar of MainActivity. Robolectric records started activities without
 * launching them, so each test builds the next screen itself from the intent the previous one
 * started. Tab labels are compared in order with the menuName values the server returns for
 * 1.0/app_menu. A fresh server is started before each test and statics are cleared after it.
 * Within one test, what the first launch stores is still seen by the second.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.ui.activity.MainActivity;
import com.myapp.weimilan.ui.activity.TestActivity;
import com.myapp.weimilan.ui.activity.WelcomeActivity;
import com.myapp.weimilan.widget.bottom_bar.BottomBar;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The start: consent, first-run guide, and the main screen's tabs from the server's app_menu. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class StartTest {

    @Before
    public void server() throws Exception {
        AppStart.startServer();
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    // Runs the welcome screen through its whole lifecycle; any consent dialog it shows is then the
    // latest recorded dialog.
    private static WelcomeActivity launch() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    // Acts on whatever dialog was shown last, so it must follow launch() with no other dialog
    // opened in between.
    private static void consent(boolean accept) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(accept ? R.id.btn_dialog_privacy_confrim : R.id.btn_dialog_privacy_cancel).performClick();
    }

    @Test
    public void startReachesMainWithTheFiveTabsOfTheServer() throws Exception {
        WelcomeActivity welcome = launch();
        consent(true);
        Intent guide = AppStart.nextStarted(welcome);
        TestActivity test = Robolectric.buildActivity(TestActivity.class, guide).setup().get();
        // The tap on fragment 4's anim_small2_tv view is what starts the next screen, checked
        // through nextStarted below.
        test.getFragments().get(4).findViewById(R.id.anim_small2_tv).performClick();
        Intent next = AppStart.nextStarted(test);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomBar bottomBar = main.findViewById(R.id.bottom_bar);
        List<String> expected = serverTabTitles();
        // Guards the loop below, which reads exactly five titles; a server menu of another size
        // fails here instead of with an index error.
        assertEquals(5, expected.size());
        // Labels fill in asynchronously, so the test waits until the fifth is non-empty before
        // comparing all five.
        AppStart.waitFor("the tab labels", () -> bottomBar.getTitles()[4].getText().length() > 0);
        for (int i = 0; i < 5; i++) {
            assertEquals(expected.get(i), bottomBar.getTitles()[i].getText().toString());
        }
    }

    @Test
    public void declinedConsentFinishesWithoutStartingTheSdks() {
        WelcomeActivity welcome = launch();
        consent(false);
        assertTrue(welcome.isFinishing());
        // A decline must leave consent unset and must not create the getWxApi() object or the
        // AppContext instance.
        assertFalse(LoginState.INSTANCE.isAgreed());
        assertNull(AppContext.getWxApi());
        assertNull(AppContext.Companion.getInstance());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void firstLaunchShowsTheGuideAndTheSecondDoesNot() throws Exception {
        WelcomeActivity first = launch();
        consent(true);
        Intent guide = AppStart.nextStarted(first);
        assertEquals(TestActivity.class.getName(), guide.getComponent().getClassName());
        Robolectric.buildActivity(TestActivity.class, guide).setup();

        // Clears the dialogs recorded by the first launch so the null check below reflects only
        // the second launch.
        ShadowDialog.reset();
        WelcomeActivity second = launch();
        // Consent stored by the first run means no dialog this time, and the guide is skipped
        // straight to MainActivity.
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = AppStart.nextStarted(second);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    // Reads data.appMenus and keeps each menuName in server order; it runs outside any lambda, so
    // it may throw checked exceptions.
    private static List<String> serverTabTitles() throws Exception {
        URL url = new URL(System.getProperty("weimilan.server") + "1.0/app_menu");
        List<String> titles = new ArrayList<>();
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement menu : JsonParser.parseReader(in).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("appMenus")) {
                titles.add(menu.getAsJsonObject().get("menuName").getAsString());
            }
        }
        return titles;
    }
}
