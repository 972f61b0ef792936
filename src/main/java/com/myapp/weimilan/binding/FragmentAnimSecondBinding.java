/*
 * Binds fragment_anim_second, a FrameLayout root that is also exposed as container, with two text
 * views, an AnimView4 and three image views. It looks up the same six ids as
 * FragmentAnimFourthBinding, differing only in the layout it inflates. inflate creates the tree
 * and calls bind. bind resolves the children in order and reports the first absent one by resource
 * name.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.AnimView4;

public final class FragmentAnimSecondBinding implements ViewBinding {

  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView bigText;

  @NonNull
  public final TextView smallText;

  @NonNull
  public final AnimView4 animView;

  @NonNull
  public final ImageView viewCenter;

  @NonNull
  public final ImageView viewLeft;

  @NonNull
  public final ImageView viewRight;

  /**
   * Only bind calls this, passing the one root view for both root and container.
   */
  private FragmentAnimSecondBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout container, @NonNull TextView bigText,
      @NonNull TextView smallText, @NonNull AnimView4 animView,
      @NonNull ImageView viewCenter, @NonNull ImageView viewLeft,
      @NonNull ImageView viewRight) {
    this.root = root;
    this.container = container;
    this.bigText = bigText;
    this.smallText = smallText;
    this.animView = animView;
    this.viewCenter = viewCenter;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAnimSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnimSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false lets parent supply layout params only; the explicit addView below
    // means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_anim_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnimSecondBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException here, before any child is
      // searched.
      FrameLayout container = (FrameLayout) rootView;

      // Each id is assigned ahead of its lookup so that, after a break, it names the view that
      // failed.
      id = R.id.anim_big2_tv;
      TextView bigText = rootView.findViewById(id);
      if (bigText == null) {
        break missingId;
      }

      id = R.id.anim_small2_tv;
      TextView smallText = rootView.findViewById(id);
      if (smallText == null) {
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
      ImageView viewRight = rootView.findViewById(id);
      if (viewRight == null) {
        break missingId;
      }

      // The root and container arguments are the same FrameLayout reference.
      return new FragmentAnimSecondBinding((FrameLayout) rootView, container, bigText, smallText,
          animView, viewCenter, viewLeft, viewRight);
    }
    // If anim_small2_tv is missing, anim_big2_tv was found, no later lookup ran, and
    // anim_small2_tv is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
