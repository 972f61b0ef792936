/*
 * Keeps a fractional position, in rows, that onDraw renders around the vertical centre and moveTo
 * clamps. currentItem is position rounded, and updateCurrentItem notifies listeners whenever that
 * rounded value changes. Drags move position directly; on release a Scroller fling starts in pixel
 * space with its end snapped to a whole row. computeScroll follows the Scroller each frame, or
 * starts a short snap when position has stopped between rows. setCurrentItem and setViewAdapter
 * stop any motion and jump.
 */
package com.myapp.weimilan.ui.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.myapp.weimilan.ui.view.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical scroll wheel of text rows. The row in the middle band is the current item; dragging
 * or flinging turns the wheel, and it always comes to rest on a row. Every change of the current
 * item is reported to the changing listeners.
 */
public class WheelView extends View {
    /**
     * Sets the default height in rows; onDraw also paints an extra row past each edge, so entering
     * rows are already drawn.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int LINE_COLOR = Color.parseColor("#DDDDDD");

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final int itemHeight;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private ArrayWheelAdapter<?> viewAdapter;
    private int currentItem = 0;
    /**
     * Row index at the centre line, fractional while moving: at 2.4, row 2 is drawn 0.4 rows above
     * the centre.
     */
    private float position = 0f;
    private float lastY;
    private boolean dragging = false;
    private VelocityTracker velocityTracker;

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(TEXT_COLOR);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(density);
        scroller = new Scroller(context);
    }

    public ArrayWheelAdapter<?> getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Stops any fling, then pulls currentItem into the new range (an empty adapter gives 0)
        // and reports the change if it moved.
        scroller.forceFinished(true);
        int count = getItemsCount();
        if (currentItem >= count) {
            setCurrentItem(Math.max(0, count - 1));
        }
        position = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        int count = getItemsCount();
        // Clamps into range: with 10 rows, 15 becomes 9 and -3 becomes 0. An adapter with no rows
        // gives 0.
        int item = count == 0 ? 0 : Math.max(0, Math.min(count - 1, index));
        position = item;
        updateCurrentItem(item);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void updateCurrentItem(int item) {
        if (item == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = item;
        // Iterates over a copy so a listener may add listeners during its callback.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, item);
        }
    }

    private void moveTo(float newPosition) {
        int count = getItemsCount();
        // Clamped to the first and last rows. Math.round then picks the nearest row, so 2.5
        // already makes row 3 current, and listeners hear every row passed.
        position = Math.max(0f, Math.min(Math.max(0, count - 1), newPosition));
        updateCurrentItem(Math.round(position));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (100 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Offset from each row's y to the baseline that centres the glyphs on it.
        float textOffset = -(textPaint.descent() + textPaint.ascent()) / 2f;
        int count = getItemsCount();
        int first = (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(position) + VISIBLE_ITEMS / 2 + 1;
        // Draws from three rows above the centre to three below, kept within the adapter's range.
        for (int i = Math.max(0, first); i <= Math.min(count - 1, last); i++) {
            float distance = i - position;
            float y = centerY + distance * itemHeight;
            // Alpha falls linearly to zero three rows from the centre, so a row one away gets 255
            // × 2/3 = 170.
            float fade = Math.max(0f, 1f - Math.abs(distance) / (VISIBLE_ITEMS / 2f + 0.5f));
            textPaint.setAlpha((int) (255 * fade));
            CharSequence text = viewAdapter.getItemText(i);
            canvas.drawText(text, 0, text.length(), centerX, y + textOffset, textPaint);
        }
        float half = itemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, linePaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture to others while disabled or empty.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                dragging = true;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // Dragging down (positive dy) moves toward earlier rows; each itemHeight of travel
                // is one row.
                moveTo(position - dy / itemHeight);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int maxY = (getItemsCount() - 1) * itemHeight;
                // The fling runs in pixels from the current row offset. Velocity is negated
                // because a downward fling moves toward lower rows.
                scroller.fling(0, (int) (position * itemHeight), 0, -velocity, 0, 0, 0, maxY);
                // The end is snapped to a whole row and clamped: with 80px rows, a final y of 250
                // becomes 240, which is row 3.
                int finalY = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                scroller.setFinalY(Math.max(0, Math.min(maxY, finalY)));
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragging) {
            return;
        }
        // While the Scroller runs, position follows it, and postInvalidateOnAnimation brings the
        // next frame's computeScroll.
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY() / (float) itemHeight);
            postInvalidateOnAnimation();
        } else if (position != Math.round(position)) {
            int from = (int) (position * itemHeight);
            scroller.startScroll(0, from, 0, Math.round(position) * itemHeight - from, 200);
            postInvalidateOnAnimation();
        }
    }
}
