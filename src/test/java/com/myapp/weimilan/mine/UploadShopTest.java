/*
 * Puts up goods through the upload screen as a fresh seller, then checks what the server stored.
 * setUp points the storage client at the local server through system properties before any screen
 * is built. The photo helper writes real PNG files of a chosen size, so the stored widths, heights
 * and byte lengths can be compared. The test waits for the goods types to load, checks that a
 * submit without a type is refused, picks a type and three photos, removes one of them, and after
 * the upload reads the goods back by its description.
 */
package com.myapp.weimilan.mine;

import static com.myapp.weimilan.AppStart.waitFor;
import static com.myapp.weimilan.pay.ChargeTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.ui.activity.UploadShopActivity;

import droidninja.filepicker.FilePickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A seller puts up goods: type, price, description and two photos uploaded to the bucket. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class UploadShopTest {

    @Before
    public void setUp() throws Exception {
        AppStart.startServer();
        LoginState.INSTANCE.setAgreed(true);
        // The oss properties send bucket uploads to the local server with fixed local credentials;
        // they are set before the seller logs in and the screen is built.
        System.setProperty("oss.endpoint", System.getProperty("weimilan.server"));
        System.setProperty("oss.accessKeyId", "STS.local");
        System.setProperty("oss.accessKeySecret", "local-secret");
        // A fresh seller per run keeps these goods apart from other tests' data.
        int seller = call("POST", "/app/third-party-login", "loginName=upload-shop-seller&name=卖家").get("userId").getAsInt();
        AppHelper.INSTANCE.putIntPref("userId", seller);
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    private static File photo(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An empty ARGB bitmap of the given size is compressed to PNG at quality 100; only its
            // size and byte length matter to the checks.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void goodsWithTypeAndPhotosReachTheServer() throws Exception {
        UploadShopActivity upload = Robolectric.buildActivity(UploadShopActivity.class).setup().get();
        // The type list is read by reflection, and the wait ends once the field is non-null.
        Field types = UploadShopActivity.class.getDeclaredField("typeBeans");
        types.setAccessible(true);
        waitFor("the goods types", () -> {
            try {
                return types.get(upload) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        String description = "卖家自传的羊绒围巾";
        ((EditText) upload.findViewById(R.id.price)).setText("188");
        ((EditText) upload.findViewById(R.id.description)).setText(description);
        upload.findViewById(R.id.sure).performClick();
        // Price and description alone are refused while no type is chosen.
        assertTrue(ShadowToast.showedToast("类型出错"));

        upload.findViewById(R.id.type_name).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_myinfo_sure).performClick();
        // Confirming the popup without moving keeps the first choice, which the server later
        // stores as typeId 6.
        assertEquals("女装-连衣裙", ((TextView) upload.findViewById(R.id.type_name)).getText().toString());

        upload.findViewById(R.id.upload).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.picture_selector_pick_picture_btn).performClick();
        Intent picker = shadowOf(upload).getNextStartedActivity();
        assertEquals(FilePickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo("front.png", 6, 8).getAbsolutePath());
        picked.add(photo("back.png", 9, 4).getAbsolutePath());
        picked.add(photo("dropped.png", 5, 5).getAbsolutePath());
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        ViewGroup thumbnails = upload.findViewById(R.id.attrachment_container);
        // Three picked photos leave four children in the container.
        assertEquals(4, thumbnails.getChildCount());
        // Tapping delete on the child at index 3 drops it, and only two pictures reach the server.
        thumbnails.getChildAt(3).findViewById(R.id.del).performClick();
        assertEquals(3, thumbnails.getChildCount());

        upload.findViewById(R.id.sure).performClick();
        // The screen finishing is the sign that the upload completed.
        waitFor("the upload to finish the screen", upload::isFinishing);
        assertTrue(ShadowToast.showedToast("发表成功"));

        // The goods are found by keyword search on their description, and the first hit is taken.
        JsonObject goods = call("GET", "shop?keyword=" + java.net.URLEncoder.encode(description, "UTF-8"), null)
                .getAsJsonObject("data").getAsJsonObject("shoplist").getAsJsonArray("shops").get(0).getAsJsonObject();
        assertEquals(188, goods.get("price").getAsInt());
        assertEquals(6, goods.get("typeId").getAsInt());
        JsonArray pics = call("GET", "shop/" + goods.get("shopId").getAsInt() + "/img", null)
                .getAsJsonObject("data").getAsJsonArray("pic");
        assertEquals(2, pics.size());
        // The two pictures must be stored under different URLs.
        assertNotEquals(pics.get(0).getAsJsonObject().get("img"), pics.get(1).getAsJsonObject().get("img"));
        for (int i = 0; i < 2; i++) {
            JsonObject pic = pics.get(i).getAsJsonObject();
            try (InputStream in = new URL(pic.get("img").getAsString()).openStream()) {
                // Each stored image has the same byte length as the picked file at the same index,
                // so the order of the pictures follows the order they were picked.
                assertEquals(new File(picked.get(i)).length(), in.readAllBytes().length);
            }
        }
        // The first photo is 6 by 8 and the second 9 by 4, so a height of 8 and a width of 9 show
        // that each photo's own size was recorded, in pick order.
        assertEquals(8, pics.get(0).getAsJsonObject().get("height").getAsInt());
        assertEquals(9, pics.get(1).getAsJsonObject().get("width").getAsInt());
    }
}
