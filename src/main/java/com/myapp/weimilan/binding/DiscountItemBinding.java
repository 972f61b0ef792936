/*
 * Binds the item_discount layout's views to typed fields. Either inflate overload produces the
 * layout root and passes it to bind. bind looks up the seven child views by id in field order and
 * builds the binding only when all of them are found. Fields are final and set once in the private
 * constructor, so a binding always refers to the views of a single root. bind can also wrap a root
 * inflated elsewhere.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.RoundImageView;

/**
 * ViewBinding for item_discount.xml
 */
public final class DiscountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shopBuy;

  @NonNull
  public final CheckBox shopCollect;

  @NonNull
  public final TextView shopDesc;

  @NonNull
  public final ImageView shopPic;

  @NonNull
  public final TextView shopPrice;

  /**
   * The view found under user_head must be a RoundImageView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundImageView userHead;

  @NonNull
  public final TextView userName;

  private DiscountItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView shopBuy, @NonNull CheckBox shopCollect,
      @NonNull TextView shopDesc, @NonNull ImageView shopPic,
      @NonNull TextView shopPrice, @NonNull RoundImageView userHead,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.shopBuy = shopBuy;
    this.shopCollect = shopCollect;
    this.shopDesc = shopDesc;
    this.shopPic = shopPic;
    this.shopPrice = shopPrice;
    this.userHead = userHead;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root rather than the parent. The
    // parent still supplies layout params, which apply when the root is added to that parent.
    View root = inflater.inflate(R.layout.item_discount, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountItemBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its id.
    int id;
    // Each failed lookup breaks out of this block and skips the return; id keeps the last id
    // tried.
    missingId: {
      id = R.id.shop_buy;
      TextView shopBuy = rootView.findViewById(id);
      if (shopBuy == null) {
        break missingId;
      }

      id = R.id.shop_collect;
      CheckBox shopCollect = rootView.findViewById(id);
      if (shopCollect == null) {
        break missingId;
      }

      id = R.id.shop_desc;
      TextView shopDesc = rootView.findViewById(id);
      if (shopDesc == null) {
        break missingId;
      }

      id = R.id.shop_pic;
      ImageView shopPic = rootView.findViewById(id);
      if (shopPic == null) {
        break missingId;
      }

      id = R.id.shop_price;
      TextView shopPrice = rootView.findViewById(id);
      if (shopPrice == null) {
        break missingId;
      }

      id = R.id.user_head;
      RoundImageView userHead = rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown after every lookup has passed.
      return new DiscountItemBinding((LinearLayout) rootView, shopBuy, shopCollect, shopDesc,
          shopPic, shopPrice, userHead, userName);
    }
    // Example: with shop_buy and shop_collect present but shop_desc absent, id is R.id.shop_desc
    // and the exception message names it in the form package:id/shop_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
