/*
 * Binds one purchased-goods entry into a row. It loads the avatar and thumbnail with Glide and
 * fills in the name, description, price and a year/month/day creation date. Tapping the row opens
 * UploadCommentActivity with the entry passed as a Parcelable extra under "bean". The result
 * returns to the hosting activity under request code 1002, so the item view's Context must be an
 * Activity.
 */
package com.myapp.weimilan.adapter.cell;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.ui.activity.UploadCommentActivity;
import com.myapp.weimilan.widget.RoundImageView;

import java.util.Calendar;

public class ChooseCommentCell extends BaseCell<GoodsTemp> {


    /**
     * One Calendar is reused for every bind; setTime replaces its whole state, so no date carries
     * over from a previously bound row.
     */
    private final Calendar calendar;

    public ChooseCommentCell(GoodsTemp mData) {
        super(mData);
        calendar = Calendar.getInstance();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        RoundImageView userHead = (RoundImageView) holder.getImageView(R.id.user_head);
        Glide.with(userHead).
                load(mData.getHeadPicUrl()).into(userHead);


        // The listener is set again on each bind, so a recycled view always opens the entry it
        // currently shows.
        holder.getItemView().setOnClickListener((v -> {
            Intent intent = new Intent(holder.getItemView().getContext(), UploadCommentActivity.class);
            // The cast needs the GoodsTemp instance to implement Parcelable; if it does not, the
            // click throws ClassCastException.
            intent.putExtra("bean",((Parcelable)mData));
            ((Activity)holder.getItemView().getContext()).startActivityForResult(intent, 1002);
        }));


        holder.getTextView(R.id.user_name).setText(mData.getUserName());
        calendar.setTime(mData.getCreate_date()) ;
        // Calendar.MONTH is zero-based
        holder.getTextView(R.id.order_time).setText(
                calendar.get(Calendar.YEAR)+"/"+
                        (calendar.get(Calendar.MONTH) + 1)+"/"+
                        calendar.get(Calendar.DAY_OF_MONTH)
        );

        holder.getTextView(R.id.shop_desc).setText(mData.getDescription());
        // The price is joined onto a yuan sign as plain text, with no number formatting.
        holder.getTextView(R.id.shop_price).setText("¥"+mData.getPrice());
        Glide.with(holder.getItemView()).load(mData.getThumbnailUrl()).into(holder.getImageView(R.id.shop_first));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_comment,parent, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public int getItemType() {
        // Returns the constant 1 whatever the bound data.
        return 1;
    }
}
