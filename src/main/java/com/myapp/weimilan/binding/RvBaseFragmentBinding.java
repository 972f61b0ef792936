/*
 * Inflates or wraps rv_base_fragment_layout and exposes its RecyclerView, SwipeRefreshLayout, a
 * mask View, a StatusBarViewStub and a toolbar FrameLayout. Both inflate methods end in bind,
 * which resolves all five children in order and throws on the first absent id, naming it in the
 * message. Only after every lookup succeeds is the root cast to LinearLayout and wrapped. The
 * instance simply stores these references for the holder to use.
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
import com.myapp.weimilan.widget.StatusBarViewStub;

public final class RvBaseFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView baseFragmentRv;

  @NonNull
  public final SwipeRefreshLayout baseRefreshLayout;

  @NonNull
  public final View frameMask;

  /**
   * toolTop uses the app's StatusBarViewStub class, so the view at tool_top must be an instance of
   * it or the lookup's implicit cast throws ClassCastException.
   */
  @NonNull
  public final StatusBarViewStub toolTop;

  @NonNull
  public final FrameLayout toolbarContainer;

  private RvBaseFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView baseFragmentRv, @NonNull SwipeRefreshLayout baseRefreshLayout,
      @NonNull View frameMask, @NonNull StatusBarViewStub toolTop,
      @NonNull FrameLayout toolbarContainer) {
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
  public static RvBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only shapes layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rv_base_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvBaseFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The ids are checked in the order base_fragment_rv, base_refresh_layout, frame_mask,
    // tool_top, toolbar_container. Since id is set before each lookup, a missing frame_mask leaves
    // id at R.id.frame_mask and skips the last two.
    missingId: {
      id = R.id.base_fragment_rv;
      RecyclerView baseFragmentRv = rootView.findViewById(R.id.base_fragment_rv);
      if (baseFragmentRv == null) {
        break missingId;
      }

      id = R.id.base_refresh_layout;
      SwipeRefreshLayout baseRefreshLayout = rootView.findViewById(R.id.base_refresh_layout);
      if (baseRefreshLayout == null) {
        break missingId;
      }

      id = R.id.frame_mask;
      View frameMask = rootView.findViewById(R.id.frame_mask);
      if (frameMask == null) {
        break missingId;
      }

      id = R.id.tool_top;
      StatusBarViewStub toolTop = rootView.findViewById(R.id.tool_top);
      if (toolTop == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = rootView.findViewById(R.id.toolbar_container);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast fails otherwise.
      return new RvBaseFragmentBinding((LinearLayout) rootView, baseFragmentRv, baseRefreshLayout,
          frameMask, toolTop, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
