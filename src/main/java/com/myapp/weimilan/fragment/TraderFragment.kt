/*
 * Shows one category of the user's orders as a pull-to-refresh list of order cells, where the
 * category comes from the "type" argument read in onCreate. loadOrders fetches a page through
 * ShopApi and rebuilds orderList from the nested orders, stores and goods in the response, and
 * buildItems turns each order into a TraderCell. Cell callbacks confirm, cancel, pay for, re-buy,
 * open or track an order, and they index back into orderList. Tracking results open a full-screen
 * dimmed PopupWindow that pairs a goods pager with a timeline of shipping steps. The refreshing,
 * trackLoading and confirming flags stop overlapping requests from acting on the same state twice.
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
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.adapter.MailAdapter
import com.myapp.weimilan.adapter.RVSimpleAdapter
import com.myapp.weimilan.adapter.cell.MailCell
import com.myapp.weimilan.adapter.cell.MailCellEnd
import com.myapp.weimilan.adapter.cell.MailCellStart
import com.myapp.weimilan.adapter.cell.TraderCell
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseRecyclerFragment
import com.myapp.weimilan.base.recycler.RecyclerCell
import com.myapp.weimilan.bean.OrderDetail
import com.myapp.weimilan.bean.Track
import com.myapp.weimilan.bean.temp.GoodsTemp
import com.myapp.weimilan.bean.temp.OrderListTemp
import com.myapp.weimilan.bean.temp.UserTemp
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.beanex.netbean.ExOrder
import com.myapp.weimilan.beanex.netbean.Shop
import com.myapp.weimilan.binding.RvBaseFragmentBinding
import com.myapp.weimilan.service.UserDataSync
import com.myapp.weimilan.ui.activity.BalanceActivity
import com.myapp.weimilan.ui.activity.OrderActivity
import com.myapp.weimilan.ui.activity.OrderPayActivity
import com.myapp.weimilan.ui.activity.TraderDetailActivity
import com.myapp.weimilan.utils.MilanLogger
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

class TraderFragment : BaseRecyclerFragment<Any>() {
    /**
     * Set once in onCreate from the "type" argument, and mapped to a numeric order type in
     * loadOrders.
     */
    private var orderType: String? = null
    /**
     * Set after a successful cancel so that code outside this fragment can tell the list is stale.
     */
    var reloadPending = false
    /**
     * When true, each time the fragment becomes visible it runs a full refreshData.
     */
    var needRefresh = false
    /**
     * Makes the next successful load clear the adapter and stop the refresh spinner, instead of
     * hiding the load-more footer.
     */
    private var refreshing = false
    private var popupWindow: PopupWindow? = null
    /**
     * Replaced with a new list on every successful load, so cell positions and order indexes refer
     * only to the latest page.
     */
    private var orderList: MutableList<OrderListTemp>? = null
    private var trackLoading = false
    private var confirming = false
    private var trackAdapter: RVSimpleAdapter? = null
    /**
     * currentPage and pageCount drive the "current/total" label of the goods pager in the tracking
     * popup.
     */
    private var currentPage = 0
    private var pageCount = 0
    var loaded = false
    /**
     * The 1-based page to request next, and it goes up as soon as a request is sent, so pageIndex
     * == 2 inside a callback means the first page just answered.
     */
    private var pageIndex = 1
    /**
     * With maxPage at 1, only one page is ever fetched, and any later call stops at the guard in
     * loadOrders.
     */
    private val maxPage = 1

    private fun loadOrders() {
        var userId = AppHelper.checkLogin(cachedContext)
        // Example: after the first request pageIndex is 2, which is greater than 1, so a load-more
        // attempt only hides the footer and shows the end-of-list toast.
        if (pageIndex > maxPage) {
            hideLoadMore()
            Toast.makeText(cachedContext, "已经到底了", Toast.LENGTH_SHORT).show()
            return
        }
        // Any orderType not matched below keeps type 0.
        var type = 0
        if (orderType == "待付款") {
            type = 1
        } else if (orderType == "已完成") {
            type = 5
        } else if (orderType == "待收货") {
            type = 4
        } else if (orderType == "待发货") {
            type = 3
        }
        var disposable = ShopApi.fetchNewOrderList(type, pageIndex++, userId,
                object : BeanCallback {
                    override fun onSuccess(code: Int, baseResponse: BaseBean) {
                        // A refresh replaces the current rows, while a load-more appends after
                        // them.
                        if (refreshing) {
                            adapter!!.clear()
                            setRefreshing(false)
                            refreshing = false
                        } else {
                            hideLoadMore()
                        }
                        // Only the pending-payment tab writes the server's total to the
                        // "order_num" preference, which deleteOrder later decrements.
                        if (orderType == "待付款") {
                            var total: Int = baseResponse.data.more.total
                            AppHelper.putIntPref("order_num", total)
                        }
                        orderList = ArrayList()
                        var orders = baseResponse.data.orders
                        var orderDetail = OrderDetail()
                        // Shows the empty layout only when the first page has no orders, and
                        // returns before orders!! can fail on a null list.
                        if (pageIndex == 2 && (orders == null || orders.size == 0)) {
                            adapter!!.showEmpty(LayoutInflater.from(cachedContext).inflate(R.layout.item_order_empty, null))
                            return
                        }
                        // Each order is flattened into an OrderListTemp that holds one UserTemp
                        // per store, and each UserTemp holds one GoodsTemp per product line.
                        orders!!.forEach { ord: ExOrder ->
                            var orderListTemp = OrderListTemp()
                            orderListTemp.orderId = ord.orderId
                            orderListTemp.orderTotal = ord.order_total
                            orderListTemp.tradeNo = ord.order_sn
                            orderListTemp.status = ord.order_status
                            orderListTemp.statusName = ord.order_status_name
                            orderListTemp.trackNo = ord.ship_sn
                            if (ord.orderShoplist != null) ord.orderShoplist.forEach { s: Shop.ShoplistBean.CartBean ->
                                var userTemp = UserTemp()
                                userTemp.userId = s.store_id
                                userTemp.headPicUrl = s.avatar
                                userTemp.name = s.store
                                s.orderShops.forEach { os: Shop.ShoplistBean.ShopsBean ->
                                    var goodsTemp = GoodsTemp()
                                    goodsTemp.productId = os.shopId
                                    goodsTemp.count = os.quantity
                                    goodsTemp.price = os.price
                                    goodsTemp.thumbnailUrl = os.pic.img
                                    goodsTemp.description = os.title
                                    userTemp.addGoodsTemp(goodsTemp)
                                }
                                orderListTemp.addUser(userTemp)
                            }
                            orderList?.add(orderListTemp)
                        }
                        adapter!!.addAll(buildItems(orderList!!))
                    }

                    override fun onFail(code: Int) {
                        Toast.makeText(cachedContext, "加载失败", Toast.LENGTH_SHORT).show()
                        if (refreshing) {
                            setRefreshing(false)
                            refreshing = false
                        } else {
                            hideLoadMore()
                        }
                        // The reload view appears only when the network is down and the first page
                        // failed, and its button restarts from page 1 once a connection is back.
                        if (!NetworkUtils.isAvailable(context) && pageIndex == 2) {
                            val view = LayoutInflater.from(context).inflate(R.layout.discover_error, null)
                            val reload = view.findViewById<View>(R.id.reload)
                            reload.setOnClickListener(View.OnClickListener {
                                if (NetworkUtils.isAvailable(context)) {
                                    pageIndex = 1
                                    loadOrders()
                                }
                            })
                            adapter!!.showError(view)
                        }
                    }

                })
        // Binding the request to this fragment through ApiExecutor ties its lifetime to the
        // fragment.
        disposable?.let { ex -> ApiExecutor.bind(ex, this) }
    }

    /**
     * i indexes orderList, so it has to be a position in the latest page.
     */
    private fun showTrackPopup(i: Int, list: ArrayList<Track>) {
        var orderListTemp = orderList!![i]
        var goodsTemps: MutableList<GoodsTemp> = ArrayList()
        var userList: List<UserTemp>? = orderListTemp.userList
        // Goods from every store in the order are merged into one list, and each item becomes one
        // page of the pager.
        userList?.forEach { user ->
            var goodsTemps1 = user.goodsTemp
            goodsTemps1?.forEach { goodsTemp ->
                goodsTemps.add(goodsTemp)
            }
        }
        currentPage = 0
        pageCount = goodsTemps.size
        // The host window is dimmed to 70% alpha while the popup shows, and the dismiss listener
        // undoes this.
        val lp = hostActivity!!.window.attributes
        lp.alpha = 0.7f
        hostActivity!!.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        hostActivity!!.window.attributes = lp

        val contentView = LayoutInflater.from(context).inflate(R.layout.popu_mail, null)
        val topGoods = contentView.findViewById<ViewPager>(R.id.top_goods)
        topGoods.adapter = MailAdapter(context, goodsTemps,
                orderList!![i].tradeNo,
                orderList!![i].trackNo)
        val cancelMail = contentView.findViewById<ImageView>(R.id.cancel_mail)
        val popupPage = contentView.findViewById<TextView>(R.id.popu_page)
        topGoods.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                currentPage = position
                popupPage.text = (currentPage + 1).toString() + "/" + pageCount
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        trackAdapter = RVSimpleAdapter()
        var trackRecycler = contentView.findViewById<RecyclerView>(R.id.recycler)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        trackRecycler.layoutManager = linearLayoutManager

        trackRecycler.adapter = trackAdapter
        trackAdapter!!.addAll(buildTrackCells(list))
        cancelMail.setOnClickListener(View.OnClickListener { v: View? -> popupWindow!!.dismiss() })
        // The label starts at "1/N" because currentPage was reset to 0 above.
        popupPage.text = (currentPage + 1).toString() + "/" + pageCount
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow!!.isFocusable = true
        // A transparent background drawable, together with isFocusable, lets the popup be
        // dismissed by touch or Back.
        val cd = ColorDrawable(0)
        popupWindow!!.setBackgroundDrawable(cd)
        // On dismiss the window's alpha and dim flag are restored, the popup reference is cleared
        // so isPopupShowing returns false, and an update broadcast is sent for the logged-in user
        // with code 1015.
        popupWindow!!.setOnDismissListener {
            val lp = hostActivity!!.window.attributes
            lp.alpha = 1f
            hostActivity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            hostActivity!!.window.attributes = lp
            popupWindow = null
            UserDataSync.sendUpdateBroadcast(AppHelper.checkLogin(cachedContext), 1015)
        }
        popupWindow!!.showAtLocation(hostActivity!!.window.decorView, Gravity.CENTER, 0, 0)
    }

    private fun confirmOrder(c: Int) {
        // Ignores taps while a confirm request is still running, and both callbacks clear the flag
        // again.
        if (confirming) return
        confirming = true
        val orderId = orderList!![c].orderId
        var userId = AppHelper.checkLogin(cachedContext)
        val disposable = ShopApi.finishOrder(orderId, object : BeanCallback {
            override fun onSuccess(code: Int, baseResponse: BaseBean) {
                confirming = false
                (orderList!![c] as OrderListTemp).statusName = "已完成"
                adapter!!.notifyItemChanged(c)
            }

            override fun onFail(code: Int) {
                confirming = false
                Toast.makeText(cachedContext, "请求失败", Toast.LENGTH_SHORT).show()
            }
        })
        ApiExecutor.bind(disposable, this)
    }

    private fun deleteOrder(c: Int) {
        (hostActivity as OrderActivity?)!!.setActiveFragment(this)
        val userId = AppHelper.checkLogin(cachedContext)
        // A userId of 0 from checkLogin stops the cancel here.
        if (userId == 0) return
        val disposable = ShopApi.cancelOrder(c, userId, object : BeanCallback {
            override fun onSuccess(code: Int, baseResponse: BaseBean) {
                MilanLogger.info("订单" + c + ": 已经被删除")
                // The row itself is removed right away by the onDel callback, whatever the result
                // of this request.
                reloadPending = true
                var numOfOrderWithNoPay = AppHelper.getIntPref("order_num", 0)
                AppHelper.putIntPref("order_num", numOfOrderWithNoPay - 1)
            }

            override fun onFail(code: Int) {
                Toast.makeText(cachedContext, "请求失败", Toast.LENGTH_SHORT).show()
            }
        })
        ApiExecutor.bind(disposable, this)
    }

    private fun loadTrack(c: Int) {
        // Needs both a tracking number and an order id at position c, or nothing happens.
        val trackNo = orderList?.get(c)?.trackNo
        if (trackNo == null) return
        val id = orderList?.get(c)?.orderId
        if (id == null) return
        val index = trackNo.indexOf(":", 0)
        if (index == -1 && trackNo.isEmpty()) return
        // Ignores further taps until the running tracking request answers.
        if (trackLoading) return
        trackLoading = true
        val sn = trackNo.substring(index + 1, trackNo.length)
        var userId = AppHelper.checkLogin(cachedContext)
        val disposable = ShopApi.fetchMailDetail(id, object : BeanCallback {
            override fun onSuccess(code: Int, baseResponse: BaseBean) {
                trackLoading = false
                var msgs = baseResponse.data.shipMsg
                if (msgs == null || msgs.isEmpty()) {
                    Toast.makeText(cachedContext, "物流信息为空", Toast.LENGTH_SHORT).show()
                    return
                }
                var tracks = ArrayList<Track>()
                msgs.forEach { s -> tracks.add(Track.fromMap(s)) }
                // Example: for entries [A, B("…已收取快件"), C], B is dropped, leaving [A, C].
                if (tracks.size >= 2 && tracks[1].remark.contains("已收取快件")) {
                    tracks.removeAt(1)
                }
                // A synthetic "卖家已发货" step is put in front and takes the timestamp of the current
                // first entry, so [A, C] becomes [S(time of A), A, C].
                if (tracks.size > 0) {
                    var track = Track()
                    track.remark = "卖家已发货"
                    track.status = "已发货"
                    track.time = tracks[0].time
                    tracks.add(0, track)
                }
                showTrackPopup(c, tracks)
            }

            override fun onFail(code: Int) {
                trackLoading = false
                Toast.makeText(cachedContext, "请求失败", Toast.LENGTH_SHORT).show()
            }
        })
        ApiExecutor.bind(disposable, this)
    }

    // Cells are built from the newest track to the oldest
    private fun buildTrackCells(list: List<Track>): List<RecyclerCell> {
        // Example: with 3 tracks the order is i=2 MailCellEnd, i=1 MailCell, i=0
        // MailCellStart(false), and a single track becomes MailCellStart(true).
        var i = list.size - 1
        var list1: MutableList<RecyclerCell> = ArrayList()
        while (i >= 0) {
            list1.add(if (list.size == 1) MailCellStart(list[i], true) else if (i == list.size - 1)
                MailCellEnd(list[i]) else if (i == 0) MailCellStart(list[i], false) else MailCell(list[i]))
            --i
        }
        return list1;
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): RvBaseFragmentBinding {
        return RvBaseFragmentBinding.inflate(inflater, group, false)
    }

    override fun canLoadMore(): Boolean {
        // True only until the first request has been sent.
        return maxPage >= pageIndex
    }

    /**
     * Every item has to be an OrderListTemp, or the cast throws.
     */
    override fun buildItems(list: MutableList<out Any>): List<RecyclerCell> {
        var list1: MutableList<RecyclerCell> = ArrayList()
        list.forEach { item ->
            var orderListTemp = (item as OrderListTemp)
            list1.add(TraderCell(orderListTemp, object : TraderCell.OnClickListener {
                override fun onSure(c: Int) {
                    confirmOrder(c)
                }

                // c goes to the cancel request, and i is the adapter row that is removed at once.
                override fun onDel(c: Int, i: Int) {
                    deleteOrder(c)
                    adapter!!.remove(i)
                }

                override fun onPay(c: Int) {
                    // The payment screen is opened for result with code 4001, which
                    // onActivityResult handles.
                    BalanceActivity.start2(requireActivity(), c) { intent ->
                        if (intent != null) {
                            startActivityForResult(intent, 4001)
                        }
                    }

                }

                override fun onMail(c: Int) {
                    loadTrack(c)
                }

                // Collects every product id in the order across all its stores and passes them to
                // OrderPayActivity as "ids".
                override fun onBuy(c: Int) {
                    var productIds: ArrayList<Int> = ArrayList()
                    orderList?.get(c)?.userList?.forEach { userTemp ->
                        userTemp.goodsTemp?.forEach { goodsTemp ->
                            productIds.add(goodsTemp.productId)
                        }
                    }
                    var userId = AppHelper.checkLogin(cachedContext)
                    var intent = Intent(cachedContext, OrderPayActivity::class.java)
                    intent.putIntegerArrayListExtra("ids", productIds)
                    hostActivity!!.startActivityForResult(intent, 1002)
                }

                // Here c is matched against orderId instead of being used as a list index, and the
                // matching order's tracking number is passed on as "shipNo".
                override fun onItemClick(c: Int) {
                    orderList!!.forEach { s ->
                        if (s.orderId == c) {
                            var intent = Intent(cachedContext, TraderDetailActivity::class.java)
                            intent.putExtra("id", c)
                            intent.putExtra("shipNo", s.trackNo)
                            hostActivity!!.startActivityForResult(intent, 1002)
                        }
                    }
                }

                override fun onBack(position: Int, goodsPos: Int) {

                }
            }))
        }
        return list1
    }

    override fun loadMore() {
        loadOrders()
    }

    override fun refreshData() {
        // The page counter and the rows are reset before the request, and refreshing makes the
        // success callback clear and stop the spinner again.
        pageIndex = 1
        adapter?.clear()
        loadOrders()
        refreshing = true
    }

    override fun initData() {
        setColorSchemeResources(R.color.colorAccent)
        // Loading starts right after styling the list, so this first call takes the page-1 path.
        getRecyclerView()!!.setBackgroundColor(cachedContext!!.resources.getColor(R.color.discover_background))
        this.loadOrders()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful payment return clears the active fragment that deleteOrder may have set on
        // OrderActivity.
        if (requestCode == 4001 && resultCode == Activity.RESULT_OK) {
            (hostActivity as OrderActivity?)!!.setActiveFragment(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // The context is cached here because the request callbacks and the toasts use
        // cachedContext.
        setCachedContext(context)
        if (args != null) {
            orderType = args.getString("type")
        }
    }

    override fun onFragmentVisibleChange(visible: Boolean) {
        super.onFragmentVisibleChange(visible)
        // A refresh happens only when the tab becomes visible with needRefresh set, and hiding the
        // tab does nothing.
        if (visible && needRefresh) {
            refreshData()
        }
    }

    /**
     * Lets the host check whether the tracking popup is open, for example before handling Back.
     */
    fun isPopupShowing(): Boolean {
        return popupWindow?.isShowing ?: false
    }

    fun dismissPopup() {
        if (popupWindow != null && (popupWindow?.isShowing ?: false)) {
            popupWindow?.dismiss()
        }
    }

    companion object {
        /**
         * The type string is stored under "type", which onCreate reads back into orderType.
         */
        fun newInstance(type: String?): TraderFragment {
            val args = Bundle()
            val fragment = TraderFragment()
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }

}
