/*
 * Shows a vertical list of goods returned by ShopApi.canCommentShop for the logged-in user. init
 * sets up the toolbar and a transparent status bar, attaches an RVSimpleAdapter to the
 * RecyclerView, opens a Realm instance and then calls loadData. loadData maps each response entry
 * into a GoodsTemp, and toCells wraps each one in a ChooseCommentCell before the cells are
 * appended to the adapter. A result for request 1003 clears the list and loads it again; any other
 * RESULT_OK result is passed back to the caller and closes the screen. The Realm opened in init is
 * closed in onDestroy.
 */
package com.myapp.weimilan.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.adapter.RVSimpleAdapter
import com.myapp.weimilan.adapter.cell.ChooseCommentCell
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.base.recycler.RecyclerCell
import com.myapp.weimilan.bean.Goods
import com.myapp.weimilan.bean.temp.GoodsTemp
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.RvBaseFragmentBinding
import com.myapp.weimilan.utils.StatusBarUtils

import io.realm.Realm

class ChooseOrderShopActivity : BaseViewBindActivity<RvBaseFragmentBinding>() {
    protected var baseAdapter: RVSimpleAdapter? = null
    private var realm: Realm? = null
    private val goodsData = HashMap<String, List<Goods>>()
    override fun setBinding(inflater: LayoutInflater): RvBaseFragmentBinding {
        return RvBaseFragmentBinding.inflate(inflater)
    }

    override fun init(savedInstanceState: Bundle?) {
        // Pull-to-refresh is turned off, so the list reloads only through onActivityResult.
        binding?.baseRefreshLayout?.isEnabled = false
        var inflater = LayoutInflater.from(this)
        // The toolbar is inflated without a parent and is added to toolbarContainer only after it
        // is fully configured.
        var layout = inflater.inflate(R.layout.toolbar_detail, null)
        var tool = layout!!.findViewById<Toolbar>(R.id.tool_bar)
        tool.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorPrimary, null))
        setSupportActionBar(tool)
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowTitleEnabled(false)
        }

        // On Lollipop and later the layout draws behind a transparent status bar, so the toolTop
        // spacer below is sized to keep the toolbar out from under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            // Translucent status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
        binding?.toolTop?.setVisibility(View.VISIBLE)
        //statusbar设置
        val statusbarParams = binding?.toolTop?.layoutParams
        statusbarParams?.height = StatusBarUtils.getStatusBarHeight(this)
        binding?.toolTop?.layoutParams = statusbarParams
        // This replaces the colorPrimary background set above; the later call wins, and the light
        // status bar set below keeps the icons readable on white.
        tool.setBackgroundColor(ContextCompat.getColor(this,R.color.white))
        val title = layout.findViewById<TextView>(R.id.title)
        title.text = "选择商品"
        binding?.toolbarContainer?.addView(layout)


        StatusBarUtils.getStatusBarHeight(this)
        StatusBarUtils.setLightStatusBar(true, this)
        binding?.frameMask?.visibility = View.VISIBLE


        baseAdapter = RVSimpleAdapter()
        binding?.baseFragmentRv?.adapter = baseAdapter
        val manager = LinearLayoutManager(mContext)
        manager.orientation = RecyclerView.VERTICAL
        binding?.baseFragmentRv?.layoutManager = manager
        // This instance must stay paired with the close in onDestroy.
        realm = Realm.getDefaultInstance()

        loadData()
    }

    private fun loadData() {
        val user = AppHelper.checkLogin(mContext)
        ApiExecutor.execute(ShopApi.canCommentShop(user, object : BeanCallback{
            override fun onSuccess(code: Int, baseResponse: BaseBean) {
                val list = ArrayList<GoodsTemp>()
                // Each showShops entry becomes one GoodsTemp, copied field by field in response
                // order.
                for(bean in baseResponse.data.showShops){
                    val temp = GoodsTemp()
                    temp.productId = bean.shopId
                    temp.subject = bean.os_id
                    temp.description = bean.describ
                    temp.price = bean.price
                    temp.headPicUrl = bean.avator
                    temp.create_date = bean.order_time
                    // A null pic gives an empty thumbnail URL and a width and height of 0, so
                    // every item still yields a row.
                    temp.thumbnailUrl = if(bean.pic == null) "" else bean.pic.img
                    temp.userId = "${bean.storeId}"
                    temp.userName = bean.store
                    temp.remark = bean.remarks
                    temp.width = if(bean.pic == null) 0 else bean.pic.width
                    temp.height = if(bean.pic == null) 0 else bean.pic.height
                    list.add(temp)
                }
                // Cells are appended rather than replacing the list, so a reload has to clear the
                // adapter first or rows would repeat.
                baseAdapter?.addAll(toCells(list))
            }

            // On failure the list is left as it is and nothing is shown.
            override fun onFail(code: Int) {
            }

        }), this)
    }

    override fun onBundle(bundle: Bundle) {
    }

    private fun toCells(list: List<GoodsTemp>): List<RecyclerCell> {
        val cells=ArrayList<RecyclerCell>()
        for (p in list) {

            val cell = ChooseCommentCell(p)
            cells.add(cell)
        }
        return cells
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 1003 the adapter is emptied before reloading, so the fresh rows do not stack
        // on the old ones.
        if(requestCode == 1003){
            goodsData.clear()
            baseAdapter?.clear()
            loadData()
        }else if(resultCode == RESULT_OK){
            // Any other successful result is passed up to this screen's caller.
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        realm!!.close()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow finishes the screen, and every item is reported as handled.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }
}
