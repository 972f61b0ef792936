/*
 * Shows a paged list of discounted goods from ShopApi.fetchAreaMembers and keeps only those whose
 * typeId fits this tab's type. The type comes in through the bundle made by newInstance and is
 * read back in onCreate. initData, loadMore and refreshData all end in loadData, which advances
 * the shared page counter. Each reply recomputes pages, which canLoadMore uses to stop paging.
 * isRefresh tells the callback whether to clear the adapter and goodsList before appending, and
 * the cells built in buildItems send taps, favorites and purchases back to collect and buyNow.
 */
package com.myapp.weimilan.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.adapter.cell.DiscountCell
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseRecyclerFragment
import com.myapp.weimilan.base.recycler.RecyclerCell
import com.myapp.weimilan.bean.Goods
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.RvBaseFragmentBinding
import com.myapp.weimilan.ui.activity.DetailActivity
import com.myapp.weimilan.ui.activity.OrderPayActivity
import com.myapp.weimilan.utils.MilanLogger
import java.util.ArrayList
import kotlin.math.ceil

class DiscountTabFactory : BaseRecyclerFragment<Goods>() {

    private var type: Int = 0

    companion object {
        /**
         * These constants choose the filter in loadData. TYPE_ALL keeps every item, TYPE_16 keeps
         * typeId 16, TYPE_5_25 keeps typeId 5 or 25, and TYPE_OTHERS keeps the rest; any other
         * type value keeps nothing.
         */
        const val TYPE_ALL = 1000
        const val TYPE_OTHERS = -1000
        const val TYPE_5_25 = 2219
        const val TYPE_16 = 2218

        /**
         * Stores type under the "type" key that onCreate reads. A fragment built without these
         * arguments keeps type 0, which matches no filter branch.
         */
        fun newInstance(type: Int): DiscountTabFactory {
            val fragment = DiscountTabFactory()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    private var isRefresh = false
    private var count = 0
    /**
     * Total page count from the last reply. It starts at 1 so the first request passes the page >
     * pages check in canLoadMore.
     */
    private var pages = 1
    /**
     * Holds the same goods as the adapter, in the same order, so collect can look one up by its
     * adapter position.
     */
    private val goodsList = ArrayList<Goods>()
    private fun loadData() {
        val i = AppHelper.getIntPref("userId", 0)
        // page++ sends the current page and advances the counter before the reply arrives, so
        // while a request is in flight page already names the next page.
        ApiExecutor.execute(
            ShopApi.fetchAreaMembers(i, page++,
                object : BeanCallback {
                    override fun onFail(code: Int) {
                        // On failure only the active spinner is hidden. page has already been
                        // advanced, so the next request asks for the following page.
                        if (isRefresh) {
                            setRefreshing(false)
                            isRefresh = false
                        } else {
                            hideLoadMore()
                        }
                    }

                    override fun onSuccess(code: Int, baseResponse: BaseBean) {
                        if (isRefresh) {
                            // Old rows are cleared only when fresh data arrives, so the list stays
                            // visible during a refresh.
                            adapter!!.clear()
                            goodsList.clear()
                            setRefreshing(false)
                            isRefresh = false
                        } else {
                            hideLoadMore()
                        }
                        // For example, total 45 with num 20 gives 2.25, which rounds up to 3
                        // pages. A num of 0 makes the division Infinity or NaN, and toInt turns
                        // these into Int.MAX_VALUE or 0.
                        pages = ceil(
                            baseResponse.data.shoplist.more.total.toDouble() /
                                baseResponse.data.shoplist.more.num.toDouble()
                        ).toInt()
                        val list = ArrayList<Goods>()
                        baseResponse.data.shoplist.shops.forEach { bean ->
                            val goods = Goods()
                            goods.height = bean.pic.height
                            goods.width = bean.pic.width
                            goods.name = bean.title
                            goods.description = bean.title
                            goods.thumbnailUrl = bean.pic.img
                            goods.productId = bean.shopId
                            goods.userName = bean.store
                            goods.isCollect = bean.is_favorite
                            goods.userId = "" + bean.storeId
                            goods.userId = "" + bean.is_selected
                            goods.price = bean.price
                            // Each item is kept or dropped by comparing its typeId with the tab's
                            // filter.
                            when (type) {
                                TYPE_ALL -> {
                                    list.add(goods)
                                }
                                TYPE_16 -> {
                                    if (bean.typeId == 16) {
                                        list.add(goods)
                                    }
                                }
                                TYPE_5_25 -> {
                                    if (bean.typeId == 5 || bean.typeId == 25) {
                                        list.add(goods)
                                    }
                                }
                                TYPE_OTHERS -> {
                                    if (bean.typeId != 16 && bean.typeId != 5 && bean.typeId != 25) {
                                        list.add(goods)
                                    }
                                }
                            }
                        }
                        goodsList.addAll(list)
                        //如果筛选后一个商品都没有，就继续加载下一页。
                        if (list.size == 0 && page <= pages) {
                            loadData()
                        }
                        adapter!!.addAll(buildItems(list))
                    }
                }), this
        )
    }

    override fun canLoadMore(): Boolean {
        // Paging is blocked while the adapter shows an empty, load-more, error or loading state,
        // or once page has passed pages.
        return if (adapter!!.isShowEmpty || adapter!!.isShowLoadMore || adapter!!.isShowError || adapter!!.isShowLoading || page > pages) {
            MilanLogger.info("can not show loadMore")
            false
        } else {
            true
        }
    }

    override fun buildItems(data: MutableList<out Goods>): MutableList<RecyclerCell> {
        val rv = ArrayList<RecyclerCell>()
        for (t in data) {
            // Each cell gets its own listener. Detail opens DetailActivity with the id, collect
            // receives the cell's position, and buy passes the whole Goods.
            val itemClickListener = object : DiscountCell.OnItemClickListener {
                override fun onItemClick(id: Int) {
                    val intent = Intent(obtainContext(), DetailActivity::class.java)
                    intent.putExtra("id", id)
                    startActivity(intent)
                }

                override fun onItemCollect(productId: Int, position: Int) {
                    collect(productId, position)
                }

                override fun onItemBuy(id: Goods) {
                    buyNow(id)
                }
            }
            rv.add(DiscountCell(t, itemClickListener))
        }
        return rv
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): RvBaseFragmentBinding {
        return RvBaseFragmentBinding.inflate(inflater, parent, false)
    }

    override fun loadMore() {
        // While a refresh is pending, its reply clears the list, so a load-more started at the
        // same time is skipped instead of mixing with the replacement.
        if (isRefresh) {
            return
        }
        loadData()
    }

    override fun refreshData() {
        // page is reset before loadData runs so the refresh asks for page 1, and isRefresh makes
        // its reply replace the list.
        page = 1
        isRefresh = true
        loadData()
    }

    override fun initData() {
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt gives 0 when the key is missing.
            type = it.getInt("type")
        }
    }

    fun collect(id: Int, position: Int) {
        // The result of checkLogin is used as the user id, and 0 means nobody is logged in.
        val i = AppHelper.checkLogin(context)
        if (i == 0) {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show()
            return
        }
        val favorite = ShopApi.favoriteShop(i, id, object : BeanCallback {
            override fun onFail(code: Int) {
                Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(code: Int, baseResponse: BaseBean) {
                Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show()
                // position indexes goodsList, which lines up with the adapter only while both hold
                // the same items in the same order.
                goodsList[position].isCollect = 1
                adapter!!.notifyItemChanged(position)
            }
        })
        ApiExecutor.execute(favorite, this)
    }

    /**
     * The next page to request starts at 1. Each request increments it and refreshData resets it.
     */
    private var page = 1

    fun buyNow(detailBean: Goods) {
        val i = AppHelper.checkLogin(context)
        if (i == 0) {
            return
        }
        val list = ArrayList<Int>()
        val productId = detailBean.productId
        list.add(productId)
        // Adds one unit of the product to the cart. On success it opens OrderPayActivity with
        // request code 4; when not logged in, buyNow returns without a message, unlike collect.
        val addCart = ShopApi.addCart(i, 1, productId, "", "", "", 1, object : BeanCallback {
            override fun onFail(code: Int) {
                Toast.makeText(context, "加入购物车失败", Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(code: Int, baseResponse: BaseBean) {
                val intent = Intent(obtainContext(), OrderPayActivity::class.java)
                startActivityForResult(intent, 4)
            }
        })
        ApiExecutor.execute(addCart, this)
    }
}
