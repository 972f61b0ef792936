/*
 * Binds the mail-detail top layout, whose root must be a LinearLayout, to typed references for its
 * card, copy icon, image, phone, title and shipment number views. Either inflate overload builds
 * the view tree and hands it to bind. bind searches the tree for the six children in a fixed order
 * and builds an instance only when all six are found. Otherwise it throws before any instance
 * exists.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

/**
 * View binding for the item_mail_detail_top layout.
 */
public final class MailDetailTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CardView cardMail;

  @NonNull
  public final ImageView copyTrack;

  @NonNull
  public final ImageView sfImg;

  @NonNull
  public final TextView sfPhone;

  @NonNull
  public final TextView sfTitle;

  @NonNull
  public final TextView shipSn;

  private MailDetailTopBinding(@NonNull LinearLayout root, @NonNull CardView cardMail,
      @NonNull ImageView copyTrack, @NonNull ImageView sfImg, @NonNull TextView sfPhone,
      @NonNull TextView sfTitle, @NonNull TextView shipSn) {
    this.root = root;
    this.cardMail = cardMail;
    this.copyTrack = copyTrack;
    this.sfImg = sfImg;
    this.sfPhone = sfPhone;
    this.sfTitle = sfTitle;
    this.shipSn = shipSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MailDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root receives matching layout params; adding it is left to
    // the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mail_detail_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailDetailTopBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits this block with id still set to the lookup that returned null, so the
    // exception names exactly the view that stopped the binding.
    missingId: {
      id = R.id.card_mail;
      CardView cardMail = (CardView) rootView.findViewById(id);
      if (cardMail == null) {
        break missingId;
      }

      id = R.id.copy_track;
      ImageView copyTrack = (ImageView) rootView.findViewById(id);
      if (copyTrack == null) {
        break missingId;
      }

      id = R.id.sf_img;
      ImageView sfImg = (ImageView) rootView.findViewById(id);
      if (sfImg == null) {
        break missingId;
      }

      id = R.id.sf_phone;
      TextView sfPhone = (TextView) rootView.findViewById(id);
      if (sfPhone == null) {
        break missingId;
      }

      id = R.id.sf_title;
      TextView sfTitle = (TextView) rootView.findViewById(id);
      if (sfTitle == null) {
        break missingId;
      }

      id = R.id.ship_sn;
      TextView shipSn = (TextView) rootView.findViewById(id);
      if (shipSn == null) {
        break missingId;
      }

      // The root itself is not looked up; this cast throws ClassCastException if the view passed
      // to bind is not a LinearLayout.
      return new MailDetailTopBinding((LinearLayout) rootView, cardMail, copyTrack, sfImg, sfPhone,
          sfTitle, shipSn);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
