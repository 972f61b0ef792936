/*
 * Fetches one store for the signed-in member and fills the screen with it. onBundle reads the
 * store id, then init sets up a two-column staggered grid and calls loadStore. The response's
 * title goes into userName, and each shop entry is copied into a Goods wrapped in a GoodsCell.
 * Tapping a cell opens DetailActivity, passing the clicked view's tag, cast to Int, as the "id"
 * extra.
 */
package com.myapp.weimilan.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.adapter.RVSimpleAdapter
import com.myapp.weimilan.adapter.cell.GoodsCell
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.bean.Goods
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.UserOtherBinding

/**
 * A store's page: its name and its goods. The store id comes in the "id" extra.
 */
class UserOtherActivity : BaseViewBindActivity<UserOtherBinding>() {
    /**
     * Bundle.getInt gives 0 when the "id" key is missing, so the request then asks for store 0.
     */
    private var storeId = 0
    private val adapter = RVSimpleAdapter()

    override fun setBinding(inflater: LayoutInflater): UserOtherBinding {
        return UserOtherBinding.inflate(inflater)
    }

    override fun onBundle(bundle: Bundle) {
        storeId = bundle.getInt("id")
    }

    override fun init(savedInstanceState: Bundle?) {
        binding?.toolBar?.setNavigationOnClickListener { finish() }
        binding?.recycler?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding?.recycler?.adapter = adapter
        loadStore()
    }

    private fun loadStore() {
        // The member id stored under "userId", or 0 when none is stored; it is sent along with the
        // store id.
        val memberId = AppHelper.instance.getIntPref("userId", 0)
        ApiExecutor.execute(ShopApi.fetchStore(storeId, memberId, object : BeanCallback {
            override fun onFail(code: Int) {
            }

            override fun onSuccess(code: Int, baseResponse: BaseBean) {
                binding?.userName?.text = baseResponse.data.title
                // Cells are appended to the shared adapter in response order, one per shop.
                for (shop in baseResponse.data.shoplist.shops) {
                    val goods = Goods()
                    goods.productId = shop.shopId
                    goods.name = shop.title
                    goods.description = shop.describ
                    goods.price = shop.price
                    goods.userName = shop.store
                    // Goods keeps userId as a String, so the numeric store id is turned into text
                    // by concatenation.
                    goods.userId = "" + shop.storeId
                    // A shop without a picture gets an empty URL and a 0 by 0 size, so pic is
                    // never dereferenced when it is null.
                    goods.thumbnailUrl = if (shop.pic == null) "" else shop.pic.img
                    goods.width = if (shop.pic == null) 0 else shop.pic.width
                    goods.height = if (shop.pic == null) 0 else shop.pic.height
                    adapter.add(GoodsCell(goods, GoodsCell.OnItemClickListener { v ->
                        val intent = Intent(mContext, DetailActivity::class.java)
                        intent.putExtra("id", v.tag as Int)
                        startActivity(intent)
                    }))
                }
            }
        }), this)
    }
}
