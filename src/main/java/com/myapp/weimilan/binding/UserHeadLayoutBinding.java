/*
 * Binds the layout_user_head layout, a LinearLayout root with a RoundImageView under user_head and
 * TextViews under tv_status and user_name. inflate inflates detached, attaches on request and
 * calls bind. bind looks up tv_status, user_head and user_name in that order, so a successful call
 * yields all three views.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.RoundImageView;

public final class UserHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found under R.id.tv_status, not R.id.status; the field name and the id differ.
   */
  @NonNull
  public final TextView status;

  @NonNull
  public final RoundImageView userHead;

  @NonNull
  public final TextView userName;

  private UserHeadLayoutBinding(@NonNull LinearLayout root, @NonNull TextView status,
      @NonNull RoundImageView userHead, @NonNull TextView userName) {
    this.root = root;
    this.status = status;
    this.userHead = userHead;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the root LinearLayout. addView does the attaching when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_user_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHeadLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.user_head;
      RoundImageView userHead = rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      return new UserHeadLayoutBinding((LinearLayout) rootView, status, userHead, userName);
    }
    // Reached only via a break. For example, a layout without user_name passes the first two
    // lookups, and the message names user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
