/*
 * Shows a paged list of buyer-show comments with inline video playback, fetched from ShopApi and
 * turned into CommentCell rows. loadComments fetches one page and appends it both to the comments
 * list and, through buildItems, to the adapter, so index n in comments matches row n in the
 * adapter. A single GSYVideoHelper, created in initData before the first load, is handed to every
 * cell and shared with the scroll, visibility and player callbacks that release or shrink the
 * player. Refresh and video state live in flags that the host reads and writes through the plain
 * getters and setters.
 */
package com.myapp.weimilan.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.adapter.cell.CommentCell
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseRecyclerFragment
import com.myapp.weimilan.base.VideoPageListener
import com.myapp.weimilan.base.recycler.RecyclerCell
import com.myapp.weimilan.base.recycler.SpaceItemDecoration2
import com.myapp.weimilan.bean.temp.OrderListTemp
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.beanex.netbean.Comment
import com.myapp.weimilan.binding.RvBaseFragmentBinding
import com.myapp.weimilan.ui.activity.ChooseOrderShopActivity
import com.myapp.weimilan.ui.activity.CommentDetailActivity
import com.myapp.weimilan.ui.activity.OrderActivity
import com.myapp.weimilan.utils.DensityUtils
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import io.realm.Realm

class CommentFragment : BaseRecyclerFragment<Comment>(), VideoPageListener {
    /**
     * Returned by isNeedRefresh and written by setNeedRefresh; it is a different flag from
     * needRefresh, which onFragmentVisibleChange checks.
     */
    private var isVisibleFirst = false
    private var isRefreshing = false
    private var needRefresh = false
    private var hasVideoPlaying = false
    private var needsLayout = false
    private var popupWindow: PopupWindow? = null
    private var type: String? = null
    private var orderList: MutableList<OrderListTemp?>? = null
    private var realm: Realm? = null
    private var videoHelper: GSYVideoHelper? = null
    private var videoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder? = null
    /**
     * Last visible range seen by onScrolled, kept so onQuitSmallWidget can tell whether the
     * playing row is still on screen.
     */
    private var firstVisiblePos = 0
    private var lastVisiblePos = 0
    private var touchStartX = 0f
    private var touchStartY = 0f
    private var touchCurrentY = 0f
    private var isPlayingVideo = false
    private var videoOffset = 0f

    fun isNeedRefresh(): Boolean {
        return isVisibleFirst
    }

    fun isHasVideo(): Boolean {
        return hasVideoPlaying
    }

    fun isRefreshing(): Boolean {
        return isRefreshing
    }

    override fun getHeaderView(): View? {
        // Header toolbar whose edit button opens ChooseOrderShopActivity through the host activity
        // with request code 2007, so that result goes to the activity's onActivityResult.
        val view = LayoutInflater.from(context).inflate(R.layout.toolbar_message, null)
        val toolbarMsgTitle = view.findViewById<View>(R.id.title) as TextView
        toolbarMsgTitle.text = "买家秀"
        val editName = view.findViewById<View>(R.id.edit)
        editName.setOnClickListener {
            val intent = Intent(cachedContext, ChooseOrderShopActivity::class.java)
            hostActivity!!.startActivityForResult(intent, 2007)
        }
        return view
    }

    override fun canLoadMore(): Boolean {
        // page has already been advanced when loadComments starts a request, so after page 1 is
        // requested page is 2 and 1 >= 2 gives false; with pageLimit at 1, only the first page
        // passes this check.
        return pageLimit >= page
    }

    override fun buildItems(list: MutableList<out Comment>): List<RecyclerCell> {
        val olist: MutableList<RecyclerCell> = ArrayList()
        for (item in list) {
            olist.add(
                CommentCell(
                    item, videoHelper, videoHelperBuilder, adapter,
                    object : CommentCell.OnItemListener {
                        override fun onDetail(id: Int) {
                            val intent = Intent(cachedContext, CommentDetailActivity::class.java)
                            intent.putExtra("id", id)
                            startActivity(intent)
                        }

                        // Toggles the like state locally before the request: isUp 0 with upCount 5
                        // becomes isUp 1 with upCount 6, and a second tap brings it back to 0 and
                        // 5. position indexes comments directly, which relies on comments and the
                        // adapter being filled in the same order; the result of checkLogin is sent
                        // as the user to updateComment.
                        override fun onUp(id: Int, position: Int) {
                            val user = AppHelper.checkLogin(
                                cachedContext
                            )
                            comments!![position].isUp = if (comments!![position].isUp == 1) 0 else 1
                            comments!![position].upCount =
                                if (comments!![position].isUp == 0) comments!![position].upCount - 1 else comments!![position].upCount + 1
                            adapter!!.notifyItemChanged(position)
                            ApiExecutor.execute(
                                ShopApi.updateComment(id, user, null),
                                this@CommentFragment
                            )
                        }
                    })
            )
        }
        return olist
    }

    private val pageLimit = 1

    override fun loadMore() {
        loadComments()
    }

    private var page = 1

    override fun refreshData() {
        // Does nothing until a binding exists.
        if (binding == null) {
            return
        }
        // Resets paging and clears the adapter and comments together so positions stay aligned,
        // then requests page 1; isRefreshing makes the load callbacks stop the refresh indicators
        // instead of hiding the load-more footer.
        page = 1
        adapter?.clear()
        comments.clear()
        loadComments()
        isRefreshing = true
    }

    var comments: MutableList<Comment> = ArrayList()
    override fun initData() {
        getRecyclerView()!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Stored on the fragment as well, for the small-window callback below.
                val firstVisiblePos: Int
                val lastVisiblePos: Int
                firstVisiblePos =
                    (recyclerView.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
                lastVisiblePos =
                    (recyclerView.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()
                this@CommentFragment.firstVisiblePos = firstVisiblePos
                this@CommentFragment.lastVisiblePos = lastVisiblePos
                // release the playing video once it leaves the visible range
                if (videoHelper!!.playPosition >= 0 && videoHelper!!.playTAG == "CommentCell"
                ) {
                    val position = videoHelper!!.playPosition
                    if (position < firstVisiblePos || position > lastVisiblePos) {
                        // A player shrunk to the small window keeps playing after its row scrolls
                        // away; only a normal-size player is released and its row rebound.
                        if (!videoHelper!!.isSmall) {
                            videoHelper!!.releaseVideoPlayer()
                            adapter!!.notifyItemChanged(position)
                        }
                    }
                }
            }
        })
        getRecyclerView()!!.addItemDecoration(
            SpaceItemDecoration2(
                DensityUtils.dp2px(cachedContext, 10f)
            )
        )
        setColorSchemeResources(R.color.colorAccent)
        // Created here, before loadComments at the end of initData, because buildItems passes the
        // helper and its builder to every cell.
        videoHelper = GSYVideoHelper(cachedContext)
        binding?.frameMask?.visibility = View.VISIBLE
        binding?.toolTop?.visibility = View.VISIBLE
        getRecyclerView()!!.setBackgroundColor(
            cachedContext!!.resources
                .getColor(R.color.discover_background)
        )
        videoHelperBuilder = GSYVideoHelper.GSYVideoHelperBuilder()
        videoHelperBuilder!!.setHideStatusBar(true)
            .setNeedLockFull(true)
            .setCacheWithPlay(true)
            .setShowFullAnimation(false)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                // When playback ends while full screen is on, the helper's full-button logic is
                // run.
                override fun onAutoComplete(s: String, vararg objects: Any) {
                    super.onAutoComplete(s, *objects)
                    if (videoHelper!!.isFull) {
                        videoHelper!!.doFullBtnLogic()
                    }
                }

                override fun onQuitFullscreen(s: String, vararg objects: Any) {
                    super.onQuitFullscreen(s, *objects)
                    // The play position is read before the release so that row can be rebound
                    // afterwards.
                    val position = videoHelper!!.playPosition
                    videoHelper!!.gsyVideoPlayer.onVideoReset()
                    videoHelper!!.releaseVideoPlayer()
                    adapter!!.notifyItemChanged(position)
                }

                override fun onPrepared(s: String, vararg objects: Any) {
                    super.onPrepared(s, *objects)
                    val duration = videoHelper!!.gsyVideoPlayer.duration
                    Debuger.printfLog(
                        "Duration " + duration + " CurrentPosition " +
                                +videoHelper!!.gsyVideoPlayer.currentPositionWhenPlaying
                    )
                    // Once a video is prepared, the full-button logic is run if the player is not
                    // already full screen.
                    if (!videoHelper!!.isFull) {
                        videoHelper!!.doFullBtnLogic()
                    }
                }

                override fun onQuitSmallWidget(s: String, vararg objects: Any) {
                    super.onQuitSmallWidget(s, *objects)
                    if (videoHelper!!.playPosition >= 0 && videoHelper!!.playTAG == "CommentCell"
                    ) {
                        val position = videoHelper!!.playPosition
                        // After leaving the small window, a player whose row is outside the last
                        // visible range has no on-screen row, so it is released and that row
                        // rebound.
                        if (position < firstVisiblePos || position > lastVisiblePos) {
                            videoHelper!!.releaseVideoPlayer()
                            adapter!!.notifyItemChanged(position)
                        }
                    }
                }
            })
        // Attaches the configured options to the helper before any cell is built.
        videoHelper!!.setGsyVideoOptionBuilder(videoHelperBuilder)
        loadComments()
    }

    override fun releaseVideo() {
        // Resets the player view before the helper's player is released.
        videoHelper!!.gsyVideoPlayer.onVideoReset()
        videoHelper!!.releaseVideoPlayer()
    }

    override fun onFragmentVisibleChange(isVisibleToUser: Boolean) {
        super.onFragmentVisibleChange(isVisibleToUser)
        if (isVisibleToUser) {
            // needRefresh is not cleared here, so it causes a refresh on every show until
            // setNeedRefreshFlag(false) is called.
            if (needRefresh) {
                refreshData()
            }
        }
        if (!isVisibleToUser) {
            // Any play position of 0 or above is handled here, like the >= 0 checks elsewhere.
            if (videoHelper!!.playPosition >= 0) {
                val position = videoHelper!!.playPosition
                // On hide, a small-window player is reset, released and its row rebound; a
                // full-screen one is only brought back from full screen.
                if (videoHelper!!.isSmall) {
                    videoHelper!!.gsyVideoPlayer.onVideoReset()
                    videoHelper!!.releaseVideoPlayer()
                    adapter!!.notifyItemChanged(position)
                } else {
                    videoHelper!!.backFromFull()
                }
            }
        }
    }

    private fun loadComments() {
        // userId falls back to 0 when no preference is stored.
        val userId = AppHelper.getIntPref("userId", 0)
        ApiExecutor.execute(
            ShopApi.fetchShows(userId, page++,
                object : BeanCallback {
                    override fun onFail(code: Int) {
                        // Either result stops the indicator that matches the load kind: the
                        // refresh spinners for a refresh, the load-more footer otherwise.
                        if (isRefreshing()) {
                            setRefreshing2(false)
                            setRefreshing(false)
                        } else {
                            hideLoadMore()
                        }
                    }

                    override fun onSuccess(code: Int, baseResp: BaseBean) {
                        if (isRefreshing()) {
                            setRefreshing2(false)
                            setRefreshing(false)
                        } else {
                            hideLoadMore()
                        }
                        val tmp = baseResp.data.shows
                        // The same page is appended to comments and to the adapter in one step,
                        // which keeps the position index used by onUp valid.
                        comments.addAll(tmp)
                        adapter!!.addAll(buildItems(tmp))
                    }
                }),
            this
        )
    }

    override fun exitFullScreen() {
        // Only a player started by a CommentCell is taken out of full screen.
        if (videoHelper!!.playPosition >= 0 && videoHelper!!.playTAG == "CommentCell"
        ) {
            videoHelper!!.backFromFull()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 4001 with RESULT_OK is handled; the host is cast to OrderActivity, and a
        // host of another type makes the cast throw.
        if (requestCode == 4001 && resultCode == Activity.RESULT_OK) {
            val activity = hostActivity as OrderActivity?
            activity!!.refreshData(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        setCachedContext(context)
        // Opened here and closed in onDestroy.
        realm = Realm.getDefaultInstance()
        if (bundle != null) {
            type = bundle.getString("type")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        realm!!.close()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun isVideoInList(): Boolean {
        // Narrower than isVideoPlaying: it requires the CommentCell tag rather than any non-empty
        // tag.
        return videoHelper!!.playPosition >= 0 && videoHelper!!.playTAG == "CommentCell"
    }

    override fun isVideoPlaying(): Boolean {
        // Reports playing only for a position of 0 or above with a non-empty tag.
        return (videoHelper!!.playPosition >= 0
                && !TextUtils.isEmpty(videoHelper!!.playTAG))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RvBaseFragmentBinding = RvBaseFragmentBinding.inflate(inflater, container, false)

    fun setNeedRefresh(needRefresh: Boolean) {
        isVisibleFirst = needRefresh
    }

    fun setHasVideo(hasVideo: Boolean) {
        hasVideoPlaying = hasVideo
    }

    fun setNeedRefreshFlag(need: Boolean) {
        needRefresh = need
    }

    fun setRefreshing2(isRefresh: Boolean) {
        isRefreshing = isRefresh
    }

    companion object {
        /**
         * Stores type under "type", which onCreate reads back into the type field.
         */
        fun newInstance(type: String?): CommentFragment {
            val fragment = CommentFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
