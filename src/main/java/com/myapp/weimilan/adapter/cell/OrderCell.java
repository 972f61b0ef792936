/*
 * Renders one order of an order list at item type 2: the first user's avatar, name and status,
 * then one goods row per item for that user, then a divider, header and goods rows for each
 * further user. A running item count and the order total fill the summary line. The order status
 * decides which action buttons are visible. Each button stores the order id, the adapter position,
 * or both in view tags, and its click handler reads them back before calling the OnClickListener;
 * two buttons instead open a customer-service session for the order.
 */
package com.myapp.weimilan.adapter.cell;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.bean.temp.OrderListTemp;
import com.myapp.weimilan.bean.temp.UserTemp;
import com.myapp.weimilan.utils.DensityUtils;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

public class OrderCell extends BaseCell<OrderListTemp> {
    /**
     * Avatar loads show the default image while loading, when the URL is null, and on error.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.my_default_img)
            .fallback(R.mipmap.my_default_img)
            .error(R.mipmap.my_default_img);
    private OnClickListener listener;
    /**
     * Supplied by the caller and used only for avatars; goods thumbnails go through Glide.with on
     * the item's context.
     */
    private com.bumptech.glide.RequestManager requestManager;

    public OrderCell(RequestManager requestManager, OrderListTemp data, OnClickListener listener) {
        super(data);
        this.listener = listener;
        this.requestManager = requestManager;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // A reused row first drops the previous order's goods, tag, click handler and actions, so
        // an order with no user list keeps none of them.
        ((LinearLayout) holder.getView(R.id.container)).removeAllViews();
        holder.getItemView().setTag(null);
        holder.getItemView().setOnClickListener(null);
        ((View) holder.getView(R.id.order_buy).getParent()).setVisibility(View.GONE);

        // Without a user list, the row stays empty and untappable, and the action area stays
        // hidden by the reset above.
        if (mData.getUserList() == null) return;

        holder.getItemView().setTag(mData.getOrderId());
        // The order id travels in the item view's tag and is cast back to int on click.
        holder.getItemView().setOnClickListener(v -> {
            int orderSn = (int) v.getTag();
            if (listener != null) {
                listener.onItemClick(orderSn);
            }
        });

        // Index 0 is read without a size check, so the user list must hold at least one user.
        requestManager.load(mData.getUserList().get(0).getHeadPicUrl()).apply(options).into(holder.getImageView(R.id.user_head));

        holder.getTextView(R.id.user_name).setText(mData.getUserList().get(0).getName());
        holder.getTextView(R.id.tv_status).setText(mData.getStatusName());

        LinearLayout container = holder.getView(R.id.container);
        if (container.getChildCount() != 0) {
            container.removeAllViews();
        }

        // Sums item counts, not rows, across all users: counts 2 and 1 for the first user and 3
        // for another give 6.
        int allCount = 0;
        for (GoodsTemp cur : mData.getUserList().get(0).getGoodsTemp()) {
            View layout = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_order_shop, container, false);
            container.addView(layout);
            TextView shop_desc = layout.findViewById(R.id.shop_desc);
            shop_desc.setText(cur.getDescription());
            TextView shop_num = layout.findViewById(R.id.shop_num);
            shop_num.setText("x" + cur.getCount());
            //尺码和颜色
            String sizeText = "";
            String colorText = "";
            if (!TextUtils.isEmpty(cur.getSize())) {
                sizeText = "尺码：" + cur.getSize();
            }
            if (!TextUtils.isEmpty(cur.getColour())) {
                // The tab pair appears only when both parts exist: size M and colour red give
                // "尺码：M\t\t颜色：red", while colour alone gets no leading tabs.
                colorText = (TextUtils.isEmpty(sizeText) ? "" : "\t\t") + "颜色：" + cur.getColour();
            }
            TextView tv = layout.findViewById(R.id.shop_count);
            tv.setText(sizeText + colorText);
            ImageView shop_pic = layout.findViewById(R.id.shop_pic);

            // Thumbnails skip the memory cache but use the full disk cache, with a waiting image
            // shown until they load.
            Glide.with(holder.getItemView().getContext()).load(cur.getThumbnailUrl()).apply(
                        new RequestOptions().skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.loading_wait)
                                )
                        .into(shop_pic);

            TextView shop_price = layout.findViewById(R.id.shop_price);
            // Multiplication binds before string concatenation, so count 2 and price 50 print the
            // product, 100, not "250".
            shop_price.setText("¥" + cur.getCount() * cur.getPrice());

            allCount = allCount + cur.getCount();
        }

        //添加其他人的
        if (mData.getUserList().size() > 1) {
            for (UserTemp user : mData.getUserList()) {
                // indexOf returns the first equal element, so the first user, and any later entry
                // equal to it, is skipped here.
                if (mData.getUserList().indexOf(user) == 0)
                    continue;

                View line = new View(holder.getItemView().getContext());
                // A 1dp divider, converted to pixels, separates each further user's block.
                line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(holder.getItemView().getContext(), 1f)));
                line.setBackgroundColor(ContextCompat.getColor(holder.getItemView().getContext(), R.color.divider));
                container.addView(line);

                View layout = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.layout_user_head, null);
                requestManager.load(user.getHeadPicUrl()).apply(options).into((ImageView) layout.findViewById(R.id.user_head));

                TextView userName = layout.findViewById(R.id.user_name);
                userName.setText(user.getName());
                container.addView(layout);

                // Rows for further users set no size or colour text and load thumbnails with
                // Glide's default options.
                for (GoodsTemp cur : user.getGoodsTemp()) {
                    View layout2 = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_order_shop, container, false);
                    container.addView(layout2);
                    TextView shop_desc = layout2.findViewById(R.id.shop_desc);
                    shop_desc.setText(cur.getDescription());
                    TextView shop_num = layout2.findViewById(R.id.shop_num);
                    shop_num.setText("x" + cur.getCount());
                    ImageView shop_pic = layout2.findViewById(R.id.shop_pic);
                    Glide.with(holder.getItemView().getContext()).load(cur.getThumbnailUrl()).into(shop_pic);
                    TextView shop_price = layout2.findViewById(R.id.shop_price);
                    shop_price.setText("¥" + cur.getCount() * cur.getPrice());
                    allCount = allCount + cur.getCount();
                }
            }
        }

        // All eight buttons are hidden first, so a recycled row shows only the ones the current
        // status turns on.
        holder.getView(R.id.order_delete).setVisibility(View.GONE);
        holder.getView(R.id.order_pay).setVisibility(View.GONE);
        holder.getView(R.id.order_cancel).setVisibility(View.GONE);
        holder.getView(R.id.order_send).setVisibility(View.GONE);
        holder.getView(R.id.order_receive).setVisibility(View.GONE);
        holder.getView(R.id.order_mail).setVisibility(View.GONE);
        holder.getView(R.id.order_sure).setVisibility(View.GONE);
        holder.getView(R.id.order_buy).setVisibility(View.GONE);

        // Branches are checked in order and the first match wins, so numeric statuses 6 and 1 take
        // precedence over any status name. A status matching none leaves every button hidden, and
        // order_buy is never turned on here.
        if (mData.getStatus() == 6) {
            holder.getView(R.id.order_delete).setVisibility(View.VISIBLE);

        } else if (1 == mData.getStatus()) {
            holder.getView(R.id.order_pay).setVisibility(View.VISIBLE);
            holder.getView(R.id.order_cancel).setVisibility(View.VISIBLE);

        } else if (mData.getStatusName().equals("已发货")) {
            holder.getView(R.id.order_receive).setVisibility(View.VISIBLE);
            holder.getView(R.id.order_mail).setVisibility(View.VISIBLE);
            holder.getView(R.id.order_sure).setVisibility(View.VISIBLE);

        } else if (mData.getStatusName().equals("待发货") || mData.getStatusName().equals("待确认")) {
            holder.getView(R.id.order_send).setVisibility(View.VISIBLE);
            holder.getView(R.id.order_receive).setVisibility(View.VISIBLE);

        } else if (mData.getStatus() == 5) {
            // Status 5 and the closed status name show the same pair of buttons.
            holder.getView(R.id.order_cancel).setVisibility(View.VISIBLE);
            holder.getView(R.id.order_receive).setVisibility(View.VISIBLE);
        } else if (mData.getStatusName().equals("已关闭")) {
            holder.getView(R.id.order_cancel).setVisibility(View.VISIBLE);
            holder.getView(R.id.order_receive).setVisibility(View.VISIBLE);
        } else if (mData.getStatusName().equals("审核")) {
        }

        // The count is the summed item count from the loops above, while the total comes straight
        // from the order data, not from adding row prices.
        holder.getTextView(R.id.ed_title).setText("共" + allCount + "件  合计:¥" + mData.getOrderTotal());

            // order_pay, order_send and order_receive carry the order id in the default tag, which
            // is read back as int on click.
            holder.getView(R.id.order_pay).setTag(mData.getOrderId());
            holder.getView(R.id.order_send).setTag(mData.getOrderId());
            // Send and receive both open the same service session whether or not a listener is
            // set; the consult source's custom field holds the order id as text.
            holder.getView(R.id.order_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int orderId = (int) v.getTag();
                    ConsultSource source = new ConsultSource("http://ping.orders.example/app/order-detail?id=" + orderId, "商城-android", "custom information string");
                    source.custom = "" + orderId;
                    Unicorn.openServiceActivity(holder.getItemView().getContext(), "在线客服", source);
                }
            });

            holder.getView(R.id.order_receive).setTag(mData.getOrderId());
            holder.getView(R.id.order_receive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int orderId = (int) v.getTag();
                    ConsultSource source = new ConsultSource("http://ping.orders.example/app/order-detail?id=" + orderId, "商城-android", "custom information string");
                    source.custom = "" + orderId;
                    Unicorn.openServiceActivity(holder.getItemView().getContext(), "在线客服", source);
                }
            });
        holder.getView(R.id.order_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int orderSn = (int) v.getTag();
                if (listener != null)
                    listener.onPay(orderSn);
            }
        });

        // Mail, sure and buy pass the adapter position captured at this bind: mail and sure store
        // it under the key_word tag, and buy stores it in the default tag.
        holder.getView(R.id.order_mail).setTag(R.id.key_word,position);
        holder.getView(R.id.order_mail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.id.key_word);
                if (listener != null)
                    listener.onMail(position);
            }
        });
        holder.getView(R.id.order_sure).setTag(R.id.key_word,position);
        holder.getView(R.id.order_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.id.key_word);
                if (listener != null)
                    listener.onSure(position);
            }
        });
        holder.getView(R.id.order_buy).setTag(position);
        holder.getView(R.id.order_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (listener != null)
                    listener.onBuy(position);
            }
        });

        // Delete and cancel carry both values, the order id in the default tag and the position
        // under key_word, so their callbacks receive both.
        holder.getView(R.id.order_delete).setTag(mData.getOrderId());
        holder.getView(R.id.order_delete).setTag(R.id.key_word,position);
        holder.getView(R.id.order_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int orderSn = (int) v.getTag();
                int position = (int) v.getTag(R.id.key_word);
                if (listener != null)
                    listener.onDelete(orderSn,position);
            }
        });

        holder.getView(R.id.order_cancel).setTag(mData.getOrderId());
        holder.getView(R.id.order_cancel).setTag(R.id.key_word,position);
        holder.getView(R.id.order_cancel).setOnClickListener(v -> {
            if (listener != null)
                listener.onCancel((Integer) v.getTag(),(Integer) v.getTag(R.id.key_word));
        });

        // The action area is shown only when a listener exists.
        if (listener == null) {
            ((View) holder.getView(R.id.order_buy).getParent()).setVisibility(View.GONE);
        }else{
            ((View) holder.getView(R.id.order_buy).getParent()).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each callback receives an order id, an adapter position, or both, depending on which tags
     * its button carries.
     */
    public interface OnClickListener {
        void onPay(int order);

        void onCancel(int order, int position);

        void onBuy(int position);

        void onDelete(int order, int position);

        void onBack(int order, int position);

        void onSure(int position);

        void onMail(int position);

        void onItemClick(int order);
    }
}
