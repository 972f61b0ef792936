/*
 * Declares two callbacks, one for dismissing and one for accepting.
 */
package com.myapp.weimilan.callback;

public interface Callback {

    void onDismiss();
    void onAccept();
}
