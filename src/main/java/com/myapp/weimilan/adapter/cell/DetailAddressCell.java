/*
 * Shows one Address2 in a detail item, splitting its combined name string into province, city,
 * area and street lines. setData swaps the bound address, which reaches the screen only on the
 * next bind.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.db.entity.Address2;

public class DetailAddressCell extends BaseCell<Address2> {

    private OnItemClickListener listener;

    public DetailAddressCell(Address2 data) {
        super(data);
    }

    public interface OnItemClickListener{
        void onItemClick();
    }

    public void setData(Address2 data){
        mData=data;
    }
    public Address2 getData(){
        return mData;
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.getTextView(R.id.receiver_name).setText("收货人: "+mData.getPhone());
        holder.getTextView(R.id.receiver_phone).setText(mData.getDetail());
        // The name is split on a comma, on "^[" or on "]". It must give at least four non-trailing
        // pieces, or reading add[3] throws ArrayIndexOutOfBoundsException.
        String[] add=mData.getName().split(",|\\^\\[|\\]");
        holder.getTextView(R.id.receive_province).setText("收货地址: "+add[0]);
        holder.getTextView(R.id.receive_city).setText(add[1]);
        holder.getTextView(R.id.receive_area).setText(add[2]);
        holder.getTextView(R.id.receive_detail).setText(add[3]);
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the root's layout_ attributes without
        // attaching the view here.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_address, parent, false);
        return new RecyclerViewHolder(item);
    }

    @Override
    public int getItemType() {
        return 5;
    }
}
