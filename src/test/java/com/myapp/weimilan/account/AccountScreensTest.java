/*
 * Checks UserActivity and SettingActivity for member 1. The member's cached UserInfo2 record,
 * named in the setup, is written to the local database before each test. Server start, polling,
 * the broadcast check and the SMS code lookup are imported from LoginJobsTest. Each change made on
 * screen is confirmed by reading 1.0/member/1 back from the server. The logout test checks that
 * preferences and the local user table are emptied.
 */
package com.myapp.weimilan.account;

import static com.myapp.weimilan.account.LoginJobsTest.server;
import static com.myapp.weimilan.account.LoginJobsTest.updateSent;
import static com.myapp.weimilan.account.LoginJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.db.UserInfoRepository;
import com.myapp.weimilan.db.entity.UserInfo2;
import com.myapp.weimilan.ui.activity.SettingActivity;
import com.myapp.weimilan.ui.activity.UserActivity;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile and settings screens of a logged-in user against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent.mm.opensdk", "com.umeng", "com.alibaba.sdk.android"})
public class AccountScreensTest {

    @Before
    public void setUp() throws Exception {
        // Called for its side effect of starting the server; the tests call it again only to get
        // the base URL.
        server();
        LoginState.INSTANCE.setAgreed(true);
        AppHelper.INSTANCE.putIntPref("userId", 1);
        UserInfo2 user = new UserInfo2();
        user.setUserId(1);
        user.setName("测试用户");
        // blockingAwait on an io thread makes sure the record is stored before any screen reads
        // it.
        UserInfoRepository.INSTANCE.saveUserInfo2(user).subscribeOn(Schedulers.io()).blockingAwait();
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void renameUser() throws Exception {
        UserActivity screen = Robolectric.buildActivity(UserActivity.class).setup().get();
        EditText name = screen.findViewById(R.id.user_name);
        // The name field fills from the cached record asynchronously, so the test waits for it
        // before editing.
        waitFor("the cached user", () -> "测试用户".equals(name.getText().toString()));
        assertEquals("1", ((TextView) screen.findViewById(R.id.user_id)).getText().toString());

        name.setText("新名字");
        screen.findViewById(R.id.user_save).performClick();
        waitFor("the profile screen to close", screen::isFinishing);
        // The result code and the broadcast type are checked as literal values, so changing either
        // in the screen breaks this test.
        assertEquals(1002, shadowOf(screen).getResultCode());
        assertTrue(updateSent(1013));
        // Reading the member back proves the rename was stored on the server, not just shown.
        try (InputStream in = new URL(server() + "1.0/member/1").openStream()) {
            JSONObject member = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertEquals("新名字", member.getJSONObject("data").getString("name"));
        }
    }

    @Test
    public void logOut() throws Exception {
        // Seeds values that logout has to reset.
        AppHelper.INSTANCE.putIntPref("order_num", 3);
        AppHelper.INSTANCE.putStringPref("user_openId", "open-1");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.findViewById(R.id.exit_account).performClick();
        // Logout only proceeds after the positive button of the confirm dialog is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        waitFor("the settings screen to close", screen::isFinishing);

        assertEquals(SettingActivity.RESULT_FINISH, shadowOf(screen).getResultCode());
        // The -1 and null defaults tell a value stored as 0 or "" apart from a removed key; these
        // assertions need the stored values.
        assertEquals(0, AppHelper.INSTANCE.getIntPref("userId", -1));
        assertEquals(0, AppHelper.INSTANCE.getIntPref("order_num", -1));
        assertEquals("", AppHelper.INSTANCE.getStringPref("user_openId", null));
        // blockingFirst takes the first emission of all cached users, which must be an empty list.
        assertTrue(UserInfoRepository.INSTANCE.observeAllUsers().subscribeOn(Schedulers.io()).blockingFirst().isEmpty());
    }

    @Test
    public void bindPhone() throws Exception {
        UserActivity screen = Robolectric.buildActivity(UserActivity.class).setup().get();
        screen.findViewById(R.id.ll_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Waits three seconds of the Robolectric clock so the dialog's stored phone has loaded
        // before the new number is typed.
        long prefilled = SystemClock.uptimeMillis() + 3000;
        waitFor("the stored phone in the dialog", () -> SystemClock.uptimeMillis() >= prefilled);
        String number = "13711112222";
        ((EditText) dialog.findViewById(R.id.ed_bind_phone)).setText(number);
        dialog.findViewById(R.id.phone_verify).performClick();
        assertFalse("a second tap would void the code", dialog.findViewById(R.id.phone_verify).isEnabled());
        waitFor("the SMS sent toast", () -> ShadowToast.showedToast("短信发送成功！~ID"));

        ((EditText) dialog.findViewById(R.id.ed_code)).setText(LoginJobsTest.smsCode(number));
        dialog.findViewById(R.id.phone_sure).performClick();
        waitFor("the profile screen to close", screen::isFinishing);
        assertTrue(ShadowToast.showedToast("绑定成功！~"));
        assertEquals(1002, shadowOf(screen).getResultCode());
        // The bound number must be on the member record itself, not only in the success toast.
        try (InputStream in = new URL(server() + "1.0/member/1").openStream()) {
            JSONObject member = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertEquals(number, member.getJSONObject("data").getString("phone"));
        }
    }
}
