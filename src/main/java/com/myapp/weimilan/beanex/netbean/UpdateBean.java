/*
 * Declares an empty public class with no fields or methods.
 */
package com.myapp.weimilan.beanex.netbean;

public class UpdateBean {
}
