/*
 * Shows one group of goods under a title string as a FlowLayout of small tiles, each a third of
 * the screen width. On every bind it clears the flow and inflates one tile per goods, then sizes
 * the tile, loads its thumbnail with Glide, and fills in the price and description. Tapping a tile
 * sends that goods' product id, stored as the tile's tag, to the listener given through
 * setListener, and does nothing when no listener is set.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.ui.view.FlowLayout;
import com.myapp.weimilan.utils.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class HistoryCell extends BaseCell<List<Goods>> {

    public static final int TYPE = 1;
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private OnItemClickListener listener;
    private String title;

    /**
     * The time string passed in becomes the header text shown above the tiles.
     */
    public HistoryCell(String time, List<Goods> data) {
        super(data);
        title = time;

    }

    public interface OnItemClickListener {
        void onItemClick(int productId);
    }

    /**
     * Can be called before or after binding, because each tile's click handler reads the field at
     * click time.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.getTextView(R.id.title).setText(title);
        FlowLayout mFlow = (FlowLayout) holder.getView(R.id.flow);
        // A recycled holder keeps the tiles from its previous bind, so without this clear they
        // would pile up.
        if (mFlow.getChildCount() != 0) {
            mFlow.removeAllViews();
        }

        // one item per goods, three items per screen width
        for (Goods d : mData) {
            View view = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_sub_history,
                    mFlow, false);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            WindowManager windowManager = (WindowManager) holder.getItemView().getContext().getSystemService(Context.WINDOW_SERVICE);
            // Example: with screen width 1080 and dp2px(5) returning 15, a tile is 360 - 15 = 345
            // px wide; with dp2px(6) at 18, the square image and the title's max width are 342 px.
            params.width =(int) (DensityUtils.getScreenWidth(holder.getItemView().getContext())/(float)3) - DensityUtils.dp2px(holder.getItemView().getContext(),5);
            view.setLayoutParams(params);
            ImageView iv = view.findViewById(R.id.discover_item_img);
            ViewGroup.LayoutParams imageparams = iv.getLayoutParams();
            imageparams.width =  (int) (DensityUtils.getScreenWidth(holder.getItemView().getContext())/(float)3) - DensityUtils.dp2px(holder.getItemView().getContext(),6);
            imageparams.height =  (int) (DensityUtils.getScreenWidth(holder.getItemView().getContext())/(float)3) - DensityUtils.dp2px(holder.getItemView().getContext(),6);
            iv.setLayoutParams(imageparams);
            TextView tv = view.findViewById(R.id.discover_item_title);
            tv.setMaxWidth((int) (DensityUtils.getScreenWidth(holder.getItemView().getContext())/(float)3) - DensityUtils.dp2px(holder.getItemView().getContext(),6));
            TextView price = view.findViewById(R.id.discover_item_price);
            Glide.with(holder.getItemView().getContext()).load(d.getThumbnailUrl()).into(iv);
            // The price is printed as string concatenation formats it, with no int cast as in
            // GoodsCell.
            price.setText("¥"+d.getPrice());
            tv.setText(d.getDescription());
            mFlow.addView(view);
            // The click handler unboxes this tag as an Integer to report the product id.
            view.setTag(d.getProductId());
            view.setOnClickListener(v -> {
                if (listener!=null){
                    listener.onItemClick((Integer) v.getTag());
                }
            });
        }

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, null);
        return new RecyclerViewHolder(view);
    }
}
