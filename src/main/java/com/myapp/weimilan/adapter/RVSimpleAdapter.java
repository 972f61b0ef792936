/*
 * Keeps one list, mData, holding both the caller's cells and internal StateCell rows, and maps
 * every RecyclerView callback onto it. The view type is the cell's item type, onCreateViewHolder
 * asks the first cell of that type to build the holder, and binding and recycling go back to the
 * cell a holder belongs to. The load-more footer is tracked by reference and kept last, with add
 * and addAll inserting before it. Each change sends the matching notify call so the RecyclerView's
 * positions stay in step with mData.
 */
package com.myapp.weimilan.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.Cell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.binding.EmptyLayoutBinding;
import com.myapp.weimilan.binding.LoadingLayoutBinding;
import com.myapp.weimilan.binding.RvErrorLayoutBinding;
import com.myapp.weimilan.binding.RvLoadMoreLayoutBinding;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * An adapter over cells: each cell makes and binds its own holder. Besides the cells it can show
 * one whole-list state (empty, error or loading), which replaces the rows, and a load-more footer
 * after the last row. Adding rows takes a whole-list state away.
 */
public class RVSimpleAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * Values just below Integer.MAX_VALUE, apart from the small types the cells use (3, 6 to 14);
     * a caller cell returning one of them could be handed a state row's holder in
     * onCreateViewHolder, or the reverse.
     */
    private static final int TYPE_EMPTY = Integer.MAX_VALUE - 1;
    private static final int TYPE_ERROR = Integer.MAX_VALUE - 2;
    private static final int TYPE_LOADING = Integer.MAX_VALUE - 3;
    private static final int TYPE_LOAD_MORE = Integer.MAX_VALUE - 4;
    /** The item type of the goods tiles (GoodsCell, SpecialCell, SubGoodsCell, SubDetailGoodsCell). */
    private static final int TYPE_GOODS = 3;

    /**
     * The adapter position of a row is its index in this list, state rows included.
     */
    private final List<Cell> mData = new ArrayList<>();
    /**
     * The cell each live holder was last bound to, so a recycled holder is released by its own cell.
     */
    private final Map<RecyclerViewHolder, Cell> boundCells = new IdentityHashMap<>();
    /**
     * Found with indexOf, so inserting rows before it does not lose it; null when no footer is
     * shown.
     */
    private StateCell loadMoreCell;
    /**
     * Until the adapter is attached this stays null and onBindViewHolder skips the span step.
     */
    private RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cells that share a type must build interchangeable holders, since whichever comes first
        // in mData builds them all; the search is linear in the list size.
        for (Cell cell : mData) {
            if (cell.getItemType() == viewType) {
                return cell.onCreateViewHolder(parent, viewType);
            }
        }
        throw new IllegalStateException("no cell of type " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        Cell cell = mData.get(position);
        // Lets onViewRecycled hand the holder back to this cell even after mData has changed;
        // IdentityHashMap keys by holder reference, not by equals.
        boundCells.put(holder, cell);
        // In a staggered grid a goods tile takes one column; every other row (banner, description, header,
        // advert, divider, cart line) spans them all. A row inflated without its parent has no grid params yet.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            if (holder.itemView.getLayoutParams() == null) {
                holder.itemView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(cell.getItemType() != TYPE_GOODS);
        }
        // The span is set before the cell binds, so a cell that sets full span itself, such as
        // StateCell or CarTopCell, has the last word.
        cell.onBindViewHolder(holder, position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerViewHolder holder) {
        super.onViewRecycled(holder);
        // Removing the entry stops the map from holding recycled holders; a holder that was never
        // bound has no entry and is skipped.
        Cell cell = boundCells.remove(holder);
        if (cell != null) {
            cell.releaseResource(holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public int getSize() {
        return mData.size();
    }

    public Cell get(int position) {
        return mData.get(position);
    }

    public void add(Cell cell) {
        // Runs before the footer's index is read, because removing a state row above the footer
        // shifts it; e.g. [loading, footer] becomes [footer] and the new cell goes in at 0, before
        // it.
        removeWholeListState();
        int index = loadMoreIndex();
        // With no footer the cell is appended; with one, it takes the footer's index and pushes
        // the footer down by one.
        if (index < 0) {
            index = mData.size();
        }
        mData.add(index, cell);
        notifyItemInserted(index);
    }

    /**
     * Accepts any list of cells; null adds nothing.
     */
    public void addAll(List<?> cells) {
        if (cells == null || cells.isEmpty()) {
            return;
        }
        removeWholeListState();
        int index = loadMoreIndex();
        if (index < 0) {
            index = mData.size();
        }
        // A non-Cell element throws ClassCastException here, before any cell is inserted.
        List<Cell> added = new ArrayList<>(cells.size());
        for (Object cell : cells) {
            added.add((Cell) cell);
        }
        mData.addAll(index, added);
        // One notification for the batch; e.g. three cells added before a footer at index 5 land
        // at 5 to 7 and the footer moves to 8.
        notifyItemRangeInserted(index, added.size());
    }

    public void remove(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        Cell removed = mData.remove(position);
        // Dropping the reference as well keeps isShowLoadMore and showLoadMore in step when the
        // footer is removed by position.
        if (removed == loadMoreCell) {
            loadMoreCell = null;
        }
        notifyItemRemoved(position);
        // Later rows are rebound so that cells, which receive their position in onBindViewHolder,
        // get their new one.
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void clear() {
        // loadMoreCell must be reset too, or showLoadMore would refuse to add a new footer.
        mData.clear();
        loadMoreCell = null;
        notifyDataSetChanged();
    }

    public void showEmpty(View view) {
        showWholeListState(new StateCell(TYPE_EMPTY, view));
    }

    public void showError(View view) {
        showWholeListState(new StateCell(TYPE_ERROR, view));
    }

    /**
     * Shows the default error view, a network error message.
     */
    public void showError() {
        showWholeListState(new StateCell(TYPE_ERROR, null));
    }

    public void showLoading() {
        showWholeListState(new StateCell(TYPE_LOADING, null));
    }

    public void hideLoading() {
        removeType(TYPE_LOADING);
    }

    /**
     * Puts the default footer, a spinner, after the last row.
     */
    public void showLoadMore() {
        showLoadMore(null);
    }

    /**
     * Puts the footer after the last row; a null footer means the default one.
     */
    public void showLoadMore(View footer) {
        // At most one footer: a call while one is shown is ignored, even with a different view.
        if (loadMoreCell != null) {
            return;
        }
        loadMoreCell = new StateCell(TYPE_LOAD_MORE, footer);
        // Appended after whatever is in mData, a whole-list state row included.
        mData.add(loadMoreCell);
        notifyItemInserted(mData.size() - 1);
    }

    public void hideLoadMore() {
        int index = loadMoreIndex();
        loadMoreCell = null;
        if (index >= 0) {
            mData.remove(index);
            notifyItemRemoved(index);
        }
    }

    public boolean isShowEmpty() {
        return indexOfType(TYPE_EMPTY) >= 0;
    }

    public boolean isShowError() {
        return indexOfType(TYPE_ERROR) >= 0;
    }

    public boolean isShowLoading() {
        return indexOfType(TYPE_LOADING) >= 0;
    }

    public boolean isShowLoadMore() {
        return loadMoreCell != null;
    }

    private void showWholeListState(StateCell state) {
        // Every position changes here, hence the full refresh instead of range notifications.
        mData.clear();
        loadMoreCell = null;
        mData.add(state);
        notifyDataSetChanged();
    }

    private void removeWholeListState() {
        removeType(TYPE_EMPTY);
        removeType(TYPE_ERROR);
        removeType(TYPE_LOADING);
    }

    private void removeType(int type) {
        int index = indexOfType(type);
        if (index >= 0) {
            mData.remove(index);
            notifyItemRemoved(index);
        }
    }

    private int loadMoreIndex() {
        // StateCell does not override equals, so indexOf finds the footer by identity.
        return loadMoreCell == null ? -1 : mData.indexOf(loadMoreCell);
    }

    private int indexOfType(int type) {
        for (int i = 0; i < mData.size(); i++) {
            Cell cell = mData.get(i);
            // The instanceof check keeps a caller cell that happens to use the same type from
            // being taken for a state row.
            if (cell instanceof StateCell && cell.getItemType() == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A state row: the state's layout holding the caller's view, or a default view when none is
     * given. It spans every column of a staggered grid.
     */
    private static final class StateCell implements Cell {
        private final int type;
        private final View view;

        StateCell(int type, View view) {
            this.type = type;
            this.view = view;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each state layout's binding root is a LinearLayout, which onBindViewHolder casts
            // back to add the content view.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            LinearLayout container;
            if (type == TYPE_EMPTY) {
                container = EmptyLayoutBinding.inflate(inflater, parent, false).getRoot();
            } else if (type == TYPE_ERROR) {
                container = RvErrorLayoutBinding.inflate(inflater, parent, false).getRoot();
            } else if (type == TYPE_LOADING) {
                container = LoadingLayoutBinding.inflate(inflater, parent, false).getRoot();
            } else {
                container = RvLoadMoreLayoutBinding.inflate(inflater, parent, false).getRoot();
                // The footer takes only the height of its content.
                container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            container.setGravity(Gravity.CENTER);
            return new RecyclerViewHolder(container);
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, int position) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
            LinearLayout container = (LinearLayout) holder.itemView;
            // Either the caller's view or a default one that stays in the container across binds.
            View content = view != null ? view : defaultView(container);
            // Already in place, so nothing is removed and re-added on a rebind.
            if (content.getParent() == container) {
                return;
            }
            container.removeAllViews();
            // A caller's view may still sit in another holder's container; it is detached first
            // because addView rejects a child that already has a parent.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            container.addView(content);
        }

        private View defaultView(LinearLayout container) {
            // The tag records which StateCell put the default view there; only then is that child
            // reused, otherwise a new one is made.
            if (container.getChildCount() > 0 && container.getTag() == this) {
                return container.getChildAt(0);
            }
            container.setTag(this);
            if (type == TYPE_ERROR) {
                TextView text = new TextView(container.getContext());
                text.setText(R.string.net_error);
                text.setGravity(Gravity.CENTER);
                return text;
            }
            if (type == TYPE_EMPTY) {
                // With no view given, the empty state shows a blank View.
                return new View(container.getContext());
            }
            // Loading and load-more both fall through to a ProgressBar.
            return new ProgressBar(container.getContext());
        }

        @Override
        public int getItemType() {
            return type;
        }

        /**
         * Nothing to release: the view belongs to the cell and is reused on the next bind.
         */
        @Override
        public void releaseResource(RecyclerViewHolder holder) {
        }
    }
}
