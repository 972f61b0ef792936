/*
 * Binds an order card for one work item. The card shows the first user's header and goods, then
 * each further user with a divider, header and goods rows, and ends with a footer holding the item
 * count and price summed across all users. A tap on the card reports the work id through
 * OnClickListener. Every bind clears and rebuilds the goods container, because RecyclerView reuses
 * holders.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.WorkInfo;
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.bean.temp.UserTemp;
import com.myapp.weimilan.utils.DensityUtils;
import com.myapp.weimilan.widget.RoundImageView;

public class BackCell extends BaseCell<WorkInfo> {


    /**
     * Receives the work id on an item tap. It may be null, in which case taps do nothing.
     */
    private OnClickListener listener;

    public BackCell(WorkInfo data, OnClickListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // Without order details the method returns before touching any view, so the holder keeps
        // whatever an earlier bind put there.
        if (mData.getOrderDetail() == null) return;
        ((View) holder.getView(R.id.order_pay).getParent()).setVisibility(View.GONE);
        // The work id travels on the item view's tag and is read back in the click handler, so a
        // recycled view reports the id of its latest bind.
        holder.getItemView().setTag(mData.getWorkId());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int workId = (int) v.getTag();
                if (listener != null) listener.onItemClick(workId);
            }
        });
        ImageView imageView = (ImageView) holder.getView(R.id.user_head);
        // The header always uses entry 0 of the user list, so the list must hold at least one user
        // or get(0) throws.
        Glide.with(imageView).load(mData.getOrderDetail().getUserList().get(0).getHeadPicUrl()).into(imageView);
        holder.getTextView(R.id.user_name).setText(mData.getOrderDetail().getUserList().get(0).getName());
        holder.getTextView(R.id.tv_status).setText(mData.getStatus());

        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.container);
        // Recycled holders still contain rows from earlier binds, so the container is emptied
        // before new rows are added.
        if (linearLayout.getChildCount() != 0) linearLayout.removeAllViews();

        // Running totals for the footer, summed over every user's goods.
        int price = 0;
        int goodsNum = 0;
        for (GoodsTemp data : mData.getOrderDetail().getUserList().get(0).getGoodsTemp()) {
            View view = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_order_shop, null);
            linearLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ((TextView) view.findViewById(R.id.shop_desc)).setText(data.getDescription());
            // Size and colour are joined with two tabs only when both exist. Size M with colour
            // Red gives "尺码：M\t\t颜色：Red", and colour alone gives "颜色：Red".
            String des = TextUtils.isEmpty(data.getSize()) ? "" : ("尺码：" + data.getSize());
            if (!TextUtils.isEmpty(data.getColour()))
                des = des + ((TextUtils.isEmpty(des) ? "" : "\t\t") + "颜色：" + data.getColour());
            ((TextView) view.findViewById(R.id.shop_count)).setText(des);
            ((TextView) view.findViewById(R.id.shop_num)).setText("x" + data.getCount());
            // Rows for the first user skip the memory cache, keep all disk-cache data and show a
            // placeholder while loading. Rows for later users use Glide's default options.
            Glide.with(holder.getItemView().getContext()).load(data.getThumbnailUrl())
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.loading_wait))
                    .into((ImageView) view.findViewById(R.id.shop_pic));
            ((TextView) view.findViewById(R.id.shop_price)).setText("¥" + data.getCount() * data.getPrice());
            goodsNum += data.getCount();
            price += data.getPrice() * data.getCount();
        }
        // Each user after the first gets a 1dp divider, a header and one row per goods item. These
        // rows carry no size or colour text.
        if (mData.getOrderDetail().getUserList().size() > 1) {
            for (UserTemp temp : mData.getOrderDetail().getUserList()) {
                // indexOf compares with equals, so this skips the entry found at position 0, which
                // was already drawn above.
                if (mData.getOrderDetail().getUserList().indexOf(temp) == 0)
                    continue;

                View view1 = new View(holder.getItemView().getContext());
                view1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(holder.getItemView().getContext(), 1)));
                view1.setBackgroundColor(ContextCompat.getColor(holder.getItemView().getContext(), R.color.divider));
                linearLayout.addView(view1);
                View userView = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.layout_user_head, linearLayout, false);
                linearLayout.addView(userView);
                RoundImageView userHead = userView.findViewById(R.id.user_head);
                Glide.with(userHead).load(temp.getHeadPicUrl()).into(userHead);
                ((TextView) userView.findViewById(R.id.user_name)).setText(temp.getName());
                for (GoodsTemp goodsTemp : temp.getGoodsTemp()) {
                    View view2 = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_order_shop, linearLayout, false);
                    linearLayout.addView(view2);
                    ((TextView) view2.findViewById(R.id.shop_desc)).setText(goodsTemp.getDescription());
                    ((TextView) view2.findViewById(R.id.shop_num)).setText("x" + goodsTemp.getCount());
                    Glide.with(holder.getItemView().getContext()).load(goodsTemp.getThumbnailUrl())
                            .into(((ImageView) view2.findViewById(R.id.shop_pic)));
                    ((TextView) view2.findViewById(R.id.shop_price)).setText("¥" + goodsTemp.getCount() * goodsTemp.getPrice());
                    goodsNum += goodsTemp.getCount();
                    price += goodsTemp.getPrice() * goodsTemp.getCount();
                }
            }
        }
        // With two items of count 1 and 2 priced 10 and 20, the totals are 3 and 50, so the footer
        // reads "共3件  合计:¥50".
        holder.getTextView(R.id.ed_title).setText("共" + goodsNum + "件  合计:¥" + price);
        holder.getTextView(R.id.ed_title).setTextSize(15);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_back, parent, false);
        return new RecyclerViewHolder(view);
    }

    public interface OnClickListener {
        void onItemClick(int workId);
    }
}
