/*
 * Drives the tabs, the filter drawer and member refreshes. switchTab hides the current fragment
 * and shows or adds the next one, tagged with its index, so that after recreation the lazy list
 * finds them again. Tab titles and icons follow IndexTabRepository whenever it emits and after
 * every switch. The drawer's brand, label and category choices come from ShopApi and
 * ShopTypeRepository, and confirming the drawer sends them to the shop tab. The receiver handles
 * UserDataSync broadcasts by starting a fetch when needed and refreshing the Mine tab. The update
 * flow runs from checkUpdate through onRequestPermissionsResult to onActivityResult.
 */
package com.myapp.weimilan.ui.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.api.ApiRequester
import com.myapp.weimilan.api.UpdateCallback
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.base.UpdateManager
import com.myapp.weimilan.base.VideoPageListener
import com.myapp.weimilan.bean.UpdateEntity
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.beanex.netbean.DataContainer
import com.myapp.weimilan.beanex.netbean.Shop
import com.myapp.weimilan.binding.ItemLabelBinding
import com.myapp.weimilan.binding.MainActivityBinding
import com.myapp.weimilan.db.IndexTabRepository
import com.myapp.weimilan.db.ShopTypeRepository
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
    /**
     * The order matches the bottom bar positions 0 to 4; a fragment already restored under tag
     * "$i" replaces the new instance, so a recreated activity shows no duplicates.
     */
    private val fragments: MutableList<Fragment> by lazy {
        listOf(CommentFragment(), ShopTabFragment(), GoodsVideoFragment(), HomeFragment(), MineFragment())
            .mapIndexed { i, fragment -> supportFragmentManager.findFragmentByTag("$i") ?: fragment }.toMutableList()
    }
    /**
     * The fragment now shown, compared by identity in switchTab and renewMine.
     */
    private var current: Fragment? = null
    private var indexTabs: List<IndexTab> = emptyList()
    /**
     * Filled by fetchShopTypes; until then, showCategories finds no type and shows no categories.
     */
    private var shopTypes: List<Shop.TypeListBean> = emptyList()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getIntExtra(UserDataSync.EXTRA_ID, 0)
            val type = intent.getIntExtra(UserDataSync.EXTRA_TYPE, 0)
            // A login (10131), a changed profile (1013) or score (1012) is fetched into the local rows; the
            // service's own broadcast once it has saved them starts nothing, and a login's hands the saved
            // member to the Mine tab (its customer-service profile).
            if ((type == 10131 || type == 1012 || type == 1013) && !intent.getBooleanExtra(UserDataSync.EXTRA_SAVED, false)) {
                startService(Intent(this@MainActivity, UserDataSync::class.java).putExtra(UserDataSync.EXTRA_ID, id)
                    .putExtra(UserDataSync.EXTRA_TYPE, type))
                if (type == 10131) renewMine()
            }
            // This runs for every broadcast, the saved ones included; a login's renewMine runs
            // first, so these calls reach the new fragment.
            mine().initInfo2(id, type)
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
            // Empty price fields and groups with nothing checked are sent as "" strings.
            shop.applyFilter(shop.currentShopIndex, binding.edMinPrice.text.toString(),
                binding.edMaxPrice.text.toString(), checked(binding.radioGroup), checked(binding.radioGroup2),
                checked(binding.radioGroup4))
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        }
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            // Categories are rebuilt each time the drawer opens, because they depend on the shop
            // tab shown at that moment.
            override fun onDrawerOpened(drawerView: View) = showCategories()
        })
        // The brand ids and names come from map keys, so a missing key gives a null tag or text.
        ApiExecutor.bindLifecycle(ShopApi.fetchBrands(choices(binding.radioGroup) { data ->
            data.brandlist.map { it["brandId"] to it["brand"] }
        }), this)
        ApiExecutor.bindLifecycle(ShopApi.fetchLabels(choices(binding.radioGroup2) { data ->
            data.lablelist.map { it.lableId to it.lable }
        }), this)
        ApiExecutor.bindLifecycle(ShopApi.fetchShopTypes(object : BeanCallback {
            override fun onSuccess(statusCode: Int, bean: BaseBean) {
                shopTypes = bean.data.typelist
            }

            override fun onFail(statusCode: Int) {}
        }), this)
        ApiExecutor.bindLifecycle(IndexTabRepository.observeIndexTabs()
            .compose(RxTransformer.asyncObservable())
            .subscribe({ tabs ->
                indexTabs = tabs
                showTabs()
            }, {}), this)
        // Registered as not exported, so only this app's broadcasts reach the receiver; onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, receiver, IntentFilter(BROADCAST_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
        checkUpdate()
    }

    private fun checkUpdate() {
        ApiRequester.getInstance().checkUpdate("update.xml", object : UpdateCallback {
            override fun onSuccess(index: Int, bean: UpdateEntity) {
                val current = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))
                // Only a version greater than the installed long version code opens the dialog.
                if (bean.version <= current) return
                val manager = UpdateManager(this@MainActivity, bean.url)
                AlertDialog.Builder(this@MainActivity)
                    .setMessage(bean.info)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || packageManager.canRequestPackageInstalls()) {
                            manager.downloadUpdate()
                        } else {
                            ActivityCompat.requestPermissions(this@MainActivity,
                                arrayOf(Manifest.permission.REQUEST_INSTALL_PACKAGES), 9021)
                        }
                    }
                    .show()
            }

            override fun onFail(index: Int) {}
        })
    }

    /**
     * Always reads slot 4, so after renewMine it returns the new fragment.
     */
    private fun mine() = fragments[4] as MineFragment

    /** A login builds the Mine tab anew, so that it binds the member as it does when it starts logged in. */
    private fun renewMine() {
        val old = mine()
        // A Mine tab that was never added is created fresh anyway on its first switch.
        if (!old.isAdded) return
        val fresh = MineFragment()
        val transaction = supportFragmentManager.beginTransaction().remove(old).add(R.id.frame, fresh, "4")
        // If Mine is the tab shown, the new fragment becomes current; otherwise it is added
        // hidden, so it does not cover the tab shown.
        if (current === old) current = fresh else transaction.hide(fresh)
        fragments[4] = fresh
        // Commits at once, so the fragment is attached before the receiver calls it; state loss is
        // allowed because a broadcast can arrive after the state is saved.
        transaction.commitNowAllowingStateLoss()
    }

    private fun choices(group: ViewGroup, items: (DataContainer) -> List<Pair<Any?, String?>>) = object : BeanCallback {
        override fun onSuccess(statusCode: Int, bean: BaseBean) = showChoices(group, items(bean.data))

        override fun onFail(statusCode: Int) {}
    }

    /** One radio button per choice, tagged with the server's id that the filter sends. */
    private fun showChoices(group: ViewGroup, items: List<Pair<Any?, String?>>) {
        // Old buttons, and with them any checked choice, are dropped before the new ones are
        // added.
        group.removeAllViews()
        items.forEach { (id, name) ->
            ItemLabelBinding.inflate(layoutInflater, group, true).root.apply {
                text = name
                tag = id
            }
        }
    }

    private fun checked(group: ViewGroup): String =
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.firstOrNull { it.isChecked }?.tag?.toString() ?: ""

    /** The categories are the children of the shown shop tab's type; the tabs follow the stored shop types. */
    private fun showCategories() {
        val shop = fragments[1] as ShopTabFragment
        // Skipped until the shop tab has its view, because its current index means nothing before
        // that.
        if (shop.view == null) return
        val index = shop.currentShopIndex
        ApiExecutor.bindLifecycle(ShopTypeRepository.getShopTypes()
            .compose(RxTransformer.asyncSingle())
            .subscribe({ types ->
                val typeId = types.getOrNull(index)?.sort
                val type = shopTypes.firstOrNull { it.id == typeId }
                showChoices(binding!!.radioGroup4, type?.children.orEmpty().map { it.id to it.type })
            }, {}), this)
    }

    /**
     * Tabs come from the server's app_menu in bottom bar order; the current tab shows the second
     * picture (path), the others the first (url).
     */
    private fun showTabs() {
        val bottomBar = binding?.bottomBar ?: return
        // The server's tabs are used only when their count equals the fragment count, since they
        // are matched by index.
        if (indexTabs.size != fragments.size) return
        indexTabs.forEachIndexed { i, tab ->
            bottomBar.titles[i].text = tab.title
            // Runs after every switch as well, so the selected picture moves with currentItem.
            Glide.with(this).load(if (i == bottomBar.currentItem) tab.path else tab.url).into(bottomBar.icons[i])
        }
    }

    private fun switchTab(position: Int) {
        val next = fragments[position]
        // Selecting the shown tab again skips the transaction but still updates the cart button
        // and the tab icons.
        if (next !== current) {
            val transaction = supportFragmentManager.beginTransaction()
            current?.let {
                (it as? VideoPageListener)?.exitFullScreen()
                transaction.hide(it)
            }
            // The tag is the position, which the lazy fragments list looks up after recreation.
            if (next.isAdded) transaction.show(next) else transaction.add(R.id.frame, next, "$position")
            // commitNow makes isAdded true before the next switch, so a second add of the same
            // fragment cannot happen.
            transaction.commitNow()
            current = next
            (next as? VideoPageListener)?.onShown()
        }
        // The cart button shows only over the video tab.
        binding?.videoCar?.visibility = if (next is GoodsVideoFragment) View.VISIBLE else View.GONE
        showTabs()
    }

    fun showMessages() {
        // Position 3 holds HomeFragment.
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
        } else if (requestCode == REQUEST_UNKNOWN_SOURCES && resultCode == Activity.RESULT_OK) {
            // The user came back from the unknown-sources settings with RESULT_OK, so the install
            // goes ahead.
            UpdateManager.getInstance()?.installUpdate()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 9021) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                UpdateManager.getInstance()?.downloadUpdate()
            } else {
                // When the permission is not granted, the system's unknown-sources settings for
                // this package open instead, and onActivityResult picks up the result with
                // REQUEST_UNKNOWN_SOURCES.
                startActivityForResult(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:$packageName")),
                    REQUEST_UNKNOWN_SOURCES)
            }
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
