// Stand-in for Qiyu customer service's com.qiyukf.unicorn.api.UnreadCountChangeListener.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
