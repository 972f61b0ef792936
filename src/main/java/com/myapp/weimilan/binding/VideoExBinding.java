/*
 * Gives typed, non-null access to the 19 required child views of the item_video_ex layout, whose
 * root is a RelativeLayout. inflate creates the hierarchy from that layout, optionally adds it to
 * a parent, and passes the root to bind. bind resolves each child by id in a fixed order and
 * throws a NullPointerException naming the first one missing; otherwise it builds an immutable
 * binding through the private constructor. Callers reach the whole item through getRoot and the
 * individual views through the public final fields.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.RoundImageView;

public final class VideoExBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CheckBox cbStore;

  @NonNull
  public final ImageView closeShop;

  @NonNull
  public final TextView focusCount;

  @NonNull
  public final AppCompatImageView imgVideoFavour;

  /**
   * This field and videoToShop drop the layout_ prefix of their ids, layout_video_right_btn_group
   * and layout_video_to_shop, so search by the id string rather than the field name when tracing
   * them in XML.
   */
  @NonNull
  public final LinearLayout videoRightBtnGroup;

  @NonNull
  public final LinearLayout videoToShop;

  @NonNull
  public final ImageView listItemBtn;

  /**
   * llCart, llShareVideo and llUpVideo are LinearLayoutCompat while llMessage is a plain
   * LinearLayout; changing a container's class in XML requires changing the field type and the
   * matching local in bind, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llCart;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayoutCompat llShareVideo;

  @NonNull
  public final LinearLayoutCompat llUpVideo;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlLinkShop;

  @NonNull
  public final RelativeLayout rlStore;

  @NonNull
  public final TextView shareCount;

  @NonNull
  public final RoundImageView storeImg;

  @NonNull
  public final TextView videoGoodsDesc;

  /**
   * A bare FrameLayout; the binding attaches no player or content to it, so anything shown inside
   * is added by callers.
   */
  @NonNull
  public final FrameLayout videoItemPlayer;

  @NonNull
  public final TextView videoShopTitle;

  /**
   * Private: only bind constructs it, after every argument has been checked non-null.
   */
  private VideoExBinding(@NonNull RelativeLayout root, @NonNull CheckBox cbStore,
      @NonNull ImageView closeShop, @NonNull TextView focusCount,
      @NonNull AppCompatImageView imgVideoFavour, @NonNull LinearLayout videoRightBtnGroup,
      @NonNull LinearLayout videoToShop, @NonNull ImageView listItemBtn,
      @NonNull LinearLayoutCompat llCart, @NonNull LinearLayout llMessage,
      @NonNull LinearLayoutCompat llShareVideo, @NonNull LinearLayoutCompat llUpVideo,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout rlLinkShop,
      @NonNull RelativeLayout rlStore, @NonNull TextView shareCount,
      @NonNull RoundImageView storeImg, @NonNull TextView videoGoodsDesc,
      @NonNull FrameLayout videoItemPlayer, @NonNull TextView videoShopTitle) {
    this.root = root;
    this.cbStore = cbStore;
    this.closeShop = closeShop;
    this.focusCount = focusCount;
    this.imgVideoFavour = imgVideoFavour;
    this.videoRightBtnGroup = videoRightBtnGroup;
    this.videoToShop = videoToShop;
    this.listItemBtn = listItemBtn;
    this.llCart = llCart;
    this.llMessage = llMessage;
    this.llShareVideo = llShareVideo;
    this.llUpVideo = llUpVideo;
    this.recycler = recycler;
    this.rlLinkShop = rlLinkShop;
    this.rlStore = rlStore;
    this.shareCount = shareCount;
    this.storeImg = storeImg;
    this.videoGoodsDesc = videoGoodsDesc;
    this.videoItemPlayer = videoItemPlayer;
    this.videoShopTitle = videoShopTitle;
  }

  /**
   * The covariant return gives callers the RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the layout_ attributes on the root are dropped and the view gets default
   * LayoutParams from whatever container later adds it.
   */
  @NonNull
  public static VideoExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater: the parent only supplies LayoutParams and
    // addView does the attaching, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_video_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, and there is no explicit null check, so a null rootView
   * fails at the first findViewById.
   */
  @NonNull
  public static VideoExBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for which id is reported: with cb_store and close_shop present but
      // focus_count absent, id stays R.id.focus_count and the other 16 lookups are skipped.
      id = R.id.cb_store;
      CheckBox cbStore = rootView.findViewById(id);
      if (cbStore == null) {
        break missingId;
      }

      id = R.id.close_shop;
      ImageView closeShop = rootView.findViewById(id);
      if (closeShop == null) {
        break missingId;
      }

      id = R.id.focus_count;
      TextView focusCount = rootView.findViewById(id);
      if (focusCount == null) {
        break missingId;
      }

      id = R.id.img_video_favour;
      // The generic findViewById casts on assignment, so a view with this id but a different class
      // throws ClassCastException instead of the missing-view error.
      AppCompatImageView imgVideoFavour = rootView.findViewById(id);
      if (imgVideoFavour == null) {
        break missingId;
      }

      id = R.id.layout_video_right_btn_group;
      LinearLayout videoRightBtnGroup = rootView.findViewById(id);
      if (videoRightBtnGroup == null) {
        break missingId;
      }

      id = R.id.layout_video_to_shop;
      LinearLayout videoToShop = rootView.findViewById(id);
      if (videoToShop == null) {
        break missingId;
      }

      id = R.id.list_item_btn;
      ImageView listItemBtn = rootView.findViewById(id);
      if (listItemBtn == null) {
        break missingId;
      }

      id = R.id.ll_cart;
      LinearLayoutCompat llCart = rootView.findViewById(id);
      if (llCart == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = rootView.findViewById(id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.ll_share_video;
      LinearLayoutCompat llShareVideo = rootView.findViewById(id);
      if (llShareVideo == null) {
        break missingId;
      }

      id = R.id.ll_up_video;
      LinearLayoutCompat llUpVideo = rootView.findViewById(id);
      if (llUpVideo == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_link_shop;
      RelativeLayout rlLinkShop = rootView.findViewById(id);
      if (rlLinkShop == null) {
        break missingId;
      }

      id = R.id.rl_store;
      RelativeLayout rlStore = rootView.findViewById(id);
      if (rlStore == null) {
        break missingId;
      }

      id = R.id.share_count;
      TextView shareCount = rootView.findViewById(id);
      if (shareCount == null) {
        break missingId;
      }

      id = R.id.store_img;
      RoundImageView storeImg = rootView.findViewById(id);
      if (storeImg == null) {
        break missingId;
      }

      id = R.id.video_goods_desc;
      TextView videoGoodsDesc = rootView.findViewById(id);
      if (videoGoodsDesc == null) {
        break missingId;
      }

      id = R.id.video_item_player;
      FrameLayout videoItemPlayer = rootView.findViewById(id);
      if (videoItemPlayer == null) {
        break missingId;
      }

      id = R.id.video_shop_title;
      TextView videoShopTitle = rootView.findViewById(id);
      if (videoShopTitle == null) {
        break missingId;
      }

      // Reached only after all 19 lookups returned non-null; the root cast follows them, so a
      // missing child is reported before a wrong root type.
      return new VideoExBinding((RelativeLayout) rootView, cbStore, closeShop, focusCount,
          imgVideoFavour, videoRightBtnGroup, videoToShop, listItemBtn, llCart, llMessage,
          llShareVideo, llUpVideo, recycler, rlLinkShop, rlStore, shareCount, storeImg,
          videoGoodsDesc, videoItemPlayer, videoShopTitle);
    }
    // getResourceName gives the package:type/entry form, so the message ends in id/ plus the
    // missing id, for example id/video_shop_title if only that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
