/*
 * Wraps the item_detail_show layout, whose root must be a RelativeLayout, and exposes six
 * descendant views found by id as typed final fields. Every inflate call ends in bind, which finds
 * the views in declaration order. bind either constructs the binding or throws for the first id it
 * cannot find. The fields are assigned once in the private constructor, and bind only calls it
 * after every lookup returned non-null.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.RoundImageView;

public final class DetailShowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout userContainer;

  @NonNull
  public final RoundImageView userHead;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userRemark;

  private DetailShowItemBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView desc,
      @NonNull ImageView image, @NonNull LinearLayout userContainer,
      @NonNull RoundImageView userHead, @NonNull TextView userName, @NonNull TextView userRemark) {
    this.rootLayout = rootLayout;
    this.desc = desc;
    this.image = image;
    this.userContainer = userContainer;
    this.userHead = userHead;
    this.userName = userName;
    this.userRemark = userRemark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DetailShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is attached by addView below when
    // attachToParent is true, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.item_detail_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailShowItemBinding bind(@NonNull View rootView) {
    int id;
    // A null result from findViewById breaks straight to the throw after the block, with id still
    // holding the id just tried, so the message names that view by its full resource name.
    missingId: {
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.user_container;
      LinearLayout userContainer = rootView.findViewById(id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_head;
      RoundImageView userHead = rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_remark;
      TextView userRemark = rootView.findViewById(id);
      if (userRemark == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups succeed, so a root of another type fails
      // with a ClassCastException instead of the missing-view exception.
      return new DetailShowItemBinding((RelativeLayout) rootView, desc, image, userContainer,
          userHead, userName, userRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
