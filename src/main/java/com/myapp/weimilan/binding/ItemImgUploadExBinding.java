/*
 * Binds the item_img_upload_ex layout: a RelativeLayout root holding two required ImageViews.
 * Inflating through either overload ends in bind, which finds both children or throws an exception
 * naming the first missing one.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ItemImgUploadExBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView del;

    @NonNull
    public final ImageView img;

    private ItemImgUploadExBinding(@NonNull RelativeLayout rootView,
                                   @NonNull ImageView del, @NonNull ImageView img) {
        this.rootView = rootView;
        this.del = del;
        this.img = img;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImgUploadExBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImgUploadExBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens by addView, and only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_img_upload_ex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImgUploadExBinding bind(@NonNull View rootView) {
        int id;
        // The id is set before each lookup so the break leaves it naming the missing view. If both
        // views are absent, del is checked first and is the one reported.
        missingId: {
            id = R.id.del;
            ImageView del = (ImageView) rootView.findViewById(id);
            if (del == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = (ImageView) rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            // Reached only when both ImageViews exist. The cast to RelativeLayout throws
            // ClassCastException for any other root class.
            return new ItemImgUploadExBinding((RelativeLayout) rootView, del, img);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
