/*
 * Shows one after-sales record from a string map as a row with a fixed header image, a status line
 * and either the approval text or the order amount.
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

import java.util.Map;

public class WorkImageCell extends BaseCell<Map<String, String>> {

    public static final int TYPE = 11;

    public WorkImageCell(Map<String, String> data) {
        super( data );
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ImageView item_img = holder.getImageView( R.id.topic_item_img );
        TextView desc_status = holder.getTextView( R.id.desc_status );
        // The status value must be non-null and at least five characters long; its first five
        // characters are dropped, so a seven-character status shows only its last two inside the
        // brackets.
        desc_status.setText( "(" + mData.get( "status" ).substring( 5 ) + ") 售后" );
        TextView desc_back = holder.getTextView( R.id.desc_back );
        // The approval text is shown when it is present and not the literal string "null";
        // otherwise the row shows the order price.
        if (!TextUtils.isEmpty( mData.get( "approve" ) ) && !mData.get( "approve" ).equals( "null" )) {
            desc_back.setText( "审核信息:" + mData.get( "approve" ) );
        } else {
            desc_back.setText( "订单金额: ¥" + mData.get( "price" ) );
        }
        item_img.setImageResource( R.mipmap.work_detail_top_bg );
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_work_image, parent, false );
        return new RecyclerViewHolder( view );
    }
}
