/*
 * Binds a product Detail into one large detail item: price, title, stock and description, the
 * seller's profile and counts, linked products, up to two coupon chips, a collect toggle, an
 * estimated per-installment price and a row of buyer shows. Taps on installments, collect and
 * coupons go to the OnItemClickListener given at construction. Following a store calls ShopApi
 * directly and updates the button from its callback. The coupons and users data come from the
 * nine-argument constructor or setCoupon and are read on every bind, while mShowAdapter persists
 * across binds and is filled only once.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.colorful.widget.util.ApiExecutor;
import com.google.android.flexbox.FlexboxLayout;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.DetailBannerAdapter;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.api.BeanCallback;
import com.myapp.weimilan.api.ShopApi;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.base.recycler.SpaceItemDecoration3;
import com.myapp.weimilan.bean.Coupon;
import com.myapp.weimilan.bean.Detail;
import com.myapp.weimilan.bean.SubjectItem;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.Comment;
import com.myapp.weimilan.db.entity.Advert;
import com.myapp.weimilan.ui.activity.UserOtherActivity;
import com.myapp.weimilan.utils.DensityUtils;
import com.myapp.weimilan.utils.MilanLogger;
import com.myapp.weimilan.widget.RoundImageView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DetailDescriptionCell extends BaseCell<Detail> {

    public static final int TYPE = 2;
    private DetailBannerAdapter detailBannerAdapter;
    private int curPostion = 0;
    private OnItemClickListener listener;
    private boolean isFree = false;
    private List<Advert> picUrl;
    private RVSimpleAdapter adapter;
    /**
     * Reused across binds of this cell; see the show section at the end of onBindViewHolder.
     */
    private RVSimpleAdapter mShowAdapter;//买家秀的
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private RVSimpleAdapter mLinkAdapter;
    private Map<String, Integer> users;
    private List<Coupon> coupons;


    /**
     * Fee rate applied to the price in cents before the total is spread over 12 installments in
     * onBindViewHolder.
     */
    private static final double fei_12_user=0.075;
    /**
     * Stores only the listener and the free flag. Coupons stays null until setCoupon is called,
     * and users and picUrl stay null.
     */
    public DetailDescriptionCell(Detail data, OnItemClickListener listener, boolean isFree, int x, int y, int radius) {
        super(data);
        this.listener = listener;
        this.isFree = isFree;

    }
    /**
     * Wraps each buyer-show comment in a DetailShowCell, keeping input order; an empty list gives
     * an empty list.
     */
    private List<RecyclerCell> getShowCell(List<Comment> data) {
        List<RecyclerCell> items = new ArrayList<>();
        for (Comment pic : data) {
            items.add(new DetailShowCell(pic));
        }
        return items;
    }

    public int getPostion() {
        return curPostion;
    }

    public void setVideoHelper(GSYVideoHelper videoHelper, GSYVideoHelper.GSYVideoHelperBuilder smallVideoHelperBuilder) {
        this.smallVideoHelper = videoHelper;
        this.gsySmallVideoHelperBuilder=smallVideoHelperBuilder;
    }
    public interface OnItemClickListener {
        void onShowHuabei();
        void onCollect();
        void onShowCoupons(int couponId);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        //没有video的处理
        if(!TextUtils.isEmpty(mData.getVideoUrl())){
            // This cast needs the hosting RecyclerView to use a StaggeredGridLayoutManager. With a
            // video, the item sits flush and the price gets a white background. Without one, a
            // negative 35dp top margin pulls the item up over the view above it.
            StaggeredGridLayoutManager.LayoutParams layoutParams= (StaggeredGridLayoutManager.LayoutParams) holder.getConvertView().getLayoutParams();
            layoutParams.topMargin=0;
            holder.getConvertView().setLayoutParams(layoutParams);
            holder.getTextView(R.id.detail_price).setBackgroundColor(ContextCompat.getColor(holder.getConvertView().getContext(), R.color.white));

        }else {
            StaggeredGridLayoutManager.LayoutParams layoutParams= (StaggeredGridLayoutManager.LayoutParams) holder.getConvertView().getLayoutParams();
            layoutParams.topMargin=-DensityUtils.dp2px(holder.getConvertView().getContext(),35);
            holder.getConvertView().setLayoutParams(layoutParams);

        }


        LinearLayout ll_subject=holder.getView(R.id.ll_link_shop);
        if(mData.getSubjectItems()!=null&&mData.getSubjectItems().size()>0){
            //展示链接商品
            RecyclerView rvLinkShops=holder.getView(R.id.link_shops);
            ll_subject.setVisibility(View.VISIBLE);
            // A fresh adapter is built on every bind, so linked products never pile up. The
            // decoration, by contrast, lives on the recycled RecyclerView, hence the count check
            // that keeps 15dp gaps from stacking.
            mLinkAdapter= new RVSimpleAdapter();
            rvLinkShops.setLayoutManager(new LinearLayoutManager(holder.getConvertView().getContext(), RecyclerView.HORIZONTAL,false));
            if (rvLinkShops.getItemDecorationCount() == 0) {
                rvLinkShops.addItemDecoration(new SpaceItemDecoration3(DensityUtils.dp2px(holder.getConvertView().getContext(),15)));
            }
            rvLinkShops.setAdapter(mLinkAdapter);
            for(SubjectItem subjectItem:mData.getSubjectItems()){
                mLinkAdapter.add(new SubDetailGoodsCell(subjectItem));
            }
        }else {
            ll_subject.setVisibility(View.GONE);
        }

        holder.getTextView(R.id.detail_price).setText("¥" + mData.getPrice());
        holder.getTextView(R.id.detail_title).setText(mData.getName());
        holder.getTextView(R.id.detail_stock).setText(mData.getStock() + "件");
        holder.getTextView(R.id.detail_bank).setText(mData.getBrandFrom());
        holder.getTextView(R.id.detail_description).setText(mData.getDescription());
        holder.getTextView(R.id.detail_description).setTextIsSelectable(true);
        holder.getTextView(R.id.shoper_name).setText(mData.getUserName());
        holder.getTextView(R.id.shoper_in_time).setText("入驻时间： " + mData.getInTime());
        holder.getTextView(R.id.tv_sellfor).setText(mData.getSellFor());

        // Each count is read from the users map by key, and a missing key shows "0".
        holder.getTextView(R.id.user_upload).setText(users.get("update")==null?"0":""+String.valueOf(users.get("update")));
        holder.getTextView(R.id.user_fans).setText(users.get("fans")==null?"0":""+String.valueOf(users.get("fans")));
        holder.getTextView(R.id.user_share).setText(users.get("share")==null?"0":""+String.valueOf(users.get("share")));

        // The seller id rides on the container tag under key_word. The click handler casts it back
        // to int and does nothing for 0.
        holder.getView(R.id.user_container).setTag(R.id.key_word,mData.getUserId());
        //创建时间
        SimpleDateFormat sdf=new SimpleDateFormat("MM/dd");
        holder.getTextView(R.id.detail_date).setText("创建时间： "+sdf.format(mData.getCreate_date()));

        holder.getView(R.id.user_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int userId= (int) v.getTag(R.id.key_word);
                if(userId!=0){
                    Intent intent = new Intent(holder.getConvertView().getContext(), UserOtherActivity.class);
                    intent.putExtra("id", userId);
                    holder.getConvertView().getContext().startActivity(intent);
                }
            }
        });
        if (mData.getIs_focus() == 1) {
            holder.getTextView(R.id.foucs_shoper).setText("已关注");
            holder.getTextView(R.id.foucs_shoper).setEnabled(false);
        } else {
            holder.getTextView(R.id.foucs_shoper).setText("+关注");
            holder.getTextView(R.id.foucs_shoper).setEnabled(true);
        }

        holder.getTextView(R.id.foucs_shoper).setOnClickListener(v -> {
            // checkLogin returns 0 when nobody is logged in, and then only a toast is shown.
            int userId = AppHelper.instance.checkLogin(holder.getConvertView().getContext());
            if (userId == 0) {
                Toast.makeText(holder.getConvertView().getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                return;
            }

            // The button is disabled before the request so repeated taps cannot send it again.
            // onFail re-enables it, and onSuccess leaves it disabled with the followed label.
            holder.getTextView(R.id.foucs_shoper).setEnabled(false);

            Disposable call = ShopApi.INSTANCE.focusStore(userId, mData.getUserId(), new BeanCallback() {
                @Override
                public void onFail(int s) {
                    Toast.makeText(holder.getConvertView().getContext(), "关注失败", Toast.LENGTH_SHORT).show();
                    holder.getTextView(R.id.foucs_shoper).setEnabled(true);
                }

                @Override
                public void onSuccess(int status, BaseBean response) {
                    holder.getTextView(R.id.foucs_shoper).setText("已关注");
                    holder.getTextView(R.id.foucs_shoper).setEnabled(false);
                    Toast.makeText(holder.getConvertView().getContext(), "已关注！～～", Toast.LENGTH_SHORT).show();
                }
            });
            // The call is tied to the lifecycle only when the view's context is a LifecycleOwner.
            if(v.getContext() instanceof LifecycleOwner){
                LifecycleOwner owner= (LifecycleOwner) v.getContext();
                ApiExecutor.bindToLifecycle(call, owner);
            }
        });

        // The free_pay marker follows the isFree flag from the constructor.
        if(isFree){
            holder.getView(R.id.free_pay).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.free_pay).setVisibility(View.GONE);
        }

        holder.getView(R.id.detail_huabei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShowHuabei();
                }
            }
        });
        // Only the first two coupons become chips, each 100dp by 30dp with a 10dp right margin.
        // Tapping a chip reports its coupon id to onShowCoupons.
        if(coupons!=null&&coupons.size()>0){
            FlexboxLayout flow = holder.getView(R.id.flow);
            ((View)flow.getParent()).setVisibility(View.VISIBLE);

            // A recycled view may still hold chips from an earlier bind, so they are removed
            // before rebuilding. Apart from that, both branches add the same chips.
            if (flow.getChildCount() != 0) {
                flow.removeAllViews();
                for(int i = 0; i < 2; i++){
                    if(i<coupons.size()){
                        Coupon coupon=coupons.get(i);
                        MilanLogger.debug("detail coupon :"+"满"+coupon.getLimitPrice()+"减"+coupon.getPrice());
                        TextView textView = (TextView) LayoutInflater.from(holder.getConvertView().getContext()).inflate(R.layout.item_detail_coupon,null);
                        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                                DensityUtils.dp2px(holder.getConvertView().getContext(), 100),
                                DensityUtils.dp2px(holder.getConvertView().getContext(), 30));
                        layoutParams.setMargins(0, 0,
                                DensityUtils.dp2px(holder.getConvertView().getContext(), 10),0);
                        textView.setLayoutParams(layoutParams);
                        textView.setText("满"+coupon.getLimitPrice()+"减"+coupon.getPrice());
                        textView.setTag(coupon.getCouponId());
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int couponId= (int) v.getTag();
                                if(listener!=null){
                                    listener.onShowCoupons(couponId);
                                }
                            }
                        });
                        flow.addView(textView);
                    }
                }
            } else {
                MilanLogger.debug("detail coupon :"+coupons.size());
                for(int i = 0; i < 2; i++){
                    if(i<coupons.size()){
                        Coupon coupon=coupons.get(i);
                        MilanLogger.debug("detail coupon :"+"满"+coupon.getLimitPrice()+"减"+coupon.getPrice());
                        TextView textView = (TextView) LayoutInflater.from(holder.getConvertView().getContext()).inflate(R.layout.item_detail_coupon,null);
                        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                                DensityUtils.dp2px(holder.getConvertView().getContext(), 100),
                                DensityUtils.dp2px(holder.getConvertView().getContext(), 30));
                        layoutParams.setMargins(0, 0,
                                DensityUtils.dp2px(holder.getConvertView().getContext(), 10),0);
                        textView.setText("满"+coupon.getLimitPrice()+"减"+coupon.getPrice());
                        textView.setTag(coupon.getCouponId());
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int couponId= (int) v.getTag();
                                if(listener!=null){
                                    listener.onShowCoupons(couponId);
                                }
                            }
                        });
                        textView.setLayoutParams(layoutParams);
                        flow.addView(textView);
                    }
                }
            }

        }else {
            ((View)holder.getView(R.id.flow).getParent()).setVisibility(View.GONE);
        }
        //是否收藏图标判断
        if(mData.getIs_collect()>0){
            ((CompoundButton)holder.getView(R.id.img_collect)).setChecked(true);
        }else {
            ((CompoundButton)holder.getView(R.id.img_collect)).setChecked(false);
        }

        holder.getView(R.id.img_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCollect();
                }
            }
        });

        // This is an installment estimate in cents. For a price of 100: a = 10000, and the
        // principal per period is 10000 / 12 = 833, or 833.3 if a carries one decimal, since mode
        // 1 is ROUND_DOWN kept at a's scale. The fee is 10000 × 0.075 = 750 rounded half-even, and
        // 750 / 12 = 62 rounded down. The total of 895 or 895.3 is shown as 8.95.
        BigDecimal a = BigDecimal.valueOf(mData.getPrice() * 100);
        BigDecimal b = new BigDecimal(12);
        BigDecimal split = a.divide(b, 1);




        //每期利息
        BigDecimal a_3user=BigDecimal.valueOf(a.multiply(   BigDecimal.valueOf(fei_12_user)).setScale(0,RoundingMode.HALF_EVEN).longValue());
        BigDecimal b_fei=new BigDecimal(12);
        BigDecimal temp=a_3user.divide(b_fei,1);

        split=temp.add(split);

        if(isFree){
            // Dividing by 100 is exact; setScale(2, HALF_EVEN) then rounds to two decimals for
            // display.
            holder.getTextView(R.id.detail_split).setText("[花呗分期] 最低每期" + split.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN).toString() + "元");
        } else {
            holder.getTextView(R.id.detail_split).setText("[花呗分期] 最低每期" + split.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN).toString() + "元");
        }

        holder.getView(R.id.detail_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) holder.getConvertView()
                            .getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied id comes from the extra_wechat preference and falls back to the
                // built-in default when that is unset.
                String wechat = AppHelper.instance.getStringPref("extra_wechat", "shop-service-001");
                    ClipData clip = ClipData.newPlainText("Label", wechat);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(holder.getConvertView().getContext(), "微信：" + wechat +",已复制到剪贴板", Toast.LENGTH_SHORT).show();
                }
            });
        RoundImageView img = (RoundImageView) holder.getImageView(R.id.shoper_img);
        Glide.with(img)
                .load(mData.getUserPicUrl())
                .into(img);


        // getShows must not be null. The show adapter survives rebinds and is filled only while
        // empty, so shows are added once per cell and later changes to the list are not picked up.
        if (mData.getShows().size() == 0) {
            holder.getView(R.id.show_container).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.show_container).setVisibility(View.VISIBLE);
            RecyclerView rv_show = holder.getView(R.id.item_recycler);
            rv_show.setLayoutManager(new LinearLayoutManager(holder.getConvertView().getContext(), RecyclerView.HORIZONTAL, false));
            if (mShowAdapter == null) {
                mShowAdapter = new RVSimpleAdapter();
            }
            rv_show.setAdapter(mShowAdapter);
            if (mShowAdapter.getSize() == 0) {
                mShowAdapter.addAll(getShowCell(mData.getShows()));
            }
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_description, parent, false);
        WindowManager wm = (WindowManager) parent.getContext().getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getHeight() / 4;

        return new RecyclerViewHolder(view);
    }



    @Override
    public void releaseResource(RecyclerViewHolder holder) {
        super.releaseResource(holder);
    }

    /**
     * Drops the references to the outer adapter and the banner adapter; neither is read in
     * onBindViewHolder.
     */
    public void release() {
        adapter = null;
        detailBannerAdapter = null;
    }

    /**
     * Supplies the coupons, users map and other data that the bind step reads; picUrl, adapter and
     * the video helpers are only stored here.
     */
    public DetailDescriptionCell(Detail data, List<Coupon> coupons, List<Advert> picUrl, RVSimpleAdapter adapter, GSYVideoHelper videoHelper, GSYVideoHelper.GSYVideoHelperBuilder smallVideoHelperBuilder, OnItemClickListener listener, boolean isFree, Map<String, Integer> users) {
        super(data);
        this.picUrl = picUrl;
        this.adapter = adapter;
        this.listener = listener;
        this.smallVideoHelper=videoHelper;
        this.gsySmallVideoHelperBuilder=smallVideoHelperBuilder;
        this.users = users;
        this.isFree = isFree;
        this.coupons=coupons;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    /**
     * Replaces the coupon list; the chips change only on the next bind.
     */
    public void setCoupon(List<Coupon> coupons){
        this.coupons=coupons;
    }
}
