/*
 * Binds a goods item made of an image, a price text and a description text under a LinearLayout
 * root. inflate builds R.layout.item_sub_detail_goods and passes the root to bind. bind finds the
 * three children by id and returns the wrapper, and a missing child ends in a NullPointerException
 * naming its id.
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

public final class ItemSubDetailGoodsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgShop;

  @NonNull
  public final TextView price;

  /**
   * Refers to the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvDesc;

  private ItemSubDetailGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgShop, @NonNull TextView price,
      @NonNull LinearLayout layout, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.imgShop = imgShop;
    this.price = price;
    this.layout = layout;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubDetailGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubDetailGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sub_detail_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubDetailGoodsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.img_shop;
      ImageView imgShop = rootView.findViewById(id);
      if (imgShop == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than looked up, so it needs no id and cannot trigger
      // the missing-view error; a root that is not a LinearLayout fails here, before tv_desc is
      // checked.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // The first and fourth constructor arguments are the same root view.
      return new ItemSubDetailGoodsBinding((LinearLayout) rootView, imgShop, price, layout, tvDesc);
    }
    // Resolves the id left in id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
