/*
 * Shows a vertical list of stores fetched from ShopApi for the userId saved in preferences, using
 * a FollowAdapter. init builds the toolbar, wires pull-to-refresh and a scroll listener, then
 * makes the first loadData call. Refreshes, end-of-list loads and the first load all go through
 * loadData, whose callback turns the response into GoodsWithAdverts and passes them to the adapter
 * through a diff. The paging fields (newState, pageNum, lastVisiblePosition) and whether a footer
 * is attached decide if reaching the end starts another load. onResume and onPause measure time on
 * the page and send it as a page hit to the analytics tracker.
 */
package com.myapp.weimilan.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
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
import com.myapp.weimilan.bean.Goods
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.beanex.netbean.Shop
import com.myapp.weimilan.binding.RvBaseFragmentBinding
import com.myapp.weimilan.db.entity.Advert
import com.myapp.weimilan.utils.MilanLogger
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn

class StoreActivity : BaseViewBindActivity<RvBaseFragmentBinding>() {
    private var toolbar: Toolbar? = null
    private var totalPage = 0
    /**
     * Set in onScrollStateChanged when scrolling settles, and read in onScrolled to tell whether
     * the last row is showing.
     */
    private var lastVisiblePosition = 0
    private var pageNum = 0
    private var name: String? = null
    private val isFirst = false
    private var pageStartTime: Long = 0
    private var searchBox: TextView? = null
    private var messageIcon: ImageView? = null
    private var loadingFootView: View? = null
    /**
     * Each of these is read from binding on first access and then cached, so reading one before
     * binding is set caches null.
     */
    val toolbarContainer by lazy { binding?.toolbarContainer }
    val swipeRefreshLayout by lazy { binding?.baseRefreshLayout }
    val recyclerView: RecyclerView? by lazy { binding?.baseFragmentRv }
    val frameMask by lazy { binding?.frameMask }
    val toolTop by lazy { binding?.toolTop }

    private fun canShowLoadMore(): Boolean {
        // With pageNum at 0 and newState at 1 this returns false; pageNum becomes 1 only after an
        // empty store list, and from then on it returns true whenever no footer is attached.
        return if (hasFooterView() || pageNum < newState) {
            MilanLogger.info("can not show loadMore")
            false
        } else true
    }

    private val loadingView: View
        private get() {
            if (null == loadingFootView) {
                // Inflated once and reused for every later load-more footer.
                loadingFootView = LayoutInflater.from(this).inflate(R.layout.rv_load_more_layout, null)
            }
            return loadingFootView!!
        }

    private var newState = 1
    private fun hasFooterView(): Boolean {
        return baseAdapter.footerLayoutCount != 0
    }

    /**
     * The DiffCallback is what setDiffNewData uses to work out which rows changed.
     */
    protected val baseAdapter by lazy {
        FollowAdapter(ItemClickListener(this@StoreActivity)).apply {
            setDiffCallback(DiffCallback())
        }
    }

    private fun loadData() {
        // Falls back to 0 when no userId preference is stored.
        val mUserId = AppHelper.instance.getIntPref("userId", 0)
        ApiExecutor.execute(ShopApi.fetchStoreByMember(mUserId, object : BeanCallback {
            override fun onFail(code: Int) {
                // A failure during pull-to-refresh empties the list and stops the spinner; any
                // other failure only removes the load-more footer.
                if (swipeRefreshLayout?.isRefreshing == true) {
                    baseAdapter.data.clear()
                    baseAdapter.notifyDataSetChanged()
                    setRefreshing(false)
                } else {
                    clearFooterViews()
                }
            }

            override fun onSuccess(code: Int, baseResponse: BaseBean) {
                val dataList: MutableList<Goods> = java.util.ArrayList()
                val advertList: MutableList<List<Advert>> = java.util.ArrayList()

                //清零新数据列表
                if (swipeRefreshLayout?.isRefreshing == true) {
                    baseAdapter.data.clear()
                    baseAdapter.notifyDataSetChanged()
                    setRefreshing(false)
                } else {
                    clearFooterViews()
                }
                val shopList = baseResponse.data.storelist
                if (shopList.isNullOrEmpty()) {
                    pageNum = 1
                    // The empty view is installed only for a first-page request, and only once,
                    // because an existing emptyLayout skips this block.
                    if (newState == 1 && baseAdapter.emptyLayout == null) {
                        val emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_store,
                            null)
                        val collectButton = emptyView.findViewById<View>(R.id.collect)
                        collectButton.setOnClickListener { finish() }
                        baseAdapter.setEmptyView(emptyView)
                    }
                    return
                }
                for (store in shopList) {
                    // Stores without a shop are skipped, so dataList and advertList stay the same
                    // length and keep matching indices.
                    val shop: Shop.Store.ShopsBean = store.shop ?: continue
                    val goods = Goods()
                    goods.is_focus = store.is_focus
                    goods.productId = shop.shopId
                    goods.description = shop.describ
                    goods.headPicUrl = store.avator
                    goods.name = shop.title
                    goods.price = shop.price
                    // The first picture supplies the thumbnail and its size, so each shop must
                    // list at least one picture.
                    goods.thumbnailUrl = shop.pic[0].img
                    goods.userId = "" + store.storeId
                    goods.width = shop.pic[0].width
                    goods.height = shop.pic[0].height
                    goods.userName = store.title
                    goods.create_date = store.c_time
                    val list = java.util.ArrayList<Advert>()
                    // Every picture, including the first, becomes an Advert, so a shop with three
                    // pictures gives a list of three.
                    for (bean in shop.pic) {
                        val b = Advert()
                        b.picUrl = bean.img
                        list.add(b)
                    }
                    // 都是商品 没有广告 这里兼容FollowAdapter
                    dataList.add(goods)
                    advertList.add(list)
                }

                //添加新数据(数据和广告数据叠加)
                baseAdapter.setDiffNewData(buildGoodsWithAdverts(dataList, advertList).toMutableList())
            }
        }), this)
    }

    /**
     * 重置newState并重新加载数据
     */
    private fun resetPaging() {
        // Called from pull-to-refresh after the spinner is turned on, so loadData sees
        // isRefreshing as true and clears the old rows.
        newState = 1

        loadData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    /**
     * 添加加载更多FootView
     */
    private fun showLoadMore() {
        // A view can have only one parent, so the reused footer is first detached from any earlier
        // parent before it is added again.
        if (baseAdapter.footerLayoutCount == 0) {
            val footerVParent = loadingView.parent as? ViewGroup
            footerVParent?.removeView(loadingView)
            baseAdapter.addFooterView(loadingView)
        }
    }

    /**
     * 查找一个int数组的最大值
     */
    protected fun findMax(lastPositions: IntArray): Int {
        // The array must not be empty, or this index throws; for example [4, 7, 6] returns 7.
        var max = lastPositions[0]
        for (value in lastPositions) {
            if (value > max) {
                max = value
            }
        }
        return max
    }

    /**
     * 构建数据列表(补上advert)，只保留subject为0的商品
     */
    protected fun buildGoodsWithAdverts(
        dataList: List<Goods>, advertList: List<List<Advert>>): List<GoodsWithAdverts> {
        val goodsWithAdverts: MutableList<GoodsWithAdverts> = java.util.ArrayList()
        // Pairs goods and adverts by index, so advertList must have at least as many entries as
        // dataList. loadData never sets subject, so its goods keep whatever value Goods starts
        // with.
        for (i in dataList.indices) {
            val goods = dataList[i]
            if (goods.subject == 0) {
                goodsWithAdverts.add(GoodsWithAdverts(goods, advertList[i]))
            }
        }
        return goodsWithAdverts
    }

    fun clearFooterViews() {
        baseAdapter.removeAllFooterView()
    }

    fun onLoadMore() {
        loadData()
    }

    protected fun customLoadMoreView(): View? = null

    override fun onBundle(bundle: Bundle) {}

    override fun init(savedInstanceState: Bundle?) {
        val mTextCard = LayoutInflater.from(mContext).inflate(R.layout.toolbar_store, null)
        toolbar = mTextCard.findViewById<View>(R.id.tool_bar) as Toolbar?
        searchBox = mTextCard.findViewById<View>(R.id.shop_title) as TextView?
        messageIcon = mTextCard.findViewById<View>(R.id.store_message) as ImageView?
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // toolTop and frameMask are asserted non-null here, so binding must already be inflated
        // when init runs.
        toolTop!!.visibility = View.VISIBLE
        mTextCard.findViewById<View>(R.id.detail_back).setOnClickListener { finish() }
        messageIcon!!.setOnClickListener { v ->
            if (AppHelper.instance.checkLogin(mContext) == 0) {
                return@setOnClickListener
            }
            val source = ConsultSource("http://ping.example/app", "商城-android", "")
            Unicorn.openServiceActivity(mContext, "在线客服", source)
        }
        frameMask!!.visibility = View.VISIBLE
        // The search box shows the saved extra_message text, or the default hint when none is
        // saved.
        val setSearchBox = AppHelper.instance.getStringPref("extra_message", "输入你想查找的商品关键词")
        searchBox?.text = setSearchBox
        searchBox?.setOnClickListener { v ->
            startActivity(Intent(mContext,
                SearchActivity::class.java))
            v.clearFocus()
        }
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        toolbarContainer?.addView(mTextCard)
        recyclerView?.adapter = baseAdapter

        val lm = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = lm
        swipeRefreshLayout?.setOnRefreshListener {
            setRefreshing(true)
            resetPaging()
        }
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The parameter newState hides the field of the same name, so this method never reads
            // or changes the paging field.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                } else if (layoutManager is GridLayoutManager) {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                } else if (layoutManager is StaggeredGridLayoutManager) {
                    val staggeredGridLayoutManager = layoutManager
                    val lastPositions = IntArray(staggeredGridLayoutManager.spanCount)
                    staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions)
                    lastVisiblePosition = findMax(lastPositions)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val first = recyclerView.getChildAt(0) ?: return
                // isAtTop is true when the first child's top lies above the top padding, which
                // means the list is no longer at its very start.
                val isAtTop = first.top < recyclerView.paddingTop
                val itemCount = recyclerView.getLayoutManager()?.getItemCount() ?: 0
                // 滑到最后一项且可以加载时加载更多
                if (totalPage == 0 && lastVisiblePosition == itemCount - 1 && isAtTop && canShowLoadMore()) {
                    showLoadMore()
                    onLoadMore()
                }
            }
        })
        loadData()
    }

    /**
     * 设定加载状态
     */
    fun setRefreshing(isRefreshing: Boolean) {
        // Does nothing when the layout has no refresh view.
        if (swipeRefreshLayout == null) return
        swipeRefreshLayout?.let {
            it.isRefreshing = isRefreshing
        }
    }

    override fun setBinding(inflater: LayoutInflater): RvBaseFragmentBinding {
        val binding = RvBaseFragmentBinding.inflate(inflater)
        return binding
    }

    override fun onPause() {
        super.onPause()
        val startBuilder = MANPageHitBuilder("推荐店铺")
        startBuilder.setReferPage("")
        // Time on page is measured from the timestamp that onResume records.
        startBuilder.setDurationOnPage(System.currentTimeMillis() - pageStartTime)
        val tracker = MANServiceProvider.getService().getMANAnalytics().defaultTracker
        tracker.send(startBuilder.build())
    }

    override fun onResume() {
        super.onResume()
        pageStartTime = System.currentTimeMillis()
    }

    /**
     * Holds the activity so a row click can start the detail screen from it.
     */
    class ItemClickListener(
            private val activity: StoreActivity) : FollowAdapter.FollowListener {
        override fun onFoucs(position: Int) {

        }

        override fun onClick(v: View) {
            val intent = Intent(activity.mContext, DetailActivity::class.java)
            // The clicked view's tag must be an Int id, or the cast throws; the id is sent as the
            // "id" extra with request code 1001.
            intent.putExtra("id", v.tag as Int)
            activity.startActivityForResult(intent, 1001)
        }
    }
}
