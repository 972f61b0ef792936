/*
 * Maps the item_sub_history layout, whose root is a ConstraintLayout, onto final typed fields. The
 * inflate overloads create the view tree and hand it to bind. bind looks up the four child IDs in
 * a fixed order before calling the private constructor.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.myapp.weimilan.R;

public final class ItemSubHistoryBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final ImageView discoverItemImg;

  @androidx.annotation.NonNull
  public final TextView discoverItemPrice;

  @androidx.annotation.NonNull
  public final TextView discoverItemTitle;

  /**
   * Typed as LinearLayout here, so a view under item_container of another class would make the
   * assignment from findViewById fail with a ClassCastException.
   */
  @androidx.annotation.NonNull
  public final LinearLayout itemContainer;

  private ItemSubHistoryBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull ImageView discoverItemImg,
      @androidx.annotation.NonNull TextView discoverItemPrice,
      @androidx.annotation.NonNull TextView discoverItemTitle,
      @androidx.annotation.NonNull LinearLayout itemContainer) {
    this.root = root;
    this.discoverItemImg = discoverItemImg;
    this.discoverItemPrice = discoverItemPrice;
    this.discoverItemTitle = discoverItemTitle;
    this.itemContainer = itemContainer;
  }

  @androidx.annotation.NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ItemSubHistoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemSubHistoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sub_history, parent, false);
    // parent is dereferenced only in this branch, so a null parent is acceptable as long as
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemSubHistoryBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // The lookups stop at the first null, so a tree lacking both discover_item_price and
    // item_container is reported as missing discover_item_price.
    missingId: {
      id = R.id.discover_item_img;
      ImageView discoverItemImg = rootView.findViewById(id);
      if (discoverItemImg == null) {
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

      return new ItemSubHistoryBinding((ConstraintLayout) rootView, discoverItemImg,
          discoverItemPrice, discoverItemTitle, itemContainer);
    }
    // getResourceName returns the full package:type/entry form of the ID, and a
    // NullPointerException carrying it is thrown for any missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
