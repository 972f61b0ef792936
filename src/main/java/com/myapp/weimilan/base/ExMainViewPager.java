package com.myapp.weimilan.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The main screen's page holder. Pages change only through setCurrentItem (the bottom tabs), not
 * by swiping, so horizontal drags reach the pages themselves.
 */
public class ExMainViewPager extends ViewPager {

    public ExMainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
