/*
 * Binds the item_discover_area layout. inflate creates the tree and passes it to bind, which finds
 * areaContainer and three ImageViews by id and builds the instance only if all four exist.
 * Otherwise it throws a NullPointerException naming the first missing id. The root must be a
 * RelativeLayout, which getRoot returns unchanged.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class DiscoverAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout areaContainer;

  @NonNull
  public final ImageView discount;

  @NonNull
  public final ImageView selling;

  @NonNull
  public final ImageView userWeal;

  private DiscoverAreaBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout areaContainer, @NonNull ImageView discount,
      @NonNull ImageView selling, @NonNull ImageView userWeal) {
    this.rootView = rootView;
    this.areaContainer = areaContainer;
    this.discount = discount;
    this.selling = selling;
    this.userWeal = userWeal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root that bind expects;
    // attaching afterwards through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_discover_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverAreaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The order of the checks decides the message. With area_container present but discount
    // absent, id holds R.id.discount at the break, so the error names discount even if selling is
    // also missing.
    missingId: {
      id = R.id.area_container;
      LinearLayout areaContainer = rootView.findViewById(id);
      if (areaContainer == null) {
        break missingId;
      }

      id = R.id.discount;
      ImageView discount = rootView.findViewById(id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.selling;
      ImageView selling = rootView.findViewById(id);
      if (selling == null) {
        break missingId;
      }

      id = R.id.user_weal;
      ImageView userWeal = rootView.findViewById(id);
      if (userWeal == null) {
        break missingId;
      }

      return new DiscoverAreaBinding((RelativeLayout) rootView, areaContainer, discount, selling,
          userWeal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
