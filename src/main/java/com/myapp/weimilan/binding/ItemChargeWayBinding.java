/*
 * Gives typed, non-null access to the views of a single charge-way item, whose root is a
 * LinearLayout. inflate builds the layout and hands its root to bind. bind finds three children by
 * id, takes the root itself as the container, and either constructs the binding or throws naming
 * the first id not found.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ItemChargeWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imgChargeWay;

  @NonNull
  public final TextView tvChargeWayDesc;

  @NonNull
  public final TextView tvChargeWayName;

  /**
   * Private, so instances exist only after bind has found every child; container and rootView
   * receive the same object.
   */
  private ItemChargeWayBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout container, @NonNull ImageView imgChargeWay,
      @NonNull TextView tvChargeWayDesc, @NonNull TextView tvChargeWayName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.container = container;
    this.imgChargeWay = imgChargeWay;
    this.tvChargeWayDesc = tvChargeWayDesc;
    this.tvChargeWayName = tvChargeWayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChargeWayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the item root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargeWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the item itself; addView below attaches it only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_charge_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargeWayBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first miss, whose id is left in id.
    missingId: {
      id = R.id.cb;
      // The checkBox field is read from id cb, not from an id matching its name.
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // container is the root itself rather than a child found by id, so it needs no null check,
      // and getRoot and container return the same object.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.img_charge_way;
      ImageView imgChargeWay = rootView.findViewById(id);
      if (imgChargeWay == null) {
        break missingId;
      }

      id = R.id.tv_charge_way_desc;
      TextView tvChargeWayDesc = rootView.findViewById(id);
      if (tvChargeWayDesc == null) {
        break missingId;
      }

      id = R.id.tv_charge_way_name;
      TextView tvChargeWayName = rootView.findViewById(id);
      if (tvChargeWayName == null) {
        break missingId;
      }

      // The cast assumes the item root is a LinearLayout; another class fails here with
      // ClassCastException.
      return new ItemChargeWayBinding((LinearLayout) rootView, checkBox, container, imgChargeWay,
          tvChargeWayDesc, tvChargeWayName);
    }
    // Reached only through a break; getResourceName converts the stored id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
