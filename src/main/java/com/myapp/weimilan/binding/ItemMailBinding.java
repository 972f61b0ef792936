/*
 * Binds the item_mail layout, a LinearLayout root with one ImageView and four TextViews. inflate
 * creates the layout and hands its root to bind. bind looks up the five children by id in a fixed
 * order and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first one missing. getRoot returns the root that was bound.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.weimilan.R;

public final class ItemMailBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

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

  private ItemMailBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView mailDate, @androidx.annotation.NonNull TextView mailDetail,
      @androidx.annotation.NonNull ImageView mailIcon, @androidx.annotation.NonNull TextView mailStatus,
      @androidx.annotation.NonNull TextView mailTime) {
    this.rootView = rootView;
    this.mailDate = mailDate;
    this.mailDetail = mailDetail;
    this.mailIcon = mailIcon;
    this.mailStatus = mailStatus;
    this.mailTime = mailTime;
  }

  @androidx.annotation.NonNull
  public static ItemMailBinding bind(@androidx.annotation.NonNull View view) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in the order date, detail, icon, status, time. If both mail_icon and mail_time
    // are absent, id is R.id.mail_icon when the break fires, so only that one is reported.
    missingId: {
      id = R.id.mail_date;
      TextView mailDate = (TextView) view.findViewById(id);
      if (mailDate == null) {
        break missingId;
      }

      id = R.id.mail_detail;
      TextView mailDetail = (TextView) view.findViewById(id);
      if (mailDetail == null) {
        break missingId;
      }

      id = R.id.mail_icon;
      ImageView mailIcon = (ImageView) view.findViewById(id);
      if (mailIcon == null) {
        break missingId;
      }

      id = R.id.mail_status;
      TextView mailStatus = (TextView) view.findViewById(id);
      if (mailStatus == null) {
        break missingId;
      }

      id = R.id.mail_time;
      TextView mailTime = (TextView) view.findViewById(id);
      if (mailTime == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ItemMailBinding((LinearLayout) view, mailDate, mailDetail, mailIcon,
          mailStatus, mailTime);
    }
    // id still holds the id whose lookup failed, resolved here to its resource name for the
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static ItemMailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemMailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so bind gets this layout's root. With
    // attachToParent true the view is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_mail, parent, false);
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
