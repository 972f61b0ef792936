/*
 * Renders the payment summary of an order, deriving the proportional discount and final amount
 * from the bound Total, and captures the user's typed notes in a field that the hosting screen
 * reads back through getNotes.
 */
package com.myapp.weimilan.adapter.cell;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.temp.Total;

public class OrderPayCell extends BaseCell<Total> {

    /**
     * Holds the latest notes text; stays null until the user types.
     */
    private String notes;

    public OrderPayCell(Total data) {
        super(data);
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_total, parent, false);
        return new RecyclerViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.getTextView(R.id.price).setText("¥"+mData.getPrice());
        holder.getTextView(R.id.coupon).setText("-¥"+mData.getCoupon());
        holder.getTextView(R.id.midou).setText("-¥"+mData.getMidou());
        // The discount applies to what remains after coupon and midou; e.g. price 100, coupon 10,
        // midou 5 and discount 20 give 85 * 20 / 100 = 17.
        holder.getTextView(R.id.discount).setText("-¥"+(mData.getPrice() - mData.getCoupon() - mData.getMidou()) * mData.getDiscount() / 100);
        // Same figures as above give a total of 100 - 10 - 5 - 17 = 68.
        holder.getTextView(R.id.price_total).setText("¥"+(
                mData.getPrice()
                        - mData.getCoupon()
                        - mData.getMidou()
                        - (mData.getPrice() - mData.getCoupon() - mData.getMidou()) * mData.getDiscount() / 100));
        // A recycled holder may carry a watcher from an earlier bind that would otherwise keep
        // writing to that cell's notes too.
        Object oldWatcher = holder.getTextView(R.id.ed_notes).getTag(R.id.ed_notes);
        if (oldWatcher instanceof TextWatcher) {
            holder.getTextView(R.id.ed_notes).removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                notes = s.toString();
            }
        };
        holder.getTextView(R.id.ed_notes).addTextChangedListener(watcher);
        // Saved so the next bind of this holder can detach it.
        holder.getTextView(R.id.ed_notes).setTag(R.id.ed_notes, watcher);
    }

    @Override
    public int getItemType() {
        return 3;
    }

    /**
     * Returns null if the notes field was never edited.
     */
    public String getNotes() {
        return notes;
    }
}
