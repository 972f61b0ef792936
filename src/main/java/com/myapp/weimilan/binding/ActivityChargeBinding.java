/*
 * Gives typed, non-null access to the views of the charge screen layout, so callers use fields
 * instead of repeated lookups. An instance comes either from inflate, which builds the layout and
 * passes its root to bind, or from bind on a tree that already exists. bind looks up each of the
 * ten required children by id once. Only when all are found does it hand them to the private
 * constructor; otherwise it throws, naming the first id it could not find.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.StatusBarViewStub;

public final class ActivityChargeBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chargeQuickLayout;

  @NonNull
  public final LinearLayout chargeWayLayout;

  @NonNull
  public final LinearLayout containerInputCharge;

  @NonNull
  public final ImageView imgCancelInput;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final StatusBarViewStub topBar;

  @NonNull
  public final EditText tvBalanceValue;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvDescBalance;

  @NonNull
  public final TextView tvIconBalance;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which is what
   * makes the NonNull marks on the fields hold.
   */
  private ActivityChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chargeQuickLayout, @NonNull LinearLayout chargeWayLayout,
      @NonNull LinearLayout containerInputCharge, @NonNull ImageView imgCancelInput,
      @NonNull Toolbar toolBar, @NonNull StatusBarViewStub topBar, @NonNull EditText tvBalanceValue,
      @NonNull TextView tvCharge, @NonNull TextView tvDescBalance, @NonNull TextView tvIconBalance) {
    this.rootView = rootView;
    this.chargeQuickLayout = chargeQuickLayout;
    this.chargeWayLayout = chargeWayLayout;
    this.containerInputCharge = containerInputCharge;
    this.imgCancelInput = imgCancelInput;
    this.toolBar = toolBar;
    this.topBar = topBar;
    this.tvBalanceValue = tvBalanceValue;
    this.tvCharge = tvCharge;
    this.tvDescBalance = tvDescBalance;
    this.tvIconBalance = tvIconBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching
    // happens below through addView, so root stays the inflated layout rather than becoming the
    // parent. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    // Lookups run in this fixed order and the block is left at the first miss; if both tool_bar
    // and top_bar were absent, only tool_bar would be named.
    missingId: {
      id = R.id.charge_quick_layout;
      RecyclerView chargeQuickLayout = rootView.findViewById(id);
      if (chargeQuickLayout == null) {
        break missingId;
      }

      id = R.id.charge_way_layout;
      LinearLayout chargeWayLayout = rootView.findViewById(id);
      if (chargeWayLayout == null) {
        break missingId;
      }

      id = R.id.container_input_charge;
      LinearLayout containerInputCharge = rootView.findViewById(id);
      if (containerInputCharge == null) {
        break missingId;
      }

      id = R.id.img_cancel_input;
      ImageView imgCancelInput = rootView.findViewById(id);
      if (imgCancelInput == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The result is assigned to StatusBarViewStub, so a view of another class under top_bar
      // fails here with ClassCastException.
      StatusBarViewStub topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_balance_value;
      EditText tvBalanceValue = rootView.findViewById(id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      TextView tvCharge = rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_desc_balance;
      TextView tvDescBalance = rootView.findViewById(id);
      if (tvDescBalance == null) {
        break missingId;
      }

      id = R.id.tv_icon_balance;
      TextView tvIconBalance = rootView.findViewById(id);
      if (tvIconBalance == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException here instead of the missing-view message.
      return new ActivityChargeBinding((ConstraintLayout) rootView, chargeQuickLayout,
          chargeWayLayout, containerInputCharge, imgCancelInput, toolBar, topBar, tvBalanceValue,
          tvCharge, tvDescBalance, tvIconBalance);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
