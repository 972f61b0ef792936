/*
 * Binds item_work_history, a RelativeLayout root holding two TextViews found by id, into one
 * object with final fields. Both inflate overloads end in bind. bind builds the instance only when
 * both ids resolve, and otherwise throws a NullPointerException with the missing id's resource
 * name.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class WorkHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView backTime;

  @NonNull
  public final TextView descStatus;

  private WorkHistoryItemBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView backTime,
      @NonNull TextView descStatus) {
    this.rootLayout = rootLayout;
    this.backTime = backTime;
    this.descStatus = descStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WorkHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached by addView below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_work_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_time;
      TextView backTime = rootView.findViewById(id);
      if (backTime == null) {
        break missingId;
      }

      id = R.id.desc_status;
      TextView descStatus = rootView.findViewById(id);
      if (descStatus == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after both TextViews are found, so a wrong root type
      // shows up as a ClassCastException rather than a missing-view error.
      return new WorkHistoryItemBinding((RelativeLayout) rootView, backTime, descStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
