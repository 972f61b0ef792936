/*
 * Robolectric tests that build SettingActivity directly against the local server that AppStart
 * starts. Each test sets the stored userId and clicks one entry. It then checks the effect on
 * disk, in preferences, in toasts, in the intents started, or on the server itself.
 */
package com.myapp.weimilan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.JsonParser;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.api.BeanCallback;
import com.myapp.weimilan.api.ShopApi;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.ui.activity.SettingActivity;
import com.myapp.weimilan.ui.activity.WebViewActivity;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen's other entries: clear cache, the rule pages, delete account, the push switch. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class SettingsMoreTest {

    @Before
    public void setUp() throws Exception {
        AppStart.startServer();
        LoginState.INSTANCE.setAgreed(true);
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void clearCacheAndTheRulePages() throws Exception {
        AppHelper.INSTANCE.putIntPref("userId", 1);
        // The file sits in a subfolder of the cache path, so clearing has to remove nested files
        // as well; mkdirs runs first because createNewFile needs the parent folder to exist.
        File cached = new File(AppHelper.INSTANCE.getCachePath(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();

        screen.findViewById(R.id.clear_crash).performClick();
        assertFalse(cached.exists());
        // showedToast passes if any toast during the test had exactly this text.
        assertTrue(ShadowToast.showedToast("清理成功"));

        screen.findViewById(R.id.secret_rule).performClick();
        // Both rule pages open WebViewActivity, each with its own "url" extra.
        Intent privacy = AppStart.nextStarted(screen);
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("http://www.app.example/privacy.html", privacy.getStringExtra("url"));
        screen.findViewById(R.id.social_rule).performClick();
        assertEquals("http://www.app.example/zcxx.html?a=1", AppStart.nextStarted(screen).getStringExtra("url"));
    }

    @Test
    public void deleteAccountRemovesTheMemberAndLogsOut() throws Exception {
        // A one-element array lets the anonymous callback write the new id; it stays 0 on failure,
        // so a failed registration makes the wait time out.
        int[] id = new int[1];
        // A fresh member is created so that deleting it leaves member 1, which other tests use, in
        // place.
        ShopApi.INSTANCE.loginByPhoneInfo("t10-delete", "注销者", "", 1, "", new BeanCallback() {
            @Override
            public void onSuccess(int code, BaseBean bean) {
                id[0] = bean.getData().id;
            }

            @Override
            public void onFail(int code) {
            }
        });
        AppStart.waitFor("the new member", () -> id[0] != 0);
        AppHelper.INSTANCE.putIntPref("userId", id[0]);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();

        screen.findViewById(R.id.cancel_account).performClick();
        // btn_pos is the confirming button of the dialog the entry opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        AppStart.waitFor("the settings screen to close", screen::isFinishing);
        assertEquals(SettingActivity.RESULT_FINISH, shadowOf(screen).getResultCode());
        // The default of -1 tells a missing key apart from the 0 that a logout stores.
        assertEquals(0, AppHelper.INSTANCE.getIntPref("userId", -1));
        try (InputStreamReader in = new InputStreamReader(
                new URL(System.getProperty("weimilan.server") + "1.0/member/" + id[0]).openStream(), StandardCharsets.UTF_8)) {
            // The server reports the deleted member through a code of 404 inside the JSON body.
            assertEquals(404, JsonParser.parseReader(in).getAsJsonObject().get("code").getAsInt());
        }
    }

    @Test
    public void pushSwitchTurnsPushOffAndOn() throws Exception {
        AppHelper.INSTANCE.putIntPref("userId", 1);
        // The switch starts on, so the first click turns push off and the second turns it back on.
        AppHelper.INSTANCE.putBooleanPref("push_switch", true);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Reads the "umeng_push" preference file directly; each default below is the opposite of
        // the expected value, so a missing key fails the check.
        SharedPreferences push = screen.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);

        screen.findViewById(R.id.toggle).performClick();
        // The change is polled for rather than asserted right away, since the toggle may finish
        // off the main thread.
        AppStart.waitFor("push turned off", () -> !AppHelper.INSTANCE.getBooleanPref("push_switch", true));
        assertTrue(ShadowToast.showedToast("已关闭推送"));
        assertFalse(push.getBoolean("enabled", true));

        screen.findViewById(R.id.toggle).performClick();
        AppStart.waitFor("push turned on", () -> AppHelper.INSTANCE.getBooleanPref("push_switch", false));
        assertTrue(ShadowToast.showedToast("已开启推送"));
        assertTrue(push.getBoolean("enabled", false));
    }
}
