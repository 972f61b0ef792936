/*
 * Gives typed, non-null access to the views of the password login layout, whose root is a
 * ScrollView. inflate builds the layout and passes its root to bind, which looks up all eight
 * required children by id. It constructs the binding only if all are present; otherwise it throws
 * naming the first absent id.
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

public final class FragLogin4passwordBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns the ScrollView type instead of a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText edAccount;

  @NonNull
  public final EditText edPassword;

  @NonNull
  public final Button login;

  @NonNull
  public final TextView loginAd;

  @NonNull
  public final ImageView loginBack;

  @NonNull
  public final TextView loginNotice;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleAccount;

  /**
   * Private, so every instance comes from bind with all eight references already checked for null.
   */
  private FragLogin4passwordBinding(@NonNull ScrollView rootView, @NonNull EditText edAccount,
      @NonNull EditText edPassword, @NonNull Button login, @NonNull TextView loginAd,
      @NonNull ImageView loginBack, @NonNull TextView loginNotice, @NonNull TextView textView,
      @NonNull TextView titleAccount) {
    this.rootView = rootView;
    this.edAccount = edAccount;
    this.edPassword = edPassword;
    this.login = login;
    this.loginAd = loginAd;
    this.loginBack = loginBack;
    this.loginNotice = loginNotice;
    this.textView = textView;
    this.titleAccount = titleAccount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLogin4passwordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLogin4passwordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is passed, so root is always the inflated
    // ScrollView; attaching is done separately by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_login4password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLogin4passwordBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    // The order of lookups decides which id is reported: if ed_password and login were both
    // missing, only ed_password appears in the message.
    missingId: {
      id = R.id.ed_account;
      EditText edAccount = rootView.findViewById(id);
      if (edAccount == null) {
        break missingId;
      }

      id = R.id.ed_password;
      EditText edPassword = rootView.findViewById(id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = rootView.findViewById(id);
      if (login == null) {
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

      // Casting to ScrollView assumes the layout root has that class; otherwise ClassCastException
      // is thrown here.
      return new FragLogin4passwordBinding((ScrollView) rootView, edAccount, edPassword, login,
          loginAd, loginBack, loginNotice, textView, titleAccount);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
