/*
 * Shows a fixed row of advert images in a RecyclerView and routes taps on them to a web page or an
 * in-app screen. On bind it first sizes the container from the screen width. It then walks the
 * advert list, and for each of three advert ids it loads that advert's picture into a matching
 * ImageView and attaches a click handler. A random key is made on the first bind and kept in the
 * cell, and it serves as the Glide signature for all three images.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.db.entity.Advert;
import com.myapp.weimilan.ui.activity.DiscountActivity;
import com.myapp.weimilan.ui.activity.StoreActivity;
import com.myapp.weimilan.ui.activity.WebViewActivity;
import com.myapp.weimilan.utils.DensityUtils;
import com.myapp.weimilan.utils.MilanLogger;

import java.util.List;
import java.util.UUID;

public class AreaCell extends BaseCell<List<Advert>> {
    public static final int TYPE = 11;
    /**
     * Glide cache signature. It is created once per cell instance on the first bind. Rebinding the
     * same cell therefore reuses the cached images, while a newly built AreaCell gets a new key
     * and loads them again.
     */
    private String uuId;

    public AreaCell(List<Advert> data) {
        super(data);
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.area_container);
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        WindowManager wm = (WindowManager) holder.getItemView().getContext().getSystemService(Context.WINDOW_SERVICE);
        params.width = wm.getDefaultDisplay().getWidth();//屏幕宽度
        // The height is a third of the screen width after 30dp is taken off, so the three images
        // come out roughly square. For example, on a 1080px-wide display where dip2px returns 90,
        // the height is (1080 - 90) / 3 = 330px.
        params.height = (wm.getDefaultDisplay().getWidth() - DensityUtils.dip2px(holder.getItemView().getContext(), 30)) / 3;
        linearLayout.setLayoutParams(params);
        if (TextUtils.isEmpty(uuId))
            uuId = UUID.randomUUID().toString();
        // Adverts with any id other than 15, 30 or 14 are ignored. If two adverts share an id, the
        // later one's image and click handler replace the earlier one's, because both target the
        // same view.
        for (final Advert advert : mData) {
            MilanLogger.debug(advert.getPicUrl());
            // The advert with id 15 fills the user_weal image, and a tap always opens
            // WebViewActivity with the advert's url as the "url" extra, even when that url is
            // empty.
            if (advert.getAdvertId() == 15) {
                Glide.with(holder.getItemView().getContext())
                        .load(advert.getPicUrl())
                        .apply(new RequestOptions().signature(new ObjectKey(uuId)))
                        .into((ImageView) linearLayout.findViewById(R.id.user_weal));
                // The handler captures this loop's advert, so each image opens the link of the
                // advert that filled it.
                linearLayout.findViewById(R.id.user_weal).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(holder.getItemView().getContext(), WebViewActivity.class);
                        intent.putExtra("url", advert.getUrl());
                        holder.getItemView().getContext().startActivity(intent);
                    }
                });
            }

            if (advert.getAdvertId() == 30) {
                Glide.with(holder.getItemView().getContext())
                        .load(advert.getPicUrl())
                        .apply(new RequestOptions().signature(new ObjectKey(uuId)))
                        .into((ImageView) linearLayout.findViewById(R.id.discount));
                linearLayout.findViewById(R.id.discount).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty url falls back to DiscountActivity, which gets no extras; any
                        // other url opens in WebViewActivity.
                        if (TextUtils.isEmpty(advert.getUrl())) {
                            Intent intent = new Intent(holder.getItemView().getContext(), DiscountActivity.class);
                            holder.getItemView().getContext().startActivity(intent);
                        } else {
                            Intent intent = new Intent(holder.getItemView().getContext(), WebViewActivity.class);
                            intent.putExtra("url", advert.getUrl());
                            holder.getItemView().getContext().startActivity(intent);
                        }
                    }
                });
            }

            if (advert.getAdvertId() == 14) {
                Glide.with(holder.getItemView().getContext())
                        .load(advert.getPicUrl())
                        .apply(new RequestOptions().signature(new ObjectKey(uuId)))
                        .into((ImageView) linearLayout.findViewById(R.id.selling));
                linearLayout.findViewById(R.id.selling).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same rule as the discount image: an empty url opens StoreActivity, and
                        // otherwise the link is shown in WebViewActivity.
                        if (TextUtils.isEmpty(advert.getUrl())) {
                            Intent intent = new Intent(holder.getItemView().getContext(), StoreActivity.class);
                            holder.getItemView().getContext().startActivity(intent);
                        } else {
                            Intent intent = new Intent(holder.getItemView().getContext(), WebViewActivity.class);
                            intent.putExtra("url", advert.getUrl());
                            holder.getItemView().getContext().startActivity(intent);
                        }
                    }
                });
            }
        }

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_area, null);
        return new RecyclerViewHolder(view);
    }
}
