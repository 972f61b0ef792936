/*
 * Hosts one order-list fragment in frame_main, chosen from the "type" intent extra and tagged with
 * that same string so later lookups can find it again. init sizes the top stub to the status bar
 * height, lets content draw under a transparent status bar, then commits the fragment. Back
 * presses, activity results and destruction each fetch the fragment again by that tag. onResume
 * and onPause bracket a time-on-page measurement that is sent to the MAN analytics tracker.
 */
package com.myapp.weimilan.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.google.android.material.tabs.TabLayout
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.binding.ActivityOrderBinding
import com.myapp.weimilan.service.UserDataSync
import com.myapp.weimilan.fragment.OrderFragment
import com.myapp.weimilan.fragment.TraderFragment
import com.myapp.weimilan.ui.view.ClickFrameLayout
import com.myapp.weimilan.utils.StatusBarUtils
import com.myapp.weimilan.widget.StatusBarViewStub

/**
 * Left open so a subclass can reuse the screen; when the instance is an OrderActivity, init hosts
 * an OrderFragment instead of a TraderFragment.
 */
open class TraderActivity : BaseViewBindActivity<ActivityOrderBinding>(), ViewPager.OnPageChangeListener {
    /**
     * Also serves as the fragment tag, so every findFragmentByTag call depends on it keeping the
     * value read in init.
     */
    private var type: String? = null
    private val fragments: List<OrderFragment>? = null

    /**
     * Each view is read from binding on first access and cached; if binding is still null at that
     * moment, the cached value stays null.
     */
    val tool_top: StatusBarViewStub? by lazy { binding?.toolTop }
    val tool_bar: Toolbar? by lazy { binding?.toolBar }

    val viewPager: ViewPager? by lazy { binding?.vpContent }
    val frame_main: ClickFrameLayout? by lazy { binding?.frameMain }
    val container: RadioGroup? by lazy { binding?.container }
    val tabLayout: TabLayout? by lazy { binding?.tab }
    val order_title: TextView? by lazy { binding?.orderTitle }
    val statusBarHeight: Int
        get() {
            // Looks up the platform's own dimen; when the lookup yields no id, the height is 0.
            val resourceId =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }
    private var isShow = false


    override fun setBinding(inflater: LayoutInflater): ActivityOrderBinding {
        return ActivityOrderBinding.inflate(inflater)
    }
    override fun init(savedInstanceState: Bundle?) {
        // Gives the top stub the status bar height so the toolbar sits below the status bar once
        // the layout is extended underneath it.
        var lp = tool_top?.layoutParams
        if (lp != null) {
            lp.height = statusBarHeight
        }
        tool_top?.layoutParams = lp
        setSupportActionBar(tool_bar)
        type = intent.getStringExtra("type")

        StatusBarUtils.setStatusBarMode(true, this)
        //toolbar不显示应用名
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(false)
        val windows = window
        windows.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        //内容向上扩展，侵占statusBar的空间
        windows.decorView.systemUiVisibility = (View
            .SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        //设置状态栏透明
        windows.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        windows.statusBarColor = Color.TRANSPARENT
        StatusBarUtils.setStatusBarMode(true, this)
        order_title?.text = "我的订单"
        order_title?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // Maps the extra to one of five known labels; an unknown or null value falls back to "全部",
        // so "退款" becomes TraderFragment("全部").
        val fragment = if (this is OrderActivity) OrderFragment.newInstance(type) else when (type) {
            "全部" -> {
                TraderFragment.newInstance("全部")
            }
            "待发货" -> TraderFragment.newInstance("待发货")
            "待收货" -> TraderFragment.newInstance("待收货")
            "已完成" -> TraderFragment.newInstance("已完成")
            "待付款" -> TraderFragment.newInstance("待付款")
            else -> {
                TraderFragment.newInstance("全部")
            }
        }
        // The tag is the raw extra, not the mapped label, so in the "退款" example the fragment is
        // still found under "退款".
        supportFragmentManager.beginTransaction().replace(R.id.frame_main, fragment, type)
            .commit()
        //点击主区域时隐藏container
        frame_main?.setListener(object : ClickFrameLayout.OnFrameClickListener {
            override fun onFrameClick() {
                // The container is hidden only when the flag says it is showing, and the flag is
                // reset so repeat taps do nothing.
                if (isShow) {
                    container?.visibility = View.GONE
                    isShow = false
                }
            }
        })

    }

    override fun onBundle(bundle: Bundle) {

    }


    fun notifyFragment(fragment: Fragment?) {
        val frm = supportFragmentManager.findFragmentByTag(type)
        // Only a TraderFragment gets the refresh flag; a hosted OrderFragment is left unchanged.
        if (frm is TraderFragment) {
            frm.needRefresh = true
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {

            // After request 1002 returns, the tagged fragment is flagged for refresh only while it
            // is not hidden.
            1002 -> {
                val fragment =
                    supportFragmentManager.findFragmentByTag(type) as Fragment?
                if (fragment?.isHidden == false) {
                    notifyFragment(fragment)
                }
            }
        }
    }


    override fun onBackPressed() {
        // The safe cast yields null for a TraderFragment, so on that screen back always falls
        // through to the default action.
        val fragment = supportFragmentManager.findFragmentByTag(type) as? OrderFragment
        if (fragment?.isPopupShowing() == true) {
            fragment.dismissPopup()
        } else {
            // The system back action runs only when no popup was closed by this press.
            super.onBackPressed()
        }
    }




    override fun onDestroy() {
        super.onDestroy()
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            // The loop stops at the first cancelled OrderFragment, so each of the two broadcasts
            // goes out at most once per destruction.
            if (fragment is OrderFragment && fragment.cancelled) {
                val context = AppHelper.instance.checkLogin(this)
                UserDataSync.sendUpdateBroadcast(context, 1012)
                UserDataSync.sendUpdateBroadcast(context, 1014)
                break
            }
        }
    }

     override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
            // True is returned for every item, so all menu selections are consumed here, including
            // ones other than home.
            return true



    }

    //页面停留时长统计
    private var mDuration: Long = 0
    override fun onResume() {
        super.onResume()
        // Start time of the current visit, reset on every resume.
        mDuration = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        val builder = MANPageHitBuilder("订单容器")
        builder.setReferPage("")
        // Elapsed milliseconds since the latest onResume, e.g. a resume at 10 000 and a pause at
        // 13 500 report 3 500.
        builder.setDurationOnPage(System.currentTimeMillis() - mDuration)
        val tracker = MANServiceProvider.getService().manAnalytics.getDefaultTracker()
        tracker.send(builder.build())
    }


}
