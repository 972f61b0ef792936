/*
 * Pays the order given by the "id" extra. init shows the member's balance, makes the four payment
 * check boxes act as one choice, and loads the order. pay() then either charges the balance
 * through the server or gets signed data from signPayment and hands it to the WeChat or Alipay
 * SDK. In each case the payment counts as done only through paid(): a successful balance charge
 * calls it directly, while the SDK paths re-run loadPayment, which calls it once the server
 * reports that the order is no longer unpaid. paid() sends the update broadcast, sets RESULT_OK
 * and finishes.
 */
package com.myapp.weimilan.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.CheckBox
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppContext
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.ActivityBalanceBinding
import com.myapp.weimilan.binding.PayItemBinding
import com.myapp.weimilan.service.UserDataSync
import com.myapp.weimilan.ui.charge.callback.ChargePresenter
import com.myapp.weimilan.utils.PayResult
import com.tencent.mm.opensdk.modelpay.PayReq

//订单支付
class BalanceActivity : BaseViewBindActivity<ActivityBalanceBinding>() {
    /**
     * Read from the intent in init; every request on this screen uses it.
     */
    private var orderId = 0
    /**
     * The balance row, inflated into payContainer; its check box is the fourth payment choice.
     */
    private var balanceItem: PayItemBinding? = null
    /**
     * Brings the Alipay result from the worker thread back to the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun setBinding(inflater: LayoutInflater): ActivityBalanceBinding {
        return ActivityBalanceBinding.inflate(inflater)
    }

    override fun onBundle(bundle: Bundle) {
    }

    override fun init(savedInstanceState: Bundle?) {
        orderId = intent.getIntExtra("id", 0)
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        balanceItem = PayItemBinding.inflate(layoutInflater, binding?.payContainer, true)
        balanceItem?.payTextIcon?.text = "余额支付"
        // Uses the userId stored in preferences (0 when none is stored); on failure the balance
        // label stays unset.
        ApiExecutor.bindToLifecycle(ShopApi.fetchUserInfoEncrypted(AppHelper.getIntPref("userId", 0), object : BeanCallback {
            override fun onFail(code: Int) {}

            override fun onSuccess(code: Int, bean: BaseBean) {
                balanceItem?.balance?.text = "可用余额 ¥" + bean.data.balance
            }
        }), this)
        val boxes = listOf(binding?.wechatCheckBox, binding?.zhifubaoCheckBox, binding?.huabeiCheckBox, balanceItem?.payCheckBox)
        for (box in boxes) {
            // Checking one box unchecks all the others; those uncheck events arrive with checked
            // false, so they do nothing and the listeners do not loop.
            box?.setOnCheckedChangeListener { view, checked ->
                if (checked) boxes.filter { it != view }.forEach { it?.isChecked = false }
            }
        }
        // WeChat is the default choice, but a tap can uncheck it and leave no box checked.
        binding?.wechatCheckBox?.isChecked = true
        binding?.payButton?.setOnClickListener { pay() }
        loadPayment()
    }

    private fun loadPayment() {
        ApiExecutor.bindToLifecycle(ShopApi.fetchPayment(orderId, object : BeanCallback {
            override fun onFail(code: Int) {
                Toast.makeText(this@BalanceActivity, "加载失败", Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(code: Int, bean: BaseBean) {
                // The order is paid once it has left the unpaid status 1.
                if (bean.data.order_status != 1) {
                    paid()
                    return
                }
                // The total is shown only while the order is still unpaid.
                binding?.priceTextView?.text = "¥" + bean.data.order_total
            }
        }), this)
    }

    private fun pay() {
        val box: CheckBox? = listOf(binding?.wechatCheckBox, binding?.zhifubaoCheckBox, binding?.huabeiCheckBox, balanceItem?.payCheckBox)
            .firstOrNull { it?.isChecked == true }
        // All four boxes can be unchecked, so the user is asked to pick one.
        if (box == null) {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show()
            return
        }
        // The button stays disabled while a request is running; each failure path enables it
        // again, and a balance success finishes the screen.
        binding?.payButton?.isEnabled = false
        if (box == balanceItem?.payCheckBox) {
            ApiExecutor.bindToLifecycle(ShopApi.payByBalance(orderId, object : BeanCallback {
                override fun onFail(code: Int) {
                    binding?.payButton?.isEnabled = true
                    Toast.makeText(this@BalanceActivity, "支付失败", Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(code: Int, bean: BaseBean) {
                    paid()
                }
            }), this)
            return
        }
        // The Alipay and Huabei boxes both send payWay 1.
        val payWay = if (box == binding?.wechatCheckBox) ChargePresenter.PAY_WAY_WECHAT else 1
        ApiExecutor.bindToLifecycle(ShopApi.signPayment(orderId, payWay, 0, object : BeanCallback {
            override fun onFail(code: Int) {
                binding?.payButton?.isEnabled = true
                Toast.makeText(this@BalanceActivity, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(code: Int, bean: BaseBean) {
                val paycode = bean.data.paycode
                if (payWay == ChargePresenter.PAY_WAY_WECHAT) {
                    val req = PayReq()
                    req.appId = paycode.appid
                    req.partnerId = paycode.partnerid
                    req.prepayId = paycode.prepayid
                    req.nonceStr = paycode.noncestr
                    req.timeStamp = paycode.timestamp
                    // The WeChat SDK expects this fixed package value for app payments.
                    req.packageValue = "Sign=WXPay"
                    req.sign = paycode.sign
                    AppContext.getWxApi()?.sendReq(req)
                    // The result of a WeChat payment is not reported here; onRestart checks it
                    // with the server when the user comes back.
                    binding?.payButton?.isEnabled = true
                } else {
                    // For Alipay, the order string for PayTask is taken from the paycode's
                    // noncestr field.
                    val orderInfo = paycode.noncestr
                    // payV2 blocks until the Alipay flow returns, so it runs on its own thread and
                    // its result is posted to handler.
                    Thread {
                        val result = PayTask(this@BalanceActivity).payV2(orderInfo, true)
                        handler.post { onAlipayResult(result) }
                    }.start()
                }
            }
        }), this)
    }

    private fun onAlipayResult(result: Map<String, String>?) {
        binding?.payButton?.isEnabled = true
        // Only resultStatus "9000" reloads the payment, and paid() follows only if the server then
        // agrees; any other status shows the failure toast.
        if (TextUtils.equals(PayResult(result).resultStatus(), "9000")) {
            loadPayment()
        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show()
        }
    }

    private fun paid() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show()
        // Broadcasts type 1014 for the id from AppHelper.checkLogin; MainActivity's receiver does
        // not fetch for that type, so it only refreshes the Mine tab.
        UserDataSync.sendUpdateBroadcast(AppHelper.checkLogin(this), 1014)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the WeChat client: the server tells whether the order was paid.
        loadPayment()
    }

    /**
     * Returns true for every item, so the menu event does not reach the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    companion object {
        /**
         * Only builds the intent, with the order id as "id", and passes it to callback at once;
         * the caller starts the activity.
         */
        fun requestPayIntent(activity: Activity, orderId: Int, callback: (Intent?) -> Unit) {
            val intent = Intent(activity, BalanceActivity::class.java)
            intent.putExtra("id", orderId)
            callback(intent)
        }

        /**
         * The same as requestPayIntent.
         */
        fun start2(activity: Activity, orderId: Int, callback: (Intent?) -> Unit) {
            requestPayIntent(activity, orderId, callback)
        }
    }
}
