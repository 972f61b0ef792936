/*
 * Gives typed, non-null access to the views of the comment upload screen, whose layout root is a
 * RelativeLayout. inflate builds the layout and passes its root to bind, and bind can also be
 * called on a tree that already exists. bind finds all fourteen required children by id in a fixed
 * order. It builds the instance through the private constructor only when every one is present,
 * and otherwise throws naming the first id it could not find. The fields are final and set once in
 * construction.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.myapp.weimilan.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class ActivityUploadCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with id attrachment_container, so renaming this field does not change the
   * id it is read from.
   */
  @NonNull
  public final FlexboxLayout attachmentContainer;

  @NonNull
  public final CheckBox cbHideName;

  @NonNull
  public final EditText description;

  @NonNull
  public final ImageView img;

  /**
   * The three rating bars share one class and are told apart only by their ids rating_server,
   * rating_ship and rating_shop; swapping ids in the layout would silently swap the fields.
   */
  @NonNull
  public final MaterialRatingBar ratingServer;

  @NonNull
  public final MaterialRatingBar ratingShip;

  @NonNull
  public final MaterialRatingBar ratingShop;

  @NonNull
  public final TextView shopDesc;

  @NonNull
  public final ImageView shopFirst;

  @NonNull
  public final TextView shopRemark;

  @NonNull
  public final TextView sure;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Held as a plain View, so any view class under tool_top satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View toolTop;

  /**
   * A child RelativeLayout found by id, distinct from rootView even though both have the same
   * class.
   */
  @NonNull
  public final RelativeLayout upload;

  /**
   * Private, so the only way to get an instance is through bind, after each of the fourteen
   * lookups has returned non-null.
   */
  private ActivityUploadCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull FlexboxLayout attachmentContainer, @NonNull CheckBox cbHideName,
      @NonNull EditText description, @NonNull ImageView img, @NonNull MaterialRatingBar ratingServer,
      @NonNull MaterialRatingBar ratingShip, @NonNull MaterialRatingBar ratingShop,
      @NonNull TextView shopDesc, @NonNull ImageView shopFirst, @NonNull TextView shopRemark,
      @NonNull TextView sure, @NonNull Toolbar toolBar, @NonNull View toolTop,
      @NonNull RelativeLayout upload) {
    this.rootView = rootView;
    this.attachmentContainer = attachmentContainer;
    this.cbHideName = cbHideName;
    this.description = description;
    this.img = img;
    this.ratingServer = ratingServer;
    this.ratingShip = ratingShip;
    this.ratingShop = ratingShop;
    this.shopDesc = shopDesc;
    this.shopFirst = shopFirst;
    this.shopRemark = shopRemark;
    this.sure = sure;
    this.toolBar = toolBar;
    this.toolTop = toolTop;
    this.upload = upload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is left detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated layout itself; the parent, when given,
    // only supplies layout params. Attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_upload_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadCommentBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break always carries the id of the lookup that
    // failed. If rating_ship were absent, for example, the first five lookups succeed and the
    // message names rating_ship.
    missingId: {
      id = R.id.attrachment_container;
      FlexboxLayout attachmentContainer = rootView.findViewById(id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.cb_hide_name;
      CheckBox cbHideName = rootView.findViewById(id);
      if (cbHideName == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.rating_server;
      MaterialRatingBar ratingServer = rootView.findViewById(id);
      if (ratingServer == null) {
        break missingId;
      }

      id = R.id.rating_ship;
      MaterialRatingBar ratingShip = rootView.findViewById(id);
      if (ratingShip == null) {
        break missingId;
      }

      id = R.id.rating_shop;
      MaterialRatingBar ratingShop = rootView.findViewById(id);
      if (ratingShop == null) {
        break missingId;
      }

      id = R.id.shop_desc;
      TextView shopDesc = rootView.findViewById(id);
      if (shopDesc == null) {
        break missingId;
      }

      id = R.id.shop_first;
      ImageView shopFirst = rootView.findViewById(id);
      if (shopFirst == null) {
        break missingId;
      }

      id = R.id.shop_remark;
      TextView shopRemark = rootView.findViewById(id);
      if (shopRemark == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = rootView.findViewById(id);
      if (sure == null) {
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

      id = R.id.upload;
      RelativeLayout upload = rootView.findViewById(id);
      if (upload == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root class throws ClassCastException
      // here rather than the missing-view message.
      return new ActivityUploadCommentBinding((RelativeLayout) rootView, attachmentContainer,
          cbHideName, description, img, ratingServer, ratingShip, ratingShop, shopDesc, shopFirst,
          shopRemark, sure, toolBar, toolTop, upload);
    }
    // Only a break reaches this line; getResourceName converts the id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
