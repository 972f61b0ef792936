/*
 * Builds and submits a checkout screen from a pre-order fetched from the shop API. Cells go into
 * one RecyclerView adapter in a fixed order: the address cell at position 0, the coupon cell at
 * position 1, one detail cell per store, and the pay-total cell last. One Total object is handed
 * to the pay cell, then changed by the coupon listener and by coupon results, after which the last
 * adapter item is redrawn. Address and coupon picks come back through onActivityResult under
 * request codes 3002 and 3003. order() reads the address, coupon and midou from the cells, calls
 * createOrder and hands the new order id to BalanceActivity for payment.
 */
package com.myapp.weimilan.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.adapter.RVSimpleAdapter
import com.myapp.weimilan.adapter.cell.OrderAddressCell
import com.myapp.weimilan.adapter.cell.OrderCouponCell
import com.myapp.weimilan.adapter.cell.OrderDetailCell
import com.myapp.weimilan.adapter.cell.OrderPayCell
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.base.recycler.SpaceItemDecoration2
import com.myapp.weimilan.bean.Coupon
import com.myapp.weimilan.bean.temp.DiscountTemp
import com.myapp.weimilan.bean.temp.OrderGoodTemp
import com.myapp.weimilan.bean.temp.OrderTemp
import com.myapp.weimilan.bean.temp.Total
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.ActivityPayDetailBinding
import com.myapp.weimilan.db.AddressRepository
import com.myapp.weimilan.db.entity.Address2 as AddressEntity
import com.myapp.weimilan.service.UserDataSync
import com.myapp.weimilan.utils.DensityUtils
import com.myapp.weimilan.utils.MilanLogger
import com.myapp.weimilan.utils.RxTransformer
import com.myapp.weimilan.utils.StatusBarUtils
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import io.realm.Realm
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class OrderPayActivity : BaseViewBindActivity<ActivityPayDetailBinding>() {
    /**
     * Resolved on first access through Kotlin's lazy, so the binding must already be set by then;
     * if it is still null at that moment, null is cached for the rest of the activity's life.
     */
    val mRecyclerView: RecyclerView? by lazy { binding?.recycler }

    val toolbar: Toolbar? by lazy { binding?.toolBar }

    val tool_top: View? by lazy { binding?.toolTop }


    // 期望收到的订单列表
    private var adapter: RVSimpleAdapter? = null
    /**
     * Can first come from the "bean" extra in init, but a successful pre-order fetch replaces it;
     * order() refuses to submit while it is null or empty, and the coupon result path dereferences
     * it with !!.
     */
    private var orders: ArrayList<OrderTemp>? = null

    // 购物车订单详情
    private var addressCell: OrderAddressCell? = null
    private var total : Total? = null
    private var couponCell : OrderCouponCell? = null
    private var payCell : OrderPayCell ? = null
    /**
     * Set in onResume and subtracted from the current time in onPause to report time spent on the
     * page.
     */
    private var resumeTime : Long = 0

    /**
     * Taken from the "id" extra; a non-zero value means an order already exists, and init sends it
     * straight to payment.
     */
    private var orderId = 0

    private var ids : List<Int>? = null

    /**
     * Opened in init and closed in onDestroy; used only to look up the coupon picked on the coupon
     * screen.
     */
    private var realm : Realm ? = null
    private fun isCouponEffective( coupon : Coupon , curDate : Date ) : Boolean
    {
        val sdf : SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        try
        {
            val curDate : Date= sdf.parse(sdf.format( curDate))
            val inEffectiveDate = sdf.parse(coupon.inEffectiveDate)
            if( curDate.after(inEffectiveDate ) )
                return false
            else
                return true
        }
        catch ( e : ParseException)
        {
            e.printStackTrace()

            return false
        }

    }

    /**
     * Sets up the list and requests the pre-order; every cell is added from the success callback,
     * so the list holds nothing until the response arrives.
     */
    private fun loadOrderData() {
        val mainLayoutManager = LinearLayoutManager(this)
        adapter = RVSimpleAdapter()

        mRecyclerView?.layoutManager = mainLayoutManager
        mRecyclerView?.addItemDecoration(SpaceItemDecoration2(DensityUtils.dp2px(this, 10F)))
        mRecyclerView?.setBackgroundColor(ContextCompat.getColor(this, R.color.discover_background))

        mRecyclerView?.adapter = adapter

        val authToken = AppHelper.checkLogin(this)

        ApiExecutor.bind(
            ShopApi.fetchPreOrder( authToken   ,
                object: BeanCallback {
                    override fun onSuccess(code: Int, preOrder: BaseBean) {
                        total = Total()
                        // These OrderTemp copies carry cart_id, typeId and storeId, which order()
                        // and the coupon price maps need. The detail cells built further down use
                        // separate copies that carry size and colour instead.
                        orders = ArrayList<OrderTemp>()
                        var curUserId = AppHelper.getIntPref("userId", 0)
                        val address = preOrder.data.address
                        val preOrderCarts = preOrder.data.checklist
                        for ( preCart in preOrderCarts) {
                            val order = OrderTemp()
                            order.userPic = preCart.avatar
                            order.userName = preCart.store
                            order.userId = preCart.store_id

                            val newGoods :MutableList<OrderGoodTemp> = ArrayList()
                            for( good in preCart.cartShops )
                            {
                                val orderGood = OrderGoodTemp()
                                orderGood.description = good.describ
                                orderGood.count = good.quantity
                                orderGood.pic = good.pic_single.img
                                orderGood.price = good.price
                                orderGood.productId = good.shop_id
                                orderGood.cart_id = good.cartId
                                orderGood.typeId = good.type_id
                                orderGood.storeId = good.store_id
                                newGoods.add(orderGood)
                            }
                            order.goods = newGoods
                            orders!!.add(order)
                        }

                        MilanLogger.debug( "fuck "+ address.address )
                        // An empty address text gives a cell with no data and opens the picker
                        // with type 1; otherwise the cell holds the address and the picker opens
                        // with type 2. order() refuses to submit while the cell's data is null.
                        if( TextUtils.isEmpty( address.address ))
                        {
                            MilanLogger.debug( "fuck11 "+ address.address )
                            addressCell = OrderAddressCell(null,
                                object : OrderAddressCell.OnItemClickListener {
                                    override fun onItemClick() {
                                        // 进入地址列表以更改地址
                                        val intent = Intent(mContext, AddressActivity::class.java)
                                        intent.putExtra("type", 1)
                                        startActivityForResult(intent, 3002)
                                    }
                                })
                        }
                        else
                        {
                            MilanLogger.debug( "fuck2 "+ address.address )
                            addressCell = OrderAddressCell(AddressEntity(
                            ).apply {
                                areaId = address.is_def
                                detail = address.phone
                                phone = address.name
                                name = address.address
                                id = address.addressId
                                defaultFlag = curUserId
                            },
                                object : OrderAddressCell.OnItemClickListener {
                                    override fun onItemClick() {
                                        // 进入地址列表以更改地址
                                        val intent = Intent(
                                            mContext,
                                            AddressActivity::class.java
                                        )
                                        intent.putExtra("type", 2)
                                        startActivityForResult(
                                            intent,
                                            3002
                                        )
                                    }
                                })
                        }


                        // Added first so that it stays at position 0, which onActivityResult
                        // refreshes with notifyItemChanged(0).
                        adapter?.add( addressCell )
                        // Picks the coupon worth the most. value_type 1 counts its value as a
                        // fixed amount. value_type 2 counts it as a percentage of shop_total,
                        // using integer division: value 15 on a total of 2500 gives 15*2500/100 =
                        // 375, which beats a fixed 300. Because the comparison is a strict >, a
                        // tie keeps the earlier coupon. A null or empty list leaves the value at 0
                        // and the coupon id at 0.
                        var couponPriceValue :Int =0
                        var bestCoupon: com.myapp.weimilan.beanex.netbean.Coupon? =null
                        if( preOrder.data.coupouslist!=null &&  preOrder.data.coupouslist.size > 0  ){

                            for( coupous in preOrder.data.coupouslist )
                            {
                                if( coupous.value_type ==1  && coupous.value > couponPriceValue )
                                {
                                    couponPriceValue = coupous.value
                                    bestCoupon = coupous
                                }
                                else if(coupous.value_type == 2 && (coupous.value* preOrder.data.shop_total / 100 ) > couponPriceValue  )
                                {
                                    couponPriceValue = (coupous.value* preOrder.data.shop_total / 100)
                                    bestCoupon = coupous
                                }
                            }

                        }
                        val couponTmp = DiscountTemp( )
                        couponTmp.couponPrice = couponPriceValue
                        couponTmp.couponId =  bestCoupon?.coupousId ?:0
                        couponTmp.midou = preOrder.data.integral_msg.useintegral
                        couponTmp.midouPrice = preOrder.data.integral_msg.exchange
                        // Both the midou price and the cell price take the exchange value from
                        // integral_msg.
                        couponTmp.price = preOrder.data.integral_msg.exchange

                        couponCell = OrderCouponCell( couponTmp  ,
                            object : OrderCouponCell.OnCouponListener {
                                // Puts the entered midou into the shared Total when checked, or 0
                                // when unchecked. The redraw is posted through a Handler on the
                                // current thread's looper, so it runs after this callback returns.
                                override fun onChecked(isCheck: Boolean, midou: Int) {
                                    if( isCheck )
                                        total?.midou = midou
                                    else
                                    {
                                        total?.midou = 0
                                    }
                                    MilanLogger.info("order detail isCheck" + isCheck+",midou:"+midou)
                                    Handler().post(Runnable {
                                        // The last item is the pay cell, since it is added last;
                                        // it shows the Total that was just changed.
                                        adapter?.notifyItemChanged(adapter?.itemCount!! - 1)
                                    })


                                }

                                override fun onItemClick() {
                                    // 进入优惠券列表以更改优惠券
                                    val intent = Intent(
                                        mContext,
                                        CouponActivity::class.java
                                    )
                                    // Built from orders. goodIds maps product id to unit price,
                                    // and a repeated product keeps the last price. userIds and
                                    // typeIds add up unit prices per store and per type, without
                                    // multiplying by count; for example, goods priced 100 and 50
                                    // from store 7 give userIds[7] = 150. The HashMaps go to
                                    // CouponActivity as extras.
                                    val userIds = HashMap<Int?, Int?>()
                                    val goodIds = HashMap<Int?, Int?>()
                                    val typeIds = HashMap<Int?, Int?>()

                                    for (order in orders!!) {
                                        for (good in order.goods) {
                                            goodIds[good.productId] = good.price
                                            userIds[good.storeId] =
                                                (userIds[good.storeId]
                                                    ?: 0) + good.price
                                            typeIds[good.typeId] =
                                                (typeIds[good.typeId]
                                                    ?: 0) + good.price
                                        }
                                    }

                                    intent.putExtra(
                                        "type",
                                        2
                                    )
                                    intent.putExtra("userIds", userIds)
                                    intent.putExtra("goodIds", goodIds)
                                    intent.putExtra("typeIds", typeIds)

                                    startActivityForResult(
                                        intent,
                                        3003
                                    )
                                }
                                // Keeps Total's midou in step with the typed amount and redraws
                                // the pay cell in the same way as onChecked.
                                override fun onTextChange(midou: Int) {

                                    total?.midou = midou

                                    Handler().post(Runnable {
                                        adapter?.notifyItemChanged(adapter?.itemCount!! - 1)
                                    })
                                }
                            })

                        adapter?.add(couponCell )

                        // One detail cell per store in the checklist; each one's actualPrice is
                        // set to the whole shop_total, not a per-store sum.
                        val goodCellList :MutableList<OrderDetailCell> = ArrayList<OrderDetailCell>()
                        val orderTmps =  preOrder.data.checklist
                        for( preCart in orderTmps){


                            val orderTmp = OrderTemp()
                            orderTmp.userPic = preCart.avatar
                            orderTmp.userName = preCart.store
                            orderTmp.userId = preCart.store_id
                            orderTmp.actualPrice = preOrder.data.shop_total

                            val newGoods :MutableList<OrderGoodTemp> = ArrayList<OrderGoodTemp>()

                            for( good in preCart.cartShops )
                            {
                                val orderGood = OrderGoodTemp()
                                orderGood.cart_id = good.cartId
                                orderGood.count = good.quantity
                                orderGood.description = good.describ
                                orderGood.pic = good.pic_single.img
                                orderGood.price = good.price
                                orderGood.productId = good.shop_id
                                orderGood.size = good.size
                                orderGood.colorful = good.colour
                                newGoods.add(orderGood)
                            }
                            orderTmp.goods = newGoods
                            // The trailing lambda ignores all three of its arguments, so item
                            // clicks in detail cells do nothing here.
                            goodCellList.add( OrderDetailCell(
                                orderTmp
                            ) { _, _, _ -> })
                        }


                        adapter?.addAll(goodCellList)

                        // The pay cell gets the same Total instance, so later changes to total
                        // show up once the last item is redrawn.
                        total?.price = preOrder.data.shop_total
                        total?.coupon = couponPriceValue
                        total?.discount = preOrder.data.level_msg.levelDiscount
                        payCell = OrderPayCell( total)
                        adapter?.add( payCell )

                    }

                    // On any failure the user sees a toast and the screen closes.
                    override fun onFail(code: Int) {
                        Toast.makeText(mContext, "商品信息异常", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }), this
        )
    }

    /**
     * Submits the order. It stops early, in this order: with a toast when orders is null or empty;
     * silently when the coupon cell has no coupon or no midou; with a toast when no address is
     * set; and with a toast when midou is negative.
     */
    fun order() {
        if (orders == null || orders!!.size == 0) {
            Toast.makeText(mContext, "正在获取订单数据", Toast.LENGTH_SHORT).show()
            return
        }

        val checkedCartIds : MutableList<Int>  = ArrayList<Int>()
        val notes = payCell?.notes
        val addressData = addressCell?.data
        for( order  in orders!!)
        {
            for( goodtmp in order.goods )
            {
                checkedCartIds.add( goodtmp.cart_id )
            }
        }
        val authToken = AppHelper.checkLogin(mContext  )
        // When no pre-order has loaded, couponCell is null, so both of these lookups return and
        // nothing is sent.
        val couponValue = couponCell?.coupon
        if(couponValue == null ) return
        val midou = couponCell?.midou
        if( midou == null) return
        if( addressData == null )
        {
            Toast.makeText( mContext , "请选择地址" , Toast.LENGTH_SHORT ).show()
            return
        }
        if( midou < 0 )
        {
            Toast.makeText(  mContext , "订单错误" , Toast.LENGTH_SHORT ).show()
            return
        }
        ApiExecutor.bind(
            ShopApi.createOrder(
                authToken,
                addressData.id,
                couponValue,
                midou,
                if(TextUtils.isEmpty(notes ))"" else notes ,
                object : BeanCallback {
                    override fun onSuccess(code: Int, resp: BaseBean) {
                        // The update broadcast goes out as soon as the order is created, before
                        // payment starts.
                        UserDataSync.sendUpdateBroadcast(authToken, 1014)
                        // Only a non-null payment intent moves on: payment starts under request
                        // code 4001, result 1002 is set for the caller, and this screen closes.
                        // With a null intent the user stays on this screen.
                        BalanceActivity.requestPayIntent(
                            this@OrderPayActivity,
                            resp.data.order_id  ) { intent ->
                                if (intent != null) {
                                    startActivityForResult(intent, 4001)
                                    setResult(1002)
                                    finish()
                                }
                            }

                    }
                    override fun onFail(code: Int) {
                        Toast.makeText(mContext, "订单错误", Toast.LENGTH_SHORT).show()
                    }
                }), this
        )


    }

    /**
     * Reads the extras, sets up the toolbar and a see-through status bar, then loads the pre-order
     * or shows an error view when the network is down.
     */
    override fun init(savedInstanceState: Bundle?) {
        orderId = intent.getIntExtra("id", 0)
        ids = intent.getIntegerArrayListExtra("ids")
        orders = intent.getParcelableArrayListExtra("bean")


        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }

        val window = window
        // Clearing the translucent flag and drawing system bar backgrounds lets statusBarColor
        // take effect. The fullscreen layout flags draw content under the status bar, so tool_top
        // is sized to the status bar's height to push the toolbar below it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        val statusBar = tool_top
        val layoutParams = statusBar?.layoutParams
        layoutParams?.height = StatusBarUtils.getStatusBarHeight(this)
        statusBar?.setLayoutParams(layoutParams)
        StatusBarUtils.setLightStatusBar(true, this)

        if (orderId == 0 && ids != null && ids!!.size > 0) {
        }
        // When offline, an empty adapter shows an error view; its reload button tries again only
        // once the network is available.
        if (NetworkUtils.isAvailable(mContext)) {
            loadOrderData()
        } else {
            adapter = RVSimpleAdapter()
            mRecyclerView?.layoutManager = LinearLayoutManager(this)
            mRecyclerView?.adapter = adapter
            val errorView: View =
                LayoutInflater.from(mContext).inflate(R.layout.discover_error, null)
            errorView.findViewById<View>(R.id.reload)
                .setOnClickListener {
                    if (NetworkUtils.isAvailable(mContext)) loadOrderData()
                }
            adapter?.showError(errorView)
        }

        // Opened before any activity result can arrive, since the 3003 branch reads coupons from
        // it with !!.
        realm = Realm.getDefaultInstance()
        binding?.order?.setOnClickListener { order() }
        // For an existing order this asks for a payment intent and finishes once one is given,
        // even though the pre-order request above may already have started.
        if (orderId != 0) {
            BalanceActivity.requestPayIntent(this, orderId) { intent ->
                if (intent != null) {
                    startActivity(intent)
                    finish()
                }
            }
        }

    }

    override fun setBinding(inflater: LayoutInflater): ActivityPayDetailBinding {
        return ActivityPayDetailBinding.inflate(inflater)
    }

    override fun onBundle(bundle: Bundle) {
    }

    /**
     * Handles returns from the address picker (3002) and the coupon picker (3003); any other code,
     * or a result other than RESULT_OK, changes nothing.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //地址列表页面
        var addressId = 0
        var couponId : Int? = 0
        if (requestCode == 3002 && resultCode == RESULT_OK) {
            addressId = data?.getIntExtra("id",0) ?: 0
            // Id 0 means no specific address was returned, so the first entry of
            // addressListSingleForMark(1) is shown. An empty list or an error clears the address
            // cell, which makes order() ask for an address again.
            if( addressId == 0)
            {
                val newAddressyncSubscribe = AddressRepository.addressListSingleForMark(1)
                    ?.compose(RxTransformer.asyncSingle())!!
                    .subscribe ({
                        val newAddress =
                            if( it != null && it.isNotEmpty() ) it.get(0)
                            else null

                        if (newAddress == null) {
                            addressCell?.setData(null)
                            adapter?.notifyItemChanged(0)
                        } else {
                            addressCell?.setData(newAddress)
                            adapter?.notifyItemChanged(0)
                        }

                    }, {
                        addressCell?.setData(null)
                        adapter?.notifyItemChanged(0)
                    })
                ApiExecutor.bind(newAddressyncSubscribe, this)
            }
            else
            {
                // For a given id the address is loaded by findAddress; a null result or an error
                // clears the cell as well.
                val pGetAddress = AddressRepository.findAddress(addressId)
                val g = pGetAddress?.compose(
                    RxTransformer.asyncSingle())
                val addressSubscribe = g?.subscribe ({ s ->
                    if( s!=null)
                    {
                        addressCell?.setData(s)
                        adapter?.notifyItemChanged(0)
                    }
                    else
                    {
                        addressCell?.setData(null)
                        adapter?.notifyItemChanged(0)
                    }

                },{
                    addressCell?.setData(null)
                    adapter?.notifyItemChanged(0)
                })
                if (addressSubscribe != null) {
                    ApiExecutor.bind(addressSubscribe, this)
                }
            }
        }

        else if (requestCode == 3003 && resultCode == RESULT_OK) {
            couponId = data?.getIntExtra( "id",0 )
            // A returned coupon id of 0 leaves the current coupon and totals as they are.
            if( couponId!=null && couponId == 0)
            {
                return;
            }
            AppHelper.checkLogin(mContext  )
            MilanLogger.debug( "coupon id :"+ couponId)
            // The coupon is looked up by id in Realm. When it is missing or no longer valid, that
            // is only logged, and the cell and totals keep their earlier values.
            val coupon1 = realm!!.where(Coupon::class.java).equalTo(
                "couponId",
                couponId
            ).findFirst()
            if(coupon1 == null || !coupon1.isValid )
            {
                MilanLogger.debug( "coupon id :"+ couponId +" not exist")
            }
            else {
                // Same per-product, per-store and per-type price maps as the ones built when the
                // coupon screen was opened.
                val userIds: MutableMap<Int?, Int?> = HashMap<Int?, Int?>()
                val goodIds: MutableMap<Int?, Int?> = HashMap<Int?, Int?>()
                val typeIds: MutableMap<Int?, Int?> = HashMap<Int?, Int?>()

                for (order in orders!!) {
                    for (good in order.goods) {
                        goodIds[good.productId] = good.price
                        userIds[good.storeId] =
                            (userIds[good.storeId]
                                ?: 0) + good.price
                        typeIds[good.typeId] =
                            (typeIds[good.typeId]
                                ?: 0) + good.price
                    }
                }
                // Type "1" is a fixed amount and is used as it is. Type "2" is a percentage
                // applied to up to three bases: the related product's price, the related store's
                // sum and the related type's sum. Each part is cut to an Int on its own; for
                // example, 10 percent of a store sum of 450 gives 450*10/100f = 45.0, which
                // becomes 45. An id that is missing or not a number becomes a null key, which
                // matches only a map entry whose own key is null, and otherwise adds 0.
                if (coupon1.type == "1") {
                    couponCell?.setData( coupon1.price)
                    couponCell?.setCouponId(coupon1.couponId)
                    total?.coupon = coupon1.price
                } else if (coupon1.type == "2") {
                    var calPrice :Int=0

                    calPrice += ((goodIds[coupon1.relateProduct?.toIntOrNull()] ?: 0) * coupon1.price / 100f).toInt()
                    calPrice += ((userIds[coupon1.relateUserId?.toIntOrNull()] ?: 0) * coupon1.price / 100f).toInt()
                    calPrice += ((typeIds[coupon1.typeID?.toIntOrNull()] ?: 0) * coupon1.price / 100f).toInt()
                    couponCell?.setData( calPrice)
                    MilanLogger.debug("coupon value :" + calPrice)

                    couponCell?.setCouponId(coupon1.couponId)
                    total?.coupon = calPrice

                }
                // Redraws the coupon cell at position 1 and the pay cell at the end, which reads
                // the updated total.coupon.
                adapter?.notifyItemChanged(1)
                adapter?.notifyItemChanged(adapter?.itemCount!! - 1)
            }
        }
    }

    override fun onDestroy() {
        // Closes the Realm instance opened in init before the activity is torn down.
        realm!!.close()
        super.onDestroy()
    }



    /**
     * Returns true for every item, so every menu selection counts as handled; only the home button
     * closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return true
    }


    protected override fun onPause() {
        super.onPause()
        // Sends a page-hit event to the analytics tracker, with the time since the last onResume
        // as the duration on the page.
        val manPageHitBuilder = MANPageHitBuilder("支付订单")
        manPageHitBuilder.setReferPage("")
        manPageHitBuilder.setDurationOnPage(System.currentTimeMillis() - resumeTime)
        val tracker = MANServiceProvider.getService().manAnalytics.defaultTracker
        tracker.send(manPageHitBuilder.build())
    }


    protected override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
    }

}
