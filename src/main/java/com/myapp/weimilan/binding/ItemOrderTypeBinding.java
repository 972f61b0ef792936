/*
 * Wraps the item_order_type view tree, whose entire content is a single TextView that is also the
 * root. inflate builds it from R.layout.item_order_type, and bind checks it for null and casts it.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myapp.weimilan.R;

public final class ItemOrderTypeBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final TextView rootView;

    private ItemOrderTypeBinding(@androidx.annotation.NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @androidx.annotation.NonNull
    public static ItemOrderTypeBinding bind(@androidx.annotation.NonNull View rootView) {
        // No child lookups exist, so this is the only failure path apart from the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Requires the root of the layout to be a TextView, otherwise ClassCastException is
        // thrown.
        return new ItemOrderTypeBinding((TextView) rootView);
    }

    @androidx.annotation.NonNull
    public static ItemOrderTypeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemOrderTypeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_order_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public TextView getRoot() {
        return rootView;
    }
}
