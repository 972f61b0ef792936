/*
 * Inflates the tab layout into itself, then gathers the tab containers, titles and icons into
 * three arrays indexed by position. getTitles and getIcons hand out the title and icon arrays so
 * callers can set each tab's text and image. Clicks and outside callers both go through
 * setCurrentItem, which keeps currentItem and each tab's selected state in step.
 */
package com.myapp.weimilan.widget.bottom_bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.weimilan.binding.BottomBarBinding;

/**
 * The five main tabs of layout_bottom (discover, shopping, video, message, my, at positions 0..4).
 * The current tab is marked selected, so its icon and title can use selected-state drawables and
 * colours; a click on a tab selects it and reports its position.
 */
public class BottomBar extends FrameLayout {
    private final BottomBarBinding binding;
    private final View[] tabs;
    private final TextView[] titles;
    private final ImageView[] icons;
    /**
     * -1 means no tab has been chosen yet, and getCurrentItem returns it as is.
     */
    private int currentItem = -1;
    private OnTabSelectedListener listener;

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = BottomBarBinding.inflate(LayoutInflater.from(context), this, true);
        tabs = new View[]{binding.bottomDiscover, binding.bottomShopping, binding.bottomVideo,
                binding.bottomMessage, binding.bottomMy};
        // The order must match tabs, because one index reaches a tab's container, title and icon
        // alike.
        titles = new TextView[]{binding.tvBottomDiscover, binding.tvBottomShopping, binding.tvBottomCar,
                binding.tvBottomMessage, binding.tvBottomMy};
        icons = new ImageView[]{binding.imgBottomDiscover, binding.imgBottomShop, binding.imgBottomVideo,
                binding.imgBottomMessage, binding.imgBottomMy};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each lambda keeps its own index rather than the loop
            // variable.
            final int position = i;
            tabs[i].setOnClickListener(v -> setCurrentItem(position));
        }
    }

    public BottomBarBinding getBinding() {
        return binding;
    }

    public TextView[] getTitles() {
        return titles;
    }

    public ImageView[] getIcons() {
        return icons;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        // A position out of range, such as -1 or 5, leaves the selection unchanged and the
        // listener uncalled.
        if (position < 0 || position >= tabs.length) {
            return;
        }
        currentItem = position;
        for (int i = 0; i < tabs.length; i++) {
            // setSelected on a container passes the state down to its children, so the title and
            // icon follow it; each other tab is cleared in the same pass.
            tabs[i].setSelected(i == position);
        }
        // Fires on every valid call, even for the tab already selected, so clicking a tab again
        // reports it again.
        if (listener != null) {
            listener.onTabSelected(position);
        }
    }
}
