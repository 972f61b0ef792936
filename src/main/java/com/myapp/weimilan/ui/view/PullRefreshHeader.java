package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The drawable shown above the content of a PullToRefreshView. The view reports how far the
 * content is pulled (onPull, 1 = the full drag distance) and by how many pixels it moved
 * (offsetBy).
 */
public abstract class PullRefreshHeader extends Drawable {
    private final Context context;

    public PullRefreshHeader(Context context, PullToRefreshView refreshView) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void onPull(float percent, boolean animating);

    public abstract void offsetBy(int offset);

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
