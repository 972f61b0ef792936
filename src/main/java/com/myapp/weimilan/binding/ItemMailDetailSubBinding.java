/*
 * Gives typed, non-null access to the five views of a mail detail item, whose root is a
 * LinearLayout. inflate builds the layout and passes its root to bind. bind looks up desc, img,
 * mail_date, mail_time and title in that order, and either constructs the binding or throws with
 * the resource name of the first one missing.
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

public final class ItemMailDetailSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView mailDate;

  @NonNull
  public final TextView mailTime;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only path to an instance and runs only after all five lookups have
   * succeeded.
   */
  private ItemMailDetailSubBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull ImageView img, @NonNull TextView mailDate, @NonNull TextView mailTime,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.img = img;
    this.mailDate = mailDate;
    this.mailTime = mailTime;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMailDetailSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the item is returned detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailDetailSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the item itself; attaching happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mail_detail_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailDetailSubBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    // The fixed lookup order decides what is reported: with both mail_date and title absent, the
    // message names mail_date only.
    missingId: {
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.mail_date;
      TextView mailDate = rootView.findViewById(id);
      if (mailDate == null) {
        break missingId;
      }

      id = R.id.mail_time;
      TextView mailTime = rootView.findViewById(id);
      if (mailTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Requires the item root to be a LinearLayout; any other class throws ClassCastException at
      // this cast.
      return new ItemMailDetailSubBinding((LinearLayout) rootView, desc, img, mailDate, mailTime,
          title);
    }
    // Only a break reaches this line; the stored id becomes a resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
