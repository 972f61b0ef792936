/*
 * Routes adapter callbacks back to CollectActivity: a tap opens the detail screen, an item action
 * adds to cart, and selection changes keep the check-all box matching the rows.
 */
package com.myapp.weimilan.ui.activity

import android.content.Intent
import android.view.View

import com.myapp.weimilan.bean.temp.CollectBean

class CollectAdapterListenerImpl (private val activity:CollectActivity):CollectAdapter.CollectListener{
    override fun onItemSelected(position: Int) {
        activity.addCar(position)
    }

    override fun onSelectionChanged(data: List<CollectBean>) {
        var allChecked = true
        for (collectBean in data) {
            val checked = collectBean.isCheck
            if (!checked) {
                allChecked = false
            }
        }

        val isSame = activity.binding?.checkAll?.isChecked == allChecked
        if (!isSame) {
            // Cleared before the box is set so onCheckAllChanged skips this one change; an empty
            // list counts as all checked.
            activity.isChange = false
            activity.binding?.checkAll?.let {
                it.isChecked = allChecked
            }
        }
    }

    override fun onClick(v: View) {
        val intent = Intent(activity, DetailActivity::class.java)
        intent.putExtra("id", v.tag as Int)
        activity.startActivityForResult(intent, 1001)
    }


}
