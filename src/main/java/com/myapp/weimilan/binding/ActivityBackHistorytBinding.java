/*
 * Holds typed references to the root LinearLayout and seven child views of the
 * activity_back_historyt layout, so callers reach them without their own lookups. Both inflate
 * overloads build the view tree from that layout and pass its root to bind. bind finds each child
 * by id and either stores every view in a final field or throws a NullPointerException naming the
 * first id it cannot find. getRoot returns the same root view that bind received.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.StatusBarViewStub;

public final class ActivityBackHistorytBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final SwipeRefreshLayout refreshLayout;

  @androidx.annotation.NonNull
  public final CheckBox checkAll;

  @androidx.annotation.NonNull
  public final LinearLayout control;

  @androidx.annotation.NonNull
  public final TextView delete;

  @androidx.annotation.NonNull
  public final StatusBarViewStub toolTop;

  @androidx.annotation.NonNull
  public final FrameLayout toolbarContainer;

  /**
   * The constructor is private, so every instance comes from bind, where all eight views have
   * already been checked for null.
   */
  private ActivityBackHistorytBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull SwipeRefreshLayout refreshLayout,
      @androidx.annotation.NonNull CheckBox checkAll, @androidx.annotation.NonNull LinearLayout control,
      @androidx.annotation.NonNull TextView delete, @androidx.annotation.NonNull StatusBarViewStub toolTop,
      @androidx.annotation.NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.checkAll = checkAll;
    this.control = control;
    this.delete = delete;
    this.toolTop = toolTop;
    this.toolbarContainer = toolbarContainer;
  }

  @androidx.annotation.NonNull
  public static ActivityBackHistorytBinding bind(@androidx.annotation.NonNull View view) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break out of this labeled block skips the return and lands on the throw below, with id
    // still holding the id whose lookup just failed. For example, if the list is found but
    // base_refresh_layout is not, id is R.id.base_refresh_layout when the block exits.
    missingId: {
      id = R.id.base_fragment_rv;
      RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.base_refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.check_all;
      CheckBox checkAll = (CheckBox) view.findViewById(id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.control;
      LinearLayout control = (LinearLayout) view.findViewById(id);
      if (control == null) {
        break missingId;
      }

      id = R.id.del;
      TextView delete = (TextView) view.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.tool_top;
      StatusBarViewStub toolTop = (StatusBarViewStub) view.findViewById(id);
      if (toolTop == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = (FrameLayout) view.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here even after all children were found.
      return new ActivityBackHistorytBinding((LinearLayout) view, recyclerView, refreshLayout,
          checkAll, control, delete, toolTop, toolbarContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static ActivityBackHistorytBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityBackHistorytBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // but returns the layout root itself, which bind needs. With attachToParent true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_back_historyt, parent, false);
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
