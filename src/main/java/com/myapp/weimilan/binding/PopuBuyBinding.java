/*
 * Gives typed access to the popu_buy layout, a RelativeLayout root holding sixteen named children:
 * text views, two radio groups, an AmountView, an edit field, a button, an image and four plain
 * views. Both inflate overloads hand the root to bind, which finds each child in a fixed order and
 * builds the binding only when all are present. Every field is final and set once, so the binding
 * always points at the tree it was built from.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.AmountView;

public final class PopuBuyBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final RelativeLayout root;

  @androidx.annotation.NonNull
  public final TextView amountTitle;

  @androidx.annotation.NonNull
  public final Button btnSure;

  /**
   * Typed as the project's AmountView, so the layout must declare that class under buy_amount; any
   * other view there fails the cast in bind.
   */
  @androidx.annotation.NonNull
  public final AmountView buyAmount;

  @androidx.annotation.NonNull
  public final ImageView buyImgHead;

  @androidx.annotation.NonNull
  public final TextView buyTvDesc;

  @androidx.annotation.NonNull
  public final RadioGroup colorGroup;

  @androidx.annotation.NonNull
  public final TextView colorTitle;

  @androidx.annotation.NonNull
  public final RadioGroup numberGroup;

  @androidx.annotation.NonNull
  public final TextView numberGroupTitle;

  @androidx.annotation.NonNull
  public final TextView priceTotal;

  @androidx.annotation.NonNull
  public final EditText remark;

  @androidx.annotation.NonNull
  public final TextView remarkTitle;

  /**
   * The four split fields are typed as plain View, so bind accepts any view class under split1 to
   * split4.
   */
  @androidx.annotation.NonNull
  public final View split1;

  @androidx.annotation.NonNull
  public final View split2;

  @androidx.annotation.NonNull
  public final View split3;

  @androidx.annotation.NonNull
  public final View split4;

  /**
   * Private: only bind calls it, after every argument has passed a null check.
   */
  private PopuBuyBinding(@androidx.annotation.NonNull RelativeLayout root,
      @androidx.annotation.NonNull TextView amountTitle, @androidx.annotation.NonNull Button btnSure,
      @androidx.annotation.NonNull AmountView buyAmount, @androidx.annotation.NonNull ImageView buyImgHead,
      @androidx.annotation.NonNull TextView buyTvDesc, @androidx.annotation.NonNull RadioGroup colorGroup,
      @androidx.annotation.NonNull TextView colorTitle, @androidx.annotation.NonNull RadioGroup numberGroup,
      @androidx.annotation.NonNull TextView numberGroupTitle, @androidx.annotation.NonNull TextView priceTotal,
      @androidx.annotation.NonNull EditText remark, @androidx.annotation.NonNull TextView remarkTitle,
      @androidx.annotation.NonNull View split1, @androidx.annotation.NonNull View split2,
      @androidx.annotation.NonNull View split3, @androidx.annotation.NonNull View split4) {
    this.root = root;
    this.amountTitle = amountTitle;
    this.btnSure = btnSure;
    this.buyAmount = buyAmount;
    this.buyImgHead = buyImgHead;
    this.buyTvDesc = buyTvDesc;
    this.colorGroup = colorGroup;
    this.colorTitle = colorTitle;
    this.numberGroup = numberGroup;
    this.numberGroupTitle = numberGroupTitle;
    this.priceTotal = priceTotal;
    this.remark = remark;
    this.remarkTitle = remarkTitle;
    this.split1 = split1;
    this.split2 = split2;
    this.split3 = split3;
    this.split4 = split4;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static PopuBuyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no LayoutParams until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PopuBuyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popu_buy, parent, false);
    // parent must be non-null when attachToParent is true; the add comes before bind, so a later
    // missing-view exception leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PopuBuyBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Labeled block: a break jumps past the return to the exception below, and id, declared before
    // the block, still holds the id of the failed lookup.
    missingId: {
      id = R.id.amount_title;
      TextView amountTitle = rootView.findViewById(id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.buy_amount;
      // The found view is cast to AmountView on assignment; a different class there throws
      // ClassCastException rather than taking the missing-view path.
      AmountView buyAmount = rootView.findViewById(id);
      if (buyAmount == null) {
        break missingId;
      }

      id = R.id.buy_img_head;
      ImageView buyImgHead = rootView.findViewById(id);
      if (buyImgHead == null) {
        break missingId;
      }

      id = R.id.buy_tv_desc;
      TextView buyTvDesc = rootView.findViewById(id);
      if (buyTvDesc == null) {
        break missingId;
      }

      // Lookups follow this order, so with both color_group and remark absent the break here fires
      // first and only color_group is reported.
      id = R.id.color_group;
      RadioGroup colorGroup = rootView.findViewById(id);
      if (colorGroup == null) {
        break missingId;
      }

      id = R.id.color_title;
      TextView colorTitle = rootView.findViewById(id);
      if (colorTitle == null) {
        break missingId;
      }

      id = R.id.number_group;
      RadioGroup numberGroup = rootView.findViewById(id);
      if (numberGroup == null) {
        break missingId;
      }

      id = R.id.number_group_title;
      TextView numberGroupTitle = rootView.findViewById(id);
      if (numberGroupTitle == null) {
        break missingId;
      }

      id = R.id.price_total;
      TextView priceTotal = rootView.findViewById(id);
      if (priceTotal == null) {
        break missingId;
      }

      id = R.id.remark;
      EditText remark = rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.remark_title;
      TextView remarkTitle = rootView.findViewById(id);
      if (remarkTitle == null) {
        break missingId;
      }

      id = R.id.split1;
      View split1 = rootView.findViewById(id);
      if (split1 == null) {
        break missingId;
      }

      id = R.id.split2;
      View split2 = rootView.findViewById(id);
      if (split2 == null) {
        break missingId;
      }

      id = R.id.split3;
      View split3 = rootView.findViewById(id);
      if (split3 == null) {
        break missingId;
      }

      id = R.id.split4;
      View split4 = rootView.findViewById(id);
      if (split4 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root is cast to RelativeLayout here, so
      // a root of any other class throws ClassCastException.
      return new PopuBuyBinding((RelativeLayout) rootView, amountTitle, btnSure, buyAmount,
          buyImgHead, buyTvDesc, colorGroup, colorTitle, numberGroup, numberGroupTitle, priceTotal,
          remark, remarkTitle, split1, split2, split3, split4);
    }
    // The numeric id is turned into its full resource name, such as
    // com.myapp.weimilan:id/color_group, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
