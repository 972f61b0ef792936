/*
 * Renders a Coupon into a recycled list item: the discount amount, minimum spend, name, validity
 * range, whether it is past its expiry day, and who it is restricted to. Taps report the coupon id
 * through the optional listener given to setListener. Item views are reused, so the bind step
 * keeps the container's original background in its tag; expired and valid coupons can then swap it
 * back and forth.
 */
package com.myapp.weimilan.adapter.cell;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.Coupon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponCell extends BaseCell<Coupon> {

    public static final int TYPE = 12;
    private OnItemClickListener listener;
    /**
     * Every CouponCell shares this formatter. It works at day precision, so the time of day is
     * dropped both when formatting now and when parsing the expiry string.
     */
    private static SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
    public CouponCell(Coupon data) {
        super(data);
    }

    public interface OnItemClickListener{
        void onItemClick(int couponId);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The coupon id rides on the item view's tag, and the click handler casts it back to int,
        // so getCouponId must yield an int value. With no listener set, taps are ignored.
        holder.getConvertView().setTag(mData.getCouponId());

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int couponId = (int) v.getTag();
                if(listener!=null){
                    listener.onItemClick(couponId);
                }
            }
        });
        // Type "1" is shown as a fixed amount with a currency sign, and any other type as a
        // percentage discount. getType must not be null.
        if(mData.getType().equals("1")){
            holder.getTextView(R.id.coupon_price).setText("¥"+mData.getPrice() );
        }else {
            holder.getTextView(R.id.coupon_price).setText(mData.getPrice()+"%折扣" );
        }

        holder.getTextView(R.id.coupon_limit).setText("满"+mData.getLimitPrice()+"元可用" );
        holder.getTextView(R.id.coupon_scope).setText(mData.getName());

        // Formatting now and parsing it back gives today at midnight. Compared with the parsed
        // expiry day, the coupon therefore counts as valid through its whole final day, and
        // after() turns true only from the next day on.
        Date date=new Date(System.currentTimeMillis());
        String curDateStr=sdf.format(date);
        try {
            Date curDate=sdf.parse(curDateStr);
            Date expDate=sdf.parse(mData.getInEffectiveDate());
            View container=holder.getView(R.id.coupon_container);
            if(curDate.after(expDate)){
                // The first time this view shows an expired coupon, its original background is
                // saved in the tag. A later bind of a valid coupon restores it, since a recycled
                // view would otherwise keep the expired image.
                if(container.getTag()==null){
                    container.setTag(container.getBackground());
                }
                holder.getTextView(R.id.coupon_state).setText("已使用");
                holder.getView(R.id.coupon_container).setBackground(ContextCompat.getDrawable(holder.getConvertView().getContext(), R.mipmap.coupon_pass));
                holder.getImageView(R.id.img_pass).setVisibility(View.VISIBLE);
            }else {
                holder.getTextView(R.id.coupon_state).setText("未使用");
                if(container.getTag()!=null){
                    container.setBackground((Drawable) container.getTag());
                }
                holder.getImageView(R.id.img_pass).setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.getTextView(R.id.coupon_time).setText("使用期限:"+mData.getEffectiveDate()+"~"+mData.getInEffectiveDate());

        // The restriction label is picked in priority order: a related user first, then a related
        // product, then a product type. Empty or "0" counts as unset, and when all three are unset
        // the label is hidden.
        if(TextUtils.isEmpty(mData.getRelateUserId())||mData.getRelateUserId().equals("0")){
            if(TextUtils.isEmpty(mData.getRelateProduct())||mData.getRelateProduct().equals("0")){
                if(TextUtils.isEmpty(mData.getTypeID())||mData.getTypeID().equals("0")){
                    holder.getTextView(R.id.coupon_user).setVisibility(View.GONE);
                }else {
                    holder.getTextView(R.id.coupon_user).setText("仅"+mData.getTypeNAME()+"可用" );
                    holder.getTextView(R.id.coupon_user).setVisibility(View.VISIBLE);
                }

            }else {
                holder.getTextView(R.id.coupon_user).setText("仅特殊商品可用" );
                holder.getTextView(R.id.coupon_user).setVisibility(View.VISIBLE);
            }
        }else {
            holder.getTextView(R.id.coupon_user).setText("仅"+mData.getRelateUserName()+"可用" );
            holder.getTextView(R.id.coupon_user).setVisibility(View.VISIBLE);
        }


    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the item layout's root are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, null);
        return new RecyclerViewHolder(view);
    }


    @Override
    public int getItemType() {
        return TYPE;
    }

    public void setListener(OnItemClickListener listener){
        this.listener=listener;
    }
}
