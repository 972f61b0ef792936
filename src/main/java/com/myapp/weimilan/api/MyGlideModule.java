package com.myapp.weimilan.api;

import android.content.Context;

import androidx.annotation.j0;

import com.bumptech.glide.load.b;
import com.bumptech.glide.q.c_2;
import com.bumptech.glide.s.h_2;

/**
 * Glide module. The existing comment below gives the sizing rule; the calls themselves keep their
 * short names.
 */
public final class MyGlideModule implements c_2 {
    @Override
    public void a(@j0 Context context, @j0 com.bumptech.glide.c_2 builder) {

        //内存缓存和 Bitmap 池的大小都设为最大堆内存的 8 分之一
        h_2 options = new h_2()
                .C(b.PREFER_RGB_565);
        builder.h(options);
        // The cast applies before the division. Example: a 256 MiB heap (268,435,456 bytes) gives
        // 33,554,432 bytes.
        int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory()) / 8;
        builder.q(new com.bumptech.glide.load.p.b0.i_2(memoryCacheSize));
        com.bumptech.glide.load.p.b0.l_2.a bitmapBuilder = new com.bumptech.glide.load.p.b0.l_2.a(context);
        com.bumptech.glide.load.p.b0.l_2 calculator = bitmapBuilder.a();
        calculator.d();
        calculator.b();
        // Uses the same memoryCacheSize value, so changing that one number resizes both.
        builder.e(new com.bumptech.glide.load.p.a0.k_2(memoryCacheSize));
    }

    /**
     * Left empty: this module registers nothing.
     */
    @Override
    public void b(@j0 Context context, @j0 com.bumptech.glide.b glide, @j0 com.bumptech.glide.i_2 registry) {

    }
}
