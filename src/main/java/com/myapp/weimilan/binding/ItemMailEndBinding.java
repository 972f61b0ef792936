/*
 * Binds the item_mail_end layout to a typed final field for each of its required child views.
 * inflate turns the layout into a fresh view tree and delegates to bind, which checks each ID and
 * constructs the binding only once all are present. Instances do nothing beyond holding these
 * references, so callers read and update the views directly.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.weimilan.R;

public final class ItemMailEndBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView mailDate;

  @androidx.annotation.NonNull
  public final TextView mailDetail;

  @androidx.annotation.NonNull
  public final ImageView mailIcon;

  @androidx.annotation.NonNull
  public final TextView mailStatus;

  @androidx.annotation.NonNull
  public final TextView mailTime;

  /**
   * Declared as a plain View, so the lookup accepts any widget class under view_splite.
   */
  @androidx.annotation.NonNull
  public final View viewSplite;

  private ItemMailEndBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull TextView mailDate, @androidx.annotation.NonNull TextView mailDetail,
      @androidx.annotation.NonNull ImageView mailIcon, @androidx.annotation.NonNull TextView mailStatus,
      @androidx.annotation.NonNull TextView mailTime, @androidx.annotation.NonNull View viewSplite) {
    this.root = root;
    this.mailDate = mailDate;
    this.mailDetail = mailDetail;
    this.mailIcon = mailIcon;
    this.mailStatus = mailStatus;
    this.mailTime = mailTime;
    this.viewSplite = viewSplite;
  }

  @androidx.annotation.NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ItemMailEndBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container here, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemMailEndBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's root and bind
    // receives that view, not the parent.
    View root = inflater.inflate(R.layout.item_mail_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemMailEndBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Each null check jumps to the code after this block, where id identifies the lookup that
    // failed. If every view is found, the return inside the block is reached instead and nothing
    // is thrown.
    missingId: {
      id = R.id.mail_date;
      TextView mailDate = rootView.findViewById(id);
      if (mailDate == null) {
        break missingId;
      }

      id = R.id.mail_detail;
      TextView mailDetail = rootView.findViewById(id);
      if (mailDetail == null) {
        break missingId;
      }

      id = R.id.mail_icon;
      ImageView mailIcon = rootView.findViewById(id);
      if (mailIcon == null) {
        break missingId;
      }

      id = R.id.mail_status;
      TextView mailStatus = rootView.findViewById(id);
      if (mailStatus == null) {
        break missingId;
      }

      id = R.id.mail_time;
      TextView mailTime = rootView.findViewById(id);
      if (mailTime == null) {
        break missingId;
      }

      id = R.id.view_splite;
      View viewSplite = rootView.findViewById(id);
      if (viewSplite == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; any other root type fails this cast after all
      // children have been found.
      return new ItemMailEndBinding((LinearLayout) rootView, mailDate, mailDetail, mailIcon,
          mailStatus, mailTime, viewSplite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
