/*
 * Gives typed access to the views of the upush_notification layout, whose root is a
 * RelativeLayout. inflate builds the view tree and passes it to bind. bind looks up each numbered
 * icon and container pair plus the text and title views, then constructs the binding. If any view
 * is absent, bind throws before an instance exists, so every field of a returned object refers to
 * a view from the same tree.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myapp.weimilan.R;

public final class UpushNotificationBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout root;

  /**
   * The fields ending in 1 and 2 are separate views with their own IDs, and bind checks both
   * members of each pair.
   */
  @androidx.annotation.NonNull
  public final ImageView notificationLargeIcon1;

  @androidx.annotation.NonNull
  public final ImageView notificationLargeIcon2;

  @androidx.annotation.NonNull
  public final TextView notificationText;

  @androidx.annotation.NonNull
  public final TextView notificationTitle;

  @androidx.annotation.NonNull
  public final RelativeLayout upushNotification1;

  @androidx.annotation.NonNull
  public final RelativeLayout upushNotification2;

  private UpushNotificationBinding(@androidx.annotation.NonNull RelativeLayout root,
      @androidx.annotation.NonNull ImageView notificationLargeIcon1,
      @androidx.annotation.NonNull ImageView notificationLargeIcon2,
      @androidx.annotation.NonNull TextView notificationText,
      @androidx.annotation.NonNull TextView notificationTitle,
      @androidx.annotation.NonNull RelativeLayout upushNotification1,
      @androidx.annotation.NonNull RelativeLayout upushNotification2) {
    this.root = root;
    this.notificationLargeIcon1 = notificationLargeIcon1;
    this.notificationLargeIcon2 = notificationLargeIcon2;
    this.notificationText = notificationText;
    this.notificationTitle = notificationTitle;
    this.upushNotification1 = upushNotification1;
    this.upushNotification2 = upushNotification2;
  }

  @androidx.annotation.NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static UpushNotificationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent to supply layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static UpushNotificationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is left false so the returned value is the layout's root. With true the
    // inflater would return the parent instead, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.upush_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static UpushNotificationBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // The first null found ends the lookups. For example, if notification_large_icon1 and
    // notification_large_icon2 are found but notification_text is not, id holds
    // R.id.notification_text when the exception is built.
    missingId: {
      id = R.id.notification_large_icon1;
      ImageView notificationLargeIcon1 = rootView.findViewById(id);
      if (notificationLargeIcon1 == null) {
        break missingId;
      }

      id = R.id.notification_large_icon2;
      ImageView notificationLargeIcon2 = rootView.findViewById(id);
      if (notificationLargeIcon2 == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = rootView.findViewById(id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = rootView.findViewById(id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.upush_notification1;
      RelativeLayout upushNotification1 = rootView.findViewById(id);
      if (upushNotification1 == null) {
        break missingId;
      }

      id = R.id.upush_notification2;
      RelativeLayout upushNotification2 = rootView.findViewById(id);
      if (upushNotification2 == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout fails this cast even when all children are
      // found.
      return new UpushNotificationBinding((RelativeLayout) rootView, notificationLargeIcon1,
          notificationLargeIcon2, notificationText, notificationTitle, upushNotification1,
          upushNotification2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
