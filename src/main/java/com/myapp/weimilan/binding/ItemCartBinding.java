/*
 * Binds one item_cart row, a LinearLayout root with a message image, a checkbox, a shop container,
 * a RoundImageView and a name label. The inflate overloads build the tree and pass its root to
 * bind. bind looks up the five children in a fixed order and throws a NullPointerException naming
 * the first missing id.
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

public final class ItemCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cartMessage;

  @NonNull
  public final CheckBox cbUser;

  @NonNull
  public final LinearLayout shopContainer;

  /**
   * Declared as the project's RoundImageView, so bind's cast throws ClassCastException if the
   * user_head view in the layout is of another class.
   */
  @NonNull
  public final RoundImageView userHead;

  @NonNull
  public final TextView userName;

  private ItemCartBinding(@NonNull LinearLayout rootView, @NonNull ImageView cartMessage,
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
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the row gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so bind gets the row root; attaching, if asked for, happens by
    // hand below.
    View root = inflater.inflate(R.layout.item_cart, parent, false);
    // The parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, which the code after the block turns
    // into the error message.
    missingId: {
      id = R.id.cart_message;
      ImageView cartMessage = (ImageView) rootView.findViewById(id);
      if (cartMessage == null) {
        break missingId;
      }

      id = R.id.cb_user;
      CheckBox cbUser = (CheckBox) rootView.findViewById(id);
      if (cbUser == null) {
        break missingId;
      }

      id = R.id.shop_container;
      LinearLayout shopContainer = (LinearLayout) rootView.findViewById(id);
      if (shopContainer == null) {
        break missingId;
      }

      id = R.id.user_head;
      RoundImageView userHead = (RoundImageView) rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a LinearLayout.
      return new ItemCartBinding((LinearLayout) rootView, cartMessage, cbUser, shopContainer,
          userHead, userName);
    }
    // Example: if user_head is missing, cart_message, cb_user and shop_container were found, and
    // the message names the user_head id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
