/*
 * Shows a Goods item as a row of item_discount, with the seller's avatar and name, a description,
 * a price and a thumbnail, plus buy and collect controls. Bind stores the product id, the Goods or
 * the row position in view tags. The click handlers read those tags back and pass them to the
 * OnItemClickListener given to the constructor, so each click reports the data of the row last
 * bound to that view. The cell reports view type 0.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.widget.RoundImageView;

public class DiscountCell extends BaseCell<Goods> {
    private OnItemClickListener listener;
    public DiscountCell(Goods data, OnItemClickListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The tag is unboxed with an (int) cast in onClick, so it must hold an Integer.
        holder.getItemView().setTag(mData.getProductId());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = (int) v.getTag();
                // A null listener turns every click in this row into a no-op.
                if (listener != null) {

                    listener.onItemClick(id);
                }
            }
        });
        holder.getTextView(R.id.shop_buy).setTag(mData);
        holder.getTextView(R.id.shop_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Goods goods= (Goods) v.getTag();
                if (listener != null) {

                    listener.onItemBuy(goods);
                }
            }
        });

        // A collected item (value 1) shows checked and disabled so it can't be collected twice.
        // Any other value re-enables the button, which also resets views recycled from a collected
        // row.
        if (mData.getIsCollect() == 1){
            CompoundButton shop_collect = (CompoundButton) holder.getView(R.id.shop_collect);
            shop_collect.setChecked(true);
            shop_collect.setEnabled(false);
        }else {
            CompoundButton shop_collect = (CompoundButton) holder.getView(R.id.shop_collect);
            shop_collect.setChecked(false);
            shop_collect.setEnabled(true);
        }
        holder.getView(R.id.shop_collect).setTag(mData.getProductId());
        // The keyed tag R.id.my_id carries the adapter position next to the product id in the
        // plain tag, so the collect callback can address that row.
        holder.getView(R.id.shop_collect).setTag(R.id.my_id,position);
        holder.getView(R.id.shop_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int productId = (int) v.getTag();
                int pos = (int) v.getTag(R.id.my_id);
                if (listener != null) {

                    listener.onItemCollect(productId,pos);
                }
            }
        });
        RoundImageView user_head = (RoundImageView) holder.getView(R.id.user_head);
        Glide.with(user_head)
                .load(mData.getHeadPicUrl())
                .into(user_head);
        holder.getTextView(R.id.shop_desc).setText(mData.getDescription());
        // The prefix is the yen/yuan sign, e.g. a price of 99 shows "¥99".
        holder.getTextView(R.id.shop_price).setText("\u00a5" + mData.getPrice());
        Glide.with(holder.getItemView().getContext())
                .load(mData.getThumbnailUrl())
                .into(holder.getImageView(R.id.shop_pic));
        holder.getTextView(R.id.user_name).setText(mData.getUserName());

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount, parent, false);
        return new RecyclerViewHolder(inflate);
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Callbacks for the row body (product id), the collect button (product id and position) and
     * the buy button (the whole Goods).
     */
    public interface OnItemClickListener{
        void onItemClick(int productId);
        void onItemCollect(int productId, int position);
        void onItemBuy(Goods goods);

    }
}
