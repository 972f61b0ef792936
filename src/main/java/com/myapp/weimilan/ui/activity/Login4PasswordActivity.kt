/*
 * Password login screen. init styles two TextViews with spans and wires three click listeners. The
 * login button calls login(), which checks both fields and passes them to
 * ApiRequester.loginByPassword with a LoginCallback that handles the reply. The notice text, the
 * back view and the toolbar home item only finish the activity.
 */
package com.myapp.weimilan.ui.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.myapp.weimilan.R
import com.myapp.weimilan.api.ApiRequester
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.binding.FragLogin4passwordBinding

class Login4PasswordActivity : BaseViewBindActivity<FragLogin4passwordBinding>() {
    private val edAccountLazy: EditText? by lazy { binding?.edAccount }
    private val edPasswordLazy: EditText? by lazy { binding?.edPassword }
    private val loginAdLazy: TextView? by lazy { binding?.loginAd }

    /**
     * Shared requester fetched once when the activity is created.
     */
    private val request: ApiRequester = ApiRequester.getInstance()
    private val loginNoticeLazy: TextView? by lazy { binding?.loginNotice }

    val ed_account get() = edAccountLazy
    val ed_password get() = edPasswordLazy
    val login_ad get() = loginAdLazy
    val login_notice get() = loginNoticeLazy

    private fun onLoginClicked(view: View) {
        login()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    /**
     * A missing view yields null, which TextUtils.isEmpty treats as empty, so the toast shows and
     * no request is sent; duration 0 is Toast.LENGTH_SHORT.
     */
    fun login() {
        val name = ed_account?.text?.toString()
        val psw = ed_password?.text?.toString()
        if (TextUtils.isEmpty(name)) {  //账户名为空
            Toast.makeText(mContext, "账号不能为空", 0).show()
            return
        }
        if (TextUtils.isEmpty(psw)) {
            Toast.makeText(mContext, "密码不能为空", 0).show()
            return
        }
        // The call does not wait for a reply; the result reaches LoginCallback, and this activity
        // stays open.
        request.loginByPassword(ed_account?.text?.toString(), ed_password?.text?.toString(),LoginCallback());
    }

    override fun setBinding(inflater: LayoutInflater): FragLogin4passwordBinding {
        return FragLogin4passwordBinding.inflate(inflater)
    }

    override fun onBundle(bundle: Bundle) {}
    override fun init(savedInstanceState: Bundle?) {
        val string = SpannableString("登录享好礼")
        val colorPrimary: Int = ContextCompat.getColor(this, R.color.colorPrimary)
        // The span runs from index 2 up to but not including 5, so it colors the last three of the
        // five characters in the primary color.
        string.setSpan(
            ForegroundColorSpan(colorPrimary),
            2,
            5,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        login_ad?.text = string

        // The underline covers the notice's whole current text; the end is 0 when the view is
        // missing.
        val spanString = SpannableString(login_notice?.text)
        val underlineSpan = UnderlineSpan()
        spanString.setSpan(
            underlineSpan,
            0,
            login_notice?.text?.length ?: 0,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        login_notice?.text = spanString
        binding?.login?.setOnClickListener { view: View -> this.onLoginClicked(view) }
        binding?.loginNotice?.setOnClickListener { view: View -> this.onBackClicked(view) }
        binding?.loginBack?.setOnClickListener { view: View -> this.onCloseClicked(view) }
    }

    /**
     * Returns true for every item, so all menu selections count as handled; only home finishes.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }
}
