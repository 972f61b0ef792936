/*
 * Shows a list of adverts as an auto-playing image banner, with a circle indicator, inside one
 * recycler row. Binding stores the list as the banner's tag and builds a banner adapter whose
 * pages are full-size image views that Glide fills. It also sets a click listener that reads the
 * tapped advert back from that tag. Adverts with no link, or the link "#", open DetailActivity
 * with the advert id; the rest open WebViewActivity with the link.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.DetailBannerAdapter;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.db.entity.Advert;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.WebViewActivity;
import com.myapp.weimilan.utils.ScreenUtils;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

/**
 * Row cell whose data is the whole advert list, so one row shows every advert as pages of a single
 * banner.
 */
public class TopicCell extends BaseCell<List<Advert>> {

    public static final int TYPE = 1;
    private int width;
    private int height;
    private RVSimpleAdapter adapter;
    private GSYVideoHelper smallVideoHelper;
    private DetailBannerAdapter detailBannerAdapter;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;


    public TopicCell(List<Advert> data, int width, int height) {
        super( data );
        this.width = width;
        this.height = height;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        View itemView = holder.getItemView();
        Banner banner = (Banner) holder.getView( R.id.discover_imgs );
        // The click listener reads the list from this tag when a tap happens, so it always sees
        // the list set by the most recent bind of this banner.
        banner.setTag( mData );
        banner.setIndicator( new CircleIndicator( banner.getContext() ) );
        banner.setAdapter( new BannerAdapter<Advert, BannerViewHolder>( mData ) {
            @Override
            public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView( parent.getContext() );
                // Each page fills the banner, and FIT_XY stretches the bitmap to the page, so the
                // image view itself does not keep the bitmap's aspect ratio.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams( params );
                imageView.setScaleType( ImageView.ScaleType.FIT_XY );
                return new BannerViewHolder( imageView );
            }

            @Override
            public void onBindView(BannerViewHolder holder, Advert data, int position, int size) {
                // A recycled page may still have a load in flight for an earlier advert; clearing
                // that target and blanking the image stop the old bitmap from landing on the new
                // page.
                if (holder.target != null) {
                    holder.imageView.setImageBitmap( null );
                    Glide.with( holder.imageView ).clear( holder.target );
                }
                holder.target = Glide.with( holder.imageView ).asBitmap().load( data.getPicUrl() ).into( new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The row's layout params take the screen width and a height scaled by the
                        // bitmap's aspect ratio; for example, a 1080 px screen and an 800 x 400
                        // bitmap give 1080 * (400 / 800) = 540 px.
                        ViewGroup.LayoutParams params = itemView.getLayoutParams();
                        params.width = ScreenUtils.getScreenWidth( holder.imageView.getContext() );
                        params.height = (int) (params.width * ((float) resource.getHeight() / (float) resource.getWidth()));
                        holder.imageView.setImageBitmap( resource );
                    }
                } );
            }
        } );
        banner.setOnBannerListener( (data, postion) -> {
            // The listener's position indexes the tagged list, so that list must match, entry for
            // entry, the list given to the banner adapter.
            Advert item = ((List<Advert>) banner.getTag()).get(postion);
            if (TextUtils.isEmpty( item.getUrl() ) || item.getUrl().equals( "#" )) {
                Intent intent = new Intent( holder.getItemView().getContext(), DetailActivity.class );
                // The advert id goes into the intent as an Integer extra under the key "id".
                intent.putExtra( "id", Integer.valueOf( item.getId() ) );
                holder.getItemView().getContext().startActivity( intent );
            } else {
                Intent intent = new Intent( holder.getItemView().getContext(), WebViewActivity.class );
                intent.putExtra( "url", item.getUrl() );
                holder.getItemView().getContext().startActivity( intent );
            }
        } );
        // Paging starts only after the adapter, the indicator and the click listener are in place.
        banner.start();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent drops the root's layout params from the layout file; the
        // RecyclerView supplies default params when the row is attached.
        final View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.layout_head_discover, null );
        return new RecyclerViewHolder( view );
    }

    /**
     * Same as the short constructor, but it also keeps the video helper and its builder.
     */
    public TopicCell(List<Advert> data, int width, int height, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder, RVSimpleAdapter adapter) {
        super( data );
        this.width = width;
        this.height = height;
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    /**
     * Page holder that remembers the Glide target of its latest load, so the next bind of this
     * page can clear it first.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        SimpleTarget<Bitmap> target;

        public BannerViewHolder(@NonNull ImageView imageView) {
            super( imageView );
            this.imageView = imageView;
        }

    }
}
