/*
 * View contract for the history screen: the presenter reports errors, toasts and the records
 * grouped by day through it.
 */
package com.myapp.weimilan.ui.charge.view;

import android.content.Context;

import com.myapp.weimilan.beanex.netbean.ExOrder;

import java.util.List;
import java.util.Map;

public interface ChargeHistoryView {
    Context getContext();

    void showError(String msg);

    void showToast(String msg);

    void showHistory(Map<String, List<ExOrder.PayHistoryBean>> result);
}
