/*
 * Builds a modal dialog for binding a phone number with a verification code. The constructor reads
 * the default display and opens a Realm instance. `build` inflates the layout, creates the
 * `Dialog` and looks up the views, and it pre-fills the phone field from the logged-in user's
 * record. Every other public method dereferences `dialog` or the views with `!!`, so `build` must
 * run first, or they throw. The sure and verify handlers validate the typed text and show a toast
 * when a check fails. When the checks pass, they hand the values to the caller's listener as tags
 * on the clicked view. `release` dismisses the dialog and closes the Realm instance.
 */
package com.myapp.weimilan.ui.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.colorful.widget.util.bindLifecycle
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.db.UserInfoRepository
import com.myapp.weimilan.utils.PhoneValidator
import io.realm.Realm

class PhoneBindDialog(private val context: Context) {
    /**
     * Used only to size the dialog as a fraction of the screen width.
     */
    private val display: Display
    private var dialog: Dialog? = null
    private var layoutBg: RelativeLayout? = null
    private var phoneEdit: EditText? = null
    private var sureButton: Button? = null
    private var verifyButton: Button? = null
    private var closeImage: ImageView? = null
    private var codeEdit: EditText? = null

    /**
     * Opened at construction and closed only by release, so every built dialog should end with a
     * release call.
     */
    private val realm: Realm

    init {
        display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
        realm = Realm.getDefaultInstance()
    }

    fun build(): PhoneBindDialog {

        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_phone, null)
        layoutBg = view.findViewById<View>(R.id.lLayout_bg) as RelativeLayout
        closeImage = view.findViewById<View>(R.id.img_close) as ImageView
        phoneEdit = view.findViewById<View>(R.id.ed_bind_phone) as EditText
        // The id returned here drives the phone pre-fill lookup below.
        val userId = AppHelper.instance.checkLogin(context)
        codeEdit = view.findViewById<View>(R.id.ed_code) as EditText
        sureButton = view.findViewById<View>(R.id.phone_sure) as Button
        verifyButton = view.findViewById<View>(R.id.phone_verify) as Button
        closeImage = view.findViewById<View>(R.id.img_close) as ImageView


        // 定义Dialog布局和参数
        dialog = Dialog(context, R.style.AlertDialogStyle)
        dialog!!.setContentView(view)
        val dialogWindow = dialog!!.window
        val lp = dialogWindow!!.attributes
        // Sets the width to 80 percent of the display width, truncated; for example, a 1080 px
        // display gives 864 px.
        lp.width = (display.width * 0.8).toInt() // 宽度
        closeImage!!.setOnClickListener { dialog!!.dismiss() }
        // Only a success callback is passed, so the phone field stays empty when no user is found.
        UserInfoRepository.findUserById(userId, {
            phoneEdit?.setText(it.phone)
        })?.run {
            // The lookup is bound to the context's lifecycle only when the context is a LifecycleOwner;
            // otherwise it is left unbound.
            if(context is LifecycleOwner)
                // The lookup is tied to the host's lifecycle only when the context is a
                // LifecycleOwner.
                bindLifecycle(context)
        }
        return this
    }

    fun release() {
        dialog!!.dismiss()
        // Dismissing requires that build has run; the Realm is closed even though the dialog
        // object remains.
        realm.close()
    }

    fun setCancelable(isCancel: Boolean): PhoneBindDialog {
        // Returns this so it can be chained after build.
        dialog!!.setCancelable(isCancel)
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        dialog!!.setCanceledOnTouchOutside(cancel)
    }



    fun setSureClickListener(listener: View.OnClickListener?): PhoneBindDialog {
        // The checks run in order: empty phone, then empty code, then phone format. The first
        // failure shows a toast and returns without calling the caller's listener.
        sureButton!!.setOnClickListener {v->
            val phone = phoneEdit!!.text.toString()
            val code = codeEdit!!.text.toString()
            if(TextUtils.isEmpty(phone)){
                Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if(TextUtils.isEmpty(code)){
                Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if(!PhoneValidator.isValidPhone(phone)){
                Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The values travel as view tags keyed by the edit-text ids, so the listener reads
            // them with v.getTag(R.id.ed_bind_phone) and v.getTag(R.id.ed_code).
            v.setTag(R.id.ed_bind_phone, phone)
            v.setTag(R.id.ed_code, code)

            listener?.onClick(v)


        }
        return this
    }

    fun setVerifyClickListener(listener: View.OnClickListener?) : PhoneBindDialog {
        // Requesting a code needs only a valid phone number, so only the phone tag is set here.
        verifyButton!!.setOnClickListener {v->
            val phone = phoneEdit!!.text.toString()
            if(TextUtils.isEmpty(phone)){
                Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }


            if(!PhoneValidator.isValidPhone(phone)){
                Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            v.setTag(R.id.ed_bind_phone, phone)
            listener?.onClick(v)

        }
        return this
    }

    fun show2() {
        reserved()

        // Like the other methods, this throws unless build was called first.
        dialog!!.show()
    }

    private var cancelableFlag = false
    private var pendingFlagL = false
    private var pendingFlagM = false
    private var pendingFlagN = false


    private fun reserved() {

    }


    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // Dialog keeps a single dismiss listener, so each call replaces the previous one.
        dialog!!.setOnDismissListener(listener)
    }

    fun setOnKeyListener(listener: DialogInterface.OnKeyListener?) {
        dialog!!.setOnKeyListener(listener)
    }
}
