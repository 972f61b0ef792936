/*
 * Drives a merchant join form by collecting identity photos from the camera or a one-photo picker,
 * then submitting the form and uploading those photos. Each chosen photo path is reported back to
 * the PhotoView under the slot index that started the request. requestIndex and tempPath carry
 * state from takePhoto or pickPhotos into onPhotoResult, so the host must forward its activity
 * results there. The submit step calls ShopApi.joinUs and then uploads the photos against the
 * returned id. That id is kept in selectedId, so a later submit skips the join and only retries
 * the upload.
 */
package com.myapp.weimilan.callback

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.colorful.widget.util.bindLifecycle
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.R
import com.myapp.weimilan.api.BeanCallback
import com.myapp.weimilan.api.ShopApi
import com.myapp.weimilan.bean.JoinInfo
import com.myapp.weimilan.beanex.netbean.BaseBean
import com.myapp.weimilan.contract.Contracts
import com.myapp.weimilan.contract.PhotoView
import com.myapp.weimilan.utils.RxTransformer
import com.myapp.weimilan.utils.ToastHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import droidninja.filepicker.FilePickerBuilder
import java.io.File

class PhotoUploadPresenter(private val mView: PhotoView) : Contracts.Callback {

    companion object {
        private const val REQUEST_CAMERA = 6003
        private const val REQUEST_PICK = 6004
    }

    /**
     * Set by takePhoto; openCamera and the camera branch of onPhotoResult both assume it is
     * already non-null.
     */
    private var tempPath: String? = null
    /**
     * Slot of the photo being requested; the result is reported for this slot.
     */
    private var requestIndex = 0
    /**
     * Zero until joinUs succeeds; afterwards the server id, for example 42, makes submit call
     * uploadPhotos(42, ...) directly.
     */
    private var selectedId = 0
    private var photoFiles: List<File>? = null

    val userType: String
        get() = mView.type


    fun takePhoto(index: Int, fragment: Fragment) {
        requestIndex = index
        tempPath =
            "${AppHelper.cachePath}temp${File.separator}${System.currentTimeMillis()}.png"
        RxPermissions(fragment).request(Manifest.permission.CAMERA)
            .compose(RxTransformer.ioMain())
            .subscribe {
                openCamera(fragment, it)
            }?.bindLifecycle(fragment)
    }

    fun pickPhotos(index: Int) {
        requestIndex = index
        // Limited to one photo and launched for result from mView, which must therefore be a
        // Fragment for the cast to work.
        FilePickerBuilder.getInstance().setMaxCount(1).enableVideoPicker(false).enableCameraSupport(true)
            .setActivityTheme(R.style.LibAppTheme)
            .pickPhoto(mView as Fragment, REQUEST_PICK)
    }

    private fun openCamera(context: Fragment, granted: Boolean) {
        if (granted) {
            val destFile = File(tempPath!!)
            if (!destFile.parentFile.exists()) {
                destFile.parentFile.mkdirs()
            }
            val it = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val uri: Uri?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val contentValue = ContentValues(1)
                contentValue.put(MediaStore.Images.Media.DATA, destFile.absolutePath)
                uri = mView.context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValue
                )
            } else {
                uri = Uri.fromFile(destFile)
            }
            it.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            mView.startActivityForResult(it, REQUEST_CAMERA)
        } else {
            ToastHelper.showToast(context.getString(R.string.not_permission_use_take_photo))
        }
    }

    private fun loadFiles(): List<File> {
        return mView.files
    }

    fun hasRequiredPhotos(): Boolean {
        val selectedFiles = loadFiles()
        photoFiles = selectedFiles
        for (file in selectedFiles) {
            file.absolutePath
        }
        // A person needs exactly 2 files and an enterprise exactly 3; any other type, or 3 files
        // for a person, gives false.
        return if (userType == "person") photoFiles!!.size == 2 else if (userType == "enterprise") photoFiles!!.size == 3 else false
    }

    fun onPhotoResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val message = "$resultCode, requestCode :$requestCode"
        // Cancelled or failed results are ignored, leaving requestIndex and tempPath unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode != REQUEST_CAMERA) {
            if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null) {
                val index = requestIndex
                val ret = data.getStringArrayListExtra("SELECTED_PHOTOS")
                // Only the first selected path is used, matching the picker limit of one; a
                // missing extra throws.
                mView.onPhotoPicked(index, ret!![0])
                return
            }
        } else {
            Uri.fromFile(File(tempPath!!))
            mView.onPhotoPicked(requestIndex, tempPath)
            return
        }
    }

    fun submit(mJoinInfo: JoinInfo) {
        // A null from check() counts as an incomplete form and stops submission before any photo
        // check.
        if (null== mJoinInfo.check()) {
            mView.showMessage("请填写完整信息",1)
            return
        }
        if (this.hasRequiredPhotos()) {
            if(selectedId!=0){
                this.uploadPhotos(selectedId, photoFiles)
                return
            }
            ShopApi.joinUs(mJoinInfo, object : BeanCallback {
                override fun onFail(code: Int) {
                    mView.showMessage("提交失败",1)
                }

                override fun onSuccess(code: Int, baseResponse: BaseBean) {
                    // Stored before uploading so a failed upload can be retried without joining
                    // again.
                    selectedId =baseResponse.data.ruzhuId
                    val idText = "$selectedId"
                    if (!photoFiles.isNullOrEmpty()) {
                        this@PhotoUploadPresenter.uploadPhotos(baseResponse.data.ruzhuId, photoFiles)
                    } else {
                        // If the cached list is null or empty, the files are reloaded from the
                        // view and counted again before uploading.
                        if (this@PhotoUploadPresenter.hasRequiredPhotos()) {
                            this@PhotoUploadPresenter.uploadPhotos(baseResponse.data.ruzhuId, photoFiles)
                        } else {
                            mView.showMessage("请上传需上传图片",1)
                        }
                    }
                }
            })
            return
        }

        mView.showMessage("请上传需上传图片",1)
    }

    fun uploadPhotos(id: Int, photoFiles: List<File>?) {
        // The view gets state -1 when the upload starts and again on success; a failure only shows
        // a message.
        mView.setState(-1)
       ShopApi.uploadImages(id, photoFiles, object : BeanCallback {
           override fun onSuccess(code: Int, baseResponse: BaseBean) {
               mView.showMessage("提交成功",1)
               mView.setState(-1)
           }
           override fun onFail(code: Int) {
               mView.showMessage("提交失败",1)
           }
       })
    }

    override fun onAccept() {
    }

    override fun onDismiss() {

    }


}
