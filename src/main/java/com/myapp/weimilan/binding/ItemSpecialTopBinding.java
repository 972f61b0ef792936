/*
 * Binds the item_special_top layout: a LinearLayout root holding a description container, a
 * FrameLayout, two ImageViews and a RelativeLayout. bind finds the five children by id and keeps
 * them in public final fields. The inflate overloads create the layout and route its root through
 * bind, and getRoot returns that root.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.myapp.weimilan.R;

public final class ItemSpecialTopBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayout containerDesc;

  @androidx.annotation.NonNull
  public final FrameLayout frame;

  /**
   * Bound from R.id.top_img, so the field name and the layout id differ; renaming either side
   * means keeping the lookup in bind in step.
   */
  @androidx.annotation.NonNull
  public final ImageView topImage;

  @androidx.annotation.NonNull
  public final RelativeLayout videoMask;

  @androidx.annotation.NonNull
  public final ImageView videoPlay;

  private ItemSpecialTopBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull LinearLayout containerDesc, @androidx.annotation.NonNull FrameLayout frame,
      @androidx.annotation.NonNull ImageView topImage, @androidx.annotation.NonNull RelativeLayout videoMask,
      @androidx.annotation.NonNull ImageView videoPlay) {
    this.rootView = rootView;
    this.containerDesc = containerDesc;
    this.frame = frame;
    this.topImage = topImage;
    this.videoMask = videoMask;
    this.videoPlay = videoPlay;
  }

  @androidx.annotation.NonNull
  public static ItemSpecialTopBinding bind(@androidx.annotation.NonNull View view) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Children are checked in field order. If frame is absent, the break leaves id as R.id.frame,
    // and the later three lookups are never made.
    missingId: {
      id = R.id.container_desc;
      LinearLayout containerDesc = (LinearLayout) view.findViewById(id);
      if (containerDesc == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = (FrameLayout) view.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.top_img;
      ImageView topImage = (ImageView) view.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.video_mask;
      RelativeLayout videoMask = (RelativeLayout) view.findViewById(id);
      if (videoMask == null) {
        break missingId;
      }

      id = R.id.video_play;
      ImageView videoPlay = (ImageView) view.findViewById(id);
      if (videoPlay == null) {
        break missingId;
      }

      // All five children were found at this point; the root cast throws ClassCastException unless
      // the view given to bind is a LinearLayout.
      return new ItemSpecialTopBinding((LinearLayout) view, containerDesc, frame, topImage,
          videoMask, videoPlay);
    }
    // Builds the failure message from the resource name of the id that broke out of the block.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static ItemSpecialTopBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemSpecialTopBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so bind receives the layout root rather
    // than parent. The optional addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_special_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
