/*
 * Binds the empty_store layout, a RelativeLayout root with one required TextView. The inflate
 * overloads pass the detached root to bind, which throws if that view is absent.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class EmptyStoreBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView collect;

    private EmptyStoreBinding(@NonNull RelativeLayout rootView, @NonNull TextView collect) {
        this.rootView = rootView;
        this.collect = collect;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and added by hand when requested, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.empty_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyStoreBinding bind(@NonNull View rootView) {
        // With only one lookup there is no labeled block or tracked id, so the error always names
        // R.id.collect.
        TextView collect = (TextView) rootView.findViewById(R.id.collect);
        if (collect == null) {
            String missingId = rootView.getResources().getResourceName(R.id.collect);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after the child is found, so a root of another class throws
        // ClassCastException here.
        return new EmptyStoreBinding((RelativeLayout) rootView, collect);
    }
}
