/*
 * Wraps the item_store_ex layout, a LinearLayout root with eleven child views (six text views, a
 * checkbox, three image views and a RoundImageView), in a holder whose public final fields give
 * direct typed access to each. Callers inflate through either overload or pass an existing tree to
 * bind; bind resolves every id in a fixed order and throws on the first absent one, so a returned
 * holder always has all eleven views. Nothing is cached between calls: each bind does fresh
 * lookups.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.RoundImageView;

public final class StoreItemBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView shopDescText;

  @androidx.annotation.NonNull
  public final TextView detailText;

  /**
   * Exposes the CheckBox itself, so callers read and change its checked state through this field.
   */
  @androidx.annotation.NonNull
  public final CheckBox focusCheckBox;

  @androidx.annotation.NonNull
  public final ImageView image2;

  @androidx.annotation.NonNull
  public final ImageView image3;

  @androidx.annotation.NonNull
  public final ImageView shopImage;

  @androidx.annotation.NonNull
  public final TextView releaseText;

  @androidx.annotation.NonNull
  public final TextView shopPriceText;

  /**
   * Typed as RoundImageView, so the view under R.id.user_head must be that class or a subclass for
   * the lookup in bind to succeed.
   */
  @androidx.annotation.NonNull
  public final RoundImageView userHeadImage;

  @androidx.annotation.NonNull
  public final TextView userNameText;

  @androidx.annotation.NonNull
  public final TextView userTimeText;

  /**
   * Argument order must match the call in bind; six parameters are TextViews and three are
   * ImageViews, so swapping two of the same type still compiles but binds a view to the wrong
   * field.
   */
  private StoreItemBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull TextView shopDescText, @androidx.annotation.NonNull TextView detailText,
      @androidx.annotation.NonNull CheckBox focusCheckBox, @androidx.annotation.NonNull ImageView image2,
      @androidx.annotation.NonNull ImageView image3, @androidx.annotation.NonNull ImageView shopImage,
      @androidx.annotation.NonNull TextView releaseText, @androidx.annotation.NonNull TextView shopPriceText,
      @androidx.annotation.NonNull RoundImageView userHeadImage, @androidx.annotation.NonNull TextView userNameText,
      @androidx.annotation.NonNull TextView userTimeText) {
    this.root = root;
    this.shopDescText = shopDescText;
    this.detailText = detailText;
    this.focusCheckBox = focusCheckBox;
    this.image2 = image2;
    this.image3 = image3;
    this.shopImage = shopImage;
    this.releaseText = releaseText;
    this.shopPriceText = shopPriceText;
    this.userHeadImage = userHeadImage;
    this.userNameText = userNameText;
    this.userTimeText = userTimeText;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static StoreItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are ignored.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static StoreItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params; addView attaches
    // when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_store_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static StoreItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Ids are checked from desc_shop to user_time in order; if img3 and user_name are both
    // missing, img3 is reported because it comes first.
    missingId: {
      TextView shopDescText = rootView.findViewById(R.id.desc_shop);
      if (shopDescText == null) {
        id = R.id.desc_shop;
        break missingId;
      }

      TextView detailText = rootView.findViewById(R.id.detail);
      if (detailText == null) {
        id = R.id.detail;
        break missingId;
      }

      CheckBox focusCheckBox = rootView.findViewById(R.id.focus);
      if (focusCheckBox == null) {
        id = R.id.focus;
        break missingId;
      }

      ImageView image2 = rootView.findViewById(R.id.img2);
      if (image2 == null) {
        id = R.id.img2;
        break missingId;
      }

      ImageView image3 = rootView.findViewById(R.id.img3);
      if (image3 == null) {
        id = R.id.img3;
        break missingId;
      }

      ImageView shopImage = rootView.findViewById(R.id.img_shop);
      if (shopImage == null) {
        id = R.id.img_shop;
        break missingId;
      }

      TextView releaseText = rootView.findViewById(R.id.release);
      if (releaseText == null) {
        id = R.id.release;
        break missingId;
      }

      TextView shopPriceText = rootView.findViewById(R.id.shop_price);
      if (shopPriceText == null) {
        id = R.id.shop_price;
        break missingId;
      }

      // findViewById casts its result to the assigned type, so a view of another class under
      // R.id.user_head throws ClassCastException here instead of reaching the missing-view
      // message.
      RoundImageView userHeadImage = rootView.findViewById(R.id.user_head);
      if (userHeadImage == null) {
        id = R.id.user_head;
        break missingId;
      }

      TextView userNameText = rootView.findViewById(R.id.user_name);
      if (userNameText == null) {
        id = R.id.user_name;
        break missingId;
      }

      TextView userTimeText = rootView.findViewById(R.id.user_time);
      if (userTimeText == null) {
        id = R.id.user_time;
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type fails here.
      return new StoreItemBinding((LinearLayout) rootView, shopDescText, detailText, focusCheckBox,
          image2, image3, shopImage, releaseText, shopPriceText, userHeadImage, userNameText,
          userTimeText);
    }
    // getResourceName converts the int id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
