/*
 * Hosts a notice list screen. The layout binding is inflated, and the status bar is made
 * transparent over a white spacer sized to the system status bar height. A NoticeListFragment is
 * then placed into frame_main under the tag from the "type" intent extra. Later callbacks look
 * fragments up by that same tag, so the tag set in init decides what onActivityResult,
 * notifyFragment and onBackPressed find. onResume stamps a start time that onPause uses to report
 * time on page to the analytics tracker, and onDestroy sends user data update broadcasts when an
 * OrderFragment reports cancelled.
 */
package com.myapp.weimilan.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.binding.ActivityOrderBinding
import com.myapp.weimilan.service.UserDataSync
import com.myapp.weimilan.fragment.NoticeListFragment
import com.myapp.weimilan.fragment.OrderFragment
import com.myapp.weimilan.fragment.TraderFragment
import com.myapp.weimilan.ui.view.ClickFrameLayout
import com.myapp.weimilan.utils.StatusBarUtils

//公共页面
class PublicActivity  : BaseViewBindActivity<ActivityOrderBinding>(), ViewPager.OnPageChangeListener {
    /**
     * Read from the "type" intent extra and used as the fragment tag, so it is null when the extra
     * is absent.
     */
    private var type: String? = null
    private val fragments: List<OrderFragment>? = null
    /**
     * Wall-clock millis set in onResume; onPause subtracts it, e.g. resumed at 10000 and paused at
     * 13500 reports 3500 ms.
     */
    private var mDuration: Long = 0
    /**
     * Tracks whether container is shown; a frame click hides container only while this is true.
     */
    private var isShow = false

    /**
     * Views are resolved from binding on first access and cached, so they must not be read before
     * the binding exists; a null binding yields null views.
     */
    val tool_top by lazy { binding?.toolTop }
    val tool_bar by lazy { binding?.toolBar }
    val viewPager by lazy {  binding?.vpContent   }
    val frame_main by lazy {   binding?.frameMain   }
    val container by lazy {     binding?.container }
    val tabLayout by lazy {     binding?.tab   }
    val order_title by lazy {   binding?.orderTitle  }

    override fun setBinding(inflater: LayoutInflater): ActivityOrderBinding {
        return ActivityOrderBinding.inflate(inflater)
    }
    override fun init(savedInstanceState: Bundle?) {
        // The spacer takes the status bar height so the toolbar sits below the bar once content is
        // laid out full screen behind it.
        val params = tool_top!!.layoutParams
        if (params != null) {
            params!!.height = statusBarHeight
        }
        tool_top!!.layoutParams = params
        tool_top!!.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        setSupportActionBar(tool_bar)
        type = intent.getStringExtra("type")
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar!!.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        // The translucent flag is cleared and bar-background drawing enabled so setStatusBarColor
        // takes effect; the layout flags let content extend under the transparent bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        getWindow().getDecorView()
            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        getWindow().setStatusBarColor(Color.TRANSPARENT)
        order_title?.setText("公告")
        order_title?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        StatusBarUtils.setLightMode(true, this)
        // replace removes whatever frame_main held, and the type tag is what later lookups use to
        // find this fragment.
        val noticeListFragment: NoticeListFragment = NoticeListFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_main, noticeListFragment, type)
            .commit()
        if (frame_main != null) {
            // A tap on the main frame collapses container if it was shown, then resets isShow so
            // later taps do nothing.
            frame_main!!.setListener(object : ClickFrameLayout.Listener {
                override fun onFrameClick() {
                    if (isShow) {
                        if (container != null) {
                            container!!.setVisibility(View.GONE)
                        }
                        isShow = false
                    }
                }
            })
        }
    }

    val statusBarHeight: Int
        get() {
            // Looks up the platform dimen by name; a missing resource gives 0, leaving the spacer
            // with zero height.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }

    /**
     * Flags the fragment tagged with type for refresh; source is not used. The cast throws if that
     * fragment is missing or is not a TraderFragment.
     */
    fun notifyFragment(source: Fragment?) {
        (supportFragmentManager.findFragmentByTag(type) as TraderFragment).needRefresh = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for request code 1002 refresh the tagged fragment, but only while it is not
        // hidden.
        if (requestCode == 1002) {
            val fragment = supportFragmentManager.findFragmentByTag(type) as TraderFragment
            if (!fragment.isHidden) {
                notifyFragment(fragment)
            }
        }
    }

    override fun onBackPressed() {
        // The safe cast gives null when the tagged fragment is not an OrderFragment, so only
        // default back handling runs.
        val fragment = supportFragmentManager.findFragmentByTag(type) as? OrderFragment
        if (fragment?.isPopupShowing() == true) {
            fragment.dismissPopup()
        }
        // Runs even after a popup was dismissed, so one press both closes the popup and leaves the
        // screen.
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        var result = false
        // Stops at the first OrderFragment whose cancelled flag is set; one is enough to trigger
        // the broadcasts.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is OrderFragment) {
                val orderFragment = fragment
                if (orderFragment.cancelled) {
                    result = true
                    break
                }
            }
        }
        if (result) {
            // Both broadcasts carry the user id from checkLogin, sent with code 1012 and then
            // 1014.
            val userId = AppHelper.getInstance().checkLogin(this)
            UserDataSync.sendUpdateBroadcast(userId, 1012)
            UserDataSync.sendUpdateBroadcast(userId, 1014)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item is reported handled, but only the home arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish()
        }
        return true
    }

    /**
     * Page change callbacks take no action.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}
    protected override fun onPause() {
        super.onPause()
        // Sends a page hit with an empty referrer and the time since the last onResume.
        val pageHitBuilder = MANPageHitBuilder("订单容器")
        pageHitBuilder.setReferPage("")
        pageHitBuilder.setDurationOnPage(System.currentTimeMillis() - mDuration)
        MANServiceProvider.getService().manAnalytics.defaultTracker.send(pageHitBuilder.build())
    }

    protected override fun onResume() {
        super.onResume()
        mDuration = System.currentTimeMillis()
    }

    /**
     * The bundle passed here is ignored.
     */
    override fun onBundle(bundle: Bundle) {

    }
}
