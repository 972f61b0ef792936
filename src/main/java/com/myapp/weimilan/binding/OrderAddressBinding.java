/*
 * Gives typed access to the item_order_address layout: a RelativeLayout root holding nine
 * TextViews and two ImageViews. inflate builds the tree, optionally attaches it, and passes the
 * root to bind. bind resolves the eleven children in declaration order. Only if every one is found
 * does it construct the holder, whose public fields then never change. A missing child stops
 * binding at once and is reported by its resource name. getRoot returns the root view for the
 * caller to place.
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

public final class OrderAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressAdd;

  @NonNull
  public final ImageView addressEmpty;

  @NonNull
  public final TextView addressReceiverTitle;

  @NonNull
  public final ImageView foreImage;

  @NonNull
  public final TextView noAddressMsg;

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

  /**
   * Private, so instances are created only by bind once every child has been found.
   */
  private OrderAddressBinding(@NonNull RelativeLayout rootView, @NonNull TextView addressAdd,
      @NonNull ImageView addressEmpty, @NonNull TextView addressReceiverTitle,
      @NonNull ImageView foreImage, @NonNull TextView noAddressMsg, @NonNull TextView receiveArea,
      @NonNull TextView receiveCity, @NonNull TextView receiveDetail,
      @NonNull TextView receiveProvince, @NonNull TextView receiverName,
      @NonNull TextView receiverPhone) {
    this.rootView = rootView;
    this.addressAdd = addressAdd;
    this.addressEmpty = addressEmpty;
    this.addressReceiverTitle = addressReceiverTitle;
    this.foreImage = foreImage;
    this.noAddressMsg = noAddressMsg;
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
  public static OrderAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout root, with layout params
    // taken from parent when one is given.
    View root = inflater.inflate(R.layout.item_order_address, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderAddressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // For example, with address_add and address_empty present but address_receiver_title missing,
    // the block exits holding that id. The exception names it, and fore and the later ids are
    // never searched.
    missingId: {
      id = R.id.address_add;
      TextView addressAdd = (TextView) rootView.findViewById(id);
      if (addressAdd == null) {
        break missingId;
      }

      id = R.id.address_empty;
      ImageView addressEmpty = (ImageView) rootView.findViewById(id);
      if (addressEmpty == null) {
        break missingId;
      }

      id = R.id.address_receiver_title;
      TextView addressReceiverTitle = (TextView) rootView.findViewById(id);
      if (addressReceiverTitle == null) {
        break missingId;
      }

      // The field foreImage is found by the id fore, so a failure here is reported under the name
      // fore.
      id = R.id.fore;
      ImageView foreImage = (ImageView) rootView.findViewById(id);
      if (foreImage == null) {
        break missingId;
      }

      id = R.id.no_address_msg;
      TextView noAddressMsg = (TextView) rootView.findViewById(id);
      if (noAddressMsg == null) {
        break missingId;
      }

      id = R.id.receive_area;
      TextView receiveArea = (TextView) rootView.findViewById(id);
      if (receiveArea == null) {
        break missingId;
      }

      id = R.id.receive_city;
      TextView receiveCity = (TextView) rootView.findViewById(id);
      if (receiveCity == null) {
        break missingId;
      }

      id = R.id.receive_detail;
      TextView receiveDetail = (TextView) rootView.findViewById(id);
      if (receiveDetail == null) {
        break missingId;
      }

      id = R.id.receive_province;
      TextView receiveProvince = (TextView) rootView.findViewById(id);
      if (receiveProvince == null) {
        break missingId;
      }

      id = R.id.receiver_name;
      TextView receiverName = (TextView) rootView.findViewById(id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.receiver_phone;
      TextView receiverPhone = (TextView) rootView.findViewById(id);
      if (receiverPhone == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout at the top of the layout, or ClassCastException is
      // thrown instead of a binding.
      return new OrderAddressBinding((RelativeLayout) rootView, addressAdd, addressEmpty,
          addressReceiverTitle, foreImage, noAddressMsg, receiveArea, receiveCity, receiveDetail,
          receiveProvince, receiverName, receiverPhone);
    }
    // The message uses the package:type/entry name of whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
