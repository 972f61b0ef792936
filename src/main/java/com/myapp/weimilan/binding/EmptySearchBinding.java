/*
 * Gives typed access to the empty_search layout, whose root is a RelativeLayout, through three
 * child fields. Both inflate overloads pass the inflated root to bind, which either builds the
 * binding from all three children or throws naming the first one it could not find.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myapp.weimilan.R;

public final class EmptySearchBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final RelativeLayout root;

  @androidx.annotation.NonNull
  public final TextView collect;

  @androidx.annotation.NonNull
  public final ImageView imgEmpty;

  @androidx.annotation.NonNull
  public final TextView tvEmpty;

  private EmptySearchBinding(@androidx.annotation.NonNull RelativeLayout root,
      @androidx.annotation.NonNull TextView collect, @androidx.annotation.NonNull ImageView imgEmpty,
      @androidx.annotation.NonNull TextView tvEmpty) {
    this.root = root;
    this.collect = collect;
    this.imgEmpty = imgEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static EmptySearchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and its layout_ attributes get no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static EmptySearchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_search, parent, false);
    // parent must be non-null here; the view is added before bind, so it stays attached even if
    // bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static EmptySearchBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.collect;
      TextView collect = rootView.findViewById(id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.img_empty;
      ImageView imgEmpty = rootView.findViewById(id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root is cast to RelativeLayout here, so
      // a root of another class throws ClassCastException.
      return new EmptySearchBinding((RelativeLayout) rootView, collect, imgEmpty, tvEmpty);
    }
    // With img_empty missing, the first check passes, the second breaks, and the message names
    // com.myapp.weimilan:id/img_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
