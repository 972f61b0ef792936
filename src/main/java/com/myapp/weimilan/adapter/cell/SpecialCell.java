/*
 * Shows one product in a staggered grid: image, description, price, a collect toggle and a cart
 * icon, with clicks passed to a listener along with the product id and the bound position. The
 * image height is worked out once from the loaded picture's aspect ratio and the view's width,
 * then kept in a field. Later binds apply it before the image loads, so the item keeps a steady
 * height. The product id is stored as a tag on the item, collect and cart views, and the click
 * handlers read it back from there.
 */
package com.myapp.weimilan.adapter.cell;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.utils.MilanLogger;

public class SpecialCell extends BaseCell<Goods> {

    public static final int TYPE = 3;

    private OnItemClickListener listener;
    /**
     * Cached image height in pixels; 0 until the first image load has measured it.
     */
    private int                 height;

    public SpecialCell(Goods data, OnItemClickListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special, null);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ImageView imageView = holder.findImageView(R.id.discover_item_img);
        View v = holder.getItemView();
        // The product id is stored as the item's tag so the listener's onClick can read it from
        // the view.
        v.setTag(mData.getProductId());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        MilanLogger.info("StaggerLayoutManager item" + holder.getAdapterPosition() + ": " + this.toString() + " height :" + height);
        MilanLogger.info("StaggerLayoutManager item" + holder.getAdapterPosition() + ":" + mData.getThumbnailUrl());
        // Applies the stored height before loading so the staggered layout does not resize when
        // the picture arrives.
        if (height > 0) {
            final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
        }

        Glide.with(holder.getItemView().getContext())
            .load(mData.getThumbnailUrl()) // 图片地址
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                    // Returning false lets Glide handle the failure itself.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                                               Target<Drawable> target, DataSource dataSource,
                                               boolean isFirstResource) {
                    // Measured only once: the height scales the picture to the view's width, e.g.
                    // width 540 with a 270x400 picture gives scale 2.0 and height 800.
                    if (height == 0) {
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        int vw = imageView.getWidth();
                        float scale = (float) vw / (float) resource.getIntrinsicWidth();
                        int vh = Math.round(resource.getIntrinsicHeight() * scale);
                        layoutParams.height = vh;
                        height = vh;
                        MilanLogger.info("StaggerLayoutManager item" + holder.getAdapterPosition() + ", scale :" + scale + ", width:" + vw
                            + " height :" + vh + ", intrinsicWidth :" + resource.getIntrinsicWidth());
                        imageView.setLayoutParams(layoutParams);
                    }
                    // Returning false lets Glide still put the drawable into imageView.
                    return false;
                }
            }).into(imageView);
        holder.findTextView(R.id.discover_item_title).setText(mData.getDescription());
        holder.findTextView(R.id.discover_item_price).setText("¥" + mData.getPrice());
        // An already collected product shows as checked and disabled, so it cannot be collected
        // again from here.
        if (mData.getIsCollect() == 1) {
            ((CompoundButton) holder.getView(R.id.special_collect)).setChecked(true);
            ((CompoundButton) holder.getView(R.id.special_collect)).setEnabled(false);
        } else {
            ((CompoundButton) holder.getView(R.id.special_collect)).setChecked(false);
            ((CompoundButton) holder.getView(R.id.special_collect)).setEnabled(true);
        }
        holder.getView(R.id.special_collect).setTag(mData.getProductId());
        holder.getView(R.id.special_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads back the product id tagged at bind time; position is the one captured when
                // this bind ran.
                int id = (int) v.getTag();
                if (listener != null) {
                    listener.onCollect(id,position);
                }
            }
        });
        holder.findImageView(R.id.special_cart).setTag(mData.getProductId());
        holder.findImageView(R.id.special_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = (int) v.getTag();
                if (listener != null) {
                    listener.onCart(id,position);
                }
            }
        });
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    public interface OnItemClickListener{
        void onClick(View v);
        void onCollect(int id,int position);
        void onCart(int id,int position);
    }
}
