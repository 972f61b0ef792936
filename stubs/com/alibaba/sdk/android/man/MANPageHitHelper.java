// Stand-in for Alibaba Mobile Analytics' MANPageHitHelper: page appear/disappear reports that go nowhere.
package com.alibaba.sdk.android.man;

import android.app.Activity;

import java.util.Map;

public class MANPageHitHelper {
    public void updatePageProperties(Map<String, String> properties) {
    }

    public void pageAppear(Activity activity) {
    }

    public void pageDisAppear(Activity activity) {
    }
}
