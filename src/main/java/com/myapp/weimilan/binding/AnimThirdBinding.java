/*
 * Wraps the inflated fragment_anim_third layout and exposes its root plus six descendant views
 * found by id as typed final fields. Both inflate overloads inflate the layout and pass the result
 * to bind, which looks the children up by id in a fixed order. bind then either builds the
 * instance through the private constructor or throws, naming the first id it could not find. The
 * root must be a FrameLayout, and it fills both rootFrame and the public frame field, so those two
 * fields always refer to the same view.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.AnimView4;

public final class AnimThirdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView animBig2Tv;

  @NonNull
  public final TextView animSmall2Tv;

  @NonNull
  public final AnimView4 animView;

  @NonNull
  public final ImageView viewCenter;

  @NonNull
  public final ImageView viewLeft;

  @NonNull
  public final LinearLayout viewRight;

  private AnimThirdBinding(@NonNull FrameLayout rootFrame, @NonNull FrameLayout frame,
      @NonNull TextView animBig2Tv, @NonNull TextView animSmall2Tv, @NonNull AnimView4 animView,
      @NonNull ImageView viewCenter, @NonNull ImageView viewLeft, @NonNull LinearLayout viewRight) {
    this.rootFrame = rootFrame;
    this.frame = frame;
    this.animBig2Tv = animBig2Tv;
    this.animSmall2Tv = animSmall2Tv;
    this.animView = animView;
    this.viewCenter = viewCenter;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static AnimThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, but attach is always false
    // here; attaching is done by hand below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_anim_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimThirdBinding bind(@NonNull View rootView) {
    FrameLayout rootFrame = (FrameLayout) rootView;
    int id;
    // Each failed lookup breaks out of this block past the return, leaving id set to the view that
    // was just tried. If anim_small2_tv and view_left are both absent, the break happens at
    // anim_small2_tv, so only that name is reported.
    missingId: {
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.anim_big2_tv;
      TextView animBig2Tv = rootView.findViewById(id);
      if (animBig2Tv == null) {
        break missingId;
      }

      id = R.id.anim_small2_tv;
      TextView animSmall2Tv = rootView.findViewById(id);
      if (animSmall2Tv == null) {
        break missingId;
      }

      id = R.id.anim_view;
      AnimView4 animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.view_center;
      ImageView viewCenter = rootView.findViewById(id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.view_left;
      ImageView viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      LinearLayout viewRight = rootView.findViewById(id);
      if (viewRight == null) {
        break missingId;
      }

      return new AnimThirdBinding(rootFrame, frame, animBig2Tv, animSmall2Tv, animView, viewCenter,
          viewLeft, viewRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
