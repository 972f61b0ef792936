/*
 * Gives typed access to the item_top_mail layout: a LinearLayout root with four TextViews and one
 * ImageView. inflate builds the tree and passes its root to bind. bind locates each child in turn
 * and builds the holder only when all five exist. It throws on the first absent id instead.
 * getRoot returns the root, and the public fields keep their views for the holder's whole life.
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

public final class TopMailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final ImageView imgGoods;

  @NonNull
  public final TextView mailName;

  @NonNull
  public final TextView trackNo;

  @NonNull
  public final TextView tradeNo;

  /**
   * Private, so the only path to an instance is bind after all five lookups succeed.
   */
  private TopMailBinding(@NonNull LinearLayout rootView, @NonNull TextView goodsName,
      @NonNull ImageView imgGoods, @NonNull TextView mailName, @NonNull TextView trackNo,
      @NonNull TextView tradeNo) {
    this.rootView = rootView;
    this.goodsName = goodsName;
    this.imgGoods = imgGoods;
    this.mailName = mailName;
    this.trackNo = trackNo;
    this.tradeNo = tradeNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives the layout root itself. The parent, if given,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.item_top_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopMailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // For example, if goods_name is absent, the block exits at once with id set to
      // R.id.goods_name and none of the other four lookups run.
      id = R.id.goods_name;
      TextView goodsName = (TextView) rootView.findViewById(id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.img_goods;
      ImageView imgGoods = (ImageView) rootView.findViewById(id);
      if (imgGoods == null) {
        break missingId;
      }

      id = R.id.mail_name;
      TextView mailName = (TextView) rootView.findViewById(id);
      if (mailName == null) {
        break missingId;
      }

      id = R.id.track_no;
      TextView trackNo = (TextView) rootView.findViewById(id);
      if (trackNo == null) {
        break missingId;
      }

      id = R.id.trade_no;
      TextView tradeNo = (TextView) rootView.findViewById(id);
      if (tradeNo == null) {
        break missingId;
      }

      return new TopMailBinding((LinearLayout) rootView, goodsName, imgGoods, mailName, trackNo,
          tradeNo);
    }
    // getResourceName turns the stored id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
