/*
 * Maps the item_pay_total layout onto an object with typed fields for its ten views, one EditText
 * and nine TextViews inside a LinearLayout root. Callers can inflate the layout through either
 * inflate overload or wrap an already inflated view with bind, and both routes end in bind. bind
 * checks every id in a fixed order and stops at the first absent one, so an instance exists only
 * when all ten views were found. The view fields are final and public, while the root is read
 * through getRoot.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.weimilan.R;

public final class PayTotalItemBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView coupon;

    @androidx.annotation.NonNull
    public final TextView couponTitle;

    @androidx.annotation.NonNull
    public final TextView discount;

    /**
     * Typed EditText, unlike the other views; if the view found under ed_notes is not an EditText,
     * the assignment in bind throws ClassCastException.
     */
    @androidx.annotation.NonNull
    public final EditText notesEdit;

    /**
     * Looked up under the ed_title id but declared as TextView, so any TextView subclass found
     * there is accepted.
     */
    @androidx.annotation.NonNull
    public final TextView editTitle;

    @androidx.annotation.NonNull
    public final TextView midou;

    @androidx.annotation.NonNull
    public final TextView price;

    @androidx.annotation.NonNull
    public final TextView priceTitle;

    @androidx.annotation.NonNull
    public final TextView priceTotal;

    @androidx.annotation.NonNull
    public final TextView priceTotalTitle;

    /**
     * The argument order must match the call at the end of bind; nine of the ten views share the
     * TextView type, so swapping two of them would still compile.
     */
    private PayTotalItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull TextView coupon, @androidx.annotation.NonNull TextView couponTitle,
            @androidx.annotation.NonNull TextView discount, @androidx.annotation.NonNull EditText notesEdit,
            @androidx.annotation.NonNull TextView editTitle, @androidx.annotation.NonNull TextView midou,
            @androidx.annotation.NonNull TextView price, @androidx.annotation.NonNull TextView priceTitle,
            @androidx.annotation.NonNull TextView priceTotal, @androidx.annotation.NonNull TextView priceTotalTitle) {
        this.rootView = rootView;
        this.coupon = coupon;
        this.couponTitle = couponTitle;
        this.discount = discount;
        this.notesEdit = notesEdit;
        this.editTitle = editTitle;
        this.midou = midou;
        this.price = price;
        this.priceTitle = priceTitle;
        this.priceTotal = priceTotal;
        this.priceTotalTitle = priceTotalTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attachment.
     */
    @androidx.annotation.NonNull
    public static PayTotalItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PayTotalItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value even when a parent is given,
        // and bind depends on that; attachment happens separately through addView.
        View root = inflater.inflate(R.layout.item_pay_total, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PayTotalItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // The ten lookups follow the constructor's field order, and the first null decides the
            // reported id; with midou and price both missing, for example, the message names
            // midou.
            id = R.id.coupon;
            TextView coupon = rootView.findViewById(id);
            if (coupon == null) {
                break missingId;
            }

            id = R.id.coupon_title;
            TextView couponTitle = rootView.findViewById(id);
            if (couponTitle == null) {
                break missingId;
            }

            id = R.id.discount;
            TextView discount = rootView.findViewById(id);
            if (discount == null) {
                break missingId;
            }

            // ed_notes is the only lookup whose expected type is EditText rather than TextView.
            id = R.id.ed_notes;
            EditText notesEdit = rootView.findViewById(id);
            if (notesEdit == null) {
                break missingId;
            }

            id = R.id.ed_title;
            TextView editTitle = rootView.findViewById(id);
            if (editTitle == null) {
                break missingId;
            }

            id = R.id.midou;
            TextView midou = rootView.findViewById(id);
            if (midou == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = rootView.findViewById(id);
            if (price == null) {
                break missingId;
            }

            id = R.id.price_title;
            TextView priceTitle = rootView.findViewById(id);
            if (priceTitle == null) {
                break missingId;
            }

            id = R.id.price_total;
            TextView priceTotal = rootView.findViewById(id);
            if (priceTotal == null) {
                break missingId;
            }

            id = R.id.price_total_title;
            TextView priceTotalTitle = rootView.findViewById(id);
            if (priceTotalTitle == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout, so binding a view with another root type fails
            // here even after all ten lookups succeed.
            return new PayTotalItemBinding((LinearLayout) rootView, coupon, couponTitle, discount,
                    notesEdit, editTitle, midou, price, priceTitle, priceTotal, priceTotalTitle);
        }
        // getResourceName gives the package-qualified name of the failed id, which makes the
        // message identify the exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
