/*
 * Binds a table_media_info_row1 layout, whose root must be a TableRow, to an object holding its
 * name and value TextViews. inflate builds the row and delegates to bind. bind looks up both views
 * and throws if either is absent, so a returned instance always holds both.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.myapp.weimilan.R;

public final class MediaInfoRowBinding2 implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final TableRow rootView;

    @androidx.annotation.NonNull
    public final TextView name;

    @androidx.annotation.NonNull
    public final TextView value;

    private MediaInfoRowBinding2(@androidx.annotation.NonNull TableRow rootView,
            @androidx.annotation.NonNull TextView name, @androidx.annotation.NonNull TextView value) {
        this.rootView = rootView;
        this.name = name;
        this.value = value;
    }

    @Override
    @androidx.annotation.NonNull
    public TableRow getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static MediaInfoRowBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MediaInfoRowBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the row itself; if attachment
        // is requested, addView does it afterwards.
        View root = inflater.inflate(R.layout.table_media_info_row1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static MediaInfoRowBinding2 bind(@androidx.annotation.NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // name is checked before value, so when both are missing the exception names name.
            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = rootView.findViewById(id);
            if (value == null) {
                break missingId;
            }

            // The cast assumes the layout root is a TableRow; any other root type fails here with
            // ClassCastException.
            return new MediaInfoRowBinding2((TableRow) rootView, name, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
