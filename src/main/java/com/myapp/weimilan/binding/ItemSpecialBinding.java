/*
 * Binds the item_special layout, a RelativeLayout root with an image, price and title text, an
 * item container, a cart image and a collect checkbox. The inflate overloads create the tree and
 * pass its root to bind. bind finds the six children in a fixed order and builds the binding only
 * when all of them exist. Otherwise it throws, naming the first missing id.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ItemSpecialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView discoverItemImg;

  @NonNull
  public final TextView discoverItemPrice;

  @NonNull
  public final TextView discoverItemTitle;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ImageView specialCart;

  /**
   * A CheckBox, so its checked state can be read and set directly through this field.
   */
  @NonNull
  public final CheckBox specialCollect;

  private ItemSpecialBinding(@NonNull RelativeLayout rootView, @NonNull ImageView discoverItemImg,
      @NonNull TextView discoverItemPrice, @NonNull TextView discoverItemTitle,
      @NonNull LinearLayout itemContainer, @NonNull ImageView specialCart,
      @NonNull CheckBox specialCollect) {
    this.rootView = rootView;
    this.discoverItemImg = discoverItemImg;
    this.discoverItemPrice = discoverItemPrice;
    this.discoverItemTitle = discoverItemTitle;
    this.itemContainer = itemContainer;
    this.specialCart = specialCart;
    this.specialCollect = specialCollect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that bind gets the layout root; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_special, parent, false);
    // addView is called on the parent directly, so a null parent with attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out with id still holding that view's id, so later
    // lookups are skipped.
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

      id = R.id.special_cart;
      ImageView specialCart = (ImageView) rootView.findViewById(id);
      if (specialCart == null) {
        break missingId;
      }

      id = R.id.special_collect;
      CheckBox specialCollect = (CheckBox) rootView.findViewById(id);
      if (specialCollect == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a RelativeLayout.
      return new ItemSpecialBinding((RelativeLayout) rootView, discoverItemImg, discoverItemPrice,
          discoverItemTitle, itemContainer, specialCart, specialCollect);
    }
    // Example: if item_container is missing, the three discover_item views were found, and id
    // holds R.id.item_container when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
