// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYVideoView: the play state machine of a player
// that decodes nothing. startPlayLogic reports onStartPrepared at once and onPrepared from the main looper, then the
// player stays playing until paused, reset or released; onAutoCompletion ends it (or starts it again when looping).
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl = "";
    protected String mTitle = "";
    protected boolean mLooping;
    protected boolean mHadPrepared;
    protected int mPosition;
    protected VideoAllCallBack mVideoAllCallBack;

    public GSYVideoView(Context context) {
        super(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url == null ? "" : url;
        mTitle = title == null ? "" : title;
        mHadPrepared = false;
        mPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void startPlayLogic() {
        if (mUrl.isEmpty()) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
            }
            return;
        }
        GSYVideoView previous = GSYVideoManager.instance().listener();
        if (previous != null && previous != this) {
            previous.release();
        }
        GSYVideoManager.instance().setListener(this);
        mHadPrepared = false;
        mPosition = 0;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        mMainHandler.post(() -> {
            if (mCurrentState != CURRENT_STATE_PREPAREING) {
                return;
            }
            mHadPrepared = true;
            setStateAndUi(CURRENT_STATE_PLAYING);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
            }
        });
    }

    public void startAfterPrepared() {
        if (!mHadPrepared) {
            startPlayLogic();
        } else if (mCurrentState != CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
        if (mLooping && mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /**
     * The seek flag is ignored here, and resuming only sets the state back to playing; in the
     * library, a true flag moves playback back to the position saved at pause.
     */
    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onVideoReset() {
        mHadPrepared = false;
        mPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void release() {
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(null);
        }
        onVideoReset();
    }

    /**
     * Only stores the position, which getCurrentPositionWhenPlaying returns unchanged and which
     * never advances; the library seeks the media player.
     */
    public void seekTo(long position) {
        mPosition = (int) position;
    }

    public int getCurrentPositionWhenPlaying() {
        return mPosition;
    }

    /**
     * Always 0 in this stub, since nothing is decoded; the library's view reports the duration of
     * the loaded media in milliseconds.
     */
    public int getDuration() {
        return 0;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isInPlayingState() {
        return mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_AUTO_COMPLETE
                && mCurrentState != CURRENT_STATE_ERROR;
    }

    public boolean isShowPauseCover() {
        return true;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }
}
