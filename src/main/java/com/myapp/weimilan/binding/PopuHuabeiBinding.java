/*
 * Binds the popu_huabei layout, a RelativeLayout root with thirteen required children: three
 * CheckBoxes, three RelativeLayout containers, a Button and six TextViews. Inflation routes
 * through inflate into bind, which resolves each child by id. bind either builds the binding with
 * all thirteen views or throws a NullPointerException naming the first absent id. The fields are
 * public and final, so callers read the views directly after binding, and getRoot gives the
 * RelativeLayout.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myapp.weimilan.R;

public final class PopuHuabeiBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  /**
   * Each of the suffixes 12, 3 and 6 has a CheckBox, a container, an ext TextView and a price
   * TextView. Which group a view belongs to is carried only by its name and id suffix.
   */
  @androidx.annotation.NonNull
  public final CheckBox checkBox12;

  @androidx.annotation.NonNull
  public final CheckBox checkBox3;

  @androidx.annotation.NonNull
  public final CheckBox checkBox6;

  @androidx.annotation.NonNull
  public final RelativeLayout container12;

  @androidx.annotation.NonNull
  public final RelativeLayout container3;

  @androidx.annotation.NonNull
  public final RelativeLayout container6;

  @androidx.annotation.NonNull
  public final Button sureButton;

  @androidx.annotation.NonNull
  public final TextView ext12;

  @androidx.annotation.NonNull
  public final TextView price12;

  @androidx.annotation.NonNull
  public final TextView ext3;

  @androidx.annotation.NonNull
  public final TextView price3;

  @androidx.annotation.NonNull
  public final TextView ext6;

  @androidx.annotation.NonNull
  public final TextView price6;

  /**
   * Parameters arrive in the same order bind passes them. Because many share a type, swapping two
   * of the same type would still compile and store the wrong view in a field.
   */
  private PopuHuabeiBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull CheckBox checkBox12, @androidx.annotation.NonNull CheckBox checkBox3,
      @androidx.annotation.NonNull CheckBox checkBox6, @androidx.annotation.NonNull RelativeLayout container12,
      @androidx.annotation.NonNull RelativeLayout container3,
      @androidx.annotation.NonNull RelativeLayout container6, @androidx.annotation.NonNull Button sureButton,
      @androidx.annotation.NonNull TextView ext12, @androidx.annotation.NonNull TextView price12,
      @androidx.annotation.NonNull TextView ext3, @androidx.annotation.NonNull TextView price3,
      @androidx.annotation.NonNull TextView ext6, @androidx.annotation.NonNull TextView price6) {
    this.rootView = rootView;
    this.checkBox12 = checkBox12;
    this.checkBox3 = checkBox3;
    this.checkBox6 = checkBox6;
    this.container12 = container12;
    this.container3 = container3;
    this.container6 = container6;
    this.sureButton = sureButton;
    this.ext12 = ext12;
    this.price12 = price12;
    this.ext3 = ext3;
    this.price3 = price3;
    this.ext6 = ext6;
    this.price6 = price6;
  }

  @androidx.annotation.NonNull
  public static PopuHuabeiBinding bind(@androidx.annotation.NonNull View view) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups go checkboxes, containers, the button, then the text views by group 12, 3, 6. With
    // cb_6 and tv_3_price both absent, id is R.id.cb_6 when the break fires, since it comes first.
    missingId: {
      id = R.id.cb_12;
      CheckBox checkBox12 = (CheckBox) view.findViewById(id);
      if (checkBox12 == null) {
        break missingId;
      }

      id = R.id.cb_3;
      CheckBox checkBox3 = (CheckBox) view.findViewById(id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.cb_6;
      CheckBox checkBox6 = (CheckBox) view.findViewById(id);
      if (checkBox6 == null) {
        break missingId;
      }

      id = R.id.container_12;
      RelativeLayout container12 = (RelativeLayout) view.findViewById(id);
      if (container12 == null) {
        break missingId;
      }

      id = R.id.container_3;
      RelativeLayout container3 = (RelativeLayout) view.findViewById(id);
      if (container3 == null) {
        break missingId;
      }

      id = R.id.container_6;
      RelativeLayout container6 = (RelativeLayout) view.findViewById(id);
      if (container6 == null) {
        break missingId;
      }

      id = R.id.huabei_sure;
      Button sureButton = (Button) view.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.tv_12_ext;
      TextView ext12 = (TextView) view.findViewById(id);
      if (ext12 == null) {
        break missingId;
      }

      id = R.id.tv_12_price;
      TextView price12 = (TextView) view.findViewById(id);
      if (price12 == null) {
        break missingId;
      }

      id = R.id.tv_3_ext;
      TextView ext3 = (TextView) view.findViewById(id);
      if (ext3 == null) {
        break missingId;
      }

      id = R.id.tv_3_price;
      TextView price3 = (TextView) view.findViewById(id);
      if (price3 == null) {
        break missingId;
      }

      id = R.id.tv_6_ext;
      TextView ext6 = (TextView) view.findViewById(id);
      if (ext6 == null) {
        break missingId;
      }

      id = R.id.tv_6_price;
      TextView price6 = (TextView) view.findViewById(id);
      if (price6 == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null; the root cast throws unless the
      // view handed to bind is a RelativeLayout.
      return new PopuHuabeiBinding((RelativeLayout) view, checkBox12, checkBox3, checkBox6,
          container12, container3, container6, sureButton, ext12, price12, ext3, price3, ext6,
          price6);
    }
    // getResourceName expands the failing numeric id into its package:type/entry name for the
    // exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static PopuHuabeiBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PopuHuabeiBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false while still passing parent lets the root take layout
    // params from parent, yet returns the root itself, which bind needs. With attachToParent true,
    // the root is then added and parent must be non-null.
    View root = inflater.inflate(R.layout.popu_huabei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
