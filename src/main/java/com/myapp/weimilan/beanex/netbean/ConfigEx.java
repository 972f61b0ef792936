/*
 * Declares a Serializable type with no fields or methods, so instances carry no state.
 */
package com.myapp.weimilan.beanex.netbean;

import java.io.Serializable;

public class ConfigEx implements Serializable {
}
