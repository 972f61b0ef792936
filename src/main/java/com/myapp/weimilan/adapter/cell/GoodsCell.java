/*
 * Binds one goods record into a staggered-grid item that is half the screen width, showing either
 * a Glide-loaded thumbnail or a small inline video player. onBindViewHolder works out a height
 * from the goods' own width and height, applies it to the image, frame and mask views, then
 * branches on whether the record has a video URL. Video playback relies on the shared
 * GSYVideoHelper, its builder and the adapter, which only the five-argument constructor supplies.
 * Item clicks go to the OnItemClickListener, and the product id is kept as the item view's tag.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.utils.DensityUtils;
import com.myapp.weimilan.utils.MilanLogger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

public class GoodsCell extends BaseCell<Goods> {

    /**
     * View-type id returned by getItemType; HistoryCell uses 1, so the two cells can share an
     * adapter.
     */
    public static final int TYPE = 3;
    public static final String TAG = "GoodsCell";
    /**
     * Pixel height from the most recent bind, reused for the Glide override and the video mask;
     * the log before it is recomputed shows the previous bind's value.
     */
    private int height;
    private OnItemClickListener listener;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private RVSimpleAdapter adapter;


    public GoodsCell(Goods data , OnItemClickListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ImageView iv = holder.getImageView(R.id.discover_item_img);
        View rv = holder.getItemView();
        View frame = holder.getView(R.id.frame);
        // The listener receives this view, so it can read the product id back with getTag().
        rv.setTag(mData.getProductId());

        rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onClick(v);
                }
            }
        });

        MilanLogger.info("StaggerLayoutManager item" + holder.getAdapterPosition() + ": "+ toString() + " height :"+ height);
        MilanLogger.info("StaggerLayoutManager item" + holder.getAdapterPosition() + ":" + mData.getThumbnailUrl());

        ViewGroup.LayoutParams params = iv.getLayoutParams();
        ViewGroup.LayoutParams frameParams = frame.getLayoutParams();
        WindowManager windowManager = (WindowManager) holder.getItemView().getContext().getSystemService(Context.WINDOW_SERVICE);
        // The column width sw/2 - 7.5dp is recomputed at each use below; all of them must stay
        // equal so the image, frame, mask and decoded bitmap line up.
        int sw = windowManager.getDefaultDisplay().getWidth();
        // fit the item into half the screen width while keeping the goods' aspect ratio
        float scale = mData.getWidth()*1.0f/(sw/2 - DensityUtils.dp2px(holder.getItemView().getContext(),7.5f));
        // Example: sw 1080, dp2px(7.5f) = 22 gives a 518 px column. Goods of 1000x1500 give scale
        // ≈ 1.93 and height 777. A goods width of 0 makes scale 0, so the cell falls back to a
        // square of the column width.
        height = scale > 0 ? Math.round(mData.getHeight()/scale)
                : sw/2 - DensityUtils.dp2px(holder.getItemView().getContext(),7.5f);
        params.height = height;
        frameParams.height = height;
        params.width = sw/2 - DensityUtils.dp2px(holder.getItemView().getContext(),7.5f);
        frameParams.width = sw/2 - DensityUtils.dp2px(holder.getItemView().getContext(),7.5f);
        iv.setLayoutParams(params);
        frame.setLayoutParams(frameParams);

        // Decodes straight to the column size, skips the memory cache so each bind loads from the
        // disk cache, and keys cache entries by thumbnail URL; only the image branch applies these
        // options.
        BaseRequestOptions<RequestOptions> options = new RequestOptions()
                .override(sw/2 - DensityUtils.dp2px(holder.getItemView().getContext(),7.5f),height)
                .skipMemoryCache(true)
                .signature(new ObjectKey(mData.getThumbnailUrl()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)

                .placeholder(R.mipmap.loading_wait);
        // A non-empty video URL selects the player layout, and the static image is hidden.
        if (!TextUtils.isEmpty(mData.getVideoUrl())) {
            frame.setVisibility(View.VISIBLE);
            holder.getView(R.id.video_mask).setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
            // This fresh ImageView holds the thumbnail as the player's cover, and the helper
            // places it inside the frame.
            ImageView videoView= new ImageView(holder.getItemView().getContext());
            videoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams maskParams = holder.getView(R.id.video_mask).getLayoutParams();
            maskParams.width = sw/2 - DensityUtils.dp2px(holder.getItemView().getContext(),7.5f);
            maskParams.height = height;
            holder.getView(R.id.video_mask).setLayoutParams(maskParams);
            Glide.with(holder.getItemView().getContext()).load(mData.getThumbnailUrl()).into(videoView);
            // Registers this adapter position with the helper so it can attach the player into
            // frame when this row is chosen to play.
            smallVideoHelper.addVideoPlayer(position, videoView, TAG, (ViewGroup) frame,holder.getView(R.id.video_play));
            // The URL and position go into tags so the click handler reads the values of the row
            // it was bound to, not the values captured at some earlier bind.
            holder.getView(R.id.video_play).setTag(R.id.product_url,mData.getVideoUrl());
            holder.getView(R.id.video_play).setTag(R.id.my_id,position);

            holder.getView(R.id.video_play).setOnClickListener(v -> {
                int itemPosition =  (int) v.getTag(R.id.my_id);
                // A play position of 0 or more means another row is active: a small player is
                // reset, released and its row rebound, while a full-screen one is brought back
                // first.
                if (smallVideoHelper.getPlayPosition()>=0){
                    if (smallVideoHelper.isSmall()){
                        smallVideoHelper.getGsyVideoPlayer().onVideoReset();
                        smallVideoHelper.releaseVideoPlayer();
                        adapter.notifyItemChanged(smallVideoHelper.getPlayPosition());
                    }else{
                        smallVideoHelper.backFromFull();
                    }
                }
                // The position and tag must be set and the builder given the URL before startPlay,
                // since the helper plays whatever the builder holds.
                smallVideoHelper.setPlayPositionAndTag(itemPosition,TAG);
                String url = (String) v.getTag(R.id.product_url);
                gsySmallVideoHelperBuilder.setVideoTitle("title "+itemPosition).setUrl(url);
                smallVideoHelper.startPlay();
                // Rebinding the tapped row lets it redraw in its playing state.
                adapter.notifyItemChanged(itemPosition);
            });

        }else{
            // Recycled holders may still show the video views from an earlier video item, so they
            // are hidden explicitly.
            frame.setVisibility(View.GONE);
            holder.getView(R.id.video_mask).setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
            Glide.with(holder.getItemView().getContext()).load(mData.getThumbnailUrl()).apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed( GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    e.printStackTrace();
                    // Returning false leaves Glide's normal failure handling in place.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                    iv.getLayoutParams();
                    // Logs the decoded drawable size next to the size stored in the data, to
                    // compare the two.
                    MilanLogger.info("Goods item1:" + mData.getDescription()+" height :"+resource.getIntrinsicHeight() + " width :" + resource.getIntrinsicWidth()
                    +" data width :"+mData.getWidth()+" data height :"+mData.getHeight());
                    // Returning false lets Glide place the drawable into iv itself.
                    return false;
                }
            }).into(iv);
        }

        holder.getTextView(R.id.discover_item_title).setText(mData.getDescription());
        // The cast drops the fraction, so a price of 99.9 shows as "¥99".
        holder.getTextView(R.id.discover_item_price).setText("¥" + (int)mData.getPrice());
        holder.getTextView(R.id.discover_item_brand).setText(mData.getUserName());
        holder.getTextView(R.id.discover_brand_title).setText(mData.getName());

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        return new RecyclerViewHolder(view);
    }


    @Override
    public void releaseResource(RecyclerViewHolder holder) {
        super.releaseResource(holder);
    }

    /**
     * Receives the whole item view on click, with the product id in its tag.
     */
    public interface OnItemClickListener {
        void onClick(View v);
    }


    public GoodsCell(Goods data, OnItemClickListener listener, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder ,RVSimpleAdapter adapter) {
        super(data);
        this.listener = listener;
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        this.adapter = adapter;
    }
}
