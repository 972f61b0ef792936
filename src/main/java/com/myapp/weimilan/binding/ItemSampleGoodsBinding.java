/*
 * Holds the views of a goods item: a RelativeLayout root containing an image, a price text, a
 * title text and a LinearLayout container. Both inflate overloads end in bind, which resolves the
 * four children in declaration order and builds the wrapper only when all are found. Every field
 * is final and non-null, so code using an instance can read the views without null checks.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ItemSampleGoodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView discoverItemImg;

  @NonNull
  public final TextView discoverItemPrice;

  @NonNull
  public final TextView discoverItemTitle;

  /**
   * Declared as LinearLayout, so the layout must use that class or a subclass for the cast in bind
   * to succeed.
   */
  @NonNull
  public final LinearLayout itemContainer;

  private ItemSampleGoodsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView discoverItemImg, @NonNull TextView discoverItemPrice,
      @NonNull TextView discoverItemTitle, @NonNull LinearLayout itemContainer) {
    this.rootView = rootView;
    this.discoverItemImg = discoverItemImg;
    this.discoverItemPrice = discoverItemPrice;
    this.discoverItemTitle = discoverItemTitle;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSampleGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSampleGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root its layout parameters and leaves
    // attaching to the check below.
    View root = inflater.inflate(R.layout.item_sample_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSampleGoodsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for all four checks: any null breaks out with id still
    // holding that lookup's ID. For example, a missing discover_item_title leaves id at that ID
    // even though the image and price were found.
    missingId: {
      id = R.id.discover_item_img;
      ImageView discoverItemImg = (ImageView) rootView.findViewById(id);
      if (discoverItemImg == null) {
        break missingId;
      }

      id = R.id.discover_item_price;
      TextView discoverItemPrice = (TextView) rootView.findViewById(id);
      if (discoverItemPrice == null) {
        break missingId;
      }

      id = R.id.discover_item_title;
      TextView discoverItemTitle = (TextView) rootView.findViewById(id);
      if (discoverItemTitle == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = (LinearLayout) rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      return new ItemSampleGoodsBinding((RelativeLayout) rootView, discoverItemImg,
          discoverItemPrice, discoverItemTitle, itemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
