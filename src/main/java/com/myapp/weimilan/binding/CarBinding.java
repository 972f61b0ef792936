/*
 * Wraps the activity_car layout, a LinearLayout root holding a frame, a title text and a toolbar,
 * in a holder with one final field per view. Both inflate overloads end in bind, which looks up
 * each child by id and either builds the holder or throws, naming the first id it could not find.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.myapp.weimilan.R;

public final class CarBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final FrameLayout frameLayout;

  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final Toolbar toolbar;

  private CarBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull FrameLayout frameLayout, @androidx.annotation.NonNull TextView titleText,
      @androidx.annotation.NonNull Toolbar toolbar) {
    this.root = root;
    this.frameLayout = frameLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static CarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // A null parent means layout params declared on the XML root are not applied to it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot stays false so that parent only supplies layout params; the addView below does
    // any attaching, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CarBinding bind(@androidx.annotation.NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Each failed lookup breaks out to the throw below, so only a full set of views reaches the
    // return; if both R.id.title and R.id.tool_bar are absent, only title is reported.
    missingId: {
      FrameLayout frameLayout = rootView.findViewById(R.id.frame);
      if (frameLayout == null) {
        id = R.id.frame;
        break missingId;
      }

      TextView titleText = rootView.findViewById(R.id.title);
      if (titleText == null) {
        id = R.id.title;
        break missingId;
      }

      Toolbar toolbar = rootView.findViewById(R.id.tool_bar);
      if (toolbar == null) {
        id = R.id.tool_bar;
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type fails here with a
      // ClassCastException, not with the missing-view message.
      return new CarBinding((LinearLayout) rootView, frameLayout, titleText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
