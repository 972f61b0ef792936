/*
 * Binds the item_order_image layout, a RelativeLayout root with two children found by id, so
 * callers can reach them without repeated lookups. inflate always passes the inflated root to
 * bind. bind checks both ids before constructing the binding and otherwise throws a
 * NullPointerException naming the missing one.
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

public final class OrderImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView descStatus;

  @NonNull
  public final ImageView topicItemImg;

  private OrderImageItemBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView descStatus,
      @NonNull ImageView topicItemImg) {
    this.rootLayout = rootLayout;
    this.descStatus = descStatus;
    this.topicItemImg = topicItemImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static OrderImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attachment happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderImageItemBinding bind(@NonNull View rootView) {
    int id;
    // There are only two lookups. If desc_status is missing, it is the one reported even when
    // topic_item_img is missing too, since the block stops at the first null.
    missingId: {
      id = R.id.desc_status;
      TextView descStatus = rootView.findViewById(id);
      if (descStatus == null) {
        break missingId;
      }

      id = R.id.topic_item_img;
      ImageView topicItemImg = rootView.findViewById(id);
      if (topicItemImg == null) {
        break missingId;
      }

      return new OrderImageItemBinding((RelativeLayout) rootView, descStatus, topicItemImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
