/*
 * Binds the empty_collect layout, an empty-state view with two TextViews named collect and tvEmpty
 * under a RelativeLayout root. inflate creates the tree, and bind fetches both children by ID. If
 * either is absent, bind throws with its resource name; otherwise it returns a binding whose
 * getRoot gives back the root.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class EmptyCollectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView collect;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Called only by bind, after both children were found.
   */
  private EmptyCollectBinding(@NonNull RelativeLayout rootView, @NonNull TextView collect,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.collect = collect;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to the parent only when requested; in that case parent must
    // be non-null.
    View root = inflater.inflate(R.layout.empty_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyCollectBinding bind(@NonNull View rootView) {
    int id;
    // If collect is absent, the method breaks out before looking up tv_empty, so the error names
    // collect.
    missingId: {
      id = R.id.collect;
      TextView collect = rootView.findViewById(id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout; otherwise the cast throws ClassCastException.
      return new EmptyCollectBinding((RelativeLayout) rootView, collect, tvEmpty);
    }
    // Converts the failing integer ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
