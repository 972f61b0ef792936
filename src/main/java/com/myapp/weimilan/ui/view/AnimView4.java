package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A guide-page layer whose children slide with the page at different speeds (the later child the
 * faster) and fade as it leaves. setPos takes the page's offset from the centre in page widths.
 */
public class AnimView4 extends FrameLayout {

    public AnimView4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPos(float position) {
        float offset = Math.max(-1f, Math.min(1f, position));
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.setTranslationX(getWidth() * offset * (i + 1) / (2f * count));
            child.setAlpha(1f - Math.abs(offset));
        }
    }

    public void dispose() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
        removeAllViews();
    }
}
