/*
 * Binds one Goods row in a RecyclerView as either a still image or an inline video with a cover,
 * plus an optional horizontal strip of related SubjectItem cards. onBindViewHolder first sets the
 * media height. It then picks the video or image branch by whether a video URL is set, and wires
 * clicks to detail or web screens. Last, it loads the thumbnail. The video branch uses the
 * GSYVideoHelper, its builder and the RVSimpleAdapter, so rows with a video URL need the
 * four-argument constructor. The computed height is kept in a field and reused on later binds of
 * the same cell.
 */
package com.myapp.weimilan.adapter.cell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.colorful.widget.util.ApiExecutor;
import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.api.ShopApi;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.bean.SubjectItem;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.SpecialDetailActivity;
import com.myapp.weimilan.ui.activity.WebViewActivity;
import com.myapp.weimilan.utils.DensityUtils;
import com.myapp.weimilan.utils.MainHandler;
import com.myapp.weimilan.utils.MilanLogger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ImageCell extends BaseCell<Goods> {
    /**
     * View-type id returned by getItemType, so the adapter can tell rows of this cell apart from
     * other cell types.
     */
    public static final int TYPE = 2;
    public static final String TAG = "GoodsCell";

    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private RVSimpleAdapter adapter;
    /**
     * Media height in pixels. It is 0 until first computed, and once positive every later bind
     * takes the cached branch instead of recomputing it.
     */
    private int height;
    private boolean isShow;

    public ImageCell(Goods data) {
        super(data);
    }

    public ImageCell(Goods data, boolean isShow) {
        super(data);
        this.isShow = isShow;
    }

    public ImageCell(Goods data, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder, RVSimpleAdapter adapter) {
        super(data);
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        this.adapter = adapter;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        MilanLogger.error("fuckerMan start :" + System.currentTimeMillis());
        final ImageView imageView = holder.getImageView(R.id.topic_item_img);
        holder.getImageView(R.id.video_play);
        RelativeLayout mask = (RelativeLayout) holder.getView(R.id.video_mask);
        FrameLayout frame = (FrameLayout) holder.getView(R.id.frame);
        // The image, the video mask and the video frame always get the same height, so a video row
        // and an image row take the same space.
        if (height > 0) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            ViewGroup.LayoutParams maskParams = mask.getLayoutParams();
            ViewGroup.LayoutParams frameParams = frame.getLayoutParams();
            layoutParams.height = height;
            maskParams.height = height;
            frameParams.height = height;
            imageView.setLayoutParams(layoutParams);
            mask.setLayoutParams(maskParams);
            frame.setLayoutParams(frameParams);
        } else {
            // The display width in pixels serves as the row width for scaling the item's stored
            // size.
            int width = ((WindowManager) holder.getItemView().getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            ViewGroup.LayoutParams maskParams = mask.getLayoutParams();
            ViewGroup.LayoutParams frameParams = frame.getLayoutParams();
            // Example: a Goods of 750x1000 on a 1080-pixel screen gives scale 0.694 and height
            // round(1000 / 0.694) = 1440. A width of 0 gives scale 0, so the height falls back to
            // the screen width and the box is square.
            float scale = (float)mData.getWidth() * 1.0f / (float)width;
            height = scale > 0 ? Math.round(mData.getHeight() / scale) : width;
            layoutParams.height = height;
            maskParams.height = height;
            frameParams.height = height;
            imageView.setLayoutParams(layoutParams);
            mask.setLayoutParams(maskParams);
            frame.setLayoutParams(frameParams);
        }

        // Adapter positions 1 and 2 show a header with fixed text. Every other position hides it,
        // which clears a header left on a recycled view.
        if (position == 1) {
            holder.getView(R.id.title).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_title).setText("新客专享");
        } else if (position == 2) {
            holder.getView(R.id.title).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_title).setText("每日新款");
        } else {
            holder.getView(R.id.title).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mData.getVideoUrl())) {
            MilanLogger.error("fuckup : onFragmentVisibleChange :" + (smallVideoHelper.getGsyVideoPlayer().getCurrentState() == 5) + ", isPause :" + smallVideoHelper.getGsyVideoPlayer().isShowPauseCover());
            mask.setVisibility(View.VISIBLE);
            frame.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

            // A new cover view is created on each bind and handed to the video helper, which shows
            // it in the frame until playback starts.
            ImageView coverView = new ImageView(holder.getItemView().getContext());
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The mask matches the frame's width and the computed height, so it covers exactly the
            // player area.
            ViewGroup.LayoutParams params = holder.getView(R.id.video_mask).getLayoutParams();
            params.width = frame.getLayoutParams().width;
            params.height = height;
            holder.getView(R.id.video_mask).setLayoutParams(params);
            Glide.with(holder.getItemView().getContext()).load(mData.getThumbnailUrl()).into(coverView);

            // Registers this position's player slot with the helper, using the cover, the frame
            // and the play button.
            smallVideoHelper.addVideoPlayer(position, coverView, TAG, frame, holder.getView(R.id.video_play));
            // The URL and position are stored as tags on the button, so the shared click listener
            // reads the values of the row last bound to that view.
            holder.getView(R.id.video_play).setTag(R.id.product_url, mData.getVideoUrl());
            holder.getView(R.id.video_play).setTag(R.id.my_id, position);

            // Auto-play the first video when nothing is playing or paused yet
            if (smallVideoHelper.getPlayPosition() < 0 && smallVideoHelper.getGsyVideoPlayer().getCurrentState() != 5) {
                smallVideoHelper.setPlayPositionAndTag(position, TAG);
                final String url = mData.getVideoUrl();
                gsySmallVideoHelperBuilder.setVideoTitle("title " + position)
                        .setUrl(url);
                // Playback starts one second after the bind. The row is then refreshed through the
                // adapter so it rebinds in the playing state.
                MainHandler.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        smallVideoHelper.startPlay();
                        adapter.notifyItemChanged(position);
                    }
                }, 1000);
            }

            holder.getView(R.id.video_play).setOnClickListener(v -> {
                int id = (int)v.getTag(R.id.my_id);
                // If a video is already active, it is stopped first. A small-mode player is reset,
                // released and its old row refreshed. A fullscreen player is brought back from
                // full screen instead.
                if (smallVideoHelper.getPlayPosition() >= 0) {
                    if (smallVideoHelper.isSmall()) {
                        smallVideoHelper.getGsyVideoPlayer().onVideoReset();
                        smallVideoHelper.releaseVideoPlayer();
                        adapter.notifyItemChanged(smallVideoHelper.getPlayPosition());
                    } else {
                        smallVideoHelper.backFromFull();
                    }
                }
                // The tapped row becomes the play position, and the builder gets that row's URL
                // before startPlay, since startPlay uses the builder's current settings.
                smallVideoHelper.setPlayPositionAndTag(id, TAG);
                String videoUrl = (String)v.getTag(R.id.product_url);
                gsySmallVideoHelperBuilder.setVideoTitle("title " + id)
                        .setUrl(videoUrl);
                smallVideoHelper.startPlay();
                adapter.notifyItemChanged(id);
            });

            // The cover keeps the product id, subject URL and subject list as tags. Its click
            // opens SpecialDetailActivity with only the id.
            coverView.setTag(R.id.product_id, mData.getProductId());
            coverView.setTag(R.id.product_url, mData.getSubjectUrl());
            coverView.setTag(R.id.key_word, mData.getSubjectItem());

            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Context context = v.getContext();
                    int id = (int)v.getTag(R.id.product_id);
                    String subjectUrl = (String)v.getTag(R.id.product_url);
                    ArrayList<SubjectItem> list = (ArrayList<SubjectItem>)v.getTag(R.id.key_word);
                    Intent intent = new Intent(context, SpecialDetailActivity.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                }
            });
        } else {
            mask.setVisibility(View.GONE);
            frame.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            // Values are read back from the view's tags at click time, so a recycled view always
            // acts on the Goods it was last bound to.
            imageView.setTag(R.id.product_id, mData.getProductId());
            imageView.setTag(R.id.product_url, mData.getSubjectUrl());
            imageView.setTag(R.id.key_word, mData.getSubjectItem());

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Context context = v.getContext();
                    int id = (int)v.getTag(R.id.product_id);
                    String subjectUrl = (String)v.getTag(R.id.product_url);
                    ArrayList<SubjectItem> list = (ArrayList<SubjectItem>)v.getTag(R.id.key_word);
                    // An empty subject URL opens SpecialDetailActivity, adding the subject list
                    // only when it has items. A URL of "#" does nothing. Any other URL starts the
                    // theme-view request and opens WebViewActivity with that URL.
                    if (TextUtils.isEmpty(subjectUrl)) {
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent(context, SpecialDetailActivity.class);
                            intent.putParcelableArrayListExtra("list", list);
                            intent.putExtra("id", id);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, SpecialDetailActivity.class);
                            intent.putExtra("id", id);
                            context.startActivity(intent);
                        }
                    } else {
                        if (!subjectUrl.equals("#")) {
                            // The theme view request is bound to the host's lifecycle only when
                            // the context is a LifecycleOwner; otherwise it runs unbound.
                            Disposable cl = ShopApi.INSTANCE.fetchThemeView(id);
                            if (context instanceof LifecycleOwner) {
                                ApiExecutor.bindLifecycle(cl, (LifecycleOwner) context);
                            }
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", subjectUrl);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }

        // The card strip shows only when the Goods has at least one SubjectItem. Otherwise the
        // strip and its leading image are hidden.
        if (mData.getSubjectItem() != null && mData.getSubjectItem().size() > 0) {
            MilanLogger.error("fuckerMan start subjectItem :" + System.currentTimeMillis());
            final HorizontalScrollView scrollView = (HorizontalScrollView) holder.getView(R.id.scroll_view);
            holder.getImageView(R.id.scroll_before).setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            final LinearLayout ll = (LinearLayout) holder.getView(R.id.ll_container);
            List<SubjectItem> list = mData.getSubjectItem();
            // A recycled holder may still hold cards from an earlier row, so they are removed
            // before the new cards are added.
            if (ll.getChildCount() != 0) {
                ll.removeAllViews();
            }

            for (int i=0;i<list.size();i++) {
                View view = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_discover, ll, false);
                view.setTag(list.get(i).getProductId());
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.weight = 1.0f;
                // Each card is a third of the screen wide, so three cards fit on screen and the
                // rest are reached by scrolling.
                layoutParams.width = (int)(DensityUtils.getScreenWidth(holder.getItemView().getContext()) / 3.0f);
                view.setLayoutParams(layoutParams);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = v.getContext();
                        Intent intent = new Intent(context, DetailActivity.class);
                        // The tag set on the card holds the SubjectItem's product id, which is
                        // passed to DetailActivity. The result is requested with code 1001.
                        intent.putExtra("id", (Integer)v.getTag());
                        Log.e("fucker", "main page :" + context);
                        ((Activity)context).startActivityForResult(intent, 1001);
                    }
                });
                ImageView item_img = (ImageView) view.findViewById(R.id.discover_item_img);
                LinearLayout container = (LinearLayout) view.findViewById(R.id.item_container);
                // 3dp of outer padding goes only on the strip's ends: left on the first card,
                // right on the last. With a single card, only the left padding applies because i
                // is 0.
                if (i == 0) {
                    container.setPadding(DensityUtils.dip2px(container.getContext(),3), DensityUtils.dip2px(container.getContext(),3), 0, DensityUtils.dip2px(container.getContext(),3));
                } else {
                    if (i == list.size() - 1) {
                        container.setPadding(0,  DensityUtils.dip2px(container.getContext(),3), DensityUtils.dip2px(container.getContext(),3), DensityUtils.dip2px(container.getContext(),3));
                    } else {
                        container.setPadding(0,  DensityUtils.dip2px(container.getContext(),3), 0, DensityUtils.dip2px(container.getContext(),3));
                    }
                }
                // The card image is square, one third of the screen width on each side, and
                // center-cropped.
                ViewGroup.LayoutParams params = item_img.getLayoutParams();
                params.width = (int)(DensityUtils.getScreenWidth(holder.getItemView().getContext()) / 3.0f);
                params.height = (int)(DensityUtils.getScreenWidth(holder.getItemView().getContext()) / 3.0f);
                item_img.setLayoutParams(params);
                item_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // "http://1.com" marks an item without a real image
                if (list.get(i).getThumbnailUrl().equals("http://1.com")) {
                    item_img.setBackgroundColor(Color.parseColor("#dfdfdf"));
                } else {
                    Glide.with(holder.getItemView().getContext()).load(list.get(i).getThumbnailUrl())
                            .apply(new RequestOptions().skipMemoryCache(true)
                                    .placeholder(R.mipmap.loading_wait))
                            .into(item_img);
                }


                TextView item_title = (TextView) view.findViewById(R.id.discover_item_title);
                TextView item_price = (TextView) view.findViewById(R.id.discover_item_price);
                item_title.setText(list.get(i).getDescription());
                // The price is cast to int before display, so 99.9 shows as ¥99.
                item_price.setText("¥" + (int)list.get(i).getPrice());
                ll.addView(view);
            }
        } else {
            // Both views are hidden here so a recycled row does not keep a strip from its previous
            // data.
            holder.getImageView(R.id.scroll_before).setVisibility(View.GONE);
            holder.getView(R.id.scroll_view).setVisibility(View.GONE);
        }
        MilanLogger.error("fuckerMan end subjectItem :" + System.currentTimeMillis());


        // Any pending Glide load on this view is cleared first, so an earlier request cannot later
        // replace the grey fill on a recycled view.
        if (mData.getThumbnailUrl().equals("http://1.com")) {
            Glide.with(holder.getItemView().getContext()).clear(imageView);
            imageView.setBackgroundColor(Color.parseColor("#dfdfdf"));
        } else {
            // Video rows stop here, because their image view is hidden and their thumbnail already
            // went into the cover view.
            if (!TextUtils.isEmpty(mData.getVideoUrl())) {
                return;
            }
            // The memory cache is skipped and a long placeholder is shown while loading. The
            // listener returns false in both callbacks, so Glide still sets the image itself.
            Glide.with(holder.getItemView().getContext()).load(mData.getThumbnailUrl())
                    .apply(new RequestOptions().skipMemoryCache(true)
                            .placeholder(R.mipmap.loading_wait_long)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Size the image from its intrinsic aspect ratio on first load
                    if (height == 0) {
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        // Example: a 400x300 drawable in a 1080-pixel-wide view gives scale 2.7
                        // and height round(300 * 2.7) = 810. This is reached only when the
                        // size-based height came out as 0.
                        int width = imageView.getWidth();
                        float scale = (float)width / resource.getIntrinsicWidth();
                        height = Math.round(resource.getIntrinsicHeight() * scale);
                        layoutParams.height = height;
                        MilanLogger.info("StaggerLayoutManager item" + holder.getAdapterPosition() + ", scale :" + scale + ", width:" + width + " height :" + height + ", intrinsicWidth :" + resource.getIntrinsicWidth());
                        imageView.setLayoutParams(layoutParams);
                    }
                    return false;
                }
            }).into(imageView);
        }
    }

    @Override
    public void releaseResource(RecyclerViewHolder holder) {
        super.releaseResource(holder);
    }

}
