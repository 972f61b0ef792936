/*
 * One boolean holds the state, and each change only invalidates. onDraw then rebuilds the whole
 * picture from that boolean and the current size, so the knob jumps between ends rather than
 * sliding.
 */
package com.myapp.weimilan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A two-state switch: a rounded track with a round knob, on at the right. A click flips it and
 * reports the new state; turnOn and turnOff set it without reporting.
 */
public class ToggleButton extends View {
    private static final int ON_COLOR = Color.parseColor("#4EBB7F");
    private static final int OFF_COLOR = Color.parseColor("#DADBDA");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean toggleOn = false;
    private OnToggleChanged listener;

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The constructor sets its own click listener, so a later setOnClickListener from outside
        // replaces it and clicks stop toggling.
        setOnClickListener(v -> toggle());
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public void turnOn() {
        toggleOn = true;
        invalidate();
    }

    public void turnOff() {
        toggleOn = false;
        invalidate();
    }

    public void toggle() {
        toggleOn = !toggleOn;
        invalidate();
        // The listener gets the state after the flip: starting off, a click reports true.
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50 x 30 dp, and resolveSize lets the parent's spec limit or replace
        // it; for example, 40 dp AT_MOST width gives 40 dp.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2f;
        track.set(0, 0, getWidth(), height);
        paint.setColor(toggleOn ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The knob is inset by a fifteenth of the height: at 30 px high the radius is 15 and the
        // knob radius is 13.
        float knobRadius = radius - height / 15f;
        // The knob centre sits one radius in from the left edge when off and from the right edge
        // when on, matching the track's rounded ends.
        float cx = toggleOn ? getWidth() - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, knobRadius, paint);
    }
}
