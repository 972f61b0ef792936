/*
 * Binds the empty_coupon layout, which holds a collect TextView, an empty-state ImageView and a
 * tvEmpty TextView under a RelativeLayout root. An inflate overload produces the view tree and
 * calls bind. bind resolves the three children in declared order and throws on the first one it
 * cannot find. Otherwise it constructs the binding, and getRoot exposes the root for display.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class EmptyCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView collect;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Reached only from bind once all three lookups are non-null.
   */
  private EmptyCouponBinding(@NonNull RelativeLayout rootView, @NonNull TextView collect,
      @NonNull ImageView imgEmpty, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.collect = collect;
    this.imgEmpty = imgEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout parameters stay unresolved until the caller places the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout-parameter resolution; actual attachment happens through
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyCouponBinding bind(@NonNull View rootView) {
    int id;
    // A missing img_empty, for example, breaks out with id still equal to img_empty, so tv_empty
    // is never looked up and the message names img_empty.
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

      // The root must be a RelativeLayout for this cast to succeed.
      return new EmptyCouponBinding((RelativeLayout) rootView, collect, imgEmpty, tvEmpty);
    }
    // getResourceName makes the thrown message show the missing view's name rather than its
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
