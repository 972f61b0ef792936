/*
 * Writes bitmaps into files, and copies uri content out to files, under AppHelper.cachePath,
 * creating the sub-folder before each write.
 */
package com.myapp.weimilan.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import com.myapp.weimilan.AppHelper
import java.io.File
import java.io.FileOutputStream

object BitmapSaver {

    /**
     * Writes the bitmap as PNG to "<cachePath>bottom/<name>". A null bitmap writes nothing.
     */
    fun save(name: String, bitmap: Bitmap?) {
        bitmap ?: return
        val file = File(AppHelper.cachePath + "bottom" + File.separator + name)
        // Creates the folder on first use; an existing file with the same name is overwritten.
        file.parentFile?.mkdirs()
        // use closes the stream even when compress throws. PNG is lossless, so the quality of 100
        // has no effect.
        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    /**
     * A file: uri gives its own file; any other uri is copied into "<cachePath>temp/".
     */
    fun getFileByUri(context: Context, uri: Uri?): File {
        // A null uri throws IllegalArgumentException.
        requireNotNull(uri)
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return File(uri.path!!)
        }
        val resolver = context.contentResolver
        // Falls back to jpg when the type has no known extension.
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri)) ?: "jpg"
        val file = File(AppHelper.cachePath + "temp" + File.separator + System.currentTimeMillis() + "." + extension)
        file.parentFile?.mkdirs()
        // A null stream from the resolver throws before any output file is opened.
        resolver.openInputStream(uri)!!.use { input ->
            FileOutputStream(file).use { output -> input.copyTo(output) }
        }
        return file
    }

    fun uriToFile(context: Context, uri: Uri?): File = getFileByUri(context, uri)
}
