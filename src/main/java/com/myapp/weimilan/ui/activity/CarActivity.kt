package com.myapp.weimilan.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.gyf.immersionbar.ImmersionBar
import com.myapp.weimilan.R
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.databinding.ActivityCarBinding
import com.myapp.weimilan.fragment.CartFragment

/**
 * Cart screen that sets the toolbar title and places CartFragment in R.id.frame under the tag
 * "car".
 */
class CarActivity : BaseViewBindActivity<ActivityCarBinding>() {
    override fun setBinding(inflater: LayoutInflater): ActivityCarBinding = ActivityCarBinding.inflate(inflater)

    override fun init(bundle: Bundle?) {
        ImmersionBar.with(this).apply { G2(true); T0() }

        val toolbar = binding?.toolbar
        val title = binding?.titleText
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.W(true)
            actionBar.b0(false)
        }
        title?.text = "购物车"

        // The tag "car" lets the fragment be found again by tag.
        supportFragmentManager.a().g(R.id.frame, CartFragment(), "car").m()
    }

    override fun onBundle(bundle: Bundle) {}
}
