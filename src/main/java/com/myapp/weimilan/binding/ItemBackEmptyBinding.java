/*
 * Binds the item_back_empty layout, a RelativeLayout whose one required child is the ImageView
 * imgAddEmpty. inflate builds the view tree and passes it to bind. bind finds the image by ID and
 * either wraps it with the root or throws, naming the absent ID.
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

public final class ItemBackEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAddEmpty;

  /**
   * Private; bind supplies both arguments after confirming the image exists.
   */
  private ItemBackEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgAddEmpty) {
    this.rootView = rootView;
    this.imgAddEmpty = imgAddEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the caller decides where the root is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added with addView only when the caller asks; that path requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_back_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackEmptyBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block simply routes a missing img_add_empty to the error
    // path below.
    missingId: {
      id = R.id.img_add_empty;
      ImageView imgAddEmpty = rootView.findViewById(id);
      if (imgAddEmpty == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ItemBackEmptyBinding((RelativeLayout) rootView, imgAddEmpty);
    }
    // getResourceName turns the integer ID into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
