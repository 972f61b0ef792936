/*
 * Hosts a tabbed ViewPager whose pages come from shop types in ShopTypeRepository: onViewCreated
 * starts loadShopTypes, and each result rebuilds tabInfos and a new pager adapter that makes
 * either a WebViewFragment or a ShopGoodsFragment for each tab. Several methods find the page on
 * screen by scanning childFragmentManager.fragments and comparing each child's IndexedFragment
 * index with the pager's currentItem, so every child must implement IndexedFragment. Visibility
 * and resume events are passed to that page, and filters are passed to it when it is a goods list.
 * The time the fragment stays visible is sent to the MAN analytics tracker when it is hidden.
 */
package com.myapp.weimilan.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.colorful.widget.util.ApiExecutor
import com.google.android.material.tabs.TabLayout
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.base.BaseViewBindingFragment
import com.myapp.weimilan.base.IndexedFragment
import com.myapp.weimilan.base.VideoPageListener
import com.myapp.weimilan.binding.ShopFragmentBinding
import com.myapp.weimilan.db.ShopTypeRepository
import com.myapp.weimilan.db.entity.ShopType
import com.myapp.weimilan.ui.activity.MainActivity
import com.myapp.weimilan.ui.activity.SearchActivity
import com.myapp.weimilan.utils.MilanLogger
import com.myapp.weimilan.utils.RxTransformer

class ShopTabFragment : BaseViewBindingFragment<ShopFragmentBinding>(), ViewPager.OnPageChangeListener, VideoPageListener {
    /**
     * One map per tab with keys id, exId, index, name and url, filled by onShopTypesLoaded; it is
     * null until the first result arrives.
     */
    private var tabInfos: MutableList<MutableMap<String, String>>? = null
    /**
     * Set when the fragment becomes visible; onFragmentVisibleChange subtracts it on hide to get
     * the time spent on the page.
     */
    private var visibleStartTime = 0L

    /**
     * Each lazy reads the binding once, on first access, and keeps that value afterwards.
     */
    private val tabLayoutLazy by lazy { binding?.tab }
    private val viewPagerLazy by lazy { binding?.vpContent }
    private val toolbarLazy by lazy { binding?.toolBar }
    private val titleLazy by lazy { binding?.shopTitle }

    val tabLayout: TabLayout? get() = tabLayoutLazy
    val viewPager: ViewPager? get() = viewPagerLazy
    val toolbar: Toolbar? get() = toolbarLazy
    val titleView: TextView? get() = titleLazy

    /**
     * Gives the pager position only when the page on screen is a ShopGoodsFragment; a web page, no
     * pager, or no matching child gives -1.
     */
    val currentShopIndex: Int
        get() {
            var shopIndex = -1
            if (viewPager != null) {
                val fragments = childFragmentManager.fragments
                for (fragment in fragments) {
                    // Throws if any child fragment does not implement IndexedFragment.
                    val currentIndex = (fragment as IndexedFragment).index
                    val isListVisible = currentIndex == viewPager?.currentItem

                    if (isListVisible && fragment is ShopGoodsFragment) {
                        shopIndex = viewPager!!.currentItem
                    }
                }
            }
            return shopIndex
        }

    /**
     * Casts the host activity to MainActivity, so any other host throws here.
     */
    fun backToMain() {
        (activity as MainActivity).showMessages()
    }

    fun applyFilter(
        index: Int,
        minPrice: String,
        maxPrice: String,
        brandId: String,
        label: String,
        categroy: String
    ) {
        if (binding == null) return

        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            val currentIndex = (fragment as IndexedFragment).index

            // tabInfos must already be loaded, and every child's index must be a valid position in
            // it.
            val tabInfo = tabInfos!![currentIndex]
            val caregoryName = tabInfo["name"]

            // Only the child with the requested index is changed; the cast below fails if that
            // page is a web view.
            if (currentIndex == index) {


                MilanLogger.debug("shopList brandId : $brandId")
                MilanLogger.debug("shopList label : $label")
                MilanLogger.debug("shopList index : $currentIndex")
                MilanLogger.debug("shopList categroy : $categroy")
                MilanLogger.debug("shopList minPrice : $minPrice")
                MilanLogger.debug("shopList max_price : $maxPrice")

                (fragment as ShopGoodsFragment).apply {
                    scrollToTop()
                    setRefreshing(true)
                    // The two prices are joined into one range string, so a min of 100 and a max
                    // of 500 give "100-500".
                    setFilter(brandId, label, categroy, null, "$minPrice-$maxPrice")
                }
            }
        }
    }

    fun openSearch() {
        val search_intent = Intent(activity, SearchActivity::class.java)
        activity?.startActivity(search_intent)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ShopFragmentBinding {
        return ShopFragmentBinding.inflate(inflater, parent, false)
    }

    override fun initArguments(bundle: Bundle) {
    }

    fun selectPage(index: Int) {
        viewPager?.setCurrentItem(index)
    }

    /**
     * Forwards the event only to the page on screen, and only when that page implements
     * VideoPageListener.
     */
    override fun onShown() {
        if (viewPager != null) {
            val fragments = childFragmentManager.fragments
            for (fragment in fragments) {
                val currentIndex = (fragment as IndexedFragment).index
                if (currentIndex == viewPager?.currentItem) {
                    if (fragment is VideoPageListener) {
                        fragment.onShown()
                    }
                }
            }
        }
    }

    override fun onResumed() {
        if (viewPager != null) {
            val fragments = childFragmentManager.fragments
            for (fragment in fragments) {
                val currentIndex = (fragment as IndexedFragment).index
                if (currentIndex == viewPager?.currentItem) {
                    if (fragment is VideoPageListener) {
                        fragment.onResumed()
                    }
                }
            }
        }
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            val currentIndex = (fragment as IndexedFragment).index
            if (currentIndex == viewPager?.currentItem) {
                if (fragment is ShopGoodsFragment) {
                    val shopGoodsFragment = fragment as ShopGoodsFragment
                    shopGoodsFragment.onFragmentVisibleChange(isVisible)
                }
            }
        }

        if (isVisible) {
            visibleStartTime = System.currentTimeMillis()
        } else {
            // 客户页面统计，离开fragment时记录访问时间
            val pageBuilder = MANPageHitBuilder("商品列表多页布局")
            pageBuilder.setReferPage("")
            // Shown at 10,000 ms and hidden at 25,000 ms gives a duration of 15,000 ms.
            pageBuilder.setDurationOnPage(System.currentTimeMillis() - visibleStartTime)
            MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(pageBuilder.build())
        }
        super.onFragmentVisibleChange(isVisible)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // When the user swipes to another tab while this fragment is showing, onResumed tells the
        // newly current page that it is in front.
        if (isChildVisible()) {
            onResumed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadShopTypes()
    }

    /**
     * Reports the visibility of the page on screen; returns false when there is no pager or when
     * that page is not a VideoPageListener.
     */
    override fun isChildVisible(): Boolean {
        if (viewPager != null) {
            val fragments = childFragmentManager.fragments
            for (fragment in fragments) {
                val currentIndex = (fragment as IndexedFragment).index
                if (currentIndex == viewPager?.currentItem) {
                    if (fragment is VideoPageListener) {
                        return fragment.isChildVisible()
                    }
                }
            }
        }
        return false
    }

    fun bindTabLayout(tabLayout: TabLayout?) {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The title comes from the extra_message preference and is empty when that preference is
        // unset.
        titleView?.text = AppHelper.instance.getStringPref("extra_message", "")
        binding?.shopSearch?.setOnClickListener { onSearchClick(it) }
        binding?.shopMessage?.setOnClickListener { onMainClick(it) }
    }

    fun clearTabs() {}
    fun releaseViews() {}

    private fun onSearchClick(v: View) {
        openSearch()
    }

    private fun onMainClick(v: View) {
        backToMain()
    }

    /**
     * 加载类型标签列表
     */
    private fun loadShopTypes() {
        // Every item the stream emits goes to onShopTypesLoaded, and the subscription is handed to
        // ApiExecutor together with this fragment's lifecycle.
        val call = ShopTypeRepository.observeShopTypes()
            .compose(RxTransformer.async())
            .subscribe(
                { result -> onShopTypesLoaded(result) },
                { err -> onShopTypesError(err) }
            )
        ApiExecutor.bindToLifecycle(call, this)
    }

    private fun onShopTypesLoaded(result: List<ShopType>?) {
        // A null result leaves any existing tabs unchanged.
        if (result == null) return

            // A fresh list replaces the earlier tabs, so the tabs reflect only the latest result.
            tabInfos = mutableListOf()
        val titles = mutableListOf<String>()
        for (item in result) {
            val tabInfo = mutableMapOf<String, String>()
            // The type's sort value, not an id field, is what ShopGoodsFragment receives as its
            // id.
            tabInfo["id"] = "${item.sort}"
            tabInfo["exId"] = "${item.parentId}"
            // indexOf returns the first equal element's position, so equal entries would share an
            // index.
            tabInfo["index"] = "${result.indexOf(item)}"
            tabInfo["name"] = item.name
            tabInfo["url"] = item.description
            tabInfos!!.add(tabInfo)

            titles.add(item.name)
        }
        // A new adapter on each result makes the pager build its pages again from tabInfos.
        viewPager?.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getCount(): Int = tabInfos!!.size

            override fun getItem(position: Int): Fragment {
                // A url that is non-empty and not "#" turns the tab into a web page; a url of "#"
                // or an empty url gives a goods list for that sort value.
                return if (!TextUtils.isEmpty(tabInfos!![position]["url"]) && tabInfos!![position]["url"] != "#") {
                    WebViewFragment.newInstance(
                        tabInfos!![position]["url"],
                        Integer.valueOf(tabInfos!![position]["index"]),
                    )
                } else {
                    ShopGoodsFragment.create(
                        Integer.valueOf(tabInfos!![position]["id"]),
                        Integer.valueOf(tabInfos!![position]["index"]),
                    )
                }
            }

            override fun getPageTitle(position: Int): CharSequence? {
                if (tabInfos == null || tabInfos!!.size == 0) {
                    return null
                }

                return tabInfos?.get(position)?.get("name")
            }
        }

        // 移除viewPager滚动事件监听，避免多次添加监听事件
        viewPager?.clearOnPageChangeListeners()
        // Lets onPageSelected pass a resume to the newly selected page.
        viewPager?.addOnPageChangeListener(this)
        tabLayout?.setTabMode(TabLayout.MODE_SCROLLABLE)
        // Tab titles come from getPageTitle, which is each type's name.
        tabLayout?.setupWithViewPager(viewPager)
    }

    private fun onShopTypesError(err: Throwable?) {
        MilanLogger.debug("shopTypes error : $err")
        // Skips the toast when the fragment is no longer attached to a context.
        val ctx = context ?: return
        Toast.makeText(ctx, "加载失败", Toast.LENGTH_SHORT).show()
    }
}
