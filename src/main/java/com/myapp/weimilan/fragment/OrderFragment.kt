/*
 * Shows one status tab of the user's orders as a refreshable list and runs the actions each order
 * row offers. Server orders are mapped into OrderListTemp objects kept in orders, and the list
 * rows are built from that same list in the same order, so row positions from callbacks index
 * orders directly and both must change together. Row callbacks lead to a tracking lookup with a
 * full-screen tracking popup, receipt confirmation, cancel, delete, and the pay and detail
 * screens. Cancel and delete first register this fragment with OrderActivity as its active
 * fragment, and a successful cancel asks the host to refresh.
 */
package com.myapp.weimilan.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.adapter.MailAdapter
import com.myapp.weimilan.adapter.RVSimpleAdapter
import com.myapp.weimilan.adapter.cell.MailCell
import com.myapp.weimilan.adapter.cell.MailCellEnd
import com.myapp.weimilan.adapter.cell.MailCellStart
import com.myapp.weimilan.adapter.cell.OrderCell
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseRecyclerFragment
import com.myapp.weimilan.base.recycler.RecyclerCell
import com.myapp.weimilan.base.recycler.SpaceItemDecoration2
import com.myapp.weimilan.bean.OrderDetail
import com.myapp.weimilan.bean.Track
import com.myapp.weimilan.bean.temp.GoodsTemp
import com.myapp.weimilan.bean.temp.OrderListTemp
import com.myapp.weimilan.bean.temp.UserTemp
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.beanex.netbean.ExOrder
import com.myapp.weimilan.binding.RvBaseFragmentBinding
import com.myapp.weimilan.dialog.LoadingDialog
import com.myapp.weimilan.service.UserDataSync
import com.myapp.weimilan.ui.activity.BalanceActivity
import com.myapp.weimilan.ui.activity.OrderActivity
import com.myapp.weimilan.ui.activity.OrderDetailActivity
import com.myapp.weimilan.ui.activity.OrderPayActivity
import com.myapp.weimilan.utils.AppUtils
import com.myapp.weimilan.utils.DensityUtils
import com.myapp.weimilan.utils.MilanLogger
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

/**
 * Items are typed Any in the base class, but buildItems casts each element to OrderListTemp, so
 * only those may be passed through it.
 */
class OrderFragment() : BaseRecyclerFragment<Any>() {
    /**
     * Replaced by a new list on every successful load; row positions from OrderCell callbacks
     * index into it, so it has to stay in step with the adapter rows.
     */
    private var orders: MutableList<OrderListTemp>? = null
    private var popupWindow: PopupWindow? = null
    private var popupAdapter: RVSimpleAdapter? = null
    /**
     * Index of the page the tracking popup's ViewPager shows; together with totalGoods it forms
     * the n/total label.
     */
    private var currentPage = 0
    private var totalGoods = 0
    /**
     * Only one page is ever requested: once page passes 1, loadOrders stops at its guard and
     * canLoadMore reports false.
     */
    private val maxPage = 1
    /**
     * Set to true after a successful cancel request.
     */
    var cancelled = false
    /**
     * While true, the list refreshes each time the fragment becomes visible; nothing in this class
     * resets it.
     */
    var pendingRefresh = false
    var reloadNeeded = false
    /**
     * Set by refreshData and read by the load callbacks, which then clear the rows instead of
     * appending and stop the refresh indicator.
     */
    private var refreshing = false
    /**
     * Blocks a second confirm-receipt request while one is running; both callbacks reset it.
     */
    private var busy = false
    /**
     * Blocks a second tracking lookup while one is running; both callbacks reset it.
     */
    private var tracking = false
    /**
     * Next page number to request; loadOrders passes it with a post-increment, so inside the
     * callbacks a value of 2 means the first page was the one requested.
     */
    private var page = 1

    /**
     * 订单类型：待付款，待发货，待收货，已完成
     */
    private var statusFilter: String? = null

    /**
     * Requests one page of orders for the current status tab and feeds the result into the
     * adapter, replacing the rows after a refresh or appending them otherwise.
     */
    private fun loadOrders() {
        val myId = AppHelper.checkLogin(cachedContext)
        // With maxPage 1, any call after the first request (page is then 2) ends here with the
        // end-of-list toast.
        if (page > maxPage) {
            hideLoadMore()
            Toast.makeText(cachedContext, "已经到底了", Toast.LENGTH_SHORT).show()
            return
        }

        // Maps the tab's status text to the numeric type sent to the server; STATUS_ALL and a null
        // filter both fall through to 0.
        val orderType = when (statusFilter) {
            STATUS_UNPAID -> 1
            STATUS_TO_SHIP -> 3
            STATUS_TO_RECEIVE -> 4
            STATUS_COMPLETED -> 5
            else -> 0
        }

        val call = ShopApi.fetchNewOrderList(
            orderType,
            page++,
            myId,
            object : BeanCallback {
                override fun onFail(code: Int) {
                    Toast.makeText(cachedContext, "加载失败", Toast.LENGTH_SHORT).show()
                    // Stops whichever indicator started this request: the refresh spinner after
                    // refreshData, the load-more footer otherwise.
                    if (refreshing) {
                        setRefreshing(false)
                        refreshing = false
                    } else hideLoadMore()
                    // The error page with its reload button appears only when the network is down
                    // and the first page failed; other failures leave just the toast.
                    if (!NetworkUtils.isAvailable(context)) {
                        if (page == 2) {
                            //加载出错
                            val emptyView: View = LayoutInflater.from(context).inflate(
                                R.layout.discover_error,
                                null
                            )
                            val textView = emptyView.findViewById<View>(R.id.reload)
                            textView.setOnClickListener { v: View? ->
                                if (NetworkUtils.isAvailable(
                                        context
                                    )
                                ) {
                                    // Resetting to the first page lets the retry pass the page
                                    // guard in loadOrders.
                                    page = 1
                                    loadOrders()
                                }
                            }
                            adapter!!.showError(emptyView)
                        }
                    }
                }

                override fun onSuccess(code: Int, baseResponse: BaseBean) {
                    // A refresh clears the old rows only once new data has arrived, so a failed
                    // refresh keeps the previous list on screen.
                    if (refreshing) {
                        adapter!!.clear()
                        setRefreshing(false)
                        refreshing = false
                    } else hideLoadMore()

                    // Only the unpaid tab stores the server total under order_num, the same
                    // preference cancelOrder decrements.
                    if (statusFilter == STATUS_UNPAID) {
                        val total = baseResponse.data.more.total
                        AppHelper.putIntPref("order_num", total)
                    }

                    // A fresh list per response, so orders holds only the rows of this response.
                    orders = ArrayList()
                    val ordersBean: List<ExOrder>? = baseResponse.data.orders
                    OrderDetail()
                    // An empty or missing first page shows the empty layout and returns before the
                    // mapping loop.
                    if (page == 2 && (ordersBean == null || ordersBean.size == 0)) {
                        val emptyView: View =
                            LayoutInflater.from(cachedContext).inflate(
                                R.layout.item_order_empty,
                                null
                            )
                        adapter!!.showEmpty(emptyView)
                        return
                    }

                    // Flattens each order into an OrderListTemp: every shop becomes a UserTemp and
                    // every shop item a GoodsTemp attached to it; an order without a shop list
                    // still gets a row with no goods.
                    for (order in ordersBean!!) {
                        val orderListTemp = OrderListTemp()
                        orderListTemp.orderId = order.orderId
                        orderListTemp.tradeNo = order.order_sn
                        orderListTemp.statusName = order.order_status_name
                        orderListTemp.status = order.order_status
                        orderListTemp.orderTotal = order.order_total
                        orderListTemp.trackNo = order.ship_sn
                        val orderShoplist = order.orderShoplist
                        if (orderShoplist != null) {
                            for (shop in orderShoplist) {
                                val user = UserTemp()
                                user.userId = shop.store_id

                                user.headPicUrl = shop.avatar
                                user.name = shop.store
                                for (shopGoods in shop.orderShops) {
                                    val goodsTemp = GoodsTemp()
                                    goodsTemp.size = shopGoods.size
                                    goodsTemp.colour = shopGoods.colour
                                    goodsTemp.productId = shopGoods.shopId
                                    goodsTemp.count = shopGoods.quantity
                                    goodsTemp.price = shopGoods.price
                                    goodsTemp.thumbnailUrl = shopGoods.pic.img
                                    goodsTemp.description = shopGoods.title
                                    user.addGoodsTemp(goodsTemp)
                                }
                                orderListTemp.addUser(user)
                            }
                        }
                        orders?.add(orderListTemp)
                    }
                    // Rows are built from orders in the same order, which is what lets callback
                    // positions index orders.
                    adapter!!.addAll(buildItems(orders!!))
                }
            }
        )
        // Ties the request to this fragment's lifecycle through ApiExecutor; a null call is
        // skipped.
        call?.let {
            ApiExecutor.bindToLifecycle(
                it, this
            )
        }
    }

    /**
     * Opens a full-screen popup with a pager over the order's items above a list of tracking
     * steps; the window dimming applied here is undone in onPopupDismissed.
     */
    private fun showMailPopup(position: Int, trackList: ArrayList<Track>) {
        val orderListTemp = orders!![position]
        val goods: MutableList<GoodsTemp> = ArrayList()
        // Goods from all shops of the order are merged so the pager pages across shops; e.g. two
        // shops with 2 and 3 items give 5 pages labelled 1/5 to 5/5.
        orderListTemp.userList?.forEach { user ->
            user.goodsTemp?.let { goodsTempList ->
                for (goodsTemp in goodsTempList) {
                    goods.add(goodsTemp)
                }
            }
        }
        // Reset for each popup so the label starts at 1 even if an earlier popup was left on a
        // later page.
        currentPage = 0
        totalGoods = goods.size
        val activity = hostActivity
        val lp = activity!!.window.attributes
        // Dims the activity window behind the popup; onPopupDismissed restores alpha 1 and clears
        // the flag.
        lp.alpha = 0.7f
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = lp
        val view = LayoutInflater.from(context).inflate(R.layout.popu_mail, null)
        val viewPager = view.findViewById<ViewPager>(R.id.top_goods)
        val order = orders!![position].tradeNo
        val mailNo = orders!![position].trackNo
        viewPager.adapter = MailAdapter(context, goods, order, mailNo)
        val cancel = view.findViewById<ImageView>(R.id.cancel_mail)
        val vpPage = view.findViewById<TextView>(R.id.popu_page)
        // Keeps the n/total label in step with the swiped page.
        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                currentPage = position
                vpPage.text = "${currentPage + 1}/$totalGoods"
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        popupAdapter = RVSimpleAdapter()
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler)
        recyclerView.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        recyclerView.adapter = popupAdapter
        popupAdapter!!.addAll(buildMailCells(trackList))
        cancel.setOnClickListener { closePopup(it) }
        vpPage.text = "${currentPage + 1}/$totalGoods"
        // Full-screen and focusable, so the popup takes input ahead of the activity window behind
        // it.
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow!!.setFocusable(true)
        val dw = ColorDrawable(0x00000000)
        popupWindow!!.setBackgroundDrawable(dw)
        // Every dismissal, whether from the close button or dismissPopup, runs onPopupDismissed.
        popupWindow!!.setOnDismissListener { onPopupDismissed() }
        popupWindow!!.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
    }

    /**
     * The view argument is the clicked close button and is not used.
     */
    private fun closePopup(view: View?) {
        popupWindow!!.dismiss()
    }

    private fun onPopupDismissed() {
        val activity = hostActivity
        val lp = activity!!.window.attributes
        lp.alpha = 1f
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = lp
        // Cleared so that isPopupShowing and dismissPopup see no popup afterwards.
        popupWindow = null
        // Each popup close sends a user-data update broadcast for the id from checkLogin with code
        // 1015.
        UserDataSync.sendUpdateBroadcast(
            AppHelper.checkLogin(
                cachedContext
            ), 1015
        )
    }

    /**
     * Marks the order at position as received on the server; on success only the displayed status
     * name changes to 已完成 and that row is rebound, without reloading the tab.
     */
    private fun confirmReceipt(position: Int) {
        if (busy) {
            return
        }
        busy = true
        val orderId = orders!![position].orderId
        AppHelper.checkLogin(cachedContext)
        ApiExecutor.bindToLifecycle(
            ShopApi.finishOrder(
                orderId,
                object : BeanCallback {
                    override fun onFail(code: Int) {
                        busy = false
                        Toast.makeText(cachedContext, "请求失败", Toast.LENGTH_SHORT).show()
                    }

                    override fun onSuccess(code: Int, result: BaseBean) {
                        busy = false
                        orders!![position].statusName = "已完成"
                        adapter!!.notifyItemChanged(position)
                    }
                }
            ), this
        )
    }

    /**
     * Registers this fragment as the host's active one before the request, which the host reloads
     * on success. onActivityResult clears it on a 4001 OK result.
     */
    private fun cancelOrder(orderId: Int) {
        (hostActivity as OrderActivity?)!!.setActiveFragment(this)
        val myId = AppHelper.checkLogin(cachedContext)
        // A user id of 0 from checkLogin stops here, after the fragment was already registered as
        // active.
        if (myId == 0) return
        ApiExecutor.bindToLifecycle(
            ShopApi.cancelOrder(
                orderId,
                myId,
                object : BeanCallback {
                    override fun onFail(code: Int) {
                        AppUtils.showShortToast(R.string.net_error)
                    }

                    override fun onSuccess(code: Int, result: BaseBean) {
                        MilanLogger.info("订单" + orderId + ": 已经被取消")
                        // The owner reloads the registered list, so the row shows the closed order.
                        cancelled = true
                        // Keeps the stored unpaid count in step with one fewer order; e.g. a
                        // stored 3 becomes 2.
                        val orderNum = AppHelper.getIntPref("order_num", 0)
                        AppHelper.putIntPref("order_num", orderNum - 1)
                        (hostActivity as OrderActivity?)!!.refreshData(null)
                    }
                }
            ), this
        )
    }

    /**
     * Sends a deleteOrder request for the order while a loading dialog is shown and reports the
     * outcome through block; when checkLogin gives 0 it returns before the dialog and block is
     * never called.
     */
    private fun payOrder(orderId: Int, block: (Boolean) -> Unit) {
        (hostActivity as OrderActivity?)!!.setActiveFragment(this)
        val myId = AppHelper.checkLogin(cachedContext)
        if (myId == 0) return
        // The dialog is dismissed in both callbacks before block runs.
        val dialog = LoadingDialog(requireActivity())
        dialog.show()
        ApiExecutor.bindToLifecycle(
            ShopApi.deleteOrder(
                orderId,
                myId,
                object : BeanCallback {
                    override fun onFail(code: Int) {
                        AppUtils.showShortToast(R.string.net_error)
                        dialog.dismiss()
                        block(false)
                    }

                    override fun onSuccess(code: Int, result: BaseBean) {
                        dialog.dismiss()
                        block(true)
                    }
                }
            ), this
        )
    }

    private fun loadTracking(position: Int) {
        // A missing orders list, order, tracking number or order id ends the call silently.
        val trackNo = orders?.get(position)?.trackNo ?: return
        val orderId = orders?.get(position)?.orderId ?: return
        val sn = trackNo.indexOf(":")
        // indexOf gives -1 for an empty string, so this returns only for an empty tracking number;
        // e.g. "" gives sn -1 and length 0 and returns, while "AB:123" gives sn 2 and continues.
        if (sn == -1 && trackNo.length == 0)
            return
        // Ignores further taps while a lookup is running.
        if (tracking) {
            return
        }
        tracking = true
        trackNo.substring(sn + 1, trackNo.length)
        AppHelper.checkLogin(cachedContext)
        ApiExecutor.bindToLifecycle(
            ShopApi.fetchMailDetail(
                orderId,
                object : BeanCallback {
                    override fun onFail(code: Int) {
                        tracking = false
                        // Failure code 10045 is not reported as an error: the popup opens with a
                        // single synthetic shipped entry that has no time.
                        if (code == 10045) {
                            val trackList: ArrayList<Track> = ArrayList()
                            val firstEntry = Track()
                            firstEntry.remark = "卖家已发货"
                            firstEntry.status = "已发货"
                            trackList.add(0, firstEntry)
                            showMailPopup(position, trackList)
                            return
                        }
                        Toast.makeText(cachedContext, "请求失败", Toast.LENGTH_SHORT).show()
                    }

                    override fun onSuccess(code: Int, result: BaseBean) {
                        tracking = false
                        val shipMsg: List<Map<String, String>>? = result.data.shipMsg
                        // No tracking entries produce a toast and no popup.
                        if (shipMsg == null || shipMsg.size == 0) {
                            Toast.makeText(cachedContext, "物流信息为空", Toast.LENGTH_SHORT).show()
                            return
                        }
                        val trackList: MutableList<Track> = ArrayList()
                        for (track in shipMsg) {
                            trackList.add(Track.fromMap(track))
                        }

                        /*
                         * 第二条是“已收取快件”时去掉
                         */
                        if (trackList.size >= 2) {
                            val remark = trackList[1].remark
                            if (remark.contains("已收取快件")) {
                                trackList.removeAt(1)
                            }
                        }

                        /*
                         * 加一个“已发货”信息
                         */
                        if (trackList.size > 0) {
                            // The synthetic shipped entry copies the time of the current first
                            // entry and goes in at index 0, so buildMailCells shows it at the
                            // bottom.
                            val firstEntry: Track = Track()
                            firstEntry.remark = "卖家已发货"
                            firstEntry.status = "已发货"
                            firstEntry.time = trackList[0].time
                            trackList.add(0, firstEntry)
                        }
                        // The cast holds because trackList was created as an ArrayList.
                        showMailPopup(position, trackList as ArrayList<Track>)
                    }
                }
            ), this
        )
    }

    /** Builds the tracking cells, newest entry first. */
    private fun buildMailCells(trackList: List<Track>): List<RecyclerCell> {
        val cells: MutableList<RecyclerCell> = ArrayList()
        // Walks the list backwards, so index 0 ends up at the bottom; for three entries i=2 gives
        // MailCellEnd, i=1 MailCell and i=0 MailCellStart(false), while a single entry gives
        // MailCellStart(true) because the size check comes first.
        for (i in trackList.size - 1 downTo 0) {
            val track = trackList[i]
            cells.add(
                if (trackList.size == 1) MailCellStart(track, true)
                else if (i == trackList.size - 1) MailCellEnd(track)
                else if (i == 0) MailCellStart(track, false)
                else MailCell(track)
            )
        }
        return cells
    }

    /**
     * True only before the first request, since loadOrders then advances page to 2 and maxPage is
     * 1.
     */
    override fun canLoadMore(): Boolean {
        return maxPage >= page
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RvBaseFragmentBinding {
        return RvBaseFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Wraps each OrderListTemp in an OrderCell whose click callbacks route back into this
     * fragment's actions; any other element type fails the cast.
     */
    override fun buildItems(list: MutableList<out Any>): List<RecyclerCell> {
        val items: MutableList<RecyclerCell> = ArrayList()
        for (e in list) {
            items.add(
                OrderCell(Glide.with(this), e as OrderListTemp, object : OrderCell.OnClickListener {
                    override fun onMail(position: Int) {
                        loadTracking(position)
                    }

                    override fun onSure(position: Int) {
                        confirmReceipt(position)
                    }

                    override fun onCancel(orderId: Int, position: Int) {
                        cancelOrder(orderId)
                    }

                    override fun onBack(position: Int, orderStatus: Int) {
                    }

                    // Collects the product id of every item across all shops of the order and
                    // opens the payment screen with them; it is started from the host activity, so
                    // the 1002 result goes to the activity.
                    override fun onBuy(position: Int) {
                        val ids = ArrayList<Int>()
                        orders?.let {
                            val order = it[position]
                            order?.let {
                                it.userList?.let {
                                    it.forEach { user ->
                                        user.goodsTemp?.let { goodTemps ->
                                            goodTemps.forEach { good ->
                                                ids.add(good.productId)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        AppHelper.checkLogin(cachedContext)
                        val intent = Intent(cachedContext, OrderPayActivity::class.java)
                        intent.putIntegerArrayListExtra("ids", ids)
                        hostActivity!!.startActivityForResult(intent, 1002)
                    }

                    override fun onItemClick(position: Int) {
                        val intent = Intent(
                            cachedContext,
                            OrderDetailActivity::class.java
                        )
                        intent.putExtra("id", position)
                        // Started from the host activity with the row position under id, so the
                        // 1002 result goes to the activity rather than this fragment.
                        hostActivity!!.startActivityForResult(intent, 1002)
                    }

                    override fun onDelete(orderId: Int, position: Int) {
                        // On success the row is removed from orders and from the adapter at the
                        // same position, keeping the later positions aligned.
                        payOrder(orderId) { success ->
                            if (success) {
                                orders?.removeAt(position)
                                adapter?.remove(position)
                            }
                        }
                    }

                    override fun onPay(position: Int) {
                        // Started from the fragment itself so the 4001 result reaches this
                        // fragment's onActivityResult; a null intent starts nothing.
                        BalanceActivity.start2(requireActivity(), position) {
                            if (it != null)
                                startActivityForResult(it, 4001)
                        }
                    }

                })
            )
        }
        return items
    }

    /**
     * Restarts at page 1 so the page guard passes; refreshing tells the callbacks to clear the old
     * rows before adding the new ones.
     */
    override fun refreshData() {
        page = 1
        loadOrders()
        refreshing = true
    }

    /**
     * With maxPage 1 this reaches only the end-of-list toast once the first page has been
     * requested.
     */
    override fun loadMore() {
        loadOrders()
    }

    override fun initData() {
        // Adds 10dp item spacing, the refresh colour and the background before requesting the
        // first page.
        getRecyclerView()!!.addItemDecoration(SpaceItemDecoration2(DensityUtils.dip2px(cachedContext, 10f)))
        setColorSchemeResources(R.color.colorAccent)
        getRecyclerView()!!.setBackgroundColor(
            cachedContext!!.resources.getColor(R.color.discover_background)
        )
        loadOrders()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result from the balance screen clears the active-fragment registration made
        // by cancelOrder or payOrder.
        if (requestCode == 4001 && resultCode == Activity.RESULT_OK) {
            (hostActivity as OrderActivity?)!!.setActiveFragment(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        setCachedContext(context)
        if (args != null) {
            // The tab type from newInstance selects the status filter; without arguments it stays
            // null and orders are requested as type 0.
            statusFilter = args.getString("type")
        }
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
        // A pending refresh reloads the list each time the tab becomes visible, for as long as the
        // flag stays set.
        if (isVisible) if (pendingRefresh) refreshData()
    }

    /**
     * Lets the host close the tracking popup; dismissing it also runs onPopupDismissed.
     */
    fun dismissPopup() {
        if (popupWindow?.isShowing == true) {
            popupWindow!!.dismiss()
        }
    }

    /**
     * True only while a tracking popup exists and is on screen.
     */
    fun isPopupShowing(): Boolean {
        if (popupWindow?.isShowing == true) {
            return true
        }
        return false
    }

    companion object {
        /**
         * These status strings are both the tab type passed to newInstance and the keys loadOrders
         * maps to server order types.
         */
        const val STATUS_UNPAID = "待付款"
        const val STATUS_TO_SHIP = "待发货"
        const val STATUS_TO_RECEIVE = "待收货"
        const val STATUS_COMPLETED = "已完成"
        const val STATUS_ALL = "全部"
        /**
         * Stores the tab type under the type key, which onCreate reads back into statusFilter.
         */
        fun newInstance(type: String?): OrderFragment {
            val result = OrderFragment()
            val args = Bundle()
            args.putString("type", type)
            result.arguments = args
            return result
        }
    }
}
