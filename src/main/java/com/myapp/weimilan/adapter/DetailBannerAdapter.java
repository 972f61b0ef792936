package com.myapp.weimilan.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.myapp.weimilan.db.entity.Advert;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.util.List;

/**
 * Banner pages over adverts: a picture per advert, except that a first advert of type -1 is a
 * video (its url) with its picture as cover, played through the shared video helper under the tag
 * "DetailBanner", from when the page is shown while no video plays.
 */
public class DetailBannerAdapter extends PagerAdapter {
    private static final String TAG = "DetailBanner";
    private final Context context;
    private final List<Advert> list;
    private RVSimpleAdapter rvAdapter;
    private GSYVideoHelper videoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder videoHelperBuilder;

    public DetailBannerAdapter(Context context, List<Advert> list) {
        this.context = context;
        this.list = list;
    }

    public DetailBannerAdapter(Context context, RVSimpleAdapter rvAdapter, List<Advert> list,
                               GSYVideoHelper videoHelper, GSYVideoHelper.GSYVideoHelperBuilder videoHelperBuilder) {
        this(context, list);
        this.rvAdapter = rvAdapter;
        this.videoHelper = videoHelper;
        this.videoHelperBuilder = videoHelperBuilder;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Advert advert = list.get(position);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(advert.getPicUrl()).into(image);
        View page = image;
        if (position == 0 && advert.getType() == -1) {
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout frame = new FrameLayout(context);
            // the player or the cover goes into videoBox; the play button stays above it
            FrameLayout videoBox = new FrameLayout(context);
            videoBox.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(videoBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView play = new ImageView(context);
            play.setImageResource(android.R.drawable.ic_media_play);
            frame.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            if (videoHelper != null) {
                videoHelper.addVideoPlayer(position, image, TAG, videoBox, play);
                play.setOnClickListener(v -> playVideo(advert.getUrl()));
                // shown with no video playing, the banner starts its own
                if (videoHelper.getPlayPosition() < 0) {
                    playVideo(advert.getUrl());
                }
            }
            page = frame;
        }
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    /**
     * A video playing in a list row stops first and its row is redrawn.
     */
    private void playVideo(String url) {
        if (videoHelper.getPlayPosition() >= 0 && !TAG.equals(videoHelper.getPlayTAG())) {
            int old = videoHelper.getPlayPosition();
            videoHelper.releaseVideoPlayer();
            if (rvAdapter != null) {
                rvAdapter.notifyItemChanged(old);
            }
        }
        videoHelper.setPlayPositionAndTag(0, TAG);
        if (videoHelperBuilder != null) {
            videoHelperBuilder.setUrl(url);
        }
        videoHelper.startPlay();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
