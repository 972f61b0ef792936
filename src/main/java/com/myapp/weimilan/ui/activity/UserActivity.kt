/*
 * Shows and edits the signed-in user's profile: the stored user fills the fields, a changed name
 * is saved through ShopApi, the avatar is replaced and a phone number is bound. A new avatar comes
 * from a bottom popup, through the camera (after a permission check) or the gallery, then a square
 * UCrop crop, then an upload. The phone is bound through a dialog whose verify button starts an
 * SMS code request and a countdown. The steps meet in onActivityResult, which sends each request
 * code to the next step. Rx and request subscriptions go to ApiExecutor.autoDispose with the
 * activity, and a Realm instance opened in init is closed in onDestroy.
 */
package com.myapp.weimilan.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.PaintDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.myapp.weimilan.R
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.api.ApiCallback
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.binding.ActivityUserBinding
import com.myapp.weimilan.db.UserInfoRepository
import com.myapp.weimilan.db.entity.UserInfo2 as UserInfo
import com.myapp.weimilan.service.UserDataSync
import com.myapp.weimilan.ui.view.PhoneBindDialog
import com.myapp.weimilan.utils.BitmapSaver
import com.myapp.weimilan.utils.ImageCaptureHelper
import com.myapp.weimilan.utils.MainHandler
import com.myapp.weimilan.utils.MilanLogger
import com.myapp.weimilan.utils.RxTransformer
import com.myapp.weimilan.utils.ToastHelper
import com.myapp.weimilan.utils.AppUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yalantis.ucrop.UCrop
import com.colorful.widget.util.ApiExecutor

import io.realm.Realm

import java.io.File

/**
 * 个人信息修改页面
 */
class UserActivity : BaseViewBindActivity<ActivityUserBinding>() , View.OnClickListener {
    /**
     * Set by showPopup and cleared to null by restoreWindowAlpha when the popup is dismissed. The
     * popup's button handlers dismiss through this field.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * File in cacheDir that UCrop writes the cropped avatar into. It gets a new value on each
     * crop.
     */
    private var destinationUri: Uri? = null

    /**
     * Default Realm instance, opened in init and closed in onDestroy, so it stays open for the
     * activity's lifetime.
     */
    private var timer: Realm? = null
    /**
     * Replaced on each showPhoneBindDialog call. onBindPhoneConfirm releases it after a successful
     * bind.
     */
    var phoneDialog: PhoneBindDialog? = null

    /* 标记是否更新数据 */
    private var isBackRefresh = false

    /**
     * Lazy, so the Glide manager is created on first use, after the activity already exists.
     */
    private val requestManager: RequestManager by lazy { Glide.with(this) }

    /**
     * Sets up the toolbar up arrow, which onOptionsItemSelected handles, and dark status bar text.
     * It then reads the account id and fills the fields when the stored user is found. The
     * lookup's subscription, if one is returned, is disposed with the activity.
     */
    override fun init(savedInstanceState: Bundle?) {
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            init()
        }
        val accountID = AppHelper.checkLogin(mContext)
        this.timer = Realm.getDefaultInstance()
        UserInfoRepository.findUserById(
            accountID,
            { user: UserInfo ->
                this.binding?.userId?.setText(user.userId.toString())
                this.binding?.userName?.setText(user.name)
                this.binding?.userPhone?.setText(user.phone)

                this.binding?.userHead?.let {
                    // The same default image serves as placeholder, fallback and error, so a null
                    // or failing headPicUrl still shows an avatar.
                    requestManager.load(user.headPicUrl).apply(options).into(it)
                }
            }
        )?.let { ApiExecutor.autoDispose(it, this) }
        this.binding?.userWechat?.hint = "未填写"
        this.binding?.userSave?.setOnClickListener(this)
        this.binding?.llPhone?.setOnClickListener(this)
        this.binding?.linearHead?.setOnClickListener(this)
    }

    override fun setBinding(inflater: LayoutInflater): ActivityUserBinding {
        return ActivityUserBinding.inflate(inflater)
    }

    /**
     * PopupWindow window透明度变更
     * @param value 透明度的值0.0~1.0
     */
    private fun setWindowAlpha(value: Float) {
        val lp = window.attributes
        lp.alpha = value    // 透明度
        // Below 1 the dim flag is added, and at 1 it is cleared. For example, showPopup passes 0.4
        // to dim the screen and restoreWindowAlpha passes 1.0 to undim it. Reassigning
        // window.attributes applies the change.
        if (value < 1f) window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) else window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp
    }

    /**
     * back 到activity本身恢复透明度
     */
    private fun restoreWindowAlpha() {
        setWindowAlpha(1.0f)
        this.popupWindow = null
    }

    /* 头像加载配置 */
    private var options: RequestOptions =
        RequestOptions().placeholder(R.mipmap.my_default_img).fallback(R.mipmap.my_default_img)
            .error(R.mipmap.my_default_img)

    /**
     * The popup layout is inflated with a null parent, which is why the lint warning is
     * suppressed.
     */
    @SuppressLint("InflateParams")
    fun showPopup() {
        this.setWindowAlpha(0.4f)
        val contentView = LayoutInflater.from(this).inflate(R.layout.popu_photo, null)

        contentView.findViewById<View>(R.id.picture_selector_take_photo_btn).setOnClickListener(this::onTakePhotoClick)

        contentView.findViewById<View>(R.id.picture_selector_pick_picture_btn).setOnClickListener(this::onPickPhotoClick)

        contentView.findViewById<View>(R.id.picture_selector_cancel_btn).setOnClickListener(this::onCancelPhotoClick)

        this.popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT ,ViewGroup.LayoutParams.WRAP_CONTENT)
        // Focusable plus a background drawable lets the back key and outside touches close the
        // popup, which in turn runs restoreWindowAlpha.
        this.popupWindow!!.isFocusable = true
        this.popupWindow!!.setBackgroundDrawable(PaintDrawable())
        // The dismiss listener restores full alpha whichever way the popup closes.
        this.popupWindow!!.setOnDismissListener(this::restoreWindowAlpha)
        this.popupWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    private fun onCancelPhotoClick(view: View) {
        this.popupWindow!!.dismiss()
    }

    private fun onPickPhotoClick(view: View) {
        this.popupWindow!!.dismiss()

        // The picked image's uri comes back in onActivityResult under PICK_IMAGE_REQUEST_CODE and
        // goes on to cropping.
        val picsIntent = Intent(Intent.ACTION_PICK, null)
        picsIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        this.startActivityForResult(picsIntent, PICK_IMAGE_REQUEST_CODE)
    }

    private fun onTakePhotoClick(view: View) {
        popupWindow?.dismiss()
        // Camera and storage are requested together. RxPermissions emits one boolean, which is
        // true only when both are granted.
        ApiExecutor.autoDispose(
            RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxTransformer.async())
                .subscribe (this::onCameraPermissionResult), this)
    }

    private fun onCameraPermissionResult(granted: Boolean) {
        if(granted) {
            // onActivityResult takes the photo from ImageCaptureHelper.captureUri, not from the
            // result intent.
            this.startActivityForResult(ImageCaptureHelper.createImageCaptureIntent(this), CAMERA_REQUEST_CODE)
        } else {
            ToastHelper.showToast(getString(R.string.not_permission_use_take_photo))
        }
    }

    /* 启动图片剪切
     * @param uri 待剪切图片
     */
    private fun startCropActivity(uri: Uri?) {
        // A null uri, such as a gallery result with no data, shows a toast and starts no crop.
        if(uri == null) {
            AppUtils.showShortToast(R.string.get_image_fail)
            return
        }
        // A millisecond timestamp name gives each crop its own file, for example
        // 1700000000000.png.
        val imgName = "${System.currentTimeMillis()}.png"
        destinationUri = Uri.fromFile(File(cacheDir, imgName))
        val cropOptions = UCrop.Options().apply { setCompressionFormat(Bitmap.CompressFormat.PNG) }
        // The crop is 1:1, at most 512x512, saved as PNG. UCrop reports back under
        // UCrop.REQUEST_CROP, where the output is uploaded.
        UCrop.of(uri, destinationUri!!)
                .withOptions(cropOptions)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(512, 512)
                .start(this)
    }

    override fun onBundle(bundle: Bundle) {}

    /**
     * Sends a page hit whose duration is now minus pageStart. For example, a resume at 10000 ms
     * and a pause at 25000 ms records 15000 ms.
     */
    override fun onPause() {
        super.onPause()
        val pageBuilder = MANPageHitBuilder("用户详情")
        pageBuilder.setReferPage("")
        pageBuilder.setDurationOnPage(System.currentTimeMillis() - this.pageStart)
        //开始埋点请求发送
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(pageBuilder.build())
    }

    /**
     * Starts at 0 and is reset on each onResume, so every pause measures from the latest resume.
     */
    private var pageStart: Long = 0 //设置页面的开始时间
    override fun onResume() {
        super.onResume()
        // 在onResume方法中记录页面的起始时间，单位是毫秒
        this.pageStart = System.currentTimeMillis()
    }

    /**
     * Routes clicks by view id. A null view matches no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.linear_head -> showPopup()
            R.id.user_save -> this.save(v)
            R.id.ll_phone -> this.showPhoneBindDialog()
        }
    }

    /**
     * Loads the stored user off the main thread and then compares names. On error it goes on with
     * a null user, so the comparison fails and the update is still sent.
     */
    fun save(view: View) {
        val accountID = AppHelper.checkLogin(mContext)
        UserInfoRepository.getUserById(accountID)
                ?.compose(RxTransformer.asyncSingle())
                ?.subscribe({ user: UserInfo? -> saveUserName(view, accountID, user) }, { saveUserName(view, accountID, null) })
                ?.let { ApiExecutor.autoDispose(it, this) }
    }

    /* 更新用户名称 */
    private fun saveUserName(view: View, accountID: Int, user: UserInfo?) {
        // If the stored name equals the field text, for example "Tom" and "Tom", a toast is shown
        // and no request goes out.
        if(user?.name == this.binding?.userName?.text.toString()) {
            AppUtils.showShortToast(R.string.update_user_name)
            return
        }
        // The button stays disabled until one of the callbacks re-enables it, which blocks repeat
        // submits.
        view.isEnabled = false
        // Here the second argument carries the name. onBindPhoneConfirm instead leaves it empty
        // and fills the third and fourth arguments with the phone and the code.
        ApiExecutor.autoDispose(ShopApi.updateUser(accountID, this.binding?.userName?.text.toString(), "", "", "", object : BeanCallback{
            override fun onSuccess(what :Int, o : BaseBean){

                AppUtils.showShortToast(R.string.update_suc)
                // Success marks isBackRefresh, broadcasts update 1013, and returns result 1002
                // before closing the screen.
                this@UserActivity.isBackRefresh = true
                UserDataSync.sendUpdateBroadcast(accountID, 1013)
                view.isEnabled = true
                this@UserActivity.setResult(1002)
                this@UserActivity.finish()
            }

            override fun onFail(what:Int) {
                AppUtils.showShortToast(R.string.update_fail)
                view.isEnabled = true
            }

        }), this)
    }

    /* 验证码倒计时秒数 */
    private var countdownSeconds: Int = 0
    /**
     * Reads the phone from the clicked view's R.id.ed_bind_phone tag and disables the button. It
     * then requests a code with the Settings.System "android_id" string. countdownSeconds is
     * shared across all ticks of the countdown.
     */
    private fun sendVerifyCode(view: View?) {
        val phone = view!!.getTag(R.id.ed_bind_phone) as String
        val textView = view as TextView
        textView.isEnabled = false
        /* 获取验证码 */
        ShopApi.fetchVertifyCode(phone, Settings.System.getString(contentResolver, "android_id"), object : BeanCallback {
            override fun onFail(what: Int) {
                MilanLogger.info("fail error : $what")
                Toast.makeText(mContext, "获取验证码失败！~", Toast.LENGTH_SHORT).show()
                // Disabled when the code is asked for; re-enabled here or when the countdown ends.
                textView.isEnabled = true
            }

            override fun onSuccess(what: Int, obj: BaseBean) {
                Toast.makeText(mContext, "短信发送成功！~ID", Toast.LENGTH_SHORT).show()
                // The countdown ticks every second and reposts itself through this. Tick 1 shows
                // 重新发送(59) and tick 60 shows 重新发送(0). Tick 61 sees 60, re-enables the button,
                // resets the count and restores the label.
                MainHandler.getHandler().postDelayed(object : Runnable {
                    override fun run() {
                        if (countdownSeconds >= 60) {
                            textView.isEnabled = true
                            countdownSeconds = 0
                            textView.text = "获取验证码"
                        } else {
                            countdownSeconds++
                            textView.text = "重新发送(${60 - countdownSeconds})"
                            MainHandler.getHandler().postDelayed(this, 1000)
                        }
                    }
                }, 1000)
            }
        })?.let { ApiExecutor.autoDispose(it, this) }
    }

    // 点击确定绑定手机号码
    private fun onBindPhoneConfirm(view: View?) {
        // Both values come from tags that the bind dialog puts on the confirm view.
        val phone = view!!.getTag(R.id.ed_bind_phone) as String
        val code = view.getTag(R.id.ed_code) as String
        val accountID = AppHelper.checkLogin(mContext)
        view.isEnabled = false
        ShopApi.updateUser(accountID, "", phone, code, "", object : BeanCallback {
            override fun onFail(what: Int) {
                Toast.makeText(mContext, "验证码错误！~", Toast.LENGTH_SHORT).show()
                view.isEnabled = true
            }

            override fun onSuccess(what: Int, obj: BaseBean) {
                Toast.makeText(mContext, "绑定成功！~", Toast.LENGTH_SHORT).show()
                // After a successful bind, the stored user gets the new phone through the
                // observeUserInfo callback. The dialog is then released and result 1002 ends the
                // screen.
                UserInfoRepository.observeUserInfo(accountID, this@UserActivity) { user: UserInfo ->
                    user.phone = phone
                }
                view.isEnabled = true
                phoneDialog!!.release()
                setResult(1002)
                finish()
            }
        })
            .let { ApiExecutor.autoDispose(it, this) }
    }

    /**
     * Returns 2031 only when a name save has set isBackRefresh. It returns true for every item, so
     * all menu selections are consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) {
            if(this.isBackRefresh) {
                this.setResult(2031)
            }
            this.finish()
        }
        return true
    }

    /**
     * Only RESULT_OK and UCrop.RESULT_ERROR are handled. A cancelled camera, gallery or crop
     * result falls through both branches.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == RESULT_OK -> {
                when (requestCode) {
                    CAMERA_REQUEST_CODE -> startCropActivity(ImageCaptureHelper.captureUri)
                    PICK_IMAGE_REQUEST_CODE -> startCropActivity(data!!.data)
                    UCrop.REQUEST_CROP -> {
                        // UCrop's output uri is turned into a File before it is uploaded.
                        this.uploadAvatar(BitmapSaver.uriToFile(mContext, UCrop.getOutput(data!!)))
                    }
                }
            }
            resultCode == UCrop.RESULT_ERROR -> {
                val cropError = UCrop.getError(data!!)
                cropError!!.printStackTrace()
            }
        }
    }

    /**
     * The extension is the text after the last dot, so "1700.png" gives "png". A name with no dot
     * gives lastIndexOf -1, and substring(0) returns the whole name.
     */
    private fun uploadAvatar(file: File) {
        val accountID = AppHelper.checkLogin(mContext)
        ApiExecutor.autoDispose(
            ShopApi.uploadUserImage(
                accountID,
                file,
                file.name.substring(file.name.lastIndexOf(".") + 1),
                object : ApiCallback {
                    override fun onSuccess(what: Int, obj: com.myapp.weimilan.bean.netbean.BaseBean?) {
                        // Unlike a name save, a successful upload sets result 1002 but leaves the
                        // activity open.
                        UserDataSync.sendUpdateBroadcast(accountID, 1013)
                        AppUtils.showShortToast(R.string.update_header_suc)
                        this@UserActivity.setResult(1002)
                    }
                    override fun onFail(what: Int) {
                    }
                }
            ), this
        )
    }

    /**
     * The dialog cannot be cancelled. Its confirm button leads to onBindPhoneConfirm and its
     * verify button to sendVerifyCode, and both read their input from the clicked view's tags.
     */
    private fun showPhoneBindDialog() {
        this.phoneDialog = PhoneBindDialog(mContext)
                .build()
                .setCancelable(false)
                .setSureClickListener(this::onBindPhoneConfirm)
                .setVerifyClickListener(this::sendVerifyCode)
        /* 显示绑定手机Dialog */
        this.phoneDialog?.show2()
    }

    /**
     * Closes the Realm opened in init before the base teardown.
     */
    override fun onDestroy() {
        this.timer!!.close()
        super.onDestroy()
    }

    /**
     * Request codes for the gallery pick and the camera. Cropping uses UCrop.REQUEST_CROP, and
     * onActivityResult tells the three apart.
     */
    companion object {
        private val PICK_IMAGE_REQUEST_CODE = 6004
        private val CAMERA_REQUEST_CODE = 6003
    }
}
