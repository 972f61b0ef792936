/*
 * Binds the item_quick_charge layout, a CardView root holding a RelativeLayout container and a
 * tvValue TextView. The inflate overloads create the tree and delegate to bind. bind checks both
 * children in order and throws with the first missing ID's name. Otherwise it returns a binding
 * whose getRoot is typed as the CardView itself.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ItemQuickChargeBinding implements ViewBinding {
  /**
   * Unlike the other bindings, which use a RelativeLayout or LinearLayout root, this root is a
   * CardView, so getRoot returns a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout containerQuickCharge;

  @NonNull
  public final TextView tvValue;

  /**
   * Called only from bind after both children are confirmed non-null.
   */
  private ItemQuickChargeBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout containerQuickCharge, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.containerQuickCharge = containerQuickCharge;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card's layout parameters are resolved only once a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that addView below controls attachment; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_quick_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickChargeBinding bind(@NonNull View rootView) {
    int id;
    // A missing container_quick_charge breaks out immediately, so tv_value is not looked up and
    // the message names the container.
    missingId: {
      id = R.id.container_quick_charge;
      RelativeLayout containerQuickCharge = rootView.findViewById(id);
      if (containerQuickCharge == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CardView; any other type throws
      // ClassCastException.
      return new ItemQuickChargeBinding((CardView) rootView, containerQuickCharge, tvValue);
    }
    // getResourceName supplies a readable name for the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
