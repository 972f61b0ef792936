/*
 * Renders a placed order's totals and identifiers: price, coupon, level saving, midou, item count,
 * total, order number, creation time and, when present, a tracking number. The two copy buttons
 * put the order number or the tracking number on the system clipboard and show a toast, with the
 * tracking number trimmed by the same rule used for display.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.temp.Total;

import java.text.SimpleDateFormat;

public class OrderTotalCell extends BaseCell<Total> {


    private String notes;

    public OrderTotalCell(Total data) {
        super(data);
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_total, parent, false);
        return new RecyclerViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        holder.getTextView(R.id.price).setText("¥"+mData.getPrice());
        holder.getTextView(R.id.coupon).setText("¥"+mData.getCoupon());
        holder.getTextView(R.id.level).setText("¥"+mData.getLevel_save());
        holder.getTextView(R.id.midou).setText("¥"+mData.getMidou());
        holder.getTextView(R.id.count).setText(mData.getCount()+"件");
        holder.getTextView(R.id.total).setText("¥"+mData.getTotal());
        holder.getTextView(R.id.order_no).setText("订单编号:"+mData.getTrade_no());
        // Built on every bind; format accepts a Date or a Number of milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.getTextView(R.id.create_time).setText("创建时间:"+simpleDateFormat.format(mData.getCreate_time()));
        // With no tracking number, both its label and its copy button are hidden.
        if (TextUtils.isEmpty(mData.getTrading_no())){
            holder.getTextView(R.id.order_trade).setVisibility(View.GONE);
            holder.getTextView(R.id.copy_track).setVisibility(View.GONE);
        }else {
            holder.getTextView(R.id.order_trade).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.copy_track).setVisibility(View.VISIBLE);
            // a tracking number may carry a prefix before ':'; only the part after it is shown
            if (mData.getTrading_no().indexOf(":")==-1)
                holder.getTextView(R.id.order_trade).setText("快递单号:"+mData.getTrading_no());
            else {
                // The limit of -1 keeps trailing empty parts; e.g. SF:123 shows 123, and a:b:c
                // shows only b.
                String[] split = mData.getTrading_no().split(":", -1);
                holder.getTextView(R.id.order_trade).setText("快递单号:"+split[1]);

            }

        }
        holder.getTextView(R.id.copy_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order number is copied in full, with no prefix trimming.
                ClipboardManager clipboard = (ClipboardManager) holder.getItemView().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(mData.getTrade_no());
                Toast.makeText(holder.getItemView().getContext(),"已复制订单号",Toast.LENGTH_SHORT).show();
            }
        });
        holder.getTextView(R.id.copy_track).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) holder.getItemView().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Matches the display rule, so the copied text equals what is shown.
                if (mData.getTrading_no().indexOf(":")==-1)
                    clipboard.setText(mData.getTrading_no());
                else {
                    clipboard.setText(mData.getTrading_no().split(":", -1)[1]);
                }
                Toast.makeText(holder.getItemView().getContext(),"已复制快递单号",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemType() {
        // Type 3 is shared with OrderPayCell.
        return 3;
    }
}
