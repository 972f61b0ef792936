/*
 * Binds a store product card: thumbnail, up to two advert pictures with a count, description,
 * price, poster name, avatar, creation time and a follow button. Tapping the card passes the view,
 * tagged with the product id as an Integer, to OnItemClickListener.onClick. Tapping the avatar,
 * name or time opens UserOtherActivity for the poster. The follow button sends ShopApi.focusStore
 * for the logged-in user. On success it marks the Goods as followed and locks the button, and it
 * reports the store id through onFoucs.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.colorful.widget.util.ApiExecutor;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.R;
import com.myapp.weimilan.api.BeanCallback;
import com.myapp.weimilan.api.ShopApi;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.db.entity.Advert;
import com.myapp.weimilan.ui.activity.UserOtherActivity;
import com.myapp.weimilan.utils.MilanLogger;
import com.myapp.weimilan.widget.RoundImageView;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.List;

public class StoreCell extends BaseCell<Goods> {
    public static final int TYPE = 1;
    private int height;
    private OnItemClickListener listener;
    /**
     * The advert pictures and their count are shown only when this list holds more than two
     * entries.
     */
    private List<Advert> adverts;

    public StoreCell(Goods goods, List<Advert> adverts, OnItemClickListener listenner) {
        super(goods);
        this.listener = listenner;
        this.adverts = adverts;
    }


    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ImageView imageView = holder.getImageView(R.id.img_shop);
        final View view = holder.getItemView();
        // The Integer tag lets the click listener cast the card view's tag straight to the product
        // id.
        view.setTag(Integer.valueOf(mData.getProductId()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        // Layout params can be null before the view is first attached, so the width is logged only
        // when they exist.
        if(view.getLayoutParams()!=null){
            MilanLogger.info("StaggerLayoutManager item" + holder.getAdapterPosition() + ", width:" + view.getLayoutParams().width);
        }
        Glide.with(holder.getItemView().getContext())
                .load(mData.getThumbnailUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        e.printStackTrace();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(imageView);

        // With three or more adverts, the first two pictures fill img2 and img3, and the label
        // ends with "+" and the total. For example, 5 adverts gives "+5".
        if (this.adverts != null && this.adverts.size() > 2) {
            Glide.with(holder.getItemView().getContext())
                    .load(this.adverts.get(0).getPicUrl())
                    .into(holder.getImageView(R.id.img2));
            Glide.with(holder.getItemView().getContext())
                    .load(this.adverts.get(1).getPicUrl())
                    .into(holder.getImageView(R.id.img3));
            holder.getTextView(R.id.release).setText("更多\r+" + this.adverts.size());
        }
        // Read once per bind and captured by the follow handler. A value of 0 counts as not logged
        // in.
        int userId = AppHelper.instance.getIntPref("userId", 0);
        // The handler casts this tag to String and parses it. A non-String or unparsable tag
        // leaves storeId at -1, and the click then does nothing.
        holder.getTextView(R.id.focus).setTag(mData.getUserId());
        holder.getTextView(R.id.focus).setOnClickListener(v -> {
            int storeId = -1;
            try {
                storeId = Integer.valueOf((String) v.getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (storeId != -1) {
                // A user who is not logged in is sent through checkLogin and shown a toast, and no
                // request is made.
                if (userId == 0) {
                    AppHelper.instance.checkLogin(holder.getItemView().getContext());
                    Toast.makeText(view.getContext(), "请先登录！～", Toast.LENGTH_SHORT).show();
                    return;
                }
                Disposable subscription = ShopApi.INSTANCE.focusStore(userId, storeId, new BeanCallback() {
                    @Override
                    public void onSuccess(int code, BaseBean bean) {
                        // On success, the model is flagged as followed so later binds show the
                        // followed state, and the button is checked, disabled and relabelled.
                        mData.setIs_focus(1);
                        holder.getTextView(R.id.focus).setEnabled(false);
                        ((CompoundButton) holder.getView(R.id.focus)).setChecked(true);
                        holder.getTextView(R.id.focus).setText("已关注");
                    }

                    @Override
                    public void onFail(int code) {
                        Toast.makeText(view.getContext(), "关注失败！", Toast.LENGTH_SHORT).show();
                    }
                });
                // The request is tied to the context's lifecycle only when the context is a
                // LifecycleOwner.
                Context ct = v.getContext();
                if(ct instanceof LifecycleOwner){
                    LifecycleOwner lifecycleOwner = (LifecycleOwner)ct;
                    ApiExecutor.bindLifecycle(subscription,lifecycleOwner);
                }

                // Called as soon as the request is sent, before its result is known.
                listener.onFoucs(storeId);
            }
        });
        // An is_focus of 0 gives an enabled, unchecked button; any other value gives a disabled,
        // checked one.
        if (mData.getIs_focus() == 0) {
            holder.getTextView(R.id.focus).setEnabled(true);
            holder.getTextView(R.id.focus).setText("+关注");
            ((CompoundButton) holder.getView(R.id.focus)).setChecked(false);
        } else {
            holder.getTextView(R.id.focus).setEnabled(false);
            ((CompoundButton) holder.getView(R.id.focus)).setChecked(true);
            holder.getTextView(R.id.focus).setText("已关注");
        }
        // One handler is shared by the avatar, name and time views. It reads the poster id from
        // the key_word tag and does nothing when that id is 0.
        View.OnClickListener onUserClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int userId = (int) v.getTag(R.id.key_word);
                if (userId != 0) {
                    Intent intent = new Intent(holder.getItemView().getContext(), UserOtherActivity.class);
                    intent.putExtra("id", userId);
                    holder.getItemView().getContext().startActivity(intent);
                }
            }
        };
        holder.getTextView(R.id.desc_shop).setText(mData.getDescription());
        // All three user views carry the same poster id as an Integer, which the shared handler
        // casts back to int.
        holder.getView(R.id.user_head).setTag(R.id.key_word, Integer.valueOf(mData.getUserId()));
        holder.getView(R.id.user_head).setOnClickListener(onUserClickListener);
        holder.getView(R.id.user_time).setTag(R.id.key_word, Integer.valueOf(mData.getUserId()));
        holder.getView(R.id.user_name).setTag(R.id.key_word, Integer.valueOf(mData.getUserId()));
        holder.getView(R.id.user_time).setOnClickListener(onUserClickListener);
        holder.getView(R.id.user_name).setOnClickListener(onUserClickListener);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.getTextView(R.id.user_time).setText(format.format(mData.getCreate_date()));
        holder.getTextView(R.id.user_name).setText(mData.getUserName());
        holder.getTextView(R.id.shop_price).setText("¥" + mData.getPrice());
        SimpleDateFormat formatx = new SimpleDateFormat("yyyy MM.dd HH:mm");
        RoundImageView imageView_head = (RoundImageView) holder.getImageView(R.id.user_head);
        // Glide.with(view) ties the avatar request to that view's lifecycle.
        Glide.with(imageView_head).load(mData.getHeadPicUrl()).into(imageView_head);

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_ex, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    /**
     * onClick receives the tapped card view. onFoucs receives the store id parsed from the follow
     * button's tag after a follow request is sent.
     */
    public interface OnItemClickListener {
        void onClick(View view);

        void onFoucs(int userId);
    }
}
