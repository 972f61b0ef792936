/*
 * Holds an int code, a msg string and a DataContainer payload, exposed through getters only.
 */
package com.myapp.weimilan.beanex.netbean;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private int code;
    private String msg;
    private DataContainer data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataContainer getData() {
        return data;
    }
}
