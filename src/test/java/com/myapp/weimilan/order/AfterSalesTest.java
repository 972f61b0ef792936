/*
 * Follows an after-sales request through its screens as user 1, using the order tests' call and
 * newOrder to set up data on the local server. paidLine creates an order for goods 101, posts to
 * the yuepay endpoint for it, and returns the order line id that each test uses as the good being
 * returned. popupButton opens a screen's popup and reaches into its popupWindow field, so it only
 * works for activities that declare that field themselves. The tests cover the apply form's caps
 * and photo, a camera photo that arrives after the screen is recreated, and the path from the list
 * through the detail and send-back screens to the history.
 */
package com.myapp.weimilan.order;

import static com.myapp.weimilan.order.OrderActionsTest.call;
import static com.myapp.weimilan.order.OrderActionsTest.newOrder;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonObject;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.activity.BackActivity;
import com.myapp.weimilan.ui.activity.BackApproveActivity;
import com.myapp.weimilan.ui.activity.BackDealActivity;
import com.myapp.weimilan.ui.activity.BackDetailActivity;
import com.myapp.weimilan.ui.activity.BackHistoryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** After-sales: apply for a paid good, then follow the request from the list to sending the goods back. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class AfterSalesTest {

    @Before
    public void server() throws Exception {
        AppStart.startServer();
        AppHelper.instance.putIntPref("userId", 1);
    }

    private static int paidLine() throws Exception {
        int orderId = newOrder(101);
        call("POST", "1.0/yuepay/" + orderId, "");
        // The line id is the osId of the first good in the first shop of the order.
        return call("GET", "1.0/ordernew/" + orderId, null).getAsJsonObject("data").getAsJsonArray("orderShoplist")
                .get(0).getAsJsonObject().getAsJsonArray("orderShops").get(0).getAsJsonObject().get("osId").getAsInt();
    }

    private static void pickFirst(Activity activity, int opener) throws Exception {
        popupButton(activity, opener, R.id.btn_myinfo_sure).performClick();
    }

    /** Taps opener, then finds the button in the popup window that the screen keeps in popupWindow. */
    static View popupButton(Activity activity, int opener, int button) throws Exception {
        activity.findViewById(opener).performClick();
        // getDeclaredField looks only at the activity's own class, so a popupWindow field declared
        // in a superclass throws NoSuchFieldException.
        Field field = activity.getClass().getDeclaredField("popupWindow");
        field.setAccessible(true);
        return ((PopupWindow) field.get(activity)).getContentView().findViewById(button);
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void applicationIsCappedAndSentWithItsPhoto() throws Exception {
        int osId = paidLine();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackApproveActivity.class);
        intent.putExtra("goodsId", osId);
        BackApproveActivity activity = Robolectric.buildActivity(BackApproveActivity.class, intent).setup().get();
        TextView ceiling = activity.findViewById(R.id.price);
        AppStart.waitFor("the good's refund ceiling", () -> ceiling.getText().length() > 0);
        // The ceiling text is one leading character followed by the number, so substring(1) drops
        // that character: a sign followed by 300 gives 300.
        int max = Integer.parseInt(ceiling.getText().toString().substring(1));

        EditText price = activity.findViewById(R.id.back_price);
        EditText num = activity.findViewById(R.id.back_num);
        // Values over the limits are clamped as soon as they are typed: a price 100 above the
        // ceiling falls back to the ceiling, and a quantity of 9 falls back to 1.
        price.setText(String.valueOf(max + 100));
        num.setText("9");
        assertEquals(String.valueOf(max), price.getText().toString());
        assertEquals("1", num.getText().toString());
        // A price one below the ceiling is kept as typed and is what the server is later checked
        // to store.
        price.setText(String.valueOf(max - 1));
        ((EditText) activity.findViewById(R.id.back_remark)).setText("线头松了");
        // Taking the first entry in each popup picks the deal way and the reason checked on the
        // server below.
        pickFirst(activity, R.id.ll_deal);
        pickFirst(activity, R.id.ll_reason);

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "back.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        popupButton(activity, R.id.upload, R.id.picture_selector_pick_picture_btn).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The gallery result carries the photo as a file URI in the intent's data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // With one photo added, the container holds two children.
        assertEquals(2, ((FlexboxLayout) activity.findViewById(R.id.attrachment_container)).getChildCount());

        activity.findViewById(R.id.btn_pay).performClick();
        AppStart.waitFor("the application to finish the screen", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The first entry in user 1's service list is taken to be the request just sent.
        JsonObject service = call("GET", "1.0/service/1", null).getAsJsonObject("data").getAsJsonArray("servicelist")
                .get(0).getAsJsonObject();
        assertEquals(osId, service.get("osId").getAsInt());
        assertEquals(max - 1, service.get("price").getAsInt());
        assertEquals(1, service.get("quantity").getAsInt());
        assertEquals("线头松了", service.get("remarks").getAsString());
        assertEquals("退货且退款", service.get("deal_way").getAsString());
        assertEquals("尺码不合适", service.get("reason").getAsString());
        assertEquals(1, service.getAsJsonArray("images").size());
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedIsAdded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackApproveActivity.class);
        intent.putExtra("goodsId", paidLine());
        ActivityController<BackApproveActivity> controller = Robolectric.buildActivity(BackApproveActivity.class, intent).setup();
        // The camera permission is granted after setup but before the tap that needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BackApproveActivity activity = controller.get();
        popupButton(activity, R.id.upload, R.id.picture_selector_take_photo_btn).performClick();
        // The camera may be started after a delay, so the test waits for the started intent before
        // taking it.
        AppStart.waitFor("the camera", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;

        // the screen is rebuilt while the camera is in front, then the photo comes back
        BackApproveActivity again = controller.recreate().get();
        // The result goes to the new instance with no data intent, and the photo must still be
        // added there.
        shadowOf(again).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(2, ((FlexboxLayout) again.findViewById(R.id.attrachment_container)).getChildCount());
    }

    @Test
    public void requestIsFollowedFromTheListToSendingTheGoodsBack() throws Exception {
        int osId = paidLine();
        // The request is made directly on the server with deal 1 and reason 2, so the test can
        // start from the list.
        int serviceId = call("POST", "1.0/service/" + osId + "/add", "deal_id=1&reason_id=2&remarks=x")
                .getAsJsonObject("data").get("service_id").getAsInt();

        BackActivity list = Robolectric.buildActivity(BackActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.base_fragment_rv);
        AppStart.waitFor("the after-sales rows", () -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        Intent detailIntent = AppStart.nextStarted(list);
        // The first row opens the detail screen with the new service id as its id extra.
        assertEquals(serviceId, detailIntent.getIntExtra("id", 0));

        BackDetailActivity detail = Robolectric.buildActivity(BackDetailActivity.class, detailIntent).setup().get();
        View deal = detail.findViewById(R.id.back_deal);
        // The wait ends only when the send-back button becomes visible.
        AppStart.waitFor("the send-back button", () -> deal.getVisibility() == View.VISIBLE);
        deal.performClick();
        BackDealActivity send = Robolectric.buildActivity(BackDealActivity.class, AppStart.nextStarted(detail)).setup().get();
        TextView address = send.findViewById(R.id.back_address_desc);
        AppStart.waitFor("the return address", () -> address.getText().length() > 0);
        ((EditText) send.findViewById(R.id.back_state)).setText("YT123456");
        send.findViewById(R.id.back_submit).performClick();
        AppStart.waitFor("the tracking number to finish the screen", send::isFinishing);
        JsonObject service = call("GET", "1.0/service/" + serviceId + "/detail", null).getAsJsonObject("data")
                .getAsJsonObject("service");
        assertEquals("YT123456", service.get("ship_sn").getAsString());
        // Sending the tracking number stores it and moves the request to status 3.
        assertEquals(3, service.get("service_status").getAsInt());

        detail.findViewById(R.id.order_history).performClick();
        Intent historyIntent = AppStart.nextStarted(detail);
        BackHistoryActivity history = Robolectric.buildActivity(BackHistoryActivity.class, historyIntent).setup().get();
        RecyclerView logs = history.findViewById(R.id.base_fragment_rv);
        // Counting the adapter's items instead of laid-out children means the list needs no manual
        // layout.
        AppStart.waitFor("the request's two log entries", () -> logs.getAdapter().getItemCount() == 2);
    }
}
