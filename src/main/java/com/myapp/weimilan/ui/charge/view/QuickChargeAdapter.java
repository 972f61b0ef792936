/*
 * RecyclerView adapter for a fixed list of six preset top-up amounts, shown as labels that end in
 * 元. Each bound row stores its position as a view tag and forwards taps to the single listener
 * given in the constructor, so that listener can tell which amount was picked.
 */
package com.myapp.weimilan.ui.charge.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.R;

import java.util.ArrayList;
import java.util.List;

public class QuickChargeAdapter extends RecyclerView.Adapter<QuickChargeAdapter.QuickChargeViewHolder> {

    private List<String> amounts = new ArrayList<>();
    private View.OnClickListener clickListener;
    private Context context;

    public QuickChargeAdapter(Context context, View.OnClickListener listener) {
        clickListener = listener;
        this.context = context;
        // Positions 0 to 5 map to these labels in this order, and each label includes the 元
        // suffix.
        amounts.add("100元");
        amounts.add("500元");
        amounts.add("1000元");
        amounts.add("2000元");
        amounts.add("5000元");
        amounts.add("10000元");
    }

    private int selectedPosition;

    class QuickChargeViewHolder extends RecyclerView.ViewHolder {
        TextView amountText;
        RelativeLayout container;

        public QuickChargeViewHolder(@NonNull View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.tv_value);
            container = itemView.findViewById(R.id.container_quick_charge);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull QuickChargeViewHolder holder, int position) {
        holder.amountText.setText(amounts.get(position));
        // The tag under R.id.my_id carries the row position, so the shared listener can tell rows
        // apart.
        holder.itemView.setTag(R.id.my_id, position);
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(view);
                // The text is marked selected only when a listener exists, and only after that
                // listener has run.
                holder.amountText.setSelected(true);
            }
        });
    }

    @NonNull
    @Override
    public QuickChargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuickChargeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_quick_charge, parent, false));
    }

    @Override
    public int getItemCount() {
        return amounts.size();
    }
}
