/*
 * Binds the item_back_address layout, a LinearLayout root with eight TextViews: receiver name and
 * phone, province, city, area and detail, plus tracketName and tracketNo. Instances come from
 * inflate, which inflates detached, attaches by hand if asked and then calls bind, or from bind
 * directly on an existing tree. bind resolves the eight ids in a fixed order and stops at the
 * first missing one, so a returned instance never holds a null field.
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

public final class BackAddressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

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

  @NonNull
  public final TextView tracketName;

  @NonNull
  public final TextView tracketNo;

  /**
   * Private, so every instance passes through bind's lookups. Arguments are stored as given.
   */
  private BackAddressItemBinding(@NonNull LinearLayout root, @NonNull TextView receiveArea,
      @NonNull TextView receiveCity, @NonNull TextView receiveDetail, @NonNull TextView receiveProvince,
      @NonNull TextView receiverName, @NonNull TextView receiverPhone, @NonNull TextView tracketName,
      @NonNull TextView tracketNo) {
    this.root = root;
    this.receiveArea = receiveArea;
    this.receiveCity = receiveCity;
    this.receiveDetail = receiveDetail;
    this.receiveProvince = receiveProvince;
    this.receiverName = receiverName;
    this.receiverPhone = receiverPhone;
    this.tracketName = tracketName;
    this.tracketNo = tracketNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BackAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_back_address, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackAddressItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup so the break carries the failing id out. For example, a
    // layout lacking receiver_phone passes the first five lookups, and the exception names
    // receiver_phone.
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

      id = R.id.tracket_name;
      TextView tracketName = rootView.findViewById(id);
      if (tracketName == null) {
        break missingId;
      }

      id = R.id.tracket_no;
      TextView tracketNo = rootView.findViewById(id);
      if (tracketNo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new BackAddressItemBinding((LinearLayout) rootView, receiveArea, receiveCity,
          receiveDetail, receiveProvince, receiverName, receiverPhone, tracketName, tracketNo);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
