/*
 * Binds a card for a return shipping address. The card has a tracking-number row, shown only when
 * a number exists and reporting taps through OnItemClickListener, followed by the receiver and
 * address fields. The address text is split into four parts, each written to its own view.
 */
package com.myapp.weimilan.adapter.cell;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.db.entity.Address2;

public class BackAddressCell extends BaseCell<Address2> {

    /**
     * Tracking number given at construction. It is empty, or the literal string "null", when there
     * is nothing to show.
     */
    private String tradeNo;

    private OnItemClickListener listener;

    /**
     * Replaces the bound address; the views only change on the next onBindViewHolder.
     */
    public void setData(Address2 mData) {
        this.mData = mData;
    }

    public Address2 getData() {
        return mData;
    }

    public BackAddressCell(Address2 data, String trade_no, OnItemClickListener listener) {
        super(data);
        tradeNo = trade_no;
        this.listener = listener;
    }

    @Override
    public int getItemType() {
        return 5;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // The row that is hidden or shown is the tracking TextView's grandparent, while the tap
        // handler sits on its parent. A tap does nothing when no listener was given.
        if (TextUtils.isEmpty(tradeNo) || tradeNo.equals("null")) {
            ((View) holder.getTextView(R.id.tracket_no).getParent().getParent()).setVisibility(View.GONE);
        } else {
            ((View) holder.getTextView(R.id.tracket_no).getParent().getParent()).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tracket_no).setText("快递单号:" + tradeNo);
            ((View) holder.getTextView(R.id.tracket_no).getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick();
                    }
                }
            });
        }
        holder.getTextView(R.id.receiver_name).setText("收货人: " + mData.getPhone());
        holder.getTextView(R.id.receiver_phone).setText(mData.getDetail());
        // The regex splits on a comma, on "^[" or on "]". For example, "A,B,C^[D]" gives [A, B, C,
        // D], since split drops the trailing empty piece. Fewer than four pieces make the indexing
        // below throw ArrayIndexOutOfBoundsException.
        String[] strings = mData.getName().split(",|\\^\\[|\\]");
        holder.getTextView(R.id.receive_province).setText("收货地址: " + strings[0]);
        holder.getTextView(R.id.receive_city).setText(strings[1]);
        holder.getTextView(R.id.receive_area).setText(strings[2]);
        holder.getTextView(R.id.receive_detail).setText(strings[3]);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_back_address, parent, false);
        return new RecyclerViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
