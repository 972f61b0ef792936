/*
 * Holds a charge-history response as two values: a status code and a list of pay-history entries.
 */
package com.myapp.weimilan.ui.charge.model;

import com.myapp.weimilan.beanex.netbean.ExOrder;
import java.util.List;

public class ChargeHistoryNetBean {
    private int code;
    private List<ExOrder.PayHistoryBean> data;

    public int getCode() {
        return code;
    }

    public List<ExOrder.PayHistoryBean> getData() {
        return data;
    }
}
