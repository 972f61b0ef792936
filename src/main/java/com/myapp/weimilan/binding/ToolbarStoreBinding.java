/*
 * Binds the toolbar_store layout, a LinearLayout root containing an AppCompat Toolbar, two
 * ImageViews and a TextView. inflate builds the layout and passes its root to bind. bind looks up
 * the four children by id and stores them, or throws a NullPointerException naming the first
 * missing one.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.myapp.weimilan.R;

public final class ToolbarStoreBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView detailBack;

  @androidx.annotation.NonNull
  public final TextView shopTitle;

  @androidx.annotation.NonNull
  public final ImageView storeMessage;

  /**
   * This is the androidx.appcompat Toolbar type, so the view at tool_bar must be that class or a
   * subclass, or the cast in bind fails.
   */
  @androidx.annotation.NonNull
  public final Toolbar toolBar;

  private ToolbarStoreBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView detailBack, @androidx.annotation.NonNull TextView shopTitle,
      @androidx.annotation.NonNull ImageView storeMessage, @androidx.annotation.NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.detailBack = detailBack;
    this.shopTitle = shopTitle;
    this.storeMessage = storeMessage;
    this.toolBar = toolBar;
  }

  @androidx.annotation.NonNull
  public static ToolbarStoreBinding bind(@androidx.annotation.NonNull View view) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Order is back, title, message, toolbar. If store_message is missing, id is
    // R.id.store_message when the break leaves the block, and tool_bar is never looked up.
    missingId: {
      id = R.id.detail_back;
      ImageView detailBack = (ImageView) view.findViewById(id);
      if (detailBack == null) {
        break missingId;
      }

      id = R.id.shop_title;
      TextView shopTitle = (TextView) view.findViewById(id);
      if (shopTitle == null) {
        break missingId;
      }

      id = R.id.store_message;
      ImageView storeMessage = (ImageView) view.findViewById(id);
      if (storeMessage == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = (Toolbar) view.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; every child reference passed here is non-null.
      return new ToolbarStoreBinding((LinearLayout) view, detailBack, shopTitle, storeMessage,
          toolBar);
    }
    // Resolves the id held at the failing lookup to its resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static ToolbarStoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ToolbarStoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached during inflation, so bind gets this root; the later addView needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.toolbar_store, parent, false);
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
