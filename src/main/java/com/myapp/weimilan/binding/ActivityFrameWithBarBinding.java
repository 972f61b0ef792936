/*
 * Wraps one inflated copy of the activity_frame_with_bar layout and exposes its LinearLayout root
 * and three child views as final fields. Both inflate overloads build the view tree and pass it to
 * bind. bind looks each child up by id and either returns a filled binding or throws naming the
 * first id it could not find. The binding keeps no other state, so each inflated tree needs its
 * own instance.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ActivityFrameWithBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolBar;

  private ActivityFrameWithBarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull TextView titleText, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.frame = frame;
    this.titleText = titleText;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrameWithBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrameWithBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params suited to that parent,
    // while false holds back attachment until the explicit addView below; with attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_frame_with_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrameWithBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if both frame and title are absent the exception names
      // frame.
      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; any other root type
      // fails here with a ClassCastException rather than the missing-view message.
      return new ActivityFrameWithBarBinding((LinearLayout) rootView, frame, titleText, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
