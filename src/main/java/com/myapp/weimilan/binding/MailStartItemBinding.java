/*
 * Inflates or wraps item_mail_start and exposes its date, detail, status and time text views, an
 * icon image and a plain View named viewSplite. Both inflate overloads defer to bind, which checks
 * each child in a fixed order before building the instance. Callers get either a fully populated
 * binding or a NullPointerException naming the first id that was not found. The root is cast to
 * LinearLayout and returned unchanged by getRoot.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class MailStartItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mailDate;

  @NonNull
  public final TextView mailDetail;

  @NonNull
  public final ImageView mailIcon;

  @NonNull
  public final TextView mailStatus;

  @NonNull
  public final TextView mailTime;

  /**
   * Typed only as View, so any widget class can sit at view_splite without making the lookup's
   * cast fail.
   */
  @NonNull
  public final View viewSplite;

  private MailStartItemBinding(@NonNull LinearLayout rootView, @NonNull TextView mailDate,
      @NonNull TextView mailDetail, @NonNull ImageView mailIcon, @NonNull TextView mailStatus,
      @NonNull TextView mailTime, @NonNull View viewSplite) {
    this.rootView = rootView;
    this.mailDate = mailDate;
    this.mailDetail = mailDetail;
    this.mailIcon = mailIcon;
    this.mailStatus = mailStatus;
    this.mailTime = mailTime;
    this.viewSplite = viewSplite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailStartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailStartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching happens afterwards, and only
    // when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.item_mail_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailStartItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The lookup order is mail_date, mail_detail, mail_icon, mail_status, mail_time, view_splite.
    // The first null stops the block with id still holding that view's id; for example, a missing
    // mail_status means mail_time and view_splite are never looked up.
    missingId: {
      id = R.id.mail_date;
      TextView mailDate = rootView.findViewById(R.id.mail_date);
      if (mailDate == null) {
        break missingId;
      }

      id = R.id.mail_detail;
      TextView mailDetail = rootView.findViewById(R.id.mail_detail);
      if (mailDetail == null) {
        break missingId;
      }

      id = R.id.mail_icon;
      ImageView mailIcon = rootView.findViewById(R.id.mail_icon);
      if (mailIcon == null) {
        break missingId;
      }

      id = R.id.mail_status;
      TextView mailStatus = rootView.findViewById(R.id.mail_status);
      if (mailStatus == null) {
        break missingId;
      }

      id = R.id.mail_time;
      TextView mailTime = rootView.findViewById(R.id.mail_time);
      if (mailTime == null) {
        break missingId;
      }

      id = R.id.view_splite;
      View viewSplite = rootView.findViewById(R.id.view_splite);
      if (viewSplite == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new MailStartItemBinding((LinearLayout) rootView, mailDate, mailDetail, mailIcon,
          mailStatus, mailTime, viewSplite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
