// Stand-in for Qiyu customer service's com.qiyukf.unicorn.api.UnicornImageLoader: the app's image loader for chats.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
