// Stand-in for the Feedback SDK's feedback screen: shows the contact set through
// FeedbackAPI.setDefaultUserContactInfo; there is no feedback service to send to.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class FeedbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView contact = new TextView(this);
        contact.setText(FeedbackAPI.contactInfo);
        setContentView(contact);
    }
}
