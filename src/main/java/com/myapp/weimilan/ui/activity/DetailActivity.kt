/*
 * Shows a product detail screen. On start it reads the product id from the launching intent and
 * fetches the product through ShopApi. The response is mapped into a Detail bean, a banner media
 * list, coupons, installment plans, sizes, colours and related goods. Then an RVSimpleAdapter is
 * filled with a topic cell, a description cell, a divider and one GoodsCell per related product. A
 * scroll listener fades the toolbar in and moves a playing banner video between a floating small
 * window and its cell, through one GSYVideoHelper shared with the cells. Bottom-bar buttons open
 * buy-now and add-to-cart popups, toggle the favourite, open customer service and share; most of
 * them wait until both isEnable and isPrepared are true, and the top-level listener classes close
 * those popups, undo the window dimming and submit the chosen size, colour and quantity.
 */
package com.myapp.weimilan.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.PaintDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.adapter.RVSimpleAdapter
import com.myapp.weimilan.adapter.cell.DetailDescriptionCell
import com.myapp.weimilan.adapter.cell.DetailTopicCell
import com.myapp.weimilan.adapter.cell.DividerCell
import com.myapp.weimilan.adapter.cell.GoodsCell
import com.myapp.weimilan.api.ApiRequester
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ResponseBodyCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.base.recycler.Cell
import com.myapp.weimilan.base.recycler.SpaceItemDecoration
import com.myapp.weimilan.bean.Coupon
import com.myapp.weimilan.bean.Detail
import com.myapp.weimilan.bean.Goods
import com.myapp.weimilan.bean.SubjectItem
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.beanex.netbean.ExOrder
import com.myapp.weimilan.beanex.netbean.Shop
import com.myapp.weimilan.binding.DetailBinding as ActivityDetailBinding
import com.myapp.weimilan.db.HistoryRepository
import com.myapp.weimilan.db.entity.Advert as AdvertEntity
import com.myapp.weimilan.db.entity.HistoryRecord as HistoryEntity
import com.myapp.weimilan.service.UserDataSync
import com.myapp.weimilan.ui.view.AmountView
import com.myapp.weimilan.ui.view.RoundProgressBarWidthNumber
import com.myapp.weimilan.ui.view.media.GSYSmallVideoPlayer
import com.myapp.weimilan.utils.AppUtils
import com.myapp.weimilan.utils.DensityUtils
import com.myapp.weimilan.utils.MainHandler
import com.myapp.weimilan.utils.MilanLogger
import com.myapp.weimilan.utils.RxTransformer
import com.myapp.weimilan.utils.StatusBarUtils
import com.myapp.weimilan.widget.ShareListener
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.ProductDetail
import com.qiyukf.unicorn.api.Unicorn
import com.colorful.widget.util.ApiExecutor
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.umeng.message.inapp.InAppMessageManager
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.umeng.socialize.shareboard.SnsPlatform

import io.realm.Realm

import java.io.File
import java.text.DecimalFormat
import java.util.Date

import okhttp3.ResponseBody

class DetailActivity : BaseViewBindActivity<ActivityDetailBinding>() {

    /**
     * Created by getCells as adapter cell 0. The scroll listener checks its position before moving
     * the video, and onDestroy releases it and clears the field.
     */
    private var topicCell: DetailTopicCell? = null
    /**
     * Counters shown by the description cell under the keys fans, follow, share and update.
     * loadData writes into it with !!, so init must assign the HashMap before any load starts.
     */
    var userData: MutableMap<String, Int>? = null
    private val numbers: List<String>? = null
    /**
     * Created by getCells as adapter cell 1 and kept so getCoupon can push the reduced coupon list
     * into it and refresh that same position.
     */
    private var detailDescriptionCell: DetailDescriptionCell? = null
    /**
     * Opened in init before the first load and closed in onDestroy. The success callback of
     * loadData stores detailBean through it, so it must be open whenever a response can arrive.
     */
    private var realm: Realm? = null
    /**
     * Player position saved in onPause and used for seekTo in onResume, so returning to the page
     * continues where the video stopped.
     */
    private var savedPlayPosition = 0
    /**
     * Size and colour options come from the detail response. A null or empty list hides the
     * matching radio group, title and divider in the popups. It also turns off the "must choose"
     * check in the submit listeners.
     */
    var sizes: List<Shop.SizeBean>? = null
    var colors: List<Shop.ColorBean>? = null
    /**
     * Filled from the response on each successful load. getCoupon removes claimed entries from
     * this same list instance, which the description cell also holds.
     */
    var coupons: MutableList<Coupon>? = null

    private val smallVideoHelper: GSYVideoHelper? = null
    /**
     * Callbacks that initVideo installs in the shared option builder. They keep isPrepared and the
     * small-window state in step with the player.
     */
    private var gsySampleCallBack: GSYSampleCallBack? = null

    /**
     * Installment plans from the response. loadData derives isFree from them and showHuabeiPopup
     * builds its rows from them, so that popup needs a finished load.
     */
    private var hbList: List<ExOrder.HBBean>? = null

    private var mBaseAdapter: RVSimpleAdapter? = null
    /**
     * Related goods that getCells turns into GoodsCells. It is replaced by a new list on each
     * successful load.
     */
    private var data: MutableList<Goods>? = null
    /**
     * Product mapped from the detail response; it stays null until the first successful load. Many
     * actions dereference it with !!, so they rely on the isEnable gate that the same load sets.
     */
    var detailBean: Detail? = null
    /**
     * Total vertical scroll offset in pixels, summed from every onScrolled dy. It drives the
     * toolbar fade and is reset to 0 whenever it reaches zero or drops below it.
     */
    private var mDistanceY = 0
    /**
     * Banner media list: an optional video entry comes first, then one entry per picture. Index 0
     * carries the first picture's image in both cases, and the popups, share thumbnail and stored
     * product picture read it from there.
     */
    private var urls: MutableList<AdvertEntity>? = null
    /**
     * The popup currently on screen. The dismiss listeners set it back to null, and the submit
     * handlers and cancel button close it through this field.
     */
    var popupWindow: PopupWindow? = null

    /**
     * Set to true once a detail response arrives. buyNow clears it while its popup is open, and
     * SpecDialogDismissListener sets it again. During that time a second tap on buy, cart,
     * favourite, service or share only shows the network toast.
     */
    var isEnable = false
    /**
     * True at once when the product has no video; otherwise it becomes true when the player
     * reports onStartPrepared or onPrepared. The gated actions need it together with isEnable.
     */
    private var isPrepared = false
    /**
     * Time taken in onResume; onPause subtracts it from the current time to report how long the
     * page was shown.
     */
    private var mDuration: Long = 0
    /**
     * True when at least one installment plan is interest-free. It is passed to the description
     * cell when the cells are built.
     */
    private var isFree = false

    /**
     * Created only by initVideo, which runs only when the product has a video URL. It stays null
     * otherwise, so every video path checks it before use.
     */
    private var smallExVideoHelper: GSYVideoHelper? = null
    private var gsySmallVideoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder? = null

    /**
     * Smallest first-visible position across the grid's spans, updated on every scroll event.
     * Together with mLastVisiblePosition it marks the on-screen range used to decide whether the
     * playing video is visible.
     */
    var firstVisibleItem = 0

    /**
     * Each lazy view property caches what binding returns on first read. None of them may be read
     * before the binding exists, or the cached value stays null for the activity's lifetime.
     */
    val mRecyclerView: RecyclerView? by lazy {
        binding?.recycler
    }

    val toolbar: Toolbar? by lazy {
        binding?.toolBar
    }

    val frame_mask: View? by lazy {
        binding?.frameMask
    }

    val progress_bar: RoundProgressBarWidthNumber? by lazy {
        binding?.progressBar1
    }

    val videoFullContainer: FrameLayout? by lazy {
        binding?.videoFullContainer
    }

    /**
     * Overwritten in init by the "id" extra, which falls back to 0 when the intent carries none.
     */
    var productId = 186473
    /**
     * Largest last-visible position across spans; it is -1 until the first scroll event arrives.
     */
    private var mLastVisiblePosition = -1
    private val canBuy = true
    /**
     * Quantity chosen in the popups. buyNow and addToCart reset it to 1 each time they open one,
     * and the amount listeners update it; createOrder and AddToCartClickListener read it when
     * submitting.
     */
    var amount = 1
    var forShareProcess = 1

    /**
     * Looks up the platform's status_bar_height dimension by name and returns its pixel size. It
     * returns -1 when the resource id is not found, and it is looked up again on every read.
     */
    private val statusBarHeight: Int
        get() {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else -1
        }

    /**
     * Sets up a two-column vertical staggered grid with 5dp item spacing and the scroll listener.
     * It must run before loadData, because the success callback adds cells to the mBaseAdapter
     * created here.
     */
    private fun setupRecyclerView() {
        val sgl = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE stops the layout manager from moving items between columns to close
        // gaps while scrolling.
        sgl.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        mBaseAdapter = RVSimpleAdapter()
        mRecyclerView?.setLayoutManager(sgl)
        mRecyclerView?.addItemDecoration(
            SpaceItemDecoration(
                DensityUtils.dip2px(
                    this,
                    5.0f
                )
            )
        )
        mRecyclerView?.setBackgroundColor(ContextCompat.getColor(this, R.color.new_discover_background))
        mRecyclerView?.setAdapter(mBaseAdapter)

        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // Each span of a staggered grid reports its own first and last visible positions,
                // so the minimum and maximum give the overall range. For example, first positions
                // [2, 3] and last positions [6, 7] give the range 2..7. The two linear branches
                // only update the last position.
                val layoutManager = recyclerView.getLayoutManager()
                if (layoutManager is LinearLayoutManager) {
                    mLastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                } else if (layoutManager is GridLayoutManager) {
                    mLastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                } else if (layoutManager is StaggeredGridLayoutManager) {
                    val firstPositions = IntArray(layoutManager.spanCount)
                    layoutManager.findFirstVisibleItemPositions(
                        firstPositions
                    )
                    firstVisibleItem = findMin(
                        firstPositions
                    )
                    val lastPositions = IntArray(layoutManager.spanCount)
                    layoutManager.findLastVisibleItemPositions(lastPositions)
                    mLastVisiblePosition = findMax(lastPositions)
                }

                // Only acts when a video is playing (play position >= 0) under the "DetailBanner"
                // tag and the topic cell is at adapter position 0.
                if (smallExVideoHelper != null) {
                    if (smallExVideoHelper!!.getPlayPosition() >= 0) {
                        if (smallExVideoHelper?.getPlayTAG() == "DetailBanner") {
                            if (topicCell?.getPostion() == 0) {
                                //当前播放的位置
                                val position = smallExVideoHelper?.getPlayPosition() ?: 0
                                // While the playing position is inside the visible range, a
                                // floating video goes back into its cell. Once it leaves the range
                                // it is shown as a 150dp square small window, but never while it
                                // is full screen.
                                if (position >= firstVisibleItem && position <= mLastVisiblePosition) {
                                    //如果划了回来，则回到正常状态
                                    if (topicCell?.getPostion() == 0) {
                                        if (smallExVideoHelper?.isSmall() == true) {
                                            smallExVideoHelper?.smallVideoToNormal()
                                        }
                                    }
                                } else {
                                    //如果滑出屏幕，则显示小屏
                                    if (smallExVideoHelper?.isSmall() == false) {
                                        //全屏不能开小窗口
                                        if (smallExVideoHelper?.isFull() == false) {
                                            val size = CommonUtil.dip2px(this@DetailActivity, 150f)
                                            smallExVideoHelper?.showSmallVideo(
                                                Point(size, size), true, true
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The toolbar fade point is 217dp, for example 434px on a density-2 screen. A
                // total offset of 217px there gives scale 0.5 and alpha 127 over white. Past 434px
                // the toolbar is solid white and frame_mask becomes visible.
                mDistanceY += dy
                MilanLogger.info("scrolled y:$mDistanceY")
                val toolBarPositionY =
                    DensityUtils.dip2px(mContext, 217f)
                if (mDistanceY <= toolBarPositionY) {
                    frame_mask!!.setVisibility(View.GONE)
                    if (mDistanceY > 0) {
                        val scale =
                            mDistanceY.toFloat() / toolBarPositionY
                        val alpha = 255 * scale
                        toolbar!!.setBackgroundColor(Color.argb(alpha.toInt(), 255, 255, 255))
                    } else {
                        toolbar!!.setBackgroundColor(Color.argb(0, 255, 255, 255))
                        // Resetting a zero or negative total stops an upward overshoot from
                        // shifting all later fade values.
                        mDistanceY = 0
                    }
                } else {
                    toolbar!!.setBackgroundResource(R.color.white)
                    frame_mask!!.setVisibility(View.VISIBLE)
                }
            }
        })
    }

    /**
     * Returns the largest entry, for example [4, 7] gives 7. The array must not be empty; here its
     * size is the span count, which is 2.
     */
    private fun findMax(lastPositions: IntArray): Int {
        var max = lastPositions[0]
        for (value in lastPositions) {
            if (value > max) {
                max = value
            }
        }
        return max
    }

    /**
     * 找到数组中的最小值
     */
    private fun findMin(firstPositions: IntArray): Int {
        // The array must not be empty, as it is read at index 0 first; for example [2, 3] gives 2.
        var min = firstPositions[0]
        for (value in firstPositions) {
            if (value < min) {
                min = value
            }
        }
        return min
    }

    /**
     * Creates the helper with a small-window player and gives it the full-screen container. It
     * also builds shared options: hidden action and status bars, full screen locked to landscape,
     * caching while playing, and the callbacks below. getCells passes the same helper and builder
     * to the cells, so this must run before getCells.
     */
    private fun initVideo() {
        smallExVideoHelper =
            GSYVideoHelper(this, GSYSmallVideoPlayer(this))
        smallExVideoHelper?.setFullViewContainer(videoFullContainer)
        gsySmallVideoHelperBuilder = GSYVideoHelper.GSYVideoHelperBuilder()
        gsySampleCallBack = object : GSYSampleCallBack() {
            override fun onEnterSmallWidget(
                url: String,
                vararg objects: Any
            ) {
                super.onEnterSmallWidget(url, *objects)
                // When the video enters the small window, that window's close, start, title and
                // back controls are hidden.
                val player: GSYVideoPlayer? =
                    smallExVideoHelper?.getGsyVideoPlayer()?.getSmallWindowPlayer()
                if (player != null) {
                    smallExVideoHelper?.getGsyVideoPlayer()?.getSmallWindowPlayer()
                        ?.findViewById<View>(R.id.small_close)?.setVisibility(View.GONE)
                    smallExVideoHelper?.getGsyVideoPlayer()?.getSmallWindowPlayer()
                        ?.findViewById<View>(R.id.start)?.setVisibility(View.GONE)
                    smallExVideoHelper?.getGsyVideoPlayer()?.getSmallWindowPlayer()
                        ?.findViewById<View>(R.id.title)?.setVisibility(View.GONE)
                    smallExVideoHelper?.getGsyVideoPlayer()?.getSmallWindowPlayer()
                        ?.findViewById<View>(R.id.back)?.setVisibility(View.GONE)
                }
            }

            override fun onQuitFullscreen(
                url: String,
                vararg objects: Any
            ) {
                super.onQuitFullscreen(url, *objects)
                // On leaving full screen while the small window is active, the video returns to
                // its cell only when the player's current state equals 5.
                if (smallExVideoHelper != null && smallExVideoHelper!!.isSmall()) {
                    if (smallExVideoHelper?.getGsyVideoPlayer()?.getCurrentState() == 5) {
                        smallExVideoHelper?.smallVideoToNormal()
                    }
                }
            }

            override fun onStartPrepared(
                url: String,
                vararg objects: Any
            ) {
                super.onStartPrepared(url, *objects)
                isPrepared = true
            }

            override fun onQuitSmallWidget(
                url: String,
                vararg objects: Any
            ) {
                super.onQuitSmallWidget(url, *objects)
                // When the small window closes while the banner video is outside the visible
                // range, the player is released. All cells are then rebound so the banner shows
                // its idle state again.
                if (smallExVideoHelper!!.getPlayPosition() >= 0) {
                    if (smallExVideoHelper?.getPlayTAG() == "DetailBanner") {
                        val playPosition: Int = smallExVideoHelper!!.getPlayPosition()
                        if (playPosition < firstVisibleItem || playPosition > mLastVisiblePosition) {
                            smallExVideoHelper?.releaseVideoPlayer()
                            mBaseAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }

            override fun onPrepared(
                url: String,
                vararg objects: Any
            ) {
                super.onPrepared(url, *objects)
                Debuger.printfLog("Duration " + smallExVideoHelper?.getGsyVideoPlayer()?.getDuration() + " CurrentPosition " + smallExVideoHelper?.getGsyVideoPlayer()?.getCurrentPositionWhenPlaying())
                // Marks the video as ready so the gated actions can run.
                isPrepared = true
            }

            override fun onAutoComplete(
                url: String,
                vararg objects: Any
            ) {
                super.onAutoComplete(url, *objects)
                // At playback end a floating video is put back into its cell.
                if (smallExVideoHelper != null && smallExVideoHelper!!.isSmall()) {
                    smallExVideoHelper?.smallVideoToNormal()
                }
            }

            override fun onEnterFullscreen(
                url: String,
                vararg objects: Any
            ) {
                super.onEnterFullscreen(url, *objects)
            }

        }

        gsySmallVideoHelperBuilder?.setHideActionBar(true)?.setHideStatusBar(true)
            ?.setNeedLockFull(true)?.setCacheWithPlay(true)
            ?.setShowFullAnimation(true)?.setLockLand(true)
            ?.setVideoAllCallBack(gsySampleCallBack)
        smallExVideoHelper?.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder)
    }

    /**
     * Requests the detail for productId, passing the stored user id or 0 when none is stored. On
     * failure the adapter shows its error state. On success the callback fills detailBean, urls,
     * coupons, hbList, sizes, colors, data and userData, saves detailBean in Realm and records
     * history. Cells are added only after all of that, because getCells reads that state.
     */
    private fun loadData() {
        val id = AppHelper.instance.getIntPref("userId", 0)
        val shopDetailCall = ShopApi.fetchShopDetail(productId, id, object : BeanCallback {
            override fun onFail(code: Int) {
                mBaseAdapter?.showError()
            }

            override fun onSuccess(
                code: Int,
                baseResponse: BaseBean
            ) {
                // Set before the mapping; the gated actions still wait for isPrepared as well.
                isEnable = true
                detailBean = Detail()
                coupons = ArrayList()
                detailBean!!.productId = baseResponse.data.shopId
                detailBean!!.description = baseResponse.data.describ
                detailBean!!.price = baseResponse.data.price.toFloat()
                detailBean!!.name = baseResponse.data.title
                detailBean!!.userId = baseResponse.data.storeId
                detailBean!!.userName = baseResponse.data.store
                detailBean!!.userPicUrl = baseResponse.data.storeAvator
                detailBean!!.typeId = baseResponse.data.typeId
                detailBean!!.stock = baseResponse.data.stock
                detailBean!!.brandFrom = baseResponse.data.brandFrom
                detailBean!!.typeName = baseResponse.data.type
                detailBean!!.brandName = baseResponse.data.brand
                // pic[0] is read directly, so the response is expected to hold at least one
                // picture.
                detailBean!!.videoUrl = baseResponse.data.pic[0].playUrl
                detailBean!!.shareUrl = baseResponse.data.shareUrl
                detailBean!!.is_collect = baseResponse.data.is_favorite
                detailBean!!.is_focus = baseResponse.data.is_focus
                detailBean!!.inTime = baseResponse.data.inTime
                detailBean!!.sellFor = baseResponse.data.sellFor
                detailBean!!.updateTime = baseResponse.data.update_time
                detailBean!!.create_date = baseResponse.data.create_time
                // Each linked shop becomes a SubjectItem; a shop without a picture gets an empty
                // thumbnail URL.
                val data = ArrayList<SubjectItem>()
                for (bean in baseResponse.data.linkShops) {
                    val item = SubjectItem()
                    item.productId = bean.shopId
                    item.description = bean.describ
                    item.thumbnailUrl = if (bean.pic == null) "" else bean.pic.img
                    item.price = bean.price
                    data.add(item)
                }
                detailBean!!.subjectItems = data
                this@DetailActivity.data = ArrayList()
                urls = ArrayList()

                // 记录浏览历史
                HistoryRepository.findHistory(productId)
                    ?.compose(RxTransformer.asyncSingle())
                    ?.subscribe({ history: HistoryEntity? ->
                        if (history != null) {
                            history.date = Date()
                            ApiExecutor.bind(
                                HistoryRepository.saveHistory(history)
                                    .compose(RxTransformer.asyncCompletable()).subscribe({}, {}),
                                this@DetailActivity
                            )
                        } else {
                            ApiExecutor.bind(
                                HistoryRepository.saveHistory(HistoryEntity().apply {
                                    type = productId
                                    date = Date()
                                }).compose(RxTransformer.asyncCompletable()).subscribe({}, {}),
                                this@DetailActivity
                            )
                        }
                    }, {
                        ApiExecutor.bind(
                            HistoryRepository.saveHistory(HistoryEntity().apply {
                                type = productId
                                date = Date()
                            }).compose(RxTransformer.asyncCompletable()).subscribe({}, {}),
                            this@DetailActivity
                        )
                    })
                    ?.let { ApiExecutor.bind(it, this@DetailActivity) }

                // "follow" is always written as 0, and "share" takes the response's viewCount.
                userData!!["fans"] = baseResponse.data.fansCount
                userData!!["follow"] = 0
                userData!!["share"] = baseResponse.data.viewCount
                userData!!["update"] = baseResponse.data.productCount
                // With a video URL, the helper is built and a video entry (type -1, cover taken
                // from the first picture) is put first in urls. Without one the screen counts as
                // prepared at once. For example, a video and 3 pictures give 4 entries, with the
                // video at index 0.
                if (!TextUtils.isEmpty(detailBean!!.videoUrl)) {
                    initVideo()
                    val urlbean = AdvertEntity()
                    urlbean.picUrl = baseResponse.data.pic[0].img
                    urlbean.url = detailBean!!.videoUrl
                    urlbean.type = -1
                    urls!!.add(urlbean)
                } else {
                    isPrepared = true
                }
                for (bean2 in baseResponse.data.pic) {
                    val urlbean = AdvertEntity()
                    urlbean.picUrl = bean2.img
                    urlbean.width = bean2.width
                    urlbean.height = bean2.height
                    urls!!.add(urlbean)
                }
                detailBean!!.shows = baseResponse.data.shows
                // Index 0 holds the first picture's image in both branches above, so productPicUrl
                // is the same either way.
                detailBean!!.productPicUrl = urls!![0].picUrl
                // copyToRealmOrUpdate inserts the bean, or replaces the stored one with the same
                // key, inside a single transaction.
                realm!!.executeTransaction { realm: Realm ->
                    realm.copyToRealmOrUpdate(
                        detailBean
                    )
                }
                hbList = baseResponse.data.hb
                // The loop stops at the first interest-free plan. An empty list leaves isFree
                // false.
                for (hbBean in hbList!!) {
                    if (hbBean.freeInterest == 1) {
                        isFree = true
                        break
                    }
                }
                // Related shops become Goods whose width and height come from their picture, or 0
                // when there is none, for sizing in the staggered grid.
                val shops = baseResponse.data.relatedShops
                for (bean in shops) {
                    val goods = Goods()
                    goods.productId = bean.shopId
                    goods.description = bean.title
                    goods.name = bean.title
                    goods.price = bean.price
                    goods.thumbnailUrl =
                        if (bean.pic == null) "" else bean.pic.img
                    goods.userId = "" + bean.storeId
                    goods.userName = bean.store
                    goods.width = if (bean.pic == null) 0 else bean.pic.width
                    goods.height = if (bean.pic == null) 0 else bean.pic.height
                    this@DetailActivity.data!!.add(goods)
                }
                // A null coupon list from the response leaves coupons empty rather than null.
                if (baseResponse.data.coupous != null) {
                    for (c in baseResponse.data.coupous) {
                        val coupon = c
                        val coupon_obj = Coupon()
                        coupon_obj.couponId = coupon.coupousPId
                        coupon_obj.limitPrice = coupon.condition
                        coupon_obj.name = coupon.title
                        coupon_obj.price = coupon.value
                        coupon_obj.number = coupon.total_piece
                        coupon_obj.relateUserId = "" + coupon.store_id
                        coupon_obj.relateUserName = coupon.store
                        coupon_obj.relateProduct = "" + coupon.shopId
                        coupon_obj.type = "" + coupon.value_type
                        coupons?.add(coupon_obj)
                    }
                }
                sizes = baseResponse.data.sizes
                colors = baseResponse.data.colours
                // Added last so every cell is built from the finished state above.
                mBaseAdapter?.addAll(getCells(this@DetailActivity.data))
            }
        })
        ApiExecutor.bind(shopDetailCall, this)
    }

    /**
     * Buy-now flow. After the gates (loaded and prepared, buyable, logged in) it checks for a
     * bound phone number; without one it only shows a toast. Otherwise it dims the window and
     * opens a bottom popup for size, colour, quantity and remark, and confirming calls
     * createOrder. isEnable stays false until SpecDialogDismissListener restores it along with the
     * window.
     */
    private fun buyNow() {
        amount = 1
        MilanLogger.debug("isEnable :$isEnable, isPrepared :$isPrepared, canBuy :$canBuy")
        if (!isEnable || !isPrepared) {
            AppUtils.showShortToast(R.string.network_exception)
            return
        }
        if (!canBuy) {
            Toast.makeText(mContext, "商品已下架，不能购买！", Toast.LENGTH_SHORT).show()
            return
        }
        // A checkLogin result of 0 stops here without further action in this method.
        if (AppHelper.instance.checkLogin(mContext) == 0) {
            return
        }
        // loadPhone may return a call; only a non-null call is bound to the activity.
        val checkCall = AppHelper.instance.loadPhone { phone ->
            if (TextUtils.isEmpty(phone)) {
                AppUtils.showShortToast(R.string.please_bind_phone)
            } else {
                val productIds = ArrayList<Int>()
                productIds.add(detailBean!!.productId)
                // Locks buyNow, addToCart, collect2, contactService and share until the popup's
                // dismiss listener sets isEnable back.
                isEnable = false
                // Window alpha 0.4 with FLAG_DIM_BEHIND dims the page behind the popup. The
                // dismiss listener resets alpha to 1 and clears the flag.
                val lp: WindowManager.LayoutParams = window.attributes
                lp.alpha = 0.4f
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.attributes = lp
                val contentView =
                    LayoutInflater.from(this).inflate(R.layout.popu_buy, null)
                Glide.with(this)
                    .load(urls!![0].picUrl).into(
                        contentView.findViewById<ImageView>(
                            R.id.buy_img_head
                        )
                    )
                val buy_tv_desc = contentView
                    .findViewById<TextView>(R.id.buy_tv_desc)
                buy_tv_desc.text = detailBean!!.description
                val edtext = contentView.findViewById<EditText>(R.id.remark)
                val priceTotal = contentView
                    .findViewById<TextView>(R.id.price_total)
                val radioGroup = contentView
                    .findViewById<RadioGroup>(R.id.number_group)
                val sizeTop =
                    contentView.findViewById<TextView>(R.id.number_group_title)
                val sizeBottom =
                    contentView.findViewById<View>(R.id.split3)
                // Adds one radio button per size, tagged with its sizeId. A null or empty list
                // hides the group, its title and its divider instead.
                if (sizes != null) {
                    if (sizes!!.size > 0) {
                        for (bean in sizes!!) {
                            val button = LayoutInflater.from(mContext)
                                .inflate(
                                    R.layout.item_cart_number,
                                    radioGroup,
                                    false
                                )
                            (button as RadioButton).text = bean.title
                            button.tag = bean.sizeId
                            radioGroup.addView(button)
                        }
                    } else {
                        radioGroup.visibility = View.GONE
                        sizeTop.visibility = View.GONE
                        sizeBottom.visibility = View.GONE
                    }
                } else {
                    radioGroup.visibility = View.GONE
                    sizeTop.visibility = View.GONE
                    sizeBottom.visibility = View.GONE
                }
                val colorRadioGroup = contentView
                    .findViewById<RadioGroup>(R.id.color_group)
                val colorTop =
                    contentView.findViewById<TextView>(R.id.color_title)
                val colorBottom =
                    contentView.findViewById<View>(R.id.split4)
                // Same rule as sizes: buttons are tagged with colourid, and a null or empty list
                // hides the colour group, title and divider.
                if (colors == null || colors!!.isEmpty()) {
                    colorRadioGroup.visibility = View.GONE
                    colorTop.visibility = View.GONE
                    colorBottom.visibility = View.GONE
                } else {
                    for (bean in colors!!) {
                        val button = LayoutInflater.from(mContext)
                            .inflate(
                                R.layout.item_cart_number,
                                colorRadioGroup,
                                false
                            )
                        (button as RadioButton).text = bean.colourname
                        button.tag = bean.colourid
                        colorRadioGroup.addView(button)
                    }
                }
                // The total is price times quantity, for example price 199.0 and quantity 3 show
                // "¥597.0". The listener below recomputes it on each change and keeps amount in
                // step.
                priceTotal.text = "¥" + detailBean!!.price * 1
                val amountView =
                    contentView.findViewById<AmountView>(R.id.buy_amount)
                amountView.setGoods_storage(10)
                amountView.setOnAmountChangeListener { view: View?, amount1: Int ->
                    priceTotal.text = "¥" + detailBean!!.price * amount1
                    amount = amount1
                    priceTotal.tag = amount1
                }

                val sure = contentView.findViewById<Button>(R.id.btn_sure)
                sure.tag = productId
                sure.setOnClickListener {
                    // When nothing is checked the group reports id -1, the lookup finds no view
                    // and an empty string is sent. Here no choice is required before ordering.
                    val size = radioGroup.findViewById<View>(radioGroup.checkedRadioButtonId)
                        ?.tag?.toString() ?: ""
                    val color = colorRadioGroup.findViewById<View>(colorRadioGroup.checkedRadioButtonId)
                        ?.tag?.toString() ?: ""
                    createOrder(
                        productIds,
                        size,
                        color,
                        AppHelper.instance.getIntPref("userId", 0),
                        edtext.text.toString()
                    )
                    popupWindow?.dismiss()
                }
                popupWindow = PopupWindow(
                    contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Making the popup focusable lets it take key input. Giving it a background
                // drawable lets touches outside it dismiss it.
                popupWindow?.isFocusable = true
                popupWindow?.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        this,
                        android.R.color.transparent
                    )
                )
                popupWindow?.setOnDismissListener(SpecDialogDismissListener(this))
                popupWindow?.showAtLocation(
                    window.decorView,
                    Gravity.BOTTOM,
                    0,
                    0
                )
            }
        }
        if (checkCall != null) {
            ApiExecutor.bind(checkCall, this)
        }
    }

    /**
     * Adds the product to the cart using only the first id, the current amount, the size and
     * colour strings and the remark, with 1 as the seventh argument. On success it opens
     * OrderPayActivity with request code 4; on failure it shows a toast.
     */
    fun createOrder(
        productIds: List<Int>,
        size: String,
        color: String?,
        userId: Int,
        remark: String
    ) {
        val ids = productIds.toTypedArray()
        val addCart = ShopApi.addCart(
            userId, amount, ids[0], size,
            color, remark, 1, object : BeanCallback {

                override fun onSuccess(code: Int, baseResponse: BaseBean) {
                    val intent = Intent(mContext, OrderPayActivity::class.java)
                    this@DetailActivity.startActivityForResult(intent, 4)
                }

                override fun onFail(code: Int) {
                    AppUtils.showShortToast(R.string.add_fail)
                }
            }
        )
        ApiExecutor.bind(addCart, this)
    }

    /**
     * Add-to-cart flow. It uses the same readiness, buyable and phone gates and the same popup as
     * buyNow, but with no login check here and no isEnable lock. AddToCartClickListener checks the
     * choices and sends the cart request, and WindowRestoreDismissListener undoes the dimming.
     */
    fun addToCart() {
        amount = 1
        if (!isEnable || !isPrepared) {
            AppUtils.showShortToast(R.string.network_exception)
            return
        }
        if (!canBuy) {
            Toast.makeText(mContext, "该商品已下架，不能加入购物车", Toast.LENGTH_SHORT)
                .show()
            return
        }
        val checkCall = AppHelper.instance.loadPhone { phone ->
            if (TextUtils.isEmpty(phone)) {
                AppUtils.showShortToast(R.string.please_bind_phone)
            } else {
                val lp: WindowManager.LayoutParams = window.attributes
                lp.alpha = 0.4f
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.attributes = lp
                val contentView =
                    LayoutInflater.from(this).inflate(R.layout.popu_buy, null)
                Glide.with(this)
                    .load(urls!![0].picUrl).into(
                        contentView.findViewById<ImageView>(
                            R.id.buy_img_head
                        )
                    )
                val buy_tv_desc = contentView
                    .findViewById<TextView>(R.id.buy_tv_desc)
                buy_tv_desc.text = detailBean!!.description
                val edtext = contentView.findViewById<EditText>(R.id.remark)
                val priceTotal = contentView
                    .findViewById<TextView>(R.id.price_total)
                val radioGroup = contentView
                    .findViewById<RadioGroup>(R.id.number_group)
                val sizeTop =
                    contentView.findViewById<TextView>(R.id.number_group_title)
                val sizeBottom =
                    contentView.findViewById<View>(R.id.split3)
                // Same hide-when-null-or-empty rule as in buyNow. Because of it, the submit
                // listener only demands a size when buttons were actually shown.
                if (sizes != null) {
                    if (sizes!!.size > 0) {
                        for (bean in sizes!!) {
                            val button = LayoutInflater.from(mContext)
                                .inflate(
                                    R.layout.item_cart_number,
                                    radioGroup,
                                    false
                                )
                            (button as RadioButton).text = bean.title
                            button.tag = bean.sizeId
                            radioGroup.addView(button)
                        }
                    } else {
                        radioGroup.visibility = View.GONE
                        sizeTop.visibility = View.GONE
                        sizeBottom.visibility = View.GONE
                    }
                } else {
                    radioGroup.visibility = View.GONE
                    sizeTop.visibility = View.GONE
                    sizeBottom.visibility = View.GONE
                }
                val colorRadioGroup = contentView
                    .findViewById<RadioGroup>(R.id.color_group)
                val colorTop =
                    contentView.findViewById<TextView>(R.id.color_title)
                val colorBottom =
                    contentView.findViewById<View>(R.id.split4)
                if (colors != null) {
                    if (colors!!.size > 0) {
                        for (bean in colors!!) {
                            val button = LayoutInflater.from(mContext)
                                .inflate(
                                    R.layout.item_cart_number,
                                    colorRadioGroup,
                                    false
                                )
                            (button as RadioButton).text = bean.colourname
                            button.tag = bean.colourid
                            colorRadioGroup.addView(button)
                        }
                    } else {
                        colorRadioGroup.visibility = View.GONE
                        colorTop.visibility = View.GONE
                        colorBottom.visibility = View.GONE
                    }
                } else {
                    colorRadioGroup.visibility = View.GONE
                    colorTop.visibility = View.GONE
                    colorBottom.visibility = View.GONE
                }
                priceTotal.text = "¥" + detailBean!!.price * 1
                //默认商品数量
                val amountView =
                    contentView.findViewById<AmountView>(R.id.buy_amount)
                amountView.setGoods_storage(10)
                amountView.setOnAmountChangeListener { view: View?, amount1: Int ->
                    priceTotal.text = "¥" + detailBean!!.price * amount1
                    amount = amount1
                    priceTotal.tag = amount1
                }
                val sure = contentView.findViewById<Button>(R.id.btn_sure)
                // The button's tag holds productId, which AddToCartClickListener reads back with
                // an Int cast.
                sure.tag = productId
                sure.setOnClickListener(AddToCartClickListener(this, radioGroup, colorRadioGroup, edtext))
                popupWindow = PopupWindow(
                    contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                popupWindow?.isFocusable = true
                popupWindow?.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        this,
                        android.R.color.transparent
                    )
                )
                popupWindow?.setOnDismissListener(WindowRestoreDismissListener(this))
                popupWindow?.showAtLocation(
                    window.decorView,
                    Gravity.BOTTOM,
                    0,
                    0
                )
            }
        }
        if (checkCall != null) {
            ApiExecutor.bind(checkCall, this)
        }
    }

    /**
     * Builds the cells in a fixed order: topic at 0, description at 1, divider at 2, then one
     * GoodsCell per related product. The scroll logic and getCoupon depend on those positions.
     * goodsList must be non-null.
     */
    private fun getCells(goodsList: List<Goods>?): MutableList<Cell> {
        val cells: MutableList<Cell> =
            ArrayList()
        topicCell =
            DetailTopicCell(urls, mBaseAdapter, smallExVideoHelper, gsySmallVideoHelperBuilder)
        cells.add(topicCell!!)

        detailDescriptionCell = DetailDescriptionCell(
            detailBean, coupons, urls, mBaseAdapter, smallExVideoHelper, gsySmallVideoHelperBuilder,
            object : DetailDescriptionCell.OnItemClickListener {
                override fun onShowHuabei() {
                    showHuabeiPopup()
                }

                override fun onShowCoupons(i: Int) {
                    getCoupon(i)
                }

                override fun onCollect() {
                    collect2()
                }
            }, isFree, userData
        )
        cells.add(detailDescriptionCell!!)

        // 分割线
        cells.add(DividerCell(null))

        for (goods in goodsList!!) {
            val cell = GoodsCell(goods,
                object : GoodsCell.OnItemClickListener {
                    // The clicked view's tag must be an Int product id. It opens another detail
                    // screen for that product with request code 1001.
                    override fun onClick(v: View) {
                        val intent = Intent(mContext, DetailActivity::class.java)
                        val id = v.tag as Int
                        intent.putExtra("id", id)
                        startActivityForResult(intent, 1001)
                    }
                }, smallExVideoHelper, gsySmallVideoHelperBuilder, mBaseAdapter

            )
            cells.add(cell)
        }
        return cells
    }

    /**
     * Claims a coupon for the logged-in user. On success it removes every coupon with that id,
     * hands the list to the description cell and refreshes position 1, where getCells placed that
     * cell.
     */
    private fun getCoupon(couponId: Int) {
        val id = AppHelper.instance.checkLogin(mContext)
        if (id == 0) {
            return
        }
        val couponsCall = ShopApi.fetchCoupons(id, couponId, object : BeanCallback {
            override fun onSuccess(code: Int, baseResponse: BaseBean) {
                Toast.makeText(mContext, "领取成功", Toast.LENGTH_SHORT).show()
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the list.
                val iterator = coupons!!.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().couponId == couponId) {
                        iterator.remove()
                    }
                }
                detailDescriptionCell?.setCoupon(coupons)
                mBaseAdapter?.notifyItemChanged(1)
            }

            override fun onFail(code: Int) {
                Toast.makeText(mContext, "领取失败", Toast.LENGTH_SHORT).show()
            }
        })
        ApiExecutor.bind(couponsCall, this)
    }

    /**
     * Dims the window and shows a bottom popup whose 3-, 6- and 12-installment rows are filled
     * from hbList. Plans with any other hb_num are skipped, and rows without a matching plan keep
     * their layout text. It needs hbList from a finished load.
     */
    private fun showHuabeiPopup() {
        val lp = window.attributes
        lp.alpha = 0.4f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp
        val contentView = LayoutInflater.from(this).inflate(R.layout.popu_detail_huabei, null)
        val three: TextView = contentView.findViewById(R.id.tv_3_price)
        val three_detail: TextView = contentView.findViewById(R.id.tv_3_ext)
        val six: TextView = contentView.findViewById(R.id.tv_6_price)
        val six_detail: TextView = contentView.findViewById(R.id.tv_6_ext)
        val twelve: TextView = contentView.findViewById(R.id.tv_12_price)
        val twelve_detail: TextView = contentView.findViewById(R.id.tv_12_ext)
        // Two fixed decimals with half-even rounding, so a perPrice of 66.666 shows as
        // "66.67元x3期".
        val decimalFormat =
            DecimalFormat("0.00")
        for (bean in hbList!!) {
            when (bean.hb_num) {
                12 -> {
                    // An interest-free plan gets a padded badge background and blue text. Any
                    // other plan shows its per-period fee followed by the fixed rate text.
                    if (bean.freeInterest == 1) { //免息
                        twelve_detail.text = "免息"
                        twelve_detail.setPadding(
                            DensityUtils.dip2px(
                                mContext,
                                5f
                            ), 0, DensityUtils.dip2px(
                                mContext,
                                5f
                            ), 0
                        )
                        twelve_detail.background =
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.bg_pay_free
                            )
                        twelve_detail.setTextColor(Color.argb(255, 0, 159, 232))
                    } else {
                        twelve_detail.text = "手续费" + decimalFormat.format(
                            bean.perInterest
                        ) + "元/期," +
                                "费率2.3%"
                    }
                    twelve.text = decimalFormat.format(
                        bean.perPrice
                    ) + "元x12期"
                }

                6 -> {
                    if (bean.freeInterest == 1) { //免息
                        six_detail.text = "免息"
                        six_detail.setPadding(
                            DensityUtils.dip2px(
                                mContext,
                                5f
                            ), 0, DensityUtils.dip2px(
                                mContext,
                                5f
                            ), 0
                        )
                        six_detail.background =
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.bg_pay_free
                            )
                        six_detail.setTextColor(Color.argb(255, 0, 159, 232))
                    } else {
                        six_detail.text = "手续费" + decimalFormat.format(
                            bean.perInterest
                        ) + "元/期," +
                                "费率2.3%"
                    }
                    six.text = decimalFormat.format(
                        bean.perPrice
                    ) + "元x6期"
                }

                3 -> {
                    if (bean.freeInterest == 1) { //免息
                        three_detail.text = "免息"
                        three_detail.setPadding(
                            DensityUtils.dip2px(
                                mContext,
                                5f
                            ), 0, DensityUtils.dip2px(
                                mContext,
                                5f
                            ), 0
                        )
                        three_detail.background =
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.bg_pay_free
                            )
                        three_detail.setTextColor(Color.argb(255, 0, 159, 232))
                    } else {
                        three_detail.text = "手续费" + decimalFormat.format(
                            bean.perInterest
                        ) + "元/期," +
                                "费率2.3%"
                    }
                    three.text = decimalFormat.format(
                        bean.perPrice
                    ) + "元x3期"
                }
            }
        }

        // popupWindow already refers to mPop by the time this button can be tapped.
        contentView.findViewById<View>(R.id.popu_cancel).setOnClickListener {
            popupWindow?.dismiss()
        }
        val mPop =
            PopupWindow(
                contentView
                , ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT
            )
        popupWindow = mPop
        mPop.isFocusable = true
        mPop.setBackgroundDrawable(PaintDrawable())
        mPop.setOnDismissListener(WindowRestoreDismissListener(this))
        mPop.showAtLocation(
            window.decorView,
            Gravity.BOTTOM,
            0,
            0
        )
    }

    /**
     * 收藏
     */
    fun collect2() {
        "collect() called : " + detailBean?.is_collect
        // Favourite toggle: is_collect 0 means not favourited, and any other value is the
        // favourite id, which is used to delete it. The checks run in order: loaded and prepared,
        // then buyable, then logged in.
        if (!isEnable || !isPrepared) {
            AppUtils.showShortToast(R.string.network_exception)
            return
        }
        if (!canBuy) {
            Toast.makeText(mContext, "商品已下架，不能收藏！", Toast.LENGTH_SHORT).show()
            return
        }
        val userId = AppHelper.instance.checkLogin(mContext)
        if (userId == 0) {
            Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show()
            return
        }
        if (detailBean!!.is_collect == 0) { //未收藏
            val collectCall = ShopApi.favoriteShop(
                userId,
                detailBean!!.productId,
                object : BeanCallback {
                    override fun onSuccess(code: Int, baseResponse: BaseBean) {
                        Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show()
                        // A favoriteId of 0 leaves is_collect at 0 after the success toast, so the
                        // next tap tries to add the favourite again.
                        if (baseResponse.data.favoriteId == 0) {
                            return
                        }
                        detailBean!!.is_collect = baseResponse.data.favoriteId
                        // After each change it sends an update broadcast with the user id and
                        // 1013.
                        UserDataSync.sendUpdateBroadcast(
                            userId,
                            1013
                        )
                    }

                    override fun onFail(code: Int) {
                        Toast.makeText(mContext, "收藏失败", Toast.LENGTH_SHORT).show()
                    }
                })
            ApiExecutor.bind(
                collectCall,
                this
            )
        } else {
            val unCollectCall = ShopApi.deleteFavShop(detailBean!!.is_collect,
                object : BeanCallback {
                    override fun onSuccess(code: Int, baseResponse: BaseBean) {
                        Toast.makeText(mContext, "取消收藏成功", Toast.LENGTH_SHORT)
                            .show()
                        // Going back to 0 means the next tap adds the favourite again.
                        detailBean!!.is_collect = 0
                        UserDataSync.sendUpdateBroadcast(
                            userId,
                            1013
                        )
                    }

                    override fun onFail(code: Int) {
                        Toast.makeText(mContext, "取消收藏失败", Toast.LENGTH_SHORT)
                            .show()
                    }
                })
            ApiExecutor.bind(unCollectCall, this
            )
        }
    }

    /**
     * 联系客服
     */
    fun contactService() {
        // Opens the customer-service screen with the product's name, description, price, stored
        // picture and share URL attached. It needs a loaded product and a logged-in user.
        if (!isEnable || !isPrepared) {
            AppUtils.showShortToast(R.string.network_exception)
            return
        }
        //检查登录
        val id = AppHelper.instance.checkLogin(mContext)
        if (id == 0) {
            return
        }
        val builder = ProductDetail.Builder()
        builder.setTitle(
            detailBean!!.name
        )
        builder.setDesc(detailBean!!.description)
        builder.setNote("" + detailBean!!.price)
        builder.setPicture(detailBean!!.productPicUrl)
        builder.setUrl(detailBean!!.shareUrl)
        builder.setShow(1)
        builder.setAlwaysSend(true)
        val info =
            ConsultSource(detailBean!!.shareUrl, "米兰-android", "custom information string")
        info.productDetail = builder.build()
        Unicorn.openServiceActivity(mContext, "在线客服", info)
    }

    /**
     * Opens a share board for five platforms plus a copy-link button, sharing a web link titled
     * with the description and thumbnailed with urls[0]. It returns early unless the product is
     * loaded and prepared, buyable and has media.
     */
    fun share() {
        if (!isEnable || !isPrepared) {
            AppUtils.showShortToast(R.string.network_exception)
            return
        }
        if (!canBuy) {
            Toast.makeText(mContext, "商品已下架，不能分享！", Toast.LENGTH_SHORT).show()
            return
        }
        if (urls == null || urls!!.isEmpty()) {
            return
        }
        if (detailBean == null) {
            return
        }
        val image = UMImage(
            this, urls!![0].picUrl
        )
        val web = UMWeb(detailBean!!.shareUrl)
        web.title = detailBean!!.description
        web.setThumb(image)
        web.description = "" + detailBean!!.productId
        val cf = ShareBoardConfig()
        cf.setTitleText("分享")
        val listener: ShareListener =
            object : ShareListener {
                override fun onStart(share_media: SHARE_MEDIA?) {
                    super.onStart(share_media)
                }

                // Only the five platforms listed below map to a nonzero code and report a share
                // through fetchShareCount; any other result sends nothing.
                override fun onResult(share_media: SHARE_MEDIA?) {
                    super.onResult(share_media)
                    val userId = AppHelper.instance.getIntPref("userId", 0)
                    var platform = 0
                    if (share_media === SHARE_MEDIA.SINA) {
                        platform = 3
                    } else if (share_media === SHARE_MEDIA.QQ) {
                        platform = 4
                    } else if (share_media === SHARE_MEDIA.QZONE) {
                        platform = 5
                    } else if (share_media === SHARE_MEDIA.WEIXIN) {
                        platform = 1
                    } else if (share_media === SHARE_MEDIA.WEIXIN_CIRCLE) {
                        platform = 2
                    }
                    if (platform != 0) {
                        ApiExecutor.bind(
                            ShopApi.fetchShareCount(
                                productId,
                                platform,
                                userId,
                                1
                            ), this@DetailActivity
                        )
                    }
                }

                override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                    super.onError(share_media, throwable)
                }

                override fun onCancel(share_media: SHARE_MEDIA?) {
                    super.onCancel(share_media)
                }
            }
        ShareAction(this)
            .withMedia(web)
            .setDisplayList(
                SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
            )
            .addButton(
                "umeng_socialize_text_copy_key",
                "umeng_socialize_text_copy_key", "copy_link", "copy_link"
            )
            .setShareboardclickCallback { snsPlatform: SnsPlatform, share_media: SHARE_MEDIA? ->
                if (share_media == null) {
                    val cmb =
                        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    cmb.primaryClip = ClipData.newPlainText(
                        "Label",
                        detailBean!!.shareUrl
                    )
                    AppUtils.showShortToast(R.string.link_copy_clipboard)
                } else {
                    ShareAction(this@DetailActivity).setPlatform(share_media)
                        .withMedia(web)
                        .setCallback(listener).share()
                }
            }
            .setCallback(listener)
            .open(cf)
    }

    /**
     * Inflates the view binding that the base activity uses.
     */
    override fun setBinding(inflater: LayoutInflater): ActivityDetailBinding {
        return ActivityDetailBinding.inflate(inflater)
    }

    /**
     * Order matters in this setup. userData and sizes are created before any response can arrive,
     * the toolbar is sized, Realm is opened, and the adapter is created before loadData runs.
     */
    override fun init(savedInstanceState: Bundle?) {

        val instance = ImmersionBar.with(this)
        instance.statusBarDarkFont(true)
        instance.init()

        sizes = ArrayList()
        userData = HashMap()
        val i = intent
        productId = i.getIntExtra("id", 0)
        MilanLogger.info("result :$productId")

        // Moves toolbar content below the status bar by padding its top and growing its height by
        // the same amount.
        toolbar!!.setPadding(0, statusBarHeight, 0, 0)
        val layoutParams = toolbar!!.getLayoutParams()
        layoutParams.height += statusBarHeight
        toolbar!!.setLayoutParams(layoutParams)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        StatusBarUtils.setStatusBarMode(true, this)
        InAppMessageManager.getInstance(this).showCardMessage(this, "详情"
        ) { MilanLogger.info("card message close") }

        realm = Realm.getDefaultInstance()
        setupRecyclerView()
        // Without network, the adapter shows an error view. Its reload button retries loadData
        // only if the network is available by then.
        if (NetworkUtils.isAvailable(mContext)) {
            loadData()
        } else {
            val view = LayoutInflater.from(mContext)
                .inflate(R.layout.discover_error, null)
            view.findViewById<View>(R.id.reload)
                .setOnClickListener { v: View? ->
                    if (NetworkUtils.isAvailable(mContext)) {
                        loadData()
                    }
                }
            mBaseAdapter?.showError(view)
        }


        binding?.bottomShare?.setOnClickListener {
            // Share runs only after the write-storage permission request succeeds.
            AppUtils.requestWriteStorageForActivity(this
            ) { share() }
        }
        binding?.bottomFavous?.setOnClickListener {
            collect2()
        }
        binding?.bottomMessage?.setOnClickListener {
            contactService()
        }
        binding?.bottomCar?.setOnClickListener {
            addToCart()
        }
        binding?.bottomBuy?.setOnClickListener {
            buyNow()
        }
    }

    private fun downloadImages(goShare: Boolean) {
        progress_bar?.visibility = View.VISIBLE
        progress_bar?.progress = forShareProcess * 100 / urls!!.size
        val images = ArrayList<String>()
        for (u in urls!!) {
            val path =
                AppHelper.instance.cachePath + "bottom" + File.separator + productId + File.separator + urls!!
                    .indexOf(u) + ".jpg"
            val imageDir = File(path)
            images.add(
                AppHelper.instance.cachePath + "bottom" +
                        File.separator + productId + File.separator + urls!!.indexOf(u) + ".jpg"
            )
            if (!imageDir.exists() || imageDir.length() == 0L) {
                ApiRequester.getInstance().downloadFile(
                    u.picUrl,
                    productId.toString() + File.separator + urls!!.indexOf(u) + ".jpg",
                    object :
                        ResponseBodyCallback {
                        override fun onSuccess(
                            code: Int,
                            baseResponse: ResponseBody
                        ) {
                            DensityUtils.saveToFile(
                                baseResponse, productId.toString() + File.separator + urls!!
                                    .indexOf(u)
                                        + ".jpg"
                            )
                            MainHandler.getHandler().post {
                                synchronized(this@DetailActivity) {
                                    if (forShareProcess == urls!!.size) { //最后一张
                                        progress_bar?.progress = 100
                                        MainHandler.getHandler().post {
                                            val cmb =
                                                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                                            cmb.primaryClip = ClipData.newPlainText(
                                                "Label",
                                                detailBean!!.description
                                            )
                                            AppUtils.showShortToast(R.string.content_copy_clipboard)
                                            if (goShare) {
                                                DensityUtils.shareImages(
                                                    mContext,
                                                    detailBean!!.description,
                                                    images
                                                )
                                            }
                                            progress_bar?.visibility =
                                                View.GONE
                                        }
                                        sendBroadcast(
                                            Intent(
                                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                Uri.fromFile(imageDir)
                                            )
                                        )
                                    } else {
                                        MainHandler.getHandler().post {
                                            if (progress_bar != null) {
                                                progress_bar!!.progress =
                                                    forShareProcess++ * 100 / urls!!.size
                                            }
                                        }
                                        sendBroadcast(
                                            Intent(
                                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                Uri.fromFile(imageDir)
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        override fun onFail(code: Int) {
                            synchronized(this@DetailActivity) {
                                forShareProcess += 1
                                if (forShareProcess == urls!!.size) {
                                    MainHandler.getHandler().post {
                                        progress_bar?.visibility = View.GONE
                                        Toast.makeText(
                                            mContext,
                                            "下载失败", Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                        }
                    })
            } else { //本地图片已经有了
                synchronized(this@DetailActivity) {
                    if (forShareProcess == urls!!.size) {
                        progress_bar?.progress = 100
                        val cmb =
                            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        cmb.primaryClip = ClipData.newPlainText(
                            "Label",
                            detailBean!!.description
                        )
                        AppUtils.showShortToast(R.string.content_copy_clipboard)
                        if (goShare) {
                            DensityUtils.shareImages(
                                mContext,
                                detailBean!!.description, images
                            )
                        }
                        progress_bar?.visibility = View.GONE
                    } else {
                        if (progress_bar != null) {
                            progress_bar!!.progress =
                                forShareProcess++ * 100 / urls!!.size
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to the share SDK so platform callbacks reach the share listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Closes the Realm opened in init, then releases the share SDK, the video helper with all
        // players, and the topic cell.
        realm!!.close()
        super.onDestroy()
        UMShareAPI.get(this).release()
        if (smallExVideoHelper != null) {
            smallExVideoHelper?.releaseVideoPlayer()
            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos()
        }
        if (topicCell != null) {
            topicCell?.release()
            topicCell = null
        }
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first leaves full-screen video; only when no full-screen video is showing does
            // it fall through to the default handling.
            if (smallExVideoHelper != null && smallExVideoHelper!!.backFromFull()) {
                return true
            }
            super.onKeyDown(keyCode, event)
        } else super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (smallExVideoHelper != null) {
            smallExVideoHelper!!.gsyVideoPlayer?.isInPlayingState
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home closes the screen, and every item is reported as handled.
            android.R.id.home -> finish()
        }
        return true
    }

    /**
     * Pauses the video and saves its position for onResume. It then reports a page hit carrying
     * the product id and the time since onResume; for example, resuming at 1000 ms and pausing at
     * 6000 ms reports 5000.
     */
    override fun onPause() {
        super.onPause()
        if (smallExVideoHelper != null) {
            if (smallExVideoHelper!!.getGsyVideoPlayer() != null) {
                smallExVideoHelper!!.getGsyVideoPlayer().onVideoPause()
            }
            savedPlayPosition = if (smallExVideoHelper!!
                    .getGsyVideoPlayer() != null
            ) {
                smallExVideoHelper!!.getGsyVideoPlayer()
                    .getCurrentPositionWhenPlaying()
            } else {
                0
            }
        }

        val pageName = "详情"
        val pageHitBuilder = MANPageHitBuilder(pageName)
        pageHitBuilder.setReferPage("")
        pageHitBuilder.setProperty("id", "" + productId)
        pageHitBuilder.setDurationOnPage(System.currentTimeMillis() - mDuration)
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(pageHitBuilder.build())
    }

    override fun onResume() {
        super.onResume()
        // Start time for the duration that onPause reports.
        mDuration = System.currentTimeMillis()
        if (smallExVideoHelper != null) {
            // Resumes the video and seeks back to the position saved in onPause.
            smallExVideoHelper!!.getGsyVideoPlayer().onVideoResume()
            smallExVideoHelper!!.getGsyVideoPlayer().seekTo(savedPlayPosition.toLong())
        }
    }

    override fun onBundle(bundle: Bundle) {}
}

/**
 * 弹窗消失时恢复窗口透明度
 */
class WindowRestoreDismissListener(private val detailActivity: DetailActivity) : PopupWindow.OnDismissListener {
    /**
     * Undoes the popup dimming: alpha goes back to 1, the dim flag is cleared and popupWindow is
     * set to null. Unlike SpecDialogDismissListener, it leaves isEnable unchanged.
     */
    override fun onDismiss() {
        val params = detailActivity.window.attributes
        params.alpha = 1f
        detailActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        detailActivity.window.attributes = params
        detailActivity.popupWindow = null
    }
}

/**
 * 添加到购物车的API回调
 */
class AddToCartCallback(
    private val detailActivity: DetailActivity
) :
    BeanCallback {
    /**
     * On failure it shows a toast and closes the add-to-cart popup, whose dismiss listener then
     * restores the window.
     */
    override fun onFail(i: Int) {
        AppUtils.showShortToast(R.string.add_fail)
        detailActivity.popupWindow?.dismiss()
    }

    override fun onSuccess(
        i: Int,
        baseResponse: BaseBean
    ) {
        AppUtils.showShortToast(R.string.add_suc)
        // On success it sets result code 1002 on the activity and closes the popup.
        detailActivity.setResult(1002)
        detailActivity.popupWindow?.dismiss()
    }
}

/**
 * 规格弹窗消失时恢复窗口透明度并重新启用
 */
class SpecDialogDismissListener(private val detailActivity: DetailActivity) :
    PopupWindow.OnDismissListener {
    /**
     * Besides restoring the window, it sets isEnable back to true, which releases the lock that
     * buyNow set when opening its popup.
     */
    override fun onDismiss() {
        val params = detailActivity.window.attributes
        params.alpha = 1f
        detailActivity.isEnable = true
        detailActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        detailActivity.window.attributes = params
        detailActivity.popupWindow = null
    }
}

/**
 * 选择好规格之后点击提交下单的点击事件
 */
class SpecSelectSubmitListener(
    private val detailActivity: DetailActivity, private val sizeRadioGroup: RadioGroup,
    private val colorRadioGroup: RadioGroup, private val ids: List<Int>, private val comment: EditText
) : View.OnClickListener {
    /**
     * Reads the product id from the clicked view's tag and takes the checked size and colour from
     * the groups. A choice is required only when the activity's list has entries. It then calls
     * createOrder with the ids given to the constructor, the colour's text and the checkLogin
     * result as user id, and closes the popup.
     */
    override fun onClick(v: View) {
        val id = v.tag as Int
        val junk = ArrayList<Int>()
        junk.add(id)

        val token = AppHelper.instance.checkLogin(detailActivity.context)
        var sizeId: Int? = null
        // 寻找尺寸
        for (i in 0 until sizeRadioGroup.childCount) {
            // Each child must be a CompoundButton whose size tag is an Int; the last checked child
            // wins.
            val child = sizeRadioGroup.getChildAt(i) as CompoundButton
            if (child.isChecked) {
                sizeId = child.tag as Int
            }
        }
        if (detailActivity.sizes != null && !detailActivity.sizes!!.isEmpty() && sizeId == null) {
            AppUtils.showShortToast(R.string.place_select_size)
            return
        }
        var colorId: Int? = null
        var colorName: String? = ""
        // 查找颜色
        for (i in 0 until colorRadioGroup.childCount) {
            val child = colorRadioGroup.getChildAt(i) as CompoundButton
            if (child.isChecked) {
                colorId = child.tag as? Int
                colorName = child.text as? String
            }
        }
        if (detailActivity.colors != null && !detailActivity.colors!!.isEmpty() && colorId == null) {
            AppUtils.showShortToast(R.string.place_select_color)
            return
        }
        detailActivity.createOrder(ids, sizeId.toString() + "", colorName, token, comment.text.toString())
        val popupWindow = detailActivity.popupWindow
        popupWindow?.dismiss()
    }
}

/**
 * 当选择数量改变时的监听
 */
class AmountChangeListener(private val detailActivity: DetailActivity, private val text: TextView) :
    AmountView.OnAmountChangeListener {
    /**
     * Stores the new quantity on the activity and shows price times quantity, for example 2 at
     * 50.0 shows "¥100.0". It needs a loaded detailBean.
     */
    override fun onAmountChange(
        amountView: View,
        amount: Int
    ) {
        detailActivity.amount = amount
        val detailBean = detailActivity.detailBean
        text.text = "¥" + detailBean!!.price * amount
    }
}

/**
 * 当选择好规格之后点击添加到购物车的点击事件
 */
class AddToCartClickListener(
    private val detailActivity: DetailActivity, private val sizeRadioGroup: RadioGroup,
    private val colorRadioGroup: RadioGroup, private val comment: EditText
) :
    View.OnClickListener {
    /**
     * Reads the product id from the confirm button's tag and collects the checked size id and
     * colour name. It validates them, then sends the cart request with the checkLogin result as
     * user id.
     */
    override fun onClick(v: View) {
        val productIdInt = v.tag as Int
        val productIds = ArrayList<Int>()
        productIds.add(productIdInt)
        val token = AppHelper.instance.checkLogin(detailActivity.context)
        var sizeId: Int? = null
        // 寻找尺寸
        for (i in 0 until sizeRadioGroup.childCount) {
            val child = sizeRadioGroup.getChildAt(i) as CompoundButton
            if (child.isChecked) {
                sizeId = child.tag as Int
            }
        }
        var colorId: Int? = null
        var colorName: String? = ""
        // 查找颜色
        for (i in 0 until colorRadioGroup.childCount) {
            val child = colorRadioGroup.getChildAt(i) as CompoundButton
            if (child.isChecked) {
                colorId = child.tag as? Int
                colorName = child.text.toString()
            }
        }
        // Checks run in order: size, then colour, then a nonzero quantity. The first one that
        // fails shows a toast and stops.
        if (detailActivity.sizes != null && !detailActivity.sizes!!.isEmpty() && sizeId == null) {
            AppUtils.showShortToast(R.string.place_select_size)
            return
        } else if (detailActivity.colors != null && !detailActivity.colors!!.isEmpty() && colorId == null) {
            AppUtils.showShortToast(R.string.place_select_color)
            return
        }
        if (detailActivity.amount == 0) {
            Toast.makeText(detailActivity.context, "数量不能为0", Toast.LENGTH_SHORT).show()
            return
        }
        // Sends an empty size when none was chosen and an empty colour name when no colour was
        // checked, with 0 as the seventh argument. AddToCartCallback closes the popup when the
        // request ends.
        ApiExecutor.execute(
            ShopApi.addCart(
                token,
                detailActivity.amount,
                detailActivity.productId, if (sizeId == null) "" else sizeId.toString() + "", colorName!!, comment.text.toString(), 0,
                AddToCartCallback(detailActivity)
            ), detailActivity
        )

    }
}
