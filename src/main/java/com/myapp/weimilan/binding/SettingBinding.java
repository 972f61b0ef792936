/*
 * Wraps the activity_setting layout: six LinearLayout rows, a ToggleButton, a Toolbar and a
 * StatusBarViewStub under a LinearLayout root. The inflate overloads produce the root and pass it
 * to bind, which looks up the nine children by id in a fixed order. It either constructs the
 * instance or throws naming the first absent id. The fields are final and public, so after
 * binding, callers read them directly, and getRoot gives the root view.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.StatusBarViewStub;
import com.myapp.weimilan.widget.ToggleButton;

public final class SettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelAccount;

  @NonNull
  public final LinearLayout clearCrash;

  @NonNull
  public final LinearLayout exitAccount;

  @NonNull
  public final LinearLayout secretRule;

  @NonNull
  public final LinearLayout secretUser;

  @NonNull
  public final LinearLayout socialRule;

  /**
   * This ToggleButton is the class imported from the app's widget package, not the platform one,
   * so the view with id toggle must be that class.
   */
  @NonNull
  public final ToggleButton toggle;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Typed as StatusBarViewStub; a tool_top view of another class makes bind fail with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final StatusBarViewStub toolTop;

  private SettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cancelAccount,
      @NonNull LinearLayout clearCrash, @NonNull LinearLayout exitAccount,
      @NonNull LinearLayout secretRule, @NonNull LinearLayout secretUser,
      @NonNull LinearLayout socialRule, @NonNull ToggleButton toggle, @NonNull Toolbar toolBar,
      @NonNull StatusBarViewStub toolTop) {
    this.rootView = rootView;
    this.cancelAccount = cancelAccount;
    this.clearCrash = clearCrash;
    this.exitAccount = exitAccount;
    this.secretRule = secretRule;
    this.secretUser = secretUser;
    this.socialRule = socialRule;
    this.toggle = toggle;
    this.toolBar = toolBar;
    this.toolTop = toolTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. Attaching happens afterwards and
   * only when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cancel_account;
      LinearLayout cancelAccount = rootView.findViewById(id);
      if (cancelAccount == null) {
        break missingId;
      }

      id = R.id.clear_crash;
      LinearLayout clearCrash = rootView.findViewById(id);
      if (clearCrash == null) {
        break missingId;
      }

      id = R.id.exit_account;
      LinearLayout exitAccount = rootView.findViewById(id);
      if (exitAccount == null) {
        break missingId;
      }

      id = R.id.secret_rule;
      LinearLayout secretRule = rootView.findViewById(id);
      if (secretRule == null) {
        break missingId;
      }

      id = R.id.secret_user;
      LinearLayout secretUser = rootView.findViewById(id);
      if (secretUser == null) {
        break missingId;
      }

      id = R.id.social_rule;
      LinearLayout socialRule = rootView.findViewById(id);
      if (socialRule == null) {
        break missingId;
      }

      id = R.id.toggle;
      ToggleButton toggle = rootView.findViewById(id);
      if (toggle == null) {
        break missingId;
      }

      // Toolbar is the AndroidX class, not the platform android.widget.Toolbar, so the layout must
      // use the AndroidX widget for this assignment to succeed.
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

      return new SettingBinding((LinearLayout) rootView, cancelAccount, clearCrash, exitAccount,
          secretRule, secretUser, socialRule, toggle, toolBar, toolTop);
    }
    // Reached only through a break, with id holding the failed lookup. For example, a missing
    // social_rule is reported after the five lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
