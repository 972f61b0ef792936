/*
 * Shows goods as a vertical, one-item-per-page video feed and plays the selected item through a
 * single shared GSYVideoHelper. loadGoods fetches one page of shops and converts each into a
 * Goods. It appends them to goodsList and, through buildItems, adds one VideoCell per item to the
 * adapter, so list and adapter indices line up. Page selection and auto-completion update
 * playPosition and call playVideoAt, which rebuilds the shared player for that URL. Visibility
 * changes and onStop/onResume pause or resume that player, and cells call back here to share or
 * add to cart. initData must create the helper before the first load, because cells receive the
 * helper when they are built.
 */
package com.myapp.weimilan.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.adapter.cell.VideoCell
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseRecyclerFragment
import com.myapp.weimilan.base.VideoPageListener
import com.myapp.weimilan.base.recycler.OnViewPagerListener
import com.myapp.weimilan.base.recycler.PageLayoutManager
import com.myapp.weimilan.base.recycler.RecyclerCell
import com.myapp.weimilan.bean.Goods
import com.myapp.weimilan.bean.SubjectItem
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.RvBaseFragmentBinding
import com.myapp.weimilan.utils.AppUtils
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.umeng.socialize.shareboard.SnsPlatform

class GoodsVideoFragment : BaseRecyclerFragment<Any>(), VideoPageListener {
    private var layoutManager: PageLayoutManager? = null
    /**
     * Holds every loaded item in adapter order, so playPosition indexes both. It is created in
     * onCreate, and the later non-null assertions depend on that.
     */
    private var goodsList: MutableList<Goods>? = null
    private var videoHelper: GSYVideoHelper? = null
    private var videoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder? = null
    private var lastVisiblePosition2 = 0
    /**
     * Index of the page being shown or auto-advanced to. Pause, resume and cart actions all target
     * this index.
     */
    private var playPosition = 0
    /**
     * Captured in onStop and read in onResume, so playback resumes only if it was running when the
     * fragment stopped.
     */
    private var wasPlayingOnStop = false

    /**
     * Stays true until the fragment first becomes visible. While true, selecting page 0 does not
     * start playback, leaving that to onFragmentVisibleChange.
     */
    private var isFirstShow = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCachedContext(context)
        goodsList = ArrayList()
    }

    fun setWasPlayingOnStop(wasPlayingOnStop: Boolean) {
        this.wasPlayingOnStop = wasPlayingOnStop
    }

    /**
     * Creates a fresh helper and builder on every call. The builder is kept in a field because
     * playVideoAt sets each new URL on it and rebuilds the player from it.
     */
    private fun initVideoHelper() {
        videoHelper = GSYVideoHelper(cachedContext)
        videoHelperBuilder = GSYVideoHelper.GSYVideoHelperBuilder()
        videoHelperBuilder!!
            .setHideStatusBar(true)
            .setNeedLockFull(true)
            .setCacheWithPlay(true)
            .setShowFullAnimation(false)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setLooping(false)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                // Advances to the next item when a video ends. Example: with 10 goods and
                // playPosition 7, it becomes 8. Because 10 - 2 <= 8, the next page is requested,
                // and because 10 > 8, the list scrolls to 8 and plays it. From the last item (9 to
                // 10), more goods are requested, but nothing plays because 10 is not greater than
                // 10.
                override fun onAutoComplete(url: String, vararg objects: Any) {
                    super.onAutoComplete(url, *objects)
                    if (playPosition < goodsList!!.size) {
                        "scrollToPosition :$playPosition"
                        playPosition++
                        if (goodsList!!.size - 2 <= playPosition) {
                            loadGoods()
                        }

                        if (goodsList!!.size > playPosition) {
                            getRecyclerView()?.scrollToPosition(playPosition)
                            playVideoAt(playPosition)
                        }
                    }
                }

                override fun onPrepared(url: String, vararg objects: Any) {
                    super.onPrepared(url, *objects)
                    Debuger.printfLog(
                        "Duration " + videoHelper!!.gsyVideoPlayer.duration + " CurrentPosition " + videoHelper!!.gsyVideoPlayer.currentPositionWhenPlaying
                    )
                }

                override fun onQuitSmallWidget(url: String, vararg objects: Any) {
                    super.onQuitSmallWidget(url, *objects)
                    if (videoHelper!!.playPosition >= 0) {
                        if (videoHelper!!.playTAG == "VideoCell") {
                            val position: Int = videoHelper!!.playPosition
                        }
                    }
                }
            })
        // Attaches the builder to the helper. playVideoAt throws if the helper has no option
        // builder, so this must run before any playback.
        videoHelper!!.setGsyVideoOptionBuilder(videoHelperBuilder!!)
    }

    /**
     * Next page to request. It is post-incremented when the request is built, so it advances
     * whether or not the call succeeds, and refreshData resets it to 1.
     */
    private var pageNumber = 1
    private fun loadGoods() {
        // Sends an empty user id when no id is stored. Otherwise it sends the decimal string, for
        // example 42 becomes "42".
        var userId: String? = ""
        val id = AppHelper.instance.getIntPref("userId", 0)
        if (id != 0) {
            userId += id
        }
        ApiExecutor.execute(
            ShopApi.fetchGoodsList(
                1,
                pageNumber++,
                userId,
                object : BeanCallback {
                    // Ends whichever indicator started the request: the refresh spinner if
                    // refreshing, otherwise the load-more footer.
                    override fun onFail(requestCode: Int) {
                        if (getRefreshLayout()!!.isRefreshing()) {
                            setRefreshing(false)
                        } else {
                            hideLoadMore()
                        }
                    }

                    // A refresh response replaces the feed: the adapter and the stored list are
                    // cleared before appending. A load-more response only appends.
                    override fun onSuccess(requestCode: Int, response: BaseBean) {
                        if (getRefreshLayout()!!.isRefreshing()) {
                            setRefreshing(false)
                            adapter?.clear()
                            goodsList!!.clear()
                        } else {
                            hideLoadMore()
                        }
                        val listBean = response.data.shoplist.shops
                        // This local list shadows the field and collects only this page's items.
                        // The adapter then receives just the new cells, while the field
                        // accumulates every item.
                        val goodsList: MutableList<Goods> = ArrayList()
                        "goodsList: " + listBean.size
                        for (shop in listBean) {
                            val goods = Goods()
                            goods.productId = shop.shopId
                            goods.description = shop.title
                            goods.name = shop.title
                            goods.userName = shop.store
                            goods.userId = "" + shop.storeId
                            goods.is_focus = shop.is_focus
                            goods.isFocus = shop.isFocus
                            goods.shareCount = shop.shareCount
                            goods.focusCount = shop.focusCount
                            goods.shareUrl = shop.shareUrl
                            goods.headPicUrl = shop.storeAvator
                            goods.price = shop.price
                            // When a shop has no picture, the thumbnail and video URLs become
                            // empty strings and the width and height become 0.
                            goods.thumbnailUrl = if (shop.pic == null) "" else shop.pic.img
                            goods.videoUrl = if (shop.pic == null) "" else shop.pic.playUrl
                            goods.userId = "" + shop.storeId
                            goods.width = if (shop.pic == null) 0 else shop.pic.width
                            goods.height = if (shop.pic == null) 0 else shop.pic.height
                            goods.userName = shop.store
                            goods.type = 1008

                            val subjectItems: MutableList<SubjectItem> =
                                java.util.ArrayList<SubjectItem>()
                            // Each linked shop becomes a SubjectItem. addToCart later sends their
                            // product ids as one batch.
                            for (goodsItem in shop.linkShops) {
                                val subjectItem = SubjectItem()

                                subjectItem.productId = goodsItem.shopId
                                subjectItem.description = goodsItem.describ
                                subjectItem.thumbnailUrl = if (goodsItem.pic == null) "" else goodsItem.pic.img
                                subjectItem.price = goodsItem.price
                                subjectItems.add(subjectItem)
                            }
                            goods.subjectItem = subjectItems

                            // Appended in the same order as the cells built below, which keeps
                            // goodsList and adapter positions in step.
                            this@GoodsVideoFragment.goodsList!!.add(goods)

                            goodsList.add(goods)
                        }
                        adapter?.addAll(buildItems(goodsList))
                    }
                }),
            this
        )
    }

    /**
     * Runs only inside the write-storage permission callback. It builds a web share for the item
     * at the given index and opens a board offering five platforms plus a custom copy-link button.
     * Board clicks go to handleShareBoardClick, and the ShareResultListener bound to this item
     * receives the outcome.
     */
    private fun shareGoods(playPosition: Int) {
        AppUtils.requestWriteStorageForFragment(this) {
            val detailBean = goodsList!![playPosition]
            val image = UMImage(hostActivity, detailBean.thumbnailUrl)
            val web = UMWeb(detailBean.shareUrl) //连接地址
            web.title = detailBean.description //标题
            web.setThumb(image) //缩略图
            web.description = detailBean.productId.toString() + "" //描述

            val config = ShareBoardConfig()
            config.setTitleText("分享")

            val listener = ShareResultListener(detailBean,this)
            // The button added here has the keyword that handleShareBoardClick checks to recognise
            // the copy action.
            val action = ShareAction(hostActivity)
                .withMedia(web)
                .setDisplayList(
                    SHARE_MEDIA.SINA,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE
                )
                .addButton(
                    "umeng_socialize_text_copy_key",
                    "umeng_socialize_text_copy_key",
                    "copy_link", "copy_link"
                )
            action.setShareboardclickCallback { platform: SnsPlatform, media: SHARE_MEDIA? ->
                handleShareBoardClick(this, detailBean, web, listener, platform, media)
            }

            action.setCallback(listener)
            action.open(config)
        }

    }

    /**
     * A null media means a custom board button was tapped. Only the copy keyword is handled: it
     * puts the item's shareUrl on the clipboard and shows a toast. Any real platform is shared
     * directly with the same web media and result listener.
     */
    private fun handleShareBoardClick(
        fragment: GoodsVideoFragment, detailBean: Goods, web: UMWeb, listener: ShareResultListener,
        platform: SnsPlatform?, media: SHARE_MEDIA?
    ) {
        if (media == null) {
            if (platform!!.mKeyword == "umeng_socialize_text_copy_key") {
                val cmb = fragment.hostActivity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(ClipData.newPlainText("Label", detailBean.shareUrl))
                AppUtils.showShortToast(R.string.link_copy_clipboard)
            }
        } else {
            fragment.let {
                ShareAction(it.hostActivity)
                    .setPlatform(media)
                    .withMedia(web).setCallback(listener)
                    .share()
            }
        }
    }

    /**
     * Lazily creates the helper, then returns early if the helper already sits at this position,
     * so reselecting the current page does not restart it. Otherwise it releases the shared
     * player, sets the new URL, tags the position, rebuilds the player from the builder, hides its
     * back view, starts playback and rebinds that cell.
     */
    private fun playVideoAt(playPosition: Int) {
        if (videoHelper == null) {
            initVideoHelper()
        }
        "" + playPosition
        if (videoHelper!!.playPosition == playPosition) {
            return
        }

        // With no goods loaded yet, it retries position 0 every 100 ms until items arrive,
        // whatever position was requested.
        if (goodsList!!.size == 0) {
            Handler().postDelayed(
                { playFirstVideoDeferred() },
                100
            )
            return
        }
        if (playPosition >= goodsList!!.size) {
            return
        }

        val videoUrl: String = goodsList!![playPosition].videoUrl
        "$playPosition :$videoUrl"

        // There is one shared player, so the previous stream is released before the player is
        // reconfigured for the new URL.
        videoHelper!!.gsyVideoPlayer.release()
        videoHelperBuilder!!.setUrl(videoUrl)

        // The "VideoCell" tag is what the onQuitSmallWidget callback compares against.
        videoHelper!!.setPlayPositionAndTag(playPosition, "VideoCell")

        if (videoHelper!!.gsyVideoOptionBuilder == null) {
            throw NullPointerException("mVideoOptionBuilder can't be null")
        }

        // Applies the builder's options, including the URL just set, to the player.
        videoHelper!!.gsyVideoOptionBuilder.build(videoHelper!!.gsyVideoPlayer)

        videoHelper!!.gsyVideoPlayer.findViewById<View>(R.id.back).visibility = View.GONE
        videoHelper!!.startPlay()
        adapter?.notifyItemChanged(playPosition)
    }

    private fun playFirstVideoDeferred() {
        playVideoAt(0)
    }

    /**
     * Sets up in a fixed order: paging layout manager, scroll listener, video helper, then the
     * first page request.
     */
    override fun initData() {
        layoutManager = PageLayoutManager(cachedContext, 1, false)
        layoutManager!!.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {}
            override fun onPageRelease(isBottom: Boolean, currentItemPosition: Int) {}
            // Every page selection records playPosition. Only the very first selection of page 0
            // skips playback.
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                playPosition = position
                if (position == 0 && isFirstShow) {
                    // 首次显示时由 onFragmentVisibleChange 开始播放
                } else {
                    playVideoAt(playPosition)
                }
            }
        })
        getRecyclerView()?.setLayoutManager(layoutManager)
        getRecyclerView()?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Does nothing when the list has no child views yet.
                val first = recyclerView.getChildAt(0) ?: return
                val firstVisiblePos = first.top
                val paddingTop = recyclerView.paddingTop
                val manager = recyclerView.layoutManager
                val itemCount = manager!!.itemCount

                // 停止滑动且已接近列表末尾时加载更多
                if (playPosition > goodsList!!.size - 2 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: with 10 goods, only playPosition 9 or higher passes 9 > 8 once
                    // scrolling is idle. canLoadMore then decides whether the footer is shown and
                    // the next page is fetched.
                    if (canLoadMore()) {
                        showLoadMoreFooter()
                        loadMore()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager
                if (manager is LinearLayoutManager) {
                    lastVisiblePosition2 = manager.findLastVisibleItemPosition() - 3
                }
            }
        })
        // The helper must exist before loadGoods, so that buildItems hands each cell a non-null
        // helper and builder.
        initVideoHelper()
        loadGoods()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RvBaseFragmentBinding {
        return RvBaseFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Casts every object to Goods, so anything else throws. Each cell shares the fragment's
     * helper, builder and adapter, and routes share and cart taps back to this fragment.
     */
    override fun buildItems(objects: MutableList<out Any>): List<RecyclerCell> {
        val cells: MutableList<RecyclerCell> = ArrayList()
        for (i in objects.indices) {
            cells.add(VideoCell(objects[i] as Goods,
                videoHelper,
                videoHelperBuilder,
                adapter,
                object : VideoCell.VideoCellListener {
                    override fun onShare(pos: Int) {
                        shareGoods(pos)
                    }

                    override fun addCart() {
                        addToCart()
                    }
                }))
        }
        return cells
    }

    override fun loadMore() {
        loadGoods()
    }

    override fun refreshData() {
        // Requests the first page while refreshing is set. The player is reset only when the
        // helper holds a position of zero or more.
        pageNumber=1
        // Refreshing must be set before loadGoods, because its callbacks use that flag to choose
        // between replacing and appending.
        setRefreshing(true)
        if (videoHelper != null) {
            if (videoHelper!!.playPosition >= 0) {
                videoHelper!!.gsyVideoPlayer.onVideoReset()
                videoHelper!!.releaseVideoPlayer()
            }
        }
        loadGoods()
    }

    /**
     * The first time the fragment becomes visible, it clears isFirstShow and plays item 0. Later
     * it resumes when shown and pauses when hidden.
     */
    override fun onFragmentVisibleChange(visibility: Boolean) {
        super.onFragmentVisibleChange(visibility)
        "goodsList: " + goodsList!!.size
        if (!visibility) {
            //相当于Fragment的onPause
            pauseVideo()
        } else {
            //相当于Fragment的onResume
            if (isFirstShow) {
                isFirstShow = false
                playVideoAt(0)
            } else {
                resumeVideo()
            }
        }
    }

    /**
     * Resumes only if playback was running when the fragment last stopped.
     */
    override fun onResume() {
        super<BaseRecyclerFragment>.onResume()
        if (wasPlayingOnStop) {
            resumeVideo()
        }
    }

    /**
     * The playing state is recorded before pausing, because after the pause isPlaying would report
     * false.
     */
    override fun onStop() {
        super.onStop()
        wasPlayingOnStop = isPlaying
        pauseVideo()
    }

    /**
     * True only when a helper and player exist and the player is in the playing state.
     */
    override val isPlaying: Boolean
        get() = if (videoHelper != null && videoHelper!!.gsyVideoPlayer != null && videoHelper!!.gsyVideoPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
            true
        } else false

    fun isWasPlayingOnStop(): Boolean {
        return wasPlayingOnStop
    }

    /**
     * Requires the helper to exist. It rebinds the current cell after pausing.
     */
    fun pauseVideo() {
        videoHelper!!.gsyVideoPlayer.onVideoPause()
        adapter?.notifyItemChanged(playPosition)
    }

    fun resumeVideo() {
        videoHelper!!.gsyVideoPlayer.startPlayLogic()
        adapter?.notifyItemChanged(playPosition)
    }

    /**
     * A negative helper position means no item has been assigned, so nothing is reset.
     */
    override fun releaseVideo() {
        if (videoHelper!!.playPosition >= 0) {
            videoHelper!!.gsyVideoPlayer.onVideoReset()
            videoHelper!!.releaseVideoPlayer()
        }
    }

    override fun pauseVideoOnDestroy() {
        videoHelper!!.gsyVideoPlayer.onVideoPause()
    }

    /**
     * Returns early without a binding. Otherwise it sends every linked product id of the current
     * page's item in one batch request and toasts the result. Example: an item with three subject
     * items produces a three-element id array.
     */
    fun addToCart() {
        if (binding == null) return
        val id: Int = AppHelper.instance.checkLogin(cachedContext)

        val videoPageBean: Goods = goodsList!![playPosition]
        val packaggoods = videoPageBean.subjectItem

        val shops = IntArray(packaggoods!!.size)

        for (i in shops.indices) {
            shops[i] = packaggoods[i].productId
        }
        ApiExecutor.execute(ShopApi.addCartsBatch(id, shops, 0 ,0, object: BeanCallback {
            override fun onFail(requestCode: Int) {
                Toast.makeText(cachedContext, "加入购物车失败", Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(requestCode: Int, response: BaseBean) {
                Toast.makeText(cachedContext, "加入购物车成功", Toast.LENGTH_SHORT).show()
            }
        }), this)
    }

}
