/*
 * Binds the sub-goods item layout, a RelativeLayout root holding a shop image and a price text.
 * Both inflate overloads lead to bind, which finds those two children by ID. bind throws naming
 * the first one that is missing. The container field is not a separate child: bind fills it with
 * the root view itself.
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

/**
 * View binding for the item_sub_goods layout.
 */
public final class SubGoodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The same object as the root: the private constructor is called only from bind, which passes
   * rootView for both, so changes to container change the root layout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imgShop;

  @NonNull
  public final TextView price;

  private SubGoodsBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout container,
      @NonNull ImageView imgShop, @NonNull TextView price) {
    this.root = root;
    this.container = container;
    this.imgShop = imgShop;
    this.price = price;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sub_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Only two children are looked up; id keeps the last tried ID so the message after a break
    // names the view that was null.
    missingId: {
      id = R.id.img_shop;
      ImageView imgShop = (ImageView) rootView.findViewById(id);
      if (imgShop == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // rootView is passed twice, once as root and once as container, and the cast throws
      // ClassCastException if it is not a RelativeLayout.
      return new SubGoodsBinding((RelativeLayout) rootView, (RelativeLayout) rootView, imgShop,
          price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
