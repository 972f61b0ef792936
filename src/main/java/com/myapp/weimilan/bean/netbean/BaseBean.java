/*
 * Shared response base that holds a MESSAGE_INFO block with an integer CODE.
 */
package com.myapp.weimilan.bean.netbean;

public class BaseBean {
    public MessageInfo MESSAGE_INFO;

    public static class MessageInfo {
        public int CODE;
    }
}
