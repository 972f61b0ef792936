/*
 * Hosts a login fragment under a toolbar. init sets a dark status bar font through ImmersionBar
 * and installs the toolbar as the action bar with an up arrow and no title. It then reuses the
 * fragment already in R.id.frame or adds a new LoginFragment. Either way, that fragment gets a new
 * PhotoUploadPresenter bound to it.
 */
package com.myapp.weimilan.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.gyf.immersionbar.ImmersionBar
import com.myapp.weimilan.R
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.callback.PhotoUploadPresenter
import com.myapp.weimilan.binding.ActivityFrameWithBarBinding
import com.myapp.weimilan.fragment.LoginFragment
import com.myapp.weimilan.utils.FragmentUtils

class JoinActivity : BaseViewBindActivity<ActivityFrameWithBarBinding>() {
    override fun setBinding(inflater: LayoutInflater): ActivityFrameWithBarBinding {
        return ActivityFrameWithBarBinding.inflate(inflater)
    }

    override fun onBundle(bundle: Bundle) {}
    override fun init(savedInstanceState: Bundle?) {
        // 沉浸式状态栏
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            init()
        }
        setSupportActionBar(binding?.toolBar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }
        // After recreation the fragment manager restores the fragment, so looking it up first
        // avoids adding a second copy; the cast throws if a different fragment type sits in the
        // frame.
        var loginFragment = supportFragmentManager.findFragmentById(R.id.frame)as LoginFragment?
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance()
            FragmentUtils.addFragment(
                supportFragmentManager,
                loginFragment,
                R.id.frame
            )
        }
        // Runs for both the found and the newly added fragment, so each init gives it a fresh
        // presenter.
        loginFragment!!.setPresenter(PhotoUploadPresenter(loginFragment))
    }
}
