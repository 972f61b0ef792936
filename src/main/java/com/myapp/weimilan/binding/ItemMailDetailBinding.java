/*
 * Binds the item_mail_detail layout, which requires a single LinearLayout child with the id
 * mail_container. bind either returns it together with the root or throws, naming mail_container.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ItemMailDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout mailContainer;

  private ItemMailDetailBinding(@NonNull LinearLayout root, @NonNull LinearLayout mailContainer) {
    this.root = root;
    this.mailContainer = mailContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMailDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout parameters but never attaches there; addView does that when
    // asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mail_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailDetailBinding bind(@NonNull View rootView) {
    // id keeps the looked-up view id so a missing view can be named in the error.
    int id;
    // With one lookup, the block either returns or breaks with id set to R.id.mail_container.
    // findViewById checks the root itself first, so if the root carries that id, both fields hold
    // the same view.
    missingId: {
      id = R.id.mail_container;
      LinearLayout mailContainer = rootView.findViewById(id);
      if (mailContainer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class throws ClassCastException.
      return new ItemMailDetailBinding((LinearLayout) rootView, mailContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
