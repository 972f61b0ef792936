/*
 * Serves the chat SDK's image-loader interface. The synchronous path always returns nothing. The
 * asynchronous path asks Glide for a bitmap and passes either the bitmap or a failure to the SDK's
 * listener.
 */
package com.myapp.weimilan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * Loads the customer-service chat images with Glide.
 */
public class UnicornCallback implements UnicornImageLoader {
    private final Context context;

    public UnicornCallback(Context context) {
        // Holds only the application context, so Glide requests follow the app's lifetime and no
        // activity is kept alive by this loader.
        this.context = context.getApplicationContext();
    }

    /**
     * Glide does not load synchronously on the caller's thread, so this reports no cached bitmap
     * and the SDK falls back to loadImage.
     */
    @Nullable
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // A width or height of zero or less asks for the source size on that side; for example (0,
        // 200) becomes (SIZE_ORIGINAL, 200).
        int w = width > 0 ? width : Target.SIZE_ORIGINAL;
        int h = height > 0 ? height : Target.SIZE_ORIGINAL;
        Glide.with(context).asBitmap().load(uri).into(new CustomTarget<Bitmap>(w, h) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The listener may be null, and then the loaded bitmap is just dropped.
                if (listener != null) {
                    listener.onLoadComplete(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (listener != null) {
                    // Glide's error drawable is not passed on; the SDK gets null where a cause
                    // would go.
                    listener.onLoadFailed(null);
                }
            }

            // This target keeps no reference to the bitmap, so clearing needs no work.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
