// Stand-in for droidninja FilePicker's droidninja.filepicker.utils.GridSpacingItemDecoration: equal spacing between
// the cells of a grid of spanCount columns, and around it when includeEdge is set.
package droidninja.filepicker.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mSpacing;
    private final boolean mIncludeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % mSpanCount;
        if (mIncludeEdge) {
            outRect.left = mSpacing * (mSpanCount - column) / mSpanCount;
            outRect.right = mSpacing * (column + 1) / mSpanCount;
            outRect.top = position < mSpanCount ? mSpacing : 0;
            outRect.bottom = mSpacing;
        } else {
            outRect.left = mSpacing * column / mSpanCount;
            outRect.right = mSpacing - mSpacing * (column + 1) / mSpanCount;
            outRect.top = position < mSpanCount ? 0 : mSpacing;
        }
    }
}
