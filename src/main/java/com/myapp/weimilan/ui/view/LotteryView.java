/*
 * Runs the lottery grid with one Runnable that re-posts itself: each step moves lightPosition one
 * place around RING and redraws. The chain ends when step's stop rules are met, on release or on
 * detach. Prize indexes (0..7, used by setResult and images) and grid cells (0..8, used by texts
 * and onDraw) are converted by gridCell and its inverse in onDraw. The owner hears the start
 * through onStart and must name the prize with setResult for the light to land. setAvailable and
 * isEnabled both gate a new spin and the start cell's colour.
 */
package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 lottery grid: eight prize cells around a centre start cell. Prize i (0..7) sits in grid
 * cell i for i < 4 and i + 1 after the centre; labels are given for all nine cells, centre at 4.
 * A tap on the centre, while the view is enabled and a draw is available, calls onStart and lights
 * the prize cells one after another around the ring; once setResult has named the prize and the
 * light has gone round at least three times it stops on that prize and calls onSpinEnd. Without a
 * result the light goes out after about twelve seconds.
 */
public class LotteryView extends View {
    /**
     * Grid cells in the order the light visits them, clockwise from the top-left corner.
     * lightPosition indexes this array, not the grid, and the centre cell never appears in it.
     */
    private static final int[] RING = {0, 1, 2, 5, 8, 7, 6, 3};
    private static final int CENTER = 4;
    private static final long STEP_MS = 80;
    /**
     * Three full laps, 24 steps, must pass before a known result may stop the light.
     */
    private static final int MIN_STEPS = RING.length * 3;
    /**
     * 150 steps at STEP_MS give the timeout for a spin that never receives a result.
     */
    private static final int MAX_STEPS = 150;
    private static final int CELL_COLOR = Color.parseColor("#FFF3E0");
    private static final int LIGHT_COLOR = Color.parseColor("#FFB74D");
    private static final int START_COLOR = Color.parseColor("#F44336");
    private static final int UNAVAILABLE_COLOR = Color.parseColor("#BDBDBD");
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cellRect = new RectF();
    /**
     * Indexed by prize (8 slots), while texts is indexed by grid cell (9 slots).
     */
    private final Drawable[] images = new Drawable[RING.length];
    /**
     * Kept so that a later setImage or release can clear the requests started here.
     */
    private final List<CustomTarget<Drawable>> targets = new ArrayList<>();
    /**
     * A single shared instance, so removeCallbacks can find and cancel a step that is already
     * posted.
     */
    private final Runnable stepRunnable = this::step;
    private String[] texts = new String[9];
    private boolean available = false;
    private boolean spinning = false;
    /**
     * Index into RING of the lit cell, or -1 when nothing is lit.
     */
    private int lightPosition = -1;
    private int steps = 0;
    /**
     * Prize index to stop on, or -1 while unknown; each start resets it.
     */
    private int result = -1;
    private LotteryListener listener;

    public interface LotteryListener {
        int onStart();

        void onSpinEnd();
    }

    public LotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnExtraListener(LotteryListener listener) {
        this.listener = listener;
    }

    public void setAvailable(boolean available) {
        this.available = available;
        invalidate();
    }

    public void setText(String[] labels) {
        // A fresh array drops the old labels. Extra entries are ignored, and missing or null
        // labels leave their cell without text because drawLabel skips null.
        texts = new String[9];
        for (int i = 0; i < labels.length && i < texts.length; i++) {
            texts[i] = labels[i];
        }
        invalidate();
    }

    public void setImage(String[] urls) {
        // Cancels the previous call's loads first, so an old image cannot land after the new set.
        // A null url leaves that prize without an image.
        clearImages();
        for (int i = 0; i < urls.length && i < images.length; i++) {
            if (urls[i] == null) {
                continue;
            }
            final int index = i;
            CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    images[index] = resource;
                    invalidate();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    images[index] = null;
                }
            };
            targets.add(target);
            Glide.with(getContext().getApplicationContext()).load(urls[i]).into(target);
        }
    }

    public void setResult(int index) {
        // An out-of-range prize is ignored and leaves any earlier result in place.
        if (index < 0 || index >= RING.length) {
            return;
        }
        result = index;
        // While idle the light jumps straight to the prize; during a spin, step picks the result
        // up. For example, prize 4 maps to grid cell 5, which is position 3 in RING.
        if (!spinning) {
            lightPosition = ringPosition(index);
            invalidate();
        }
    }

    public void release() {
        // Stops the step chain, drops the listener and clears the images, so no callback reaches
        // the old owner.
        removeCallbacks(stepRunnable);
        spinning = false;
        listener = null;
        clearImages();
    }

    private void clearImages() {
        for (CustomTarget<Drawable> target : targets) {
            Glide.with(getContext().getApplicationContext()).clear(target);
        }
        targets.clear();
        for (int i = 0; i < images.length; i++) {
            images[i] = null;
        }
    }

    private static int gridCell(int prizeIndex) {
        // Skips the centre cell: prizes 0..3 keep their cell number, prize 4 goes to cell 5 and
        // prize 7 to cell 8.
        return prizeIndex < CENTER ? prizeIndex : prizeIndex + 1;
    }

    private static int ringPosition(int prizeIndex) {
        int cell = gridCell(prizeIndex);
        for (int i = 0; i < RING.length; i++) {
            if (RING[i] == cell) {
                return i;
            }
        }
        // Every prize from 0 to 7 maps to a cell that is in RING, so -1 comes back only for other
        // inputs.
        return -1;
    }

    private void start() {
        spinning = true;
        // Clears any earlier result so it cannot stop the new spin, then tells the owner before
        // the first step runs.
        result = -1;
        steps = 0;
        if (listener != null) {
            listener.onStart();
        }
        // Removing first keeps a single chain of steps; two chains would move the light twice per
        // tick.
        removeCallbacks(stepRunnable);
        post(stepRunnable);
    }

    private void step() {
        if (!spinning) {
            return;
        }
        // From an unlit start with result 4 (RING position 3), step n lights position (n - 1) mod
        // 8. The first step that also meets MIN_STEPS is therefore step 28.
        steps++;
        lightPosition = (lightPosition + 1) % RING.length;
        invalidate();
        if (result >= 0 && steps >= MIN_STEPS && lightPosition == ringPosition(result)) {
            spinning = false;
            if (listener != null) {
                listener.onSpinEnd();
            }
            return;
        }
        if (result < 0 && steps >= MAX_STEPS) {
            spinning = false;
            lightPosition = -1;
            invalidate();
            return;
        }
        // Once a result is known and the minimum laps are done, each remaining step waits three
        // times as long, so the light slows before it lands.
        postDelayed(stepRunnable, result >= 0 && steps >= MIN_STEPS ? STEP_MS * 3 : STEP_MS);
    }

    private boolean inCenter(float x, float y) {
        // Uses the same cell size and top-left origin as onDraw, so the hit area matches the drawn
        // start cell.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        return x >= cell && x < cell * 2 && y >= cell && y < cell * 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming only downs inside the centre lets other touches pass on. A gesture
                // whose down is refused sends no further events here.
                return inCenter(event.getX(), event.getY());
            case MotionEvent.ACTION_UP:
                // Lifting the finger outside the centre cancels the tap.
                if (inCenter(event.getX(), event.getY())) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        // super runs first so click listeners and accessibility still see the click.
        boolean handled = super.performClick();
        if (isEnabled() && available && !spinning) {
            start();
            return true;
        }
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so that no step runs on a detached view; the listener and the result are
        // kept.
        removeCallbacks(stepRunnable);
        spinning = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 300dp. The height is resolved against the chosen width, so the view stays
        // square unless the parent forces other sizes.
        int size = resolveSize((int) (300 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        setMeasuredDimension(size, resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cells are squares one third of the shorter side, laid out from the top-left corner. The
        // gap and the corner radius scale with the cell.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float gap = cell / 20f;
        float radius = cell / 10f;
        for (int grid = 0; grid < 9; grid++) {
            float left = (grid % 3) * cell;
            float top = (grid / 3) * cell;
            cellRect.set(left + gap, top + gap, left + cell - gap, top + cell - gap);
            if (grid == CENTER) {
                // Applies the same checks as performClick, so the colour shows whether a tap would
                // start a spin.
                paint.setColor(available && isEnabled() && !spinning ? START_COLOR : UNAVAILABLE_COLOR);
                canvas.drawRoundRect(cellRect, radius, radius, paint);
                drawLabel(canvas, texts[CENTER], cellRect.centerX(), cellRect.centerY(), Color.WHITE);
                continue;
            }
            boolean lit = lightPosition >= 0 && RING[lightPosition] == grid;
            paint.setColor(lit ? LIGHT_COLOR : CELL_COLOR);
            canvas.drawRoundRect(cellRect, radius, radius, paint);
            // Inverse of gridCell: grid cell 5 gives prize 4.
            int prize = grid < CENTER ? grid : grid - 1;
            Drawable image = images[prize];
            if (image != null) {
                // The image is a square half a cell wide, centred at 40% of the cell's height,
                // which leaves room for the label near the bottom.
                int half = (int) (cell / 4f);
                int cx = (int) cellRect.centerX();
                int cy = (int) (cellRect.top + cell * 0.4f);
                image.setBounds(cx - half, cy - half, cx + half, cy + half);
                image.draw(canvas);
            }
            drawLabel(canvas, texts[grid], cellRect.centerX(), cellRect.bottom - cell * 0.15f, TEXT_COLOR);
        }
    }

    private void drawLabel(Canvas canvas, String text, float x, float centerY, int color) {
        if (text == null) {
            return;
        }
        paint.setColor(color);
        // Shifting by half of ascent plus descent centres the glyphs on centerY instead of putting
        // their baseline there.
        canvas.drawText(text, x, centerY - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
