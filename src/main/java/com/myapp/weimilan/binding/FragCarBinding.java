/*
 * Holds typed references to the views of the frag_car layout, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind finds
 * each required child by id in a fixed order, stops at the first one absent and throws. Otherwise
 * it wraps the root and all eleven children in a new instance. The fields are final and set once
 * in the private constructor, so an instance exists only when every listed view was found.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class FragCarBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox allCheckBox;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final Button btnSure;

  /**
   * Filled from the view under R.id.car_controll, an id whose spelling differs from the field
   * name.
   */
  @NonNull
  public final ConstraintLayout carControl;

  @NonNull
  public final TextView carNotice;

  @NonNull
  public final TextView carSubmit;

  /**
   * frameMask and frameMask2 are typed as plain View, so bind accepts any view class under those
   * ids.
   */
  @NonNull
  public final View frameMask;

  @NonNull
  public final View frameMask2;

  @NonNull
  public final RecyclerView recyclerContainer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Button removeShop;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragCarBinding(@NonNull LinearLayout root, @NonNull CheckBox allCheckBox,
      @NonNull LinearLayout btnContainer, @NonNull Button btnSure,
      @NonNull ConstraintLayout carControl, @NonNull TextView carNotice,
      @NonNull TextView carSubmit, @NonNull View frameMask, @NonNull View frameMask2,
      @NonNull RecyclerView recyclerContainer, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull Button removeShop) {
    this.root = root;
    this.allCheckBox = allCheckBox;
    this.btnContainer = btnContainer;
    this.btnSure = btnSure;
    this.carControl = carControl;
    this.carNotice = carNotice;
    this.carSubmit = carSubmit;
    this.frameMask = frameMask;
    this.frameMask2 = frameMask2;
    this.recyclerContainer = recyclerContainer;
    this.refreshLayout = refreshLayout;
    this.removeShop = removeShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is still passed so the root gets layout
    // parameters suited to it, and attaching happens only through addView below. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragCarBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // A null lookup breaks out of this block, skipping every later lookup and the constructor. For
    // example, if btn_sure is missing, all and btn_container are found, id is left at
    // R.id.btn_sure, and the message ends with that id's resource name, in the form
    // package:id/btn_sure.
    missingId: {
      id = R.id.all;
      CheckBox allCheckBox = rootView.findViewById(id);
      if (allCheckBox == null) {
        break missingId;
      }

      id = R.id.btn_container;
      LinearLayout btnContainer = rootView.findViewById(id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.car_controll;
      ConstraintLayout carControl = rootView.findViewById(id);
      if (carControl == null) {
        break missingId;
      }

      id = R.id.car_notice;
      TextView carNotice = rootView.findViewById(id);
      if (carNotice == null) {
        break missingId;
      }

      id = R.id.car_submit;
      TextView carSubmit = rootView.findViewById(id);
      if (carSubmit == null) {
        break missingId;
      }

      id = R.id.frame_mask;
      View frameMask = rootView.findViewById(id);
      if (frameMask == null) {
        break missingId;
      }

      id = R.id.frame_mask2;
      View frameMask2 = rootView.findViewById(id);
      if (frameMask2 == null) {
        break missingId;
      }

      id = R.id.recycler_container;
      RecyclerView recyclerContainer = rootView.findViewById(id);
      if (recyclerContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.remove_shop;
      Button removeShop = rootView.findViewById(id);
      if (removeShop == null) {
        break missingId;
      }

      // The cast requires frag_car to have a LinearLayout root; any other root class throws
      // ClassCastException here.
      return new FragCarBinding((LinearLayout) rootView, allCheckBox, btnContainer, btnSure,
          carControl, carNotice, carSubmit, frameMask, frameMask2, recyclerContainer, refreshLayout,
          removeShop);
    }
    // Reached only through a break; getResourceName turns the int id into package:type/entry text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
