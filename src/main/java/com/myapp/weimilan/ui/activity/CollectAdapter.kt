/*
 * Binds each collected product as a cell with thumbnail, description and price, plus a checkbox
 * frame that only shows in edit mode. isEditMode decides, on every bind, both the frame's
 * visibility and whether a cell tap reaches the listener. Checkbox changes are written into the
 * item's isCheck and the whole data list is passed on, so the selection is held by the items
 * themselves.
 */
package com.myapp.weimilan.ui.activity

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.myapp.weimilan.R
import com.myapp.weimilan.bean.temp.CollectBean
import com.myapp.weimilan.utils.MilanLogger

class CollectAdapter(val listener: CollectAdapter.CollectListener) : BaseQuickAdapter<CollectBean, BaseViewHolder>(R.layout.adapter_collect) {
    var isEditMode: Boolean = false
        set(value) {
            // Rebinding every row is what makes a mode switch reach rows already on screen.
            field = value
            notifyDataSetChanged()
        }

    private val glideManager by lazy { Glide.with(context) }

    override fun convert(holder: BaseViewHolder, item: CollectBean) {
        val img = holder.getView<ImageView>(R.id.discover_item_img)

        holder.itemView.tag = item.productId
        holder.itemView.setOnClickListener {
            if (isEditMode) {
                // Item clicks are ignored while editing
            } else {
                listener.onClick(it)
            }
        }

        MilanLogger.info("StaggerLayoutManager item" + holder.adapterPosition + ":" + item.thumbnailUrl)
        glideManager
                .load(item.thumbnailUrl)
                .into(img)

        holder.setText(R.id.discover_item_title, item.description)
        holder.setText(R.id.discover_item_price, "¥" + item.price)
        if (isEditMode) {
            holder.getView<View>(R.id.frame).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.frame).visibility = View.GONE
        }
        // Detaching first keeps the isChecked restore below from firing the listener set by this
        // view's previous binding, which would write into the old item.
        holder.getView<CheckBox>(R.id.check_choose).setOnCheckedChangeListener(null)
        holder.getView<CheckBox>(R.id.check_choose).isChecked = item.isCheck
        holder.getView<CheckBox>(R.id.check_choose).setOnCheckedChangeListener { buttonView, isChecked ->
            item.isCheck = isChecked

            listener.onSelectionChanged(data)
        }
    }

    interface CollectListener {
        fun onClick(v: View)

        fun onItemSelected(position: Int)
        fun onSelectionChanged(list: List<CollectBean>)
    }
}
