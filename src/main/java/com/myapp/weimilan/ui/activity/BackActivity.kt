/*
 * Shows the signed-in user's after-sales records in a pull-to-refresh list and opens a detail
 * screen when a record is tapped. init builds the toolbar, the see-through status bar and the
 * list, then calls loadData. loadData is also reached from pull-to-refresh, the error view's
 * reload button and the scroll listener. It maps each returned BackNet record into a WorkInfo with
 * a nested OrderListTemp, UserTemp and GoodsTemp, wraps each in a BackCell and appends them to the
 * adapter. pageNum, totalNum and the adapter's show flags are shared state that decide whether a
 * load counts as the first page and whether another load may start.
 */
package com.myapp.weimilan.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.myapp.weimilan.R
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.adapter.RVSimpleAdapter
import com.myapp.weimilan.adapter.cell.BackCell
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.base.recycler.RecyclerCell
import com.myapp.weimilan.base.recycler.SpaceItemDecoration2
import com.myapp.weimilan.bean.WorkInfo
import com.myapp.weimilan.bean.temp.GoodsTemp
import com.myapp.weimilan.bean.temp.OrderListTemp
import com.myapp.weimilan.bean.temp.UserTemp
import com.myapp.weimilan.beanex.netbean.BackNet
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.ActivityBackBinding
import com.myapp.weimilan.utils.DensityUtils
import com.myapp.weimilan.utils.MilanLogger
import com.myapp.weimilan.utils.StatusBarUtils
import com.colorful.widget.util.ApiExecutor
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

class BackActivity  : BaseViewBindActivity<ActivityBackBinding>() {

    var toolbar: Toolbar? = null
    private var adapter: RVSimpleAdapter? = null
    /**
     * Last visible adapter position, written by onScrolled and read by onScrollStateChanged to
     * tell whether the end of the list is on screen.
     */
    private var lastVisiblePosition: Int = 0
    /**
     * Set to 1 on each successful load; canShowLoadMore refuses to load more once pageNum exceeds
     * it.
     */
    private var totalNum: Int = 0
    /**
     * Incremented at the start of each loadData, so while a first-page request is in flight it
     * reads 2; the callbacks use pageNum == 2 to recognise a first page.
     */
    private var pageNum: Int = 1

    override fun setBinding(inflater: LayoutInflater): ActivityBackBinding =
        ActivityBackBinding.inflate(inflater)

    override fun onBundle(bundle: Bundle) {

    }

    override fun init(bundle: Bundle?) {
        val inflater = LayoutInflater.from(this)
        // The toolbar layout is inflated on its own, added to toolbarContainer and then made the
        // support action bar, so the home arrow arrives as android.R.id.home in
        // onOptionsItemSelected.
        val view: View = inflater.inflate(R.layout.toolbar_detail, null)
        toolbar = view.findViewById(R.id.tool_bar)
        val title: TextView = view.findViewById(R.id.title)
        title.text = "售后"
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        binding?.toolbarContainer?.addView(view)
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // Draw the content behind a transparent status bar
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // With the layout-fullscreen flags the content extends under the transparent status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // The toolTop spacer is sized to the status bar height, so the toolbar below it is not
        // covered by the status bar.
        val layoutParams = binding?.toolTop?.layoutParams
        if (layoutParams != null)
            layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        binding?.toolTop?.layoutParams = layoutParams
        StatusBarUtils.setStatusBarMode(true, this)

        adapter = RVSimpleAdapter()
        binding?.baseFragmentRv?.adapter =adapter
        binding?.baseFragmentRv?.layoutManager = LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false)
        binding?.baseFragmentRv?.addItemDecoration(SpaceItemDecoration2(DensityUtils.dp2px(mContext, 10f)))
        binding?.baseRefreshLayout?.setColorSchemeResources(R.color.new_red)
        binding?.baseFragmentRv?.setBackgroundColor(ContextCompat.getColor(mContext,
                R.color.discover_background))
        // Paging is driven from here; with the LinearLayoutManager set above, onScrolled takes the
        // linear branch.
        binding?.baseFragmentRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val firstView = recyclerView.getChildAt(0) ?: return
                // isTop is true when the first attached child's top lies above the padding,
                // meaning the list is scrolled away from its start; a list whose items all fit
                // without scrolling never triggers load more here.
                val isTop = firstView.top < recyclerView.paddingTop
                val layoutManager = recyclerView.layoutManager
                val itemCount = layoutManager?.itemCount ?: 0
                // Example: with 20 items lastItemPosition is 19, and loading starts only when
                // scrolling settles while lastVisiblePosition is 19.
                val lastItemPosition = itemCount - 1
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == lastItemPosition && isTop) {
                    if (canShowLoadMore()) {
                        // The footer is shown before the request, so canShowLoadMore, which checks
                        // isShowLoadMore, blocks a second trigger until a callback hides it.
                        showLoadMoreFooter()
                        onLoadMore()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                } else if (layoutManager is GridLayoutManager) {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                } else if (layoutManager is StaggeredGridLayoutManager) {
                    // One last position is collected per span, and the largest of them is the last
                    // visible item.
                    val spanCount = layoutManager.spanCount
                    val positions = IntArray(spanCount)
                    layoutManager.findLastVisibleItemPositions(positions)
                    lastVisiblePosition = findMax(positions)
                    // For staggered grids loading starts early, once the last visible position
                    // falls within the final five items, and only while scrolling down (dy > 0);
                    // e.g. with 20 items, positions 15 to 19 qualify.
                    if (lastVisiblePosition > layoutManager.itemCount - 6 && canShowLoadMore()) {
                        if (dy > 0) {
                            onLoadMore()
                        }
                    }
                }
            }
        })
        // Refresh resets pageNum to 1 so that loadData raises it to 2 and the callbacks treat the
        // result as a first page; onSuccess clears the old cells because the layout is still
        // refreshing.
        binding?.baseRefreshLayout?.setOnRefreshListener {
            pageNum = 1
            loadData()
        }

        loadData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Returns true for every item, so no menu selection falls through to the default handling.
        return true
    }

    /**
     * Precondition: lastPositions must not be empty, because index 0 seeds the maximum; e.g. [7,
     * 9, 8] gives 9.
     */
    protected fun findMax(lastPositions: IntArray): Int {
        var max = lastPositions[0]
        for (value in lastPositions) {
            if (value > max) {
                max = value
            }
        }
        return max
    }

    private fun loadData() {
        // The result of AppHelper.checkLogin is passed as the user for the request; the request
        // takes no page number.
        val user = AppHelper.checkLogin(mContext)
        // Raised before the request, so both callbacks see the new value.
        pageNum++
        val service = ShopApi.fetchBackList(user, object : BeanCallback {
            override fun onFail(status: Int) {
                // Ends either the pull-to-refresh spinner or the load-more footer, whichever one
                // started this request.
                if (binding?.baseRefreshLayout?.isRefreshing == true) {
                    binding?.baseRefreshLayout?.isRefreshing = false
                } else {
                    hideLoadMore()
                }
                // The error view with its reload button replaces the list only when a first-page
                // load fails while the network is unavailable; other failures leave the current
                // cells in place.
                if (!NetworkUtils.isAvailable(mContext) && pageNum == 2) {
                    val inflater = LayoutInflater.from(mContext)
                    val view: View = inflater.inflate(R.layout.discover_error, null)
                    view.findViewById<View>(R.id.reload).setOnClickListener { v -> retry(v) }
                    adapter?.showError(view)
                }
            }

            override fun onSuccess(status: Int, baseBean: BaseBean) {
                // During a refresh the old cells are cleared only now, after data has arrived, so
                // a failed refresh keeps them visible.
                if (binding?.baseRefreshLayout?.isRefreshing == true) {
                    adapter?.clear()
                    binding?.baseRefreshLayout?.isRefreshing = false
                } else {
                    hideLoadMore()
                }
                val backNetList: List<BackNet>? = baseBean.data.servicelist
                // A missing or empty list on the first page shows the empty view and ends the
                // callback.
                if (pageNum == 2 && (backNetList == null || backNetList.size == 0)) {
                    val inflater = LayoutInflater.from(mContext)
                    val view: View = inflater.inflate(R.layout.item_back_empty, null)
                    adapter?.showEmpty(view)
                    return
                }
                val list: MutableList<WorkInfo> = ArrayList()

                totalNum = 1
                for (back in backNetList!!) {
                    val workInfo = WorkInfo()
                    workInfo.workId = back.id
                    workInfo.content = back.remarks
                    workInfo.createDate = back.c_time
                    workInfo.orderNo = back.order_sn
                    workInfo.reason = back.reason
                    workInfo.status = back.service_status_name
                    workInfo.type = back.deal_way
                    // buy_price feeds three targets in different forms: toInt for the WorkInfo
                    // price, toString for orderTotal and toFloat for the goods price.
                    workInfo.price = back.buy_price.toInt()
                    workInfo.num = back.buy_quantity
                    workInfo.contact = back.name
                    workInfo.phone = back.phone
                    workInfo.traderNo = back.ship_sn
                    // Order, store and goods data from the same record are nested as
                    // OrderListTemp, then UserTemp, then GoodsTemp, giving one store with one
                    // goods item per record.
                    val orderListTemp = OrderListTemp()
                    orderListTemp.status = back.service_status
                    orderListTemp.tradeNo = back.order_sn
                    orderListTemp.orderId = back.order_id
                    orderListTemp.statusName = back.service_status_name
                    orderListTemp.orderTotal = back.buy_price.toString()
                    val goodsTemp = GoodsTemp()
                    goodsTemp.productId = back.shop_id
                    goodsTemp.count = back.buy_quantity
                    goodsTemp.price = back.buy_price.toFloat()
                    goodsTemp.thumbnailUrl = back.pic.img
                    goodsTemp.description = back.shopName
                    val userTemp = UserTemp()
                    userTemp.userId = back.storeId
                    userTemp.headPicUrl = back.avator
                    userTemp.name = back.store
                    userTemp.addGoodsTemp(goodsTemp)
                    orderListTemp.addUser(userTemp)
                    // orderDetail is set only when the order's userList is non-null after addUser.
                    if (orderListTemp.userList != null) workInfo.orderDetail = orderListTemp
                    list.add(workInfo)
                }
                // New cells are appended after the existing ones; on a refresh the adapter was
                // cleared above.
                adapter?.addAll(getCells(list))
            }
        })
        // The service built above is submitted only here, and ApiExecutor receives this activity
        // along with it.
        ApiExecutor.execute(service, this)
    }

    private fun getCells(list: List<WorkInfo>): MutableList<RecyclerCell> {
        val formatFragments: MutableList<RecyclerCell> = ArrayList()
        for (info in list) {
            // Each cell's click lambda captures its own record, so a tap opens the detail screen
            // for that record.
            val backCell = BackCell(info) { openDetail(info) }
            formatFragments.add(backCell)
        }
        return formatFragments
    }

    private fun openDetail(info: WorkInfo) {
        val intent = Intent(mContext, BackDetailActivity::class.java)
        // BackDetailActivity receives the record id under the "id" key.
        intent.putExtra("id", info.workId)
        startActivity(intent)
    }

    private fun retry(v: View) {
        // Without a network the tap does nothing; otherwise it reloads as a first page, so onFail
        // can show the error view again if that load fails.
        if (NetworkUtils.isAvailable(mContext)) {
            pageNum = 1
            loadData()
        }
    }

    private fun showLoadMoreFooter() {
        adapter?.showLoadMore()
    }

    fun hideLoadMore() {
        adapter?.hideLoadMore()
    }

    fun onLoadMore() {
        loadData()
    }

    protected fun canShowLoadMore(): Boolean {
        // Load more is refused while an empty, footer, error or loading view is shown, or once
        // pageNum exceeds totalNum. Because onSuccess sets totalNum to 1 and a first load leaves
        // pageNum at 2, every load after a successful one is refused here.
        return if (adapter?.isShowEmpty == true || adapter?.isShowLoadMore == true || adapter?.isShowError == true
                || adapter?.isShowLoading == true || pageNum > totalNum) {
            MilanLogger.info("can not show loadMore")
            false
        } else {
            true
        }
    }
}
