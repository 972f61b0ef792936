/*
 * Subclasses StandardGSYVideoPlayer only to give it a different layout resource through
 * getLayoutId. Both constructors pass their arguments straight to the parent, which keeps all
 * playback behaviour.
 */
package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.myapp.weimilan.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The player of the comment detail page, laid out by sample_video_land.
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {

    public LandLayoutVideo(Context context) {
        super(context);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sample_video_land;
    }
}
