/*
 * Shows a short toast when adding a goods item to the cart succeeds or fails, with the response
 * body left unused.
 */
package com.myapp.weimilan.ui.activity

import com.myapp.weimilan.R
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.utils.AppUtils

class AddCardCallback : BeanCallback {
    override fun onFail(code: Int) {
        AppUtils.showShortToast(R.string.fail_add_card)
    }

    override fun onSuccess(code: Int, baseResponse: BaseBean) {
        AppUtils.showShortToast(R.string.suc_add_card)
    }
}
