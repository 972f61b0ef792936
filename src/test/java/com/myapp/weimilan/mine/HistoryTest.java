/*
 * Checks the browsing-history screen as member 1 against AppStart's server, where opening a
 * product page through visit records a history entry. The first test backdates one record by a day
 * and expects two day sections. It then opens that goods from the older section and expects it to
 * join today's section, all three laid out in one row. The second test keeps the history screen
 * open while a third product is visited and expects that goods listed once.
 */
package com.myapp.weimilan.mine;

import static com.myapp.weimilan.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.R;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.db.HistoryRepository;
import com.myapp.weimilan.db.entity.HistoryRecord;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.HistoryActivity;
import com.myapp.weimilan.ui.activity.HistorySection;
import com.myapp.weimilan.ui.activity.HistorySectionAdapter;

import io.reactivex.schedulers.Schedulers;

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

/** Product pages make browsing history grouped by day; a goods opened from an older day joins today's section. */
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

    // Builds the product page and waits until its detail has loaded, then one more second of
    // uptime, giving the history write time to land before the next step.
    private static void visit(Intent intent) throws InterruptedException {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitFor("product " + intent.getIntExtra("id", 0), () -> detail.getDetailBean() != null);
        // An anonymous supplier fixes until once, when it is created, and re-reads the clock on
        // each poll.
        waitFor("a moment", new java.util.function.BooleanSupplier() {
            final long until = android.os.SystemClock.uptimeMillis() + 1000;

            @Override
            public boolean getAsBoolean() {
                return android.os.SystemClock.uptimeMillis() >= until;
            }
        });
    }

    @Test
    public void visitsGroupedByDayAndAGoodsOpenedThereMovesToToday() throws Exception {
        for (int id : new int[]{101, 102, 103}) {
            visit(new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", id));
        }
        // Subtracting 86,400,000 ms puts product 102's record exactly one day back, so it falls in
        // yesterday's section.
        HistoryRecord old = HistoryRepository.INSTANCE.findHistory(102).subscribeOn(Schedulers.io()).blockingGet();
        old.setDate(new Date(System.currentTimeMillis() - 86_400_000L));
        HistoryRepository.INSTANCE.saveHistory(old).subscribeOn(Schedulers.io()).blockingAwait();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.base_fragment_rv);
        HistorySectionAdapter adapter = (HistorySectionAdapter) list.getAdapter();
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Both the data and the laid-out children must reach two, so row views for both sections
        // exist before clicking.
        waitFor("two days", () -> adapter.getData().size() == 2 && list.getChildCount() == 2);
        // Section order is not assumed: if section 0 carries today's title, yesterday is index 1,
        // otherwise 0.
        int yesterday = day.equals(adapter.getData().get(0).getTitle()) ? 1 : 0;
        HistorySection today = adapter.getData().get(1 - yesterday);
        java.util.Set<Integer> ids = new java.util.HashSet<>();
        today.getDatas().forEach(g -> ids.add(g.getProductId()));
        assertEquals(java.util.Set.of(101, 103), ids);

        ((RecyclerView) list.getChildAt(yesterday).findViewById(R.id.recycler_child)).getChildAt(0).performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        visit(opened);
        // Robolectric does not return the product page's result, so RESULT_CANCELED is delivered
        // by hand to let the history screen reload.
        shadowOf(history).receiveResult(opened, Activity.RESULT_CANCELED, null);
        // Passing needs a single section whose three goods all sit at top 0, that is, side by side
        // in one row rather than stacked.
        waitFor("today's three goods side by side", () -> {
            if (adapter.getData().size() != 1 || list.getChildCount() != 1) return false;
            RecyclerView goods = list.getChildAt(0).findViewById(R.id.recycler_child);
            for (int i = 0; i < goods.getChildCount(); i++) {
                if (goods.getChildAt(i).getTop() != 0) return false;
            }
            return goods.getChildCount() == 3;
        });
        assertEquals(day, adapter.getData().get(0).getTitle());
    }

    @Test
    public void aGoodsViewedWhileTheHistoryIsOpenIsListedOnce() throws Exception {
        visit(new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", 101));
        visit(new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", 102));
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.base_fragment_rv);
        HistorySectionAdapter adapter = (HistorySectionAdapter) list.getAdapter();
        // Both earlier visits must be listed before the third, so the third appears through a live
        // update of the open screen.
        waitFor("today's two goods", () -> adapter.getData().size() == 1 && adapter.getData().get(0).getDatas().size() == 2);

        visit(new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", 103));
        waitFor("the third goods", () -> adapter.getData().get(0).getDatas().stream().anyMatch(g -> g.getProductId() == 103));
        // A count of three shows that 103 was added once and not duplicated.
        assertEquals(3, adapter.getData().get(0).getDatas().size());
    }
}
