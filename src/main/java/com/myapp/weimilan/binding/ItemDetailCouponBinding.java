/*
 * Binds item_detail_coupon, whose whole layout is a single TextView. The root and text fields are
 * therefore the same view, and bind searches for no children.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ItemDetailCouponBinding implements ViewBinding {

  @NonNull
  private final TextView root;

  @NonNull
  public final TextView text;

  private ItemDetailCouponBinding(@NonNull TextView root,
      @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemDetailCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout params; attaching is explicit below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_detail_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailCouponBinding bind(@NonNull View rootView) {
    // A null root is reported with the message "rootView" rather than a resource name, since no id
    // is involved.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    TextView text = (TextView) rootView;

    return new ItemDetailCouponBinding((TextView) rootView, text);
  }
}
