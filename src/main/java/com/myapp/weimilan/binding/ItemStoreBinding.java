/*
 * Holds the seven required views of the item_store layout under a LinearLayout root. These are
 * text views for description, focus, price, user name and time, a plain ImageView for the shop
 * image, and the app's RoundImageView for the user head. Both inflate overloads end in bind, which
 * resolves each id in field order and throws a NullPointerException naming the first absent one.
 * An instance therefore always has all seven fields set.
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
import com.myapp.weimilan.widget.RoundImageView;

public final class ItemStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descShopTextView;

  @NonNull
  public final TextView focusTextView;

  @NonNull
  public final ImageView shopImage;

  @NonNull
  public final TextView priceTextView;

  /**
   * Typed as the app's RoundImageView, so a plain ImageView under user_head would make bind fail
   * with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final RoundImageView userHeadImage;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final TextView userTimeTextView;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private ItemStoreBinding(@NonNull LinearLayout rootView, @NonNull TextView descShopTextView,
      @NonNull TextView focusTextView, @NonNull ImageView shopImage, @NonNull TextView priceTextView,
      @NonNull RoundImageView userHeadImage, @NonNull TextView userNameTextView,
      @NonNull TextView userTimeTextView) {
    this.rootView = rootView;
    this.descShopTextView = descShopTextView;
    this.focusTextView = focusTextView;
    this.shopImage = shopImage;
    this.priceTextView = priceTextView;
    this.userHeadImage = userHeadImage;
    this.userNameTextView = userNameTextView;
    this.userTimeTextView = userTimeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. The row is added to it below when attachToParent is
    // true, and that case requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow field order: if desc_shop is present but focus is not, the block is left at
      // focus, and the message names focus even if later ids are missing too.
      id = R.id.desc_shop;
      TextView descShopTextView = rootView.findViewById(id);
      if (descShopTextView == null) {
        break missingId;
      }

      id = R.id.focus;
      TextView focusTextView = rootView.findViewById(id);
      if (focusTextView == null) {
        break missingId;
      }

      id = R.id.img_shop;
      ImageView shopImage = rootView.findViewById(id);
      if (shopImage == null) {
        break missingId;
      }

      id = R.id.price;
      TextView priceTextView = rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.user_head;
      RoundImageView userHeadImage = rootView.findViewById(id);
      if (userHeadImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userNameTextView = rootView.findViewById(id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.user_time;
      TextView userTimeTextView = rootView.findViewById(id);
      if (userTimeTextView == null) {
        break missingId;
      }

      // Cast to LinearLayout; any other root type throws ClassCastException.
      return new ItemStoreBinding((LinearLayout) rootView, descShopTextView, focusTextView,
          shopImage, priceTextView, userHeadImage, userNameTextView, userTimeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
