/*
 * Shows the detail of one post, fetched by the id passed in the intent: either an image banner or
 * a single video player, the poster's info and like count, the avatars of members who liked it,
 * and a horizontal list of related shop items. The `init(savedInstanceState)` override sets up the
 * transparent status bar, reads the id and type extras, computes the banner height cap and opens
 * Realm. It then calls `loadData`, whose success callback fills the views and sets `productId`,
 * `upCount` and `isEnable`. The like toggle, like area and shop button do nothing until `isEnable`
 * is set. Lifecycle overrides pause, resume and release the video and report time on page to the
 * analytics service.
 */
package com.myapp.weimilan.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.bumptech.glide.Glide
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.adapter.DetailBannerAdapter
import com.myapp.weimilan.adapter.RVSimpleAdapter
import com.myapp.weimilan.adapter.cell.SampleGoodCell
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.bean.temp.GoodsTemp
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.CommentDetailBinding as ActivityCommentDetailBinding
import com.myapp.weimilan.db.entity.Advert as AdvertEntity
import com.myapp.weimilan.fragment.TraderFragment
import com.myapp.weimilan.ui.view.DetailBanner
import com.myapp.weimilan.utils.MilanLogger
import com.myapp.weimilan.utils.StatusBarUtils
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer

import io.realm.Realm

import java.text.SimpleDateFormat

/**
 * Implements the banner's page listener so that each selected page resizes the banner to that
 * image's aspect ratio.
 */
class CommentDetailActivity : BaseViewBindActivity<ActivityCommentDetailBinding>(), DetailBanner.OnPageChangeListener {
    /**
     * Read from the "type" intent extra and used only as the tag for looking up a TraderFragment.
     */
    private var type: String?=null

    /**
     * Set in onResume and subtracted from the current time in onPause to get the time spent on the
     * page.
     */
    private var pageStartTime: Long = 0
    private var bannerAdapter: DetailBannerAdapter? = null

    private var realm: Realm?=null;
    /**
     * Read from the "id" intent extra (default 0) before loadData runs; it is sent both with the
     * detail fetch and with each like toggle.
     */
    var showId = 0
    private var smallVideoHelper: GSYVideoHelper?=null
    private var gsySmallVideoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder?=null
    /**
     * Created only in the single-video branch of loadData, so it stays null for image posts; every
     * use below checks for null.
     */
    private var orientationUtils: OrientationUtils?=null

    private var isPlay = false; //播放视频的标志位
    private var isPause = false; //退出页面时的播放状态 默认否

    /**
     * Set and cleared by the player's fullscreen callbacks; onAutoComplete reads it.
     */
    private var isFull = false
    private val picCount = 0
    /**
     * Wraps each GoodsTemp in a SampleGoodCell, keeping the list order, for
     * RVSimpleAdapter.addAll.
     */
    private fun getCells(list: List<GoodsTemp>): List<*> {
        val cells = java.util.ArrayList<Any>()
        for (temp in list) {
            cells.add(SampleGoodCell(temp))
        }
        return cells
    }

    /**
     * Glide.with(activity) ties the image requests to this activity's lifecycle; created on first
     * use.
     */
    private val requestManager by lazy { Glide.with(this) }

    /**
     * When the inline player has opened a window-fullscreen copy, that copy is the one playing, so
     * pause, resume and release target it instead of the inline view.
     */
    private fun getCurPlay(): GSYVideoPlayer? {
        return if (binding?.video?.fullWindowPlayer != null) {
            binding?.video?.fullWindowPlayer
        } else binding?.video
    }

    private fun init(){
        loadData()
    }

    /**
     * Ignored until the detail has loaded. The same updateComment request is sent on both check
     * and uncheck, and the shown count then moves by one locally.
     */
    private fun onUpChecked(button: CompoundButton, z: Boolean) {
        if (!isEnable) return
        val uid = AppHelper.checkLogin(context)
        ApiExecutor.execute(ShopApi.updateComment(showId, uid, null), this)
        if (z) {
            // Each toggle moves upCount by one from the count last shown. With 5 loaded, checking
            // shows 6 and unchecking shows 5 again.
            binding?.upCount?.text = "" + (++upCount)
        } else {
            binding?.upCount?.text = "" + (--upCount)
        }
    }

    /**
     * Goes through upShow, which clicks the checkbox so that onUpChecked runs.
     */
    private fun onLikeAreaClick(view: View) {
        upShow()
    }

    private fun onShopClick(view: View) {
        toShop()
    }

    /**
     * Cap for the banner height, set in init to three quarters of the display height.
     */
    private var maxHeight = 0

    /**
     * Built on each successful load; onPageSelected indexes it by banner position.
     */
    private var imageData: MutableList<AdvertEntity>? = null

    /**
     * Uses the "userId" preference (0 if absent). On failure it shows a toast and closes the
     * activity.
     */
    private fun loadData(){
        val uid = AppHelper.getIntPref("userId", 0)
        val callback = object : BeanCallback {
            override fun onFail(errId: Int) {
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show()
                finish()
            }

            override fun onSuccess(id: Int, baseBean: BaseBean) {
                // Each view resource becomes an AdvertEntity. An empty videoId marks it as an
                // image (type 1), otherwise as a video (-1) whose playUrl is kept in url.
                imageData = ArrayList()
                for (imgUrl in baseBean.data.show.viewResource) {
                    val advert = AdvertEntity()
                    advert.picUrl = imgUrl.imageUrl
                    advert.width = imgUrl.width
                    advert.height = imgUrl.height
                    advert.type=if (TextUtils.isEmpty(imgUrl.videoId)){1}else{-1}
                    advert.url=imgUrl.playUrl
                    imageData!!.add(advert)
                }
                // The banner is used when the first entry is an image. The video player is used
                // only for exactly one video entry. An empty list, or several entries starting
                // with a video, set up neither view.
                if (imageData!!.size > 0&&imageData!![0].type!=-1){
                    bannerAdapter = DetailBannerAdapter(context, imageData)
                    binding?.video?.visibility = View.GONE
                    binding?.vpContent?.visibility = View.VISIBLE
                    binding?.vpContainer?.visibility = View.VISIBLE
                    //监听banner的滑动事件
                    binding?.vpContent?.setOnPageChangeListener(this@CommentDetailActivity)
                    binding?.vpContent?.adapter = bannerAdapter
                        // Waits until vpContent has been measured so that its width is known, and
                        // removes itself so the resize runs once. Example: a 1080 px wide view and
                        // an 800×600 image give 0.75 × 1080 = 810 px, which stays under a 1440 px
                        // cap. Returning true lets the draw go ahead.
                        binding?.vpContent?.viewTreeObserver?.addOnPreDrawListener(object:ViewTreeObserver.OnPreDrawListener{
                            override fun onPreDraw(): Boolean {
                                binding?.vpContent?.viewTreeObserver?.removeOnPreDrawListener(this)
                                val ration = imageData!![0].height*1f/ imageData!![0].width
                                //改变banner的大小
                                val params = binding?.vpContent?.layoutParams as RelativeLayout.LayoutParams
                                val params1 = binding?.vpContainer?.layoutParams as LinearLayout.LayoutParams
                                var height = Math.round(ration* (binding?.vpContent?.width ?: 0))

                                //在计算的高度大于最大高度 使用最大高度
                                if (height>maxHeight){
                                    height=maxHeight
                                }
                                params.height = height
                                params1.height=height

                                binding?.vpContent?.layoutParams=params
                                binding?.vpContainer?.layoutParams=params1

                                // The page index label starts at the first page, for example
                                // "1/4".
                                binding?.tvPicIndex?.text="1"+"/"+imageData!!.size

                                return  true;
                            }
                        })
                }
                else{
                    // The thumbnail ImageView and hidden title/back button prepare a plain inline
                    // player.
                    if (imageData!!.size==1&&imageData!![0].type==-1) {
                        binding?.video?.visibility = View.VISIBLE
                        binding?.vpContent?.visibility = View.GONE
                        binding?.vpContainer?.visibility = View.GONE
                        val imageView = ImageView(context)
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP;
                        hideVideoControls()
                        //外部辅助的旋转，帮助全屏
                        orientationUtils = OrientationUtils(this@CommentDetailActivity, binding?.video)
                        //初始化不打开外部的旋转
                        orientationUtils?.setEnable(false)

                        // Enables touch gestures, turns off automatic rotation and the fullscreen
                        // animation, requires the lock in fullscreen, and caches the video while
                        // it plays.
                        val gsyVideoOption = com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder()
                            .setThumbImageView(imageView)
                            .setIsTouchWiget(true)
                            .setRotateViewAuto(false)
                            .setLockLand(false)
                            .setShowFullAnimation(false)
                            .setNeedLockFull(true)
                            .setUrl(imageData!![0].url)
                            .setCacheWithPlay(true)
                            .setVideoTitle("测试视频")
                            .setVideoAllCallBack(object : com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                                override fun onPrepared(url: String, vararg objects: Any) {
                                    super.onPrepared(url, *objects)
                                    //开始播放了才能旋转和全屏
                                    orientationUtils?.setEnable(true)
                                    isPlay = true
                                }

                                // Reads objects[0] and objects[1], so it relies on the callback
                                // passing at least two arguments.
                                override fun onEnterFullscreen(url: String, vararg objects: Any) {
                                    super.onEnterFullscreen(url, *objects)
                                    Debuger.printfError("***** onEnterFullscreen **** " + objects[0]) //title
                                    Debuger.printfError("***** onEnterFullscreen **** " + objects[1]) //当前全屏player

                                    isFull = true
                                }

                                override fun onQuitFullscreen(url: String, vararg objects: Any) {
                                    super.onQuitFullscreen(url, *objects)
                                    Debuger.printfError("***** onQuitFullscreen **** " + objects[0]) //title
                                    Debuger.printfError("***** onQuitFullscreen **** " + objects[1]) //当前非全屏player

                                    // Clears the flag that the onAutoComplete callback checks before leaving
                                    // fullscreen.
                                    isFull = false
                                    if(orientationUtils!=null){
                                        orientationUtils?.backToProtVideo()
                                    }
                                }

                                override fun onClickStartError(
                                    url: String,
                                    vararg objects: Any
                                ) {
                                    super.onClickStartError(url, *objects)
                                }

                                // When playback ends while in fullscreen, the player returns to
                                // its inline view.
                                override fun onAutoComplete(url: String, vararg objects: Any) {
                                    super.onAutoComplete(url, *objects)
                                    if (isFull){
                                        binding?.video?.onBackFullscreen()
                                    }
                                }

                            })
                            .setLockClickListener(object : com.shuyu.gsyvideoplayer.listener.LockClickListener {
                                // While the screen is locked, rotation is disabled; unlocking
                                // enables it again.
                                override fun onClick(view: View, lock: Boolean) {
                                    if (orientationUtils != null) {
                                        //配合下方的onConfigurationChanged
                                        orientationUtils?.setEnable(!lock)
                                    }
                                }
                            }).setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
                                Debuger.printfLog(
                                    (" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration)
                                )
                            }
                            .build(binding?.video)

                        binding?.video?.fullscreenButton?.setOnClickListener {
                            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                            binding?.video?.startWindowFullscreen(context, true, true)
                        }
                    }
                }
                // productId comes from the post's shopId and is what toShop opens.
                binding?.userHead?.let { requestManager.load(baseBean.data.show.avator).into(it) }
                binding?.userName?.text = baseBean.data.show.name
                productId = baseBean.data.show.shopId
                upCount = baseBean.data.show.upCount
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                binding?.userRemark?.text = simpleDateFormat.format(baseBean.data.show.c_time)
                binding?.upCount?.text = baseBean.data.show.upCount.toString()
                binding?.upCountSmall?.text = "" + baseBean.data.show.upCount + " 赞"
                binding?.viewCount?.text = baseBean.data.show.viewCount.toString() + " 浏览"
                // This runs before isEnable is set, so the check-change listener returns early and
                // no updateComment request is sent for the loaded state.
                binding?.upCount?.isChecked = baseBean.data.show.isUp == 1
                binding?.description?.text = baseBean.data.show.describ
                isEnable = true
                // No liking members hides the whole avatar row.
                if (baseBean.data.show.upMemberList.size==0){
                    binding?.userHeadContainer?.visibility = View.GONE
                }else {
                    // The slot comes from indexOf, the position of the first equal entry. Entries
                    // at index 7 or later match no branch, so at most seven avatars load.
                    for (i in baseBean.data.show.upMemberList) {
                        when (baseBean.data.show.upMemberList.indexOf(i)) {
                            0 -> {
                                binding?.userHead1?.let { requestManager.load(i["avator"])
                                    .into(it) }
                            }
                            1 -> {
                                binding?.userHead2?.let { requestManager.load(i["avator"])
                                    .into(it) }
                            }
                            2 -> {
                                binding?.userHead3?.let { requestManager.load(i["avator"])
                                    .into(it) }
                            }
                            3 -> {
                                binding?.userHead4?.let { requestManager.load(i["avator"])
                                    .into(it) }
                            }
                            4 -> {
                                binding?.userHead5?.let { requestManager.load(i["avator"])
                                    .into(it) }
                            }
                            5 -> {
                                binding?.userHead6?.let { requestManager.load(i["avator"])
                                    .into(it) }
                            }
                            6 -> {
                                binding?.userHead7?.let { requestManager.load(i["avator"])
                                    .into(it) }
                            }
                        }
                    }
                    // More than seven liking members shows the "more" indicator.
                    if (baseBean.data.show.upMemberList.size>7){
                        binding?.userMore?.visibility = View.VISIBLE
                    }else{
                        binding?.userMore?.visibility = View.GONE
                    }
                }
                // A new adapter and layout manager are set on each successful load.
                val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                val adapter = RVSimpleAdapter()
                binding?.grid?.adapter = adapter
                binding?.grid?.layoutManager = manager
                val list = ArrayList<GoodsTemp>()
                for (i in baseBean.data.relatedShops) {
                    val temp = GoodsTemp()
                    temp.productId = i.shopId
                    temp.description = i.title
                    temp.price = i.price
                    temp.setHeadPicUrl(i.avator)
                    temp.create_date = i.order_time
                    // A related shop without a pic gets an empty thumbnail URL and width and
                    // height of 0.
                    temp.thumbnailUrl= if (i.pic == null) "" else i.pic.img
                    temp.userId = "${i.storeId}"
                    temp.userName = i.store
                    temp.remark = i.remarks
                    temp.width = i.pic?.width ?:0
                    temp.height = i.pic?.height ?:0
                    list.add(temp)
                }
                adapter.addAll(getCells(list))
            }

        }
        // The callback above runs when this request completes.
        ApiExecutor.execute(ShopApi.fetchShowDetail(uid,showId,callback),this)
    }
    /**
     * Hides the inline player's title and back button.
     */
    private fun hideVideoControls(){
        binding?.video?.titleTextView?.visibility = View.GONE
        binding?.video?.backButton?.visibility = View.GONE
    }


    /**
     * Looks up the platform's status_bar_height dimension; returns 0 if the resource id is not
     * found.
     */
    val statusBarHeight: Int
        get() {
            val resources = resources
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else 0
        }

    /**
     * toolTop is sized to the status bar height because the layout is drawn behind the status bar.
     * showId must be read before init() because loadData sends it.
     */
    override fun init(savedInstanceState: Bundle?){
        val params: ViewGroup.LayoutParams? = binding?.toolTop?.layoutParams
        params?.height = statusBarHeight
        binding?.toolTop?.layoutParams = params
        //设置顶部的背景颜色为白色
        binding?.toolTop?.setBackgroundColor(ContextCompat.getColor(this,R.color.white))
        setSupportActionBar(binding?.toolBar)
        type = intent.getStringExtra("type")
        val supportActionBar = supportActionBar
        showId = intent.getIntExtra("id",0)
        if (null != supportActionBar) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowTitleEnabled(false)
        }
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Lays the content out under the status bar, which is made fully transparent.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = 0x00000000
        StatusBarUtils.setStatusBarMode(true, this)
        // Integer division runs first: a 1920 px display gives 1920/4 = 480, then 480 × 3 = 1440.
        maxHeight = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.height/4*3
        // Closed and cleared in onDestroy.
        realm = Realm.getDefaultInstance()
        init()
        binding?.upCount?.setOnCheckedChangeListener { button,z-> onUpChecked(button, z) }
        binding?.upCountContainer?.setOnClickListener { view-> onLikeAreaClick(view) }
        binding?.showShop?.setOnClickListener { view->onShopClick(view)}
    }


    /**
     * The argument is not used; the fragment is found again by the type tag. The cast requires a
     * TraderFragment with that tag to exist.
     */
    fun notifyFragment(fragment: Fragment?) {
        val fragment1 = supportFragmentManager.findFragmentByTag(type) as TraderFragment
        fragment1.needRefresh = true;
    }

    override fun setBinding(inflater: LayoutInflater): ActivityCommentDetailBinding {
        return ActivityCommentDetailBinding.inflate(inflater)
    }

    override fun onBundle(bundle: Bundle) {
    }

    /**
     * Taken from the loaded post's shopId and passed as the "id" extra to DetailActivity.
     */
    private var productId:Int=0
    /**
     * Like count last shown; onUpChecked adjusts it from the loaded value.
     */
    private var upCount=0
    /**
     * Becomes true after the first successful load; it gates the like toggle, upShow and toShop.
     */
    private var isEnable = false;
    fun toShop(){
        if(!isEnable)return
        val intent = Intent(context,DetailActivity::class.java)
        intent.putExtra("id",productId)
        startActivity(intent)
    }

    /**
     * For request code 1002, the TraderFragment found by the type tag is marked for refresh only
     * while it is visible.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002) {
            val tag = type
            val fragment1 = supportFragmentManager.findFragmentByTag(tag) as TraderFragment
            if (!fragment1.isHidden) {
                notifyFragment(fragment1)
            }
        }
    }
    /**
     * Returns the video to portrait first. If the player was in window fullscreen,
     * backFromWindowFull consumes the back press and the activity stays open.
     */
    override fun onBackPressed() {
        //视频回退
        if (orientationUtils!=null){
            orientationUtils?.backToProtVideo()
        }
        if(com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)){
            return
        }
        super.onBackPressed()
    }

    /**
     * Passes rotation changes to the player only while a video has started and the page is not
     * paused.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if(isPlay && !isPause){
            binding?.video?.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        }
    }

    /**
     * The player is released only once playback has been prepared, because isPlay is set only in
     * onPrepared.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(isPlay){
            getCurPlay()?.release();
        }
        if (orientationUtils!=null){
            orientationUtils?.releaseListener()
        }
        realm?.close()
        realm = null
    }

    /**
     * Home finishes the activity; every item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) =Unit;


    /**
     * When vpContent has no children, nothing is resized. Otherwise it uses the same ratio and cap
     * as the first pre-draw resize, with the selected image's size; selecting position 2 of 4
     * shows "3/4".
     */
    override fun onPageSelected(position: Int) {
        MilanLogger.debug("detail Banner " + position)
        val type :Boolean= binding?.vpContent?.childCount==0
        if(!type){
            //根据选中的图片设置banner的大小
            val ration = imageData!![position].height*1f/ imageData!![position].width
            //改变banner的大小
            val params = binding?.vpContent?.layoutParams as RelativeLayout.LayoutParams
            val params1 = binding?.vpContainer?.layoutParams as LinearLayout.LayoutParams
            var height = Math.round(ration* (binding?.vpContent?.width ?: 0))
            //在计算的高度大于最大高度 使用最大高度
            if (height>maxHeight){
                height=maxHeight
            }
            params.height = height
            params1.height=height

            binding?.vpContent?.layoutParams=params
            binding?.vpContainer?.layoutParams=params1

            binding?.tvPicIndex?.text=(position + 1).toString()+"/"+imageData!!.size
        }
    }

    /**
     * Pauses whichever player is showing, then reports the time on page since onResume. isPause
     * stops rotation changes from reaching the player.
     */
    override fun onPause() {
        getCurPlay()?.onVideoPause()
        super.onPause()
        //加入埋点
        val pageHitBuilder =  MANPageHitBuilder("订单容器")
        pageHitBuilder.setReferPage("")

        val duration = System.currentTimeMillis() - pageStartTime;
        pageHitBuilder.setDurationOnPage(duration)
        MANServiceProvider.getService().getMANAnalytics().defaultTracker.send(pageHitBuilder.build())
        isPause = true
    }

    /**
     * Resumes the showing player and restarts the timer that onPause reads.
     */
    override fun onResume() {
        getCurPlay()?.onVideoResume(false)
        super.onResume()
        //加入埋点
        pageStartTime = System.currentTimeMillis()
        isPause = false
    }

    /**
     * performClick toggles the like checkbox, which fires onUpChecked, so the request and the
     * count update take that single path.
     */
    fun upShow() {
        if (!isEnable) {
            return
        }
        binding?.upCount?.performClick()
    }
}
