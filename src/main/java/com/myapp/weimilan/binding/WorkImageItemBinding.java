/*
 * Binds the item_work_image layout's three child views, descBack, descStatus and topicItemImg,
 * together with its RelativeLayout root into one object. inflate builds the layout and passes the
 * root to bind. bind looks up each child by id and throws with the resource name of the first one
 * missing. Only a complete set reaches the private constructor.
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

/**
 * ViewBinding for item_work_image.xml
 */
public final class WorkImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descBack;

  @NonNull
  public final TextView descStatus;

  @NonNull
  public final ImageView topicItemImg;

  private WorkImageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descBack, @NonNull TextView descStatus,
      @NonNull ImageView topicItemImg) {
    this.rootView = rootView;
    this.descBack = descBack;
    this.descStatus = descStatus;
    this.topicItemImg = topicItemImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the item root rather than parent. A given parent only
    // supplies layout params unless attachToParent adds the root to it.
    View root = inflater.inflate(R.layout.item_work_image, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkImageItemBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its id.
    int id;
    // A break skips the return, leaving id at the id that failed.
    missingId: {
      id = R.id.desc_back;
      TextView descBack = rootView.findViewById(id);
      if (descBack == null) {
        break missingId;
      }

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

      // The root must be a RelativeLayout for this cast to succeed.
      return new WorkImageItemBinding((RelativeLayout) rootView, descBack, descStatus,
          topicItemImg);
    }
    // Example: if desc_back is found but desc_status is not, id is R.id.desc_status and the
    // message names it in the form package:id/desc_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
