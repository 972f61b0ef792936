package com.myapp.weimilan.ui.activity

import androidx.recyclerview.widget.DiffUtil

import com.myapp.weimilan.bean.temp.CollectBean

class CollectDiffCallback : DiffUtil.ItemCallback<CollectBean>() {
    override fun areItemsTheSame(
        oldItem: CollectBean, newItem: CollectBean
    ): Boolean {
        // Items are matched by id.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: CollectBean, newItem: CollectBean
    ): Boolean {
        // CollectBean has no equals, so only the same instance counts as unchanged; a reloaded
        // item is rebound.
        return oldItem == newItem
    }
}
