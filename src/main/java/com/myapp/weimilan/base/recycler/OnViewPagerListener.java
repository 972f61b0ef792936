package com.myapp.weimilan.base.recycler;

/**
 * Page events of a PageLayoutManager.
 */
public interface OnViewPagerListener {
    /**
     * The first layout has put at least one page on screen.
     */
    void onInitComplete();

    /**
     * A page left the screen; isNext is true when the list was moving forward.
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * Scrolling settled on a page; isBottom is true for the last page.
     */
    void onPageSelected(int position, boolean isBottom);
}
