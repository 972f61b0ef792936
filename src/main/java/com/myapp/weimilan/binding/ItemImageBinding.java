/*
 * Wraps the views of the item_image layout in one object. These are a frame, a
 * HorizontalScrollView with an inner LinearLayout and an image view, a title container with its
 * text, a topic image inside its own container, and a video mask with a play image. The inflate
 * overloads produce the root view and delegate to bind, which resolves each of the ten children by
 * id. It either returns a fully populated instance or throws naming the first id that was not
 * found. The root must be a RelativeLayout, which getRoot returns.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ImageView scrollBefore;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * Bound from the id title, not tv_title; the TextView under tv_title is titleText.
   */
  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final RelativeLayout topicImgContainer;

  @NonNull
  public final ImageView topicItemImg;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as RelativeLayout, so the view behind video_mask has to be one. A different class makes
   * bind throw ClassCastException at its assignment.
   */
  @NonNull
  public final RelativeLayout videoMask;

  @NonNull
  public final ImageView videoPlay;

  private ItemImageBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frame,
      @NonNull LinearLayout llContainer, @NonNull ImageView scrollBefore,
      @NonNull HorizontalScrollView scrollView, @NonNull LinearLayout titleContainer,
      @NonNull RelativeLayout topicImgContainer, @NonNull ImageView topicItemImg,
      @NonNull TextView titleText, @NonNull RelativeLayout videoMask,
      @NonNull ImageView videoPlay) {
    this.rootView = rootView;
    this.frame = frame;
    this.llContainer = llContainer;
    this.scrollBefore = scrollBefore;
    this.scrollView = scrollView;
    this.titleContainer = titleContainer;
    this.topicImgContainer = topicImgContainer;
    this.topicItemImg = topicItemImg;
    this.titleText = titleText;
    this.videoMask = videoMask;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the root is added to parent only when attachToParent is
   * true, which then requires parent to be non-null.
   */
  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Any null lookup breaks out of this block with id left at the failing lookup. For instance,
    // if scroll_view is absent, frame, ll_container and scroll_before were already found and the
    // report names scroll_view.
    missingId: {
      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.scroll_before;
      ImageView scrollBefore = rootView.findViewById(id);
      if (scrollBefore == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.topic_img_container;
      RelativeLayout topicImgContainer = rootView.findViewById(id);
      if (topicImgContainer == null) {
        break missingId;
      }

      id = R.id.topic_item_img;
      ImageView topicItemImg = rootView.findViewById(id);
      if (topicItemImg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.video_mask;
      RelativeLayout videoMask = rootView.findViewById(id);
      if (videoMask == null) {
        break missingId;
      }

      id = R.id.video_play;
      ImageView videoPlay = rootView.findViewById(id);
      if (videoPlay == null) {
        break missingId;
      }

      // None of the lookups above check the root's type, so a root that is not a RelativeLayout
      // passes all ten checks and then fails here with ClassCastException.
      return new ItemImageBinding((RelativeLayout) rootView, frame, llContainer, scrollBefore,
          scrollView, titleContainer, topicImgContainer, topicItemImg, titleText, videoMask,
          videoPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
