/*
 * Binds the views of the activity_order layout to typed public fields, so callers can reach each
 * view without doing their own lookups. Either inflate overload builds the layout and passes its
 * root to bind. bind looks up all thirteen child views by id in a fixed order, then calls the
 * private constructor. bind can also be called on a root inflated elsewhere. A root that is not a
 * RelativeLayout, or that lacks any listed id, makes bind throw, so there is never a partial
 * binding.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.ClickFrameLayout;
import com.myapp.weimilan.widget.StatusBarViewStub;

/**
 * ViewBinding for activity_order.xml
 */
public final class ActivityOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view bind received, not a looked-up
   * child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton cbAll;

  @NonNull
  public final RadioButton cbSign;

  @NonNull
  public final RadioButton cbUnpay;

  @NonNull
  public final RadioButton cbUnsend;

  @NonNull
  public final RadioButton cbUnsign;

  @NonNull
  public final RadioGroup container;

  @NonNull
  public final ClickFrameLayout frameMain;

  @NonNull
  public final TextView orderTitle;

  @NonNull
  public final View split;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final StatusBarViewStub toolTop;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton cbAll, @NonNull RadioButton cbSign,
      @NonNull RadioButton cbUnpay, @NonNull RadioButton cbUnsend,
      @NonNull RadioButton cbUnsign, @NonNull RadioGroup container,
      @NonNull ClickFrameLayout frameMain,
      @NonNull TextView orderTitle, @NonNull View split,
      @NonNull TabLayout tab, @NonNull Toolbar toolBar,
      @NonNull StatusBarViewStub toolTop,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.cbSign = cbSign;
    this.cbUnpay = cbUnpay;
    this.cbUnsend = cbUnsend;
    this.cbUnsign = cbUnsign;
    this.container = container;
    this.frameMain = frameMain;
    this.orderTitle = orderTitle;
    this.split = split;
    this.tab = tab;
    this.toolBar = toolBar;
    this.toolTop = toolTop;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root handed to bind, so even with attachToParent the caller gets the inflated
    // layout rather than the parent.
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take layout params from that parent
    // while inflate still returns the layout root. With true, LayoutInflater would return the
    // parent, and bind would then run against the wrong view.
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below, with id still
    // holding the id that failed; only a full run reaches the return.
    missingId: {
      // Each step stores the id before the lookup so the error path can name it. findViewById
      // checks rootView itself as well as its descendants.
      id = R.id.cb_all;
      RadioButton cbAll = rootView.findViewById(id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.cb_sign;
      RadioButton cbSign = rootView.findViewById(id);
      if (cbSign == null) {
        break missingId;
      }

      id = R.id.cb_unpay;
      RadioButton cbUnpay = rootView.findViewById(id);
      if (cbUnpay == null) {
        break missingId;
      }

      id = R.id.cb_unsend;
      RadioButton cbUnsend = rootView.findViewById(id);
      if (cbUnsend == null) {
        break missingId;
      }

      id = R.id.cb_unsign;
      RadioButton cbUnsign = rootView.findViewById(id);
      if (cbUnsign == null) {
        break missingId;
      }

      id = R.id.container;
      RadioGroup container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.frame_main;
      ClickFrameLayout frameMain = rootView.findViewById(id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.order_title;
      TextView orderTitle = rootView.findViewById(id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.split;
      View split = rootView.findViewById(id);
      if (split == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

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

      id = R.id.vp_content;
      ViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Another root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityOrderBinding((RelativeLayout) rootView, cbAll, cbSign, cbUnpay, cbUnsend,
          cbUnsign, container, frameMain, orderTitle, split, tab, toolBar, toolTop, vpContent);
    }
    // Reached only by a break. Example: if cb_all and cb_sign are found but cb_unpay is not, id
    // equals R.id.cb_unpay, and getResourceName returns a name of the form package:id/cb_unpay for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Ids later in the list are never checked once one is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
