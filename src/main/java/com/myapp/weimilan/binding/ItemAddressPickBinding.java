/*
 * Wraps the item_address_pick view tree: a RelativeLayout root holding one TextView, item_value.
 * inflate builds the tree from R.layout.item_address_pick and passes the root to bind. bind
 * returns a binding or throws if item_value cannot be found.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myapp.weimilan.R;

public final class ItemAddressPickBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout root;

    @androidx.annotation.NonNull
    public final TextView itemValue;

    private ItemAddressPickBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull TextView itemValue) {
        this.root = rootView;
        this.itemValue = itemValue;
    }

    /**
     * Has only one lookup, so the error message, when thrown, always names item_value.
     */
    @androidx.annotation.NonNull
    public static ItemAddressPickBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.item_value;
            TextView itemValue = rootView.findViewById(R.id.item_value);
            if (itemValue == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is of another type.
            return new ItemAddressPickBinding((RelativeLayout) rootView, itemValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static ItemAddressPickBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemAddressPickBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // false here keeps bind working on the inflated root; attaching happens below.
        View root = inflater.inflate(R.layout.item_address_pick, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
