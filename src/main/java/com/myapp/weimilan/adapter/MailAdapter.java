/*
 * Builds one pager page per GoodsTemp from the TopMailBinding layout, filling in the good's
 * description and thumbnail and repeating the same order and tracking numbers on every page. The
 * page view is its own key object: instantiateItem adds the binding root to the container and
 * returns it, isViewFromObject compares by identity, and destroyItem removes that same view again.
 */
package com.myapp.weimilan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.binding.TopMailBinding;

import java.util.List;

/**
 * One page per shipped good, each showing the good with the order and tracking numbers.
 */
public class MailAdapter extends PagerAdapter {
    private final Context context;
    private final List<GoodsTemp> goods;
    private final String tradeNo;
    private final String trackNo;

    public MailAdapter(Context context, List<GoodsTemp> goods, String tradeNo, String trackNo) {
        this.context = context;
        this.goods = goods;
        this.tradeNo = tradeNo;
        this.trackNo = trackNo;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem, which reads goods with no null check,
        // is never called for it.
        return goods == null ? 0 : goods.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToParent false because addView below attaches the root; attaching it
        // both ways would fail, since a view that already has a parent cannot be added again.
        TopMailBinding binding = TopMailBinding.inflate(LayoutInflater.from(context), container, false);
        GoodsTemp temp = goods.get(position);
        binding.goodsName.setText(temp.getDescription());
        // A null number shows only the label prefix rather than the text null.
        binding.tradeNo.setText("订单编号：" + (tradeNo == null ? "" : tradeNo));
        binding.trackNo.setText("运单编号：" + (trackNo == null ? "" : trackNo));
        Glide.with(context).load(temp.getThumbnailUrl()).into(binding.imgGoods);
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
