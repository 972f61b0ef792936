/*
 * Reuses MailCell's binding with the item_mail_end layout, then shows the view_splite line and
 * swaps the middle icon for bg_ship_sure.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.Track;

/**
 * The newest entry of a timeline with more than one entry, drawn at the top and highlighted
 * (item type 10).
 */
public class MailCellEnd extends MailCell {
    public static final int TYPE = 10;

    public MailCellEnd(Track data) {
        super(data);
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mail_end, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The parent binds status, remark, date, time and icon first; this only adds the line
        // view, set VISIBLE on every bind.
        super.onBindViewHolder(holder, position);
        holder.getView(R.id.view_splite).setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindIcon(ImageView icon) {
        // Disabled like the other end icons; MailCell's pick-up branch still runs instead of this
        // for an entry with that status.
        icon.setImageResource(R.drawable.bg_ship_sure);
        icon.setEnabled(false);
    }
}
