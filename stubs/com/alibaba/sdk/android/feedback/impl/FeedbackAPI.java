// Stand-in for Alibaba's Feedback SDK com.alibaba.sdk.android.feedback.impl.FeedbackAPI: takes the setup and user
// details; opening the feedback screen does nothing, as when the app has no feedback service.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

import org.json.JSONObject;

public final class FeedbackAPI {
    private FeedbackAPI() {
    }

    public static void init(Application application, String appKey, String appSecret) {
    }

    public static void setAppExtInfo(JSONObject extInfo) {
    }

    public static void setDefaultUserContactInfo(String contactInfo) {
    }

    public static void openFeedbackActivity() {
    }
}
