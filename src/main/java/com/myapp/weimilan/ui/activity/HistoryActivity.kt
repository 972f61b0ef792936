/*
 * Shows the user's product browsing history as a list grouped by day, newest day first. Data flows
 * from the history stream in loadData, through groupRecordsByDate (which looks up product details
 * in the Realm opened in init), and then into the adapter through updateAdapter. The Realm
 * instance must be opened before the first emission is handled, and it stays open until onDestroy.
 * The map dataByDate is shared between grouping and adapter updates, and it is rebuilt from
 * scratch on every emission.
 */
package com.myapp.weimilan.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.colorful.widget.util.ApiExecutor
import com.gyf.immersionbar.ImmersionBar
import com.myapp.weimilan.R
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.bean.Detail
import com.myapp.weimilan.bean.Goods
import com.myapp.weimilan.binding.RvBaseFragmentBinding
import com.myapp.weimilan.db.HistoryRepository
import com.myapp.weimilan.db.entity.HistoryRecord
import com.myapp.weimilan.utils.AdvancedLinearLayoutManager
import com.myapp.weimilan.utils.RxTransformer
import com.myapp.weimilan.utils.StatusBarUtils
import com.myapp.weimilan.utils.divider.DividerDecoration
import io.realm.Realm
import java.text.SimpleDateFormat

/**
 * Hosts a single RecyclerView inside the shared refresh-list layout, with a custom toolbar placed
 * in toolbarContainer.
 */
class HistoryActivity : BaseViewBindActivity<RvBaseFragmentBinding>() {

    override fun setBinding(inflater: LayoutInflater): RvBaseFragmentBinding {
        return RvBaseFragmentBinding.inflate(inflater)
    }


    override fun onBundle(bundle: Bundle) {

    }

    private var realm: Realm? = null

    val frameMask: View? by lazy { binding?.frameMask }
    val recyclerView: RecyclerView? by lazy { binding?.baseFragmentRv }
    /**
     * Sections are matched and compared with ==, so a section only counts as unchanged when equals
     * on HistorySection reports it equal.
     */
    protected val baseAdapter: HistorySectionAdapter by lazy {
        HistorySectionAdapter().apply {
            setDiffCallback(object : DiffUtil.ItemCallback<HistorySection>() {
                override fun areItemsTheSame(
                    oldItem: HistorySection,
                    newItem: HistorySection
                ) = oldItem == newItem

                override fun areContentsTheSame(
                    oldItem: HistorySection,
                    newItem: HistorySection
                ) = oldItem == newItem
            })
        }
    }
    val swipeRefreshLayout: SwipeRefreshLayout? by lazy { binding?.baseRefreshLayout }
    val toolbarContainer: FrameLayout? by lazy { binding?.toolbarContainer }
    val toolTop: View? by lazy { binding?.toolTop }
    /**
     * Keys are "yyyy-MM-dd" strings. Because this format is fixed width and zero padded, sorting
     * the strings gives calendar order.
     */
    private val dataByDate: MutableMap<String, MutableList<Goods>> = HashMap()

    override fun init(savedInstanceState: Bundle?) {
        // Pull-to-refresh is turned off, so the list only reloads through the stream or
        // onActivityResult.
        swipeRefreshLayout?.isEnabled = false
        val view = LayoutInflater.from(this).inflate(R.layout.toolbar_detail, null)
        val toolbar = view.findViewById<Toolbar>(R.id.tool_bar)
        toolbar.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorPrimary, null))
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        ImmersionBar.with(this).run {
            statusBarDarkFont(true)
            init()
        }
        toolTop?.visibility = View.VISIBLE
        // White replaces the colorPrimary background set earlier, because the later call wins.
        toolbar.setBackgroundColor(Color.WHITE)
        view.findViewById<TextView>(R.id.title).text = "历史足迹"
        toolbarContainer?.addView(view)
        StatusBarUtils.setup(this)
        StatusBarUtils.setStatusBarMode(true, this)
        frameMask?.visibility = View.VISIBLE
        recyclerView?.run {
            layoutManager = AdvancedLinearLayoutManager(this@HistoryActivity)
            setHasFixedSize(true)
            adapter = baseAdapter
            addItemDecoration(
                DividerDecoration.Builder(this@HistoryActivity)
                    .sizeResId(R.dimen.history_divider_width)
                    .colorResId(android.R.color.transparent)
                    .build()
            )
            (layoutManager as LinearLayoutManager?)?.setInitialPrefetchItemCount(4)
            setItemViewCacheSize(4)
        }
        // Must be opened before loadData, because groupRecordsByDate dereferences realm for every
        // record.
        realm = Realm.getDefaultInstance()


        loadData()

        val noEmptyView: View =
            LayoutInflater.from(mContext).inflate(R.layout.empty_history, null)
        noEmptyView.findViewById<View>(R.id.collect).setOnClickListener {
            finish()
        }
        // Shown by the adapter while it has no sections. Its button closes the screen.
        baseAdapter.setEmptyView(noEmptyView)
    }

    private fun loadData() {
        // Each emission replaces the whole grouped list. The subscription is handed to
        // ApiExecutor.bind together with this activity.
        HistoryRepository
            .observeHistories()
            .compose(RxTransformer.transformer())
            ?.subscribe({ bean ->
                groupRecordsByDate(bean)
            }, { e ->
                onLoadError(e)
            })?.run { ApiExecutor.bind(this@run, this@HistoryActivity) }

    }

    // Load errors are ignored.
    private fun onLoadError(e: Throwable) {

    }

    // Groups the viewed products by the day they were viewed, newest records first.
    private fun groupRecordsByDate(s: List<HistoryRecord>) {
        dataByDate.clear()

        // Walking the list backwards puts later records first inside each day. For example,
        // records [A day1, B day2, C day2] give day2 = [C, B] and day1 = [A].
        for (i in s.size - 1 downTo 0) {
            val date = SimpleDateFormat("yyyy-MM-dd").format(s[i].date)
            s[i].date
            // The record's type is matched against Detail.productId. Only the first match is used,
            // and records with no match are dropped, so a day can end up with no section at all.
            val det = realm!!.where(Detail::class.java).equalTo("productId", s[i].type).findAll()
            if (det != null && det.size > 0) {
                // Both branches build the same Goods. They differ only in whether the day's list
                // already exists.
                if (dataByDate.containsKey(date)) {
                    dataByDate[date]!!.add(Goods().apply {
                        thumbnailUrl = det[0].productPicUrl
                        productId = det[0].productId
                        description = det[0].description
                        price = det[0].price
                    })
                } else {
                    dataByDate[date] = mutableListOf(Goods().apply {
                        thumbnailUrl = det[0].productPicUrl
                        productId = det[0].productId
                        description = det[0].description
                        price = det[0].price
                    })
                }
            }
        }

        updateAdapter()
    }

    private fun updateAdapter() {
        val datas1: MutableList<HistorySection> = ArrayList()
        // Sections are ordered newest date first.
        for (sectionName in dataByDate.keys.sortedDescending()) {
            val goods = dataByDate[sectionName]
            if (goods != null) {
                // toList copies the goods, so the adapter's sections do not share lists that the
                // next regrouping mutates.
                datas1.add(HistorySection(sectionName, goods.toList()))
            }
        }
        // The adapter diffs the new sections against the current ones using the callback set on
        // baseAdapter.
        baseAdapter.setDiffNewData(datas1)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results carrying request code 1003 trigger a reload. Other results are ignored.
        if (requestCode == 1003) {
            // The map is cleared before the reload.
            dataByDate.clear()
            // Starts a new subscription, which is bound through ApiExecutor like the first one.
            loadData()
        }
    }

    override fun onDestroy() {
        // Closes the Realm opened in init before the superclass teardown runs.
        realm!!.close()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like back. Every item, including unhandled ones, reports
        // as consumed.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }
}
