package com.myapp.weimilan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An empty view as tall as the status bar, placed above content laid out under it.
 */
public class StatusBarViewStub extends View {

    public StatusBarViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
