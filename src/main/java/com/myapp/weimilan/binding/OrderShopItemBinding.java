/*
 * Turns the item_order_shop layout into an object with one typed field per view. inflate creates
 * the layout, attaches it to a parent if asked, and passes the root to bind. bind looks up seven
 * children by id in field order and stops at the first one that is absent, throwing with its
 * resource name. Only when all are found does the private constructor store them alongside the
 * root, which must be a LinearLayout.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

/**
 * ViewBinding for item_order_shop.xml
 */
public final class OrderShopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView, so the view under notice must be that class or a subclass; a
   * plain ImageView there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView notice;

  @NonNull
  public final Button orderBack;

  @NonNull
  public final AppCompatTextView shopCount;

  @NonNull
  public final AppCompatTextView shopDesc;

  @NonNull
  public final AppCompatTextView shopNum;

  @NonNull
  public final AppCompatImageView shopPic;

  @NonNull
  public final AppCompatTextView shopPrice;

  private OrderShopItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView notice, @NonNull Button orderBack,
      @NonNull AppCompatTextView shopCount,
      @NonNull AppCompatTextView shopDesc,
      @NonNull AppCompatTextView shopNum,
      @NonNull AppCompatImageView shopPic,
      @NonNull AppCompatTextView shopPrice) {
    this.rootView = rootView;
    this.notice = notice;
    this.orderBack = orderBack;
    this.shopCount = shopCount;
    this.shopDesc = shopDesc;
    this.shopNum = shopNum;
    this.shopPic = shopPic;
    this.shopPrice = shopPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params from a container and is not attached; the
    // caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate returning the item root instead of parent, which bind needs in
    // order to search children and cast the root to LinearLayout.
    View root = inflater.inflate(R.layout.item_order_shop, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderShopItemBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its id.
    int id;
    // Lookups run in the order the fields are declared. The first missing id breaks out with that
    // id still held in id.
    missingId: {
      id = R.id.notice;
      AppCompatImageView notice = rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.order_back;
      Button orderBack = rootView.findViewById(id);
      if (orderBack == null) {
        break missingId;
      }

      id = R.id.shop_count;
      AppCompatTextView shopCount = rootView.findViewById(id);
      if (shopCount == null) {
        break missingId;
      }

      id = R.id.shop_desc;
      AppCompatTextView shopDesc = rootView.findViewById(id);
      if (shopDesc == null) {
        break missingId;
      }

      id = R.id.shop_num;
      AppCompatTextView shopNum = rootView.findViewById(id);
      if (shopNum == null) {
        break missingId;
      }

      id = R.id.shop_pic;
      AppCompatImageView shopPic = rootView.findViewById(id);
      if (shopPic == null) {
        break missingId;
      }

      id = R.id.shop_price;
      AppCompatTextView shopPrice = rootView.findViewById(id);
      if (shopPrice == null) {
        break missingId;
      }

      // Reached only after all seven lookups have returned non-null.
      return new OrderShopItemBinding((LinearLayout) rootView, notice, orderBack, shopCount,
          shopDesc, shopNum, shopPic, shopPrice);
    }
    // Example: if notice and order_back resolve but shop_count does not, the message is "Missing
    // required view with ID: " followed by a name of the form package:id/shop_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
