/*
 * Takes over move events while the scroll is at its top. The first such move records startY, and
 * later moves scale the zoom view by the drag distance and consume the event. Dragging back above
 * the start resets the scale at once, while lifting or cancelling animates it back over 200 ms.
 * With no zoom view, or before it has a height, touches go straight to ScrollView.
 */
package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that, when pulled down while at its top, enlarges the zoom view (scaled from its
 * top edge) and lets it spring back on release.
 */
public class HeadZoomScrollView extends ScrollView {
    private static final float ZOOM_RATIO = 0.4f;
    private static final float MAX_SCALE = 1.6f;

    private View zoomView;
    private float startY;
    private boolean zooming = false;

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView == null || zoomView.getHeight() == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!zooming) {
                    if (getScrollY() != 0) {
                        break;
                    }
                    startY = ev.getY();
                    zooming = true;
                }
                // Only 40 percent of the finger travel counts toward the zoom.
                float distance = (ev.getY() - startY) * ZOOM_RATIO;
                if (distance < 0) {
                    zooming = false;
                    setZoom(1f);
                    break;
                }
                // The scale grows by distance over the view height, capped at 1.6. Example: with a
                // height of 400 and a 500 px drag, distance is 200 and the scale is 1.5; a 1000 px
                // drag would give 2.0, which is capped to 1.6.
                setZoom(Math.min(MAX_SCALE, 1f + distance / zoomView.getHeight()));
                // The move is consumed, so the ScrollView does not scroll while zooming.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (zooming) {
                    zooming = false;
                    zoomView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setZoom(float scale) {
        zoomView.setPivotX(zoomView.getWidth() / 2f);
        // Pivot at the top centre keeps the top edge fixed while the view grows downward and to
        // both sides.
        zoomView.setPivotY(0);
        zoomView.setScaleX(scale);
        zoomView.setScaleY(scale);
    }
}
