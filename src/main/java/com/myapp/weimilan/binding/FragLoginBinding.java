/*
 * Binds the login fragment layout, whose root is a ScrollView: account and password inputs, login
 * and verify buttons, QQ, WeChat and back images, and several text views. Inflation goes through
 * R.layout.frag_login and then bind. bind checks the eleven children one after another and either
 * returns the filled wrapper or throws for the first missing id. Fields are assigned only in the
 * private constructor and never change.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class FragLoginBinding implements ViewBinding {

  /**
   * Typed as ScrollView because bind casts the passed root to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginAd;

  @NonNull
  public final ImageView loginBack;

  @NonNull
  public final TextView loginNotice;

  @NonNull
  public final ImageView loginQq;

  /**
   * Found under the id login_verify and typed as a Button, like loginButton.
   */
  @NonNull
  public final Button verifyButton;

  @NonNull
  public final ImageView loginWechat;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleAccount;

  private FragLoginBinding(@NonNull ScrollView rootView,
      @NonNull EditText accountEdit, @NonNull EditText passwordEdit,
      @NonNull Button loginButton, @NonNull TextView loginAd,
      @NonNull ImageView loginBack, @NonNull TextView loginNotice,
      @NonNull ImageView loginQq, @NonNull Button verifyButton,
      @NonNull ImageView loginWechat, @NonNull TextView textView,
      @NonNull TextView titleAccount) {
    this.rootView = rootView;
    this.accountEdit = accountEdit;
    this.passwordEdit = passwordEdit;
    this.loginButton = loginButton;
    this.loginAd = loginAd;
    this.loginBack = loginBack;
    this.loginNotice = loginNotice;
    this.loginQq = loginQq;
    this.verifyButton = verifyButton;
    this.loginWechat = loginWechat;
    this.textView = textView;
    this.titleAccount = titleAccount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root is left detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.frag_login, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // Lookups run in the order ed_account, ed_password, login, and so on down to title_account;
    // with both login_qq and title_account absent, the break happens at login_qq and that is the
    // id reported.
    missingId: {
      id = R.id.ed_account;
      EditText accountEdit = rootView.findViewById(id);
      if (accountEdit == null) {
        break missingId;
      }

      id = R.id.ed_password;
      EditText passwordEdit = rootView.findViewById(id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.login;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_ad;
      TextView loginAd = rootView.findViewById(id);
      if (loginAd == null) {
        break missingId;
      }

      id = R.id.login_back;
      ImageView loginBack = rootView.findViewById(id);
      if (loginBack == null) {
        break missingId;
      }

      id = R.id.login_notice;
      TextView loginNotice = rootView.findViewById(id);
      if (loginNotice == null) {
        break missingId;
      }

      id = R.id.login_qq;
      ImageView loginQq = rootView.findViewById(id);
      if (loginQq == null) {
        break missingId;
      }

      id = R.id.login_verify;
      Button verifyButton = rootView.findViewById(id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.login_wechat;
      ImageView loginWechat = rootView.findViewById(id);
      if (loginWechat == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title_account;
      TextView titleAccount = rootView.findViewById(id);
      if (titleAccount == null) {
        break missingId;
      }

      // Only reached when all eleven ids resolved; a root that is not a ScrollView fails this
      // cast.
      return new FragLoginBinding((ScrollView) rootView, accountEdit, passwordEdit, loginButton,
          loginAd, loginBack, loginNotice, loginQq, verifyButton, loginWechat, textView,
          titleAccount);
    }
    // Resolves the integer id to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
