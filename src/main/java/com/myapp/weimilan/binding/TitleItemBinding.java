/*
 * Inflates or wraps item_title and exposes its single TextView, discoverSubtitle, through a
 * LinearLayout root.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class TitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discoverSubtitle;

  private TitleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView discoverSubtitle) {
    this.rootView = rootView;
    this.discoverSubtitle = discoverSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; with attachToParent true it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleItemBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block; the lookup throws directly, using the same
    // message format as the multi-view bindings.
    TextView discoverSubtitle = rootView.findViewById(R.id.discover_subtitle);
    if (discoverSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.discover_subtitle)));
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new TitleItemBinding((LinearLayout) rootView, discoverSubtitle);
  }
}
