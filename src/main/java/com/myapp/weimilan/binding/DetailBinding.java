/*
 * Gathers the activity_detail layout into one object that holds its ConstraintLayout root and
 * twelve required views found under it. Both inflate overloads inflate that layout and pass the
 * result to bind, which can also take a view inflated elsewhere. bind searches for the IDs in a
 * fixed order and builds the object only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.RoundProgressBarWidthNumber;

public final class DetailBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, unlike the LinearLayout roots of the other bindings here, so
     * getRoot returns that type.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView bottomBuy;

    @NonNull
    public final TextView bottomCar;

    @NonNull
    public final ImageView bottomFavous;

    @NonNull
    public final LinearLayout bottomMessage;

    @NonNull
    public final ImageView bottomShare;

    @NonNull
    public final View frameMask;

    @NonNull
    public final LinearLayout llBottom;

    /**
     * Bound from R.id.progress_bar_1. The underscore before the digit does not appear in the field
     * name.
     */
    @NonNull
    public final RoundProgressBarWidthNumber progressBar1;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final FrameLayout videoFullContainer;

    /**
     * Private, so bind is its only caller, and bind passes only views that were found.
     */
    private DetailBinding(@NonNull ConstraintLayout root, @NonNull TextView bottomBuy,
            @NonNull TextView bottomCar, @NonNull ImageView bottomFavous,
            @NonNull LinearLayout bottomMessage, @NonNull ImageView bottomShare, @NonNull View frameMask,
            @NonNull LinearLayout llBottom, @NonNull RoundProgressBarWidthNumber progressBar1,
            @NonNull RecyclerView recycler, @NonNull TextView title, @NonNull Toolbar toolBar,
            @NonNull FrameLayout videoFullContainer) {
        this.root = root;
        this.bottomBuy = bottomBuy;
        this.bottomCar = bottomCar;
        this.bottomFavous = bottomFavous;
        this.bottomMessage = bottomMessage;
        this.bottomShare = bottomShare;
        this.frameMask = frameMask;
        this.llBottom = llBottom;
        this.progressBar1 = progressBar1;
        this.recycler = recycler;
        this.title = title;
        this.toolBar = toolBar;
        this.videoFullContainer = videoFullContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and does not attach the view. The caller places the returned root
     * itself.
     */
    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because it is used directly for addView.
     */
    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. With true, the inflater would return parent rather
        // than the layout root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout. The cast happens only after all twelve lookups succeed.
     */
    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a failure it still holds the ID whose lookup
        // returned null.
        int id;
        missingId: {
            id = R.id.bottom_buy;
            TextView bottomBuy = rootView.findViewById(R.id.bottom_buy);
            if (bottomBuy != null) {
                id = R.id.bottom_car;
                TextView bottomCar = rootView.findViewById(R.id.bottom_car);
                if (bottomCar != null) {
                    id = R.id.bottom_favous;
                    ImageView bottomFavous = rootView.findViewById(R.id.bottom_favous);
                    if (bottomFavous != null) {
                        id = R.id.bottom_message;
                        LinearLayout bottomMessage = rootView.findViewById(R.id.bottom_message);
                        if (bottomMessage != null) {
                            id = R.id.bottom_share;
                            ImageView bottomShare = rootView.findViewById(R.id.bottom_share);
                            if (bottomShare != null) {
                                id = R.id.frame_mask;
                                View frameMask = rootView.findViewById(R.id.frame_mask);
                                if (frameMask != null) {
                                    id = R.id.ll_bottom;
                                    LinearLayout llBottom = rootView.findViewById(R.id.ll_bottom);
                                    if (llBottom != null) {
                                        id = R.id.progress_bar_1;
                                        RoundProgressBarWidthNumber progressBar1 = rootView.findViewById(R.id.progress_bar_1);
                                        if (progressBar1 != null) {
                                            id = R.id.recycler;
                                            RecyclerView recycler = rootView.findViewById(R.id.recycler);
                                            if (recycler != null) {
                                                id = R.id.title;
                                                TextView title = rootView.findViewById(R.id.title);
                                                if (title != null) {
                                                    id = R.id.tool_bar;
                                                    Toolbar toolBar = rootView.findViewById(R.id.tool_bar);
                                                    if (toolBar != null) {
                                                        // This is the last lookup. Only when it also
                                                        // succeeds does the method return instead of
                                                        // reaching the break.
                                                        id = R.id.video_full_container;
                                                        FrameLayout videoFullContainer = rootView.findViewById(R.id.video_full_container);
                                                        if (videoFullContainer != null) {
                                                            return new DetailBinding((ConstraintLayout) rootView,
                                                                    bottomBuy, bottomCar, bottomFavous, bottomMessage, bottomShare,
                                                                    frameMask, llBottom, progressBar1, recycler, title, toolBar,
                                                                    videoFullContainer);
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
            // Any null lookup ends up here. Control skips the return and goes on to build the
            // error message.
            break missingId;
        }
        // Resolves the integer ID to its resource name, so the exception text names the layout ID
        // that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
