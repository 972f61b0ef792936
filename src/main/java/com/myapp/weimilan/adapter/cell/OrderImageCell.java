/*
 * Shows an order status read from a string map over a fixed top picture, using the
 * item_order_image layout.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;

import java.util.Map;

/**
 * Order detail header (item type 13): the order status from the map key "status" over the top
 * picture.
 */
public class OrderImageCell extends BaseCell<Map<String, String>> {
    public static final int TYPE = 13;

    public OrderImageCell(Map<String, String> data) {
        super(data);
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_image, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // A missing status key shows an empty string rather than the text null.
        String status = mData.get("status");
        holder.getTextView(R.id.desc_status).setText(status == null ? "" : status);
        // The same fixed resource for every order; only the status text depends on the data.
        holder.getImageView(R.id.topic_item_img).setImageResource(R.mipmap.work_detail_top_bg);
    }
}
