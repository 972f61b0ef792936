/*
 * Shows the signed-in user's saved addresses in a list and lets the user add, edit, delete, pick
 * or set a default address. init sets up the toolbar and list, opens the Realm instance that
 * onDestroy closes, and starts loadAddresses. Fetched beans become Address2 entities that feed
 * both createCells and the local cache. Each cell's listener calls the API and updates the
 * adapter. Add and edit both open the edit screen with request code 3, and a successful result
 * clears and reloads the list. onResume and onPause time the visit for an analytics page hit.
 */
package com.myapp.weimilan.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.colorful.widget.util.ApiExecutor
import com.gyf.immersionbar.ImmersionBar
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.adapter.RVSimpleAdapter
import com.myapp.weimilan.adapter.cell.AddressCell
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.base.recycler.RecyclerCell
import com.myapp.weimilan.bean.Detail
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.AddressActivityBinding
import com.myapp.weimilan.db.AddressRepository
import com.myapp.weimilan.db.entity.Address2
import com.myapp.weimilan.db.entity.Advert
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import io.realm.Realm

class AddressActivity : BaseViewBindActivity<AddressActivityBinding?>() {
    private var adapter: RVSimpleAdapter? = null
    private var detail: Detail? = null
    private var distanceY = 0
    private var adverts: List<Advert>? = null
    /**
     * Read from the "type" extra. Any nonzero value makes item clicks and successful default
     * changes return the chosen id to the caller via RESULT_OK and finish.
     */
    private var type = 0
    private var resumeTime: Long = 0
    private var realm: Realm? = null
    private var addressId = 186473
    private val invalidId = -1
    /**
     * Replaced on every successful non-empty load. The default-address handler walks this list, so
     * it must match the cells shown.
     */
    private var addressEntities = ArrayList<Address2>()

    /**
     * 绑定ViewBinding的方法
     */
    override fun setBinding(inflater: LayoutInflater): AddressActivityBinding {
        return AddressActivityBinding.inflate(inflater)
    }

    override fun onBundle(bundle: Bundle) {}
    override fun init(savedInstanceState: Bundle?) {
        // A missing extra falls back to 0, which overrides the field's initial value.
        addressId = intent.getIntExtra("id", 0)
        type = intent.getIntExtra("type", 0)
        setSupportActionBar(binding?.toolBar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        val remove = ImmersionBar.with(this)
        remove.statusBarDarkFont(true)
        remove.init()
        // Must be open before any cell callback runs, since onChange dereferences realm and
        // onDestroy closes it unconditionally.
        realm = Realm.getDefaultInstance()
        setupRecyclerView()
        loadAddresses()
        // Uses the same request code as the edit action, so onActivityResult reloads after either
        // an add or an edit.
        binding?.addressAdd?.setOnClickListener { startActivityForResult(Intent(this@AddressActivity, AddressEditActivity::class.java), 3) }
    }

    private fun setupRecyclerView() {
        val manager = LinearLayoutManager(this)
        adapter = RVSimpleAdapter()
        binding?.recycler?.setLayoutManager(manager)
        binding?.recycler?.setBackgroundColor(ContextCompat.getColor(this, R.color.discover_background))
        binding?.recycler?.setAdapter(adapter)
    }

    private fun loadAddresses() {
        // The returned value is the user id for the fetch and is also stored in each entity's
        // defaultFlag.
        val userId = AppHelper.checkLogin(this)
        ApiExecutor.autoDispose(ShopApi.fetchAddressList(userId, object : BeanCallback {
            override fun onSuccess(code: Int, baseResponse: BaseBean) {
                binding?.addressAdd?.visibility = View.VISIBLE
                val datasBeans = baseResponse.data.addresslist
                adapter?.hideLoading()
                if (datasBeans == null || datasBeans.size == 0) {
                    // A list replaces the cache in one write below; with none the cache is cleared.
                    val disposable = AddressRepository.clearAddresses().subscribe()
                    ApiExecutor.autoDispose(disposable, this@AddressActivity)
                    adapter?.showEmpty(LayoutInflater.from(this@AddressActivity).inflate(R.layout.item_address_empty, null))
                    return
                }
                // A fresh list, so entries from an earlier load do not remain when the activity
                // reloads after an edit.
                addressEntities = ArrayList()
                for (addressDataBean in datasBeans!!) {
                    val address2 = Address2()
                    address2.defaultFlag = userId
                    address2.name = addressDataBean.getAddress()
                    address2.id = addressDataBean.getAddressId()
                    address2.phone = addressDataBean.getName()
                    address2.detail = addressDataBean.getPhone()
                    // areaId carries the server's is_def value here, and onChange later rewrites
                    // it as 1 for the new default and 0 for all others.
                    address2.areaId = addressDataBean.getIs_def()
                    addressEntities.add(address2)
                }
                // Only a non-null result is handled and tied to this activity's lifetime.
                val disposable2 = AddressRepository.saveAddresses(addressEntities)
                if (disposable2 != null) {
                    disposable2.subscribe()?.let { ApiExecutor.autoDispose(it, this@AddressActivity) }
                }
                // Cells are appended, so callers that reload must clear the adapter first, as
                // onActivityResult does.
                adapter?.addAll(createCells(addressEntities))
            }

            override fun onFail(code: Int) {
                // A failure while the network is up leaves the current view unchanged. Only an
                // offline failure swaps in the error layout.
                if (!NetworkUtils.isAvailable(mContext)) {
                    val inflate = LayoutInflater.from(mContext).inflate(R.layout.discover_error, null)
                    val reload = inflate.findViewById<View>(R.id.reload)
                    //重新加载时
                    reload.setOnClickListener {
                        // The retry does nothing while still offline. Once online, it restores the
                        // add button hidden below and fetches again.
                        if (NetworkUtils.isAvailable(mContext)) {
                            binding?.addressAdd?.visibility = View.VISIBLE
                            loadAddresses()
                        }
                    }
                    binding?.addressAdd?.visibility = View.GONE
                    adapter?.showError(inflate)
                }
            }
        }), this)
    }

    private fun findMax(nums: IntArray): Int {
        var index = 0
        var max = nums[index]
        val length = nums.size
        while (index < length) {
            val value = nums[index]
            if (value > max) {
                max = value
            }
            index++
        }
        return max
    }

    private fun createCells(addressEntities: List<Address2>): List<RecyclerCell> {
        // For three entries lastIndex is 2 and cells are built for indices 0 to 2. An empty list
        // gives -1 and returns no cells.
        val lastIndex = addressEntities.size - 1
        val values: MutableList<RecyclerCell> = ArrayList()
        if (lastIndex < 0) {
            return values
        }
        for (i in 0..lastIndex) {
            val address2 = addressEntities[i]
            val cell = AddressCell(address2)
            cell.setListener(object : AddressCell.OnAddressListener {
                override fun onDel(id: Int, position: Int) {
                    // The cell leaves the list before the server call. The cached row is deleted
                    // only once the server reports success, and a failure does nothing further.
                    adapter?.remove(position)
                    // When the last cell is removed, the empty-state layout is shown, as after an
                    // empty fetch.
                    if (adapter != null && adapter!!.itemCount == 0) adapter?.showEmpty(LayoutInflater.from(this@AddressActivity).inflate(R.layout.item_address_empty, null))
                    AppHelper.checkLogin(this@AddressActivity)
                    ApiExecutor.autoDispose(ShopApi.deleteAddress(id, object : BeanCallback {
                        override fun onSuccess(code: Int, baseResponse: BaseBean) {
                            val disposable = AddressRepository.deleteAddressById(id)
                            disposable?.subscribe()
                        }

                        override fun onFail(code: Int) {}
                    }), this@AddressActivity)
                }

                override fun onEdit(id: Int) {
                    val intent = Intent(this@AddressActivity, AddressEditActivity::class.java)
                    intent.putExtra("id", id)
                    startActivityForResult(intent, 3)
                }

                override fun onItemClick(id: Int) {
                    // With type 0, tapping an item has no effect here.
                    if (type != 0) {
                        val intent = Intent()
                        intent.putExtra("id", id)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }

                override fun onChange(button: CompoundButton, checked: Boolean) {
                    // The cell must have stored the address id as an Int in the button's tag, or
                    // this cast throws.
                    val id = button.tag as Int
                    AppHelper.checkLogin(mContext)
                    // Unchecking sends nothing. Only selecting a new default calls the API.
                    if (checked) {
                        ApiExecutor.autoDispose(ShopApi.setDefaultAddress(id, object : BeanCallback {
                            override fun onSuccess(code: Int, baseResponse: BaseBean) {
                                // Example: with ids 5, 7 and 9 and id 7 chosen, entity 7 gets
                                // areaId 1 and entities 5 and 9 get 0, each in its own
                                // transaction.
                                for (address2 in this@AddressActivity.addressEntities) {
                                    if (address2.id == id) {
                                        realm?.executeTransaction { address2.areaId = 1 }
                                    } else {
                                        realm!!.executeTransaction { address2.areaId = 0 }
                                    }
                                }
                                // Redraws all cells so every switch reflects the rewritten flags.
                                adapter?.notifyDataSetChanged()
                                if (type != 0) {
                                    val intent = Intent()
                                    intent.putExtra("id", id)
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                }
                            }

                            override fun onFail(code: Int) {}
                        }), this@AddressActivity)
                    }
                }
            })
            values.add(cell)
        }
        return values
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results leave the list as it is.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            adapter?.clear()
            loadAddresses()
        }
    }

    override fun onDestroy() {
        realm!!.close()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Start time for the duration reported in onPause.
        resumeTime = System.currentTimeMillis()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Returns true for every item, so no selection is passed on further.
        return true
    }

    override fun onPause() {
        super.onPause()
        val builder = MANPageHitBuilder("地址")
        builder.setReferPage("")
        // Example: resumed at 10000 ms and paused at 25000 ms reports 15000 ms on the page.
        builder.setDurationOnPage(System.currentTimeMillis() - resumeTime)
        MANServiceProvider.getService().manAnalytics.defaultTracker.send(builder.build())
    }
}
