/*
 * Wraps the dialog_privacy view tree, whose FrameLayout root holds four TextViews: a title, a
 * content area and two buttons. inflate builds the tree from R.layout.dialog_privacy and passes
 * the root to bind. bind finds each view by id in order and either returns a fully populated
 * binding or throws naming the first missing id.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.myapp.weimilan.R;

public final class DialogPrivacyBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout root;

    @androidx.annotation.NonNull
    public final TextView btnPrivacyCancel;

    @androidx.annotation.NonNull
    public final TextView btnPrivacyConfirm;

    @androidx.annotation.NonNull
    public final TextView tvPrivacyContent;

    @androidx.annotation.NonNull
    public final TextView tvPrivacyTitle;

    private DialogPrivacyBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull TextView btnPrivacyCancel, @androidx.annotation.NonNull TextView btnPrivacyConfirm, @androidx.annotation.NonNull TextView tvPrivacyContent, @androidx.annotation.NonNull TextView tvPrivacyTitle) {
        this.root = rootView;
        this.btnPrivacyCancel = btnPrivacyCancel;
        this.btnPrivacyConfirm = btnPrivacyConfirm;
        this.tvPrivacyContent = tvPrivacyContent;
        this.tvPrivacyTitle = tvPrivacyTitle;
    }

    /**
     * Four lookups run in order; the id of each is stored before the search, so the error names
     * whichever lookup failed first.
     */
    @androidx.annotation.NonNull
    public static DialogPrivacyBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.btn_dialog_privacy_cancel;
            TextView btnPrivacyCancel = rootView.findViewById(R.id.btn_dialog_privacy_cancel);
            if (btnPrivacyCancel == null) {
                break missingId;
            }

            // If the cancel view exists but btn_dialog_privacy_confrim does not, id holds that id
            // when the break fires, and the message reports it.
            id = R.id.btn_dialog_privacy_confrim;
            TextView btnPrivacyConfirm = rootView.findViewById(R.id.btn_dialog_privacy_confrim);
            if (btnPrivacyConfirm == null) {
                break missingId;
            }

            id = R.id.tv_dialog_privacy_content;
            TextView tvPrivacyContent = rootView.findViewById(R.id.tv_dialog_privacy_content);
            if (tvPrivacyContent == null) {
                break missingId;
            }

            id = R.id.tv_dialog_privacy_title;
            TextView tvPrivacyTitle = rootView.findViewById(R.id.tv_dialog_privacy_title);
            if (tvPrivacyTitle == null) {
                break missingId;
            }

            // All children are found before the root is cast, so a missing child is reported even
            // when the root also has the wrong type.
            return new DialogPrivacyBinding((FrameLayout) rootView, btnPrivacyCancel,
                    btnPrivacyConfirm, tvPrivacyContent, tvPrivacyTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static DialogPrivacyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogPrivacyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the value passed to bind; parent, if given, only shapes
        // its layout parameters.
        View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
