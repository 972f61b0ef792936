package com.myapp.weimilan.utils

import android.webkit.MimeTypeMap
import java.net.URLConnection

object FileUtils {

    class FileType(val mimeType: String)

    /**
     * The MIME type from the name's extension, e.g. "a/b.png" gives "image/png"; an unknown one
     * gives "application/octet-stream".
     */
    fun getFileType(path: String): FileType {
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(path).lowercase())
            ?: URLConnection.guessContentTypeFromName(path)
            ?: "application/octet-stream"
        return FileType(mimeType)
    }

    fun isVideo(path: String?): Boolean {
        return path != null && getFileType(path).mimeType.startsWith("video/")
    }

    /**
     * The part after the last dot, without it: "a.b.jpg" gives "jpg", a name without a dot "".
     */
    fun getExtension(name: String): String {
        val fileName = name.substringAfterLast('/')
        val dot = fileName.lastIndexOf('.')
        return if (dot < 0) "" else fileName.substring(dot + 1)
    }
}
