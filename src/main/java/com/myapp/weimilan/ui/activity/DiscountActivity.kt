/*
 * Builds a discount screen with four tab pages in a ViewPager, a header image loaded with Glide, a
 * transparent status bar and a chat entry point. The radio group and the pager drive each other.
 * Checking a radio moves the pager, and a page change checks the matching radio. init must run
 * first, because it fills the fragment list and attaches the adapter. onResume records the time
 * and onPause sends the time spent to the analytics tracker.
 */
package com.myapp.weimilan.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.bumptech.glide.Glide
import com.myapp.weimilan.R
import com.myapp.weimilan.adapter.ViewPagerAdapter
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.binding.DiscountActivityBinding
import com.myapp.weimilan.fragment.DiscountTabFactory
import com.myapp.weimilan.utils.StatusBarUtils
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn

class DiscountActivity : BaseViewBindActivity<DiscountActivityBinding>(), ViewPager.OnPageChangeListener {
    /**
     * Time in milliseconds of the latest onResume. onPause subtracts it from the current time to
     * get the time spent on the page.
     */
    private var lastResumeTime: Long = 0

    /**
     * Each lazy view is read from binding on first access and then cached. If binding is still
     * null at that moment, the null stays for good, since a lazy block runs only once.
     */
    val radioOther by lazy {

        binding?.radioOther
    }

    val radioAll by lazy {

        binding?.radioAll
    }

    val radioClothes by lazy {

        binding?.radioClothes
    }

    val radioPackage by lazy {

        binding?.radioPackage
    }

    val radioGroup by lazy {

        binding?.radioGroup
    }

    val vpContent by lazy {

        binding?.vpContent
    }

    val toolBar by lazy {

        binding?.toolBar
    }
    val toolTop by lazy {

        binding?.toolTop
    }
    /**
     * A fragment's position in this list is its page index in the pager. onCheckedChanged and
     * onPageSelected both depend on that order.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()

    override fun setBinding(inflater: LayoutInflater): DiscountActivityBinding {

        return DiscountActivityBinding.inflate(inflater)
    }

    override fun init(savedInstanceState: Bundle?) {

        setSupportActionBar(toolBar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        binding?.imgTop?.apply {
            Glide.with(this@DiscountActivity).load("http://www.shop.example/zt/zhekou-top.jpg").into(this)
        }
        val window = window
        // Clearing the translucent flag and asking for a fullscreen layout lets the content draw
        // under the status bar, which is then made transparent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // The top spacer takes the height of the status bar
        val layoutParams: ViewGroup.LayoutParams = toolTop!!.layoutParams
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        toolTop!!.layoutParams = layoutParams
        // The true argument appears to select a status bar look suited to a light background.
        StatusBarUtils.setStatusBarMode(true, this)
        // This radio is checked before the listener is attached, so it does not move the pager.
        // The pager starts on page 0 anyway.
        radioAll?.isChecked = true
        radioGroup?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // The mapping does not follow the radio order. Package goes to page 1, clothes to
                // page 2 and other to page 3, which must mirror onPageSelected.
                when (checkedId) {
                    R.id.radio_all -> vpContent?.setCurrentItem(0)
                    R.id.radio_clothes -> vpContent?.setCurrentItem(2)
                    R.id.radio_other -> vpContent?.currentItem = 3
                    R.id.radio_package -> vpContent?.currentItem = 1
                }
            }
        })
        // Clearing first keeps a repeated init from adding the four pages twice.
        fragments.clear()
        // The order of these adds sets the page index: 0 all, 1 typeId 16, 2 typeIds 5 and 25, 3 other.
        fragments.add(DiscountTabFactory.newInstance(DiscountTabFactory.TYPE_ALL))
        fragments.add(DiscountTabFactory.newInstance(DiscountTabFactory.TYPE_16))
        fragments.add(DiscountTabFactory.newInstance(DiscountTabFactory.TYPE_5_25))
        fragments.add(DiscountTabFactory.newInstance(DiscountTabFactory.TYPE_OTHERS))
        // This registers the activity so that swipes call onPageSelected and update the radio
        // group.
        vpContent?.setOnPageChangeListener(this)
        vpContent?.adapter = ViewPagerAdapter(supportFragmentManager, fragments)
        binding?.discountMessage?.setOnClickListener { openServiceChat(this, it) }
    }

    override fun onBundle(bundle: Bundle) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Every menu item is reported as handled, but only the home arrow closes the screen.
        return true
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }


    /**
     * Checking a radio here fires onCheckedChanged, which sets the pager to the page it is already
     * on. For example, page 1 checks radioPackage, and that maps back to item 1.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> radioAll?.isChecked = true
            1 -> radioPackage?.isChecked = true
            2 -> radioClothes?.isChecked = true
            3 -> radioOther?.isChecked = true
        }

    }

    override fun onPause() {
        super.onPause()
        //过页面统计
        val builder = MANPageHitBuilder("折扣")
        builder.setReferPage("")
        // The duration is the time since the last onResume. For example, a resume at 1000 and a
        // pause at 6000 send 5000.
        builder.setDurationOnPage(System.currentTimeMillis() - lastResumeTime)
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build())
    }

    override fun onResume() {
        super.onResume()
        lastResumeTime = System.currentTimeMillis()
    }

    /**
     * 打开服务聊天
     */
    private fun openServiceChat(activity: DiscountActivity, view: View) {
        val source = ConsultSource("http://ping.shop.example/app/discount",
                "示例-android", "custom information string")
        // The consult source passed here tags the chat session as coming from this discount page.
        Unicorn.openServiceActivity(activity.mContext, "在线客服", source)
    }

}
