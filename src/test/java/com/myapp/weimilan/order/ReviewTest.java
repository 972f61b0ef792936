/*
 * Tests reviews against the local server: the feed of reviews, liking a review, and writing one
 * with photos. Before each test the login agreement is set, the oss.* properties are pointed at
 * the same server base URL that call uses, and userId 1 is stored. The feed test opens
 * MainActivity, follows the first row into CommentDetailActivity and toggles the like twice, then
 * refreshes the feed and toggles the like on the refreshed row. Every toggle is checked against
 * the server's upCount. The writing tests get a received order line from receivedLine and attach
 * photos through pickPhoto. They then submit and read back the newest review from 1.0/shows.
 */
package com.myapp.weimilan.order;

import static com.myapp.weimilan.order.OrderActionsTest.call;
import static com.myapp.weimilan.order.OrderActionsTest.newOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.ui.activity.ChooseOrderShopActivity;
import com.myapp.weimilan.ui.activity.CommentDetailActivity;
import com.myapp.weimilan.ui.activity.MainActivity;
import com.myapp.weimilan.ui.activity.UploadCommentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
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

/** Reviews: the buyer-show feed, liking a review and a feed row after a refresh, and writing one with a photo for a received good. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class ReviewTest {

    @Before
    public void server() throws Exception {
        AppStart.startServer();
        // Set before MainActivity is built, since the feed test builds it right away.
        LoginState.INSTANCE.setAgreed(true);
        // Reads weimilan.server, so it must come after startServer.
        System.setProperty("oss.endpoint", System.getProperty("weimilan.server"));
        System.setProperty("oss.accessKeyId", "STS.local");
        System.setProperty("oss.accessKeySecret", "local-secret");
        AppHelper.instance.putIntPref("userId", 1);
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void feedOpensAReviewWhoseLikeTogglesOnTheServer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.base_fragment_rv);
        // The feed is loaded asynchronously, so the first row is clicked only after at least one
        // child is attached.
        AppStart.waitFor("the buyer-show feed", () -> feed.getChildCount() > 0);
        View row = feed.getChildAt(0);
        row.performClick();
        Intent detailIntent = AppStart.nextStarted(main);
        // The review id comes from the intent the row click recorded. The starting like count is
        // read with member_id=1 before the detail screen is built.
        int showId = detailIntent.getIntExtra("id", 0);
        int before = call("GET", "1.0/show/" + showId + "/detail?member_id=1", null).getAsJsonObject("data")
                .getAsJsonObject("show").get("upCount").getAsInt();

        CommentDetailActivity detail = Robolectric.buildActivity(CommentDetailActivity.class, detailIntent).setup().get();
        TextView count = detail.findViewById(R.id.up_count);
        // The count is read only once its text is all digits, meaning the review has loaded.
        AppStart.waitFor("the review's like count", () -> count.getText().toString().matches("\\d+"));
        detail.findViewById(R.id.up_count_container).performClick();
        // The count changes at once on the click, before the server answers, so it is asserted
        // without waiting. The server is then polled for the same value.
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        AppStart.waitFor("the like on the server", () -> upCount(showId) == before + 1);
        detail.findViewById(R.id.up_count_container).performClick();
        assertEquals(String.valueOf(before), count.getText().toString());
        AppStart.waitFor("the unlike on the server", () -> upCount(showId) == before);

        int rows = feed.getAdapter().getItemCount();
        // SwipeRefreshLayout keeps its listener in the private field mListener. Calling onRefresh
        // on it directly does what a pull-down gesture would.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(main.findViewById(R.id.base_refresh_layout))).onRefresh();
        // The wait needs both the original row count and a bound first holder before the row is
        // clicked.
        AppStart.waitFor("the refreshed feed", () -> feed.getAdapter().getItemCount() == rows
                && feed.findViewHolderForAdapterPosition(0) != null);
        // Assumes the refreshed first row is still the review opened earlier, because the server
        // check uses showId.
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_up_container).performClick();
        AppStart.waitFor("the like on the refreshed row", () -> String.valueOf(before + 1).equals(((TextView)
                feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_up)).getText().toString()));
        AppStart.waitFor("the like on the server", () -> upCount(showId) == before + 1);
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_up_container).performClick();
        AppStart.waitFor("the unlike on the server", () -> upCount(showId) == before);
    }

    // Reads the count without member_id. Checked exceptions are rethrown as AssertionError so that
    // waitFor lambdas can call this.
    private static int upCount(int showId) {
        try {
            return call("GET", "1.0/show/" + showId + "/detail", null).getAsJsonObject("data").getAsJsonObject("show")
                    .get("upCount").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void receivedGoodIsReviewedWithRatingsAndAPhoto() throws Exception {
        // A paid, shipped and finished order line must exist before the chooser screen loads its
        // goods.
        int osId = receivedLine();

        ChooseOrderShopActivity choose = Robolectric.buildActivity(ChooseOrderShopActivity.class).setup().get();
        RecyclerView goods = choose.findViewById(R.id.base_fragment_rv);
        AppStart.waitFor("the goods to review", () -> goods.getAdapter().getItemCount() > 0);
        Intent write = null;
        // Each row click records one intent, and getNextStartedActivity consumes it. The loop
        // stops at the first intent whose bean subject is the received line's osId.
        for (int i = 0; i < goods.getAdapter().getItemCount() && write == null; i++) {
            int position = i;
            goods.scrollToPosition(position);
            AppStart.waitFor("row " + position, () -> goods.findViewHolderForAdapterPosition(position) != null);
            goods.findViewHolderForAdapterPosition(position).itemView.performClick();
            Intent next = shadowOf(choose).getNextStartedActivity();
            if (next.<GoodsTemp>getParcelableExtra("bean").getSubject() == osId) {
                write = next;
            }
        }
        // The three ratings, the description and cb_hide_name are all set before the photo is
        // picked and the form is sent.
        UploadCommentActivity activity = Robolectric.buildActivity(UploadCommentActivity.class, write).setup().get();
        ((RatingBar) activity.findViewById(R.id.rating_server)).setRating(4);
        ((RatingBar) activity.findViewById(R.id.rating_ship)).setRating(3);
        ((RatingBar) activity.findViewById(R.id.rating_shop)).setRating(5);
        ((EditText) activity.findViewById(R.id.description)).setText("颜色正，尺码准");
        ((CheckBox) activity.findViewById(R.id.cb_hide_name)).setChecked(true);

        pickPhoto(activity, "show.png");

        activity.findViewById(R.id.sure).performClick();
        // A successful post finishes the screen with RESULT_OK.
        AppStart.waitFor("the review to finish the screen", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Page 1 with num=1 returns one review, which is expected to be the one just posted.
        JsonObject show = call("GET", "1.0/shows?page=1&num=1", null).getAsJsonObject("data").getAsJsonArray("shows")
                .get(0).getAsJsonObject();
        assertEquals("颜色正，尺码准", show.get("describ").getAsString());
        String image = show.getAsJsonArray("viewResource").get(0).getAsJsonObject().get("imageUrl").getAsString();
        // An image path that does not start with "http" is resolved against the server base plus
        // "shop". A 200 answer shows the uploaded file can be fetched.
        HttpURLConnection stored = (HttpURLConnection) new URL(image.startsWith("http") ? image
                : System.getProperty("weimilan.server") + "shop" + image).openConnection();
        assertEquals(200, stored.getResponseCode());
    }

    @Test
    public void photosPickedInTwoGoesAreAllPosted() throws Exception {
        // Builds the review intent directly from a bean whose subject is the received line, so the
        // chooser screen is not needed.
        GoodsTemp bean = new GoodsTemp();
        bean.setSubject(receivedLine());
        UploadCommentActivity activity = Robolectric.buildActivity(UploadCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UploadCommentActivity.class).putExtra("bean", bean)).setup().get();
        ((RatingBar) activity.findViewById(R.id.rating_server)).setRating(5);
        ((RatingBar) activity.findViewById(R.id.rating_ship)).setRating(5);
        ((RatingBar) activity.findViewById(R.id.rating_shop)).setRating(5);
        ((EditText) activity.findViewById(R.id.description)).setText("两张都好看");
        // Two separate picks must add up: the wait expects both photos on the posted review.
        pickPhoto(activity, "first.png");
        pickPhoto(activity, "second.png");

        activity.findViewById(R.id.sure).performClick();
        AppStart.waitFor("the review to finish the screen", activity::isFinishing);
        AppStart.waitFor("both photos on the review", () -> photos() == 2);
    }

    /** A good of a new order that was paid, shipped and received: its order line (osId). */
    private static int receivedLine() throws Exception {
        // Shop 103 is paid, shipped and finished through the server, which is enough for the good
        // to be reviewed. Its first line's osId is returned.
        int orderId = newOrder(103);
        call("POST", "1.0/yuepay/" + orderId, "");
        call("POST", "test/ship/" + orderId, "");
        call("POST", "1.0/order/" + orderId + "/finish", "");
        return call("GET", "1.0/ordernew/" + orderId, null).getAsJsonObject("data").getAsJsonArray("orderShoplist")
                .get(0).getAsJsonObject().getAsJsonArray("orderShops").get(0).getAsJsonObject().get("osId").getAsInt();
    }

    /** Writes a small PNG under the given name and picks it through the screen's 添加图片 popup. */
    private static void pickPhoto(UploadCommentActivity activity, String name) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 6×8 ARGB bitmap is written as PNG. PNG ignores the quality argument of 100.
            Bitmap.createBitmap(6, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker screen is only recorded, so its result is delivered by hand: RESULT_OK with
        // the photo's absolute path under "SELECTED_PHOTOS".
        AfterSalesTest.popupButton(activity, R.id.upload, R.id.picture_selector_pick_picture_btn).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
    }

    private static int photos() {
        try {
            // Counts the entries in the newest review's viewResource array, one per posted photo.
            return call("GET", "1.0/shows?page=1&num=1", null).getAsJsonObject("data").getAsJsonArray("shows").get(0)
                    .getAsJsonObject().getAsJsonArray("viewResource").size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
