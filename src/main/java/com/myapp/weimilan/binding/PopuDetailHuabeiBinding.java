/*
 * Binds the popu_detail_huabei layout, a RelativeLayout root with a cancel image, three
 * RelativeLayout containers and six TextViews. The containers and the TextViews share the numbers
 * 3, 6 and 12 in their ids. bind looks up the ten children in a fixed order and builds the binding
 * only when all are found. Both inflate overloads route through bind.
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

public final class PopuDetailHuabeiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields whose names share a number come from ids with that number, as bind shows: container12,
   * tv12Ext and tv12Price come from container_12, tv_12_ext and tv_12_price.
   */
  @NonNull
  public final RelativeLayout container12;

  @NonNull
  public final RelativeLayout container3;

  @NonNull
  public final RelativeLayout container6;

  @NonNull
  public final ImageView popuCancel;

  @NonNull
  public final TextView tv12Ext;

  @NonNull
  public final TextView tv12Price;

  @NonNull
  public final TextView tv3Ext;

  @NonNull
  public final TextView tv3Price;

  @NonNull
  public final TextView tv6Ext;

  @NonNull
  public final TextView tv6Price;

  /**
   * Private, and the argument order must match the call in bind: the three containers, and
   * likewise the six TextViews, share one declared type, so a swap would compile and bind the
   * wrong views.
   */
  private PopuDetailHuabeiBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container12, @NonNull RelativeLayout container3,
      @NonNull RelativeLayout container6, @NonNull ImageView popuCancel, @NonNull TextView tv12Ext,
      @NonNull TextView tv12Price, @NonNull TextView tv3Ext, @NonNull TextView tv3Price,
      @NonNull TextView tv6Ext, @NonNull TextView tv6Price) {
    this.rootView = rootView;
    this.container12 = container12;
    this.container3 = container3;
    this.container6 = container6;
    this.popuCancel = popuCancel;
    this.tv12Ext = tv12Ext;
    this.tv12Price = tv12Price;
    this.tv3Ext = tv3Ext;
    this.tv3Price = tv3Price;
    this.tv6Ext = tv6Ext;
    this.tv6Price = tv6Price;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuDetailHuabeiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuDetailHuabeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a given parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.popu_detail_huabei, parent, false);
    // The parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuDetailHuabeiBinding bind(@NonNull View rootView) {
    int id;
    // The containers are checked in the order 12, 3, 6, before the cancel image and the text
    // views, so when several ids are missing the message names the first in this order.
    missingId: {
      id = R.id.container_12;
      RelativeLayout container12 = (RelativeLayout) rootView.findViewById(id);
      if (container12 == null) {
        break missingId;
      }

      id = R.id.container_3;
      RelativeLayout container3 = (RelativeLayout) rootView.findViewById(id);
      if (container3 == null) {
        break missingId;
      }

      id = R.id.container_6;
      RelativeLayout container6 = (RelativeLayout) rootView.findViewById(id);
      if (container6 == null) {
        break missingId;
      }

      id = R.id.popu_cancel;
      ImageView popuCancel = (ImageView) rootView.findViewById(id);
      if (popuCancel == null) {
        break missingId;
      }

      id = R.id.tv_12_ext;
      TextView tv12Ext = (TextView) rootView.findViewById(id);
      if (tv12Ext == null) {
        break missingId;
      }

      id = R.id.tv_12_price;
      TextView tv12Price = (TextView) rootView.findViewById(id);
      if (tv12Price == null) {
        break missingId;
      }

      id = R.id.tv_3_ext;
      TextView tv3Ext = (TextView) rootView.findViewById(id);
      if (tv3Ext == null) {
        break missingId;
      }

      id = R.id.tv_3_price;
      TextView tv3Price = (TextView) rootView.findViewById(id);
      if (tv3Price == null) {
        break missingId;
      }

      id = R.id.tv_6_ext;
      TextView tv6Ext = (TextView) rootView.findViewById(id);
      if (tv6Ext == null) {
        break missingId;
      }

      id = R.id.tv_6_price;
      TextView tv6Price = (TextView) rootView.findViewById(id);
      if (tv6Price == null) {
        break missingId;
      }

      // The TextViews are passed in the order 12, 3, 6, each as ext and then price, matching the
      // constructor's parameters.
      return new PopuDetailHuabeiBinding((RelativeLayout) rootView, container12, container3,
          container6, popuCancel, tv12Ext, tv12Price, tv3Ext, tv3Price, tv6Ext, tv6Price);
    }
    // Example: if both tv_3_price and tv_6_ext are missing, the break happens at tv_3_price and
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
