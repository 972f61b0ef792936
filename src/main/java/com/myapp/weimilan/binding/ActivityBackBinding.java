/*
 * Holds typed references to the seven required child views of the activity_back layout, whose root
 * is a LinearLayout. Callers either inflate the layout through one of the inflate overloads or
 * pass an already inflated view to bind. Both paths end in bind, which looks up each child once
 * and then either builds the binding or throws. The fields are final and set only by the private
 * constructor, so any binding this class returns has every view present.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.StatusBarViewStub;

public final class ActivityBackBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the passed view to LinearLayout only after all seven lookups
     * succeed, so a root of another class fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView baseFragmentRv;

    @NonNull
    public final SwipeRefreshLayout baseRefreshLayout;

    @NonNull
    public final CheckBox checkAll;

    @NonNull
    public final LinearLayout control;

    @NonNull
    public final TextView del;

    @NonNull
    public final StatusBarViewStub toolTop;

    @NonNull
    public final FrameLayout toolbarContainer;

    private ActivityBackBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView baseFragmentRv,
            @NonNull SwipeRefreshLayout baseRefreshLayout, @NonNull CheckBox checkAll,
            @NonNull LinearLayout control, @NonNull TextView del, @NonNull StatusBarViewStub toolTop,
            @NonNull FrameLayout toolbarContainer) {
        this.rootView = rootView;
        this.baseFragmentRv = baseFragmentRv;
        this.baseRefreshLayout = baseRefreshLayout;
        this.checkAll = checkAll;
        this.control = control;
        this.del = del;
        this.toolTop = toolTop;
        this.toolbarContainer = toolbarContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBackBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater builds no layout params for the root from a container,
        // and the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params for the root.
        // Attachment is always false here and is done separately below, so a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBackBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a null result breaks out with id naming
        // exactly that view. The lookups run in this order, and only the first missing one is
        // reported.
        missingId: {
            id = R.id.base_fragment_rv;
            // findViewById searches the root and its descendants. A view with this id but of
            // another class fails the cast with ClassCastException instead of taking the
            // missing-view path.
            RecyclerView baseFragmentRv = (RecyclerView) rootView.findViewById(id);
            if (baseFragmentRv == null) {
                break missingId;
            }

            id = R.id.base_refresh_layout;
            SwipeRefreshLayout baseRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
            if (baseRefreshLayout == null) {
                break missingId;
            }

            id = R.id.check_all;
            CheckBox checkAll = (CheckBox) rootView.findViewById(id);
            if (checkAll == null) {
                break missingId;
            }

            id = R.id.control;
            LinearLayout control = (LinearLayout) rootView.findViewById(id);
            if (control == null) {
                break missingId;
            }

            id = R.id.del;
            TextView del = (TextView) rootView.findViewById(id);
            if (del == null) {
                break missingId;
            }

            id = R.id.tool_top;
            StatusBarViewStub toolTop = (StatusBarViewStub) rootView.findViewById(id);
            if (toolTop == null) {
                break missingId;
            }

            id = R.id.toolbar_container;
            FrameLayout toolbarContainer = (FrameLayout) rootView.findViewById(id);
            if (toolbarContainer == null) {
                break missingId;
            }

            return new ActivityBackBinding((LinearLayout) rootView, baseFragmentRv,
                    baseRefreshLayout, checkAll, control, del, toolTop, toolbarContainer);
        }
        // Reached only through a break. For example, if del is absent, id holds R.id.del and the
        // message ends with a name of the form package:id/del.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
