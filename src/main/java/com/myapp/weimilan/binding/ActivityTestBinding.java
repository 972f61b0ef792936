/*
 * Gives typed access to the activity_test layout: a LinearLayout root holding one ViewPager with
 * id viewPager. bind checks for that single child, and the inflate overloads build the layout and
 * pass its root to bind.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.myapp.weimilan.R;

public final class ActivityTestBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ViewPager viewPager;

  private ActivityTestBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @androidx.annotation.NonNull
  public static ActivityTestBinding bind(@androidx.annotation.NonNull View view) {
    // Only one child is required, so a plain null check stands in for the labeled-block pattern; a
    // missing pager throws a NullPointerException naming R.id.viewPager.
    ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
    if (viewPager == null) {
      String missingId = view.getResources().getResourceName(R.id.viewPager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityTestBinding((LinearLayout) view, viewPager);
  }

  @androidx.annotation.NonNull
  public static ActivityTestBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityTestBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so bind receives the LinearLayout
    // itself. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
