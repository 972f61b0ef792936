/*
 * Gives typed, non-null access to the views of the item_detail_description layout. The static
 * inflate methods create the view hierarchy from that layout and hand its root to bind. bind looks
 * up 28 required descendants by id and throws a NullPointerException naming the first one missing;
 * otherwise it passes them all to the private constructor. The resulting object only stores
 * references and holds no other state, and getRoot returns the top-level LinearLayout for adding
 * to a screen or list item.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.RoundImageView;

/**
 * Instances are immutable: every field is final and set once by the constructor, so a binding
 * always refers to the view objects it was created with.
 */
public final class DetailDescriptionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Each public field below holds a descendant that bind found by id; since bind throws before
   * constructing when any lookup returns null, none of them can be null on a constructed binding.
   */
  @NonNull
  public final TextView detailBank;

  @NonNull
  public final TextView detailDate;

  @NonNull
  public final TextView detailDescription;

  @NonNull
  public final RelativeLayout detailHuabei;

  @NonNull
  public final TextView detailPrice;

  @NonNull
  public final TextView detailSplit;

  @NonNull
  public final TextView detailStock;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final RelativeLayout detailWechat;

  /**
   * Container type from the Google flexbox library, so changing this view's class in XML also
   * requires changing this field and its local in bind.
   */
  @NonNull
  public final FlexboxLayout flow;

  @NonNull
  public final TextView foucsShoper;

  @NonNull
  public final TextView foucsShoperBottom;

  @NonNull
  public final TextView freePay;

  @NonNull
  public final CheckBox imgCollect;

  /**
   * Only the RecyclerView is fetched here; no adapter or layout manager is attached, so callers
   * must set both before any items show.
   */
  @NonNull
  public final RecyclerView itemRecycler;

  @NonNull
  public final RecyclerView linkShops;

  @NonNull
  public final LinearLayout llLinkShop;

  @NonNull
  public final LinearLayout numContainer;

  @NonNull
  public final TextView shoperDetail;

  @NonNull
  public final RoundImageView shoperImg;

  @NonNull
  public final TextView shoperInTime;

  @NonNull
  public final TextView shoperName;

  @NonNull
  public final LinearLayout showContainer;

  @NonNull
  public final TextView tvSellfor;

  @NonNull
  public final RelativeLayout userContainer;

  @NonNull
  public final TextView userFans;

  @NonNull
  public final TextView userShare;

  @NonNull
  public final TextView userUpload;

  /**
   * Private, so bind is the only way to build an instance and every argument has already been
   * checked non-null there.
   */
  private DetailDescriptionBinding(@NonNull LinearLayout root, @NonNull TextView detailBank,
      @NonNull TextView detailDate, @NonNull TextView detailDescription,
      @NonNull RelativeLayout detailHuabei, @NonNull TextView detailPrice,
      @NonNull TextView detailSplit, @NonNull TextView detailStock, @NonNull TextView detailTitle,
      @NonNull RelativeLayout detailWechat, @NonNull FlexboxLayout flow,
      @NonNull TextView foucsShoper, @NonNull TextView foucsShoperBottom,
      @NonNull TextView freePay, @NonNull CheckBox imgCollect, @NonNull RecyclerView itemRecycler,
      @NonNull RecyclerView linkShops, @NonNull LinearLayout llLinkShop,
      @NonNull LinearLayout numContainer, @NonNull TextView shoperDetail,
      @NonNull RoundImageView shoperImg, @NonNull TextView shoperInTime,
      @NonNull TextView shoperName, @NonNull LinearLayout showContainer,
      @NonNull TextView tvSellfor, @NonNull RelativeLayout userContainer,
      @NonNull TextView userFans, @NonNull TextView userShare, @NonNull TextView userUpload) {
    this.root = root;
    this.detailBank = detailBank;
    this.detailDate = detailDate;
    this.detailDescription = detailDescription;
    this.detailHuabei = detailHuabei;
    this.detailPrice = detailPrice;
    this.detailSplit = detailSplit;
    this.detailStock = detailStock;
    this.detailTitle = detailTitle;
    this.detailWechat = detailWechat;
    this.flow = flow;
    this.foucsShoper = foucsShoper;
    this.foucsShoperBottom = foucsShoperBottom;
    this.freePay = freePay;
    this.imgCollect = imgCollect;
    this.itemRecycler = itemRecycler;
    this.linkShops = linkShops;
    this.llLinkShop = llLinkShop;
    this.numContainer = numContainer;
    this.shoperDetail = shoperDetail;
    this.shoperImg = shoperImg;
    this.shoperInTime = shoperInTime;
    this.shoperName = shoperName;
    this.showContainer = showContainer;
    this.tvSellfor = tvSellfor;
    this.userContainer = userContainer;
    this.userFans = userFans;
    this.userShare = userShare;
    this.userUpload = userUpload;
  }

  /**
   * Satisfies the ViewBinding contract with the narrower LinearLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Shortcut with no parent: the layout_ attributes on the root tag have no ViewGroup to build
   * LayoutParams from, so they are dropped and the view gets default parameters from whatever
   * container later adds it.
   */
  @NonNull
  public static DetailDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies LayoutParams and the
    // explicit addView below does the attaching; attachToParent true with a null parent therefore
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_detail_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and validation live in bind so that a view inflated elsewhere can be bound the same
    // way.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the expected ids, but the root itself must be a
   * LinearLayout. Unlike the two smaller bindings in this package there is no explicit null check
   * on rootView, so a null argument fails at the first findViewById call.
   */
  @NonNull
  public static DetailDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. Example: if detail_bank and
      // detail_date exist but detail_description is absent, id is left at R.id.detail_description,
      // the remaining 25 lookups are skipped, and that name ends up in the exception message.
      id = R.id.detail_bank;
      // findViewById is generic, so the result is cast to TextView on assignment; a view with this
      // id but a different class causes a ClassCastException rather than the missing-view error.
      TextView detailBank = rootView.findViewById(id);
      if (detailBank == null) {
        break missingId;
      }

      id = R.id.detail_date;
      TextView detailDate = rootView.findViewById(id);
      if (detailDate == null) {
        break missingId;
      }

      id = R.id.detail_description;
      TextView detailDescription = rootView.findViewById(id);
      if (detailDescription == null) {
        break missingId;
      }

      id = R.id.detail_huabei;
      RelativeLayout detailHuabei = rootView.findViewById(id);
      if (detailHuabei == null) {
        break missingId;
      }

      id = R.id.detail_price;
      TextView detailPrice = rootView.findViewById(id);
      if (detailPrice == null) {
        break missingId;
      }

      id = R.id.detail_split;
      TextView detailSplit = rootView.findViewById(id);
      if (detailSplit == null) {
        break missingId;
      }

      id = R.id.detail_stock;
      TextView detailStock = rootView.findViewById(id);
      if (detailStock == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView detailTitle = rootView.findViewById(id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.detail_wechat;
      RelativeLayout detailWechat = rootView.findViewById(id);
      if (detailWechat == null) {
        break missingId;
      }

      id = R.id.flow;
      FlexboxLayout flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.foucs_shoper;
      TextView foucsShoper = rootView.findViewById(id);
      if (foucsShoper == null) {
        break missingId;
      }

      id = R.id.foucs_shoper_bottom;
      TextView foucsShoperBottom = rootView.findViewById(id);
      if (foucsShoperBottom == null) {
        break missingId;
      }

      id = R.id.free_pay;
      TextView freePay = rootView.findViewById(id);
      if (freePay == null) {
        break missingId;
      }

      id = R.id.img_collect;
      CheckBox imgCollect = rootView.findViewById(id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.item_recycler;
      RecyclerView itemRecycler = rootView.findViewById(id);
      if (itemRecycler == null) {
        break missingId;
      }

      id = R.id.link_shops;
      RecyclerView linkShops = rootView.findViewById(id);
      if (linkShops == null) {
        break missingId;
      }

      id = R.id.ll_link_shop;
      LinearLayout llLinkShop = rootView.findViewById(id);
      if (llLinkShop == null) {
        break missingId;
      }

      id = R.id.num_container;
      LinearLayout numContainer = rootView.findViewById(id);
      if (numContainer == null) {
        break missingId;
      }

      id = R.id.shoper_detail;
      TextView shoperDetail = rootView.findViewById(id);
      if (shoperDetail == null) {
        break missingId;
      }

      id = R.id.shoper_img;
      RoundImageView shoperImg = rootView.findViewById(id);
      if (shoperImg == null) {
        break missingId;
      }

      id = R.id.shoper_in_time;
      TextView shoperInTime = rootView.findViewById(id);
      if (shoperInTime == null) {
        break missingId;
      }

      id = R.id.shoper_name;
      TextView shoperName = rootView.findViewById(id);
      if (shoperName == null) {
        break missingId;
      }

      id = R.id.show_container;
      LinearLayout showContainer = rootView.findViewById(id);
      if (showContainer == null) {
        break missingId;
      }

      id = R.id.tv_sellfor;
      TextView tvSellfor = rootView.findViewById(id);
      if (tvSellfor == null) {
        break missingId;
      }

      id = R.id.user_container;
      RelativeLayout userContainer = rootView.findViewById(id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_fans;
      TextView userFans = rootView.findViewById(id);
      if (userFans == null) {
        break missingId;
      }

      id = R.id.user_share;
      TextView userShare = rootView.findViewById(id);
      if (userShare == null) {
        break missingId;
      }

      id = R.id.user_upload;
      TextView userUpload = rootView.findViewById(id);
      if (userUpload == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The root cast comes after them, so a missing
      // child is reported before a root of the wrong type, which would raise a ClassCastException
      // here.
      return new DetailDescriptionBinding((LinearLayout) rootView, detailBank, detailDate,
          detailDescription, detailHuabei, detailPrice, detailSplit, detailStock, detailTitle,
          detailWechat, flow, foucsShoper, foucsShoperBottom, freePay, imgCollect, itemRecycler,
          linkShops, llLinkShop, numContainer, shoperDetail, shoperImg, shoperInTime, shoperName,
          showContainer, tvSellfor, userContainer, userFans, userShare, userUpload);
    }
    // getResourceName returns the full package:type/entry form, so the message names the exact id,
    // for instance ending in id/detail_title when that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
