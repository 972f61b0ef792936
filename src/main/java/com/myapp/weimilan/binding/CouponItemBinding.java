/*
 * Gives typed access to the item_coupon layout: a RelativeLayout root holding a container, seven
 * TextViews and one ImageView. inflate creates the tree, optionally adds it to a parent, then
 * hands the root to bind. bind finds the nine children in a fixed order and fails on the first
 * that is absent, so a returned holder always has every field set. getRoot exposes the root view
 * that callers add to or return from their own view code.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class CouponItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout couponContainer;

  @NonNull
  public final TextView couponLimit;

  @NonNull
  public final TextView couponName;

  @NonNull
  public final TextView couponPrice;

  @NonNull
  public final TextView couponScope;

  @NonNull
  public final TextView couponState;

  @NonNull
  public final TextView couponTime;

  @NonNull
  public final TextView couponUser;

  @NonNull
  public final ImageView imgPass;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private CouponItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout couponContainer, @NonNull TextView couponLimit,
      @NonNull TextView couponName, @NonNull TextView couponPrice, @NonNull TextView couponScope,
      @NonNull TextView couponState, @NonNull TextView couponTime, @NonNull TextView couponUser,
      @NonNull ImageView imgPass) {
    this.rootView = rootView;
    this.couponContainer = couponContainer;
    this.couponLimit = couponLimit;
    this.couponName = couponName;
    this.couponPrice = couponPrice;
    this.couponScope = couponScope;
    this.couponState = couponState;
    this.couponTime = couponTime;
    this.couponUser = couponUser;
    this.imgPass = imgPass;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root itself. The parent only
    // supplies matching layout params.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // For example, if coupon_name is absent but coupon_container and coupon_limit exist, id still
    // holds R.id.coupon_name when the block is left, so the exception names coupon_name and no
    // later ids are checked.
    missingId: {
      id = R.id.coupon_container;
      RelativeLayout couponContainer = (RelativeLayout) rootView.findViewById(id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.coupon_limit;
      TextView couponLimit = (TextView) rootView.findViewById(id);
      if (couponLimit == null) {
        break missingId;
      }

      id = R.id.coupon_name;
      TextView couponName = (TextView) rootView.findViewById(id);
      if (couponName == null) {
        break missingId;
      }

      id = R.id.coupon_price;
      TextView couponPrice = (TextView) rootView.findViewById(id);
      if (couponPrice == null) {
        break missingId;
      }

      id = R.id.coupon_scope;
      TextView couponScope = (TextView) rootView.findViewById(id);
      if (couponScope == null) {
        break missingId;
      }

      id = R.id.coupon_state;
      TextView couponState = (TextView) rootView.findViewById(id);
      if (couponState == null) {
        break missingId;
      }

      id = R.id.coupon_time;
      TextView couponTime = (TextView) rootView.findViewById(id);
      if (couponTime == null) {
        break missingId;
      }

      id = R.id.coupon_user;
      TextView couponUser = (TextView) rootView.findViewById(id);
      if (couponUser == null) {
        break missingId;
      }

      id = R.id.img_pass;
      ImageView imgPass = (ImageView) rootView.findViewById(id);
      if (imgPass == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root is
      // another type. A child whose class does not match its cast fails the same way, not with the
      // missing-view message.
      return new CouponItemBinding((RelativeLayout) rootView, couponContainer, couponLimit,
          couponName, couponPrice, couponScope, couponState, couponTime, couponUser, imgPass);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // ":id/coupon_limit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
