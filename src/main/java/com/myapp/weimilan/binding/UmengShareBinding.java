/*
 * Wraps the umeng_socialize_share layout, a RelativeLayout root with eleven looked-up children
 * plus the root itself exposed a second time as rootContainer. Inflating and binding both end in
 * bind, which casts the root first, then resolves each child id in a fixed order and throws on the
 * first one absent. Unlike the other bind methods here, id is set before each lookup rather than
 * inside the failure branch.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myapp.weimilan.R;

public final class UmengShareBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final RelativeLayout root;

  /**
   * Refers to the same object as root; it is public, while root is reached only through getRoot.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout rootContainer;

  @androidx.annotation.NonNull
  public final RelativeLayout backLayout;

  @androidx.annotation.NonNull
  public final ImageView deleteIcon;

  @androidx.annotation.NonNull
  public final RelativeLayout imageEdgeLayout;

  @androidx.annotation.NonNull
  public final TextView shareButton;

  @androidx.annotation.NonNull
  public final ImageView shareIcon;

  @androidx.annotation.NonNull
  public final RelativeLayout shareBottomArea;

  /**
   * The EditText field gives callers direct access to the entered text.
   */
  @androidx.annotation.NonNull
  public final EditText shareEditText;

  @androidx.annotation.NonNull
  public final RelativeLayout shareTitleBar;

  @androidx.annotation.NonNull
  public final TextView wordNumText;

  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final TextView webTitleText;

  private UmengShareBinding(@androidx.annotation.NonNull RelativeLayout root,
      @androidx.annotation.NonNull RelativeLayout rootContainer,
      @androidx.annotation.NonNull RelativeLayout backLayout, @androidx.annotation.NonNull ImageView deleteIcon,
      @androidx.annotation.NonNull RelativeLayout imageEdgeLayout,
      @androidx.annotation.NonNull TextView shareButton, @androidx.annotation.NonNull ImageView shareIcon,
      @androidx.annotation.NonNull RelativeLayout shareBottomArea,
      @androidx.annotation.NonNull EditText shareEditText, @androidx.annotation.NonNull RelativeLayout shareTitleBar,
      @androidx.annotation.NonNull TextView wordNumText, @androidx.annotation.NonNull TextView titleText,
      @androidx.annotation.NonNull TextView webTitleText) {
    this.root = root;
    this.rootContainer = rootContainer;
    this.backLayout = backLayout;
    this.deleteIcon = deleteIcon;
    this.imageEdgeLayout = imageEdgeLayout;
    this.shareButton = shareButton;
    this.shareIcon = shareIcon;
    this.shareBottomArea = shareBottomArea;
    this.shareEditText = shareEditText;
    this.shareTitleBar = shareTitleBar;
    this.wordNumText = wordNumText;
    this.titleText = titleText;
    this.webTitleText = webTitleText;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static UmengShareBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static UmengShareBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot is false so parent only shapes layout params; the addView below attaches on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.umeng_socialize_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static UmengShareBinding bind(@androidx.annotation.NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when every child is present.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      // Setting id ahead of each lookup means every break leaves id holding the id that just
      // failed, which also keeps id definitely assigned for the throw; a new lookup added here
      // must set id first, or the previous id would be reported.
      id = R.id.umeng_back;
      RelativeLayout backLayout = rootView.findViewById(R.id.umeng_back);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.umeng_del;
      ImageView deleteIcon = rootView.findViewById(R.id.umeng_del);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.umeng_image_edge;
      RelativeLayout imageEdgeLayout = rootView.findViewById(R.id.umeng_image_edge);
      if (imageEdgeLayout == null) {
        break missingId;
      }

      id = R.id.umeng_share_btn;
      TextView shareButton = rootView.findViewById(R.id.umeng_share_btn);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.umeng_share_icon;
      ImageView shareIcon = rootView.findViewById(R.id.umeng_share_icon);
      if (shareIcon == null) {
        break missingId;
      }

      // If umeng_share_icon and umeng_socialize_share_bottom_area are both missing, the break at
      // umeng_share_icon fires first and that id is reported.
      id = R.id.umeng_socialize_share_bottom_area;
      RelativeLayout shareBottomArea = rootView.findViewById(R.id.umeng_socialize_share_bottom_area);
      if (shareBottomArea == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_share_edittext;
      EditText shareEditText = rootView.findViewById(R.id.umeng_socialize_share_edittext);
      if (shareEditText == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_share_titlebar;
      RelativeLayout shareTitleBar = rootView.findViewById(R.id.umeng_socialize_share_titlebar);
      if (shareTitleBar == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_share_word_num;
      TextView wordNumText = rootView.findViewById(R.id.umeng_socialize_share_word_num);
      if (wordNumText == null) {
        break missingId;
      }

      id = R.id.umeng_title;
      TextView titleText = rootView.findViewById(R.id.umeng_title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.umeng_web_title;
      TextView webTitleText = rootView.findViewById(R.id.umeng_web_title);
      if (webTitleText == null) {
        break missingId;
      }

      // root and rootContainer both receive rootView, so the two fields always point at the same
      // view.
      return new UmengShareBinding((RelativeLayout) rootView, rootContainer, backLayout, deleteIcon,
          imageEdgeLayout, shareButton, shareIcon, shareBottomArea, shareEditText, shareTitleBar,
          wordNumText, titleText, webTitleText);
    }
    // getResourceName gives the package:type/entry name of whichever id was set last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
