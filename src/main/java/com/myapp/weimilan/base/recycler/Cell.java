package com.myapp.weimilan.base.recycler;

import android.view.ViewGroup;

/**
 * One row of an RVSimpleAdapter: it makes its own holder and binds it. Rows of the same item type
 * share holders, so a type id must stand for one layout within an adapter.
 */
public interface Cell {
    RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RecyclerViewHolder holder, int position);

    int getItemType();

    void releaseResource(RecyclerViewHolder holder);
}
