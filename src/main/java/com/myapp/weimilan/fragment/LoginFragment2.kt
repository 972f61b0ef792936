/*
 * Signs a user in with an account and password. initViews styles the slogan and register link and
 * wires the back, login and register-link clicks. attemptLogin checks both fields, disables the
 * login button, and calls the shared ApiRequester; each callback re-enables the button. On result
 * code 0 the returned user ID is saved as the "userId" preference and passed to several
 * UserDataSync broadcasts and an OrderService action, and then the host activity is finished.
 */
package com.myapp.weimilan.fragment

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.api.ApiCallback
import com.myapp.weimilan.api.ApiRequester
import com.myapp.weimilan.base.BaseViewBindingFragment
import com.myapp.weimilan.bean.netbean.BaseBean
import com.myapp.weimilan.bean.netbean.LoginNet
import com.myapp.weimilan.binding.FragLogin4passwordBinding
import com.myapp.weimilan.service.OrderService
import com.myapp.weimilan.service.UserDataSync
import com.myapp.weimilan.ui.activity.LoginActivity
import com.myapp.weimilan.utils.MilanLogger

class LoginFragment2 : BaseViewBindingFragment<FragLogin4passwordBinding>() {

    /**
     * Captured in onCreate so the toasts in attemptLogin and in its callbacks use this context.
     */
    private var fragmentContext: Context? = null

    private val userApi by lazy { ApiRequester.getInstance() }

    /**
     * Each of these views is resolved by lazy once, on first access. If binding is still null at
     * that moment, null stays cached for the life of the fragment.
     */
    val accountInput by lazy { binding?.edAccount }

    val passwordInput by lazy { binding?.edPassword }

    val sloganView  by lazy { binding?.loginAd }

    val registerLinkView by lazy { binding?.loginNotice }

    val loginButton by lazy { binding?.login }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentContext = context
    }

    override fun initArguments(arguments: Bundle) {

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragLogin4passwordBinding {
        return FragLogin4passwordBinding.inflate(inflater, container, false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The span end is exclusive, so 2..5 over this five-character string colors the characters
        // at indices 2, 3 and 4, which are the last three.
        sloganView?.text = SpannableString("登录享好礼").apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary)),
                2,
                5,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        // Wraps the link's current text and underlines all of it; a null text gives length 0 and
        // so an empty span.
        registerLinkView?.text = SpannableString(registerLinkView?.text).apply {
            setSpan(
                UnderlineSpan(),
                0,
                registerLinkView?.text?.length ?: 0,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }


        binding?.login?.setOnClickListener { attemptLogin() }
        binding?.loginBack?.setOnClickListener {
            hostActivity?.finish()
        }
        binding?.loginNotice?.setOnClickListener {
            // The switch happens only when the host is a LoginActivity; for any other host, or
            // none, the click does nothing.
            hostActivity.let {
                if (it is LoginActivity) {
                    it.change(this, "login")
                }
            }
        }

    }

    /**
     * The checks run in order, so with both fields empty only the account toast shows, and no
     * request is sent.
     */
    fun attemptLogin() {
        val account = accountInput?.text?.toString()
        val password = passwordInput?.text?.toString()

        if (TextUtils.isEmpty(account)) {
            Toast.makeText(fragmentContext, "账号不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(fragmentContext, "密码不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        // Disabling the button before the request stops repeated taps from sending duplicate
        // logins until a callback enables it again.
        loginButton!!.isEnabled = false
        // Reads the field text again here rather than reusing the checked locals.
        userApi.loginByPassword(accountInput?.text?.toString(), passwordInput?.text?.toString(),

            object : ApiCallback {
                override fun onFail(errorCode: Int) {

                    MilanLogger.info("fail error : $errorCode")
                    Toast.makeText(fragmentContext, "登录失败！~", Toast.LENGTH_SHORT).show()
                    // After a failure the button stays disabled for 1500 ms before it can be
                    // tapped again.
                    loginButton!!.postDelayed({ loginButton!!.isEnabled = true }, 1500)
                }

                override fun onSuccess(message: Int, bean: BaseBean?) {
                    loginButton!!.isEnabled = true


                    // Only code 0 counts as success; any other code shows the credentials toast
                    // and leaves the fragment open.
                    if (message == 0) {
                        val loginNet = bean as LoginNet
                        MilanLogger.info("login success : " + loginNet.LOGIN_USER_RSP.ID)
                        Toast.makeText(fragmentContext, "登录成功！~ID" + loginNet.LOGIN_USER_RSP.ID, Toast.LENGTH_SHORT)
                            .show()

                        // The ID is stored first, and then each broadcast and the OrderService
                        // action receive that same ID, each with a different code.
                        AppHelper.putIntPref("userId", Integer.valueOf(loginNet.LOGIN_USER_RSP.ID))
                        UserDataSync.sendUpdateBroadcast(Integer.valueOf(loginNet.LOGIN_USER_RSP.ID), 10131)
                        UserDataSync.sendUpdateBroadcast(Integer.valueOf(loginNet.LOGIN_USER_RSP.ID), 1012)
                        UserDataSync.sendUpdateBroadcast(Integer.valueOf(loginNet.LOGIN_USER_RSP.ID), 1014)
                        OrderService.startAction(fragmentContext, Integer.valueOf(loginNet.LOGIN_USER_RSP.ID), 1026)
                        UserDataSync.sendUpdateBroadcast(Integer.valueOf(loginNet.LOGIN_USER_RSP.ID), 1016)
                        UserDataSync.sendUpdateBroadcast(
                            Integer.valueOf(loginNet.LOGIN_USER_RSP.ID),
                            1013
                        )

                        hostActivity?.finish()
                    } else {
                        Toast.makeText(fragmentContext, "账号或密码错误！~", Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }
}
