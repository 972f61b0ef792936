/*
 * Binds an Address2 into an address list row and forwards its row, edit, delete and
 * default-checkbox events to an optional OnAddressListener. The name view shows the phone, the
 * phone view shows the detail, and the name string is split into up to four region parts. Each
 * clickable view carries the address id as its tag, and the clicked view's tag is read back when
 * the event fires. The checkbox listener is removed before the checked state is set, so a bind
 * does not report a change to the listener.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.db.entity.Address2;

public class AddressCell extends BaseCell<Address2> {
    /**
     * Callbacks the hosting screen supplies; every handler checks for null, so an unset listener
     * drops events.
     */
    public interface OnAddressListener {
        void onItemClick(final int id);
        /**
         * The position is the one captured at bind time.
         */
        void onDel(final int id, final int position);
        void onChange(final CompoundButton checkBox, final boolean isCheck);
        void onEdit(final int id);
    }

    public void setListener(OnAddressListener listener) {
        this.listener = listener;
    }

    /**
     * Stays null until setListener is called.
     */
    private OnAddressListener listener;
    public AddressCell(Address2 data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        holder.getTextView(R.id.name).setText(mData.getPhone());
        holder.getView(R.id.address_container).setTag(mData.getId());
        holder.getView(R.id.address_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag set at bind time is the address id, unboxed here.
                int id = (int)v.getTag();
                if(listener != null)
                    listener.onItemClick(id);
            }
        });
        holder.getTextView(R.id.phone).setText(mData.getDetail());
        // Splits on a comma, on "^[" or on "]"; "A^[B]" gives ["A", "B"] because split drops the
        // trailing empty part, and only the first four parts are shown.
        String[] address = mData.getName().split(",|\\^\\[|\\]");
        holder.getTextView(R.id.province).setText(address[0]);
        if(address.length > 1)
            holder.getTextView(R.id.city).setText(address[1]);
        if(address.length > 2)
            holder.getTextView(R.id.country).setText(address[2]);
        if(address.length > 3)
            holder.getTextView(R.id.detail_address).setText(address[3]);
        holder.getView(R.id.address_edit).setTag(mData.getId());
        holder.getView(R.id.address_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = (int)v.getTag();
                if(listener != null)
                    listener.onEdit(id);
            }
        });
        holder.getView(R.id.address_del).setTag(mData.getId());
        holder.getView(R.id.address_del).setTag(R.id.address_del, position);
        holder.getView(R.id.address_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = (int)v.getTag();
                if(listener != null)
                    listener.onDel(id, position);
            }
        });
        ((CheckBox)holder.getView(R.id.check_default)).setOnCheckedChangeListener(null);
        ((CheckBox)holder.getView(R.id.check_default)).setChecked(mData.getAreaId()==1 ? true : false);
        ((CheckBox)holder.getView(R.id.check_default)).setTag(mData.getId());
        ((CheckBox)holder.getView(R.id.check_default)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(listener != null)
                    listener.onChange(buttonView, isChecked);
            }
        });
    }

    @Override
    public int getItemType() {
        // View type for address rows.
        return 1;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new RecyclerViewHolder(item);
    }
}
