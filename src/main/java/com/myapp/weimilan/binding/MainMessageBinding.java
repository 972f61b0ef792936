/*
 * Wraps the main_message layout: a RecyclerView, a SwipeRefreshLayout, two plain views and a
 * FrameLayout under a LinearLayout root. Both inflate overloads produce the root and pass it to
 * bind, which checks the five children in a fixed order. It builds the instance only when all are
 * present, and otherwise throws with the resource name of the first missing id.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class MainMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView baseFragmentRv;

  @NonNull
  public final SwipeRefreshLayout baseRefreshLayout;

  /**
   * Declared as plain View, so any view class with the frame_mask id satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View frameMask;

  /**
   * Like frameMask, typed as View, so bind enforces no particular class for tool_top.
   */
  @NonNull
  public final View toolTop;

  @NonNull
  public final FrameLayout toolbarContainer;

  private MainMessageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView baseFragmentRv,
      @NonNull SwipeRefreshLayout baseRefreshLayout, @NonNull View frameMask,
      @NonNull View toolTop, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.baseFragmentRv = baseFragmentRv;
    this.baseRefreshLayout = baseRefreshLayout;
    this.frameMask = frameMask;
    this.toolTop = toolTop;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout parameters while inflating. When attachToParent is true the root
   * is added afterwards, so parent must then be non-null.
   */
  @NonNull
  public static MainMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMessageBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.base_fragment_rv;
      RecyclerView baseFragmentRv = rootView.findViewById(id);
      if (baseFragmentRv == null) {
        break missingId;
      }

      id = R.id.base_refresh_layout;
      SwipeRefreshLayout baseRefreshLayout = rootView.findViewById(id);
      if (baseRefreshLayout == null) {
        break missingId;
      }

      id = R.id.frame_mask;
      View frameMask = rootView.findViewById(id);
      if (frameMask == null) {
        break missingId;
      }

      // With View as the target type, this lookup can fail only by returning null, never by
      // ClassCastException. The typed lookups for the RecyclerView and SwipeRefreshLayout before
      // it can fail either way.
      id = R.id.tool_top;
      View toolTop = rootView.findViewById(id);
      if (toolTop == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // All five children exist at this point; the root itself is cast to LinearLayout only now.
      return new MainMessageBinding((LinearLayout) rootView, baseFragmentRv, baseRefreshLayout,
          frameMask, toolTop, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
