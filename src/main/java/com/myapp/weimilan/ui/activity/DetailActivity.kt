package com.myapp.weimilan.ui.activity

import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.CartRequestFactory
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.ui.view.AmountView
import com.myapp.weimilan.utils.AppUtils

/**
 * 弹窗消失时恢复窗口透明度
 */
class WindowRestoreDismissListener(private val detailActivity: DetailActivity) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        val params = detailActivity.window.attributes
        params.alpha = 1f
        detailActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        detailActivity.window.attributes = params
        // Clearing the reference makes later popupWindow?.dismiss() calls no-ops.
        detailActivity.popupWindow = null
    }
}

/**
 * 添加到购物车的API回调
 */
class AddToCartCallback(
    private val detailActivity: DetailActivity
) :
    BeanCallback {
    override fun onFail(i: Int) {
        AppUtils.showShortToast(R.string.add_fail)
        detailActivity.popupWindow?.dismiss()
    }

    override fun onSuccess(
        i: Int,
        baseResponse: BaseBean
    ) {
        AppUtils.showShortToast(R.string.add_suc)
        // Result code 1002 tells the caller an item was added to the cart.
        detailActivity.setResult(1002)
        detailActivity.popupWindow?.dismiss()
    }
}

/**
 * 规格弹窗消失时恢复窗口透明度并重新启用
 */
class SpecDialogDismissListener(private val detailActivity: DetailActivity) :
    PopupWindow.OnDismissListener {
    override fun onDismiss() {
        val params = detailActivity.window.attributes
        params.alpha = 1f
        // Re-enables the activity's controls when the spec dialog closes.
        detailActivity.setEnable(true)
        detailActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        detailActivity.window.attributes = params
        detailActivity.popupWindow = null
    }
}

/**
 * 选择好规格之后点击提交下单的点击事件
 */
class SpecSelectSubmitListener(
    private val detailActivity: DetailActivity, private val sizeRadioGroup: RadioGroup,
    private val colorRadioGroup: RadioGroup, private val ids: List<Int>, private val comment: EditText
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Throws ClassCastException if the clicked view's tag is not an Int.
        val id = v.tag as Int
        val junk = ArrayList<Int>()
        junk.add(id)

        val token = AppHelper.instance.checkLogin(detailActivity.context)
        var sizeId: Int? = null
        // 寻找尺寸
        for (i in 0 until sizeRadioGroup.childCount) {
            val child = sizeRadioGroup.getChildAt(i) as CompoundButton
            if (child.isChecked) {
                // If several children were checked, the last one wins.
                sizeId = child.tag as Int
            }
        }
        // Size is required only when the product lists at least one size. Null or empty sizes skip
        // the check.
        if (detailActivity.sizes != null && !detailActivity.sizes!!.isEmpty() && sizeId == null) {
            AppUtils.showShortToast(R.string.place_select_size)
            return
        }
        var colorId: Int? = null
        var colorName: String? = ""
        // 查找颜色
        for (i in 0 until colorRadioGroup.childCount) {
            val child = colorRadioGroup.getChildAt(i) as CompoundButton
            if (child.isChecked) {
                // A tag that is not an Int leaves colorId null, which then triggers the color
                // prompt below.
                colorId = child.tag as? Int
                // Null when the button text is a CharSequence other than String, such as styled
                // text.
                colorName = child.text as? String
            }
        }
        if (detailActivity.colors != null && !detailActivity.colors!!.isEmpty() && colorId == null) {
            AppUtils.showShortToast(R.string.place_select_color)
            return
        }
        detailActivity.placeOrder(ids, sizeId.toString() + "", colorName, token, comment.text.toString())
        val popupWindow = detailActivity.popupWindow
        popupWindow?.dismiss()
    }
}

/**
 * 当选择数量改变时的监听
 */
class AmountChangeListener(private val detailActivity: DetailActivity, private val text: TextView) :
    AmountView.OnAmountChangeListener {
    override fun onAmountChange(
        amountView: View,
        amount: Int
    ) {
        detailActivity.amount = amount
        val detailBean = detailActivity.detailBean
        // The total is unit price times amount, recomputed on each change. detailBean must already
        // be loaded or the !! throws.
        text.text = "¥" + detailBean!!.price * amount
    }
}

/**
 * 当选择好规格之后点击添加到购物车的点击事件
 */
class AddToCartClickListener(
    private val detailActivity: DetailActivity, private val sizeRadioGroup: RadioGroup,
    private val colorRadioGroup: RadioGroup, private val comment: EditText
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val productIdInt = v.tag as Int
        val productIds = ArrayList<Int>()
        productIds.add(productIdInt)
        val token = AppHelper.instance.checkLogin(detailActivity.context)
        var sizeId: Int? = null
        // 寻找尺寸
        for (i in 0 until sizeRadioGroup.childCount) {
            val child = sizeRadioGroup.getChildAt(i) as CompoundButton
            if (child.isChecked) {
                sizeId = child.tag as Int
            }
        }
        var colorId: Int? = null
        var colorName: String? = ""
        // 查找颜色
        for (i in 0 until colorRadioGroup.childCount) {
            val child = colorRadioGroup.getChildAt(i) as CompoundButton
            if (child.isChecked) {
                colorId = child.tag as? Int
                colorName = child.text.toString()
            }
        }
        // Size is validated before color, so at most one prompt shows per click.
        if (detailActivity.sizes != null && !detailActivity.sizes!!.isEmpty() && sizeId == null) {
            AppUtils.showShortToast(R.string.place_select_size)
            return
        } else if (detailActivity.colors != null && !detailActivity.colors!!.isEmpty() && colorId == null) {
            AppUtils.showShortToast(R.string.place_select_color)
            return
        }
        // A zero quantity stops here before any request is sent.
        if (detailActivity.amount == 0) {
            Toast.makeText(detailActivity.context, "数量不能为0", Toast.LENGTH_SHORT).show()
            return
        }
        ApiExecutor.execute(
            CartRequestFactory.addCart(
                token,
                detailActivity.amount,
                detailActivity.productId, if (sizeId == 0) "" else sizeId.toString() + "", colorName!!, comment.text.toString(), 0,
                AddToCartCallback(detailActivity)
            ), detailActivity
        )

    }
}
