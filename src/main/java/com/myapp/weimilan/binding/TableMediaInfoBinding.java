/*
 * Wraps the table_media_info view tree: a ScrollView root that holds one TableLayout, found under
 * the id table. inflate builds the tree from R.layout.table_media_info and hands the root to bind.
 * bind returns a binding, or throws if table is absent.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;

import com.myapp.weimilan.R;

public final class TableMediaInfoBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final ScrollView root;

    /**
     * Rows are added to or read from this view; bind guarantees it is non-null.
     */
    @androidx.annotation.NonNull
    public final TableLayout table;

    private TableMediaInfoBinding(@androidx.annotation.NonNull ScrollView rootView, @androidx.annotation.NonNull TableLayout table) {
        this.root = rootView;
        this.table = table;
    }

    @androidx.annotation.NonNull
    public static TableMediaInfoBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // With only one lookup, a break here always means R.id.table was not found.
        missingId: {
            id = R.id.table;
            TableLayout table = rootView.findViewById(R.id.table);
            if (table == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view is not a ScrollView.
            return new TableMediaInfoBinding((ScrollView) rootView, table);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static TableMediaInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TableMediaInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind receives the ScrollView, not the parent.
        View root = inflater.inflate(R.layout.table_media_info, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public ScrollView getRoot() {
        return root;
    }
}
