/*
 * Wraps the root RelativeLayout of the activity_video layout. No child views are bound. bind only
 * checks the root and casts it, and inflate builds the tree and can add it to a parent.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ActivityVideoBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    private ActivityVideoBinding(@NonNull RelativeLayout relativeLayout) {
        this.rootLayout = relativeLayout;
    }

    @NonNull
    public static ActivityVideoBinding bind(@NonNull View view) {
        // This check still covers callers that ignore the annotation and pass null. A root that is
        // not a RelativeLayout fails the cast with a ClassCastException.
        if (view != null) {
            return new ActivityVideoBinding((RelativeLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_video, viewGroup, false);
        // z true requires a non-null parent, because the new root is added to it before binding.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
