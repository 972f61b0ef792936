/*
 * Shows a paged, pull-to-refresh list of notices fetched from ShopApi, with one PublicCell per
 * notice, and opens PublicDetailActivity when a cell is tapped. pageIndex holds the next page to
 * request and pageCount the total from the last reply: loadNotices advances the first, its
 * callback sets the second, and canLoadMore compares them. The layout's refreshing state tells the
 * callback whether to replace the list or append to it.
 */
package com.myapp.weimilan.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.adapter.cell.PublicCell
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseRecyclerFragment
import com.myapp.weimilan.base.recycler.RecyclerCell
import com.myapp.weimilan.base.recycler.SpaceItemDecoration2
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.beanex.netbean.DataContainer
import com.myapp.weimilan.binding.RvBaseFragmentBinding
import com.myapp.weimilan.ui.activity.PublicDetailActivity
import com.myapp.weimilan.utils.DensityUtils
import kotlin.math.ceil

class NoticeListFragment : BaseRecyclerFragment<Any>() {
    /**
     * Next page to request, starting at 1; it is advanced as each request is sent and stepped back
     * on failure, so a retry asks for the same page.
     */
    private var pageIndex = 1
    /**
     * Total pages from the last successful reply; 1 until one arrives.
     */
    private var pageCount = 1

    private fun openNoticeDetail(notice: DataContainer.Notice) {
        val i = Intent(cachedContext, PublicDetailActivity::class.java)
        i.putExtra("id", notice.noticeId)
        // A notice without param sends an empty url instead of null.
        i.putExtra("url", if (notice.param == null) "" else notice.param.url)
        startActivity(i)
    }

    private fun loadNotices() {
        val uid = AppHelper.instance.checkLogin(cachedContext)
        ApiExecutor.bindToLifecycle(ShopApi.fetchPublicList(pageIndex++, uid, object : BeanCallback {
            override fun onSuccess(tag: Int, response: BaseBean) {
                // While refreshing, the reply is page 1, so old items are cleared before the new
                // ones are added; otherwise it was a load-more, and only its footer is hidden.
                if (getRefreshLayout()!!.isRefreshing) {
                    getRefreshLayout()!!.isRefreshing = false
                    adapter!!.clear()
                } else {
                    hideLoadMore()
                }
                // Round up so a partly filled last page still counts
                pageCount = ceil(response.data.more.total.toDouble() / response.data.more.num).toInt()
                adapter!!.addAll(buildItems(response.data.noticelist))
            }

            override fun onFail(tag: Int) {
                // Undoes the increment made when the failed request was sent.
                pageIndex--
                if (getRefreshLayout()!!.isRefreshing) {
                    getRefreshLayout()!!.isRefreshing = false
                } else {
                    hideLoadMore()
                }
            }
        }), this)
    }

    override fun canLoadMore(): Boolean {
        // Once page 3 of 3 has loaded, pageIndex is 4, which exceeds pageCount and stops further
        // loading.
        if (pageIndex > pageCount) {
            return false
        }
        return super.canLoadMore()
    }

    override fun buildItems(list: MutableList<out Any>): List<RecyclerCell> {
        // Unchecked cast, so the items passed in must be notices.
        val list = list as List<DataContainer.Notice>
        val result = mutableListOf<RecyclerCell>()
        list.forEach { public ->
            result.add(
                PublicCell(public) { nt ->
                    openNoticeDetail(nt)
                }
            )
        }
        return result
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun loadMore() {
        loadNotices()
    }

    override fun refreshData() {
        // Restarts at page 1, and the refreshing flag set here is what makes the callback clear
        // the old items.
        pageIndex = 1
        loadNotices()
        setRefreshing(true)
    }

    override fun initData() {
        binding?.frameMask?.visibility = View.VISIBLE
        getRecyclerView()!!.addItemDecoration(SpaceItemDecoration2(DensityUtils.dp2px(context, 5f)))
        loadNotices()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RvBaseFragmentBinding {
        return RvBaseFragmentBinding.inflate(inflater, parent, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // loadNotices uses this context for the login check, and openNoticeDetail uses it for the
        // intent.
        setCachedContext(context)
    }
}
