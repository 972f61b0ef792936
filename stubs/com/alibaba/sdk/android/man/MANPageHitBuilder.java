// Stand-in for Alibaba Mobile Analytics' com.alibaba.sdk.android.man.MANPageHitBuilder: collects a page hit's
// fields into the map that a tracker sends.
package com.alibaba.sdk.android.man;

import java.util.HashMap;
import java.util.Map;

public class MANPageHitBuilder {
    private final Map<String, String> hit = new HashMap<>();

    public MANPageHitBuilder(String pageName) {
        hit.put("page", pageName);
    }

    public void setReferPage(String referPage) {
        hit.put("refer_page", referPage);
    }

    public void setDurationOnPage(long duration) {
        hit.put("duration", String.valueOf(duration));
    }

    public void setProperty(String key, String value) {
        hit.put(key, value);
    }

    public Map<String, String> build() {
        return new HashMap<>(hit);
    }
}
