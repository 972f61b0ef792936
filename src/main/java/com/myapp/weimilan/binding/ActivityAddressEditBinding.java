/*
 * Binds the address-edit layout to typed references for its default checkbox, address and contact
 * fields, save button, title and toolbar. Both inflate overloads end in bind. bind looks up each
 * required child by ID, throws if one is absent, and otherwise passes them all to the private
 * constructor. The root view is kept as the RelativeLayout the layout must start with, and getRoot
 * returns it to be shown or attached.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

/**
 * Every field is final and set once, so an instance always refers to the view tree it was bound
 * from; a newly inflated tree needs a new binding.
 */
public final class ActivityAddressEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbDefault;

  @NonNull
  public final EditText receiveDetailPlace;

  @NonNull
  public final TextView receivePlace;

  @NonNull
  public final EditText receiverContact;

  @NonNull
  public final EditText receiverName;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final View toolTop;

  private ActivityAddressEditBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbDefault,
      @NonNull EditText receiveDetailPlace, @NonNull TextView receivePlace,
      @NonNull EditText receiverContact, @NonNull EditText receiverName, @NonNull Button save,
      @NonNull TextView title, @NonNull Toolbar toolBar, @NonNull View toolTop) {
    this.rootView = rootView;
    this.cbDefault = cbDefault;
    this.receiveDetailPlace = receiveDetailPlace;
    this.receivePlace = receivePlace;
    this.receiverContact = receiverContact;
    this.receiverName = receiverName;
    this.save = save;
    this.title = title;
    this.toolBar = toolBar;
    this.toolTop = toolTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container; attaching it later is up to the caller, for example via
    // setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets the parent be used for resolving the
    // root's layout parameters while attachment stays under this method's control. When
    // attachToParent is true, a non-null parent is required.
    View root = inflater.inflate(R.layout.activity_address_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressEditBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends any failed lookup straight to the error path while id still holds
    // the ID that failed. If receive_place is absent, for example, the lookups after it are
    // skipped and the exception names receive_place.
    missingId: {
      id = R.id.cb_default;
      CheckBox cbDefault = rootView.findViewById(id);
      if (cbDefault == null) {
        break missingId;
      }

      id = R.id.receive_detail_place;
      EditText receiveDetailPlace = rootView.findViewById(id);
      if (receiveDetailPlace == null) {
        break missingId;
      }

      id = R.id.receive_place;
      TextView receivePlace = rootView.findViewById(id);
      if (receivePlace == null) {
        break missingId;
      }

      id = R.id.receiver_contact;
      EditText receiverContact = rootView.findViewById(id);
      if (receiverContact == null) {
        break missingId;
      }

      id = R.id.receiver_name;
      EditText receiverName = rootView.findViewById(id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tool_top;
      View toolTop = rootView.findViewById(id);
      if (toolTop == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a different root type fails
      // here with ClassCastException.
      return new ActivityAddressEditBinding((RelativeLayout) rootView, cbDefault, receiveDetailPlace,
          receivePlace, receiverContact, receiverName, save, title, toolBar, toolTop);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
