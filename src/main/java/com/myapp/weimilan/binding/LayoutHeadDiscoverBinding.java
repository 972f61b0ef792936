/*
 * Wraps the layout_head_discover view tree: a RelativeLayout root and a Banner view from
 * com.youth.banner found under discover_imgs. inflate builds the tree from
 * R.layout.layout_head_discover and passes the root to bind. bind returns a binding or throws if
 * the banner is missing. The root is reachable both through getRoot and through the public
 * rootLayout field.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.myapp.weimilan.R;
import com.youth.banner.Banner;

public final class LayoutHeadDiscoverBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout root;

    @androidx.annotation.NonNull
    public final Banner discoverBanner;

    /**
     * Same object as root; the two are interchangeable.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout rootLayout;

    private LayoutHeadDiscoverBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull Banner discoverBanner, @androidx.annotation.NonNull RelativeLayout rootLayout) {
        this.root = rootView;
        this.discoverBanner = discoverBanner;
        this.rootLayout = rootLayout;
    }

    /**
     * Only the banner is searched for; the root is reused, not looked up.
     */
    @androidx.annotation.NonNull
    public static LayoutHeadDiscoverBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.discover_imgs;
            // findViewById infers Banner from the assignment, so a view of another type under this
            // id would fail with ClassCastException.
            Banner discoverBanner = rootView.findViewById(R.id.discover_imgs);
            if (discoverBanner == null) {
                break missingId;
            }

            // Does not change id, so any error still names discover_imgs.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            return new LayoutHeadDiscoverBinding((RelativeLayout) rootView, discoverBanner,
                    rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static LayoutHeadDiscoverBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutHeadDiscoverBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root, not the parent, as the argument to bind.
        View root = inflater.inflate(R.layout.layout_head_discover, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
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
