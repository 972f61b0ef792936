/*
 * Shows a list of goods as cells with description, price and a thumbnail loaded through one Glide
 * manager.
 */
package com.myapp.weimilan.ui.activity

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.myapp.weimilan.R
import com.myapp.weimilan.bean.Goods

/**
 * The given list is copied with toMutableList, so later changes to the adapter's data leave the
 * caller's list untouched.
 */
class HistoryGoodsAdapter(datas: List<Goods>) : BaseQuickAdapter<Goods, BaseViewHolder>(R.layout.adapter_history_goods, datas.toMutableList()) {

    private val glideManager by lazy { Glide.with(context) }

    override fun convert(holder: BaseViewHolder, item: Goods) {

        holder.setText(R.id.discover_item_title, item.description)
                .setText(R.id.discover_item_price, "¥" + item.price)

        glideManager.load(item.thumbnailUrl).into(holder.getView<ImageView>(R.id.discover_item_img))
    }
}
