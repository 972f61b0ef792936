package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A FlowLayout of keyword chips that the search screen empties and refills.
 */
public class FlowGroupView extends FlowLayout {

    public FlowGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        removeAllViews();
    }
}
