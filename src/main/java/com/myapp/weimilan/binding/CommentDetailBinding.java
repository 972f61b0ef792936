/*
 * Gathers the views of the activity_comment_detail layout into one object, so callers use its
 * final fields instead of doing their own lookups. Both inflate overloads inflate that layout and
 * pass the result to bind. bind can also take a view that was inflated elsewhere. bind searches
 * for twenty-seven required IDs under the root in a fixed order. It builds the object only when
 * every one is found, and otherwise throws a NullPointerException naming the first ID it could not
 * find. The root has to be a LinearLayout, because bind casts it to one.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.DetailBanner;
import com.myapp.weimilan.ui.view.LandLayoutVideo;
import com.myapp.weimilan.widget.RoundImageView;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the root through
 * getRoot. The other views are reached through the public fields.
 */
public final class CommentDetailBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. It is the same object that was passed to bind,
     * cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Bound from R.id.desc. It is the only field here whose name is not simply its ID's name with
     * underscores removed and camel case applied.
     */
    @NonNull
    public final TextView description;

    @NonNull
    public final RecyclerView grid;

    @NonNull
    public final TextView orderTitle;

    @NonNull
    public final TextView showShop;

    @NonNull
    public final View split;

    @NonNull
    public final Toolbar toolBar;

    /**
     * Held as a plain View, so only View methods can be used on it without a further cast.
     */
    @NonNull
    public final View toolTop;

    @NonNull
    public final TextView tvPicIndex;

    /**
     * Typed as CheckBox, so besides text it carries a checked state.
     */
    @NonNull
    public final CheckBox upCount;

    @NonNull
    public final LinearLayout upCountContainer;

    @NonNull
    public final TextView upCountSmall;

    /**
     * userHead and userHead1 through userHead7 are eight separate fields, each bound from its own
     * ID. They are not an array, so code that handles all of them has to name each one.
     */
    @NonNull
    public final RoundImageView userHead;

    @NonNull
    public final RoundImageView userHead1;

    @NonNull
    public final RoundImageView userHead2;

    @NonNull
    public final RoundImageView userHead3;

    @NonNull
    public final RoundImageView userHead4;

    @NonNull
    public final RoundImageView userHead5;

    @NonNull
    public final RoundImageView userHead6;

    @NonNull
    public final RoundImageView userHead7;

    @NonNull
    public final LinearLayout userHeadContainer;

    @NonNull
    public final ImageView userMore;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView userRemark;

    @NonNull
    public final LandLayoutVideo video;

    @NonNull
    public final TextView viewCount;

    @NonNull
    public final RelativeLayout vpContainer;

    @NonNull
    public final DetailBanner vpContent;

    /**
     * Private, so an instance can only come from bind, whose checks make sure every argument is
     * non-null. The constructor itself stores the references and checks nothing.
     */
    private CommentDetailBinding(@NonNull LinearLayout root, @NonNull TextView description,
            @NonNull RecyclerView grid, @NonNull TextView orderTitle, @NonNull TextView showShop,
            @NonNull View split, @NonNull Toolbar toolBar, @NonNull View toolTop, @NonNull TextView tvPicIndex,
            @NonNull CheckBox upCount, @NonNull LinearLayout upCountContainer, @NonNull TextView upCountSmall,
            @NonNull RoundImageView userHead, @NonNull RoundImageView userHead1,
            @NonNull RoundImageView userHead2, @NonNull RoundImageView userHead3,
            @NonNull RoundImageView userHead4, @NonNull RoundImageView userHead5,
            @NonNull RoundImageView userHead6, @NonNull RoundImageView userHead7,
            @NonNull LinearLayout userHeadContainer, @NonNull ImageView userMore, @NonNull TextView userName,
            @NonNull TextView userRemark, @NonNull LandLayoutVideo video, @NonNull TextView viewCount,
            @NonNull RelativeLayout vpContainer, @NonNull DetailBanner vpContent) {
        this.root = root;
        this.description = description;
        this.grid = grid;
        this.orderTitle = orderTitle;
        this.showShop = showShop;
        this.split = split;
        this.toolBar = toolBar;
        this.toolTop = toolTop;
        this.tvPicIndex = tvPicIndex;
        this.upCount = upCount;
        this.upCountContainer = upCountContainer;
        this.upCountSmall = upCountSmall;
        this.userHead = userHead;
        this.userHead1 = userHead1;
        this.userHead2 = userHead2;
        this.userHead3 = userHead3;
        this.userHead4 = userHead4;
        this.userHead5 = userHead5;
        this.userHead6 = userHead6;
        this.userHead7 = userHead7;
        this.userHeadContainer = userHeadContainer;
        this.userMore = userMore;
        this.userName = userName;
        this.userRemark = userRemark;
        this.video = video;
        this.viewCount = viewCount;
        this.vpContainer = vpContainer;
        this.vpContent = vpContent;
    }

    /**
     * Returns the view passed to bind. Every public field is either that view or one found beneath
     * it, because findViewById also matches the view it is called on.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attach. The layout's root gets no layout params from a
     * parent, and the caller must add the view to a hierarchy itself.
     */
    @NonNull
    public static CommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is then called on it
     * directly.
     */
    @NonNull
    public static CommentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent. The view is not added yet, so it is attached at most once, by the step
        // below. It also means the inflater returns the layout's own root rather than parent,
        // which is what bind needs.
        View root = inflater.inflate(R.layout.activity_comment_detail, parent, false);
        // Adds the inflated view as parent's last child, keeping the layout params it got during
        // inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. If a required ID is missing, the exception is thrown with
        // the view already inside parent.
        return bind(root);
    }

    /**
     * Accepts any already inflated view, not only one from inflate. All lookups run before
     * rootView is cast, so a root of the wrong type fails with a ClassCastException only after
     * every ID has been found.
     */
    @NonNull
    public static CommentDetailBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. It is set before each findViewById, so when a
        // lookup returns null it names exactly the view that was missing.
        int id;
        // The labeled block gives every failure one exit: a null result falls out through the
        // nested ifs to the break, and only full success returns from inside it.
        missingId: {
            // Lookups run in field order. For example, with desc and grid present but order_title
            // absent, id is left at R.id.order_title and that ID is reported, while the views
            // after it are never searched for.
            id = R.id.desc;
            TextView description = rootView.findViewById(R.id.desc);
            // Each check encloses the next lookup, so no view after a missing one is searched for.
            if (description != null) {
                id = R.id.grid;
                RecyclerView grid = rootView.findViewById(R.id.grid);
                if (grid != null) {
                    id = R.id.order_title;
                    TextView orderTitle = rootView.findViewById(R.id.order_title);
                    if (orderTitle != null) {
                        id = R.id.show_shop;
                        TextView showShop = rootView.findViewById(R.id.show_shop);
                        if (showShop != null) {
                            id = R.id.split;
                            View split = rootView.findViewById(R.id.split);
                            if (split != null) {
                                id = R.id.tool_bar;
                                Toolbar toolBar = rootView.findViewById(R.id.tool_bar);
                                if (toolBar != null) {
                                    id = R.id.tool_top;
                                    View toolTop = rootView.findViewById(R.id.tool_top);
                                    if (toolTop != null) {
                                        id = R.id.tv_pic_index;
                                        TextView tvPicIndex = rootView.findViewById(R.id.tv_pic_index);
                                        if (tvPicIndex != null) {
                                            id = R.id.up_count;
                                            CheckBox upCount = rootView.findViewById(R.id.up_count);
                                            if (upCount != null) {
                                                id = R.id.up_count_container;
                                                LinearLayout upCountContainer = rootView.findViewById(R.id.up_count_container);
                                                if (upCountContainer != null) {
                                                    id = R.id.up_count_small;
                                                    TextView upCountSmall = rootView.findViewById(R.id.up_count_small);
                                                    if (upCountSmall != null) {
                                                        id = R.id.user_head;
                                                        RoundImageView userHead = rootView.findViewById(R.id.user_head);
                                                        if (userHead != null) {
                                                            id = R.id.user_head1;
                                                            RoundImageView userHead1 = rootView.findViewById(R.id.user_head1);
                                                            if (userHead1 != null) {
                                                                id = R.id.user_head2;
                                                                RoundImageView userHead2 = rootView.findViewById(R.id.user_head2);
                                                                if (userHead2 != null) {
                                                                    id = R.id.user_head3;
                                                                    RoundImageView userHead3 = rootView.findViewById(R.id.user_head3);
                                                                    if (userHead3 != null) {
                                                                        id = R.id.user_head4;
                                                                        RoundImageView userHead4 = rootView.findViewById(R.id.user_head4);
                                                                        if (userHead4 != null) {
                                                                            id = R.id.user_head5;
                                                                            RoundImageView userHead5 = rootView.findViewById(R.id.user_head5);
                                                                            if (userHead5 != null) {
                                                                                id = R.id.user_head6;
                                                                                RoundImageView userHead6 = rootView.findViewById(R.id.user_head6);
                                                                                if (userHead6 != null) {
                                                                                    id = R.id.user_head7;
                                                                                    RoundImageView userHead7 = rootView.findViewById(R.id.user_head7);
                                                                                    if (userHead7 != null) {
                                                                                        id = R.id.user_head_container;
                                                                                        LinearLayout userHeadContainer = rootView.findViewById(R.id.user_head_container);
                                                                                        if (userHeadContainer != null) {
                                                                                            id = R.id.user_more;
                                                                                            ImageView userMore = rootView.findViewById(R.id.user_more);
                                                                                            if (userMore != null) {
                                                                                                id = R.id.user_name;
                                                                                                TextView userName = rootView.findViewById(R.id.user_name);
                                                                                                if (userName != null) {
                                                                                                    id = R.id.user_remark;
                                                                                                    TextView userRemark = rootView.findViewById(R.id.user_remark);
                                                                                                    if (userRemark != null) {
                                                                                                        id = R.id.video;
                                                                                                        LandLayoutVideo video = rootView.findViewById(R.id.video);
                                                                                                        if (video != null) {
                                                                                                            id = R.id.view_count;
                                                                                                            TextView viewCount = rootView.findViewById(R.id.view_count);
                                                                                                            if (viewCount != null) {
                                                                                                                id = R.id.vp_container;
                                                                                                                RelativeLayout vpContainer = rootView.findViewById(R.id.vp_container);
                                                                                                                if (vpContainer != null) {
                                                                                                                    id = R.id.vp_content;
                                                                                                                    DetailBanner vpContent = rootView.findViewById(R.id.vp_content);
                                                                                                                    if (vpContent != null) {
                                                                                                                        // Reached only when all twenty-seven lookups are
                                                                                                                        // non-null. The cast of rootView is the last step
                                                                                                                        // before the object is built.
                                                                                                                        return new CommentDetailBinding((LinearLayout) rootView,
                                                                                                                                description, grid, orderTitle, showShop, split, toolBar,
                                                                                                                                toolTop, tvPicIndex, upCount, upCountContainer, upCountSmall,
                                                                                                                                userHead, userHead1, userHead2, userHead3, userHead4, userHead5,
                                                                                                                                userHead6, userHead7, userHeadContainer, userMore, userName,
                                                                                                                                userRemark, video, viewCount, vpContainer, vpContent);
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
            // Reached only after a lookup returned null, with id still set to that lookup's ID.
            break missingId;
        }
        // Turns the integer ID into its resource name, in package:type/entry form, so the message
        // shows the layout ID rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported. Once that view exists, a later run can report
        // the next missing one in the order above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
