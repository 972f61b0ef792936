/*
 * Wraps the item_cart_shop layout in one object with a final field per view. The views include a
 * check box, an AmountView, an image view and several text views. inflate builds the tree and
 * passes it to bind. bind checks the eight ids in a fixed order and either returns a fully
 * populated instance or throws, naming the first missing id.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.AmountView;

public final class ItemCartShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox cbShop;

  /**
   * Typed as the app's own AmountView, so the view under shop_amount must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AmountView shopAmount;

  @NonNull
  public final AppCompatTextView shopCount;

  @NonNull
  public final TextView shopDesc;

  @NonNull
  public final AppCompatImageView shopPic;

  @NonNull
  public final TextView shopPrice;

  /**
   * A plain View, so any view class under R.id.splite is accepted.
   */
  @NonNull
  public final View splite;

  @NonNull
  public final TextView tvUnsale;

  private ItemCartShopBinding(@NonNull LinearLayout root, @NonNull CheckBox cbShop,
      @NonNull AmountView shopAmount, @NonNull AppCompatTextView shopCount,
      @NonNull TextView shopDesc, @NonNull AppCompatImageView shopPic, @NonNull TextView shopPrice,
      @NonNull View splite, @NonNull TextView tvUnsale) {
    this.root = root;
    this.cbShop = cbShop;
    this.shopAmount = shopAmount;
    this.shopCount = shopCount;
    this.shopDesc = shopDesc;
    this.shopPic = shopPic;
    this.shopPrice = shopPrice;
    this.splite = splite;
    this.tvUnsale = tvUnsale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCartShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to addView below, so the root gets parent-based layout parameters even when
    // it is not attached; a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.item_cart_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartShopBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Lookups run in declaration order and the first null jumps past the constructor. If shop_pic
    // is absent, the four earlier views are found, id stays R.id.shop_pic, and the shop_price,
    // splite and tv_unsale lookups never run.
    missingId: {
      id = R.id.cb_shop;
      CheckBox cbShop = rootView.findViewById(id);
      if (cbShop == null) {
        break missingId;
      }

      id = R.id.shop_amount;
      AmountView shopAmount = rootView.findViewById(id);
      if (shopAmount == null) {
        break missingId;
      }

      id = R.id.shop_count;
      AppCompatTextView shopCount = rootView.findViewById(id);
      if (shopCount == null) {
        break missingId;
      }

      id = R.id.shop_desc;
      TextView shopDesc = rootView.findViewById(id);
      if (shopDesc == null) {
        break missingId;
      }

      id = R.id.shop_pic;
      AppCompatImageView shopPic = rootView.findViewById(id);
      if (shopPic == null) {
        break missingId;
      }

      id = R.id.shop_price;
      TextView shopPrice = rootView.findViewById(id);
      if (shopPrice == null) {
        break missingId;
      }

      id = R.id.splite;
      View splite = rootView.findViewById(id);
      if (splite == null) {
        break missingId;
      }

      id = R.id.tv_unsale;
      TextView tvUnsale = rootView.findViewById(id);
      if (tvUnsale == null) {
        break missingId;
      }

      // The cast requires item_cart_shop to have a LinearLayout root; any other root class throws
      // ClassCastException.
      return new ItemCartShopBinding((LinearLayout) rootView, cbShop, shopAmount, shopCount,
          shopDesc, shopPic, shopPrice, splite, tvUnsale);
    }
    // Only a break reaches here; the int id becomes a package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
