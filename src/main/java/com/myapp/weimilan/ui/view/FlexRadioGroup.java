/*
 * Tracks the checked button in checkedId and sends every change through setCheckedId, which calls
 * the listener only when the id actually changes. Buttons are hooked as they are added and
 * unhooked when removed. Buttons without an id get a generated one so findViewById can find them.
 * protectFromCheckedChange stops the unchecking of the previous button from re-entering
 * onChildCheckedChanged.
 */
package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.IdRes;

import com.google.android.flexbox.FlexboxLayout;

/**
 * A FlexboxLayout whose RadioButton children behave as one radio group: checking a button
 * unchecks the one checked before, and every change of the checked id is reported.
 */
public class FlexRadioGroup extends FlexboxLayout {
    private int checkedId = View.NO_ID;
    private boolean protectFromCheckedChange = false;
    private OnCheckedChangeListener listener;
    /**
     * One listener instance is handed to every child RadioButton.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = this::onChildCheckedChanged;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(@IdRes int checkedId);
    }

    public FlexRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void clearSelection() {
        if (checkedId != View.NO_ID) {
            // Unchecking the view fires its listener, which already sets NO_ID and reports it; the
            // setCheckedId below then sees no change and stays silent.
            setCheckedStateForView(checkedId, false);
        }
        setCheckedId(View.NO_ID);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RadioButton) {
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }
            RadioButton button = (RadioButton) child;
            button.setOnCheckedChangeListener(childListener);
            // A button added already checked becomes the selection and unchecks any button checked
            // earlier.
            if (button.isChecked()) {
                onChildCheckedChanged(button, true);
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof RadioButton) {
            ((RadioButton) child).setOnCheckedChangeListener(null);
            // Removing the checked button clears the selection and reports NO_ID.
            if (child.getId() == checkedId) {
                setCheckedId(View.NO_ID);
            }
        }
    }

    private void onChildCheckedChanged(CompoundButton button, boolean isChecked) {
        if (protectFromCheckedChange) {
            return;
        }
        int id = button.getId();
        if (!isChecked) {
            if (id == checkedId) {
                setCheckedId(View.NO_ID);
            }
            return;
        }
        // Example: with id 3 checked, checking id 5 unchecks 3 while the flag is set, so the
        // callback for 3 returns early, and then 5 is reported once.
        if (checkedId != View.NO_ID && checkedId != id) {
            protectFromCheckedChange = true;
            setCheckedStateForView(checkedId, false);
            protectFromCheckedChange = false;
        }
        setCheckedId(id);
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // Searches the subtree by id, which is why onViewAdded gives every button an id.
        View view = findViewById(viewId);
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(checked);
        }
    }

    private void setCheckedId(int id) {
        if (id == checkedId) {
            return;
        }
        checkedId = id;
        if (listener != null) {
            listener.onCheckedChanged(id);
        }
    }
}
