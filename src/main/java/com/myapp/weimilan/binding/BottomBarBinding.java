/*
 * Holds typed references to the views of the layout_bottom layout, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up all sixteen child views by id and builds the instance through the private constructor
 * only when every one is found. Otherwise it throws an error naming the first id it could not
 * find. Every field is final, and getRoot returns the same LinearLayout that bind received.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class BottomBarBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomDiscover;

  /**
   * bottomMessage and bottomVideo are typed RelativeLayout while the other bottom containers are
   * LinearLayout. findViewById's generic result is cast to the declared variable type in bind, so
   * the view under each id must really be of that class or the lookup throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout bottomMessage;

  @NonNull
  public final LinearLayout bottomMy;

  @NonNull
  public final LinearLayout bottomShopping;

  @NonNull
  public final RelativeLayout bottomVideo;

  @NonNull
  public final ImageView imgBottomDiscover;

  @NonNull
  public final ImageView imgBottomMessage;

  @NonNull
  public final ImageView imgBottomMy;

  @NonNull
  public final ImageView imgBottomShop;

  @NonNull
  public final ImageView imgBottomVideo;

  @NonNull
  public final TextView messageCount;

  @NonNull
  public final TextView tvBottomCar;

  @NonNull
  public final TextView tvBottomDiscover;

  @NonNull
  public final TextView tvBottomMessage;

  @NonNull
  public final TextView tvBottomMy;

  @NonNull
  public final TextView tvBottomShopping;

  /**
   * Private so that instances come only from bind, which has checked every argument for null
   * before calling it; the argument order must match the order bind passes them in.
   */
  private BottomBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomDiscover,
      @NonNull RelativeLayout bottomMessage, @NonNull LinearLayout bottomMy,
      @NonNull LinearLayout bottomShopping, @NonNull RelativeLayout bottomVideo,
      @NonNull ImageView imgBottomDiscover, @NonNull ImageView imgBottomMessage,
      @NonNull ImageView imgBottomMy, @NonNull ImageView imgBottomShop,
      @NonNull ImageView imgBottomVideo, @NonNull TextView messageCount,
      @NonNull TextView tvBottomCar, @NonNull TextView tvBottomDiscover,
      @NonNull TextView tvBottomMessage, @NonNull TextView tvBottomMy,
      @NonNull TextView tvBottomShopping) {
    this.rootView = rootView;
    this.bottomDiscover = bottomDiscover;
    this.bottomMessage = bottomMessage;
    this.bottomMy = bottomMy;
    this.bottomShopping = bottomShopping;
    this.bottomVideo = bottomVideo;
    this.imgBottomDiscover = imgBottomDiscover;
    this.imgBottomMessage = imgBottomMessage;
    this.imgBottomMy = imgBottomMy;
    this.imgBottomShop = imgBottomShop;
    this.imgBottomVideo = imgBottomVideo;
    this.messageCount = messageCount;
    this.tvBottomCar = tvBottomCar;
    this.tvBottomDiscover = tvBottomDiscover;
    this.tvBottomMessage = tvBottomMessage;
    this.tvBottomMy = tvBottomMy;
    this.tvBottomShopping = tvBottomShopping;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false, so any parent only supplies layout
   * params. LayoutInflater returns the parent itself when told to attach, so attaching later
   * through addView is what lets bind receive the layout's own root. Passing attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so after a break id still holds the id that
   * failed. The checks run in a fixed order, so only the first missing view is reported, and
   * findViewById matches rootView itself as well as its descendants.
   */
  @NonNull
  public static BottomBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.bottom_discover;
      LinearLayout bottomDiscover = rootView.findViewById(id);
      if (bottomDiscover == null) {
        break missingId;
      }

      id = R.id.bottom_message;
      RelativeLayout bottomMessage = rootView.findViewById(id);
      if (bottomMessage == null) {
        break missingId;
      }

      id = R.id.bottom_my;
      LinearLayout bottomMy = rootView.findViewById(id);
      if (bottomMy == null) {
        break missingId;
      }

      id = R.id.bottom_shopping;
      LinearLayout bottomShopping = rootView.findViewById(id);
      if (bottomShopping == null) {
        break missingId;
      }

      id = R.id.bottom_video;
      RelativeLayout bottomVideo = rootView.findViewById(id);
      if (bottomVideo == null) {
        break missingId;
      }

      id = R.id.img_bottom_discover;
      ImageView imgBottomDiscover = rootView.findViewById(id);
      if (imgBottomDiscover == null) {
        break missingId;
      }

      id = R.id.img_bottom_message;
      ImageView imgBottomMessage = rootView.findViewById(id);
      if (imgBottomMessage == null) {
        break missingId;
      }

      id = R.id.img_bottom_my;
      ImageView imgBottomMy = rootView.findViewById(id);
      if (imgBottomMy == null) {
        break missingId;
      }

      id = R.id.img_bottom_shop;
      ImageView imgBottomShop = rootView.findViewById(id);
      if (imgBottomShop == null) {
        break missingId;
      }

      id = R.id.img_bottom_video;
      ImageView imgBottomVideo = rootView.findViewById(id);
      if (imgBottomVideo == null) {
        break missingId;
      }

      id = R.id.message_count;
      TextView messageCount = rootView.findViewById(id);
      if (messageCount == null) {
        break missingId;
      }

      id = R.id.tv_bottom_car;
      TextView tvBottomCar = rootView.findViewById(id);
      if (tvBottomCar == null) {
        break missingId;
      }

      id = R.id.tv_bottom_discover;
      TextView tvBottomDiscover = rootView.findViewById(id);
      if (tvBottomDiscover == null) {
        break missingId;
      }

      id = R.id.tv_bottom_message;
      TextView tvBottomMessage = rootView.findViewById(id);
      if (tvBottomMessage == null) {
        break missingId;
      }

      id = R.id.tv_bottom_my;
      TextView tvBottomMy = rootView.findViewById(id);
      if (tvBottomMy == null) {
        break missingId;
      }

      id = R.id.tv_bottom_shopping;
      TextView tvBottomShopping = rootView.findViewById(id);
      if (tvBottomShopping == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed; a root that is not a LinearLayout
      // passes every check but throws ClassCastException here.
      return new BottomBarBinding((LinearLayout) rootView, bottomDiscover, bottomMessage, bottomMy,
          bottomShopping, bottomVideo, imgBottomDiscover, imgBottomMessage, imgBottomMy,
          imgBottomShop, imgBottomVideo, messageCount, tvBottomCar, tvBottomDiscover,
          tvBottomMessage, tvBottomMy, tvBottomShopping);
    }
    // Example: if bottom_discover and bottom_message are found but bottom_my is not, id still
    // equals R.id.bottom_my. getResourceName then turns that int into its package:id/bottom_my
    // name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
