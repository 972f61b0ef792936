/*
 * Handles the password login reply by logging failures with their code. On success code 0 it logs
 * the returned user ID and shows a short success toast, while other success codes are ignored.
 */
package com.myapp.weimilan.ui.activity

import com.myapp.weimilan.R
import com.myapp.weimilan.api.ApiCallback
import com.myapp.weimilan.bean.netbean.BaseBean
import com.myapp.weimilan.bean.netbean.LoginNet
import com.myapp.weimilan.utils.AppUtils
import com.myapp.weimilan.utils.MilanLogger

public class LoginCallback :ApiCallback {
    override fun onFail(code: Int) {
        MilanLogger.info("fail error : $code")
    }

    override fun onSuccess(code: Int, bean: BaseBean?) {
        when(code){
            0->{
                // The bean is read as a LoginNet only on code 0.
                MilanLogger.info("login success : ${(bean as LoginNet).LOGIN_USER_RSP.ID}")
                AppUtils.showShortToast(R.string.login_suc)
            }
        }
    }
}
