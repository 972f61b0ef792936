package com.myapp.weimilan.widget;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A UMShareListener whose callbacks all do nothing, so that a listener overrides only the outcomes it cares about.
 */
public interface ShareListener extends UMShareListener {

    @Override
    default void onStart(SHARE_MEDIA platform) {
    }

    @Override
    default void onResult(SHARE_MEDIA platform) {
    }

    @Override
    default void onError(SHARE_MEDIA platform, Throwable t) {
    }

    @Override
    default void onCancel(SHARE_MEDIA platform) {
    }
}
