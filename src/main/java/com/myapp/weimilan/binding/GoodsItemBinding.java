/*
 * Wraps an inflated item_goods layout in one object that holds its RelativeLayout root and typed
 * references to eleven views found under it, so callers reach them as fields instead of repeated
 * lookups. A caller either hands a LayoutInflater to inflate, which builds the layout and then
 * calls bind, or passes an existing view straight to bind. bind looks up each id in a fixed order
 * and either returns a fully populated instance or throws. So a returned object never holds a null
 * view, and each field is set once in the private constructor.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myapp.weimilan.R;

public final class GoodsItemBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Kept private and exposed through getRoot typed as RelativeLayout, which is why bind casts
     * the view it receives.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final TextView brandScore;

    @androidx.annotation.NonNull
    public final TextView brandTitle;

    @androidx.annotation.NonNull
    public final TextView itemBrand;

    @androidx.annotation.NonNull
    public final ImageView itemBrandIcon;

    @androidx.annotation.NonNull
    public final ImageView itemImg;

    @androidx.annotation.NonNull
    public final TextView itemPrice;

    @androidx.annotation.NonNull
    public final TextView itemTitle;

    @androidx.annotation.NonNull
    public final FrameLayout frame;

    @androidx.annotation.NonNull
    public final LinearLayout itemContainer;

    @androidx.annotation.NonNull
    public final RelativeLayout videoMask;

    @androidx.annotation.NonNull
    public final ImageView videoPlay;

    /**
     * Private so that instances come only from bind, after every argument has passed its null
     * check.
     */
    private GoodsItemBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull TextView brandScore, @androidx.annotation.NonNull TextView brandTitle,
            @androidx.annotation.NonNull TextView itemBrand, @androidx.annotation.NonNull ImageView itemBrandIcon,
            @androidx.annotation.NonNull ImageView itemImg, @androidx.annotation.NonNull TextView itemPrice,
            @androidx.annotation.NonNull TextView itemTitle, @androidx.annotation.NonNull FrameLayout frame,
            @androidx.annotation.NonNull LinearLayout itemContainer, @androidx.annotation.NonNull RelativeLayout videoMask,
            @androidx.annotation.NonNull ImageView videoPlay) {
        this.rootView = rootView;
        this.brandScore = brandScore;
        this.brandTitle = brandTitle;
        this.itemBrand = itemBrand;
        this.itemBrandIcon = itemBrandIcon;
        this.itemImg = itemImg;
        this.itemPrice = itemPrice;
        this.itemTitle = itemTitle;
        this.frame = frame;
        this.itemContainer = itemContainer;
        this.videoMask = videoMask;
        this.videoPlay = videoPlay;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into layout params, and the
     * view comes back unattached.
     */
    @androidx.annotation.NonNull
    public static GoodsItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static GoodsItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false and attaches with addView below, so parent only supplies layout
        // params and inflate returns the layout's own root rather than the parent, which is what
        // bind needs.
        View root = inflater.inflate(R.layout.item_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must itself be a RelativeLayout, or the cast at the end throws
     * ClassCastException even after all eleven lookups succeed.
     */
    @androidx.annotation.NonNull
    public static GoodsItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // The order of lookups matters only for the error: if both discover_brand_title and
            // video_play are missing, the exception names discover_brand_title because it is
            // checked earlier.
            id = R.id.discover_brand_score;
            TextView brandScore = rootView.findViewById(id);
            if (brandScore == null) {
                break missingId;
            }

            id = R.id.discover_brand_title;
            TextView brandTitle = rootView.findViewById(id);
            if (brandTitle == null) {
                break missingId;
            }

            id = R.id.discover_item_brand;
            TextView itemBrand = rootView.findViewById(id);
            if (itemBrand == null) {
                break missingId;
            }

            id = R.id.discover_item_brand_icon;
            ImageView itemBrandIcon = rootView.findViewById(id);
            if (itemBrandIcon == null) {
                break missingId;
            }

            id = R.id.discover_item_img;
            ImageView itemImg = rootView.findViewById(id);
            if (itemImg == null) {
                break missingId;
            }

            id = R.id.discover_item_price;
            TextView itemPrice = rootView.findViewById(id);
            if (itemPrice == null) {
                break missingId;
            }

            id = R.id.discover_item_title;
            TextView itemTitle = rootView.findViewById(id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout frame = rootView.findViewById(id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.item_container;
            LinearLayout itemContainer = rootView.findViewById(id);
            if (itemContainer == null) {
                break missingId;
            }

            id = R.id.video_mask;
            RelativeLayout videoMask = rootView.findViewById(id);
            if (videoMask == null) {
                break missingId;
            }

            id = R.id.video_play;
            ImageView videoPlay = rootView.findViewById(id);
            if (videoPlay == null) {
                break missingId;
            }

            // Reached only when every one of the eleven lookups returned a non-null view.
            return new GoodsItemBinding((RelativeLayout) rootView, brandScore, brandTitle, itemBrand,
                    itemBrandIcon, itemImg, itemPrice, itemTitle, frame, itemContainer, videoMask,
                    videoPlay);
        }
        // Turns the numeric id of the failed lookup into its full resource name for the message; a
        // missing video_play, for example, reports the package-qualified name ending in
        // id/video_play.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers of bind and inflate never receive a partly
        // bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
