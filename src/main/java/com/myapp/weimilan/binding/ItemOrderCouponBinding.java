/*
 * Binds the item_order_coupon layout to nine final fields. It is a RelativeLayout whose children
 * include a switch, an edit field, several texts, an image, a plain View and two containers.
 * inflate creates the tree, optionally attaches it, and always ends in bind. bind checks the nine
 * ids in declaration order and throws on the first absent one, naming it. Nothing is cached, so
 * every call produces a new binding tied to the view it was given.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ItemOrderCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout countContainer;

  @NonNull
  public final RelativeLayout couponContainer;

  @NonNull
  public final TextView discount;

  /**
   * Bound to the id ed_midou; the field name and the id differ, and the layout must keep that id
   * for this lookup to succeed.
   */
  @NonNull
  public final EditText midouInput;

  @NonNull
  public final ImageView fore;

  @NonNull
  public final TextView midouSub;

  @NonNull
  public final TextView midouTitle;

  /**
   * Declared as a plain View, so any widget type under the splite id is accepted by bind without a
   * cast failure.
   */
  @NonNull
  public final View splite;

  /**
   * Typed as SwitchCompat, so the view under switch_user must be that class or a subclass. A
   * platform Switch would cause a ClassCastException at the lookup, since SwitchCompat does not
   * extend it.
   */
  @NonNull
  public final SwitchCompat switchUser;

  private ItemOrderCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout countContainer, @NonNull RelativeLayout couponContainer,
      @NonNull TextView discount, @NonNull EditText midouInput, @NonNull ImageView fore,
      @NonNull TextView midouSub, @NonNull TextView midouTitle, @NonNull View splite,
      @NonNull SwitchCompat switchUser) {
    this.rootView = rootView;
    this.countContainer = countContainer;
    this.couponContainer = couponContainer;
    this.discount = discount;
    this.midouInput = midouInput;
    this.fore = fore;
    this.midouSub = midouSub;
    this.midouTitle = midouTitle;
    this.splite = splite;
    this.switchUser = switchUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params from any container,
    // and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // A layout missing both count_container and switch_user reports count_container, because it
      // comes first in this sequence.
      id = R.id.count_container;
      LinearLayout countContainer = rootView.findViewById(id);
      if (countContainer == null) {
        break missingId;
      }

      id = R.id.coupon_container;
      RelativeLayout couponContainer = rootView.findViewById(id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = rootView.findViewById(id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.ed_midou;
      EditText midouInput = rootView.findViewById(id);
      if (midouInput == null) {
        break missingId;
      }

      id = R.id.fore;
      ImageView fore = rootView.findViewById(id);
      if (fore == null) {
        break missingId;
      }

      id = R.id.midou_sub;
      TextView midouSub = rootView.findViewById(id);
      if (midouSub == null) {
        break missingId;
      }

      id = R.id.midou_title;
      TextView midouTitle = rootView.findViewById(id);
      if (midouTitle == null) {
        break missingId;
      }

      id = R.id.splite;
      View splite = rootView.findViewById(id);
      if (splite == null) {
        break missingId;
      }

      id = R.id.switch_user;
      SwitchCompat switchUser = rootView.findViewById(id);
      if (switchUser == null) {
        break missingId;
      }

      // This is reached only after all nine lookups succeed, and the cast requires a
      // RelativeLayout root.
      return new ItemOrderCouponBinding((RelativeLayout) rootView, countContainer, couponContainer,
          discount, midouInput, fore, midouSub, midouTitle, splite, switchUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
