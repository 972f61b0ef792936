/*
 * Posts a review for the goods item passed in the intent, with optional attached photos or a
 * video. The header shows the item's description, thumbnail and remark; the user adds text, an
 * anonymity choice and three star ratings, and picks attachments from a bottom popup. Picked file
 * paths collect in `paths`, and notifyAttr adds one tile per path that is not yet shown to the
 * flexbox container. Submitting calls sure(), which shows a progress dialog that cannot be
 * cancelled, sends the comment, and then calls upload() once per path with the returned showId.
 * Each uploaded file is then registered against that showId. The success and failure callbacks
 * share `paths`, `upCount` and the dialog, and they finish the activity with RESULT_OK.
 */
package com.myapp.weimilan.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.colorful.widget.util.ApiExecutor
import com.google.android.flexbox.FlexboxLayout
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.api.ApiRequester
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.JsonCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.bean.temp.GoodsTemp
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.beanex.netbean.Shop
import com.myapp.weimilan.binding.ActivityUploadCommentBinding
import com.myapp.weimilan.ui.view.RoundProgressBarWidthNumber
import com.myapp.weimilan.utils.BitmapSaver
import com.myapp.weimilan.utils.FileUtils
import com.myapp.weimilan.utils.KeyboardUtils
import com.myapp.weimilan.utils.OssUploader
import com.myapp.weimilan.utils.PhotoPicker
import com.myapp.weimilan.utils.StatusBarUtils

import me.zhanghai.android.materialratingbar.MaterialRatingBar

import org.json.JSONObject

import java.io.File
import java.util.Calendar

/**
 * 发布商品评价
 */
class UploadCommentActivity : BaseViewBindActivity<ActivityUploadCommentBinding>() {


    /**
     * Add-attachment button. It is hidden once five or more paths are picked or a lone video is
     * picked, and the tile delete handler shows it again.
     */
    val mUpload: RelativeLayout? by lazy {
        binding?.upload
    }
    val toolbar: Toolbar? by lazy {
        binding?.toolBar
    }
    val tool_top: View? by lazy {
        binding?.toolTop
    }

    /**
     * Holds the attachment tiles. notifyAttr takes the child count minus one as the number of
     * tiles already shown.
     */
    val attrachment_container: FlexboxLayout? by lazy {
        binding?.attachmentContainer
    }

    val mDescription: EditText? by lazy {
        binding?.description
    }

    private var isSubmitting = false

    val shop_desc: TextView? by lazy {
        binding?.shopDesc
    }

    val cb_hide_name: CheckBox? by lazy {
        binding?.cbHideName
    }

    val rating_server: MaterialRatingBar? by lazy {
        binding?.ratingServer
    }

    val rating_shop: MaterialRatingBar? by lazy {
        binding?.ratingShop
    }

    val rating_ship: MaterialRatingBar? by lazy {
        binding?.ratingShip
    }

    /**
     * Request codes that onActivityResult matches results against; REQUEST_PICK_PHOTOS is passed
     * to the photo picker in showPopu.
     */
    companion object {
        private const val REQUEST_CAMERA = 6003
        private const val REQUEST_PICK_PHOTOS = 6004

    }


    /**
     * Progress bar inside the upload dialog. showDialog assigns it, so it stays null until sure()
     * has run.
     */
    private var mProgress: RoundProgressBarWidthNumber? = null
    /**
     * Dismissed with !! in the upload callbacks, which relies on sure() calling showDialog before
     * any upload starts.
     */
    private var downloadDialog: android.app.AlertDialog? = null
    /**
     * Micro thumbnail of the most recently tiled video. It is recycled when that video is deleted,
     * before a lone video gets a new tile, and in onDestroy.
     */
    var videoThumb: Bitmap? = null

    /**
     * Counts image uploads that reached onSuccess and is compared against paths.size to find the
     * last one. It is volatile so that writes from callback threads are visible.
     */
    @Volatile
    var upCount = 0
    private var popupWindow: PopupWindow? = null
    private var mTempPhotoPath: String? = null
    private var isPopupShowing = false
    /**
     * Subject id from the goods bean, sent with the comment; it stays 0 when no bean extra is
     * present.
     */
    private var mId = 0
    /**
     * Local paths of the picked attachments in pick order. Deleting a tile removes its path too,
     * so tiles and paths keep the same relative order.
     */
    private var paths: MutableList<String?>? = null;
    private val crowdBeans: List<Shop.CrowdBean>? = null
    private val sizeBeans: List<Shop.SizeBean>? = null
    private val typeBeans: List<Shop.TypeListBean>? = null
    val mSure: TextView? by lazy {
        binding?.sure
    }


    /**
     * Reads the goods bean, sets up the toolbar with an up arrow but no title, lays content out
     * under a transparent status bar, and wires the add and submit views.
     */
    override fun init(savedInstanceState: Bundle?) {

        val bean= intent.getParcelableExtra<GoodsTemp>("bean")

        setSupportActionBar(toolbar)
        val ab: ActionBar? = getSupportActionBar()
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowTitleEnabled(false)

        }
        // These window calls let content draw behind a transparent status bar. tool_top is then
        // given the status bar height so the toolbar sits below it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        getWindow().setStatusBarColor(Color.TRANSPARENT)

        val params: ViewGroup.LayoutParams? = tool_top?.getLayoutParams()
        if (params != null) {
            params.height =  StatusBarUtils.getStatusBarHeight(this)
        }
        // Setting the params again applies the changed height to the view.
        tool_top?.setLayoutParams(params)
        StatusBarUtils.setLightStatusBar(true, this)

        // paths is created here because onActivityResult, notifyAttr and sure all dereference it
        // with !!.
        paths = ArrayList()

        bean?.let {
            setShopInfo(it)
        }
        binding?.upload?.setOnClickListener {
            showPopu()
        }
        binding?.sure?.setOnClickListener { v -> sure() }
    }

    override fun setBinding(inflater: LayoutInflater): ActivityUploadCommentBinding{
        return ActivityUploadCommentBinding.inflate(inflater)
    }

    /**
     * Only RESULT_OK results are handled. The picker's SELECTED_PHOTOS list is appended to paths,
     * and notifyAttr then adds tiles for the new entries.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_PICK_PHOTOS -> {
                    if (resultCode == RESULT_OK && data != null) {
                        // 获取选中的照片列表
                        if (paths == null) paths = ArrayList()
                        val selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS")
                        if (selectedPhotos != null) {
                            paths!!.addAll(selectedPhotos)
                        }
                        // Five or more paths hide the add button; for example, 3 paths plus 2 new
                        // picks gives 5. Since each pick allows up to 5 items, 3 paths plus 4
                        // picks gives 7, which also hides it.
                        if (paths!!.size >= 5) {
                            mUpload?.setVisibility(View.GONE)
                        } else if (paths!!.size == 1) {
                            //是否是视频
                            if (FileUtils.isVideo(paths!!.get(0))) {
                                // An old thumbnail is recycled here because notifyAttr creates a
                                // fresh one for this video.
                                if (videoThumb != null) {
                                    videoThumb!!.recycle()
                                    videoThumb = null
                                }
                                mUpload?.setVisibility(View.GONE)
                            }
                        }
                    }

                }

                // Appends the path in mTempPhotoPath to paths.
                REQUEST_CAMERA->{
                    val cameraUri = Uri.fromFile(File(mTempPhotoPath))
                    paths!!.add(mTempPhotoPath)
                }
            }
            // Runs for every OK result; notifyAttr adds tiles only for paths beyond those already
            // shown.
            notifyAttr()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The video thumbnail is a native bitmap outside Glide, so it is freed explicitly here.
        if (videoThumb != null) videoThumb!!.recycle()
        videoThumb = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow closes the screen without submitting.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBundle(bundle: Bundle) {

    }

    /**
     * Adds tiles only for paths from index count onward, where count is the child count minus one.
     * For example, a container with 3 children and 4 paths gets tiles for indices 2 and 3.
     */
    private fun notifyAttr() {
        if (attrachment_container==null) return

        var count: Int = attrachment_container!!.getChildCount()
        //+ 1 按钮
        count = count - 1
        if (count == paths!!.size + 1) {
            return
        }
        // The keyboard is hidden before tiles are added so the new thumbnails are not covered.
        if (KeyboardUtils.isKeyboardShowing(this)) {
            KeyboardUtils.hideKeyboard(this)
        }

        var i: Int = count
        val size: Int = paths!!.size
        while (i < size) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_img_upload_ex, attrachment_container, false)
            val img = view.findViewById<ImageView>(R.id.img)
            val del = view.findViewById<ImageView>(R.id.del)
            // Videos get a micro thumbnail stored in videoThumb so it can be recycled later;
            // images are loaded through Glide.
            if (FileUtils.isVideo(paths!![i])) {
                videoThumb = ThumbnailUtils.createVideoThumbnail(paths!![i]!!, MediaStore.Video.Thumbnails.MICRO_KIND)
                img.setImageBitmap(videoThumb)
            } else {
                Glide.with(mContext).load(paths!![i]).into(img)
            }
            // The path is stored as a tag on both icons. Indices shift after deletions, so click
            // handlers look up their entry by tag instead of by i.
            del.setTag(R.id.key_word, paths!![i])
            img.setTag(R.id.key_word, paths!![i])
            del.setOnClickListener { v ->
                attrachment_container?.removeView(v.getParent() as View)
                val tag = v.getTag(R.id.key_word)
                paths!!.remove(tag)
                // Deleting the video while its thumbnail is held frees that thumbnail and shows
                // the add button again. Otherwise the button returns only below 5 items.
                if (videoThumb != null && FileUtils.isVideo(tag as String?)) {
                    videoThumb?.recycle()
                    videoThumb = null
                    //按钮显示
                    mUpload?.visibility = View.VISIBLE
                } else {
                    if (paths!!.size < 5) {
                        mUpload?.visibility = View.VISIBLE
                    }
                }
            }
            //查看大图
            img.setOnClickListener { v ->
                val intent = Intent(Intent.ACTION_VIEW)
                val key = v.getTag(R.id.key_word) as String

                val uri: Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val file = File(key)
                    uri = FileProvider.getUriForFile(mContext, applicationContext.getPackageName() + ".provider", File(key))
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    uri = Uri.fromFile(File(key))
                }
                // The MIME type follows the type of the tapped file.
                if (FileUtils.isVideo(key)) {
                    intent.setDataAndType(uri, "video/*")
                } else {
                    intent.setDataAndType(uri, "image/*")
                }
                startActivity(intent)
            }
            if (attrachment_container != null) attrachment_container!!.addView(view)
            i++
        }
    }

    /**
     * Fills the header from the goods bean and keeps its subject as the comment target id.
     */
    private fun setShopInfo(bean: GoodsTemp) {
        shop_desc?.setText(bean.description)
        mId = bean.subject
        shop_first?.let {
            Glide.with(this).load(bean.thumbnailUrl).into(it)
        }
        shop_remark?.setText(bean.remark)
    }

    val shop_remark: TextView? by lazy {
        binding?.shopRemark
    }

    val shop_first: ImageView? by lazy {
        binding?.shopFirst
    }

    /**
     * Builds and shows the progress dialog and takes mProgress from its layout. It must run before
     * any upload callback touches downloadDialog or mProgress.
     */
    private fun showDialog() {
        val builder: android.app.AlertDialog.Builder =
            android.app.AlertDialog.Builder(mContext, R.style.NoBackGroundDialog)
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        val layout: View = inflater.inflate(R.layout.upload_progress, null)
        mProgress = layout.findViewById<View>(R.id.progress_bar_1) as RoundProgressBarWidthNumber
        builder.setView(layout)
        // The dialog cannot be cancelled by the user. It closes only through the dismiss calls in
        // the request and upload callbacks.
        builder.setCancelable(false)
        builder.setOnCancelListener { dialog -> dialog.dismiss() }
        downloadDialog = builder.create()
        downloadDialog?.setCanceledOnTouchOutside(false)
        downloadDialog?.show()
    }

    /**
     * Shows a bottom popup offering only gallery picking. isPopupShowing stops a second popup from
     * stacking, and the dismiss listener resets it.
     */
    fun showPopu() {
        if (isPopupShowing) return

        isPopupShowing = true
        // Dims the activity to 40% alpha while the popup is open; the dismiss listener restores it
        // to 1.0.
        val lp = window.attributes
        lp.alpha = 0.4f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp

// 初始化弹窗视图
        val popupView = LayoutInflater.from(this).inflate(R.layout.popu_photo, null)

// 隐藏拍照按钮
        popupView.findViewById<View>(R.id.picture_selector_take_photo_btn).visibility = View.GONE

// 从相册选按钮
        popupView.findViewById<View>(R.id.picture_selector_pick_picture_btn).setOnClickListener {
            popupWindow?.dismiss()

            // 打开相册
            PhotoPicker.builder()
                .setMaxCount(5)  // 设置最大选择数量为 5
                .setCamera(false) // 不显示拍照按钮
                .setPreview(true) // 显示预览
                .setMultiple(true) // 支持多选
                .setTheme(R.style.LibAppTheme)  // 传递主题
                .start(this, REQUEST_PICK_PHOTOS)
        }

// 取消按钮
        popupView.findViewById<View>(R.id.picture_selector_cancel_btn).setOnClickListener {
            popupWindow?.dismiss()
        }

// 弹窗配置
        popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isFocusable = true
            setBackgroundDrawable(PaintDrawable())
            setOnDismissListener {
                // 恢复透明度
                isPopupShowing = false
                val lp = window.attributes
                lp.alpha = 1.0f
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.attributes = lp
                popupWindow = null  // 释放资源
            }
        }

// 显示弹窗
        popupWindow?.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }




    /**
     * Collects the form and starts the submission chain. Ratings are truncated to Int, so 4.5
     * stars is sent as 4; anonymity is 1 when the box is checked, else 0.
     */
    fun sure() {
        // This blocks repeated taps. Only a failed comment request clears the flag, so each
        // instance submits successfully at most once.
        if (isSubmitting) return
        isSubmitting = true
        val desc = mDescription?.text.toString()
        val anonymity: Int = if (cb_hide_name?.isChecked == true) 1 else 0
        val server: Int = rating_server?.rating?.toInt() ?: return
        val ship: Int = rating_ship?.rating?.toInt() ?: return
        val shop: Int = rating_shop?.rating?.toInt() ?: return

        // The dialog is shown before the request so that mProgress and downloadDialog exist for
        // every later callback.
        showDialog()
        AppHelper.checkLogin(mContext)

        // On success, the response's showId ties every uploaded file to this comment.
        ApiExecutor.execute(ShopApi.submitComment(mId, desc, anonymity, server, ship, shop, object : BeanCallback {
            override fun onFail(code: Int) {
                downloadDialog?.dismiss()
                isSubmitting = false
            }

            override fun onSuccess(code: Int, baseResponse: BaseBean) {
                val showId: Int = baseResponse.data.showId
                // With no attachments the flow ends here, with RESULT_OK.
                if (paths!!.size == 0) {
                    downloadDialog?.dismiss()
                    setResult(RESULT_OK)
                    finish()
                    return
                }
                // Every path starts uploading at once. Image completions are tracked through
                // upCount, while a video finishes the activity from its own callbacks.
                for (p in paths!!) {
                    upload(showId,File(p))
                }
            }
        }), this)


    }




    private fun getToken() {
        val userId: Int = AppHelper.checkLogin(mContext)
        ApiExecutor.execute(ShopApi.fetchCommentToken(userId, object : BeanCallback {
            override fun onSuccess(code: Int, bean: BaseBean) {
                val data = bean.data
                val accessKeySecret = data.AccessKeySecret

            }

            override fun onFail(code: Int) {
            }
        }), this)


    }


    /**
     * Uploads one attachment for comment id `id`. FileUtils.isVideo on the file name decides
     * between the video and image routes.
     */
    fun upload(id: Int, file: File) {
        if (FileUtils.isVideo(file.name)) {
            val userId: Int = AppHelper.checkLogin(mContext)
            // Video route: first fetches temporary credentials as JSON for this user. Their
            // SecurityToken, AccessKeyId, AccessKeySecret, RequestId and Expiration fields are
            // then passed to uploadWithToken.
            ApiRequester.getInstance().loadConfigJson("https://shop.example/1.0/show/$userId/token", object : JsonCallback {
                override fun onSuccess(code: Int, json: JSONObject) {


                    // If no thumbnail can be made, the method returns without uploading the video.
                    val videoThumb = ThumbnailUtils.createVideoThumbnail(file.absolutePath, MediaStore.Video.Thumbnails.MICRO_KIND)
                    if (videoThumb == null) return
                    //保存视频头像
                    //生成随机文件名
                    val name: String = java.util.UUID.randomUUID().toString() + ".png"
                    // The thumbnail is saved under a random UUID name. Its path under
                    // AppHelper.cachePath plus "bottom" is passed as the second argument to
                    // uploadWithToken.
                    BitmapSaver.save(name, videoThumb)
                    OssUploader.getInstance().uploadWithToken(file.absolutePath,
                        AppHelper.cachePath + "bottom" + File.separator + name,
                        json.getString("SecurityToken"),
                        json.getString("AccessKeyId"),
                        json.getString("AccessKeySecret"),
                        json.getString("RequestId"),
                        json.getString("Expiration"), object : OssUploader.UploadListener{

                            override fun onSuccess() {
                            }


                            override fun onFailed() {
                                Toast.makeText(mContext, "上传失败，请检查您的网络", Toast.LENGTH_SHORT).show();
                                downloadDialog!!.dismiss()
                                setResult(RESULT_OK)
                                finish();
                            }

                            override fun onProgress(progress: Int) {
                               mProgress?.setProgress(progress)
                            }


                            // The returned video id and image URL are registered with width and
                            // height 0. Either outcome of that request dismisses the dialog and
                            // finishes.
                            override fun onVideoUploaded(videoId: String, imageUrl: String) {

                                ApiExecutor.execute(ShopApi.fetchCommentResource(id,imageUrl,videoId,0,0,object : BeanCallback{
                                    override fun onSuccess(code: Int, baseResponse: BaseBean) {
                                        OssUploader.getInstance().release()
                                        downloadDialog!!.dismiss()
                                        Toast.makeText(mContext, "发表成功", Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK)
                                        finish();
                                    }

                                    override fun onFail(code: Int) {
                                        Toast.makeText(mContext, "上传失败，请检查您的网络", Toast.LENGTH_SHORT).show()
                                        downloadDialog!!.dismiss()
                                        setResult(RESULT_OK)
                                        finish()
                                    }

                                }),this@UploadCommentActivity)

                            }


                        })
                }

                // If the credential fetch fails, the screen still finishes with RESULT_OK after a
                // toast.
                override fun onFail(code: Int) {
                    Toast.makeText(mContext, "上传失败，请检查您的网络", Toast.LENGTH_SHORT).show()
                    downloadDialog!!.dismiss()
                    setResult(RESULT_OK)
                    finish()
                }
            })
        } else {
            // Image route: the object key is the year, a two-digit month and a two-digit day, then
            // "/" and the name. Calendar.MONTH is zero-based, so index 2 becomes "03".
            val calendar = Calendar.getInstance()
            val mCurrentTime = System.currentTimeMillis()
            val origName = mCurrentTime.toString() + "_" + java.util.UUID.randomUUID().toString()
            val extension: String = FileUtils.getExtension(file.name)
            // The file name is the current time in milliseconds, a random suffix and the original
            // extension, for example "12345_<random>.jpg".
            val name: String = origName + "." + extension
            OssUploader.getInstance().upload(calendar.get(Calendar.YEAR).toString() + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)) + "/" + name, file.absolutePath, object : OssUploader.UploadListener {
                override fun onProgress(progress: Int) {

                }

                // Progress is upCount * 100 / paths.size, so 2 of 3 uploads gives 66.
                override fun onSuccess() {
                    upCount++
                    if (mProgress != null) mProgress?.setProgress((upCount * 100f / paths!!.size).toInt())

                    // The file is decoded only to read its width and height for registration.
                    val bitmap: Bitmap? = BitmapFactory.decodeFile(file.absolutePath)

                    // An undecodable file still counts toward upCount; if it is the last one, it
                    // dismisses the dialog and finishes.
                    if (bitmap == null) {
                        Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show()
                        if (upCount == paths!!.size) {
                            downloadDialog!!.dismiss()
                            setResult(RESULT_OK)
                            finish()
                        }
                        return
                    }

                    // Registers the same dated key with a leading slash, an empty video id, and
                    // the bitmap's size.
                    ApiExecutor.execute(ShopApi.fetchCommentResource(id,"/" + calendar.get(Calendar.YEAR).toString() + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)) + "/" + name,"",bitmap.width, bitmap.height,object : BeanCallback{
                        override fun onSuccess(code: Int, baseResponse: BaseBean) {
                            // A registration result that arrives when upCount has reached the
                            // number of paths closes the dialog and finishes.
                            if (upCount == paths!!.size) {
                                Toast.makeText(mContext, "发表成功", Toast.LENGTH_SHORT).show()
                                downloadDialog!!.dismiss()
                                setResult(RESULT_OK)
                                finish()
                            }
                        }

                        override fun onFail(code: Int) {
                            Toast.makeText(mContext, "上传失败，请检查您的网络", Toast.LENGTH_SHORT).show()
                            if (upCount == paths!!.size) {
                                downloadDialog!!.dismiss()
                                setResult(RESULT_OK)
                                finish()
                            }
                        }

                    }),this@UploadCommentActivity)

                    // The bitmap is recycled right after the request is queued, since only its
                    // width and height were passed on.
                    bitmap.recycle()

                }

                // Any single image upload failure dismisses the dialog and finishes the whole
                // activity.
                override fun onFailed() {
                    Toast.makeText(mContext, "上传失败，请检查您的网络", Toast.LENGTH_SHORT).show();
                    downloadDialog!!.dismiss();
                    setResult(RESULT_OK)
                    finish();
                }

                override fun onVideoUploaded(videoId: String, imageUrl: String) {

                }

            })
            // The shared uploader instance is released as soon as upload() has been called for
            // this file, not from its callbacks.
            OssUploader.getInstance().release()
        }
    }




}
