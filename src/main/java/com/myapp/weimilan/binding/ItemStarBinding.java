/*
 * Gives typed access to the item_star layout: an ImageView, two TextViews and a LinearLayout under
 * a RelativeLayout root. Either inflate overload builds the tree and calls bind. bind looks the
 * four ids up in order and either returns a populated instance or throws, naming the first id it
 * could not find.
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

public final class ItemStarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Filled from the view under R.id.discover_item_img, an id spelled differently from the field.
   */
  @NonNull
  public final ImageView discoverItemImage;

  @NonNull
  public final TextView discoverItemPrice;

  @NonNull
  public final TextView discoverItemTitle;

  /**
   * A LinearLayout found by id, kept separately from the RelativeLayout root.
   */
  @NonNull
  public final LinearLayout itemContainer;

  private ItemStarBinding(@NonNull RelativeLayout root, @NonNull ImageView discoverItemImage,
      @NonNull TextView discoverItemPrice, @NonNull TextView discoverItemTitle,
      @NonNull LinearLayout itemContainer) {
    this.root = root;
    this.discoverItemImage = discoverItemImage;
    this.discoverItemPrice = discoverItemPrice;
    this.discoverItemTitle = discoverItemTitle;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through addView below,
    // which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStarBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Lookups stop at the first null. For example, if discover_item_title is missing, the image
    // and price are found, id is left at R.id.discover_item_title, and item_container is never
    // searched.
    missingId: {
      id = R.id.discover_item_img;
      ImageView discoverItemImage = rootView.findViewById(id);
      if (discoverItemImage == null) {
        break missingId;
      }

      id = R.id.discover_item_price;
      TextView discoverItemPrice = rootView.findViewById(id);
      if (discoverItemPrice == null) {
        break missingId;
      }

      id = R.id.discover_item_title;
      TextView discoverItemTitle = rootView.findViewById(id);
      if (discoverItemTitle == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      // The cast requires item_star to have a RelativeLayout root; any other root class throws
      // ClassCastException.
      return new ItemStarBinding((RelativeLayout) rootView, discoverItemImage, discoverItemPrice,
          discoverItemTitle, itemContainer);
    }
    // Reached only by break; the message carries the package:type/entry name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
