/*
 * Inflates or wraps the item_comment layout and holds typed references to its sixteen children: a
 * checkbox, text views, image views, a RoundImageView and several layout containers. Both inflate
 * methods funnel into bind, which resolves the children in a fixed order and throws on the first
 * absent id, so a partly matching layout never yields an instance. The root must be a
 * LinearLayout, and getRoot hands back that same view.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.RoundImageView;

public final class CommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbUp;

  @NonNull
  public final LinearLayout cbUpContainer;

  @NonNull
  public final LinearLayout commentDetail;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final RelativeLayout img3Container;

  @NonNull
  public final LinearLayout imgContainer;

  @NonNull
  public final ImageView imgShop;

  @NonNull
  public final TextView release;

  /**
   * userHead is typed as the app's RoundImageView, so the view at user_head must be that class;
   * otherwise the implicit cast on the lookup's result throws ClassCastException in bind.
   */
  @NonNull
  public final RoundImageView userHead;

  @NonNull
  public final TextView userName;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final RelativeLayout videoMask;

  @NonNull
  public final ImageView videoPlay;

  /**
   * The parameter order matches both the field order and the lookup order in bind. Adding or
   * removing a view means changing all three together.
   */
  private CommentItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbUp,
      @NonNull LinearLayout cbUpContainer, @NonNull LinearLayout commentDetail,
      @NonNull TextView commentTime, @NonNull TextView desc, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull RelativeLayout img3Container,
      @NonNull LinearLayout imgContainer, @NonNull ImageView imgShop, @NonNull TextView release,
      @NonNull RoundImageView userHead, @NonNull TextView userName,
      @NonNull FrameLayout videoContainer, @NonNull RelativeLayout videoMask,
      @NonNull ImageView videoPlay) {
    this.rootView = rootView;
    this.cbUp = cbUp;
    this.cbUpContainer = cbUpContainer;
    this.commentDetail = commentDetail;
    this.commentTime = commentTime;
    this.desc = desc;
    this.img2 = img2;
    this.img3 = img3;
    this.img3Container = img3Container;
    this.imgContainer = imgContainer;
    this.imgShop = imgShop;
    this.release = release;
    this.userHead = userHead;
    this.userName = userName;
    this.videoContainer = videoContainer;
    this.videoMask = videoMask;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The sixteen lookups run top to bottom, and id is overwritten just before each one, so after
    // a break it names the first missing view. For example, if cb_up through desc are found but
    // img2 is not, id holds R.id.img2 and the later views are never searched.
    missingId: {
      id = R.id.cb_up;
      CheckBox cbUp = rootView.findViewById(R.id.cb_up);
      if (cbUp == null) {
        break missingId;
      }

      id = R.id.cb_up_container;
      LinearLayout cbUpContainer = rootView.findViewById(R.id.cb_up_container);
      if (cbUpContainer == null) {
        break missingId;
      }

      id = R.id.comment_detail;
      LinearLayout commentDetail = rootView.findViewById(R.id.comment_detail);
      if (commentDetail == null) {
        break missingId;
      }

      id = R.id.comment_time;
      TextView commentTime = rootView.findViewById(R.id.comment_time);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(R.id.desc);
      if (desc == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(R.id.img2);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = rootView.findViewById(R.id.img3);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img3_container;
      RelativeLayout img3Container = rootView.findViewById(R.id.img3_container);
      if (img3Container == null) {
        break missingId;
      }

      id = R.id.img_container;
      LinearLayout imgContainer = rootView.findViewById(R.id.img_container);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.img_shop;
      ImageView imgShop = rootView.findViewById(R.id.img_shop);
      if (imgShop == null) {
        break missingId;
      }

      id = R.id.release;
      TextView release = rootView.findViewById(R.id.release);
      if (release == null) {
        break missingId;
      }

      id = R.id.user_head;
      RoundImageView userHead = rootView.findViewById(R.id.user_head);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = rootView.findViewById(R.id.video_container);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_mask;
      RelativeLayout videoMask = rootView.findViewById(R.id.video_mask);
      if (videoMask == null) {
        break missingId;
      }

      id = R.id.video_play;
      ImageView videoPlay = rootView.findViewById(R.id.video_play);
      if (videoPlay == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new CommentItemBinding((LinearLayout) rootView, cbUp, cbUpContainer, commentDetail,
          commentTime, desc, img2, img3, img3Container, imgContainer, imgShop, release, userHead,
          userName, videoContainer, videoMask, videoPlay);
    }
    // getResourceName returns the full package:type/entry name, so the message shows a readable id
    // instead of a bare integer. If the id itself cannot be resolved, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
