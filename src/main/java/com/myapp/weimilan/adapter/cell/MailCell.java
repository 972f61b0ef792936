/*
 * Binds one Track to item_mail: a status line, the remark, a date and a time split from one
 * timestamp, and an icon. MailCellEnd and MailCellStart reuse this binding with their own layout
 * and type, changing the icon through bindIcon and showing one extra view. The pick-up status
 * check runs before bindIcon, so it applies to the subclasses as well.
 */
package com.myapp.weimilan.adapter.cell;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.Track;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A middle entry of a shipment timeline (item type 9). The newest entry is a MailCellEnd at the
 * top, the oldest a MailCellStart at the bottom.
 */
public class MailCell extends BaseCell<Track> {
    public static final int TYPE = 9;

    public MailCell(Track data) {
        super(data);
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mail, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        TextView status = holder.getTextView(R.id.mail_status);
        // An empty status hides the line with GONE so it takes no space; VISIBLE is set again
        // because holders are reused.
        if (!TextUtils.isEmpty(mData.getStatus())) {
            status.setText(mData.getStatus());
            status.setVisibility(View.VISIBLE);
        } else {
            status.setVisibility(View.GONE);
        }
        holder.getTextView(R.id.mail_detail).setText(mData.getRemark());

        // Times come as "yyyy-MM-dd HH:mm:ss" and show as MM-dd and HH:mm; an unparsable time
        // leaves both empty.
        TextView date = holder.getTextView(R.id.mail_date);
        TextView time = holder.getTextView(R.id.mail_time);
        // Cleared before parsing so a reused holder never keeps an earlier entry's date and time.
        date.setText("");
        time.setText("");
        if (!TextUtils.isEmpty(mData.getTime())) {
            try {
                // A new formatter on each bind, parsing in the device's default time zone and
                // locale.
                Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(mData.getTime());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(d);
                // Calendar.MONTH counts from 0, hence the +1; each field is padded to two digits,
                // so month 3, day 7 shows as 03-07.
                date.setText(String.format("%02d-%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)));
                time.setText(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        ImageView icon = holder.getImageView(R.id.mail_icon);
        // This branch comes before bindIcon, so an entry with this status shows the receive icon
        // even at the top or bottom of the timeline.
        if ("已揽件".equals(mData.getStatus())) {
            icon.setImageResource(R.drawable.bg_ship_receive);
            icon.setEnabled(false);
        } else {
            bindIcon(icon);
        }
    }

    /**
     * The icon of an entry that is not the pick-up.
     */
    protected void bindIcon(ImageView icon) {
        icon.setImageResource(R.mipmap.mail_middle);
        // Set back to true because the pick-up branch and the subclass icons leave a reused icon
        // disabled.
        icon.setEnabled(true);
    }
}
