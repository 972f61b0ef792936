/*
 * Holds a no-argument click callback interface nested in an otherwise empty class.
 */
package com.myapp.weimilan.ui.charge.view;

public class ChargeCallbacks {
    public interface ClickCallback {
        void onClick();
    }
}
