/*
 * Binds the toolbar_message layout, whose root is itself an androidx Toolbar holding two required
 * children: an edit ImageView and a title TextView. The inflate overloads pass the detached root
 * to bind, which looks up the two children and reuses the root as the toolbar reference.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ToolbarMessageBinding implements ViewBinding {

    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final ImageView edit;

    @NonNull
    public final TextView title;

    /**
     * Holds the same object as rootView, since bind passes the root for both.
     */
    @NonNull
    public final Toolbar toolbar;

    private ToolbarMessageBinding(@NonNull Toolbar rootView, @NonNull ImageView edit, @NonNull TextView title,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.edit = edit;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand when asked, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.toolbar_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is stored before each lookup so the error names the missing child. edit is
            // checked before title.
            id = R.id.edit;
            ImageView edit = (ImageView) rootView.findViewById(id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The toolbar is not looked up by id. The root itself is used, so a root that is not
            // an androidx Toolbar throws ClassCastException here, not the missing-view exception.
            Toolbar toolbar = (Toolbar) rootView;

            return new ToolbarMessageBinding((Toolbar) rootView, edit, title, toolbar);
        }
        // Only the two looked-up children can reach this line, so the message names either edit or
        // title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
