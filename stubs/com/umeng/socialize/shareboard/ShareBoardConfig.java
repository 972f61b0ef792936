// Stand-in for Umeng share's com.umeng.socialize.shareboard.ShareBoardConfig: the share board's title.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    private String mTitleText;

    public ShareBoardConfig setTitleText(String titleText) {
        mTitleText = titleText;
        return this;
    }

    public String getTitleText() {
        return mTitleText;
    }
}
