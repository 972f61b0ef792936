/*
 * Provides a screen for entering or editing one delivery address, checking the form and sending it
 * to the server as a new or updated address. When an id arrives in the intent, init calls
 * loadData, which fills the form and the province, city and area fields from the local address
 * list. save packs those fields into one string of the form "province,city,area^[detail]", which
 * loadData splits apart again. On a successful update, AddressSaveCallback writes the same values
 * into the local record, sets RESULT_OK and finishes the activity.
 */
package com.myapp.weimilan.ui.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.api.ApiCallback
import com.myapp.weimilan.api.ApiRequester
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.bean.Detail
import com.myapp.weimilan.bean.netbean.BaseBean
import com.myapp.weimilan.binding.ActivityAddressEditBinding
import com.myapp.weimilan.db.AddressRepository
import com.myapp.weimilan.db.entity.Address2
import com.myapp.weimilan.db.entity.Advert
import com.myapp.weimilan.ui.view.AddressPopupWindow
import com.myapp.weimilan.utils.AppUtils
import com.myapp.weimilan.utils.KeyboardUtils
import com.myapp.weimilan.utils.PhoneValidator
import com.myapp.weimilan.utils.RxTransformer
import com.myapp.weimilan.utils.StatusBarUtils
import io.realm.Realm

class AddressEditActivity : BaseViewBindActivity<ActivityAddressEditBinding>() {

    /**
     * Taken from the "id" extra in init. A value of 0 means a new address: loadData is skipped and
     * save calls addAddress instead of updateAddress.
     */
    private var addressId = 0

    /**
     * Set in onResume and read in onPause to report how long the page stayed visible.
     */
    private var resumeTimeMillis = 0L

    private var realm: Realm? = null

    private var addresses: List<Address2>? = null
    private var detail: Detail? = null
    private val urls: List<Advert>? = null

    /**
     * Filled by loadData or by the region picker in showPop. save will not submit while any of the
     * three is empty.
     */
    private var province: String? = null
    private var city: String? = null
    private var area: String? = null
    private var distanceY = 0
    private val lastVisiblePosition = -1

    private fun addAddress(costEnd: Int, costStart: Int) {
        ApiRequester.getInstance()
            .queryPriceRange(costStart, costEnd, object : ApiCallback {
                override fun onSuccess(what: Int, bean: BaseBean?) {
                    AppUtils.showShortToast(R.string.add_suc)
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onFail(code: Int) {}
            })
    }

    private fun loadData() {
        // This value is matched against each entry's defaultFlag, the same field
        // AddressSaveCallback sets to the user id.
        val firstCheckLogin = AppHelper.instance.checkLogin(this)

        val disposable = AddressRepository.observeAddressList()
            .compose(RxTransformer.asyncSingle())
            .subscribe(
                {
                    var noData = true
                    for (address in it) {
                        // A record must match both the user value and addressId. If several match,
                        // the last one fills the form.
                        if (address.defaultFlag == firstCheckLogin && address.id == addressId) {
                            noData = false
                            // Splits on ",", "^[" or "]". For example "P,C,A^[Road 1]" gives P, C,
                            // A and "Road 1" at indices 0 to 3, which undoes the format built in
                            // save.
                            val blocks =
                                address.name.split(",|\\^\\[|\\]".toRegex()).toTypedArray()
                            // The entity's phone field holds the receiver name and its detail
                            // field holds the contact number. AddressSaveCallback writes them back
                            // the same way.
                            binding?.receiverName?.setText(address.phone)
                            binding?.receiverContact?.setText(address.detail)
                            // areaId stores the default-address choice as 1 or 0.
                            binding?.cbDefault?.isChecked = address.areaId == 1
                            province = blocks[0]
                            city = blocks[1]
                            area = blocks[2]
                            binding?.receiveDetailPlace?.setText(blocks[3])
                            binding?.receivePlace?.text = "$province$city$area"
                        }
                    }
                    // The screen closes when no record matches, and also when the query fails.
                    if (noData)
                        finish()
                },
                {
                    finish()
                })
        // The subscription is passed to ApiExecutor together with the activity.
        ApiExecutor.execute(disposable, this)
    }

    /**
     * Checks run in this order: name, phone present, phone format, region, detail. The first
     * failure shows a toast and returns without sending a request.
     */
    fun save() {
        val name = binding?.receiverName?.text.toString()
        val detailPlace = binding?.receiveDetailPlace?.text.toString()
        val phone = binding?.receiverContact?.text.toString()
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(mContext, "请输入收货人姓名", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mContext, "请输入联系方式", Toast.LENGTH_SHORT).show()
            return
        }
        if (!PhoneValidator.isValidPhone(phone)) {
            Toast.makeText(mContext, "请输入正确的联系方式", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(area)) {
            Toast.makeText(mContext, "请选择所在地区", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(detailPlace)) {
            Toast.makeText(mContext, "请输入详细地址", Toast.LENGTH_SHORT).show()
            return
        }
        val firstCheckLogin = AppHelper.instance.checkLogin(this)
        // The detail text sits inside "^[" and "]" so loadData can split it out after the three
        // comma-separated region parts.
        val addressStr = "$province,$city,$area^[$detailPlace]"
        //更新
        val cbDefault = if (binding?.cbDefault?.isChecked == true) 1 else 0
        // A non-zero id updates the existing address, and the return stops the add request below
        // from also running.
        if (addressId != 0) {
            ApiExecutor.execute(
                ShopApi.updateAddress(
                    addressId,
                    name,
                    phone,
                    addressStr,
                    cbDefault,
                    AddressSaveCallback(firstCheckLogin, this, phone, name, addressStr)
                ), this
            )
            return
        }
        //添加地址
        ApiExecutor.execute(
            ShopApi.addAddress(
                firstCheckLogin,
                addressStr,
                name,
                phone,
                cbDefault,
                object : BeanCallback {
                    override fun onSuccess(what: Int, baseResponse: com.myapp.weimilan.beanex.netbean.BaseBean) {
                        AppUtils.showShortToast(R.string.add_suc)
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    override fun onFail(code: Int) {}
                }
            ), this
        )
    }

    override fun setBinding(inflater: LayoutInflater): ActivityAddressEditBinding {
        return ActivityAddressEditBinding.inflate(inflater)
    }

    /**
     * addressId must be read before the loadData check below. realm is opened here and closed in
     * onDestroy.
     */
    override fun init(savedInstanceState: Bundle?) {
        addressId = intent.getIntExtra("id", 0)
        binding?.title?.setText("地址编辑")
        setSupportActionBar(binding?.toolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        //状态栏兼容
        val window = window
        // Makes the status bar transparent and lets the layout draw behind it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // toolTop is resized to the status bar height, so the content below starts under the bar
        // instead of beneath it.
        val params = binding?.toolTop?.layoutParams
        params?.height = StatusBarUtils.getStatusBarHeight(this)
        binding?.toolTop?.layoutParams = params
        StatusBarUtils.setStatusBarDarkMode(true, this)
        realm = Realm.getDefaultInstance()
        if (addressId != 0)
            loadData()
        binding?.save?.setOnClickListener { save() }
        binding?.receivePlace?.setOnClickListener { showPop(it) }
    }

    override fun onDestroy() {
        realm!!.close()
        super.onDestroy()
    }

    /**
     * Home closes the screen. Every item, home or not, is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Sends a page-hit event named for this screen, with an empty referring page and the time
        // since the last onResume.
        val pageHitBuilder = MANPageHitBuilder("地址编辑")
        pageHitBuilder.setReferPage("")
        pageHitBuilder.setDurationOnPage(System.currentTimeMillis() - resumeTimeMillis)
        MANServiceProvider.getService().manAnalytics.defaultTracker.send(pageHitBuilder.build())
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
    }

    /**
     * The keyboard is hidden first so the picker shown at the bottom is not covered by it.
     */
    fun showPop(v: View) {
        if (KeyboardUtils.isKeyboardShowing(this)) {
            KeyboardUtils.hideKeyboard(this)
        }
        // The picker opens on the current region. Any part not chosen yet falls back to a fixed
        // preset province, city and district.
        val popupWindow = AddressPopupWindow(
            this,
            if (TextUtils.isEmpty(province)) "广东" else province!!,
            if (TextUtils.isEmpty(city)) "广州" else city!!,
            if (TextUtils.isEmpty(area)) "越秀区" else area!!
        )
        popupWindow.showAtLocation(
            window.decorView, Gravity.BOTTOM, 0,
            0
        )
        // A pick updates the three fields that save checks and shows the joined names on the
        // clicked view, which is cast to TextView.
        popupWindow.setAddresskListener { province, city, county ->
            Toast.makeText(this, "$province-$city-$county", Toast.LENGTH_LONG).show()
            this.province = province
            this.city = city
            area = county
            (v as TextView).text = province + city + county
        }

    }

    override fun onBundle(extras: Bundle) {

    }

    /**
     * Handles a successful update. It holds the activity so it can copy the saved values into the
     * local record, set RESULT_OK and close the screen.
     */
    class AddressSaveCallback(
        val userId: Int,
        val activity: AddressEditActivity,
        val phone: String,
        val name: String,
        val address: String
    ) : BeanCallback {

        override fun onSuccess(what: Int, baseResponse: com.myapp.weimilan.beanex.netbean.BaseBean) {
            // Updates the local record for this user and addressId, so the list shows the change
            // without a reload.
            AddressRepository.watchAddressChange(
                userId, activity.addressId, activity
            )
            {
                it.detail = phone
                // The checkbox is read when the response arrives, not when save was called.
                it.areaId = if (activity.binding?.cbDefault?.isChecked == true) 1 else 0
                it.defaultFlag = userId
                // This keeps the same field mapping as loadData: phone holds the name, name holds
                // the encoded address and defaultFlag holds the user id.
                it.phone = name
                it.name = address
            }
            Toast.makeText(activity.mContext, "修改成功", Toast.LENGTH_SHORT).show()
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        override fun onFail(code: Int) {

        }
    }
}
