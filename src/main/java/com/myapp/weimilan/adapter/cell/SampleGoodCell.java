/*
 * Binds one GoodsTemp to item_sample_goods: the description as title, the price after a yuan sign,
 * and the thumbnail loaded by Glide.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.temp.GoodsTemp;

/**
 * A good linked to a review: picture, price and description (item type 14).
 */
public class SampleGoodCell extends BaseCell<GoodsTemp> {
    public static final int TYPE = 14;

    public SampleGoodCell(GoodsTemp data) {
        super(data);
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sample_goods, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.getTextView(R.id.discover_item_title).setText(mData.getDescription());
        // The price is concatenated as it is, so its string form decides the format.
        holder.getTextView(R.id.discover_item_price).setText("¥" + mData.getPrice());
        // Glide is bound to the item view's context, and loading into the ImageView replaces any
        // request a recycled holder still had running for it.
        Glide.with(holder.getItemView().getContext()).load(mData.getThumbnailUrl()).into(holder.getImageView(R.id.discover_item_img));
    }
}
