/*
 * Drives the merchant join screen against the local server as user 1, one submit at a time: first
 * with only the name filled, then with every text field but no photos, then after two photos are
 * picked, each step checked by the toast it shows. The pick helper taps an image view, follows its
 * chooser popup to the file picker, and hands a temporary file back through the form fragment's
 * onActivityResult, so the fragment must already be attached to the built activity. Statics are
 * cleared after each test so the next one starts fresh.
 */
package com.myapp.weimilan.mine;

import static com.myapp.weimilan.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.fragment.LoginFragment;
import com.myapp.weimilan.ui.activity.JoinActivity;

import droidninja.filepicker.FilePickerActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A person joins as a merchant: the form, two photos picked from the gallery, the upload. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class MerchantJoinTest {

    @Before
    public void setUp() throws Exception {
        // The server is started before anything else so that the final submit has something to
        // upload to.
        AppStart.startServer();
        LoginState.INSTANCE.setAgreed(true);
        // Every test in this class runs as user 1.
        AppHelper.INSTANCE.putIntPref("userId", 1);
    }

    // Needs a screen whose image view opens the picture chooser popup when clicked.
    private static void pick(JoinActivity join, LoginFragment form, int imageId) throws Exception {
        join.findViewById(imageId).performClick();
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        chooser.getContentView().findViewById(R.id.picture_selector_pick_picture_btn).performClick();
        Intent picker = shadowOf(join).getNextStartedActivityForResult().intent;
        // The picked photo is a real file of three bytes, because its absolute path is what the
        // image view's tag is compared to afterwards.
        File photo = File.createTempFile("join", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>(List.of(photo.getAbsolutePath()));
        assertEquals(FilePickerActivity.class.getName(), picker.getComponent().getClassName());
        // The result skips the picker activity and goes straight to the fragment, with request
        // code 6004 and the paths under SELECTED_PHOTOS; the earlier chooser click only proves
        // that the picker would have been started.
        form.onActivityResult(6004, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        // The chosen path is kept as the image view's tag under R.id.img, so the form can tell
        // which photos are set.
        assertEquals(photo.getAbsolutePath(), join.findViewById(imageId).getTag(R.id.img));
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void joinAsPerson() throws Exception {
        JoinActivity join = Robolectric.buildActivity(JoinActivity.class).setup().get();
        LoginFragment form = (LoginFragment) join.getSupportFragmentManager().findFragmentById(R.id.frame);
        ((EditText) join.findViewById(R.id.et_username)).setText("王五");
        form.submitJoinInfo();
        // With only the name filled in, the submit is refused with the incomplete-form toast.
        assertTrue(ShadowToast.showedToast("请填写完整信息"));

        ((EditText) join.findViewById(R.id.et_phone)).setText("13600000003");
        ((EditText) join.findViewById(R.id.et_email)).setText("w@example.com");
        ((EditText) join.findViewById(R.id.et_store_name)).setText("王五小店");
        ((EditText) join.findViewById(R.id.et_address)).setText("杭州西湖区");
        ((EditText) join.findViewById(R.id.et_sell_for)).setText("服装");
        form.submitJoinInfo();
        // With all text present but no photos, the refusal turns to the missing-photos toast.
        assertTrue(ShadowToast.showedToast("请上传需上传图片"));

        pick(join, form, R.id.img_join_upload_head);
        pick(join, form, R.id.img_join_upload_nation);
        // Earlier toasts are cleared so the wait below only ends on a toast from this third
        // submit.
        ShadowToast.reset();
        form.submitJoinInfo();
        waitFor("the upload answered", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.showedToast("提交成功"));
        // A successful upload also sets RESULT_OK on the activity for whoever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());
    }
}
