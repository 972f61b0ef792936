/*
 * Hosts the FragmentAnimFourthBinding layout and passes a slide position in the range -1 to 1 to
 * its animView; the argument and view setup hooks do nothing.
 */
package com.myapp.weimilan.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.myapp.weimilan.base.SimpleViewBindingFragment
import com.myapp.weimilan.binding.FragmentAnimFourthBinding

class SlideAnimFragment: SimpleViewBindingFragment<FragmentAnimFourthBinding>() {

    override fun initArguments(arguments: Bundle) {

    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentAnimFourthBinding =
        FragmentAnimFourthBinding.inflate(inflater, parent, false)

    override fun initViews(bundle: Bundle?) {

    }

    //传递-1到1之间的浮点数，超出范围时忽略
    fun setAnimPosition(floatPosition: Float) {
        if (floatPosition > 1.0f || floatPosition < -1.0f) {
            return
        }
        // The safe calls make this a no-op while no binding or animView exists.
        binding?.animView?.setPos(floatPosition)
    }
}
