/*
 * Shows one shop category's goods as a two-column staggered grid, paging them in from ShopApi and
 * keeping them in goodsList, which outlives the adapter's cells and is saved across recreation.
 * loadGoods drives paging: pageNum is advanced before each request, a refresh or first-page
 * response clears the adapter and list and re-adds the matching type-3 advert cell from
 * AdvertRepository, and each response appends GoodsCells, but only while the page is visible.
 * onFragmentVisibleChange adds the cells skipped while hidden, resumes or pauses video and sends a
 * MAN analytics page hit. Two GSYVideoHelper instances play video: smallVideoHelper for goods
 * cells and goodsVideoHelper for the advert cell. initData calls initVideoHelpers before its first
 * refreshData, which dereferences goodsVideoHelper.
 */
package com.myapp.weimilan.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.adapter.cell.AdImageCell
import com.myapp.weimilan.adapter.cell.GoodsCell
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseRecyclerFragment
import com.myapp.weimilan.base.IndexedFragment
import com.myapp.weimilan.base.VideoPageListener
import com.myapp.weimilan.base.recycler.BaseCell
import com.myapp.weimilan.base.recycler.RecyclerCell
import com.myapp.weimilan.base.recycler.SpaceItemDecoration
import com.myapp.weimilan.bean.Goods
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.RvBaseFragmentBinding
import com.myapp.weimilan.db.AdvertRepository
import com.myapp.weimilan.db.entity.Advert
import com.myapp.weimilan.ui.activity.DetailActivity
import com.myapp.weimilan.ui.activity.WebViewActivity
import com.myapp.weimilan.utils.DensityUtils
import com.myapp.weimilan.utils.MilanLogger
import com.myapp.weimilan.utils.RxTransformer
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import io.realm.Realm

class ShopGoodsFragment : BaseRecyclerFragment<Goods>(), IndexedFragment, VideoPageListener {

    companion object {
        /**
         * Packs the category id and the page index into the arguments bundle. onCreate reads them
         * back under the same "id" and "index" keys, so renaming a key here needs the same change
         * there.
         */
        fun create(product: Int, index: Int): ShopGoodsFragment {
            val predayFragment = ShopGoodsFragment()
            val args = Bundle()
            args.putInt("id", product)
            args.putInt("index", index)
            predayFragment.arguments = args
            return predayFragment
        }
    }

    // 视频播放
    private var smallVideoHelper: GSYVideoHelper? = null
    /**
     * Player options for goods-cell videos, configured in initVideoHelpers and passed to every
     * GoodsCell that buildItems creates.
     */
    private var smallVideoOptionBuilder: GSYVideoHelper.GSYVideoHelperBuilder? = null
    /**
     * Adapter positions of the first visible item in span 0 and the last visible item in span 1,
     * refreshed on each processed scroll. Both onQuitSmallWidget callbacks compare the playing
     * position against this range.
     */
    private var firstPos = 0
    private var lastPos = 0
    /**
     * Player for the advert cell's video, tagged "GoodsCell". It loops, and it is paused or
     * released when the page hides, when it scrolls out of range or when data is refreshed.
     */
    private var goodsVideoHelper: GSYVideoHelper? = null
    private var goodsVideoOptionBuilder: GSYVideoHelper.GSYVideoHelperBuilder? = null
    /**
     * Holds the position goodsVideoHelper was playing when the page last hid with a video bound.
     */
    private var prePosition = -1
    /**
     * Order passed to fetchShopTypeById. Only setFilter sets it, and unlike the other filters
     * refreshData leaves it unchanged.
     */
    private var sortType: String? = null

    private var productId: Int = 0
    private var index: Int = 0
    /**
     * Number of the next page to request. loadGoods sends the current value and increments it at
     * once, so after the first request it is 2. onFail undoes the increment for non-refresh loads.
     */
    private var pageNum = 1
    /**
     * Every goods item received since the last first-page load, whether or not a cell was added
     * for it. onFragmentVisibleChange uses it to add the missing cells, and onSaveInstanceState
     * saves it.
     */
    private var goodsList: ArrayList<Goods>? = null
    /**
     * True while a request is in flight. loadGoods ignores new calls during that time unless
     * refreshing is set, so a refresh or filter change can overlap a page load.
     */
    private var loading: Boolean = false
    /**
     * True when the first visible position of any span is 0 or 1. It is recomputed on each
     * processed scroll and controls whether dy is added to scrollDistance.
     */
    var atTop: Boolean = false
        private set
    /**
     * Threshold compared with scrollDistance. After a first-page load it is the matching advert's
     * height, or 200 when there is no match or the lookup fails. initData also sets it from the
     * first type-3 advert. It is 0 before either runs.
     */
    private var height: Int = 0
    // 滚动距离
    private var scrollDistance: Int = 0
    /**
     * The shoplist.more.total value from the last successful response. canLoadMore allows another
     * page while this is at least pageNum.
     */
    private var totalPage = 1
    private var layoutManager: StaggeredGridLayoutManager? = null

    /**
     * Time in milliseconds when the page last resumed or became visible. Both analytics hits
     * report the time elapsed since then.
     */
    private var startTime: Long = 0

    /**
     * Gates adding cells: loadGoods and the visibility catch-up add to the adapter only while this
     * is true. setFilter forces it true just before its delayed load.
     */
    private var visible = false

    /**
     * Marks a first-page load in flight. refreshData and setFilter set it, and it is cleared when
     * the advert lookup after a success finishes or when the request fails. While it is set,
     * loadGoods bypasses the loading guard and onSuccess clears the old results.
     */
    private var refreshing = false

    /**
     * Filter values passed through to fetchShopTypeById. setFilter sets them and refreshData
     * resets them to empty strings, so a pull-to-refresh drops every filter except sortType.
     */
    private var brandId: String? = null
    private var styleId: String? = null
    private var categoryId: String? = null
    private var priceRange: String? = null

    /**
     * Default Realm instance, opened at the end of initData and closed in onDestroy.
     */
    private var realm: Realm? = null

    override fun getIndex(): Int {
        return index
    }

    /**
     * pageNum already points at the next page. With totalPage 3, pageNum is 4 after pages 1 to 3
     * have loaded, and 3 >= 4 fails, so loading stops.
     */
    override fun canLoadMore(): Boolean {
        return super.canLoadMore() && totalPage >= pageNum
    }

    override fun loadMore() {
        loadGoods()
    }

    /**
     * Resets and releases only smallVideoHelper. The advert player in goodsVideoHelper is left
     * running.
     */
    override fun releaseVideo() {
        smallVideoHelper!!.gsyVideoPlayer.onVideoReset()
        smallVideoHelper!!.releaseVideoPlayer()
    }

    /**
     * Leaves fullscreen only when smallVideoHelper is bound to a position (playPosition 0 or
     * above) and its tag is "CommentCell". Any other tag, or no playback, is ignored.
     */
    override fun onBack() {
        if (smallVideoHelper!!.playPosition >= 0) {
            if (smallVideoHelper!!.playTAG == "CommentCell") {
                smallVideoHelper!!.backFromFull()
            }
        }
    }

    /**
     * Reads the arguments set by create. On recreation it also restores the paging counters and
     * the saved goods list. An empty or missing saved list keeps the fresh empty goodsList, which
     * initData treats as needing a load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MilanLogger.info("onCreate")
        goodsList = ArrayList()
        setCachedContext(context)

        val args = arguments
        if (args != null) {
            productId = args.getInt("id")
            index = args.getInt("index")
        }
        if (savedInstanceState != null) {
            MilanLogger.debug("shopList item :" + index + " onCreate savedInstanceState")
            val dataList = savedInstanceState.getParcelableArrayList<Goods>("data")
            pageNum = savedInstanceState.getInt("pageNum")
            totalPage = savedInstanceState.getInt("totalPage")
            if (dataList != null && dataList.size > 0) {
                goodsList = dataList
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Sets the base class's loadingMore flag before the base inflates the view. onDestroyView
        // clears it again.
        loadingMore = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        // realm is opened only in initData, so initData must have run before the fragment is
        // destroyed.
        realm!!.close()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingMore = false
    }

    /**
     * Does nothing until the binding exists. On becoming visible it first clears an indicator left
     * by a load that finished while hidden. It then loads page 1 if nothing is loaded, or adds
     * cells for goods that arrived while hidden, and then resumes the advert video. On hiding it
     * sends a page hit and pauses or releases both players.
     */
    override fun onFragmentVisibleChange(isVisibleToUser: Boolean) {
        if (binding == null) {
            return
        }
        MilanLogger.info("item :" + index + ", onFragmentVisibleChange :" + pageNum
                + ", dataSize :" + goodsList!!.size)

        if (isVisibleToUser) {
            visible = true
            // 上一个页面发生了资源加载，恢复
            if (adapter != null && (adapter!!.isShowLoading || refreshing)) {
                adapter!!.hideLoading()
                setRefreshing(false)
                refreshing = false
            }
            // Nothing is loaded and no request is in flight, so a full first-page load runs and
            // adds the cells itself. Returning here also skips the video resume below.
            if (adapter != null && goodsList!!.size == 0 && !loading) {
                refreshData()
                return
            }

            // The adapter already holds at least one cell per goods item plus one more, so nothing
            // is missing. With 20 goods and 21 cells, for example, it returns here.
            if (adapter != null && adapter!!.size >= goodsList!!.size + 1) {
                return
            }

            // An empty list reaches this point only while a request is loading, and that response
            // will add the cells.
            if (adapter != null && goodsList!!.size == 0) {
                return
            }

            if (adapter != null) {
                val subCount = if (adapter!!.size == 1)
                    0
                else if (adapter!!.size > 1)
                    // The goods cells already shown: with 20 goods and 5 adapter cells, one of them
                    // the ad cell, this gives 4, and the sublist below takes indices 4 to 19.
                    (0 until adapter!!.size).count { adapter!!.get(it) is GoodsCell }
                else
                    0
                MilanLogger.debug("shopList item:" + index + " subcount " + subCount)
                if (subCount >= 0) {
                    val subGoods = goodsList!!.subList(subCount, goodsList!!.size)
                    for (goods in buildItems(subGoods)) {
                        if (visible) {
                            adapter!!.add(goods as BaseCell<*>)
                        }
                    }
                }
            }

        } else {
            visible = false
        }

        if (isVisibleToUser) {
            // Starts the duration that the page hit reports when this page hides again.
            startTime = System.currentTimeMillis()

            // 视频恢复
            if (goodsVideoHelper != null) {
                MilanLogger.error("onFragmentVisibleChange :" + isVisibleToUser + ", smallVideoHelper :" + prePosition)
                val position = goodsVideoHelper!!.playPosition
                // If nothing is playing on return, the ad video paused at prePosition is resumed;
                // the builder still holds its url. prePosition starts at -1 and is cleared once used.
                if (position == -1 && prePosition != -1) {
                    goodsVideoHelper!!.setPlayPositionAndTag(prePosition, "GoodsCell")
                    goodsVideoHelper!!.gsyVideoPlayer.onVideoResume(false)
                    prePosition = -1
                }
                // A player still bound to a position was only paused, so it resumes from where it
                // stopped.
                if (position != -1) {
                    goodsVideoHelper!!.gsyVideoPlayer.onVideoResume()
                }
            }
        } else {
            // Reports how long the page was visible, with its index and next page number, under a
            // fixed page name with an empty referrer.
            val pageHit = MANPageHitBuilder("商品列表")
            pageHit.setReferPage("")
            pageHit.setProperty("index", "" + index)
            pageHit.setProperty("pageNum", "" + pageNum)
            pageHit.setDurationOnPage(System.currentTimeMillis() - startTime)
            MANServiceProvider.getService().manAnalytics.defaultTracker.send(pageHit.build())

            // 视频暂停
            if (smallVideoHelper != null) {
                val position = smallVideoHelper!!.playPosition
                // Handles a goods-cell player bound to a position above 0. A small player is
                // reset, released and its cell redrawn. A fullscreen player is only brought back
                // from full.
                if (position > 0) {
                    if (smallVideoHelper!!.isSmall) {
                        smallVideoHelper!!.gsyVideoPlayer.onVideoReset()
                        smallVideoHelper!!.releaseVideoPlayer()
                        adapter!!.notifyItemChanged(position)
                    } else {
                        smallVideoHelper!!.backFromFull()
                    }
                }
            }
            // The advert video's position is kept in prePosition so that becoming visible again
            // can resume it. The player is then paused and released, and its cell is notified so
            // it redraws without the player.
            val position = goodsVideoHelper!!.playPosition
            if (position >= 0) {
                prePosition = position
                // 如果不可见之后，释放视频
                goodsVideoHelper!!.gsyVideoPlayer.onVideoPause()
                goodsVideoHelper!!.releaseVideoPlayer()
                adapter!!.notifyItemChanged(position)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Sends a second page hit keyed by this class's package name, with the host activity's
        // package as referrer and the category id as a property. This needs hostActivity to be
        // set.
        val pageHit = MANPageHitBuilder(ShopGoodsFragment::class.java.getPackage().name)
        pageHit.setReferPage(hostActivity!!::class.java.getPackage().name)
        pageHit.setDurationOnPage(System.currentTimeMillis() - startTime)
        pageHit.setProperty("id", productId.toString())
        pageHit.setProperty("name", "商品列表")
        MANServiceProvider.getService().manAnalytics.defaultTracker.send(pageHit.build())
    }

    override fun onResume() {
        super.onResume()
        // Restarts the duration clock shared with the visibility page hits.
        startTime = System.currentTimeMillis()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        MilanLogger.info("onSaveInstanceState")
        // goodsList includes items not yet shown as cells, so onCreate restores the full list
        // together with the paging position.
        outState.putParcelableArrayList("data", goodsList)
        outState.putInt("pageNum", pageNum)
        outState.putInt("totalPage", totalPage)
    }

    /**
     * On recreation it adds cells built from goodsList, which onCreate has already replaced with
     * the saved list. The bundle's own list is only checked for being non-empty.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            MilanLogger.debug("shopList item:" + index + "onViewCreate savedInstanceState")
            val dataList = savedInstanceState.getParcelableArrayList<Goods>("data")
            if (dataList != null && dataList.size > 0) {
                if (adapter != null) {
                    adapter!!.addAll(buildItems(goodsList!!))
                }
            }
        }
    }

    /**
     * True when smallVideoHelper is bound to a position above 0 and has a non-empty tag. The
     * advert player is not considered.
     */
    override fun hasPlayingVideo(): Boolean {
        return smallVideoHelper!!.playPosition > 0 && !TextUtils.isEmpty(smallVideoHelper!!.playTAG)
    }

    /**
     * Stores the filters, restarts from page 1 and sets refreshing immediately, so the coming load
     * bypasses the loading guard and replaces old results. The load runs 500 ms later on the
     * calling thread's looper and sets visible first, so the new cells are added even if the page
     * was hidden.
     */
    fun setFilter(brand: String?, style: String?, category: String?, orderBy: String?, priceRange: String?) {
        this.categoryId = category
        this.brandId = brand
        this.styleId = style
        this.priceRange = priceRange
        this.sortType = orderBy
        this.pageNum = 1
        Handler().postDelayed({
            visible = true
            loadGoods()
        }, 500L)
        refreshing = true
    }

    fun showRefreshing() {
        getRefreshLayout()!!.isRefreshing = true
    }

    /**
     * Creates a GoodsCell only for non-null items whose subject is 0, so the result can be shorter
     * than the input. Each cell receives whatever smallVideoHelper and its options are at build
     * time, which are null before initVideoHelpers. A click opens DetailActivity with request code
     * 1001, using the clicked view's tag as the id.
     */
    override fun buildItems(data: MutableList<out Goods>): List<RecyclerCell> {
        val cells = mutableListOf<RecyclerCell>()
        for (goods in data) {
            goods?.let { g ->
                if (g.subject == 0) {
                    cells.add(GoodsCell(g, GoodsCell.OnItemClickListener {
                        val intent = Intent(hostActivity, DetailActivity::class.java)
                        intent.putExtra("id", (it.tag as Int))
                        hostActivity!!.startActivityForResult(intent, 1001)
                    }, smallVideoHelper, smallVideoOptionBuilder, adapter))
                }
            }
        }
        return cells
    }

    /**
     * Jumps without animation, and only when the adapter has at least one cell.
     */
    fun scrollToTop() {
        if (adapter!!.size > 0) {
            getRecyclerView()!!.scrollToPosition(0)
        }
    }


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RvBaseFragmentBinding {
        return RvBaseFragmentBinding.inflate(inflater, parent, false)
    }

    fun getScrollDistance(): Int {
        return scrollDistance
    }

    /**
     * Lets the owner set the distance that the scroll listener accumulates and compares with
     * height.
     */
    fun setScrollDistance(dy: Int) {
        this.scrollDistance = dy
    }

    /**
     * Two vertical columns. The manager is kept in a field so the scroll listener can call
     * invalidateSpanAssignments on every scroll-state change.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager!!.setGapStrategy(0)
        return layoutManager
    }

    /**
     * Clears every filter except sortType, then reloads page 1 if the network is available.
     * Offline, it only stops the refresh indicator and keeps the current cells. In both cases a
     * bound advert video is reset and released and its cell redrawn, which requires
     * goodsVideoHelper to exist.
     */
    override fun refreshData() {
        categoryId = ""
        brandId = ""
        styleId = ""
        priceRange = ""
        if (NetworkUtils.isAvailable(cachedContext)) {
            pageNum = 1
            refreshing = true
            loadGoods()
        } else {
            setRefreshing(false)
        }

        val position1 = goodsVideoHelper!!.playPosition
        if (goodsVideoHelper!!.playPosition >= 0) {
            // 释放掉视频
            goodsVideoHelper!!.gsyVideoPlayer.onVideoReset()
            goodsVideoHelper!!.releaseVideoPlayer()
            adapter!!.notifyItemChanged(position1)
        }
    }

    /**
     * Sets item spacing, colors, pool size and the scroll listener, creates both video helpers,
     * then loads page 1 unless a restored list exists. After that it opens Realm and appends the
     * first type-3 advert, if any, as a cell and takes height from it.
     */
    override fun initData() {
        getRecyclerView()!!.addItemDecoration(SpaceItemDecoration(
                DensityUtils.dp2px(context, 5f)))
        setColorSchemeResources(R.color.colorAccent)
        getRecyclerView()!!.setBackgroundColor(context!!.resources.getColor(R.color.discover_background))
        getRecyclerView()!!.recycledViewPool.setMaxRecycledViews(3, 50)

        getRecyclerView()!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Set after the listener asks the parent to release views or clear tabs. The next
            // onScrolled call is then ignored entirely, including its dy.
            var skipNext = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 正在滑动
                layoutManager!!.invalidateSpanAssignments()
                // Glide image requests are paused while the list moves and resumed once it
                // settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    com.bumptech.glide.Glide.with(context!!).resumeRequests()
                } else {
                    com.bumptech.glide.Glide.with(context!!).pauseRequests()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager?
                if (skipNext) {
                    skipNext = false
                    return
                }

                // positions gives the first visible position of each span and feeds atTop. If span
                // 0 shows 4 to 8 and span 1 shows 5 to 9, firstPos is 4 and lastPos is 9.
                val positions = layoutManager!!.findFirstVisibleItemPositions(null)
                val firstPositions = layoutManager.findFirstVisibleItemPositions(IntArray(2))
                val lastPositions = layoutManager.findLastVisibleItemPositions(IntArray(2))
                firstPos = firstPositions[0]
                lastPos = lastPositions[1]

                if (this@ShopGoodsFragment.goodsVideoHelper != null) {
                    // An advert video bound to a position above 0 that falls outside
                    // firstPos..lastPos is reset and released, and its cell redrawn.
                    if (this@ShopGoodsFragment.goodsVideoHelper!!.playPosition > 0) {
                        if (firstPos > this@ShopGoodsFragment.goodsVideoHelper!!.playPosition || lastPos < this@ShopGoodsFragment.goodsVideoHelper!!.playPosition) {
                            if (this@ShopGoodsFragment.goodsVideoHelper!!.playPosition > 0) {
                                // 如果滑动出去了范围，就暂停
                                val position = goodsVideoHelper!!.playPosition
                                this@ShopGoodsFragment.goodsVideoHelper!!.gsyVideoPlayer.onVideoReset()
                                this@ShopGoodsFragment.goodsVideoHelper!!.releaseVideoPlayer()
                                adapter!!.notifyItemChanged(position)
                            }
                        }
                    }
                }

                val firstView = recyclerView.getChildAt(0)
                atTop = false
                for (position in positions) {
                    if (position == 0 || position == 1) {
                        atTop = true
                    }
                }
                // 计算滑动距离
                if (atTop) {
                    // Distance accumulates only while item 0 or 1 is visible in some span, and it
                    // is clamped at 0 below. A dy of -30 on a distance of 20 therefore leaves 0.
                    scrollDistance += dy
                }

                if (scrollDistance < 0) {
                    scrollDistance = 0
                }
                MilanLogger.info("new Dy: $scrollDistance")

                // A 25 dp band around height stops the two calls from alternating. With height 300
                // and 25 dp equal to 75 px, a distance below 225 releases the parent's views,
                // above 375 clears its tabs, and in between nothing is called. The parent must be
                // a non-null ShopTabFragment.
                if (height - DensityUtils.dp2px(this@ShopGoodsFragment.context, 25f) > scrollDistance) {
                    (parentFragment as ShopTabFragment?)!!.releaseViews()
                    skipNext = true
                } else if (height + DensityUtils.dp2px(this@ShopGoodsFragment.context, 25f) < scrollDistance) {
                    (parentFragment as ShopTabFragment?)!!.clearTabs()
                    skipNext = true
                }
            }
        })
        initVideoHelpers()
        if (goodsList != null) {
            // A list restored from saved state is shown without a reload. Only an empty or missing
            // list triggers refreshData.
            if (goodsList!!.size <= 0) {
                refreshData()
            }
        } else {
            refreshData()
        }

        // Opened after the first load has started. onDestroy closes it.
        this.realm = Realm.getDefaultInstance()

        // Takes the first type-3 advert with any advertId, whereas loadGoods and onClickBlank also
        // require advertId to equal productId. The cell is appended after any cells already
        // present, errors are ignored, and the subscription is tied to this fragment's lifecycle.
        val single1 = AdvertRepository.observeAdverts()
                .compose(RxTransformer.asyncSingle())
                .subscribe({ adverts ->
                    var advert: Advert? = null
                    adverts?.forEach({
                        if (it.type == 3 && advert == null) {
                            advert = it
                        }
                    })
                    advert?.let { it ->
                        adapter?.add(AdImageCell(it, goodsVideoHelper, goodsVideoOptionBuilder, adapter))
                        height = it.height
                    }
                }, {

                })

        ApiExecutor.bindLifecycle(single1, this)
    }


    /**
     * Gives both helpers the same base options. Goods-cell videos go fullscreen when prepared and
     * are released when they leave it. The advert video loops inline and, on a blank click, opens
     * the advertised goods or link. Each builder is attached to its helper only after its
     * callbacks are set.
     */
    private fun initVideoHelpers() {
        smallVideoHelper = GSYVideoHelper(cachedContext)
        goodsVideoHelper = GSYVideoHelper(cachedContext)
        smallVideoOptionBuilder = GSYVideoHelper.GSYVideoHelperBuilder()
        goodsVideoOptionBuilder = GSYVideoHelper.GSYVideoHelperBuilder()

        smallVideoOptionBuilder!!.setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setVideoAllCallBack(object : GSYSampleCallBack() {
                    // When a fullscreen goods video ends, doFullBtnLogic is called to leave
                    // fullscreen.
                    override fun onAutoComplete(url: String, vararg objects: Any) {
                        super.onAutoComplete(url, *objects)
                        if (smallVideoHelper!!.isFull) {
                            smallVideoHelper!!.doFullBtnLogic()
                        }
                    }

                    // Leaving fullscreen ends playback: the player is reset and released, and the
                    // cell at the position read beforehand is redrawn.
                    override fun onQuitFullscreen(url: String, vararg objects: Any) {
                        super.onQuitFullscreen(url, *objects)
                        val position = smallVideoHelper!!.playPosition
                        smallVideoHelper!!.gsyVideoPlayer.onVideoReset()
                        smallVideoHelper!!.releaseVideoPlayer()
                        adapter!!.notifyItemChanged(position)
                    }

                    // Goods-cell videos switch to fullscreen as soon as they are prepared, unless
                    // they are already full.
                    override fun onPrepared(url: String, vararg objects: Any) {
                        super.onPrepared(url, *objects)
                        val duration = smallVideoHelper!!.gsyVideoPlayer.duration
                        Debuger.printfLog("Duration " + duration + " CurrentPosition "
                                + smallVideoHelper!!.gsyVideoPlayer.currentPositionWhenPlaying)
                        if (!smallVideoHelper!!.isFull) {
                            smallVideoHelper!!.doFullBtnLogic()
                        }
                    }

                    // Releases a floating "CommentCell" player whose position is outside the last
                    // recorded range, for example position 12 when firstPos..lastPos is 3..9, and
                    // redraws that cell.
                    override fun onQuitSmallWidget(url: String, vararg objects: Any) {
                        super.onQuitSmallWidget(url, *objects)
                        if (smallVideoHelper!!.playPosition >= 0 && smallVideoHelper!!.playTAG == "CommentCell") {
                            val position = smallVideoHelper!!.playPosition
                            // 滑出可见范围时释放
                            if (position < firstPos || position > lastPos) {
                                smallVideoHelper!!.releaseVideoPlayer()
                                adapter!!.notifyItemChanged(position)
                            }
                        }
                    }
                })
        smallVideoHelper!!.setGsyVideoOptionBuilder(smallVideoOptionBuilder)

        goodsVideoOptionBuilder!!.setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setLooping(true)
                .setVideoAllCallBack(object : GSYSampleCallBack() {
                    // Only redraws the cell at the current position. The player is not released
                    // here.
                    override fun onComplete(url: String, vararg objects: Any) {
                        super.onComplete(url, *objects)
                        val position = goodsVideoHelper!!.playPosition
                        adapter!!.notifyItemChanged(position)
                    }

                    // An advert video that ends in fullscreen leaves fullscreen. An inline one is
                    // reset and released, and its cell redrawn.
                    override fun onAutoComplete(url: String, vararg objects: Any) {
                        super.onAutoComplete(url, *objects)
                        if (goodsVideoHelper!!.isFull) {
                            goodsVideoHelper!!.doFullBtnLogic()
                        } else {
                            val position = goodsVideoHelper!!.playPosition
                            goodsVideoHelper!!.gsyVideoPlayer.onVideoReset()
                            goodsVideoHelper!!.releaseVideoPlayer()
                            adapter!!.notifyItemChanged(position)
                        }
                    }

                    override fun onQuitFullscreen(url: String, vararg objects: Any) {
                        super.onQuitFullscreen(url, *objects)
                        val position = goodsVideoHelper!!.playPosition
                        goodsVideoHelper!!.gsyVideoPlayer.onVideoReset()
                        goodsVideoHelper!!.releaseVideoPlayer()
                        adapter!!.notifyItemChanged(position)
                    }

                    override fun onPrepared(url: String, vararg objects: Any) {
                        super.onPrepared(url, *objects)
                        val duration = goodsVideoHelper!!.gsyVideoPlayer.duration
                        Debuger.printfLog("Duration " + duration + " CurrentPosition "
                                + goodsVideoHelper!!.gsyVideoPlayer.currentPositionWhenPlaying)
                    }

                    // A playback error in fullscreen exits fullscreen. Inline errors are left to
                    // the player.
                    override fun onPlayError(url: String, vararg objects: Any) {
                        super.onPlayError(url, *objects)
                        if (goodsVideoHelper!!.isFull) {
                            goodsVideoHelper!!.doFullBtnLogic()
                        }
                    }

                    // Same range check as the goods-cell helper, but applied to players tagged
                    // "GoodsCell" in goodsVideoHelper.
                    override fun onQuitSmallWidget(url: String, vararg objects: Any) {
                        super.onQuitSmallWidget(url, *objects)
                        if (goodsVideoHelper!!.playPosition >= 0 && goodsVideoHelper!!.playTAG == "GoodsCell") {
                            val position = goodsVideoHelper!!.playPosition
                            // 滑出可见范围时释放
                            if (position < firstPos || position > lastPos) {
                                goodsVideoHelper!!.releaseVideoPlayer()
                                adapter!!.notifyItemChanged(position)
                            }
                        }
                    }

                    // Looks up the type-3 advert whose advertId equals this page's productId. A
                    // non-empty productId other than 0 opens DetailActivity for that goods id.
                    // Otherwise a url other than null or "#" opens WebViewActivity, and with
                    // neither nothing happens. Integer.valueOf expects productId to be numeric.
                    override fun onClickBlank(url: String, vararg objects: Any) {
                        super.onClickBlank(url, *objects)
                        // 点击广告视频：有商品则进详情，否则打开链接
                        val single = AdvertRepository.observeAdverts()
                                .compose(RxTransformer.asyncSingle())
                                .subscribe({ adverts ->
                                    var bean: Advert? = null
                                    adverts?.forEach({
                                        if (bean == null && it.type == 3 && it.advertId == productId) {
                                            bean = it
                                        }
                                    })
                                    if (bean != null) {
                                        if (!TextUtils.isEmpty(bean!!.productId) && Integer.valueOf(bean!!.productId) != 0) {
                                            val intent = Intent(cachedContext, DetailActivity::class.java)
                                            intent.putExtra("id", Integer.valueOf(bean!!.productId))
                                            startActivity(intent)
                                        } else if (bean!!.url != null && bean!!.url != "#") {
                                            val intent = Intent(cachedContext, WebViewActivity::class.java)
                                            intent.putExtra("url", bean!!.url)
                                            startActivity(intent)
                                        }
                                    }
                                }, {})
                        ApiExecutor.bindLifecycle(single, this@ShopGoodsFragment)
                    }
                })
        goodsVideoHelper!!.setGsyVideoOptionBuilder(goodsVideoOptionBuilder)
    }

    private fun loadGoods() {
        // While a load is in flight, another page load is dropped, but a refresh always proceeds
        // so its results replace the older ones.
        if (loading && !refreshing) {
            return
        }
        loading = true
        val userId = AppHelper.instance.getIntPref("userId", 0)
        var userIdStr: String? = null
        if (userId != 0) {
            userIdStr = "" + userId
        }

        // pageNum++ sends the current value: the first load sends 1 and leaves 2, which onSuccess
        // uses to recognise a first page.
        val single = ShopApi.fetchShopTypeById(this.productId, pageNum++, this.categoryId, -1, this.brandId, this.sortType, this.styleId, this.priceRange, object : BeanCallback {

            override fun onSuccess(status: Int, baseResponse: BaseBean) {
                loading = false

                // A refresh or first page clears both the adapter and goodsList before the new
                // items are added below. The advert lookup adds its cell in its own callback,
                // independent of the goods cells appended here. Only that callback, or its error
                // branch with height 200, stops the refresh indicator and clears refreshing.
                if (refreshing || pageNum == 2) {
                    adapter!!.clear()
                    goodsList!!.clear()
                    val single1 = AdvertRepository.observeAdverts()
                            .compose(RxTransformer.asyncSingle())
                            .subscribe({ adverts ->
                                var advert: Advert? = null
                                adverts?.forEach({
                                    if (advert == null && it.type == 3 && it.advertId == productId) {
                                        advert = it
                                    }
                                })
                                height = if (advert != null) {
                                    adapter!!.add(AdImageCell(advert, goodsVideoHelper, goodsVideoOptionBuilder, adapter))
                                    advert!!.height
                                } else {
                                    200
                                }
                                setRefreshing(false)
                                refreshing = false
                            }, {
                                height = 200
                                setRefreshing(false)
                                refreshing = false
                            })

                    ApiExecutor.bindLifecycle(single1, this@ShopGoodsFragment)

                } else {
                    // Later pages only hide the load-more footer.
                    hideLoadMore()
                }

                // Each shop entry becomes a Goods. A missing pic gives empty thumbnail and video
                // urls and a width and height of 0. Every item goes into goodsList, but its cell
                // is added only while visible, and onFragmentVisibleChange adds the rest later.
                val goods = baseResponse.data.shoplist.shops
                val results = mutableListOf<Goods>()
                goods.forEach({
                    val bean = Goods()
                    bean.name = it.title
                    bean.productId = it.shopId
                    bean.description = it.describ
                    bean.price = it.price
                    bean.thumbnailUrl = if (it.pic == null) "" else it.pic.img
                    bean.videoUrl = if (it.pic == null) "" else it.pic.playUrl
                    bean.userId = "" + it.storeId
                    bean.userName = it.store
                    bean.width = if (it.pic == null) 0 else it.pic.width
                    bean.height = if (it.pic == null) 0 else it.pic.height

                    results.add(bean)
                    goodsList!!.add(bean)
                })
                // Updated on every success and read by canLoadMore.
                totalPage = baseResponse.data.shoplist.more.total

                buildItems(results).forEach({
                    if (visible) {
                        MilanLogger.debug("shopList add cell ?")
                        adapter!!.add(it as BaseCell<*>)
                    }
                })
            }

            // A failed refresh empties the adapter but keeps goodsList, stops the indicator and
            // leaves pageNum at its advanced value. A failed later page steps pageNum back so the
            // next loadMore retries it: failing page 3 leaves pageNum at 3 again.
            override fun onFail(status: Int) {
                loading = false
                if (refreshing) {
                    adapter!!.clear()
                    setRefreshing(false)
                    refreshing = false
                } else {
                    pageNum--
                    hideLoadMore()
                }
            }
        })
        ApiExecutor.bindLifecycle(single, this)
    }
}
