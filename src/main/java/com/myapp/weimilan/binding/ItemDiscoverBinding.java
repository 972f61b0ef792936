/*
 * Binds the discover item layout, exposing its image, price and title views and an inner
 * LinearLayout container as final fields. inflate creates the view tree from item_discover and
 * bind resolves the four children by id, either returning a binding with all of them set or
 * throwing on the first child not found. The root is kept privately and returned by getRoot as a
 * RelativeLayout.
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

public final class ItemDiscoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView discoverItemImg;

  @NonNull
  public final TextView discoverItemPrice;

  @NonNull
  public final TextView discoverItemTitle;

  @NonNull
  public final LinearLayout itemContainer;

  private ItemDiscoverBinding(@NonNull RelativeLayout root, @NonNull ImageView discoverItemImg,
      @NonNull TextView discoverItemPrice, @NonNull TextView discoverItemTitle,
      @NonNull LinearLayout itemContainer) {
    this.root = root;
    this.discoverItemImg = discoverItemImg;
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
  public static ItemDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params for the root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below so the value handed to
    // bind is always the inflated root itself.
    View root = inflater.inflate(R.layout.item_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups go image, price, title, container. If discover_item_price is missing, the title and
    // container are never looked up and only the price id appears in the error.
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

      // Casting rootView requires the layout root to be a RelativeLayout, or ClassCastException is
      // thrown.
      return new ItemDiscoverBinding((RelativeLayout) rootView, discoverItemImg, discoverItemPrice,
          discoverItemTitle, itemContainer);
    }
    // id holds the failing lookup at this point, and its resource name is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
