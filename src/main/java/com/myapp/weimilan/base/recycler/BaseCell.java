package com.myapp.weimilan.base.recycler;

import android.view.ViewGroup;

/**
 * A cell over one data item; subclasses may replace mData.
 */
public abstract class BaseCell<T> implements RecyclerCell {
    protected T mData;

    public BaseCell(T data) {
        mData = data;
    }

    @Override
    public abstract RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(RecyclerViewHolder holder, int position);

    @Override
    public abstract int getItemType();

    /**
     * Called when the adapter recycles a holder this cell was bound to.
     */
    @Override
    public void releaseResource(RecyclerViewHolder holder) {
    }
}
