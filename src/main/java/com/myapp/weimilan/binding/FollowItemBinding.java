/*
 * Wraps the adapter_follow layout, a LinearLayout root with eleven descendants found by id, in a
 * single object with typed final fields. Callers either use the inflate overloads, which always
 * end in bind, or call bind on a view they already hold. bind checks each id in a fixed order and
 * constructs the binding only when all eleven are present. The first absent id stops the lookup
 * with a NullPointerException carrying that id's resource name.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.RoundImageView;

public final class FollowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView descShop;

  @NonNull
  public final TextView detail;

  @NonNull
  public final CheckBox focus;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView imgShop;

  /**
   * Bound from R.id.iv_user_head, so this field's name and the layout id differ.
   */
  @NonNull
  public final RoundImageView userHead;

  @NonNull
  public final TextView release;

  @NonNull
  public final TextView shopPrice;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userTime;

  private FollowItemBinding(@NonNull LinearLayout rootLayout, @NonNull TextView descShop,
      @NonNull TextView detail, @NonNull CheckBox focus, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull ImageView imgShop, @NonNull RoundImageView userHead,
      @NonNull TextView release, @NonNull TextView shopPrice, @NonNull TextView userName,
      @NonNull TextView userTime) {
    this.rootLayout = rootLayout;
    this.descShop = descShop;
    this.detail = detail;
    this.focus = focus;
    this.img2 = img2;
    this.img3 = img3;
    this.imgShop = imgShop;
    this.userHead = userHead;
    this.release = release;
    this.shopPrice = shopPrice;
    this.userName = userName;
    this.userTime = userTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FollowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, so the parent only provides layout
    // params. If attachToParent is true the root is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, from desc_shop through user_time. If only focus and user_time
    // are missing, the break happens at focus and the message names focus, never user_time.
    missingId: {
      id = R.id.desc_shop;
      TextView descShop = rootView.findViewById(id);
      if (descShop == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.focus;
      // The generic result is assigned to a CheckBox, so a view with this id of an unrelated type
      // causes a ClassCastException here rather than a break to the missing-id path.
      CheckBox focus = rootView.findViewById(id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img_shop;
      ImageView imgShop = rootView.findViewById(id);
      if (imgShop == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      RoundImageView userHead = rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.release;
      TextView release = rootView.findViewById(id);
      if (release == null) {
        break missingId;
      }

      id = R.id.shop_price;
      TextView shopPrice = rootView.findViewById(id);
      if (shopPrice == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_time;
      TextView userTime = rootView.findViewById(id);
      if (userTime == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout runs only after every lookup has succeeded.
      return new FollowItemBinding((LinearLayout) rootView, descShop, detail, focus, img2, img3,
          imgShop, userHead, release, shopPrice, userName, userTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
