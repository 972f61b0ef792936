/*
 * Binds the other-user profile layout, rooted at a RelativeLayout, to typed references for its
 * toolbar, header image, avatar, name, join time, counters, follow button, containers and
 * recycler. The inflate overloads build the tree and pass it to bind. bind searches the tree for
 * sixteen children by ID in a fixed order and builds an instance only when all sixteen are found.
 * If any is missing it stops at that one and throws with its resource name, so no partly filled
 * binding is ever returned. The root is reached through getRoot.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.RoundImageView;

/**
 * View binding for the activity_user_other layout.
 */
public final class UserOtherBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as RelativeLayout, so callers get the concrete root
   * class without a cast.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout countContainer;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final TextView joinTime;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout scoreContainer;

  @NonNull
  public final LinearLayout sellFor;

  @NonNull
  public final TextView storeCharge;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ImageView topSearch;

  @NonNull
  public final TextView userFansCount;

  @NonNull
  public final Button userFocus;

  @NonNull
  public final RoundImageView userHead;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userOrderCount;

  @NonNull
  public final RelativeLayout userOtherTop;

  @NonNull
  public final TextView userShareCount;

  @NonNull
  public final TextView userUploadCount;

  /**
   * Private, so instances come only from bind, where every argument has already been checked for
   * null.
   */
  private UserOtherBinding(@NonNull RelativeLayout root, @NonNull LinearLayout countContainer,
      @NonNull ImageView imgTop, @NonNull TextView joinTime, @NonNull RecyclerView recycler,
      @NonNull LinearLayout scoreContainer, @NonNull LinearLayout sellFor,
      @NonNull TextView storeCharge, @NonNull Toolbar toolBar, @NonNull ImageView topSearch,
      @NonNull TextView userFansCount, @NonNull Button userFocus, @NonNull RoundImageView userHead,
      @NonNull TextView userName, @NonNull TextView userOrderCount,
      @NonNull RelativeLayout userOtherTop, @NonNull TextView userShareCount,
      @NonNull TextView userUploadCount) {
    this.root = root;
    this.countContainer = countContainer;
    this.imgTop = imgTop;
    this.joinTime = joinTime;
    this.recycler = recycler;
    this.scoreContainer = scoreContainer;
    this.sellFor = sellFor;
    this.storeCharge = storeCharge;
    this.toolBar = toolBar;
    this.topSearch = topSearch;
    this.userFansCount = userFansCount;
    this.userFocus = userFocus;
    this.userHead = userHead;
    this.userName = userName;
    this.userOrderCount = userOrderCount;
    this.userOtherTop = userOtherTop;
    this.userShareCount = userShareCount;
    this.userUploadCount = userUploadCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets matching layout params; attaching
    // is done by hand next, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOtherBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to the ID being searched, and a null result breaks out of this
    // block with that value intact, so the code after the block knows which view stopped the
    // binding.
    missingId: {
      id = R.id.count_container;
      LinearLayout countContainer = (LinearLayout) rootView.findViewById(id);
      if (countContainer == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = (ImageView) rootView.findViewById(id);
      if (imgTop == null) {
        break missingId;
      }

      // Example of the order: if join_time is absent, count_container and img_top are found first,
      // then id holds R.id.join_time when the break runs, and the exception names join_time even
      // if later views such as tool_bar are also missing.
      id = R.id.join_time;
      TextView joinTime = (TextView) rootView.findViewById(id);
      if (joinTime == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.score_container;
      LinearLayout scoreContainer = (LinearLayout) rootView.findViewById(id);
      if (scoreContainer == null) {
        break missingId;
      }

      id = R.id.sell_for;
      LinearLayout sellFor = (LinearLayout) rootView.findViewById(id);
      if (sellFor == null) {
        break missingId;
      }

      id = R.id.store_charge;
      TextView storeCharge = (TextView) rootView.findViewById(id);
      if (storeCharge == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = (Toolbar) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.top_search;
      ImageView topSearch = (ImageView) rootView.findViewById(id);
      if (topSearch == null) {
        break missingId;
      }

      id = R.id.user_fans_count;
      TextView userFansCount = (TextView) rootView.findViewById(id);
      if (userFansCount == null) {
        break missingId;
      }

      id = R.id.user_focus;
      Button userFocus = (Button) rootView.findViewById(id);
      if (userFocus == null) {
        break missingId;
      }

      // The lookup result is cast to RoundImageView, so a view with this ID of another class fails
      // with ClassCastException rather than a missing-view error.
      id = R.id.user_head;
      RoundImageView userHead = (RoundImageView) rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_order_count;
      TextView userOrderCount = (TextView) rootView.findViewById(id);
      if (userOrderCount == null) {
        break missingId;
      }

      id = R.id.user_other_top;
      RelativeLayout userOtherTop = (RelativeLayout) rootView.findViewById(id);
      if (userOtherTop == null) {
        break missingId;
      }

      id = R.id.user_share_count;
      TextView userShareCount = (TextView) rootView.findViewById(id);
      if (userShareCount == null) {
        break missingId;
      }

      id = R.id.user_upload_count;
      TextView userUploadCount = (TextView) rootView.findViewById(id);
      if (userUploadCount == null) {
        break missingId;
      }

      // All sixteen children are non-null at this point; the root itself is not looked up but
      // cast, which throws ClassCastException if it is not a RelativeLayout.
      return new UserOtherBinding((RelativeLayout) rootView, countContainer, imgTop, joinTime,
          recycler, scoreContainer, sellFor, storeCharge, toolBar, topSearch, userFansCount,
          userFocus, userHead, userName, userOrderCount, userOtherTop, userShareCount,
          userUploadCount);
    }
    // getResourceName converts the numeric ID to its package:type/name form so the
    // NullPointerException message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
