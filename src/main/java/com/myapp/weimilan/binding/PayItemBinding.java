/*
 * Gives typed access to the four views of the layout_pay_item layout, a CheckBox and three
 * TextViews under a LinearLayout root. inflate creates the layout and hands it to bind. bind
 * resolves each id in turn and either builds the instance or throws, naming the first id it did
 * not find. All references are final, set once, and non-null in any returned instance.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.weimilan.R;

public final class PayItemBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final CheckBox payCheckBox;

    @androidx.annotation.NonNull
    public final TextView payTextIcon;

    @androidx.annotation.NonNull
    public final TextView balance;

    @androidx.annotation.NonNull
    public final TextView freeTag;

    /**
     * Only bind calls this, and only after each lookup has succeeded.
     */
    private PayItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull CheckBox payCheckBox, @androidx.annotation.NonNull TextView payTextIcon,
            @androidx.annotation.NonNull TextView balance, @androidx.annotation.NonNull TextView freeTag) {
        this.rootView = rootView;
        this.payCheckBox = payCheckBox;
        this.payTextIcon = payTextIcon;
        this.balance = balance;
        this.freeTag = freeTag;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PayItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PayItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params here; attachment waits for addView so that
        // the method still returns the item root and not the parent.
        View root = inflater.inflate(R.layout.layout_pay_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PayItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // Lookups run in the order cb_pay, pay_text_icon, tv_balance, tv_free_tag; if
            // tv_balance and tv_free_tag are both absent, the message names tv_balance.
            id = R.id.cb_pay;
            CheckBox payCheckBox = rootView.findViewById(id);
            if (payCheckBox == null) {
                break missingId;
            }

            id = R.id.pay_text_icon;
            TextView payTextIcon = rootView.findViewById(id);
            if (payTextIcon == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView balance = rootView.findViewById(id);
            if (balance == null) {
                break missingId;
            }

            id = R.id.tv_free_tag;
            TextView freeTag = rootView.findViewById(id);
            if (freeTag == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout for this cast to succeed.
            return new PayItemBinding((LinearLayout) rootView, payCheckBox, payTextIcon, balance,
                    freeTag);
        }
        // Converts the stored id into its resource name so the exception text points to the view
        // in the layout file.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
