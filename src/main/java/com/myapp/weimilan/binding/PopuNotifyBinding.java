/*
 * Gives typed, non-null access to the four views of the notify popup layout, whose root is a
 * RelativeLayout. inflate builds the layout and hands its root to bind. bind looks each child up
 * by id in a fixed order and either builds the binding or throws naming the first absent id.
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

public final class PopuNotifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView changeNotify;

  @NonNull
  public final LinearLayout containerImg;

  @NonNull
  public final ImageView popuCancel;

  @NonNull
  public final ImageView popuImg;

  /**
   * Private, so only bind creates instances, and only once each of the four lookups has returned
   * non-null.
   */
  private PopuNotifyBinding(@NonNull RelativeLayout rootView, @NonNull TextView changeNotify,
      @NonNull LinearLayout containerImg, @NonNull ImageView popuCancel, @NonNull ImageView popuImg) {
    this.rootView = rootView;
    this.changeNotify = changeNotify;
    this.containerImg = containerImg;
    this.popuCancel = popuCancel;
    this.popuImg = popuImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, leaving the popup root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the popup itself; when attachToParent is true, addView
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.popu_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuNotifyBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    // Lookups stop at the first miss: if popu_cancel were absent, change_notify and container_img
    // are found first and popu_cancel is the id reported.
    missingId: {
      id = R.id.change_notify;
      TextView changeNotify = rootView.findViewById(id);
      if (changeNotify == null) {
        break missingId;
      }

      id = R.id.container_img;
      LinearLayout containerImg = rootView.findViewById(id);
      if (containerImg == null) {
        break missingId;
      }

      id = R.id.popu_cancel;
      ImageView popuCancel = rootView.findViewById(id);
      if (popuCancel == null) {
        break missingId;
      }

      id = R.id.popu_img;
      ImageView popuImg = rootView.findViewById(id);
      if (popuImg == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another class throws ClassCastException here.
      return new PopuNotifyBinding((RelativeLayout) rootView, changeNotify, containerImg, popuCancel,
          popuImg);
    }
    // Reached only through a break; getResourceName gives the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
