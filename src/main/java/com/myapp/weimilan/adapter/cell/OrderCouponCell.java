/*
 * Renders the order row that offers a coupon and a midou deduction, and keeps the user's chosen
 * midou amount in the bound DiscountTemp so getMidou can read it later. Tapping the coupon area,
 * editing the amount and flipping the switch each report to the OnCouponListener given at
 * construction, and every call checks that listener for null first. The EditText's watcher is
 * saved in the view's tag under R.id.ed_midou so the next bind can detach it before writing text.
 * The switch reaches the two views it shows and hides through its own tags rather than through the
 * holder.
 */
package com.myapp.weimilan.adapter.cell;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.temp.DiscountTemp;

public class OrderCouponCell extends BaseCell<DiscountTemp> {

    private OnCouponListener listener;

    public OrderCouponCell(DiscountTemp data, OnCouponListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_coupon, parent, false);
        return new RecyclerViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // The coupon price comes straight from the data, so a value changed through setData
        // appears only after the next bind.
        holder.getTextView(R.id.discount).setText("-¥"+mData.getCouponPrice());
        holder.getView(R.id.coupon_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)
                    listener.onItemClick();

            }
        });
        holder.getTextView(R.id.midou_title).setText("本次订单可用 "
                +mData.getMidou()+"米豆,"
                +"抵 "+mData.getMidouPrice()+"元");
        final EditText ed_midou = (EditText) holder.getTextView(R.id.ed_midou);
        // The last bind's watcher goes first, so this text does not overwrite the stored choice.
        ed_midou.removeTextChangedListener((TextWatcher) ed_midou.getTag(R.id.ed_midou));
        // A positive stored choice wins; otherwise the field is prefilled with midouPrice, e.g.
        // midou_user 0 and midouPrice 5 shows 5.
        ed_midou.setText((mData.getMidou_user() > 0 ? mData.getMidou_user() : mData.getMidouPrice())+"");
        holder.getTextView(R.id.midou_sub).setText("x100米豆,"
                +"折扣￥"+mData.getMidouPrice() +"元");
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field stores zero and returns without calling onTextChange.
                if (TextUtils.isEmpty(s)){
                    mData.setMidou_user(0);
                    return;
                }
                try{
                    // clamp the entered amount to the usable midou and to the order price
                    int count = Integer.valueOf(s.toString());
                    // Each setText here runs this same watcher again on the new text before
                    // returning, so the field ends on the clamped text; e.g. with midouPrice 5 and
                    // price 3, typing 8 leaves the field showing 3.
                    if (count>mData.getMidouPrice()) {
                        ed_midou.setText(mData.getMidouPrice()+"");
                        count = mData.getMidouPrice();
                    }
                    if (count>mData.getPrice()){
                        ed_midou.setText(mData.getPrice()+"");
                        count = mData.getPrice();
                    }
                    if (listener!=null)
                        listener.onTextChange(count);
                    holder.getTextView(R.id.midou_sub).setText("x100米豆,"
                            +"折扣￥"+count +"元");
                }catch (Exception e){
                    // Text that Integer.valueOf rejects, such as a value beyond int range, empties
                    // the field (which stores 0 through the nested call) and reports 0.
                    e.printStackTrace();
                    ed_midou.setText("");
                    if (listener!=null)
                        listener.onTextChange(0);
                }
                // The stored amount is read back from the field rather than from count, so
                // whatever clamped or cleared text remains decides it, with empty text mapping to
                // 0.
                mData.setMidou_user(Integer.valueOf(
                        TextUtils.isEmpty(ed_midou.getText().toString())?"0":ed_midou.getText().toString()));
            }
        };
        ed_midou.addTextChangedListener(watcher);
        // Kept so the next bind of this holder can find and remove this watcher.
        ed_midou.setTag(R.id.ed_midou, watcher);
        SwitchCompat switch_user = (SwitchCompat) holder.getView(R.id.switch_user);
        // The switch listener looks up its views through these tags.
        switch_user.setTag(R.id.splite, holder.getView(R.id.splite));
        switch_user.setTag(R.id.count_container, holder.getView(R.id.count_container));
        switch_user.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                View view = (View) compoundButton.getTag(R.id.splite);
                view.setVisibility(b?View.VISIBLE:View.GONE);
                View countView = (View) compoundButton.getTag(R.id.count_container);
                countView.setVisibility(b?View.VISIBLE:View.GONE);
                // Turning the switch off stores 0 but leaves the field text, so turning it on
                // again restores and reports that amount.
                int count = TextUtils.isEmpty(ed_midou.getText())?0:Integer.valueOf(ed_midou.getText().toString());
                if (listener!=null)
                    listener.onChecked(b,count);
                if (b)
                    mData.setMidou_user(count);
                else
                    mData.setMidou_user(0);

            }
        });
    }

    @Override
    public int getItemType() {
        // View type 1 keeps this layout apart from the other cells' types 2 and 3.
        return 1;
    }

    public int getCoupon(){
        return mData.getCouponId();
    }

    public int getMidou(){
        return mData.getMidou_user();
    }

    /**
     * Only the data's coupon price changes; nothing is redrawn here.
     */
    public void setData(int price){
        mData.setCouponPrice(price);
    }

    public void setCouponId(int id){
        mData.setCouponId(id);
    }

    /**
     * onTextChange gets the clamped amount, or 0 after unparsable input; onChecked gets the switch
     * state and the amount then in the field.
     */
    public interface OnCouponListener{
        void onItemClick();
        void onTextChange(int price);
        void onChecked(boolean check,int midou);
    }
}
