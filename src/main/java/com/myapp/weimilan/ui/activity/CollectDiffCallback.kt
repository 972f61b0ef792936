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
        // Contents are also compared by id alone, so an item that keeps its id counts as
        // unchanged.
        return oldItem.id == newItem.id
    }
}
