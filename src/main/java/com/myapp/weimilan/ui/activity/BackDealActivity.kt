/*
 * Shows one after-sale request passed in through the Intent and lets the user submit a courier
 * tracking number for it. init fills the views from the intent bean, then loadData asks the server
 * for the same deal and overwrites those fields with its reply. Tapping the address field opens
 * AddressActivity for a result, and onActivityResult formats the chosen address into that field.
 * submit checks the inputs and sends the tracking number, reporting RESULT_OK to the caller for
 * the 退货且退款 title.
 */
package com.myapp.weimilan.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.colorful.widget.util.ApiExecutor
import com.gyf.immersionbar.ImmersionBar
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.ActivityBackDealBinding
import com.myapp.weimilan.db.AddressRepository
import com.myapp.weimilan.utils.RxTransformer
import io.realm.Realm
import java.text.SimpleDateFormat

class BackDealActivity : BaseViewBindActivity<ActivityBackDealBinding>() {
    private var mRealm: Realm? = null
    private var mData: BackDealBean? = null
    private var mAddress: String? = null
    private var mContact: String? = null
    private var mPhone: String? = null

    override fun setBinding(inflater: LayoutInflater) = ActivityBackDealBinding.inflate(inflater)

    /**
     * Request code 1 is the one onActivityResult checks for; the type extra is passed to
     * AddressActivity as is.
     */
    fun address() {
        val it = Intent(mContext, AddressActivity::class.java)
        it.putExtra("type", 1)
        startActivityForResult(it, 1)
    }

    /**
     * Runs after init has filled the views from the bean, so a successful reply replaces deal way,
     * price, reason and remarks with server values and also fills a selectable return address. A
     * failed request closes the screen.
     */
    private fun loadData() {
        ApiExecutor.bindLifecycle(ShopApi.fetchDealInfo(mData!!.code, object : BeanCallback {
            override fun onSuccess(code: Int, baseResponse: BaseBean) {
                binding?.backDeal?.setText(baseResponse.data.service.deal_way)
                binding?.backPrice?.setText("" + baseResponse.data.service.price)
                binding?.backReason?.setText(baseResponse.data.service.reason)
                binding?.backRemark?.setText(baseResponse.data.service.remarks)
                binding?.backAddressDesc?.setText(baseResponse.data.service.turnBackAddress)
                binding?.backAddressDesc?.setTextIsSelectable(true)
            }

            override fun onFail(code: Int) {
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show()
                finish()
            }
        }), this)
    }

    /**
     * The tracking number must be non-empty, and an address is required except for the 退货且退款
     * title, whose address row init hides. On success the screen closes, with RESULT_OK only for
     * that title; on failure it shows a toast and stays open, so the user can submit again.
     */
    fun submit() {
        val state = binding?.backState?.text?.toString()
        val address = binding?.backAddress?.text.toString()

        if (TextUtils.isEmpty(state)) {
            Toast.makeText(mContext, "请填写快递单号", Toast.LENGTH_SHORT).show()
            return
        }

        if (mData!!.title != "退货且退款" && TextUtils.isEmpty(address)) {
            Toast.makeText(mContext, "请选择地址", Toast.LENGTH_SHORT).show()
            return
        }

        ApiExecutor.bindLifecycle(ShopApi.addBackExtra(mData!!.code, state!!, object : BeanCallback {
            override fun onSuccess(code: Int, baseResponse: BaseBean) {
                if (mData!!.title == "退货且退款") {
                    setResult(Activity.RESULT_OK)
                }
                finish()
            }

            override fun onFail(code: Int) {
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show()
                
            }
        }), this)
    }

    override fun init(bundle: Bundle?) {
        ImmersionBar.with(this).apply { statusBarDarkFont(true); init() }

        // The launching Intent must carry a BackDealBean under "bean"; otherwise this non-null
        // cast throws.
        mData = intent.getSerializableExtra("bean") as BackDealBean
        binding?.backDeal?.setText(mData!!.title)
        binding?.backPrice?.setText("" + mData!!.count)
        binding?.backRemark?.setText(mData!!.summary)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // The time is shown only when the bean has a timestamp, formatted down to seconds.
        mData?.timestamp?.let { binding?.backTime?.setText(format.format(it)) }
        binding?.backReason?.setText(mData!!.link)
        binding?.backContent?.setText("审批信息：${mData!!.detail}")
        // A refund with goods return needs no return address row
        if (mData!!.title == "退货且退款") {
            (binding?.backAddress?.parent as View).visibility = View.GONE
        }

        // The Realm opened here is closed in onDestroy.
        mRealm = Realm.getDefaultInstance()
        loadData()

        binding?.backSubmit?.setOnClickListener { submit() }
        binding?.backAddress?.setOnClickListener { address() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A missing id falls back to 0 before the lookup.
            val selectedId: Int = data?.getIntExtra("id", 0) ?: 0
            val address = AddressRepository.findAddress(selectedId)
            address?.compose(RxTransformer.schedulers())?.let {
                val disposable = it.subscribe({
                    if (it != null) {
                        mAddress = it.name
                        mContact = it.detail
                        mPhone = it.phone
                        // Stored address splits into province, city, district and detail
                        val addr = mAddress?.split(",|\\^\\[|\\]".toRegex())?.toTypedArray()
                        if (addr != null && addr.size >= 4) {
                            binding?.backAddress?.setText(addr[0] + "省" + addr[1] + "市" + addr[2] + "区 " + addr[3])
                        }
                    }
                }, { })
                // The error callback does nothing, so a failed lookup leaves the field as it was.
                if (disposable != null) {
                    ApiExecutor.bindLifecycle(disposable, this)
                }
            }
        }
    }

    override fun onBundle(bundle: Bundle) {
        
    }

    override fun onDestroy() {
        mRealm?.close()
        mRealm = null
        super.onDestroy()
    }

    /**
     * Every item is reported as handled, and only Home closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }
}
