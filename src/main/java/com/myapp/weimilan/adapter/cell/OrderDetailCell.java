/*
 * Renders one order's buyer header and a list of its goods, building one inflated child row per
 * OrderGoodTemp inside a LinearLayout on every bind. Each row shows a description, optional size
 * and colour, count, price and image, plus an after-sales button whose label and visibility depend
 * on the good's service id and the order status. Clicks on that button report order, product and
 * service ids to the OnItemClickListener, read back from tags set on the button.
 */
package com.myapp.weimilan.adapter.cell;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.temp.OrderGoodTemp;
import com.myapp.weimilan.bean.temp.OrderTemp;

public class OrderDetailCell extends BaseCell<OrderTemp> {

    private OnItemClickListener listener;

    public OrderDetailCell(OrderTemp data, OnItemClickListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_shoplist, parent, false);
        return new RecyclerViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Both Glide requests skip the memory cache but use the disk cache for every strategy; the
        // avatar falls back to the default image on error.
        Glide.with(holder.getItemView().getContext()).load(mData.getUserPic())
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.my_default_img).error(R.mipmap.my_default_img))
                .into(holder.getImageView(R.id.user_head));
        holder.getTextView(R.id.user_name).setText(mData.getUserName());
        LinearLayout view = (LinearLayout) holder.getView(R.id.shop_container);
        // A recycled holder still holds the previous order's rows, so they are dropped before one
        // row per good is inflated; an order with no goods leaves the container empty.
        if (view.getChildCount()!= 0)
            view.removeAllViews();
        for (OrderGoodTemp g:mData.getGoods()){
            View inflate = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_order_shop, view, false);
            view.addView(inflate);
            ((TextView)inflate.findViewById(R.id.shop_desc)).setText(g.getDescription());
            StringBuilder count = new StringBuilder();
            count.append(TextUtils.isEmpty(g.getSize())?"": "尺码："+g.getSize());
            // The tab pair separates colour from size only when size text came first; e.g. size M
            // and colour red give 尺码：M\t\t颜色：red, while colour alone gives 颜色：red.
            count.append(TextUtils.isEmpty(g.getColorful())?"":(count.toString().isEmpty()?"":"\t\t")+"颜色："+g.getColorful());
            ((TextView)inflate.findViewById(R.id.shop_count)).setText(count.toString());
            ((TextView)inflate.findViewById(R.id.shop_num)).setText("x"+g.getCount());
            Glide.with(holder.getItemView().getContext()).load(g.getPic())
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.loading_wait))
                    .into(((ImageView) inflate.findViewById(R.id.shop_pic)));
            ((TextView)inflate.findViewById(R.id.shop_price)).setText("¥"+g.getPrice());
            Button button = inflate.findViewById(R.id.order_back);
            // A good with service id 0 shows the apply button only while the status equals one of
            // the three listed strings; a null or other status hides it. Any nonzero service id
            // shows the view button whatever the status.
            if (g.getServiceId() == 0
                    && mData.getStatus()!=null
                    && (mData.getStatus().equals("已发货") || mData.getStatus().equals("待发货") || mData.getStatus().equals("待确认"))){
                button.setVisibility(View.VISIBLE);
                button.setText("申请售后");
            }else if (g.getServiceId()!=0){
                button.setVisibility(View.VISIBLE);
                button.setText("查看售后");
            }else
                button.setVisibility(View.GONE);
            // The handler reads ids from the clicked view's tags, and service id 0 is passed
            // through when no after-sales case exists.
            button.setTag(R.id.key_word, g.getProductId());
            button.setTag(R.id.my_id, mData.getOrderId());
            button.setTag(R.id.product_id,g.getServiceId());
            button.setOnClickListener(v -> {
                int pid = (int) v.getTag(R.id.key_word);
                int oid = (int) v.getTag(R.id.my_id);
                int sid = (int) v.getTag(R.id.product_id);
                if (OrderDetailCell.this.listener!=null)
                    OrderDetailCell.this.listener.onBack(oid, pid,sid);
            });
        }
    }

    @Override
    public int getItemType() {
        // Type 2 is shared with PublicCell.
        return 2;
    }

    public interface OnItemClickListener{
        void onBack(int orderId, int productId, int serviceId);
    }
}
