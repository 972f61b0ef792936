/*
 * Shows the order's delivery address at item type 0, or an empty-state prompt when no address is
 * set. setData swaps the address held in mData so the next bind shows the new one, and getData
 * returns it. The whole item, in either state, reports taps through the optional
 * OnItemClickListener.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.db.entity.Address2;

public class OrderAddressCell extends BaseCell<Address2> {

    private OnItemClickListener listener;

    public OrderAddressCell(Address2 data, OnItemClickListener listener) {
        super(data);
        this.listener = listener;
    }

    /**
     * Replaces the bound address without notifying the adapter, so the view changes only when the
     * item is rebound; passing null makes the next bind show the empty state.
     */
    public void setData(Address2 data) {
        this.mData = data;
    }

    public Address2 getData() {
        return mData;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_address, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        // Every view toggled here is toggled back in the else branch, so a recycled holder never
        // keeps the other state's visibility.
        if (mData == null) {
            holder.getTextView(R.id.receive_province).setVisibility(View.GONE);
            holder.getTextView(R.id.receive_city).setVisibility(View.GONE);
            holder.getTextView(R.id.receive_area).setVisibility(View.GONE);
            holder.getTextView(R.id.receive_detail).setVisibility(View.GONE);
            holder.getTextView(R.id.receiver_phone).setVisibility(View.GONE);
            holder.getTextView(R.id.receiver_name).setVisibility(View.GONE);
            holder.getImageView(R.id.fore).setVisibility(View.GONE);

            holder.getView(R.id.address_empty).setVisibility(View.VISIBLE);
            holder.getView(R.id.no_address_msg).setVisibility(View.VISIBLE);
            holder.getView(R.id.address_add).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.receive_province).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.receive_city).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.receive_area).setVisibility(View.VISIBLE);
            holder.getImageView(R.id.fore).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.receive_detail).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.receiver_phone).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.receiver_name).setVisibility(View.VISIBLE);

            holder.getView(R.id.address_empty).setVisibility(View.GONE);
            holder.getView(R.id.no_address_msg).setVisibility(View.GONE);
            holder.getView(R.id.address_add).setVisibility(View.GONE);

            // Text follows the getter used: receiver_name shows getPhone(), receiver_phone shows
            // getDetail(), and getName() feeds the four region views.
            holder.getTextView(R.id.receiver_name).setText(mData.getPhone());
            holder.getTextView(R.id.receiver_phone).setText(mData.getDetail());
            if (mData.getName() != null) {
                // The regex splits on a comma, on "^[" or on "]", so "P,C,A,D" gives four pieces.
                // At least four are needed, because indexes 0 to 3 are read. A null name leaves
                // the region views with whatever text the holder last had.
                String[] strArr = mData.getName().split(",|\\^\\[|\\]");
                holder.getTextView(R.id.receive_province).setText(strArr[0]);
                holder.getTextView(R.id.receive_city).setText(strArr[1]);
                holder.getTextView(R.id.receive_area).setText(strArr[2]);
                holder.getTextView(R.id.receive_detail).setText(strArr[3]);
            }

        }

        // Set on every bind, so taps are reported in the empty state too; with a null listener a
        // tap does nothing.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
            }
        });
    }


    /**
     * Callback for a tap on the address item; it carries no data, and the current address can be
     * read with getData.
     */
    public interface OnItemClickListener {
        void onItemClick();
    }
}
