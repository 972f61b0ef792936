/*
 * Gives an address list item typed access to its ten child views: a container, two buttons, a
 * checkbox and six text views. inflate builds the item_address tree and passes it to bind, which
 * looks each child up in turn and constructs the binding only once all ten are found. A missing
 * child ends bind with a NullPointerException naming that id, so a layout edit that drops or
 * renames a view fails at the first bind rather than later when the field is used.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final Button addressDel;

  @NonNull
  public final Button addressEdit;

  @NonNull
  public final CheckBox checkDefault;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView detailAddress;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView province;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private ItemAddressBinding(@NonNull RelativeLayout root, @NonNull LinearLayout addressContainer,
      @NonNull Button addressDel, @NonNull Button addressEdit, @NonNull CheckBox checkDefault, @NonNull TextView city,
      @NonNull TextView country, @NonNull TextView detailAddress, @NonNull TextView name, @NonNull TextView phone,
      @NonNull TextView province) {
    this.root = root;
    this.addressContainer = addressContainer;
    this.addressDel = addressDel;
    this.addressEdit = addressEdit;
    this.checkDefault = checkDefault;
    this.city = city;
    this.country = country;
    this.detailAddress = detailAddress;
    this.name = name;
    this.phone = phone;
    this.province = province;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root view is created without layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards means bind always gets
    // the item's own root, not the parent group.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The ten lookups follow the field order. If both city and phone were absent, only city would
    // be reported, because the block is left at the first null.
    missingId: {
      id = R.id.address_container;
      LinearLayout addressContainer = rootView.findViewById(id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.address_del;
      Button addressDel = rootView.findViewById(id);
      if (addressDel == null) {
        break missingId;
      }

      id = R.id.address_edit;
      Button addressEdit = rootView.findViewById(id);
      if (addressEdit == null) {
        break missingId;
      }

      id = R.id.check_default;
      CheckBox checkDefault = rootView.findViewById(id);
      if (checkDefault == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = rootView.findViewById(id);
      if (country == null) {
        break missingId;
      }

      id = R.id.detail_address;
      TextView detailAddress = rootView.findViewById(id);
      if (detailAddress == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.province;
      TextView province = rootView.findViewById(id);
      if (province == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; a layout with any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemAddressBinding((RelativeLayout) rootView, addressContainer, addressDel,
          addressEdit, checkDefault, city, country, detailAddress, name, phone, province);
    }
    // This line is reached only through a break, so id still holds the lookup that failed;
    // getResourceName turns that number into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
