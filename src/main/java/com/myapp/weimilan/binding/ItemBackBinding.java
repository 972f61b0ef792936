/*
 * Wraps the views of one item_back row in a single object: a container, a title, a status text, a
 * user image and name, and seven buttons. Inflation produces the root and passes it to bind, which
 * checks every child id in a fixed order before calling the private constructor. An instance
 * therefore exists only when all twelve child views were found. The root is cast to LinearLayout,
 * and getRoot returns it as the row view.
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

public final class ItemBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child of the root found by id, not the root itself; getRoot is the way to reach the outer
   * layout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView edTitle;

  @NonNull
  public final Button orderBuyButton;

  @NonNull
  public final Button orderDelButton;

  @NonNull
  public final Button orderMailButton;

  @NonNull
  public final Button orderPayButton;

  @NonNull
  public final Button orderReceiveButton;

  @NonNull
  public final Button orderSendButton;

  @NonNull
  public final Button orderSureButton;

  @NonNull
  public final TextView statusText;

  /**
   * Typed as RoundImageView, so the view behind user_head must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final RoundImageView userHead;

  @NonNull
  public final TextView userNameText;

  private ItemBackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView edTitle, @NonNull Button orderBuyButton, @NonNull Button orderDelButton,
      @NonNull Button orderMailButton, @NonNull Button orderPayButton,
      @NonNull Button orderReceiveButton, @NonNull Button orderSendButton,
      @NonNull Button orderSureButton, @NonNull TextView statusText,
      @NonNull RoundImageView userHead, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.container = container;
    this.edTitle = edTitle;
    this.orderBuyButton = orderBuyButton;
    this.orderDelButton = orderDelButton;
    this.orderMailButton = orderMailButton;
    this.orderPayButton = orderPayButton;
    this.orderReceiveButton = orderReceiveButton;
    this.orderSendButton = orderSendButton;
    this.orderSureButton = orderSureButton;
    this.statusText = statusText;
    this.userHead = userHead;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only shapes layout parameters during inflation. When attachToParent is
   * true the inflated root is added to it afterwards, so parent must then be non-null.
   */
  @NonNull
  public static ItemBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the id of the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Lookups
    // follow the alphabetical order of the id names, so when several views are absent the one
    // reported is the earliest in this sequence, e.g. container before ed_title.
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
      Button orderBuyButton = rootView.findViewById(id);
      if (orderBuyButton == null) {
        break missingId;
      }

      id = R.id.order_del;
      Button orderDelButton = rootView.findViewById(id);
      if (orderDelButton == null) {
        break missingId;
      }

      id = R.id.order_mail;
      Button orderMailButton = rootView.findViewById(id);
      if (orderMailButton == null) {
        break missingId;
      }

      id = R.id.order_pay;
      Button orderPayButton = rootView.findViewById(id);
      if (orderPayButton == null) {
        break missingId;
      }

      id = R.id.order_receive;
      Button orderReceiveButton = rootView.findViewById(id);
      if (orderReceiveButton == null) {
        break missingId;
      }

      id = R.id.order_send;
      Button orderSendButton = rootView.findViewById(id);
      if (orderSendButton == null) {
        break missingId;
      }

      id = R.id.order_sure;
      Button orderSureButton = rootView.findViewById(id);
      if (orderSureButton == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.user_head;
      RoundImageView userHead = rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userNameText = rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout runs only after all lookups succeed, so a wrongly
      // typed root surfaces here as ClassCastException.
      return new ItemBackBinding((LinearLayout) rootView, container, edTitle, orderBuyButton,
          orderDelButton, orderMailButton, orderPayButton, orderReceiveButton, orderSendButton,
          orderSureButton, statusText, userHead, userNameText);
    }
    // Converts the numeric id into its full resource name for the message. NullPointerException is
    // unchecked, so callers of bind and inflate need no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
