/*
 * Shows a themed product page: a header cell with the theme image, video and description, then a
 * two-column staggered grid of goods cells. init sets up an edge-to-edge window, then calls
 * initVideo, initRecyclerView and loadData in that order, because the loaded header cell needs
 * both the video helper and the adapter. loadData fills data, urls and detailBean, which the cart
 * and collect handlers, share and showDownload all read later. Scrolling adds up scrolledY to fade
 * the toolbar to white and show the mask, and records mLastVisiblePosition, which decides whether
 * a floating video is released.
 */
package com.myapp.weimilan.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.adapter.RVSimpleAdapter
import com.myapp.weimilan.adapter.cell.SpecialCell
import com.myapp.weimilan.adapter.cell.SpecialTopCell
import com.myapp.weimilan.api.ApiRequester
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ResponseBodyCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.base.recycler.RecyclerCell
import com.myapp.weimilan.base.recycler.SpaceItemDecoration
import com.myapp.weimilan.bean.Detail
import com.myapp.weimilan.bean.Goods
import com.myapp.weimilan.bean.SubjectItem
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.ActivitySpecialBinding
import com.myapp.weimilan.db.entity.Advert
import com.myapp.weimilan.ui.view.RoundProgressBarWidthNumber
import com.myapp.weimilan.ui.view.media.GSYSmallVideoPlayer
import com.myapp.weimilan.utils.AppUtils
import com.myapp.weimilan.utils.DensityUtils
import com.myapp.weimilan.utils.MilanLogger
import com.myapp.weimilan.widget.ShareListener
import com.colorful.widget.util.ApiExecutor
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.umeng.socialize.shareboard.SnsPlatform
import com.umeng.socialize.utils.ShareBoardlistener

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import okhttp3.ResponseBody

/***
 * 专题详情页
 */
class SpecialDetailActivity :
    BaseViewBindActivity<ActivitySpecialBinding>() {
    /**
     * Created in initRecyclerView; until then every adapter call goes through ?. and does nothing.
     */
    private var mBaseAdapter: RVSimpleAdapter? = null
    /**
     * Goods shown below the header cell, rebuilt on each successful load; null until the first
     * response arrives.
     */
    private var data: MutableList<Goods>? = null
    /**
     * Built in the load response; share returns early while it is null, but the download and copy
     * paths dereference it with !!.
     */
    private var detailBean: Detail? = null
    /**
     * Running sum of every dy the list reports, so it is the vertical scroll offset in pixels; it
     * is clamped back to 0 when it falls to 0 or below.
     */
    private var scrolledY: Int = 0
    /**
     * After loadData this holds one Advert, the theme image; share uses its first entry and
     * showDownload walks all of them.
     */
    private var urls: MutableList<Advert>? = null
    /**
     * Time of the last onResume in milliseconds; onPause subtracts it to report how long the page
     * was shown.
     */
    private var mDuration: Long = 0
    /**
     * Goods passed in through the "list" extra; when it is non-empty it replaces the response's
     * shop list as the source of the grid.
     */
    private var mList: List<SubjectItem>? = null
    /**
     * Assigned in initVideo; onDestroy and the load response both read it, so any path that skips
     * initVideo would throw here.
     */
    lateinit  var smallVideoHelper: GSYVideoHelper
    private var gsySmallVideoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder? = null
    /**
     * Lower bound for the play position in onQuitSmallWidget: a position below it, or above
     * mLastVisiblePosition, counts as off screen.
     */
    private var mDistanceY: Int = 0
    private var gsySampleCallBack: GSYSampleCallBack? = null
    private var isPrepared = false

    /**
     * These views come from binding on first access and lazy keeps that first value, so a null
     * binding at that moment leaves the property null for good.
     */
    val frameMask:View? by lazy {
        binding?.frameMask
    }

    val mRecyclerView:RecyclerView? by lazy {
        binding?.recycler

    }

    val progressBar:RoundProgressBarWidthNumber? by lazy {
        binding?.progressBar1
    }


    val toolbar:Toolbar? by lazy {
        binding?.toolBar
    }
    val videoFullContainer:FrameLayout? by lazy {
        binding?.videoFullContainer
    }
    /**
     * Overwritten in init by the "id" extra, which falls back to 0 when absent.
     */
    private var productId: Int = 186473
    /**
     * Stays -1 until the first scroll callback sets it to the largest last-visible adapter
     * position across the spans.
     */
    private var mLastVisiblePosition: Int = -1
    /**
     * Counter that showDownload advances as each image is found or downloaded; it drives the
     * progress percentage and marks the last image.
     */
    private var process = 1
    /**
     * Created with the activity on the main thread, so posted runnables run on the main thread,
     * where the download callback updates views.
     */
    var handler: Handler = Handler()

    /**
     * 查找数组中最大的元素
     */
    private fun findMax(arr: IntArray): Int {
        // Throws on an empty array; here the array always has spanCount (2) entries. Example: [6,
        // 9] gives 9.
        var max = arr[0]
        for (temp in arr) {
            if (temp > max) {
                max = temp
            }
        }
        return max
    }

    /**
     * Wraps each Goods in a SpecialCell whose listener handles cart, click and collect; the list
     * must not be null, and loadData always passes a non-null one.
     */
    private fun getCells(list: List<Goods>?): List<RecyclerCell> {
        val result = ArrayList<RecyclerCell>()
        for (goods in list!!) {
            result.add(
                SpecialCell(
                    goods,
                    object :SpecialCell.OnItemClickListener{
                        override fun onCart(goodsId: Int, position: Int) {
                            // A user id of 0 is treated as not logged in, so the request is
                            // skipped and a login toast shows instead.
                            val userId = AppHelper.instance
                                .checkLogin(mContext)
                            if (userId == 0) {
                                Toast.makeText(
                                    mContext,
                                    "请先登录",
                                    Toast.LENGTH_SHORT
                                ).show()
                                return
                            }
                            val goodIds = ArrayList<Int>()
                            goodIds.add(goodsId)
                            // The request runs through ApiExecutor with this activity; its result
                            // only shows a toast through AddCardCallback and does not touch the
                            // list.
                            ApiExecutor.execute(
                                ShopApi.addCart(
                                    userId,
                                    1,
                                    goodsId,
                                    "",
                                    "",
                                    "",
                                    0,
                                    AddCardCallback()
                                ),
                                this@SpecialDetailActivity
                            )

                        }

                        override fun onClick(v: View) {
                            val intent = Intent(mContext, DetailActivity::class.java)
                            // The cell must tag the clicked view with an Int product id, or this
                            // cast throws; the id goes to the detail page as the "id" extra.
                            intent.putExtra("id", v.tag as Int)
                            startActivityForResult(intent, 1001)
                        }

                        override fun onCollect(goodsId: Int, position: Int) {
                            val userId = AppHelper.instance
                                .checkLogin(mContext)
                            // Same login check as onCart: with user id 0 no favourite request is
                            // sent.
                            if (userId == 0) {
                                Toast.makeText(
                                    mContext,
                                    "请先登录",
                                    Toast.LENGTH_SHORT
                                ).show()
                                return
                            }
                            ApiExecutor.execute(
                                ShopApi.favoriteShop(
                                    userId,
                                    goodsId,
                                    object : BeanCallback {
                                        override fun onFail(code: Int) {
                                            Toast.makeText(mContext, "收藏失败", Toast.LENGTH_SHORT)
                                                .show()
                                        }

                                        override fun onSuccess(code: Int, baseResponse: BaseBean) {
                                            Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT)
                                                .show()
                                            // position is the adapter position; the top cell sits
                                            // before the goods, so data is one behind.
                                            data!![position - 1].setIsCollect(1)
                                            // Rebinds that single cell so it picks up the new
                                            // collect flag without redrawing the whole grid.
                                            mBaseAdapter?.notifyItemChanged(position)
                                        }
                                    }
                                ),
                                this@SpecialDetailActivity
                            )
                        }
                    }
                )
            )
        }
        return result
    }


    private val statusBarHeight: Int
        get() {
            // Looks up the platform's status_bar_height dimension; if the lookup fails it returns
            // -1, which init then adds to the toolbar padding and height.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else -1
        }

    private fun initRecyclerView() {
        // Two vertical columns; 0 is GAP_HANDLING_NONE, so items are never moved between spans to
        // close gaps.
        val staggered = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        staggered.setGapStrategy(0)
        mBaseAdapter = RVSimpleAdapter()
        mRecyclerView?.setLayoutManager(staggered)
        // 5dp spacing between cells, converted to pixels for the current screen density.
        mRecyclerView?.addItemDecoration(SpaceItemDecoration(DensityUtils.dpToPx(this, 5f)))
        mRecyclerView?.setBackgroundColor(ContextCompat.getColor(this,R.color.discover_background))
        mRecyclerView?.setAdapter(mBaseAdapter)

        // Only onScrolled does work: it updates the last visible position, then the toolbar fade
        // and the mask.
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.getLayoutManager()
                if (layoutManager == null) {
                    return
                }
                if (layoutManager is LinearLayoutManager) {
                    mLastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                } else if (layoutManager is GridLayoutManager) {
                    mLastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                } else if (layoutManager is StaggeredGridLayoutManager) {
                    // A staggered layout reports one last visible position per column, so the
                    // largest one is kept as the list's last visible item.
                    val into = IntArray(layoutManager.spanCount)
                    layoutManager.findLastVisibleItemPositions(into)
                    mLastVisiblePosition = findMax(into)
                }

                // dy is accumulated, so scrolledY holds the total vertical scroll offset in pixels.
                scrolledY = dy + scrolledY
                MilanLogger.info("scrolled y:" + scrolledY)
                // The fade runs over the first 217dp of scrolling; past that the toolbar is fully
                // white.
                val dpmat = DensityUtils.dpToPx(mContext,217f)
                if (scrolledY <= dpmat) {
                    frameMask!!.visibility = View.GONE

                    if (scrolledY > 0) {
                        // Alpha grows in step with the scroll offset. Example: a 651px threshold
                        // (217dp at density 3) and scrolledY 325 give 325/651×255 ≈ 127, about
                        // half opaque.
                        val al: Float = ((scrolledY / dpmat.toFloat()) * 255)
                        toolbar!!.setBackgroundColor(Color.argb(al.toInt(), 255, 255, 255))

                    } else {
                        toolbar!!.setBackgroundColor(Color.argb(0, 255, 255, 255))
                        // Upward scrolling can push the sum below 0; resetting it keeps later
                        // alpha values from starting too low.
                        scrolledY = 0
                    }

                } else {
                    // Past the threshold the toolbar becomes solid white and the mask is shown;
                    // under it the mask is hidden.
                    toolbar!!.setBackgroundResource(R.color.white)
                    frameMask!!.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun initVideo() {
        // The helper drives one GSYSmallVideoPlayer instance; its full-screen view is placed in
        // videoFullContainer.
        smallVideoHelper = GSYVideoHelper(this,  GSYSmallVideoPlayer(this))
        smallVideoHelper.setFullViewContainer(videoFullContainer)
        gsySmallVideoHelperBuilder = GSYVideoHelper.GSYVideoHelperBuilder()
        gsySampleCallBack = object : GSYSampleCallBack() {

            override fun onQuitFullscreen(url: String, vararg objects: Any) {
                super.onQuitFullscreen(url, *objects)

                // On leaving full screen, a video still in its floating window is only returned to
                // its normal place when the player reports state 5.
                if (smallVideoHelper.isSmall()) {
                    if (smallVideoHelper.getGsyVideoPlayer().getCurrentState() == 5) {

                        smallVideoHelper.smallVideoToNormal()


                    }
                }
            }


            override fun onPrepared(url: String, vararg objects: Any) {
                super.onPrepared(url, *objects)
                Debuger.printfLog(
                    "Duration " + smallVideoHelper.getGsyVideoPlayer().getDuration() + " CurrentPosition " + smallVideoHelper.getGsyVideoPlayer().getCurrentPositionWhenPlaying()
                )
                isPrepared = true
            }

            override fun onStartPrepared(url: String, vararg objects: Any) {
                super.onStartPrepared(url, *objects)
            }

            override fun onEnterFullscreen(url: String, vararg objects: Any) {
                super.onEnterFullscreen(url, *objects)
            }

            override fun onEnterSmallWidget(url: String, vararg objects: Any) {
                super.onEnterSmallWidget(url, *objects)
                Toast.makeText(mContext, "test detail small", Toast.LENGTH_LONG)
                    .show()
                // The floating player may not exist yet; when it does, its close, start, title and
                // back controls are hidden.
                if (smallVideoHelper.getGsyVideoPlayer().getSmallWindowPlayer() != null) {
                    smallVideoHelper.getGsyVideoPlayer().getSmallWindowPlayer()
                        .findViewById<View>(R.id.small_close).visibility = View.GONE
                    smallVideoHelper.getGsyVideoPlayer().getSmallWindowPlayer()
                        .findViewById<View>(R.id.start).visibility = View.GONE
                    smallVideoHelper.getGsyVideoPlayer().getSmallWindowPlayer()
                        .findViewById<View>(R.id.title).visibility = View.GONE
                    smallVideoHelper.getGsyVideoPlayer().getSmallWindowPlayer()
                        .findViewById<View>(R.id.back).visibility = View.GONE
                }
            }

            override fun onAutoComplete(url: String, vararg objects: Any) {
                super.onAutoComplete(url, *objects)

                // When playback finishes while floating, the video is moved back out of the
                // floating window.
                if (smallVideoHelper.isSmall()) {
                    smallVideoHelper.smallVideoToNormal()
                }
            }

            override fun onQuitSmallWidget(url: String, vararg objects: Any) {
                super.onQuitSmallWidget(url, *objects)
                if (smallVideoHelper.getPlayPosition() >= 0) {
                    //当前是播放的位置
                    val position = smallVideoHelper.getPlayPosition()
                    // Only the "DetailBanner" video is checked. It is released, and the adapter
                    // rebound so its cell redraws without the player, when its position lies
                    // outside mDistanceY..mLastVisiblePosition. Example: with mLastVisiblePosition
                    // 5, position 0 keeps playing.
                    if (smallVideoHelper.getPlayTAG() == "DetailBanner") {
                        if (position < mDistanceY || position > mLastVisiblePosition) {
                            //释放掉视频
                            smallVideoHelper.releaseVideoPlayer()
                            mBaseAdapter?.notifyDataSetChanged()

                        }
                    }

                }


            }
        }
        // The builder was just assigned, so the ?. chain always runs; the same builder object also
        // goes to the header cell in loadData.
        gsySmallVideoHelperBuilder?.
        setHideActionBar(true)?.
        setHideStatusBar(true)?.
        setNeedLockFull(true)?.
        setCacheWithPlay(true)?.
        setShowFullAnimation(true)?.
        setLockLand(true)?.
        setVideoAllCallBack(gsySampleCallBack)

        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder)
    }

    private fun loadData() {
        // Read from preferences, with 0 used when no user is stored.
        val userId = AppHelper.instance.getIntPref("userId", 0)

        ApiExecutor.execute(
            ShopApi.fetchProductTheme(
                productId,
                userId,
                object : BeanCallback {
                    override fun onSuccess(code: Int, baseResponse: BaseBean) {
                        // Every success builds a new detailBean, data and urls; the old lists are
                        // replaced, not merged.
                        detailBean = Detail()
                        detailBean!!.productId = productId
                        detailBean!!.description = baseResponse.data.describ
                        detailBean!!.name = baseResponse.data.title
                        data = ArrayList<Goods>()
                        urls = ArrayList<Advert>()
                        val advert = Advert()
                        advert.picUrl = baseResponse.data.img
                        advert.width = baseResponse.data.width
                        advert.height = baseResponse.data.height
                        urls!!.add(advert)
                        // Header cell parameters are all strings, so width and height are turned
                        // into text; desc repeats the theme description.
                        val params = HashMap<String, String>()
                        params.put("url", baseResponse.data.img)
                        params.put("width", baseResponse.data.width.toString() + "")
                        params.put("videoUrl", baseResponse.data.playUrl)
                        params.put("height", baseResponse.data.height.toString() + "")
                        params.put("desc", detailBean!!.description)
                        // The header cell gets the video helper, option builder and adapter so it
                        // can start and manage the video itself.
                        val model = SpecialTopCell(params, smallVideoHelper, gsySmallVideoHelperBuilder,mBaseAdapter)

                        // The header is added first and takes adapter position 0, which is why
                        // every goods cell sits one position after its index in data.
                        mBaseAdapter?.add(model)
                        // Goods passed in by the caller win over the response; only when mList is
                        // null or empty are the response's shops mapped instead.
                        if (mList != null && mList!!.size > 0) {
                            for (item in mList!!) {
                                val goods = Goods()
                                goods.productId = item.getProductId()
                                goods.brandName = (item.getBrandName())
                                goods.commentNum = (item.getCommentNum())
                                goods.description = item.getDescription()
                                goods.headPicUrl = (item.getHeadPicUrl())
                                goods.name = item.getName()
                                // The source price is converted to the Float that Goods stores.
                                goods.price = item.getPrice().toFloat()
                                goods.s_highlight = (item.getS_highlight())

                                goods.shareUrl = (item.getShareUrl())
                                goods.setSubject(item.getSubject())

                                goods.setT_highlight(item.getT_highlight())
                                goods.setThumbnailUrl(item.getThumbnailUrl())
                                goods.setUserId(item.getUserId())
                                goods.setUserName(item.getUserName())

                                data!!.add(goods)
                            }


                        } else {
                            // Shop entries map title into both name and description, avator into
                            // headPicUrl, and the numeric storeId into a string userId.
                            for (shopsBean in baseResponse.data.shops) {
                                val goods = Goods()
                                goods.productId = shopsBean.shopId
                                goods.description = shopsBean.title
                                goods.headPicUrl = shopsBean.avator
                                goods.name = shopsBean.title
                                goods.price = shopsBean.price
                                goods.thumbnailUrl = shopsBean.pic.img
                                goods.userId = shopsBean.storeId.toString() + ""
                                goods.userName = shopsBean.store
                                data!!.add(goods)
                            }


                        }
                        // Goods cells are appended after the header cell, in data order.
                        mBaseAdapter?.addAll(
                            getCells(
                                data
                            )
                        )
                    }

                    // A failed load leaves the list empty and shows no message; detailBean and
                    // urls stay null, so share does nothing.
                    override fun onFail(code: Int) {

                    }
                }
            ), this
        )

    }

    /**
     * Saves each theme image, counting files already cached and non-empty as done. When the count
     * reaches the list size, the description goes to the clipboard and the progress bar hides.
     * Example with 4 images: the bar shows 25, 50, 75, then 100 on the fourth.
     */
    private fun showDownload() {
        progressBar?.visibility = View.VISIBLE
        // urls must be loaded here; this is only reached from the share board, which share opens
        // only when urls is non-empty.
        progressBar?.progress = 100 * process / urls!!.size
        for (item in urls!!) {
            // Cache file path: cachePath + "bottom" + separator + productId + separator + image
            // index + ".jpg".
            val bfile = File(
                AppHelper.instance.cachePath + "bottom" + File.separator + productId + File.separator + urls!!.indexOf(
                    item
                ) + ".jpg"
            )
            if (bfile.exists() && bfile.length() != 0L) {
                if (process == urls!!.size) {
                    progressBar?.progress = 100
                    val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("Label", detailBean!!.description)
                    cmb.setPrimaryClip(clip)
                    AppUtils.showShortToast(R.string.content_copy_clipboard)
                    progressBar?.visibility = View.GONE

                } else {
                    // Post-increment: the bar shows the current count, then the counter moves on
                    // to the next image.
                    progressBar?.progress = 100 * process++ / urls!!.size

                }

                continue
            }
            val requester = ApiRequester.getInstance()
            val finalBfile: File = bfile
            // The download target and the saveBody target are both given as productId/index.jpg;
            // the response body is written from the callback.
            requester.downloadFile(item.picUrl, productId.toString() + File.separator + urls!!.indexOf(item) + ".jpg",object : ResponseBodyCallback {
                override fun onSuccess(code: Int, baseResponse: ResponseBody) {
                    DensityUtils.saveBody(baseResponse, productId.toString() + File.separator + urls!!.indexOf(item) + ".jpg")
                    // UI updates are posted to the main thread; synchronized on the activity keeps
                    // each counter check and increment together.
                    handler.post(Runnable {
                        synchronized(this@SpecialDetailActivity, {
                            if (process == urls!!.size) {
                                progressBar?.progress = 100
                                val cmb =
                                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val clip = ClipData.newPlainText(
                                    "Label",
                                    detailBean!!.description
                                )
                                cmb.setPrimaryClip(clip)
                                AppUtils.showShortToast(R.string.content_copy_clipboard)
                                progressBar?.visibility = View.GONE
                                // Asks the media scanner to index the cached file so the image
                                // shows up in the device's media library.
                                sendBroadcast(
                                    Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(finalBfile)
                                    )
                                )
                            } else {
                                progressBar?.progress = 100 * process++ / urls!!.size
                                sendBroadcast(
                                    Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(finalBfile)
                                    )
                                )
                            }

                        })

                    })

                }

                override fun onFail(code: Int) {
                    // A failed download still counts toward the total, so the last image can still
                    // end the run; reaching the total here only hides the bar.
                    process = process + 1
                    if (process == urls!!.size) {
                        progressBar?.visibility = View.GONE

                    }


                }
            })
        }
    }


    override fun setBinding(inflater: LayoutInflater): ActivitySpecialBinding {
        return ActivitySpecialBinding.inflate(inflater)

    }


    /**
     * Nothing is read here; the "id" and "list" extras are read in init instead.
     */
    override fun onBundle(bundle: Bundle) {

    }

    override fun init(savedInstanceState: Bundle?) {
        val window = window
        // 定义子View布局占用Activity整个界面，显示在StatusBar之下，不影响其他子View
        // 效果就是如果布局采用LinearLayout则StatusBar覆盖在LinearLayout上面（在StatusBar和LinearLayout节点之间）
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Lets the layout extend under the status bar while the bar draws its own, transparent,
        // background.
        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 设置StatusBar的颜色为透明
        window.statusBarColor = Color.TRANSPARENT
        val toolBar = toolbar
        productId = intent.getIntExtra("id", 0)
        // Null when the caller passes no "list" extra, in which case the response's shops fill the
        // grid.
        mList = intent.getParcelableArrayListExtra("list")
        // 为状态栏留出高度
        toolBar!!.setPadding(0, statusBarHeight, 0, 0)
        val titlLayoutparams = toolBar!!.layoutParams
        titlLayoutparams.height = titlLayoutparams.height + statusBarHeight
        toolBar!!.setLayoutParams(titlLayoutparams)
        setSupportActionBar(toolBar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }

        // initVideo must run before loadData because the load response passes smallVideoHelper
        // (lateinit) and the builder to the header cell; initRecyclerView must run first so the
        // adapter exists when cells are added.
        initVideo()
        initRecyclerView()
        loadData()
        binding?.specialShare?.setOnClickListener(View.OnClickListener { v ->

            AppUtils.requestWriteStorageForActivity(this@SpecialDetailActivity) {
                share()
            }
        })
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result, including the 1001 request from the detail page, to the share SDK
        // so it can finish platform callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Only a video that has a play position is paused and released, so the player does not
        // outlive the page.
        if (smallVideoHelper.getPlayPosition() >= 0) {
            smallVideoHelper.getGsyVideoPlayer().onVideoPause()
            smallVideoHelper.releaseVideoPlayer()

        }

    }
    /**
     * Home finishes the page; every item, handled or not, reports true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return true
    }
    override fun onPause() {
        super.onPause()
        val pageHitBuilder = MANPageHitBuilder("专题详情")
        pageHitBuilder.setReferPage("")
        pageHitBuilder.setProperty("id", productId.toString() + "")
        // Time on page is measured from the last onResume, so each pause reports one visible
        // stretch.
        pageHitBuilder.setDurationOnPage(System.currentTimeMillis() - mDuration)
        MANServiceProvider.getService().getMANAnalytics().defaultTracker.send(
            pageHitBuilder.build()
        )
    }
    override fun onResume() {
        super.onResume()
        mDuration = System.currentTimeMillis()
    }
    fun share() {
        // Nothing is shared until a load has succeeded and produced at least one image.
        if (urls == null || urls!!.isEmpty() || detailBean == null) {
            return
        }
        // The link card uses the first theme image as thumbnail, the description as title and the
        // product id as description text.
        val image = UMImage(this, urls!![0].picUrl)
        val web = UMWeb(detailBean!!.getShareUrl())
        web.setTitle(detailBean!!.getDescription())//标题
        web.setThumb(image)  //缩略图
        web.setDescription(detailBean!!.getProductId().toString() + "")//描述
        val shareListener = object : ShareListener {
            override fun onResult(shareMedia: SHARE_MEDIA?) {
                super.onResult(shareMedia)
                val userId = AppHelper.instance.getIntPref("userId", 0)
                // Each supported platform maps to the channel code in this chain: Weixin 1, Weixin
                // circle 2, Sina 3, QQ 4, QZone 5. Any other result stays 0 and is not reported.
                var channel = 0
                if (shareMedia === SHARE_MEDIA.SINA) {
                    channel = 3
                } else if (shareMedia === SHARE_MEDIA.QQ) {
                    channel = 4
                } else if (shareMedia === SHARE_MEDIA.QZONE) {
                    channel = 5
                } else if (shareMedia === SHARE_MEDIA.WEIXIN) {
                    channel = 1
                } else if (shareMedia === SHARE_MEDIA.WEIXIN_CIRCLE) {
                    channel = 2
                }
                if (channel != 0) {
                    ApiExecutor.execute(
                        ShopApi.fetchShareCount(productId, channel, userId, 2),
                        this@SpecialDetailActivity
                    )
                }

            }
        }
        // The board lists five platforms plus two custom download and copy-link buttons, keyed by
        // their keyword strings.
        val config = ShareBoardConfig()
        config.setTitleText("分享")
        val shareAction =
            ShareAction(this@SpecialDetailActivity)
        shareAction
            .withMedia(web)
            .setDisplayList(
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE
            )
            .addButton("umeng_socialize_text_download_key", "umeng_socialize_text_download_key", "download", "download")
            .addButton("umeng_socialize_text_copy_key", "umeng_socialize_text_copy_key", "copy_link", "copy_link")
            .setShareboardclickCallback(object: ShareBoardlistener {
                override fun onclick(snsPlatform:SnsPlatform, share_media:SHARE_MEDIA?) {
                    // A click on a custom button arrives with no SHARE_MEDIA, so mKeyword decides
                    // between saving the images and copying the share URL.
                    if (share_media == null) {
                        if (snsPlatform.mKeyword == "umeng_socialize_text_download_key") {
                            showDownload()
                        } else if (snsPlatform.mKeyword == "umeng_socialize_text_copy_key") {
                            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            cmb.setPrimaryClip(ClipData.newPlainText("Label", detailBean!!.getShareUrl()))
                            AppUtils.showShortToast(R.string.link_copy_clipboard)
                        }
                        return
                    }
                    // Each platform click starts a new ShareAction for the chosen media, with the
                    // same web content and listener.
                    ShareAction(this@SpecialDetailActivity)
                        .setPlatform(share_media)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share()
                }

            }).setCallback(shareListener).open(config)


    }
}
