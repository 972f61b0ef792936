/*
 * Wraps the inflated activity_main_layout tree in an object whose final fields point at nineteen
 * named child views, so callers reach them without repeated findViewById calls. A binding comes
 * either from inflate, which builds the tree from the layout resource and hands its root to bind,
 * or from bind alone on a tree that already exists. bind looks each child up by id in one fixed
 * order and builds the object only if every lookup succeeds; otherwise it throws, naming the first
 * id it could not find. The fields never change after construction, and getRoot returns the
 * RelativeLayout at the top of the tree.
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
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.ExMainViewPager;

/**
 * The constructor is private, so the static bind and inflate methods are the only way to get an
 * instance, and each instance has passed every null check in bind.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * This is the exact view bind was given, so a binding made from an existing tree refers to
     * that tree itself; it is reached only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The five container fields mix LinearLayout and RelativeLayout, each matching the variable
     * type it is assigned from in bind; if a container's class changes in the layout, its type
     * here must change too, or bind fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout bottomDiscover;

    @NonNull
    public final RelativeLayout bottomMessage;

    @NonNull
    public final LinearLayout bottomMy;

    @NonNull
    public final LinearLayout bottomShopping;

    @NonNull
    public final RelativeLayout bottomVideo;

    /**
     * findViewById infers this project-specific type from the assignment in bind, so a view with
     * frame_main of another class makes bind throw ClassCastException instead of the missing-view
     * message.
     */
    @NonNull
    public final ExMainViewPager frameMain;

    /**
     * The five ImageViews and seven TextViews below are looked up after frame_main, in the same
     * order they are declared here.
     */
    @NonNull
    public final ImageView imgBottomDiscover;

    @NonNull
    public final ImageView imgBottomMessage;

    @NonNull
    public final ImageView imgBottomMy;

    @NonNull
    public final ImageView imgBottomShop;

    @NonNull
    public final ImageView imgBottomVideo;

    @NonNull
    public final TextView messageCount;

    @NonNull
    public final TextView tvBottomCar;

    @NonNull
    public final TextView tvBottomDiscover;

    @NonNull
    public final TextView tvBottomMessage;

    @NonNull
    public final TextView tvBottomMy;

    @NonNull
    public final TextView tvBottomShopping;

    @NonNull
    public final TextView tvMainCar;

    @NonNull
    public final LinearLayout videoCar;

    /**
     * Only assigns; it does no lookups, so the non-null guarantee on every field comes from the
     * checks in bind, and each argument must belong to the rootView tree for the fields to
     * describe one layout.
     */
    private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomDiscover,
                                @NonNull RelativeLayout bottomMessage, @NonNull LinearLayout bottomMy,
                                @NonNull LinearLayout bottomShopping, @NonNull RelativeLayout bottomVideo,
                                @NonNull ExMainViewPager frameMain, @NonNull ImageView imgBottomDiscover,
                                @NonNull ImageView imgBottomMessage, @NonNull ImageView imgBottomMy,
                                @NonNull ImageView imgBottomShop, @NonNull ImageView imgBottomVideo,
                                @NonNull TextView messageCount, @NonNull TextView tvBottomCar,
                                @NonNull TextView tvBottomDiscover, @NonNull TextView tvBottomMessage,
                                @NonNull TextView tvBottomMy, @NonNull TextView tvBottomShopping,
                                @NonNull TextView tvMainCar, @NonNull LinearLayout videoCar) {
        this.rootView = rootView;
        this.bottomDiscover = bottomDiscover;
        this.bottomMessage = bottomMessage;
        this.bottomMy = bottomMy;
        this.bottomShopping = bottomShopping;
        this.bottomVideo = bottomVideo;
        this.frameMain = frameMain;
        this.imgBottomDiscover = imgBottomDiscover;
        this.imgBottomMessage = imgBottomMessage;
        this.imgBottomMy = imgBottomMy;
        this.imgBottomShop = imgBottomShop;
        this.imgBottomVideo = imgBottomVideo;
        this.messageCount = messageCount;
        this.tvBottomCar = tvBottomCar;
        this.tvBottomDiscover = tvBottomDiscover;
        this.tvBottomMessage = tvBottomMessage;
        this.tvBottomMy = tvBottomMy;
        this.tvBottomShopping = tvBottomShopping;
        this.tvMainCar = tvMainCar;
        this.videoCar = videoCar;
    }

    /**
     * Each findViewById searches rootView and its descendants. A lookup runs only when all earlier
     * ones returned non-null, so exactly one missing id is reported. For example, if
     * bottom_discover is present but bottom_message is absent, the nesting stops after the second
     * lookup, id still holds R.id.bottom_message, and the exception names that resource.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported
        int id;
        id = R.id.bottom_discover;
        LinearLayout bottomDiscover = rootView.findViewById(id);
        if (bottomDiscover != null) {
            id = R.id.bottom_message;
            RelativeLayout bottomMessage = rootView.findViewById(id);
            if (bottomMessage != null) {
                id = R.id.bottom_my;
                LinearLayout bottomMy = rootView.findViewById(id);
                if (bottomMy != null) {
                    id = R.id.bottom_shopping;
                    LinearLayout bottomShopping = rootView.findViewById(id);
                    if (bottomShopping != null) {
                        id = R.id.bottom_video;
                        RelativeLayout bottomVideo = rootView.findViewById(id);
                        if (bottomVideo != null) {
                            id = R.id.frame_main;
                            ExMainViewPager frameMain = rootView.findViewById(id);
                            if (frameMain != null) {
                                id = R.id.img_bottom_discover;
                                ImageView imgBottomDiscover = rootView.findViewById(id);
                                if (imgBottomDiscover != null) {
                                    id = R.id.img_bottom_message;
                                    ImageView imgBottomMessage = rootView.findViewById(id);
                                    if (imgBottomMessage != null) {
                                        id = R.id.img_bottom_my;
                                        ImageView imgBottomMy = rootView.findViewById(id);
                                        if (imgBottomMy != null) {
                                            id = R.id.img_bottom_shop;
                                            ImageView imgBottomShop = rootView.findViewById(id);
                                            if (imgBottomShop != null) {
                                                id = R.id.img_bottom_video;
                                                ImageView imgBottomVideo = rootView.findViewById(id);
                                                if (imgBottomVideo != null) {
                                                    id = R.id.message_count;
                                                    TextView messageCount = rootView.findViewById(id);
                                                    if (messageCount != null) {
                                                        id = R.id.tv_bottom_car;
                                                        TextView tvBottomCar = rootView.findViewById(id);
                                                        if (tvBottomCar != null) {
                                                            id = R.id.tv_bottom_discover;
                                                            TextView tvBottomDiscover = rootView.findViewById(id);
                                                            if (tvBottomDiscover != null) {
                                                                id = R.id.tv_bottom_message;
                                                                TextView tvBottomMessage = rootView.findViewById(id);
                                                                if (tvBottomMessage != null) {
                                                                    id = R.id.tv_bottom_my;
                                                                    TextView tvBottomMy = rootView.findViewById(id);
                                                                    if (tvBottomMy != null) {
                                                                        id = R.id.tv_bottom_shopping;
                                                                        TextView tvBottomShopping = rootView.findViewById(id);
                                                                        if (tvBottomShopping != null) {
                                                                            id = R.id.tv_main_car;
                                                                            TextView tvMainCar = rootView.findViewById(id);
                                                                            if (tvMainCar != null) {
                                                                                id = R.id.video_car;
                                                                                LinearLayout videoCar = rootView.findViewById(id);
                                                                                if (videoCar != null) {
                                                                                    // Reached only when all nineteen lookups succeeded;
                                                                                    // the cast here is where a root that is not a
                                                                                    // RelativeLayout is rejected, after every child was
                                                                                    // found.
                                                                                    return new ActivityMainBinding((RelativeLayout) rootView, bottomDiscover,
                                                                                            bottomMessage, bottomMy, bottomShopping, bottomVideo, frameMain,
                                                                                            imgBottomDiscover, imgBottomMessage, imgBottomMy, imgBottomShop,
                                                                                            imgBottomVideo, messageCount, tvBottomCar, tvBottomDiscover,
                                                                                            tvBottomMessage, tvBottomMy, tvBottomShopping, tvMainCar,
                                                                                            videoCar);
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
        // Control falls through to here from whichever check failed; getResourceName turns the
        // stored integer into its package:type/name form, so the message points at the layout
        // entry rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never hold a binding with an unset
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached; the caller must place getRoot() in a hierarchy itself, for example through
     * setContentView.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params that match
        // parent while still returning the inflated view itself, which bind needs; with true the
        // inflater would return parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_main_layout, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing child still throws, and the view stays in
        // parent when that happens.
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
