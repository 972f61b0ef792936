// Stand-in for Qiyu customer service's com.qiyukf.unicorn.api.YSFOptions: the SDK's options.
package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public OnMessageItemClickListener onMessageItemClickListener;
}
