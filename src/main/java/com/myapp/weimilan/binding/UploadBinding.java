/*
 * Wraps the activity_upload layout, a RelativeLayout root with eleven looked-up children (two
 * EditTexts, a FlexboxLayout, an image, a Button, a toolbar, a nested RelativeLayout and four text
 * views), in a holder with one public final field per view. Both inflate overloads send their tree
 * to bind, which resolves each id in a fixed order and throws on the first absent one. The private
 * constructor only stores the views, so a holder exists only after every lookup has succeeded.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.flexbox.FlexboxLayout;
import com.myapp.weimilan.R;

public final class UploadBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final RelativeLayout root;

  /**
   * A FlexboxLayout from the Google flexbox library, found under R.id.attrachment_container; the
   * view there must be a FlexboxLayout or the assignment in bind fails.
   */
  @androidx.annotation.NonNull
  public final FlexboxLayout attachmentContainer;

  /**
   * descriptionEdit and priceEdit are EditTexts, so callers read user input from them directly.
   */
  @androidx.annotation.NonNull
  public final EditText descriptionEdit;

  @androidx.annotation.NonNull
  public final ImageView imageView;

  @androidx.annotation.NonNull
  public final EditText priceEdit;

  @androidx.annotation.NonNull
  public final TextView styleNameText;

  /**
   * Typed as Button, so the view under R.id.sure must be a Button or subclass; a plain TextView
   * there throws ClassCastException in bind.
   */
  @androidx.annotation.NonNull
  public final Button confirmButton;

  @androidx.annotation.NonNull
  public final Toolbar toolbar;

  @androidx.annotation.NonNull
  public final TextView typeNameText;

  @androidx.annotation.NonNull
  public final RelativeLayout uploadLayout;

  @androidx.annotation.NonNull
  public final TextView qqText;

  @androidx.annotation.NonNull
  public final TextView wechatText;

  /**
   * Argument order must match the call in bind; several parameters share a type (four TextViews,
   * two EditTexts), so swapping two of them compiles but binds the wrong view to a field.
   */
  private UploadBinding(@androidx.annotation.NonNull RelativeLayout root,
      @androidx.annotation.NonNull FlexboxLayout attachmentContainer,
      @androidx.annotation.NonNull EditText descriptionEdit, @androidx.annotation.NonNull ImageView imageView,
      @androidx.annotation.NonNull EditText priceEdit, @androidx.annotation.NonNull TextView styleNameText,
      @androidx.annotation.NonNull Button confirmButton, @androidx.annotation.NonNull Toolbar toolbar,
      @androidx.annotation.NonNull TextView typeNameText, @androidx.annotation.NonNull RelativeLayout uploadLayout,
      @androidx.annotation.NonNull TextView qqText, @androidx.annotation.NonNull TextView wechatText) {
    this.root = root;
    this.attachmentContainer = attachmentContainer;
    this.descriptionEdit = descriptionEdit;
    this.imageView = imageView;
    this.priceEdit = priceEdit;
    this.styleNameText = styleNameText;
    this.confirmButton = confirmButton;
    this.toolbar = toolbar;
    this.typeNameText = typeNameText;
    this.uploadLayout = uploadLayout;
    this.qqText = qqText;
    this.wechatText = wechatText;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static UploadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static UploadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot is false so parent only provides layout params; the addView below attaches when
    // asked and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static UploadBinding bind(@androidx.annotation.NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Lookups run from attrachment_container to user_wechat in order; a layout missing both price
    // and sure reports price, since it is checked first.
    missingId: {
      FlexboxLayout attachmentContainer = rootView.findViewById(R.id.attrachment_container);
      if (attachmentContainer == null) {
        id = R.id.attrachment_container;
        break missingId;
      }

      EditText descriptionEdit = rootView.findViewById(R.id.description);
      if (descriptionEdit == null) {
        id = R.id.description;
        break missingId;
      }

      ImageView imageView = rootView.findViewById(R.id.img);
      if (imageView == null) {
        id = R.id.img;
        break missingId;
      }

      EditText priceEdit = rootView.findViewById(R.id.price);
      if (priceEdit == null) {
        id = R.id.price;
        break missingId;
      }

      TextView styleNameText = rootView.findViewById(R.id.stype_name);
      if (styleNameText == null) {
        id = R.id.stype_name;
        break missingId;
      }

      // findViewById casts to the assigned type, so a wrong view class under R.id.sure fails here
      // with ClassCastException instead of the missing-view message.
      Button confirmButton = rootView.findViewById(R.id.sure);
      if (confirmButton == null) {
        id = R.id.sure;
        break missingId;
      }

      Toolbar toolbar = rootView.findViewById(R.id.tool_bar);
      if (toolbar == null) {
        id = R.id.tool_bar;
        break missingId;
      }

      TextView typeNameText = rootView.findViewById(R.id.type_name);
      if (typeNameText == null) {
        id = R.id.type_name;
        break missingId;
      }

      RelativeLayout uploadLayout = rootView.findViewById(R.id.upload);
      if (uploadLayout == null) {
        id = R.id.upload;
        break missingId;
      }

      TextView qqText = rootView.findViewById(R.id.user_qq);
      if (qqText == null) {
        id = R.id.user_qq;
        break missingId;
      }

      TextView wechatText = rootView.findViewById(R.id.user_wechat);
      if (wechatText == null) {
        id = R.id.user_wechat;
        break missingId;
      }

      // The root must be a RelativeLayout; another root type fails on this cast.
      return new UploadBinding((RelativeLayout) rootView, attachmentContainer, descriptionEdit,
          imageView, priceEdit, styleNameText, confirmButton, toolbar, typeNameText, uploadLayout,
          qqText, wechatText);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
