// Stand-in for Alibaba Mobile Analytics' com.alibaba.sdk.android.man.MANServiceProvider: hands out the one service.
package com.alibaba.sdk.android.man;

public final class MANServiceProvider {
    private static final MANService SERVICE = new MANService();

    private MANServiceProvider() {
    }

    public static MANService getService() {
        return SERVICE;
    }
}
