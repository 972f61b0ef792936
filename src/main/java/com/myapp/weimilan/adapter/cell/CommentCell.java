/*
 * Shows one comment in a feed: avatar, name, a relative or full timestamp, text, an image strip or
 * an inline video, and a like toggle with its count. The image area depends on the number of
 * attached resources. None hides it. One shows either an image or a video cover. Two or three show
 * that many thumbnails. More than three shows three thumbnails plus a "more" label with the
 * remaining count. Image taps open ImageActivity with every URL and the tapped index. The row, the
 * "more" label and the detail view call onDetail with the show id, and the like control calls
 * onUp. Video playback goes through a GSYVideoHelper and its builder, and the adapter is told to
 * rebind the old and new playing rows.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.beanex.netbean.Comment;
import com.myapp.weimilan.beanex.netbean.Shop;
import com.myapp.weimilan.ui.activity.ImageActivity;
import com.myapp.weimilan.utils.MilanLogger;
import com.myapp.weimilan.widget.RoundImageView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CommentCell extends BaseCell<Comment> {
    /**
     * Passed to the video helper together with a position, to mark which players belong to this
     * cell type.
     */
    public final static String TAG = "CommentCell";

    private OnItemListener listener;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private GSYVideoHelper smallVideoHelper;

    private RVSimpleAdapter adapter;

    /**
     * The click handler reads the helper's current play position and notifies this adapter. So the
     * helper and adapter given here decide which rows are refreshed when playback moves from one
     * row to another.
     */
    public CommentCell(Comment comment, GSYVideoHelper smallVideoHelper,
                       GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder,
                       RVSimpleAdapter adapter,
                       OnItemListener itemListener){
        super(comment);

        this.smallVideoHelper = smallVideoHelper;

        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;

        this.adapter = adapter;

        this.listener = itemListener;

    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        RoundImageView userHead = (RoundImageView) holder.getImageView(R.id.user_head);
        Glide.with(userHead).
                load(mData.getAvator()).into(userHead);

        // The show id is stored on the item view and read back at click time, so the handler uses
        // the id of the comment currently bound.
        holder.getItemView().setTag(R.id.my_id,mData.getShowId());
        holder.getItemView().setOnClickListener((v -> {
            int clickId = (int) v.getTag(R.id.my_id);
            if (listener != null){
                listener.onDetail(clickId);
            }
        }));

        holder.getTextView(R.id.user_name).setText(mData.getName());

        // Comments younger than a day show "hours ago", older ones the full date
        long l = System.currentTimeMillis() - mData.getC_time().getTime();
        // 86400000 ms is 24 hours, and 3600000 ms is one hour. The long division already
        // truncates, so Math.floor changes nothing. Example: 90 minutes is 5,400,000 ms, which
        // gives 1, shown as "1小时前". Anything under an hour shows 0.
        if (l < 86400000L) {
            int floor = (int) Math.floor((l) / 3600000L);
            holder.getTextView(R.id.comment_time).setText(floor + "小时前");
        }else{
            // A new formatter is created on each bind. It uses the device's default time zone and
            // locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            holder.getTextView(R.id.comment_time).setText(sdf.format(mData.getC_time()));
        }

        holder.getTextView(R.id.desc).setText(mData.getDescrib());

        // The full URL list is built once per bind and attached as a tag to every thumbnail, so
        // each image tap hands the whole set to ImageActivity. The list is created as an
        // ArrayList, which keeps the later casts valid.
        List<String> list = new ArrayList<>();
        for (Shop.ShoplistBean.ShopsBean.PicBean resources : mData.getViewResource()){
            list.add(resources.getImageUrl());
        }

        // An empty resource list hides the whole image block. The branches below handle more than
        // three resources, exactly three, exactly two and exactly one.
        if (mData.getViewResource().size() == 0) {//图片
            holder.getView(R.id.img_container).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.img_container).setVisibility(View.VISIBLE);

            MilanLogger.debug("position :" + position + ", imageResource :" + mData.getViewResource().get(0).getImageUrl());

            // The first resource's image is always loaded into img_shop, even when that view is
            // hidden for a video.
            Glide.with(holder.getItemView().getContext())
                    .load(mData.getViewResource().get(0).getImageUrl())
                    .into(holder.getImageView(R.id.img_shop));

            // Only the first three resources get thumbnails; the label shows how many remain.
            // Example: 5 resources show three images and "更多\r+2".
            if (mData.getViewResource().size() > 3) {
                Glide.with(holder.getItemView().getContext())
                        .load(mData.getViewResource().get(1).getImageUrl()).into(holder.getImageView(R.id.img2));
                Glide.with(holder.getItemView().getContext())
                        .load(mData.getViewResource().get(2).getImageUrl()).into(holder.getImageView(R.id.img3));
                holder.getView(R.id.img3_container).setVisibility(View.VISIBLE);

                // Every visible view is set explicitly in this branch, because a recycled row may
                // still hold the video or hidden state of another comment.
                holder.getImageView(R.id.img_shop).setTag(R.id.product_url,list);
                holder.getImageView(R.id.img_shop).setVisibility(View.VISIBLE);
                holder.getView(R.id.video_container).setVisibility(View.GONE);
                holder.getView(R.id.video_play).setVisibility(View.GONE);
                // Tapping the first thumbnail opens the gallery at index 0; img2 and img3 below
                // use 1 and 2.
                holder.getImageView(R.id.img_shop).setOnClickListener((v-> {
                    ArrayList<String> tag = (ArrayList<String>) v.getTag(R.id.product_url);
                        Intent intent = new Intent(holder.getItemView().getContext(), ImageActivity.class);
                        intent.putStringArrayListExtra("url", tag);
                        intent.putExtra("position", 0);
                        holder.getItemView().getContext().startActivity(intent);
                }));

                holder.getView(R.id.img2).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.img2).setTag(R.id.product_url,list);
                holder.getImageView(R.id.img2).setOnClickListener((v-> {
                    ArrayList<String> tag = (ArrayList<String>) v.getTag(R.id.product_url);
                    Intent intent = new Intent(holder.getItemView().getContext(), ImageActivity.class);
                    intent.putExtra("position", 1);
                    intent.putStringArrayListExtra("url", tag);
                    holder.getItemView().getContext().startActivity(intent);
                }));
                holder.getImageView(R.id.img3).setTag(R.id.product_url,list);
                holder.getImageView(R.id.img3).setOnClickListener((v-> {
                    ArrayList<String> tag = (ArrayList<String>) v.getTag(R.id.product_url);
                    Intent intent = new Intent(holder.getItemView().getContext(), ImageActivity.class);
                    intent.putExtra("position", 2);
                    intent.putStringArrayListExtra("url", tag);
                    holder.getItemView().getContext().startActivity(intent);
                }));
                holder.getView(R.id.release).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.release).setText("更多\r+"+ (mData.getViewResource().size()-3));
                holder.getView(R.id.release).setTag(R.id.my_id,mData.getShowId());
                // The "more" label opens the comment detail, like the row does, and not the
                // gallery.
                holder.getView(R.id.release).setOnClickListener((v -> {
                    int clickId = (int) v.getTag(R.id.my_id);
                    if (listener != null){
                        listener.onDetail(clickId);
                    }
                }));

            } else if (mData.getViewResource().size() == 3) {
                // Exactly three: the same three thumbnails as above, with no "more" label.
                holder.getImageView(R.id.img_shop).setTag(R.id.product_url, list);
                holder.getView(R.id.video_container).setVisibility(View.GONE);
                holder.getView(R.id.video_play).setVisibility(View.GONE);
                holder.getImageView(R.id.img_shop).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.img_shop).setOnClickListener((v -> {
                    ArrayList<String> tag = (ArrayList<String>) v.getTag(R.id.product_url);
                        Intent intent = new Intent(holder.getItemView().getContext(), ImageActivity.class);
                        intent.putStringArrayListExtra("url", tag);
                        intent.putExtra("position", 0);
                        holder.getItemView().getContext().startActivity(intent);
                }));

                Glide.with(holder.getItemView().getContext())
                        .load(mData.getViewResource().get(1).getImageUrl()).into(holder.getImageView(R.id.img2));
                Glide.with(holder.getItemView().getContext())
                        .load(mData.getViewResource().get(2).getImageUrl()).into(holder.getImageView(R.id.img3));
                holder.getView(R.id.img3_container).setVisibility(View.VISIBLE);
                holder.getView(R.id.img2).setVisibility(View.VISIBLE);

                holder.getImageView(R.id.img2).setTag(R.id.product_url,list);
                holder.getImageView(R.id.img2).setOnClickListener((v-> {
                    ArrayList<String> tag = (ArrayList<String>) v.getTag(R.id.product_url);
                    Intent intent = new Intent(holder.getItemView().getContext(), ImageActivity.class);
                    intent.putExtra("position", 1);
                    intent.putStringArrayListExtra("url", tag);
                    holder.getItemView().getContext().startActivity(intent);
                }));
                holder.getImageView(R.id.img3).setTag(R.id.product_url,list);
                holder.getImageView(R.id.img3).setOnClickListener((v-> {
                    ArrayList<String> tag = (ArrayList<String>) v.getTag(R.id.product_url);
                    Intent intent = new Intent(holder.getItemView().getContext(), ImageActivity.class);
                    intent.putExtra("position", 2);
                    intent.putStringArrayListExtra("url", tag);
                    holder.getItemView().getContext().startActivity(intent);
                }));

                // Hidden explicitly, because a recycled row that last showed more than three
                // images would still show the label.
                holder.getView(R.id.release).setVisibility(View.GONE);
            } else if (mData.getViewResource().size() == 2) {
                // Exactly two: the first and second thumbnails are shown and the third slot is
                // hidden.
                holder.getImageView(R.id.img_shop).setTag(R.id.product_url, list);
                holder.getView(R.id.video_container).setVisibility(View.GONE);
                holder.getView(R.id.video_play).setVisibility(View.GONE);

                holder.getImageView(R.id.img_shop).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.img_shop).setOnClickListener((v -> {
                    ArrayList<String> tag = (ArrayList<String>) v.getTag(R.id.product_url);
                        Intent intent = new Intent(holder.getItemView().getContext(), ImageActivity.class);
                        intent.putExtra("position", 0);
                        intent.putStringArrayListExtra("url", tag);
                        holder.getItemView().getContext().startActivity(intent);
                }));

                Glide.with(holder.getItemView().getContext())
                        .load(mData.getViewResource().get(1).getImageUrl()).into(holder.getImageView(R.id.img2));
                holder.getView(R.id.img2).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.img2).setTag(R.id.product_url,list);
                holder.getImageView(R.id.img2).setOnClickListener((v-> {
                    ArrayList<String> tag = (ArrayList<String>) v.getTag(R.id.product_url);
                    Intent intent = new Intent(holder.getItemView().getContext(), ImageActivity.class);
                    intent.putExtra("position", 1);
                    intent.putStringArrayListExtra("url", tag);
                    holder.getItemView().getContext().startActivity(intent);
                }));
                holder.getView(R.id.img3_container).setVisibility(View.GONE);
            } else if (mData.getViewResource().size() == 1) {
                // A non-empty video id marks the single resource as a video. The player is fed
                // from getPlayUrl, while getImageUrl supplies the cover.
                if (!TextUtils.isEmpty(mData.getViewResource().get(0).getVideoId())) {
                    holder.getView(R.id.video_mask).setVisibility(View.VISIBLE);//视频贴图才有
                    holder.getImageView(R.id.img_shop).setVisibility(View.GONE);

                    holder.getView(R.id.video_container).setVisibility(View.VISIBLE);

                    // A new cover ImageView is made on every bind and handed to the helper as the
                    // player's thumbnail.
                    ImageView imageView = new ImageView(holder.getItemView().getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(holder.getItemView().getContext())
                            .load(mData.getViewResource().get(0).getImageUrl()).into(imageView);

                    // Registers this row's container and play button under the bound position and
                    // TAG, so the helper can match them to the play position it records.
                    smallVideoHelper.addVideoPlayer(position, imageView, TAG,
                            (FrameLayout) holder.getView(R.id.video_container), holder.getView(R.id.video_play));

                    holder.getView(R.id.video_play).setTag(R.id.product_url,
                            mData.getViewResource().get(0).getPlayUrl());
                    // The bound position is stored so the click handler uses the position this row
                    // had when it was bound.
                    holder.getView(R.id.video_play).setTag(R.id.my_id,position);
                    holder.getView(R.id.video_play).setOnClickListener((v -> {
                        int pos = (int) v.getTag(R.id.my_id);
                        // A play position of 0 or more means a video is already playing. It is
                        // released first, and that row is rebound so its cover and play button
                        // return.
                        if (smallVideoHelper.getPlayPosition() >= 0) {
                            smallVideoHelper.releaseVideoPlayer();
                            adapter.notifyItemChanged(smallVideoHelper.getPlayPosition());
                        }

                        // This row is rebound, then the helper records the new position and tag,
                        // and the builder gets a title and the URL. These steps must happen before
                        // startPlay so the player goes to the right container with the right
                        // source.
                        adapter.notifyItemChanged(pos);
                        smallVideoHelper.setPlayPositionAndTag(pos, TAG);
                        String gsyVideo = (String) v.getTag(R.id.product_url);
                        gsySmallVideoHelperBuilder.setVideoTitle(
                                "title "+pos
                        ).setUrl(gsyVideo);
                        smallVideoHelper.startPlay();
                    }));

                } else {
                    // An image-only single resource hides the video parts, which a recycled video
                    // row may have left visible.
                    holder.getView(R.id.video_mask).setVisibility(View.GONE);//视频贴图才有
                    holder.getView(R.id.video_container).setVisibility(View.GONE);
                    holder.getView(R.id.video_play).setVisibility(View.GONE);
                    holder.getImageView(R.id.img_shop).setVisibility(View.VISIBLE);
                    holder.getImageView(R.id.img_shop).setTag(R.id.product_url,list);
                    holder.getImageView(R.id.img_shop).setOnClickListener((v -> {
                        ArrayList<String> tag = (ArrayList<String>) v.getTag(R.id.product_url);
                        Intent intent = new Intent(holder.getItemView().getContext(), ImageActivity.class);
                        intent.putExtra("position", 0);
                        intent.putStringArrayListExtra("url", tag);
                        holder.getItemView().getContext().startActivity(intent);
                    }));
                }

                // A single resource shows no second or third thumbnail, whether it is a video or
                // an image.
                holder.getView(R.id.img3_container).setVisibility(View.GONE);
                holder.getView(R.id.img2).setVisibility(View.GONE);
            }
        }

        // Concatenating with "" passes a String. Passing the bare int would make setText treat the
        // count as a string resource id.
        holder.getTextView(R.id.cb_up).setText("" + mData.getUpCount());
        holder.getTextView(R.id.cb_up).setTag(R.id.my_id,mData.getShowId());
        // The bound position goes under the exo_position key and is passed to onUp with the show
        // id.
        holder.getTextView(R.id.cb_up).setTag(R.id.exo_position,position);
        // cb_up is a CheckBox, so a click toggles its checked state before this handler runs. The
        // next bind resets that state from getIsUp.
        holder.getTextView(R.id.cb_up).setOnClickListener((v)->{
            int showId = (int) v.getTag(R.id.my_id);
            int exoPosition = (int) v.getTag(R.id.exo_position);
            if (listener != null){
                listener.onUp(showId,exoPosition);
            }
        });

        // The surrounding container forwards taps to cb_up, so the larger area toggles the box and
        // calls the same onUp.
        holder.getView(R.id.cb_up_container).setOnClickListener(((v)->{
            holder.getView(R.id.cb_up).performClick();
        }));
        ((CheckBox)holder.getView(R.id.cb_up)).setChecked(mData.getIsUp() == 1);

        // Here the show id is stored under the product_url key rather than my_id, and the handler
        // reads the same key back.
        holder.getView(R.id.comment_detail).setTag(R.id.product_url,mData.getShowId());
        holder.getView(R.id.comment_detail).setOnClickListener(((v)->{
            int showId = (int) v.getTag(R.id.product_url);
            if (listener != null){
                listener.onDetail(showId);
            }
        }));

    }

    @Override
    public int getItemType() {
        // Returns the constant 1 whatever the bound data.
        return 1;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the layout's root layout_
        // attributes and leaves adding the view to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new RecyclerViewHolder(v);
    }


    /**
     * onUp receives the show id and the position captured at bind time. onDetail receives only the
     * show id.
     */
    public interface OnItemListener{
        void onUp(int showId,int position);
        void onDetail(int showId);
    }

}
