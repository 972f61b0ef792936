/*
 * Provides a list screen on top of a view-binding fragment. initViews attaches a layout manager,
 * an RVSimpleAdapter, pull-to-refresh and a scroll listener to the bound RecyclerView, adds an
 * optional header, and then calls initData. Pull-to-refresh calls refreshData, and reaching the
 * end of the list calls loadMore. Both are gated by canLoadMore, which checks the adapter's empty,
 * load-more, error and loading states. Views are always read through the current binding, so every
 * view helper does nothing once the view is destroyed.
 */
package com.myapp.weimilan.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.myapp.weimilan.adapter.RVSimpleAdapter
import com.myapp.weimilan.base.recycler.RecyclerCell
import com.myapp.weimilan.binding.RvBaseFragmentBinding
import com.myapp.weimilan.utils.MilanLogger

/**
 * @description: 列表基类Fragment，基于RVSimpleAdapter
 * 支持下拉刷新、上拉加载
 * @typeParam T: 列表数据类型
 */
abstract class BaseRecyclerFragment<T> : BaseViewBindingFragment<RvBaseFragmentBinding>() {
    /**
     * Created in initViews and not cleared when the view is destroyed, so every adapter call here
     * is null-safe.
     */
    @JvmField
    protected var adapter: RVSimpleAdapter? = null
    @JvmField
    protected var loadingMore = false

    /**
     * Captured in onCreate, so it is available before any view exists; setCachedContext can
     * replace it.
     */
    private var _cachedContext: Context? = null

    /**
     * Each reads the current binding, so a recreated view is used and a destroyed one gives null.
     */
    private val boundRecyclerView get() = getBinding()?.baseFragmentRv
    private val boundContainer get() = getBinding()?.toolbarContainer
    private val boundRefreshLayout get() = getBinding()?.baseRefreshLayout

    /**
     * Written by onScrolled and read by onScrollStateChanged; it stays -1 until the first scroll
     * callback arrives.
     */
    private var lastVisiblePosition = -1

    override fun initArguments(bundle: Bundle) {
    }


    /**
     * 初始化加载数据...
     */
    abstract fun initData()

    /**
     *  加载更多
     */
    abstract fun loadMore()

    /**
     * 下拉，刷新
     */
    abstract fun refreshData()

    /**
     *  将数据转换为列表Item
     */
    @Suppress("MemberVisibilityCanBePrivate")
    abstract fun buildItems(data: MutableList<out T>): List<RecyclerCell>

    /**
     * 处理刷新操作
     */
    private fun handleRefresh() {
        refreshData()
    }

    /**
     * 判断是否可以加载更多。
     * 适配器正在显示空、加载更多、错误或加载中状态时不可加载。
     */
    protected open fun canLoadMore(): Boolean {
        // Any one of the four states blocks loading. With a null adapter each comparison to true
        // is false, so loading is allowed.
        if (
            adapter?.isShowEmpty() == true ||
            adapter?.isShowLoadMore() == true ||
            adapter?.isShowError() == true ||
            adapter?.isShowLoading() == true
        ) {
            MilanLogger.info("can not show loadMore")
            return false
        }
        return true
    }

    @Suppress("MemberVisibilityCanBePrivate")
    protected fun findMaxPosition(lastPositions: IntArray): Int {
        // Starts from the first span, so the array must have at least one element; for example,
        // [17, 19, 18] gives 19.
        var max = lastPositions[0]
        for (value in lastPositions) {
            if (value > max) {
                max = value
            }
        }
        return max
    }

    protected val cachedContext: Context?
        get() = _cachedContext

    @Suppress("unused")
    protected fun getRecyclerView(): RecyclerView? = boundRecyclerView
    fun getRefreshLayout(): SwipeRefreshLayout? = boundRefreshLayout

    @Suppress("MemberVisibilityCanBePrivate")
    protected val containerLayout: FrameLayout?
        get() = boundContainer

    /**
     * Runs from onViewCreated after the binding exists, and builds a new adapter each time the
     * view is created.
     */
    override fun initViews(bundle: Bundle?) {
        // Initialize RecyclerView layout manager.
        boundRecyclerView?.layoutManager = createLayoutManager()

        // Initialize adapter.
        adapter = createAdapter()
        boundRecyclerView?.adapter = adapter

        // Setup pull-to-refresh.
        boundRefreshLayout?.setOnRefreshListener { handleRefresh() }

        // 上拉加载更多
        boundRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, state: Int) {
                // 检测第一个子项是否已滑出顶部
                val firstChild = rv.getChildAt(0) ?: return
                // True only when the first child's top sits above the top padding. A list that
                // fits on screen without scrolling keeps its first child at the padding, so it
                // never triggers load-more here.
                val isScrolledPastTop = firstChild.top < rv.paddingTop

                val itemCount = rv.layoutManager?.itemCount ?: 0

                // Fires only at rest on the last item. With 20 items, lastVisiblePosition must be
                // 19 and the list must be scrolled past its top.
                if (state == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == itemCount - 1 && isScrolledPastTop) {
                    // 当用户停止滚动且已滑动到列表底部时触发加载
                    if (canLoadMore()) {
                        // The footer is shown before loadMore, so the adapter's load-more state is
                        // already set when canLoadMore is next checked.
                        showLoadMoreFooter()
                        loadMore()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // 记录最后一个可见项的位置
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                } else if (layoutManager is GridLayoutManager) {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                } else if (layoutManager is StaggeredGridLayoutManager) {
                    val lastPositions = IntArray(layoutManager.spanCount)
                    layoutManager.findLastVisibleItemPositions(lastPositions)
                    lastVisiblePosition = findMaxPosition(lastPositions)
                    // 增加特殊处理,瀑布流的时候,添加当滚动到倒数第6个的时候,自动加载更多数据,不止是底部才加载
                    if (lastVisiblePosition > layoutManager.itemCount - 6) {
                        // 触发加载更多
                        if (canLoadMore() && dy > 0) {
                            loadMore()
                        }
                    }
                }
            }
        })
        // Automatically call getHeaderView and add to container if non-null.
        getHeaderView()?.let { headerView ->
            containerLayout?.addView(headerView)
        }
        // Called last, so data loading starts only after the adapter, listeners and header are in
        // place.
        initData()
    }

    /**
     * Override in fragment to add a header view.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    open fun getHeaderView(): View? = null

    /**
     * Footer view used when showing load more; null uses the default footer.
     */
    protected fun getFooterView(): View? = null

    protected open fun createLayoutManager(): RecyclerView.LayoutManager? {
        // Uses the fragment's current context and gives a vertical linear list unless a subclass
        // overrides it.
        return LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
    }

    protected fun createAdapter(): RVSimpleAdapter {
        return RVSimpleAdapter()
    }

    fun setRefreshing(refreshing: Boolean) {
        // Does nothing after the view is destroyed, because the binding is then null.
        boundRefreshLayout?.isRefreshing = refreshing
    }

    /**
     * Hides the load-more footer.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun hideLoadMore() {
        adapter?.hideLoadMore()
    }

    /**
     * Shows the load-more footer.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    protected fun showLoadMoreFooter() {
        val footer = getFooterView()
        if (footer == null) {
            // If no footer, use default behavior
            adapter?.showLoadMore()
        } else {
            adapter?.showLoadMore(footer)
        }
    }

    // Optional helper methods
    fun setColorSchemeColors(vararg colors: Int) {
        boundRefreshLayout?.setColorSchemeColors(*colors)
    }

    @Suppress("unused")
    fun setColorSchemeResources(@ColorRes vararg colorResIds: Int) {
        boundRefreshLayout?.setColorSchemeResources(*colorResIds)
    }

    @Suppress("unused")
    fun setProgressBackgroundColor(@ColorInt color: Int) {
        boundRefreshLayout?.setProgressBackgroundColorSchemeColor(color)
    }

    @Suppress("unused")
    fun setProgressBackgroundResource(@ColorRes colorResId: Int) {
        boundRefreshLayout?.setProgressBackgroundColorSchemeResource(colorResId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _cachedContext = context
    }


    protected fun setCachedContext(context: Context?) {
        _cachedContext = context
    }
}
