/*
 * Wraps the item_cart_number layout, whose root is itself a RadioButton with no required children,
 * so binding only casts that view.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.myapp.weimilan.R;

public final class ItemCartNumberBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final RadioButton rootView;

  private ItemCartNumberBinding(@androidx.annotation.NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @androidx.annotation.NonNull
  public static ItemCartNumberBinding bind(@androidx.annotation.NonNull View view) {
    // With no child lookups to fail, the only check left is on the view itself; a null view gives
    // a NullPointerException with the message rootView.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view passed is not a RadioButton.
    return new ItemCartNumberBinding((RadioButton) view);
  }

  @androidx.annotation.NonNull
  public static ItemCartNumberBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemCartNumberBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cart_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @androidx.annotation.NonNull
  public RadioButton getRoot() {
    return rootView;
  }
}
