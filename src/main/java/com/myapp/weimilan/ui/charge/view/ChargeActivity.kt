/*
 * A top-up screen where the user picks an amount and a payment method, then starts a payment
 * through ChargePresenter. init styles the status bar and toolbar, asks the presenter for payment
 * methods (which arrive through showPayWays), lays out the quick-amount tiles in a three-column
 * grid and wires up the amount field and buttons. Tapping charge disables the button and passes
 * the field text to the presenter. Messages given to postMessage reach mHandler, which re-enables
 * the button and, on a success status, broadcasts an update, returns RESULT_OK and finishes. Each
 * payment-method row is tagged with its paidId under R.id.my_id, and that tag is how the selection
 * is read and kept to one.
 */
package com.myapp.weimilan.ui.charge.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.beanex.netbean.ExOrder
import com.myapp.weimilan.binding.ActivityChargeBinding
import com.myapp.weimilan.service.UserDataSync
import com.myapp.weimilan.ui.charge.callback.ChargePresenter
import com.myapp.weimilan.utils.DensityUtils
import com.myapp.weimilan.utils.PayResult
import com.myapp.weimilan.utils.ToastHelper

class ChargeActivity : BaseViewBindActivity<ActivityChargeBinding>(), ChargePayView {
    override fun init(bundle: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        setSupportActionBar(mToolBar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        mPresenter.loadPayWays()

        mRecyclerCharge?.apply {
            layoutManager = GridLayoutManager(this@ChargeActivity, 3)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // The column is the adapter position modulo 3, so outer columns get no outer
                    // gap and the middle column gets gaps on both sides. For example, position 4
                    // gives 4 % 3 = 1, so it gets the middle-column gaps. Every tile gets the same
                    // bottom gap.
                    if (parent.getChildAdapterPosition(view) % 3 == 0) {
                        outRect.left = 0
                        outRect.right = DensityUtils.px(mContext, 7.5f)
                    } else if (parent.getChildAdapterPosition(view) % 3 == 1) {
                        outRect.left = DensityUtils.px(mContext, 7.5f)
                        outRect.right = DensityUtils.px(mContext, 7.5f)
                    } else if (parent.getChildAdapterPosition(view) % 3 == 2) {
                        outRect.left = DensityUtils.px(mContext, 7.5f)
                        outRect.right = 0
                    }
                    outRect.bottom = DensityUtils.px(mContext, 10f)
                }
            })
            // The adapter hands the tapped tile view to onAmountClicked, which reads the position
            // stored in its my_id tag.
            adapter = QuickChargeAdapter(this@ChargeActivity) { onAmountClicked(it) }
        }

        addTextWatcher()

        binding?.imgCancelInput?.setOnClickListener(::onClearClicked)
        binding?.tvCharge?.setOnClickListener(::onChargeClicked)
    }

    override fun setBinding(inflater: LayoutInflater): ActivityChargeBinding = ActivityChargeBinding.inflate(inflater)

    override fun showError(error: String) {

    }

    override fun showToast(msg: String) {
        ToastHelper.showToast(msg)
    }

    override fun getContext(): Context = mContext

    override fun postMessage(msg: Message) {
        mHandler.sendMessage(msg)
    }

    override fun onBundle(bundle: Bundle) {
    }

    override fun getSelectedPayWayIndex(): Int {
        // This returns the paidId tag of the first row whose checkbox is checked, not the row's
        // index, or -1 when no box is checked.
        for (i in 0 until mRecyclerChargeWay?.childCount!!) {
            val v = mRecyclerChargeWay?.getChildAt(i)
            val cb: CheckBox? = v?.findViewById<View>(R.id.cb) as? CheckBox
            if (cb?.isChecked == true) {
                return v?.getTag(R.id.my_id) as Int
            }
        }
        return -1
    }

    override fun showPayWays(mPayWay: List<ExOrder.PayBean>) {
        // Rows are appended to the existing children. The row and its checkbox both carry the
        // paidId, so both the click listener and the checked listener can find it.
        for (i in mPayWay.indices) {
            val v = LayoutInflater.from(this).inflate(R.layout.item_charge_way, mRecyclerChargeWay, false)
            (v.findViewById<View>(R.id.tv_charge_way_name) as TextView).text = mPayWay[i].paidName
            (v.findViewById<View>(R.id.tv_charge_way_desc) as TextView).text = resources.getString(R.string.pay_desc, mPayWay[i].paidName)
            val imgChargeWay = v.findViewById<ImageView>(R.id.img_charge_way)
            // The icon is chosen by an exact match on paidName against the two literal names. Any
            // other name gets the pay_yue icon.
            when (mPayWay[i].paidName) {
                "支付宝" -> imgChargeWay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pay_zhifubao))
                "微信" -> imgChargeWay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pay_wechat))
                else -> imgChargeWay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pay_yue))
            }
            v.setTag(R.id.my_id, mPayWay[i].paidId)
            val cb = v.findViewById<CheckBox>(R.id.cb)
            cb.setTag(R.id.my_id, mPayWay[i].paidId)
            cb.setOnCheckedChangeListener(::onChargeWayChecked)
            v.setOnClickListener { onChargeWayClicked(v, it) }
            if (i == 0) {
                // Checking the first row fires onChargeWayChecked, so that row starts as the
                // selected method.
                cb.isChecked = true
            }
            mRecyclerChargeWay?.addView(v)
        }
    }

    companion object {
        private const val MSG_PAY = 1
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Holds the position of the last tapped quick-amount tile, or -1 before any tap, so its
     * highlight can be cleared on the next tap.
     */
    private var mSelectedPosition = -1
    private val mToolBar: Toolbar? by lazy { binding?.toolBar }
    private val mBalanceValue: EditText? by lazy { binding?.tvBalanceValue }
    private val mRecyclerCharge: RecyclerView? by lazy { binding?.chargeQuickLayout }
    private val mRecyclerChargeWay: LinearLayout? by lazy { binding?.chargeWayLayout }
    private val mCharge: TextView? by lazy { binding?.tvCharge }
    private val mPresenter: ChargePresenter by lazy { ChargePresenter(this) }
    /**
     * For MSG_PAY, msg.obj must be a Map<String, String> that PayResult can read. Message code 2
     * only re-enables the charge button.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_PAY -> {
                    // This re-enables the button that onChargeClicked disabled, so the user can
                    // retry whatever the outcome.
                    mCharge!!.isEnabled = true
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultStatus = payResult.resultStatus()
                    // status "9000" means the payment went through
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功")
                        // This broadcasts a data update built from the login check, so other
                        // screens can refresh before this one closes with RESULT_OK.
                        UserDataSync.sendUpdateBroadcast(AppHelper.checkLogin(mContext), 1012)
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        showToast("支付失败")
                    }
                }
                2 -> {
                    mCharge!!.isEnabled = true
                }
            }
        }
    }

    private fun onAmountClicked(v: View) {
        val position = v.getTag(R.id.my_id) as Int
        // The tile position maps to a fixed amount. For example, tag 3 gives 2000, and any
        // position outside 0 to 5 gives 0.
        val amount = when (position) {
            0 -> 100
            1 -> 500
            2 -> 1000
            3 -> 2000
            4 -> 5000
            5 -> 10000
            else -> 0
        }
        // This clears the highlight on the previously chosen tile, found by looking up the layout
        // manager's child at that index.
        if (mSelectedPosition != -1) {
            mRecyclerCharge?.layoutManager?.getChildAt(mSelectedPosition)
                ?.findViewById<View>(R.id.tv_value)?.isSelected = false
        }
        mSelectedPosition = position
        // Writing the field triggers the text watcher, and this amount is what onChargeClicked
        // later sends.
        mBalanceValue?.setText("" + amount )
    }

    private fun onChargeWayClicked(view: View, v: View) {
        val index = view.getTag(R.id.my_id) as Int
        (v.findViewById<View>(R.id.cb) as CheckBox).isChecked = true
        clearOtherWay(index)
    }

    /**
     * This only acts when a box becomes checked. clearOtherWay unchecks the other boxes, which
     * calls back here with false and does nothing, so the calls do not loop.
     */
    private fun onChargeWayChecked(v: CompoundButton, checked: Boolean) {
        val index = v.getTag(R.id.my_id) as Int
        if (checked) clearOtherWay(index)
    }

    private fun clearOtherWay(index: Int) {
        for (i in 0 until mRecyclerChargeWay?.childCount!!) {
            val v = mRecyclerChargeWay?.getChildAt(i)
            val tag = v?.getTag(R.id.my_id) as? Int
            // Rows are compared by paidId, so any row sharing the selected id stays checked.
            if (tag != index) {
                (v?.findViewById<View>(R.id.cb) as? CheckBox)?.isChecked = false
            }
        }
    }

    private fun onClearClicked(v: View) {
        // This sets "0" rather than an empty string, matching what the text watcher enforces.
        mBalanceValue?.setText("0")
    }

    private fun onChargeClicked(v: View) {
        mCharge!!.isEnabled = false
        // The raw field text goes to the presenter unparsed. Any checks on it are left to
        // ChargePresenter.pay.
        val amount = mBalanceValue?.text.toString()
        mPresenter.pay(amount)
    }

    private fun addTextWatcher() {
        mBalanceValue?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // An emptied field is refilled with "0", so it never stays blank. The append fires
                // this watcher once more, sees "0" and stops.
                if (s.isEmpty()) {
                    s.append("0")
                }
            }
        })
    }
}
