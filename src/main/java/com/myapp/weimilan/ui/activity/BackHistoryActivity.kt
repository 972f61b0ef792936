/*
 * Shows the processing log of one after-sale case, whose id comes from the "id" extra. init builds
 * a toolbar from a separate layout and sets up a list whose adapter reads straight from logs. It
 * then requests the log from ShopApi, bound to this activity's lifecycle. A successful reply
 * replaces the contents of logs and redraws the whole list; a failure only shows a toast.
 */
package com.myapp.weimilan.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.R
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.beanex.netbean.BackNet
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.ActivityBackHistorytBinding
import com.myapp.weimilan.binding.WorkHistoryItemBinding

//售后处理记录
class BackHistoryActivity : BaseViewBindActivity<ActivityBackHistorytBinding>() {
    /**
     * The adapter's only data source; only the success callback changes it, by clearing it and
     * then refilling it.
     */
    private val logs: MutableList<BackNet.BackHistory> = ArrayList()

    override fun setBinding(inflater: LayoutInflater): ActivityBackHistorytBinding =
        ActivityBackHistorytBinding.inflate(inflater)

    override fun onBundle(bundle: Bundle) {
    }

    override fun init(bundle: Bundle?) {
        // The toolbar layout is inflated without a parent and added to toolbarContainer by hand;
        // setSupportActionBar then takes its Toolbar.
        val view: View = LayoutInflater.from(this).inflate(R.layout.toolbar_detail, null)
        val toolbar: Toolbar = view.findViewById(R.id.tool_bar)
        view.findViewById<TextView>(R.id.title).text = "处理记录"
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        binding?.toolbarContainer?.addView(view)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // The log is loaded once, so the control bar is hidden and pull-to-refresh is off.
        binding?.control?.visibility = View.GONE
        binding?.refreshLayout?.isEnabled = false
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val item = WorkHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The item binding is kept in the view's tag, so onBindViewHolder gets its views
                // back without a custom ViewHolder class.
                return object : RecyclerView.ViewHolder(item.root) {}.also { it.itemView.tag = item }
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = holder.itemView.tag as WorkHistoryItemBinding
                val log = logs[position]
                item.backTime.text = log.c_time
                // With status "S" and remarks "R", this shows "S：R"; with null or empty remarks,
                // it shows "S" alone.
                item.descStatus.text = if (log.remarks.isNullOrEmpty()) log.status else log.status + "：" + log.remarks
            }

            override fun getItemCount(): Int = logs.size
        }
        // A missing "id" extra asks for the log of id 0.
        ApiExecutor.bindLifecycle(ShopApi.fetchServiceLogs(intent.getIntExtra("id", 0), object : BeanCallback {
            override fun onSuccess(code: Int, baseResponse: BaseBean) {
                logs.clear()
                // A reply with null logs leaves the list empty, and the adapter is still told to
                // redraw.
                baseResponse.data.logs?.let { logs.addAll(it) }
                binding?.recyclerView?.adapter?.notifyDataSetChanged()
            }

            // The list keeps whatever it showed before.
            override fun onFail(code: Int) {
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show()
            }
        }), this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
