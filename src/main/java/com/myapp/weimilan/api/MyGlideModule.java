/*
 * Configures Glide's defaults at startup: 16-bit RGB_565 decoding, plus a memory cache and bitmap
 * pool sized from the heap limit.
 */
package com.myapp.weimilan.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide module. The existing comment below gives the sizing rule.
 */
public final class MyGlideModule implements GlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {

        //内存缓存和 Bitmap 池的大小都设为最大堆内存的 8 分之一
        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565);
        // RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory at the cost of alpha.
        builder.setDefaultRequestOptions(options);
        // With a 256 MiB heap limit this gives 33554432 bytes, which is 32 MiB.
        int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory()) / 8;
        builder.setMemoryCache(new com.bumptech.glide.load.engine.cache.LruResourceCache(memoryCacheSize));
        com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder bitmapBuilder = new com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder(context);
        com.bumptech.glide.load.engine.cache.MemorySizeCalculator calculator = bitmapBuilder.build();
        calculator.getMemoryCacheSize();
        calculator.getBitmapPoolSize();
        // The pool gets the same byte budget as the memory cache, so together they can hold up to
        // a quarter of the heap.
        builder.setBitmapPool(new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool(memoryCacheSize));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.Registry registry) {

    }
}
