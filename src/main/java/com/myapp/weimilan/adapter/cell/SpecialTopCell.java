/*
 * Binds the top item of a list to either a still image or an inline video, both sized to the
 * screen width, with an HTML description below. The display height is derived on the first bind
 * from the item's "width" and "height" entries and then cached in the cell, so later binds reuse
 * it. When "videoUrl" is set, the cover, frame and play button are registered with the shared
 * GSYVideoHelper. On network type 1 with nothing playing, playback starts at position 0 after a
 * one-second delay. The play button and the cover start playback on click through the shared
 * builder, helper and adapter. Video items therefore need the four-argument constructor.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.utils.MilanLogger;
import com.myapp.weimilan.utils.NetworkUtils2;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.util.Map;

public class SpecialTopCell extends BaseCell<Map<String, String>> {
    private static final String TAG = "SPECIAL_TOP_CELL";
    /**
     * Height in pixels shared by the image, its frame and the video mask. A value of 0 means it is
     * not yet derived, so the next bind computes it and stores it here.
     */
    private int height;
    /**
     * The helper, the builder and the adapter are all supplied by the owner and left null by the
     * one-argument constructor. The builder's URL and title are set before each start of playback,
     * and the adapter is told which rows to redraw.
     */
    private GSYVideoHelper smallVideoHelper;
    private RVSimpleAdapter adapter;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public SpecialTopCell(Map<String, String> s) {
        super(s);
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ImageView imageView = holder.getImageView(R.id.top_img);
        holder.getImageView(R.id.video_play);
        RelativeLayout mask = (RelativeLayout) holder.getView(R.id.video_mask);
        FrameLayout imageBox = (FrameLayout) holder.getView(R.id.frame);
        // A cached height is applied directly to all three views; otherwise it is derived first
        // from the item's declared size.
        if (height > 0) {
            final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            final ViewGroup.LayoutParams layoutParams_fl = imageBox.getLayoutParams();
            final ViewGroup.LayoutParams layoutParams_ml = mask.getLayoutParams();
            layoutParams.height = height;
            layoutParams_fl.height = height;
            layoutParams_ml.height = height;
            imageView.setLayoutParams(layoutParams);
            imageBox.setLayoutParams(layoutParams_fl);
            mask.setLayoutParams(layoutParams_ml);
        } else {
            // The source width is scaled to the full display width, keeping the aspect ratio.
            WindowManager wm = (WindowManager) holder.getItemView().getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            // Example: width 750, height 500 on a 1080-pixel screen gives scale 750/1080 ≈ 0.694
            // and height round(500 / 0.694) = 720. A missing or non-numeric entry makes
            // Integer.valueOf throw NumberFormatException.
            float scale = Integer.valueOf(mData.get("width")) * 1f / width;
            height = Math.round(Integer.valueOf(mData.get("height")) / scale);

            final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            final ViewGroup.LayoutParams layoutParams_fl = imageBox.getLayoutParams();
            final ViewGroup.LayoutParams layoutParams_ml = mask.getLayoutParams();
            layoutParams.height = height;
            layoutParams_fl.height = height;
            layoutParams_ml.height = height;
            imageView.setLayoutParams(layoutParams);
            imageBox.setLayoutParams(layoutParams_fl);
            mask.setLayoutParams(layoutParams_ml);
        }
        // A missing or empty "videoUrl" selects image mode: the mask and frame are hidden, and
        // only the plain image is shown.
        if (TextUtils.isEmpty(mData.get("videoUrl"))) {
            mask.setVisibility(View.GONE);
            imageBox.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(holder.getItemView().getContext())
                    .load(mData.get("url"))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            // Runs only while the cached height is still 0. It then sizes the view
                            // from its on-screen width and the drawable's ratio and caches the
                            // result. For example, a 1080-pixel view and a 540x360 drawable give
                            // scale 2 and height 720.
                            if (height == 0) {
                                final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                int width = imageView.getWidth();
                                float scale = (float) width / (float) resource.getIntrinsicWidth();
                                int height = Math.round(resource.getIntrinsicHeight() * scale);
                                layoutParams.height = height;
                                SpecialTopCell.this.height = height;
                                MilanLogger.info("StaggerLayoutManager item" + holder.getAdapterPosition() + ", scale :" + scale + ", width:" + width + " height :" + height + ", intrinsicWidth :" + resource.getIntrinsicWidth());
                                imageView.setLayoutParams(layoutParams);
                            }
                            // Returning false lets Glide put the drawable into the view as usual.
                            return false;
                        }
                    }).into(imageView);
        } else {
            // Video mode: the plain image is hidden. A new cover ImageView is created on each bind
            // and handed to the helper, which places it in the frame.
            mask.setVisibility(View.VISIBLE);
            imageBox.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            ImageView imageCover = new ImageView(holder.getItemView().getContext());
            imageCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The mask takes the frame's width and the cached height, so it covers the cover image
            // exactly.
            final ViewGroup.LayoutParams layoutParams_ml = holder.getView(R.id.video_mask).getLayoutParams();
            layoutParams_ml.width = imageBox.getLayoutParams().width;
            layoutParams_ml.height = height;

            holder.getView(R.id.video_mask).setLayoutParams(layoutParams_ml);
            Glide.with(holder.getItemView().getContext())
                    .load(mData.get("url"))
                    .into(imageCover);
            // Registers this position's cover, frame and play button with the helper under TAG.
            smallVideoHelper.addVideoPlayer(position, imageCover, TAG, imageBox, holder.getView(R.id.video_play));
            // The URL and the position travel as view tags, and both click handlers read them back
            // from the clicked view.
            holder.getView(R.id.video_play).setTag(R.id.product_url, mData.get("videoUrl"));
            holder.getView(R.id.video_play).setTag(R.id.my_id, position);
            // Autoplay happens only when NetworkUtils2 reports type 1 and the helper holds no play
            // position, which is negative.
            if (NetworkUtils2.getNetworkType(holder.getItemView().getContext()) == 1) {
                if (smallVideoHelper.getPlayPosition() < 0) {
                    // Claims position 0, not the bound position, for autoplay.
                    smallVideoHelper.setPlayPositionAndTag(0, TAG);
                    if (smallVideoHelper.isSmall()) {
                        smallVideoHelper.smallVideoToNormal();
                    }
                    // The current player is released before the new URL is configured. The builder
                    // must already be attached to the helper, otherwise the next check throws.
                    smallVideoHelper.getGsyVideoPlayer().release();
                    //配置视频
                    if (smallVideoHelper.getGsyVideoOptionBuilder() == null) {
                        throw new NullPointerException("mVideoOptionBuilder can't be null");
                    }
                    gsySmallVideoHelperBuilder.setUrl(mData.get("videoUrl"));
                    smallVideoHelper.getGsyVideoOptionBuilder().build(smallVideoHelper.getGsyVideoPlayer());
                    holder.getView(R.id.video_play).setVisibility(View.GONE);
                    if (smallVideoHelper.getGsyVideoPlayer().getFullscreenButton() != null) {
                        smallVideoHelper.getGsyVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                smallVideoHelper.doFullBtnLogic();
                            }
                        });
                    }
                    smallVideoHelper.getGsyVideoPlayer().findViewById(R.id.back).setVisibility(View.GONE);
                    MilanLogger.error("special Cell: " + smallVideoHelper.getPlayPosition());
                    // After 1000 ms, row 0 is redrawn and playback begins once the player is
                    // prepared. new Handler() uses the looper of the binding thread.
                    new Handler().postDelayed(() -> {
                        adapter.notifyItemChanged(0);
                        smallVideoHelper.getGsyVideoPlayer().startAfterPrepared();

                    }, 1000);
                    // The play button stays disabled while autoplay is set up, and is enabled
                    // whenever autoplay is skipped.
                    holder.getView(R.id.video_play).setEnabled(false);
                }
            } else {
                holder.getView(R.id.video_play).setEnabled(true);
            }

            // If something is already playing, a small-window player is reset and released and its
            // row redrawn; otherwise the helper returns from full screen. Then this position is
            // claimed, the title becomes "title <position>", the URL is set, and playback starts
            // and redraws this row.
            holder.getView(R.id.video_play).setOnClickListener(view -> {
                int myId = (int) view.getTag(R.id.my_id);
                if (smallVideoHelper.getPlayPosition() >= 0) {
                    //当前播放的位置
                    if (smallVideoHelper.isSmall()) {
                        smallVideoHelper.getGsyVideoPlayer().onVideoReset();
                        smallVideoHelper.releaseVideoPlayer();
                        adapter.notifyItemChanged(smallVideoHelper.getPlayPosition());
                    } else {
                        smallVideoHelper.backFromFull();
                    }
                }

                smallVideoHelper.setPlayPositionAndTag(myId, TAG);
                String product_url = (String) view.getTag(R.id.product_url);

                //配置视频
                gsySmallVideoHelperBuilder
                        .setVideoTitle("title " + myId)
                        .setUrl(product_url);
                smallVideoHelper.startPlay();
                adapter.notifyItemChanged(myId);
            });
            imageCover.setTag(R.id.product_url, mData.get("videoUrl"));
            imageCover.setTag(R.id.my_id, position);
            // Same start sequence as the play button, but it does not first stop whatever is
            // currently playing.
            imageCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int myId = (int) view.getTag(R.id.my_id);
                    String product_url = (String) view.getTag(R.id.product_url);

                    smallVideoHelper.setPlayPositionAndTag(myId, TAG);

                    //配置视频
                    gsySmallVideoHelperBuilder
                            .setVideoTitle("title " + myId)
                            .setUrl(product_url);
                    smallVideoHelper.startPlay();
                    adapter.notifyItemChanged(myId);
                }
            });
        }

        // A new full-size WebView is made on each bind, and the "desc" HTML is loaded into it with
        // an empty base URL and no history URL.
        WebView web = new WebView(holder.getItemView().getContext());

        ViewGroup.LayoutParams params;
        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        web.getSettings().setDefaultTextEncodingName("UTF -8");
        web.setLayoutParams(params);
        // The id lets the next bind of this holder find this view, destroy it and remove it.
        web.setId(R.id.webView);
        web.loadDataWithBaseURL("", mData.get("desc"), "text/html; charset=UTF-8", null, "");
        // replace the description WebView added by an earlier bind, if any
        if ((((ViewGroup) holder.getView(R.id.container_desc)).getChildCount()) == 2) {
            ((ViewGroup) holder.getView(R.id.container_desc)).addView(web);
        } else {
            ((WebView) ((ViewGroup) holder.getView(R.id.container_desc)).findViewById(R.id.webView)).destroy();
            ((ViewGroup) holder.getView(R.id.container_desc)).removeView((WebView) ((ViewGroup) holder.getView(R.id.container_desc)).findViewById(R.id.webView));
            ((ViewGroup) holder.getView(R.id.container_desc)).addView(web);
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // Inflated without attaching; the RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_special_top, parent, false);

        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void releaseResource(RecyclerViewHolder holder) {

        super.releaseResource(holder);

    }

    public SpecialTopCell(Map<String, String> s, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder, RVSimpleAdapter adapter) {
        super(s);
        this.smallVideoHelper = smallVideoHelper;
        this.adapter = adapter;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }
}
