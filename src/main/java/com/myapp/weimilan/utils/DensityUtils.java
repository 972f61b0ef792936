/*
 * Static helpers with no shared state. Every dp-conversion name forwards to dp2px, and screenWidth
 * forwards to getScreenWidth; both read the display metrics of the given context, or of the system
 * when the context is null. saveToFile and saveBody stream a response body to disk, and
 * shareImages turns existing file paths into FileProvider uris and opens a chooser.
 */
package com.myapp.weimilan.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;

import androidx.core.content.FileProvider;

import com.myapp.weimilan.AppHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * dp to px conversion and screen width (one conversion under each name the callers use), plus the
 * download helpers that keep files under "<cachePath>bottom/".
 */
public class DensityUtils {

    private static DisplayMetrics metrics(Context context) {
        // The system fallback means a null context does not throw.
        return context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 3dp at
        // density 1.5 is 4.5, giving 5, and 10dp at 2.75 is 27.5, giving 28.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPixels(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static boolean isNumeric(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit also accepts non-ASCII digits; signs, decimal points and spaces
            // make the result false.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service, or no active network, reads as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Writes the body to "<cachePath>bottom/<name>"; name may hold sub-folders. A failed write leaves
     * no file behind.
     */
    public static void saveToFile(ResponseBody body, String name) {
        File file = new File(AppHelper.instance.getCachePath() + "bottom" + File.separator + name);
        File parent = file.getParentFile();
        // Creating the folders first lets names that contain sub-folders be written on first use.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // try-with-resources closes both streams whether the copy succeeds or fails.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }

    public static void saveBody(ResponseBody body, String name) {
        saveToFile(body, name);
    }

    /**
     * Opens the system share sheet with the saved images and the text.
     */
    public static void shareImages(Context context, String text, List<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            // Paths that do not exist are skipped; if none remain, the chooser still opens with
            // only the text.
            if (file.exists()) {
                // The authority must match a FileProvider declared in the manifest, or
                // getUriForFile fails.
                uris.add(FileProvider.getUriForFile(context, "com.myapp.weimilan.provider", file));
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Lets the chosen app read the content uris.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a context that is not an activity needs a new task.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
