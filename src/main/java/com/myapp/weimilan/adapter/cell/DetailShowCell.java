/*
 * Shows one Comment as a row of the item_detail_show layout, with the author's avatar and name,
 * the description and a single preview image, each loaded through Glide on bind. Either
 * constructor wraps the Comment. The five-argument one also keeps a video helper, its builder, an
 * adapter and an item listener in fields. The cell reports view type 1.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.beanex.netbean.Comment;
import com.myapp.weimilan.beanex.netbean.Shop;
import com.myapp.weimilan.widget.RoundImageView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

public class DetailShowCell extends BaseCell<Comment> {

    private RVSimpleAdapter adapter;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private CommentCell.OnItemListener listener;

    /**
     * With this constructor the helper, builder, adapter and listener fields stay null.
     */
    public DetailShowCell(Comment data) {
        super(data);
    }



    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Glide.with(view) ties the request to the lifecycle of the view's host.
        RoundImageView avator = (RoundImageView) holder.getImageView(R.id.user_head);
        Glide.with(avator)
                .load(mData.getAvator())
                .into(avator);
        holder.getTextView(R.id.user_name).setText(mData.getName());
        holder.getTextView(R.id.desc).setText(mData.getDescrib());

        // Only the first view resource is shown, and it is cast to PicBean, so any other element
        // type throws ClassCastException. An empty list clears R.id.image.
        if (mData.getViewResource().size() > 0) {
            Glide.with(holder.getItemView().getContext())
                    .load(((Shop.ShoplistBean.ShopsBean.PicBean) mData.getViewResource().get(0)).getImageUrl())
                    .into(holder.getImageView(R.id.image));
        } else {
            // Rows are recycled, so without this clear a row with no resources could keep the
            // image that an earlier row loaded into the same view.
            Glide.with(holder.getItemView().getContext()).clear(holder.getImageView(R.id.image));
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the root's layout_*
        // attributes but leaves attaching to RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_show, parent, false);
        return new RecyclerViewHolder(inflate);
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public DetailShowCell(Comment data, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder,
                          RVSimpleAdapter adapter, CommentCell.OnItemListener listener) {
        super(data);
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        this.adapter = adapter;
        this.listener = listener;
    }
}
