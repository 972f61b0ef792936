/*
 * Binds the item_order layout: a LinearLayout root holding a container LinearLayout, title and
 * status TextViews, a RoundImageView, a user-name TextView and eight Buttons. inflate creates the
 * tree, and bind looks up each child by id, thirteen in all, and keeps every one in a final field.
 * All lookups must succeed for a binding to be returned. The first null result stops the chain and
 * throws a NullPointerException with that view's resource name.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.RoundImageView;

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView edTitle;

  @NonNull
  public final Button orderBuy;

  @NonNull
  public final Button orderCancel;

  @NonNull
  public final Button orderDelete;

  @NonNull
  public final Button orderMail;

  @NonNull
  public final Button orderPay;

  @NonNull
  public final Button orderReceive;

  @NonNull
  public final Button orderSend;

  @NonNull
  public final Button orderSure;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final RoundImageView userHead;

  @NonNull
  public final TextView userName;

  private ItemOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView edTitle, @NonNull Button orderBuy, @NonNull Button orderCancel,
      @NonNull Button orderDelete, @NonNull Button orderMail, @NonNull Button orderPay,
      @NonNull Button orderReceive, @NonNull Button orderSend, @NonNull Button orderSure,
      @NonNull TextView tvStatus, @NonNull RoundImageView userHead, @NonNull TextView userName) {
    this.rootView = rootView;
    this.container = container;
    this.edTitle = edTitle;
    this.orderBuy = orderBuy;
    this.orderCancel = orderCancel;
    this.orderDelete = orderDelete;
    this.orderMail = orderMail;
    this.orderPay = orderPay;
    this.orderReceive = orderReceive;
    this.orderSend = orderSend;
    this.orderSure = orderSure;
    this.tvStatus = tvStatus;
    this.userHead = userHead;
    this.userName = userName;
  }

  /**
   * Returns the same LinearLayout that bind received, typed as LinearLayout rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. attachToRoot stays false so that
    // inflate returns the item root, and addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so the break leaves it naming the view that was null. The
    // order below decides what is reported: for example, if order_pay and user_head are both
    // missing, the error names order_pay.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ed_title;
      TextView edTitle = rootView.findViewById(id);
      if (edTitle == null) {
        break missingId;
      }

      id = R.id.order_buy;
      Button orderBuy = rootView.findViewById(id);
      if (orderBuy == null) {
        break missingId;
      }

      id = R.id.order_cancel;
      Button orderCancel = rootView.findViewById(id);
      if (orderCancel == null) {
        break missingId;
      }

      id = R.id.order_delete;
      Button orderDelete = rootView.findViewById(id);
      if (orderDelete == null) {
        break missingId;
      }

      id = R.id.order_mail;
      Button orderMail = rootView.findViewById(id);
      if (orderMail == null) {
        break missingId;
      }

      id = R.id.order_pay;
      Button orderPay = rootView.findViewById(id);
      if (orderPay == null) {
        break missingId;
      }

      id = R.id.order_receive;
      Button orderReceive = rootView.findViewById(id);
      if (orderReceive == null) {
        break missingId;
      }

      id = R.id.order_send;
      Button orderSend = rootView.findViewById(id);
      if (orderSend == null) {
        break missingId;
      }

      id = R.id.order_sure;
      Button orderSure = rootView.findViewById(id);
      if (orderSure == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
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

      // Reached only after all thirteen children were found. The cast throws ClassCastException if
      // the inflated root is not a LinearLayout.
      return new ItemOrderBinding((LinearLayout) rootView, container, edTitle, orderBuy,
          orderCancel, orderDelete, orderMail, orderPay, orderReceive, orderSend, orderSure,
          tvStatus, userHead, userName);
    }
    // getResourceName turns the id into a "package:id/name" string, which the message then
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
