/*
 * Hosts the cart screen. It sets a dark-font status bar and uses the binding's toolbar as the
 * action bar, with an up arrow and its own title text, then places a CartFragment into the frame
 * container.
 */
package com.myapp.weimilan.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.gyf.immersionbar.ImmersionBar
import com.myapp.weimilan.R
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.binding.CarBinding as ActivityCarBinding
import com.myapp.weimilan.fragment.CartFragment

class CarActivity : BaseViewBindActivity<ActivityCarBinding>() {
    override fun setBinding(inflater: LayoutInflater): ActivityCarBinding = ActivityCarBinding.inflate(inflater)

    override fun init(bundle: Bundle?) {
        ImmersionBar.with(this).apply { statusBarDarkFont(true); init() }

        val toolbar = binding?.toolbar
        val title = binding?.titleText
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        title?.text = "购物车"

        // The tag lookup stops a recreated activity, whose fragment manager restores the earlier
        // fragment, from adding a second cart.
        if (supportFragmentManager.findFragmentByTag("car") == null) {
            supportFragmentManager.beginTransaction().add(R.id.frame, CartFragment(), "car").commit()
        }
    }

    override fun onBundle(bundle: Bundle) {}
}
