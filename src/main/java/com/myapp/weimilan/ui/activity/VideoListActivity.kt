/*
 * Shows a vertical list of goods whose cells can play their video inline through a shared
 * GSYVideoHelper. init sets the context and an empty goodsList, then onRecyclerViewInitialized
 * attaches the adapter, scroll listener, PageLayoutManager and the helper with its option builder,
 * and finally calls loadData. loadData fetches one page from ShopApi, turns each shop into a Goods
 * and appends it to goodsList. It then hands the adapter one VideoCell per Goods, and each cell
 * holds the helper and builder. startPlay reads goodsList by adapter position, so list indexes and
 * cell positions must match, and onDestroy frees the player.
 */
package com.myapp.weimilan.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.adapter.RVSimpleAdapter
import com.myapp.weimilan.adapter.cell.VideoCell
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.base.recycler.Cell
import com.myapp.weimilan.base.recycler.PageLayoutManager
import com.myapp.weimilan.bean.Goods
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.beanex.netbean.Shop
import com.myapp.weimilan.binding.RvBaseFragmentBinding as RvBaseFragmentLayoutBinding
import com.myapp.weimilan.utils.MilanLogger
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper

class VideoListActivity : BaseViewBindActivity<RvBaseFragmentLayoutBinding>() {

    private var mContext: Context? = null
    private var layoutManager: PageLayoutManager? = null
    /**
     * Created in init before any request, because the load callback dereferences it with !!.
     */
    private var goodsList: MutableList<Goods>? = null

    /**
     * Assigned only in onRecyclerViewInitialized, so onDestroy has to check isInitialized before
     * using it.
     */
    lateinit var smallVideoHelper: GSYVideoHelper

    /**
     * The same builder instance is given to the helper and to every VideoCell, so setUrl in
     * startPlay changes what they all build.
     */
    private var gsySmallVideoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder? = null

    /**
     * adapter
     */
    protected var mBaseAdapter: RVSimpleAdapter? = null
    /**
     * recyclerView
     */
    val mRecyclerView by lazy {
        binding?.baseFragmentRv
    }
    /**
     * toolbar类容器
     */
    val mToolbarContainer by lazy {
        binding?.toolbarContainer
    }
    /**
     * SwipeRefreshLayout
     */
    val mSwipeRefreshLayout by lazy {
        binding?.baseRefreshLayout
    }
    /**
     * Stays -1 until the first onScrolled, so the load-more check cannot match before any scroll.
     */
    private var mLastVisiblePosition: Int = -1 //最后一个显示的item位置

    private fun loadData() {
        // A missing preference or a stored 0 both leave uid as an empty string.
        val userId: Int = AppHelper.getIntPref("userId", 0)
        var uid = ""
        if (userId != 0) {
            uid = "$userId"
        }
        ApiExecutor.execute(
            ShopApi.fetchGoodsList(1, 0, uid, object : BeanCallback {
                override fun onSuccess(code: Int, baseResponse: BaseBean) {
                    val shops: MutableList<Shop.ShoplistBean.ShopsBean> =
                        baseResponse.data.shoplist.shops
                    for (bean in shops) {
                        val goods = Goods()
                        goods.productId = bean.shopId
                        goods.description = bean.title
                        goods.name = bean.title
                        goods.price = bean.price
                        // When pic is null, both URLs become empty and width and height keep the
                        // Goods defaults.
                        goods.thumbnailUrl = if (bean.pic == null) "" else bean.pic.img
                        goods.videoUrl = if (bean.pic == null) "" else bean.pic.playUrl
                        goods.userId = "" + bean.storeId
                        if (bean.pic != null) {
                            goods.width = bean.pic.width
                            goods.height = bean.pic.height
                        }
                        goods.userName = bean.store
                        goods.type = 1008
                        goodsList!!.add(goods)
                    }
                    // The whole goodsList is wrapped into cells, one VideoCell per Goods in list
                    // order.
                    mBaseAdapter?.addAll(getCells(goodsList))

                }

                // Failures are ignored, so the list and adapter keep their current contents.
                override fun onFail(code: Int) {
                }
            }),
            this
        )
    }


    /**
     * 播放指定位置的视频
     * @param position
     */
    private fun startPlay(position: Int) {
        val currentPlayPos = "" + position
        // Asking for the position that is already playing does nothing, so the video is not
        // restarted.
        if (smallVideoHelper.playPosition == position) {
            return
        }
        mBaseAdapter?.notifyDataSetChanged()

        // Indexes goodsList directly, so a position past the end throws.
        val url: String = goodsList!![position].videoUrl
        val playInfo = "$position :$url"
        gsySmallVideoHelperBuilder?.setUrl(url)

        // The current playback is released before the position and tag are moved; "VideoCell" is
        // the tag onQuitSmallWidget checks.
        smallVideoHelper.getGsyVideoPlayer().release()
        smallVideoHelper.setPlayPositionAndTag(position, "VideoCell")
        if (smallVideoHelper.getGsyVideoOptionBuilder() == null) {
            // The builder is set at the end of onRecyclerViewInitialized, so calling this earlier
            // fails here.
            throw NullPointerException("mVideoOptionBuilder can't be null")
        }
        smallVideoHelper.getGsyVideoOptionBuilder().build(smallVideoHelper.getGsyVideoPlayer())
        smallVideoHelper.getGsyVideoPlayer().findViewById<View>(R.id.back).visibility = View.GONE
        smallVideoHelper.getGsyVideoPlayer().startAfterPrepared()
    }

    /**
     * @return true - 可以正常加载数据
     */
    protected fun canShowLoadMore(): Boolean {
        // Any one of the four adapter states blocks load-more; with a null adapter every test is
        // false and true is returned.
        if (mBaseAdapter?.isShowEmpty() == true || mBaseAdapter?.isShowLoadMore() == true || mBaseAdapter?.isShowError() == true || mBaseAdapter?.isShowLoading() == true) {
            MilanLogger.info("can not show loadMore")
            return false
        }

        return true
    }

    /**
     * The array must not be empty; for example, [3, 7, 5] gives 7.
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

    protected fun getCells(list: MutableList<*>?): List<Cell> {
        val baseCells: MutableList<Cell> = ArrayList()
        var i = 0
        // A null list throws here; an empty list makes l equal -1, so the loop is skipped and an
        // empty list is returned.
        val l = list!!.size - 1
        while (i <= l) {
            val o: Any? = list[i]
            baseCells.add(
                VideoCell(o as Goods, smallVideoHelper, gsySmallVideoHelperBuilder, mBaseAdapter))
            i++
        }
        return baseCells
    }


    fun hideLoadMore() {
        mBaseAdapter?.hideLoadMore()
    }

    protected fun initAdapter(): RVSimpleAdapter {
        return RVSimpleAdapter()
    }

    /**
     * init adapter, layout manager and video player
     */
    fun onRecyclerViewInitialized() {
        mBaseAdapter = initAdapter()
        mRecyclerView?.adapter = mBaseAdapter
        mSwipeRefreshLayout?.setOnRefreshListener { onPullRefresh() }
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // An empty RecyclerView has no child, so nothing is checked.
                val firstView = recyclerView.getChildAt(0) ?: return
                val isScrollTop =
                    firstView.top < recyclerView.paddingTop
                val layoutManager = recyclerView.layoutManager ?: return
                val totalItemCount = layoutManager.itemCount
                // Load-more shows only when scrolling stops, the last item was seen in onScrolled,
                // the first child is above the padding, and no other adapter state is shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && mLastVisiblePosition == totalItemCount - 1
                    && isScrollTop && canShowLoadMore()
                ) {
                    showLoadMore()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    mLastVisiblePosition =
                        layoutManager.findLastVisibleItemPosition()
                } else if (layoutManager is GridLayoutManager) {
                    mLastVisiblePosition =
                        layoutManager.findLastVisibleItemPosition()
                } else if (layoutManager is StaggeredGridLayoutManager) {
                    val staggeredGridLayoutManager = layoutManager
                    // A staggered layout reports one last position per span, so the largest is
                    // taken.
                    val into = IntArray(staggeredGridLayoutManager.spanCount)
                    (staggeredGridLayoutManager).findLastVisibleItemPositions(into)
                    mLastVisiblePosition = findMax(into)
                    if (mLastVisiblePosition > staggeredGridLayoutManager.itemCount - 6) {
                        canShowLoadMore()
                    }
                }
            }
        })
        // The scroll listener reads recyclerView.layoutManager on each event, so the manager set
        // here is the one it sees.
        layoutManager = PageLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mRecyclerView?.layoutManager = layoutManager
        //初始化视频播放相关
        smallVideoHelper =
            GSYVideoHelper(mContext)
        // Looping is on, so a finished clip starts again rather than stopping.
        gsySmallVideoHelperBuilder = GSYVideoHelper.GSYVideoHelperBuilder()
        gsySmallVideoHelperBuilder?.setHideStatusBar(true)
            ?.setNeedLockFull(true)
            ?.setCacheWithPlay(true)
            ?.setShowFullAnimation(false)
            ?.setRotateViewAuto(false)
            ?.setLockLand(false)
            ?.setLooping(true)
            ?.setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onAutoComplete(url: String, vararg objects: Any) {
                    super.onAutoComplete(url, *objects)
                }

                override fun onPrepared(url: String, vararg objects: Any) {
                    super.onPrepared(url, *objects)
                    Debuger.printfLog(
                        "Duration " + smallVideoHelper.getGsyVideoPlayer()
                            .duration + " CurrentPosition " + smallVideoHelper.getGsyVideoPlayer()
                            .currentPositionWhenPlaying
                    )
                }

                override fun onQuitSmallWidget(url: String, vararg objects: Any) {
                    super.onQuitSmallWidget(url, *objects)
                    // Only acts when the helper's tag matches the one startPlay sets.
                    if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG() == "VideoCell") {
                        val position: Int = smallVideoHelper.getPlayPosition()
                    }
                }

            })
        // Without this the builder null check in startPlay throws.
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder)
        // Runs last so the cells made from the response already get the helper and builder.
        loadData()
    }

    /**
     * 显示加载更多
     */
    private fun showLoadMore() {
        mBaseAdapter?.showLoadMore()
    }

    private fun onPullRefresh() {
    }

    /**
     * The lazy views cache the first value read, so they must first be read after this binding
     * exists, or they keep null.
     */
    override fun setBinding(inflater: LayoutInflater): RvBaseFragmentLayoutBinding {
        return RvBaseFragmentLayoutBinding.inflate(inflater)
    }

    override fun init(savedInstanceState: Bundle?) {
        // The context must be set before onRecyclerViewInitialized, since the layout manager and
        // video helper are built from it.
        mContext = this
        goodsList = ArrayList()
        onRecyclerViewInitialized()
    }

    override fun onBundle(bundle: Bundle) {

    }

    override fun onDestroy() {
        if (::smallVideoHelper.isInitialized) {
            smallVideoHelper.releaseVideoPlayer()
        }
        // Also releases playback held by the library-wide manager, not only this helper's player.
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }


}
