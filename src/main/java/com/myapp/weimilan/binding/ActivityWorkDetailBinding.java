/*
 * Binds the activity_work_detail layout. inflate builds the view tree, and bind looks up nine
 * child views by id and stores each one in a final field next to the RelativeLayout root. Callers
 * can either inflate a new tree or pass an existing root to bind. Both paths run the same lookups,
 * so a binding is returned only when every view was found. A missing view ends in a
 * NullPointerException that names its resource id.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.StatusBarViewStub;

public final class ActivityWorkDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addressAdd;

  @NonNull
  public final Button backDeal;

  @NonNull
  public final Button orderCancel;

  @NonNull
  public final Button orderHistory;

  @NonNull
  public final Button orderMessage;

  @NonNull
  public final Button orderSend;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final StatusBarViewStub statusBar;

  @NonNull
  public final Toolbar toolBar;

  private ActivityWorkDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addressAdd, @NonNull Button backDeal, @NonNull Button orderCancel,
      @NonNull Button orderHistory, @NonNull Button orderMessage, @NonNull Button orderSend,
      @NonNull RecyclerView recycler, @NonNull StatusBarViewStub statusBar,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.addressAdd = addressAdd;
    this.backDeal = backDeal;
    this.orderCancel = orderCancel;
    this.orderHistory = orderHistory;
    this.orderMessage = orderMessage;
    this.orderSend = orderSend;
    this.recycler = recycler;
    this.statusBar = statusBar;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params that fit it. Attaching is done
    // separately below, so inflate returns the inflated root and not the parent. With a null
    // parent, no parent-based layout params are made.
    View root = inflater.inflate(R.layout.activity_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is assigned before each lookup, so when a lookup returns null and the break runs, id
    // still holds that view's id. Lookups run in this order, so if both order_cancel and recycler
    // were absent, the error would name order_cancel.
    missingId: {
      id = R.id.address_add;
      LinearLayout addressAdd = rootView.findViewById(id);
      if (addressAdd == null) {
        break missingId;
      }

      id = R.id.back_deal;
      Button backDeal = rootView.findViewById(id);
      if (backDeal == null) {
        break missingId;
      }

      id = R.id.order_cancel;
      Button orderCancel = rootView.findViewById(id);
      if (orderCancel == null) {
        break missingId;
      }

      id = R.id.order_history;
      Button orderHistory = rootView.findViewById(id);
      if (orderHistory == null) {
        break missingId;
      }

      id = R.id.order_message;
      Button orderMessage = rootView.findViewById(id);
      if (orderMessage == null) {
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

      id = R.id.status_bar;
      StatusBarViewStub statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all nine lookups succeed. A root of another
      // type throws ClassCastException here.
      return new ActivityWorkDetailBinding((RelativeLayout) rootView, addressAdd, backDeal,
          orderCancel, orderHistory, orderMessage, orderSend, recycler, statusBar, toolBar);
    }
    // Turns the numeric id into its full resource name, such as one ending in ":id/tool_bar", for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
