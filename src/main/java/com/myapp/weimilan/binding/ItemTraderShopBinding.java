/*
 * Binds the item_trader_shop layout: a LinearLayout root with three text views and an image. Both
 * inflate overloads feed bind. bind finds the four children by id and throws naming the first
 * missing one; otherwise it returns a binding whose fields point into that one view tree.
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

public final class ItemTraderShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shopCount;

  @NonNull
  public final TextView shopDesc;

  @NonNull
  public final TextView shopNo;

  @NonNull
  public final ImageView shopPic;

  private ItemTraderShopBinding(@NonNull LinearLayout rootView, @NonNull TextView shopCount,
      @NonNull TextView shopDesc, @NonNull TextView shopNo, @NonNull ImageView shopPic) {
    this.rootView = rootView;
    this.shopCount = shopCount;
    this.shopDesc = shopDesc;
    this.shopNo = shopNo;
    this.shopPic = shopPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTraderShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTraderShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attachment happens only through the
    // addView below. That call runs only when attachToParent is true, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_trader_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTraderShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups are ordered shop_count, shop_desc, shop_no, shop_pic, and the break carries out
      // whichever id was assigned last. So a tree missing both shop_no and shop_pic reports
      // shop_no.
      id = R.id.shop_count;
      TextView shopCount = rootView.findViewById(id);
      if (shopCount == null) {
        break missingId;
      }

      id = R.id.shop_desc;
      TextView shopDesc = rootView.findViewById(id);
      if (shopDesc == null) {
        break missingId;
      }

      id = R.id.shop_no;
      TextView shopNo = rootView.findViewById(id);
      if (shopNo == null) {
        break missingId;
      }

      id = R.id.shop_pic;
      ImageView shopPic = rootView.findViewById(id);
      if (shopPic == null) {
        break missingId;
      }

      // Reached only when all four children exist; the root must be a LinearLayout or this cast
      // throws a ClassCastException.
      return new ItemTraderShopBinding((LinearLayout) rootView, shopCount, shopDesc, shopNo,
          shopPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
