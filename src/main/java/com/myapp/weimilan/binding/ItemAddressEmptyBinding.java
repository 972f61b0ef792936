/*
 * Wraps the item_address_empty view tree: a RelativeLayout root and one ImageView found by id.
 * inflate builds the tree from R.layout.item_address_empty, then bind either returns a binding or
 * throws if img_add_empty is absent.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.myapp.weimilan.R;

public final class ItemAddressEmptyBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout root;

    @androidx.annotation.NonNull
    public final ImageView addressEmptyImage;

    private ItemAddressEmptyBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull ImageView addressEmptyImage) {
        this.root = rootView;
        this.addressEmptyImage = addressEmptyImage;
    }

    /**
     * A single lookup, so the id in any error is always R.id.img_add_empty.
     */
    @androidx.annotation.NonNull
    public static ItemAddressEmptyBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.img_add_empty;
            ImageView addressEmptyImage = rootView.findViewById(R.id.img_add_empty);
            if (addressEmptyImage == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view is not a RelativeLayout.
            return new ItemAddressEmptyBinding((RelativeLayout) rootView, addressEmptyImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static ItemAddressEmptyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemAddressEmptyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.item_address_empty, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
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
