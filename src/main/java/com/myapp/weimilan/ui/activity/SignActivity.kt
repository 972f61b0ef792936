/*
 * Shows a sign-in screen as a two-column staggered grid: a prize cell on top, then pages of goods.
 * init sets up the toolbar and the list, then calls loadPrize. loadPrize downloads a JSON prize
 * list decoded as GBK into prizes and adds a SignTopCell if at least one prize parsed. On both
 * success and failure it then calls loadData, which appends one page of goods cells. When the top
 * cell reports onFinish with an index, showPopup dims the window and shows that prize. Dismissing
 * the popup restores the window and sends an update broadcast, while onResume and onPause time the
 * visit for the analytics tracker.
 */
package com.myapp.weimilan.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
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
import com.bumptech.glide.request.RequestOptions
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.adapter.RVSimpleAdapter
import com.myapp.weimilan.adapter.cell.GoodsCell
import com.myapp.weimilan.adapter.cell.SignTopCell
import com.myapp.weimilan.api.ApiCallback
import com.myapp.weimilan.api.ApiRequester
import com.myapp.weimilan.api.DownloadCallback
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.base.recycler.RecyclerCell
import com.myapp.weimilan.base.recycler.SpaceItemDecoration
import com.myapp.weimilan.bean.Goods
import com.myapp.weimilan.bean.netbean.BaseBean
import com.myapp.weimilan.bean.netbean.DiscoverNet
import com.myapp.weimilan.binding.ActivitySignBinding
import com.myapp.weimilan.db.entity.Advert
import com.myapp.weimilan.service.UserDataSync
import com.myapp.weimilan.utils.DensityUtils
import com.myapp.weimilan.utils.MilanLogger
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.HashMap
import okhttp3.ResponseBody
import org.json.JSONArray

class SignActivity : BaseViewBindActivity<ActivitySignBinding>() {

    /**
     * Index of the next page to request; loadData sends the current value and then increments it,
     * so the first request asks for page 0.
     */
    private var pageNum = 0
    /**
     * Overwritten with PAGE_INFO.PAGES on every successful page; only canShowLoadMore reads it.
     */
    private var totalPage = 0
    val recyclerView: RecyclerView? by lazy { binding?.recycler }

    private var adapter: RVSimpleAdapter? = null

    private var goods: List<Goods>? = null


    /**
     * Highest adapter position visible in any column, refreshed on each scroll event.
     */
    private var lastVisiblePosition = 0
    /**
     * Running total of vertical scroll deltas since the screen opened, kept from going below zero.
     */
    private var scrollDistance = 0

    val signRule: TextView? by lazy { binding?.signRule }
    val toolBar: Toolbar? by lazy { binding?.toolBar }

    /**
     * One map per parsed prize object with six string entries; a position in this list is the
     * index that showPopup receives.
     */
    private var prizes: MutableList<Map<String, String>>? = null

    /**
     * Set only while a popup is showing; the dismiss listener clears it, so a later close click
     * does nothing.
     */
    private var popupWindow: PopupWindow? = null


    /**
     * prizes is created first because the download callbacks in loadPrize dereference it with !!.
     */
    override fun init(savedInstanceState: Bundle?) {
        prizes = ArrayList()

        setSupportActionBar(toolBar)

        supportActionBar?.apply {
            this.setDisplayHomeAsUpEnabled(true)
            this.setDisplayShowTitleEnabled(false)
        }
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE, items are not moved between the two columns to close gaps after
        // layout changes.
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        adapter = RVSimpleAdapter()
        recyclerView?.layoutManager = staggeredGridLayoutManager
        // The 5 dp spacing is converted to pixels for the current screen density.
        recyclerView?.addItemDecoration(SpaceItemDecoration(DensityUtils.dpToPx(this, 5f)))
        recyclerView?.setBackgroundColor(ContextCompat.getColor(this, R.color.discover_background))
        recyclerView?.adapter = adapter
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerview: RecyclerView, newState: Int) {

            }

            override fun onScrolled(recyclerview: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerview.layoutManager
                when (layoutManager) {
                    is LinearLayoutManager -> {
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    }
                    is GridLayoutManager -> {
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    }
                    is StaggeredGridLayoutManager -> {
                        // One slot per span; with two spans a result such as [7, 8] gives
                        // lastVisiblePosition 8 through findMax.
                        val lastPositions = IntArray(layoutManager.spanCount)
                        layoutManager.findLastVisibleItemPositions(lastPositions)
                        lastVisiblePosition = findMax(lastPositions)
                    }
                }

                // dy is positive when the content scrolls up (the user moves down the list) and
                // negative the other way.
                scrollDistance += dy
                MilanLogger.info("scrolled y:$scrollDistance")
                // The 217 dp threshold is converted to pixels on every scroll event.
                val maxDistance = DensityUtils.dpToPx(mContext, 217f)
                // The only effect here is the clamp: a total of 20 followed by dy -30 gives -10,
                // which is reset to 0.
                when {
                    scrollDistance > maxDistance -> {

                    }
                    scrollDistance > 0 -> {

                    }
                    else -> {
                        scrollDistance = 0
                    }
                }
            }
        })

        loadPrize()

        binding?.signRule?.setOnClickListener {             //规则弹出
            onSignRule()
        }
    }

    private fun loadPrize(){
        val userId = AppHelper.getIntPref("userId", 0)
        ApiRequester.getInstance().downloadRaw("https://static.app.example/png/choujiang.txt", object : DownloadCallback {
            override fun onSuccess(code: Int, baseResponse: ResponseBody) {
                try {
                    val bytes = baseResponse.bytes()
                    // The raw bytes are decoded as GBK before being parsed as a JSON array.
                    val json = String(bytes, Charset.forName("GBK"))
                    val jsonArray = JSONArray(json)
                    var i = 0
                    val length = jsonArray.length()
                    // The do-while sits inside the length > 0 branch, so an empty array adds no
                    // prizes; i++ gives indexes 0 to length - 1.
                    when {
                        length > 0 -> do {
                            val per = i++
                            val map = HashMap<String, String>()
                            val jsonObject = jsonArray.getJSONObject(per)
                            // getInt and getString throw if a key is missing. The catch below then
                            // stops parsing, but prizes added before that object stay in the list.
                            val prizeid = jsonObject.getInt("prizeid")
                            val type = jsonObject.getInt("type")
                            val pic = jsonObject.getString("pic")
                            val name = jsonObject.getString("name")
                            val value = jsonObject.getString("value")
                            val probability = jsonObject.getString("probability")
                            //奖品ID、奖品类型、奖品图片、奖品名称、奖品数值、概率
                            map["prizeid"] = prizeid.toString() + ""
                            map["type"] = type.toString() + ""
                            map["pic"] = pic + ""
                            map["name"] = name + ""
                            map["value"] = value + ""
                            map["probability"] = probability + ""
                            prizes!!.add(map)
                        } while (i < length)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This runs even after a parse exception. The top cell is added only when at least
                // one prize was parsed, before any goods arrive.
                if (prizes!!.size != 0) {
                    adapter?.apply {
                        add( SignTopCell(prizes, object : SignTopCell.OnItemClickListener {
                            override fun onSignClick() {
                            }

                            override fun onPrizeClick() {
                            }

                            /**
                             * 奖品展示
                             */
                            override fun onFinish(int: Int) {
                                // The broadcast with code 1012 is sent before the popup for the
                                // finished index is shown.
                                UserDataSync.sendUpdateBroadcast(AppHelper.checkLogin(this@SignActivity.mContext), 1012)
                                this@SignActivity.showPopup(int)
                            }
                        }))
                    }
                }
                // Goods are requested only after the prize step ends, on both success and failure,
                // so the top cell stays ahead of the goods cells.
                loadData()
            }

            override fun onFail(code: Int) {
                loadData()
            }

        })
    }
    private fun loadData() {
        val userId = AppHelper.getIntPref("userId", 0)
        // The post-increment sends the current page and advances pageNum even if the request later
        // fails.
        ApiRequester.getInstance().queryRank(pageNum++, userId, 345, object : ApiCallback {
            override fun onSuccess(code: Int, baseBean: BaseBean?) {
                hideLoadMore()
                val discoverNet = baseBean as DiscoverNet
                val goodsList = ArrayList<Goods>()
                // Each successful page replaces totalPage with the server's latest page count.
                totalPage = discoverNet.PAGE_INFO.PAGES
                val pkgs = discoverNet.PACKAGE_RSP.PACKAGE
                // Each package is copied field by field into a new Goods, keeping server order.
                for (pkg in pkgs) {
                    val goods = Goods()
                    goods.height = pkg.HEIGHT
                    goods.width = pkg.WIDTH
                    goods.name = pkg.NAME
                    goods.description = pkg.DESCRIPTION
                    goods.commentNum = pkg.COMMENT_NUM
                    goods.thumbnailUrl = pkg.THUMBNAIL_URL
                    goods.productId = pkg.ID
                    goods.userName = pkg.USER_NAME
                    goods.userId = pkg.USER_ID
                    goods.t_highlight = pkg.T_HIGHLIGHT
                    goods.subject = pkg.SUBJECT
                    goods.shareUrl = pkg.SHARE_URL
                    goods.s_highlight = pkg.S_HIGHLIGHT
                    goods.create_date = pkg.CREATE_DATE
                    goods.headPicUrl = pkg.HEAD_PIC_URL
                    goods.brandName = pkg.BRAND_NAME
                    goods.price = pkg.PRICE
                    goodsList.add(goods)
                }
                // New cells are appended after the existing cells, including the prize cell.
                adapter?.addAll(getCells(goodsList))

            }

            override fun onFail(code: Int) {
                hideLoadMore()
            }
        })
    }


    override fun setBinding(inflater: LayoutInflater): ActivitySignBinding = ActivitySignBinding.inflate(inflater)

    override fun onBundle(bundle: Bundle) {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the screen; the item is still passed to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onPause() {
        super.onPause()
        val builder = MANPageHitBuilder("签到")
        builder.setReferPage("")
        // Time on page is measured from the timestamp stored in the latest onResume.
        builder.setDurationOnPage(System.currentTimeMillis() - resumeTimeMillis)
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build())
    }

    private var resumeTimeMillis: Long = 0

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
    }

    protected fun canShowLoadMore(): Boolean {
        // True when the adapter reports no load-more footer, or when totalPage is at least
        // pageNum. For example, totalPage 3 after two requests (pageNum 2) gives true. With a null
        // adapter, only the page comparison counts.
        return (adapter?.isShowLoadMore == false) || totalPage >= pageNum
    }

    fun onLoadMore() {
    }

    fun hideLoadMore() {
        if (adapter != null) {
            adapter?.apply {
                hideLoadMore()
            }
        }
    }

    protected fun findMax(lastPositions: IntArray): Int {
        // Needs a non-empty array; starts from the first slot and keeps the largest value seen.
        var max = lastPositions[0]
        for (value in lastPositions) {
            if (value > max) {
                max = value
            }
        }
        return max
    }

    /**
     * Builds one GoodsCell per Goods, in list order; nothing is added to the adapter here.
     */
    protected fun getCells(goods: List<Goods>): List<RecyclerCell> {
        return ArrayList<RecyclerCell>().apply {
            goods.forEach {
                add(GoodsCell(it, object : GoodsCell.OnItemClickListener {
                    override fun onClick(view: View) {
                        val intent = Intent(mContext, DetailActivity::class.java)
                        // The clicked view's tag must be an Int product id, or the cast throws.
                        intent.putExtra("id", view.tag as Int)
                        startActivity(intent)
                    }
                }))
            }

        }

    }

    private fun onAdvertClick(v: View) {
        // Without an Advert tag under R.id.key_word nothing opens. A url wins over productId, and with
        // neither set nothing opens.
        val advert = v.getTag(R.id.key_word) as? Advert ?: return
        if (!TextUtils.isEmpty(advert.url)) {
            val intent = Intent(mContext, WebViewActivity::class.java)
            intent.putExtra("url", advert.url)
            startActivity(intent)
        } else if (!TextUtils.isEmpty(advert.productId)) {
            val intent = Intent(mContext, DetailActivity::class.java)
            intent.putExtra("id", advert.productId)
            startActivity(intent)
        }
    }

    /**
     * 弹规则
     */
    fun onSignRule(){
        // Opens SignRuleActivity with a fixed page address passed under the "url" extra.
        val intent = Intent(mContext, SignRuleActivity::class.java)
        intent.putExtra("url", "https://static.app.example/png/guizeshuoming.html")
        startActivity(intent)
    }


    /**
     * 弹出窗口
     */
    fun showPopup(int: Int) {
        // An index outside 0 until prizes.size shows the failure toast instead of a popup.
        if (int < prizes!!.size && int >= 0){
            val map = prizes!![int]
            //给窗体添加背景暗色
            val lp = window.attributes
            // The window is dimmed to 0.7 alpha with FLAG_DIM_BEHIND; the dismiss listener sets
            // both back.
            lp.alpha = 0.7f
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.attributes = lp
            //给窗体填一个界面
            val popuView = LayoutInflater.from(this).inflate(R.layout.popu_prize, null)

            val popuImg = popuView.findViewById<ImageView>(R.id.popu_img)
            val tvName = popuView.findViewById<TextView>(R.id.tv_prize)

            // A tap on the image does something only if the view carries an Advert tag under
            // R.id.key_word, as onAdvertClick requires.
            popuImg.setOnClickListener { view -> this.onAdvertClick(view) }
            // A probability of exactly "0" shows the no-prize text. Any other value loads the
            // prize picture and shows its name.
            if (map["probability"] != "0"){
                val popuImgPrize = popuView.findViewById<ImageView>(R.id.popu_img_prize)
                // The picture skips Glide's memory cache, shows a placeholder while loading and is
                // resized to 80 by 80.
                Glide.with(this)
                    .load(map["pic"])
                    .apply(
                        RequestOptions()
                        .skipMemoryCache(true)
                        .placeholder(R.mipmap.loading_wait)
                        .override(80, 80))
                    .into(popuImgPrize)
                tvName.text = map["name"]
            }else{
                tvName.text = "抱歉～您没中奖"
            }

            val btnPrize = popuView.findViewById<Button>(R.id.btn_prize)
            btnPrize.setOnClickListener { view -> onPopupCloseClick(view) }
            //创建对象
            popupWindow = PopupWindow(popuView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            // Focusable, so the popup receives key events such as back while it is shown.
            popupWindow?.isFocusable = true  //设置焦点
            popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

            // On every dismissal, from the close button or otherwise, this restores full opacity,
            // removes the dim, clears popupWindow and sends broadcast code 1015.
            popupWindow?.setOnDismissListener {
                //设置背景的透明度
                val lp = window.attributes
                lp.alpha = 1f
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.attributes = lp
                //置空
                popupWindow = null
                UserDataSync.sendUpdateBroadcast(
                        AppHelper.checkLogin(mContext), 1015)
            }

            // The popup is anchored to the decor view and centred, with no offset.
            popupWindow?.showAtLocation(this.window.decorView, Gravity.CENTER, 0, 0)//显示
        }else{
            Toast.makeText(mContext, "奖品加载失败", Toast.LENGTH_SHORT).show()
        }

    }

    //关闭弹窗
    private fun onPopupCloseClick(v: View) {
        // Dismissing runs the listener set in showPopup, which also restores the window.
        popupWindow?.dismiss()
    }

    companion object {

        private const val ZERO = 0f

    }
}
