/*
 * Login screen that stacks two login fragments in one frame and runs QQ and WeChat login through
 * the Umeng SDK. loginQQ or loginWeChat asks Umeng for the user's platform data. updateUserInfo
 * then fills the openId and nickName fields. WeChat goes straight to loginThird; QQ first sets a
 * token on the shared Tencent instance and fetches the profile. loginThird registers the user on
 * the server, stores the result in preferences, syncs coupons into Realm or broadcasts updates,
 * and closes the screen. Umeng callbacks only arrive because onActivityResult forwards results,
 * and the Realm opened in init is closed in onDestroy.
 */
package com.myapp.weimilan.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.colorful.widget.util.ApiExecutor
import com.gyf.immersionbar.ImmersionBar
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.bean.Coupon
import com.myapp.weimilan.binding.ActivityFrameBinding
import com.myapp.weimilan.db.CartRepository
import com.myapp.weimilan.fragment.LoginFragment2
import com.myapp.weimilan.fragment.PhoneLoginFragment
import com.myapp.weimilan.service.OrderService
import com.myapp.weimilan.service.UserDataSync
import com.myapp.weimilan.utils.MilanLogger
import com.myapp.weimilan.utils.RxTransformer
import com.tencent.connect.UserInfo
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import io.realm.Realm
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat

class LoginActivity : BaseViewBindActivity<ActivityFrameBinding>() {
    /**
     * Only read in BaseUiListener.onCancel, which resets it to false when a cancel arrives while
     * it is set.
     */
    private var isServerSideLogin = false
    private var userInfo: UserInfo? = null
    private var path: String? = null
    /**
     * openId and nickName are written by updateUserInfo or fetchQQUserInfo and read later by
     * loginThird. They keep the values of the previous attempt until overwritten.
     */
    private var nickName: String? = null
    private var openId: String? = null
    private var wxApi: IWXAPI? = null
    /**
     * Timestamp in milliseconds taken in onResume; onPause subtracts it to get time on page.
     */
    private var pageDuration = 0L
    override fun setBinding(inflater: LayoutInflater): ActivityFrameBinding {
        return ActivityFrameBinding.inflate(inflater)
    }

    /**
     * Both fragments stay attached in the same container, and PhoneLoginFragment is added last so
     * it sits on top. change() switches between them by the tags given here.
     */
    override fun init(savedInstanceState: Bundle?) {
        val immersionBar: ImmersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        realm = Realm.getDefaultInstance()
        supportFragmentManager.beginTransaction().add(R.id.frame, LoginFragment2(), "login4password").commit()
        supportFragmentManager.beginTransaction().add(R.id.frame, PhoneLoginFragment(), "login").commit()
        // Stored in the companion so the static setTencentToken can reach it; each new activity
        // replaces the shared instance.
        mTencent = Tencent.createInstance(QQ_APP_ID, applicationContext)
        wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")
    }

    /**
     * Yields the manifest versionName, or null when the package lookup throws
     * NameNotFoundException.
     */
    private val currentVersion: String?
        private get() {
            var version: String? = null
            try {
                version = this.getPackageManager()
                        .getPackageInfo(this.getPackageName(), 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace(System.err)
            }
            return version
        }

    /**
     * The cast throws ClassCastException if the SDK delivers anything other than a JSONObject; an
     * empty object is dropped before doComplete.
     */
    private inner class BaseUiListener : IUiListener {
        override fun onComplete(response: Any) {
            val jsonResponse = response as JSONObject
            if (jsonResponse.length() == 0) {
                return
            }
            doComplete(jsonResponse)
        }

        protected fun doComplete(values: JSONObject?) {}
        override fun onError(e: UiError) {
            val str = e.errorDetail
            MilanLogger.info(str)
        }

        override fun onCancel() {
            if (isServerSideLogin) {
                isServerSideLogin = false
                return
            }
        }

        override fun onWarning(e: Int) {}
    }

    /**
     * Sends the openId and nickName fields with the avatar url and a platform type (TYPE_QQ or
     * TYPE_WECHAT) to the server. Callers must set both fields first.
     */
    private fun loginThird(type: Int, url: String?) {
        ApiExecutor.execute(ShopApi.loginByPhoneInfo(openId, nickName, url, type, "", object : BeanCallback {
            override fun onSuccess(code: Int, result: BaseBean) {
                // userId must be in preferences before deviceUpdate runs, because deviceUpdate
                // reads it back from there.
                AppHelper.instance.putIntPref("isThird", 1)
                val userId = result.data.id
                AppHelper.instance.putIntPref("userId", userId)
                AppHelper.instance.putStringPref("user_openId", openId)
                AppHelper.instance.putStringPref("userHead", url)
                deviceUpdate()
                // With no phone bound, this branch clears the cart, broadcasts, and reloads
                // coupons from the server. Otherwise only the 1014 update broadcast is sent.
                if (TextUtils.isEmpty(result.data.phone)) {
                    // Both the result and any error of the cart clear are ignored.
                    CartRepository.clearCart().compose(RxTransformer.create()).subscribe({ }, { })
                    val intent = Intent(MainActivity.BROADCAST_ACTION)
                    intent.putExtra("com.open.vmilan.intentservice.extra.type", 1014)
                    intent.putExtra("com.open.vmilan.intentservice.extra.Id", userId)
                    applicationContext.sendBroadcast(intent)
                    ApiExecutor.execute(ShopApi.fetchCouponsLog(userId, 1, object : BeanCallback {
                        override fun onSuccess(code: Int, result: BaseBean) {

                            // Deletes every stored Coupon on the activity's Realm before the
                            // worker thread inserts the fresh list.
                            if (null != realm) {
                                realm!!.executeTransaction({ realm1: Realm -> realm1.delete(Coupon::class.java) })
                            }
                            val intent = Intent(MainActivity.BROADCAST_ACTION)
                            intent.putExtra("com.open.vmilan.intentservice.extra.type", 1014)
                            intent.putExtra("com.open.vmilan.intentservice.extra.Id", userId)
                            val couponList = result.data.coupouslist
                            // Realm instances are confined to their thread, so the worker opens
                            // its own and closes it after the loop. The broadcast is sent only
                            // after every coupon is written.
                            Thread {
                                val threadRealm = Realm.getDefaultInstance()
                                for (info in couponList) {
                                    val coupon = Coupon()
                                    coupon.couponId = info.coupousId
                                    // s_time is formatted as text, for example "2020-01-02
                                    // 03:04:05"; e_time is copied unchanged.
                                    coupon.effectiveDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(info.s_time)
                                    coupon.inEffectiveDate = info.e_time
                                    coupon.limitPrice = info.condition
                                    coupon.name = info.title
                                    coupon.price = info.value
                                    // String concatenation turns the numeric type into text, e.g.
                                    // 2 becomes "2".
                                    coupon.type = "" + info.value_type
                                    coupon.userId = userId
                                    // Runs one transaction per coupon. copyToRealmOrUpdate
                                    // overwrites an existing object with the same primary key
                                    // instead of failing on duplicates.
                                    threadRealm.executeTransaction { r: Realm -> r.copyToRealmOrUpdate(coupon) }
                                }
                                threadRealm.close()
                                applicationContext.sendBroadcast(intent)
                            }.start()
                        }

                        override fun onFail(code: Int) {}
                    }), this@LoginActivity)
                } else {
                    UserDataSync.sendUpdateBroadcast(userId, 1014)
                }
                // Does not wait for the coupon request; the remaining broadcasts and the order
                // service start go out right after finish is requested.
                finish()
                UserDataSync.sendUpdateBroadcast(userId, 10131)
                UserDataSync.sendUpdateBroadcast(userId, 1012)
                OrderService.startAction(mContext, userId, 1026)
                UserDataSync.sendUpdateBroadcast(userId, 1016)
            }

            override fun onFail(code: Int) {}
        }), this)
    }

    /**
     * Does nothing unless mTencent exists and holds a valid session, set earlier by updateUserInfo
     * or setTencentToken. In that case loginThird is never reached.
     */
    private fun fetchQQUserInfo() {
        if (null != mTencent) {
            if (mTencent!!.isSessionValid()) {

                val listener: IUiListener = object : IUiListener {
                    override fun onError(e: UiError) {}
                    override fun onCancel() {}
                    override fun onComplete(response: Any) {
                        val json = response as JSONObject
                        val message = json.toString()
                        MilanLogger.info(message)
                        try {
                            var avatarURL = ""
                            // avatarURL stays empty when the key check fails. A JSONException,
                            // such as a missing nickname, ends the attempt silently without
                            // calling loginThird.
                            if (json.has("figureurl")) {
                                avatarURL = json.getString("figureurl_qq_2")
                            }
                            nickName = json.getString("nickname")
                            loginThird(TYPE_QQ, avatarURL)
                        } catch (e: JSONException) {
                        }
                    }

                    override fun onWarning(e: Int) {}
                }
                userInfo = UserInfo(applicationContext, mTencent!!.getQQToken())
                userInfo!!.getUserInfo(listener)
            }
        }
    }

    /**
     * Picks the branch by the platform keyword, ignoring case. Platforms other than QQ and WeChat
     * skip straight to the deauthorization at the end.
     */
    private fun updateUserInfo(media: SHARE_MEDIA, data: Map<String, String>) {

        if (media.toSnsPlatform().mKeyword.equals("QQ", ignoreCase = true)) {
            try {
                val accessToken = data["access_token"]
                val expiresIn = data["expires_in"]
                val openId1 = data["openid"]
                // The token and openId are applied only when all three values are non-empty.
                // Otherwise the previous session state is left as it was.
                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn) && !TextUtils.isEmpty(openId1)) {
                    mTencent!!.setAccessToken(accessToken, expiresIn)
                    mTencent!!.setOpenId(openId1)
                    openId = openId1
                }
            } catch (e: Exception) {
            }
            // Called even when no new token was applied, so it then depends on whatever session
            // mTencent already holds.
            fetchQQUserInfo()
        } else if (media.toSnsPlatform().mKeyword.equals("wechat", ignoreCase = true)) {
            try {
                val openId1 = data["openid"]
                val avatarURL = data["profile_image_url"]
                val screenName = data["screen_name"]
                openId = openId1
                nickName = screenName
                loginThird(TYPE_WECHAT, avatarURL)
            } catch (e: Exception) {
            }
        }
        // Runs after every branch, removing the authorization Umeng holds for this platform once
        // its data has been read. All listener outcomes are ignored.
        val umShareAPI = UMShareAPI.get(this@LoginActivity)
        umShareAPI.deleteOauth(this@LoginActivity, media, object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA) {}
            override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {}
            override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {}
            override fun onCancel(share_media: SHARE_MEDIA, i: Int) {}
        })
    }

    private var realm: Realm? = null

    override fun onBundle(savedInstanceState: Bundle) {}
    /**
     * Hides the given fragment and shows the one registered under tag. A null fragment or unknown
     * tag throws through the !! operators. commitAllowingStateLoss permits committing after state
     * is saved, but the change can be lost on restore.
     */
    fun change(fragment: Fragment?, tag: String?) {
        val fm = getSupportFragmentManager()
        val transaction = fm.beginTransaction()
        transaction.hide(fragment!!)
        val f = fm.findFragmentByTag(tag)
        transaction.show(f!!).commitAllowingStateLoss()
    }

    // Reports the push device token and app version for the logged-in user.
    fun deviceUpdate() {
        // token defaults to an empty string when no push device token has been stored.
        val id = Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val userId = AppHelper.instance.getIntPref("userId", 0)
        val token = AppHelper.instance.getStringPref("umeng_device", "")
        val appVersion = currentVersion
        // A userId of 0 is the preference default, meaning no login yet, so no request is sent.
        if (userId != 0) {
            ApiExecutor.execute(ShopApi.updateDevice(userId, token, id, appVersion, null), this)
        }
    }

    /**
     * The result reaches updateUserInfo only if onActivityResult forwards the platform's activity
     * result to UMShareAPI.
     */
    fun loginQQ() {
        val umShareAPI = UMShareAPI.get(this)
        umShareAPI.getPlatformInfo(this@LoginActivity, SHARE_MEDIA.QQ, object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA) {
                MilanLogger.debug(share_media.toSnsPlatform().mKeyword)
            }

            override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {
                updateUserInfo(share_media, map)
            }

            override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                throwable.printStackTrace()
            }

            override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
                MilanLogger.debug(share_media.toSnsPlatform().mKeyword)
            }
        })
    }

    fun loginWeChat() {
        val umShareAPI = UMShareAPI.get(this)
        umShareAPI.getPlatformInfo(this@LoginActivity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA) {
                MilanLogger.debug(share_media.toSnsPlatform().mKeyword)
            }

            override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {
                updateUserInfo(share_media, map)
            }

            override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                throwable.printStackTrace()
            }

            override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
                MilanLogger.debug(share_media.toSnsPlatform().mKeyword)
            }
        })
    }

    /**
     * Umeng needs these results to complete the authorizations started by loginQQ and loginWeChat.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val umShareAPI = UMShareAPI.get(this)
        umShareAPI.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Closes the Realm opened in init, then releases the Umeng SDK's resources for this
        // activity.
        realm!!.close()
        super.onDestroy()
        val umShareAPI = UMShareAPI.get(this)
        umShareAPI.release()
    }

    override fun onPause() {
        super.onPause()
        val hitBuilder = MANPageHitBuilder("登录")
        hitBuilder.setReferPage("")
        // Time on page is the current time minus the onResume timestamp; resumed at 10000 ms and
        // paused at 25000 ms gives 15000 ms.
        hitBuilder.setDurationOnPage(System.currentTimeMillis() - pageDuration)
        val manger = MANServiceProvider.getService().getMANAnalytics().getDefaultTracker()
        manger.send(hitBuilder.build())
    }

    override fun onResume() {
        super.onResume()
        pageDuration = System.currentTimeMillis()
    }

    companion object {
        const val QQ_APP_ID = "YOUR_QQ_APP_ID"
        /**
         * Shared by every instance and by setTencentToken; assigned in init.
         */
        private var mTencent: Tencent? = null
        private const val TYPE_WECHAT = 1
        private const val TYPE_QQ = 2
        private const val DEFAULT_TYPE = TYPE_WECHAT

        /**
         * Reads token, expiry and openid from a Tencent login response. A missing key throws
         * JSONException and a null mTencent throws too; both are swallowed, leaving the session
         * unchanged.
         */
        fun setTencentToken(values: JSONObject) {
            try {
                val token = values.getString("access_token")
                val expires_in = values.getString("expires_in")
                val openId = values.getString("openid")
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires_in) && !TextUtils.isEmpty(openId)) {
                    mTencent!!.setAccessToken(token, expires_in)
                    mTencent!!.setOpenId(openId)
                }
            } catch (e: Exception) {
            }
        }
    }
}
