// Stand-in for the tracker that Alibaba Mobile Analytics' getDefaultTracker() returns: sends nothing.
package com.alibaba.sdk.android.man;

import java.util.Map;

public class MANTracker {
    public void send(Map<String, String> hit) {
    }
}
