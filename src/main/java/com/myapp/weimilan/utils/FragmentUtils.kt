/*
 * Adds a fragment to a container view in one transaction; commit() schedules it, so it is attached
 * later, not at once.
 */
package com.myapp.weimilan.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentUtils {

    fun addFragment(fragmentManager: FragmentManager, fragment: Fragment, containerId: Int) {
        fragmentManager.beginTransaction()
            .add(containerId, fragment)
            .commit()
    }
}
