/*
 * Binds item_video, a RelativeLayout root holding an ImageView and a FrameLayout, to typed fields.
 * inflate creates the tree and delegates to bind. bind looks up list_item_btn and then
 * video_item_player, and throws on the first one absent.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ItemVideoBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView listItemButton;

  @NonNull
  public final FrameLayout videoPlayer;

  /**
   * Private, so every instance comes from bind after both child views have been found.
   */
  private ItemVideoBinding(@NonNull RelativeLayout root,
      @NonNull ImageView listItemButton,
      @NonNull FrameLayout videoPlayer) {
    this.root = root;
    this.listItemButton = listItemButton;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; a true
    // attachToParent then adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // This id is searched first, so if both views are missing the error names list_item_btn.
      ImageView listItemButton = rootView.findViewById(id = R.id.list_item_btn);
      if (listItemButton == null) {
        break missingId;
      }

      FrameLayout videoPlayer = rootView.findViewById(id = R.id.video_item_player);
      if (videoPlayer == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups succeed, and throws
      // ClassCastException for any other root type.
      return new ItemVideoBinding((RelativeLayout) rootView, listItemButton, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
