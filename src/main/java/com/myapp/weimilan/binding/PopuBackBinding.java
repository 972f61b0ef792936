/*
 * Binds a popup layout with a LinearLayoutCompat root: cancel and confirm text views, a nested
 * LinearLayoutCompat and a WheelView from the app's own wheel package. inflate builds the layout
 * and passes the root to bind. bind checks the four children in order and returns a wrapper
 * holding them, or throws for the first one absent.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.wheel.WheelView;

public final class PopuBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnMyinfoCancel;

  @NonNull
  public final TextView btnMyinfoSure;

  @NonNull
  public final LinearLayoutCompat lyMyinfoChangeaddressChild;

  /**
   * WheelView is this app's own class, so the cast in bind requires the layout to declare that
   * class or a subclass.
   */
  @NonNull
  public final WheelView wheel;

  private PopuBackBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView btnMyinfoCancel, @NonNull TextView btnMyinfoSure,
      @NonNull LinearLayoutCompat lyMyinfoChangeaddressChild, @NonNull WheelView wheel) {
    this.rootView = rootView;
    this.btnMyinfoCancel = btnMyinfoCancel;
    this.btnMyinfoSure = btnMyinfoSure;
    this.lyMyinfoChangeaddressChild = lyMyinfoChangeaddressChild;
    this.wheel = wheel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching happens only through the addView call below,
    // which requires a non-null parent when the flag is set.
    View root = inflater.inflate(R.layout.popu_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_myinfo_cancel;
      TextView btnMyinfoCancel = (TextView) rootView.findViewById(id);
      if (btnMyinfoCancel == null) {
        break missingId;
      }

      id = R.id.btn_myinfo_sure;
      TextView btnMyinfoSure = (TextView) rootView.findViewById(id);
      if (btnMyinfoSure == null) {
        break missingId;
      }

      // The nested container is looked up from the root like the others, since findViewById
      // searches the whole subtree and not only direct children.
      id = R.id.ly_myinfo_changeaddress_child;
      LinearLayoutCompat lyMyinfoChangeaddressChild =
          (LinearLayoutCompat) rootView.findViewById(id);
      if (lyMyinfoChangeaddressChild == null) {
        break missingId;
      }

      id = R.id.wheel;
      WheelView wheel = (WheelView) rootView.findViewById(id);
      if (wheel == null) {
        break missingId;
      }

      return new PopuBackBinding((LinearLayoutCompat) rootView, btnMyinfoCancel, btnMyinfoSure,
          lyMyinfoChangeaddressChild, wheel);
    }
    // Resolves the first missing ID to its name. For example, without the wheel view the message
    // carries the wheel ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
