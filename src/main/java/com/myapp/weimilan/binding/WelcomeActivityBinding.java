/*
 * Gives typed access to the activity_welcome layout: a ConstraintLayout root with one
 * AppCompatImageView and one AppCompatTextView. inflate builds the tree and passes its root to
 * bind. bind finds both children, checks neither is missing and constructs the holder. If one is
 * absent it throws with that child's name. getRoot returns the root for use as a content view.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class WelcomeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgTest;

  @NonNull
  public final AppCompatTextView tvSkip;

  private WelcomeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgTest, @NonNull AppCompatTextView tvSkip) {
    this.rootView = rootView;
    this.imgTest = imgTest;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created detached; attaching is done afterwards through addView, and only when
    // requested with a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.img_test;
      // The view under img_test must be an AppCompatImageView or a subclass. Otherwise this cast
      // throws ClassCastException rather than the missing-view error.
      AppCompatImageView imgTest = (AppCompatImageView) rootView.findViewById(id);
      if (imgTest == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      AppCompatTextView tvSkip = (AppCompatTextView) rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      return new WelcomeActivityBinding((ConstraintLayout) rootView, imgTest, tvSkip);
    }
    // id holds whichever of the two lookups came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
