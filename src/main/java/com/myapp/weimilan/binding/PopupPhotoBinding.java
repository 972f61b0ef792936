/*
 * Binds a photo popup whose RelativeLayout root holds an inner LinearLayout with take-photo,
 * pick-picture and cancel buttons. inflate creates R.layout.popu_photo, and bind then resolves the
 * four children by id, checking the three buttons before pop_layout. bind wraps the found
 * children, and a missing child raises a NullPointerException with its resource name.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class PopupPhotoBinding implements ViewBinding {

  /**
   * The root must be a RelativeLayout, as bind casts it; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button pickPictureButton;

  @NonNull
  public final Button takePhotoButton;

  @NonNull
  public final LinearLayout popLayout;

  private PopupPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelButton, @NonNull Button pickPictureButton,
      @NonNull Button takePhotoButton, @NonNull LinearLayout popLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.pickPictureButton = pickPictureButton;
    this.takePhotoButton = takePhotoButton;
    this.popLayout = popLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popu_photo, parent, false);
    // Requires a non-null parent; addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // If pop_layout and the cancel button are both missing, the cancel id is reported, since
    // picture_selector_cancel_btn is checked first.
    missingId: {
      id = R.id.picture_selector_cancel_btn;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.picture_selector_pick_picture_btn;
      Button pickPictureButton = rootView.findViewById(id);
      if (pickPictureButton == null) {
        break missingId;
      }

      id = R.id.picture_selector_take_photo_btn;
      Button takePhotoButton = rootView.findViewById(id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      LinearLayout popLayout = rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      // All four children were found; the cast fails if the root is not a RelativeLayout.
      return new PopupPhotoBinding((RelativeLayout) rootView, cancelButton, pickPictureButton,
          takePhotoButton, popLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
