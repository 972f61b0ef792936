/*
 * Declares three int constants, statusOne, statusFive and statusSix, as members of an annotation
 * type.
 */
package com.myapp.weimilan.constants;

public @interface Status {
    int statusOne = 1;
    int statusFive = 5;
    int statusSix = 6;
}
