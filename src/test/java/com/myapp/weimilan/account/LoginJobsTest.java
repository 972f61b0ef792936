/*
 * Tests phone-code, password and WeChat login from LoginActivity, and holds static helpers that
 * the account tests import. Each test starts with consent given and userId 0, finds the login
 * fragment by its tag, and drives its fields and buttons. Success is judged by the screen
 * finishing, by the userId and user_openId preferences, and by update broadcasts recorded by
 * Robolectric. A login code is read from the server's test/sms endpoint, not from any message.
 */
package com.myapp.weimilan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.fragment.LoginFragment2;
import com.myapp.weimilan.fragment.PhoneLoginFragment;
import com.myapp.weimilan.ui.activity.LoginActivity;
import com.myapp.weimilan.ui.activity.MainActivity;
import com.myapp.weimilan.utils.PhoneValidator;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Phone, password and WeChat login from LoginActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent.mm.opensdk", "com.umeng", "com.alibaba.sdk.android"})
public class LoginJobsTest {
    // The property is read after the start call, so it is set by the time the base URL is built.
    static String server() throws IOException {
        AppStart.startServer();
        return System.getProperty("weimilan.server");
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        AppStart.waitFor(what, condition);
    }

    // Returns data.code from test/sms/<phone>; in these tests it is called only after the
    // send-code tap for the same number.
    public static String smsCode(String phone) throws Exception {
        try (InputStream in = new URL(server() + "test/sms/" + phone).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("code");
        }
    }

    // Scans every broadcast the application sent during the test for MainActivity.BROADCAST_ACTION
    // with the given type extra. Because the default is 0, a type of 0 would also match broadcasts
    // that lack the extra.
    static boolean updateSent(int type) {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (MainActivity.BROADCAST_ACTION.equals(intent.getAction())
                    && intent.getIntExtra("com.open.vmilan.intentservice.extra.type", 0) == type) {
                return true;
            }
        }
        return false;
    }

    @Before
    public void setUp() throws IOException {
        server();
        LoginState.INSTANCE.setAgreed(true);
        // 0 stands for no signed-in member; the failure checks below expect it to stay 0.
        AppHelper.INSTANCE.putIntPref("userId", 0);
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void phoneLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PhoneLoginFragment phoneLogin = (PhoneLoginFragment) login.getSupportFragmentManager().findFragmentByTag("login");
        EditText phone = phoneLogin.getPhoneEdit();
        Button verify = phoneLogin.getSendCodeButton();

        // Both refusal toasts are asserted without waiting, so these checks run synchronously on
        // the tap, before any request.
        verify.performClick();
        assertTrue(ShadowToast.showedToast("手机号不能为空"));
        phone.setText("12345");
        verify.performClick();
        assertTrue(ShadowToast.showedToast("请输入正确的手机号码"));

        String number = "13912345678";
        // Guards the test data: if the validator rejected this number, the wait below would time
        // out instead of failing clearly.
        assertTrue(PhoneValidator.isValidPhone(number));
        phone.setText(number);
        verify.performClick();
        waitFor("the SMS sent toast", () -> ShadowToast.showedToast("短信发送成功！~ID"));

        phoneLogin.getCodeEdit().setText(smsCode(number));
        phoneLogin.getLoginButton().performClick();
        waitFor("the login screen to close", login::isFinishing);
        // Any positive id passes, since the member created for this phone is not fixed.
        assertTrue(AppHelper.INSTANCE.getIntPref("userId", 0) > 0);
        // Phone login leaves user_openId as an empty string; the null default tells that apart
        // from a missing key.
        assertEquals("", AppHelper.INSTANCE.getStringPref("user_openId", null));
        assertTrue(updateSent(1014));
        assertTrue(updateSent(10131));
    }

    @Test
    public void phoneLoginTakesA19Number() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PhoneLoginFragment phoneLogin = (PhoneLoginFragment) login.getSupportFragmentManager().findFragmentByTag("login");
        phoneLogin.getPhoneEdit().setText("19912345678");
        phoneLogin.getSendCodeButton().performClick();
        // Checked right after the tap: a 199 number must pass the same check that rejected 12345.
        assertFalse(ShadowToast.showedToast("请输入正确的手机号码"));
        waitFor("the SMS sent toast", () -> ShadowToast.showedToast("短信发送成功！~ID"));
    }

    @Test
    public void passwordLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginFragment2 passwordLogin = (LoginFragment2) login.getSupportFragmentManager().findFragmentByTag("login4password");
        EditText account = passwordLogin.getAccountInput();
        EditText password = passwordLogin.getPasswordInput();

        account.setText("13800000002");
        password.setText("wrong");
        passwordLogin.getLoginButton().performClick();
        // Either toast counts as a refusal.
        waitFor("the refusal", () -> ShadowToast.showedToast("账号或密码错误！~")
                || ShadowToast.showedToast("登录失败！~"));
        assertEquals(0, AppHelper.INSTANCE.getIntPref("userId", 0));

        password.setText("pass5678");
        passwordLogin.getLoginButton().performClick();
        waitFor("the login screen to close", login::isFinishing);
        // The account 13800000002 with pass5678 belongs to member 2 on the server.
        assertEquals(2, AppHelper.INSTANCE.getIntPref("userId", 0));
        assertTrue(updateSent(1014));
    }

    @Test
    public void weChatLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PhoneLoginFragment phoneLogin = (PhoneLoginFragment) login.getSupportFragmentManager().findFragmentByTag("login");
        phoneLogin.requireView().findViewById(R.id.login_wechat).performClick();
        // Runs the first tap's queued work; with no profile answer set, the login must not proceed
        // and the screen stays open.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, AppHelper.INSTANCE.getIntPref("userId", 0));
        assertFalse(login.isFinishing());

        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "wx-open-1");
        profile.put("screen_name", "微信用户");
        profile.put("profile_image_url", "http://img.example/a.png");
        // The openid given here is what must come back as the user_openId preference.
        UMShareAPI.setUserAnswer(profile);
        try {
            phoneLogin.requireView().findViewById(R.id.login_wechat).performClick();
            waitFor("the login screen to close", login::isFinishing);
        } finally {
            // Reset in finally so a timeout cannot leave the answer set for later tests.
            UMShareAPI.setUserAnswer(null);
        }
        assertTrue(AppHelper.INSTANCE.getIntPref("userId", 0) > 0);
        assertEquals("wx-open-1", AppHelper.INSTANCE.getStringPref("user_openId", null));
        // The isThird flag is 1 after this login; the phone and password paths do not check it.
        assertEquals(1, AppHelper.INSTANCE.getIntPref("isThird", 0));
    }
}
