/*
 * Declares an order detail type that has no fields and no methods.
 */
package com.myapp.weimilan.bean;

public class OrderDetail {
}
