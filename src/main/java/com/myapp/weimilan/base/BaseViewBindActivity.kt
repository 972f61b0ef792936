package com.myapp.weimilan.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * A screen whose content is the binding that setBinding inflates. onCreate sets the content, then
 * passes the intent's extras (if any) to onBundle, then calls init.
 */
abstract class BaseViewBindActivity<V : ViewBinding?> : BaseActivity() {
    var binding: V? = null
        private set

    abstract fun setBinding(inflater: LayoutInflater): V

    abstract fun onBundle(bundle: Bundle)

    abstract fun init(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val created = setBinding(layoutInflater)
        binding = created
        setContentView(created!!.root)
        intent.extras?.let { onBundle(it) }
        init(savedInstanceState)
    }
}
