/*
 * Binds the prize popup layout, rooted at a RelativeLayout, to typed references for its button,
 * inner container, two images and prize text. inflate creates the tree and delegates to bind. bind
 * looks up the five children in a fixed order and returns a binding only when every one is
 * present; otherwise it throws naming the first ID that was not found. The root is kept private
 * and exposed through getRoot.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

/**
 * View binding for the popu_prize layout.
 */
public final class PopuPrizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPrize;

  @NonNull
  public final LinearLayout popuContainer;

  @NonNull
  public final ImageView popuImg;

  @NonNull
  public final ImageView popuImgPrize;

  @NonNull
  public final TextView tvPrize;

  private PopuPrizeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPrize,
      @NonNull LinearLayout popuContainer, @NonNull ImageView popuImg,
      @NonNull ImageView popuImgPrize, @NonNull TextView tvPrize) {
    this.rootView = rootView;
    this.btnPrize = btnPrize;
    this.popuContainer = popuContainer;
    this.popuImg = popuImg;
    this.popuImgPrize = popuImgPrize;
    this.tvPrize = tvPrize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent to the inflater gives the root its layout params without attaching it;
    // attaching happens just below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.popu_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuPrizeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; a null result breaks out with that ID still set. Example: if
    // popu_img is missing, btn_prize and popu_container are found first, and the exception names
    // popu_img even if popu_img_prize is also absent.
    missingId: {
      id = R.id.btn_prize;
      Button btnPrize = (Button) rootView.findViewById(id);
      if (btnPrize == null) {
        break missingId;
      }

      id = R.id.popu_container;
      LinearLayout popuContainer = (LinearLayout) rootView.findViewById(id);
      if (popuContainer == null) {
        break missingId;
      }

      id = R.id.popu_img;
      ImageView popuImg = (ImageView) rootView.findViewById(id);
      if (popuImg == null) {
        break missingId;
      }

      id = R.id.popu_img_prize;
      ImageView popuImgPrize = (ImageView) rootView.findViewById(id);
      if (popuImgPrize == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      TextView tvPrize = (TextView) rootView.findViewById(id);
      if (tvPrize == null) {
        break missingId;
      }

      // The root is taken as given and cast, not searched for, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new PopuPrizeBinding((RelativeLayout) rootView, btnPrize, popuContainer, popuImg,
          popuImgPrize, tvPrize);
    }
    // Reached only through a break, so id holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
