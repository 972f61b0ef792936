/*
 * Binds the order total section, whose root is a LinearLayout rather than a RelativeLayout, to
 * seventeen TextView fields found by id. inflate builds the view tree from item_order_total and
 * bind looks each id up in a fixed order, creating the binding only when every view exists. All
 * fields are final and assigned once in the private constructor, so callers read and write text
 * through fields that never change after bind. Any missing id ends bind with a
 * NullPointerException carrying that id's resource name.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ItemOrderTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView copyNo;

  @NonNull
  public final TextView copyTrack;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView countTitle;

  @NonNull
  public final TextView coupon;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView levelTitle;

  @NonNull
  public final TextView midou;

  @NonNull
  public final TextView midouTitle;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView orderTrade;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each of
   * the seventeen views for null.
   */
  private ItemOrderTotalBinding(@NonNull LinearLayout root, @NonNull TextView copyNo,
      @NonNull TextView copyTrack, @NonNull TextView count, @NonNull TextView countTitle, @NonNull TextView coupon,
      @NonNull TextView couponTitle, @NonNull TextView createTime, @NonNull TextView level,
      @NonNull TextView levelTitle, @NonNull TextView midou, @NonNull TextView midouTitle,
      @NonNull TextView orderNo, @NonNull TextView orderTrade, @NonNull TextView price,
      @NonNull TextView priceTitle, @NonNull TextView total, @NonNull TextView totalTitle) {
    this.root = root;
    this.copyNo = copyNo;
    this.copyTrack = copyTrack;
    this.count = count;
    this.countTitle = countTitle;
    this.coupon = coupon;
    this.couponTitle = couponTitle;
    this.createTime = createTime;
    this.level = level;
    this.levelTitle = levelTitle;
    this.midou = midou;
    this.midouTitle = midouTitle;
    this.orderNo = orderNo;
    this.orderTrade = orderTrade;
    this.price = price;
    this.priceTitle = priceTitle;
    this.total = total;
    this.totalTitle = totalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOrderTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attach, so the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed as false to the inflater and handled below, so the root returned
    // for binding is the inflated LinearLayout even when it is added to a parent.
    View root = inflater.inflate(R.layout.item_order_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderTotalBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The seventeen lookups run in alphabetical id order, from copy_no to total_title, and the
    // block is left at the first null. If coupon and price were both absent, only coupon would be
    // reported.
    missingId: {
      id = R.id.copy_no;
      TextView copyNo = rootView.findViewById(id);
      if (copyNo == null) {
        break missingId;
      }

      id = R.id.copy_track;
      TextView copyTrack = rootView.findViewById(id);
      if (copyTrack == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.count_title;
      TextView countTitle = rootView.findViewById(id);
      if (countTitle == null) {
        break missingId;
      }

      id = R.id.coupon;
      TextView coupon = rootView.findViewById(id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.coupon_title;
      TextView couponTitle = rootView.findViewById(id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = rootView.findViewById(id);
      if (level == null) {
        break missingId;
      }

      id = R.id.level_title;
      TextView levelTitle = rootView.findViewById(id);
      if (levelTitle == null) {
        break missingId;
      }

      id = R.id.midou;
      TextView midou = rootView.findViewById(id);
      if (midou == null) {
        break missingId;
      }

      id = R.id.midou_title;
      TextView midouTitle = rootView.findViewById(id);
      if (midouTitle == null) {
        break missingId;
      }

      id = R.id.order_no;
      TextView orderNo = rootView.findViewById(id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.order_trade;
      TextView orderTrade = rootView.findViewById(id);
      if (orderTrade == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_title;
      TextView priceTitle = rootView.findViewById(id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_title;
      TextView totalTitle = rootView.findViewById(id);
      if (totalTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemOrderTotalBinding((LinearLayout) rootView, copyNo, copyTrack, count,
          countTitle, coupon, couponTitle, createTime, level, levelTitle, midou, midouTitle,
          orderNo, orderTrade, price, priceTitle, total, totalTitle);
    }
    // id still holds the lookup that failed, and getResourceName gives its full name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
