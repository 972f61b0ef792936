/*
 * Gives typed access to the four required views of the activity_trader_detail layout, whose root
 * must be a RelativeLayout. inflate inflates the layout, optionally adds it to a parent, and
 * passes the root to bind. bind looks up frame_mask, recycler, tool_bar and tool_top in that order
 * and builds the binding only when all four are present.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ActivityTraderDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View frameMask;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed only as View here, whereas the frag_coupon binding reads the same tool_top id as a
   * StatusBarViewStub. Each lookup is scoped to its own root, so the two do not interfere.
   */
  @NonNull
  public final View toolTop;

  private ActivityTraderDetailBinding(@NonNull RelativeLayout rootView, @NonNull View frameMask,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull View toolTop) {
    this.rootView = rootView;
    this.frameMask = frameMask;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolTop = toolTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTraderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTraderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attaching happens on the next
    // line so that bind gets this layout's root.
    View root = inflater.inflate(R.layout.activity_trader_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTraderDetailBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.frame_mask;
      View frameMask = rootView.findViewById(id);
      if (frameMask == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tool_top;
      View toolTop = rootView.findViewById(id);
      if (toolTop == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this throws ClassCastException instead of the
      // missing-view error.
      return new ActivityTraderDetailBinding((RelativeLayout) rootView, frameMask, recyclerView,
          toolbar, toolTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
