/*
 * Binds rv_load_more_layout, whose root LinearLayout is returned both by getRoot and as container.
 * bind only checks for null and casts; it searches for no child view.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class RvLoadMoreLayoutBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  private RvLoadMoreLayoutBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout container) {
    this.root = root;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RvLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; attaching is separate, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rv_load_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvLoadMoreLayoutBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView" instead of at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the layout root is a LinearLayout; root and container then
    // hold the same view.
    LinearLayout container = (LinearLayout) rootView;

    return new RvLoadMoreLayoutBinding((LinearLayout) rootView, container);
  }
}
