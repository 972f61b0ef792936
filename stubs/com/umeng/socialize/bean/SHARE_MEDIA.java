// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA: the platforms the app offers.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * Only five platforms are listed here; the Umeng enum has many more, such as WEIXIN_FAVORITE.
 */
public enum SHARE_MEDIA {
    SINA("sina", "新浪微博"),
    QQ("qq", "QQ"),
    QZONE("qzone", "QQ空间"),
    WEIXIN("wechat", "微信"),
    WEIXIN_CIRCLE("wechat_circle", "微信朋友圈");

    private final String mKeyword;
    private final String mShowWord;

    SHARE_MEDIA(String keyword, String showWord) {
        mKeyword = keyword;
        mShowWord = showWord;
    }

    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(mKeyword, mShowWord);
    }
}
