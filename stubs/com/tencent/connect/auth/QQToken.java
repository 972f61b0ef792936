// Stand-in for the Tencent QQ SDK's com.tencent.connect.auth.QQToken: the access token, its expiry and the open id
// of a QQ session.
package com.tencent.connect.auth;

public class QQToken {
    private String mAccessToken;
    private long mExpireTimeMillis;
    private String mOpenId;

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        mAccessToken = accessToken;
        mExpireTimeMillis = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public boolean isSessionValid() {
        return mAccessToken != null && mOpenId != null && System.currentTimeMillis() < mExpireTimeMillis;
    }
}
