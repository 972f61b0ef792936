/*
 * Binds the item_image_ex layout to a RecyclerView named picker and a LinearLayout named title,
 * both under a RelativeLayout root. Either inflate overload builds the view tree and then calls
 * bind. bind resolves the two children in order, throws if either is absent, and otherwise wraps
 * them with the root returned by getRoot.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ItemImageExBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView picker;

  /**
   * title is typed as a LinearLayout, not a TextView, because that is the type bind looks it up
   * as.
   */
  @NonNull
  public final LinearLayout title;

  /**
   * Only bind constructs instances, and only after both lookups succeed.
   */
  private ItemImageExBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView picker,
      @NonNull LinearLayout title) {
    this.rootView = rootView;
    this.picker = picker;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps resolve the root's layout parameters but is attached to only through
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_image_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageExBinding bind(@NonNull View rootView) {
    int id;
    // If picker is absent, the block breaks before the title lookup and the exception names
    // picker.
    missingId: {
      id = R.id.picker;
      RecyclerView picker = rootView.findViewById(id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Assumes the root element is a RelativeLayout; otherwise this cast throws
      // ClassCastException.
      return new ItemImageExBinding((RelativeLayout) rootView, picker, title);
    }
    // Resolves the failed integer ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
