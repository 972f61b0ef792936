/*
 * Settings screen for logging out, deleting the account, opening policy pages, clearing the cache,
 * switching push on or off and finishing the update install flow. init wires every control. Both
 * account dialogs end in logOut, which clears the stored users, resets prefs, broadcasts the
 * change and finishes with RESULT_FINISH. The push toggle mirrors the push_switch pref, which is
 * written only when PushAgent reports success. onResume stamps a start time that onPause turns
 * into a page-duration analytics event.
 */
package com.myapp.weimilan.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.colorful.widget.util.ApiExecutor
import com.gyf.immersionbar.ImmersionBar
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.base.UpdateManager
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.SettingBinding as ActivitySettingBinding
import com.myapp.weimilan.db.UserInfoRepository
import com.myapp.weimilan.ui.view.ConfirmDialog
import com.myapp.weimilan.utils.AppUtils
import com.myapp.weimilan.utils.RxTransformer
import com.myapp.weimilan.utils.UrlUtils
import com.myapp.weimilan.widget.StatusBarViewStub
import com.qiyukf.unicorn.api.Unicorn
import com.umeng.message.PushAgent
import com.umeng.message.IUmengCallback

import io.realm.Realm

import java.io.File

class SettingActivity : BaseViewBindActivity<ActivitySettingBinding>() {

    /**
     * Millisecond timestamp set in onResume; onPause reports now minus this value, so resuming at
     * 1000 and pausing at 4000 sends 3000 ms.
     */
    private var mDuration: Long = 0

    /**
     * Kotlin lazy caches the first result, including null, so this must first be read after
     * binding is set.
     */
    val toolbar: Toolbar? by lazy {
        binding?.toolBar
    }

    val tool_top: StatusBarViewStub? by lazy {
        binding?.toolTop
    }

    /**
     * Opened in init and closed in onDestroy, so the instance lives exactly as long as the screen.
     */
    private var mRealm: Realm? = null

    /**
     * 注销账号
     */
    private fun cancelAccount() {
        // Confirming sends deleteAccount with the value from AppHelper.checkLogin. Only a
        // successful response runs logOut; onFail does nothing, so the user stays logged in.
        ConfirmDialog(this@SettingActivity)
                .builder()
                .setCancelable(true)
                .setMsg("注销账号将删除所有用户数据，是否注销当前登录账号")
                .setPositiveButton("确认") {
                    ApiExecutor.execute(ShopApi.deleteAccount(AppHelper.checkLogin(mContext), object : BeanCallback {
                        override fun onSuccess(code: Int, bean: BaseBean?) {
                            logOut()
                        }

                        override fun onFail(code: Int) {

                        }
                    }), this@SettingActivity)
                }
                .setNegativeButton("取消") {

                }.setTitle("注销账号")
                .show()
    }

    /**
     * Unlike cancelAccount, no server request is made; confirming goes straight to the local
     * logOut.
     */
    private fun exitAccount() {
        ConfirmDialog(this@SettingActivity)
                .builder()
                .setCancelable(true)
                .setMsg("是否退出当前登录账号")
                .setPositiveButton("确认") { logOut() }.setNegativeButton("取消") {

                }.setTitle("退出账号")
                .show()
    }

    override fun setBinding(inflater: LayoutInflater): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(inflater)
    }

    override fun init(bundle: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            init()
        }
        // The home-as-up arrow enabled here is handled in onOptionsItemSelected.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        mRealm = Realm.getDefaultInstance()
        binding?.exitAccount?.setOnClickListener {
            exitAccount()
        }
        binding?.secretRule?.setOnClickListener(View.OnClickListener { secretRule() })
        binding?.clearCrash?.setOnClickListener(View.OnClickListener { clearCrash() })
        binding?.socialRule?.setOnClickListener {
            UrlUtils.openUrl(this, "http://www.app.example/zcxx.html?a=1")
        }

        binding?.cancelAccount?.setOnClickListener {
            // 注销账号
            cancelAccount()
        }
        // Defaults to on when push_switch was never stored.
        if (AppHelper.getBooleanPref("push_switch", true)) {
            binding?.toggle?.turnOn()
        } else {
            binding?.toggle?.turnOff()
        }
        // The pref changes only in the success callbacks. On failure the toggle is flipped back,
        // so switch, pref and PushAgent stay in step. Each callback body runs through
        // runOnUiThread before touching views or toasts.
        binding?.toggle?.setOnToggleChanged { on ->
            if (on) {
                PushAgent.getInstance(this@SettingActivity).enable(object : IUmengCallback {
                    override fun onSuccess() {
                        runOnUiThread {
                            AppUtils.showShortToast(R.string.push_enable)
                            AppHelper.putBooleanPref("push_switch", true) }
                    }

                    override fun onFailure(s: String, s1: String) {
                        runOnUiThread {
                            binding?.toggle?.turnOff()
                            Toast.makeText(mContext, "开启推送失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            } else {
                PushAgent.getInstance(this@SettingActivity).disable(object : IUmengCallback {
                    override fun onSuccess() {
                        runOnUiThread {
                            AppUtils.showShortToast(R.string.push_disable)
                            AppHelper.putBooleanPref("push_switch", false)
                        }
                    }

                    override fun onFailure(s: String, s1: String) {
                        runOnUiThread {
                            binding?.toggle?.turnOn()
                            Toast.makeText(mContext, "关闭推送失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
        }
    }

    override fun onBundle(bundle: Bundle) {}

    /**
     * 退出登录
     */
    private fun logOut() {
        // clearUsers is made asynchronous by RxTransformer, and the block runs only after it
        // completes. The order is: reset prefs, broadcast, Unicorn logout, then set the result
        // before finish so the caller receives it.
        ApiExecutor.execute(UserInfoRepository.clearUsers().compose(RxTransformer.asyncCompletable()).subscribe {
            // Resets the stored user id and order count to 0 along with the openId below.
            AppHelper.putIntPref("userId", 0)
            AppHelper.putIntPref("order_num", 0)
            val intent = Intent(MainActivity.SERVICE_RECEIVER)
            AppHelper.putStringPref("user_openId", "")
            // The receiver registered for MainActivity.SERVICE_RECEIVER gets this type code with
            // Id -1.
            intent.putExtra("com.open.vmilan.intentservice.extra.type", 1014)
            intent.putExtra("com.open.vmilan.intentservice.extra.Id", -1)
            applicationContext.sendBroadcast(intent)
            Unicorn.logout()
            setResult(RESULT_FINISH)
            finish()
        }, this@SettingActivity)
    }

    private fun secretRule() {
        UrlUtils.openUrl(this, "http://www.app.example/privacy.html")
    }

    fun clearCrash() {
        // deleteRecursively removes the cache directory itself as well as its contents.
        File(AppHelper.cachePath).deleteRecursively()
        Unicorn.clearCache()
        Toast.makeText(mContext, "清理成功", Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns true for every item, so all selections are consumed here; only home closes the
     * screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        }
        return true
    }

    companion object {
        /**
         * Result code set by logOut before finishing, letting the caller react to the logout.
         */
        const val RESULT_FINISH = 2031
    }

    /**
     * The Realm instance is closed before the superclass teardown.
     */
    protected override fun onDestroy() {
        mRealm?.close()
        super.onDestroy()
    }

    /**
     * Reached after returning from the unknown-sources settings screen opened in
     * onRequestPermissionsResult; only RESULT_OK starts installUpdate.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == MainActivity.REQUEST_UNKNOWN_SOURCES) {
            if (resultCode == RESULT_OK) {
                UpdateManager.getInstance()?.installUpdate()
            }
        }
    }

    /**
     * If the first permission is granted, the update download starts. Otherwise, including an
     * empty grantResults array, the system screen for allowing installs from this package opens,
     * and its result comes back to onActivityResult.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 9021) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //进行下载
                UpdateManager.getInstance()?.downloadUpdate()
            } else {
                val packageURI = Uri.parse("package:" + mContext.packageName)
                startActivityForResult(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI), MainActivity.REQUEST_UNKNOWN_SOURCES)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onPause() {
        super.onPause()
        // One page-hit event is sent per pause, carrying the time since the last onResume.
        val pageHitBuilder = MANPageHitBuilder("设置")
        pageHitBuilder.setReferPage("")
        pageHitBuilder.setDurationOnPage(System.currentTimeMillis() - mDuration)
        MANServiceProvider.getService().getMANAnalytics().defaultTracker.send(pageHitBuilder.build())
    }

    override fun onResume() {
        super.onResume()
        mDuration = System.currentTimeMillis()
    }

}
