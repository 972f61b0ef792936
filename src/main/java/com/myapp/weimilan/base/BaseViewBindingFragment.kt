/*
 * Gives subclasses a fragment backed by a ViewBinding. onCreateView builds the binding through
 * createBinding, onViewCreated then calls initViews, and onDestroyView clears the binding so later
 * reads return null. onCreate passes any arguments to initArguments. Hide, show, pause and resume
 * are turned into onVisible and onInvisible calls.
 */
package com.myapp.weimilan.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingFragment<V : ViewBinding> : BaseFragment() {
    /**
     * The JVM names stop the generated property accessors from clashing with the explicit
     * getBinding and setBinding functions below.
     */
    @get:JvmName("bindingOrNull")
    @set:JvmName("bindingOrNull")
    var binding: V? = null
    private fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflates only when no view exists yet; otherwise it returns null and leaves the binding
        // unchanged.
        if (view == null) {
            try {
                binding = createBinding(inflater, container)
                return binding?.root
            } catch (e: Error) {
                e.printStackTrace()
                throw e
            }
        }
        return null
    }

    fun withBinding(block: (V?) -> Unit) {
        block(binding)
    }

    fun getBinding(): V? {
        return binding
    }

    fun setBinding(binding: V?) {
        this.binding = binding
    }

    /**
     * 初始化 ViewBinding
     *
     * @param inflater  LayoutInflater 实例
     * @param container ViewGroup 实例
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): V

    /**
     * @description: 初始化View
     */
    abstract fun initViews(savedInstanceState: Bundle?)


    /**
     * @description: 处理传入的参数
     */
    abstract fun initArguments(bundle: Bundle)

    /**
     * @description: 初始化参数（只会在onCreate时被调用一次，可用于初始化固定的配置）
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The let block runs only when arguments are present, so requireArguments cannot throw
            // here.
            initArguments(requireArguments())
        }
    }

    /**
     * @description: 创建View（初始化View）
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createView(inflater, container)
    }

    /**
     * @description: 初始化切换隐藏和显示的回调
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            //显示
            onVisible()
        } else {
            //隐藏
            onInvisible()
        }
    }

    /**
     * @description: 用于设置对用户可见时调用
     */
    open fun onVisible() = Unit

    /**
     * @description: 当用户不可见时调用
     */
    open fun onInvisible() = Unit

    override fun onPause() {
        // Only a fragment that is currently visible reports becoming invisible on pause. onResume
        // reports it visible again if it is still added and not hidden.
        if (isVisible) {
            onInvisible()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (isAdded && !isHidden) {
            onVisible()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(savedInstanceState)
    }

    /**
     * @description: 销毁View时，需将其设置为空引用
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
