package com.myapp.weimilan.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.myapp.weimilan.R
import com.myapp.weimilan.bean.Goods
import com.myapp.weimilan.utils.AppUtils
import droidninja.filepicker.utils.GridSpacingItemDecoration

/**
 * Each row is a titled section holding a nested grid of its goods.
 */
class HistorySectionAdapter : BaseQuickAdapter<HistorySection, BaseViewHolder>(R.layout.item_history) {

    /**
     * Refers to the child adapter of the section bound most recently.
     */
    private lateinit var adapter: BaseQuickAdapter<Goods, *>

    private val diffCallback = object : DiffUtil.ItemCallback<Goods>() {
        // Both checks use Goods equality, so an old and a new item match only when they are equal.
        override fun areItemsTheSame(oldItem: Goods, newItem: Goods): Boolean {
            return newItem == oldItem
        }

        override fun areContentsTheSame(oldItem: Goods, newItem: Goods): Boolean {
            return newItem == oldItem
        }
    }

    override fun convert(helper: BaseViewHolder, item: HistorySection) {
        helper.setText(R.id.title, item.title)

        val list = helper.getView<RecyclerView>(R.id.recycler_child)

        // A new child adapter is created on every bind.
        adapter = HistoryGoodsAdapter(item.datas)

        // A fresh layout manager each bind: the span lookup the new adapter installs would
        // otherwise defer to the one of the row's previous adapter. Recycled rows keep their
        // decoration; this guard stops the spacing from being added again on each bind.
        list.layoutManager = GridLayoutManager(context, 3)
        if (list.itemDecorationCount == 0) {
            list.addItemDecoration(GridSpacingItemDecoration(3, AppUtils.dpToPx(8f).toInt(), false))
        }
        // The inner grid does not scroll on its own. It moves with the outer list.
        list.isNestedScrollingEnabled = false
        list.setHasFixedSize(false)

        list.adapter = adapter
        adapter.setDiffCallback(diffCallback)

        adapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(context, DetailActivity::class.java)
            intent.putExtra("id", (adapter as HistoryGoodsAdapter).getItem(position).productId)

            (context as Activity).startActivityForResult(intent, 1003)
        }
    }
}
