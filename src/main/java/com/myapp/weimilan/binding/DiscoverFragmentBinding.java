/*
 * Wraps the frag_discover layout, a RelativeLayout root holding a RecyclerView and a toolbar, in a
 * holder with final fields. inflate builds the view tree and hands it to bind, which is also the
 * entry point for a tree inflated elsewhere; bind finds both children by id and throws on the
 * first one missing.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.R;

public final class DiscoverFragmentBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final RelativeLayout root;

  @androidx.annotation.NonNull
  public final RecyclerView discoverList;

  @androidx.annotation.NonNull
  public final Toolbar toolbar;

  private DiscoverFragmentBinding(@androidx.annotation.NonNull RelativeLayout root,
      @androidx.annotation.NonNull RecyclerView discoverList, @androidx.annotation.NonNull Toolbar toolbar) {
    this.root = root;
    this.discoverList = discoverList;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static DiscoverFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DiscoverFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does it only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DiscoverFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Only two lookups run, discover_list first, so a tree lacking both children reports
    // discover_list.
    missingId: {
      RecyclerView discoverList = rootView.findViewById(R.id.discover_list);
      if (discoverList == null) {
        id = R.id.discover_list;
        break missingId;
      }

      Toolbar toolbar = rootView.findViewById(R.id.tool_bar);
      if (toolbar == null) {
        id = R.id.tool_bar;
        break missingId;
      }

      // A root that is not a RelativeLayout fails on this cast with a ClassCastException.
      return new DiscoverFragmentBinding((RelativeLayout) rootView, discoverList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
