/*
 * Lays out a header ImageView holding a PullRefreshSkyDrawable under the content child, and moves
 * only the content. currentOffsetTop records how far the content is pushed down, and every move
 * goes through setTargetOffsetTop, which shifts the header drawable by the same amount.
 * onInterceptTouchEvent decides when a pull begins; onTouchEvent then follows the finger and, on
 * release, calls setRefreshing(true) or animateTo(0). animateTo drives both the spring-back and
 * the open position. The advert list is loaded from AdvertRepository while the view is attached
 * and is read through the getters.
 */
package com.myapp.weimilan.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.myapp.weimilan.db.AdvertRepository;
import com.myapp.weimilan.db.entity.Advert;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Pull-to-refresh around one content view. Pulling the content down while it is scrolled to its
 * top reveals the sky header; letting go past the drag distance keeps the header open and
 * animating until its owner calls setRefreshing(false), otherwise the content springs back. The header's pictures come from the stored adverts 27 (sky) and 29 (buildings).
 */
public class PullToRefreshView extends ViewGroup {
    /**
     * Converted to pixels in the constructor. A release must pass this pull to start refreshing.
     */
    private static final int DRAG_DISTANCE_DP = 120;
    /**
     * The content moves half as far as the finger, so a 300px drag gives a 150px pull.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_DURATION_MS = 300;

    private final int totalDragDistance;
    private final int touchSlop;
    private final ImageView headerView;
    private final PullRefreshSkyDrawable header;
    private View target;
    private int currentOffsetTop = 0;
    private float initialY;
    private boolean beingDragged = false;
    private boolean refreshing = false;
    private ValueAnimator animator;
    /**
     * Taken from the latest emission; null when that emission has no match.
     */
    private Advert advertEntity;
    private List<Advert> advertList = new ArrayList<>();
    private Disposable advertDisposable;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        totalDragDistance = Math.round(DRAG_DISTANCE_DP * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new ImageView(context);
        header = new PullRefreshSkyDrawable(context, this);
        headerView.setImageDrawable(header);
        // Added here, before any inflated children, so the header is drawn first and sits under
        // the content.
        addView(headerView);
        setWillNotDraw(false);
    }

    public int getTotalDragDistance() {
        return totalDragDistance;
    }

    public Advert getAdvertEntity() {
        return advertEntity;
    }

    public List<Advert> getAdvertList() {
        return advertList;
    }

    public void setRefreshing(boolean refreshing) {
        // A call with the current state does nothing, so the header is not restarted and no new
        // animation begins.
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            animateTo(totalDragDistance);
            header.start();
        } else {
            header.stop();
            animateTo(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reads on an IO thread and delivers on the main thread, so the handler writes the fields
        // on the UI thread. An error leaves the last list in place.
        advertDisposable = AdvertRepository.INSTANCE.observeAdverts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    advertList = list;
                    advertEntity = null;
                    for (Advert advert : list) {
                        if (advert.getAdvertId() == 27) {
                            advertEntity = advert;
                            break;
                        }
                    }
                }, throwable -> { });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the subscription, the animation and the header, so none of them keeps working after
        // the view leaves the window.
        if (advertDisposable != null) {
            advertDisposable.dispose();
            advertDisposable = null;
        }
        if (animator != null) {
            animator.cancel();
        }
        header.stop();
        super.onDetachedFromWindow();
    }

    private View getTarget() {
        // The first child that is not the header. It is cached after the first lookup.
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != headerView) {
                    target = getChildAt(i);
                    break;
                }
            }
        }
        return target;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The header and the content both get exactly the padded size of this view.
        int width = MeasureSpec.makeMeasureSpec(
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        headerView.measure(width, height);
        if (getTarget() != null) {
            target.measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        headerView.layout(left, top, right, bottom);
        if (getTarget() != null) {
            // Applying currentOffsetTop keeps a pulled or open position through a relayout.
            target.layout(left, top + currentOffsetTop, right, bottom + currentOffsetTop);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No pull is taken while refreshing or while the content can still scroll up; in those
        // cases the content handles its own touches.
        if (!isEnabled() || refreshing || getTarget() == null || target.canScrollVertically(-1)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond the touch slop starts a pull; upward moves never do.
                if (ev.getY() - initialY > touchSlop) {
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!beingDragged) {
            return super.onTouchEvent(ev);
        }
        // Measured from the down position, so the slop distance counts toward the pull. Upward
        // drags clamp to 0.
        float overScroll = Math.max(0f, (ev.getY() - initialY) * DRAG_RATE);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                header.onPull(overScroll / totalDragDistance, true);
                // setTargetOffsetTop takes a change, so this passes the wanted top, capped at 1.5
                // drag distances, minus the current top. With a 240px distance, a 400px pull puts
                // the content at 360px.
                setTargetOffsetTop(Math.round(Math.min(overScroll, totalDragDistance * 1.5f)) - currentOffsetTop);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                // The raw pull decides, not the capped offset. With a 240px distance, a 250px pull
                // refreshes and a 230px pull springs back.
                if (overScroll > totalDragDistance) {
                    setRefreshing(true);
                } else {
                    animateTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void animateTo(int offset) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from wherever the content is now, so an interrupted animation continues without a
        // jump.
        animator = ValueAnimator.ofInt(currentOffsetTop, offset);
        animator.setDuration(ANIMATION_DURATION_MS);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            header.onPull(value / (float) totalDragDistance, false);
            // Frames arrive as absolute offsets and are turned into changes against
            // currentOffsetTop.
            setTargetOffsetTop(value - currentOffsetTop);
        });
        animator.start();
    }

    private void setTargetOffsetTop(int offset) {
        // A zero change skips the header shift and the redraw.
        if (getTarget() == null || offset == 0) {
            return;
        }
        target.offsetTopAndBottom(offset);
        header.offsetBy(offset);
        // Recomputed from the child's real top, so it stays in step with what offsetTopAndBottom
        // did.
        currentOffsetTop = target.getTop() - getPaddingTop();
        invalidate();
    }
}
