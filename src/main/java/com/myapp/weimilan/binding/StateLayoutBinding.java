/*
 * Wraps the rv_state_layout tree, whose root is a LinearLayout, and exposes that root twice:
 * privately as rootView and publicly as stateLayout, which are the same object. inflate builds the
 * tree and passes it to bind, and bind does no child lookups.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class StateLayoutBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;
    @androidx.annotation.NonNull
    public final LinearLayout stateLayout;

    private StateLayoutBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull LinearLayout stateLayout) {
        this.rootView = rootView;
        this.stateLayout = stateLayout;
    }

    @androidx.annotation.NonNull
    public static StateLayoutBinding bind(@androidx.annotation.NonNull View view) {
        // This explicit check is the only failure bind raises itself, apart from the
        // ClassCastException when view is not a LinearLayout; its message is just the parameter
        // name.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        LinearLayout stateLayout = (LinearLayout) view;
        return new StateLayoutBinding((LinearLayout) view, stateLayout);
    }

    @androidx.annotation.NonNull
    public static StateLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static StateLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for it; attaching waits
        // for the check below, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.rv_state_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
