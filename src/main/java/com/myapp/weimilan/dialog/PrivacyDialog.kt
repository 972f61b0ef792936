/*
 * Shows a non-cancelable privacy consent dialog whose text makes the policy and privacy keywords
 * tappable. Tapping them calls showPolicy or showPrivacy, while the two buttons dismiss the dialog
 * and report the choice through confirm. The binding and dialog are built lazily on the first
 * showDialog or dismissDialog call, and later calls reuse the same instance.
 */
package com.myapp.weimilan.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import com.colorful.widget.util.bindActivity
import com.myapp.weimilan.R
import com.myapp.weimilan.binding.DialogPrivacyBinding
import com.myapp.weimilan.utils.addClickSpan

class PrivacyDialog(
    val activity: ComponentActivity,
    val showPrivacy: () -> Unit,
    val showPolicy: () -> Unit,
    val confirm: (confirm: Boolean) -> Unit,
) {
    private val binding: DialogPrivacyBinding by lazy {
        DialogPrivacyBinding.inflate(LayoutInflater.from(activity))
    }

    private val mDialog: Dialog by lazy {
        AlertDialog.Builder(activity).setView(binding.root).create()
            .also { dialog ->
                dialog.window?.setDimAmount(0.3f)
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.bindActivity(activity)
                // Not cancelable, so Back cannot close it without a choice being reported.
                dialog.setCancelable(false)
                binding.btnPrivacyCancel.setOnClickListener {
                    dialog.dismiss()
                    confirm(false)
                }
                binding.btnPrivacyConfirm.setOnClickListener {
                    dialog.dismiss()
                    confirm(true)
                }
                val policy = activity.getString(R.string.privacy_key_user_policy)
                val privacy = activity.getString(R.string.privacy_key_privacy)
                val content = activity.getString(R.string.privacy_content)
                // Both keywords must occur in the content string, since indexOf gives -1
                // otherwise; a keyword found at 10 with length 4 gets a span from 10 to 14.
                val a = content.indexOf(policy)
                val b = content.indexOf(privacy)

                val spannableBuilder = SpannableStringBuilder(content)
                //使用框架扩展类添加点击范围和事件
                spannableBuilder.addClickSpan(
                    activity,
                    a,
                    a + policy.length,
                    showPolicy,
                    R.color.privacy_select_color
                )
                spannableBuilder.addClickSpan(
                    activity,
                    b,
                    b + privacy.length,
                    showPrivacy,
                    R.color.privacy_select_color
                )
                // LinkMovementMethod routes taps in the text view to the clickable spans.
                binding.tvPrivacyContent.movementMethod = LinkMovementMethod.getInstance()
                binding.tvPrivacyContent.text = spannableBuilder
            }
    }

    fun dismissDialog() {
        // Reading mDialog here builds it even if it was never shown.
        if (this.mDialog.isShowing) {
            mDialog.dismiss()
        }
    }

    fun showDialog(){
        // The guard keeps a repeated call from showing it twice.
        if (!mDialog.isShowing) {
            mDialog.show()
        }
    }
}
