package com.myapp.weimilan.base;

/**
 * A page that knows its position in its pager.
 */
public interface IndexedFragment {
    int getIndex();
}
