/*
 * Binds the popu_type layout: two TextView fields, a LinearLayout container and two WheelView
 * fields, under field names that differ from their resource IDs. inflate creates the tree and
 * passes it to bind, which finds each ID and builds the binding only when all are present.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.wheel.WheelView;

public final class TypePopupBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  /**
   * cancelButton and sureButton come from btn_myinfo_cancel and btn_myinfo_sure and are typed only
   * as TextView.
   */
  @androidx.annotation.NonNull
  public final TextView cancelButton;

  @androidx.annotation.NonNull
  public final TextView sureButton;

  @androidx.annotation.NonNull
  public final LinearLayout changeAddressChild;

  /**
   * firstWheel is bound to R.id.wheel and secondWheel to R.id.wheel2, so searching the layout for
   * the field names will not find them.
   */
  @androidx.annotation.NonNull
  public final WheelView firstWheel;

  @androidx.annotation.NonNull
  public final WheelView secondWheel;

  private TypePopupBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull TextView cancelButton, @androidx.annotation.NonNull TextView sureButton,
      @androidx.annotation.NonNull LinearLayout changeAddressChild,
      @androidx.annotation.NonNull WheelView firstWheel, @androidx.annotation.NonNull WheelView secondWheel) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.sureButton = sureButton;
    this.changeAddressChild = changeAddressChild;
    this.firstWheel = firstWheel;
    this.secondWheel = secondWheel;
  }

  @androidx.annotation.NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static TypePopupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TypePopupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout is popu_type. Passing parent only supplies layout parameters, and
    // attachment is handled by the branch below.
    View root = inflater.inflate(R.layout.popu_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TypePopupBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // If any lookup returns null the block is left early, id names that lookup, and the
    // constructor is never called, so no partly filled binding exists.
    missingId: {
      id = R.id.btn_myinfo_cancel;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_myinfo_sure;
      TextView sureButton = rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      // changeAddressChild is read from ly_myinfo_changeaddress_child, another field whose name
      // differs from its ID.
      id = R.id.ly_myinfo_changeaddress_child;
      LinearLayout changeAddressChild = rootView.findViewById(id);
      if (changeAddressChild == null) {
        break missingId;
      }

      id = R.id.wheel;
      WheelView firstWheel = rootView.findViewById(id);
      if (firstWheel == null) {
        break missingId;
      }

      id = R.id.wheel2;
      WheelView secondWheel = rootView.findViewById(id);
      if (secondWheel == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new TypePopupBinding((LinearLayout) rootView, cancelButton, sureButton,
          changeAddressChild, firstWheel, secondWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
