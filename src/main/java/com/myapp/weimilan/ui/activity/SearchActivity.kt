/*
 * Runs a search screen where typing a keyword, or tapping a saved or hot keyword, opens either a
 * web page or a results screen. init sets up the toolbar, the editor listener and the two buttons,
 * opens the Realm instance held in realm, and requests hot keywords. Each onResume rebuilds the
 * history chips from stored SearchHistory rows. Tapping a hot keyword that has a usable URL saves
 * it to that same store, so it shows in history on the next resume. onResume and onPause together
 * time the visit for the analytics tracker.
 */
package com.myapp.weimilan.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.colorful.widget.util.ApiExecutor
import com.gyf.immersionbar.ktx.immersionBar
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.bean.SearchHistory
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.SearchActivityBinding as ActivitySearchBinding
import com.myapp.weimilan.ui.view.FlowGroupView
import com.myapp.weimilan.widget.StatusBarViewStub

import io.realm.Realm

class SearchActivity : BaseViewBindActivity<ActivitySearchBinding>() {

    /**
     * Each view is read from binding on first access and then cached; if binding is null at that
     * moment, the null is cached too.
     */
    val historyFlow: FlowGroupView? by lazy { binding?.historyFlow }
    val hotFlow: FlowGroupView? by lazy { binding?.hotFlow }
    val keyWord: EditText? by lazy { binding?.keyWord }
    val toolBar: Toolbar? by lazy { binding?.toolBar }
    val toolTop: StatusBarViewStub? by lazy { binding?.toolTop }

    private val pageNum = 1

    /**
     * Opened in init and closed in onDestroy; every history read and write below goes through it.
     */
    private var realm: Realm?= null
    /**
     * Set in onResume and subtracted in onPause, giving the time on page in milliseconds.
     */
    private var pageStartTime:Long = 0
    override fun setBinding(layoutInflater:LayoutInflater): ActivitySearchBinding {
        return ActivitySearchBinding.inflate(layoutInflater)
    }

    override fun onBundle(bundle: Bundle) {

    }

    override fun init(savedInstanceState: Bundle?) {
        // Making the toolbar the action bar lets the home arrow raise android.R.id.home, which
        // onOptionsItemSelected handles.
        setSupportActionBar(toolBar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }
        immersionBar {
            statusBarDarkFont(true)
        }
        keyWord?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v:TextView, actionId:Int, event:KeyEvent?):Boolean {
                // With a null event only the send action is handled here; any other editor action
                // that arrives without a KeyEvent falls back to default handling.
                if (event == null) {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        search()
                        return true
                    }
                    return false
                }

                // With a key event, SEND or Enter is consumed on both down and up, but search runs
                // only on ACTION_UP, so one Enter press opens results once, not twice.
                if (actionId == EditorInfo.IME_ACTION_SEND || event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        search()
                    }
                    return true
                }
                return false
            }
        })
        // Must be set before showHistory or any chip tap runs; with realm null those paths would
        // return or skip without touching the store.
        realm = Realm.getDefaultInstance()

        loadHotKeywords()

        binding?.searchSure?.setOnClickListener { v -> onSearchClick(this, v)
        }

        binding?.clearHistory?.setOnClickListener { v -> onClearClick(this, v)
        }
    }

    /**
     * Clearing first keeps repeated onResume calls from stacking duplicate chips; with zero rows
     * the container stays empty.
     */
    private fun showHistory() {
        historyFlow?.clear()
        val results = realm?.where(SearchHistory::class.java)?.findAll()
        if (null == results)
            return
        val count = results.size
        if (count == 0)
            return
        for (sh in results) {
            val tv = TextView(this)
            val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            tv.layoutParams = lp
            tv.text = sh.name
            // The tag keeps the row's URL, so the click handler can choose a destination without
            // querying the store again.
            tv.tag = sh.url
            tv.setOnClickListener { v ->
                val url = if (v.tag == null) "" else v.tag as String
                val text = (v as TextView).text.toString()
                if (!TextUtils.isEmpty(url) && url != "#") {
                    val intent = Intent(mContext, WebViewActivity::class.java)
                    intent.putExtra("url", url)
                    startActivity(intent)
                } else {
                    val intent = Intent(mContext, SearchResultActivity::class.java)
                    intent.putExtra("name", text)
                    startActivity(intent)
                }
            }
            tv.background = ContextCompat.getDrawable(this, R.drawable.bg_gray)
            tv.setTextColor(ContextCompat.getColor(this, R.color.color_3))
            tv.setPadding(43, 10, 43, 10)
            // These margins still take effect although lp was assigned earlier, because tv holds
            // the same object.
            lp.leftMargin = 20
            lp.topMargin = 20
            tv.textSize = 14F
            historyFlow?.addView(tv)
        }
    }

    /**
     * Empties both the chips and the whole SearchHistory table, so the next showHistory finds zero
     * rows.
     */
    fun clearHistory() {
        historyFlow?.clear()
        realm?.executeTransaction { realm -> realm.delete(SearchHistory::class.java) }
    }

    /**
     * Runs asynchronously through ApiExecutor. Each entry in keywordslist becomes one chip
     * appended to hotFlow, and hotFlow is never cleared here. A failure leaves the hot area empty.
     */
    fun loadHotKeywords() {
        ApiExecutor.execute(
                ShopApi.fetchHotKeywords(object : BeanCallback {
                    override fun onSuccess(code:Int, baseResponse:BaseBean) {
                        for (keyword in baseResponse.data.keywordslist) {
                            val tv = TextView(mContext)
                            val lp = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT)
                            lp.leftMargin = 20
                            lp.topMargin = 20
                            tv.layoutParams = lp
                            tv.tag = keyword.redirectUrl
                            tv.text = keyword.keyword

                            tv.setOnClickListener { v: View ->
                                val url = if (v.tag == null) "" else v.tag as String
                                val text = (v as TextView).text.toString()
                                if (!TextUtils.isEmpty(url) && url != "#") {
                                    val intent = Intent(mContext, WebViewActivity::class.java)
                                    // Alongside opening the page, a shop search for the tapped
                                    // text is sent for page 1, using the "userId" preference read
                                    // with default 0.
                                    ApiExecutor.execute(
                                            ShopApi.searchShops(1, AppHelper.getIntPref("userId", 0), text, null), this@SearchActivity)

                                    intent.putExtra("url", url)
                                    startActivity(intent)
                                    //如果是跳转web页面，要把搜索关键字存入缓存
                                    val titleToSearch = text
                                    // History is deduplicated by name: a row is created only when
                                    // no row has the same name, so two taps store it once. The
                                    // saved URL makes the history chip open the same page later.
                                    val query = realm?.where(SearchHistory::class.java)?.equalTo("name", titleToSearch)?.findAll()
                                    if (null == query)
                                        return@setOnClickListener
                                    if (query.size == 0)
                                        realm?.executeTransaction { realm ->
                                            val sh = realm.createObject(SearchHistory::class.java)
                                            sh.name = text
                                            sh.url = url
                                        }
                                } else {
                                    // Keywords without a usable URL go straight to results and are
                                    // not saved to history.
                                    val intent = Intent(mContext, SearchResultActivity::class.java)
                                    intent.putExtra("name", text)
                                    startActivity(intent)
                                }
                            }
                            tv.background = ContextCompat.getDrawable(this@SearchActivity, R.drawable.bg_gray)
                            tv.setTextColor(ContextCompat.getColor(this@SearchActivity, R.color.color_3))
                            tv.setPadding(43, 10, 43, 10)
                            tv.textSize = 14F
                            hotFlow?.addView(tv)
                        }
                    }

                    override fun onFail(code:Int) {

                    }
                }),this)
    }

    /**
     * Null or empty input shows a toast and stops. Otherwise the field is cleared before the
     * results screen opens. Typed searches are not written to SearchHistory.
     */
    fun search() {
        val titleToSearch = keyWord?.text?.toString()
        if (TextUtils.isEmpty(titleToSearch)) {
            Toast.makeText(mContext, "请输入关键字", Toast.LENGTH_SHORT).show()
            return
        }
        keyWord?.setText("")
        val intent = Intent(mContext, SearchResultActivity::class.java)
        intent.putExtra("name", titleToSearch)
        startActivity(intent)
    }

    /**
     * Returns true for every item, so none reaches the superclass; only home has an effect.
     */
    override fun onOptionsItemSelected(item:MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun onDestroy() {
        realm!!.close()
        super.onDestroy()
    }

    /**
     * Rebuilt on each resume so rows saved by a hot keyword tap appear on return.
     */
    override fun onResume() {
        super.onResume()
        showHistory()
        pageStartTime = System.currentTimeMillis()
    }

    /**
     * Sends the duration since the last onResume: resuming at 10000 ms and pausing at 13500 ms
     * reports 3500. The refer page is left empty.
     */
    override fun onPause() {
        super.onPause()
        val pageHitBuilder = MANPageHitBuilder("搜索")
        pageHitBuilder.setReferPage("")
        pageHitBuilder.setDurationOnPage(System.currentTimeMillis() - pageStartTime)
        val manService = MANServiceProvider.getService()
        manService.getMANAnalytics().getDefaultTracker().send(pageHitBuilder.build())
    }

    companion object {

        private fun onSearchClick(activity: SearchActivity, v: View) {
            activity.search()
        }

        private fun onClearClick(activity: SearchActivity, v: View) {
            activity.clearHistory()
        }
    }
}
