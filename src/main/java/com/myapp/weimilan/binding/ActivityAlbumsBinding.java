/*
 * Holds typed references to the views of the albums screen layout: a grid, two text views and a
 * title container under a RelativeLayout root. Both inflate overloads build the layout and hand
 * its root to bind, which looks up each required child by ID and fails fast if one is absent. bind
 * can also be used on a root inflated elsewhere. All fields are final and assigned once in the
 * private constructor, so one instance matches one view tree.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ActivityAlbumsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView albumItemGridv;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView sure;

  @NonNull
  public final RelativeLayout title;

  private ActivityAlbumsBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView albumItemGridv, @NonNull TextView back, @NonNull TextView sure,
      @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.albumItemGridv = albumItemGridv;
    this.back = back;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout parameters. Adding the root to
    // the parent happens below, and the root is returned either way.
    View root = inflater.inflate(R.layout.activity_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names the first missing view for the
    // error message.
    int id;
    missingId: {
      id = R.id.album_item_gridv;
      GridView albumItemGridv = (GridView) rootView.findViewById(id);
      if (albumItemGridv == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = (TextView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = (TextView) rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = (RelativeLayout) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityAlbumsBinding((RelativeLayout) rootView, albumItemGridv, back, sure,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
