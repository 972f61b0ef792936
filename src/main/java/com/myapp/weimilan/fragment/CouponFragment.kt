/*
 * Shows the signed-in user's coupons in a list, either for browsing or for picking one for an
 * order. newInstance stores the arguments and onCreate reads them back. initData opens a Realm and
 * calls loadCoupons, whose callback turns each fetched record into a Coupon inside a Realm
 * transaction, adds it to coupons and passes that list to showCoupons. showCoupons rebuilds the
 * adapter through buildItems, which wraps each coupon in a CouponCell whose click goes to
 * onCouponClicked. s_type is read by all of these: 0 opens a related store or product page on
 * click, any other value returns the coupon id to the calling activity, and 2 also filters coupons
 * against the order's maps.
 */
package com.myapp.weimilan.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.adapter.cell.CouponCell
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseRecyclerFragment
import com.myapp.weimilan.base.recycler.RecyclerCell
import com.myapp.weimilan.bean.Coupon
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.RvBaseFragmentBinding
import com.myapp.weimilan.ui.activity.DetailActivity
import com.myapp.weimilan.ui.activity.UserOtherActivity
import com.myapp.weimilan.utils.MilanLogger
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import io.realm.Realm
import java.text.SimpleDateFormat

/**
 * Paging and pull-to-refresh are off, so the list is filled only by loadCoupons, and realm is open
 * from initData until onDestroy.
 */
class CouponFragment : BaseRecyclerFragment<Coupon>() {

    /**
     * Holds TYPE_USABLE or TYPE_EXPIRED as passed in; only TYPE_USABLE sends the flag 1 to the
     * server, and any other value sends 0.
     */
    private var type = 0
    /**
     * Read from the "s_type" argument and 0 when that argument is absent; 0 means browsing,
     * non-zero means picking a coupon for an order, and 2 adds the per-order filter in
     * loadCoupons.
     */
    private var s_type = 0
    /**
     * Maps store id to an amount; in mode 2 a coupon whose storeId is a key qualifies when that
     * amount is at least the coupon's condition.
     */
    private var userIds: HashMap<Int, Int>? = null
    /**
     * Keyed by product id; the mode 2 filter checks only whether a key is present and never reads
     * the values.
     */
    private var goodIds: HashMap<Int, Int>? = null
    /**
     * Maps type id to an amount; its values are also summed into the order total that is checked
     * for coupons tied to no store, product or type.
     */
    private var typeIds: HashMap<Int, Int>? = null
    /**
     * Holds the cells from the last showCoupons call.
     */
    private var cells: List<RecyclerCell>? = null

    private var realm: Realm? = null

    /**
     * Created empty in initData; each load appends to it rather than replacing it.
     */
    private var coupons: MutableList<Coupon>? = null

    companion object {
        private const val TYPE_USABLE = 20
        private const val TYPE_EXPIRED = 21

        /**
         * The constants are private, so callers outside the class read them through these getters.
         */
        fun getTYPE_USABLE(): Int {
            return TYPE_USABLE
        }

        fun getTYPE_EXPIRED(): Int {
            return TYPE_EXPIRED
        }

        /**
         * Only type is stored, so s_type reads back as 0 and the fragment runs in browse mode.
         */
        fun newInstance(type: Int): CouponFragment {
            val fragment = CouponFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * No maps are stored, so onCreate reads all three back as null.
         */
        fun newInstance(type: Int, shopCart: Int): CouponFragment {
            val fragment = CouponFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("s_type", shopCart)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * HashMap is Serializable, which lets the maps go into the Bundle; onCreate casts them
         * back to HashMap<Int, Int>.
         */
        fun newInstance(
                type: Int,
                shopCart: Int,
                userMap: HashMap<Int, Int>?,
                goodsMap: HashMap<Int, Int>?,
                typeMap: HashMap<Int, Int>?
        ): CouponFragment {
            val fragment = CouponFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("s_type", shopCart)
            bundle.putSerializable("userIds", userMap)
            bundle.putSerializable("goodIds", goodsMap)
            bundle.putSerializable("typeIds", typeMap)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Inflated with attachToRoot false, so the binding is not attached to container here.
     */
    override fun createBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): RvBaseFragmentBinding = RvBaseFragmentBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getInt returns 0 for a missing key and getSerializable returns null, so partial
        // arguments leave the defaults in place.
        val bundle = this.arguments
        setCachedContext(context)
        if (bundle != null) {
            type = bundle.getInt("type")
            s_type = bundle.getInt("s_type")
            // The Bundle keeps no generic types, so these casts rely on newInstance having stored
            // HashMap<Int, Int> values.
            userIds = bundle.getSerializable("userIds") as HashMap<Int, Int>?
            goodIds = bundle.getSerializable("goodIds") as HashMap<Int, Int>?
            typeIds = bundle.getSerializable("typeIds") as HashMap<Int, Int>?
        }
    }

    override fun onDestroy() {
        // Closes the Realm instance opened in initData.
        realm!!.close()
        super.onDestroy()
    }


    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
    }


    /**
     * All coupons arrive in one response, so load-more and refresh do nothing.
     */
    override fun canLoadMore(): Boolean = false

    override fun loadMore() {}

    override fun refreshData() {}


    /**
     * A click looks up couponId in the list the cell was built from. In browse mode the first
     * match with a store id that is neither empty nor "0" opens UserOtherActivity; otherwise a
     * product id opens DetailActivity; if neither is set, nothing happens. Example: relateUserId
     * "0" and relateProduct "57" opens DetailActivity with id 57.
     */
    private fun onCouponClicked(coupons: List<Coupon?>, couponId: Int) {
        if (s_type == 0) {
            for (coupon in coupons) {
                if (coupon != null && coupon.couponId == couponId) {
                    if (!TextUtils.isEmpty(coupon.relateUserId) && coupon.relateUserId != "0") {
                        val intent = Intent(activity, UserOtherActivity::class.java)
                        intent.putExtra("id", coupon.relateUserId.toInt())
                        startActivity(intent)
                        return
                    } else if (!TextUtils.isEmpty(coupon.relateProduct) && coupon.relateProduct != "0") {
                        val intent = Intent(activity, DetailActivity::class.java)
                        intent.putExtra("id", coupon.relateProduct.toInt())
                        startActivity(intent)
                        return
                    }
                }
            }
            return
        } else {
            // Picking mode returns the chosen id in the "id" extra with RESULT_OK and finishes the
            // host activity.
            val data: Intent = Intent()
            data.putExtra("id", couponId)
            activity!!.setResult(Activity.RESULT_OK, data)
            MilanLogger.debug("coupon id :" + couponId)
            activity!!.finish()
        }
    }


    @SuppressLint("SimpleDateFormat")
    private fun loadCoupons() {
        // A result of 0 means no user is logged in; then nothing is requested and the list stays
        // as it is.
        val chat_id = AppHelper.instance.checkLogin(cachedContext)
        if (chat_id != 0) {
            // The flag argument is 1 for the usable list and 0 otherwise; for example, type 21
            // sends 0.
            ApiExecutor.execute(
                    ShopApi.fetchCouponsLog(
                            chat_id,
                            if (type == TYPE_USABLE) 1 else 0,
                            object : BeanCallback {
                                override fun onSuccess(code: Int, baseResponse: BaseBean) {
                                    // A null data, a null list or an empty list all show the empty
                                    // view, with the message chosen by s_type, and return without
                                    // calling showCoupons.
                                    if (baseResponse.data == null || baseResponse.data.coupouslist == null || baseResponse.data.coupouslist.isEmpty()) {
                                        val empty =
                                                LayoutInflater.from(
                                                        cachedContext
                                                ).inflate(R.layout.empty_coupon, null)
                                        if (s_type != 0) {
                                            (empty.findViewById(R.id.tv_empty) as TextView).text =
                                                    "没有该订单可用优惠券"
                                        } else {
                                            (empty.findViewById(R.id.tv_empty) as TextView).text =
                                                    "没有可用优惠券"
                                        }
                                        adapter!!.showEmpty(empty)
                                        return
                                    }

                                    // The block runs as one Realm transaction, which
                                    // copyToRealmOrUpdate inside it needs.
                                    realm!!.executeTransaction { realm ->
                                        var itemPrice = 0

                                        // The order total is the sum of the typeIds values; for
                                        // example, {3: 120, 7: 80} gives 200. It is computed only
                                        // when s_type is non-zero, and typeIds must then be
                                        // non-null.
                                        if (s_type != 0) {
                                            for (itemProduct in typeIds!!.values) {
                                                itemPrice += itemProduct
                                            }
                                        }
                                        // Stores the number of fetched coupons, not the number
                                        // that survive the filter.
                                        AppHelper.instance.putIntPref(
                                                "coupon",
                                                baseResponse.data.coupouslist.size
                                        )
                                        for (itemCoupon in baseResponse.data.coupouslist) {
                                            val coupon = Coupon()
                                            coupon.couponId = itemCoupon.coupousId

                                            // The start time is stored as text in yyyy-MM-dd
                                            // HH:mm:ss form, while the end time is copied as
                                            // received.
                                            coupon.effectiveDate =
                                                    SimpleDateFormat(
                                                            "yyyy-MM-dd HH:mm:ss"
                                                    ).format(
                                                            itemCoupon.s_time
                                                    )
                                            coupon.inEffectiveDate = itemCoupon.e_time

                                            coupon.limitPrice = itemCoupon.condition
                                            coupon.name = itemCoupon.title
                                            coupon.price = itemCoupon.value
                                            // Ids and the value type are stored as strings by
                                            // concatenation; onCouponClicked compares the id
                                            // strings with "0" and converts them back with toInt.
                                            coupon.type = itemCoupon.value_type.toString() + ""
                                            coupon.relateProduct = "" + itemCoupon.shopId
                                            coupon.relateUserName = itemCoupon.store
                                            coupon.relateUserId = itemCoupon.storeId.toString() + ""
                                            coupon.typeID = "" + itemCoupon.typeId
                                            coupon.typeNAME = itemCoupon.setType() + ""

                                            // Each coupon is tagged with the logged-in user's id.
                                            coupon.userId = chat_id

                                            // Mode 2 logs, stores and filters each coupon; the
                                            // other modes take the else branch.
                                            if (s_type == 2) {
                                                MilanLogger.debug(
                                                        "sType : 2,save coupon id :" + coupon.couponId
                                                )
                                                MilanLogger.debug(
                                                        "sType : 2,save coupon typeId :" + coupon.typeID
                                                )
                                                MilanLogger.debug(
                                                        "sType : 2,save coupon userId :" + coupon.relateUserId
                                                )
                                                MilanLogger.debug(
                                                        "sType : 2,save coupon shopId :" + coupon.relateProduct
                                                )
                                                MilanLogger.debug(
                                                        "sType : 2,save coupon condition :" + coupon.limitPrice
                                                )
                                                MilanLogger.debug(
                                                        "sType : 2,save coupon total :" + itemPrice
                                                )

                                                // Every fetched coupon is passed to realm.copyToRealmOrUpdate before
                                                // the filter, whether it ends up listed or not.
                                                realm.copyToRealmOrUpdate(coupon)
                                                // list only coupons that apply to the items of this order
                                                if ((typeIds!!.containsKey(itemCoupon.typeId) && typeIds!![itemCoupon.typeId]!! >= itemCoupon.condition) || (userIds!!.containsKey(
                                                                itemCoupon.storeId
                                                        ) && userIds!![itemCoupon.storeId]!! >= itemCoupon.condition) || goodIds!!.containsKey(
                                                                itemCoupon.shopId
                                                        ) || itemCoupon.shopId == 0 && itemCoupon.storeId == 0 && itemCoupon.typeId == 0 && itemPrice >= itemCoupon.condition
                                                ) {
                                                    // Reached when any of the four tests holds. Because
                                                    // && binds tighter than ||, the last test needs
                                                    // shopId, storeId and typeId all 0 and a total of at
                                                    // least the condition. Example: with typeIds {3:
                                                    // 150}, a coupon with typeId 3 and condition 100
                                                    // passes. A coupon with all three ids 0 and
                                                    // condition 300 fails the last test when the total
                                                    // is 200.
                                                    coupons?.add(coupon)
                                                    MilanLogger.debug(
                                                            "sType : 2,list coupon id :" + coupon.couponId
                                                    )
                                                    MilanLogger.debug(
                                                            "sType : 2,list coupon id :" + coupon.couponId
                                                    )
                                                }
                                                // Moves to the next record, so a coupon rejected by
                                                // the filter is not added.
                                                continue
                                            } else {
                                                // Modes other than 2 list every fetched coupon
                                                // without filtering it or writing it to Realm.
                                                coupons?.add(coupon)
                                            }
                                        }
                                    }

                                    // Runs after executeTransaction has returned, so coupons
                                    // already holds every record from this response.
                                    showCoupons(coupons)
                                }

                                override fun onFail(code: Int) {
                                    // With no network, the error view's reload button retries
                                    // loadCoupons only once the network is available again. A
                                    // failure while the network is up shows the same empty view as
                                    // an empty response.
                                    if (!NetworkUtils.isAvailable(context)) {
                                        val error =
                                                LayoutInflater.from(
                                                        context
                                                ).inflate(R.layout.discover_error, null)
                                        (error.findViewById(R.id.reload) as View).setOnClickListener {
                                            if (NetworkUtils.isAvailable(context)) {
                                                loadCoupons()
                                            }
                                        }
                                        adapter!!.showError(error)
                                    } else {
                                        val empty =
                                                LayoutInflater.from(
                                                        cachedContext
                                                ).inflate(R.layout.empty_coupon, null)
                                        if (s_type != 0) {
                                            (empty.findViewById(R.id.tv_empty) as TextView).text =
                                                    "没有该订单可用优惠券"
                                        } else {
                                            (empty.findViewById(R.id.tv_empty) as TextView).text =
                                                    "没有可用优惠券"
                                        }
                                        adapter!!.showEmpty(empty)
                                    }
                                }
                            }
                    ), this
            )
        }
    }

    override fun initData() {
        //disable swipe to refresh
        getRefreshLayout()!!.isEnabled = false
        coupons = ArrayList()

        // coupons and realm must exist before loadCoupons, because its callback writes into both.
        realm = Realm.getDefaultInstance()
        loadCoupons()
    }


    /**
     * Nothing is shown when adapter is null; coupons must be non-null, which initData ensures
     * before any load.
     */
    fun showCoupons(coupons: MutableList<Coupon>?) {
        // The adapter is cleared first: an empty list makes buildItems show the empty view and
        // return no cells.
        if (adapter != null) {
            adapter!!.clear()
            cells = buildItems(coupons!!)
            adapter!!.addAll(cells)
        }
    }

    /**
     * Builds one CouponCell per coupon in list order; an empty list shows the empty view, with the
     * message chosen by s_type, and returns no cells.
     */
    override fun buildItems(list: MutableList<out Coupon>): List<RecyclerCell> {
        val items: MutableList<RecyclerCell> = ArrayList()

        if (list.isEmpty()) {
            val empty =
                    LayoutInflater.from(
                            cachedContext
                    ).inflate(R.layout.empty_coupon, null)
            if (s_type != 0) {
                (empty.findViewById(R.id.tv_empty) as TextView).text = "没有该订单可用优惠券"
            } else {
                (empty.findViewById(R.id.tv_empty) as TextView).text = "没有可用优惠券"
            }
            adapter!!.showEmpty(empty)
            return items
        }

        for (coupon in list) {
            val cellHelpName = CouponCell(coupon)
            // Each cell gets the whole list, so the click handler finds its coupon by id rather
            // than by position.
            cellHelpName.setListener { couponId: Int -> onCouponClicked(list, couponId) }
            items.add(cellHelpName)
        }
        return items
    }


}
