/*
 * Gives typed access to the sign-in screen layout: a button, a container, a rule text, a title, a
 * Toolbar and four numbered text views under a LinearLayout root. inflate builds the layout and
 * passes its root to bind. bind resolves all nine children in a fixed order and throws on the
 * first one missing, so a partly bound object is never returned. The instance only keeps
 * references and does not change the views.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ActivitySignExBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSign;

  @NonNull
  public final LinearLayout containerSignNum;

  @NonNull
  public final TextView signRule;

  @NonNull
  public final TextView title;

  /**
   * This is the AndroidX appcompat Toolbar, so the layout must use that class or the cast in bind
   * fails.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvSign1;

  @NonNull
  public final TextView tvSign2;

  @NonNull
  public final TextView tvSign3;

  @NonNull
  public final TextView tvSign4;

  private ActivitySignExBinding(@NonNull LinearLayout rootView, @NonNull Button btnSign,
      @NonNull LinearLayout containerSignNum, @NonNull TextView signRule, @NonNull TextView title,
      @NonNull Toolbar toolBar, @NonNull TextView tvSign1, @NonNull TextView tvSign2,
      @NonNull TextView tvSign3, @NonNull TextView tvSign4) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.containerSignNum = containerSignNum;
    this.signRule = signRule;
    this.title = title;
    this.toolBar = toolBar;
    this.tvSign1 = tvSign1;
    this.tvSign2 = tvSign2;
    this.tvSign3 = tvSign3;
    this.tvSign4 = tvSign4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignExBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not apply the root's layout_ attributes. Use the
    // three-argument overload when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it build the root's layout parameters
    // without attaching it. Attaching is done next only when asked, and a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_sign_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignExBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so breaking out of this block leaves id at the
    // missing one. For example, if tv_sign_3 is absent, the three views before it were found and
    // the message names tv_sign_3. A view that exists with the wrong type raises
    // ClassCastException at its cast instead of this error.
    missingId: {
      id = R.id.btn_sign;
      Button btnSign = (Button) rootView.findViewById(id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.container_sign_num;
      LinearLayout containerSignNum = (LinearLayout) rootView.findViewById(id);
      if (containerSignNum == null) {
        break missingId;
      }

      id = R.id.sign_rule;
      TextView signRule = (TextView) rootView.findViewById(id);
      if (signRule == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = (Toolbar) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_sign_1;
      TextView tvSign1 = (TextView) rootView.findViewById(id);
      if (tvSign1 == null) {
        break missingId;
      }

      id = R.id.tv_sign_2;
      TextView tvSign2 = (TextView) rootView.findViewById(id);
      if (tvSign2 == null) {
        break missingId;
      }

      id = R.id.tv_sign_3;
      TextView tvSign3 = (TextView) rootView.findViewById(id);
      if (tvSign3 == null) {
        break missingId;
      }

      id = R.id.tv_sign_4;
      TextView tvSign4 = (TextView) rootView.findViewById(id);
      if (tvSign4 == null) {
        break missingId;
      }

      return new ActivitySignExBinding((LinearLayout) rootView, btnSign, containerSignNum,
          signRule, title, toolBar, tvSign1, tvSign2, tvSign3, tvSign4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
