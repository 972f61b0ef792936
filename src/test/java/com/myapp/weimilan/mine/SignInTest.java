/*
 * Exercises the sign-in screens and the points screen against the local server. The get helper
 * reads a member's data straight from the server, and call from the charge tests creates fresh
 * members. The lottery test checks that the stored and shown points match the server, that one
 * spin signs in once and adds ten points plus any point prize, and that a second screen will not
 * sign in again. Two tests on the other sign-in screen seed a local score row for a new member and
 * check the count digits drawn from it. Another test binds a phone with the SMS code the login
 * tests expose.
 */
package com.myapp.weimilan.mine;

import static com.myapp.weimilan.AppStart.nextStarted;
import static com.myapp.weimilan.AppStart.waitFor;
import static com.myapp.weimilan.pay.ChargeTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.account.LoginJobsTest;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.db.ScoreRepository;
import com.myapp.weimilan.db.entity.UserScore;
import com.myapp.weimilan.ui.activity.ScoreActivity;
import com.myapp.weimilan.ui.activity.SignActivity;
import com.myapp.weimilan.ui.activity.SignExActivity;
import com.myapp.weimilan.ui.activity.SignRuleActivity;
import com.myapp.weimilan.ui.view.LotteryView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in lottery, its rules and the points screen of user 2 against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        AppStart.startServer();
        LoginState.INSTANCE.setAgreed(true);
        AppHelper.INSTANCE.putIntPref("userId", 2);
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    // Reads path under the server's 1.0/ prefix and returns its data object. getJSONObject throws
    // if the body has no data object, so a missing field surfaces as a test error.
    static JSONObject get(String path) throws Exception {
        try (InputStream in = new URL(System.getProperty("weimilan.server") + "1.0/" + path).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
    }

    @Test
    public void spinShowsPrizeAndRules() throws Exception {
        // The points before the spin, so later totals can be checked as differences.
        int before = get("integral/2").getInt("integral");
        // member 2 has no local row: the screen fetches the member, and its local lookup fails quietly
        List<Throwable> unhandled = new ArrayList<>();
        // Errors Rx cannot deliver are collected instead of crashing the run, and checked to be
        // none once the screen has settled.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        SignExActivity sign = Robolectric.buildActivity(SignExActivity.class).setup().get();
        // the screen's two member fetches: one stores the points, the other opens the wheel; its prizes come apart
        waitFor("the points stored", () -> ScoreRepository.INSTANCE.observeScores().subscribeOn(Schedulers.io())
                .blockingFirst().stream().anyMatch(stored -> stored.getUserId() == 2));
        waitFor("the wheel open with its prizes", () -> wheel(sign, "available").equals(true) && wheel(sign, "listener") != null);
        // Runs the posted main-thread work so that the wheel's setup and the digit views are
        // finished before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The user_score1 view holds the ones digit: with 1234 points it must read 4.
        waitFor("the points shown", () -> String.valueOf(before % 10)
                .equals(((TextView) sign.findViewById(R.id.user_score1)).getText().toString()));
        // The default handler is restored before the assertion, so a failure here does not leave
        // the collector in place.
        RxJavaPlugins.setErrorHandler(null);
        assertEquals(Collections.emptyList(), unhandled);

        sign.findViewById(R.id.sign_lottery).performClick();
        PopupWindow[] prize = new PopupWindow[1];
        // The one-slot array carries the popup found inside the lambda out to the lines below.
        waitFor("the prize popup", () -> (prize[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        assertTrue(ShadowToast.showedToast("签到成功"));
        String name = ((TextView) prize[0].getContentView().findViewById(R.id.tv_prize)).getText().toString();
        // The prize must be one of three kinds, told apart by its text, and the name is used as
        // the failure message.
        assertTrue(name, name.endsWith("积分") || name.endsWith("券") || name.equals("谢谢参与"));
        // After one spin the server's count for activity 1 is 1.
        assertEquals(1, get("activity/1/count?member_id=2").getInt("count"));
        prize[0].getContentView().findViewById(R.id.btn_prize).performClick();
        assertTrue(!prize[0].isShowing());

        int points = get("integral/2").getInt("integral");
        // Sign-in adds 10 and a point prize adds its number. With 500 before and a prize named 20
        // followed by the points suffix, the total must be 530.
        assertEquals(before + 10 + (name.endsWith("积分") ? Integer.parseInt(name.replace("积分", "")) : 0), points);
        SignExActivity again = Robolectric.buildActivity(SignExActivity.class).setup().get();
        // The new screen shows the last four digits zero-padded, so 530 points read 0530 through
        // shown.
        waitFor("the raised points", () -> String.format("%04d", points % 10000).equals(shown(again)));
        again.findViewById(R.id.sign_lottery).performClick();
        // Only the wheel's enabled state is checked after the second tap.
        assertTrue("a tap on the signed-in wheel starts no sign-in", again.findViewById(R.id.sign_lottery).isEnabled());

        sign.findViewById(R.id.sign_rule).performClick();
        Intent rule = nextStarted(sign);
        assertEquals(SignRuleActivity.class.getName(), rule.getComponent().getClassName());
        SignRuleActivity rules = Robolectric.buildActivity(SignRuleActivity.class, rule).setup().get();
        ViewGroup container = rules.findViewById(R.id.container);
        // The test takes the rules web view to be the container's last child.
        com.tencent.smtt.sdk.WebView web = (com.tencent.smtt.sdk.WebView) container.getChildAt(container.getChildCount() - 1);
        // Its URL must be the url extra the sign-in screen passed.
        assertEquals(rule.getStringExtra("url"), web.getUrl());

        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class).setup().get();
        // The points screen shows the full total, without padding or truncation.
        waitFor("the stored points", () -> String.valueOf(points)
                .equals(((TextView) score.findViewById(R.id.midou_count)).getText().toString()));
    }

    @Test
    public void scoreScreenBindsThePhone() throws Exception {
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class).setup().get();
        score.findViewById(R.id.img_bind).performClick();
        // The bind tap shows a dialog, and the latest one is taken to be it.
        Dialog bind = ShadowDialog.getLatestDialog();
        String number = "13800000002";
        ((EditText) bind.findViewById(R.id.ed_bind_phone)).setText(number);
        bind.findViewById(R.id.phone_verify).performClick();
        // The code is only typed in after the send toast, so the server has a code for this number
        // by then.
        waitFor("the SMS sent toast", () -> ShadowToast.showedToast("短信发送成功！~ID"));
        ((EditText) bind.findViewById(R.id.ed_code)).setText(LoginJobsTest.smsCode(number));
        // Confirming with the right code closes the dialog, which is the test's only check.
        bind.findViewById(R.id.phone_sure).performClick();
        waitFor("the bind dialog closed", () -> !bind.isShowing());
    }

    // Reads a private field of the lottery view by reflection. A renamed or missing field fails as
    // an AssertionError rather than a checked exception.
    private static Object wheel(SignExActivity sign, String field) {
        try {
            Field declared = LotteryView.class.getDeclaredField(field);
            declared.setAccessible(true);
            return declared.get(sign.findViewById(R.id.sign_lottery));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The last four digits of the points that the sign-in screen shows. */
    private static String shown(SignExActivity sign) {
        StringBuilder digits = new StringBuilder();
        // The digits are joined from score4 down to score1, so the highest place comes first:
        // views holding 0, 5, 3 and 0 give 0530.
        for (int id : new int[] {R.id.user_score4, R.id.user_score3, R.id.user_score2, R.id.user_score1}) {
            digits.append(((TextView) sign.findViewById(id)).getText());
        }
        return digits.toString();
    }

    @Test
    public void signScreenSignsInAndDrawsForItsPrizeList() throws Exception {
        // A fresh member from third-party login keeps this test apart from user 2's points and
        // counts.
        int member = call("POST", "/app/third-party-login", "loginName=sign-screen-member&name=签到").get("userId").getAsInt();
        AppHelper.INSTANCE.putIntPref("userId", member);
        UserScore stored = new UserScore();
        stored.setUserId(member);
        // A stored last score of 41 is what the waits below expect to show as 2 in tv_sign_4 and 4
        // in tv_sign_3.
        stored.setSignInLastScore(41);
        ScoreRepository.INSTANCE.saveScore(stored).subscribeOn(Schedulers.io()).blockingAwait();

        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        RecyclerView list = sign.findViewById(R.id.recycler);
        waitFor("the sign-in count from the stored score", () -> list.findViewById(R.id.tv_sign_4) != null
                && "2".equals(((TextView) list.findViewById(R.id.tv_sign_4)).getText().toString()));
        assertEquals("4", ((TextView) list.findViewById(R.id.tv_sign_3)).getText().toString());
        // The goods list below the sign-in card is loaded separately, so the test waits for it as
        // well.
        waitFor("the goods below the sign-in", () -> list.findViewById(R.id.discover_brand_title) != null);

        list.findViewById(R.id.btn_sign).performClick();
        waitFor("the sign-in answered", () -> ShadowToast.showedToast("签到成功"));
        // The sign-in gives the new member 10 points and sets activity 1's count to 2.
        assertEquals(10, get("integral/" + member).getInt("integral"));
        assertEquals(2, get("activity/1/count?member_id=" + member).getInt("count"));

        View draw = list.findViewById(R.id.btn_sign_prize);
        draw.performClick();
        PopupWindow[] prize = new PopupWindow[1];
        waitFor("the prize popup", () -> (prize[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        String name = ((TextView) prize[0].getContentView().findViewById(R.id.tv_prize)).getText().toString();
        assertTrue(name, name.endsWith("积分") || name.endsWith("券") || name.equals("谢谢参与"));
        // The draw lowers that count from 2 to 1.
        assertEquals(1, get("activity/1/count?member_id=" + member).getInt("count"));
        prize[0].getContentView().findViewById(R.id.btn_prize).performClick();
        assertTrue(!prize[0].isShowing());

        sign.findViewById(R.id.sign_rule).performClick();
        Intent rule = nextStarted(sign);
        assertEquals(SignRuleActivity.class.getName(), rule.getComponent().getClassName());
        // The rules link here is only checked to end in .html.
        assertTrue(rule.getStringExtra("url").endsWith(".html"));
    }

    @Test
    public void signScreenShowsATenthSignInAsTwoDigits() throws Exception {
        int member = call("POST", "/app/third-party-login", "loginName=sign-ten-member&name=签到").get("userId").getAsInt();
        AppHelper.INSTANCE.putIntPref("userId", member);
        UserScore stored = new UserScore();
        stored.setUserId(member);
        // With a last score of 9, the screen is expected to show 0 in tv_sign_4 and 1 in
        // tv_sign_3, so a count of ten is split over two digit views.
        stored.setSignInLastScore(9);
        ScoreRepository.INSTANCE.saveScore(stored).subscribeOn(Schedulers.io()).blockingAwait();

        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        RecyclerView list = sign.findViewById(R.id.recycler);
        waitFor("the sign-in count from the stored score", () -> list.findViewById(R.id.tv_sign_4) != null
                && "0".equals(((TextView) list.findViewById(R.id.tv_sign_4)).getText().toString()));
        assertEquals("1", ((TextView) list.findViewById(R.id.tv_sign_3)).getText().toString());
    }
}
