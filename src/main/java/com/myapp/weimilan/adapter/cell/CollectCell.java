/*
 * Shows one favorites entry in a grid: its thumbnail, title, price and a selection checkbox. The
 * change flag, set through setChange, puts the cell into edit mode. In edit mode the overlay frame
 * is shown, and the row and cart clicks are ignored, so only the checkbox acts. Otherwise clicks
 * go to the OnItemClickListener passed to the constructor. The first image that loads fixes the
 * image height for this cell, and later binds apply that stored height before loading, so the
 * row's size stays stable.
 */
package com.myapp.weimilan.adapter.cell;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.temp.CollectBean;
import com.myapp.weimilan.utils.MilanLogger;
import com.myapp.weimilan.utils.DensityUtils;

/**
 * 收藏中的Cell
 */
public class CollectCell extends BaseCell<CollectBean> {

    /**
     * Edit-mode flag. Bind reads it to show or hide the overlay, and the click handlers read it
     * when a click happens. Changing it blocks or unblocks clicks at once, but the overlay only
     * updates on the next bind.
     */
    private boolean change;
    private OnItemClickListener listener;
    /**
     * Image height in pixels, measured from the first loaded drawable; 0 means it has not been
     * measured yet.
     */
    private int height;

    public CollectCell(CollectBean collectBean,OnItemClickListener l) {
        super(collectBean);
        this.listener =l;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ImageView imageView = holder.getImageView(R.id.discover_item_img);
        View view = holder.getItemView();
        // The product id is kept on the item view, so the listener can read it back from the view
        // that onClick receives.
        view.setTag(mData.getProductId());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (change){
                    return;
                }
                if (listener != null){
                    listener.onClick(v);
                }
            }
        });
        TextView collectCar = holder.getTextView(R.id.collect_car);
        collectCar.setTag(mData.getProductId());
        // The position is captured at bind time under the collect key. The casts below unbox the
        // Integers that getTag returns as Object.
        collectCar.setTag(R.id.collect,position);
        collectCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (change) {
                    return;
                }
                int productId = (int) v.getTag();
                int tag = (int) v.getTag(R.id.collect);
                if (listener != null) {
                    listener.onCar(productId, tag);
                }
            }
        });

        MilanLogger.info("StaggerLayoutManager item"+holder.getAdapterPosition()+": "+this.toString()+" height :"+height);
        MilanLogger.info("StaggerLayoutManager item"+holder.getAdapterPosition()+":"+mData.getThumbnailUrl());
        // Applying the remembered height before Glide loads gives a recycled view this item's
        // height rather than the height of the item it showed before.
        if (height > 0){
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.height = height;
            imageView.setLayoutParams(lp);
        }

        Glide.with( holder.getItemView().getContext())
                .load(mData.getThumbnailUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its default failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        // Size the image once from its intrinsic aspect ratio
                        if (height == 0) {

                            // The width is fixed at 89dp, and the height follows the drawable's
                            // aspect ratio. Example: if 89dp is 267px and the image is 600x800,
                            // scale is 267/600 = 0.445 and the height is round(800 × 0.445) = 356.
                            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                            int width = DensityUtils.dpToPx(holder.getItemView().getContext(), 89.0F);
                            float scale = ((float) width) / resource.getIntrinsicWidth();
                            int h = (int) Math.round(resource.getIntrinsicHeight() * scale);
                            lp.height = h;
                            height = h;

                            MilanLogger.info("StaggerLayoutManager item" + holder.getAdapterPosition() + ", scale :" + scale + ", width:" + width + " height :" + h + ", intrinsicWidth :" + resource.getIntrinsicWidth());

                            imageView.setLayoutParams(lp);
                        }
                        // Returning false lets Glide still place the drawable into the ImageView.
                        return false;
                    }
                }).into(imageView);
        holder.getTextView(R.id.discover_item_title).setText(mData.getDescription());
        holder.getTextView(R.id.discover_item_price).setText("¥"+mData.getPrice());

        // The overlay frame shows only in edit mode.
        if (change){
            holder.getView(R.id.frame).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.frame).setVisibility(View.GONE);
        }
        ((CheckBox)holder.getView(R.id.check_choose)).setOnCheckedChangeListener(null);
        ((CheckBox)holder.getView(R.id.check_choose)).setChecked(mData.isCheck());
        ((CheckBox)holder.getView(R.id.check_choose)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mData.setCheck(isChecked);
            }
        });

    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout root's layout_ attributes are not applied to the inflated
        // view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect, null);
        return new RecyclerViewHolder(view);
    }

    /**
     * View type returned by getItemType.
     */
    public static final int TYPE = 1;

    /**
     * Only stores the flag; the overlay follows the next time the row is bound.
     */
    public void setChange(boolean change) {
        this.change = change;
    }

    /**
     * onCar receives the product id and the position captured at bind time. onClick receives the
     * item view, whose tag holds the product id.
     */
    public interface OnItemClickListener{
        void onCar(int productId,int position);
        void onClick(View view);

    }
}
