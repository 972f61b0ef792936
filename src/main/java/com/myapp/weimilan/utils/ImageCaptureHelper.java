/*
 * Builds a camera intent that writes the photo to a URI chosen by Android version, and keeps that
 * URI in captureUri so the result can be found after the camera returns. From Android Q it inserts
 * an empty MediaStore image row; before that it creates an empty file in the external cache
 * directory.
 */
package com.myapp.weimilan.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class ImageCaptureHelper {

    /**
     * Overwritten on every createImageCaptureIntent call, so only the latest capture is tracked.
     */
    public static Uri captureUri;
    private static Uri createCacheImageUri(Context context) {
        final File root = context.getExternalCacheDir();
        final File imageFile = new File(root, System.currentTimeMillis() + "image.png");
        try {
            // A failed create is only logged, and the URI is still returned.
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String str = imageFile.getAbsolutePath();
        // From N a FileProvider content URI is needed to share the file with the camera app; older
        // versions use a file URI.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, "com.myapp.weimilan.provider", imageFile)
                : Uri.fromFile(imageFile);
    }

    private static Uri createMediaStoreImageUri(Context context) {
        // 检测 sdcard 是否挂载
        String status = Environment.getExternalStorageState();
        // Falls back to internal image storage when external storage isn't mounted.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        }

        return context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
    }

    public static Intent createImageCaptureIntent(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            captureUri = createMediaStoreImageUri(context);
        } else {
            captureUri = createCacheImageUri(context);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Gives the camera app read and write access to the output URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        return intent;
    }
}
