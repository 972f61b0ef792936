/*
 * Wraps the dialog_phone view tree, exposing two text inputs, two images, two buttons and a
 * container as non-null typed fields. inflate builds the tree from R.layout.dialog_phone and hands
 * its root to bind. bind looks up each child by id and throws on the first one it cannot find. The
 * root is exposed twice, once through getRoot and once as the public rootLayout field.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.myapp.weimilan.R;

public final class DialogPhoneBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout root;

    @androidx.annotation.NonNull
    public final RelativeLayout container;

    @androidx.annotation.NonNull
    public final EditText phoneEdit;

    @androidx.annotation.NonNull
    public final EditText codeEdit;

    @androidx.annotation.NonNull
    public final ImageView bindPhoneImage;

    @androidx.annotation.NonNull
    public final ImageView closeImage;

    /**
     * Refers to the same object as root, so changes made through either reference affect the one
     * top-level view.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout rootLayout;

    @androidx.annotation.NonNull
    public final Button sureButton;

    @androidx.annotation.NonNull
    public final Button verifyButton;

    /**
     * Reached only from bind, after every lookup has succeeded.
     */
    private DialogPhoneBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull RelativeLayout container, @androidx.annotation.NonNull EditText phoneEdit, @androidx.annotation.NonNull EditText codeEdit, @androidx.annotation.NonNull ImageView bindPhoneImage, @androidx.annotation.NonNull ImageView closeImage, @androidx.annotation.NonNull RelativeLayout rootLayout, @androidx.annotation.NonNull Button sureButton, @androidx.annotation.NonNull Button verifyButton) {
        this.root = rootView;
        this.container = container;
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
        this.bindPhoneImage = bindPhoneImage;
        this.closeImage = closeImage;
        this.rootLayout = rootLayout;
        this.sureButton = sureButton;
        this.verifyButton = verifyButton;
    }

    /**
     * Fails fast: the first missing child in lookup order ends the method with an exception, and
     * no partly filled binding is ever returned.
     */
    @androidx.annotation.NonNull
    public static DialogPhoneBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A break jumps past the return to the throw, which reads the id last assigned.
        missingId: {
            id = R.id.container;
            RelativeLayout container = rootView.findViewById(R.id.container);
            if (container == null) {
                break missingId;
            }

            // If container is present but ed_bind_phone is absent, id is R.id.ed_bind_phone at the
            // break, and the message names ed_bind_phone.
            id = R.id.ed_bind_phone;
            EditText phoneEdit = rootView.findViewById(R.id.ed_bind_phone);
            if (phoneEdit == null) {
                break missingId;
            }

            id = R.id.ed_code;
            EditText codeEdit = rootView.findViewById(R.id.ed_code);
            if (codeEdit == null) {
                break missingId;
            }

            id = R.id.img_bind_phone;
            ImageView bindPhoneImage = rootView.findViewById(R.id.img_bind_phone);
            if (bindPhoneImage == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView closeImage = rootView.findViewById(R.id.img_close);
            if (closeImage == null) {
                break missingId;
            }

            // Not a lookup, so id is left unchanged and no break is possible here; a root that is
            // not a RelativeLayout throws ClassCastException at this cast.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.phone_sure;
            Button sureButton = rootView.findViewById(R.id.phone_sure);
            if (sureButton == null) {
                break missingId;
            }

            id = R.id.phone_verify;
            Button verifyButton = rootView.findViewById(R.id.phone_verify);
            if (verifyButton == null) {
                break missingId;
            }

            return new DialogPhoneBinding((RelativeLayout) rootView, container, phoneEdit, codeEdit,
                    bindPhoneImage, closeImage, rootLayout, sureButton, verifyButton);
        }
        // Converts the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static DialogPhoneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogPhoneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root, not the parent, as the value handed to bind; the
        // parent still supplies its layout parameters.
        View root = inflater.inflate(R.layout.dialog_phone, parent, false);
        // With true, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same RelativeLayout that rootLayout holds.
     */
    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
