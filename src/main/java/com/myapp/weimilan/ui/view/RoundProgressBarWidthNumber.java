/*
 * Replaces ProgressBar's own drawing with a full track circle, an arc from the top that covers
 * progress / max of a turn, and the whole-number percentage centred inside.
 */
package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A determinate ProgressBar drawn as a ring, with the percentage written in its middle.
 */
public class RoundProgressBarWidthNumber extends ProgressBar {
    private static final int REACHED_COLOR = Color.parseColor("#FF4081");
    private static final int UNREACHED_COLOR = Color.parseColor("#D3D6DA");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float barWidth;

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        // The horizontal style makes the bar determinate, so getProgress and getMax carry values.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        float density = getResources().getDisplayMetrics().density;
        barWidth = 3 * density;
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 60dp square by default, unless the parent dictates otherwise.
        int diameter = (int) (60 * getResources().getDisplayMetrics().density);
        int width = resolveSize(diameter, widthMeasureSpec);
        int height = resolveSize(diameter, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by the stroke width so the ring stays inside the view.
        float radius = Math.min(cx, cy) - barWidth;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // A max of 0 or less falls back to 100, which avoids division by zero.
        int max = getMax() > 0 ? getMax() : 100;
        // Integer division rounds down: 37 of 120 shows 30%.
        int percent = getProgress() * 100 / max;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(barWidth);
        paint.setColor(UNREACHED_COLOR);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(REACHED_COLOR);
        // Starting at -90 degrees puts the arc's start at the top; it sweeps clockwise.
        canvas.drawArc(oval, -90, getProgress() * 360f / max, false, paint);

        // The text reuses the paint, so it keeps the reached colour.
        paint.setStyle(Paint.Style.FILL);
        String text = percent + "%";
        float baseline = cy - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(text, cx, baseline, paint);
    }
}
