/*
 * Wraps the item_order_shoplist layout. inflate creates the tree without attaching it and passes
 * it to bind, which looks up the shop_container, user_head and user_name views. bind then returns
 * an instance holding them together with the LinearLayout root. If any lookup fails, bind throws a
 * NullPointerException naming the first id not found.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.RoundImageView;

public final class ShopListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shopContainer;

  /**
   * userHead uses the app's RoundImageView type, so the view found under user_head must be
   * assignable to it or bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView userHead;

  @NonNull
  public final TextView userName;

  private ShopListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shopContainer, @NonNull RoundImageView userHead,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.shopContainer = shopContainer;
    this.userHead = userHead;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added to it by addView only
    // after inflation.
    View root = inflater.inflate(R.layout.item_order_shoplist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in the order shop_container, user_head, user_name; if both of the last two are
    // missing, only user_head is named in the error.
    missingId: {
      id = R.id.shop_container;
      LinearLayout shopContainer = rootView.findViewById(id);
      if (shopContainer == null) {
        break missingId;
      }

      id = R.id.user_head;
      RoundImageView userHead = rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      return new ShopListItemBinding((LinearLayout) rootView, shopContainer, userHead, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
