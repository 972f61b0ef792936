// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager: remembers the one player that is playing
// (starting another one releases it) and takes a window-fullscreen player back.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYVideoView mListener;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public GSYVideoView listener() {
        return mListener;
    }

    public void setListener(GSYVideoView listener) {
        mListener = listener;
    }

    /**
     * The library's version calls onCompletion on the current listener and then releases the
     * shared media player; this stub only calls release() on the listener.
     */
    public static void releaseAllVideos() {
        GSYVideoView listener = INSTANCE.mListener;
        if (listener != null) {
            listener.release();
        }
    }

    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof GSYVideoPlayer && ((GSYVideoPlayer) child).isIfCurrentIsFullscreen()) {
                ((GSYVideoPlayer) child).onBackFullscreen();
                return true;
            }
        }
        return false;
    }
}
