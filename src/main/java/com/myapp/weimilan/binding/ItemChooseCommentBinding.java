/*
 * Binds one item layout showing an order remark and time, a shop description, image and price, and
 * a user avatar and name. inflate creates R.layout.item_choose_comment, optionally adds it to a
 * parent, and calls bind. bind resolves the seven child views and wraps them with the LinearLayout
 * root.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.RoundImageView;

public final class ItemChooseCommentBinding implements ViewBinding {

  /**
   * Returned by getRoot; bind requires the inflated root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderRemark;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView shopDesc;

  @NonNull
  public final ImageView shopFirst;

  @NonNull
  public final TextView shopPrice;

  @NonNull
  public final RoundImageView userHead;

  @NonNull
  public final TextView userName;

  private ItemChooseCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderRemark, @NonNull TextView orderTime,
      @NonNull TextView shopDesc, @NonNull ImageView shopFirst,
      @NonNull TextView shopPrice, @NonNull RoundImageView userHead,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.orderRemark = orderRemark;
    this.orderTime = orderTime;
    this.shopDesc = shopDesc;
    this.shopFirst = shopFirst;
    this.shopPrice = shopPrice;
    this.userHead = userHead;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With parent given and attachToParent false, the root gets the parent's layout params but stays
   * unattached, leaving the caller to add it.
   */
  @NonNull
  public static ItemChooseCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_comment, parent, false);
    // A null parent with a true flag would throw at addView, so the flag is only valid with a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // The reported id is the first absent one in this order, from order_remark to user_name.
    missingId: {
      id = R.id.order_remark;
      TextView orderRemark = rootView.findViewById(id);
      if (orderRemark == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = rootView.findViewById(id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.shop_desc;
      TextView shopDesc = rootView.findViewById(id);
      if (shopDesc == null) {
        break missingId;
      }

      id = R.id.shop_first;
      ImageView shopFirst = rootView.findViewById(id);
      if (shopFirst == null) {
        break missingId;
      }

      id = R.id.shop_price;
      TextView shopPrice = rootView.findViewById(id);
      if (shopPrice == null) {
        break missingId;
      }

      id = R.id.user_head;
      RoundImageView userHead = rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Needs a LinearLayout root, otherwise this cast throws ClassCastException.
      return new ItemChooseCommentBinding((LinearLayout) rootView, orderRemark, orderTime, shopDesc,
          shopFirst, shopPrice, userHead, userName);
    }
    // The message carries the resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
