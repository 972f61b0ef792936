/*
 * Wraps the activity_image layout so callers reach its root FrameLayout, a LinearLayout and a
 * DetailBanner as typed fields. Either inflate overload builds the view tree and hands it to bind.
 * bind finds each child once and throws if one is absent.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.DetailBanner;

public final class ActivityImageBinding implements ViewBinding {

  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final DetailBanner banner;

  private ActivityImageBinding(@NonNull FrameLayout root,
      @NonNull LinearLayout content, @NonNull DetailBanner banner) {
    this.root = root;
    this.content = content;
    this.banner = banner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater use the parent's layout params
    // without adding the view; adding happens below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      LinearLayout content = rootView.findViewById(id = R.id.content1);
      if (content == null) {
        break missingId;
      }

      DetailBanner banner = rootView.findViewById(id = R.id.image1);
      if (banner == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityImageBinding((FrameLayout) rootView, content, banner);
    }
    // Reached only by a break, so id holds the lookup that returned null; if content1 is missing,
    // image1 is never searched and content1 is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
