/*
 * Binds the popu_mail layout, giving one object holding an ImageView, a LinearLayout, a TextView,
 * a RecyclerView and a ViewPager under a RelativeLayout root. inflate builds the tree and
 * delegates to bind. bind checks the five ids in a fixed order and either returns all of them
 * wrapped or throws, naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class PopuMailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView cancelMail;

  @NonNull
  public final LinearLayout popuContainer;

  @NonNull
  public final TextView popuPage;

  /**
   * recycler and topGoods are library widget types, so views of another class under recycler or
   * top_goods make bind throw ClassCastException.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ViewPager topGoods;

  private PopuMailBinding(@NonNull RelativeLayout root, @NonNull ImageView cancelMail,
      @NonNull LinearLayout popuContainer, @NonNull TextView popuPage,
      @NonNull RecyclerView recycler, @NonNull ViewPager topGoods) {
    this.root = root;
    this.cancelMail = cancelMail;
    this.popuContainer = popuContainer;
    this.popuPage = popuPage;
    this.recycler = recycler;
    this.topGoods = topGoods;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopuMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuMailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation; parent only shapes the root's layout parameters, and
    // addView below attaches when asked, requiring a non-null parent.
    View root = inflater.inflate(R.layout.popu_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuMailBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // A null result breaks out before the constructor. If popu_page is missing, cancel_mail and
    // popu_container are found, id stays R.id.popu_page, and recycler and top_goods are never
    // searched.
    missingId: {
      id = R.id.cancel_mail;
      ImageView cancelMail = rootView.findViewById(id);
      if (cancelMail == null) {
        break missingId;
      }

      id = R.id.popu_container;
      LinearLayout popuContainer = rootView.findViewById(id);
      if (popuContainer == null) {
        break missingId;
      }

      id = R.id.popu_page;
      TextView popuPage = rootView.findViewById(id);
      if (popuPage == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.top_goods;
      ViewPager topGoods = rootView.findViewById(id);
      if (topGoods == null) {
        break missingId;
      }

      // The cast requires popu_mail to have a RelativeLayout root; any other root class throws
      // ClassCastException.
      return new PopuMailBinding((RelativeLayout) rootView, cancelMail, popuContainer, popuPage,
          recycler, topGoods);
    }
    // Only a break reaches this point; getResourceName converts the int id into readable
    // package:type/entry text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
