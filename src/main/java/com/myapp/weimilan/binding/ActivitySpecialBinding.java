/*
 * Holds typed references to the eight required views of the activity_special layout, whose root is
 * a RelativeLayout. Both inflate overloads inflate the layout detached and hand the root to bind.
 * bind resolves each child in a fixed order and builds the binding only when all are found;
 * otherwise it throws an exception naming the first missing id. After construction the fields
 * never change, so a caller can use every view without a null check.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.RoundProgressBarWidthNumber;

public final class ActivitySpecialBinding implements ViewBinding {

    /**
     * bind casts the view to RelativeLayout only after every child is found, so a root of another
     * class fails with ClassCastException at that point.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView cart;

    @NonNull
    public final View frameMask;

    @NonNull
    public final RoundProgressBarWidthNumber progressBar1;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final ImageView specialShare;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final FrameLayout videoFullContainer;

    private ActivitySpecialBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cart,
            @NonNull View frameMask, @NonNull RoundProgressBarWidthNumber progressBar1,
            @NonNull RecyclerView recycler, @NonNull ImageView specialShare, @NonNull TextView title,
            @NonNull Toolbar toolBar, @NonNull FrameLayout videoFullContainer) {
        this.rootView = rootView;
        this.cart = cart;
        this.frameMask = frameMask;
        this.progressBar1 = progressBar1;
        this.recycler = recycler;
        this.specialShare = specialShare;
        this.title = title;
        this.toolBar = toolBar;
        this.videoFullContainer = videoFullContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySpecialBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySpecialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, and attaching is done by addView below. A true
        // attachToParent with a null parent therefore fails at addView.
        View root = inflater.inflate(R.layout.activity_special, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySpecialBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it still names the view that came
        // back null. That is why the error below can report the right resource.
        missingId: {
            id = R.id.cart;
            ImageView cart = (ImageView) rootView.findViewById(id);
            if (cart == null) {
                break missingId;
            }

            id = R.id.frame_mask;
            // This lookup has no cast, so any view class with this id passes. Only a missing view
            // takes the error path.
            View frameMask = rootView.findViewById(id);
            if (frameMask == null) {
                break missingId;
            }

            id = R.id.progress_bar_1;
            // A view with this id that is not this custom class throws ClassCastException here,
            // not the missing-view exception.
            RoundProgressBarWidthNumber progressBar1 = (RoundProgressBarWidthNumber) rootView.findViewById(id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.special_share;
            ImageView specialShare = (ImageView) rootView.findViewById(id);
            if (specialShare == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            // The cast is to the androidx appcompat Toolbar, so a framework android.widget.Toolbar
            // with this id would fail the cast.
            Toolbar toolBar = (Toolbar) rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.video_full_container;
            FrameLayout videoFullContainer = (FrameLayout) rootView.findViewById(id);
            if (videoFullContainer == null) {
                break missingId;
            }

            // Only reached when all eight lookups return non-null. The order of the arguments must
            // match the private constructor's parameter order.
            return new ActivitySpecialBinding((RelativeLayout) rootView, cart, frameMask,
                    progressBar1, recycler, specialShare, title, toolBar, videoFullContainer);
        }
        // Runs after a break. For example, if recycler is absent, id is R.id.recycler and the
        // message ends with its package:id/recycler name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
