/*
 * Built like CarTopCell but on item_search_top: it takes full span under a staggered grid, always
 * shows the search_error image, and sends taps on the whole row, not a single button, to its
 * listener.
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
 * Full-width header over search results (item type 6). A non-null message replaces the layout's
 * text; a tap on the row goes to the listener.
 */
public class SearchTopCell extends BaseCell<String> {
    public static final int TYPE = 6;
    private final OnEmptyListener listener;

    public SearchTopCell(String data, OnEmptyListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_top, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ViewGroup.LayoutParams params = holder.getItemView().getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
        // Set on every bind, whatever the message.
        holder.getImageView(R.id.img_car_none).setImageResource(R.mipmap.search_error);
        // A null or empty message leaves the text from the layout or an earlier bind of this
        // holder.
        if (!TextUtils.isEmpty(mData)) {
            holder.getTextView(R.id.tv_car_none).setText(mData);
        }
        // Replaces any click listener a reused holder had; with a null listener a tap does
        // nothing.
        holder.getItemView().setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    /**
     * A separate interface from CarTopCell.OnEmptyListener, though both declare one onClick with
     * no arguments.
     */
    public interface OnEmptyListener {
        void onClick();
    }
}
