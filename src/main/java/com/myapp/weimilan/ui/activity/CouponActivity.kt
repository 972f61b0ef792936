/*
 * Shows the user's coupons in two tabs, usable and expired, each backed by a CouponFragment in a
 * ViewPager. init reads a type and three optional id maps from the intent, styles the status bar
 * and header, and deletes every stored Coupon row in a Realm transaction. It then calls initTab to
 * build the tabs. onResume and onPause report the page appearing and disappearing to the MAN
 * analytics service. The Realm opened in init is closed in onDestroy.
 */
package com.myapp.weimilan.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.alibaba.sdk.android.man.MANServiceProvider
import com.gyf.immersionbar.ImmersionBar
import com.myapp.weimilan.R
import com.myapp.weimilan.adapter.ViewPagerAdapter
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.bean.Coupon
import com.myapp.weimilan.binding.FragCouponBinding
import com.myapp.weimilan.fragment.CouponFragment

import io.realm.Realm

class CouponActivity : BaseViewBindActivity<FragCouponBinding>() {
    private var fragments: ArrayList<Fragment> = ArrayList()
    private var realm: Realm? = null

    private var type = 0
    private var coupons: List<Coupon>? = null
    private var userIds: HashMap<Int, Int>? = null
    private var goodIds: HashMap<Int, Int>? = null
    private var typeIds: HashMap<Int, Int>? = null
    override fun setBinding(inflater: LayoutInflater): FragCouponBinding {
        return FragCouponBinding.inflate(inflater)
    }

    override fun init(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 0)
        // A missing extra yields null; the maps matter only when type is 2.
        userIds = intent.getSerializableExtra("userIds") as HashMap<Int, Int>?
        goodIds = intent.getSerializableExtra("goodIds") as HashMap<Int, Int>?
        typeIds = intent.getSerializableExtra("typeIds") as HashMap<Int, Int>?

        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            init()
        }
        binding?.shopMessageImage?.setVisibility(View.GONE)
        binding?.shopSearchImage?.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.detail_back))
        binding?.shopTitleTextView?.text = "优惠券"
        realm = Realm.getDefaultInstance()
        // All Coupon rows are removed in one transaction before the tabs are built.
        realm?.executeTransaction { realm1: Realm -> deleteCoupons(realm1) }
        initTab()
        // The search image shows the back icon and acts as the back button.
        binding?.shopSearchImage?.setOnClickListener { v -> onBackClick(v) }
    }

    override fun onBundle(bundle: Bundle) {}
    override fun onDestroy() {
        realm!!.close()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the pageAppear call in onResume.
        MANServiceProvider.getService().manPageHitHelper.pageDisAppear(this)
    }

    override fun onResume() {
        super.onResume()
        val manService = MANServiceProvider.getService()

        val pageProperties: MutableMap<String, String> = HashMap()
        // The property is set before pageAppear so that it is reported with this page hit.
        pageProperties["page_type"] = "优惠券"

        manService.manPageHitHelper.updatePageProperties(pageProperties)
        manService.manPageHitHelper.pageAppear(this)
    }

    private fun deleteCoupons(realm: Realm) {
        realm.delete(Coupon::class.java)
    }

    private fun initTab() {
        fragments.clear()
        val titles: MutableList<String> = ArrayList()
        // Type 2 needs all three maps; if any of them is null, no usable tab is created.
        if (type == 2) {
            if (userIds != null && goodIds != null && typeIds != null) {
                val fragment = CouponFragment.newInstance(CouponFragment.getTYPE_USABLE(), type, userIds, goodIds, typeIds)
                fragments.add(fragment)
            }
        } else {
            val fragment = CouponFragment.newInstance(CouponFragment.getTYPE_USABLE(), type)
            fragments.add(fragment)
        }
        // Titles must line up with fragments by index. For example, type 2 with goodIds null gives
        // fragments [expired] and titles [已过期].
        if (fragments.isNotEmpty()) titles.add("未使用")
        val fragment2 = CouponFragment.newInstance(CouponFragment.getTYPE_EXPIRED())
        fragments.add(fragment2)
        titles.add("已过期")
        // The adapter pairs each fragment with the title at the same index.
        binding?.viewPager?.adapter = ViewPagerAdapter(supportFragmentManager, fragments, titles)
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
