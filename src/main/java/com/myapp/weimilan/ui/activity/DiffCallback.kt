/*
 * Items count as the same entry, and as having the same contents, only when they are equal by ==,
 * so both checks always give the same answer.
 */
package com.myapp.weimilan.ui.activity

import androidx.recyclerview.widget.DiffUtil

/**
 * 回调去刷新局部数据,适用于有部分数据更新时的情况
 */
class DiffCallback : DiffUtil.ItemCallback<GoodsWithAdverts>() {
    override fun areItemsTheSame(oldItem: GoodsWithAdverts, newItem: GoodsWithAdverts): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: GoodsWithAdverts, newItem: GoodsWithAdverts): Boolean {
        return oldItem == newItem
    }
}
