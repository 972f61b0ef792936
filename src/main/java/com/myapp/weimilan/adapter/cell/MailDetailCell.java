/*
 * Builds a vertical shipment timeline from a list of Track entries inside one RecyclerView item of
 * type 1. Binding inflates a start view, an optional row for check_time, one row per track and an
 * end view. Every view except the start is inserted at index 0, so the screen order is reversed:
 * the end view on top, then the tracks from last to first, then the check_time row, with the start
 * view at the bottom. Each row's date and time come from parsing a "yyyy-MM-dd HH:mm:ss" string.
 */
package com.myapp.weimilan.adapter.cell;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.Track;
import com.myapp.weimilan.db.entity.Address2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MailDetailCell extends BaseCell<List<Track>> {

    private Address2 address;
    /**
     * Timestamp text in the same pattern as the track times; when it is empty or null, no extra
     * row is built for it.
     */
    private String check_time;

    public MailDetailCell(List<Track> data, Address2 address, String check_time) {
        super(data);
        this.address = address;
        this.check_time = check_time;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mail_detail, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        LinearLayout container = holder.getView(R.id.mail_container);

        // The container is cleared before the timeline is built, so binding the same holder
        // again adds no duplicate rows and always shows the current data.
        container.removeAllViews();
        if (container.getChildCount() == 0) {
            View start = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_mail_detail_start, null);
            container.addView(start);

            // This row is inserted at index 0 before any track, so every track row added later
            // pushes it down, leaving it just above the start view.
            if (!TextUtils.isEmpty(check_time)) {
                View layout = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_mail_detail_sub, null);
                ImageView img = layout.findViewById(R.id.img);
                img.setImageResource(R.mipmap.mail_middle);
                img.setImageResource(R.drawable.bg_ship_sure);
                // With no tracks, this row is the only marker between the start and end views, and
                // it is shown disabled.
                if (mData.size() == 0) {
                    img.setEnabled(false);
                }

                // Calendar.MONTH is zero-based, hence the +1, and each part is zero-padded to two
                // digits, so a month index of 8 shows as "09". On a ParseException the date and
                // time views keep the layout's text, and the row is still added.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date= sdf.parse(check_time);
                    Calendar  calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    TextView tv_date = layout.findViewById(R.id.mail_date);
                    tv_date.setText(String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DATE)));
                    TextView tv_time = layout.findViewById(R.id.mail_time);
                    tv_time.setText(String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.format("%02d", calendar.get(Calendar.MINUTE)));

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                container.addView(layout, 0);
            }

            for (Track track : mData) {
                View layout = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_mail_detail_sub, null);
                String status = track.getStatus();
                TextView title = layout.findViewById(R.id.title);
                TextView desc = layout.findViewById(R.id.desc);

                ImageView img = layout.findViewById(R.id.img);
                img.setImageResource(R.mipmap.mail_middle);
                // Because of the index-0 inserts, the last list entry ends up as the topmost track
                // row; it gets the trader drawable and is disabled. indexOf compares with equals
                // and returns the first match, so an entry equal to an earlier one is judged by
                // that earlier position.
                if (mData.indexOf(track) == mData.size() - 1) {//最后一条，即是第一条
                    img.setImageResource(R.drawable.bg_ship_trader);
                    img.setEnabled(false);
                }

                // A track whose status equals this text replaces the trader drawable with the
                // receive drawable, and the last-entry check keeps it disabled.
                if (!TextUtils.isEmpty(track.getStatus()) && track.getStatus().equals("已揽件")) {
                    img.setImageResource(R.drawable.bg_ship_receive);
                    if (mData.indexOf(track) == mData.size() - 1) {//最后一条，即是第一条
                        img.setEnabled(false);

                    }
                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date= sdf.parse(track.getTime());
                    Calendar  calendar = Calendar.getInstance();
                    calendar.setTime(date);

                    TextView tv_date = layout.findViewById(R.id.mail_date);
                    tv_date.setText(String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DATE)));
                    TextView tv_time = layout.findViewById(R.id.mail_time);
                    tv_time.setText(String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.format("%02d", calendar.get(Calendar.MINUTE)));

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // An empty status hides the title, so the row shows only the remark text.
                if (!TextUtils.isEmpty(status)) {
                    title.setText(track.getStatus());
                    title.setVisibility(View.VISIBLE);
                } else {
                    title.setVisibility(View.GONE);
                }

                desc.setText(track.getRemark());

                container.addView(layout, 0);
            }

            // Inserted last at index 0, the end view sits above every track row.
            View end = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_mail_detail_end, null);
            container.addView(end, 0);//直接顛倒位置了
        }
    }
}
