/*
 * Gives typed access to the toolbar_discover layout, a LinearLayout root holding a toolbar, a
 * search field with its container, a message area with an image and a plain view, and a
 * StatusBarViewStub. Both inflate overloads pass the root to bind, which finds all seven children
 * in order and builds the binding, or throws naming the first absent id.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.StatusBarViewStub;

public final class ToolbarDiscoverBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final RelativeLayout discoverMessage;

  /**
   * Typed as plain View, so any view class under message_point is accepted.
   */
  @androidx.annotation.NonNull
  public final View messagePoint;

  @androidx.annotation.NonNull
  public final ImageView messageRing;

  @androidx.annotation.NonNull
  public final LinearLayout searchContainer;

  @androidx.annotation.NonNull
  public final EditText searchTop;

  @androidx.annotation.NonNull
  public final Toolbar toolBar;

  /**
   * Typed as the project's StatusBarViewStub; bind's cast fails with ClassCastException if the
   * layout puts another class under tool_top.
   */
  @androidx.annotation.NonNull
  public final StatusBarViewStub toolTop;

  private ToolbarDiscoverBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull RelativeLayout discoverMessage, @androidx.annotation.NonNull View messagePoint,
      @androidx.annotation.NonNull ImageView messageRing, @androidx.annotation.NonNull LinearLayout searchContainer,
      @androidx.annotation.NonNull EditText searchTop, @androidx.annotation.NonNull Toolbar toolBar,
      @androidx.annotation.NonNull StatusBarViewStub toolTop) {
    this.root = root;
    this.discoverMessage = discoverMessage;
    this.messagePoint = messagePoint;
    this.messageRing = messageRing;
    this.searchContainer = searchContainer;
    this.searchTop = searchTop;
    this.toolBar = toolBar;
    this.toolTop = toolTop;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ToolbarDiscoverBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller receives a detached root and must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ToolbarDiscoverBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_discover, parent, false);
    // parent must be non-null to attach; the add happens before bind, so the root stays in parent
    // even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ToolbarDiscoverBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // After a break, control skips the return and reaches the exception with id set to the lookup
    // that failed.
    missingId: {
      id = R.id.discover_message;
      RelativeLayout discoverMessage = rootView.findViewById(id);
      if (discoverMessage == null) {
        break missingId;
      }

      id = R.id.message_point;
      View messagePoint = rootView.findViewById(id);
      if (messagePoint == null) {
        break missingId;
      }

      id = R.id.message_ring;
      ImageView messageRing = rootView.findViewById(id);
      if (messageRing == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_top;
      EditText searchTop = rootView.findViewById(id);
      if (searchTop == null) {
        break missingId;
      }

      // R.id.tool_bar is also looked up by other bindings, but findViewById searches only this
      // root and its subtree, so it returns this layout's toolbar.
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

      // Reached only after all seven lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ToolbarDiscoverBinding((LinearLayout) rootView, discoverMessage, messagePoint,
          messageRing, searchContainer, searchTop, toolBar, toolTop);
    }
    // For example, with search_top absent, the message ends with com.myapp.weimilan:id/search_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
