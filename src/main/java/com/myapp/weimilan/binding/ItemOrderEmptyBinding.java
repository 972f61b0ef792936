/*
 * Binds item_order_empty to typed fields: a RelativeLayout root with one required ImageView found
 * by img_add_empty. inflate builds the tree and passes it to bind. bind either returns a binding
 * holding both views or throws a NullPointerException naming the missing id.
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

public final class ItemOrderEmptyBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView image;

  private ItemOrderEmptyBinding(@NonNull RelativeLayout root,
      @NonNull ImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOrderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params; the view is added below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_order_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // With a single lookup, the break below is only ever taken with id holding img_add_empty's
      // id.
      ImageView image = rootView.findViewById(id = R.id.img_add_empty);
      if (image == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root without the image reports the missing id
      // whatever its type; a root that has the image but is not a RelativeLayout throws
      // ClassCastException.
      return new ItemOrderEmptyBinding((RelativeLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
