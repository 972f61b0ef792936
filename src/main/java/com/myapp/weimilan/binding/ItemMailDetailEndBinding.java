/*
 * Wraps the item_mail_detail_end layout, rooted in a LinearLayout, and exposes its desc and title
 * TextViews and its img RelativeLayout. bind resolves the three ids in the order desc, img, title
 * and only then constructs the binding. A caller holding an instance can therefore use every field
 * without null checks.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ItemMailDetailEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTextView;

  /**
   * The img id must belong to a RelativeLayout or a subclass of it; an ImageView there would fail
   * the assignment cast in bind.
   */
  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final TextView titleTextView;

  private ItemMailDetailEndBinding(@NonNull LinearLayout rootView, @NonNull TextView descTextView,
      @NonNull RelativeLayout imgContainer, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.descTextView = descTextView;
    this.imgContainer = imgContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMailDetailEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailDetailEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mail_detail_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root in both cases, so the same missing-view check applies whether
    // or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static ItemMailDetailEndBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.desc;
      TextView descTextView = rootView.findViewById(id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.img;
      RelativeLayout imgContainer = rootView.findViewById(id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ItemMailDetailEndBinding((LinearLayout) rootView, descTextView, imgContainer,
          titleTextView);
    }
    // id still holds the failed lookup's id here, e.g. R.id.img when desc was found but img was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
