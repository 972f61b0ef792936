/*
 * Wraps the activity_score view tree so callers get typed, non-null references to its twelve named
 * children instead of calling findViewById themselves. The inflate overloads build the tree from
 * R.layout.activity_score, optionally add it to a parent, and pass the root to bind. bind either
 * builds an instance or throws, naming the first id it could not find. Every field is final and
 * set once, and getRoot returns the same view bind received.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.myapp.weimilan.R;

public final class ActivityScoreBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Root of the tree; its RelativeLayout type means bind only succeeds when the top view of the
     * layout is a RelativeLayout.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout root;

    /**
     * This and each public field after it hold the child bind found under the matching id; none is
     * null on a built instance, because bind throws before it reaches the constructor if any
     * lookup returns null.
     */
    @androidx.annotation.NonNull
    public final View bgTop;

    @androidx.annotation.NonNull
    public final RelativeLayout bindCircle;

    @androidx.annotation.NonNull
    public final TextView bindPhone;

    @androidx.annotation.NonNull
    public final TextView bindPhoneDesc;

    @androidx.annotation.NonNull
    public final ImageView imgBind;

    @androidx.annotation.NonNull
    public final TextView lastSignCount;

    @androidx.annotation.NonNull
    public final TextView lastSignDay;

    @androidx.annotation.NonNull
    public final ImageView midouBack;

    @androidx.annotation.NonNull
    public final TextView midouCount;

    @androidx.annotation.NonNull
    public final LinearLayout midouPhone;

    @androidx.annotation.NonNull
    public final ScrollView scrollView;

    @androidx.annotation.NonNull
    public final TextView signCount;

    /**
     * Private, so bind is the only way to get an instance, and every argument has already been
     * found.
     */
    private ActivityScoreBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull View bgTop, @androidx.annotation.NonNull RelativeLayout bindCircle, @androidx.annotation.NonNull TextView bindPhone, @androidx.annotation.NonNull TextView bindPhoneDesc, @androidx.annotation.NonNull ImageView imgBind, @androidx.annotation.NonNull TextView lastSignCount, @androidx.annotation.NonNull TextView lastSignDay, @androidx.annotation.NonNull ImageView midouBack, @androidx.annotation.NonNull TextView midouCount, @androidx.annotation.NonNull LinearLayout midouPhone, @androidx.annotation.NonNull ScrollView scrollView, @androidx.annotation.NonNull TextView signCount) {
        this.root = rootView;
        this.bgTop = bgTop;
        this.bindCircle = bindCircle;
        this.bindPhone = bindPhone;
        this.bindPhoneDesc = bindPhoneDesc;
        this.imgBind = imgBind;
        this.lastSignCount = lastSignCount;
        this.lastSignDay = lastSignDay;
        this.midouBack = midouBack;
        this.midouCount = midouCount;
        this.midouPhone = midouPhone;
        this.scrollView = scrollView;
        this.signCount = signCount;
    }

    /**
     * Looks up the children in a fixed order and stops at the first missing one, so a later
     * missing view is not reported until the earlier ones exist.
     */
    @androidx.annotation.NonNull
    public static ActivityScoreBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Any break leaves this block and falls through to the throw below; the return inside it
        // is the only normal exit.
        missingId: {
            // For example, if bg_top is found but bind_circle is not, id holds R.id.bind_circle at
            // the break, and the error names that view.
            id = R.id.bg_top;
            View bgTop = rootView.findViewById(R.id.bg_top);
            if (bgTop == null) {
                break missingId;
            }

            id = R.id.bind_circle;
            RelativeLayout bindCircle = rootView.findViewById(R.id.bind_circle);
            if (bindCircle == null) {
                break missingId;
            }

            id = R.id.bind_phone;
            TextView bindPhone = rootView.findViewById(R.id.bind_phone);
            if (bindPhone == null) {
                break missingId;
            }

            id = R.id.bind_phone_desc;
            TextView bindPhoneDesc = rootView.findViewById(R.id.bind_phone_desc);
            if (bindPhoneDesc == null) {
                break missingId;
            }

            id = R.id.img_bind;
            ImageView imgBind = rootView.findViewById(R.id.img_bind);
            if (imgBind == null) {
                break missingId;
            }

            id = R.id.last_sign_count;
            TextView lastSignCount = rootView.findViewById(R.id.last_sign_count);
            if (lastSignCount == null) {
                break missingId;
            }

            id = R.id.last_sign_day;
            TextView lastSignDay = rootView.findViewById(R.id.last_sign_day);
            if (lastSignDay == null) {
                break missingId;
            }

            id = R.id.midou_back;
            ImageView midouBack = rootView.findViewById(R.id.midou_back);
            if (midouBack == null) {
                break missingId;
            }

            id = R.id.midou_count;
            TextView midouCount = rootView.findViewById(R.id.midou_count);
            if (midouCount == null) {
                break missingId;
            }

            id = R.id.midou_phone;
            LinearLayout midouPhone = rootView.findViewById(R.id.midou_phone);
            if (midouPhone == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = rootView.findViewById(R.id.scroll_view);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sign_count;
            TextView signCount = rootView.findViewById(R.id.sign_count);
            if (signCount == null) {
                break missingId;
            }

            // The cast runs after all lookups, so a tree whose top view is not a RelativeLayout
            // fails here with ClassCastException rather than with the missing-view error.
            return new ActivityScoreBinding((RelativeLayout) rootView, bgTop, bindCircle, bindPhone,
                    bindPhoneDesc, imgBind, lastSignCount, lastSignDay, midouBack, midouCount,
                    midouPhone, scrollView, signCount);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows the id as it is written in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same as the three-argument form with no parent, so the root gets no layout parameters from a
     * container.
     */
    @androidx.annotation.NonNull
    public static ActivityScoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityScoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the inflater uses parent only to build the root's layout
        // parameters; with true it would return the parent, and bind would then search the wrong
        // view.
        View root = inflater.inflate(R.layout.activity_score, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Narrows the View return type of the interface to RelativeLayout, so callers need no cast.
     */
    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
