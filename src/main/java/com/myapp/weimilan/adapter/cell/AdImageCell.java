/*
 * Binds an Advert to a recycler row that either shows a clickable picture or hosts a video player
 * driven by a shared GSYVideoHelper. For image ads the picture's height is set to the screen width
 * scaled by the advert's own width and height, then the image is loaded with Glide. For video ads
 * the still image is hidden, and a cover plus the frame container are registered with the helper;
 * the first such row bound while nothing plays starts playing after a delay. Tapping the picture
 * or the cover opens either a product detail screen or a web page.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.db.entity.Advert;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.WebViewActivity;
import com.myapp.weimilan.utils.MainHandler;
import com.myapp.weimilan.utils.MilanLogger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

/**
 * One cell per advert; the height it computes is cached in the cell and reused on later binds.
 */
public class AdImageCell extends BaseCell<Advert> {
    private static final String TAG = "ADImageCell";
    /**
     * View type the adapter uses to tell this cell's rows from other cell types.
     */
    public static final int TYPE = 5;
    /**
     * Zero until first computed, so a positive value means later binds skip the measurement.
     */
    private int height;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private RVSimpleAdapter adapter;

    public AdImageCell(Advert data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        final ImageView imageView = holder.getImageView(R.id.topic_item_img);
        // The advert rides on the view as a tag, so the click handler reads the item bound to this
        // view now.
        imageView.setTag(R.id.key_word, mData);

        final RelativeLayout mask = (RelativeLayout)holder.getView(R.id.video_mask);
        final FrameLayout frameLayout = (FrameLayout)holder.getView(R.id.frame);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Advert ad = (Advert) v.getTag(R.id.key_word);
                // A non-empty, non-zero product id wins and opens the detail screen with that id
                // as an int; otherwise any URL other than null or "#" opens the web view;
                // otherwise the tap does nothing.
                if(!TextUtils.isEmpty(ad.getProductId()) && Integer.valueOf(ad.getProductId()) != 0) {
                    Intent intent = new Intent(holder.getItemView().getContext(), DetailActivity.class);
                    intent.putExtra("id", Integer.valueOf(ad.getProductId()));
                    holder.getItemView().getContext().startActivity(intent);
                } else if(ad.getUrl() != null && !ad.getUrl().equals("#")) {
                    Intent intent = new Intent(holder.getItemView().getContext(), WebViewActivity.class);
                    intent.putExtra("url", ad.getUrl());
                    holder.getItemView().getContext().startActivity(intent);
                }
            }
        });
        if(height > 0) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = height;
            imageView.setLayoutParams(params);
        } else {
            WindowManager wm = (WindowManager) holder.getItemView().getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // Scales the advert to the screen width: an advert of 750×500 on a 1080-wide screen
            // gives ratio 0.694 and height round(500 / 0.694) = 720.
            float ratio = 1.0f * mData.getWidth() / width;
            height = Math.round(mData.getHeight() / ratio);
            params.height = height;
            imageView.setLayoutParams(params);
        }
        MilanLogger.info(mData.getPicUrl());
        if(TextUtils.isEmpty(mData.getVideoUrl())) {
            Glide.with(holder.getItemView().getContext()).load(mData.getPicUrl()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false leaves failure handling to Glide.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Fallback when the advert's stated height gave 0: an image view 540 wide
                    // showing a 1080×720 drawable gives scale 0.5 and height 360, which is then
                    // cached.
                    if(height == 0) {
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        int width = imageView.getWidth();
                        float scale = width * 1.0f / resource.getIntrinsicWidth();
                        int h = Math.round(scale * resource.getIntrinsicHeight());
                        layoutParams.height = h;
                        height = h;
                        MilanLogger.info("StaggerLayoutManager item" + holder.getAdapterPosition() + ", scale :" + scale + ", width:" + width + " height :" + h + ", intrinsicWidth :" + resource.getIntrinsicWidth());
                        imageView.setLayoutParams(layoutParams);
                    }
                    // False lets Glide still put the drawable into the view.
                    return false;
                }
            }).into(imageView);
        } else {
            MilanLogger.error("fuckup : onFragmentVisibleChange :"+ (smallVideoHelper.getGsyVideoPlayer().getCurrentState() == 5) + ", isPause :" + smallVideoHelper.getGsyVideoPlayer().isShowPauseCover());
            // Video mode shows the mask and player frame in place of the still image.
            mask.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

            // A fresh cover view is built on each bind and handed to the helper as the player's
            // cover.
            ImageView cover = new ImageView(holder.getItemView().getContext());
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The mask takes the frame's width and the cached height.
            ViewGroup.LayoutParams params = holder.getView(R.id.video_mask).getLayoutParams();
            params.width = frameLayout.getLayoutParams().width;
            params.height = height;
            holder.getView(R.id.video_mask).setLayoutParams(params);
            Glide.with(holder.getItemView().getContext()).load(mData.getPicUrl()).into(cover);
            // Registers this position's frame and play button with the helper under this cell's
            // tag.
            smallVideoHelper.addVideoPlayer(position, cover, TAG, frameLayout, holder.getView(R.id.video_play));
            // Position and video URL are stored on the play button so its click handler reads the
            // row it is bound to now.
            holder.getView(R.id.video_play).setTag(R.id.product_url,mData.getVideoUrl());
            holder.getView(R.id.video_play).setTag(R.id.my_id, position);
            // A negative play position means no row is playing, so this row may autoplay.
            if (smallVideoHelper.getPlayPosition() < 0) {
                if(smallVideoHelper.getGsyVideoPlayer().getCurrentState() == 5) {
                }
                else {
                    smallVideoHelper.setPlayPositionAndTag(position, TAG);
                    final String url = mData.getVideoUrl();
                    gsySmallVideoHelperBuilder.setVideoTitle("title " + position)
                            .setUrl(url);
                    // Playback starts after one second on the main thread, and the row is
                    // refreshed so it rebinds with the player.
                    MainHandler.getHandler().postDelayed(()-> {smallVideoHelper.startPlay(); adapter.notifyItemChanged(position);}, 1000);
                }
            }
            holder.getView(R.id.video_play).setOnClickListener(view -> {
                int id = (int)view.getTag(R.id.my_id);
                // If a row is already playing, a small-window player is reset, released and its
                // row refreshed, while a full-screen player is brought back from full screen
                // first.
                if (smallVideoHelper.getPlayPosition() >= 0) {
                    if (smallVideoHelper.isSmall()) {
                        smallVideoHelper.getGsyVideoPlayer().onVideoReset();
                        smallVideoHelper.releaseVideoPlayer();
                        adapter.notifyItemChanged(smallVideoHelper.getPlayPosition());
                    } else {
                        smallVideoHelper.backFromFull();
                    }
                }
                // Claims this row for the helper, points the builder at its URL, starts playback
                // and rebinds the row.
                smallVideoHelper.setPlayPositionAndTag(id, TAG);
                final String url = (String)view.getTag(R.id.product_url);
                gsySmallVideoHelperBuilder.setVideoTitle("title " + id)
                        .setUrl(url);
                smallVideoHelper.startPlay();
                adapter.notifyItemChanged(id);
            });

            cover.setTag(R.id.key_word, mData);
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Advert ad = (Advert) v.getTag(R.id.key_word);
                    if(!TextUtils.isEmpty(ad.getProductId()) && Integer.valueOf(ad.getProductId()) != 0) {
                        Intent intent = new Intent(holder.getItemView().getContext(), DetailActivity.class);
                        intent.putExtra("id", Integer.valueOf(ad.getProductId()));
                        holder.getItemView().getContext().startActivity(intent);
                    } else if(ad.getUrl() != null && !ad.getUrl().equals("#")) {
                        Intent intent = new Intent(holder.getItemView().getContext(), WebViewActivity.class);
                        intent.putExtra("url", ad.getUrl());
                        holder.getItemView().getContext().startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, null);
        return new RecyclerViewHolder(item);
    }

    /**
     * Video ads need this constructor, because the video branch calls the helper, the builder and
     * the adapter set here.
     */
    public AdImageCell(Advert data, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsyVideoOption, RVSimpleAdapter adapter) {
        super(data);
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsyVideoOption;
        this.adapter = adapter;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}
