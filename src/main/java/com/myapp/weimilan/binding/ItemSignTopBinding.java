/*
 * Binds the item_sign_top layout, a LinearLayout root with eight required children: two buttons, a
 * container layout, a FlexRadioGroup and four text views. Both inflate overloads inflate the
 * layout detached and finish in bind. bind resolves the children in a fixed order and either
 * returns a fully populated binding or throws an exception naming the first absent id.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.FlexRadioGroup;

public final class ItemSignTopBinding implements ViewBinding {

    /**
     * Set only by the constructor from the view given to bind, which is cast to LinearLayout after
     * all lookups succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSign;

    @NonNull
    public final Button btnSignPrize;

    @NonNull
    public final LinearLayout containerSignNum;

    @NonNull
    public final FlexRadioGroup radioGroup;

    @NonNull
    public final TextView tvSign1;

    @NonNull
    public final TextView tvSign2;

    @NonNull
    public final TextView tvSign3;

    @NonNull
    public final TextView tvSign4;

    private ItemSignTopBinding(@NonNull LinearLayout rootView, @NonNull Button btnSign, @NonNull Button btnSignPrize,
            @NonNull LinearLayout containerSignNum, @NonNull FlexRadioGroup radioGroup, @NonNull TextView tvSign1,
            @NonNull TextView tvSign2, @NonNull TextView tvSign3, @NonNull TextView tvSign4) {
        this.rootView = rootView;
        this.btnSign = btnSign;
        this.btnSignPrize = btnSignPrize;
        this.containerSignNum = containerSignNum;
        this.radioGroup = radioGroup;
        this.tvSign1 = tvSign1;
        this.tvSign2 = tvSign2;
        this.tvSign3 = tvSign3;
        this.tvSign4 = tvSign4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSignTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no layout params are built for the root and it is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSignTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, and the optional addView below does the attaching, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_sign_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSignTopBinding bind(@NonNull View rootView) {
        int id;
        // Storing each id before its lookup lets the single throw after the block report whichever
        // view broke out first.
        missingId: {
            id = R.id.btn_sign;
            Button btnSign = (Button) rootView.findViewById(id);
            if (btnSign == null) {
                break missingId;
            }

            id = R.id.btn_sign_prize;
            Button btnSignPrize = (Button) rootView.findViewById(id);
            if (btnSignPrize == null) {
                break missingId;
            }

            id = R.id.container_sign_num;
            LinearLayout containerSignNum = (LinearLayout) rootView.findViewById(id);
            if (containerSignNum == null) {
                break missingId;
            }

            id = R.id.radio_group;
            // A view with this id that is not a FlexRadioGroup throws ClassCastException rather
            // than the missing-view exception.
            FlexRadioGroup radioGroup = (FlexRadioGroup) rootView.findViewById(id);
            if (radioGroup == null) {
                break missingId;
            }

            // The four sign text views are checked in numeric order. For example, if tv_sign_2 and
            // tv_sign_3 are both missing, the message names tv_sign_2.
            id = R.id.tv_sign_1;
            TextView tvSign1 = (TextView) rootView.findViewById(id);
            if (tvSign1 == null) {
                break missingId;
            }

            id = R.id.tv_sign_2;
            TextView tvSign2 = (TextView) rootView.findViewById(id);
            if (tvSign2 == null) {
                break missingId;
            }

            id = R.id.tv_sign_3;
            TextView tvSign3 = (TextView) rootView.findViewById(id);
            if (tvSign3 == null) {
                break missingId;
            }

            id = R.id.tv_sign_4;
            TextView tvSign4 = (TextView) rootView.findViewById(id);
            if (tvSign4 == null) {
                break missingId;
            }

            // Only reached once all eight views are non-null. The argument order has to match the
            // constructor's parameters.
            return new ItemSignTopBinding((LinearLayout) rootView, btnSign, btnSignPrize,
                    containerSignNum, radioGroup, tvSign1, tvSign2, tvSign3, tvSign4);
        }
        // Runs only after a break, with id holding the last id looked up, that is, the missing
        // one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
