// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.GSYVideoHelper: one player shared by the rows of a
// list. A row hands in its container, cover and play button (addVideoPlayer); the row at the play position and tag
// gets the player, the others their cover. The player can go full (into the full view container, or the activity's
// content view, hiding the status bar if the builder asks) and small (a floating window over the content view) and
// come back to its row. The action bar is left as it is.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;

public class GSYVideoHelper {
    private final Context mContext;
    private final StandardGSYVideoPlayer mGsyVideoPlayer;
    private final Map<String, ViewGroup> mContainers = new HashMap<>();
    private GSYVideoHelperBuilder mVideoOptionBuilder;
    private ViewGroup mFullViewContainer;
    private int mPlayPosition = -1;
    private String mPlayTAG = "";
    private boolean mIsFull;
    private boolean mIsSmall;

    public GSYVideoHelper(Context context) {
        this(context, new StandardGSYVideoPlayer(context));
    }

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        mContext = context;
        mGsyVideoPlayer = player;
    }

    public void addVideoPlayer(int position, View coverView, String playTAG, ViewGroup container, View playBtn) {
        mContainers.put(playTAG + "@" + position, container);
        boolean current = position == mPlayPosition && playTAG.equals(mPlayTAG);
        if (current && (mIsFull || mIsSmall)) {
            return;
        }
        container.removeAllViews();
        if (current) {
            attach(container);
            playBtn.setVisibility(View.INVISIBLE);
        } else {
            if (coverView.getParent() != null) {
                ((ViewGroup) coverView.getParent()).removeView(coverView);
            }
            container.addView(coverView, matchParent());
            playBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setPlayPositionAndTag(int playPosition, String playTAG) {
        mPlayPosition = playPosition;
        mPlayTAG = playTAG;
    }

    public void startPlay() {
        if (mVideoOptionBuilder == null) {
            throw new NullPointerException("mVideoOptionBuilder can't be null");
        }
        mVideoOptionBuilder.build(mGsyVideoPlayer);
        ViewGroup container = mContainers.get(mPlayTAG + "@" + mPlayPosition);
        if (container != null && !mIsFull && !mIsSmall) {
            container.removeAllViews();
            attach(container);
        }
        mGsyVideoPlayer.startPlayLogic();
    }

    public void releaseVideoPlayer() {
        if (mIsFull) {
            showBars(true);
        }
        detach();
        mIsFull = false;
        mIsSmall = false;
        mGsyVideoPlayer.release();
        mPlayPosition = -1;
        mPlayTAG = "";
    }

    public void doFullBtnLogic() {
        VideoAllCallBack callBack = mVideoOptionBuilder == null ? null : mVideoOptionBuilder.getVideoAllCallBack();
        if (!mIsFull) {
            ViewGroup full = mFullViewContainer != null ? mFullViewContainer : contentView();
            if (full == null) {
                return;
            }
            detach();
            full.addView(mGsyVideoPlayer, matchParent());
            if (mFullViewContainer != null) {
                mFullViewContainer.setVisibility(View.VISIBLE);
            }
            mIsFull = true;
            mIsSmall = false;
            showBars(false);
            if (callBack != null) {
                callBack.onEnterFullscreen(mGsyVideoPlayer.getUrl(), mGsyVideoPlayer.getTitle(), mGsyVideoPlayer);
            }
        } else {
            mIsFull = false;
            showBars(true);
            backToRow();
            if (callBack != null) {
                callBack.onQuitFullscreen(mGsyVideoPlayer.getUrl(), mGsyVideoPlayer.getTitle(), mGsyVideoPlayer);
            }
        }
    }

    public boolean backFromFull() {
        if (mIsFull) {
            doFullBtnLogic();
            return true;
        }
        return false;
    }

    /**
     * This stub ignores both flags and pins the window at the content view's bottom-end corner at
     * the given size; the library moves it by the heights of the action bar and status bar when
     * these flags are set.
     */
    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        ViewGroup content = contentView();
        if (content == null || mIsSmall) {
            return;
        }
        detach();
        content.addView(mGsyVideoPlayer, new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
        mIsSmall = true;
        VideoAllCallBack callBack = mVideoOptionBuilder == null ? null : mVideoOptionBuilder.getVideoAllCallBack();
        if (callBack != null) {
            callBack.onEnterSmallWidget(mGsyVideoPlayer.getUrl(), mGsyVideoPlayer.getTitle(), mGsyVideoPlayer);
        }
    }

    public void smallVideoToNormal() {
        if (!mIsSmall) {
            return;
        }
        mIsSmall = false;
        backToRow();
        VideoAllCallBack callBack = mVideoOptionBuilder == null ? null : mVideoOptionBuilder.getVideoAllCallBack();
        if (callBack != null) {
            callBack.onQuitSmallWidget(mGsyVideoPlayer.getUrl(), mGsyVideoPlayer.getTitle(), mGsyVideoPlayer);
        }
    }

    public boolean isSmall() {
        return mIsSmall;
    }

    public boolean isFull() {
        return mIsFull;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public String getPlayTAG() {
        return mPlayTAG;
    }

    public StandardGSYVideoPlayer getGsyVideoPlayer() {
        return mGsyVideoPlayer;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder videoOptionBuilder) {
        mVideoOptionBuilder = videoOptionBuilder;
    }

    public GSYVideoHelperBuilder getGsyVideoOptionBuilder() {
        return mVideoOptionBuilder;
    }

    public void setFullViewContainer(ViewGroup fullViewContainer) {
        mFullViewContainer = fullViewContainer;
    }

    private void backToRow() {
        detach();
        if (mFullViewContainer != null && mFullViewContainer.getChildCount() == 0) {
            mFullViewContainer.setVisibility(View.GONE);
        }
        ViewGroup container = mContainers.get(mPlayTAG + "@" + mPlayPosition);
        if (container != null) {
            container.removeAllViews();
            attach(container);
        }
    }

    private void attach(ViewGroup container) {
        detach();
        container.addView(mGsyVideoPlayer, matchParent());
    }

    private void detach() {
        ViewGroup parent = (ViewGroup) mGsyVideoPlayer.getParent();
        if (parent != null) {
            parent.removeView(mGsyVideoPlayer);
        }
    }

    private ViewGroup contentView() {
        Activity activity = CommonUtil.scanForActivity(mContext);
        return activity == null ? null : activity.findViewById(android.R.id.content);
    }

    private void showBars(boolean show) {
        Activity activity = CommonUtil.scanForActivity(mContext);
        if (activity == null || mVideoOptionBuilder == null || !mVideoOptionBuilder.mHideStatusBar) {
            return;
        }
        if (show) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private static ViewGroup.LayoutParams matchParent() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {
        private boolean mHideStatusBar;

        public GSYVideoHelperBuilder setHideActionBar(boolean hideActionBar) {
            return this;
        }

        public GSYVideoHelperBuilder setHideStatusBar(boolean hideStatusBar) {
            mHideStatusBar = hideStatusBar;
            return this;
        }
    }
}
