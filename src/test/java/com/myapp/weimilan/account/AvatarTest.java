/*
 * Runs the avatar change on UserActivity for member 1, from the picture-picker popup to the
 * upload. Robolectric only records activities started for a result, so the test answers each
 * request itself. It writes an 800×600 PNG into the cache directory and returns its file URI as
 * the pick result. It then builds UCropActivity from the crop intent and passes that activity's
 * result back. Success is judged by the toast, result code 1002 and the member's avator field on
 * the server.
 */
package com.myapp.weimilan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.JsonParser;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.ui.activity.UserActivity;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Changing the avatar: pick a picture, crop it (uCrop stand-in), upload it to the member. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class AvatarTest {
    private static final int MEMBER = 1;

    @Before
    public void setUp() throws Exception {
        AppStart.startServer();
        LoginState.INSTANCE.setAgreed(true);
        AppHelper.INSTANCE.putIntPref("userId", MEMBER);
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void pickedPictureIsCroppedAndUploaded() throws Exception {
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        user.findViewById(R.id.linear_head).performClick();
        // The head row opens a popup window, and that popup's pick button is what starts the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.picture_selector_pick_picture_btn).performClick();
        // Taking the next started-for-result entry removes it, so the later call sees only the
        // crop request.
        Intent pick = shadowOf(user).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A real PNG is written so the URI handed back points at an image that can actually be
        // decoded.
        File picture = new File(user.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult routes the answer by the same request intent, so the pick intent must be
        // passed back unchanged.
        shadowOf(user).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(user).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());

        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // The crop screen has set RESULT_OK by the end of setup, so no step inside it is
        // simulated.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(user).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        AppStart.waitFor("the uploaded avatar",
                () -> ShadowToast.showedToast(user.getString(R.string.update_header_suc)));
        assertEquals(1002, shadowOf(user).getResultCode());
        try (InputStreamReader in = new InputStreamReader(
                new URL(System.getProperty("weimilan.server") + "1.0/member/" + MEMBER).openStream(), StandardCharsets.UTF_8)) {
            String avatar = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data").get("avator").getAsString();
            // The value is the failure message; the check only needs the path to contain avator/1.
            assertTrue(avatar, avatar.contains("avator/" + MEMBER));
        }
    }
}
