/*
 * Reports a failed status code, or a status code with its parsed BaseBean.
 */
package com.myapp.weimilan.api;

import com.myapp.weimilan.beanex.netbean.BaseBean;

public interface BeanCallback {
    int ERROR_CODE = -1;
    void onFail(int statusCode);

    void onSuccess(int statusCode, BaseBean bean);
}
