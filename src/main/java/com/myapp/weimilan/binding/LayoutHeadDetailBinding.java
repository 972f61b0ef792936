/*
 * Binds the detail page header layout: a DetailBanner, a LinearLayout index container, two
 * checkboxes and a TextView, all under a RelativeLayout root. inflate builds the tree from
 * layout_head_detail and bind looks up five of the six public views by id, stopping at the first
 * one missing. The sixth, container, is not looked up at all but taken from the root itself, so
 * container and getRoot() return the same object.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.DetailBanner;

public final class LayoutHeadDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final DetailBanner discoverImgs;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout indexContainer;

  @NonNull
  public final CheckBox picIndex;

  @NonNull
  public final TextView tvPicIndex;

  @NonNull
  public final CheckBox videoIndex;

  private LayoutHeadDetailBinding(@NonNull RelativeLayout root, @NonNull DetailBanner discoverImgs,
      @NonNull RelativeLayout container, @NonNull LinearLayout indexContainer,
      @NonNull CheckBox picIndex, @NonNull TextView tvPicIndex, @NonNull CheckBox videoIndex) {
    this.root = root;
    this.discoverImgs = discoverImgs;
    this.container = container;
    this.indexContainer = indexContainer;
    this.picIndex = picIndex;
    this.tvPicIndex = tvPicIndex;
    this.videoIndex = videoIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHeadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, which keeps bind working on the layout's own root in both
    // cases.
    View root = inflater.inflate(R.layout.layout_head_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadDetailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // findViewById infers the DetailBanner type from the assignment, so a view with this id of
      // another class throws ClassCastException rather than breaking to the missing-view error.
      id = R.id.discover_imgs;
      DetailBanner discoverImgs = rootView.findViewById(id);
      if (discoverImgs == null) {
        break missingId;
      }

      // The container is the root view itself, cast instead of found, so it can never be missing;
      // that is why no id is set and no null check follows.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.index_container;
      LinearLayout indexContainer = rootView.findViewById(id);
      if (indexContainer == null) {
        break missingId;
      }

      id = R.id.pic_index;
      CheckBox picIndex = rootView.findViewById(id);
      if (picIndex == null) {
        break missingId;
      }

      id = R.id.tv_pic_index;
      TextView tvPicIndex = rootView.findViewById(id);
      if (tvPicIndex == null) {
        break missingId;
      }

      id = R.id.video_index;
      CheckBox videoIndex = rootView.findViewById(id);
      if (videoIndex == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as the public container field, so both
      // refer to the same RelativeLayout.
      return new LayoutHeadDetailBinding((RelativeLayout) rootView, discoverImgs, container,
          indexContainer, picIndex, tvPicIndex, videoIndex);
    }
    // id holds the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
