/*
 * Drives the header of a detail page: a DetailBanner pager over a list of Advert items, with a
 * page counter or, when the first item's type is -1, a video/picture toggle pair. In that case
 * page 0 is the video slot and the later pages are pictures. On each page change the banner and
 * the row are resized, to 400dp for the video page or to the item's aspect ratio capped at three
 * quarters of the screen height. Leaving the video page moves a playing DetailBanner video into a
 * small window, and returning restores it. The selected page is kept in curPostion across rebinds,
 * and the banner adapter is built once and reused.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.DetailBannerAdapter;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.db.entity.Advert;
import com.myapp.weimilan.ui.view.DetailBanner;
import com.myapp.weimilan.utils.DensityUtils;
import com.myapp.weimilan.utils.MilanLogger;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.util.List;

public class DetailTopicCell extends BaseCell<List<Advert>> {
    public static final int TYPE = 1;
    /**
     * Index of the last page selected, written by onPageSelected and restored on each bind.
     */
    private int curPostion = 0;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private DetailBannerAdapter detailBannerAdapter;
    private RVSimpleAdapter adapter;



    /**
     * Leaves both video helper fields null, so setVideoHelper must run before a video-first list
     * changes page, because onPageSelected reads smallVideoHelper.
     */
    public DetailTopicCell(List<Advert> data, RVSimpleAdapter adapter) {
        super(data);
        this.adapter = adapter;
    }

    public int getPostion() {
        return curPostion;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        View itemView = holder.getItemView();
        WindowManager wm = (WindowManager) holder.getItemView().getContext().getSystemService(Context.WINDOW_SERVICE);
        // The cap is three quarters of the display height with integer division, e.g. 1920 / 4 =
        // 480, times 3 = 1440.
        int screenHeight = wm.getDefaultDisplay().getHeight();
        // Same cap as onCreateViewHolder computes; used by the page listener below.
        int maxHeight = screenHeight / 4 * 3;
        DetailBanner discover_img = (DetailBanner) holder.getView(R.id.discover_imgs);
        // Created lazily, so a rebind reuses the same banner adapter with the helpers that were
        // current on first bind.
        if (detailBannerAdapter==null) {
            detailBannerAdapter = new DetailBannerAdapter(holder.getItemView().getContext(),adapter,mData,smallVideoHelper,gsySmallVideoHelperBuilder);
        }
        discover_img.setAdapter(detailBannerAdapter);
        // Restores the page the user was on before the row was recycled.
        discover_img.setCurrentItem(curPostion);
        CheckBox video_index = (CheckBox) holder.getView(R.id.video_index);
            CheckBox pic_index = (CheckBox) holder.getView(R.id.pic_index);
        TextView tv_pic_index = holder.getTextView(R.id.tv_pic_index);
        // The counter is 1-based, e.g. page 0 of 5 items shows "1/5".
        tv_pic_index.setText(curPostion+1+"/"+mData.size());
        // A first item of type -1 marks a video-first list; any other type shows the plain counter
        // and hides the toggles.
        if ( mData.get(0).getType() != -1){
            holder.getView(R.id.index_container).setVisibility(View.GONE);
            tv_pic_index.setVisibility(View.VISIBLE);
            tv_pic_index.setText(curPostion+1+"/"+mData.size());

        }else {
            tv_pic_index.setVisibility(View.GONE);
            holder.getView(R.id.index_container).setVisibility(View.VISIBLE);
            video_index.setChecked(true);
            pic_index.setChecked(false);
        }
        // After a restore to a page other than 0, the picture toggle is shown as selected instead.
        if (discover_img.getCurrentItem() != 0){
            video_index.setChecked(false);
            pic_index.setChecked(true);
        }
        // The two boxes act as a radio pair: checking one moves the pager and unchecks the other,
        // and unchecking the only checked box checks it again, so one stays checked. The inner
        // setChecked calls re-enter the other listener, which then sees its partner checked and
        // does nothing.
        video_index.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    discover_img.setCurrentItem(0);
                    pic_index.setChecked(false);
                }else {
                    if (!pic_index.isChecked()){
                        video_index.setChecked(true);
                    }
                }
            }
        });
        pic_index.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // Page 1 is the first picture after the video slot.
                    discover_img.setCurrentItem(1);
                    video_index.setChecked(false);
                }else {
                    if (!video_index.isChecked()){
                        pic_index.setChecked(true);
                    }
                }
            }
        });
            discover_img.setOnPageChangeListener(new DetailBanner.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    MilanLogger.debug("detail Banner " + position);
                    // Stored before any early return so a rebind restores this page.
                    curPostion = position;
                    if (discover_img.getChildCount() != 0){
                    // The toggle and video handling below only applies to video-first lists.
                    if (mData.get(0).getType() == -1){
                        if (position == 0){
                            video_index.setChecked(true);
                            pic_index.setChecked(false);
                            // Only acts when the helper reports a play position of zero or more
                            // and the playing item is tagged DetailBanner.
                            if (smallVideoHelper.getPlayPosition() >= 0) {
                                //当前播放的位置
                                if (smallVideoHelper.getPlayTAG().equals("DetailBanner")
                                        && smallVideoHelper.isSmall()) {
                                    smallVideoHelper.smallVideoToNormal();
                                }
                            }
                            ViewGroup.LayoutParams layoutParams = discover_img.getLayoutParams();
                            ViewGroup.LayoutParams params1 = itemView.getLayoutParams();
                            // The video page gets a fixed 400dp height, and the return skips the
                            // aspect-ratio sizing below.
                            layoutParams.height = DensityUtils.dip2px(holder.getItemView().getContext(),400);
                            params1.height = DensityUtils.dip2px(holder.getItemView().getContext(),400);
                            itemView.setLayoutParams(params1);
                            discover_img.setLayoutParams(layoutParams);
                            tv_pic_index.setVisibility(View.GONE);
                            return;

                        }else {
                            video_index.setChecked(false);
                            pic_index.setChecked(true);
                            if (smallVideoHelper.getPlayPosition() >= 0) {
                                //当前播放的位置
                                if (smallVideoHelper.getPlayTAG().equals("DetailBanner")
                                        && !smallVideoHelper.isSmall()
                                        && !smallVideoHelper.isFull()) {
                                    // The small window is a 150dp square.
                                    int size = CommonUtil.dip2px(holder.getItemView().getContext(), 150);
                                    smallVideoHelper.showSmallVideo(new Point(size, size), true, true);
                                }
                            }
                            tv_pic_index.setVisibility(View.VISIBLE);
                            // The picture counter leaves out the video slot, e.g. page 1 of 4
                            // items shows "1/3".
                            tv_pic_index.setText(curPostion+"/"+(mData.size()-1));

                        }
                    }else {
                        tv_pic_index.setText(curPostion+1+"/"+mData.size());

                    }
                    // Worked case: an item 800 wide by 1200 high gives 1.5, and a banner 1080 wide
                    // gives 1620, cut to 1440 on a 1920 screen. A width of 0 makes the ratio
                    // infinite, which rounds to Integer.MAX_VALUE and is then capped.
                    float ratio1 = mData.get(position).getHeight() * 1.0f / mData.get(position).getWidth();
                    ViewGroup.LayoutParams layoutParams = discover_img.getLayoutParams();
                    ViewGroup.LayoutParams itemViewLayoutParam = itemView.getLayoutParams();
                    int height = Math.round(discover_img.getWidth() * ratio1);
                    int finalH1 = height > maxHeight ? maxHeight : height;
                    layoutParams.height = finalH1;
                    // The row takes the same height so it wraps the banner exactly.
                    itemViewLayoutParam.height = finalH1;
                        itemView.setLayoutParams(itemViewLayoutParam);
                        discover_img.setLayoutParams(layoutParams);
                }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sizes the banner container once, before its first draw, from the first item only; later
        // pages are resized by onPageSelected.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_head_detail, parent, false);
        WindowManager wm = (WindowManager) parent.getContext().getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = wm.getDefaultDisplay().getHeight();
        int maxHeight = screenHeight/4 *3;

        if (mData.get(0).getType() != -1) {
            RelativeLayout discover_img = inflate.findViewById(R.id.discover_imgs_content);
            discover_img.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so the sizing runs only once per created view.
                    discover_img.getViewTreeObserver().removeOnPreDrawListener(this);

                    float ratio1 = mData.get(0).getHeight() * 1.0f / mData.get(0).getWidth();
                    // The cast needs the container's parent to be a StaggeredGridLayoutManager
                    // layout; any other params type throws ClassCastException.
                    ViewGroup.MarginLayoutParams  layoutParams =  (StaggeredGridLayoutManager.LayoutParams)discover_img.getLayoutParams();
                    int height = Math.round(discover_img.getWidth() * ratio1);
                    int finalH1 = height > maxHeight ? maxHeight : height;
                    layoutParams.height = finalH1;
                    discover_img.setLayoutParams(layoutParams);
                    //这里不能return false.否则不会显示
                    return true;
                }
            });
        }else {
            RelativeLayout discover_img = inflate.findViewById(R.id.discover_imgs_content);
            discover_img.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    discover_img.getViewTreeObserver().removeOnPreDrawListener(this);
                    int height = mData.get(0).getHeight();
                    int width = mData.get(0).getWidth();
                    ViewGroup.MarginLayoutParams  layoutParams =  (StaggeredGridLayoutManager.LayoutParams)discover_img.getLayoutParams();
                    // Matches the 400dp that onPageSelected uses for the video page.
                    layoutParams.height = DensityUtils.dip2px(parent.getContext(),400);
                    discover_img.setLayoutParams(layoutParams);
                    //这里不能return false.否则不会显示
                    return true;
                }
                });
        }
        return new RecyclerViewHolder(inflate);
    }


    @Override
    public int getItemType() {
        return TYPE;
    }

    /**
     * Drops both adapter references; a later bind would build a new banner adapter with a null
     * RVSimpleAdapter.
     */
    public void release() {
        adapter = null;
        detailBannerAdapter = null;

    }

    @Override
    public void releaseResource(RecyclerViewHolder holder) {
        super.releaseResource(holder);
    }

    /**
     * Needed before a video-first list changes page when the two-argument constructor was used.
     * Once the banner adapter exists, it keeps the helpers it was built with.
     */
    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;

    }

    public DetailTopicCell(List<Advert> data, RVSimpleAdapter adapter, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this(data,adapter);
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;

    }
}
