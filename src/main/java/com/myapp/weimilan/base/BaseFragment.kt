package com.myapp.weimilan.base

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Tells a fragment when the user starts or stops seeing it: on its first resume while shown, and
 * afterwards when it is hidden or shown, or when a pager changes its user-visible hint. Each
 * change is reported once.
 */
abstract class BaseFragment : Fragment() {
    private var reportedVisible = false
    private var firstShowReported = false

    val hostActivity: Activity?
        get() = activity

    fun hostActivity(): Activity? = activity

    fun obtainContext(): Context? = context

    open fun onFragmentVisibleChange(isVisible: Boolean) {}

    private fun reportVisible(visible: Boolean) {
        if (visible != reportedVisible) {
            reportedVisible = visible
            onFragmentVisibleChange(visible)
        }
    }

    override fun onResume() {
        super.onResume()
        @Suppress("DEPRECATION")
        if (!firstShowReported && !isHidden && userVisibleHint) {
            firstShowReported = true
            reportVisible(true)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) {
            firstShowReported = true
            reportVisible(!hidden)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        @Suppress("DEPRECATION")
        super.setUserVisibleHint(isVisibleToUser)
        if (isResumed) {
            firstShowReported = true
            reportVisible(isVisibleToUser)
        }
    }
}
