/*
 * Gives typed access to the item_car_top layout, a RelativeLayout root with two images and one
 * text view. Both inflate overloads feed the root to bind, which checks the three ids in order and
 * either constructs the binding or throws naming the first id it could not find.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myapp.weimilan.R;

public final class ItemCarTopBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final RelativeLayout root;

  @androidx.annotation.NonNull
  public final ImageView carShop;

  @androidx.annotation.NonNull
  public final ImageView imgCarNone;

  @androidx.annotation.NonNull
  public final TextView tvCarNone;

  /**
   * Private so that only bind, after its checks, creates instances; the fields are final and never
   * reassigned.
   */
  private ItemCarTopBinding(@androidx.annotation.NonNull RelativeLayout root,
      @androidx.annotation.NonNull ImageView carShop, @androidx.annotation.NonNull ImageView imgCarNone,
      @androidx.annotation.NonNull TextView tvCarNone) {
    this.root = root;
    this.carShop = carShop;
    this.imgCarNone = imgCarNone;
    this.tvCarNone = tvCarNone;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ItemCarTopBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemCarTopBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_car_top, parent, false);
    // attachToParent with a null parent throws NullPointerException at addView; otherwise the root
    // is attached before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemCarTopBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break leaves id holding the failing lookup and jumps past the return to the exception
    // after the block.
    missingId: {
      id = R.id.car_shop;
      ImageView carShop = rootView.findViewById(id);
      if (carShop == null) {
        break missingId;
      }

      id = R.id.img_car_none;
      ImageView imgCarNone = rootView.findViewById(id);
      if (imgCarNone == null) {
        break missingId;
      }

      // Last lookup: if tv_car_none is the only absent id, the two earlier checks pass and the
      // message names com.myapp.weimilan:id/tv_car_none.
      id = R.id.tv_car_none;
      TextView tvCarNone = rootView.findViewById(id);
      if (tvCarNone == null) {
        break missingId;
      }

      return new ItemCarTopBinding((RelativeLayout) rootView, carShop, imgCarNone, tvCarNone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
