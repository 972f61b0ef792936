/*
 * View contract for the payment screen: it supplies the context and the selected pay-way index,
 * and it receives pay ways, errors, toasts and posted messages.
 */
package com.myapp.weimilan.ui.charge.view;

import android.content.Context;
import android.os.Message;

import com.myapp.weimilan.beanex.netbean.ExOrder;

import java.util.List;

public interface ChargePayView {
    Context getContext();

    void showError(String msg);

    void showToast(String msg);

    int getSelectedPayWayIndex();

    void showPayWays(List<ExOrder.PayBean> ways);

    void postMessage(Message msg);
}
