/*
 * Gives typed access to the views of the activity_back_approve layout, whose root is a
 * LinearLayout, so callers reach each child without their own lookups. Both inflate overloads end
 * in bind, which finds eighteen children under the root in a fixed order. bind passes them, with
 * the root, to the private constructor, and can also be called directly on a view inflated
 * elsewhere. Every field is final and set once, so a binding always refers to the view tree it was
 * built from.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.flexbox.FlexboxLayout;
import com.myapp.weimilan.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing which
 * layout this is.
 */
public final class ActivityBackApproveBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final FlexboxLayout attrachmentContainer;

  @androidx.annotation.NonNull
  public final TextView backAll;

  @androidx.annotation.NonNull
  public final TextView backDeal;

  @androidx.annotation.NonNull
  public final EditText backNum;

  @androidx.annotation.NonNull
  public final TextView backNumTitle;

  @androidx.annotation.NonNull
  public final EditText backPrice;

  @androidx.annotation.NonNull
  public final TextView backReason;

  @androidx.annotation.NonNull
  public final EditText backRemark;

  @androidx.annotation.NonNull
  public final TextView backRemarkTitle;

  @androidx.annotation.NonNull
  public final TextView backRule;

  @androidx.annotation.NonNull
  public final Button btnPay;

  @androidx.annotation.NonNull
  public final LinearLayout goodsContainer;

  @androidx.annotation.NonNull
  public final ImageView img;

  @androidx.annotation.NonNull
  public final LinearLayout llDeal;

  @androidx.annotation.NonNull
  public final LinearLayout llReason;

  @androidx.annotation.NonNull
  public final TextView price;

  @androidx.annotation.NonNull
  public final Toolbar toolBar;

  @androidx.annotation.NonNull
  public final RelativeLayout upload;

  /**
   * Private, so instances are made only by bind after each view has passed its null check; the
   * NonNull annotations are not checked at run time and rely on that.
   */
  private ActivityBackApproveBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull FlexboxLayout attrachmentContainer, @androidx.annotation.NonNull TextView backAll,
      @androidx.annotation.NonNull TextView backDeal, @androidx.annotation.NonNull EditText backNum,
      @androidx.annotation.NonNull TextView backNumTitle, @androidx.annotation.NonNull EditText backPrice,
      @androidx.annotation.NonNull TextView backReason, @androidx.annotation.NonNull EditText backRemark,
      @androidx.annotation.NonNull TextView backRemarkTitle, @androidx.annotation.NonNull TextView backRule,
      @androidx.annotation.NonNull Button btnPay, @androidx.annotation.NonNull LinearLayout goodsContainer,
      @androidx.annotation.NonNull ImageView img, @androidx.annotation.NonNull LinearLayout llDeal,
      @androidx.annotation.NonNull LinearLayout llReason, @androidx.annotation.NonNull TextView price,
      @androidx.annotation.NonNull Toolbar toolBar, @androidx.annotation.NonNull RelativeLayout upload) {
    this.root = root;
    this.attrachmentContainer = attrachmentContainer;
    this.backAll = backAll;
    this.backDeal = backDeal;
    this.backNum = backNum;
    this.backNumTitle = backNumTitle;
    this.backPrice = backPrice;
    this.backReason = backReason;
    this.backRemark = backRemark;
    this.backRemarkTitle = backRemarkTitle;
    this.backRule = backRule;
    this.btnPay = btnPay;
    this.goodsContainer = goodsContainer;
    this.img = img;
    this.llDeal = llDeal;
    this.llReason = llReason;
    this.price = price;
    this.toolBar = toolBar;
    this.upload = upload;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that was passed to bind, so changes to it show in the live
    // hierarchy.
    return root;
  }

  @androidx.annotation.NonNull
  public static ActivityBackApproveBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams for, so the root's own
    // layout_ attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityBackApproveBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_back_approve, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The view is added before bind runs, so if bind then throws for a missing child the root
    // stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityBackApproveBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Labeled block: each break skips the return and falls to the exception after the block, with
    // id still holding the lookup that failed; id is declared before the block so it stays in
    // scope there.
    missingId: {
      id = R.id.attrachment_container;
      // findViewById searches the whole subtree under rootView, and the result is cast to the
      // declared type, so a view of another class under this id throws ClassCastException instead
      // of taking the missing-view path.
      FlexboxLayout attrachmentContainer = rootView.findViewById(id);
      if (attrachmentContainer == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several ids are absent only the earliest is
      // reported: with both back_all and upload missing, the break here fires first and id holds
      // R.id.back_all.
      id = R.id.back_all;
      TextView backAll = rootView.findViewById(id);
      if (backAll == null) {
        break missingId;
      }

      id = R.id.back_deal;
      TextView backDeal = rootView.findViewById(id);
      if (backDeal == null) {
        break missingId;
      }

      id = R.id.back_num;
      EditText backNum = rootView.findViewById(id);
      if (backNum == null) {
        break missingId;
      }

      id = R.id.back_num_title;
      TextView backNumTitle = rootView.findViewById(id);
      if (backNumTitle == null) {
        break missingId;
      }

      id = R.id.back_price;
      EditText backPrice = rootView.findViewById(id);
      if (backPrice == null) {
        break missingId;
      }

      id = R.id.back_reason;
      TextView backReason = rootView.findViewById(id);
      if (backReason == null) {
        break missingId;
      }

      id = R.id.back_remark;
      EditText backRemark = rootView.findViewById(id);
      if (backRemark == null) {
        break missingId;
      }

      id = R.id.back_remark_title;
      TextView backRemarkTitle = rootView.findViewById(id);
      if (backRemarkTitle == null) {
        break missingId;
      }

      id = R.id.back_rule;
      TextView backRule = rootView.findViewById(id);
      if (backRule == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.goods_container;
      LinearLayout goodsContainer = rootView.findViewById(id);
      if (goodsContainer == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ll_deal;
      LinearLayout llDeal = rootView.findViewById(id);
      if (llDeal == null) {
        break missingId;
      }

      id = R.id.ll_reason;
      LinearLayout llReason = rootView.findViewById(id);
      if (llReason == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.upload;
      RelativeLayout upload = rootView.findViewById(id);
      if (upload == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a root of another
      // class throws ClassCastException here rather than the missing-view exception.
      return new ActivityBackApproveBinding((LinearLayout) rootView, attrachmentContainer, backAll,
          backDeal, backNum, backNumTitle, backPrice, backReason, backRemark, backRemarkTitle,
          backRule, btnPay, goodsContainer, img, llDeal, llReason, price, toolBar, upload);
    }
    // getResourceName turns the numeric id into its full name, such as
    // com.myapp.weimilan:id/back_all, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
