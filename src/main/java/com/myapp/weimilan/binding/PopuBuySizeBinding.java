/*
 * Binds the popu_buy_size layout, a RelativeLayout root with thirteen required children. These are
 * five text views, a button, an AmountView, an ImageView, a RadioGroup, an EditText and three
 * plain views. Both inflate overloads feed a detached root to bind. bind looks up the children one
 * by one in a fixed order and returns a binding only if all thirteen are found. Otherwise the
 * first absent id ends the search and is named in the thrown exception, so a layout change that
 * drops or renames any of these ids fails at bind time.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.AmountView;

public final class PopuBuySizeBinding implements ViewBinding {

    /**
     * bind casts the view to RelativeLayout only after the thirteenth lookup succeeds, so a root
     * of another class throws ClassCastException then.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView amountTitle;

    @NonNull
    public final Button btnSure;

    @NonNull
    public final AmountView buyAmount;

    @NonNull
    public final ImageView buyImgHead;

    @NonNull
    public final TextView buyTvDesc;

    @NonNull
    public final RadioGroup numberGroup;

    @NonNull
    public final TextView numberGroupTitle;

    @NonNull
    public final TextView priceTotal;

    @NonNull
    public final EditText remark;

    @NonNull
    public final TextView remarkTitle;

    @NonNull
    public final View split1;

    @NonNull
    public final View split2;

    @NonNull
    public final View split3;

    private PopuBuySizeBinding(@NonNull RelativeLayout rootView, @NonNull TextView amountTitle, @NonNull Button btnSure,
            @NonNull AmountView buyAmount, @NonNull ImageView buyImgHead, @NonNull TextView buyTvDesc,
            @NonNull RadioGroup numberGroup, @NonNull TextView numberGroupTitle, @NonNull TextView priceTotal,
            @NonNull EditText remark, @NonNull TextView remarkTitle, @NonNull View split1, @NonNull View split2,
            @NonNull View split3) {
        this.rootView = rootView;
        this.amountTitle = amountTitle;
        this.btnSure = btnSure;
        this.buyAmount = buyAmount;
        this.buyImgHead = buyImgHead;
        this.buyTvDesc = buyTvDesc;
        this.numberGroup = numberGroup;
        this.numberGroupTitle = numberGroupTitle;
        this.priceTotal = priceTotal;
        this.remark = remark;
        this.remarkTitle = remarkTitle;
        this.split1 = split1;
        this.split2 = split2;
        this.split3 = split3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopuBuySizeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopuBuySizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only to build layout params. Attaching is left to addView below,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.popu_buy_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopuBuySizeBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so a break always leaves it pointing at the view
        // that was null. Later ids are never looked up after a failure.
        missingId: {
            id = R.id.amount_title;
            TextView amountTitle = (TextView) rootView.findViewById(id);
            if (amountTitle == null) {
                break missingId;
            }

            id = R.id.btn_sure;
            Button btnSure = (Button) rootView.findViewById(id);
            if (btnSure == null) {
                break missingId;
            }

            id = R.id.buy_amount;
            // A view with this id of a class other than AmountView fails the cast with
            // ClassCastException instead of the missing-view error.
            AmountView buyAmount = (AmountView) rootView.findViewById(id);
            if (buyAmount == null) {
                break missingId;
            }

            id = R.id.buy_img_head;
            ImageView buyImgHead = (ImageView) rootView.findViewById(id);
            if (buyImgHead == null) {
                break missingId;
            }

            id = R.id.buy_tv_desc;
            TextView buyTvDesc = (TextView) rootView.findViewById(id);
            if (buyTvDesc == null) {
                break missingId;
            }

            id = R.id.number_group;
            RadioGroup numberGroup = (RadioGroup) rootView.findViewById(id);
            if (numberGroup == null) {
                break missingId;
            }

            id = R.id.number_group_title;
            TextView numberGroupTitle = (TextView) rootView.findViewById(id);
            if (numberGroupTitle == null) {
                break missingId;
            }

            id = R.id.price_total;
            TextView priceTotal = (TextView) rootView.findViewById(id);
            if (priceTotal == null) {
                break missingId;
            }

            id = R.id.remark;
            // A plain TextView with this id is not an EditText, so the cast here would throw
            // ClassCastException.
            EditText remark = (EditText) rootView.findViewById(id);
            if (remark == null) {
                break missingId;
            }

            id = R.id.remark_title;
            TextView remarkTitle = (TextView) rootView.findViewById(id);
            if (remarkTitle == null) {
                break missingId;
            }

            id = R.id.split1;
            // The three split views are not cast, so any view class is accepted. They are still
            // required, and each is checked for null in turn.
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

            // Reached only when none of the thirteen lookups returned null. The arguments follow
            // the private constructor's parameter order exactly.
            return new PopuBuySizeBinding((RelativeLayout) rootView, amountTitle, btnSure,
                    buyAmount, buyImgHead, buyTvDesc, numberGroup, numberGroupTitle, priceTotal,
                    remark, remarkTitle, split1, split2, split3);
        }
        // For example, if split2 is missing, id holds R.id.split2 when the break fires, and the
        // message ends with its package:id/split2 name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
