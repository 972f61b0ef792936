/*
 * Binds rv_ex_fragment_layout, a ConstraintLayout root holding a RecyclerView, a
 * PullToRefreshView, a plain mask view and a FrameLayout toolbar container. inflate creates the
 * tree and passes it to bind, and bind can also wrap an existing tree. bind looks up the four
 * children in a fixed order and throws with the name of the first missing id. Otherwise it returns
 * a binding whose fields all refer into that tree.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.PullToRefreshView;

public final class RvExFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to base_fragment_rv, and refreshView to base_refresh_layout; the field names differ from
   * the ids, and the ids are what the layout must define.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PullToRefreshView refreshView;

  /**
   * Typed as View, so whatever widget carries frame_mask passes the lookup without a type check.
   */
  @NonNull
  public final View frameMask;

  @NonNull
  public final FrameLayout toolbarContainer;

  private RvExFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull PullToRefreshView refreshView,
      @NonNull View frameMask, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.frameMask = frameMask;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvExFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvExFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView below, which runs only for attachToParent true and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_ex_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvExFragmentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.base_fragment_rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.base_refresh_layout;
      // Must be a PullToRefreshView or a subclass, since the generic findViewById result is cast
      // to the variable's type on assignment.
      PullToRefreshView refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.frame_mask;
      View frameMask = rootView.findViewById(id);
      if (frameMask == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new RvExFragmentLayoutBinding((ConstraintLayout) rootView, recyclerView, refreshView,
          frameMask, toolbarContainer);
    }
    // Reports the resource name of the id from the last failed step, for example the
    // toolbar_container name when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
