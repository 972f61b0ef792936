/*
 * Holds a ConstraintLayout root and three children from adapter_history_goods: one
 * AppCompatImageView and two AppCompatTextViews. A binding comes from inflate followed by bind, or
 * from bind on an existing view. bind checks the three ids in order and throws on the first one it
 * cannot find.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class AdapterHistoryGoodsBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final AppCompatImageView discoverItemImg;
    @androidx.annotation.NonNull
    public final AppCompatTextView discoverItemPrice;
    @androidx.annotation.NonNull
    public final AppCompatTextView discoverItemTitle;

    /**
     * Private, so bind is the only path to an instance, and every field it receives has already
     * been checked for null.
     */
    private AdapterHistoryGoodsBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull AppCompatImageView discoverItemImg, @androidx.annotation.NonNull AppCompatTextView discoverItemPrice, @androidx.annotation.NonNull AppCompatTextView discoverItemTitle) {
        this.rootView = rootView;
        this.discoverItemImg = discoverItemImg;
        this.discoverItemPrice = discoverItemPrice;
        this.discoverItemTitle = discoverItemTitle;
    }

    /**
     * The explicit casts mean that a child with the right id but an unrelated class raises
     * ClassCastException at its own lookup, before the null check. The root is cast to
     * ConstraintLayout only after all three children are found.
     */
    @androidx.annotation.NonNull
    public static AdapterHistoryGoodsBinding bind(@androidx.annotation.NonNull View view) {
        // id holds the view being looked up, so a missing one can be reported
        int id = R.id.discover_item_img;
        AppCompatImageView discoverItemImg = (AppCompatImageView) view.findViewById(R.id.discover_item_img);
        if (discoverItemImg != null) {
            id = R.id.discover_item_price;
            AppCompatTextView discoverItemPrice = (AppCompatTextView) view.findViewById(R.id.discover_item_price);
            if (discoverItemPrice != null) {
                id = R.id.discover_item_title;
                AppCompatTextView discoverItemTitle = (AppCompatTextView) view.findViewById(R.id.discover_item_title);
                if (discoverItemTitle != null) {
                    return new AdapterHistoryGoodsBinding((ConstraintLayout) view, discoverItemImg, discoverItemPrice, discoverItemTitle);
                }
            }
        }
        // If discover_item_img is missing, id still holds its first value, so the message names
        // it; any later failure reports the id that was set just before that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static AdapterHistoryGoodsBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AdapterHistoryGoodsBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is passed only so the inflater can build layout params for it; attaching waits
        // for the check below, and viewGroup must be non-null when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.adapter_history_goods, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
