/*
 * Holds a value together with a flag saying whether it is selected.
 */
package com.myapp.weimilan.callback;

public class ValueHolder {

    private Object value;
    private boolean selected;
}
