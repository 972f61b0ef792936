/*
 * Shows a list of Goods as a horizontal carousel inside one outer list row, and asks its listener
 * for more when the user scrolls forward onto the last card. onBindViewHolder creates a new
 * carousel layout manager, scroll listener and inner adapter on every bind, and all of them read
 * the shared mData field. setData later replaces that field and refreshes the inner adapter, so it
 * must run only after a bind has set mAdapter. Card clicks pass the product id to the listener.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.utils.MilanLogger;

import java.util.List;

public class ImageCellEx extends BaseCell<List<Goods>> {
    public static final int TYPE = 15;
    private int height;
    private ImageCellExListener listener;
    private RecyclerView.Adapter mAdapter;

    /**
     * Callbacks to the host: onScrollLoad asks for more items, and onChildClick reports the
     * product id of a tapped card.
     */
    public interface ImageCellExListener {
        void onScrollLoad();
        void onChildClick(int productId);
    }

    public ImageCellEx(List<Goods> data, ImageCellExListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_ex, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        CarouselLayoutManager layoutManager = new CarouselLayoutManager(0);
        RecyclerView list = (RecyclerView) holder.getView(R.id.picker);
        list.setLayoutManager(layoutManager);
        list.setHasFixedSize(true);
        // Existing listeners are cleared before adding one, so rebinding the same recycled view
        // does not stack load listeners.
        list.clearOnScrollListeners();
        list.addOnScrollListener(new ExLoadingListener());

        // The zoom listener is set after the layout manager is attached, and it applies the
        // carousel's scaling during layout.
        layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());

        list.setAdapter(mAdapter = new RecyclerView.Adapter<RecyclerViewHolder>() {
            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
                MilanLogger.error("star position :" + position);
                ImageView imageView = holder.getImageView(R.id.discover_item_img);
                TextView item_title = holder.getTextView(R.id.discover_item_title);
                TextView item_price = holder.getTextView(R.id.discover_item_price);
                item_title.setText(mData.get(position).getDescription());
                item_price.setText(mData.get(position).getPrice() + "");
                Glide.with(holder.getItemView().getContext()).load(mData.get(position).getThumbnailUrl())
                        .apply(new RequestOptions().skipMemoryCache(true)
                                .placeholder(R.mipmap.loading_wait)).into(imageView);
                // The product id is stored on the image, so the click reports the Goods bound to
                // that view at tap time.
                imageView.setTag(R.id.key_word, mData.get(position).getProductId());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = (int) v.getTag(R.id.key_word);
                        if (listener != null) {
                            listener.onChildClick(id);
                        }
                    }
                });
            }

            @Override
            public @NonNull
            RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_star, null);
                return new RecyclerViewHolder(view);
            }
        });
        // Starts the carousel centred on the middle item. For example, 7 items start at position 3
        // and 1 item starts at 0.
        list.scrollToPosition(mData.size() / 2);
    }

    @Override
    public void releaseResource(RecyclerViewHolder holder) {
        super.releaseResource(holder);
    }

    public void setData(List<Goods> lData) {
        MilanLogger.error("star load finish :" + lData.size());
        // mData is replaced rather than appended, so lData must hold the full list. The inner
        // adapter then rebinds from it.
        mData = lData;
        mAdapter.notifyDataSetChanged();
    }

    // Requests more items once the carousel is scrolled forward onto its last item
    class ExLoadingListener extends CenterScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            CarouselLayoutManager layoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
            // The centre position is compared with the last index. With 10 items td is 9, so the
            // callback fires on every forward scroll (dx > 0) event while item 9 is centred, which
            // can be several calls per gesture.
            int d = layoutManager.getCenterItemPosition();
            int td = mData.size() - 1;
            if (d >= td && dx > 0) {
                listener.onScrollLoad();
            }
        }
    }
}
