/*
 * Holds typed references to the views of the activity_balance layout, so callers reach them
 * through fields instead of repeated lookups. The one-argument inflate delegates to the
 * three-argument one, which inflates the layout and passes the root to bind. bind can also be
 * called directly on a root that is already inflated. It finds each required child by id and calls
 * the private constructor only when all fifteen are found, so every public field is non-null once
 * an instance exists.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ActivityBalanceBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot with its concrete type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button payButton;

  @NonNull
  public final CheckBox huabeiCheckBox;

  @NonNull
  public final CheckBox wechatCheckBox;

  @NonNull
  public final CheckBox zhifubaoCheckBox;

  @NonNull
  public final RelativeLayout huabeiContainer;

  @NonNull
  public final RelativeLayout wechatContainer;

  @NonNull
  public final RelativeLayout zhifubaoContainer;

  @NonNull
  public final ImageView clockImage;

  @NonNull
  public final LinearLayout payContainer;

  @NonNull
  public final View splitView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView clockTextView;

  @NonNull
  public final TextView clockTitleTextView;

  @NonNull
  public final TextView freeTagTextView;

  @NonNull
  public final TextView priceTextView;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityBalanceBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button payButton,
      @NonNull CheckBox huabeiCheckBox, @NonNull CheckBox wechatCheckBox, @NonNull CheckBox zhifubaoCheckBox,
      @NonNull RelativeLayout huabeiContainer, @NonNull RelativeLayout wechatContainer,
      @NonNull RelativeLayout zhifubaoContainer, @NonNull ImageView clockImage,
      @NonNull LinearLayout payContainer, @NonNull View splitView, @NonNull Toolbar toolbar,
      @NonNull TextView clockTextView, @NonNull TextView clockTitleTextView, @NonNull TextView freeTagTextView,
      @NonNull TextView priceTextView) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.huabeiCheckBox = huabeiCheckBox;
    this.wechatCheckBox = wechatCheckBox;
    this.zhifubaoCheckBox = zhifubaoCheckBox;
    this.huabeiContainer = huabeiContainer;
    this.wechatContainer = wechatContainer;
    this.zhifubaoContainer = zhifubaoContainer;
    this.clockImage = clockImage;
    this.payContainer = payContainer;
    this.splitView = splitView;
    this.toolbar = toolbar;
    this.clockTextView = clockTextView;
    this.clockTitleTextView = clockTitleTextView;
    this.freeTagTextView = freeTagTextView;
    this.priceTextView = priceTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the field with its narrowed type, so callers get a LinearLayoutCompat without
    // casting.
    return rootView;
  }

  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to be resolved against, so
    // the returned root carries no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout params. Attaching is done
    // separately so that bind receives the layout's own root rather than the parent, which an
    // attaching inflate call would return.
    View root = inflater.inflate(R.layout.activity_balance, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // id is written before each lookup, so on a break it still holds the id that failed. The block
    // is left normally only through the return, so reaching the code after it means a view was
    // missing.
    missingId: {
      // Lookups run in a fixed order: if both btn_pay and cb_wechat were absent, only btn_pay
      // would be reported, because the first break ends the search.
      id = R.id.btn_pay;
      // findViewById searches rootView itself and all its descendants, and the result is cast to
      // the variable's type on assignment.
      Button payButton = rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.cb_huabei;
      CheckBox huabeiCheckBox = rootView.findViewById(id);
      if (huabeiCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_wechat;
      CheckBox wechatCheckBox = rootView.findViewById(id);
      if (wechatCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_zhifubao;
      CheckBox zhifubaoCheckBox = rootView.findViewById(id);
      if (zhifubaoCheckBox == null) {
        break missingId;
      }

      id = R.id.container_huabei;
      RelativeLayout huabeiContainer = rootView.findViewById(id);
      if (huabeiContainer == null) {
        break missingId;
      }

      id = R.id.container_wechat;
      RelativeLayout wechatContainer = rootView.findViewById(id);
      if (wechatContainer == null) {
        break missingId;
      }

      id = R.id.container_zhifubao;
      RelativeLayout zhifubaoContainer = rootView.findViewById(id);
      if (zhifubaoContainer == null) {
        break missingId;
      }

      id = R.id.img_clock;
      ImageView clockImage = rootView.findViewById(id);
      if (clockImage == null) {
        break missingId;
      }

      id = R.id.pay_container;
      LinearLayout payContainer = rootView.findViewById(id);
      if (payContainer == null) {
        break missingId;
      }

      id = R.id.split;
      // Typed only as View, so any view class under the split id passes without a cast failure.
      View splitView = rootView.findViewById(id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // This is the AndroidX Toolbar, so a platform android.widget.Toolbar under tool_bar would
      // fail the assignment cast.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_clock;
      TextView clockTextView = rootView.findViewById(id);
      if (clockTextView == null) {
        break missingId;
      }

      id = R.id.tv_clock_title;
      TextView clockTitleTextView = rootView.findViewById(id);
      if (clockTitleTextView == null) {
        break missingId;
      }

      id = R.id.tv_free_tag;
      TextView freeTagTextView = rootView.findViewById(id);
      if (freeTagTextView == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceTextView = rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat, for example when bind
      // is handed a child view instead of the layout root.
      return new ActivityBalanceBinding((LinearLayoutCompat) rootView, payButton, huabeiCheckBox,
          wechatCheckBox, zhifubaoCheckBox, huabeiContainer, wechatContainer, zhifubaoContainer,
          clockImage, payContainer, splitView, toolbar, clockTextView, clockTitleTextView,
          freeTagTextView, priceTextView);
    }
    // getResourceName yields the full package:type/entry form, so a missing tv_price gives a
    // message ending in id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
