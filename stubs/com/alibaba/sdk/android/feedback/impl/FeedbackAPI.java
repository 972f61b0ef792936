// Stand-in for Alibaba's Feedback SDK com.alibaba.sdk.android.feedback.impl.FeedbackAPI: takes the setup and user
// details; opening the feedback screen starts the stand-in FeedbackActivity once init has run.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Intent;

import org.json.JSONObject;

public final class FeedbackAPI {
    private static Application application;
    static String contactInfo;

    private FeedbackAPI() {
    }

    public static void init(Application application, String appKey, String appSecret) {
        FeedbackAPI.application = application;
    }

    public static void setAppExtInfo(JSONObject extInfo) {
    }

    public static void setDefaultUserContactInfo(String contactInfo) {
        FeedbackAPI.contactInfo = contactInfo;
    }

    public static void openFeedbackActivity() {
        if (application != null) {
            application.startActivity(new Intent(application, FeedbackActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
