/*
 * Gives typed access to the activity_sign_rule layout: both inflate overloads hand the inflated
 * root to bind, which looks up three children and wraps them with the root. The container field
 * needs no lookup because it is the root LinearLayout itself, so container and getRoot() return
 * the same object.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.myapp.weimilan.R;

public final class ActivitySignRuleBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final LinearLayout container;

  @androidx.annotation.NonNull
  public final TextView title;

  @androidx.annotation.NonNull
  public final Toolbar toolBar;

  @androidx.annotation.NonNull
  public final View toolTop;

  private ActivitySignRuleBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull LinearLayout container, @androidx.annotation.NonNull TextView title,
      @androidx.annotation.NonNull Toolbar toolBar, @androidx.annotation.NonNull View toolTop) {
    this.root = root;
    this.container = container;
    this.title = title;
    this.toolBar = toolBar;
    this.toolTop = toolTop;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ActivitySignRuleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivitySignRuleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_rule, parent, false);
    // Attaching requires a non-null parent, and it happens before bind, so a failed bind leaves
    // the root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivitySignRuleBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Cast before any child lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once rather than reporting a missing id.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tool_top;
      // Typed as plain View, so any view class under tool_top is accepted.
      View toolTop = rootView.findViewById(id);
      if (toolTop == null) {
        break missingId;
      }

      return new ActivitySignRuleBinding((LinearLayout) rootView, container, title, toolBar,
          toolTop);
    }
    // For example, if tool_bar is absent, id still holds R.id.tool_bar and the message ends with
    // com.myapp.weimilan:id/tool_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
