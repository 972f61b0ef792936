/*
 * RecyclerView adapter that shows charge history as one row per day key. Each row lists that day's
 * records as inflated sub-views. The map comes in through the constructor, and its keys are copied
 * into an array once. Each adapter position indexes that array to get the date label and the list
 * of records.
 */
package com.myapp.weimilan.ui.charge.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.R;
import com.myapp.weimilan.beanex.netbean.ExOrder;

import java.util.List;
import java.util.Map;

public class ChargeHistoryAdapter extends RecyclerView.Adapter<ChargeHistoryAdapter.ChargeHistoryViewHolder> {

    private Map<String, List<ExOrder.PayHistoryBean>> historyMap;
    private String [] dateKeys;
    private View.OnClickListener clickListener;
    private Context context;

    public ChargeHistoryAdapter(Context context, Map<String, List<ExOrder.PayHistoryBean>> data, View.OnClickListener listener) {
        historyMap = data;
        // Key order follows the map's iteration order; with a HashMap that order is unspecified.
        dateKeys = historyMap.keySet().toArray(new String[0]);
        clickListener = listener;
        this.context = context;
    }

    class ChargeHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        LinearLayout container;

        public ChargeHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_time);
            container = itemView.findViewById(R.id.container_charge_history);
        }
    }

    private int viewIndex;

    @Override
    public void onBindViewHolder(@NonNull ChargeHistoryViewHolder holder, int position) {
        holder.dateText.setText(dateKeys[position]);
        List<ExOrder.PayHistoryBean> subs = historyMap.get(dateKeys[position]);
        // Holders are recycled, so sub-rows from a day bound earlier must be cleared before this
        // day's rows are added.
        holder.container.removeAllViews();
        for (ExOrder.PayHistoryBean ph : subs) {
            // One sub-row per record shows the total with a leading plus, the paid_id text and the
            // full c_time.
            View view = LayoutInflater.from(context).inflate(R.layout.item_charge_history_sub, null);
            ((TextView)view.findViewById(R.id.tv_value)).setText("+" + ph.getTotal());
            ((TextView)view.findViewById(R.id.tv_way)).setText(ph.getPaid_id());
            ((TextView)view.findViewById(R.id.tv_desc_time)).setText(ph.getC_time());
            holder.container.addView(view);
        }
    }

    @NonNull
    @Override
    public ChargeHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChargeHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_charge_history, parent, false));
    }

    @Override
    public int getItemCount() {
        // Counts map entries; this matches the key array length as long as the map does not change
        // after construction.
        return historyMap.size();
    }
}
