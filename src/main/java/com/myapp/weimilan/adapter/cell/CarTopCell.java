/*
 * A BaseCell over a String message that inflates item_car_top, makes itself full span when laid
 * out in a staggered grid, and passes taps on the shop button to an OnEmptyListener.
 */
package com.myapp.weimilan.adapter.cell;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;

/**
 * Full-width "empty cart" header over the suggested shops (item type 7). A non-null message
 * replaces the layout's text; the shop button goes to the listener.
 */
public class CarTopCell extends BaseCell<String> {
    public static final int TYPE = 7;
    private final OnEmptyListener listener;

    public CarTopCell(String data, OnEmptyListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_top, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ViewGroup.LayoutParams params = holder.getItemView().getLayoutParams();
        // Only a staggered grid's params can span; under other layout managers the row is left as
        // laid out.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
        // A null or empty message keeps whatever text the layout or an earlier bind of this holder
        // left there.
        if (!TextUtils.isEmpty(mData)) {
            holder.getTextView(R.id.tv_car_none).setText(mData);
        }
        // The listener is checked at click time, so with a null listener the button does nothing.
        holder.getView(R.id.car_shop).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    public interface OnEmptyListener {
        void onClick();
    }
}
