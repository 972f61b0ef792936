/*
 * Wraps the adapter_car layout as final fields: a LinearLayout row holding a checkbox, an image, a
 * RoundImageView, a name text and a container. Callers either inflate a new row, optionally
 * attaching it to a parent, or bind an existing view. Both paths end in bind, which resolves all
 * five children by id before it constructs the binding. A failed lookup throws instead of
 * producing a partly filled binding, so every public field is non-null once an instance exists.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.RoundImageView;

public final class AdapterCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cartMessage;

  @NonNull
  public final CheckBox cbUser;

  @NonNull
  public final LinearLayout shopContainer;

  @NonNull
  public final RoundImageView userHead;

  @NonNull
  public final TextView userName;

  private AdapterCarBinding(@NonNull LinearLayout rootView, @NonNull ImageView cartMessage,
      @NonNull CheckBox cbUser, @NonNull LinearLayout shopContainer,
      @NonNull RoundImageView userHead, @NonNull TextView userName) {
    this.rootView = rootView;
    this.cartMessage = cartMessage;
    this.cbUser = cbUser;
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
  public static AdapterCarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and has no layout params generated from a
    // container, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored in id before its lookup, so after a break id still holds the failing
      // one. For example, a layout that has cart_message and cb_user but lacks shop_container ends
      // with id set to R.id.shop_container.
      id = R.id.cart_message;
      ImageView cartMessage = rootView.findViewById(id);
      if (cartMessage == null) {
        break missingId;
      }

      id = R.id.cb_user;
      CheckBox cbUser = rootView.findViewById(id);
      if (cbUser == null) {
        break missingId;
      }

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

      return new AdapterCarBinding((LinearLayout) rootView, cartMessage, cbUser, shopContainer,
          userHead, userName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
