/*
 * Wraps the item_mail_detail_start layout, a LinearLayout root with a description text, an image
 * and a title text, in a holder whose final fields are filled once by the private constructor.
 * Both inflate overloads pass their tree to bind, which checks each child in turn and throws on
 * the first absent id instead of returning a partial holder.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.weimilan.R;

public final class MailDetailStartBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView descText;

  @androidx.annotation.NonNull
  public final ImageView imageView;

  @androidx.annotation.NonNull
  public final TextView titleText;

  private MailDetailStartBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull TextView descText, @androidx.annotation.NonNull ImageView imageView,
      @androidx.annotation.NonNull TextView titleText) {
    this.root = root;
    this.descText = descText;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static MailDetailStartBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params set on the XML root have no effect.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MailDetailStartBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot is false so parent only provides layout params; attaching happens through
    // addView, and attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.item_mail_detail_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MailDetailStartBinding bind(@androidx.annotation.NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Lookups run desc, img, title; if img and title are both missing, only img is named in the
    // exception.
    missingId: {
      TextView descText = rootView.findViewById(R.id.desc);
      if (descText == null) {
        id = R.id.desc;
        break missingId;
      }

      ImageView imageView = rootView.findViewById(R.id.img);
      if (imageView == null) {
        id = R.id.img;
        break missingId;
      }

      TextView titleText = rootView.findViewById(R.id.title);
      if (titleText == null) {
        id = R.id.title;
        break missingId;
      }

      // The cast ties this holder to a LinearLayout root; any other root type throws
      // ClassCastException here.
      return new MailDetailStartBinding((LinearLayout) rootView, descText, imageView, titleText);
    }
    // getResourceName gives the readable package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
