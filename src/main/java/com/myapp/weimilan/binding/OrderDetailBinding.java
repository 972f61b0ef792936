/*
 * Gives typed access to the views of the activity_order_detail layout, including five order
 * buttons, a RecyclerView, a Toolbar and a StatusBarViewStub. The inflate overloads build the tree
 * and pass it to bind, which resolves all nine ids in a fixed order. It constructs the instance
 * only when every one is found. The first missing id ends the search and is reported by name in a
 * NullPointerException, and getRoot returns the RelativeLayout root that bind was given.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.StatusBarViewStub;

public final class OrderDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addressAdd;

  @NonNull
  public final Button orderBack;

  @NonNull
  public final Button orderCancel;

  @NonNull
  public final Button orderMessage;

  @NonNull
  public final Button orderPay;

  @NonNull
  public final Button orderSend;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolBar;

  /**
   * toolTop is declared with the app's own StatusBarViewStub type. The view under tool_top must be
   * that class or a subclass, or bind fails with ClassCastException at its assignment.
   */
  @NonNull
  public final StatusBarViewStub toolTop;

  private OrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addressAdd, @NonNull Button orderBack,
      @NonNull Button orderCancel, @NonNull Button orderMessage, @NonNull Button orderPay,
      @NonNull Button orderSend, @NonNull RecyclerView recycler, @NonNull Toolbar toolBar,
      @NonNull StatusBarViewStub toolTop) {
    this.rootView = rootView;
    this.addressAdd = addressAdd;
    this.orderBack = orderBack;
    this.orderCancel = orderCancel;
    this.orderMessage = orderMessage;
    this.orderPay = orderPay;
    this.orderSend = orderSend;
    this.recycler = recycler;
    this.toolBar = toolBar;
    this.toolTop = toolTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the layout's root view is what reaches bind. Passing
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // The instance is created only if control reaches the return at the end of the block.
    missingId: {
      id = R.id.address_add;
      RelativeLayout addressAdd = rootView.findViewById(id);
      if (addressAdd == null) {
        break missingId;
      }

      id = R.id.order_back;
      Button orderBack = rootView.findViewById(id);
      if (orderBack == null) {
        break missingId;
      }

      id = R.id.order_cancel;
      Button orderCancel = rootView.findViewById(id);
      if (orderCancel == null) {
        break missingId;
      }

      id = R.id.order_message;
      Button orderMessage = rootView.findViewById(id);
      if (orderMessage == null) {
        break missingId;
      }

      id = R.id.order_pay;
      Button orderPay = rootView.findViewById(id);
      if (orderPay == null) {
        break missingId;
      }

      id = R.id.order_send;
      Button orderSend = rootView.findViewById(id);
      if (orderSend == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tool_top;
      StatusBarViewStub toolTop = rootView.findViewById(id);
      if (toolTop == null) {
        break missingId;
      }

      // rootView is cast only here, after every child is found; a root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view error.
      return new OrderDetailBinding((RelativeLayout) rootView, addressAdd, orderBack, orderCancel,
          orderMessage, orderPay, orderSend, recycler, toolBar, toolTop);
    }
    // getResourceName turns the int id into a readable package:id/entry name; a missing order_pay,
    // for instance, gives a message ending in id/order_pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
