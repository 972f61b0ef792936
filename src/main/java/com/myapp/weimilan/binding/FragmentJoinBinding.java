/*
 * Collects thirty-one child views of the fragment_join layout under a LinearLayout root into final
 * fields: six EditTexts, five ImageViews, ten TextViews, a RadioGroup with two RadioButtons, six
 * plain Views and a ConstraintLayout Barrier. The static inflate methods build the tree from the
 * layout resource and pass its root to bind, and bind can also be called directly on a tree built
 * elsewhere. bind resolves every id in one fixed sequence. It either returns a binding with all
 * fields set or throws a NullPointerException naming the first id it did not find. Nothing is
 * reassigned after construction, so each field refers to the same view for the binding's whole
 * life.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

/**
 * Public final fields give direct access to the views, while the root stays private and is reached
 * through getRoot, as the ViewBinding interface requires.
 */
public final class FragmentJoinBinding implements ViewBinding {
    /**
     * The value getRoot returns; it is the same object bind received, held under the narrower
     * LinearLayout type.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;
    /**
     * The six EditText fields, etAddress through etUsername, are the editable inputs of this
     * layout; bind resolves them first, in the order they are declared here.
     */
    @androidx.annotation.NonNull
    public final EditText etAddress;
    @androidx.annotation.NonNull
    public final EditText etEmail;
    @androidx.annotation.NonNull
    public final EditText etPhone;
    @androidx.annotation.NonNull
    public final EditText etSellFor;
    @androidx.annotation.NonNull
    public final EditText etStoreName;
    @androidx.annotation.NonNull
    public final EditText etUsername;
    /**
     * The five ImageView fields are resolved right after the EditTexts. bind casts each lookup to
     * ImageView, so an id that points at a view which is not an ImageView fails with
     * ClassCastException, not with the missing-view message.
     */
    @androidx.annotation.NonNull
    public final ImageView imgJoinBaseTitle;
    @androidx.annotation.NonNull
    public final ImageView imgJoinFileTitle;
    @androidx.annotation.NonNull
    public final ImageView imgJoinUploadCert;
    @androidx.annotation.NonNull
    public final ImageView imgJoinUploadHead;
    @androidx.annotation.NonNull
    public final ImageView imgJoinUploadNation;
    /**
     * The seven join-prefixed TextViews follow in bind. Each is typed as plain TextView, so a
     * subclass such as an EditText or Button placed under the same id still passes the cast.
     */
    @androidx.annotation.NonNull
    public final TextView joinAddress;
    @androidx.annotation.NonNull
    public final TextView joinEmail;
    @androidx.annotation.NonNull
    public final TextView joinPhone;
    @androidx.annotation.NonNull
    public final TextView joinSellFor;
    @androidx.annotation.NonNull
    public final TextView joinStoreName;
    @androidx.annotation.NonNull
    public final TextView joinStoreType;
    @androidx.annotation.NonNull
    public final TextView joinUsername;
    /**
     * radioStoreType and its two RadioButtons are separate fields; bind checks only that each id
     * exists somewhere under the root, not that the buttons sit inside this group.
     */
    @androidx.annotation.NonNull
    public final RadioGroup radioStoreType;
    @androidx.annotation.NonNull
    public final RadioButton radioStoreTypeEnterprise;
    @androidx.annotation.NonNull
    public final RadioButton radioStoreTypePerson;
    /**
     * split1 to split6 are typed as plain View, so bind checks only their presence and accepts any
     * view class under those ids.
     */
    @androidx.annotation.NonNull
    public final View split1;
    @androidx.annotation.NonNull
    public final View split2;
    @androidx.annotation.NonNull
    public final View split3;
    @androidx.annotation.NonNull
    public final View split4;
    @androidx.annotation.NonNull
    public final View split5;
    @androidx.annotation.NonNull
    public final View split6;
    /**
     * The Barrier is a ConstraintLayout helper view; it is looked up and stored like any other
     * child, and the binding does nothing with the ids it references.
     */
    @androidx.annotation.NonNull
    public final Barrier titleBarrier;
    /**
     * txtFileTile and the two notice TextViews are the last three lookups in bind, so a failure on
     * any of them means every earlier id was present.
     */
    @androidx.annotation.NonNull
    public final TextView txtFileTile;
    @androidx.annotation.NonNull
    public final TextView txtNoticeEnterprise;
    @androidx.annotation.NonNull
    public final TextView txtNoticePerson;

    /**
     * Takes thirty-two parameters, the root plus one for each field in declaration order, and only
     * assigns them; the non-null guarantee for every field comes from the checks in bind.
     */
    private FragmentJoinBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                @androidx.annotation.NonNull EditText etAddress,
                                @androidx.annotation.NonNull EditText etEmail,
                                @androidx.annotation.NonNull EditText etPhone,
                                @androidx.annotation.NonNull EditText etSellFor,
                                @androidx.annotation.NonNull EditText etStoreName,
                                @androidx.annotation.NonNull EditText etUsername,
                                @androidx.annotation.NonNull ImageView imgJoinBaseTitle,
                                @androidx.annotation.NonNull ImageView imgJoinFileTitle,
                                @androidx.annotation.NonNull ImageView imgJoinUploadCert,
                                @androidx.annotation.NonNull ImageView imgJoinUploadHead,
                                @androidx.annotation.NonNull ImageView imgJoinUploadNation,
                                @androidx.annotation.NonNull TextView joinAddress,
                                @androidx.annotation.NonNull TextView joinEmail,
                                @androidx.annotation.NonNull TextView joinPhone,
                                @androidx.annotation.NonNull TextView joinSellFor,
                                @androidx.annotation.NonNull TextView joinStoreName,
                                @androidx.annotation.NonNull TextView joinStoreType,
                                @androidx.annotation.NonNull TextView joinUsername,
                                @androidx.annotation.NonNull RadioGroup radioStoreType,
                                @androidx.annotation.NonNull RadioButton radioStoreTypeEnterprise,
                                @androidx.annotation.NonNull RadioButton radioStoreTypePerson,
                                @androidx.annotation.NonNull View split1,
                                @androidx.annotation.NonNull View split2,
                                @androidx.annotation.NonNull View split3,
                                @androidx.annotation.NonNull View split4,
                                @androidx.annotation.NonNull View split5,
                                @androidx.annotation.NonNull View split6,
                                @androidx.annotation.NonNull Barrier titleBarrier,
                                @androidx.annotation.NonNull TextView txtFileTile,
                                @androidx.annotation.NonNull TextView txtNoticeEnterprise,
                                @androidx.annotation.NonNull TextView txtNoticePerson) {
        // Assignments match the parameters one to one. A new field has to be added to the
        // parameter list, to this block and to the constructor call in bind, at the same position
        // in each.
        this.rootView = rootView;
        this.etAddress = etAddress;
        this.etEmail = etEmail;
        this.etPhone = etPhone;
        this.etSellFor = etSellFor;
        this.etStoreName = etStoreName;
        this.etUsername = etUsername;
        this.imgJoinBaseTitle = imgJoinBaseTitle;
        this.imgJoinFileTitle = imgJoinFileTitle;
        this.imgJoinUploadCert = imgJoinUploadCert;
        this.imgJoinUploadHead = imgJoinUploadHead;
        this.imgJoinUploadNation = imgJoinUploadNation;
        this.joinAddress = joinAddress;
        this.joinEmail = joinEmail;
        this.joinPhone = joinPhone;
        this.joinSellFor = joinSellFor;
        this.joinStoreName = joinStoreName;
        this.joinStoreType = joinStoreType;
        this.joinUsername = joinUsername;
        this.radioStoreType = radioStoreType;
        this.radioStoreTypeEnterprise = radioStoreTypeEnterprise;
        this.radioStoreTypePerson = radioStoreTypePerson;
        this.split1 = split1;
        this.split2 = split2;
        this.split3 = split3;
        this.split4 = split4;
        this.split5 = split5;
        this.split6 = split6;
        this.titleBarrier = titleBarrier;
        this.txtFileTile = txtFileTile;
        this.txtNoticeEnterprise = txtNoticeEnterprise;
        this.txtNoticePerson = txtNoticePerson;
    }

    /**
     * findViewById searches view and all its descendants, so each id must appear somewhere in the
     * tree under view, not necessarily as a direct child. The nested ifs stop at the first null:
     * once one lookup fails, no later one runs, and control drops straight to the throw below. For
     * example, with et_address, et_email and et_phone present but et_sell_for absent, four lookups
     * run, id ends as R.id.et_sell_for, and that name appears in the exception.
     */
    @androidx.annotation.NonNull
    public static FragmentJoinBinding bind(@androidx.annotation.NonNull View view) {
        // id holds the view being looked up, so a missing one can be reported
        int id = R.id.et_address;
        // Setting id before each lookup, rather than after a failure, lets the single throw at the
        // end report the right id for whichever check failed. A lookup added here needs its own id
        // assignment before it, or the message will name the previous id.
        EditText etAddress = (EditText) view.findViewById(R.id.et_address);
        // Each null check guards every step after it. The constructor call sits at the innermost
        // level, so it can be reached only through all thirty-one checks.
        if (etAddress != null) {
            id = R.id.et_email;
            EditText etEmail = (EditText) view.findViewById(R.id.et_email);
            if (etEmail != null) {
                id = R.id.et_phone;
                EditText etPhone = (EditText) view.findViewById(R.id.et_phone);
                if (etPhone != null) {
                    id = R.id.et_sell_for;
                    EditText etSellFor = (EditText) view.findViewById(R.id.et_sell_for);
                    if (etSellFor != null) {
                        id = R.id.et_store_name;
                        EditText etStoreName = (EditText) view.findViewById(R.id.et_store_name);
                        if (etStoreName != null) {
                            id = R.id.et_username;
                            EditText etUsername = (EditText) view.findViewById(R.id.et_username);
                            if (etUsername != null) {
                                id = R.id.img_join_base_title;
                                ImageView imgJoinBaseTitle = (ImageView) view.findViewById(R.id.img_join_base_title);
                                if (imgJoinBaseTitle != null) {
                                    id = R.id.img_join_file_title;
                                    ImageView imgJoinFileTitle = (ImageView) view.findViewById(R.id.img_join_file_title);
                                    if (imgJoinFileTitle != null) {
                                        id = R.id.img_join_upload_cert;
                                        ImageView imgJoinUploadCert = (ImageView) view.findViewById(R.id.img_join_upload_cert);
                                        if (imgJoinUploadCert != null) {
                                            id = R.id.img_join_upload_head;
                                            ImageView imgJoinUploadHead = (ImageView) view.findViewById(R.id.img_join_upload_head);
                                            if (imgJoinUploadHead != null) {
                                                id = R.id.img_join_upload_nation;
                                                ImageView imgJoinUploadNation = (ImageView) view.findViewById(R.id.img_join_upload_nation);
                                                if (imgJoinUploadNation != null) {
                                                    id = R.id.join_address;
                                                    TextView joinAddress = (TextView) view.findViewById(R.id.join_address);
                                                    if (joinAddress != null) {
                                                        id = R.id.join_email;
                                                        TextView joinEmail = (TextView) view.findViewById(R.id.join_email);
                                                        if (joinEmail != null) {
                                                            id = R.id.join_phone;
                                                            TextView joinPhone = (TextView) view.findViewById(R.id.join_phone);
                                                            if (joinPhone != null) {
                                                                id = R.id.join_sell_for;
                                                                TextView joinSellFor = (TextView) view.findViewById(R.id.join_sell_for);
                                                                if (joinSellFor != null) {
                                                                    id = R.id.join_store_name;
                                                                    TextView joinStoreName = (TextView) view.findViewById(R.id.join_store_name);
                                                                    if (joinStoreName != null) {
                                                                        id = R.id.join_store_type;
                                                                        TextView joinStoreType = (TextView) view.findViewById(R.id.join_store_type);
                                                                        if (joinStoreType != null) {
                                                                            id = R.id.join_username;
                                                                            TextView joinUsername = (TextView) view.findViewById(R.id.join_username);
                                                                            if (joinUsername != null) {
                                                                                id = R.id.radio_store_type;
                                                                                // The RadioGroup is checked before its buttons, and
                                                                                // each button id is checked separately, so removing
                                                                                // one button from the layout makes bind fail even if
                                                                                // the group remains.
                                                                                RadioGroup radioStoreType = (RadioGroup) view.findViewById(R.id.radio_store_type);
                                                                                if (radioStoreType != null) {
                                                                                    id = R.id.radio_store_type_enterprise;
                                                                                    RadioButton radioStoreTypeEnterprise = (RadioButton) view.findViewById(R.id.radio_store_type_enterprise);
                                                                                    if (radioStoreTypeEnterprise != null) {
                                                                                        id = R.id.radio_store_type_person;
                                                                                        RadioButton radioStoreTypePerson = (RadioButton) view.findViewById(R.id.radio_store_type_person);
                                                                                        if (radioStoreTypePerson != null) {
                                                                                            id = R.id.split1;
                                                                                            // No cast is needed on the split lookups, because
                                                                                            // their variables have the View type the fields are
                                                                                            // declared with.
                                                                                            View split1 = view.findViewById(R.id.split1);
                                                                                            if (split1 != null) {
                                                                                                id = R.id.split2;
                                                                                                View split2 = view.findViewById(R.id.split2);
                                                                                                if (split2 != null) {
                                                                                                    id = R.id.split3;
                                                                                                    View split3 = view.findViewById(R.id.split3);
                                                                                                    if (split3 != null) {
                                                                                                        id = R.id.split4;
                                                                                                        View split4 = view.findViewById(R.id.split4);
                                                                                                        if (split4 != null) {
                                                                                                            id = R.id.split5;
                                                                                                            View split5 = view.findViewById(R.id.split5);
                                                                                                            if (split5 != null) {
                                                                                                                id = R.id.split6;
                                                                                                                View split6 = view.findViewById(R.id.split6);
                                                                                                                if (split6 != null) {
                                                                                                                    id = R.id.title_barrier;
                                                                                                                    // A Barrier is a View, so findViewById returns it
                                                                                                                    // like any other child; the cast fails only if
                                                                                                                    // title_barrier names a view of a different class.
                                                                                                                    Barrier titleBarrier = (Barrier) view.findViewById(R.id.title_barrier);
                                                                                                                    if (titleBarrier != null) {
                                                                                                                        id = R.id.txt_file_tile;
                                                                                                                        TextView txtFileTile = (TextView) view.findViewById(R.id.txt_file_tile);
                                                                                                                        if (txtFileTile != null) {
                                                                                                                            id = R.id.txt_notice_enterprise;
                                                                                                                            TextView txtNoticeEnterprise = (TextView) view.findViewById(R.id.txt_notice_enterprise);
                                                                                                                            if (txtNoticeEnterprise != null) {
                                                                                                                                id = R.id.txt_notice_person;
                                                                                                                                // This is the thirty-first and last lookup; reaching
                                                                                                                                // the return below means every field argument is
                                                                                                                                // non-null.
                                                                                                                                TextView txtNoticePerson = (TextView) view.findViewById(R.id.txt_notice_person);
                                                                                                                                if (txtNoticePerson != null) {
                                                                                                                                    // The root is cast to LinearLayout only here, so a
                                                                                                                                    // root of the wrong type is detected after all child
                                                                                                                                    // lookups, not before them.
                                                                                                                                    return new FragmentJoinBinding((LinearLayout) view, etAddress, etEmail, etPhone, etSellFor, etStoreName, etUsername, imgJoinBaseTitle, imgJoinFileTitle, imgJoinUploadCert, imgJoinUploadHead, imgJoinUploadNation, joinAddress, joinEmail, joinPhone, joinSellFor, joinStoreName, joinStoreType, joinUsername, radioStoreType, radioStoreTypeEnterprise, radioStoreTypePerson, split1, split2, split3, split4, split5, split6, titleBarrier, txtFileTile, txtNoticeEnterprise, txtNoticePerson);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever check failed; getResourceName maps the integer id back to its
        // package:type/name string, so the message points at the layout entry rather than a raw
        // number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * detached; the caller must add getRoot() to a hierarchy itself.
     */
    @androidx.annotation.NonNull
    public static FragmentJoinBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Shared by both inflate forms; the one-argument version calls this with a null viewGroup and
     * false.
     */
    @androidx.annotation.NonNull
    public static FragmentJoinBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false gives the root layout params generated by
        // viewGroup and keeps the return value as the inflated root itself, which bind needs. With
        // true the inflater would return viewGroup, and the lookups and LinearLayout cast in bind
        // would then apply to the parent.
        View root = layoutInflater.inflate(R.layout.fragment_join, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true. The view is added before bind
        // runs, so if bind fails, the view stays attached to viewGroup.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // The result of bind is returned as is; if any child is missing, the exception from bind
        // propagates out of inflate.
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
