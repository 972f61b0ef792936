/*
 * Gives typed access to the activity_discount layout: a LinearLayout root with a toolbar, top
 * images, a radio group of four buttons and a ViewPager. inflate builds the tree and passes the
 * root to bind. bind resolves the ten children one after another and constructs the holder only
 * when all are found. Otherwise it throws with the name of the first missing id. getRoot returns
 * that root, for use as an activity's content view or a parent's child.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.RoundImageView;

public final class DiscountActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView discountMessage;

  @NonNull
  public final RoundImageView imgTop;

  @NonNull
  public final RadioButton radioAll;

  @NonNull
  public final RadioButton radioClothes;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioOther;

  @NonNull
  public final RadioButton radioPackage;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final View toolTop;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Private, so every instance comes from bind with all eleven references already checked for
   * null.
   */
  private DiscountActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView discountMessage, @NonNull RoundImageView imgTop,
      @NonNull RadioButton radioAll, @NonNull RadioButton radioClothes,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioOther,
      @NonNull RadioButton radioPackage, @NonNull Toolbar toolBar, @NonNull View toolTop,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.discountMessage = discountMessage;
    this.imgTop = imgTop;
    this.radioAll = radioAll;
    this.radioClothes = radioClothes;
    this.radioGroup = radioGroup;
    this.radioOther = radioOther;
    this.radioPackage = radioPackage;
    this.toolBar = toolBar;
    this.toolTop = toolTop;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached, so bind receives the layout root. Attaching, if
    // requested, happens afterwards through addView.
    View root = inflater.inflate(R.layout.activity_discount, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the null-parent inflate overload
      // passes false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.discount_message;
      ImageView discountMessage = (ImageView) rootView.findViewById(id);
      if (discountMessage == null) {
        break missingId;
      }

      id = R.id.img_top;
      // The view under img_top must be a RoundImageView or a subclass. Otherwise the cast throws
      // ClassCastException instead of the missing-view error.
      RoundImageView imgTop = (RoundImageView) rootView.findViewById(id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.radio_all;
      RadioButton radioAll = (RadioButton) rootView.findViewById(id);
      if (radioAll == null) {
        break missingId;
      }

      id = R.id.radio_clothes;
      RadioButton radioClothes = (RadioButton) rootView.findViewById(id);
      if (radioClothes == null) {
        break missingId;
      }

      // The group is looked up after its buttons. The lookups do not depend on each other, so the
      // order only decides which id is reported when several are missing.
      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_other;
      RadioButton radioOther = (RadioButton) rootView.findViewById(id);
      if (radioOther == null) {
        break missingId;
      }

      id = R.id.radio_package;
      RadioButton radioPackage = (RadioButton) rootView.findViewById(id);
      if (radioPackage == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = (Toolbar) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tool_top;
      // Taken as a plain View with no cast, so any view type under tool_top is accepted. Only its
      // presence is checked.
      View toolTop = rootView.findViewById(id);
      if (toolTop == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = (ViewPager) rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout. getRoot relies on
      // this and returns that type.
      return new DiscountActivityBinding((LinearLayout) rootView, discountMessage, imgTop,
          radioAll, radioClothes, radioGroup, radioOther, radioPackage, toolBar, toolTop, vpContent);
    }
    // Reached only through a break, so id is always one of the ids assigned inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
