/*
 * Renders one notice card: title, time, an image sized to the screen width, and an overlay shown
 * when the notice has ended. The image height is computed once from the notice's reported size and
 * cached in the height field, so later binds of this cell reuse it; if that yields 0, the first
 * loaded drawable's own size is used instead. Clicks reach the listener only for notices whose
 * isEnd is 0.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.beanex.netbean.DataContainer;
import com.myapp.weimilan.utils.DensityUtils;

public class PublicCell extends BaseCell<DataContainer.Notice> {

    private OnClickListener listener;

    public PublicCell(DataContainer.Notice data, OnClickListener listener) {
        super(data);
        this.listener = listener;
    }

    /**
     * Cached per cell instance; 0 means not yet computed.
     */
    private int height;

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        final ImageView imageView = holder.getImageView(R.id.img);
        TextView tv_title = holder.getTextView(R.id.tv_title);
        TextView tv_time = holder.getTextView(R.id.tv_time);
        final TextView tv_end = holder.getTextView(R.id.tv_isend);
        // The click handler reads the notice from this tag, so it always acts on the data of the
        // latest bind.
        holder.getItemView().setTag(mData);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataContainer.Notice notice = (DataContainer.Notice) view.getTag();
                if (notice.getIsEnd() == 0){
                    if (listener!=null)
                        listener.onItemClick(notice);
                }
            }
        });
        tv_time.setText("时间:"+mData.getC_time());
        tv_title.setText(mData.getNoticeTitle());
        // The cached height is applied to both the image and the overlay so they stay the same
        // size.
        if (height>0){
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams l = tv_end.getLayoutParams();
            l.height = height;
            tv_end.setLayoutParams(l);
        }else {
            // scale the image height so its width fits the screen minus the side margins
            WindowManager wm = (WindowManager) holder.getItemView().getContext().getSystemService(Context.WINDOW_SERVICE);
            // For example, a 1080 px screen with dipToPx returning 60 gives width 1020.
            int width = wm.getDefaultDisplay().getWidth()- DensityUtils.dipToPx(holder.getItemView().getContext(),20);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // With that width and a notice of 1000 by 500, radio is 1000/1020 and height rounds to
            // 500 * 1020 / 1000 = 510.
            float radio = mData.getWidth() * 1.0f / width;
            height = Math.round(mData.getHeight()/radio);
            layoutParams.height = height;
            ViewGroup.LayoutParams l = tv_end.getLayoutParams();
            height = Math.round(mData.getHeight()/radio);
            l.height = Math.round(mData.getHeight()/radio);
            l.width = width;
            tv_end.setLayoutParams(l);
            imageView.setLayoutParams(layoutParams);
        }
        // The overlay is hidden for isEnd 0 and shown for any other value.
        if (mData.getIsEnd() == 0)
            tv_end.setVisibility(View.GONE);
        else
            tv_end.setVisibility(View.VISIBLE);
        Glide.with(holder.getItemView().getContext()).load(mData.getImg()).apply(new RequestOptions()
                .skipMemoryCache(true)
                .placeholder(R.mipmap.loading_wait_long))
                .listener(new RequestListener<Drawable>(){
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Only runs when the reported size left height at 0; e.g. an ImageView
                        // 1020 wide and a 500 by 250 drawable give radio 2.04 and height 510,
                        // which is then cached.
                        if (height ==0){
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            int width = imageView.getWidth();
                            ViewGroup.LayoutParams l = tv_end.getLayoutParams();
                            float radio = width * 1.0f / resource.getIntrinsicWidth();
                            height = Math.round(resource.getIntrinsicHeight() * radio);
                            layoutParams.height = Math.round(resource.getIntrinsicHeight() * radio);
                            l.width = width;
                            l.height = Math.round(resource.getIntrinsicHeight() * radio);
                            tv_end.setLayoutParams(l);
                            imageView.setLayoutParams(layoutParams);
                        }
                        // Returning false lets Glide still put the drawable into the ImageView
                        // itself.
                        return false;
                    }
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's default behaviour.
                        return false;
                    }
                }).into(imageView);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_public, parent, false);
        return new RecyclerViewHolder(inflate);
    }

    @Override
    public int getItemType() {
        // Type 2 is also returned by OrderDetailCell.
        return 2;
    }

    public interface OnClickListener{
        void onItemClick(DataContainer.Notice notice);
    }
}
