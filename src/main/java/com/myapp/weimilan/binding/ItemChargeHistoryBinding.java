/*
 * Binds the item_charge_history layout, whose root must be a CardView, to its
 * container_charge_history LinearLayout and tv_time TextView. inflate inflates without attaching
 * and adds the root to the parent only on request. bind then looks up both ids in order and throws
 * a NullPointerException naming the first one that is absent.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ItemChargeHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout chargeHistoryContainer;

  @NonNull
  public final TextView timeTextView;

  /**
   * Reached only from bind, after both children were found.
   */
  private ItemChargeHistoryBinding(@NonNull CardView rootView,
      @NonNull LinearLayout chargeHistoryContainer, @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.chargeHistoryContainer = chargeHistoryContainer;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the CardView root get layout params built from its layout_
    // attributes; with a null parent they are dropped.
    View root = inflater.inflate(R.layout.item_charge_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargeHistoryBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.container_charge_history;
      LinearLayout chargeHistoryContainer = rootView.findViewById(id);
      if (chargeHistoryContainer == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeTextView = rootView.findViewById(id);
      if (timeTextView == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException.
      return new ItemChargeHistoryBinding((CardView) rootView, chargeHistoryContainer,
          timeTextView);
    }
    // If tv_time alone is missing, id still holds R.id.tv_time here, so the message names tv_time
    // and not the container found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
