/*
 * Binds the eight required views of the frag_coupon layout, a LinearLayout-rooted screen with a
 * toolbar, a TabLayout and a ViewPager, to public final fields. Either inflate path ends in bind,
 * which checks each id in declaration order. bind stops at the first absent id and reports it by
 * name; otherwise it passes all views to the private constructor. The class only finds the
 * TabLayout and the ViewPager; it does not connect them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.StatusBarViewStub;

public final class FragCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View frameMask;

  @NonNull
  public final ImageView shopMessageImage;

  @NonNull
  public final ImageView shopSearchImage;

  @NonNull
  public final TextView shopTitleTextView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Read from the tool_top id but typed as the app's StatusBarViewStub. The layout must use that
   * class there, or bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final StatusBarViewStub statusBarStub;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, and bind is the only caller, so every argument has been checked for null first.
   */
  private FragCouponBinding(@NonNull LinearLayout rootView, @NonNull View frameMask,
      @NonNull ImageView shopMessageImage, @NonNull ImageView shopSearchImage,
      @NonNull TextView shopTitleTextView, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull StatusBarViewStub statusBarStub, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.frameMask = frameMask;
    this.shopMessageImage = shopMessageImage;
    this.shopSearchImage = shopSearchImage;
    this.shopTitleTextView = shopTitleTextView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.statusBarStub = statusBarStub;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation cannot resolve the root's layout_ attributes, so the root has no
    // layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand so that bind receives the inflated root, not the parent that an
    // attaching inflate call would return.
    View root = inflater.inflate(R.layout.frag_coupon, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCouponBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.frame_mask;
      View frameMask = rootView.findViewById(id);
      if (frameMask == null) {
        break missingId;
      }

      id = R.id.shop_message;
      ImageView shopMessageImage = rootView.findViewById(id);
      if (shopMessageImage == null) {
        break missingId;
      }

      id = R.id.shop_search;
      ImageView shopSearchImage = rootView.findViewById(id);
      if (shopSearchImage == null) {
        break missingId;
      }

      id = R.id.shop_title;
      TextView shopTitleTextView = rootView.findViewById(id);
      if (shopTitleTextView == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // tool_top is looked up before vp_content, so a layout missing both reports tool_top.
      id = R.id.tool_top;
      StatusBarViewStub statusBarStub = rootView.findViewById(id);
      if (statusBarStub == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Cast to LinearLayout; a root of any other type throws ClassCastException.
      return new FragCouponBinding((LinearLayout) rootView, frameMask, shopMessageImage,
          shopSearchImage, shopTitleTextView, tabLayout, toolbar, statusBarStub, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
