/*
 * Gathers the activity_webview layout into an object that holds its root and five views found
 * under it. The inflate overloads inflate that layout and pass it to bind. bind looks the IDs up
 * in order and throws a NullPointerException naming the first one it could not find. contentLayout
 * is not looked up: it is the root view itself.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.StatusBarViewStub;

public final class WebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView bottomShare;

    /**
     * Holds the same reference as root, so contentLayout and getRoot() always return one and the
     * same LinearLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final StatusBarViewStub toolTop;

    @NonNull
    public final RelativeLayout webLayout;

    private WebviewBinding(@NonNull LinearLayout root, @NonNull ImageView bottomShare,
            @NonNull LinearLayout contentLayout, @NonNull TextView title, @NonNull Toolbar toolBar,
            @NonNull StatusBarViewStub toolTop, @NonNull RelativeLayout webLayout) {
        this.root = root;
        this.bottomShare = bottomShare;
        this.contentLayout = contentLayout;
        this.title = title;
        this.toolBar = toolBar;
        this.toolTop = toolTop;
        this.webLayout = webLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout root, which bind needs for
        // the contentLayout cast.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_share;
            ImageView bottomShare = rootView.findViewById(R.id.bottom_share);
            if (bottomShare != null) {
                // The cast is taken right after bottom_share is found and before the remaining
                // lookups. A root that is not a LinearLayout therefore fails with a
                // ClassCastException even if later IDs are missing.
                LinearLayout contentLayout = (LinearLayout) rootView;
                id = R.id.title;
                TextView title = rootView.findViewById(R.id.title);
                if (title != null) {
                    id = R.id.tool_bar;
                    Toolbar toolBar = rootView.findViewById(R.id.tool_bar);
                    if (toolBar != null) {
                        id = R.id.tool_top;
                        StatusBarViewStub toolTop = rootView.findViewById(R.id.tool_top);
                        if (toolTop != null) {
                            id = R.id.web_layout;
                            RelativeLayout webLayout = rootView.findViewById(R.id.web_layout);
                            if (webLayout != null) {
                                // contentLayout is passed twice, once as the private root and once
                                // as the public field of the same name.
                                return new WebviewBinding(contentLayout, bottomShare, contentLayout,
                                        title, toolBar, toolTop, webLayout);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Only the first missing ID in the order bottom_share, title, tool_bar, tool_top,
        // web_layout is named in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
