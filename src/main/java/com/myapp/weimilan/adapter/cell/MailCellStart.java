package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.Track;

/**
 * The oldest entry of a timeline, drawn at the bottom (item type 8). When it is the only entry it
 * is also the newest: highlighted, with no line joining it to other entries.
 */
public class MailCellStart extends MailCell {
    public static final int TYPE = 8;
    private final boolean onlyOne;

    public MailCellStart(Track data, boolean onlyOne) {
        super(data);
        this.onlyOne = onlyOne;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mail_start, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.getView(R.id.view_splite).setVisibility(onlyOne ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void bindIcon(ImageView icon) {
        icon.setImageResource(onlyOne ? R.drawable.bg_ship_sure : R.drawable.bg_ship_trader);
        icon.setEnabled(false);
    }
}
