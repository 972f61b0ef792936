/*
 * Binds the views of the frag_my layout to typed, non-null fields so callers can use them without
 * looking each one up. There are two ways in. inflate builds the layout from R.layout.frag_my and
 * passes its root to bind; bind takes a root the caller already has. bind finds each required view
 * under that root and builds the object through the private constructor only once every lookup has
 * succeeded. After that the fields never change, and getRoot hands back the same root view.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.HeadZoomScrollView;
import com.myapp.weimilan.widget.RoundImageView;
import com.myapp.weimilan.widget.StatusBarViewStub;

public final class FragMyBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot. It is declared as RelativeLayout because
   * bind casts the root it is given to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final, so it is assigned exactly once, in the constructor. It can
   * never be null: the constructor is private, and bind calls it only after every lookup has
   * returned a view.
   */
  @NonNull
  public final LinearLayoutCompat aboutUs;

  @NonNull
  public final LinearLayoutCompat adviceIn;

  @NonNull
  public final TextView cartCount;

  @NonNull
  public final LinearLayoutCompat clE;

  @NonNull
  public final TextView couponCount;

  @NonNull
  public final LinearLayoutCompat cropActSaveFab;

  @NonNull
  public final TextView firstCount;

  @NonNull
  public final TextView firstCountName;

  @NonNull
  public final TextView forthCount;

  @NonNull
  public final TextView forthCountName;

  @NonNull
  public final LinearLayoutCompat foucsContainer;

  @NonNull
  public final AppCompatImageView imgUnpay;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final AppCompatImageView iv2;

  @NonNull
  public final AppCompatImageView iv3;

  @NonNull
  public final AppCompatImageView iv4;

  @NonNull
  public final AppCompatImageView ivIdentification;

  @NonNull
  public final AppCompatImageView ivMaintainance;

  @NonNull
  public final AppCompatImageView ivRecycle;

  @NonNull
  public final LinearLayoutCompat joinUsContainer;

  @NonNull
  public final AppCompatImageView levelImage;

  @NonNull
  public final LinearLayoutCompat llIdentification;

  @NonNull
  public final LinearLayoutCompat llMaintainance;

  @NonNull
  public final LinearLayoutCompat llRecycle;

  @NonNull
  public final TextView messageCount;

  @NonNull
  public final LinearLayoutCompat myAddress;

  @NonNull
  public final LinearLayoutCompat myCollect;

  @NonNull
  public final LinearLayoutCompat myCoupon;

  @NonNull
  public final LinearLayoutCompat myFunctionContainer;

  /**
   * myHead is declared as AppCompatImageView and myHeadImg as RoundImageView. Each layout element
   * must be of its declared type (or a subclass), or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView myHead;

  @NonNull
  public final RoundImageView myHeadImg;

  @NonNull
  public final LinearLayoutCompat myHistory;

  @NonNull
  public final TextView myId;

  @NonNull
  public final LinearLayoutCompat myMessage;

  @NonNull
  public final TextView myName;

  @NonNull
  public final AppCompatImageView mySetting;

  @NonNull
  public final LinearLayoutCompat myShouhou;

  @NonNull
  public final RelativeLayout myTopContainer;

  @NonNull
  public final LinearLayoutCompat orderAll;

  /**
   * The ConstraintLayout fields from orderBack to orderWaitSign follow the same rule. If a layout
   * element with one of these ids is another ViewGroup type, bind throws a ClassCastException
   * rather than reporting a missing view.
   */
  @NonNull
  public final ConstraintLayout orderBack;

  @NonNull
  public final ConstraintLayout orderSigned;

  @NonNull
  public final ConstraintLayout orderWaitPay;

  @NonNull
  public final ConstraintLayout orderWaitSend;

  @NonNull
  public final ConstraintLayout orderWaitSign;

  /**
   * Declared with the project type HeadZoomScrollView. The element with id scroll_view must
   * inflate to that class for bind to succeed.
   */
  @NonNull
  public final HeadZoomScrollView scrollView;

  @NonNull
  public final TextView secondCount;

  @NonNull
  public final TextView secondCountName;

  @NonNull
  public final LinearLayoutCompat shareApp;

  @NonNull
  public final TextView signEntry;

  /**
   * Declared with the project type StatusBarViewStub. The element with id status_bar must be that
   * class or a subclass.
   */
  @NonNull
  public final StatusBarViewStub statusBar;

  @NonNull
  public final TextView thirdCount;

  @NonNull
  public final TextView thirdCountName;

  @NonNull
  public final LinearLayoutCompat toVipContainer;

  @NonNull
  public final LinearLayoutCompat uploadContainer;

  @NonNull
  public final LinearLayoutCompat uploadShop;

  @NonNull
  public final LinearLayoutCompat uploadShopContainer;

  @NonNull
  public final LinearLayoutCompat userForth;

  @NonNull
  public final RelativeLayout userInfoContainer;

  /**
   * Only bind calls this constructor, so it is the single place where instances are created. Many
   * parameters share a type, such as TextView or LinearLayoutCompat. If two same-typed arguments
   * are swapped at the call in bind, it still compiles and silently binds the wrong views, so the
   * argument order there must match this parameter list exactly.
   */
  private FragMyBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayoutCompat aboutUs,
      @NonNull LinearLayoutCompat adviceIn, @NonNull TextView cartCount,
      @NonNull LinearLayoutCompat clE, @NonNull TextView couponCount,
      @NonNull LinearLayoutCompat cropActSaveFab, @NonNull TextView firstCount,
      @NonNull TextView firstCountName, @NonNull TextView forthCount,
      @NonNull TextView forthCountName, @NonNull LinearLayoutCompat foucsContainer,
      @NonNull AppCompatImageView imgUnpay, @NonNull AppCompatImageView iv1,
      @NonNull AppCompatImageView iv2, @NonNull AppCompatImageView iv3,
      @NonNull AppCompatImageView iv4, @NonNull AppCompatImageView ivIdentification,
      @NonNull AppCompatImageView ivMaintainance, @NonNull AppCompatImageView ivRecycle,
      @NonNull LinearLayoutCompat joinUsContainer, @NonNull AppCompatImageView levelImage,
      @NonNull LinearLayoutCompat llIdentification, @NonNull LinearLayoutCompat llMaintainance,
      @NonNull LinearLayoutCompat llRecycle, @NonNull TextView messageCount,
      @NonNull LinearLayoutCompat myAddress, @NonNull LinearLayoutCompat myCollect,
      @NonNull LinearLayoutCompat myCoupon, @NonNull LinearLayoutCompat myFunctionContainer,
      @NonNull AppCompatImageView myHead, @NonNull RoundImageView myHeadImg,
      @NonNull LinearLayoutCompat myHistory, @NonNull TextView myId,
      @NonNull LinearLayoutCompat myMessage, @NonNull TextView myName,
      @NonNull AppCompatImageView mySetting, @NonNull LinearLayoutCompat myShouhou,
      @NonNull RelativeLayout myTopContainer, @NonNull LinearLayoutCompat orderAll,
      @NonNull ConstraintLayout orderBack, @NonNull ConstraintLayout orderSigned,
      @NonNull ConstraintLayout orderWaitPay, @NonNull ConstraintLayout orderWaitSend,
      @NonNull ConstraintLayout orderWaitSign, @NonNull HeadZoomScrollView scrollView,
      @NonNull TextView secondCount, @NonNull TextView secondCountName,
      @NonNull LinearLayoutCompat shareApp, @NonNull TextView signEntry,
      @NonNull StatusBarViewStub statusBar, @NonNull TextView thirdCount,
      @NonNull TextView thirdCountName, @NonNull LinearLayoutCompat toVipContainer,
      @NonNull LinearLayoutCompat uploadContainer, @NonNull LinearLayoutCompat uploadShop,
      @NonNull LinearLayoutCompat uploadShopContainer, @NonNull LinearLayoutCompat userForth,
      @NonNull RelativeLayout userInfoContainer) {
    // Stores the root first; the remaining assignments copy each looked-up view into the field of
    // the same name, one for one.
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.adviceIn = adviceIn;
    this.cartCount = cartCount;
    this.clE = clE;
    this.couponCount = couponCount;
    this.cropActSaveFab = cropActSaveFab;
    this.firstCount = firstCount;
    this.firstCountName = firstCountName;
    this.forthCount = forthCount;
    this.forthCountName = forthCountName;
    this.foucsContainer = foucsContainer;
    this.imgUnpay = imgUnpay;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivIdentification = ivIdentification;
    this.ivMaintainance = ivMaintainance;
    this.ivRecycle = ivRecycle;
    this.joinUsContainer = joinUsContainer;
    this.levelImage = levelImage;
    this.llIdentification = llIdentification;
    this.llMaintainance = llMaintainance;
    this.llRecycle = llRecycle;
    this.messageCount = messageCount;
    this.myAddress = myAddress;
    this.myCollect = myCollect;
    this.myCoupon = myCoupon;
    this.myFunctionContainer = myFunctionContainer;
    this.myHead = myHead;
    this.myHeadImg = myHeadImg;
    this.myHistory = myHistory;
    this.myId = myId;
    this.myMessage = myMessage;
    this.myName = myName;
    this.mySetting = mySetting;
    this.myShouhou = myShouhou;
    this.myTopContainer = myTopContainer;
    this.orderAll = orderAll;
    this.orderBack = orderBack;
    this.orderSigned = orderSigned;
    this.orderWaitPay = orderWaitPay;
    this.orderWaitSend = orderWaitSend;
    this.orderWaitSign = orderWaitSign;
    this.scrollView = scrollView;
    this.secondCount = secondCount;
    this.secondCountName = secondCountName;
    this.shareApp = shareApp;
    this.signEntry = signEntry;
    this.statusBar = statusBar;
    this.thirdCount = thirdCount;
    this.thirdCountName = thirdCountName;
    this.toVipContainer = toVipContainer;
    this.uploadContainer = uploadContainer;
    this.uploadShop = uploadShop;
    this.uploadShopContainer = uploadShopContainer;
    this.userForth = userForth;
    this.userInfoContainer = userInfoContainer;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers get the concrete
   * root type without a cast. It is the same object that was passed to bind, or that inflate
   * created.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Because LayoutInflater gets a null root, the layout_* attributes on
   * the root element of frag_my are not turned into layout params, and the returned view is not
   * attached anywhere.
   */
  @NonNull
  public static FragMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. Otherwise the addView call below throws a
   * NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static FragMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false as the attach flag. With true, LayoutInflater would return the parent
    // instead of the inflated root, and bind would then search from the wrong view. A non-null
    // parent is still passed so that the root's layout_* attributes are resolved against it.
    View root = inflater.inflate(R.layout.frag_my, parent, false);
    // Attaching by hand after inflation gives the same result as an inflater attach, while keeping
    // root pointing at the inflated view itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required id fails in bind with the same
    // exception as a direct bind call.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids. findViewById checks the view
   * itself and then its descendants, so rootView may be the frag_my root or a view that contains
   * it. The cast to RelativeLayout happens only at the end. A root of another type therefore
   * passes every lookup and then throws a ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public static FragMyBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Labelled block used as an early exit. Each failed lookup breaks out of the whole block,
    // skipping all later lookups and the constructor call, and control falls through to the code
    // after the block with id still holding the id that failed. Lookups run in the order of the
    // fields, so when several views are missing, only the first in this order is named.
    missingId: {
      // id is assigned before each lookup so that a break reports the id that just failed. The
      // exception message depends on this order being kept in every step, including any new ones
      // added.
      id = R.id.about_us;
      // findViewById is generic, so the result is cast to the declared type at this assignment. A
      // view that exists under this id but has an incompatible type throws a ClassCastException
      // here, not the missing-view exception.
      LinearLayoutCompat aboutUs = rootView.findViewById(R.id.about_us);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.advice_in;
      LinearLayoutCompat adviceIn = rootView.findViewById(R.id.advice_in);
      if (adviceIn == null) {
        break missingId;
      }

      id = R.id.cart_count;
      TextView cartCount = rootView.findViewById(R.id.cart_count);
      if (cartCount == null) {
        break missingId;
      }

      id = R.id.cl_e;
      LinearLayoutCompat clE = rootView.findViewById(R.id.cl_e);
      if (clE == null) {
        break missingId;
      }

      id = R.id.coupon_count;
      TextView couponCount = rootView.findViewById(R.id.coupon_count);
      if (couponCount == null) {
        break missingId;
      }

      id = R.id.crop_act_save_fab;
      LinearLayoutCompat cropActSaveFab = rootView.findViewById(R.id.crop_act_save_fab);
      if (cropActSaveFab == null) {
        break missingId;
      }

      id = R.id.first_count;
      TextView firstCount = rootView.findViewById(R.id.first_count);
      if (firstCount == null) {
        break missingId;
      }

      id = R.id.first_count_name;
      TextView firstCountName = rootView.findViewById(R.id.first_count_name);
      if (firstCountName == null) {
        break missingId;
      }

      id = R.id.forth_count;
      TextView forthCount = rootView.findViewById(R.id.forth_count);
      if (forthCount == null) {
        break missingId;
      }

      id = R.id.forth_count_name;
      TextView forthCountName = rootView.findViewById(R.id.forth_count_name);
      if (forthCountName == null) {
        break missingId;
      }

      id = R.id.foucs_container;
      LinearLayoutCompat foucsContainer = rootView.findViewById(R.id.foucs_container);
      if (foucsContainer == null) {
        break missingId;
      }

      id = R.id.img_unpay;
      AppCompatImageView imgUnpay = rootView.findViewById(R.id.img_unpay);
      if (imgUnpay == null) {
        break missingId;
      }

      // Same pattern as every other step: set id, look up, break on null. A new required view
      // needs all three lines, plus a constructor parameter and a matching argument in the same
      // position.
      id = R.id.iv1;
      AppCompatImageView iv1 = rootView.findViewById(R.id.iv1);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      AppCompatImageView iv2 = rootView.findViewById(R.id.iv2);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      AppCompatImageView iv3 = rootView.findViewById(R.id.iv3);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      AppCompatImageView iv4 = rootView.findViewById(R.id.iv4);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_identification;
      AppCompatImageView ivIdentification = rootView.findViewById(R.id.iv_identification);
      if (ivIdentification == null) {
        break missingId;
      }

      id = R.id.iv_maintainance;
      AppCompatImageView ivMaintainance = rootView.findViewById(R.id.iv_maintainance);
      if (ivMaintainance == null) {
        break missingId;
      }

      id = R.id.iv_recycle;
      AppCompatImageView ivRecycle = rootView.findViewById(R.id.iv_recycle);
      if (ivRecycle == null) {
        break missingId;
      }

      id = R.id.join_us_container;
      LinearLayoutCompat joinUsContainer = rootView.findViewById(R.id.join_us_container);
      if (joinUsContainer == null) {
        break missingId;
      }

      id = R.id.level_image;
      AppCompatImageView levelImage = rootView.findViewById(R.id.level_image);
      if (levelImage == null) {
        break missingId;
      }

      id = R.id.ll_identification;
      LinearLayoutCompat llIdentification = rootView.findViewById(R.id.ll_identification);
      if (llIdentification == null) {
        break missingId;
      }

      id = R.id.ll_maintainance;
      LinearLayoutCompat llMaintainance = rootView.findViewById(R.id.ll_maintainance);
      if (llMaintainance == null) {
        break missingId;
      }

      id = R.id.ll_recycle;
      LinearLayoutCompat llRecycle = rootView.findViewById(R.id.ll_recycle);
      if (llRecycle == null) {
        break missingId;
      }

      id = R.id.message_count;
      TextView messageCount = rootView.findViewById(R.id.message_count);
      if (messageCount == null) {
        break missingId;
      }

      id = R.id.my_address;
      LinearLayoutCompat myAddress = rootView.findViewById(R.id.my_address);
      if (myAddress == null) {
        break missingId;
      }

      id = R.id.my_collect;
      LinearLayoutCompat myCollect = rootView.findViewById(R.id.my_collect);
      if (myCollect == null) {
        break missingId;
      }

      id = R.id.my_coupon;
      LinearLayoutCompat myCoupon = rootView.findViewById(R.id.my_coupon);
      if (myCoupon == null) {
        break missingId;
      }

      id = R.id.my_function_container;
      LinearLayoutCompat myFunctionContainer = rootView.findViewById(R.id.my_function_container);
      if (myFunctionContainer == null) {
        break missingId;
      }

      id = R.id.my_head;
      AppCompatImageView myHead = rootView.findViewById(R.id.my_head);
      if (myHead == null) {
        break missingId;
      }

      // The lookup is typed as RoundImageView, so the layout element with id my_head_img must be
      // of that class for the assignment to succeed.
      id = R.id.my_head_img;
      RoundImageView myHeadImg = rootView.findViewById(R.id.my_head_img);
      if (myHeadImg == null) {
        break missingId;
      }

      id = R.id.my_history;
      LinearLayoutCompat myHistory = rootView.findViewById(R.id.my_history);
      if (myHistory == null) {
        break missingId;
      }

      id = R.id.my_id;
      TextView myId = rootView.findViewById(R.id.my_id);
      if (myId == null) {
        break missingId;
      }

      id = R.id.my_message;
      LinearLayoutCompat myMessage = rootView.findViewById(R.id.my_message);
      if (myMessage == null) {
        break missingId;
      }

      id = R.id.my_name;
      TextView myName = rootView.findViewById(R.id.my_name);
      if (myName == null) {
        break missingId;
      }

      id = R.id.my_setting;
      AppCompatImageView mySetting = rootView.findViewById(R.id.my_setting);
      if (mySetting == null) {
        break missingId;
      }

      id = R.id.my_shouhou;
      LinearLayoutCompat myShouhou = rootView.findViewById(R.id.my_shouhou);
      if (myShouhou == null) {
        break missingId;
      }

      // myTopContainer is a RelativeLayout inside the hierarchy, separate from the root, and is
      // looked up like any other child. It must not be confused with rootView, which is cast
      // separately at construction.
      id = R.id.my_top_container;
      RelativeLayout myTopContainer = rootView.findViewById(R.id.my_top_container);
      if (myTopContainer == null) {
        break missingId;
      }

      id = R.id.order_all;
      LinearLayoutCompat orderAll = rootView.findViewById(R.id.order_all);
      if (orderAll == null) {
        break missingId;
      }

      id = R.id.order_back;
      ConstraintLayout orderBack = rootView.findViewById(R.id.order_back);
      if (orderBack == null) {
        break missingId;
      }

      id = R.id.order_signed;
      ConstraintLayout orderSigned = rootView.findViewById(R.id.order_signed);
      if (orderSigned == null) {
        break missingId;
      }

      id = R.id.order_wait_pay;
      ConstraintLayout orderWaitPay = rootView.findViewById(R.id.order_wait_pay);
      if (orderWaitPay == null) {
        break missingId;
      }

      id = R.id.order_wait_send;
      ConstraintLayout orderWaitSend = rootView.findViewById(R.id.order_wait_send);
      if (orderWaitSend == null) {
        break missingId;
      }

      id = R.id.order_wait_sign;
      ConstraintLayout orderWaitSign = rootView.findViewById(R.id.order_wait_sign);
      if (orderWaitSign == null) {
        break missingId;
      }

      // Typed lookup for the scroll container. It is found even when the other views are nested
      // inside it, because findViewById searches the whole subtree.
      id = R.id.scroll_view;
      HeadZoomScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.second_count;
      TextView secondCount = rootView.findViewById(R.id.second_count);
      if (secondCount == null) {
        break missingId;
      }

      id = R.id.second_count_name;
      TextView secondCountName = rootView.findViewById(R.id.second_count_name);
      if (secondCountName == null) {
        break missingId;
      }

      id = R.id.share_app;
      LinearLayoutCompat shareApp = rootView.findViewById(R.id.share_app);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.sign_entry;
      TextView signEntry = rootView.findViewById(R.id.sign_entry);
      if (signEntry == null) {
        break missingId;
      }

      // Looked up like the other views, so it must already be present in the hierarchy when bind
      // runs.
      id = R.id.status_bar;
      StatusBarViewStub statusBar = rootView.findViewById(R.id.status_bar);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.third_count;
      TextView thirdCount = rootView.findViewById(R.id.third_count);
      if (thirdCount == null) {
        break missingId;
      }

      id = R.id.third_count_name;
      TextView thirdCountName = rootView.findViewById(R.id.third_count_name);
      if (thirdCountName == null) {
        break missingId;
      }

      id = R.id.to_vip_container;
      LinearLayoutCompat toVipContainer = rootView.findViewById(R.id.to_vip_container);
      if (toVipContainer == null) {
        break missingId;
      }

      id = R.id.upload_container;
      LinearLayoutCompat uploadContainer = rootView.findViewById(R.id.upload_container);
      if (uploadContainer == null) {
        break missingId;
      }

      id = R.id.upload_shop;
      LinearLayoutCompat uploadShop = rootView.findViewById(R.id.upload_shop);
      if (uploadShop == null) {
        break missingId;
      }

      id = R.id.upload_shop_container;
      LinearLayoutCompat uploadShopContainer = rootView.findViewById(R.id.upload_shop_container);
      if (uploadShopContainer == null) {
        break missingId;
      }

      id = R.id.user_forth;
      LinearLayoutCompat userForth = rootView.findViewById(R.id.user_forth);
      if (userForth == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every earlier check passed, which is why the
      // constructor can take all its arguments as non-null.
      id = R.id.user_info_container;
      RelativeLayout userInfoContainer = rootView.findViewById(R.id.user_info_container);
      if (userInfoContainer == null) {
        break missingId;
      }

      // The cast is only reached after all lookups succeed. Arguments are listed in the same order
      // as the constructor parameters; keep them aligned when adding or removing a view.
      return new FragMyBinding((RelativeLayout) rootView, aboutUs, adviceIn, cartCount, clE,
          couponCount, cropActSaveFab, firstCount, firstCountName, forthCount, forthCountName,
          foucsContainer, imgUnpay, iv1, iv2, iv3, iv4, ivIdentification, ivMaintainance, ivRecycle,
          joinUsContainer, levelImage, llIdentification, llMaintainance, llRecycle, messageCount,
          myAddress, myCollect, myCoupon, myFunctionContainer, myHead, myHeadImg, myHistory, myId,
          myMessage, myName, mySetting, myShouhou, myTopContainer, orderAll, orderBack, orderSigned,
          orderWaitPay, orderWaitSend, orderWaitSign, scrollView, secondCount, secondCountName,
          shareApp, signEntry, statusBar, thirdCount, thirdCountName, toVipContainer, uploadContainer,
          uploadShop, uploadShopContainer, userForth, userInfoContainer);
    }
    // Reached only through a break, so id always names the lookup that failed. getResourceName
    // returns the fully qualified entry name. For example, if about_us and advice_in are found but
    // cart_count is not, the name has the form package:id/cart_count.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException whose message names the missing id. Callers that catch it see which
    // view the layout lacks. It is thrown before any binding object exists, so no partially filled
    // instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
