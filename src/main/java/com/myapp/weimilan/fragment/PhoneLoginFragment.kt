/*
 * Runs phone login by SMS code: the user requests a code, then submits phone and code, and on
 * success the user id is stored and the host activity is finished. sendCode validates the number,
 * disables the send button, and on a zero status starts a once-a-second countdown posted on
 * handler that keeps the button off until it expires; countdown and handler are the state shared
 * between those ticks. login disables the login button until its request answers. Back, password,
 * QQ and WeChat taps go to the host LoginActivity, and the last three do nothing under any other
 * host.
 */
package com.myapp.weimilan.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat

import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.api.ApiRequester
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindingFragment
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.FragLoginBinding
import com.myapp.weimilan.service.OrderService
import com.myapp.weimilan.service.UserDataSync
import com.myapp.weimilan.ui.activity.LoginActivity
import com.myapp.weimilan.utils.MilanLogger
import com.myapp.weimilan.utils.PhoneValidator
import com.tencent.tauth.Tencent

class PhoneLoginFragment : BaseViewBindingFragment<FragLoginBinding>() {

    private val dataManager = ApiRequester.getInstance()
    private var countdown = 0
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment; the countdown ticks run there and touch the button directly.
     */
    private val handler = Handler()
    /**
     * Captured in onCreate and used for every toast in this class; it is null until onCreate has
     * run.
     */
    private var context: Context? = null
    private var pendingPhone: String? = null

    /**
     * Resolved from binding on first read and cached, so first reads must come after the binding
     * is created.
     */
    val phoneEdit by lazy { binding?.accountEdit }
    val codeEdit by lazy { binding?.passwordEdit }
    val noticeText by lazy { binding?.loginAd }
    val agreementText by lazy { binding?.loginNotice }
    val loginButton by lazy { binding?.loginButton }
    val sendCodeButton by lazy { binding?.verifyButton }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = getContext()
    }

    override fun onDestroyView() {
        // Drops any pending countdown tick so no Runnable runs against the button after the view
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun initArguments(bundle: Bundle) {

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragLoginBinding {
        return FragLoginBinding.inflate(inflater, container, false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val notice = SpannableString(AppHelper.getStringPref(
            "register_notice", "新人享受1999元优惠"))
        // Colors characters 4 to 7 of the notice; the stored "register_notice" text must be at
        // least 8 characters long, or setSpan throws IndexOutOfBoundsException.
        notice.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(),
            R.color.new_red)), 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        noticeText?.text = notice

        val agreement = SpannableString(agreementText?.text)
        agreement.setSpan(UnderlineSpan(), 0, agreementText?.text?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreementText?.text = agreement

        binding?.loginBack?.setOnClickListener(this::onBackClick)
        binding?.verifyButton?.setOnClickListener(this::onSendCodeClick)
        binding?.loginNotice?.setOnClickListener(this::onPasswordLoginClick)
        binding?.loginButton?.setOnClickListener(this::onLoginClick)
        binding?.loginQq?.setOnClickListener(this::onQqClick)
        binding?.loginWechat?.setOnClickListener(this::onWeChatClick)
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    private fun onSendCodeClick(view: View) {
        sendCode()
    }

    private fun onPasswordLoginClick(view: View) {
        openPasswordLogin()
    }

    private fun onLoginClick(view: View) {
        login()
    }

    private fun onQqClick(view: View) {
        openQqLogin()
    }

    private fun onWeChatClick(view: View) {
        openWeChatLogin()
    }

    companion object {
        private val tencent: Tencent? = null
    }

    fun openQqLogin() {
        (activity as? LoginActivity)?.loginQQ()
    }

    fun openWeChatLogin() {
        (activity as? LoginActivity)?.loginWeChat()
    }

    fun openPasswordLogin() {
        (activity as? LoginActivity)?.change(this, "login4password")
    }

    /**
     * Empty input is rejected before PhoneValidator runs, each with its own toast, and neither
     * case sends a request.
     */
    fun sendCode() {
        val phone = phoneEdit?.text.toString()
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show()
            return
        }

        if (!PhoneValidator.isValidPhone(phone)) {
            Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show()
            return
        }

        // Disabled before the request so repeated taps cannot send twice. The countdown, a nonzero
        // status or onFail turns it back on.
        sendCodeButton!!.isEnabled = false
        // Reset so each new countdown shows 59 on its first tick.
        countdown = 0

        val androidId = Settings.System.getString(activity?.contentResolver, Settings.Secure.ANDROID_ID)
        val phone1 = phoneEdit?.text?.toString()
        val callback = ShopApi.fetchVertifyCode(phone1, androidId, object : BeanCallback {
            override fun onSuccess(statusCode: Int, response: BaseBean) {
                if (statusCode == 0) {
                    Toast.makeText(context, "短信发送成功！~ID", Toast.LENGTH_SHORT).show()
                    // Ticks once a second; the button is re-enabled after 60 seconds
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            // Trace: tick 1 sets countdown to 1 and shows 59, tick 60 shows 0 and
                            // posts once more, and tick 61, about 61 seconds after success,
                            // restores the label and enables the button.
                            if (countdown >= 60) {
                                sendCodeButton?.isEnabled = true
                                countdown = 0
                                sendCodeButton?.text = "获取验证码"
                            } else {
                                countdown++
                                sendCodeButton?.text = "重新发送(" + (60 - countdown) + ")"
                                // Reposts this same Runnable, so the chain lives only on handler
                                // and stops when onDestroyView clears it.
                                handler.postDelayed(this, 1000)
                            }
                        }
                    }, 1000)
                } else {
                    sendCodeButton?.isEnabled = true
                }
            }

            override fun onFail(error: Int) {
                MilanLogger.info("fail error : $error")
                Toast.makeText(context, "获取验证码失败！~", Toast.LENGTH_SHORT).show()
                sendCodeButton?.isEnabled = true
            }
        })
        // fetchVertifyCode may return null, in which case nothing is bound.
        if (callback != null) {
            ApiExecutor.bind(callback, this)
        }
    }

    /**
     * Only checks that both fields are non-empty; unlike sendCode it does not run PhoneValidator,
     * and the button stays disabled until a callback answers.
     */
    fun login() {
        val phone = phoneEdit?.text?.toString()
        val code = codeEdit?.text?.toString()
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show()
            return
        }

        loginButton!!.isEnabled = false

        val callback = ShopApi.loginByPhoneCode(
            phoneEdit?.text?.toString(), codeEdit?.text?.toString(), "", object : BeanCallback {
                override fun onSuccess(statusCode: Int, response: BaseBean) {
                    loginButton!!.isEnabled = true

                    // On success the user id is saved under "userId", the stored openId is
                    // cleared, four update broadcasts and OrderService are started with that id,
                    // and the host activity is finished last.
                    val userId = response.data.id
                    MilanLogger.info("login success : $userId")
                    AppHelper.putStringPref("user_openId", "")

                    AppHelper.putIntPref("userId", userId)
                    UserDataSync.sendUpdateBroadcast(userId, 10131)
                    UserDataSync.sendUpdateBroadcast(userId, 1012)

                    UserDataSync.sendUpdateBroadcast(userId, 1014)
                    UserDataSync.sendUpdateBroadcast(userId, 1016)

                    OrderService.start(requireContext(), userId, 1026)
                    // deviceUpdate runs only when the host is a LoginActivity, while finish runs
                    // for any host.
                    val loginActivity = activity as? LoginActivity
                    loginActivity?.deviceUpdate()
                    activity?.finish()
                }

                override fun onFail(error: Int) {
                    MilanLogger.info("fail error : $error")
                    Toast.makeText(context, "登录失败！~", Toast.LENGTH_SHORT).show()
                    // Failure leaves both fields as typed, so the user can retry with the same
                    // input.
                    loginButton?.isEnabled = true
                }
            })
        ApiExecutor.bind(callback, this)
    }
}
