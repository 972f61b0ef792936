/*
 * Sets up the application process. onCreate prepares preferences and the Realm database on every
 * start. The third-party SDKs are set up only by initApp: WeChat, analytics, customer service,
 * Umeng push and sharing, feedback and the X5 web view. initApp runs at startup when agreement is
 * already recorded, or as soon as the agreement stream turns true. Until it runs, getInstance and
 * getWxApi return null. The customer-service options it builds hold the notification config that
 * setServiceEntranceActivity later changes, and they route tapped message links to the detail page
 * or the web view.
 */
package com.myapp.weimilan

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.StrictMode
import android.provider.Settings

import androidx.annotation.RequiresApi
import androidx.multidex.MultiDexApplication

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.alibaba.sdk.android.man.MANService
import com.alibaba.sdk.android.man.MANServiceProvider
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.bean.InitFinishEvent
import com.myapp.weimilan.constants.LoginState
import com.myapp.weimilan.ui.activity.DetailActivity
import com.myapp.weimilan.ui.activity.MainActivity
import com.myapp.weimilan.ui.activity.WebViewActivity
import com.myapp.weimilan.utils.DensityUtils
import com.myapp.weimilan.utils.MilanLogger
import com.myapp.weimilan.utils.UnicornCallback
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig
import com.qiyukf.unicorn.api.OnMessageItemClickListener
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFOptions
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.QbSdk
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.inapp.InAppMessageManager
import com.umeng.socialize.PlatformConfig

import io.realm.RealmConfiguration

import net.idik.lib.cipher.so.CipherClient

class AppContext : MultiDexApplication() {

    companion object {
        /**
         * Assigned in initApp rather than onCreate, so it stays null while the user has not
         * agreed.
         */
        private var instance: AppContext? = null

        /**
         * Created in initApp; null before that.
         */
        private var wxApi: IWXAPI? = null

        @JvmStatic
        fun getWxApi(): IWXAPI? {
            return wxApi
        }

        fun getInstance(): AppContext? {
            return instance
        }

        /**
         * The main process carries the package name, so the app's other processes give false;
         * Application.getProcessName needs API 28.
         */
        @RequiresApi(api = 28)
        fun isMainProcess(context: Context): Boolean {
            return context.packageName == Application.getProcessName()
        }
    }

    /**
     * Returns the versionName from the package manager, or null when the lookup fails; this is the
     * version sent along with the push device token.
     */
    private fun getCurrentVersion(): String? {
        return try {
            val pInfo = this.packageManager.getPackageInfo(
                this.packageName, 0)
            pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace(System.err)
            null
        }
    }

    private fun initApp() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        val service: MANService = MANServiceProvider.getService()
        service.manAnalytics.init(this, applicationContext)
        Unicorn.init(this, CipherClient.unicorn_key(), options(), UnicornCallback(this))
        service.manAnalytics.turnOnDebug()
        service.manAnalytics.turnOffAutoPageTrack()
        // From here on getInstance returns this application.
        instance = this
        UMConfigure.setLogEnabled(false)
        UMConfigure.init(
            this,
            CipherClient.umeng_key(),
            "Umeng",
            UMConfigure.DEVICE_TYPE_PHONE,
            "YOUR_UMENG_PUSH_SECRET")
        val mPushAgent = PushAgent.getInstance(this)
        mPushAgent.setDisplayNotificationNumber(2)
        InAppMessageManager.getInstance(this).setInAppMsgDebugMode(true)
        mPushAgent.register(object : IUmengRegisterCallback {
            // Stores the token under umeng_device, then sends it with the Android ID and app
            // version to ShopApi.updateDevice, but only when a userId is stored; 0 means nobody is
            // logged in, so nothing is sent.
            override fun onSuccess(deviceToken: String) {
                MilanLogger.trace("Push_init", "suc , device Token: $deviceToken", null)
                AppHelper.putStringPref("umeng_device", deviceToken)
                val androidId = Settings.System.getString(this@AppContext.contentResolver, "android_id")
                val userId = AppHelper.getIntPref("userId", 0)
                val currentVersion = this@AppContext.getCurrentVersion()
                if (userId != 0) {
                    ShopApi.updateDevice(userId, deviceToken, androidId, currentVersion, null)
                }
            }

            // Only logged; no token is stored and this code makes no retry.
            override fun onFailure(s: String, s1: String) {
                MilanLogger.trace("Push_init", "fail , device Token: $s:$s1", null)
            }
        })

        PlatformConfig.setWeixin(CipherClient.wechat_id(), CipherClient.wechat_secret())
        PlatformConfig.setQQZone(CipherClient.qq_id(), CipherClient.qq_key())
        PlatformConfig.setSinaWeibo(CipherClient.sina_key(), CipherClient.sina_secret(), CipherClient.sina_url())
        FeedbackAPI.init(this, CipherClient.feedback_key(), CipherClient.feedback_secret())

        initX5WebView()
        // An empty VmPolicy builder enables no detections, so on API 24 and up this replaces any
        // earlier VM policy with one that reports nothing.
        if (Build.VERSION.SDK_INT >= 24) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }
    }

    /**
     * Starts the X5 environment setup; once view init finishes, whatever its success flag, the TBS
     * settings map is applied, while onCoreInitFinished does nothing.
     */
    private fun initX5WebView() {
        val preInitCallback: QbSdk.PreInitCallback? = object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {

            }

            override fun onViewInitFinished(p0: Boolean) {
                val map: HashMap<String, Any?>? = HashMap()
                map?.put("use_speedy_classloader", true)
                map?.put("use_dexloader_service", true)
                QbSdk.initTbsSettings(map)
            }
        }
        QbSdk.initX5Environment(this.applicationContext, preInitCallback)
    }

    /**
     * Created by options() during initApp and kept so setServiceEntranceActivity can later change
     * where the notification leads; null until then.
     */
    private var mStatusBarNotificationConfig: StatusBarNotificationConfig? = null

    /**
     * Builds the options passed to Unicorn.init: status bar notifications open MainActivity and do
     * not vibrate.
     */
    private fun options(): YSFOptions {
        val options = YSFOptions()
        mStatusBarNotificationConfig = StatusBarNotificationConfig()
        mStatusBarNotificationConfig?.notificationEntrance = MainActivity::class.java
        options.statusBarNotificationConfig = (this.mStatusBarNotificationConfig)
        mStatusBarNotificationConfig?.vibrate = (false)
        // A numeric last segment of the link opens the detail page, anything else the web view
        options.onMessageItemClickListener = OnMessageItemClickListener { context, link ->
            val toArray = Regex("/|\\.html").split(link.removeSuffix(".html"), 0).toTypedArray()
            // Example: a link ending in /item/123.html loses .html and splits on slashes, so the
            // last piece 123 opens DetailActivity with id 123; a link ending in /about gives about
            // and opens WebViewActivity with the whole link.
            val result = toArray[toArray.size - 1]
            MilanLogger.info("result :$result")
            if (DensityUtils.isNumeric(result)) {
                val intent = Intent(context, DetailActivity::class.java)
                intent.putExtra("id", Integer.valueOf(result).toInt())
                context.startActivity(intent)
            } else {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", link)
                context.startActivity(intent)
            }
        }
        return options
    }

    /**
     * Requires options() to have run inside initApp; before that the config is null and the !!
     * throws a NullPointerException.
     */
    fun setServiceEntranceActivity(serviceEntranceActivity: Class<out Activity?>?) {
        mStatusBarNotificationConfig!!.notificationEntrance = serviceEntranceActivity
    }

    override fun onCreate() {
        super.onCreate()
        // Runs first because the preference helpers used by initApp and the push callback read the
        // application stored here.
        AppHelper.init(this)
        io.realm.Realm.init(this)
        // Set on every start; when the schema no longer matches the stored file, the file is
        // deleted rather than migrated.
        io.realm.Realm.setDefaultConfiguration(RealmConfiguration.Builder().name("myrealm.realm").deleteRealmIfMigrationNeeded().build())
        // distinctUntilChanged drops repeated values, so only a change to true triggers setup and
        // posts InitFinishEvent; false does nothing.
        LoginState.agreeSubject.distinctUntilChanged().subscribe {
            if (it) {
                initApp()
                org.greenrobot.eventbus.EventBus.getDefault().post(InitFinishEvent())
            }
        }
        // Covers users who agreed in an earlier session, so setup runs at startup without waiting
        // for a new emission.
        if (LoginState.isAgreed()) {
            initApp()
        }
    }
}
