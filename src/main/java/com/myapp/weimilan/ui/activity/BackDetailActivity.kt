/*
 * Shows the details of one service record, whose id comes from the intent extra "id". init sets up
 * the toolbar and a RecyclerView backed by mBaseAdapter, then calls loadData. loadData fetches the
 * record through ShopApi.fetchBackDetail, copies the response into a WorkInfo kept in mData, and
 * rebuilds the list cells from it. onDeal, onHistory and showMailPopu all read mData, so they only
 * have data to work with after a successful load. onDeal starts BackDealActivity with request code
 * 1001; an OK result triggers a reload and makes this screen report RESULT_OK to its own caller.
 */
package com.myapp.weimilan.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.colorful.widget.util.ApiExecutor
import com.gyf.immersionbar.ktx.immersionBar
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.adapter.MailAdapter
import com.myapp.weimilan.adapter.RVSimpleAdapter
import com.myapp.weimilan.adapter.cell.BackAddressCell
import com.myapp.weimilan.adapter.cell.BackCell
import com.myapp.weimilan.adapter.cell.MailCell
import com.myapp.weimilan.adapter.cell.MailCellEnd
import com.myapp.weimilan.adapter.cell.MailCellStart
import com.myapp.weimilan.adapter.cell.OrderAddressCell
import com.myapp.weimilan.adapter.cell.OrderCouponCell
import com.myapp.weimilan.adapter.cell.OrderPayCell
import com.myapp.weimilan.adapter.cell.OrderTotalCell
import com.myapp.weimilan.adapter.cell.WorkImageCell
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.base.recycler.RecyclerCell
import com.myapp.weimilan.base.recycler.SpaceItemDecoration2
import com.myapp.weimilan.bean.Track
import com.myapp.weimilan.bean.WorkInfo
import com.myapp.weimilan.bean.temp.GoodsTemp
import com.myapp.weimilan.bean.temp.OrderListTemp
import com.myapp.weimilan.bean.temp.OrderTemp
import com.myapp.weimilan.bean.temp.Total
import com.myapp.weimilan.bean.temp.UserTemp
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.ActivityWorkDetailBinding
import com.myapp.weimilan.db.entity.Address2
import com.myapp.weimilan.service.UserDataSync
import com.myapp.weimilan.utils.DensityUtils
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

class BackDetailActivity : BaseViewBindActivity<ActivityWorkDetailBinding>() {
    /**
     * Adapter for the main list. It is cleared and refilled on every successful load, so it only
     * ever holds cells for the latest response.
     */
    private var mBaseAdapter: RVSimpleAdapter? = null
    private var detail: List<OrderTemp>? = null
    private var addressCell: OrderAddressCell? = null
    private val mTotal: Total? = null
    private var couponCell: OrderCouponCell? = null
    private var totalCell: OrderPayCell? = null
    private var productId: Int = 0
    private var mDuration: Long = 0
    /**
     * Stays null until the first onSuccess, which assigns it before any cell is built.
     */
    private var mData: WorkInfo? = null
    /**
     * One-shot guard, so that showTracket only gets past its checks once per activity instance.
     */
    private var isMail = false
    /**
     * Page state for the popup's ViewPager: the current index from 0, and the total, which is the
     * number of goods gathered in showMailPopu.
     */
    private var currentpopuPage = 0
    private var maxpopuPage = 0
    private var mailAdapter: RVSimpleAdapter? = null
    /**
     * Set to null again by the dismiss listener, so a non-null value means the popup is currently
     * showing.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Set after BackDealActivity returns RESULT_OK and checked in onDestroy.
     */
    private var isRefresh = false

    /**
     * Builds tracking cells by walking the list from its last element to its first, so the output
     * is reversed. Example: [a, b, c] gives [MailCellEnd(c), MailCell(b), MailCellStart(a,
     * false)]. A single-element list gives one MailCellStart(track, true). An empty list skips the
     * loop and returns an empty list.
     */
    private fun getMailCell(list: List<Track>): List<RecyclerCell> {
        val list1 = ArrayList<RecyclerCell>()
        var i = list.size - 1
        while (i >= 0) {
            val track: Track = list[i]
            list1.add(
                if (list.size == 1) MailCellStart(track,true) else{
                    if (i == list.size - 1) MailCellEnd(track) else if (i == 0) MailCellStart(
                    track,
                    false
                ) else MailCell(track)
                }
            )
            i -= 1
        }
        return list1
    }

    private fun loadData() {
        ApiExecutor.execute(
            ShopApi.fetchBackDetail(productId, object : BeanCallback {
                override fun onFail(errorCode: Int) {
                    // A failure is only shown when the network is down. Any other failure code
                    // leaves the current list as it is.
                    if (!NetworkUtils.isAvailable(mContext)) {
                        val inflate = LayoutInflater.from(mContext)
                            .inflate(R.layout.discover_error, null)
                        // Reload only retries once the network is reachable again; otherwise the
                        // tap does nothing.
                        inflate.findViewById<View>(R.id.reload).setOnClickListener {
                            if (NetworkUtils.isAvailable(mContext)) {
                                loadData()
                            }
                        }
                        mBaseAdapter?.showError(inflate)
                    }
                }

                // Copies the service fields into a WorkInfo. The order part becomes an
                // OrderListTemp holding exactly one UserTemp (the store), which in turn owns
                // exactly one GoodsTemp (the bought product).
                override fun onSuccess(code: Int, baseResponse: BaseBean) {
                    val data = baseResponse.getData()
                    val service = data.service
                    val w = WorkInfo()
                    w.workId = service.getId()
                    w.createDate = service.getC_time()
                    w.orderNo = service.getOrder_sn()
                    w.reason = service.getReason()
                    w.approveMessage = service.getRemarks()
                    w.status = service.getService_status_name()
                    w.type = service.getDeal_way()
                    w.price = service.getPrice().toInt()
                    w.num = service.getQuantity()
                    w.contact = service.getName()
                    w.phone = service.getPhone()
                    w.traderNo = service.getShip_sn()
                    val orderListTemp = OrderListTemp()
                    orderListTemp.setTradeNo(service.getOrder_sn())
                    orderListTemp.setOrderId(service.getOrder_id())
                    // The order total is stored as text made from the buy price, not from the
                    // price field.
                    orderListTemp.setOrderTotal(service.getBuy_price().toString())
                    orderListTemp.setStatus(service.getService_status())
                    val userList = ArrayList<UserTemp>()
                    val userTemp  = UserTemp()
                    userTemp.setName(service.getStore())
                    userTemp.setUserId(service.getStoreId())
                    userTemp.setHeadPicUrl(service.getAvator())
                    val userGoodsList = mutableListOf<GoodsTemp>()
                    val goodsTemp = GoodsTemp()
                    goodsTemp.setCount(service.getBuy_quantity())
                    goodsTemp.setPrice(service.getBuy_price().toFloat())
                    goodsTemp.setDescription(service.getShopName())
                    goodsTemp.setHeight(service.getPic().getHeight())
                    goodsTemp.setWidth(service.getPic().getWidth())
                    goodsTemp.setProductId(service.getShop_id())
                    goodsTemp.setThumbnailUrl(service.getPic().getImg())
                    userGoodsList.add(goodsTemp)
                    userTemp.setGoodsTemp(userGoodsList)
                    userList.add(userTemp)

                    orderListTemp.setUserList(userList)

                    w.orderDetail = orderListTemp
                    mData = w
                    // Clearing first keeps a reload, such as the one after a deal result, from
                    // stacking duplicate cells.
                    mBaseAdapter?.clear()
                    // WorkImageCell reads this map. The status is stored with a "work_" prefix,
                    // and the price is turned into a string.
                    val map = HashMap<String, String>()
                    map["status"] = "work_" + mData!!.status
                    map["price"] = mData!!.price.toString() + ""
                    map["approve"] = mData!!.approveMessage + ""
                    mBaseAdapter?.add(WorkImageCell(map))
                    // The address cell is only added when the address is non-empty and is not the
                    // literal text "null".
                    if (!TextUtils.isEmpty(mData!!.address) && mData!!
                            .address != "null"
                    ) {
                        val address = Address2()
                        address.setName(mData!!.address)
                        address.setPhone(mData!!.contact)
                        address.setDetail(mData!!.phone)
                        mBaseAdapter?.add(BackAddressCell(address,mData!!.traderNo,BackAddressCell.OnItemClickListener {
                        }))
                    }
                        // BackCell is always added and gets a click listener that does nothing.
                        mBaseAdapter?.add(BackCell(mData,object :BackCell.OnClickListener{
                            override fun onItemClick(position: Int) {
                            }
                        }))
                    // The summary uses the same price value for both the price and the total
                    // fields.
                    val total1 = Total()
                    total1.setCount(mData!!.num)
                    total1.setPrice(mData!!.price)
                    total1.setTotal(mData!!.price)
                    total1.setTrade_no(mData!!.orderNo)
                    total1.setCreate_time(mData!!.createDate)
                    mBaseAdapter?.add(OrderTotalCell(total1))
                    // The deal button is only shown while waiting for the buyer's tracking number
                    binding?.backDeal?.setVisibility(View.GONE)
                    if (mData!!.status == "提交待审核" || mData!!
                            .status == "完成"
                    ) {
                    }else if (mData!!.status == "等待买家提供快递单号") {
                        binding?.backDeal?.setVisibility(View.VISIBLE)
                    }
                    // The history button is shown after every successful load.
                    binding?.orderHistory?.setVisibility(View.VISIBLE)
                }
            }), this
        )
    }

    /**
     * Gathers the goods of every user in the order into one list, skipping users whose goods list
     * is null. Returns early when no data has loaded yet or the order detail is missing.
     */
    private fun showMailPopu(list: ArrayList<Track>) {
        val order = if (mData == null) null else mData!!.orderDetail
        if (order == null) {
            return
        }
        val userTemps = order.getUserList()
        val goodsTemps = ArrayList<GoodsTemp>()
        if (userTemps != null) {
            for (userTemp in userTemps) {
                val temps = userTemp.getGoodsTemp()
                if (temps == null) {
                    continue
                }
                for (temp in temps) {
                    goodsTemps.add(temp)
                }
            }
        }
        currentpopuPage = 0
        // With three goods, the label starts at "1/3". With no goods, it reads "1/0".
        maxpopuPage = goodsTemps.size
        val lp = window.attributes
        // Dims the activity window behind the popup. The dismiss listener undoes both the alpha
        // and the dim flag.
        lp.alpha = 0.7f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp

        val view1 = LayoutInflater.from(this).inflate(R.layout.popu_mail, null)
        val viewPager = view1.findViewById<ViewPager>(R.id.top_goods)
        viewPager.adapter = MailAdapter(mContext, goodsTemps, mData!!.orderNo, mData!!.traderNo)
        val cancel = view1.findViewById<ImageView>(R.id.cancel_mail)
        val po = view1.findViewById<TextView>(R.id.popu_page)
        // Keeps the "current/total" label in step with swipes. Positions start at 0, so the label
        // adds 1.
        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentpopuPage = position
                po.text = "" + (currentpopuPage + 1) + "/" + maxpopuPage
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        mailAdapter = RVSimpleAdapter()
        val recycler = view1.findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = mailAdapter
        // The tracking cells come from getMailCell, so the newest entry in the list is shown
        // first.
        mailAdapter?.addAll(getMailCell(list))
        cancel.setOnClickListener {
            popupWindow?.dismiss()
        }
        po.text = "" + (currentpopuPage + 1) + "/" + maxpopuPage
        // A full-screen, focusable popup. The transparent background drawable is set together with
        // focusability.
        popupWindow = PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow?.isFocusable = true
        val dw = ColorDrawable(0x00000000)
        popupWindow?.setBackgroundDrawable(dw)
        popupWindow?.setOnDismissListener {
            val lp1 = window.attributes
            lp1.alpha = 1.0f
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.attributes = lp1
            popupWindow = null
            // Each dismissal sends update broadcast code 1015, along with the result of the login
            // check.
            UserDataSync.sendUpdateBroadcast(AppHelper.instance.checkLogin(mContext), 1015)
        }
        popupWindow?.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
    }

    private fun showTracket() {
        // Returns when no record has loaded or it has no trader number.
        val no: String? = if (mData == null) null else mData!!.traderNo
        if (no == null) {
            return
        }
        val s = no
        val i = s!!.indexOf(":")
        // Returns only when the string has no colon and is also empty; a non-empty string without
        // a colon carries on.
        if (i == -1 && s.length == 0) {
            return
        }
        if (isMail) {
            return
        }
        isMail = true
        s.substring(i + 1, s.length)
        AppHelper.instance.checkLogin(mContext)
    }

    fun onDeal() {
        // Does nothing until a record has loaded.
        val d = mData ?: return
        val intent = Intent(mContext, BackDealActivity::class.java)
        intent.putExtra(
            "bean", BackDealBean(
                d.workId, d.type,
                d.price, d.extraMessage, d.approveMessage,
                d.reason, d.createDate
            )
        )
        // Request code 1001 is the one onActivityResult checks before reloading.
        startActivityForResult(intent, 1001)
    }

    fun onHistory() {
        val intent = Intent(mContext, BackHistoryActivity::class.java)
        // Relies on mData having been set by a successful load. The button that calls this is made
        // visible in onSuccess.
        intent.putExtra("id", mData!!.workId)
        startActivity(intent)
    }

    override fun setBinding(inflater: LayoutInflater): ActivityWorkDetailBinding {
        return ActivityWorkDetailBinding.inflate(inflater)
    }

    override fun onBundle(bundle: Bundle) {

    }

    override fun init(bundle: Bundle?) {
        immersionBar {
            statusBarDarkFont(true)
        }
        // Falls back to 0 when the extra is missing; that id is then sent to the fetch as is.
        productId = intent.getIntExtra("id", 0)
        setSupportActionBar(binding?.toolBar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }
        val layoutManager = LinearLayoutManager(this)
        // The adapter must exist before loadData runs, because onSuccess and onFail add to it
        // through safe calls and would otherwise add nothing.
        mBaseAdapter = RVSimpleAdapter()
        binding?.recycler?.layoutManager = layoutManager
        binding?.recycler?.addItemDecoration(
            SpaceItemDecoration2(
                DensityUtils.dpToPx(
                    this,
                    10f
                )
            )
        )
        binding?.recycler?.setBackgroundColor(ContextCompat.getColor(this, R.color.discover_background))
        binding?.recycler?.adapter = mBaseAdapter
        loadData()

        binding?.backDeal?.setOnClickListener {
            onDeal()

        }
        binding?.orderHistory?.setOnClickListener {
            onHistory()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the deal screen reloads the record. setResult makes this screen's
        // caller see RESULT_OK as well.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            loadData()
            isRefresh = true
            setResult(Activity.RESULT_OK)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sets RESULT_OK again when a deal result was received earlier.
        if (isRefresh) {
            setResult(Activity.RESULT_OK)
        }
    }

    /**
     * The home button finishes the activity. true is returned for every item, including ones that
     * are not handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return true
    }
}
