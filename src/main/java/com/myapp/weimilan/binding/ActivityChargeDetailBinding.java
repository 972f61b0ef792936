/*
 * Gives the charge detail screen typed access to its balance texts, header image, status bar stub,
 * toolbar and two charge containers. Both inflate overloads build R.layout.activity_charge_detail
 * and hand the root to bind. bind looks up every required child by id and passes them to the
 * private constructor, and it can also be used alone on a tree inflated elsewhere. All fields are
 * final, so an instance stays tied to the one view tree it was built from.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.StatusBarViewStub;

public final class ActivityChargeDetailBinding implements ViewBinding {

  /**
   * Holds the view bind received, cast to ConstraintLayout; getRoot returns this same object, for
   * example to pass to setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout chargeContainer;

  @NonNull
  public final LinearLayout chargeHistoryContainer;

  @NonNull
  public final ImageView headBackground;

  @NonNull
  public final StatusBarViewStub statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView balanceValue;

  @NonNull
  public final TextView balanceDesc;

  @NonNull
  public final TextView balanceIcon;

  private ActivityChargeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout chargeContainer,
      @NonNull LinearLayout chargeHistoryContainer,
      @NonNull ImageView headBackground, @NonNull StatusBarViewStub statusBar,
      @NonNull Toolbar toolbar, @NonNull TextView balanceValue,
      @NonNull TextView balanceDesc, @NonNull TextView balanceIcon) {
    this.rootView = rootView;
    this.chargeContainer = chargeContainer;
    this.chargeHistoryContainer = chargeHistoryContainer;
    this.headBackground = headBackground;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.balanceValue = balanceValue;
    this.balanceDesc = balanceDesc;
    this.balanceIcon = balanceIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent without adding the view, so the view is added at most once, by the step below.
    View root = inflater.inflate(R.layout.activity_charge_detail, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // Ids are checked in the order written and each is stored before its lookup, so if several
    // views are absent the error names the first; the code after this block runs only after a
    // break.
    missingId: {
      id = R.id.container_charge;
      LinearLayout chargeContainer = rootView.findViewById(id);
      if (chargeContainer == null) {
        break missingId;
      }

      id = R.id.container_charge_history;
      LinearLayout chargeHistoryContainer = rootView.findViewById(id);
      if (chargeHistoryContainer == null) {
        break missingId;
      }

      id = R.id.img_head_bg;
      ImageView headBackground = rootView.findViewById(id);
      if (headBackground == null) {
        break missingId;
      }

      id = R.id.ss;
      StatusBarViewStub statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_balance_value;
      TextView balanceValue = rootView.findViewById(id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.tv_desc_balance;
      TextView balanceDesc = rootView.findViewById(id);
      if (balanceDesc == null) {
        break missingId;
      }

      id = R.id.tv_icon_balance;
      TextView balanceIcon = rootView.findViewById(id);
      if (balanceIcon == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; a different root type fails this cast with
      // ClassCastException even when all children exist.
      return new ActivityChargeDetailBinding((ConstraintLayout) rootView, chargeContainer,
          chargeHistoryContainer, headBackground, statusBar, toolbar, balanceValue, balanceDesc,
          balanceIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
