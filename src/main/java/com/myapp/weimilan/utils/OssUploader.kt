package com.myapp.weimilan.utils

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.myapp.weimilan.AppHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Puts files into the OSS bucket. Endpoint, bucket and the key pair for plain uploads are settings
 * (system properties oss.endpoint, oss.bucket, oss.accessKeyId, oss.accessKeySecret), so the
 * uploads can go to a server on this machine. Listener calls arrive on the main thread.
 */
class OssUploader private constructor() {

    interface UploadListener {
        fun onSuccess()

        fun onFailed() {}

        fun onUploadFailed() {
            onFailed()
        }

        fun onProgress(progress: Int)

        fun onVideoUploaded(videoId: String, imageUrl: String)
    }

    companion object {
        private var instance: OssUploader? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): OssUploader {
            return instance ?: OssUploader().also { instance = it }
        }
    }

    private val endpoint = System.getProperty("oss.endpoint", "http://oss.shop.example")
    private val bucket = System.getProperty("oss.bucket", "shop")

    private fun client(credentials: OSSCredentialProvider): OSSClient {
        return OSSClient(AppHelper.getApplication(), endpoint, credentials, ClientConfiguration())
    }

    /**
     * Uploads the file at path under the object key, e.g. "20240105/1704441600000.jpg".
     */
    fun upload(key: String, path: String, listener: UploadListener) {
        val credentials = OSSPlainTextAKSKCredentialProvider(
            System.getProperty("oss.accessKeyId", ""), System.getProperty("oss.accessKeySecret", "")
        )
        put(client(credentials), key, path, listener) {
            listener.onSuccess()
        }
    }

    fun uploadImage(key: String, path: String, listener: UploadListener) {
        upload(key, path, listener)
    }

    /**
     * Uploads a video and its cover with the STS token the server handed out. The video's object
     * key is reported as videoId and the cover as "/<key>", the form image resources take.
     */
    fun uploadWithToken(
        videoPath: String, coverPath: String, securityToken: String, accessKeyId: String,
        accessKeySecret: String, requestId: String, expiration: String, listener: UploadListener
    ) {
        val credentials = OSSStsTokenCredentialProvider(
            OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration)
        )
        val client = client(credentials)
        val prefix = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()) + "/" + System.currentTimeMillis()
        val videoKey = "$prefix.${FileUtils.getExtension(videoPath)}"
        val coverKey = "$prefix.${FileUtils.getExtension(coverPath)}"
        put(client, videoKey, videoPath, listener) {
            put(client, coverKey, coverPath, listener) {
                listener.onSuccess()
                listener.onVideoUploaded(videoKey, "/$coverKey")
            }
        }
    }

    fun uploadVideo(
        videoPath: String, coverPath: String, securityToken: String, accessKeyId: String,
        accessKeySecret: String, requestId: String, expiration: String, listener: UploadListener
    ) {
        uploadWithToken(videoPath, coverPath, securityToken, accessKeyId, accessKeySecret, requestId, expiration, listener)
    }

    /**
     * Lets go of this uploader; uploads already started still finish and report.
     */
    fun release() {
        synchronized(Companion) {
            if (instance === this) {
                instance = null
            }
        }
    }

    private fun put(client: OSSClient, key: String, path: String, listener: UploadListener, onDone: () -> Unit) {
        val request = PutObjectRequest(bucket, key, path)
        request.setProgressCallback { _, currentSize, totalSize ->
            if (totalSize > 0) {
                val progress = (currentSize * 100 / totalSize).toInt()
                MainHandler.getHandler().post { listener.onProgress(progress) }
            }
        }
        client.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                MainHandler.getHandler().post { onDone() }
            }

            override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                MainHandler.getHandler().post { listener.onUploadFailed() }
            }
        })
    }
}
