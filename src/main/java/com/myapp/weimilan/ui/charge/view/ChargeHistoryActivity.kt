/*
 * Lists the user's charge history as the ChargeHistoryView side of a ChargePresenter. init styles
 * the status bar and toolbar, then calls loadHistory on a presenter built with this screen. The
 * view overrides display whatever is passed to them: showHistory installs a new
 * ChargeHistoryAdapter, and both error and toast messages go to ToastHelper.
 */
package com.myapp.weimilan.ui.charge.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.beanex.netbean.ExOrder
import com.myapp.weimilan.binding.ChargeHistoryBinding
import com.myapp.weimilan.ui.charge.callback.ChargePresenter
import com.myapp.weimilan.utils.ToastHelper

class ChargeHistoryActivity : BaseViewBindActivity<ChargeHistoryBinding>(), ChargeHistoryView {
    /**
     * Built lazily with this activity as its view; its first use is the loadHistory call at the
     * end of init.
     */
    private val mPresenter: ChargePresenter by lazy { ChargePresenter(this) }

    override fun init(bundle: Bundle?) {
        ImmersionBar.with(this).apply { statusBarDarkFont(true); init() }
        setSupportActionBar(binding?.toolBar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        binding?.recycler?.layoutManager = LinearLayoutManager(this)
        mPresenter.loadHistory()
    }

    override fun setBinding(inflater: LayoutInflater): ChargeHistoryBinding = ChargeHistoryBinding.inflate(inflater)

    override fun onBundle(bundle: Bundle) {
    }

    override fun getContext(): Context = mContext

    override fun showError(msg: String) {
        ToastHelper.showToast(msg)
    }

    override fun showToast(msg: String) {
        ToastHelper.showToast(msg)
    }

    /**
     * Each call replaces the adapter, so a later result is not merged with an earlier one; the
     * entries arrive grouped under string keys.
     */
    override fun showHistory(result: Map<String, List<ExOrder.PayHistoryBean>>) {
        binding?.recycler?.adapter = ChargeHistoryAdapter(this, result, null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // The home item still reaches super after finish() has been called.
        return super.onOptionsItemSelected(item)
    }
}
