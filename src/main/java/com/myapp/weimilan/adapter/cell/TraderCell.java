/*
 * Shows one order as a row that lists the goods of each user in the order under a fixed
 * shipped-status text. Binding tags the row with the order id and sends taps to the listener's
 * onItemClick. The goods container is reused, so its rows are rebuilt on every bind: the first
 * user's goods come first, then each later user's goods follow a one-dp divider.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.bean.temp.OrderListTemp;
import com.myapp.weimilan.bean.temp.UserTemp;
import com.myapp.weimilan.utils.DensityUtils;

/**
 * Cell for one order list entry; of its listener's callbacks, only onItemClick is called from this
 * cell.
 */
public class TraderCell extends BaseCell<OrderListTemp> {
    private OnClickListener listener;

    public TraderCell(OrderListTemp data, OnClickListener listener) {
        super( data );
        this.listener = listener;
    }

    @Override
    public int getItemType() {
        // Type 2 tells the recycler adapter which layout this cell creates.
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Without a user list the previous goods, tag and click handler are cleared, and no status
        // or goods are set.
        if (mData.getUserList() == null) {
            ((LinearLayout) holder.getView( R.id.container )).removeAllViews();
            holder.getItemView().setTag( null );
            holder.getItemView().setOnClickListener( null );
            return;
        }


        // The order id is boxed into the view's tag, and the click handler reads it back from the
        // tapped view.
        holder.getItemView().setTag( Integer.valueOf( mData.getOrderId() ) );
        holder.getItemView().setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unboxing needs the tag set above; the branch without a user list clears both the
                // tag and the listener, so no tap reaches here without an id.
                int id = (int) view.getTag();
                if (listener != null) {
                    listener.onItemClick( id );
                }
            }
        } );
        holder.getTextView( R.id.tv_status ).setText( "您的订单已发货" );
        /**这里循环数组*/
        LinearLayout container = (LinearLayout) holder.getView( R.id.container );
        // Reused rows still hold the goods views of an earlier bind, and those views are removed
        // before the new ones are added.
        if (container.getChildCount() != 0) {
            container.removeAllViews();
        }
        // get(0) requires the user list to hold at least one entry; that first user's goods are
        // added before any divider.
        for (GoodsTemp temp : mData.getUserList().get( 0 ).getGoodsTemp()) {
            View view = LayoutInflater.from( holder.getItemView().getContext() ).inflate( R.layout.item_trader_shop, null );
            ((TextView) view.findViewById( R.id.shop_desc )).setText( temp.getDescription() );
            ((TextView) view.findViewById( R.id.shop_count )).setText( "x" + temp.getCount() );
            // Thumbnails skip the memory cache but are cached on disk, and a loading image shows
            // until each one arrives.
            Glide.with( holder.getItemView().getContext() ).load( temp.getThumbnailUrl() ).apply( (new RequestOptions().skipMemoryCache( true ).diskCacheStrategy( DiskCacheStrategy.ALL )).placeholder( R.mipmap.loading_wait ) ).into( (ImageView) view.findViewById( R.id.shop_pic ) );
            container.addView( view );
        }
        // Example: three users give the first user's goods, a divider, the second user's goods, a
        // divider, then the third user's goods.
        if (mData.getUserList().size() > 1) {
            for (UserTemp userTemp : mData.getUserList()) {
                // The first user's goods were already added above, so the loop passes over the
                // entry that indexOf places at index 0.
                if (mData.getUserList().indexOf( userTemp ) == 0) {
                    continue;
                }
                View diverline = new View( holder.getItemView().getContext() );
                // Each divider is full width and 1 dp tall, converted to pixels for the current
                // display.
                diverline.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px( holder.getItemView().getContext(), 1 ) ) );
                diverline.setBackgroundColor( ContextCompat.getColor( holder.getItemView().getContext(), R.color.divider ) );
                container.addView( diverline );
                for (GoodsTemp temp : userTemp.getGoodsTemp()) {
                    View view = LayoutInflater.from( holder.getItemView().getContext() ).inflate( R.layout.item_trader_shop, null );
                    ((TextView) view.findViewById( R.id.shop_desc )).setText( temp.getDescription() );
                    ((TextView) view.findViewById( R.id.shop_count )).setText( "x" + temp.getCount() );
                    Glide.with( holder.getItemView().getContext() ).load( temp.getThumbnailUrl() ).apply( (new RequestOptions().skipMemoryCache( true ).diskCacheStrategy( DiskCacheStrategy.ALL )).placeholder( R.mipmap.loading_wait ) ).into( (ImageView) view.findViewById( R.id.shop_pic ) );
                    container.addView( view );
                }


            }
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent without attaching it keeps the root layout params that the
        // layout file declares.
        final View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_trader, parent, false );
        return new RecyclerViewHolder( view );
    }

    /**
     * Order action callbacks keyed by id; onDel also receives an order id and onBack a type.
     */
    public interface OnClickListener {
        void onBuy(int id);

        void onSure(int id);

        void onMail(int id);

        void onBack(int id, int type);

        void onPay(int id);

        void onDel(int id, int orderId);

        void onItemClick(int id);
    }

}
