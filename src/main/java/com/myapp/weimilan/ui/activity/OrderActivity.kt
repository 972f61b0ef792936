package com.myapp.weimilan.ui.activity

import androidx.fragment.app.Fragment
import com.myapp.weimilan.R
import com.myapp.weimilan.fragment.OrderFragment

/**
 * TraderActivity hosting an OrderFragment for the "type" extra.
 */
class OrderActivity : TraderActivity() {
    private var activeFragment: Fragment? = null

    fun setActiveFragment(fragment: Fragment?) {
        activeFragment = fragment
    }

    fun refreshData(fragment: Fragment?) {
        (supportFragmentManager.findFragmentById(R.id.frame_main) as? OrderFragment)?.refreshData()
    }
}
