// Stand-in for Umeng share's com.umeng.socialize.utils.ShareBoardlistener: a pick on the share board (a null
// SHARE_MEDIA for a button added with addButton).
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media);
}
