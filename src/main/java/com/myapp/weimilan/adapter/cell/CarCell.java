/*
 * Binds one seller group of the shopping cart. It shows a header with avatar, name and a
 * customer-service button, a group checkbox, and one row per goods item with its own checkbox,
 * price and quantity stepper. Checked state is stored on UserTemp and GoodsTemp and mirrored into
 * the checkboxes. Each selection a user makes reports a signed quantity and price delta to
 * OnClickListener. The group box and the row boxes drive each other, and changes made from code
 * carry the R.id.splite flag, so they update the data without reporting or cascading a second
 * time. setEdit only shows its effect on the next bind.
 */
package com.myapp.weimilan.adapter.cell;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.bean.temp.UserTemp;
import com.myapp.weimilan.ui.view.AmountView;
import com.myapp.weimilan.utils.MilanLogger;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.List;

public class CarCell extends BaseCell<UserTemp> {

    //是否在编辑状态
    private boolean isEdit;

    /**
     * Receives image taps, selection deltas and quantity changes. Every call site checks it for
     * null first.
     */
    private OnClickListener listener;

    public CarCell(UserTemp data, OnClickListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        ImageView imageView = holder.getImageView(R.id.user_head);
        Glide.with(imageView).load(mData.getHeadPicUrl()).into(imageView);
        holder.getTextView(R.id.user_name).setText(mData.getName());
        holder.getImageView(R.id.cart_message).setOnClickListener(v -> {
            // The customer-service screen opens only when checkLogin returns something other than
            // 0.
            if (AppHelper.instance.checkLogin(holder.getItemView().getContext()) == 0)
                return;
            ConsultSource source = new ConsultSource("", "米兰-android", "custom information string");
            Unicorn.openServiceActivity(holder.getItemView().getContext(), "在线客服", source);
        });
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.shop_container);
        CheckBox userCheckBox = (CheckBox) holder.getView(R.id.cb_user);
        // The group box is disabled for an off-sale group unless the cell is in edit mode. Each
        // row below applies the same rule to its own item.
        userCheckBox.setEnabled(mData.isOnSale() || isEdit);
        // The handler reads the row container, the goods list and the user id back from these
        // tags.
        userCheckBox.setTag(linearLayout);
        // Tag R.id.splite is an "auto" flag. When it is true, the next check change came from
        // code, so the handler only stores the state, clears the flag and reports nothing. It is
        // set when the setChecked below changes the box, so that is not reported and touches no
        // rows, and a box already in that state keeps no flag for the next real change.
        userCheckBox.setTag(R.id.splite, mData.isChecked() != userCheckBox.isChecked());
        userCheckBox.setTag(R.id.detail_price, mData.getGoodsTemp());
        userCheckBox.setTag(R.id.user_id, mData.getUserId());
        userCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LinearLayout parent = (LinearLayout) buttonView.getTag();
            boolean isAuto = (boolean) buttonView.getTag(R.id.splite);
            int userId = (int) buttonView.getTag(R.id.user_id);
            List<GoodsTemp> data = (List<GoodsTemp>) buttonView.getTag(R.id.detail_price);
            MilanLogger.info("isChecked :" + isChecked);
            // The group's state is stored before the auto check, so changes made from code still
            // update the data.
            mData.setChecked(isChecked);
            if (isAuto) {
                MilanLogger.info("isAuto :" + isAuto);
                buttonView.setTag(R.id.splite, false);
                return ;
            }

            // Only items whose state differs from the new group state are counted and flipped,
            // with getCommentNum used as the quantity. Take A (quantity 2, price 10) unchecked and
            // B (quantity 1, price 6) checked. Checking the group counts only A, giving 2 and 20.
            // Unchecking afterwards counts both, giving 3 and 26, which are reported as -3 and
            // -26.
            int count = 0;
            int price = 0;
            for (GoodsTemp carInfo : data) {
                if (isChecked != carInfo.isChecked()) {
                    count += carInfo.getCommentNum();
                    price += Math.round(carInfo.getCommentNum() * carInfo.getPrice());
                    carInfo.setChecked(!carInfo.isChecked());
                }
            }

            if (isChecked) {
                // Rows are flipped with their own auto flag set, so their handlers store the state
                // and return without reporting a second delta.
                if (parent.getChildCount() != 0) {
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        CheckBox childCheckBox = parent.getChildAt(i).findViewById(R.id.cb_shop);
                        if (childCheckBox.isChecked() != isChecked) {
                            childCheckBox.setTag(R.id.splite, true);
                            childCheckBox.setChecked(isChecked);
                        }
                    }
                }

                if (listener != null) {
                    listener.onUserClick(count, price, userId);
                }
            } else {
                // Same cascade for unchecking. Here it runs without first checking the child
                // count, which is harmless on an empty container.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    CheckBox childCheckBox = parent.getChildAt(i).findViewById(R.id.cb_shop);
                    if (childCheckBox.isChecked() != isChecked) {
                        childCheckBox.setTag(R.id.splite, true);
                        childCheckBox.setChecked(isChecked);
                    }
                }

                if (listener != null)
                    listener.onUserClick(-count, -price, userId);
            }
        });
        // Runs after the listener is attached, so any state change here passes through the handler
        // above, flagged as automatic.
        userCheckBox.setChecked(mData.isChecked());

        // A recycled holder still holds rows from an earlier bind, so they are removed before the
        // goods list is rebuilt.
        if (linearLayout.getChildCount() != 0) linearLayout.removeAllViews();
        for (GoodsTemp carInfo : mData.getGoodsTemp()) {
            View view = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_cart_shop, null);
            //商品描述
            TextView textView = view.findViewById(R.id.shop_desc);
            textView.setText(carInfo.getDescription());
            //商品图片
            ImageView shopPic = view.findViewById(R.id.shop_pic);
            //商品属性
            TextView shopCount = view.findViewById(R.id.shop_count);
            // Size and colour are joined with two tabs only when both are present; either one
            // alone is shown without a separator.
            String des = TextUtils.isEmpty(carInfo.getSize()) ? "" : ("尺码：" + carInfo.getSize());
            if (!TextUtils.isEmpty(carInfo.getColour()))
                des = des + ((TextUtils.isEmpty(des) ? "" : "\t\t") + "颜色：" + carInfo.getColour());
            shopCount.setText(des);
            Glide.with(holder.getItemView().getContext()).load(carInfo.getThumbnailUrl()).into(shopPic);
            // The product id rides on the image tag, so the click handler reports the item of this
            // row.
            shopPic.setTag(R.id.about_us, carInfo.getProductId());
            shopPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int productId = (int) v.getTag(R.id.about_us);
                    if (listener != null) listener.onImageClick(productId);
                }
            });
            //商品价格
            TextView shopPrice = view.findViewById(R.id.shop_price);
            shopPrice.setText("¥" + carInfo.getPrice());
            //商品增减数量
            AmountView shopAmount = view.findViewById(R.id.shop_amount);
            TextView unSale = view.findViewById(R.id.tv_unsale);

            // Only on-sale items get a working stepper, seeded with getCommentNum; off-sale items
            // show the unsale label instead.
            if (carInfo.isOnSale()) {
                shopAmount.setVisibility(View.VISIBLE);
                unSale.setVisibility(View.GONE);
                shopAmount.setGoods_storage(99);
                shopAmount.setAmount(carInfo.getCommentNum());
                shopAmount.setTag(carInfo.getProductId());
                shopAmount.setTag(R.id.cart, carInfo);
                shopAmount.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                    @Override
                    public void onAmountChange(View view, int amount) {
                        int productId = (int) view.getTag();
                        GoodsTemp cartExtends = (GoodsTemp) view.getTag(R.id.cart);
                        // Without a listener, or when the item has gone off sale, the stepper
                        // snaps back to the stored quantity. Otherwise the new amount goes to
                        // onChange, and this handler leaves the stored quantity unchanged.
                        if (listener == null || !cartExtends.isOnSale())
                            shopAmount.setAmount(cartExtends.getCommentNum());
                        else listener.onChange(productId, amount);
                    }
                });
            } else {
                shopAmount.setVisibility(View.GONE);
                unSale.setVisibility(View.VISIBLE);
            }
            //是否隐藏分隔线
            view.findViewById(R.id.splite).setVisibility(View.GONE);
            //如果不是对应的数组的末尾条目则显示分隔线
            if (mData.getGoodsTemp().indexOf(carInfo) != mData.getGoodsTemp().size() - 1) {
                view.findViewById(R.id.splite).setVisibility(View.VISIBLE);
            } else view.findViewById(R.id.splite).setVisibility(View.GONE);

            CheckBox checkBox = view.findViewById(R.id.cb_shop);
            checkBox.setTag(linearLayout);
            checkBox.setEnabled(carInfo.isOnSale() || isEdit);
            // A checked item sets the auto flag, so the setChecked at the end of this iteration
            // stores state without reporting. An unchecked item leaves the flag clear.
            checkBox.setTag(R.id.splite, carInfo.isChecked());
            checkBox.setTag(R.id.detail_price, carInfo);
            // The row box keeps a reference to the group box so its handler can sync it.
            checkBox.setTag(R.id.scroll_view, userCheckBox);
            //单个商品勾选变化时回调数量和价格，并同步用户勾选框
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    LinearLayout linearLayout = (LinearLayout) buttonView.getTag();

                    boolean isAuto = (boolean) buttonView.getTag(R.id.splite);
                    GoodsTemp carInfo = (GoodsTemp) buttonView.getTag(R.id.detail_price);
                    // The item's state is stored before the auto check, so changes cascaded from
                    // the group box still update the item.
                    carInfo.setChecked(isChecked);
                    if (isAuto) {
                        buttonView.setTag(R.id.splite, false);
                        return;
                    }
                    CheckBox userCheckBox = (CheckBox) buttonView.getTag(R.id.scroll_view);
                    int count = carInfo.getCommentNum();
                    int price = Math.round(carInfo.getPrice() * count);

                    // Checking reports a positive delta of quantity and quantity times price:
                    // quantity 3 at price 4 reports 3 and 12. The group box is then checked
                    // automatically only if no enabled row in the container is still unchecked.
                    if (isChecked) {
                        if (listener != null)
                            listener.onSingleClick(count, price, carInfo.getCart_id());
                        for (int i = 0; i < linearLayout.getChildCount(); i++) {
                            CheckBox childCheckBox = linearLayout.getChildAt(i).findViewById(R.id.cb_shop);
                            if (childCheckBox.isEnabled() && !childCheckBox.isChecked()) {
                                return;
                            }
                        }
                        userCheckBox.setTag(R.id.splite, true);
                        if (userCheckBox.isEnabled())
                            userCheckBox.setChecked(isChecked);
                    } else {
                        // Unchecking reports the negative delta. If the group box is checked, it
                        // is unchecked with the auto flag set, so the group handler does not clear
                        // the remaining rows.
                        if (listener != null)
                            listener.onSingleClick(-count, -price, carInfo.getCart_id());
                        if (userCheckBox.isChecked() != isChecked) {
                            userCheckBox.setTag(R.id.splite, true);
                            userCheckBox.setChecked(isChecked);
                        }
                    }
                }
            });
            // This runs after the listener is attached, so a flag set above is consumed by this
            // call.
            checkBox.setChecked(carInfo.isChecked());
            linearLayout.addView(view);
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false);
        return new RecyclerViewHolder(view);
    }

    /**
     * Only changes which checkboxes are enabled, and only takes effect on the next bind.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * In onUserClick and onSingleClick, amount and price are deltas: positive when items are
     * selected and negative when they are deselected.
     */
    public interface OnClickListener {
        void onImageClick(int productId);

        void onUserClick(int amount, int price, int userId);

        void onSingleClick(int amount, int price, int cartId);

        void onChange(int productId, int amount);
    }
}
