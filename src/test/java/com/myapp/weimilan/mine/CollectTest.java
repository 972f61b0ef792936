/*
 * Tests the favourites screen for member 2 against AppStart's server. Two favourites are added
 * over HTTP, and the screen is opened and waited on until its adapter holds the server's count.
 * Edit mode is entered, the first row checked and deleted. Both the server list and the adapter
 * must then have lost exactly that one favourite.
 */
package com.myapp.weimilan.mine;

import static com.myapp.weimilan.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.ui.activity.CollectActivity;
import com.myapp.weimilan.ui.activity.CollectAdapter;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** User 2's favourites: the list, edit mode and deleting the selected one. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class CollectTest {

    @Before
    public void setUp() throws Exception {
        AppStart.startServer();
        LoginState.INSTANCE.setAgreed(true);
        AppHelper.INSTANCE.putIntPref("userId", 2);
    }

    // Reads page 1 of member 2's favourites straight from the server named by the weimilan.server
    // property, loading the whole body before parsing it as JSON.
    static JSONArray favourites() throws Exception {
        try (InputStream in = new URL(System.getProperty("weimilan.server") + "1.0/favorite/2?page=1").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("data").getJSONArray("favoriteShops");
        }
    }

    // Posts the shop id as a form body; any status other than 200 fails the test.
    static void favourite(int shopId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("weimilan.server") + "1.0/favorite/2").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("shop_id=" + shopId).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    // A 20000-pixel-tall layout binds every row at once, so getChildCount gives the number of rows
    // and each has a view to click.
    static int rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getChildCount();
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void deleteSelectedInEditMode() throws Exception {
        favourite(101);
        favourite(103);
        // Earlier tests may have left favourites, so the expected count is read from the server
        // instead of assumed to be two.
        int stored = favourites().length();
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView list = collect.findViewById(R.id.base_fragment_rv);
        waitFor("the favourites", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == stored);
        CollectAdapter adapter = (CollectAdapter) list.getAdapter();

        // Entering edit mode must relabel the button and show the control bar holding the delete
        // action.
        collect.findViewById(R.id.edit).performClick();
        assertEquals("取消", ((TextView) collect.findViewById(R.id.edit)).getText().toString());
        assertEquals(View.VISIBLE, collect.findViewById(R.id.control).getVisibility());
        // Child 0 exists to be clicked only after this layout.
        rows(list);
        // The adapter's productId for row 0 is recorded before the delete removes it, then
        // compared with the server's shopId values.
        int gone = adapter.getData().get(0).getProductId();
        list.getChildAt(0).findViewById(R.id.check_choose).performClick();
        collect.findViewById(R.id.del).performClick();
        // The supplier cannot throw checked exceptions, so a failed request becomes an
        // AssertionError.
        waitFor("the favourite deleted", () -> {
            try {
                return favourites().length() == stored - 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JSONArray left = favourites();
        for (int i = 0; i < left.length(); i++) {
            assertNotEquals(gone, left.getJSONObject(i).getInt("shopId"));
        }
        assertEquals(stored - 1, adapter.getData().size());
    }
}
