/*
 * Binds a notification layout whose LinearLayout root holds a single required ImageView. The
 * inflate overloads create the view tree and pass it to bind, which finds the image by ID. bind
 * throws when the image is missing, so any returned binding holds both the root and the image.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

/**
 * View binding for the upush_bar_image_notification layout.
 */
public final class NotificationBarImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView notificationBarImage;

  private NotificationBarImageBinding(@NonNull LinearLayout root,
      @NonNull ImageView notificationBarImage) {
    this.root = root;
    this.notificationBarImage = notificationBarImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NotificationBarImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBarImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.upush_bar_image_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBarImageBinding bind(@NonNull View rootView) {
    // With a single required child there is no labeled block to break out of; a null result throws
    // at once, naming this one ID.
    ImageView notificationBarImage = (ImageView) rootView.findViewById(R.id.notification_bar_image);
    if (notificationBarImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.notification_bar_image)));
    }

    // Casting throws ClassCastException if the root passed in is not a LinearLayout.
    return new NotificationBarImageBinding((LinearLayout) rootView, notificationBarImage);
  }
}
