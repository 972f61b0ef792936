/*
 * Binds the item_search_top layout: an image view and a text view under a RelativeLayout root.
 * inflate creates the tree, optionally attaches it to a parent, and passes the root to bind. bind
 * returns the wrapper only when both children are present; otherwise it throws and names the
 * missing one.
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

public final class ItemSearchTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCarNone;

  @NonNull
  public final TextView tvCarNone;

  private ItemSearchTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCarNone,
      @NonNull TextView tvCarNone) {
    this.rootView = rootView;
    this.imgCarNone = imgCarNone;
    this.tvCarNone = tvCarNone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked before the text view, so when both are absent the message names
      // img_car_none.
      id = R.id.img_car_none;
      ImageView imgCarNone = (ImageView) rootView.findViewById(id);
      if (imgCarNone == null) {
        break missingId;
      }

      id = R.id.tv_car_none;
      TextView tvCarNone = (TextView) rootView.findViewById(id);
      if (tvCarNone == null) {
        break missingId;
      }

      // The root itself is cast, so the layout's top element must be a RelativeLayout.
      return new ItemSearchTopBinding((RelativeLayout) rootView, imgCarNone, tvCarNone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
