/*
 * Wraps the charge-history layout, whose root must be a LinearLayout, and holds typed references
 * to its recycler, status bar stub and toolbar. Both inflate overloads end in bind, and callers
 * with an existing view can call bind directly. bind looks up each child by ID and throws if any
 * one is absent, so a constructed instance holds three non-null children.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.StatusBarViewStub;

/**
 * View binding for the activity_charge_history layout.
 */
public final class ChargeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final StatusBarViewStub statusBar;

  @NonNull
  public final Toolbar toolBar;

  private ChargeHistoryBinding(@NonNull LinearLayout root, @NonNull RecyclerView recycler,
      @NonNull StatusBarViewStub statusBar, @NonNull Toolbar toolBar) {
    this.root = root;
    this.recycler = recycler;
    this.statusBar = statusBar;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, but attaching is done by
    // hand next, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_charge_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that was not
    // found, and the message names the first missing view in lookup order.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.ss;
      StatusBarViewStub statusBar = (StatusBarViewStub) rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = (Toolbar) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      return new ChargeHistoryBinding((LinearLayout) rootView, recycler, statusBar, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
