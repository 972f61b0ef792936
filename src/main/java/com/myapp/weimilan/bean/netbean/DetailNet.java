/*
 * Response type that adds nothing to BaseBean, so only MESSAGE_INFO is mapped.
 */
package com.myapp.weimilan.bean.netbean;

public class DetailNet extends BaseBean {
}
