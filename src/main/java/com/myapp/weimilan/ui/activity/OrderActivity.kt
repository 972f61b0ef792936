package com.myapp.weimilan.ui.activity

import android.content.Intent
import androidx.fragment.app.Fragment
import com.myapp.weimilan.R
import com.myapp.weimilan.fragment.OrderFragment

/**
 * TraderActivity hosting an OrderFragment for the "type" extra.
 */
class OrderActivity : TraderActivity() {
    private var activeFragment: Fragment? = null

    /** An OrderFragment registers itself before it acts on an order; null after a paid result reloads the list. */
    fun setActiveFragment(fragment: Fragment?) {
        if (fragment == null) refreshData(null)
        activeFragment = fragment
    }

    /** Reloads the given fragment, else the registered one, else the one shown. */
    fun refreshData(fragment: Fragment?) {
        ((fragment ?: activeFragment ?: supportFragmentManager.findFragmentById(R.id.frame_main)) as? OrderFragment)?.refreshData()
    }

    /** A detail opened from the list (1002) that changed its order reloads the list. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == RESULT_OK) refreshData(null)
    }
}
