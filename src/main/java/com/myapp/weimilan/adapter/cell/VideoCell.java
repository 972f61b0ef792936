/*
 * Shows one product video as a full-screen page with the author, like and share counts, a shop
 * link panel and a horizontal strip of related goods. Each bind gives a new cover image, the
 * player frame and the play button to the GSYVideoHelper under the tag "VideoCell". Tapping the
 * play button sets the helper's play slot, gives the builder this product's video URL and starts
 * playback. Like requests go through ShopApi and update the stored Goods on success. A delayed tap
 * opens the link panel three seconds after a bind unless the close button or a later bind cancels
 * it.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.colorful.widget.util.ApiExecutor;
import com.myapp.weimilan.AppHelper;
import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.api.BeanCallback;
import com.myapp.weimilan.api.ShopApi;
import com.myapp.weimilan.base.recycler.BaseCell;
import com.myapp.weimilan.base.recycler.RecyclerViewHolder;
import com.myapp.weimilan.base.recycler.SpaceItemDecoration3;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.bean.SubjectItem;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.ui.activity.UserOtherActivity;
import com.myapp.weimilan.utils.DensityUtils;
import com.myapp.weimilan.widget.RoundImageView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import io.reactivex.disposables.Disposable;

/**
 * Cell for one Goods item; the video helper and its builder come from the caller, while the view
 * fields are reassigned on every bind.
 */
public class VideoCell extends BaseCell<Goods> {

    public static final int TYPE = 15;
    /**
     * Key under which this cell registers its player with the video helper and selects it for
     * playback.
     */
    public static final String TAG = "VideoCell";
    private VideoCellListener listener;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private RVSimpleAdapter adapter;
    private boolean isPlay;
    private RecyclerView.Adapter mAdapter;

    /**
     * Frame that is handed to the video helper as this row's player container; replaced on each
     * bind.
     */
    private FrameLayout gsyVideoPlayer;


    private ImageView imageView;
    private ImageView listItemBtn;
    private int height;
    private RVSimpleAdapter subAdapter;

    public VideoCell(Goods data, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder, RVSimpleAdapter adapter) {
        super( data );
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        this.adapter = adapter;
    }

    public VideoCell(Goods data, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder, RVSimpleAdapter adapter, VideoCellListener listener) {
        super( data );
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        gsyVideoPlayer = (FrameLayout) holder.getView( R.id.video_item_player );

        // A new cover image is created on each bind and handed to the helper together with the
        // player frame; Glide fills it with the product thumbnail below.
        imageView = new ImageView( holder.getItemView().getContext() );
        if (imageView.getParent() != null) {
            ViewGroup parent = (ViewGroup) imageView.getParent();
            parent.removeAllViews();
        }

        RelativeLayout rl_link = (RelativeLayout) holder.getView( R.id.rl_link_shop );
        RecyclerView recycler = (RecyclerView) holder.getView( R.id.recycler );
        LinearLayoutManager layoutManager = new LinearLayoutManager( holder.getItemView().getContext(), RecyclerView.HORIZONTAL, false );
        recycler.setLayoutManager( layoutManager );
        // Holders are reused, so the spacing decoration is added only when none is present; adding
        // it on every bind would stack the spacing.
        if (recycler.getItemDecorationCount() == 0) {
            recycler.addItemDecoration(
                    new SpaceItemDecoration3( (int) DensityUtils.dip2px( holder.getItemView().getContext(), 2 ) ) );
        }
        // A new adapter holding one SubGoodsCell per subject item replaces whatever the reused
        // strip showed before.
        subAdapter = new RVSimpleAdapter();
        for (SubjectItem subjectItem : mData.getSubjectItem()) {
            subAdapter.add( new SubGoodsCell( subjectItem ) );
        }
        recycler.setAdapter( subAdapter );

        LinearLayout ll_message = (LinearLayout) holder.getView( R.id.ll_message );
        // Every bind starts with the message area shown and the link panel hidden; a tap on the
        // shop entry swaps the two.
        rl_link.setVisibility( View.GONE );
        ll_message.setVisibility( View.VISIBLE );
        ImageView favurImage = holder.getImageView( R.id.img_video_favour );
        listItemBtn = holder.getImageView( R.id.list_item_btn );
        imageView.setScaleType( ImageView.ScaleType.CENTER_CROP );
        Glide.with( holder.getItemView().getContext() ).load( mData.getThumbnailUrl() ).apply( new RequestOptions().skipMemoryCache( true ) ).into( imageView );
        //跳转链接
        holder.getView( R.id.layout_video_to_shop ).setOnClickListener( (view) -> {
            ll_message.setVisibility( View.GONE );
            rl_link.setVisibility( View.VISIBLE );
        } );
        holder.getView( R.id.close_shop ).setOnClickListener( (v) -> {
            View shopEntry = holder.getView( R.id.layout_video_to_shop );
            // Closing the panel also cancels the pending automatic open kept in the entry's tag,
            // so that tap cannot reopen the panel afterwards.
            shopEntry.removeCallbacks( (Runnable) shopEntry.getTag( R.id.layout_video_to_shop ) );
            ll_message.setVisibility( View.VISIBLE );
            rl_link.setVisibility( View.GONE );
        } );
        RoundImageView store_img = (RoundImageView) holder.getView( R.id.store_img );
        Glide.with( store_img ).load( mData.getHeadPicUrl() ).into( store_img );
        CheckBox cb_store = (CheckBox) holder.getView( R.id.cb_store );
        // getIs_focus sets the store check box and whether tapping the store opens the user page;
        // the like icon below depends on a different getter, getIsFocus.
        if (mData.getIs_focus() == 1) {
            cb_store.setChecked( true );
            holder.getView( R.id.rl_store ).setOnClickListener( null );

        } else {
            cb_store.setChecked( false );
            holder.getView( R.id.rl_store ).setOnClickListener( v -> {
                Context context = holder.getItemView().getContext();

                Intent intent = new Intent( context, UserOtherActivity.class );
                // The author's user id goes into the intent as an Integer extra under the key
                // "id".
                intent.putExtra( "id", Integer.valueOf( mData.getUserId() ) );
                context.startActivity( intent );
            } );

        }
        // Concatenating with an empty string passes text to setText; the int overload of setText
        // would treat the number as a resource id.
        holder.getTextView( R.id.focus_count ).setText( mData.getFocusCount() + "" );
        holder.getTextView( R.id.share_count ).setText( mData.getShareCount() + "" );

        if (mData.getIsFocus() == 1) {
            Glide.with( holder.getItemView().getContext() ).load( R.mipmap.video_favoured ).into( favurImage );
            holder.getView( R.id.ll_up_video ).setOnClickListener( null );
        } else {
            Glide.with( holder.getItemView().getContext() ).load( R.mipmap.video_favours_uncheck ).into( favurImage );

            holder.getView( R.id.ll_up_video ).setOnClickListener( (v) -> {
                // The user id sent with the like comes from AppHelper's checkLogin, called with
                // this row's context.
                int userId = AppHelper.instance.checkLogin( holder.getItemView().getContext() );
                // The request is sent with the product id, and its result arrives through the
                // BeanCallback; the returned Disposable lets the request be cancelled.
                Disposable disposable = ShopApi.INSTANCE.updateVideo( mData.getProductId(), userId, new BeanCallback() {
                    @Override
                    public void onFail(int target) {
                        Toast.makeText( holder.getItemView().getContext(), "网络异常", Toast.LENGTH_SHORT ).show();
                    }

                    @Override
                    public void onSuccess(int target, BaseBean result) {
                        // On success the icon, the stored count and the like flag change in place
                        // and the click is removed, so later taps and later binds send no further
                        // like; for example, a count of 12 becomes 13.
                        Glide.with( holder.getItemView().getContext() ).load( R.mipmap.video_favoured ).into( favurImage );
                        mData.setFocusCount( mData.getFocusCount() + 1 );
                        mData.setIsFocus( 1 );
                        holder.getTextView( R.id.focus_count ).setText( mData.getFocusCount() + "" );
                        holder.getView( R.id.ll_up_video ).setOnClickListener( null );
                    }
                } );
                // The request is tied to the context's lifecycle only when the context is a
                // LifecycleOwner.
                if (v.getContext() instanceof LifecycleOwner) {
                    ApiExecutor.bindLifecycle( disposable, (LifecycleOwner) v.getContext() );
                }


            } );
        }
        holder.getView( R.id.ll_share_video ).setOnClickListener( (v) -> {
            if (listener != null) {
                // The position passed on is the one captured when this row was bound.
                listener.onShare( position );
            }
        } );
        holder.getView( R.id.ll_cart ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.addCart();
                }
            }
        } );
        // After 3000 ms the link panel opens by simulating a tap. A bind replaces any such tap
        // still pending on this row.
        View toShop = holder.getView( R.id.layout_video_to_shop );
        toShop.removeCallbacks( (Runnable) toShop.getTag( R.id.layout_video_to_shop ) );
        Runnable openLink = () -> {
            toShop.performClick();
        };
        // The runnable is stored under the entry's own id as the tag key, so the close button and
        // the next bind can find and remove it.
        toShop.setTag( R.id.layout_video_to_shop, openLink );
        toShop.postDelayed( openLink, 3000 );
        // Registers this position's cover image, player frame and play button with the helper
        // under TAG.
        smallVideoHelper.addVideoPlayer( position, imageView,
                TAG,
                gsyVideoPlayer,
                listItemBtn );
        listItemBtn.setVisibility( View.GONE );
        holder.getTextView( R.id.video_shop_title ).setText( "@" + mData.getUserName() );
        holder.getTextView( R.id.video_goods_desc ).setText( mData.getDescription() );

        listItemBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is refreshed both before and after playback starts, so rows rebind
                // against the helper's changed play state.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The play slot is set to position 0 with TAG, and the builder gets the URL before
                // startPlay, which plays with the builder's settings.
                smallVideoHelper.setPlayPositionAndTag( 0,
                        TAG );

                String url = mData.getVideoUrl();
                gsySmallVideoHelperBuilder.setUrl( url );
                smallVideoHelper.startPlay();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }


            }
        } );
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_video_ex, null );
        view.findViewById( R.id.video_item_player );
        // The status bar height comes from the platform's dimen resource; if that resource is not
        // found, the id is 0 and the height falls back to 0.
        int resourceId = parent.getContext().getResources().getIdentifier( "status_bar_height", "dimen", "android" );
        int statusBarHeight = resourceId > 0 ? parent.getContext().getResources().getDimensionPixelSize( resourceId ) : 0;
        WindowManager wm = (WindowManager) parent.getContext().getSystemService( Context.WINDOW_SERVICE );
        // Full height of the default display, in pixels.
        int height = wm.getDefaultDisplay().getHeight();
        // stretch the item to the screen height minus the status bar once it is laid out
        view.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself, so the resize runs only before the first
                        // draw; for example, a 2340 px display with an 80 px status bar gives a
                        // 2260 px item.
                        view.getViewTreeObserver().removeOnPreDrawListener( this );
                        resizeHeight( view, height - statusBarHeight );
                        return true;
                    }
                } );

        return new RecyclerViewHolder( view );
    }

    @Override
    public void releaseResource(RecyclerViewHolder holder) {
        super.releaseResource( holder );
    }

    private void resizeHeight(View view, int h) {
        // The cast needs RecyclerView layout params, which the item has once the RecyclerView has
        // attached and laid it out.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lp.height = h;
        view.setLayoutParams( lp );
    }
    /**
     * Callbacks for the share and cart buttons; when no listener was passed to the constructor,
     * both buttons do nothing.
     */
    public interface VideoCellListener {
        void onShare(int position);

        void addCart();
    }
}
