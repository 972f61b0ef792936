/*
 * Wraps the item_divider view tree, which has no named children, so the binding holds only its
 * RelativeLayout root. inflate builds the tree from R.layout.item_divider, and bind checks it and
 * wraps it.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.myapp.weimilan.R;

public final class ItemDividerBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    private ItemDividerBinding(@androidx.annotation.NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @androidx.annotation.NonNull
    public static ItemDividerBinding bind(@androidx.annotation.NonNull View rootView) {
        // With no children to search, this explicit check is the only null guard, and the
        // exception message is simply rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated top view is not a RelativeLayout.
        return new ItemDividerBinding((RelativeLayout) rootView);
    }

    @androidx.annotation.NonNull
    public static ItemDividerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemDividerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the root itself is what bind wraps.
        View root = inflater.inflate(R.layout.item_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
