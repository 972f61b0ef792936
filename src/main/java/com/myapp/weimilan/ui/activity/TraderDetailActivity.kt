/*
 * Shows the shipment-tracking screen for one order, followed by a two-column staggered grid of
 * goods. init reads the order id and ship number from the intent, styles the bars, opens Realm and
 * adds a header cell, then calls loadData; its success path adds the tracking cell and only then
 * calls loadShopData, which appends the goods cells. All screen content lives in one
 * RVSimpleAdapter, so the order in which cells are added fixes the positions that onActivityResult
 * later refreshes by index. The Realm instance lives from init to onDestroy, and resumeTime links
 * onResume to the page-duration report sent in onPause.
 */
package com.myapp.weimilan.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.adapter.RVSimpleAdapter
import com.myapp.weimilan.adapter.cell.GoodsCell
import com.myapp.weimilan.adapter.cell.MailCell
import com.myapp.weimilan.adapter.cell.MailCellEnd
import com.myapp.weimilan.adapter.cell.MailCellStart
import com.myapp.weimilan.adapter.cell.MailDetailCell
import com.myapp.weimilan.adapter.cell.MailDetailTopCell
import com.myapp.weimilan.adapter.cell.OrderAddressCell
import com.myapp.weimilan.adapter.cell.OrderCouponCell
import com.myapp.weimilan.adapter.cell.OrderPayCell
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.base.recycler.RecyclerCell
import com.myapp.weimilan.base.recycler.SpaceItemDecoration
import com.myapp.weimilan.bean.Coupon
import com.myapp.weimilan.bean.Goods
import com.myapp.weimilan.bean.Track
import com.myapp.weimilan.bean.temp.OrderTemp
import com.myapp.weimilan.bean.temp.Total
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.ActivityTraderDetailBinding
import com.myapp.weimilan.db.AddressRepository
import com.myapp.weimilan.db.entity.Address2
import com.myapp.weimilan.utils.DensityUtils
import com.myapp.weimilan.utils.RxTransformer
import com.myapp.weimilan.utils.StatusBarUtils
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

import io.realm.Realm

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class TraderDetailActivity : BaseViewBindActivity<ActivityTraderDetailBinding>() {

    // Adapter
    private val mBaseAdapter = RVSimpleAdapter()

    // View

    val mRecyclerView: RecyclerView? by lazy { binding?.recyclerView }

    val toolbar: Toolbar? by lazy { binding?.toolbar }

    val toolTop: View? by lazy { binding?.toolTop }

    private var detail: List<OrderTemp>? = null

    /**
     * Only read in onActivityResult. The safe calls turn each update into a no-op while it is
     * null.
     */
    private var addressCell: OrderAddressCell? = null

    /**
     * Its coupon field is set from the chosen coupon's price in the 3003 result branch.
     */
    private var mTotal: Total? = null

    private var couponCell: OrderCouponCell? = null

    private var totalCell: OrderPayCell? = null

    /**
     * Taken from the intent extra "id" in init, defaulting to 0 when absent, and sent to
     * fetchMailDetail.
     */
    private var orderId: Int = 0


    /**
     * Stamped in onResume and subtracted in onPause, which gives the visible time in milliseconds
     * for the page-hit report.
     */
    private var resumeTime: Long = 0

    /**
     * Opened in init and closed in onDestroy. The !! uses there and in the coupon branch depend on
     * init having run.
     */
    private var mRealm: Realm? = null

    /**
     * Read from the "shipNo" extra and passed to the header cell. It is null when the extra is
     * missing.
     */
    private var shipNo: String? = null

    /**
     * 构建物流cell
     */
    private fun buildMailCells(list: List<Track>): List<RecyclerCell> {
        // Walks the tracks from last to first, so the cell order is the reverse of the input. For
        // [a, b, c] the result is MailCellEnd(c), MailCell(b), MailCellStart(a, false). A single
        // track gives MailCellStart(x, true), and an empty list gives no cells.
        val cells = ArrayList<RecyclerCell>()
        var i: Int = list.size - 1
        while (i >= 0) {
            val cell: RecyclerCell = when {
                list.size == 1 -> MailCellStart(list[i], true)
                i == list.size - 1 -> MailCellEnd(list[i])
                i == 0 -> MailCellStart(list[i], false)
                else -> MailCell(list[i])
            }
            cells.add(cell)
            i--
        }
        return cells
    }

    /**
     * 检测优惠券是否生效
     */
    private fun isActive(coupon: Coupon, nowDate: Date): Boolean {
        // inEffectiveDate is parsed as 00:00 local time of that day, so any nowDate later than
        // that midnight yields false, even on the same day. When parsing fails, the exception is
        // printed and the result stays false.
        val format = SimpleDateFormat("yyyy-MM-dd")
        var bl = false
        try {
            bl = !nowDate.after(format.parse(coupon.inEffectiveDate))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return bl
    }

    private fun loadData() {
        AppHelper.checkLogin(mContext)
        // The callback drives the rest of the screen. Success builds the tracking cell and chains
        // to loadShopData, and failure either shows a toast or closes the activity.
        val rxfetchMailDetail = ShopApi.fetchMailDetail(orderId, object : BeanCallback {
            override fun onSuccess(requestCode: Int, bean: BaseBean) {
                val shipMsg = bean.data.shipMsg
                // Null or empty tracking data stops here with a toast, so loadShopData is never
                // reached and no goods are shown.
                if (shipMsg == null || shipMsg.size == 0) {
                    Toast.makeText(mContext, "物流信息为空", Toast.LENGTH_SHORT).show()
                    return
                }
                val trackList = ArrayList<Track>()
                shipMsg.forEach { map ->
                    val track = Track.fromMap(map)
                    trackList.add(track)
                }
                // Only the second entry is checked. If its remark contains the collected-parcel
                // phrase it is removed, so [t0, t1, t2] becomes [t0, t2].
                if (trackList.size >= 2) {
                    val remark = trackList[1].remark
                    val contain = remark.contains("已收取快件")
                    if (contain) {
                        //去掉已揽件
                        trackList.removeAt(1)
                    }
                }
                // Prepends a synthetic seller-shipped entry that borrows the time of the current
                // first entry. For example, [t0, t2] becomes [shipped(t0.time), t0, t2].
                if (trackList.size > 0) {
                    //卖家发货
                    val track = Track()
                    track.remark = "卖家已发货"
                    track.status = "已发货"
                    track.time = trackList[0].time
                    trackList.add(0, track)
                }
                val addressDetail = bean.data.addressDetail
                val address = Address2()
                address.detail = addressDetail.phone

                address.name = addressDetail.address
                address.phone = addressDetail.recipient
                address.phone = addressDetail.recipient
                // This cell lands right after the header, at position 1, and the goods request
                // starts only after it is added. That keeps the goods cells below it.
                mBaseAdapter.add(MailDetailCell(trackList, address,addressDetail.check_time))
                loadShopData()
            }

            override fun onFail(requestCode: Int) {
                // Code 10045 leaves the screen open with a toast; every other failure code
                // finishes the activity.
                if (requestCode == 10045) {
                    Toast.makeText(mContext, "物流信息暂时为空", Toast.LENGTH_SHORT).show()
                } else {
                    finish()
                }
            }
        })

        ApiExecutor.bindToLifecycle(rxfetchMailDetail, this)

    }

    private fun loadShopData() {
        val checkLogin = AppHelper.checkLogin(mContext)
        val rxFetchGoodsList = ShopApi.searchShops(1, checkLogin, "", object : BeanCallback {

            override fun onSuccess(requestCode: Int, bean: BaseBean) {

                val shops = bean.data.shoplist.shops
                // A fresh list is created on each success, so earlier results are never carried
                // into the new cells.
                goodsList = arrayListOf()
                for (shop in shops) {
                    val goods = Goods()
                    goods.productId = shop.shopId
                    goods.description = shop.title
                    goods.headPicUrl = shop.avator
                    goods.name = shop.title
                    goods.price = shop.price
                    goods.thumbnailUrl = shop.pic.img

                    // Converts the numeric store id to a String for Goods.userId.
                    goods.userId = shop.storeId.toString() + ""

                    goods.width = shop.pic.width
                    goods.height = shop.pic.height
                    goods.userName = shop.store
                    goodsList?.add(goods)
                }
                // Sends MainActivity.BROADCAST_ACTION with type 1014 and the stored user id. When
                // no id is stored (pref value 0), it sends 1 instead.
                val idValue = AppHelper.getIntPref("userId", 0)
                if (idValue != 0) {
                    val intent = Intent(MainActivity.BROADCAST_ACTION)
                    intent.putExtra("com.open.vmilan.intentservice.extra.type", 1014)
                    intent.putExtra("com.open.vmilan.intentservice.extra.Id", idValue)
                    applicationContext.sendBroadcast(intent)

                } else {
                    val intent = Intent(MainActivity.BROADCAST_ACTION)
                    intent.putExtra("com.open.vmilan.intentservice.extra.type", 1014)
                    intent.putExtra("com.open.vmilan.intentservice.extra.Id", 1)
                    applicationContext.sendBroadcast(intent)
                }

                // goodsList was just assigned, so the let always runs and all goods are appended
                // after the tracking cell.
                mBaseAdapter.addAll(goodsList?.toList()?.let { buildGoodsCells(it) })

            }

            override fun onFail(requestCode: Int) {
                // An error view is shown only when the network is down. Other failures leave the
                // adapter unchanged.
                if (!NetworkUtils.isAvailable(mContext)) {
                    val errorView = LayoutInflater.from(mContext).inflate(R.layout.discover_error, null)
                    // 网络恢复后点击重新加载
                    errorView.findViewById<View>(R.id.reload).setOnClickListener {
                        if (NetworkUtils.isAvailable(mContext)) {
                            loadData()
                        }
                    }
                    mBaseAdapter.showError(errorView)
                }
            }
        })

        ApiExecutor.bindToLifecycle(rxFetchGoodsList, this)
    }

    /**
     * 构建商品的Cells
     */
    protected fun buildGoodsCells(goodsList: List<Goods>): List<RecyclerCell> {
        // Each cell's click opens DetailActivity with request code 1001. view.tag must hold an
        // Int, or the cast throws.
        val cells = ArrayList<RecyclerCell>()
        for (goods in goodsList) {
            cells.add(GoodsCell(goods, object : GoodsCell.OnItemClickListener {
                override fun onClick(view: View) {
                    val intent = Intent(mContext, DetailActivity::class.java)
                    intent.putExtra("id", view.tag as Int)
                    startActivityForResult(intent, 1001)
                }
            }))
        }
        return cells
    }

    var goodsList: ArrayList<Goods>? = null
    override fun setBinding(inflater: LayoutInflater): ActivityTraderDetailBinding {
        return ActivityTraderDetailBinding.inflate(inflater)
    }

    override fun init(savedInstanceState: Bundle?) {
        // A missing extra leaves orderId at 0, and that value is still sent to fetchMailDetail.
        orderId = intent.getIntExtra("id", 0)
        shipNo = intent.getStringExtra("shipNo")
        setSupportActionBar(toolbar)

        val supportActionBar = supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // From Lollipop on, the window draws behind a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
        // toolTop is resized to the status bar height, matching the transparent bar set above. The
        // !! requires the binding to contain this view.
        val layoutParams = toolTop!!.layoutParams
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        toolTop!!.layoutParams = layoutParams
        StatusBarUtils.setStatusBarMode(true, this)
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        //清空适配器
        mBaseAdapter.clear()
        mRecyclerView?.layoutManager = staggeredGridLayoutManager
        mRecyclerView?.addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(this, 10f)))
        mRecyclerView?.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_split))
        mRecyclerView?.adapter = mBaseAdapter
        // Must open before any coupon lookup in onActivityResult and is closed in onDestroy.
        mRealm = Realm.getDefaultInstance()
        mBaseAdapter.add(MailDetailTopCell(shipNo))

        loadData()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Address result: an id of 0, or no data at all, falls back to the first address returned
        // by addressListSingleForMark(1); any other id is looked up directly. Both paths set
        // addressCell and refresh position 0, and errors clear it to null.
        if (requestCode == 3002 && resultCode == Activity.RESULT_OK) {
            val id = if (data == null) 0 else data.getIntExtra("id", 0)
            if (id == 0) {
                val rxAddressDefault =
                    AddressRepository.addressListSingleForMark(1)?.compose(RxTransformer.asyncSingle())!!
                        .subscribe({
                            // An empty or null list gives a null address, which clears the cell
                            // instead of failing.
                            val address: Address2? = if (it == null || it.isEmpty()) null else it[0]
                            if (address == null) {
                                addressCell?.setData(null)
                                mBaseAdapter.notifyItemChanged(0)
                            } else {
                                addressCell?.setData(address)
                                mBaseAdapter.notifyItemChanged(0)
                            }
                        }, {
                            addressCell?.setData(null)
                            mBaseAdapter.notifyItemChanged(0)
                        })
                ApiExecutor.bindToLifecycle(rxAddressDefault, this)

            } else {
                val addressSingle = AddressRepository.findAddress(id)
                if (null != addressSingle) {
                    val composedSingle = addressSingle.compose(RxTransformer.asyncSingle())
                    if (composedSingle != null) {
                        val rxFetchAddress = composedSingle.subscribe({
                            if (it == null) {
                                addressCell?.setData(null)
                                mBaseAdapter.notifyItemChanged(0)
                            } else {
                                addressCell?.setData(it)
                                mBaseAdapter.notifyItemChanged(0)
                            }
                        }, {
                            addressCell?.setData(null)
                            mBaseAdapter.notifyItemChanged(0)
                        })
                        if (rxFetchAddress != null) {
                            ApiExecutor.bindToLifecycle(rxFetchAddress, this)
                        }
                    }
                }
            }
        } else if (requestCode == 3003 && resultCode == Activity.RESULT_OK) {
            // A null data gives a null couponId, and only an id of exactly 0 returns early.
            val couponId = data?.getIntExtra("id", 0)
            if (couponId != null && couponId == 0) return
            // The !! on coupon requires Realm to hold a coupon with this id. Position 1 and the
            // last item are refreshed to show the new price and total.
            val coupon = mRealm!!.where(Coupon::class.java).equalTo("couponId", couponId).findFirst()
            couponCell?.setData(coupon!!.price)
            coupon?.couponId?.let { couponCell?.setCouponId(it) }
            coupon?.price?.let { mTotal?.coupon = it }
            mBaseAdapter.notifyItemChanged(1)
            mBaseAdapter.notifyItemChanged(mBaseAdapter.itemCount - 1)
        } else if (requestCode == 2002 && resultCode == Activity.RESULT_OK) {
            // Forwards RESULT_OK to this screen's caller and closes.
            setResult(Activity.RESULT_OK)
            this.finish()
        } else if (requestCode == 4001 && resultCode == Activity.RESULT_OK) {
            // Marks the result OK, empties the adapter and refetches from the tracking request
            // onward.
            setResult(Activity.RESULT_OK)
            mBaseAdapter.clear()
            loadData()
        }
    }

    override fun onDestroy() {
        // Closed before super.onDestroy. The !! assumes init opened it.
        mRealm!!.close()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only home finishes the activity, yet true is returned for every item, so no item falls
        // through to default handling.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Reports a page hit with an empty referrer and a duration measured from the last
        // onResume.
        val builder = MANPageHitBuilder("订单详情")
        builder.setReferPage("")
        builder.setDurationOnPage(System.currentTimeMillis() - resumeTime)
        MANServiceProvider.getService().manAnalytics.defaultTracker.send(builder.build())
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
    }

    override fun onBundle(bundle: Bundle) {

    }
}
