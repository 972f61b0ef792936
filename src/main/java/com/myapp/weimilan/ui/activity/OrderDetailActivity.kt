/*
 * Shows the details of one order and the actions the user can take on it. init reads the order id
 * from the launching intent, sets up the toolbar and a vertical RecyclerView, then calls loadData,
 * which fetches the order and adds cells in a fixed order: status image, address, one cell per
 * store, totals. loadData also reveals action buttons that depend on the status. Pay, cancel and
 * service buttons start payment, call the server or open customer service. Results from child
 * screens arrive in onActivityResult, where a cancellation or return request clears and reloads
 * the list and a finished payment closes the screen with RESULT_OK.
 */
package com.myapp.weimilan.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.gyf.immersionbar.ImmersionBar
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.adapter.RVSimpleAdapter
import com.myapp.weimilan.adapter.cell.DetailAddressCell
import com.myapp.weimilan.adapter.cell.OrderAddressCell
import com.myapp.weimilan.adapter.cell.OrderCouponCell
import com.myapp.weimilan.adapter.cell.OrderDetailCell
import com.myapp.weimilan.adapter.cell.OrderImageCell
import com.myapp.weimilan.adapter.cell.OrderPayCell
import com.myapp.weimilan.adapter.cell.OrderTotalCell
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.base.recycler.SpaceItemDecoration2
import com.myapp.weimilan.bean.Coupon
import com.myapp.weimilan.bean.temp.OrderGoodTemp
import com.myapp.weimilan.bean.temp.OrderTemp
import com.myapp.weimilan.bean.temp.Total
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.OrderDetailBinding as ActivityOrderDetailBinding
import com.myapp.weimilan.db.AddressRepository
import com.myapp.weimilan.db.entity.Address2 as AddressEntity
import com.myapp.weimilan.db.entity.Advert
import com.myapp.weimilan.utils.DensityUtils
import com.myapp.weimilan.utils.MilanLogger
import com.myapp.weimilan.utils.RxTransformer
import com.colorful.widget.util.ApiExecutor
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import io.realm.Realm
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class OrderDetailActivity : BaseViewBindActivity<ActivityOrderDetailBinding>() {

    /**
     * Order id taken from the intent extra "id" (0 when absent); it is the key for fetching,
     * cancelling, paying and the service consult.
     */
    private var productId: Int = 0

    private var addressCell: OrderAddressCell? = null
    private var couponCell: OrderCouponCell? = null
    private var detail: List<OrderTemp>? = null
    private var totalCell: OrderPayCell? = null
    /**
     * Time in milliseconds recorded in onResume; onPause subtracts it to get the time spent on the
     * page.
     */
    private var mDuration: Long = 0

    private var mBaseAdapter: RVSimpleAdapter? = null
    /**
     * Opened in init and closed in onDestroy with !!, so onDestroy relies on init having run.
     */
    private var mRealm: Realm? = null
    private var mTotal: Total? = null

    /**
     * Parses inEffectiveDate with the pattern yyyy-MM-dd, which gives midnight at the start of
     * that day, and returns true while current is not after that instant. Any time later on that
     * same day is already after midnight, so it returns false. A date that cannot be parsed prints
     * the stack trace and also gives false.
     */
    private fun isActive(coupon: Coupon, current: Date): Boolean {
        val format = SimpleDateFormat("yyyy-MM-dd")
        try {
            return !current.after(format.parse(coupon.inEffectiveDate))
        } catch (pe: ParseException) {
            pe.printStackTrace()
        }

        return false
    }

    private fun loadData() {
        var user = AppHelper.checkLogin(mContext)
        var disposable = ShopApi.fetchOrderDetailEncrypted(
            productId,
            user
            , object : BeanCallback {
                // Builds all cells from the response; the adapter is only appended to, so a reload
                // must clear it first.
                override fun onSuccess(id: Int, response: BaseBean) {
                    val defAddr = AddressEntity()
                    defAddr.name = response.data.address_detail
                    defAddr.detail = response.data.phone
                    defAddr.phone = response.data.recipient
                    val advert = Advert()
                    advert.picUrl = ""

                    // allPrice is the sum of price converted with toInt() times quantity over
                    // every item of every store. For example, items at 30 x 2 and 15 x 1 give 75.
                    // It becomes the price in Total, while the other figures come straight from
                    // the server.
                    var list: ArrayList<OrderTemp> = ArrayList()
                    var allPrice = 0
                    response.data.orderShoplist.forEach {
                        // Each store becomes one OrderTemp, and every OrderTemp shares the
                        // order-level status and orderId.
                        var ot = OrderTemp()
                        ot.userId = it.store_id
                        ot.userPic = it.avatar
                        ot.userName = it.store
                        ot.status = response.data.order_status_name
                        ot.orderId = response.data.orderId
                        // The inner it shadows the store's it and refers to one item; each item
                        // becomes an OrderGoodTemp added to its store.
                        it.orderShops.forEach {
                            var ogt = OrderGoodTemp()
                            ogt.productId = it.shopId
                            ogt.count = it.quantity
                            ogt.price = it.price.toInt()
                            ogt.cart_id = it.osId
                            ogt.pic = it.pic.img
                            ogt.serviceId = it.serviceId
                            ogt.description = it.describ
                            ogt.colorful = it.colour
                            ogt.size = it.size
                            ot.addGoods(ogt)
                            allPrice += it.price.toInt() * it.quantity
                        }
                        list.add(ot)
                    }
                    // Added first, so the status image sits at adapter position 0; its map carries
                    // the status name and the order id as a string.
                    val image = OrderImageCell(hashMapOf<String, String>().apply {
                        put(
                            "status",
                            response.data.order_status_name
                        )
                        put("id", "" + response.data.orderId)
                    })
                    mBaseAdapter?.add(image)
                    mBaseAdapter?.add(DetailAddressCell(defAddr))
                    // One OrderDetailCell per store, each with a listener that looks the clicked
                    // good up again in list.
                    list.forEach {
                        mBaseAdapter?.add(OrderDetailCell(it, object : OrderDetailCell.OnItemClickListener {
                            override fun onBack(orderId: Int, goodsId: Int, state: Int) {
                                // Because every OrderTemp carries the same orderId, the first
                                // store holding a good with that product id wins, and the labelled
                                // break stops the search there. State 0 opens BackApproveActivity
                                // with the good's cart_id under request 4001. Any other state
                                // opens BackDetailActivity and passes the state itself as "id".
                                loop@ for (item in list) {
                                    if (orderId == item.orderId) {
                                        for (ogt in item.goods) {
                                            if (goodsId == ogt.productId) {
                                                when (state) {
                                                    0 -> {
                                                        val intent = Intent(
                                                            mContext,
                                                            BackApproveActivity::class.java
                                                        )
                                                        intent.putExtra("goodsId", ogt.cart_id)
                                                        startActivityForResult(intent, 4001)
                                                    }
                                                    else -> {
                                                        var intent = Intent(
                                                            mContext,
                                                            BackDetailActivity::class.java
                                                        )
                                                        intent.putExtra("id", state)
                                                        startActivity(intent)
                                                    }
                                                }
                                                break@loop
                                            }
                                        }
                                    }
                                }
                            }
                        }))
                    }
                    // The total cell is added last, so it sits at position itemCount - 1, which
                    // onActivityResult refreshes after a coupon change.
                    val total = Total()
                    total.count = response.data.pieces_total
                    total.coupon = response.data.coupous_save
                    total.level_save = response.data.level_save
                    total.price = allPrice
                    total.midou = response.data.integral_save
                    total.total = response.data.order_total
                    total.create_time = response.data.order_time
                    total.trade_no = response.data.order_sn
                    total.trading_no = response.data.ship_sn
                    mBaseAdapter?.add(OrderTotalCell(total))
                    // Only exact matches of the four status strings change a button, and each
                    // branch changes one or two buttons. Any other status leaves the buttons as
                    // they were, including any hidden earlier by a cancellation.
                    if (response.data.order_status_name == "待付款") {
                        //待付款
                        binding?.orderPay?.visibility = View.VISIBLE
                        binding?.orderCancel?.visibility = View.VISIBLE
                    } else if (response.data.order_status_name == "已发货") {
                        //已发货
                        binding?.orderMessage?.visibility = View.VISIBLE
                    } else if (response.data.order_status_name == "待发货") {
                        //待发货
                        binding?.orderSend?.visibility = View.VISIBLE
                    } else if (response.data.order_status_name == "已完成") {
                        //已完成
                        binding?.orderBack?.visibility = View.GONE
                    }
                }

                // A failed fetch shows nothing, so after reloadChanged has cleared the adapter the
                // list stays empty.
                override fun onFail(id: Int) {
                }
            })
        if (disposable != null) {
            ApiExecutor.addDisposable(disposable, this)
        }
    }

    fun orderCancel() {
        var user = AppHelper.checkLogin(mContext)
        // Cancels the order identified by productId.
        val disposable = ShopApi.cancelOrder(
            productId,
            user,
            object : BeanCallback {
                override fun onSuccess(id: Int, response: BaseBean) {
                    MilanLogger.info("订单" + productId + ": 已经被删除")
                    Toast.makeText(mContext, "订单已取消", Toast.LENGTH_SHORT).show()
                    // The closed order is reloaded without its pay and cancel buttons.
                    binding?.orderPay?.visibility = View.GONE
                    binding?.orderCancel?.visibility = View.GONE
                    reloadChanged()
                }

                override fun onFail(id: Int) {
                    // On failure only a toast is shown, and the buttons stay visible so the user
                    // can retry.
                    Toast.makeText(mContext, "订单取消失败", Toast.LENGTH_SHORT).show()
                }
            }
        )
        ApiExecutor.addDisposable(disposable, this)
    }

    fun orderPay() {
        // The payment intent is delivered through a callback; a null intent starts nothing. A
        // successful result under request 2002 closes this screen.
        BalanceActivity.requestPayIntent(this, productId) { intent ->
            if (intent != null) {
                startActivityForResult(intent, 2002)
            }
        }
    }

    fun orderSend() {
        // Both the consult source's page address and its custom field carry the order id, so the
        // service session is tied to this order.
        val source = ConsultSource("http://ping.shop.example/app/order-detail?id=$productId", "商城-android", "custom information string")
        source.custom = productId.toString()
        Unicorn.openServiceActivity(mContext, "在线客服", source)
    }

    override fun setBinding(inflater: LayoutInflater): ActivityOrderDetailBinding {
        return ActivityOrderDetailBinding.inflate(inflater)
    }

    override fun onBundle(bundle: Bundle) {

    }

    override fun init(savedInstanceState: Bundle?) {
        // A missing extra leaves productId at 0, and that value is still sent to the server.
        productId = intent.getIntExtra("id", 0)
        setSupportActionBar(binding?.toolBar)
        val bar = supportActionBar
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true)
            bar.setDisplayShowTitleEnabled(false)
        }
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        val manager = LinearLayoutManager(this)
        mBaseAdapter = RVSimpleAdapter()
        binding?.recycler?.setLayoutManager(manager)
        // Adds 10 dp of spacing between cells, converted to pixels for this screen's density.
        binding?.recycler?.addItemDecoration(SpaceItemDecoration2(DensityUtils.dp2px(this, 10f)))
        binding?.recycler?.setBackgroundColor(ContextCompat.getColor(this, R.color.discover_background))
        binding?.recycler?.setAdapter(mBaseAdapter)
        // The Realm is opened here because coupon results in onActivityResult query it.
        mRealm = Realm.getDefaultInstance()
        loadData()
        binding?.orderCancel?.setOnClickListener {
            orderCancel()
        }
        binding?.orderSend?.setOnClickListener {
            orderSend()
        }
        binding?.orderPay?.setOnClickListener {
            orderPay()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles an address choice under request 3002. An id of 0 loads the first address from
        // addressListSingleForMark(1); any other id looks that address up. On success, null or
        // error, addressCell is updated and position 0 is refreshed.
        if (requestCode == 3002 && resultCode == RESULT_OK) {
            val id = data?.getIntExtra("id",0)?:0
            if (id == 0) {
                val disposable = AddressRepository.addressListSingleForMark(1)
                ?.compose(RxTransformer.asyncSingle())
                ?.subscribe( {
                        // A null or empty list is treated the same as no address.
                        var address = if (!it.isNullOrEmpty()) {
                            it[0]
                        } else null
                        if (address == null) {
                            addressCell?.setData(null)
                            mBaseAdapter?.notifyItemChanged(0)
                        } else {
                            addressCell?.setData(address)
                            mBaseAdapter?.notifyItemChanged(0)
                        }
                    }, {
                        addressCell?.setData(null)
                        mBaseAdapter?.notifyItemChanged(0)
                    })
                ApiExecutor.addDisposable(disposable, this)
            } else {
                val disposable = AddressRepository.findAddress(id)
                ?.compose(RxTransformer.asyncSingle())
                ?.subscribe({
                        if (it == null) {
                            addressCell?.setData(null)
                            mBaseAdapter?.notifyItemChanged(0)
                        } else {
                            addressCell?.setData(it)
                            mBaseAdapter?.notifyItemChanged(0)
                        }
                    }, {
                        addressCell?.setData(null)
                        mBaseAdapter?.notifyItemChanged(0)
                    })
                // The subscription is registered with ApiExecutor only when it was created.
                if (disposable != null) {
                    ApiExecutor.addDisposable(disposable, this)
                }
            }
        } else if (requestCode == 3003 && resultCode == RESULT_OK) {
            val id = data?.getIntExtra("id", 0) ?: 0
            if (id == 0) {
                return
            }
            // Takes the first stored Coupon whose couponId equals the returned id.
            val coupon = mRealm!!.where(Coupon::class.java).equalTo("couponId", id).findFirst()
            couponCell?.setData(coupon!!.price)
            if (coupon != null) {
                couponCell?.setCouponId(coupon.couponId)
            }
            if (coupon != null) {
                mTotal?.coupon = coupon.price
            }
            // Refreshes position 1 and the last position, which holds the total cell when loadData
            // has completed.
            mBaseAdapter?.notifyItemChanged(1)
            mBaseAdapter?.let { it.notifyItemChanged(it.itemCount - 1) }
        } else if (requestCode == 2002 && resultCode == RESULT_OK) {
            // Passes the successful payment on to the caller, then closes the screen.
            setResult(RESULT_OK)
            finish()
        } else if (requestCode == 4001 && resultCode == RESULT_OK) {
            reloadChanged()
        }

    }

    /**
     * Sets RESULT_OK so the caller knows the order changed. Clearing the adapter before loadData
     * is required, because loadData appends and would otherwise duplicate every cell.
     */
    private fun reloadChanged() {
        setResult(RESULT_OK)
        mBaseAdapter?.clear()
        loadData()
    }

    override fun onDestroy() {
        // The Realm is closed before the superclass teardown runs.
        mRealm!!.close()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation closes the screen; returning true marks every menu item as handled.
            android.R.id.home -> finish()

            else -> {
            }
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        val builder = MANPageHitBuilder("订单详情")
        builder.setReferPage("")
        // The duration is the time since the last resume; for example, resumed at 1000 ms and
        // paused at 6000 ms reports 5000 ms.
        builder.setDurationOnPage(System.currentTimeMillis() - mDuration)
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build())
    }

    override fun onResume() {
        super.onResume()
        // Restarts the timer on each resume, so each pause reports only the latest visit.
        mDuration = System.currentTimeMillis()
    }
}
