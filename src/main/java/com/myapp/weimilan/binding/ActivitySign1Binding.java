/*
 * Binds the sign-in screen layout to typed references for a LotteryView, a RoundImageView avatar,
 * the user name, six score text views and several text and toolbar views. Both inflate overloads
 * build the view tree from activity_sign1 and then call bind. bind checks each required child in a
 * fixed order and constructs the binding only when every lookup succeeds. If one fails, it throws
 * with that view's resource name. getRoot returns the LinearLayout at the top of the tree.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.LotteryView;
import com.myapp.weimilan.widget.RoundImageView;

/**
 * All thirteen references are final and fixed at construction, so the binding stays tied to the
 * single inflation it came from.
 */
public final class ActivitySign1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LotteryView signLottery;

  @NonNull
  public final TextView signMidou;

  @NonNull
  public final TextView signRule;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final RoundImageView userHead;

  @NonNull
  public final TextView userName;

  /**
   * userScore1 through userScore6 are six separate TextViews that are looked up and stored
   * independently; nothing here groups them into an array.
   */
  @NonNull
  public final TextView userScore1;

  @NonNull
  public final TextView userScore2;

  @NonNull
  public final TextView userScore3;

  @NonNull
  public final TextView userScore4;

  @NonNull
  public final TextView userScore5;

  @NonNull
  public final TextView userScore6;

  /**
   * Reached only from bind, after all twelve child lookups have returned non-null views.
   */
  private ActivitySign1Binding(@NonNull LinearLayout rootView, @NonNull LotteryView signLottery,
      @NonNull TextView signMidou, @NonNull TextView signRule, @NonNull Toolbar toolBar,
      @NonNull RoundImageView userHead, @NonNull TextView userName, @NonNull TextView userScore1,
      @NonNull TextView userScore2, @NonNull TextView userScore3, @NonNull TextView userScore4,
      @NonNull TextView userScore5, @NonNull TextView userScore6) {
    this.rootView = rootView;
    this.signLottery = signLottery;
    this.signMidou = signMidou;
    this.signRule = signRule;
    this.toolBar = toolBar;
    this.userHead = userHead;
    this.userName = userName;
    this.userScore1 = userScore1;
    this.userScore2 = userScore2;
    this.userScore3 = userScore3;
    this.userScore4 = userScore4;
    this.userScore5 = userScore5;
    this.userScore6 = userScore6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySign1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the LinearLayout root has no container to resolve its layout
    // parameters against until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySign1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and then added with addView only when attachToParent is set.
    // That case needs a non-null parent, because parent.addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_sign1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySign1Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it holds the first ID that was missing.
    // For example, if user_score4 is absent, user_score5 and user_score6 are never looked up and
    // the message names user_score4.
    missingId: {
      id = R.id.sign_lottery;
      // findViewById searches the root and its descendants, so these views may sit at any depth
      // under the root. The result is assigned straight to the declared type without a check.
      LotteryView signLottery = rootView.findViewById(id);
      if (signLottery == null) {
        break missingId;
      }

      id = R.id.sign_midou;
      TextView signMidou = rootView.findViewById(id);
      if (signMidou == null) {
        break missingId;
      }

      id = R.id.sign_rule;
      TextView signRule = rootView.findViewById(id);
      if (signRule == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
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

      id = R.id.user_score1;
      TextView userScore1 = rootView.findViewById(id);
      if (userScore1 == null) {
        break missingId;
      }

      id = R.id.user_score2;
      TextView userScore2 = rootView.findViewById(id);
      if (userScore2 == null) {
        break missingId;
      }

      id = R.id.user_score3;
      TextView userScore3 = rootView.findViewById(id);
      if (userScore3 == null) {
        break missingId;
      }

      id = R.id.user_score4;
      TextView userScore4 = rootView.findViewById(id);
      if (userScore4 == null) {
        break missingId;
      }

      id = R.id.user_score5;
      TextView userScore5 = rootView.findViewById(id);
      if (userScore5 == null) {
        break missingId;
      }

      id = R.id.user_score6;
      TextView userScore6 = rootView.findViewById(id);
      if (userScore6 == null) {
        break missingId;
      }

      // The cast assumes activity_sign1's root element is a LinearLayout; any other root would
      // throw ClassCastException here.
      return new ActivitySign1Binding((LinearLayout) rootView, signLottery, signMidou, signRule,
          toolBar, userHead, userName, userScore1, userScore2, userScore3, userScore4, userScore5,
          userScore6);
    }
    // getResourceName converts the failed integer ID into its readable package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
