/*
 * Wraps the views of the address-picker popup layout in one object of typed, non-null references.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up each
 * required child by id and throws if one is absent; otherwise it builds the instance through the
 * private constructor. Callers then reach the cancel and confirm buttons and the three WheelView
 * fields directly, and getRoot supplies the view to display.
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
import com.myapp.weimilan.ui.view.wheel.WheelView;

public final class ChangeAddressPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView sureButton;

  /**
   * Holds the same object as the root view, because bind casts the root itself rather than looking
   * up a child.
   */
  @NonNull
  public final LinearLayout rootContent;

  @NonNull
  public final LinearLayout changeAddressChild;

  @NonNull
  public final WheelView areaWheel;

  @NonNull
  public final WheelView cityWheel;

  @NonNull
  public final WheelView provinceWheel;

  private ChangeAddressPopBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView sureButton, @NonNull LinearLayout rootContent,
      @NonNull LinearLayout changeAddressChild, @NonNull WheelView areaWheel,
      @NonNull WheelView cityWheel, @NonNull WheelView provinceWheel) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.sureButton = sureButton;
    this.rootContent = rootContent;
    this.changeAddressChild = changeAddressChild;
    this.areaWheel = areaWheel;
    this.cityWheel = cityWheel;
    this.provinceWheel = provinceWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeAddressPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters and attaching
   * is done separately. Passing true needs a non-null parent, because parent is dereferenced.
   */
  @NonNull
  public static ChangeAddressPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_changeaddress_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeAddressPopBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the id of the first missing one is reported.
    int id;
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

      // The cast happens here, after the two buttons are found, so a root that is not a
      // LinearLayout fails with ClassCastException before the remaining lookups run.
      LinearLayout rootContent = (LinearLayout) rootView;

      id = R.id.ly_myinfo_changeaddress_child;
      LinearLayout changeAddressChild = rootView.findViewById(id);
      if (changeAddressChild == null) {
        break missingId;
      }

      id = R.id.wv_address_area;
      WheelView areaWheel = rootView.findViewById(id);
      if (areaWheel == null) {
        break missingId;
      }

      id = R.id.wv_address_city;
      WheelView cityWheel = rootView.findViewById(id);
      if (cityWheel == null) {
        break missingId;
      }

      id = R.id.wv_address_province;
      WheelView provinceWheel = rootView.findViewById(id);
      if (provinceWheel == null) {
        break missingId;
      }

      return new ChangeAddressPopBinding((LinearLayout) rootView, cancelButton, sureButton,
          rootContent, changeAddressChild, areaWheel, cityWheel, provinceWheel);
    }
    // Reached only by a break, with id still holding the last id tried. For a missing city wheel
    // the message names wv_address_city, not any earlier or later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
