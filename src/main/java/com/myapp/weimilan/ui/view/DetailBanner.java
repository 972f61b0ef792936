package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of a product's or review's pictures (and video at page 0).
 */
public class DetailBanner extends ViewPager {

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public DetailBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
