/*
 * Gathers the frag_shop layout into an object that exposes its LinearLayout root and eight
 * required views as final fields. The inflate overloads inflate that layout and hand it to bind.
 * bind checks each ID in order and either builds the object or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.StatusBarViewStub;

public final class ShopFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final View frameMask;

    @NonNull
    public final ImageView shopMessage;

    @NonNull
    public final LinearLayout shopSearch;

    @NonNull
    public final TextView shopTitle;

    @NonNull
    public final TabLayout tab;

    @NonNull
    public final Toolbar toolBar;

    /**
     * Typed as StatusBarViewStub here, while the same ID is a plain View in CommentDetailBinding.
     * The lookup result is cast to the declared type, so a different view class under tool_top
     * throws a ClassCastException.
     */
    @NonNull
    public final StatusBarViewStub toolTop;

    @NonNull
    public final ViewPager vpContent;

    private ShopFragmentBinding(@NonNull LinearLayout root, @NonNull View frameMask,
            @NonNull ImageView shopMessage, @NonNull LinearLayout shopSearch, @NonNull TextView shopTitle,
            @NonNull TabLayout tab, @NonNull Toolbar toolBar, @NonNull StatusBarViewStub toolTop,
            @NonNull ViewPager vpContent) {
        this.root = root;
        this.frameMask = frameMask;
        this.shopMessage = shopMessage;
        this.shopSearch = shopSearch;
        this.shopTitle = shopTitle;
        this.tab = tab;
        this.toolBar = toolBar;
        this.toolTop = toolTop;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is needed only when attachToParent is true. When it is false, parent is used just to
     * build the root's layout params.
     */
    @NonNull
    public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root, not parent, so the binding's root is the frag_shop view
        // even when it has been attached.
        return bind(root);
    }

    /**
     * The lookup order is frame_mask, shop_message, shop_search, shop_title, tab, tool_bar,
     * tool_top, vp_content. The first ID not found stops the chain and is the one reported.
     */
    @NonNull
    public static ShopFragmentBinding bind(@NonNull View rootView) {
        // Set before each lookup, so that after a null result it still identifies the view that
        // was missing.
        int id;
        missingId: {
            id = R.id.frame_mask;
            View frameMask = rootView.findViewById(R.id.frame_mask);
            if (frameMask != null) {
                id = R.id.shop_message;
                ImageView shopMessage = rootView.findViewById(R.id.shop_message);
                if (shopMessage != null) {
                    id = R.id.shop_search;
                    LinearLayout shopSearch = rootView.findViewById(R.id.shop_search);
                    if (shopSearch != null) {
                        id = R.id.shop_title;
                        TextView shopTitle = rootView.findViewById(R.id.shop_title);
                        if (shopTitle != null) {
                            id = R.id.tab;
                            TabLayout tab = rootView.findViewById(R.id.tab);
                            if (tab != null) {
                                id = R.id.tool_bar;
                                Toolbar toolBar = rootView.findViewById(R.id.tool_bar);
                                if (toolBar != null) {
                                    id = R.id.tool_top;
                                    StatusBarViewStub toolTop = rootView.findViewById(R.id.tool_top);
                                    if (toolTop != null) {
                                        id = R.id.vp_content;
                                        ViewPager vpContent = rootView.findViewById(R.id.vp_content);
                                        if (vpContent != null) {
                                            // The cast of rootView to LinearLayout happens only
                                            // here, after all eight views have been found.
                                            return new ShopFragmentBinding((LinearLayout) rootView, frameMask,
                                                    shopMessage, shopSearch, shopTitle, tab, toolBar, toolTop,
                                                    vpContent);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Converts the failing integer ID to its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
