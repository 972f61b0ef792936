/*
 * Hosts a HomeFragment in R.id.frame under a toolbar whose home button finishes the screen. init
 * sets dark status-bar icons through ImmersionBar before it sets up the action bar.
 */
package com.myapp.weimilan.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import com.gyf.immersionbar.ImmersionBar
import com.myapp.weimilan.R
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.binding.ActivityFrameWithBarBinding
import com.myapp.weimilan.fragment.HomeFragment
import com.myapp.weimilan.utils.FragmentUtils

class MessageActivity : BaseViewBindActivity<ActivityFrameWithBarBinding>() {
    override fun setBinding(inflater: LayoutInflater): ActivityFrameWithBarBinding {
        return ActivityFrameWithBarBinding.inflate(inflater)
    }

    override fun onBundle(bundle: Bundle) {}

    override fun init(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            init()
        }
        setSupportActionBar(binding?.toolBar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }
        // A recreated activity already holds the restored fragment, so a new one is added only
        // when the frame is empty.
        if (supportFragmentManager.findFragmentById(R.id.frame) == null) {
            FragmentUtils.addFragment(supportFragmentManager, HomeFragment(), R.id.frame)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Returns true for every item, so the superclass never sees menu events.
        return true
    }
}
