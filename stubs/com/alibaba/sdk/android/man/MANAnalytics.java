// Stand-in for Alibaba Mobile Analytics' MANAnalytics: takes the setup calls; reports go nowhere.
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

public class MANAnalytics {
    private final MANTracker tracker = new MANTracker();

    public void init(Application application, Context context) {
    }

    public void turnOnDebug() {
    }

    public void turnOffAutoPageTrack() {
    }

    public MANTracker getDefaultTracker() {
        return tracker;
    }
}
