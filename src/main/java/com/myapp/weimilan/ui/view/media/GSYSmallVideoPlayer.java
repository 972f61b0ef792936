/*
 * Gives StandardGSYVideoPlayer its own layout resource through getLayoutId and changes nothing
 * else. Each constructor forwards its arguments unchanged, so playback and its state come from the
 * parent class.
 */
package com.myapp.weimilan.ui.view.media;

import android.content.Context;
import android.util.AttributeSet;

import com.myapp.weimilan.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The list player of the detail pages, laid out by sample_video_normal.
 */
public class GSYSmallVideoPlayer extends StandardGSYVideoPlayer {

    public GSYSmallVideoPlayer(Context context) {
        super(context);
    }

    public GSYSmallVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sample_video_normal;
    }
}
