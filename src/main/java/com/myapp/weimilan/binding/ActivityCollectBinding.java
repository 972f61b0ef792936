/*
 * Wraps the view tree of the activity_collect layout in a holder whose fields give typed access to
 * its child views. inflate builds the tree from the layout resource and passes its root to bind.
 * bind looks up every required child by id in a fixed order, and it builds the holder only if each
 * lookup succeeds. getRoot returns the root LinearLayout, which a caller can set as content or
 * attach to a parent.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.StatusBarViewStub;

public final class ActivityCollectBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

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
    public final TextView edit;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final StatusBarViewStub toolTop;

    /**
     * Private, so bind is the only way to build an instance, and every field is non-null by then.
     */
    private ActivityCollectBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull CheckBox checkBox, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull Toolbar toolbar, @NonNull StatusBarViewStub statusBarViewStub) {
        this.rootLayout = linearLayout;
        this.baseFragmentRv = recyclerView;
        this.baseRefreshLayout = swipeRefreshLayout;
        this.checkAll = checkBox;
        this.control = linearLayout2;
        this.del = textView;
        this.edit = textView2;
        this.title = textView3;
        this.toolBar = toolbar;
        this.toolTop = statusBarViewStub;
    }

    /**
     * findViewById searches the given view and its descendants. Each nested check runs only if the
     * one before it found its view, so the first missing id ends the chain. Control then falls
     * through to the throw below, with missingId still naming the id that failed.
     */
    @NonNull
    public static ActivityCollectBinding bind(@NonNull View view) {
        // Tracks the id being looked up so the error names the missing view
        int missingId = R.id.base_fragment_rv;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.base_fragment_rv);
        if (recyclerView != null) {
            missingId = R.id.base_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.base_refresh_layout);
            if (swipeRefreshLayout != null) {
                missingId = R.id.check_all;
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_all);
                if (checkBox != null) {
                    missingId = R.id.control;
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.control);
                    if (linearLayout != null) {
                        missingId = R.id.del;
                        TextView textView = (TextView) view.findViewById(R.id.del);
                        if (textView != null) {
                            missingId = R.id.edit;
                            TextView textView2 = (TextView) view.findViewById(R.id.edit);
                            if (textView2 != null) {
                                missingId = R.id.title;
                                TextView textView3 = (TextView) view.findViewById(R.id.title);
                                if (textView3 != null) {
                                    missingId = R.id.tool_bar;
                                    Toolbar toolbar = (Toolbar) view.findViewById(R.id.tool_bar);
                                    if (toolbar != null) {
                                        missingId = R.id.tool_top;
                                        StatusBarViewStub statusBarViewStub = (StatusBarViewStub) view.findViewById(R.id.tool_top);
                                        if (statusBarViewStub != null) {
                                            // The root itself is cast to LinearLayout, so a layout
                                            // whose root is another type fails here with a
                                            // ClassCastException, not the missing-view error.
                                            return new ActivityCollectBinding((LinearLayout) view, recyclerView, swipeRefreshLayout, checkBox, linearLayout, textView, textView2, textView3, toolbar, statusBarViewStub);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if check_all returns null, missingId was last set to R.id.check_all, so the
        // message names that entry in package:type/entry form.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityCollectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, layout params declared on the layout's root are not resolved against any
        // container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityCollectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that inflate returns the new root and not the parent. The
        // parent, if given, still supplies the layout params.
        View inflate = layoutInflater.inflate(R.layout.activity_collect, viewGroup, false);
        // When z is true the parent must be non-null, because the new view is added to it here
        // before binding.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
