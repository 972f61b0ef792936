// Stand-in for the carousel layout manager's com.azoft.carousellayoutmanager.CarouselLayoutManager: items of one
// size in a horizontal row, the centre item in the middle of the RecyclerView; a PostLayoutListener may transform
// each laid-out child by its distance from the centre (in items). Only the horizontal orientation is laid out.
package com.azoft.carousellayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;

    private final int mOrientation;
    private PostLayoutListener mPostLayoutListener;
    private int mItemWidth;
    private int mItemHeight;
    private int mScroll;
    private int mPendingPosition = RecyclerView.NO_POSITION;

    public interface PostLayoutListener {
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    /**
     * The library's class also has a constructor that takes a circle-layout flag to wrap the items
     * round; this stub has no such flag, so scrolling always stops at the first and last item.
     */
    public CarouselLayoutManager(int orientation) {
        mOrientation = orientation;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        mPostLayoutListener = postLayoutListener;
        requestLayout();
    }

    public int getCenterItemPosition() {
        if (mItemWidth == 0 || getItemCount() == 0) {
            return 0;
        }
        int position = Math.round((float) mScroll / mItemWidth);
        return Math.max(0, Math.min(getItemCount() - 1, position));
    }

    int getOffsetToCenter() {
        return getCenterItemPosition() * mItemWidth - mScroll;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mScroll = 0;
            return;
        }
        if (mItemWidth == 0) {
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureChildWithMargins(first, 0, 0);
            mItemWidth = Math.max(1, getDecoratedMeasuredWidth(first));
            mItemHeight = getDecoratedMeasuredHeight(first);
            removeAndRecycleView(first, recycler);
        }
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            mScroll = mPendingPosition * mItemWidth;
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        mScroll = Math.max(0, Math.min(mScroll, (state.getItemCount() - 1) * mItemWidth));
        fill(recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || mItemWidth == 0) {
            return 0;
        }
        int max = (state.getItemCount() - 1) * mItemWidth;
        int target = Math.max(0, Math.min(mScroll + dx, max));
        int consumed = target - mScroll;
        mScroll = target;
        fill(recycler, state);
        return consumed;
    }

    /**
     * This stub stores a negative position as it is, and onLayoutChildren then clamps it to 0
     * (position -3 gives mScroll 0; -1 equals NO_POSITION and is ignored). The library's class
     * throws IllegalArgumentException for a negative position instead.
     */
    @Override
    public void scrollToPosition(int position) {
        mPendingPosition = position;
        requestLayout();
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth();
        int centerLeft = (width - mItemWidth) / 2;
        int top = (getHeight() - mItemHeight) / 2;
        int first = Math.max(0, (mScroll - centerLeft - mItemWidth) / mItemWidth);
        for (int position = first; position < state.getItemCount(); position++) {
            int left = centerLeft + position * mItemWidth - mScroll;
            if (left >= width) {
                break;
            }
            if (left + mItemWidth <= 0) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            layoutDecoratedWithMargins(child, left, top, left + mItemWidth, top + mItemHeight);
            if (mPostLayoutListener != null) {
                mPostLayoutListener.transformChild(child, (float) (position * mItemWidth - mScroll) / mItemWidth,
                        mOrientation);
            }
        }
    }
}
