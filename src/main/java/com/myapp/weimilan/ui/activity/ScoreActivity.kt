/*
 * Shows the signed-in user's points screen: whether a phone is bound, point totals, sign-in
 * figures, and a dialog for binding a phone number. init takes the user id, opens a Realm instance
 * and subscribes to user-info and score streams that fill the lazily resolved views. Tapping the
 * bind image opens the dialog. Its verify button requests an SMS code and runs a 60-second resend
 * countdown on the shared handler, and its confirm button submits the phone, code and user id.
 * onResume and onPause bracket the time reported to the analytics tracker, and onDestroy drops
 * pending handler callbacks and closes Realm.
 */
package com.myapp.weimilan.ui.activity

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.colorful.widget.util.setLifecycle
import com.myapp.weimilan.R
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.api.ApiCallback
import com.myapp.weimilan.api.ApiRequester
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.bean.netbean.BaseBean
import com.myapp.weimilan.binding.ActivityScoreBinding
import com.myapp.weimilan.db.ScoreRepository
import com.myapp.weimilan.db.UserInfoRepository
import com.myapp.weimilan.db.entity.UserInfo2
import com.myapp.weimilan.ui.view.PhoneBindDialog
import com.myapp.weimilan.utils.MilanLogger
import com.myapp.weimilan.utils.RxTransformer

import io.realm.Realm

class ScoreActivity : BaseViewBindActivity<ActivityScoreBinding>() {

    private var dialog: PhoneBindDialog? = null
    private var realm: Realm? = null
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * activity; the countdown runnable runs there and updates the button text.
     */
    private val handler: Handler = Handler()
    /**
     * Seconds elapsed in the resend countdown; shared by every dialog opened in this activity and
     * reset to 0 only when it reaches 60.
     */
    private var countdownSeconds: Int = 0
    /**
     * Set in onResume and read in onPause to get the time spent on the page.
     */
    private var pageStartTime: Long = 0

    fun bindPhone() {
        AppHelper.checkLogin(mContext)
        // The dialog is not cancelable; a successful bind calls release on it.
        dialog = PhoneBindDialog(mContext).build().setCancelable(false)
                .setSureClickListener { v ->
                    val phone = v.getTag(R.id.ed_bind_phone) as String
                    val code = v.getTag(R.id.ed_code) as String
                    val userId = AppHelper.checkLogin(mContext)
                    // The confirm button stays disabled while the request is in flight and is
                    // re-enabled in both callbacks, so repeated taps cannot send duplicate
                    // requests.
                    v.isEnabled = false
                    ApiRequester.getInstance().changePassword(code, phone, userId, object : ApiCallback {
                        override fun onFail(i: Int) {
                            Toast.makeText(mContext, "验证码错误！~", Toast.LENGTH_SHORT).show()
                            v.isEnabled = true
                        }

                        override fun onSuccess(i: Int, baseBean: BaseBean?) {
                            AppHelper.checkLogin(mContext)
                            Toast.makeText(mContext, "绑定成功！~", Toast.LENGTH_SHORT).show()
                            v.isEnabled = true
                            dialog?.release()
                        }
                    })
                }
                .setVerifyClickListener { v ->
                    val phone = v.getTag(R.id.ed_bind_phone) as String
                    val tv = v as TextView
                    ApiRequester.getInstance().queryByCode(phone, object : ApiCallback {
                        override fun onFail(i: Int) {
                            MilanLogger.info("fail error : " + i)
                            Toast.makeText(mContext, "获取验证码失败！~", Toast.LENGTH_SHORT).show()
                            tv.isEnabled = true
                        }

                        override fun onSuccess(i: Int, baseBean: BaseBean?) {
                            // Only result code 0 starts the countdown; other codes show nothing
                            // and leave the button as it is.
                            if (i == 0) {
                                Toast.makeText(mContext, "短信发送成功！~ID", Toast.LENGTH_SHORT).show()
                                // Each tick checks the counter, then increments it and reposts
                                // itself one second later. Example: the first tick sets the
                                // counter to 1 and shows 59, and the sixtieth shows 0. The next
                                // tick sees 60, re-enables the button, restores the label and
                                // stops posting.
                                handler.postDelayed(object : Runnable {
                                    override fun run() {
                                        if (countdownSeconds >= 60) {
                                            tv.isEnabled = true
                                            countdownSeconds = 0
                                            tv.text = "获取验证码"
                                        } else {
                                            countdownSeconds++
                                            tv.text = "重新发送(${60 - countdownSeconds})"
                                            handler.postDelayed(this, 1000)
                                        }
                                    }
                                }, 1000)
                            }
                        }
                    })

                }
        dialog?.show2()
    }

    /**
     * Each view getter is resolved on first access and then cached, so it must not be read before
     * binding is set; a null cached at that point stays null.
     */
    val bind_phone: TextView?
            by lazy { binding?.bindPhone }

    val sign_count: TextView?
            by lazy { binding?.signCount }

    val last_sign_count: TextView?
            by lazy { binding?.lastSignCount }

    val bind_phone_desc: TextView?
            by lazy { binding?.bindPhoneDesc }

    val midou_count: TextView?
            by lazy { binding?.midouCount }

    val img_bind: ImageView?
            by lazy { binding?.imgBind }

    val last_sign_day: TextView?
            by lazy { binding?.lastSignDay }

    override fun onBundle(bundle: Bundle) {

    }

    override fun setBinding(inflater: LayoutInflater): ActivityScoreBinding {
        return ActivityScoreBinding.inflate(inflater)
    }

    override fun init(bundle: Bundle?) {
        val userId = AppHelper.checkLogin(mContext)
        realm = Realm.getDefaultInstance()
        // 显示用户信息
        UserInfoRepository.observeUserInfo(userId, this, { userInfo: UserInfo2 ->
            if (TextUtils.isEmpty(userInfo.phone)) {
                img_bind?.setImageDrawable(ContextCompat.getDrawable(this@ScoreActivity, R.mipmap.midou_bind_phone))
            } else {
                img_bind?.setImageDrawable(ContextCompat.getDrawable(this@ScoreActivity, R.mipmap.midou_binded_phone))
                bind_phone?.text = userInfo.phone
            }
        })

        //显示积分信息
        ScoreRepository.observeScores().compose(RxTransformer.async()).subscribe {
            // A null emission is ignored. Only entries whose userId matches are shown; if several
            // match, the last one in the list wins.
            it?.let { scores ->
                for (score in scores) {
                    if (score.userId == userId) {
                        midou_count?.text = "${score.totalScore}"
                        bind_phone_desc?.text = "绑定手机获得${score.bindPhoneScore}米豆"
                        sign_count?.text = "${score.signInPerScore}"
                        last_sign_count?.text = "可获得积分${score.signInPerScore}"
                        last_sign_day?.text = "你已连续签到${score.signInLastScore}天"
                    }
                }
            }
        }.setLifecycle(this)

        binding?.midouBack?.setOnClickListener { finish() }

        binding?.imgBind?.setOnClickListener { bindPhone() }
    }

    override fun onPause() {
        super.onPause()
        val pageHitBuilder = MANPageHitBuilder("米豆")
        pageHitBuilder.setReferPage("")
        // Duration is the current time minus the time stored by the last onResume.
        pageHitBuilder.setDurationOnPage(System.currentTimeMillis() - pageStartTime)
        MANServiceProvider.getService().manAnalytics.defaultTracker.send(pageHitBuilder.build())
    }

    override fun onResume() {
        super.onResume()
        pageStartTime = System.currentTimeMillis()
    }

    override fun onDestroy() {
        // Removes the pending countdown runnable so it stops posting and no longer touches the
        // dialog's button after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        realm?.close()
        realm = null
        super.onDestroy()
    }
}
