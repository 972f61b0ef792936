/*
 * Binds a compact subject product tile showing only a thumbnail and the bare price. Tapping the
 * container opens DetailActivity with the product id as the "id" extra.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.SubjectItem;
import com.myapp.weimilan.ui.activity.DetailActivity;

public class SubGoodsCell extends BaseCell<SubjectItem> {
    public static final String TAG = "GoodsCell";
    public static final int TYPE = 3;
    private int height;

    public SubGoodsCell(SubjectItem goods) {
        super(goods);
    }


    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        ImageView imageView = holder.getImageView(R.id.img_shop);
        // skipMemoryCache(true) bypasses Glide's in-memory cache for this thumbnail, so every bind
        // fetches it again from the disk cache or the network.
        Glide.with(holder.getItemView().getContext())
                .load(mData.getThumbnailUrl())
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                ).into(imageView);

        TextView textView = holder.getTextView(R.id.price);
        // Concatenating with an empty string turns the price into text, so setText always receives
        // a CharSequence, with no currency sign added.
        textView.setText(mData.getPrice() + "");

        // The product id is read from mData at tap time and passed as the "id" extra.
        holder.getView(R.id.rl_container).setOnClickListener(view -> {
            Intent intent = new Intent(holder.getItemView().getContext(), DetailActivity.class);
            intent.putExtra("id", mData.getProductId());
            holder.getItemView().getContext().startActivity(intent);
        });
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_goods, parent, false);
        return new RecyclerViewHolder(itemView);
    }
}
