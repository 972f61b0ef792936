/*
 * Binds the popu_main layout, a RelativeLayout root holding two ImageViews found under popu_cancel
 * and popu_img. inflate hands the inflated root to bind. bind builds the binding only when both
 * images are present and otherwise throws a NullPointerException naming the first missing id.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class PopuMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView popuCancelImage;

  @NonNull
  public final ImageView popuImage;

  private PopuMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView popuCancelImage,
      @NonNull ImageView popuImage) {
    this.rootView = rootView;
    this.popuCancelImage = popuCancelImage;
    this.popuImage = popuImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned without a parent, so its layout_ attributes are not applied until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.popu_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuMainBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // popu_cancel is checked first, so with both images absent only popu_cancel is reported.
      id = R.id.popu_cancel;
      ImageView popuCancelImage = rootView.findViewById(id);
      if (popuCancelImage == null) {
        break missingId;
      }

      id = R.id.popu_img;
      ImageView popuImage = rootView.findViewById(id);
      if (popuImage == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new PopuMainBinding((RelativeLayout) rootView, popuCancelImage, popuImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
