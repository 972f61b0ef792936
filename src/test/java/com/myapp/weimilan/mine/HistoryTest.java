package com.myapp.weimilan.mine;

import static com.myapp.weimilan.AppStart.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.HistoryActivity;
import com.myapp.weimilan.ui.activity.HistorySection;
import com.myapp.weimilan.ui.activity.HistorySectionAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Two product pages visited today make one day of browsing history with both products. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class HistoryTest {

    @Before
    public void setUp() throws Exception {
        AppStart.startServer();
        LoginState.INSTANCE.setAgreed(true);
        AppHelper.INSTANCE.putIntPref("userId", 1);
    }

    @After
    public void clearStatics() throws Exception {
        AppStart.clearStatics();
    }

    @Test
    public void visitsGroupedByDay() throws Exception {
        for (int id : new int[]{101, 103}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", id);
            DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
            waitFor("product " + id, () -> detail.getDetailBean() != null);
            waitFor("a moment", new java.util.function.BooleanSupplier() {
                final long until = android.os.SystemClock.uptimeMillis() + 1000;

                @Override
                public boolean getAsBoolean() {
                    return android.os.SystemClock.uptimeMillis() >= until;
                }
            });
        }
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.base_fragment_rv);
        HistorySectionAdapter adapter = (HistorySectionAdapter) list.getAdapter();
        waitFor("today's section", () -> adapter.getData().size() == 1 && adapter.getData().get(0).getDatas().size() == 2);
        HistorySection today = adapter.getData().get(0);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), today.getTitle());
        java.util.Set<Integer> ids = new java.util.HashSet<>();
        today.getDatas().forEach(g -> ids.add(g.getProductId()));
        assertEquals(java.util.Set.of(101, 103), ids);
    }
}
