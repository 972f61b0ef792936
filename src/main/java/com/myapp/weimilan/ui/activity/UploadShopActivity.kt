/*
 * Collects a price, description, product type and a list of photo or video files, then publishes
 * them as a new shop item. Shop metadata is loaded first, and a flag blocks submission until it
 * arrives. The type popup writes the chosen type id into the type view's tag. The photo popup
 * leads to the camera or a file picker, whose results fill `paths`; `refreshAttachments` then adds
 * thumbnails for the new entries. On confirm, `ShopApi.addShop` creates the item, and every path
 * is uploaded and linked to the returned shop id, with a shared counter driving the progress
 * dialog until all are done.
 */
package com.myapp.weimilan.ui.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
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
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.colorful.widget.util.ApiExecutor
import com.google.android.flexbox.FlexboxLayout
import com.myapp.weimilan.R
import com.myapp.weimilan.api.ApiRequester
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.JsonCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.beanex.netbean.Shop
import com.myapp.weimilan.binding.UploadBinding
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.ui.view.RoundProgressBarWidthNumber
import com.myapp.weimilan.ui.view.wheel.WheelView
import com.myapp.weimilan.ui.view.wheel.adapters.ArrayWheelAdapter
import com.myapp.weimilan.utils.BitmapSaver
import com.myapp.weimilan.utils.FileUtils
import com.myapp.weimilan.utils.KeyboardUtils
import com.myapp.weimilan.utils.MilanLogger
import com.myapp.weimilan.utils.OssUploader
import com.myapp.weimilan.utils.RxTransformer
import com.myapp.weimilan.utils.ToastHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import org.json.JSONObject
import java.io.File
import java.util.Calendar
import java.util.HashMap
import java.util.UUID

/**
 * Two flags keep operations from running twice: `isEnable` stops a second popup from opening, and
 * `mEnable` blocks submission while a request is in flight.
 */
class UploadShopActivity : BaseViewBindActivity<UploadBinding>() {

    override fun setBinding(inflater: LayoutInflater): UploadBinding {
        return UploadBinding.inflate(inflater)
    }

    override fun onBundle(bundle: Bundle) {
    }

    /**
     * These views are resolved from the binding on first use, so they are null if the binding is
     * not yet available.
     */
    val mTypeName: TextView? by lazy { binding?.typeNameText }
    val mSTypeName: TextView? by lazy { binding?.styleNameText }
    val mPrice: EditText? by lazy { binding?.priceEdit }
    val mUpload: RelativeLayout? by lazy { binding?.uploadLayout }

    val attachmentContainer: FlexboxLayout? by lazy { binding?.attachmentContainer }
    val mDescription: EditText? by lazy { binding?.descriptionEdit }
    val mSure: Button? by lazy { binding?.confirmButton }

    /**
     * Only one popup exists at a time; both popup builders store it here, and their dismiss
     * listeners reset it to null.
     */
    private var popupWindow: PopupWindow? = null


    /**
     * Undoes the dimming that `showPhotoPopup` applied and clears `isEnable`, so another popup can
     * be opened.
     */
    private fun onPhotoPopupDismiss() {
        isEnable = false
        val lp = this.window.attributes
        lp.alpha = 1f
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        this.window.attributes = lp
        popupWindow = null
    }


    private fun dismissPopupClick(view: View) {
        popupWindow?.dismiss()
    }

    /**
     * True while shop metadata loads or an item is being submitted; `sure` returns early while it
     * is set.
     */
    private var mEnable = false

    /**
     * Sets `mEnable` so the user cannot submit before the type list arrives. On failure the screen
     * shows a toast and closes, because the type picker has no data to offer.
     */
    private fun loadShopInfo() {
        mEnable = true
        ApiExecutor.autoDispose(ShopApi.fetchBaseShopInfo(object : BeanCallback {
            override fun onFail(code: Int) {
                Toast.makeText(this@UploadShopActivity.mContext, "商品信息获取失败", Toast.LENGTH_SHORT).show()
                    this@UploadShopActivity.finish()

            }

            // Keeps the three lists from the response; `showTypePopup` reads `typeBeans` and does
            // nothing while it is null or empty.
            override fun onSuccess(code: Int, baseResponse: BaseBean) {
                this@UploadShopActivity.mEnable = false

                crowdBeans = baseResponse.data.crowdlist
                sizeBeans = baseResponse.data.sizelist
                typeBeans = baseResponse.data.typelist

            }

        }), this);
    }

    /**
     * Target file for the camera capture; `onActivityResult` adds it to `paths` once the camera
     * reports success.
     */
    private var tempPhotoPath: String? = null

    /**
     * Starts the metadata request before wiring the confirm, type and upload click handlers.
     */
    override fun init(savedInstanceState: Bundle?) {
        loadShopInfo()
        this.binding?.confirmButton?.setOnClickListener { sure() }
        this.binding?.typeNameText?.setOnClickListener { showTypePopup() }
        this.binding?.uploadLayout?.setOnClickListener { showPhotoPopup() }
    }


    /**
     * Paths in the order the user added them. A path's index plus one is sent as its position, and
     * the list size is the total the progress counter counts toward.
     */
    private val paths: ArrayList<String> = arrayListOf()
    /**
     * Holds only video thumbnails, keyed by path, so a key's presence also marks that path as a
     * video for preview.
     */
    private val bitmaps: MutableMap<String, Bitmap> = HashMap()

    // Adds a thumbnail view for every path not yet shown in the container
    private fun refreshAttachments() {

        // The container's first child is not a thumbnail, so `last - 1` is the number of paths
        // already shown; an equal count means nothing is new.
        val last = attachmentContainer?.childCount ?: return
        if ((last - 1) == paths.size) return

        if (KeyboardUtils.isShowing(this)) {
            KeyboardUtils.hide(this)
        }
        // Adds only the entries past the ones already shown. For example, with 1 child and 3
        // paths, the loop inflates items for indices 0 to 2. If the count is already larger, the
        // range is empty.
        for (i in (last - 1)..(paths.size - 1)) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_img_upload, attachmentContainer, false)
            val img: ImageView = view.findViewById(R.id.img)
            val del: ImageView = view.findViewById(R.id.del)

            // Video thumbnails are generated here and kept so they can be recycled later; images
            // are left to Glide.
            if (FileUtils.isVideo(paths[i])) {
                val bitmap = ThumbnailUtils.createVideoThumbnail(paths[i],
                        MediaStore.Video.Thumbnails.MICRO_KIND)

                img.setImageBitmap(bitmap)
                bitmaps[paths[i]] = bitmap

            } else {
                Glide.with(mContext).load(paths[i]).into(img)
            }
            // Each view is tagged with its path, so the click handlers can find the entry again
            // without an index.
            del.setTag(R.id.key_word, paths[i])
            img.setTag(R.id.key_word, paths[i])

            del.setOnClickListener { onDeleteImage(it) }
            img.setOnClickListener { onPreviewImage(it) }
            attachmentContainer!!.addView(view)
        }


    }

    /**
     * The delete icon sits inside the inflated item, so its parent is the whole thumbnail view
     * that must leave the container.
     */
    private fun onDeleteImage(it: View) {
        attachmentContainer!!.removeView(it.parent as View)

        val imgPath = it.getTag(R.id.key_word)

        paths.remove(imgPath)

        // Only video entries own a bitmap here; it is recycled to free its pixels before the map
        // entry is dropped.
        if (bitmaps[imgPath] != null) {
            bitmaps[imgPath]!!.recycle()
            bitmaps.remove(imgPath)
        }


    }


    /**
     * Opens the file in an external viewer.
     */
    private fun onPreviewImage(it: View) {
        val innerIntent = Intent(Intent.ACTION_VIEW)
        val imgpath = it.getTag(R.id.key_word) as String
        // From Android N, sharing a file URI with another app is not allowed, so a FileProvider
        // content URI with a read grant is used instead. The authority is the package name plus
        // ".provider".
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val file = File(imgpath)
            innerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(mContext, applicationContext.getPackageName() + ".provider", File(imgpath))
        } else {
            Uri.fromFile(File(imgpath))
        }

        // A thumbnail in `bitmaps` means the path was detected as video, so the viewer is asked
        // for a video type.
        if (bitmaps[imgpath] != null) {
            innerIntent.setDataAndType(uri, "video/*")
        } else {
            innerIntent.setDataAndType(uri, "image/*")
        }
        startActivity(innerIntent)

    }

    private var downloadDialog: AlertDialog? = null
    private var mProgress: RoundProgressBarWidthNumber? = null

    /**
     * Shows a non-cancelable dialog whose progress bar is kept in `mProgress`. The upload
     * callbacks update that bar and dismiss the dialog on success or failure.
     */
    private fun showUploadDialog() {
        val builder = AlertDialog.Builder(mContext, R.style.NoBackGroundDialog)
        val inflater = LayoutInflater.from(mContext)
        val v = inflater.inflate(R.layout.upload_progress, null)
        mProgress = v.findViewById<View>(R.id.progress_bar_1) as RoundProgressBarWidthNumber
        builder.setView(v)
        builder.setCancelable(false)
        builder.setOnCancelListener(DialogInterface.OnCancelListener { dialog -> dialog.dismiss() })
        downloadDialog = builder.create()
        downloadDialog?.setCanceledOnTouchOutside(false)
        downloadDialog?.show()
    }

    /**
     * Closes the photo popup, then prepares a timestamped PNG path in the cache's temp directory.
     * Missing parent directories are created so the camera app can write the file.
     */
    private fun takePhoto(view: View) {
        popupWindow?.dismiss()
        tempPhotoPath = "${AppHelper.instance.cachePath}temp${File.separator}${System.currentTimeMillis()}.png"
        val file = File(tempPhotoPath)
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs()
        }

        // The permission result arrives asynchronously and is tied to this activity's lifecycle;
        // `onCameraPermission` receives the granted flag.
        ApiExecutor.autoDispose(RxPermissions(this).request(Manifest.permission.CAMERA)
                .compose(RxTransformer.async())
                .subscribe({
                    onCameraPermission(file, it)
                })
                , this);


    }


    /**
     * Request codes that let `onActivityResult` tell a camera result from a picker result.
     */
    companion object {
        private val cameraRequestCode = 6003
        private val pickRequestCode = 6004
    }

    /**
     * If permission was denied, a toast explains it and the camera is not opened.
     */
    private fun onCameraPermission(file: File, permission: Boolean?) {
        if (permission == true) {
            val cameraIntent = Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
            var photoUri: Uri? = null
            // From Android N the output URI comes from a MediaStore insert that records the file
            // path. Older versions pass a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val contentValues = ContentValues(1)
                contentValues.put(MediaStore.Images.Media.DATA, file.absolutePath)
                photoUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            } else {
                photoUri = Uri.fromFile(file)
            }
            cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, photoUri)
            startActivityForResult(cameraIntent, cameraRequestCode)
        } else {
            ToastHelper.showToast(getString(R.string.not_permission_use_take_photo))
        }
    }

    /**
     * Opens the third-party picker with up to 100 items, including videos and its own camera
     * button. The selection returns under `pickRequestCode`.
     */
    private fun pickPhotos(view: View) {
        popupWindow?.dismiss()

        droidninja.filepicker.FilePickerBuilder.getInstance()
                .setMaxCount(100)
                .enableVideoPicker(true)
                .enableCameraSupport(true)
                .setActivityTheme(R.style.LibAppTheme)
                .pickPhoto(this, pickRequestCode)
    }

    private fun onPhotoCancelClick(view: View) {
        popupWindow?.dismiss()
    }


    /**
     * Cancelled results are ignored entirely, so a cancelled capture never adds the temp path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == cameraRequestCode) {
                val uri = Uri.fromFile(File(tempPhotoPath))
                tempPhotoPath?.let { paths.add(it) }
            } else if (requestCode == pickRequestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The picker returns absolute paths under this extra; they are appended
                        // after any existing entries.
                        val photoPaths = data.getStringArrayListExtra("SELECTED_PHOTOS")
                        if (photoPaths != null)
                            paths.addAll(photoPaths)
                    }
                }
            }

            // Runs after either request code, so only the newly appended paths get thumbnails.
            refreshAttachments()

        }
    }


    /**
     * Shows a two-wheel type picker. The first wheel lists top-level types, and the second lists
     * the children of the selected type, or that type itself when it has none.
     */
    fun showTypePopup() {

        // Without loaded types there is nothing to show, so the method returns before setting
        // `isEnable`.
        if (typeBeans.isNullOrEmpty()) return

        if (isEnable) {
            return
        }

        isEnable = true


        // Any earlier popup is closed and forgotten before this one is built.
        this.popupWindow?.apply {
            dismiss()
            this@UploadShopActivity.popupWindow = null
        }

        if (KeyboardUtils.isShowing(this)) {
            KeyboardUtils.hide(this)
        }


        // Dims the activity to 40% behind the popup; the dismiss listener restores full opacity.
        val lp = this.window.attributes
        lp.alpha = 0.4f
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        this.window.attributes = lp

        // Maps each type to its display name by list position; the wheel index then matches the
        // index into `typeBeans`.
        val typeName: Array<String?> = arrayOfNulls<String>(typeBeans!!.size)
        typeBeans!!.forEach { typeName[typeBeans!!.indexOf(it)] = it.type }

        val contentView = LayoutInflater.from(this).inflate(R.layout.popu_type, null)
        val wheel: WheelView = contentView.findViewById<WheelView>(R.id.wheel)
        val wheel2: WheelView = contentView.findViewById<WheelView>(R.id.wheel2)
        wheel.viewAdapter = ArrayWheelAdapter(mContext, typeName)
        // The second wheel starts with the first type's own name. It is rebuilt only when the
        // first wheel changes.
        val child = arrayOfNulls<String>(1)
        child[0] = typeBeans!![0].type
        wheel2.viewAdapter = ArrayWheelAdapter(mContext, child)
        // On each change, the second wheel is reset to index 0 and refilled with the new type's
        // children. A type without children shows its own name, so the confirm handler reads only
        // the first wheel in that case.
        wheel.addChangingListener { wheel, oldValue, newValue ->
            val children: Array<String?> = arrayOfNulls<String>(typeBeans!![wheel.currentItem].children.size)
            if (typeBeans!![wheel.currentItem].children.size > 0) {
                typeBeans!![wheel.currentItem].children.forEach { children[typeBeans!![wheel.currentItem].children.indexOf(it)] = it.type }
                wheel2.currentItem = 0
                wheel2.viewAdapter = ArrayWheelAdapter(this@UploadShopActivity.mContext, children)
            } else {
                wheel2.viewAdapter = ArrayWheelAdapter(this@UploadShopActivity.mContext, arrayOf(typeBeans!!.get(wheel.currentItem).type))
            }
        }

        contentView.findViewById<View>(R.id.btn_myinfo_cancel).setOnClickListener { dismissPopupClick(it) }
        contentView.findViewById<View>(R.id.btn_myinfo_sure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With children, the label becomes "parent-child" and the child's id replaces the
                // parent's. For example, parent "A" with child "B" at wheel2 index 0 gives "A-B"
                // and B's id.
                var typeId =  typeBeans!![wheel.currentItem].typeId
                var txt = typeBeans!![wheel.currentItem].type
                if (typeBeans!![wheel.currentItem].children != null&&typeBeans!![wheel.currentItem].children.size>0) {
                    txt =  txt+"-"+typeBeans!![wheel.currentItem].children[wheel2.currentItem].type
                    typeId =  typeBeans!![wheel.currentItem].children[wheel2.currentItem].typeId

                }
                this@UploadShopActivity.mTypeName?.text =txt
                // `sure` later reads this tag as an Int to get the chosen type id.
                this@UploadShopActivity.mTypeName?.tag =typeId
                popupWindow?.dismiss()

            }
        })

        this.popupWindow = PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        this.popupWindow?.isFocusable = true
        this.popupWindow?.setBackgroundDrawable(PaintDrawable())
        // Restores the window the same way `onPhotoPopupDismiss` does, so both popups leave the
        // same state behind.
        this.popupWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                this@UploadShopActivity.isEnable = false
                val lp = this@UploadShopActivity.window.attributes
                lp.alpha = 1f
                this@UploadShopActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                this@UploadShopActivity.window.attributes = lp
                this@UploadShopActivity.popupWindow = null
            }
        })


        this.popupWindow?.showAtLocation(this.window.decorView, Gravity.BOTTOM, 0, 0)
    }


    /**
     * Filled by `loadShopInfo`; null until the response arrives.
     */
    private var crowdBeans: List<Shop.CrowdBean>? = null
    private var sizeBeans: List<Shop.SizeBean>? = null
    private var typeBeans: List<Shop.TypeListBean>? = null


    /**
     * Shows the camera/picker/cancel sheet at the bottom of the screen. `isEnable` stays set until
     * the sheet is dismissed.
     */
    fun showPhotoPopup() {

        if (isEnable) {
            return
        }

        isEnable = true


        val lp = this.window.attributes
        lp.alpha = 0.4f
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        this.window.attributes = lp


        val contentView = LayoutInflater.from(this).inflate(R.layout.popu_photo, null)
        contentView.findViewById<View>(R.id.picture_selector_take_photo_btn).setOnClickListener { takePhoto(it) }
        contentView.findViewById<View>(R.id.picture_selector_pick_picture_btn).setOnClickListener { pickPhotos(it) }
        contentView.findViewById<View>(R.id.picture_selector_cancel_btn).setOnClickListener { onPhotoCancelClick(it) }

        this.popupWindow = PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        this.popupWindow?.isFocusable = true
        this.popupWindow?.setBackgroundDrawable(PaintDrawable())
        this.popupWindow?.setOnDismissListener { onPhotoPopupDismiss() }

        this.popupWindow?.showAtLocation(this.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * True while a popup is open; reset by the popups' dismiss listeners.
     */
    private var isEnable = false


    /**
     * Validates the form, creates the shop item, then uploads each attachment against the returned
     * id.
     */
    fun sure() {
        if (mEnable) return

        val description = mDescription?.text?.toString()
        // An empty or non-numeric price fails to parse, so the exception is swallowed and the
        // price stays 0.0.
        var price = 0.0
        try {
             price = mPrice?.text?.toString()!!.toDouble()
        }catch (e:Exception){}

        var uid =  AppHelper.instance.checkLogin(mContext)
        var typeId =0
        try {
            // A missing tag means no type was picked. A tag that is not an Int throws, and the
            // exception is swallowed, so `typeId` stays 0 and the check below rejects it.
            if (mTypeName?.tag == null) {
                Toast.makeText(mContext, "类型出错", Toast.LENGTH_SHORT).show()
                return
            } else {
                typeId = mTypeName?.tag as Int
            }
        }catch (e:Exception){}
        if (typeId == 0) {
            Toast.makeText(mContext, "类型出错", Toast.LENGTH_SHORT).show()
            return
        }

        showUploadDialog()
        // Set only after validation passes, so a rejected form can be resubmitted; the failure
        // callback clears it again.
        mEnable = true
        ApiExecutor.autoDispose(ShopApi.addShop(price, description,
                uid,
                typeId,"","","",object : BeanCallback {
            override fun onFail(code: Int) {
                downloadDialog?.dismiss()
                mEnable = false
                Toast.makeText(mContext, "发表失败，请检查网络", Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(code: Int, baseResponse: BaseBean) {
              var shopId =  baseResponse.data.shopId
                // With no attachments, the item is already complete, so the screen reports success
                // and closes.
                if (paths.size == 0) {
                    downloadDialog?.dismiss()
                    setResult(Activity.RESULT_OK)
                    finish()
                    return
                }

                // Uploads are started together, not one after another; each one finishes by
                // incrementing `upCount`.
                for (path in paths) {
                    uploadFile(shopId,path)
                }

            }

        }), this);
    }

    /**
     * Number of attachments fully linked to the shop. The screen closes with success once this
     * reaches `paths.size`.
     */
    @Volatile
    var upCount = 0

    /**
     * Videos go through a token request, a video upload and a video-link call. Images go through
     * an image upload and a resource-link call. Any failure dismisses the dialog and closes the
     * screen with RESULT_OK.
     */
    fun uploadFile(shopId:Int,path: String?) {
        MilanLogger.error("upload Path: " + path)
        val file = File(path)
        // Only the file name is passed here, so the check can rely on the name's extension.
        if (FileUtils.isVideo(file.getName())) {
            /**添加文件 */
            val uid = AppHelper.instance.checkLogin(mContext)
            // The JSON response supplies the temporary upload credentials that `uploadVideo`
            // needs.
            ApiRequester.getInstance().loadConfigJson("https://www.upload-service.example/1.0/show/" + uid + "/token", object : JsonCallback {
                override fun onSuccess(code: Int, baseResponse: JSONObject) {
                    var bitmap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(),
                            MediaStore.Video.Thumbnails.MICRO_KIND);
                    // A random UUID name keeps thumbnails of different videos from overwriting
                    // each other.
                    var thumbPath = UUID.randomUUID().toString() + ".png"
                    BitmapSaver.save(thumbPath, bitmap)
                    OssUploader.getInstance().uploadVideo(file.getAbsolutePath(), AppHelper.instance.cachePath + "bottom" + File.separator + thumbPath, baseResponse.getString("SecurityToken"),
                            baseResponse.getString("AccessKeyId"),
                            baseResponse.getString("AccessKeySecret"),
                            baseResponse.getString("RequestId"),
                            baseResponse.getString("Expiration"), object : OssUploader.UploadListener {
                        override fun onUploadFailed() {
                            downloadDialog!!.dismiss()
                            Toast.makeText(mContext, "发表失败,请检查网络", Toast.LENGTH_SHORT).show()
                            setResult(Activity.RESULT_OK)
                            finish()
                        }

                        override fun onProgress(progress: Int) {
                        }

                        override fun onSuccess() {

                        }

                        // The upload service returns an id for the stored video, which is then
                        // attached to the shop item.
                        override fun onVideoUploaded(videoId: String, imageUrl: String) {

                            ApiExecutor.autoDispose(ShopApi.fetchShopVideo(shopId,videoId, object : BeanCallback {
                                override fun onFail(code: Int) {
                                    Toast.makeText(this@UploadShopActivity.mContext, "发表失败，请检查网络", Toast.LENGTH_SHORT).show()
                                    this@UploadShopActivity.downloadDialog!!.dismiss()
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }

                                override fun onSuccess(code: Int, baseResponse: BaseBean) {
                                    // Progress is the integer percent of finished attachments. For
                                    // example, with 3 paths the bar shows 33, then 66, then 100.
                                    upCount++

                                    mProgress?.setProgress(100*upCount / paths!!.size);

                                    if (upCount == paths!!.size) {
                                        Toast.makeText(this@UploadShopActivity.mContext, "发表成功", Toast.LENGTH_SHORT).show()
                                        downloadDialog!!.dismiss()
                                        setResult(Activity.RESULT_OK)
                                        finish()
                                    }
                                }
                            }), this@UploadShopActivity);

                        }
                    })
                }

                override fun onFail(code: Int) {
                    Toast.makeText(this@UploadShopActivity.mContext, "发表失败，请检查网络", Toast.LENGTH_SHORT).show()
                    this@UploadShopActivity.downloadDialog?.dismiss()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
        } else {
            val calendar = Calendar.getInstance()
            // The object key is dir/<millis><position>.<ext>, where dir joins the year, a two-digit
            // month (01-12) and a two-digit day; the position keeps photos sent in one millisecond apart.
            val filename = System.currentTimeMillis().toString() + (paths.indexOf(path) + 1) + "." + FileUtils.getExtension(file.getName())
            // `Calendar.MONTH` starts at 0, hence the +1 before padding to two digits.
            val year = calendar.get(Calendar.YEAR)
            var month = String.format("%02d", calendar.get(Calendar.MONTH) + 1)
            var day = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH))
            val dir = year.toString() + month + day
            val uri = dir + "/" + filename
            OssUploader.getInstance().uploadImage(uri, file.getAbsolutePath(), object : OssUploader.UploadListener {
                override fun onVideoUploaded(videoId: String, imageUrl: String) {}
                override fun onUploadFailed() {
                    Toast.makeText(mContext, "发表失败，请检查网络", Toast.LENGTH_SHORT).show()
                    downloadDialog!!.dismiss()
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onProgress(progress: Int) {
                }

                override fun onSuccess() {
                    // The file is decoded again only to read its pixel size for the link request.
                    // If decoding fails, the attachment is treated as a failed upload.
                    val bitmap = BitmapFactory.decodeFile(file.getAbsolutePath())
                            ?: return onUploadFailed()
                    // The registered path is the object key with a leading slash.
                    val remotePath = "/$dir/$filename"
                    val width = bitmap.width
                    val height = bitmap.height
                    // The position is the path's index plus one. For a path listed twice,
                    // `indexOf` returns the first match, so both copies get the same position.
                    ApiExecutor.autoDispose(ShopApi.fetchShopResource(shopId,remotePath, width, height, paths!!.indexOf(path) + 1, object : BeanCallback {
                        override fun onFail(code: Int) {
                            Toast.makeText(mContext, "发表失败，请检查网络", Toast.LENGTH_SHORT).show()
                            downloadDialog!!.dismiss()
                            setResult(Activity.RESULT_OK)
                            finish()
                        }

                        override fun onSuccess(code: Int, baseResponse: BaseBean) {
                            upCount++
                            mProgress?.setProgress(100*upCount / paths!!.size);

                            if (upCount == paths!!.size) {
                                Toast.makeText(mContext, "发表成功", Toast.LENGTH_SHORT).show()
                                downloadDialog!!.dismiss()
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        }

                    }), this@UploadShopActivity);
                    // Width and height are already copied, so the decoded pixels are freed right
                    // away.
                    bitmap.recycle()
                }
            })

        }
    }


    /**
     * Recycles every remaining video thumbnail, then releases the upload client.
     */
    override fun onDestroy() {

        super.onDestroy()
        // Iterate over a copy so entries can be removed while looping
        val imgs = bitmaps.keys.toList()

        for (path in imgs) {
            bitmaps[path]?.recycle()
            bitmaps.remove(path)
        }
        OssUploader.getInstance().release()

    }

    /**
     * The toolbar's home button closes the screen before the default handling runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId==android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }


}
