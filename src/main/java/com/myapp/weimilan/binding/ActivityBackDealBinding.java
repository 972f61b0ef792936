/*
 * Wraps the activity_back_deal layout so callers reach its LinearLayout root and twelve child
 * views through typed final fields instead of repeated lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up every required id in a fixed order and
 * builds the instance only when all are found. bind can also be called directly on a tree inflated
 * elsewhere, and the private constructor assigns each field once, so a binding stays tied to the
 * one tree it was built from.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ActivityBackDealBinding implements ViewBinding {
  /**
   * Outermost view of the layout, reachable only through getRoot; bind fills it by casting the
   * view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final TextView backAddress;

  @NonNull
  public final TextView backAddressDesc;

  @NonNull
  public final TextView backContent;

  @NonNull
  public final TextView backDeal;

  @NonNull
  public final TextView backPrice;

  @NonNull
  public final TextView backReason;

  @NonNull
  public final TextView backRemark;

  @NonNull
  public final EditText backState;

  @NonNull
  public final Button backSubmit;

  @NonNull
  public final TextView backTime;

  /**
   * Declared as the androidx Toolbar, so the cast in bind throws ClassCastException if the
   * tool_bar view is a different Toolbar class.
   */
  @NonNull
  public final Toolbar toolBar;

  /**
   * Private so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityBackDealBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressContainer, @NonNull TextView backAddress,
      @NonNull TextView backAddressDesc, @NonNull TextView backContent, @NonNull TextView backDeal,
      @NonNull TextView backPrice, @NonNull TextView backReason, @NonNull TextView backRemark,
      @NonNull EditText backState, @NonNull Button backSubmit, @NonNull TextView backTime,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.backAddress = backAddress;
    this.backAddressDesc = backAddressDesc;
    this.backContent = backContent;
    this.backDeal = backDeal;
    this.backPrice = backPrice;
    this.backReason = backReason;
    this.backRemark = backRemark;
    this.backState = backState;
    this.backSubmit = backSubmit;
    this.backTime = backTime;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackDealBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params; with attach set
    // to true, inflate would return the parent, and bind would then get the wrong root.
    View root = inflater.inflate(R.layout.activity_back_deal, parent, false);
    // The parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackDealBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that was not
    // found, so only the first missing view is reported and later ones are never looked up.
    missingId: {
      id = R.id.address_container;
      LinearLayout addressContainer = (LinearLayout) rootView.findViewById(id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.back_address;
      TextView backAddress = (TextView) rootView.findViewById(id);
      if (backAddress == null) {
        break missingId;
      }

      id = R.id.back_address_desc;
      TextView backAddressDesc = (TextView) rootView.findViewById(id);
      if (backAddressDesc == null) {
        break missingId;
      }

      id = R.id.back_content;
      TextView backContent = (TextView) rootView.findViewById(id);
      if (backContent == null) {
        break missingId;
      }

      id = R.id.back_deal;
      TextView backDeal = (TextView) rootView.findViewById(id);
      if (backDeal == null) {
        break missingId;
      }

      id = R.id.back_price;
      TextView backPrice = (TextView) rootView.findViewById(id);
      if (backPrice == null) {
        break missingId;
      }

      id = R.id.back_reason;
      TextView backReason = (TextView) rootView.findViewById(id);
      if (backReason == null) {
        break missingId;
      }

      id = R.id.back_remark;
      TextView backRemark = (TextView) rootView.findViewById(id);
      if (backRemark == null) {
        break missingId;
      }

      id = R.id.back_state;
      EditText backState = (EditText) rootView.findViewById(id);
      if (backState == null) {
        break missingId;
      }

      id = R.id.back_submit;
      Button backSubmit = (Button) rootView.findViewById(id);
      if (backSubmit == null) {
        break missingId;
      }

      id = R.id.back_time;
      TextView backTime = (TextView) rootView.findViewById(id);
      if (backTime == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = (Toolbar) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root cast throws ClassCastException if
      // the view passed to bind is not a LinearLayout.
      return new ActivityBackDealBinding((LinearLayout) rootView, addressContainer, backAddress,
          backAddressDesc, backContent, backDeal, backPrice, backReason, backRemark, backState,
          backSubmit, backTime, toolBar);
    }
    // Example: if back_price is absent, the five lookups before it succeed, id equals
    // R.id.back_price at the break, and getResourceName yields a name such as
    // com.myapp.weimilan:id/back_price.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
