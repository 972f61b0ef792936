/*
 * Checks that a member created by third-party login, with no phone, is stopped at a phone-binding
 * dialog when adding goods 102 to the cart, instead of getting the cart popup. It also checks that
 * binding through that dialog stores the number on the server. The member is created fresh through
 * ChargeTest.call and saved locally with only its id. The openId preference is set to the login
 * name used. The SMS code comes from LoginJobsTest.smsCode after the send tap.
 */
package com.myapp.weimilan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.db.UserInfoRepository;
import com.myapp.weimilan.db.entity.UserInfo2;
import com.myapp.weimilan.pay.ChargeTest;
import com.myapp.weimilan.ui.activity.DetailActivity;

import io.reactivex.schedulers.Schedulers;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A third-party member without a phone is asked to bind one before adding to the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class BindPhoneHelperTest {

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void addToCartAsksForAPhoneAndBindsIt() throws Exception {
        // Started inside the test, since this class has no @Before method.
        AppStart.startServer();
        // nanoTime makes the login name differ on each run, so the server sees a name it has not
        // seen before.
        String openId = "bind-helper-" + System.nanoTime();
        int member = ChargeTest.call("POST", "/app/third-party-login", "loginName=" + openId + "&name=绑定")
                .get("userId").getAsInt();
        LoginState.INSTANCE.setAgreed(true);
        AppHelper.INSTANCE.putIntPref("userId", member);
        AppHelper.INSTANCE.putStringPref("user_openId", openId);
        UserInfo2 user = new UserInfo2();
        user.setUserId(member);
        UserInfoRepository.INSTANCE.saveUserInfo2(user).subscribeOn(Schedulers.io()).blockingAwait();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", 102);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Waits for the loaded product so the cart tap acts on real goods data.
        AppStart.waitFor("the product", () -> detail.getDetailBean() != null);
        // Clears earlier dialogs so getLatestDialog below returns the one the cart tap opens.
        ShadowDialog.reset();
        detail.findViewById(R.id.bottom_car).performClick();
        AppStart.waitFor("the bind toast", () -> ShadowToast.showedToast("请先绑定手机号"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No cart popup may appear until the phone is bound.
        assertNull(detail.getPopupWindow());

        String number = "13722223333";
        ((EditText) dialog.findViewById(R.id.ed_bind_phone)).setText(number);
        dialog.findViewById(R.id.phone_verify).performClick();
        AppStart.waitFor("the SMS sent toast", () -> ShadowToast.showedToast("短信发送成功！~ID"));
        ((EditText) dialog.findViewById(R.id.ed_code)).setText(LoginJobsTest.smsCode(number));
        dialog.findViewById(R.id.phone_sure).performClick();
        AppStart.waitFor("the bound toast", () -> ShadowToast.showedToast("绑定成功！~"));
        // The number must be stored on the member, not only reported by the toast.
        try (InputStreamReader in = new InputStreamReader(
                new URL(System.getProperty("weimilan.server") + "1.0/member/" + member).openStream(), StandardCharsets.UTF_8)) {
            assertEquals(number, JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data").get("phone").getAsString());
        }
    }
}
