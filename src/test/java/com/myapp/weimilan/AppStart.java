package com.myapp.weimilan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.myapp.weimilan.api.RetrofitManager;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.db.MiLanDB;
import com.myapp.weimilan.stubserver.ShopServer;
import com.myapp.weimilan.ui.activity.MainActivity;
import com.myapp.weimilan.ui.activity.TestActivity;
import com.myapp.weimilan.ui.activity.WelcomeActivity;
import com.myapp.weimilan.widget.bottom_bar.BottomBar;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start on Robolectric against the stand-in server: Application, launcher, consent
 * accepted, the first-run guide, the main screen and each of its tabs, one PNG per screen under
 * target/start/. Run it with
 * {@code mvn -q -ntp verify -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * One stand-in server for the whole JVM: the app reads weimilan.server once. Each Robolectric sandbox loads
     * its own copy of this class, so the server's stop and start live in the system properties, as JDK types.
     */
    public static void startServer() throws IOException {
        synchronized (System.class) {
            if (System.getProperty("weimilan.server") == null) {
                ShopServer server = new ShopServer();
                int port = server.start(0);
                System.getProperties().put("weimilan.server.stop", (Runnable) server::stop);
                System.getProperties().put("weimilan.server.restart", (Runnable) () -> {
                    try {
                        server.start(port);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                });
                System.setProperty("weimilan.server", "http://127.0.0.1:" + port + "/");
            }
        }
    }

    /** Runs what while the server is down, then brings it back on the same port. */
    public static void whileServerDown(Runnable what) throws IOException {
        startServer();
        synchronized (System.class) {
            ((Runnable) System.getProperties().get("weimilan.server.stop")).run();
            try {
                what.run();
            } finally {
                ((Runnable) System.getProperties().get("weimilan.server.restart")).run();
            }
        }
    }

    /** A Robolectric sandbox keeps the app's statics from one test to the next: clear them. */
    public static void clearStatics() throws Exception {
        // Answers still on their way belong to this test: let them land here, not in the next test's screens and rows.
        Field client = RetrofitManager.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        OkHttpClient calls = (OkHttpClient) client.get(RetrofitManager.getInstance());
        idleUntil(15_000, () -> calls == null || calls.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        UMShareAPI.setUserAnswer(null);
        LoginState.INSTANCE.getAgreeSubject().onNext(false);
        for (String name : new String[] {"instance", "wxApi"}) {
            Field field = AppContext.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // FileProvider keeps the roots it read under the first test's data folder; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Field db = MiLanDB.class.getDeclaredField("instance");
        db.setAccessible(true);
        MiLanDB open = (MiLanDB) db.get(null);
        if (open != null) {
            db.set(null, null);
            // A write that the last screen left on an io thread can hold the database: close it aside, not waiting long.
            Thread closing = new Thread(open::close, "close MiLanDB");
            closing.setDaemon(true);
            closing.start();
            closing.join(5_000);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        assertTrue("timed out waiting for " + what, idleUntil(30_000, condition));
    }

    /** Runs the main looper (and its clock) until the condition holds or the time is up; says whether it holds. */
    private static boolean idleUntil(long millis, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return true;
    }

    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor("the next screen after " + activity.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The first view of the given type in root's tree, root included. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** How many of a goods the member's cart holds on the server, over all its lines. */
    public static int cartQuantity(int member, int shopId) {
        int quantity = 0;
        try (InputStreamReader in = new InputStreamReader(
                new URL(System.getProperty("weimilan.server") + "1.0/cart/" + member).openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement store : JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("cartlist")) {
                for (JsonElement line : store.getAsJsonObject().getAsJsonArray("cartShops")) {
                    if (line.getAsJsonObject().get("shopId").getAsInt() == shopId) {
                        quantity += line.getAsJsonObject().get("quantity").getAsInt();
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return quantity;
    }

    @Test
    public void start() throws Exception {
        startServer();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        save("1-consent", consent.getWindow().getDecorView());
        consent.findViewById(R.id.btn_dialog_privacy_confrim).performClick();

        Intent guideIntent = nextStarted(welcome.get());
        ActivityController<TestActivity> guide = Robolectric.buildActivity(TestActivity.class, guideIntent).setup();
        save("2-guide", guide.get().getWindow().getDecorView());
        ((ViewPager) guide.get().findViewById(R.id.viewPager)).setCurrentItem(4, true);
        waitFor("the guide's last page", new Pause(1000));
        save("2-guide-last", guide.get().getWindow().getDecorView());
        guide.get().getFragments().get(4).findViewById(R.id.anim_small2_tv).performClick();

        Intent mainIntent = nextStarted(guide.get());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        BottomBar bottomBar = main.findViewById(R.id.bottom_bar);
        waitFor("the tab labels from the server", () -> bottomBar.getTitles()[4].getText().length() > 0);
        for (int i = 0; i < 5; i++) {
            main.findViewById(tabIds[i]).performClick();
            waitFor("a moment on tab " + i, new Pause(1000));
            save("3-tab" + i + "-" + bottomBar.getTitles()[i].getText(), main.getWindow().getDecorView());
        }
    }

    private static final int[] tabIds = {R.id.bottom_discover, R.id.bottom_shopping, R.id.bottom_video,
            R.id.bottom_message, R.id.bottom_my};

    /** True once the main looper's clock has moved on by the given time. */
    private static final class Pause implements BooleanSupplier {
        private final long until;

        Pause(long millis) {
            until = android.os.SystemClock.uptimeMillis() + millis;
        }

        @Override
        public boolean getAsBoolean() {
            return android.os.SystemClock.uptimeMillis() >= until;
        }
    }

    private static void save(String name, View view) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/start/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
