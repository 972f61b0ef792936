/*
 * Calls one optional listener at the start of each touch gesture, then passes the event on
 * unchanged, so the children still receive the whole gesture.
 */
package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A FrameLayout that reports every touch that lands on it, before its children handle the touch.
 */
public class ClickFrameLayout extends FrameLayout {
    private OnFrameClickListener listener;

    public interface OnFrameClickListener {
        void onFrameClick();
    }

    /**
     * Adds nothing to OnFrameClickListener; an instance of either type can be passed to
     * setListener.
     */
    public interface Listener extends OnFrameClickListener {
    }

    public ClickFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnFrameClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN fires the listener, so it runs once per gesture, not for moves or the
        // release.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onFrameClick();
        }
        return super.dispatchTouchEvent(ev);
    }
}
