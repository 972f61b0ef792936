// Stand-in for Qiyu customer service's com.qiyukf.nimlib.sdk.StatusBarNotificationConfig: how a message notifies.
package com.qiyukf.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
    public boolean vibrate = true;
}
