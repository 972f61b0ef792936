/*
 * Shows the user's favorite shops as a paged list that reloads on pull-to-refresh and fetches the
 * next page when scrolling stops at the end. loadData requests pageNum and advances it. Its
 * callbacks read the refresh spinner to tell a full reload, which clears the rows first, from a
 * page append. Each success maps the response into goodsList and diffs it into the adapter. An
 * edit mode shows checkboxes and a control bar for check-all and delete, while isRequesting keeps
 * delete and add-to-cart from overlapping. Time on screen is measured from onResume and reported
 * as a page hit in onPause.
 */
package com.myapp.weimilan.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.colorful.widget.util.ApiExecutor
import com.gyf.immersionbar.ImmersionBar
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.bean.temp.CollectBean
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.ActivityCollectBinding
import com.myapp.weimilan.utils.AppUtils
import com.myapp.weimilan.utils.ToastHelper
import com.myapp.weimilan.utils.divider.DividerDecoration
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

import kotlin.math.ceil

class CollectActivity : BaseViewBindActivity<ActivityCollectBinding>() {
    private val toolBar by lazy { binding?.toolBar }
    private val title by lazy { binding?.title }
    private val edit by lazy { binding?.edit }
    var isEditing = false
    /**
     * Set before a delete or add-to-cart request and cleared by its callbacks or early exits;
     * while true, onDeleteClick and addCar return at once.
     */
    var isRequesting = false
    /**
     * When false, the next check-all change was made by code to mirror the rows, so
     * onCheckAllChanged resets this to true and leaves the items alone.
     */
    internal var isChange = true
    /**
     * Built on first use. The empty view's collect button closes the screen, and a failed first
     * load without network swaps in an error view.
     */
    private val adapter by lazy {
        val collectAdapter = CollectAdapter(CollectAdapterListenerImpl(this))
        val inflate = LayoutInflater.from(context).inflate(R.layout.empty_collect, null)
        inflate.findViewById<View>(R.id.collect).setOnClickListener {
            this.finish()
        }
        collectAdapter.run {
            setEmptyView(inflate)
            setDiffCallback(CollectDiffCallback())
        }
        collectAdapter
    }

    /**
     * Highest adapter position visible at the last scroll; only a staggered grid layout updates
     * it, and it stays -1 until then.
     */
    private var lastVisiblePosition = -1
    /**
     * Page the next loadData call asks for; it goes back by one when that request fails.
     */
    private var pageNum = 1
    /**
     * Page count from the last successful load; for example 25 items at 10 per page gives
     * ceil(2.5) = 3.
     */
    private var totalPage = 1
    /**
     * Every row loaded so far, in order; each successful load replaces it with a copy before
     * appending.
     */
    var goodsList: MutableList<CollectBean> = mutableListOf()

    override fun setBinding(inflater: LayoutInflater): ActivityCollectBinding {
        return ActivityCollectBinding.inflate(inflater)
    }

    override fun init(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        setSupportActionBar(toolBar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        toolBar?.setBackgroundColor(Color.WHITE)
        title?.text = "我的收藏"
        edit?.text = "编辑"
        initRecyclerView()
        loadData()
        binding?.checkAll?.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckAllChanged(
                buttonView,
                isChecked
            )
        }
        binding?.del?.setOnClickListener {
            onDeleteClick(
                it
            )
        }
    }

    private var lastResumeTime = 0L

    /**
     * After page 3 of 3 has loaded, pageNum is 4 and this returns false, so scrolling stops
     * fetching.
     */
    private fun canShowMore(): Boolean {
        return pageNum <= totalPage
    }

    //删除选中项
    private fun onDeleteClick(view: View) {
        if (isRequesting) {
            return
        }
        isRequesting = true
        var deleted = false
        // Walks from the last row down so removing a row never shifts the positions of rows still
        // to be checked.
        var adapter_delPos_jiangxu = adapter.data.size - 1
        for (i in adapter_delPos_jiangxu downTo 0 step 1) {
            val data = adapter.data[i]
            if (data.isCheck) {
                val indexOf = goodsList.indexOf(data)
                del(data.commentNum, indexOf)
                deleted = true
            }
        }
        // Nothing selected: no request was sent, so release the guard
        if (!deleted) {
            isRequesting = false
        }
    }

    private fun onCheckAllChanged(
        view: CompoundButton,
        isChecked: Boolean
    ) {
        if (!isChange) {
            isChange = true
            return
        } else {
            for (collectBean in goodsList) {
                collectBean.isCheck = isChecked
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun del(id: Int, position: Int) {
        // Without network nothing is removed and the guard is released.
        if (!NetworkUtils.isAvailable(this)) {
            ToastHelper.showToast(getString(R.string.net_error))
            isRequesting = false
            return
        }
        AppHelper.checkLogin(context)
        // The row leaves the list before the request is sent, and both callbacks only clear the
        // guard, so the row stays gone however the request ends.
        adapter.removeAt(position)
        val call = ShopApi.deleteFavShop(id,object : BeanCallback {
            override fun onFail(code: Int) {
                isRequesting = false
            }

            override fun onSuccess(code: Int, baseResponse: BaseBean) {
                isRequesting = false
            }
        })
        ApiExecutor.execute(call,this)
    }

    private fun onEditClick(view: View) {
        onChange()
    }

    override fun onBundle(bundle: Bundle) {
    }

    fun onRefreshData() {
        // onPullRefresh turns the spinner on before this, so the callbacks treat the page-1 result
        // as a full reload.
        pageNum = 1
        loadData()
    }

    fun onLoadMore() {
        loadData()
    }

    fun onChange() {
        isEditing = !isEditing
        // With no rows the loop body never runs, so the adapter's edit mode is not switched.
        for (collectBean in adapter.data) {
            with(adapter) {
                isEditMode = isEditing
                notifyDataSetChanged()
            }
        }
        if (isEditing) {
            edit?.text = "取消"
            binding?.control?.visibility = View.VISIBLE
        } else {
            edit?.text = "编辑"
            binding?.control?.visibility = View.GONE
            // Leaving edit mode unchecks every item so the next edit starts with nothing selected.
            for (collectBean in goodsList) {
                collectBean.isCheck = false
            }
        }
    }

    private fun loadData() {
        val userId = AppHelper.checkLogin(context)
        // pageNum++ passes the current page and leaves pageNum at the next one; the first call
        // asks for page 1 and leaves 2.
        val call = ShopApi.fetchFavList(userId,pageNum++,object : BeanCallback {
            override fun onFail(code: Int) {
                // The failed page is requested again by the next load.
                pageNum--
                val pullToRefresh =
                    binding?.baseRefreshLayout?.isRefreshing == true
                // A failed refresh empties the list and stops the spinner instead of keeping the
                // old rows.
                if (pullToRefresh) {
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    binding?.baseRefreshLayout?.setRefreshing(false)
                } else {
                    if (!NetworkUtils.isAvailable(context)) {
                        // pageNum is 1 only when the failed request was for the first page.
                        if (pageNum == 1) {
                            val inflate = LayoutInflater.from(context)
                                .inflate(R.layout.discover_error, null)
                            val button = inflate.findViewById<View>(R.id.reload)
                            button.setOnClickListener {
                                // The retry only fires once network is back; otherwise the tap
                                // does nothing.
                                if (NetworkUtils.isAvailable(context)) {
                                    loadData()
                                }
                            }
                            adapter.setEmptyView(inflate)
                        }
                    }
                }
            }

            override fun onSuccess(code: Int, baseResponse: BaseBean) {
                val pullToRefresh = binding?.baseRefreshLayout?.isRefreshing == true
                // Refresh results replace both the adapter rows and goodsList rather than being
                // appended to them.
                if (pullToRefresh) {
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    goodsList.clear()
                    binding?.baseRefreshLayout?.setRefreshing(false)
                }

                totalPage =
                    ceil(baseResponse.data.more.total.toDouble() / baseResponse.data.more.num).toInt()
                // toMutableList builds a new list, so appending leaves the list handed to
                // setDiffNewData by the previous load unchanged and the adapter gets a different
                // instance.
                goodsList = goodsList.toMutableList()
                for (shopDetailBean2 in baseResponse.data.favoriteShops!!) {
                    val collectBean = CollectBean()
                    collectBean.productId = shopDetailBean2.shopId
                    // commentNum carries the favorite id, which onDeleteClick later sends to the
                    // delete call.
                    collectBean.commentNum = shopDetailBean2.favoriteId
                    collectBean.description = shopDetailBean2.title
                    collectBean.name = shopDetailBean2.title
                    collectBean.price = shopDetailBean2.price
                    collectBean.thumbnailUrl = shopDetailBean2.pic.img
                    collectBean.userId = shopDetailBean2.storeId.toString() + ""
                    collectBean.width = shopDetailBean2.pic.width
                    collectBean.height = shopDetailBean2.pic.height
                    collectBean.userName = shopDetailBean2.store
                    collectBean.type = 1008
                    goodsList.add(collectBean)
                }
                // The adapter diffs its current rows against this list with CollectDiffCallback.
                adapter.setDiffNewData(goodsList)
            }
        })
        ApiExecutor.execute(call,this)
    }

    private fun initRecyclerView() {
        binding?.baseFragmentRv?.layoutManager = LinearLayoutManager(this)
        binding?.baseFragmentRv?.addItemDecoration(
            DividerDecoration.Builder(this)
                .sizeResId(R.dimen.collect_divider_width)
                .colorResId(android.R.color.transparent)
                .build()
        )
        binding?.run {
            baseFragmentRv.adapter = adapter
            baseRefreshLayout.setOnRefreshListener { onPullRefresh() }
            baseRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
            baseFragmentRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager: RecyclerView.LayoutManager? =
                        recyclerView.layoutManager
                    // With the linear manager set above, this branch is skipped and
                    // lastVisiblePosition keeps its value.
                    if (layoutManager is StaggeredGridLayoutManager) {
                        val m: StaggeredGridLayoutManager = layoutManager
                        val lastPositions = IntArray(m.spanCount)
                        m.findLastVisibleItemPositions(lastPositions)
                        // findMax picks the furthest span; spans ending at 7 and 9 give 9.
                        lastVisiblePosition = findMax(lastPositions)
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // With no child views on screen there is nothing to measure.
                    val firstView = recyclerView.getChildAt(0) ?: return
                    val toTop = firstView.top < recyclerView.paddingTop
                    val layoutManager: RecyclerView.LayoutManager? =
                        recyclerView.layoutManager
                    val itemCount = layoutManager?.itemCount ?: 0
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Loads more only when scrolling has stopped, the last visible position is
                        // the final item, the first child has moved above the top padding, and
                        // pages remain.
                        if (lastVisiblePosition == itemCount - 1 && toTop) {
                            if (canShowMore()) {
                                onLoadMore()
                            }
                        }
                    }
                }
            })
        }
        edit?.setOnClickListener { onEditClick(it) }
    }

    private fun onPullRefresh() {
        // The spinner goes on before loading because the callbacks read isRefreshing to decide
        // whether to clear the list.
        binding?.baseRefreshLayout?.setRefreshing(true)
        onRefreshData()
    }

    private fun findMax(lastPositions: IntArray): Int {
        var max = lastPositions[0] // 该数组一定不为空
        for (value in lastPositions) {
            if (value > max) {
                max = value
            }
        }
        return max
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Every item is reported as handled; only home acts, by closing the screen.
        return true
    }

    override fun onPause() {
        super.onPause()
        val pageHitBuilder = MANPageHitBuilder("收藏")
        pageHitBuilder.setReferPage("")
        // Duration runs from the last onResume, which the lifecycle calls before every onPause.
        pageHitBuilder.setDurationOnPage(System.currentTimeMillis() - lastResumeTime)
        val builder = pageHitBuilder.build()
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker()
            .send(builder)
    }

    override fun onResume() {
        super.onResume()
        lastResumeTime = System.currentTimeMillis()
    }

    internal fun addCar(id: Int) {
        if (isRequesting) {
            return
        }
        isRequesting = true
        // An id of 0 sends nothing and releases the guard set just above.
        if (id == 0) {
            isRequesting = false
            return
        }
        val ids = mutableListOf(id)
        val yes = AppHelper.checkLogin(context)
        // Both outcomes clear the guard and show a toast.
        val call = ShopApi.addCart(yes,1, id,"","","",0,object : BeanCallback {
            override fun onFail(code: Int) {
                isRequesting = false
                AppUtils.showShortToast(R.string.fail_add_card)
            }

            override fun onSuccess(code: Int, baseResponse: BaseBean) {
                isRequesting = false
                AppUtils.showShortToast(R.string.suc_add_card)
            }
        })
        ApiExecutor.execute(call, this)
    }
}
