/*
 * Robolectric tests of the update check that MainActivity runs when it starts. setUp records the
 * app's own version code, and serverVersion posts to a test endpoint to make the server advertise
 * a given version. The test shows that the same version brings up no dialog, while a version one
 * higher brings up a dialog whose confirm button downloads the APK and starts the installer.
 * tearDown puts the server back to the current version.
 */
package com.myapp.weimilan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.pm.PackageInfoCompat;

import com.myapp.weimilan.AppStart;
import com.myapp.weimilan.api.ApiRequester;
import com.myapp.weimilan.api.UpdateCallback;
import com.myapp.weimilan.bean.UpdateEntity;
import com.myapp.weimilan.constants.LoginState;
import com.myapp.weimilan.ui.activity.MainActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The update check the main screen runs on start: a newer version on the server asks, then downloads and installs. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent", "com.umeng", "com.alibaba"})
public class UpdateCheckTest {
    // The installed app's version code, read as a long through PackageInfoCompat so that newer
    // long version codes fit.
    private long current;

    @Before
    public void setUp() throws Exception {
        AppStart.startServer();
        LoginState.INSTANCE.setAgreed(true);
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        current = PackageInfoCompat.getLongVersionCode(info);
    }

    @After
    public void tearDown() throws Exception {
        // Put back after each test so that later tests never see an update offered.
        serverVersion(current);
        AppStart.clearStatics();
    }

    @Test
    public void newerVersionAsksDownloadsAndInstalls() throws Exception {
        serverVersion(current);
        Robolectric.buildActivity(MainActivity.class).setup();
        // check() makes its own request and waits for the answer; the looper is then given one
        // second so that the activity's own check has time to act before the assertion.
        check();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("same version: no dialog", ShadowDialog.getLatestDialog());

        // One above the current version; for example, current 12 makes the server offer 13, and
        // the dialog message ends in "13".
        serverVersion(current + 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        AppStart.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本 " + (current + 1), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Makes canRequestPackageInstalls return true before the confirm click.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Application app = RuntimeEnvironment.getApplication();
        Intent[] install = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the assignment inside the
        // lambda keeps the first non-null one for the checks below.
        AppStart.waitFor("the installer", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(app.getExternalCacheDir(), "update.apk");
        // The file saved as update.apk in the external cache must hold exactly the bytes the
        // server sent.
        assertEquals("PK/apk/app.apk", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    /** The update file as the app reads it. */
    private static UpdateEntity check() throws InterruptedException {
        // Holds the callback's result; onFail leaves it null, so a failed request makes the wait
        // time out.
        UpdateEntity[] answer = new UpdateEntity[1];
        ApiRequester.getInstance().checkUpdate("update.xml", new UpdateCallback() {
            @Override
            public void onSuccess(int index, UpdateEntity bean) {
                answer[0] = bean;
            }

            @Override
            public void onFail(int index) {
            }
        });
        AppStart.waitFor("the update file", () -> answer[0] != null);
        return answer[0];
    }

    private void serverVersion(long version) throws Exception {
        // A POST with no body; anything other than 200 fails the test at once.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("weimilan.server") + "test/update/" + version).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
