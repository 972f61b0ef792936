/*
 * Binds the item_detail_address layout, a RelativeLayout holding six TextViews for a receiver's
 * name, phone and address parts. bind finds each TextView by id and returns a binding only when
 * all six exist. Otherwise it throws a NullPointerException naming the first absent id in lookup
 * order. Both inflate overloads lead into bind, so a fresh inflation and an existing view pass the
 * same checks.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ItemDetailAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView receiveArea;

  @NonNull
  public final TextView receiveCity;

  @NonNull
  public final TextView receiveDetail;

  @NonNull
  public final TextView receiveProvince;

  @NonNull
  public final TextView receiverName;

  @NonNull
  public final TextView receiverPhone;

  private ItemDetailAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView receiveArea, @NonNull TextView receiveCity,
      @NonNull TextView receiveDetail, @NonNull TextView receiveProvince,
      @NonNull TextView receiverName, @NonNull TextView receiverPhone) {
    this.rootView = rootView;
    this.receiveArea = receiveArea;
    this.receiveCity = receiveCity;
    this.receiveDetail = receiveDetail;
    this.receiveProvince = receiveProvince;
    this.receiverName = receiverName;
    this.receiverPhone = receiverPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot set to false gives the root layout params from the
    // parent, while inflate still returns the root. Adding the root to the parent is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_detail_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Because id is assigned before every findViewById, a break leaves it equal to the id of the
    // view that was null. With receive_city and receiver_phone both missing, the message names
    // receive_city, since it is checked first.
    missingId: {
      id = R.id.receive_area;
      TextView receiveArea = rootView.findViewById(id);
      if (receiveArea == null) {
        break missingId;
      }

      id = R.id.receive_city;
      TextView receiveCity = rootView.findViewById(id);
      if (receiveCity == null) {
        break missingId;
      }

      id = R.id.receive_detail;
      TextView receiveDetail = rootView.findViewById(id);
      if (receiveDetail == null) {
        break missingId;
      }

      id = R.id.receive_province;
      TextView receiveProvince = rootView.findViewById(id);
      if (receiveProvince == null) {
        break missingId;
      }

      id = R.id.receiver_name;
      TextView receiverName = rootView.findViewById(id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.receiver_phone;
      TextView receiverPhone = rootView.findViewById(id);
      if (receiverPhone == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout's root is of another
      // type.
      return new ItemDetailAddressBinding((RelativeLayout) rootView, receiveArea, receiveCity,
          receiveDetail, receiveProvince, receiverName, receiverPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
