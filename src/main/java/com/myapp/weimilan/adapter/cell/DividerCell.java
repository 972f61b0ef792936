/*
 * Inflates item_divider as a spacer row of view type 4, and bind leaves it untouched. The Advert
 * it wraps is kept but never read here.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.db.entity.Advert;

public class DividerCell extends BaseCell<Advert> {
    public static final int TYPE = 4;
    private int height;

    public DividerCell(Advert data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_* attributes on item_divider's root are dropped, and
        // RecyclerView gives the view its default layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_divider, null);
        return new RecyclerViewHolder(inflate);
    }


    @Override
    public int getItemType() {
        return TYPE;
    }


}
