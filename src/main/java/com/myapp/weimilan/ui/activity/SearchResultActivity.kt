/*
 * Displays shop search results for a keyword passed in the intent, in a two-column staggered grid
 * that pages forward as the user scrolls and restarts on pull-to-refresh. search and loadTopShops
 * both send page pageNum and post-increment it. Their callbacks clear or append cells and update
 * totalPage, which canShowLoadMore compares with pageNum to decide whether scrolling triggers
 * another request. A search with no results falls back to loadTopShops, which asks for shops with
 * an empty keyword and puts a SearchTopCell first. The keyword is stored once in Realm history,
 * and a GSYVideoHelper shared with every GoodsCell plays inline videos and drives fullscreen
 * changes.
 */
package com.myapp.weimilan.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.adapter.RVSimpleAdapter
import com.myapp.weimilan.adapter.cell.GoodsCell
import com.myapp.weimilan.adapter.cell.SearchTopCell
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.base.recycler.Cell
import com.myapp.weimilan.base.recycler.SpaceItemDecoration
import com.myapp.weimilan.bean.Goods
import com.myapp.weimilan.bean.SearchHistory
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.RvBaseFragmentBinding as RvBaseFragmentLayoutBinding
import com.myapp.weimilan.utils.DensityUtils
import com.myapp.weimilan.utils.StatusBarUtils
import com.myapp.weimilan.widget.StatusBarViewStub
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import io.realm.Realm

class SearchResultActivity : BaseViewBindActivity<RvBaseFragmentLayoutBinding>() {
    /**
     * Last adapter position on screen, taken as the highest per-column value when the scroll state
     * changes, and compared with the item count in onScrolled.
     */
    private var lastVisiblePosition = 0
    private var scrollState = 0

    /**
     * Page count of the latest response, rounded up from total over page size; it is set to 1
     * before the empty-keyword fallback runs.
     */
    private var totalPage = 0

    private var keyword: String? = null

    private var resumeTime: Long = 0
    private var toolbar: Toolbar? = null

    private var realm: Realm? = null

    /*小视频*/
    private var smallVideoHelper: GSYVideoHelper? = null
    private var gsySmallVideoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder? = null

    private var firstVisibleItem = 0
    private var lastVisibleItem = 0
    /**
     * Next page number to request. It starts at 1 and is post-incremented on each request, so
     * after a response for page N it holds N + 1.
     */
    private var pageNum = 1

    protected var baseAdapter: RVSimpleAdapter? = null


    /**
     * These lazy views resolve from binding on first access, so they are null until the base class
     * has set binding.
     */
    val frameMask: FrameLayout? by lazy { binding?.toolbarContainer }
    val swipeRefreshLayout: SwipeRefreshLayout? by lazy { binding?.baseRefreshLayout }
    val recyclerView: RecyclerView? by lazy { binding?.baseFragmentRv }
    val footerView: View? by lazy { binding?.frameMask }
    val statusBarStub: StatusBarViewStub? by lazy { binding?.toolTop }



    /**
     * With total 45 and page size 20, totalPage is ceil(2.25) = 3. After page 1, pageNum is 2 and
     * 3 >= 2 allows more; after page 3, pageNum is 4 and loading stops.
     */
    private fun canShowLoadMore(): Boolean {
        return totalPage >= pageNum
    }

    private fun initVideo() {
        // The builder set up below is shared through getCells with every GoodsCell, so these
        // options apply to each inline player.
        smallVideoHelper = GSYVideoHelper(mContext)

        gsySmallVideoHelperBuilder = GSYVideoHelper.GSYVideoHelperBuilder()
        gsySmallVideoHelperBuilder?.setHideStatusBar(true)
            ?.setNeedLockFull(true)
            ?.setCacheWithPlay(true)
            ?.setShowFullAnimation(false)
            ?.setRotateViewAuto(false)
            ?.setLockLand(false)
            ?.setVideoAllCallBack(object : GSYSampleCallBack() {
                // When playback ends while in fullscreen, doFullBtnLogic is called again to leave
                // fullscreen.
                override fun onAutoComplete(url: String, vararg objects: Any?) {
                    super.onAutoComplete(url, *objects)
                    if (smallVideoHelper?.isFull == true) {
                        smallVideoHelper?.doFullBtnLogic()
                    }
                }

                // Releases the player only when the playing tag is "CommentCell" and its position
                // has left the range firstVisibleItem..lastVisibleItem. notifyItemChanged then
                // rebinds that cell without the player.
                override fun onQuitSmallWidget(url: String, vararg objects: Any?) {
                    super.onQuitSmallWidget(url, *objects)
                    val position = smallVideoHelper?.playPosition!!
                    if (position >= 0) {
                        if (smallVideoHelper?.playTAG == "CommentCell") {
                            val playPosition = smallVideoHelper?.playPosition ?: return
                            if ((playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {
                                //释放掉视频
                                smallVideoHelper?.releaseVideoPlayer()
                                baseAdapter?.notifyItemChanged(playPosition)
                            }

                        }
                    }
                }

                // As soon as a video is prepared and not yet fullscreen, it is switched into
                // fullscreen.
                override fun onPrepared(url: String, vararg objects: Any?) {
                    super.onPrepared(
                        url,
                        *objects
                    )
                    Debuger.printfLog(
                        "Duration " + smallVideoHelper?.gsyVideoPlayer?.duration +
                                " CurrentPosition " + smallVideoHelper?.gsyVideoPlayer?.currentPositionWhenPlaying
                    )
                    if (smallVideoHelper?.isFull == false) {
                        smallVideoHelper?.doFullBtnLogic()
                    }
                }

                // Leaving fullscreen resets and releases the player and rebinds its cell. If the
                // helper is null the position falls back to 0.
                override fun onQuitFullscreen(url: String, vararg objects: Any?) {
                    super.onQuitFullscreen(
                        url,
                        *objects
                    )
                    val position = smallVideoHelper?.playPosition ?: 0
                    smallVideoHelper?.gsyVideoPlayer?.onVideoReset()
                    smallVideoHelper?.releaseVideoPlayer()
                    baseAdapter?.notifyItemChanged(position)
                }
            })
        smallVideoHelper?.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder)
    }

    /**
     * Ends the refresh or the load-more footer of a failed search page. pageNum was
     * post-incremented when the request was sent and is rolled back here, so the next attempt asks
     * for the same page again, and 1 means the request was for page 1.
     */
    private fun onSearchFail() {
        // A pull-to-refresh failure empties the list; a load-more failure only removes the footer
        // and keeps the earlier pages.
        if (swipeRefreshLayout?.isRefreshing == true) {
            baseAdapter?.clear()
            setRefreshing(false)
        } else {
            hideLoadMore()
        }
        pageNum--
        if (pageNum == 1) {
            val emptyView =
                LayoutInflater.from(mContext).inflate(R.layout.empty_search, null)
            ((emptyView.findViewById<View>(R.id.img_empty)) as ImageView).setImageResource(
                R.mipmap.search_error
            )
            (emptyView.findViewById<View>(R.id.tv_empty) as TextView).text =
                "暂无搜索商品"
            baseAdapter?.showEmpty(emptyView)
        }
    }

    /**
     * Requests shops with an empty keyword for page pageNum, which search has rolled back to the
     * page that came back empty. It uses the same paging and refresh handling as search but sets
     * no video URL on the items.
     */
    private fun loadTopShops() {
        val userId = AppHelper.getIntPref("userId", 0)
        ApiExecutor.execute(
            ShopApi.searchShops(
                pageNum++,
                userId,
                "",
                object : BeanCallback {
                    override fun onFail(code: Int) {
                        onSearchFail()
                    }

                    override fun onSuccess(code: Int, baseResponse: BaseBean) {
                        val goodsList =
                            ArrayList<Goods>()
                        val refreshed = swipeRefreshLayout?.isRefreshing == true
                        // On refresh the old cells are cleared, and the header cell goes in before
                        // any results so it stays first.
                        if (refreshed) {
                            baseAdapter?.clear()
                            baseAdapter?.add(SearchTopCell(null, object : SearchTopCell.OnEmptyListener {
                                override fun onClick() {

                                }
                            }))
                            setRefreshing(false)
                        } else {
                            hideLoadMore()
                        }
                        // An empty fallback page only removes the footer; the header, if added,
                        // stays.
                        if (baseResponse.data.shoplist.shops == null || baseResponse.data.shoplist.shops.size == 0) {
                            hideLoadMore()
                            return
                        }

                        // pageNum 2 here means page 1 was just requested, so the header is added
                        // once at the top when the list was not cleared by a refresh.
                        if (pageNum == 2 && !refreshed) {
                            baseAdapter?.add(SearchTopCell(null, SearchTopCell.OnEmptyListener { }))
                        }
                        totalPage = Math.ceil(
                            baseResponse.data.shoplist.more.total.toDouble() / baseResponse.data.shoplist.more.num
                        ).toInt()

                        for (shops in baseResponse.data.shoplist.shops) {
                            val goods = Goods()
                            goods.productId = shops.shopId
                            goods.description = shops.title
                            goods.headPicUrl = shops.avator
                            goods.name = shops.title
                            goods.price = shops.price
                            goods.setThumbnailUrl(shops.pic.img)
                            goods.userId = "" + shops.storeId
                            goods.width = shops.pic.width
                            goods.height = shops.pic.height
                            goods.userName = shops.store
                            goodsList.add(goods)
                        }
                        baseAdapter?.addAll(getCells(goodsList))

                    }
                }), this)
    }


    /**
     * Resets to page 1 so pull-to-refresh starts over instead of continuing the paging.
     */
    private fun reloadSearch() {
        pageNum = 1
        search(keyword)
    }

    /**
     * Counts stored entries whose name equals keyword and writes a new one only when the count is
     * 0, so a repeated search adds no duplicate. A null realm gives a null count and nothing is
     * written.
     */
    private fun saveSearchHistory() {
        val query = realm?.where(SearchHistory::class.java)
        val searchHistoryList = query?.equalTo("name", keyword)?.count()
        if (searchHistoryList == null) {
            return
        } else if (searchHistoryList > 0) {
            return
        }
        realm?.executeTransaction { realm -> writeSearchHistory(realm) }
    }

    /**
     * Runs inside the block passed to realm?.executeTransaction and uses the Realm that block receives, not the
     * field.
     */
    private fun writeSearchHistory(realm: Realm) {
        val searchHistory: SearchHistory? = realm.createObject(SearchHistory::class.java)
        searchHistory?.name = keyword
    }


    /**
     * A null keyword sends nothing and leaves pageNum unchanged.
     */
    private fun search(keyword: String?) {
        if (keyword == null) return
        val userId = AppHelper.getIntPref("userId", 0)
        ApiExecutor.execute(
            ShopApi.searchShops(
                pageNum++,
                userId,
                keyword,
                object : BeanCallback {
                    override fun onFail(code: Int) {
                        onSearchFail()
                    }

                    override fun onSuccess(code: Int, baseResponse: BaseBean) {
                        val goodsList =
                            ArrayList<Goods>()
                        // No results for the keyword: totalPage becomes 1, and pageNum is
                        // decremented to undo the post-increment, so loadTopShops requests the
                        // same page number with an empty keyword.
                        if (baseResponse.data.shoplist.shops == null || baseResponse.data.shoplist.shops.size == 0) {
                            //无搜索结果时以空关键词重新请求
                            totalPage = 1
                            pageNum--
                            loadTopShops()
                            return
                        } else {
                            // Cells are cleared only once a non-empty page has arrived, so a
                            // refresh that falls back to loadTopShops clears the list there
                            // instead.
                            if (swipeRefreshLayout?.isRefreshing == true) {
                                baseAdapter?.clear()
                                setRefreshing(false)
                            } else {
                                hideLoadMore()
                            }
                        }
                        totalPage = Math.ceil(
                            baseResponse.data.shoplist.more.total.toDouble() / baseResponse.data.shoplist.more.num
                        ).toInt()
                        for (shops in baseResponse.data.shoplist.shops) {
                            val goods = Goods()
                            goods.productId = shops.shopId
                            goods.description = shops.title
                            goods.headPicUrl = shops.avator
                            goods.name = shops.title
                            goods.price = shops.price
                            // Unlike the fallback list, search results carry a video URL, which
                            // GoodsCell can play through the shared helper.
                            goods.setVideoUrl(shops.pic.playUrl)
                            goods.setThumbnailUrl(shops.pic.img)
                            goods.userId = "" + shops.storeId
                            goods.width = shops.pic.width
                            goods.height = shops.pic.height
                            goods.userName = shops.store
                            goodsList.add(goods)
                        }
                        baseAdapter?.addAll(getCells(goodsList))
                    }
                }), this)
    }

    /**
     * customLoadMoreView returns null, so the adapter's default footer is shown.
     */
    private fun showLoadMore() {
        val loadMoreView = customLoadMoreView()
        if (loadMoreView == null) {
            baseAdapter?.showLoadMore()
        } else {
            baseAdapter?.showLoadMore(loadMoreView)
        }
    }


    ///读取瀑布流中的Item最大值
    protected fun findMax(lastPositions: IntArray): Int {
        var max = lastPositions[0]
        for (value in lastPositions) {
            if (value > max) {
                max = value
            }
        }
        return max
    }

    /**
     * Wraps each Goods in a GoodsCell that shares the video helper, builder and adapter. A click
     * reads the clicked view's tag as an Int id and opens DetailActivity for result with request
     * code 1001.
     */
    protected fun getCells(goodsList: List<Goods>): List<Cell> {
        val cells: MutableList<Cell> = ArrayList()
        for (goods in goodsList) {
            cells.add(
                GoodsCell(goods, object : GoodsCell.OnItemClickListener {
                    override fun onClick(v: View) {
                        val intent = Intent(mContext, DetailActivity::class.java)
                        intent.putExtra("id", v.tag as Int)
                        startActivityForResult(intent, 1001)
                    }
                }, smallVideoHelper,gsySmallVideoHelperBuilder,baseAdapter)
            )
        }
        return cells
    }


    fun hideLoadMore() {
        baseAdapter?.hideLoadMore()
    }

    /**
     * The order matters: realm is opened before saveSearchHistory uses it, and the adapter and
     * layout manager are set before search adds cells. initVideo runs after the first request is
     * sent.
     */
    override fun init(bundle: Bundle?) {
        keyword = intent.getStringExtra("name")
        val toolbar = LayoutInflater.from(mContext).inflate(R.layout.toolbar_search, null)
        this.toolbar = toolbar.findViewById(R.id.tool_bar)
        setSupportActionBar(this.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        this.toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))

        // The stub is sized to the status bar height so content starts below the transparent
        // status bar set up next.
        val layoutParams = statusBarStub!!.layoutParams
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        statusBarStub!!.layoutParams = layoutParams
        statusBarStub!!.visibility = View.VISIBLE

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
        realm = Realm.getDefaultInstance()
        saveSearchHistory()
        StatusBarUtils.setStatusBarMode(true, this)
        frameMask?.addView(toolbar)
        baseAdapter = RVSimpleAdapter()
        recyclerView?.adapter = baseAdapter
        // Two vertical columns. The scroll listener below casts to StaggeredGridLayoutManager and
        // reads exactly two positions, so it depends on this span count.
        val gridLayoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        gridLayoutManager.setGapStrategy(0)
        recyclerView?.layoutManager = gridLayoutManager
        recyclerView?.addItemDecoration(SpaceItemDecoration(DensityUtils.dpToPx(mContext, 5f)))
        // The spinner is turned on before reloadSearch, because the callbacks check isRefreshing
        // to decide whether to clear the list.
        swipeRefreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                setRefreshing(true)
                reloadSearch()
            }
        })
        footerView?.visibility = View.VISIBLE
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                } else if (layoutManager is GridLayoutManager) {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                } else if (layoutManager is StaggeredGridLayoutManager) { //通过LayoutManager找到当前显示的最后的item的position
                    val lastPositions = IntArray(layoutManager.spanCount)
                    layoutManager.findLastVisibleItemPositions(lastPositions)
                    lastVisiblePosition = findMax(lastPositions)
                }
            }

            // Load more is triggered when the scroll state is idle, the last item is visible, the
            // list is scrolled away from the top and more pages remain. firstVisibleItem comes
            // from column 0 and lastVisibleItem from column 1; together they bound the range
            // checked in onQuitSmallWidget.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.childCount <= 0) return
                val firstVisiableChildView = recyclerView.getChildAt(0)
                firstVisibleItem =
                    (recyclerView.layoutManager as StaggeredGridLayoutManager).findFirstVisibleItemPositions(
                        IntArray(2)
                    )[0]
                lastVisibleItem =
                    (recyclerView.layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(
                        IntArray(2)
                    )[1]
                // True once the first child's top is above the top padding, meaning the list is no
                // longer at its start.
                val canScrollDown = firstVisiableChildView.top < recyclerView.paddingTop
                val totalItemCount =
                    recyclerView.layoutManager?.itemCount ?: 0
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisiblePosition == totalItemCount - 1
                    && canScrollDown
                    && canShowLoadMore()
                ) {
                    showLoadMore()
                    loadMore()
                }
            }
        })
        search(keyword)
        initVideo()
    }

    /**
     * Continues paging with the current pageNum, which the previous request already advanced.
     */
    fun loadMore() {
        search(keyword)
    }

    /**
     * Releases the shared player and closes the Realm opened in init.
     */
    override fun onDestroy() {
        super.onDestroy()
        smallVideoHelper?.releaseVideoPlayer()
        realm?.close()
    }

    /**
     * Only the home button finishes the activity, but true is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        if (id == android.R.id.home) {
            finish()
        }
        return true
    }

    /**
     * Reports a page hit carrying the keyword and the time since the last onResume.
     */
    override fun onPause() {
        super.onPause()
        val builder = MANPageHitBuilder("搜索结果")
        builder.setReferPage("")
        builder.setProperty("搜索名", keyword)
        builder.setDurationOnPage(System.currentTimeMillis() - resumeTime)
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build())
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
    }

    override fun setBinding(inflater: LayoutInflater): RvBaseFragmentLayoutBinding {
        return RvBaseFragmentLayoutBinding.inflate(inflater)
    }


    override fun onBundle(bundle: Bundle) {

    }


    /**
     * The callbacks read this same isRefreshing flag to tell a refresh from a load-more.
     */
    fun setRefreshing(isRefreshing: Boolean) {
        if (swipeRefreshLayout == null) return
        swipeRefreshLayout?.isRefreshing = isRefreshing
    }

    /**
     * Returns null, so showLoadMore falls back to the adapter's default footer.
     */
    protected fun customLoadMoreView(): View? {
        return null
    }

}
