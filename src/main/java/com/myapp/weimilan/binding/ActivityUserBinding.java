/*
 * Binds the user profile layout: head and phone rows, toolbar, status bar stub, round avatar, an
 * editable name field, and text views for id, phone, QQ, WeChat and save. The inflate overloads
 * create R.layout.activity_user and delegate to bind. bind resolves the eleven children by id and
 * builds the immutable wrapper, or throws naming the first one it cannot find. Callers reach the
 * tree through getRoot and the public final fields.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.RoundImageView;
import com.myapp.weimilan.widget.StatusBarViewStub;

public final class ActivityUserBinding implements ViewBinding {

  /**
   * The same object bind received, cast to LinearLayout, which is also the type getRoot declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearHead;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final StatusBarViewStub toolTop;

  @NonNull
  public final RoundImageView userHead;

  @NonNull
  public final TextView userId;

  /**
   * The one field typed as EditText rather than TextView, so it is the editable input among the
   * user fields.
   */
  @NonNull
  public final EditText userName;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final TextView userQq;

  @NonNull
  public final TextView userSave;

  @NonNull
  public final TextView userWechat;

  private ActivityUserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearHead, @NonNull LinearLayout llPhone,
      @NonNull Toolbar toolbar, @NonNull StatusBarViewStub toolTop,
      @NonNull RoundImageView userHead, @NonNull TextView userId,
      @NonNull EditText userName, @NonNull TextView userPhone,
      @NonNull TextView userQq, @NonNull TextView userSave,
      @NonNull TextView userWechat) {
    this.rootView = rootView;
    this.linearHead = linearHead;
    this.llPhone = llPhone;
    this.toolbar = toolbar;
    this.toolTop = toolTop;
    this.userHead = userHead;
    this.userId = userId;
    this.userName = userName;
    this.userPhone = userPhone;
    this.userQq = userQq;
    this.userSave = userSave;
    this.userWechat = userWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container; use the three-argument
    // form when the view will be placed in one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    // When true, parent must be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // For example, if both user_phone and user_qq were absent, id would still hold user_phone at
    // the break, since that lookup comes first, and the error would name it.
    missingId: {
      id = R.id.linear_head;
      LinearLayout linearHead = rootView.findViewById(id);
      if (linearHead == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tool_top;
      StatusBarViewStub toolTop = rootView.findViewById(id);
      if (toolTop == null) {
        break missingId;
      }

      id = R.id.user_head;
      RoundImageView userHead = rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = rootView.findViewById(id);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.user_qq;
      TextView userQq = rootView.findViewById(id);
      if (userQq == null) {
        break missingId;
      }

      id = R.id.user_save;
      TextView userSave = rootView.findViewById(id);
      if (userSave == null) {
        break missingId;
      }

      id = R.id.user_wechat;
      TextView userWechat = rootView.findViewById(id);
      if (userWechat == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the layout root to be a
      // LinearLayout or it throws ClassCastException.
      return new ActivityUserBinding((LinearLayout) rootView, linearHead, llPhone, toolbar,
          toolTop, userHead, userId, userName, userPhone, userQq, userSave, userWechat);
    }
    // Turns the numeric id into its full resource name for the message; the exception is raised
    // here at bind time, not when a field is later used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
