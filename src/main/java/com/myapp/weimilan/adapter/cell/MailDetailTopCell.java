/*
 * Shows one tracking-number string in an item of type 4. Tapping either the copy button or the
 * number itself copies it to the system clipboard and shows a toast, and both click handlers run
 * the same logic.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;

public class MailDetailTopCell extends BaseCell<String> {

    public MailDetailTopCell(String data) {
        super(data);
    }

    @Override
    public int getItemType() {
        return 4;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mail_detail_top, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.getTextView(R.id.ship_sn).setText(mData);
        holder.getView(R.id.copy_track).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipBoard = (ClipboardManager) holder.getItemView().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Without a colon, the whole string is copied; otherwise only the second
                // ':'-separated piece is copied, so "SF:12345" copies "12345" and "a:b:c" copies
                // "b". The limit -1 keeps trailing empty pieces, so "SF:" copies an empty string
                // instead of running past the end of the array.
                if (mData.indexOf(":") == -1) {
                    clipBoard.setText(mData);
                } else {
                    clipBoard.setText(mData.split(":", -1)[1]);
                }
                Toast.makeText(holder.getItemView().getContext(), "已复制快递单号", Toast.LENGTH_SHORT).show();
            }
        });
        holder.getTextView(R.id.ship_sn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipBoard = (ClipboardManager) holder.getItemView().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Same copy rule as the copy button.
                if (mData.indexOf(":") == -1) {
                    clipBoard.setText(mData);
                } else {
                    clipBoard.setText(mData.split(":", -1)[1]);
                }
                Toast.makeText(holder.getItemView().getContext(), "已复制快递单号", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
