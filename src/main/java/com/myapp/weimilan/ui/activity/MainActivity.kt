package com.myapp.weimilan.ui.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.base.VideoPageListener
import com.myapp.weimilan.binding.MainActivityBinding
import com.myapp.weimilan.db.IndexTabRepository
import com.myapp.weimilan.db.entity.IndexTab
import com.myapp.weimilan.fragment.CommentFragment
import com.myapp.weimilan.fragment.GoodsVideoFragment
import com.myapp.weimilan.fragment.HomeFragment
import com.myapp.weimilan.fragment.MineFragment
import com.myapp.weimilan.fragment.ShopTabFragment
import com.myapp.weimilan.service.UserDataSync
import com.myapp.weimilan.utils.RxTransformer

/**
 * The main screen: five tabs (discover, shopping, video, message, my) shown one at a time in
 * R.id.frame, the floating cart over the video tab and the shop filter drawer.
 */
class MainActivity : BaseViewBindActivity<MainActivityBinding>() {
    private val fragments: List<Fragment> by lazy {
        listOf(CommentFragment(), ShopTabFragment(), GoodsVideoFragment(), HomeFragment(), MineFragment())
            .mapIndexed { i, fragment -> supportFragmentManager.findFragmentByTag("$i") ?: fragment }
    }
    private var current: Fragment? = null
    private var indexTabs: List<IndexTab> = emptyList()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            mine().initInfo2(intent.getIntExtra(UserDataSync.EXTRA_ID, 0), intent.getIntExtra(UserDataSync.EXTRA_TYPE, 0))
            mine().refreshOrderNum()
        }
    }

    override fun setBinding(inflater: LayoutInflater): MainActivityBinding = MainActivityBinding.inflate(inflater)

    override fun onBundle(bundle: Bundle) {}

    override fun init(savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.bottomBar.setOnTabSelectedListener(::switchTab)
        binding.bottomBar.setCurrentItem(0)
        binding.videoCar.setOnClickListener { startActivity(Intent(this, CarActivity::class.java)) }
        binding.navBack.setOnClickListener { binding.drawerLayout.closeDrawer(GravityCompat.END) }
        binding.btnReset.setOnClickListener {
            binding.edMinPrice.setText("")
            binding.edMaxPrice.setText("")
            binding.radioGroup.clearSelection()
            binding.radioGroup2.clearSelection()
            binding.radioGroup4.clearSelection()
        }
        binding.btnSure.setOnClickListener {
            val shop = fragments[1] as ShopTabFragment
            shop.applyFilter(shop.currentShopIndex, binding.edMinPrice.text.toString(),
                binding.edMaxPrice.text.toString(), "", "", "")
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        }
        ApiExecutor.bindLifecycle(IndexTabRepository.observeIndexTabs()
            .compose(RxTransformer.asyncObservable())
            .subscribe({ tabs ->
                indexTabs = tabs
                showTabs()
            }, {}), this)
        ContextCompat.registerReceiver(this, receiver, IntentFilter(BROADCAST_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun mine() = fragments[4] as MineFragment

    /**
     * Tabs come from the server's app_menu in bottom bar order; the current tab shows the second
     * picture (path), the others the first (url).
     */
    private fun showTabs() {
        val bottomBar = binding?.bottomBar ?: return
        if (indexTabs.size != fragments.size) return
        indexTabs.forEachIndexed { i, tab ->
            bottomBar.titles[i].text = tab.title
            Glide.with(this).load(if (i == bottomBar.currentItem) tab.path else tab.url).into(bottomBar.icons[i])
        }
    }

    private fun switchTab(position: Int) {
        val next = fragments[position]
        if (next !== current) {
            val transaction = supportFragmentManager.beginTransaction()
            current?.let {
                (it as? VideoPageListener)?.exitFullScreen()
                transaction.hide(it)
            }
            if (next.isAdded) transaction.show(next) else transaction.add(R.id.frame, next, "$position")
            transaction.commitNow()
            current = next
            (next as? VideoPageListener)?.onShown()
        }
        binding?.videoCar?.visibility = if (next is GoodsVideoFragment) View.VISIBLE else View.GONE
        showTabs()
    }

    fun showMessages() {
        binding?.bottomBar?.setCurrentItem(3)
    }

    override fun onResume() {
        super.onResume()
        (current as? VideoPageListener)?.onResumed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2007 && resultCode == Activity.RESULT_OK) {
            (fragments[0] as CommentFragment).refreshData()
        } else if (resultCode == 1002 || resultCode == SettingActivity.RESULT_FINISH) {
            mine().initInfo2(AppHelper.getIntPref("userId", 0), 1013)
            mine().refreshOrderNum()
        }
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    companion object {
        const val BROADCAST_ACTION = "com.open.vmilan.intentservice.action.UPDATE"
        const val SERVICE_RECEIVER = WebViewActivity.SERVICE_RECEIVER
        const val REQUEST_UNKNOWN_SOURCES = 9022
    }
}
